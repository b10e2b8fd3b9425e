/*
 * Shows a full-screen text with one button. PopUp puts the action in a static field and starts
 * this activity with the text, the button label and the cancelable flag as Intent extras; onCreate
 * then copies the pending action into the instance. The button closes the screen and then runs
 * that action. Back closes the screen only when cancelable was true.
 */
package bee.union.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A full screen with a tips text and one button that runs the given action.
 */
public class BeeTipsActivity extends Activity {
    private static final String EXTRA_TIPS = "tips";
    private static final String EXTRA_CANCELABLE = "cancelable";
    private static final String EXTRA_BUTTON_TEXT = "button_text";

    // An action can't travel in an Intent; the screen takes the one of the latest PopUp.
    private static Action _pendingAction;

    /**
     * cancelable says whether Back may close the screen without the button.
     */
    public static void PopUp(Activity activity, String tips, Action action, boolean cancelable, String buttonText) {
        // Must be set before startActivity, because onCreate reads it when the screen is built. A
        // second PopUp before that point replaces the action.
        _pendingAction = action;
        Intent intent = new Intent(activity, BeeTipsActivity.class)
                .putExtra(EXTRA_TIPS, tips)
                .putExtra(EXTRA_CANCELABLE, cancelable)
                .putExtra(EXTRA_BUTTON_TEXT, buttonText);
        activity.startActivity(intent);
    }

    private Action _action;
    private boolean _cancelable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _action = _pendingAction;
        // Falls back to cancelable when the Intent has no such extra.
        _cancelable = getIntent().getBooleanExtra(EXTRA_CANCELABLE, true);

        TextView tips = new TextView(this);
        tips.setText(getIntent().getStringExtra(EXTRA_TIPS));
        tips.setTextSize(18);
        tips.setGravity(Gravity.CENTER);

        Button button = new Button(this);
        button.setText(getIntent().getStringExtra(EXTRA_BUTTON_TEXT));
        button.setOnClickListener(v -> {
            // The screen finishes before the action runs. So an action that closes the whole app,
            // like the anti-addiction exit in LoginJobTest, still leaves this screen finishing.
            finish();
            // A null action is allowed; the button then only closes the screen.
            if (_action != null) {
                _action.Invoke();
            }
        });

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(48, 48, 48, 48);
        layout.addView(tips);
        layout.addView(button);
        setContentView(layout);
    }

    @Override
    public void onBackPressed() {
        // When cancelable is false, Back does nothing and the button is the only way out.
        if (_cancelable) {
            super.onBackPressed();
        }
    }
}
