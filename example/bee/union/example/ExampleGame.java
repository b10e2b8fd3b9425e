package bee.union.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import bee.union.sdk.ILoginResult;
import bee.union.sdk.IVideoResult;
import bee.union.sdk.UnionActivity;
import bee.union.sdk.UnionSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The game's part, on the Android host that Robolectric plays: the host starts App and the
 * launcher activity from the manifest, then the game calls every job on the bound instance and
 * prints what it is told. Started by the README's start command; not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {
    @Test
    public void play() {
        Robolectric.buildActivity(UnionActivity.class).setup();
        UnionSdk sdk = UnionSdk.getInstance();

        sdk.initSdk("", context -> say("initSdk: onSuccess"));
        // The player reads the privacy dialog and taps 同意.
        AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("[player] privacy dialog: " + shadowOf(privacy).getMessage());
        privacy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        sdk.login("", new ILoginResult() {
            @Override
            public void onSuccess(SuccessContext context) {
                say("login: onSuccess");
            }

            @Override
            public void onFail(String message) {
                say("login: onFail " + message);
            }
        });
        idle();

        sdk.logEvent("{\"event_name\":\"level_up\",\"data\":{\"level\":3,\"coins\":120}}");

        sdk.showBanner("banner", 0);
        sdk.hideBanner("banner");

        say("getVideoFlag: " + sdk.getVideoFlag());
        sdk.showVideo("reward", new IVideoResult() {
            @Override
            public void onRewardSuccess() {
                say("showVideo: onRewardSuccess");
            }

            @Override
            public void onFail(String message) {
                say("showVideo: onFail " + message);
            }
        });
        idle();

        say("getIntersFlag: " + sdk.getIntersFlag());
        sdk.showInters("inters");
        idle();
        say("getIntersFlag after the next load: " + sdk.getIntersFlag());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void say(String line) {
        System.out.println("[game] " + line);
    }
}
