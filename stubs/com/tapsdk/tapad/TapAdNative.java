/*
 * Stand-in for the TapTap ad service, which can't be had here: every load answers on the main
 * thread, with an error when the ad SDK isn't initialised or the space id isn't positive, else
 * with a plain local ad.
 */
package com.tapsdk.tapad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class TapAdNative {
    public static final int ERROR_NOT_INITIALIZED = 1;
    public static final int ERROR_BAD_SPACE_ID = 2;

    public interface AdListener {
        void onError(int code, String message);
    }

    public interface BannerAdListener extends AdListener {
        void onBannerAdLoad(TapBannerAd ad);
    }

    public interface InterstitialAdListener extends AdListener {
        void onInterstitialAdLoad(TapInterstitialAd ad);
    }

    public interface RewardVideoAdListener extends AdListener {
        void onRewardVideoAdLoad(TapRewardVideoAd ad);

        void onRewardVideoCached(TapRewardVideoAd ad);
    }

    private final Activity _activity;
    private final Handler _mainHandler = new Handler(Looper.getMainLooper());

    TapAdNative(Activity activity) {
        _activity = activity;
    }

    public void loadBannerAd(AdRequest request, BannerAdListener listener) {
        answer(request, listener, () -> listener.onBannerAdLoad(new TapBannerAd(_activity)));
    }

    public void loadInterstitialAd(AdRequest request, InterstitialAdListener listener) {
        answer(request, listener, () -> listener.onInterstitialAdLoad(new TapInterstitialAd()));
    }

    public void loadRewardVideoAd(AdRequest request, RewardVideoAdListener listener) {
        answer(request, listener, () -> {
            TapRewardVideoAd ad = new TapRewardVideoAd(request.rewardName, request.rewardAmount);
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached(ad);
        });
    }

    /**
     * Each load here is settled from local state alone, with no request to the TapTap ad service
     * the real SDK loads ads from. Results arrive only when the main looper runs.
     */
    private void answer(AdRequest request, AdListener listener, Runnable onLoaded) {
        _mainHandler.post(() -> {
            if (!TapAdSdk.isInitialized()) {
                listener.onError(ERROR_NOT_INITIALIZED, "ad sdk not initialized");
            } else if (request.spaceId <= 0) {
                listener.onError(ERROR_BAD_SPACE_ID, "invalid space id " + request.spaceId);
            } else {
                onLoaded.run();
            }
        });
    }
}
