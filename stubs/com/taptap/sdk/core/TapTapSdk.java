/*
 * Stand-in for the TapTap SDK's start-up, which can't be had here: it keeps the options of the
 * latest init. Its sign-in session lives in memory, so every init starts signed out.
 */
package com.taptap.sdk.core;

import android.content.Context;
import android.util.Log;

public class TapTapSdk {
    private static TapTapSdkOptions _options;

    public static void init(Context context, TapTapSdkOptions options, Object... moduleOptions) {
        _options = options;
        Log.i("TapTapSdk", "init client " + options.clientId + ", region " + options.region);
    }

    /**
     * The options of the latest init, null before it; a session belongs to one init.
     */
    public static TapTapSdkOptions getOptions() {
        return _options;
    }
}
