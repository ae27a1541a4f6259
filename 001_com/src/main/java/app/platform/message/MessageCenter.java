package app.platform.message;

import android.content.Context;

import app.diagnostic.common.data.PreferenceManager;

/**
 * The user's message box; the unread count is kept in the settings.
 */
public class MessageCenter {
    private final Context context;

    private MessageCenter(Context context) {
        this.context = context.getApplicationContext();
    }

    public static MessageCenter getInstance(Context context) {
        return new MessageCenter(context);
    }

    public int getUnreadCount() {
        return PreferenceManager.getInstance(context).getInt("unread_message_count", 0);
    }
}
