/*
 * Checks the channel's ad calls through GameHost. It covers video and interstitial readiness
 * before and after a show, and banners added to and removed from the activity's content frame from
 * the main thread and from another thread. It also covers every ad call with enable_ad off. Tests
 * step the main looper by hand, using runOneTask for the next queued task and idle for all due
 * ones. This lets an assertion see the state between a show and the next load.
 */
package bee.union.app.taptap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.TextView;

import bee.union.sdk.IVideoResult;
import bee.union.sdk.UnionActivity;
import bee.union.sdk.UnionSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
    /**
     * Records each result as "reward" or "fail:<message>", so a test can compare the whole
     * sequence with List.of.
     */
    private static IVideoResult recorder(List<String> results) {
        return new IVideoResult() {
            @Override
            public void onRewardSuccess() {
                results.add("reward");
            }

            @Override
            public void onFail(String message) {
                results.add("fail:" + message);
            }
        };
    }

    /** Runs the calls on a thread of their own, as the game makes them, and waits for it. */
    private static void onGameThread(Runnable calls) throws InterruptedException {
        // join means every call on the thread has returned before the test goes on. Work those
        // calls posted to the main looper still waits for GameHost.idle().
        Thread thread = new Thread(calls);
        thread.start();
        thread.join();
    }

    @Test
    public void rewardVideoRewardsThenIsNotReadyUntilTheNextIsCached() {
        GameHost.start();
        // Before init no video is loaded, so the flag is false.
        assertFalse(GameHost.sdk().getVideoFlag());
        GameHost.init();
        assertTrue(GameHost.sdk().getVideoFlag());
        List<String> results = new ArrayList<>();
        GameHost.sdk().showVideo("", recorder(results));
        // Runs only the first queued main-thread task, which delivers the reward. The next load
        // stays queued, so the flag reads false right after.
        GameHost.runOneTask();
        assertEquals(List.of("reward"), results);
        assertFalse(GameHost.sdk().getVideoFlag());

        GameHost.sdk().showVideo("", recorder(results));
        // A show before the next load fails at once with "video not loaded", without the looper
        // running.
        assertEquals(List.of("reward", "fail:video not loaded"), results);
        GameHost.idle();
        // Idling runs the queued load, and a video is ready again.
        assertTrue(GameHost.sdk().getVideoFlag());
    }

    @Test
    public void bannerIsAddedToTheRootLayoutAndRemovedOnHide() {
        UnionActivity activity = GameHost.startAndInit();
        FrameLayout root = activity.findViewById(android.R.id.content);
        GameHost.sdk().showBanner("", 0);
        assertEquals(1, root.getChildCount());
        // The banner is a single TextView reading "AD".
        assertEquals("AD", ((TextView) root.getChildAt(0)).getText().toString());

        GameHost.sdk().hideBanner("");
        assertEquals(0, root.getChildCount());
        GameHost.idle();
        // After hide and an idle, a new show adds one banner again.
        GameHost.sdk().showBanner("", 0);
        assertEquals(1, root.getChildCount());
    }

    @Test
    public void bannerCallsFromTheGameThreadAddOneBannerAndNoneAfterHide() throws Exception {
        UnionActivity activity = GameHost.startAndInit();
        FrameLayout root = activity.findViewById(android.R.id.content);
        onGameThread(() -> {
            GameHost.sdk().showBanner("", 0);
            GameHost.sdk().showBanner("", 0);
        });
        GameHost.idle();
        // Two shows posted from another thread leave one banner after idle, not two.
        assertEquals(1, root.getChildCount());

        GameHost.sdk().hideBanner("");
        GameHost.idle();
        // A show then a hide from the game thread must leave no banner once the main looper runs
        // the posted work.
        onGameThread(() -> {
            GameHost.sdk().showBanner("", 0);
            GameHost.sdk().hideBanner("");
        });
        GameHost.idle();
        assertEquals(0, root.getChildCount());
    }

    @Test
    public void interstitialPlaysAndTheNextOneLoads() {
        GameHost.startAndInit();
        assertTrue(GameHost.sdk().getIntersFlag());
        GameHost.sdk().showInters("");
        GameHost.runOneTask();
        assertTrue(GameHost.logs(UnionSdk.LOG_TAG).contains("inters ad on ad close"));
        assertFalse(GameHost.sdk().getIntersFlag());
        GameHost.idle();
        assertTrue(GameHost.sdk().getIntersFlag());
    }

    @Test
    public void withAdsOffEveryFlagIsFalseAndVideoFails() throws Exception {
        UnionActivity activity = GameHost.start();
        // Set after start, whose onCreate reads the config, and before init, which starts the
        // modules.
        GameHost.config().enable_ad = false;
        GameHost.init();
        assertFalse(GameHost.sdk().getVideoFlag());
        assertFalse(GameHost.sdk().getIntersFlag());
        List<String> results = new ArrayList<>();
        GameHost.sdk().showVideo("", recorder(results));
        assertEquals(List.of("fail:ad is off"), results);
        GameHost.sdk().showBanner("", 0);
        // With ads off, showBanner adds nothing to the content frame.
        assertEquals(0, ((FrameLayout) activity.findViewById(android.R.id.content)).getChildCount());
    }
}
