package app.core.diag.module.onlinecert.model;

import com.renvenix.diagnosemodule.bean.DeviceCertBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What the device keeps for its online certificates: the user's contact, the device certificate,
 * the signing key and the serial numbers it was issued for.
 */
public class CertInfo implements Serializable {
    private String phone;
    private String email;
    private String areaCode;
    private String cepsk;
    private DeviceCertBean deviceCertBean;
    private List<String> serialNos = new ArrayList<>();

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setCepsk(String cepsk) {
        this.cepsk = cepsk;
    }

    public DeviceCertBean getDeviceCertBean() {
        return deviceCertBean;
    }

    public void setDeviceCertBean(DeviceCertBean deviceCertBean) {
        this.deviceCertBean = deviceCertBean;
    }

    public List<String> getSerialNos() {
        return serialNos;
    }

    public boolean containSerialNo(String serialNo) {
        return serialNos.contains(serialNo);
    }
}
