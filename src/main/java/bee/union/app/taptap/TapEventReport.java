/*
 * Sends an EventData to TapTap analytics, copying its map entries into a JSONObject and logging
 * the event under its name prefixed with "#".
 */
package bee.union.app.taptap;

import bee.union.sdk.EventData;
import bee.union.sdk.Logger;

import com.taptap.sdk.core.TapTapEvent;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class TapEventReport {
    private Logger _logger;

    public TapEventReport(Logger logger) {
        this._logger = logger;
    }

    public void logEvent(EventData data) {
        String event_name = data.event_name;
        Map<String, Object> params = data.data;
        JSONObject jsonParam = new JSONObject();
        // If anything in the copy throws, including a null map, the stack trace is printed and the
        // event is still sent with the entries copied so far.
        try {
            Iterator<String> keys = params.keySet().iterator();
            while (keys.hasNext()) {
                String key = keys.next();
                jsonParam.put(key, params.get(key));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // For example, an event named level_up is sent as #level_up.
        TapTapEvent.logEvent("#" + event_name, jsonParam);
        _logger.log("logEvent success");
    }
}
