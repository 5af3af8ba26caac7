/*
 * Stand-in for the analytics service's event reporter, which can't be had here: report() writes
 * the event and its values to the log, tag "EventReporter", instead of sending them.
 */
package lib.common.base;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public final class EventReporter {
    private final String event;
    private final Map<String, String> values = new LinkedHashMap<>();

    private EventReporter(String event) {
        this.event = event;
    }

    public static EventReporter create(String event) {
        return new EventReporter(event);
    }

    public void put(String key, String value) {
        values.put(key, value);
    }

    public void report() {
        Log.i("EventReporter", event + " " + values);
    }
}
