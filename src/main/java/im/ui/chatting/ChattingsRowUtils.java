package im.ui.chatting;

import android.text.TextUtils;

import com.yuntongxun.ecsdk.ECMessage;

import org.json.JSONException;
import org.json.JSONObject;

import im.ui.chatting.model.ChattingRowType;

/**
 * Kinds of chat messages and the row that draws each. Goods and order cards are text messages
 * whose user data names ROW_TYPE_GOODS or ROW_TYPE_ORDER under "txt_msgType".
 */
public class ChattingsRowUtils {

    public static final String ROW_TYPE_GOODS = "yzh_goods_bean";
    public static final String ROW_TYPE_ORDER = "yzh_order_bean";

    /** User data of a card message of this kind. */
    public static String buildUserData(String rowType) {
        JSONObject o = new JSONObject();
        try {
            o.put("txt_msgType", rowType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return o.toString();
    }

    /** The row that draws the message. */
    public static ChattingRowType getChattingRowType(ECMessage msg) {
        boolean send = msg.getDirection() == ECMessage.Direction.SEND;
        ECMessage.Type type = msg.getType();
        if (type == ECMessage.Type.FILE || type == ECMessage.Type.VIDEO) {
            return ChattingRowType.FILE_ROW_TRANSMIT;
        }
        if (type == ECMessage.Type.TXT) {
            String userData = msg.getUserData();
            if (!TextUtils.isEmpty(userData)) {
                if (userData.contains(ROW_TYPE_GOODS) || userData.contains("txt_goods_msgType")) {
                    return send ? ChattingRowType.GOODS_BEAN_ROW_TO : ChattingRowType.GOODS_BEAN_ROW_RECEIVED;
                }
                if (userData.contains(ROW_TYPE_ORDER) || userData.contains("txt_order_msgType")) {
                    return send ? ChattingRowType.ORDER_BEAN_ROW_TO : ChattingRowType.ORDER_BEAN_ROW_RECEIVED;
                }
            }
            return send ? ChattingRowType.DESCRIPTION_ROW_TRANSMIT : ChattingRowType.DESCRIPTION_ROW_RECEIVED;
        }
        return ChattingRowType.DESCRIPTION_ROW_RECEIVED;
    }
}
