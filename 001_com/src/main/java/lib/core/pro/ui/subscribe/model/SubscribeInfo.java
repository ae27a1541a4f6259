package lib.core.pro.ui.subscribe.model;

import java.io.Serializable;

/**
 * A device's fault code subscription: "1" subscribed, with the history page, or "0", with the page
 * to subscribe on.
 */
public class SubscribeInfo implements Serializable {
    private String is_subscribe;
    private String url;
    private String subscribe_url;

    public String getIs_subscribe() {
        return is_subscribe;
    }

    public String getUrl() {
        return url;
    }

    public String getSubscribe_url() {
        return subscribe_url;
    }
}
