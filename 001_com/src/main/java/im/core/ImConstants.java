package im.core;

/**
 * Constants of the chat.
 */
public class ImConstants {

    public enum RoomType {
        single, group
    }
}
