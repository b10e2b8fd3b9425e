/*
 * Stand-in for the TapTap ad SDK's entry point, which can't be had here.
 */
package com.tapsdk.tapad;

import android.app.Activity;
import android.util.Log;

public class TapAdManager {
    private static final TapAdManager _instance = new TapAdManager();

    public static TapAdManager get() {
        return _instance;
    }

    /**
     * The stand-in shows ads that need no permission, so it asks for none.
     */
    public void requestPermissionIfNecessary(Activity activity) {
        Log.i("TapAdSdk", "no permission needed");
    }

    public TapAdNative createAdNative(Activity activity) {
        return new TapAdNative(activity);
    }
}
