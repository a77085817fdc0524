/*
 * Lists classification entries in a RecyclerView. The selected entry shows a sign icon and orange
 * name text, and the other entries show grey text with no icon. setSelectedPosition moves that
 * mark from one row to another and refreshes only the two affected rows.
 */
package com.galtevia.yezonghui.main.shop.supplier;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.main.home.classify.response.ClassifyResponse;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ClassifyParentAdapter<DataBean> extends CommonAdapter<ClassifyResponse.DataBean> {

    private Context mContext;

    public ClassifyParentAdapter(Context context, int layoutId, List<ClassifyResponse.DataBean> datas) {
        super(context, layoutId, datas);
        this.mContext = context;

    }

    @Override
    protected void convert(ViewHolder holder, ClassifyResponse.DataBean dateBean, int position) {
        // Each row's look is taken only from the bean's selected flag, so the flags in mDatas
        // decide what is drawn.
        holder.getView(R.id.iv_sign).setVisibility(dateBean.isSelected() ? View.VISIBLE : View.GONE);
        TextView tv = holder.getView(R.id.tv_name);
        tv.setTextColor(ContextCompat.getColor(mContext, dateBean.isSelected() ? R.color.orange : R.color.grey7));
        tv.setText(dateBean.getName());
    }

    /**
     * Starts at 0. For example, setSelectedPosition(3) clears row 0 and marks row 3, and a later
     * setSelectedPosition(5) clears row 3.
     */
    private int mSelectedPosition;

    /**
     * Both positions must be valid indexes into mDatas. Passing the current position clears that
     * row and then sets it again, so it ends up selected.
     */
    public void setSelectedPosition(int position) {
        mDatas.get(mSelectedPosition).isSelected = false;
        notifyItemChanged(mSelectedPosition);
        mDatas.get(position).isSelected = true;
        notifyItemChanged(position);
        mSelectedPosition = position;
    }
}
