/*
 * Checks SmartAdLoadTaskDelay on its own, then the channel's retry of a failed interstitial load,
 * counted by log lines starting "inters ad load error". The second test gets the expected waits
 * from a fresh SmartAdLoadTaskDelay: 2000 << 0 = 2000 ms after one failure, and 2000 << 1 = 4000
 * ms after two.
 */
package bee.union.app.taptap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import bee.union.sdk.SmartAdLoadTaskDelay;
import bee.union.sdk.UnionSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdRetryTest {
    @Test
    public void delayIsZeroUntilAFailureThenGrowsToItsCapAndResetsOnSuccess() {
        SmartAdLoadTaskDelay delay = new SmartAdLoadTaskDelay();
        assertEquals(0, delay.getNextTaskDelay());
        delay.markTaskFail();
        long first = delay.getNextTaskDelay();
        delay.markTaskFail();
        long second = delay.getNextTaskDelay();
        assertTrue(first > 0 && second > first);
        // After 100 more failures the result is held at MAX_DELAY_MS (60000 is already reached at
        // six failures, since 2000 << 5 = 64000). So one more failure returns the same value.
        for (int i = 0; i < 100; i++) {
            delay.markTaskFail();
        }
        long capped = delay.getNextTaskDelay();
        delay.markTaskFail();
        assertEquals(capped, delay.getNextTaskDelay());
        delay.markTaskSuccess();
        assertEquals(0, delay.getNextTaskDelay());
    }

    @Test
    public void failedLoadIsRetriedAfterTheDelay() throws Exception {
        GameHost.start();
        // With inters_ad_id 0, the load made during init logs its first error.
        GameHost.config().inters_ad_id = 0;
        GameHost.init();
        assertEquals(1, loadErrors());

        // The clock moves a little while the main thread idles, so each wait is checked at half
        // its length (no retry yet) and then past its end (retried).
        SmartAdLoadTaskDelay expected = new SmartAdLoadTaskDelay();
        expected.markTaskFail();
        long first = expected.getNextTaskDelay();
        expected.markTaskFail();
        long second = expected.getNextTaskDelay();
        // The first retry is due at 2000 ms: it has not run at 1000 ms but has at 3000 ms. The
        // second is then due near 2000 + 4000 = 6000 ms, so nothing runs by 5000 ms and it has run
        // by 9000 ms.
        idleFor(first / 2);
        assertEquals(1, loadErrors());
        idleFor(first);
        assertEquals(2, loadErrors());
        idleFor(second / 2);
        assertEquals(2, loadErrors());
        idleFor(second);
        assertEquals(3, loadErrors());
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static long loadErrors() {
        return GameHost.logs(UnionSdk.LOG_TAG).stream().filter(m -> m.startsWith("inters ad load error")).count();
    }
}
