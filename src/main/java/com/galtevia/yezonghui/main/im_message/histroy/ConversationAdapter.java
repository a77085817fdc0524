/*
 * The adapter reads rows from the conversation cursor that ConversationSqlManager supplies and
 * turns each row into a Conversation in getItem(Cursor). It marks each Conversation as selected by
 * looking up its session id in mSelected. notifyChange swaps in a freshly queried cursor, and
 * onChanged calls it on every message change. mSelected is never cleared by these reloads, so a
 * selection lasts while rows are added, removed or reordered. The selection helpers rebuild the
 * full conversation list from the adapter's rows each time they are called.
 */
package com.galtevia.yezonghui.main.im_message.histroy;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.utils.ImageLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import im.common.utils.DateUtil;
import im.storage.ConversationSqlManager;
import im.storage.FriendMessageSqlManager;
import im.storage.IMessageSqlManager;
import im.ui.CCPListAdapter;
import im.ui.chatting.model.Conversation;
import im.ui.contact.ECContacts;

/**
 * The conversation list: pinned chats first, then the newest; each row shows the partner's
 * avatar and name, the last message, its time and the unread count. Registered as a message
 * observer, it reloads whenever messages change. It also keeps which conversations are selected
 * for bulk deletion.
 */
public class ConversationAdapter extends CCPListAdapter<Conversation> implements IMessageSqlManager.OnMessageChange {

    /**
     * Holds the session ids of the chosen conversations. Keying by id, not by position, keeps a
     * choice attached to the right chat when a reload moves rows around.
     */
    private final Set<String> mSelected = new HashSet<>();

    public ConversationAdapter(Context context, OnListAdapterCallBackListener listener) {
        super(context, listener);
        // Queries at once, so the adapter has rows as soon as it is built, before any message
        // change arrives.
        notifyChange();
    }

    @Override
    protected Conversation getItem(Cursor cursor) {
        Conversation conversation = new Conversation();
        // The cursor is set first so the session id checked on the next line comes from the
        // current row.
        conversation.setCursor(cursor);
        // The flag is worked out again each time a row is built, so it always follows mSelected
        // and never a stale stored value.
        conversation.setSelected(mSelected.contains(conversation.getSessionId()));
        return conversation;
    }

    @Override
    public void notifyChange() {
        // Re-queries every conversation, not only the one that changed.
        setCursor(ConversationSqlManager.getConversationCursor());
    }

    @Override
    public void onChanged(String sessionId) {
        // The session id is ignored, so any message change reloads the whole list.
        notifyChange();
    }

    public List<Conversation> getConversationList() {
        // Builds one Conversation per row through the base adapter's getItem. The cost grows with
        // the length of the list, and both selection helpers below walk this list.
        List<Conversation> list = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            list.add(getItem(i));
        }
        return list;
    }

    public int getSelectedNum() {
        // Counts only selected ids that are still in the current rows. For example, if mSelected
        // holds a and b and the list holds a and c, the count is 1.
        int num = 0;
        for (Conversation conversation : getConversationList()) {
            if (mSelected.contains(conversation.getSessionId())) {
                num++;
            }
        }
        return num;
    }

    /** Selects every conversation (true) or none (false). */
    public void sellectAllOrSelectNull(boolean selectAll) {
        // Clearing first means false empties the selection, and true rebuilds it from only the
        // rows listed now, which drops any stale ids.
        mSelected.clear();
        if (selectAll) {
            for (Conversation conversation : getConversationList()) {
                mSelected.add(conversation.getSessionId());
            }
        }
        // Redraws the rows so that getItem picks up the new selection flags.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when no recycled view is passed in. The child views are then
        // looked up by id on every bind, because no holder is kept.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_im_conversation_item, parent, false);
        }
        Conversation conversation = getItem(position);
        ImageView avatar = convertView.findViewById(R.id.avatar_iv);
        TextView name = convertView.findViewById(R.id.nickname_tv);
        TextView lastMsg = convertView.findViewById(R.id.last_msg_tv);
        TextView time = convertView.findViewById(R.id.update_time_tv);
        TextView unread = convertView.findViewById(R.id.tipcnt_tv);
        ECContacts friend = FriendMessageSqlManager.queryFriend(conversation.getSessionId());
        String nickname = conversation.getUsername();
        // The friend's stored nickname wins. The conversation's username is used when there is no
        // friend record or its nickname is empty.
        if (friend != null && !TextUtils.isEmpty(friend.getNickname())) {
            nickname = friend.getNickname();
        }
        name.setText(nickname);
        lastMsg.setText(conversation.getContent());
        // A time of 0 or below shows an empty label instead of a formatted date.
        time.setText(conversation.getDateTime() > 0 ? DateUtil.getDateString(conversation.getDateTime()) : "");
        int count = conversation.getUnreadCount();
        // The badge is hidden at 0. For example, 42 shows 42 and 150 shows 99+.
        unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        unread.setText(count > 99 ? "99+" : String.valueOf(count));
        // The placeholder is set first, so a recycled row never keeps the previous row's picture
        // while the friend's photo loads or when there is no photo URL.
        avatar.setImageResource(R.drawable.ic_new_friends);
        if (friend != null && !TextUtils.isEmpty(friend.getPhotoUrl())) {
            ImageLoader.loadByUrl(mContext, friend.getPhotoUrl(), avatar);
        }
        // Both branches set a colour, so a recycled row never keeps the background of a pinned row
        // it showed before.
        convertView.setBackgroundColor(conversation.isTop() ? 0xFFF5F5F5 : 0xFFFFFFFF);
        return convertView;
    }
}
