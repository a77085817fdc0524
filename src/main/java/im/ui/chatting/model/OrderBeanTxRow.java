/*
 * Renders a sent order message as a chat row, using the outgoing layout and passing false to
 * initBaseHolder. buildChatView creates the layout and holder once per view, and buildChattingData
 * fills the holder on each bind. Parsing happens only when the user data contains
 * ChattingsRowUtils.ROW_TYPE_ORDER; unlike the received row, "txt_order_msgType" is not accepted.
 * The body is split on a comma, a newline or StringUtils.SEPARATOR, whichever first gives two or
 * more pieces.
 */
package im.ui.chatting.model;

import android.content.Context;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.utils.StringUtils;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;

import im.ui.chatting.ChattingActivity;
import im.ui.chatting.ChattingsRowUtils;
import im.ui.chatting.holder.BaseHolder;
import im.ui.chatting.holder.OrderBeanViewHolder;
import im.ui.chatting.view.ChattingItemContainer;

public class OrderBeanTxRow extends BaseChattingRow {

    public OrderBeanTxRow(int rowType) {
        super(rowType);
    }

    @Override
    public View buildChatView(LayoutInflater inflater, View convertView) {
        // A recycled convertView keeps its holder in the tag, so the layout and holder are built
        // only once.
        if(convertView == null) {
            convertView = new ChattingItemContainer(inflater, R.layout.layout_im_chatting_item_order_bean_to);

            OrderBeanViewHolder mOrderBeanViewHolder = new OrderBeanViewHolder(mRowType);
            convertView.setTag(mOrderBeanViewHolder.initBaseHolder(convertView, false));
        }
        return convertView;
    }

    @Override
    public int getChatViewType() {
        return ChattingRowType.ORDER_BEAN_ROW_TO.ordinal();
    }

    @Override
    protected void buildChattingData(Context context, BaseHolder _holder, ECMessage iMessage, int position) {
        OrderBeanViewHolder orderbeanHolder = (OrderBeanViewHolder) _holder;
        if(iMessage == null ) {
            return ;
        }
        ViewHolderTag tag = ViewHolderTag.createTag(iMessage, 21, position);
        // The body is cast to a text body, so a message of another body type throws
        // ClassCastException.
        ECTextMessageBody textBody = (ECTextMessageBody) iMessage.getBody();
        View.OnClickListener listener = ((ChattingActivity) context)
                .mChattingFragment.getChattingAdapter().getOnClickListener();

        getMsgStateResId(position, orderbeanHolder, iMessage, listener);
        String userData = iMessage.getUserData();

        // Messages that lack the order marker keep the previous description text and listener of
        // the recycled view.
        if(!TextUtils.isEmpty(userData)){
            if(userData.contains(ChattingsRowUtils.ROW_TYPE_ORDER)){
                String  content = textBody.getMessage();
                showOrderInfo(context,orderbeanHolder,content);

                orderbeanHolder.getDescTextView().setTag(tag);
                orderbeanHolder.getDescTextView().setOnClickListener(listener);
            }
        }

    }

    /**
     * String.split treats each argument as a regular expression, so StringUtils.SEPARATOR is
     * matched as a pattern.
     */
    private void showOrderInfo(Context context, OrderBeanViewHolder holder, String str) {
        //英文逗号分隔
        String[] split = str.split(",");
        //换行分隔
        String[] split1 = str.split("\n");
        //按 StringUtils.SEPARATOR 分隔
        String[] split2 = str.split(StringUtils.SEPARATOR);

        if(split.length > 1){
            showOrderInfoContent(context,holder,split);
        }else if(split1.length > 1){
            showOrderInfoContent(context,holder,split1);
        }else if(split2.length > 1){
            showOrderInfoContent(context,holder,split2);
        }else{
            // Text that holds only commas, such as ",,", splits to an empty array; the guard then
            // shows the raw text.
            holder.getDescTextView().setText(split.length > 0 ? split[0] : str);
        }
    }

    private void showOrderInfoContent(Context context, OrderBeanViewHolder holder, String[] split) {
        StringBuilder builder = new StringBuilder();
        // split[1] is formatted into the order_des resource string; callers guarantee at least two
        // pieces.
        builder.append(split[0]).append("\n")
                .append(String.format(context.getString(R.string.order_des), split[1]));
        holder.getDescTextView().setText(builder);
    }

    /**
     * Returning false adds no context menu items for this row.
     */
    @Override
    public boolean onCreateRowContextMenu(ContextMenu menu, View view, ECMessage iMessage) {
        return false;
    }
}
