/*
 * Feeds a contacts ListView. Two fixed rows, "new friends" and "group chats", come first, then
 * contacts in list order. The constructor inserts the fixed rows and builds a map from each pinyin
 * first letter to the row where its run starts, for the side letter bar. getView dispatches on the
 * bean's type to draw either a fixed row or a contact row. A contact row shows a letter header
 * only when its first letter differs from the row above. Clicks go to an IOnContactClickListener,
 * which may be null.
 */
package com.galtevia.yezonghui.main.im_message.contacts;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import citypicker.utils.PinyinUtils;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.main.im_message.contacts.bean.ContactBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContractsAdapter extends BaseAdapter {
    private String[] sections;  //存放存在的汉语拼音首字母
    private HashMap<String, Integer> letterIndexes;//存放首字母对应的位置
    private Context mContext;//上下文
    private LayoutInflater mInflater;//填充器
    private static final String TAG = "ContractsAdapter";
    /**
     * Holds the caller's list with the two fixed rows at index 0 and 1; getView relies on that
     * order.
     */
    private List<ContactBean> mContactBeanList;
    private int locateState = 111;
    private String locatedContact;
    /**
     * May stay null; every click handler checks for null before calling it.
     */
    private IOnContactClickListener mIOnContactClickListener;

    /**
     * Stores the state and text, then calls notifyDataSetChanged so the list asks for its rows
     * again.
     */
    public void updateLocateState(int state, String location) {
        locateState = state;
        this.locatedContact = location;
        notifyDataSetChanged();
    }

    /**
     * When a list is passed, the two fixed rows go into that same list, so the caller sees them
     * too. A null list is replaced with an empty one, leaving just the two fixed rows.
     */
    public ContractsAdapter(Context mContext, List<ContactBean> mContactBeanList) {
        this.mContext = mContext;
        this.mContactBeanList = mContactBeanList;
        this.mInflater = LayoutInflater.from(mContext);
        if (this.mContactBeanList == null) {
            this.mContactBeanList = new ArrayList<>();
        }
        // 列表顶部固定的"新的朋友"和"群聊"两项
        ContactBean bean = new ContactBean(mContext.getString(R.string.new_friend), 1);
        bean.setPinyin("新友");
        this.mContactBeanList.add(0, bean);
        bean = new ContactBean(mContext.getString(R.string.message_group_chat), 2);
        bean.setPinyin("群聊");
        this.mContactBeanList.add(1, bean);
        // Records each position where the first letter changes from the previous row. For example,
        // with letters p, q, A, A, B, letterIndexes gets A→2 and B→4, and sections gets "A" at 2
        // and "B" at 4. The other slots of sections stay null.
        int indexPosition = 0;
        int count = this.mContactBeanList.size();
        letterIndexes = new HashMap<>();
        sections = new String[count];
        for (int j = 0; j < count; j++) {
            String name = this.mContactBeanList.get(j).getPinyin();
            String l = PinyinUtils.getFirstLetterContact(name);
            // Row 0 is compared with "", so it always starts a run and gets its own entry.
            String lastL = j >= 1 ? PinyinUtils.getFirstLetterContact(this.mContactBeanList.get(j - 1).getPinyin()) : "";
            if (!TextUtils.equals(l, lastL)) {
                indexPosition = j;
                letterIndexes.put(l, indexPosition);
                String sortStr = l;
                sections[indexPosition] = sortStr;
            }
        }
    }

    /**
     * Gives the row where a letter's run starts, or -1 when no row has that letter, e.g. a letter
     * bar entry with no contacts.
     */
    public int getLetterPosition(String section) {
        Integer pos = letterIndexes.get(section);
        return pos == null ? -1 : pos;
    }

    @Override
    public int getItemViewType(int position) {
        ContactBean bean = mContactBeanList.get(position);
        return bean.getType();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getCount() {
        return mContactBeanList == null ? 0 : mContactBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return mContactBeanList == null ? null : mContactBeanList.get(position);
    }

    /**
     * A recycled row may have been drawn as the other kind, so each case resets the listeners and
     * visibility the other case sets.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        int type = getItemViewType(i);
        ContactViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.item_contacts, viewgroup, false);
            holder = new ContactViewHolder();
            holder.letter = view.findViewById(R.id.tv_item_contact_listview_letter);
            holder.name = view.findViewById(R.id.txt_chat_name);
            holder.userType = view.findViewById(R.id.txt_user_type);
            holder.portrait = view.findViewById(R.id.img_user_logo);
            view.setTag(holder);
        } else {
            holder = (ContactViewHolder) view.getTag();
        }
        switch (type) {
            case 1:
                holder.name.setText(R.string.new_friend);
                holder.userType.setVisibility(View.GONE);
                holder.letter.setVisibility(View.GONE);
                holder.portrait.setImageResource(R.drawable.ic_new_friends);
                // Clears a contact click handler left on the name by a recycled contact row, so
                // tapping the name no longer reports a contact here.
                holder.name.setOnClickListener(null);
                holder.name.setClickable(false);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mIOnContactClickListener != null) {
                            mIOnContactClickListener.onNewFriends();
                        }
                    }
                });
                break;
            case 2:
                holder.name.setText(R.string.my_group_chat);
                holder.userType.setVisibility(View.GONE);
                holder.letter.setVisibility(View.GONE);
                holder.portrait.setImageResource(R.drawable.ic_group_chat);
                holder.name.setOnClickListener(null);
                holder.name.setClickable(false);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mIOnContactClickListener != null) {
                            mIOnContactClickListener.onGroupChat();
                        }
                    }
                });
                break;
            case 0:
                holder.userType.setVisibility(View.VISIBLE);
                holder.portrait.setImageResource(R.drawable.ic_new_friends); // the layout's default, as a fresh row shows
                // Drops a whole-row handler left by a recycled fixed row, which would otherwise
                // fire onNewFriends or onGroupChat for this contact.
                view.setOnClickListener(null);
                view.setClickable(false);
                // Position 0 is the fixed "new friends" row, so a type-0 bean there gets no name,
                // header or listener.
                if (i < 1) {
                    break;
                }
                ContactBean bean = mContactBeanList.get(i);
                String name = bean.getName();
                holder.name.setText(name);
                String currentStr = PinyinUtils.getFirstLetterContact(bean.getPinyin());
                // Uses the same letter comparison as the constructor. For letters A, A, B, the
                // first A and the B show a header and the second A hides it.
                String previewStr = i >= 1 ? PinyinUtils.getFirstLetterContact(mContactBeanList.get(i - 1).getPinyin()) : "";
                if (!TextUtils.equals(currentStr, previewStr)) {
                    holder.letter.setVisibility(View.VISIBLE);
                    holder.letter.setText(currentStr);
                } else {
                    holder.letter.setVisibility(View.GONE);
                }
                // The name is captured when the row is drawn. When a row is reused, the next
                // getView sets a new listener, so the click reports the contact now shown.
                holder.name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mIOnContactClickListener != null) {
                            mIOnContactClickListener.onContactClick(name);
                        }
                    }
                });
                break;
        }

        return view;
    }

    public void setIOnContactClickListener(IOnContactClickListener listener) {
        this.mIOnContactClickListener = listener;
    }

    /**
     * Cached in the row's tag, so recycled rows skip the four findViewById lookups.
     */
    public static class ContactViewHolder {
        TextView name;
        TextView letter;
        ImageView portrait;
        TextView userType;
    }

    /**
     * onNewFriends and onGroupChat fire on a tap anywhere on the fixed rows; onContactClick fires
     * only on a tap on the contact's name text.
     */
    public interface IOnContactClickListener {
        void onNewFriends();

        void onGroupChat();

        void onContactClick(String name);
    }
}
