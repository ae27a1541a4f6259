package message.model;

import org.json.JSONObject;

/**
 * A chat message: its room, kind, text and JSON content.
 */
public class ChatMessage {
    public final ChatRoom room;
    public final int kind;
    public String text;
    public JSONObject jsonContent;

    ChatMessage(ChatRoom room, int kind) {
        this.room = room;
        this.kind = kind;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setJsonContent(JSONObject jsonContent) {
        this.jsonContent = jsonContent;
    }
}
