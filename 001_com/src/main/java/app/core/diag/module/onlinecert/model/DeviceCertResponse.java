package app.core.diag.module.onlinecert.model;

import com.renvenix.diagnosemodule.bean.DeviceCertBean;

import java.io.Serializable;

/**
 * The certificate server's answer to a device certificate request: code 0 with the new device
 * certificate.
 */
public class DeviceCertResponse implements Serializable {
    private int code;
    private DeviceCertBean data;

    public boolean isSuccess() {
        return code == 0;
    }

    public DeviceCertBean getData() {
        return data;
    }
}
