package com.renvenix.diagnosemodule.bean;

import java.io.Serializable;

/**
 * The device certificate: its id, the server's public key (cespk), the signature of the device
 * information it was issued for, and when it expires.
 */
public class DeviceCertBean implements Serializable {
    private String certId;
    private String cespk;
    private String deviceInfoSign;
    private long expireTime;

    public String getCertId() {
        return certId;
    }

    public String getCespk() {
        return cespk;
    }

    public String getDeviceInfoSign() {
        return deviceInfoSign;
    }

    public void setDeviceInfoSign(String deviceInfoSign) {
        this.deviceInfoSign = deviceInfoSign;
    }

    public boolean isExpired() {
        return expireTime < System.currentTimeMillis();
    }
}
