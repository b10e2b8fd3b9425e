/*
 * Runs callbacks on the main looper after a delay, each under a generated id ("timer-1",
 * "timer-2", …). The map of pending tasks is shared by postDelayed, cancelTask and each running
 * task, all under the instance lock. A task removes its own id before it calls back, so cancelling
 * an id that has already fired does nothing.
 */
package bee.union.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Delayed callbacks on the main thread, each under an id that can cancel it until it runs.
 */
public class TimerManager {
    public interface TimerCallback {
        void onTimerComplete();
    }

    private static TimerManager _instance;

    public static synchronized TimerManager getInstance() {
        if (_instance == null) {
            _instance = new TimerManager();
        }
        return _instance;
    }

    /**
     * Bound to the main looper, so callbacks run on the main thread whichever thread posted them.
     */
    private final Handler _handler = new Handler(Looper.getMainLooper());
    private final Map<String, Runnable> _tasks = new HashMap<>();
    private long _nextId = 0;

    public synchronized String postDelayed(long delayMs, TimerCallback callback) {
        String taskId = "timer-" + (++_nextId);
        Runnable task = new Runnable() {
            @Override
            public void run() {
                synchronized (TimerManager.this) {
                    _tasks.remove(taskId);
                }
                // Called outside the lock, so the callback may post or cancel other timers.
                callback.onTimerComplete();
            }
        };
        _tasks.put(taskId, task);
        _handler.postDelayed(task, delayMs);
        return taskId;
    }

    public synchronized void cancelTask(String taskId) {
        Runnable task = _tasks.remove(taskId);
        if (task != null) {
            _handler.removeCallbacks(task);
        }
    }
}
