package com.renvenix.diagnosemodule.bean;

import java.io.Serializable;

/**
 * A certificate request of the diagnose engine: the sub mode (0x01 request a certificate, 0x02
 * import one), the request data, the import's type and the certificate to import.
 */
public class BasicCertBean implements Serializable {
    private String sub_mode;
    private String req_data;
    private int bsType;
    private String cert;

    public String getSub_mode() {
        return sub_mode;
    }

    public String getReq_data() {
        return req_data;
    }

    public int getBsType() {
        return bsType;
    }

    public String getCert() {
        return cert;
    }
}
