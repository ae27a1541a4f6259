package app.core.diag.module.onlinecert.model;

import java.io.Serializable;

/**
 * The certificate server's answer: code 0 with the certificate, or a failure with its sub code
 * and message.
 */
public class CertResponse implements Serializable {
    private int code;
    private String msg;
    private String subCode;
    private CertResponseData data;

    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getSubCode() {
        return subCode;
    }

    public CertResponseData getData() {
        return data;
    }

    /** The message the user sees: the server's message with its sub code. */
    public String getShowMessage() {
        return msg + (subCode == null ? "" : " (" + subCode + ")");
    }
}
