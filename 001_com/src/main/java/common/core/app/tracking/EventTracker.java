package common.core.app.tracking;

import app.diagnostic.common.tools.Logger;

/**
 * Usage analytics: each tracked event goes to the log under "EventTracker".
 */
public class EventTracker {
    private static final EventTracker instance = new EventTracker();

    public static EventTracker getInstance() {
        return instance;
    }

    public void trackEvent(String module, String event) {
        Logger.i("EventTracker", module + ": " + event);
    }
}
