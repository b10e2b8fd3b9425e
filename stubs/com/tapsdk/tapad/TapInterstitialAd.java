/*
 * Stand-in for a TapTap interstitial ad, which can't be had here: showing it reports show, then
 * close, on the main thread.
 */
package com.tapsdk.tapad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class TapInterstitialAd {
    public interface InterstitialAdInteractionListener {
        void onAdShow();

        void onAdClose();

        void onAdError();
    }

    private InterstitialAdInteractionListener _listener;

    TapInterstitialAd() {
    }

    public void setInteractionListener(InterstitialAdInteractionListener listener) {
        _listener = listener;
    }

    public void show(Activity activity) {
        InterstitialAdInteractionListener listener = _listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdShow();
            listener.onAdClose();
        });
    }
}
