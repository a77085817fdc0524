package im.ui.chatting.model;

import com.yuntongxun.ecsdk.ECMessage;

/**
 * Tag set on a clickable view of a chat row: the message, what was tapped and the row position,
 * read by the chat list's shared click listener.
 */
public class ViewHolderTag {

    /** A file or video message. */
    public static final int TAG_FILE = 1;
    /** The failed-state icon: send again. */
    public static final int TAG_RESEND = 6;
    /** A text message. */
    public static final int TAG_TEXT = 9;
    /** A goods card. */
    public static final int TAG_GOODS = 20;
    /** An order card. */
    public static final int TAG_ORDER = 21;

    public ECMessage detail;
    public int type;
    public int position;

    public static ViewHolderTag createTag(ECMessage detail, int type, int position) {
        ViewHolderTag tag = new ViewHolderTag();
        tag.detail = detail;
        tag.type = type;
        tag.position = position;
        return tag;
    }
}
