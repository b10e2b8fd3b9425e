/*
 * Loads a banner for one unit id and shows it in the given FrameLayout only while the switch set
 * by play and close is on and an ad is loaded. Failed loads are retried after a delay from
 * SmartAdLoadTaskDelay, scheduled through TimerManager. Views are added and removed on the UI
 * thread, and a non-null _bannerView marks the banner as on screen. Callers start with initialize;
 * closing the ad or switching off a shown banner starts a fresh load, which also clears the view.
 */
package bee.union.app.taptap;

import android.view.View;
import android.widget.FrameLayout;

import bee.union.sdk.Logger;
import bee.union.sdk.SmartAdLoadTaskDelay;
import bee.union.sdk.TimerManager;
import bee.union.sdk.UnionSdk;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapBannerAd;

public class BannerAd {
    private TapAdNative _tapAdNative;
    private int _unitId;
    private TapBannerAd _bannerAd;
    private FrameLayout _layout;
    private View _bannerView;
    private String _taskId;
    private SmartAdLoadTaskDelay _taskDelay;
    private boolean _isSwitchOn;
    private Logger _logger;

    public BannerAd(TapAdNative tapAdNative, int unitId, FrameLayout layout, Logger logger) {
        this._tapAdNative = tapAdNative;
        this._unitId = unitId;
        this._layout = layout;
        this._taskDelay = new SmartAdLoadTaskDelay();
        this._logger = logger;
    }

    public void initialize() {
        loadAd();
    }

    private void loadAd() {
        // Dropping the old ad first means tryUpdateBannerStatus cannot show it again while the new
        // request is pending.
        _bannerAd = null;
        clearView();

        // Cancelling a pending retry keeps at most one scheduled reload, so a reload from close
        // plus a firing timer cannot issue two requests.
        if (_taskId != null) {
            TimerManager.getInstance().cancelTask(_taskId);
            _taskId = null;
        }

        AdRequest adRequest = new AdRequest.Builder().withSpaceId(_unitId).build();
        _tapAdNative.loadBannerAd(adRequest, new TapAdNative.BannerAdListener() {
            @Override
            public void onError(int code, String message) {

                // The failure is recorded before the delay is read, so the delay is computed with
                // this failure counted.
                _taskDelay.markTaskFail();
                long delay = _taskDelay.getNextTaskDelay();
                // A delay of zero or less retries at once from inside this callback.
                if (delay <= 0) {
                    loadAd();
                } else {
                    _taskId = TimerManager.getInstance().postDelayed(delay, new TimerManager.TimerCallback() {
                        @Override
                        public void onTimerComplete() {
                            loadAd();
                        }
                    });
                }
            }

            @Override
            public void onBannerAdLoad(TapBannerAd tapBannerAd) {
                // The new ad is shown right away if play was already called; otherwise it waits
                // until play.
                _taskDelay.markTaskSuccess();
                _bannerAd = tapBannerAd;
                tryUpdateBannerStatus();
            }
        });
    }

    public void close() {
        _isSwitchOn = false;
        tryUpdateBannerStatus();
    }

    public void play() {
        _isSwitchOn = true;
        tryUpdateBannerStatus();
    }

    private void clearView() {
        // Removal is posted, so _bannerView stays set until the UI thread runs it.
        if (_bannerView != null) {
            UnionSdk.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    _layout.removeView(_bannerView);
                    _bannerView = null;
                }
            });
        }
    }

    private void tryUpdateBannerStatus() {
        // All three must hold: switched on, nothing on screen, ad loaded; otherwise the layout is
        // left unchanged.
        if (_isSwitchOn && _bannerView == null && _bannerAd != null) {

            UnionSdk.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again here, as a call from another thread may have added the banner
                    // or switched it off since this was posted.
                    if (!_isSwitchOn || _bannerView != null) {
                        return;
                    }
                    _bannerAd.setBannerInteractionListener(new TapBannerAd.BannerInteractionListener() {
                        @Override
                        public void onAdShow() {
                            _logger.log("banner ad on ad show");
                        }

                        @Override
                        public void onAdClose() {
                            _logger.log("banner ad on ad close");
                            // After the user closes the banner, loadAd clears the view and
                            // requests the next ad, which is shown if the switch is still on.
                            loadAd();
                        }

                        @Override
                        public void onAdClick() {
                            _logger.log("banner ad on ad click");
                        }

                        @Override
                        public void onDownloadClick() {
                            _logger.log("banner ad on click download");
                        }
                    });

                    _bannerView = _bannerAd.getBannerView();
                    _layout.addView(_bannerView);
                }
            });
        }

        // Switching off a shown banner reloads, which removes the view and fetches a fresh ad for
        // the next play.
        if (!_isSwitchOn && _bannerView != null) {
            loadAd();
        }
    }
}
