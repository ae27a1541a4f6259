package lib.core.event.callback;

import android.os.SystemClock;
import android.util.SparseLongArray;

/**
 * Drops a click that follows the last one of the same key too soon.
 */
public class ClickGuard {
    private static final SparseLongArray lastClicks = new SparseLongArray();

    public static synchronized boolean isFastClick(long intervalMillis, int key) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClicks.indexOfKey(key) >= 0 && now - lastClicks.get(key) < intervalMillis;
        lastClicks.put(key, now);
        return fast;
    }
}
