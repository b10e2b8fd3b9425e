package bee.union.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.ToNumberPolicy;

/**
 * The calls that the game makes on its channel. A channel binds one instance at application start;
 * the launcher activity then hands itself in and runs onAwake and onCreate, and the game reaches
 * the instance through getInstance().
 */
public abstract class UnionSdk {
    public static final String LOG_TAG = "[BeeUnion]";

    private static UnionSdk _instance;

    // Whole numbers in event data stay whole (3, not 3.0).
    private static final Gson _gson = new GsonBuilder()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    Activity _unityActivity;
    private final Logger _logger = new Logger();

    public static UnionSdk getInstance() {
        return _instance;
    }

    public void bindToStatic() {
        _instance = this;
    }

    protected void onAwake(Bundle savedInstanceState) {
    }

    protected void onCreate(Bundle savedInstanceState) {
    }

    /**
     * Logging through log() and getLogger() is on only in debug.
     */
    protected void initialize(boolean debug) {
        _logger.enabled = debug;
    }

    public void log(String... parts) {
        _logger.log(parts);
    }

    public Logger getLogger() {
        return _logger;
    }

    public Activity getUnityActivity() {
        return _unityActivity;
    }

    /**
     * Runs at once on the main thread, else posts to it.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    /**
     * The activity's content frame, where overlays such as banners are added.
     */
    public FrameLayout getRootLayout() {
        return _unityActivity.findViewById(android.R.id.content);
    }

    /**
     * Null when the text is empty or isn't an event object.
     */
    public EventData parseToEventData(String json) {
        try {
            return _gson.fromJson(json, EventData.class);
        } catch (JsonParseException e) {
            log("parseToEventData fail", e.getMessage());
            return null;
        }
    }

    public abstract void initSdk(String config, IInitSdkResult result);

    public abstract void login(String message, ILoginResult result);

    public abstract void logEvent(String eventJson);

    public abstract boolean getVideoFlag();

    public abstract void showVideo(String id, IVideoResult result);

    public abstract void showBanner(String id, int position);

    public abstract void hideBanner(String id);

    public abstract boolean getIntersFlag();

    public abstract void showInters(String id);
}
