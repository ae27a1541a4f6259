/*
 * Stand-in for the app message push service (SOAP): a loopback server (see LoopbackServer) at
 * /services/sysAppMessagePushService. It keeps the messages published to it, each for one serial
 * number and language, and answers queryAppMessagePushs (all of them for the serial numbers and
 * language asked, newest first) and getTheNewsAppMsgPush (the newest). Setting:
 * sysAppMessagePushService.
 */
package standin;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MessagePushServer extends LoopbackServer {
    private final List<Map<String, String>> messages = new ArrayList<>();

    public MessagePushServer() throws IOException {
        serve("/services/sysAppMessagePushService", exchange -> {
            String xml = new String(body(exchange), StandardCharsets.UTF_8);
            Matcher call = Pattern.compile("<ns:(\\w+) ").matcher(xml);
            String method = call.find() ? call.group(1) : "";
            List<String> serials = Arrays.asList(element(xml, "serialNos").split(","));
            String language = element(xml, "lanId");
            List<Map<String, String>> found = new ArrayList<>();
            synchronized (messages) {
                for (int i = messages.size() - 1; i >= 0; i--) {
                    Map<String, String> message = messages.get(i);
                    if (serials.contains(message.get("serialNo")) && message.get("lanId").equals(language)) {
                        found.add(message);
                    }
                }
            }
            Map<String, Object> result = new HashMap<>();
            if (method.equals("queryAppMessagePushs")) {
                result.put("sysAppMessageDtoList", found);
            } else if (method.equals("getTheNewsAppMsgPush")) {
                result.put("sysAppMessage", found.isEmpty() ? null : found.get(0));
            } else {
                answer(exchange, 500, "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                        + "<soap:Body><soap:Fault/></soap:Body></soap:Envelope>");
                return;
            }
            String json = new Gson().toJson(result).replace("&", "&amp;").replace("<", "&lt;");
            answer(exchange, 200, "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                    + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                    + "<ns:" + method + "Response xmlns:ns=\"http://www.x431.com/\"><return>" + json
                    + "</return></ns:" + method + "Response></soap:Body></soap:Envelope>");
        });
        start();
    }

    private static String element(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">").matcher(xml);
        return m.find() ? m.group(1) : "";
    }

    /** Publishes a message to one device in one language. */
    public void publish(String serialNo, String lanId, String title, String content) {
        Map<String, String> message = new HashMap<>();
        message.put("serialNo", serialNo);
        message.put("lanId", lanId);
        message.put("title", title);
        message.put("content", content);
        message.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date()));
        synchronized (messages) {
            messages.add(message);
        }
    }

    /** The address the app's "sysAppMessagePushService" setting takes. */
    public String url() {
        return base() + "/services/sysAppMessagePushService";
    }
}
