package app.core.diag.utils.file;

/**
 * Progress of an unzip: start, one step per entry, failure with its code, and the end.
 */
public interface UnzipListener {
    void start();

    void onProgress(int current, int total);

    void onFail(int code, Exception e);

    void onFinish();
}
