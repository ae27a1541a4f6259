/*
 * Stand-in for the online certificate server: a loopback server (see LoopbackServer). It keeps
 * every request it is sent. POST /cert answers a certificate made from the request (cip1 and cip2
 * carry the serial number and the request data, sign is their SHA-256), or the 403-010 refusal
 * for a serial number the host has bound to another device. POST /deviceCert issues a device
 * certificate, numbered in order, with this server's public key and a validity of one year.
 * Setting: cert_service_url.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.core.common.util.Digest;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CertServer extends LoopbackServer {
    public final List<Map<String, Object>> requests = new ArrayList<>();
    public final Set<String> boundElsewhere = new HashSet<>();
    public final KeyPair keys;

    public CertServer() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keys = generator.generateKeyPair();
        serve("/cert", exchange -> {
            Map<String, Object> request = keep(body(exchange));
            String serialNo = String.valueOf(request.get("serialNo"));
            Map<String, Object> answer = new HashMap<>();
            if (boundElsewhere.contains(serialNo)) {
                answer.put("code", 403);
                answer.put("msg", "bound to another device");
                answer.put("subCode", "403-010");
            } else {
                String reqData = String.valueOf(request.get("reqData"));
                Map<String, String> data = new HashMap<>();
                data.put("cip1", Base64.getEncoder().encodeToString(serialNo.getBytes(StandardCharsets.UTF_8)));
                data.put("cip2", Base64.getEncoder().encodeToString(reqData.getBytes(StandardCharsets.UTF_8)));
                data.put("sign", Digest.hash(serialNo + reqData));
                answer.put("code", 0);
                answer.put("msg", "ok");
                answer.put("data", data);
            }
            answer(exchange, 200, new Gson().toJson(answer));
        });
        serve("/deviceCert", exchange -> {
            keep(body(exchange));
            Map<String, Object> cert = new HashMap<>();
            cert.put("certId", "DC-" + requests.size());
            cert.put("cespk", Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
            cert.put("expireTime", System.currentTimeMillis() + 365L * 24 * 3600 * 1000);
            Map<String, Object> answer = new HashMap<>();
            answer.put("code", 0);
            answer.put("data", cert);
            answer(exchange, 200, new Gson().toJson(answer));
        });
        start();
    }

    private synchronized Map<String, Object> keep(byte[] body) {
        Map<String, Object> request = new Gson().fromJson(new String(body, StandardCharsets.UTF_8),
                new TypeToken<Map<String, Object>>() { }.getType());
        requests.add(request);
        return request;
    }
}
