package bee.union.sdk;

import android.util.Log;

/**
 * Writes the parts of one message, joined by spaces, under UnionSdk.LOG_TAG while logging is on.
 */
public class Logger {
    boolean enabled = true;

    public void log(String... parts) {
        if (enabled) {
            Log.v(UnionSdk.LOG_TAG, String.join(" ", parts));
        }
    }
}
