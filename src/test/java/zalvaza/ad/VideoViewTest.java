/*
 * Checks the answers that VideoView's PlayVideo sends to its callback: 'true' after an ad has
 * played, and 'false' after a close before any reward, a load failure with a code other than −1,
 * or a play error. The ad service posts its load and play answers to the main looper, and
 * runAnswers caps how many of those tasks run.
 */
package zalvaza.ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import zalvaza.activity.ConsentTest;

@RunWith(RobolectricTestRunner.class)
public class VideoViewTest {
    private VideoView video;
    private final List<String> got = new ArrayList<>();

    @Before
    public void consent() {
        video = ConsentTest.accepted().videoView;
    }

    /** Runs what the main looper holds, but no more than a few answers, so that a loop of plays ends. */
    private static void runAnswers() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Stops after 20 tasks or as soon as the queue is empty, whichever comes first.
        for (int i = 0; i < 20 && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
    }

    @Test
    public void playVideoWithAdReadyPlaysIt() {
        runAnswers();
        video.PlayVideo(got::add);
        runAnswers();
        assertEquals(Collections.singletonList("true"), got);
    }

    @Test
    public void playVideoBeforeReadyLoadsThenPlaysOnce() {
        // A play asked for before the load has been answered must not answer at once; it runs
        // after the load succeeds, and exactly one 'true' follows.
        video.PlayVideo(got::add);
        runAnswers();
        assertEquals(Collections.singletonList("true"), got);
    }

    @Test
    public void closeBeforeRewardAnswersFalse() {
        video.PlayVideo(got::add);
        // A close after 2 seconds with no reward callback answers 'false' at once, without the
        // looper running.
        video.onVideoPlayClose(2);
        assertEquals(Collections.singletonList("false"), got);
    }

    @Test
    public void failedLoadThatPlayWaitsForAnswersFalseUnlessCodeIsMinusOne() {
        video.PlayVideo(got::add);
        // Code −1 is not a final failure: the play keeps waiting and nothing is answered.
        video.onAdFailed(-1, "");
        assertEquals(Collections.emptyList(), got);
        video.onAdFailed(3, "no fill");
        assertEquals(Collections.singletonList("false"), got);
    }

    @Test
    public void playErrorAnswersFalse() {
        runAnswers();
        video.PlayVideo(got::add);
        // The error arrives after PlayVideo but before the posted play runs, so the only answer is
        // 'false'.
        video.onVideoPlayError("decode");
        assertEquals(Collections.singletonList("false"), got);
    }
}
