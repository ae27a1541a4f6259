/*
 * Stand-in for the mail service that reports are sent through: a loopback HTTP server. POST
 * /share?to=ADDRESS&name=FILE keeps the mail (address, file name and bytes) and answers with the
 * number of mails kept for that address. Runs only on the host (start command and tests).
 */
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class MailServer {

    /** One mail that was sent. */
    public static class Mail {
        public final String to;
        public final String name;
        public final byte[] content;

        Mail(String to, String name, byte[] content) {
            this.to = to;
            this.name = name;
            this.content = content;
        }
    }

    public final List<Mail> mails = new ArrayList<>();
    private final HttpServer server;

    public MailServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/share", exchange -> {
            String to = "", name = "";
            for (String pair : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&")) {
                String[] kv = pair.split("=", 2);
                String value = kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "";
                if (kv[0].equals("to")) to = value;
                if (kv[0].equals("name")) name = value;
            }
            byte[] body = readAll(exchange.getRequestBody());
            int status = to.isEmpty() || body.length == 0 ? 400 : 200;
            int count = 0;
            synchronized (mails) {
                if (status == 200) {
                    mails.add(new Mail(to, name, body));
                }
                for (Mail mail : mails) {
                    count += mail.to.equals(to) ? 1 : 0;
                }
            }
            byte[] answer = ("{\"to\":\"" + to + "\",\"count\":" + count + "}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** The address the app's "mail_service_url" setting takes. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/share";
    }

    public void stop() {
        server.stop(0);
    }
}
