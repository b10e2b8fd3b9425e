package bee.union.sdk;

/**
 * How long to wait before the next ad load: no wait while the last load succeeded, then a wait
 * that doubles with each failure in a row, up to a cap.
 */
public class SmartAdLoadTaskDelay {
    static final long BASE_DELAY_MS = 2000;
    static final long MAX_DELAY_MS = 60000;

    private int _failCount = 0;

    public void markTaskFail() {
        _failCount++;
    }

    public void markTaskSuccess() {
        _failCount = 0;
    }

    public long getNextTaskDelay() {
        if (_failCount == 0) {
            return 0;
        }
        // The shift is bounded so that many failures can't overflow it.
        return Math.min(MAX_DELAY_MS, BASE_DELAY_MS << Math.min(_failCount - 1, 16));
    }
}
