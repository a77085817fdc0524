package im.ui.chatting.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.yuntongxun.ecsdk.ECMessage;

import im.ui.chatting.holder.BaseHolder;

/**
 * Contract for one chat row kind: build or reuse its view, report its view type, and bind a
 * message to its holder.
 */
public interface IChattingRow {

    /**
     * build chatting row layout
     *
     * @param inflater
     * @param convertView
     */
    View buildChatView(LayoutInflater inflater, View convertView);

    /**
     * 当前条目显示类型
     *
     */
    int getChatViewType();


    /**
     * build chatting row data
     *
     * @param context
     * @param holder
     * @param msg
     * @param position
     */
    void buildChattingBaseData(Context context, BaseHolder holder, ECMessage msg, int position);

}
