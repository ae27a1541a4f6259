/*
 * Runs OnlineCertificateLogic under Robolectric against a local CertServer whose address is put
 * into the app's preferences before each test. The engine singleton keeps the last reply it was
 * given, and waitForReply polls that until a flag appears while running the main looper. The tests
 * cover a certificate request, refusals and failures that still answer the engine, an import that
 * stores only type 1, and the renewal of an expired device certificate, which happens only when
 * the stored device signature matches this device.
 */
package app.diag.onlinecert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Build;
import android.os.Looper;
import android.util.Base64;

import com.google.gson.Gson;
import com.renvenix.diagnosemodule.bean.BasicCertBean;
import com.renvenix.diagnosemodule.bean.GraphDSUtl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Map;

import javax.crypto.Cipher;

import app.core.common.util.Digest;
import app.core.diag.module.onlinecert.model.CertInfo;
import standin.CertServer;

@RunWith(RobolectricTestRunner.class)
public class OnlineCertificateLogicTest {

    private Activity activity;
    private CertServer server;
    /**
     * Shared singleton whose last flag, code and JSON show the most recent reply made to the
     * engine.
     */
    private final GraphDSUtl engine = GraphDSUtl.getInstance();

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        server = new CertServer();
        prefs("cert_service_url", server.base());
        // Cleared so that waitForReply waits for the reply of the current test, not one left over.
        engine.lastFlag = null;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void prefs(String key, String value) {
        activity.getSharedPreferences("app_settings", 0).edit().putString(key, value).commit();
    }

    private static BasicCertBean bean(String json) {
        return new Gson().fromJson(json, BasicCertBean.class);
    }

    /**
     * Polls at most 200 times every 20 ms, about four seconds, running the main looper each time
     * so posted callbacks can deliver the reply.
     */
    private void waitForReply() throws InterruptedException {
        for (int i = 0; i < 200 && engine.lastFlag == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void certificateRequestAsksTheServerAndRepliesToTheEngine() throws Exception {
        OnlineCertificateLogic logic = OnlineCertificateLogic.newInstance();
        // Online certificates are reported as off here, yet the request below still goes to the
        // server.
        assertFalse(OnlineCertificateLogic.isEnabled());
        logic.dispatchCertRequest(activity, "S1", bean("{\"sub_mode\":\"0x01\",\"req_data\":\"REQ\"}"));
        waitForReply();
        assertEquals("0x01", engine.lastFlag);
        assertEquals(0, engine.lastCode);
        // cip1 and cip2 are the serial and request data in unwrapped base64, and the signature is
        // the hash of the two joined, here of "S1REQ".
        assertEquals(Base64.encodeToString("S1".getBytes(), Base64.NO_WRAP), engine.lastJson.getString("cip1"));
        assertEquals(Base64.encodeToString("REQ".getBytes(), Base64.NO_WRAP), engine.lastJson.getString("cip2"));
        assertEquals(Digest.hash("S1REQ"), engine.lastJson.getString("sign"));
        assertEquals("REQ", server.requests.get(0).get("reqData"));
    }

    @Test
    public void refusalsAndFailuresStillReplyToTheEngine() throws Exception {
        // The server refuses S9 as bound elsewhere: the engine gets code 403 with empty fields and
        // a dialog is shown.
        server.boundElsewhere.add("S9");
        OnlineCertificateLogic.newInstance().dispatchCertRequest(activity, "S9", bean("{\"sub_mode\":\"0x01\",\"req_data\":\"R\"}"));
        waitForReply();
        assertEquals(403, engine.lastCode);
        assertEquals("", engine.lastJson.getString("cip1"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        engine.lastFlag = null;
        // With the server down, the reply carries this failure code and an empty signature.
        server.stop();
        OnlineCertificateLogic.newInstance().dispatchCertRequest(activity, "S1", bean("{\"sub_mode\":\"0x01\",\"req_data\":\"R\"}"));
        waitForReply();
        assertEquals(2401311, engine.lastCode);
        assertEquals("", engine.lastJson.getString("sign"));
    }

    @Test
    public void importStoresOnlyTypeOneAndAlwaysRepliesSuccess() {
        OnlineCertificateLogic logic = OnlineCertificateLogic.newInstance();
        // An import is answered at once with success and no JSON, so no wait is needed; a type 1
        // certificate is stored under online_cert_ plus the serial.
        logic.dispatchCertRequest(activity, "S1", bean("{\"sub_mode\":\"0x02\",\"bsType\":1,\"cert\":\"CERT-A\"}"));
        assertEquals("0x02", engine.lastFlag);
        assertEquals(0, engine.lastCode);
        assertNull(engine.lastJson);
        assertEquals("CERT-A", activity.getSharedPreferences("app_settings", 0).getString("online_cert_S1", ""));
        // A type 2 certificate is not stored, yet the engine is still told success.
        logic.dispatchCertRequest(activity, "S2", bean("{\"sub_mode\":\"0x02\",\"bsType\":2,\"cert\":\"CERT-B\"}"));
        assertEquals(0, engine.lastCode);
        assertEquals("", activity.getSharedPreferences("app_settings", 0).getString("online_cert_S2", ""));
    }

    @Test
    public void anExpiredDeviceCertificateIsRenewedOnlyWhenTheDeviceMatches() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair device = generator.generateKeyPair();
        // The device's private key is stored in base64, while the server's public key and a hash
        // of this device's manufacturer and model go into the info, so the device check passes.
        prefs("online_device_certificate_cepsk", Base64.encodeToString(device.getPrivate().getEncoded(), Base64.NO_WRAP));
        String serverKey = Base64.encodeToString(server.keys.getPublic().getEncoded(), Base64.NO_WRAP);
        String sign = Digest.hash(Build.MANUFACTURER + Build.MODEL);
        CertInfo info = new Gson().fromJson("{\"phone\":\"123\",\"serialNos\":[\"S1\"],\"deviceCertBean\":{\"certId\":\"DC-0\","
                + "\"cespk\":\"" + serverKey + "\",\"deviceInfoSign\":\"" + sign + "\",\"expireTime\":1}}", CertInfo.class);

        OnlineCertificateLogic.newInstance().registerDeviceCert("S1", info);
        // Polls for up to about four seconds until the renewed info has been stored.
        for (int i = 0; i < 200 && CertManager.getCertInfo() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Map<String, Object> request = server.requests.get(0);
        assertEquals("DC-0", request.get("certId"));
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, server.keys.getPrivate());
        // The server's private key must open cip1, and the plain content must be 24 bytes long.
        assertEquals(24, rsa.doFinal(Base64.decode((String) request.get("cip1"), Base64.DEFAULT)).length);
        CertInfo renewed = CertManager.getCertInfo();
        assertEquals("DC-1", renewed.getDeviceCertBean().getCertId());
        assertFalse(renewed.getDeviceCertBean().isExpired());

        server.requests.clear();
        // With a signature that is not this device's, no renewal request may reach the server
        // within the 200 ms wait.
        info.getDeviceCertBean().setDeviceInfoSign("other device");
        OnlineCertificateLogic.newInstance().registerDeviceCert("S2", info);
        Thread.sleep(200);
        assertTrue(server.requests.isEmpty());
    }
}
