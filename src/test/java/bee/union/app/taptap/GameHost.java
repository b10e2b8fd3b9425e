package bee.union.app.taptap;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import bee.union.sdk.UnionActivity;
import bee.union.sdk.UnionSdk;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The start as the host runs it (App from the manifest, then the launcher activity), and the
 * game's side of the calls.
 */
final class GameHost {
    private GameHost() {
    }

    static UnionActivity start() {
        return Robolectric.buildActivity(UnionActivity.class).setup().get();
    }

    static UnionSdk sdk() {
        return UnionSdk.getInstance();
    }

    /** The config that onCreate read, to switch a module off before initSdk. */
    static AppConfig config() throws ReflectiveOperationException {
        Field field = TapSdk.class.getDeclaredField("_appConfig");
        field.setAccessible(true);
        return (AppConfig) field.get(sdk());
    }

    /** Starts the app, then init(). */
    static UnionActivity startAndInit() {
        UnionActivity activity = start();
        init();
        return activity;
    }

    /** Calls initSdk, accepts the privacy dialog and runs the main thread. */
    static void init() {
        sdk().initSdk("", context -> { });
        clickPrivacy(DialogInterface.BUTTON_POSITIVE);
        idle();
    }

    static void clickPrivacy(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void runOneTask() {
        shadowOf(Looper.getMainLooper()).runOneTask();
    }

    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
