package common.core.app.control;

/**
 * The current status mode (the code of the page that shows), told to named listeners.
 */
public interface StatusManager {

    interface StatusListener {
        void onStatusChanged(int mode);
    }

    void register(StatusListener listener, String name);

    void unregister(String name);

    void setMode(int mode);

    void refresh();
}
