package bee.union.app.taptap;

import android.app.Application;
import android.util.Log;

/**
 * Runs once per process, before any activity starts, so the TapSdk binding is in place first.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Log.v("[BeeUnion]", "App----------- taptap");
        new TapSdk().bindToStatic();
    }
}
