/*
 * Stand-in for the TapTap ad SDK's start-up, which can't be had here: it keeps the config, and
 * ads load only once it has one.
 */
package com.tapsdk.tapad;

import android.content.Context;
import android.util.Log;

public class TapAdSdk {
    private static TapAdConfig _config;

    public static void init(Context context, TapAdConfig config) {
        _config = config;
        Log.i("TapAdSdk", "init media " + config.mediaId + " (" + config.mediaName + ")");
    }

    static boolean isInitialized() {
        return _config != null;
    }
}
