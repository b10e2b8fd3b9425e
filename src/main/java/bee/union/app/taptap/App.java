/*
 * Logs a startup message under the SDK log tag, then creates a TapSdk and calls its bindToStatic.
 */
package bee.union.app.taptap;

import android.app.Application;
import android.util.Log;

import bee.union.sdk.UnionSdk;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Log.v(UnionSdk.LOG_TAG, "App----------- taptap");
        new TapSdk().bindToStatic();
    }
}
