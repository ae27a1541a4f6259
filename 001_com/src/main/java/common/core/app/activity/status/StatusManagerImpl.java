/*
 * Keeps the latest status mode in a process-wide singleton and pushes it to listeners registered
 * by name. Registering under a name already in use replaces that listener, and setMode calls
 * listeners in registration order while holding the lock.
 */
package common.core.app.activity.status;

import java.util.LinkedHashMap;
import java.util.Map;

import common.core.app.control.StatusManager;

/**
 * The app's status manager: one listener per name; setMode tells every listener, refresh tells
 * them the current mode again.
 */
public class StatusManagerImpl implements StatusManager {
    private static final StatusManagerImpl instance = new StatusManagerImpl();
    private final Map<String, StatusListener> listeners = new LinkedHashMap<>();
    private int mode;

    public static StatusManagerImpl getInstance() {
        return instance;
    }

    @Override
    public synchronized void register(StatusListener listener, String name) {
        listeners.put(name, listener);
    }

    @Override
    public synchronized void unregister(String name) {
        listeners.remove(name);
    }

    @Override
    public synchronized void setMode(int mode) {
        this.mode = mode;
        for (StatusListener listener : listeners.values()) {
            listener.onStatusChanged(mode);
        }
    }

    @Override
    public void refresh() {
        // Re-sends the stored mode through setMode, which takes the lock.
        setMode(mode);
    }
}
