/*
 * Supplies the notice bar's item view and binds notices into it. JDAdverView calls getView once
 * per adapter to create a single-line text view. It then calls setItem each time the shown notice
 * changes, which sets the text and replaces the click listener so that a tap reports the notice
 * currently shown.
 */
package com.galtevia.yezonghui.view.jdad;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * 给 JDAdverView 提供每一条公告的视图
 */
public class JDViewAdapter {
    private final List<AdverNotice> mDatas;
    private OnItemClickListener mOnItemClickListener;

    public JDViewAdapter(List<AdverNotice> datas) {
        this.mDatas = datas;
    }

    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public AdverNotice getItem(int position) {
        // The position must be in 0 to getCount()-1, because it is passed straight to the list.
        return mDatas.get(position);
    }

    /**
     * 一条公告的视图: 单行文字
     */
    public View getView(JDAdverView parent) {
        TextView textView = new TextView(parent.getContext());
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        return textView;
    }

    /**
     * 把第 position 条公告放进视图
     */
    public void setItem(View view, final AdverNotice data) {
        ((TextView) view).setText(data.getTitle());
        // A new listener is set on every bind; it reads mOnItemClickListener at tap time, so a
        // listener set after binding still receives taps.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(data);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(AdverNotice info);
    }
}
