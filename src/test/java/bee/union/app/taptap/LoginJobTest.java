/*
 * Drives login through the TapTap login and compliance classes. TapTapLogin.setNextOutcome and
 * TapTapCompliance.setNextResultCode pick what the next sign-in and compliance check report. Each
 * test reads what the game's ILoginResult was told after the main looper idles. In these tests,
 * codes 1000 and 1100 reach onFail and 1001 signs in again. Code 1030 gives no result and opens
 * the anti-addiction tips screen.
 */
package bee.union.app.taptap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import bee.union.sdk.BeeTipsActivity;
import bee.union.sdk.ILoginResult;
import bee.union.sdk.UnionActivity;
import bee.union.sdk.UnionSdk;

import com.taptap.sdk.compilance.TapTapCompliance;
import com.taptap.sdk.login.TapTapLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {
    /** Runs one login to its end and returns what the game was told. */
    private static List<String> login() {
        List<String> results = new ArrayList<>();
        GameHost.sdk().login("", new ILoginResult() {
            @Override
            public void onSuccess(SuccessContext context) {
                results.add("success");
            }

            @Override
            public void onFail(String message) {
                results.add("fail:" + message);
            }
        });
        // Results arrive from main-thread tasks, so the list is read only after idle.
        GameHost.idle();
        return results;
    }

    @Test
    public void loginSignsInOnceThenGoesStraightToCompliance() {
        GameHost.startAndInit();
        assertEquals(List.of("success"), login());
        assertEquals(List.of("success"), login());
        List<String> logs = GameHost.logs(UnionSdk.LOG_TAG);
        // "未登录！！！" is logged once over two logins, so the second login skips sign-in, while "登录成功"
        // is logged for both.
        assertEquals(1, logs.stream().filter("未登录！！！"::equals).count());
        assertEquals(2, logs.stream().filter("登录成功"::equals).count());
    }

    @Test
    public void complianceCodesAndLoginErrorsReachOnFail() {
        GameHost.startAndInit();
        TapTapCompliance.setNextResultCode(1000);
        assertEquals(List.of("fail:用户认证信息无效"), login());
        TapTapCompliance.setNextResultCode(1100);
        // 1100 gets no message of its own; the failure text carries the code.
        assertEquals(List.of("fail:登录失败，代号：1100"), login());
    }

    @Test
    public void cancelledOrFailedSignInReachesOnFail() {
        GameHost.startAndInit();
        TapTapLogin.setNextOutcome(TapTapLogin.Outcome.CANCEL);
        assertEquals(List.of("fail:登录被取消"), login());
        TapTapLogin.setNextOutcome(TapTapLogin.Outcome.FAIL);
        assertEquals(List.of("fail:登录失败"), login());
    }

    @Test
    public void switchAccountSignsInAgainAndTheLaterResultSettlesTheLogin() {
        GameHost.startAndInit();
        assertEquals(List.of("success"), login());
        TapTapCompliance.setNextResultCode(1001);
        // 1001 makes sign-in run again, and only its later result reaches the game: one "success",
        // with a second "登录成功" log.
        assertEquals(List.of("success"), login());
        assertEquals(2, GameHost.logs(UnionSdk.LOG_TAG).stream().filter("登录成功"::equals).count());
    }

    @Test
    public void antiAddictionShowsTipsWhoseButtonClosesTheApp() {
        UnionActivity activity = GameHost.startAndInit();
        TapTapCompliance.setNextResultCode(1030);
        // 1030 leaves the game without a result; a tips screen is started instead.
        assertEquals(List.of(), login());

        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Robolectric only records the started Intent, so the tips activity is built from it here.
        BeeTipsActivity tips = Robolectric.buildActivity(BeeTipsActivity.class, intent).setup().get();
        // The content frame's first child is the tips layout: text first, button second.
        ViewGroup layout = (ViewGroup) ((ViewGroup) tips.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("由于防沉迷机制，当前时间无法进入游戏", ((TextView) layout.getChildAt(0)).getText().toString());
        Button button = (Button) layout.getChildAt(1);
        assertEquals("退出游戏", button.getText().toString());

        // The screen is not cancelable, so Back leaves it open. The button then finishes both it
        // and the launcher activity.
        tips.onBackPressed();
        assertFalse(tips.isFinishing());
        button.performClick();
        assertTrue(tips.isFinishing());
        assertTrue(activity.isFinishing());
    }
}
