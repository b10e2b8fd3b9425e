/*
 * Checks logEvent. A parsed event reaches the event service as "#<event_name> <data as JSON>",
 * with "{}" when data is absent. Events are dropped with a log line before init, or when the text
 * isn't JSON.
 */
package bee.union.app.taptap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import bee.union.sdk.UnionSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventJobTest {
    @Test
    public void eventReachesTheServiceWithHashNameAndParams() {
        GameHost.startAndInit();
        GameHost.sdk().logEvent("{\"event_name\":\"level_up\",\"data\":{\"level\":3,\"coins\":120}}");
        GameHost.sdk().logEvent("{\"event_name\":\"start\"}");
        // The numbers come back as 3 and 120, not 3.0, because UnionSdk's Gson reads whole numbers
        // as long.
        assertEquals(List.of("#level_up {\"level\":3,\"coins\":120}", "#start {}"), GameHost.logs("TapTapEvent"));
    }

    @Test
    public void eventIsDroppedBeforeInitOrWhenItIsNotJson() {
        GameHost.start();
        GameHost.sdk().logEvent("{\"event_name\":\"level_up\"}");
        assertTrue(GameHost.logs(UnionSdk.LOG_TAG).contains("logEvent fail,_tapEventReport is null , 未开启事件上报"));

        GameHost.init();
        GameHost.sdk().logEvent("not json");
        assertTrue(GameHost.logs(UnionSdk.LOG_TAG).contains("logEvent fail data is null"));
        assertEquals(List.of(), GameHost.logs("TapTapEvent"));
    }
}
