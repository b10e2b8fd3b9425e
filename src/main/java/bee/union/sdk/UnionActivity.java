package bee.union.sdk;

import android.app.Activity;
import android.os.Bundle;

/**
 * The launcher activity: in a Unity build the game's own activity plays this part. It hands
 * itself to the bound UnionSdk and runs its start-up.
 */
public class UnionActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnionSdk sdk = UnionSdk.getInstance();
        sdk._unityActivity = this;
        sdk.onAwake(savedInstanceState);
        sdk.onCreate(savedInstanceState);
    }
}
