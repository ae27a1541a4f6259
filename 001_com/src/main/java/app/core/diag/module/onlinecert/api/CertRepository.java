/*
 * Builds each request body as an ordered map, posts it as JSON through the shared post helper, and
 * maps the reply onto CertResponse or DeviceCertResponse with Gson. Any reply other than HTTP 200
 * surfaces as an IOException, so callers get either a parsed answer or an exception. A parsed
 * answer still needs its own isSuccess check.
 */
package app.core.diag.module.onlinecert.api;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import app.core.diag.module.onlinecert.model.CertResponse;
import app.core.diag.module.onlinecert.model.DeviceCertResponse;
import app.diagnostic.common.data.PreferenceManager;

/**
 * The certificate server's client: requests post JSON to the address in the setting
 * "cert_service_url" and read the JSON answer.
 */
public class CertRepository {
    private final Context context;

    public CertRepository(Context context) {
        this.context = context;
    }

    public CertResponse requestCert(String serialNo, String reqData, String sign, int type) throws IOException {
        // LinkedHashMap keeps insertion order, so the JSON keys go out as serialNo, reqData, sign,
        // type.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("serialNo", serialNo);
        body.put("reqData", reqData);
        body.put("sign", sign);
        body.put("type", type);
        return new Gson().fromJson(post("/cert", body), CertResponse.class);
    }

    public DeviceCertResponse requestDeviceCert(String serialNo, String cip2, String certId, String sign, String cip1,
                                                int type) throws IOException {
        // The keys are written with cip1 before cip2, not in the order of the method's parameters.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("serialNo", serialNo);
        body.put("cip1", cip1);
        body.put("cip2", cip2);
        body.put("certId", certId);
        body.put("sign", sign);
        body.put("type", type);
        return new Gson().fromJson(post("/deviceCert", body), DeviceCertResponse.class);
    }

    private String post(String path, Map<String, Object> body) throws IOException {
        // The path is appended as is, so an address set with a trailing slash gives a double
        // slash.
        String service = PreferenceManager.getInstance(context).getString("cert_service_url", "https://cert.example");
        HttpURLConnection connection = (HttpURLConnection) new URL(service + path).openConnection();
        // Requesting output makes HttpURLConnection send the body as a POST.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
        }
        // Any other status throws, 201 included, with a message such as "HTTP 500".
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + connection.getResponseCode());
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
