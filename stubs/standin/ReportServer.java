/*
 * Stand-in for the report servers (cloud reports and ADAS reports, photos, inspection upload,
 * subscriptions, report check, scan data and chat): one loopback server (see LoopbackServer) that
 * keeps every request by path and answers from what it keeps. Reports and photos get a link
 * numbered in order, subscriptions answer for the serial numbers the host subscribed, the report
 * check accepts with 201 a report JSON that holds its inspection results and answers 400 to any
 * other body. Setting: report_service_url.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ReportServer extends LoopbackServer {
    public final Map<String, List<String>> received = new HashMap<>();
    public final Set<String> subscribed = new HashSet<>();

    public ReportServer() throws IOException {
        for (String path : new String[]{"/cloud/report", "/cloud/adas", "/image", "/remote/report", "/subscribe",
                "/report/check", "/v1/scans", "/chat", "/obfcm"}) {
            serve(path, exchange -> {
                String body = new String(body(exchange), StandardCharsets.UTF_8);
                int count = keep(path, body);
                Map<String, Object> answer = new HashMap<>();
                answer.put("count", count);
                if (path.startsWith("/cloud/")) {
                    answer.put("report_url", base() + "/report/" + path.substring(7) + "/" + count);
                } else if (path.equals("/image")) {
                    answer.put("url", base() + "/image/" + count + "/" + query(exchange).get("name"));
                } else if (path.equals("/subscribe")) {
                    String serialNo = new Gson().fromJson(body, JsonObject.class).get("serialNo").getAsString();
                    boolean known = subscribed.contains(serialNo);
                    answer.put("is_subscribe", known ? "1" : "0");
                    answer.put(known ? "url" : "subscribe_url", base() + (known ? "/history" : "/subscribe-page"));
                } else if (path.equals("/report/check")) {
                    answer(exchange, 200, hasInspectionResults(body) ? "201" : "400");
                    return;
                }
                answer(exchange, 200, new Gson().toJson(answer));
            });
        }
        start();
    }

    private static boolean hasInspectionResults(String body) {
        try {
            JsonObject report = new Gson().fromJson(body, JsonObject.class);
            return report != null && report.has("inspection_results") && report.get("inspection_results").isJsonObject();
        } catch (RuntimeException e) {
            return false;
        }
    }

    private synchronized int keep(String path, String body) {
        received.computeIfAbsent(path, p -> new ArrayList<>()).add(body);
        return received.get(path).size();
    }

    /** What was sent to a path, in order. */
    public synchronized List<String> sent(String path) {
        return new ArrayList<>(received.getOrDefault(path, new ArrayList<>()));
    }
}
