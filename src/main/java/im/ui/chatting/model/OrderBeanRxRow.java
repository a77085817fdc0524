/*
 * Renders a received order message as a chat row. buildChatView creates the incoming item layout
 * once and stores an OrderBeanViewHolder in its tag, and buildChattingData fills that holder on
 * each bind. The text is parsed only when the user data carries an order marker. The body is split
 * on commas, newlines or StringUtils.SEPARATOR, tried in that order, and the first two pieces
 * become a title line and a description line.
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

public class OrderBeanRxRow extends BaseChattingRow{

    public OrderBeanRxRow(int rowType) {
        super(rowType);
    }

    @Override
    public View buildChatView(LayoutInflater inflater, View convertView) {
        // Only a new view gets a holder; a recycled convertView already carries one in its tag.
        if(convertView == null) {
            convertView = new ChattingItemContainer(inflater, R.layout.layout_im_chatting_item_order_bean_from);

            OrderBeanViewHolder mOrderBeanViewHolder = new OrderBeanViewHolder(mRowType);
            convertView.setTag(mOrderBeanViewHolder.initBaseHolder(convertView, true));
        }
        return convertView;
    }

    @Override
    public int getChatViewType() {
        return ChattingRowType.ORDER_BEAN_ROW_RECEIVED.ordinal();
    }

    @Override
    protected void buildChattingData(Context context, BaseHolder _holder, ECMessage iMessage, int position) {
        OrderBeanViewHolder orderbeanHolder = (OrderBeanViewHolder) _holder;
        // No fields are reset first, so a null message leaves the recycled view's earlier content
        // in place.
        if(iMessage == null ) {
            return ;
        }
        ViewHolderTag tag = ViewHolderTag.createTag(iMessage, 21, position);
        // The cast assumes any message routed here has a text body; any other body type throws
        // ClassCastException.
        ECTextMessageBody textBody = (ECTextMessageBody) iMessage.getBody();
        // The context must be a ChattingActivity, so every row shares the adapter's single click
        // listener.
        View.OnClickListener listener = ((ChattingActivity) context)
                .mChattingFragment.getChattingAdapter().getOnClickListener();

        getMsgStateResId(position, orderbeanHolder, iMessage, listener);
        String userData = iMessage.getUserData();

        // Without a marker, only the send state is set, and the description keeps whatever the
        // recycled view showed.
        if(!TextUtils.isEmpty(userData)){
            if(userData.contains(ChattingsRowUtils.ROW_TYPE_ORDER) ||
                    userData.contains("txt_order_msgType")){//可以取出用户数据中的字段来判断是否是自定义消息"txt_order_msgType"

                String  content = textBody.getMessage();//获取到消息的内容
                showOrderInfo(context,orderbeanHolder,content);

                orderbeanHolder.getDescTextView().setTag(tag);
                orderbeanHolder.getDescTextView().setOnClickListener(listener);//点击事件监听
            }
        }
    }

    private void showOrderInfo(Context context, OrderBeanViewHolder holder, String str) {
        //英文逗号分隔
        String[] split = str.split(",");
        //换行分隔
        String[] split1 = str.split("\n");
        //按 StringUtils.SEPARATOR 分隔
        String[] split2 = str.split(StringUtils.SEPARATOR);

        // "Tea,12" gives ["Tea","12"], shown as "Tea" above order_des filled with "12". "Tea,"
        // gives a single piece because String.split drops trailing empty strings, so it falls
        // through to the next check.
        if(split.length > 1){
            showOrderInfoContent(context,holder,split);
        }else if(split1.length > 1){
            showOrderInfoContent(context,holder,split1);
        }else if(split2.length > 1){
            showOrderInfoContent(context,holder,split2);
        }else{
            // With no separator found, split[0] is the whole message; a comma-only message
            // leaves split empty, so the raw text is shown instead.
            holder.getDescTextView().setText(split.length > 0 ? split[0] : str);
        }
    }

    private void showOrderInfoContent(Context context, OrderBeanViewHolder holder, String[] split) {
        StringBuilder builder = new StringBuilder();
        // Callers pass only arrays of length two or more, so split[1] exists; pieces past the
        // second are ignored.
        builder.append(split[0]).append("\n")
                .append(String.format(context.getString(R.string.order_des), split[1]));
        holder.getDescTextView().setText(builder);
    }


    @Override
    public boolean onCreateRowContextMenu(ContextMenu menu, View view, ECMessage iMessage) {
        return false;
    }
}
