package app.diag.base.request.error;

/**
 * A request that failed, with the code of the failure.
 */
public class RequestException extends Exception {
    private final int code;

    public RequestException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
