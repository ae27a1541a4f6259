/*
 * Stand-in for the mail service that reports are sent through: a loopback server (see
 * LoopbackServer). POST /share?to=ADDRESS&name=FILE keeps the mail (address, file name and bytes)
 * and answers with the number of mails kept for that address. Setting: mail_service_url.
 */
package standin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MailServer extends LoopbackServer {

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

    public MailServer() throws IOException {
        serve("/share", exchange -> {
            Map<String, String> params = query(exchange);
            String to = params.getOrDefault("to", "");
            byte[] content = body(exchange);
            int count = 0;
            synchronized (mails) {
                if (!to.isEmpty() && content.length > 0) {
                    mails.add(new Mail(to, params.getOrDefault("name", ""), content));
                }
                for (Mail mail : mails) {
                    count += mail.to.equals(to) ? 1 : 0;
                }
            }
            answer(exchange, count == 0 ? 400 : 200, "{\"to\":\"" + to + "\",\"count\":" + count + "}");
        });
        start();
    }

    /** The address the app's "mail_service_url" setting takes. */
    public String url() {
        return base() + "/share";
    }
}
