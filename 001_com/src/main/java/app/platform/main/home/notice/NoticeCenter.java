/*
 * Process-wide singleton list of notice listeners, typed as Object. One lock guards register and
 * unregister, and a listener registered twice stays until it is unregistered twice.
 */
package app.platform.main.home.notice;

import java.util.ArrayList;
import java.util.List;

/**
 * Listeners of the system notices shown on the home screen.
 */
public class NoticeCenter {
    private static final NoticeCenter instance = new NoticeCenter();
    private final List<Object> listeners = new ArrayList<>();

    public static NoticeCenter getInstance() {
        return instance;
    }

    public synchronized void register(Object listener) {
        listeners.add(listener);
    }

    public synchronized void unregister(Object listener) {
        listeners.remove(listener);
    }
}
