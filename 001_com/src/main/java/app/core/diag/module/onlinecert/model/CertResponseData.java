package app.core.diag.module.onlinecert.model;

import java.io.Serializable;

/**
 * The certificate the server issued: two cipher parts and its signature.
 */
public class CertResponseData implements Serializable {
    private String cip1;
    private String cip2;
    private String sign;

    public String getCip1() {
        return cip1;
    }

    public String getCip2() {
        return cip2;
    }

    public String getSign() {
        return sign;
    }
}
