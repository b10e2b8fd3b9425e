/*
 * Stand-in for a signed-in TapTap account, which can't be had here.
 */
package com.taptap.sdk.login;

public class TapTapAccount {
    private final String _unionId;

    TapTapAccount(String unionId) {
        _unionId = unionId;
    }

    public String getUnionId() {
        return _unionId;
    }
}
