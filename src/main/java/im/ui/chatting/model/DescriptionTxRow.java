/*
 * Renders a sent text message as a chat row on the outgoing side. buildChatView reuses convertView
 * only when its holder was built for the same row type, and otherwise inflates a new container and
 * holder. buildChattingData reads a styling type and data array from the JSON user data and passes
 * them with the body text to showMessage. It then sets the click tag and listener, applies
 * auto-linking, and hands the same listener to the base-class state step. The context must be a
 * ChattingActivity.
 */
package im.ui.chatting.model;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;

import com.galtevia.yezonghui.R;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;

import im.common.utils.DensityUtil;
import im.ui.chatting.ChattingActivity;
import im.ui.chatting.holder.BaseHolder;
import im.ui.chatting.holder.DescriptionViewHolder;
import im.ui.chatting.view.ChattingItemContainer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DescriptionTxRow extends BaseChattingRow {

    public DescriptionTxRow(int type) {
        super(type);
    }

    @Override
    public View buildChatView(LayoutInflater inflater, View convertView) {
        // 构建一个容器
        if (convertView == null || ((BaseHolder) convertView.getTag()).getType() != mRowType) {
            // Reached when there is no view, or when the recycled view's holder has another row
            // type, so a holder is never filled as the wrong kind of row.
            ChattingItemContainer container = new ChattingItemContainer(inflater, R.layout.layout_im_chatting_item_to);
            DescriptionViewHolder holder = new DescriptionViewHolder(mRowType);
            holder.initBaseHolder(container,false);
            container.setTag(holder);
            convertView = container;
        }
        return convertView;
    }

    @Override
    public void buildChattingData(Context context, BaseHolder _holder, ECMessage detail, int position) {
        DescriptionViewHolder holder = (DescriptionViewHolder) _holder;
        if (detail != null) {
            // Empty type and null array remain when user data is missing or is not valid JSON.
            String chattingMessageType = "";
            JSONArray jsonArray = null;

            // Unlike the received row, there is no message type check, and the body is cast to
            // ECTextMessageBody below, so only text messages fit this row.
            if (!TextUtils.isEmpty(detail.getUserData())) {
                try {
                    JSONObject jsonObject = new JSONObject(detail.getUserData());
                    // A missing txt_msgType throws before msg_data is read, leaving both defaults
                    // in place.
                    chattingMessageType = jsonObject.getString("txt_msgType");
                    jsonArray = jsonObject.getJSONArray("msg_data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }



            if (TextUtils.equals(chattingMessageType, "facetype")) {
                holder.getDescTextView().setBackgroundResource(0);
            } else {
                holder.getDescTextView().setBackgroundResource(R.drawable.chat_qipao_blue);
                // The 15dp inset sits on the right here, mirroring the received row's left inset;
                // the other sides are 3 raw pixels.
                holder.getDescTextView().setPadding(3, 3, DensityUtil.dip2px(15), 3);
            }


            String msg = ((ECTextMessageBody) detail.getBody()).getMessage();
            holder.getDescTextView().showMessage("" + detail.getId(), msg, chattingMessageType, jsonArray);
            // LinkMovementMethod makes link spans in the shown text respond to touches.
            holder.getDescTextView().setMovementMethod(LinkMovementMethod.getInstance());
            View.OnClickListener clickListener = ((ChattingActivity) context)
                    .mChattingFragment.getChattingAdapter().getOnClickListener();
            ViewHolderTag tag = ViewHolderTag.createTag(detail, 9, position);
            holder.getDescTextView().setTag(tag);
            holder.getDescTextView().setOnClickListener(clickListener);

            setAutoLinkForTextView(holder.getDescTextView());


            // The base-class state step receives the same listener that the text view uses.
            getMsgStateResId(position, holder, detail, clickListener);

        }

    }

    @Override
    public int getChatViewType() {
        // The enum ordinal serves as the row's integer view type.
        return ChattingRowType.DESCRIPTION_ROW_TRANSMIT.ordinal();
    }

    @Override
    public boolean onCreateRowContextMenu(ContextMenu menu, View target,
                                          ECMessage detail) {
        return false;
    }

}
