package bee.union.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.TextView;

public class PrivacyChecker {
    /**
     * Asks the player to accept the privacy policy at privacyUrl: agree runs the action, decline
     * closes the app. The dialog can't be dismissed otherwise.
     */
    public static void PopUpPrivacy(Activity activity, Action onAgree, String privacyUrl) {
        SpannableString message = new SpannableString("请阅读并同意隐私政策后开始游戏：\n" + privacyUrl);
        Linkify.addLinks(message, Linkify.WEB_URLS);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("隐私政策")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("同意", (d, which) -> onAgree.Invoke())
                .setNegativeButton("拒绝", (d, which) -> activity.finishAffinity())
                .show();
        TextView messageView = dialog.findViewById(android.R.id.message);
        if (messageView != null) {
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
