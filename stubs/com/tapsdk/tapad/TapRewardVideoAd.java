/*
 * Stand-in for a TapTap reward video, which can't be had here: showing it reports show, video
 * complete, a verified reward with the request's name and amount, then close, on the main thread.
 */
package com.tapsdk.tapad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class TapRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg);

        void onSkippedVideo();

        void onAdClick();
    }

    private final String _rewardName;
    private final int _rewardAmount;
    private RewardAdInteractionListener _listener;

    TapRewardVideoAd(String rewardName, int rewardAmount) {
        _rewardName = rewardName;
        _rewardAmount = rewardAmount;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        _listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        RewardAdInteractionListener listener = _listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdShow();
            listener.onVideoComplete();
            listener.onRewardVerify(true, _rewardAmount, _rewardName, 0, "");
            listener.onAdClose();
        });
    }
}
