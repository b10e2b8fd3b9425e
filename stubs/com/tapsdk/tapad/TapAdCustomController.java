/*
 * Stand-in for the TapTap ad SDK's privacy switches, which can't be had here.
 */
package com.tapsdk.tapad;

public interface TapAdCustomController {
    boolean isCanUseWifiState();

    boolean alist();

    boolean isCanUseWriteExternal();

    boolean isCanUseAndroidId();

    boolean isCanUseLocation();

    boolean isCanUsePhoneState();
}
