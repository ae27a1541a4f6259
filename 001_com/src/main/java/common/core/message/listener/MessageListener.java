package common.core.message.listener;

/**
 * Receives the message center's protocol messages.
 */
public interface MessageListener {
    void onMessage(int protocol, int... args);
}
