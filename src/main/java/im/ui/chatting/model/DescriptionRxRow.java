/*
 * Renders a received text or call message as one chat row. buildChatView inflates the
 * incoming-side container when there is no view to reuse and stores a DescriptionViewHolder in its
 * tag. buildChattingData then fills that holder for each message. For text, the JSON user data
 * supplies a styling type and a data array, which go to the text view's showMessage with the body
 * text. For calls, the call text is set directly. The context must be a ChattingActivity, because
 * the shared click listener is read from its chatting adapter.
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
import com.yuntongxun.ecsdk.im.ECCallMessageBody;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;

import im.common.utils.DensityUtil;
import im.ui.chatting.ChattingActivity;
import im.ui.chatting.holder.BaseHolder;
import im.ui.chatting.holder.DescriptionViewHolder;
import im.ui.chatting.view.ChattingItemContainer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DescriptionRxRow extends BaseChattingRow {

    public DescriptionRxRow(int type) {
        super(type);
    }

    @Override
    public View buildChatView(LayoutInflater inflater, View convertView) {
        // 构建一个容器
        if (convertView == null) {
            ChattingItemContainer container = new ChattingItemContainer(inflater, R.layout.layout_im_chatting_item_from);
            DescriptionViewHolder holder = new DescriptionViewHolder(mRowType);
            // The true flag marks the holder as the received side; the sent row passes false.
            holder.initBaseHolder(container, true);
            container.setTag(holder);
            convertView = container;
        }
        return convertView;
    }

    @Override
    public void buildChattingData(Context context, BaseHolder _holder, ECMessage detail, int position) {
        DescriptionViewHolder holder = (DescriptionViewHolder) _holder;
        if (detail != null) {
            // These defaults stay when user data is empty or fails to parse. An empty type falls
            // to the white-bubble branch below.
            String chattingMessageType = "";
            JSONArray jsonArray = null;
            if (detail.getType() == ECMessage.Type.TXT) {
                if (!TextUtils.isEmpty(detail.getUserData())) {
                    try {
                        JSONObject jsonObject = new JSONObject(detail.getUserData());
                        // getString throws when txt_msgType is absent, so msg_data is then never
                        // read and the array stays null. If txt_msgType is present but msg_data is
                        // missing, the type is kept and the array stays null.
                        chattingMessageType = jsonObject.getString("txt_msgType");
                        jsonArray = jsonObject.getJSONArray("msg_data");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


                // Any type other than facetype, including the empty default, gets the white bubble
                // instead of no background.
                if (TextUtils.equals(chattingMessageType, "facetype")) {
                    holder.getDescTextView().setBackgroundResource(0);
                } else {
                    holder.getDescTextView().setBackgroundResource(R.drawable.chat_qipao_white);
                    // Only the 15dp left inset is converted from dp; the other three sides are 3
                    // raw pixels.
                    holder.getDescTextView().setPadding(DensityUtil.dip2px(15), 3, 3, 3);
                }

                // This cast holds only because this branch runs for TXT messages.
                String msg = ((ECTextMessageBody) detail.getBody()).getMessage();
              holder.getDescTextView().setMovementMethod(LinkMovementMethod.getInstance());
               // The message id is turned into a string by concatenating it with an empty string.
               holder.getDescTextView().showMessage(""+detail.getId(),msg,chattingMessageType,jsonArray);
                View.OnClickListener clickListener = ((ChattingActivity) context)
                        .mChattingFragment.getChattingAdapter().getOnClickListener();
                // The tag carries the message and its position so the shared listener can read
                // back which row was clicked.
                ViewHolderTag tag = ViewHolderTag.createTag(detail, 9, position);
                holder.getDescTextView().setTag(tag);
                holder.getDescTextView().setOnClickListener(clickListener);

            } else if (detail.getType() == ECMessage.Type.CALL) {
                // Call rows show only the call text; unlike text rows, no tag or click listener is
                // set.
                ECCallMessageBody callBody = (ECCallMessageBody) detail.getBody();
                holder.getDescTextView().setMovementMethod(LinkMovementMethod.getInstance());
                holder.getDescTextView().setText(callBody.getCallText());
            }
        }
    }

    @Override
    public int getChatViewType() {
        // The enum ordinal serves as the row's integer view type.
        return ChattingRowType.DESCRIPTION_ROW_RECEIVED.ordinal();
    }

    @Override
    public boolean onCreateRowContextMenu(ContextMenu menu, View target,
                                          ECMessage detail) {
        // Adds nothing to the menu and reports false.
        return false;
    }
}
