/*
 * Stand-in for the TapTap anti-addiction compliance service, which can't be had here: startup
 * answers the registered callback on the main thread with 500 (may play), unless a test's own
 * call to setNextResultCode chose another code for the next startup.
 */
package com.taptap.sdk.compilance;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

public class TapTapCompliance {
    private static TapTapComplianceCallback _callback;
    private static int _nextResultCode = 500;

    /**
     * Test hook: the code that the next startup answers with; later ones answer 500 again.
     */
    public static void setNextResultCode(int code) {
        _nextResultCode = code;
    }

    public static void registerComplianceCallback(TapTapComplianceCallback callback) {
        _callback = callback;
    }

    public static void startup(Activity activity, String userId) {
        int code = _nextResultCode;
        _nextResultCode = 500;
        TapTapComplianceCallback callback = _callback;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onComplianceResult(code, Collections.emptyMap()));
        }
    }
}
