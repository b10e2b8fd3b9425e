/*
 * Checks the privacy step of initSdk. The first call shows a dialog holding the policy link and
 * calls back only after agree and an idle. Declining finishes the launcher activity and leaves the
 * modules off.
 */
package bee.union.app.taptap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import bee.union.sdk.UnionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class InitJobTest {
    @Test
    public void agreeStartsTheModulesAndSucceedsOnceThenInitAnswersAtOnce() {
        GameHost.start();
        int[] successes = {0};
        GameHost.sdk().initSdk("", context -> successes[0]++);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("https://example.com/privacy.html"));
        // No success while the dialog is still open.
        assertEquals(0, successes[0]);

        GameHost.clickPrivacy(DialogInterface.BUTTON_POSITIVE);
        GameHost.idle();
        assertEquals(1, successes[0]);
        // The interstitial flag turns true only after agree, since the modules start then.
        assertTrue(GameHost.sdk().getIntersFlag());

        GameHost.sdk().initSdk("", context -> successes[0]++);
        // After success, a second initSdk answers at once, without idling. It also shows no new
        // dialog, because the latest dialog is still the first one.
        assertEquals(2, successes[0]);
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void declineClosesTheAppWithoutStartingModules() {
        UnionActivity activity = GameHost.start();
        int[] successes = {0};
        GameHost.sdk().initSdk("", context -> successes[0]++);
        GameHost.clickPrivacy(DialogInterface.BUTTON_NEGATIVE);
        GameHost.idle();
        assertTrue(activity.isFinishing());
        assertEquals(0, successes[0]);
        // Nothing started, so no interstitial is ready.
        assertFalse(GameHost.sdk().getIntersFlag());
    }
}
