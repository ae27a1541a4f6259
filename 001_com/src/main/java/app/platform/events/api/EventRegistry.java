package app.platform.events.api;

import com.renvenix.x431pro.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps which screens listen to which event id.
 */
public class EventRegistry {
    private final List<Object[]> listeners = new ArrayList<>();

    public synchronized void register(BaseActivity listener, int eventId) {
        listeners.add(new Object[]{listener, eventId});
    }
}
