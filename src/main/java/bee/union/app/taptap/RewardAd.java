/*
 * Keeps one reward video ready for a unit id and reports playback through IVideoResult. loadAd
 * clears the current ad, then calls doLoadAd at once or after a delay from SmartAdLoadTaskDelay
 * via TimerManager. An ad counts as ready only when onRewardVideoCached fires, not on
 * onRewardVideoAdLoad. play shows it on the UI thread; reward success is reported only on a true
 * verification, failure when nothing is loaded or the video errors, and closing the ad starts the
 * next load.
 */
package bee.union.app.taptap;

import android.app.Activity;

import bee.union.sdk.IVideoResult;
import bee.union.sdk.Logger;
import bee.union.sdk.SmartAdLoadTaskDelay;
import bee.union.sdk.TimerManager;
import bee.union.sdk.UnionSdk;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapRewardVideoAd;

public class RewardAd {
    private TapAdNative _tapAdNative;
    private int _adUnitId;
    private SmartAdLoadTaskDelay _loadDelay;
    private TapRewardVideoAd _rewardAd;
    private Logger _logger;
    public RewardAd(TapAdNative tapAdNative, int adUnitId, Logger logger) {
        this._tapAdNative = tapAdNative;
        this._loadDelay = new SmartAdLoadTaskDelay();
        this._adUnitId = adUnitId;
        this._logger = logger;
    }

    public boolean getVideoFlag() {
        return this._rewardAd != null;
    }

    public void initialize() {
        loadAd();
    }

    private void loadAd() {
        // Cleared first so getVideoFlag reads false through both the delay and the request.
        this._rewardAd = null;
        // After onError the delay already counts that failure, since markTaskFail runs before
        // loadAd; on initialize and after a close it reflects the last recorded result.
        long delay = _loadDelay.getNextTaskDelay();
        if (delay <= 0) {
            doLoadAd();
        }
        else {
            TimerManager.getInstance().postDelayed(delay, new TimerManager.TimerCallback() {
                @Override
                public void onTimerComplete() {
                    doLoadAd();
                }
            });
        }
    }

    private void doLoadAd() {
        // Every request names the reward ad_reward with an amount of 1.
        AdRequest adRequest = new AdRequest.Builder()
                .withSpaceId(_adUnitId)
                .withRewordName("ad_reward")
                .withRewordAmount(1).build();
        this._tapAdNative.loadRewardVideoAd(adRequest, new TapAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                _logger.log("load reward ad error", message);
                _rewardAd = null;
                // Each error marks a failure and loops back into loadAd, which waits the next
                // delay before retrying.
                _loadDelay.markTaskFail();
                loadAd();
            }

            @Override
            public void onRewardVideoAdLoad(TapRewardVideoAd tapRewardVideoAd) {
                // do nothing
            }

            @Override
            public void onRewardVideoCached(TapRewardVideoAd ad) {
                _logger.log("reward ad load success");
                _rewardAd = ad;
                _loadDelay.markTaskSuccess();
            }
        });
    }

    public void play(Activity activity, IVideoResult callback) {
        // The failure is reported on the caller's thread before anything is posted.
        if (_rewardAd == null) {
            this._logger.log(" reward ad not load done");
            callback.onFail("video not loaded");
            return;
        }
        // Both setting the listener and showing happen on the UI thread.
        UnionSdk.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _rewardAd.setRewardAdInteractionListener(new TapRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        _logger.log(" reward ad on ad show");
                    }

                    @Override
                    public void onAdClose() {
                        _logger.log(" reward ad on ad close");
                        // Closing reloads, which clears _rewardAd so getVideoFlag is false until
                        // the next video is cached.
                        loadAd();
                    }

                    @Override
                    public void onVideoComplete() {
                        _logger.log(" reward ad on video complete");
                    }

                    @Override
                    public void onVideoError() {
                        _logger.log(" reward ad on video error");
                        // A video error reports failure but does not reload; _rewardAd stays set
                        // until the ad is closed.
                        callback.onFail("video error");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                        _logger.log(" reward ad on reward verify res：" + rewardVerify);
                        // A false verification produces no callback at all.
                        if (rewardVerify) {
                            callback.onRewardSuccess();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        _logger.log(" reward ad on skipped");
                    }

                    @Override
                    public void onAdClick() {
                        _logger.log(" reward ad on click");
                    }
                });

                _rewardAd.showRewardVideoAd(activity);
            }
        });
    }
}
