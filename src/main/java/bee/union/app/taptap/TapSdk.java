/*
 * Connects a Unity host to the TapTap SDKs. onCreate loads a JSON config through JsonReader.
 * initSdk waits for the privacy popup's confirm action, then brings up the TapTap core, the
 * compliance callback, optional ads and optional event reporting. login stores the caller's result
 * as two one-shot actions, then either starts compliance for the current TapTap account or runs a
 * TapTap login that loops back into compliance. The registered compliance callback turns raw codes
 * into a state and resolves, retries or blocks the login, while the ad and event methods forward
 * to helpers that exist only when their config flags were on.
 */
package bee.union.app.taptap;

import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import bee.union.sdk.Action;
import bee.union.sdk.BeeTipsActivity;
import bee.union.sdk.EventData;
import bee.union.sdk.IAction;
import bee.union.sdk.IInitSdkResult;
import bee.union.sdk.ILoginResult;
import bee.union.sdk.IVideoResult;
import bee.union.sdk.JsonReader;
import bee.union.sdk.Logger;
import bee.union.sdk.PrivacyChecker;
import bee.union.sdk.UnionSdk;

import com.google.gson.Gson;
import com.tapsdk.tapad.TapAdConfig;
import com.tapsdk.tapad.TapAdCustomController;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapAdSdk;
import com.taptap.sdk.compilance.TapTapCompliance;
import com.taptap.sdk.compilance.TapTapComplianceCallback;
import com.taptap.sdk.compilance.option.TapTapComplianceOptions;
import com.taptap.sdk.core.TapTapSdk;
import com.taptap.sdk.core.TapTapSdkOptions;
import com.taptap.sdk.kit.internal.callback.TapTapCallback;
import com.taptap.sdk.kit.internal.exception.TapTapException;
import com.taptap.sdk.login.TapTapAccount;
import com.taptap.sdk.login.TapTapLogin;

import java.util.Map;

public class TapSdk extends UnionSdk {

    /**
     * Path handed to JsonReader in readConfig; the parsed result becomes _appConfig, which
     * initSdk, the module setup and the ad flag checks all read.
     */
    private static final String JSON_PATH = "bee-union-taptap-config.json";

    /**
     * Internal outcomes derived from raw compliance codes; several codes can share one state, for
     * example 1030 and 1050 both map to STATE_LOGIN_ANTI_ADDICTION.
     */
    private static final int STATE_LOGIN_SUCCESS = 1;
    private static final int STATE_LOGIN_FAIL = 2;
    private static final int STATE_LOGIN_ANTI_ADDICTION = 3;
    private static final int STATE_SWITCH_ACCOUNT = 4;

