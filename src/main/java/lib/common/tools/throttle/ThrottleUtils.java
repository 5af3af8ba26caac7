/*
 * Drops repeat runs of an action that share a string key within a time window; all callers share
 * one static map of last run times.
 */
package lib.common.tools.throttle;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public final class ThrottleUtils {
    /** When each key last ran, in elapsedRealtime milliseconds. */
    private static final Map<String, Long> LAST_RUN = new HashMap<>();

    private ThrottleUtils() {
    }

    /**
     * Runs the action unless the same key ran less than windowMs ago. A dropped call does not
     * move the window.
     */
    public static void execute(String key, Runnable action, long windowMs) {
        long now = SystemClock.elapsedRealtime();
        Long last = LAST_RUN.get(key);
        // With windowMs 500 and the key last run at 1000, a call at 1400 is dropped and a call at
        // 1500 runs.
        if (last != null && now - last < windowMs) {
            return;
        }
        LAST_RUN.put(key, now);
        action.run();
    }
}
