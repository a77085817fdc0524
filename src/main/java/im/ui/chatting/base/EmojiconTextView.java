package im.ui.chatting.base;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import org.json.JSONArray;

/**
 * Text view of chat texts and names. showMessage shows a message's text; a "facetype" message
 * (a sticker) shows the sticker names its data lists, or else its text.
 */
public class EmojiconTextView extends AppCompatTextView {

    public EmojiconTextView(Context context) {
        super(context);
    }

    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showMessage(String msgId, String msg, String msgType, JSONArray data) {
        if (TextUtils.equals(msgType, "facetype") && data != null && data.length() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < data.length(); i++) {
                String name = data.optJSONObject(i) == null ? data.optString(i) : data.optJSONObject(i).optString("name");
                if (!TextUtils.isEmpty(name)) {
                    sb.append('[').append(name).append(']');
                }
            }
            if (sb.length() > 0) {
                setText(sb);
                return;
            }
        }
        setText(msg == null ? "" : msg);
    }
}