    @Override
    protected void onAwake(Bundle savedInstanceState) {
        super.onAwake(savedInstanceState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v(LOG_TAG, "onCreate----------------");
        // The config has to be loaded here, before initSdk runs, because initSdk reads privacy_url
        // and the module setup reads ids, keys and flags from it.
        _appConfig = readConfig();
        Gson gson = new Gson();
        Log.v(LOG_TAG, gson.toJson(_appConfig));
        Log.v(LOG_TAG, "[debug]:" + _appConfig.enable_debug);
        initialize(_appConfig.enable_debug);
    }

    /**
     * A read exception is only printed, so parsing goes ahead with the null string, and Gson
     * returns null for a null input instead of throwing.
     */
    private AppConfig readConfig() {
        String tapConfigString = null;
        try {
            tapConfigString = JsonReader.readJsonFileString(getUnityActivity(), JSON_PATH);
        } catch (Exception e) {
            e.printStackTrace();
        }
        log("config string:", tapConfigString);
        return new Gson().fromJson(tapConfigString, AppConfig.class);
    }

    private AppConfig _appConfig;
    private TapAdNative _tapAdNative;

    private BannerAd _bannerAd;
    private InterstitialAd _intersAd;
    private RewardAd _rewardAd;
    private TapEventReport _tapEventReport;
    /**
     * Set inside the privacy action rather than before the popup, so a second initSdk call made
     * while the popup is still open shows it again; once set, initSdk reports success at once.
     */
    private boolean _isInitializedSdk = false;

    @Override
    public void initSdk(String config, IInitSdkResult result) {
        log(getUnityActivity() + "");
        log("initSdk");
        if (_isInitializedSdk) {
            log("initSdk 已完成初始化");
            result.onSuccess(new IInitSdkResult.SuccessContext());
            return;
        }
        // Module setup and the success callback happen only in the popup's confirm action, so if
        // that action never fires, result is never called.
        PrivacyChecker.PopUpPrivacy(getUnityActivity(), new Action() {
            @Override
            public void Invoke() {
                _isInitializedSdk = true;
                log("initSdk 开始初始化各个模块");
                initializeModule();
                result.onSuccess(new IInitSdkResult.SuccessContext());
            }
        }, _appConfig.privacy_url);
    }

    private void initTapTapSdk() {
        // 在UI线程中初始化TapTapSDK
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String tapClientId = _appConfig.tap_client_id;
                String tapClientToken = _appConfig.tap_client_token;
                int region = 0;
                TapTapSdkOptions tapTapSdkOptions = new TapTapSdkOptions(tapClientId, tapClientToken, region);
                tapTapSdkOptions.setEnableLog(false);
                TapTapComplianceOptions tapTapComplianceOptions = new TapTapComplianceOptions(true, true);
                TapTapSdk.init(getUnityActivity(), tapTapSdkOptions, tapTapComplianceOptions);
            }
        });
    }

    private void initializeModule() {
        log("initializeModule");
        // initTapTapSdk posts its work to the UI thread, so unless this already runs there, the
        // calls below proceed without waiting for TapTapSdk.init.
        initTapTapSdk();

        // 初始化 核心模块 包含 登录&实名认证
        initTapTapCore();
        // 申请权限
        TapAdManager.get().requestPermissionIfNecessary(getUnityActivity());

        // When enable_ad is false the three ad fields stay null, and the banner, interstitial and
        // video methods check for that.
        if (_appConfig.enable_ad) {
            log("initTapTapAdSdk");
            // 初始化广告SDK
            initTapTapAdSdk(_appConfig);
            // 初始化广告实例
            initTapTapAdInstance();
        }

        if (_appConfig.enable_event_report) {
            log("initTapEventReport");
            // 初始化事件上报
            initTapEventReport();
        }
        log("initializeModule--end");
    }

    // 初始化TapTap核心模块
    private void initTapTapCore() {
        log("initTapTapCore");
        log("TapTapCompliance.registerComplianceCallback");
        TapTapCompliance.registerComplianceCallback(new TapTapComplianceCallback() {
            @Override
            public void onComplianceResult(int code, Map<String, ?> extra) {
                // 处理防沉迷认证结果
                int state = 0;
                String msg = "";
                switch (code) {
                    case 500:
                        state = STATE_LOGIN_SUCCESS;
                        log("登录成功");
                        break;
                    case 1000:
                        state = STATE_LOGIN_FAIL;
                        msg = "用户认证信息无效";
                        log("登录失败，重新登录");
                        break;
                    case 1001:
                        state = STATE_SWITCH_ACCOUNT;
                        msg = "切换账号...";
                        log("用户点击切换账号，游戏应返回到登录页");
                        break;
                    case 1030:
                        state = STATE_LOGIN_ANTI_ADDICTION;
                        msg = "由于防沉迷机制，当前时间无法进入游戏";
                        log("当前无法进行游戏");
                        break;
                    case 1050:
                        state = STATE_LOGIN_ANTI_ADDICTION;
                        msg = "由于防沉迷机制，你当前无可玩时长";
                        break;
                    case 1200:
                        state = STATE_LOGIN_FAIL;
                        msg = "登录失败，数据请求失败";
                        break;
                    default:
                        state = STATE_LOGIN_FAIL;
                        msg = "登录失败，代号：" + code;
                }
                switch (state) {
                    case STATE_LOGIN_SUCCESS:
                        invokeLoginSuccess();
                        break;
                    // Switch account reruns login without clearing _loginSuccess or _loginFail, so
                    // the caller's pending result is settled by the next compliance outcome.
                    case STATE_SWITCH_ACCOUNT:
                        // 切换账号
                        doTapTapLogin();
                        break;
                    case STATE_LOGIN_FAIL:
                        invokeLoginFail(msg);
                        break;
                    // Anti-addiction leaves the stored actions untouched and the login result
                    // unanswered; the tip's action exits the app.
                    case STATE_LOGIN_ANTI_ADDICTION:
                        popUpAntiAddictionTips(msg);
                        break;
                }
            }
        });
        log("TapTapCompliance.registerComplianceCallback ---- end");
    }

    /**
     * The action given to BeeTipsActivity.PopUp calls exitApp, which uses finishAffinity to close
     * this activity and those below it in the task that share its affinity.
     */
    private void popUpAntiAddictionTips(String tips) {
        BeeTipsActivity.PopUp(getUnityActivity(), tips, new Action() {
            @Override
            public void Invoke() {
                exitApp();
            }
        }, false, "退出游戏");
    }

    private void initTapTapAdSdk(AppConfig config) {
        // The media version is fixed to "1", and each permission query on the custom controller
        // returns true.
        TapAdConfig tapAdConfig = new TapAdConfig.Builder()
                .withMediaId(config.media_id)
                .withMediaName(config.media_name)
                .withMediaKey(config.media_key)
                .withMediaVersion("1")
                .withTapClientId(config.tap_client_id)
                .enableDebug(config.enable_debug)
                .withGameChannel(config.app_channel)
                .shakeEnabled(config.shake_enabled)
                .withCustomController(new TapAdCustomController() {
                    @Override
                    public boolean isCanUseWifiState() {
                        return true;
                    }

                    @Override
                    public boolean alist() {
                        return true;
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        return true;
                    }

                    @Override
                    public boolean isCanUseAndroidId() {
                        return true;
                    }

                    @Override
                    public boolean isCanUseLocation() {
                        return true;
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return true;
                    }
                }).build();
        TapAdSdk.init(getUnityActivity(), tapAdConfig);
    }

    /**
     * All three ad helpers share the one TapAdNative created here, and each is initialized right
     * after it is built; only the banner receives the root layout.
     */
    private void initTapTapAdInstance() {
        FrameLayout rootLayout = getRootLayout();
        Logger logger = getLogger();
        _tapAdNative = TapAdManager.get().createAdNative(getUnityActivity());
        // rewardAd
        _rewardAd = new RewardAd(_tapAdNative, _appConfig.reward_ad_id, logger);
        _rewardAd.initialize();
        // bannerAd
        _bannerAd = new BannerAd(_tapAdNative, _appConfig.banner_ad_id, rootLayout, logger);
        _bannerAd.initialize();
        // intersAd
        _intersAd = new InterstitialAd(_tapAdNative, _appConfig.inters_ad_id, logger);
        _intersAd.initialize();
    }

    private void initTapEventReport() {
        _tapEventReport = new TapEventReport(getLogger());
    }

    // 游戏退出函数
    private void exitApp() {
        getUnityActivity().finishAffinity();
    }

    /**
     * One-shot callbacks for the login in progress; a new login call overwrites them, so an
     * earlier caller whose login has not finished never gets a result.
     */
    private IAction _loginSuccess;
    private IAction _loginFail;
    /**
     * Read only when the fail action runs, so invokeLoginFail must store it before invoking.
     */
    private String _loginFailTips;

    @Override
    public void login(String message, ILoginResult result) {
        log("开始taptap实名认证 & 登录...");
        _loginSuccess = new Action() {
            @Override
            public void Invoke() {
                result.onSuccess(new ILoginResult.SuccessContext());
            }
        };
        _loginFail = new Action() {
            @Override
            public void Invoke() {
                result.onFail(_loginFailTips);
            }
        };

        // The result arrives later, either through the compliance callback registered in
        // initTapTapCore or through invokeLoginFail from doTapTapLogin.
        startTapTapCompliance();
    }

    private void startTapTapCompliance() {
        log("开始taptap实名认证");
        // With no current account a TapTap login runs first; its onSuccess re-enters this method,
        // which then starts compliance with the account's union id.
        TapTapAccount account = TapTapLogin.getCurrentTapAccount();
        if (account != null) {
            String unionId = account.getUnionId();
            TapTapCompliance.startup(getUnityActivity(), unionId);
        } else {
            log("未登录！！！");
            doTapTapLogin();
        }
    }

    private void doTapTapLogin() {
        String[] scopes = {"public_profile", "basic_info"};
        TapTapLogin.loginWithScopes(getUnityActivity(), scopes, new TapTapCallback<TapTapAccount>() {
            @Override
            public void onSuccess(TapTapAccount tapTapAccount) {
                startTapTapCompliance();
            }

            // Cancel and failure map to fixed messages, and the exception's detail is not passed
            // on.
            @Override
            public void onCancel() {
                invokeLoginFail("登录被取消");
            }

            @Override
            public void onFail(TapTapException e) {
                invokeLoginFail("登录失败");
            }
        });
    }

    /**
     * Both actions are cleared before invoking, so only the first outcome reaches the caller, and
     * later compliance results are ignored until the next login call.
     */
    private void invokeLoginSuccess() {
        IAction action = _loginSuccess;
        _loginSuccess = null;
        _loginFail = null;
        if (action != null) {
            action.Invoke();
        }
    }

    /**
     * The message is stored first because the fail action built in login reads _loginFailTips when
     * it runs.
     */
    private void invokeLoginFail(String msg) {
        _loginFailTips = msg;
        IAction action = _loginFail;
        _loginSuccess = null;
        _loginFail = null;
        if (action != null) {
            action.Invoke();
        }
    }

    @Override
    public void logEvent(String eventJson) {
        // Null when enable_event_report was off, in which case the event is logged and dropped.
        if (_tapEventReport == null) {
            log("logEvent fail,_tapEventReport is null , 未开启事件上报");
            return;
        }
        // A null result from parseToEventData skips reporting.
        EventData data = parseToEventData(eventJson);
        if (data == null) {
            log("logEvent fail data is null");
            return;
        }
        log("logEvent ,[json]:" + eventJson);
        _tapEventReport.logEvent(data);
    }

    @Override
    public boolean getVideoFlag() {
        // Checks both the config flag and the field; if either is off, the result is false without
        // touching the reward helper.
        if (!_appConfig.enable_ad || _rewardAd == null) {
            log("getVideoFlag... ad is off");
            return false;
        }
        boolean flag = _rewardAd.getVideoFlag();
        log("getVideoFlag... " + flag);
        return flag;
    }

    @Override
    public void showVideo(String id, IVideoResult result) {
        log("showVideo... ");
        // Unlike the banner and interstitial calls, a missing reward helper is reported back to
        // the caller through onFail.
        if (_rewardAd == null) {
            result.onFail("ad is off");
            return;
        }
        _rewardAd.play(getUnityActivity(), result);
    }

    @Override
    public void showBanner(String id, int position) {
        if (_bannerAd == null) {
            log("showBanner... [FAIL] no ad ");
            return;
        }
        _bannerAd.play();
        log("showBanner switch on [SUCCESS] ");
    }

    @Override
    public void hideBanner(String id) {
        if (_bannerAd == null) {
            log("hideBanner... [FAIL] no ad " + id);
            return;
        }
        _bannerAd.close();
        log("hideBanner... [SUCCESS] " + id);
    }

    @Override
    public boolean getIntersFlag() {
        if (_intersAd == null) {
            log("getIntersFlag res: [false]  广告模块未开启");
            return false;
        }
        boolean res = _intersAd.getIntersFlag();
        log("getIntersFlag res: " + res);
        return res;
    }

    /**
     * id is not used; the one interstitial built from inters_ad_id is played on the Unity
     * activity.
     */
    @Override
    public void showInters(String id) {
        if (_intersAd == null) {
            log("showInters fail : 广告模块未开启");
            return;
        }
        _intersAd.play(getUnityActivity());
    }

}
