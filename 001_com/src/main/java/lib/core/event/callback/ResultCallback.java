package lib.core.event.callback;

/**
 * The outcome of a task: a result code (0 success) and its data.
 */
public interface ResultCallback {
    void onResult(int resultCode, Object obj);
}
