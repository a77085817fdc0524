/*
 * Adds the goods card's views to the common row views, all looked up by id in initBaseHolder. The
 * container, picture, name, price and rebate tag are public fields. The description text is
 * private and is read through getDescTextView.
 */
package im.ui.chatting.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;

/**
 * Goods card row: picture, name, price and the rebate tag.
 */
public class GoodsBeanViewHolder extends BaseHolder {

    /**
     * The card's outer layout.
     */
    public RelativeLayout relativeLayout;
    public ImageView mGoodsIv;
    public TextView mGoodsNameTv;
    public TextView mGoodsPriceTv;
    public ImageView mGoodsrebateTagIv;
    /**
     * Description text of the card, reachable only through getDescTextView.
     */
    private TextView descTextView;

    public GoodsBeanViewHolder(int type) {
        super(type);
    }

    @Override
    public BaseHolder initBaseHolder(View baseView, boolean isReceive) {
        super.initBaseHolder(baseView, isReceive);
        relativeLayout = baseView.findViewById(R.id.rlayout_goods);
        mGoodsIv = baseView.findViewById(R.id.iv_goods);
        mGoodsNameTv = baseView.findViewById(R.id.tv_goods_name);
        mGoodsPriceTv = baseView.findViewById(R.id.tv_goods_price);
        mGoodsrebateTagIv = baseView.findViewById(R.id.iv_rebate_tag);
        // Null when the layout has no description view.
        descTextView = baseView.findViewById(R.id.tv_goods_desc);
        return this;
    }

    public TextView getDescTextView() {
        return descTextView;
    }
}
