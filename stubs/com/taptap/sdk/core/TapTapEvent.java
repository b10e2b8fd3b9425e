/*
 * Stand-in for TapTap event reporting, which can't be had here: it logs each event it is sent,
 * under the tag "TapTapEvent", as the name and the params' JSON.
 */
package com.taptap.sdk.core;

import android.util.Log;

import org.json.JSONObject;

public class TapTapEvent {
    public static void logEvent(String eventName, JSONObject params) {
        Log.i("TapTapEvent", eventName + " " + params);
    }
}
