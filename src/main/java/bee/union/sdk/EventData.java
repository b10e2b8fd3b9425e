package bee.union.sdk;

import java.util.Map;

/**
 * A game event as the game sends it: {"event_name":"level_up","data":{...}}.
 */
public class EventData {
    public String event_name;
    public Map<String, Object> data;
}
