package im.ui.chatting.model;

import android.content.Context;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.ContextMenu;
import android.view.View;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.yuntongxun.ecsdk.ECMessage;

import im.common.CCPAppManager;
import im.common.utils.DateUtil;
import im.storage.FriendMessageSqlManager;
import im.ui.chatting.holder.BaseHolder;
import im.ui.contact.ECContacts;

/**
 * Common part of every chat row: the time line, the sender's avatar and name, and the sending
 * state of sent messages. The row's own content is bound by buildChattingData.
 */
public abstract class BaseChattingRow implements IChattingRow {

    /** Messages closer than this to the previous one show no time line. */
    private static final long TIME_GAP = 3 * 60 * 1000;

    protected int mRowType;

    public BaseChattingRow(int type) {
        mRowType = type;
    }

    protected abstract void buildChattingData(Context context, BaseHolder holder, ECMessage detail, int position);

    public abstract boolean onCreateRowContextMenu(ContextMenu menu, View target, ECMessage detail);

    @Override
    public void buildChattingBaseData(Context context, BaseHolder holder, ECMessage msg, int position) {
        if (holder.getChattingTime() != null) {
            holder.getChattingTime().setText(DateUtil.getDateString(msg.getMsgTime()));
            holder.getChattingTime().setVisibility(holder.isShowTime() ? View.VISIBLE : View.GONE);
        }
        if (holder.getChattingAvatar() != null) {
            String sender = msg.getDirection() == ECMessage.Direction.SEND ? CCPAppManager.getUserId() : msg.getForm();
            ECContacts contact = sender == null ? null : FriendMessageSqlManager.queryFriend(sender);
            String photo = contact == null ? null : contact.getPhotoUrl();
            if (!TextUtils.isEmpty(photo)) {
                ImageLoader.loadByUrl(context, photo, holder.getChattingAvatar());
            } else {
                holder.getChattingAvatar().setImageResource(R.drawable.ic_new_friends);
            }
        }
        if (holder.getChattingUser() != null) {
            holder.getChattingUser().setText(TextUtils.isEmpty(msg.getNickName()) ? msg.getForm() : msg.getNickName());
        }
        buildChattingData(context, holder, msg, position);
    }

    /** True when the message is more than TIME_GAP after the previous one. */
    public static boolean isShowTime(ECMessage previous, ECMessage msg) {
        return previous == null || msg.getMsgTime() - previous.getMsgTime() > TIME_GAP;
    }

    /**
     * Shows the sending state of a sent message: a spinner while sending, the failed icon
     * (tapping it sends again) after a failure, nothing once sent.
     */
    protected void getMsgStateResId(int position, BaseHolder holder, ECMessage msg, View.OnClickListener listener) {
        if (msg.getDirection() != ECMessage.Direction.SEND) {
            return;
        }
        ECMessage.MessageStatus status = msg.getMsgStatus();
        if (holder.getUploadState() != null) {
            boolean failed = status == ECMessage.MessageStatus.FAILED;
            holder.getUploadState().setVisibility(failed ? View.VISIBLE : View.GONE);
            holder.getUploadState().setTag(failed ? ViewHolderTag.createTag(msg, ViewHolderTag.TAG_RESEND, position) : null);
            holder.getUploadState().setOnClickListener(failed ? listener : null);
        }
        if (holder.getProgressBar() != null) {
            holder.getProgressBar().setVisibility(status == ECMessage.MessageStatus.SENDING ? View.VISIBLE : View.GONE);
        }
    }

    /** Makes addresses and phone numbers in the text tappable. */
    protected void setAutoLinkForTextView(TextView textView) {
        Linkify.addLinks(textView, Linkify.WEB_URLS | Linkify.PHONE_NUMBERS);
    }
}
