/*
 * Feeds a list view with the messages of one chat. getItemViewType and getView classify each
 * message through ChattingsRowUtils.getChattingRowType, and getView passes the message to the
 * BaseChattingRow registered for that kind, which builds or reuses the view and binds its data.
 * Before the row binds, getView decides whether the time line shows by comparing the message with
 * the one above it. setMessages replaces the list and refreshes the list view, and
 * getOnClickListener hands out the listener given at construction.
 */
package im.ui.chatting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.yuntongxun.ecsdk.ECMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import im.ui.chatting.holder.BaseHolder;
import im.ui.chatting.model.BaseChattingRow;
import im.ui.chatting.model.ChattingRowType;
import im.ui.chatting.model.DescriptionRxRow;
import im.ui.chatting.model.DescriptionTxRow;
import im.ui.chatting.model.FileTxRow;
import im.ui.chatting.model.GoodsBeanRxRow;
import im.ui.chatting.model.GoodsBeanTxRow;
import im.ui.chatting.model.OrderBeanRxRow;
import im.ui.chatting.model.OrderBeanTxRow;

/**
 * The messages of one chat; each is drawn by the row of its ChattingRowType. All clickable parts
 * of the rows share one click listener, which reads their ViewHolderTag.
 */
public class ChattingListAdapter extends BaseAdapter {

    private final Context mContext;
    private final LayoutInflater mInflater;
    private final View.OnClickListener mOnClickListener;
    /**
     * Holds one row per ChattingRowType constant: the constructor registers all seven, so any kind
     * the classifier returns has a row here.
     */
    private final Map<ChattingRowType, BaseChattingRow> mRows = new HashMap<>();
    /**
     * Never null. The adapter keeps the caller's list itself rather than a copy of it.
     */
    private List<ECMessage> mMessages = new ArrayList<>();

    public ChattingListAdapter(Context context, View.OnClickListener listener) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mOnClickListener = listener;
        // Each row is given its kind's ordinal, the same number getItemViewType reports for its
        // messages.
        put(ChattingRowType.DESCRIPTION_ROW_RECEIVED, new DescriptionRxRow(ChattingRowType.DESCRIPTION_ROW_RECEIVED.ordinal()));
        put(ChattingRowType.DESCRIPTION_ROW_TRANSMIT, new DescriptionTxRow(ChattingRowType.DESCRIPTION_ROW_TRANSMIT.ordinal()));
        put(ChattingRowType.FILE_ROW_TRANSMIT, new FileTxRow(ChattingRowType.FILE_ROW_TRANSMIT.ordinal()));
        put(ChattingRowType.GOODS_BEAN_ROW_RECEIVED, new GoodsBeanRxRow(ChattingRowType.GOODS_BEAN_ROW_RECEIVED.ordinal()));
        put(ChattingRowType.GOODS_BEAN_ROW_TO, new GoodsBeanTxRow(ChattingRowType.GOODS_BEAN_ROW_TO.ordinal()));
        put(ChattingRowType.ORDER_BEAN_ROW_RECEIVED, new OrderBeanRxRow(ChattingRowType.ORDER_BEAN_ROW_RECEIVED.ordinal()));
        put(ChattingRowType.ORDER_BEAN_ROW_TO, new OrderBeanTxRow(ChattingRowType.ORDER_BEAN_ROW_TO.ordinal()));
    }

    private void put(ChattingRowType type, BaseChattingRow row) {
        mRows.put(type, row);
    }

    public void setMessages(List<ECMessage> messages) {
        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        mMessages = messages == null ? new ArrayList<ECMessage>() : messages;
        notifyDataSetChanged();
    }

    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @Override
    public int getCount() {
        return mMessages.size();
    }

    @Override
    public ECMessage getItem(int position) {
        return mMessages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // One view type per enum constant, so ordinals 0 to 6 are all valid view types.
        return ChattingRowType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        return ChattingsRowUtils.getChattingRowType(getItem(position)).ordinal();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ECMessage msg = getItem(position);
        // Uses the same classification as getItemViewType, so a recycled convertView always comes
        // from a row of the same kind.
        BaseChattingRow row = mRows.get(ChattingsRowUtils.getChattingRowType(msg));
        View view = row.buildChatView(mInflater, convertView);
        // buildChatView must leave a BaseHolder as the view's tag; otherwise the cast or the next
        // call fails.
        BaseHolder holder = (BaseHolder) view.getTag();
        // Set before buildChattingBaseData, which reads it. The first message always shows its
        // time. The gap is measured from the message just above, not from the last shown time:
        // messages at 10:00, 10:02 and 10:04 show only the first time.
        holder.setShowTime(BaseChattingRow.isShowTime(position > 0 ? getItem(position - 1) : null, msg));
        row.buildChattingBaseData(mContext, holder, msg, position);
        return view;
    }
}
