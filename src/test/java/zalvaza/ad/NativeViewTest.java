/*
 * Checks that NativeView hands native ads from the two units 570559 and 570560 to ShowNative's
 * callback as JSON, logs an impression through the ad it serves, reloads a unit once it has been
 * served, and reports a click only for a unit it has served. The ad service answers each load on
 * the main looper with a description naming the posId and the load number, so 'Ad 570559 #1' shows
 * which load was served. The last test drives a NativeData slot through its listener callbacks by
 * hand to check its ready state.
 */
package zalvaza.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static zalvaza.activity.ConsentTest.idle;

import android.view.View;

import com.cocos.game.AppActivity;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.NativeAdError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import zalvaza.activity.ConsentTest;

@RunWith(RobolectricTestRunner.class)
public class NativeViewTest {
    private AppActivity activity;
    private NativeView natives;

    @Before
    public void consent() {
        activity = ConsentTest.accepted();
        natives = activity.nativeView;
    }

    private JSONObject showNative() {
        List<JSONObject> got = new ArrayList<>();
        // ShowNative must answer synchronously and exactly once per call; the helper fails if the
        // callback runs zero times or several times.
        natives.ShowNative(got::add);
        assertEquals(1, got.size());
        return got.get(0);
    }

    private static boolean logged(String msg) {
        return ShadowLog.getLogsForTag("mobad").stream().anyMatch(log -> log.msg.equals(msg));
    }

    @Test
    public void showNativeServesEachReadySlotAndReloadsServedOnes() throws Exception {
        // Without idle no slot would hold an answer yet, and the call would get the empty reply
        // tested below.
        idle();
        JSONObject first = showNative();
        String unitId = first.getString("unitId");
        assertEquals("Ad " + unitId + " #1", first.getString("desc"));
        assertEquals("https://ad.example/img/" + unitId + ".png", first.getString("logoUrl"));
        assertEquals(1, first.getInt("success"));
        assertTrue(logged("impression " + unitId + " #1"));

        // A served slot stays not ready until its reload is answered, so the second call must be
        // served by the other unit.
        String other = unitId.equals("570559") ? "570560" : "570559";
        assertEquals(other, showNative().getString("unitId"));
        idle();
        // After idle both served slots hold their second load; the first unit is picked again, so
        // slots are tried in a fixed order.
        JSONObject again = showNative();
        assertEquals(unitId, again.getString("unitId"));
        assertEquals("Ad " + unitId + " #2", again.getString("desc"));
    }

    @Test
    public void showNativeWithNoSlotReadyAnswersEmptyAndReloads() throws Exception {
        // With no slot ready the reply is an empty JSON object, yet the call still starts a load;
        // after idle that later '#2' answer has replaced the one posted at consent.
        assertEquals(0, showNative().length());
        idle();
        assertTrue(showNative().getString("desc").endsWith(" #2"));
    }

    @Test
    public void reportNativeAdClickReportsThroughServedSlot() throws Exception {
        idle();
        String unitId = showNative().getString("unitId");
        natives.reportNativeAdClick(unitId);
        assertTrue(logged("click " + unitId + " #1"));

        // An unknown unit id is ignored, so the whole log still holds only one click line.
        natives.reportNativeAdClick("unknown");
        assertEquals(1, ShadowLog.getLogsForTag("mobad").stream().filter(log -> log.msg.startsWith("click")).count());
    }

    @Test
    public void slotIsNotReadyAfterEmptyListOrFailureAndServesNothingForInvalidAd() {
        // A slot built directly answers through the same listener methods the ad service calls, so
        // each change of state can be driven by hand.
        NativeData slot = new NativeData("570559", activity);
        // An empty ad list leaves the slot not ready.
        slot.onAdSuccess(Collections.emptyList());
        assertFalse(slot.getState());

        // An invalid ad still marks the slot ready, but getNativeData then answers an empty object
        // instead of the ad's data.
        slot.onAdSuccess(Collections.singletonList(new InvalidAd()));
        assertTrue(slot.getState());
        List<JSONObject> got = new ArrayList<>();
        slot.getNativeData(got::add);
        assertEquals(0, got.get(0).length());

        slot.loadAd();
        idle();
        assertTrue(slot.getState());
        // onAdFailed and onAdError both clear the ready state, and a slot that is not ready also
        // answers an empty object.
        slot.onAdFailed(new NativeAdError(1, "no fill"));
        assertFalse(slot.getState());
        slot.loadAd();
        idle();
        slot.onAdError(new NativeAdError(2, "render"), null);
        assertFalse(slot.getState());
        slot.getNativeData(got::add);
        assertEquals(0, got.get(1).length());
    }

    private static class InvalidAd implements INativeAdData {
        @Override
        public boolean isAdValid() {
            return false;
        }

        @Override
        public String getDesc() {
            return "invalid";
        }

        @Override
        public List<INativeAdFile> getImgFiles() {
            return Collections.emptyList();
        }

        @Override
        public void onAdShow(View view) {
        }

        @Override
        public void onAdClick(View view) {
        }
    }
}
