/*
 * A chat target with fixed id, name and type. Its messages are made through createMessage, since
 * ChatMessage's constructor is package-private.
 */
package message.model;

import im.core.ImConstants;

/**
 * A chat with one user or a group.
 */
public class ChatRoom {
    public final String id;
    public final String name;
    public final ImConstants.RoomType type;

    public ChatRoom(String id, String name, ImConstants.RoomType type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    /**
     * Each call makes a new message tied to this room, with the kind given.
     */
    public ChatMessage createMessage(int kind) {
        return new ChatMessage(this, kind);
    }
}
