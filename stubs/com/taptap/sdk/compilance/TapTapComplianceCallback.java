/*
 * Stand-in for the TapTap compliance SDK's result callback, which can't be had here.
 */
package com.taptap.sdk.compilance;

import java.util.Map;

public interface TapTapComplianceCallback {
    void onComplianceResult(int code, Map<String, ?> extra);
}
