/*
 * Checks the banner flow after consent: the banner starts hidden with one ad already loaded,
 * ShowBanner adds a second ad view placed at the bottom of the real screen, HideBanner hides both
 * the container and the ad until the next show, and a failure with a null message is logged with
 * empty text. Every ShowBanner is followed by idle because the ad view arrives through a posted
 * answer.
 */
package zalvaza.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static zalvaza.activity.ConsentTest.idle;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cocos.game.AppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import zalvaza.activity.ConsentTest;

@RunWith(RobolectricTestRunner.class)
public class BannerViewTest {
    private AppActivity activity;
    private BannerView banner;
    private ViewGroup container;

    @Before
    public void consent() {
        activity = ConsentTest.accepted();
        banner = activity.bannerView;
        // Runs the posted load answer, so the container already holds its first ad before any test
        // begins.
        idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner container is taken to be the content frame's last child, that is, the view
        // added to it most recently.
        container = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    private View adView() {
        // The newest ad view is the container's last child; after one ShowBanner it is the second
        // child.
        return container.getChildAt(container.getChildCount() - 1);
    }

    @Test
    public void createdHiddenWithAnAdLoaded() {
        assertEquals(1, container.getChildCount());
        assertEquals(View.INVISIBLE, container.getVisibility());
    }

    @Test
    public void showBannerShowsAdAtBottomOfRealScreen() {
        banner.ShowBanner();
        idle();
        assertEquals(2, container.getChildCount());
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(View.VISIBLE, adView().getVisibility());

        // The ad must be 57 dp high and end at the bottom of the full display; for example, at
        // density 2.0 it is 114 px high with a topMargin of screen.y − 114, where getRealSize
        // includes the system bars.
        int height = banner.dp2px(activity.getBaseContext(), 57);
        Point screen = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(screen);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) adView().getLayoutParams();
        assertEquals(height, lp.height);
        assertEquals(screen.y - height, lp.topMargin);
    }

    @Test
    public void hideBannerHidesUntilShownAgain() {
        banner.ShowBanner();
        idle();
        View shown = adView();
        banner.HideBanner();
        assertEquals(View.INVISIBLE, container.getVisibility());
        assertEquals(View.INVISIBLE, shown.getVisibility());

        banner.ShowBanner();
        idle();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(View.VISIBLE, adView().getVisibility());
    }

    @Test
    public void failureWithoutMessageLogsEmptyMessage() {
        // A null message must appear in the log line as empty text, not as the word null.
        banner.onAdFailed(null);
        assertTrue(ShadowLog.getLogsForTag("zalvaza_laya_print").stream()
                .anyMatch(log -> log.msg.equals("banner onAdFailed:errMsg=")));
    }
}
