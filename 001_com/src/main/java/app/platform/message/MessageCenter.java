/*
 * Each getInstance call wraps the application context in a new MessageCenter, but the listener
 * list is static, so every instance shares it. The unread count is read from the preference
 * "unread_message_count" and defaults to 0.
 */
package app.platform.message;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.diagnostic.common.data.PreferenceManager;
import common.core.message.listener.MessageListener;

/**
 * The user's message box: the unread count, kept in the settings, and the listeners of its
 * protocol messages.
 */
public class MessageCenter {
    private static final List<MessageListener> listeners = new ArrayList<>();
    private final Context context;

    private MessageCenter(Context context) {
        // Keeping the application context rather than the caller's means this object never holds
        // an activity alive.
        this.context = context.getApplicationContext();
    }

    public static MessageCenter getInstance(Context context) {
        return new MessageCenter(context);
    }

    public int getUnreadCount() {
        return PreferenceManager.getInstance(context).getInt("unread_message_count", 0);
    }

    public void register(MessageListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void unregister(MessageListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }
}
