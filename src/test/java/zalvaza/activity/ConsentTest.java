/*
 * Drives AppActivity's consent panel under Robolectric and checks what each of its five controls
 * does: accepting removes the panel and creates the three ad objects, closing removes only the
 * panel, refusing finishes the activity and ends the process, and the two links start WebActivity
 * with a page address. launch, accepted and idle are public static helpers that the ad test
 * classes here reuse to start from an accepted panel. The ad service posts its answers to the main
 * looper, so a test sees them only after idle has run it.
 */
package zalvaza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.cocos.game.AppActivity;
import com.cssw.gsds.nearme.gamecenter.R;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    /** Starts AppActivity as Android's launcher would. */
    public static AppActivity launch() {
        // ACTION_MAIN with CATEGORY_LAUNCHER is the intent a home screen sends, and setup() runs
        // create, start, resume and makes the activity visible, so the panel's views are attached
        // and isShown can be true.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(AppActivity.class, intent).setup().get();
    }

    /** AppActivity after its user has accepted the consent panel. */
    public static AppActivity accepted() {
        AppActivity activity = launch();
        // The click runs the callback that AppActivity gave PrivacyPolicyHelper.show, which sets
        // the three ad fields; the ad service's answers still wait on the main looper, so callers
        // run idle before they expect ads.
        activity.findViewById(R.id.dialog_yes).performClick();
        return activity;
    }

    /** Runs the answers that the ad service has posted to the main looper. */
    public static void idle() {
        // Runs the main looper's queued tasks until no due task is left, including tasks that
        // those tasks post.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsPanelWithFiveLabelledViews() {
        AppActivity activity = launch();
        int[] ids = {R.id.dialog_yes, R.id.dialog_no, R.id.dialog_close, R.id.navigationTo, R.id.navigationToUser};
        for (int id : ids) {
            TextView view = activity.findViewById(id);
            assertTrue(view.isShown());
            assertTrue(view.getText().length() > 0);
        }
        // The ad fields are set only in the consent callback, so before acceptance bannerView is
        // still null.
        assertNull(activity.bannerView);
    }

    @Test
    public void acceptRemovesPanelAndStartsAds() {
        AppActivity activity = accepted();
        assertNull(activity.findViewById(R.id.dialog_yes));
        assertNotNull(activity.bannerView);
        assertNotNull(activity.nativeView);
        assertNotNull(activity.videoView);

        // A second panel shown with a null callback must still be removed when it is accepted,
        // without the click failing on the missing callback.
        PrivacyPolicyHelper.show(activity, null);
        activity.findViewById(R.id.dialog_yes).performClick();
        assertNull(activity.findViewById(R.id.dialog_yes));
    }

    @Test
    public void activityStartedAfterAFinishedOneShowsItsOwnPanel() {
        // The new activity must show a visible panel of its own even though an earlier activity
        // was finished before it started.
        launch().finish();
        assertTrue(launch().findViewById(R.id.dialog_yes).isShown());
    }

    @Test
    public void closeRemovesPanelOnly() {
        AppActivity activity = launch();
        activity.findViewById(R.id.dialog_close).performClick();
        assertNull(activity.findViewById(R.id.dialog_close));
        assertNull(activity.bannerView);
        assertNull(activity.videoView);
    }

    @Test
    public void refuseFinishesAndExits() {
        AppActivity activity = launch();
        // This manager allows every permission but throws on exit, turning the System.exit that
        // refusing triggers into a catchable exception that carries the status, so the test JVM
        // survives; 'exit 0' proves status 0 was passed.
        SecurityManager refuseExit = new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        };
        System.setSecurityManager(refuseExit);
        try {
            activity.findViewById(R.id.dialog_no).performClick();
            fail("the process was not ended");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Removed in finally so the throwing manager stays installed for no other test in the
            // JVM.
            System.setSecurityManager(null);
        }
        // Because the exit threw, any code after it never ran, so this shows the click calls
        // finish before it asks to exit.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void privacyPolicyLinkOpensItsPage() {
        assertLinkLoads(R.id.navigationTo, "/privacy.html?");
    }

    @Test
    public void userAgreementLinkOpensItsPage() {
        assertLinkLoads(R.id.navigationToUser, "/agreement.html?");
    }

    /**
     * The link must start WebActivity with the page in a url extra, and that same intent is then
     * given to a real WebActivity, which must load exactly that address; contains is used because
     * a query follows the page name.
     */
    private static void assertLinkLoads(int link, String page) {
        AppActivity activity = launch();
        activity.findViewById(link).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        String url = intent.getStringExtra("url");
        assertTrue(url, url.contains(page));
        assertEquals(url, loadedUrl(intent));
    }

    @Test
    public void webPageWithoutAddressLoadsEmpty() {
        // An intent without a url extra makes WebActivity load an empty string rather than fail.
        assertEquals("", loadedUrl(new Intent()));
    }

    private static String loadedUrl(Intent intent) {
        // setup() runs WebActivity's onCreate, which must turn on JavaScript and load the address;
        // the shadow WebView records the last loaded url instead of fetching it.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView view = web.findViewById(R.id.wv_webview);
        assertTrue(view.getSettings().getJavaScriptEnabled());
        return shadowOf(view).getLastLoadedUrl();
    }
}
