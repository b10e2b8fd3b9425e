/*
 * Stand-in for TapTap sign-in, which can't be had here: a login answers on the main thread with a
 * new account, which is then current until the next TapTapSdk.init. Only a test's own call to
 * setNextOutcome makes the next login cancel or fail.
 */
package com.taptap.sdk.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.taptap.sdk.core.TapTapSdk;
import com.taptap.sdk.core.TapTapSdkOptions;
import com.taptap.sdk.kit.internal.callback.TapTapCallback;
import com.taptap.sdk.kit.internal.exception.TapTapException;

import java.util.UUID;

public class TapTapLogin {
    public enum Outcome { SUCCESS, CANCEL, FAIL }

    private static Outcome _nextOutcome = Outcome.SUCCESS;
    private static TapTapAccount _account;
    private static TapTapSdkOptions _accountSession;

    /**
     * Test hook: how the next login ends; later ones succeed again.
     */
    public static void setNextOutcome(Outcome outcome) {
        _nextOutcome = outcome;
    }

    public static TapTapAccount getCurrentTapAccount() {
        return _accountSession == TapTapSdk.getOptions() ? _account : null;
    }

    public static void loginWithScopes(Activity activity, String[] scopes, TapTapCallback<TapTapAccount> callback) {
        Outcome outcome = _nextOutcome;
        _nextOutcome = Outcome.SUCCESS;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (outcome == Outcome.CANCEL) {
                callback.onCancel();
            } else if (outcome == Outcome.FAIL) {
                callback.onFail(new TapTapException("login failed"));
            } else {
                _account = new TapTapAccount(UUID.randomUUID().toString());
                _accountSession = TapTapSdk.getOptions();
                callback.onSuccess(_account);
            }
        });
    }
}
