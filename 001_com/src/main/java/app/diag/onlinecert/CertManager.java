package app.diag.onlinecert;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.renvenix.diagnosemodule.bean.DeviceCertBean;
import com.renvenix.x431pro.activity.GDApplication;

import java.util.LinkedHashMap;
import java.util.Map;

import app.core.common.util.Digest;
import app.core.diag.module.onlinecert.model.CertInfo;
import app.diagnostic.common.data.PreferenceManager;

/**
 * The device's online certificates, kept in the settings: the certificate info
 * ("online_cert_info") and each imported certificate by serial number.
 */
public class CertManager {

    private static PreferenceManager prefs() {
        return PreferenceManager.getInstance(GDApplication.getContext());
    }

    public static CertInfo getCertInfo() {
        String json = prefs().getString("online_cert_info");
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, CertInfo.class);
    }

    public static void saveCert(String serialNo, String cert) {
        prefs().putString("online_cert_" + serialNo, cert);
    }

    public static String getUsername() {
        return prefs().getString("user_name");
    }

    /** The data of a device certificate request, as JSON. */
    public static String buildRequestData(String serialNo, String userName, CertInfo certInfo) {
        Map<String, String> data = new LinkedHashMap<>();
        data.put("serialNo", serialNo);
        data.put("userName", userName);
        data.put("phone", certInfo.getPhone());
        data.put("email", certInfo.getEmail());
        data.put("areaCode", certInfo.getAreaCode());
        return new Gson().toJson(data);
    }

    /** The device information a device certificate is bound to: 1 the model, 2 the maker. */
    public static String getSignPart(int part) {
        return part == 1 ? Build.MODEL : Build.MANUFACTURER;
    }

    /** Keeps the new device certificate, signed for this device, for the serial number. */
    public static void saveDeviceCert(String serialNo, CertInfo certInfo, DeviceCertBean cert) {
        cert.setDeviceInfoSign(Digest.hash(getSignPart(2) + getSignPart(1)));
        certInfo.setDeviceCertBean(cert);
        if (!certInfo.containSerialNo(serialNo)) {
            certInfo.getSerialNos().add(serialNo);
        }
        prefs().putString("online_cert_info", new Gson().toJson(certInfo));
    }
}
