/*
 * Keeps one interstitial loaded for a unit id. initialize starts the first load; failed loads are
 * retried after a delay from SmartAdLoadTaskDelay via TimerManager, and each close or show error
 * starts the next load. getIntersFlag reports whether an ad is ready, and play shows it or only
 * logs when none is.
 */
package bee.union.app.taptap;

import android.app.Activity;

import bee.union.sdk.Logger;
import bee.union.sdk.SmartAdLoadTaskDelay;
import bee.union.sdk.TimerManager;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapInterstitialAd;

public class InterstitialAd {
    private TapAdNative _tapAdNative;
    private int _adUnitId;
    private TapInterstitialAd _adInstance;
    private String _taskId = null;
    private SmartAdLoadTaskDelay _taskDelay = new SmartAdLoadTaskDelay();
    private Logger _logger;

    public InterstitialAd(TapAdNative tapAdNative, int adUnitId, Logger logger) {
        this._tapAdNative = tapAdNative;
        this._adUnitId = adUnitId;
        this._logger = logger;
    }

    public boolean getIntersFlag() {
        // The ad stays set while it is showing, until onAdClose or onAdError calls loadAd.
        return _adInstance != null;
    }

    public void initialize() {
        loadAd();
    }

    private void loadAd() {
        // Cancels a pending retry so only one reload can be scheduled at a time.
        if (_taskId != null) {
            TimerManager.getInstance().cancelTask(_taskId);
            _taskId = null;
        }
        // Cleared before the request so getIntersFlag reads false until the new ad arrives.
        _adInstance = null;
        AdRequest adRequest = new AdRequest.Builder().withSpaceId(_adUnitId).build();
        this._tapAdNative.loadInterstitialAd(adRequest, new TapAdNative.InterstitialAdListener() {
            @Override
            public void onInterstitialAdLoad(TapInterstitialAd ad) {
                _logger.log("inters ad loaded");
                _adInstance = ad;
                _taskDelay.markTaskSuccess();
            }

            @Override
            public void onError(int code, String message) {
                _logger.log("inters ad load error", message);
                // The failure is marked first so the delay read next counts it; a delay of zero or
                // less retries immediately.
                _taskDelay.markTaskFail();
                long delay = _taskDelay.getNextTaskDelay();
                if (delay <= 0) {
                    loadAd();
                }
                else {
                    _taskId = TimerManager.getInstance().postDelayed(delay, new TimerManager.TimerCallback() {
                        @Override
                        public void onTimerComplete() {
                            loadAd();
                        }
                    });
                }
            }
        });
    }

    public void play(Activity activity) {
        if (_adInstance == null) {
            _logger.log("play inters ad fail, ad not loaded");
            return;
        }
        // The listener is set on each play so close and error both lead to a reload.
        _adInstance.setInteractionListener(new TapInterstitialAd.InterstitialAdInteractionListener() {
            @Override
            public void onAdShow() {
                _logger.log("inters ad on ad show");
            }

            @Override
            public void onAdClose() {
                _logger.log("inters ad on ad close");
                loadAd();
            }

            @Override
            public void onAdError() {
                _logger.log("inters ad on ad error");
                loadAd();
            }
        });
        _adInstance.show(activity);
    }
}
