/*
 * Shows a shop's category as an icon with an optional caption naming it, using a layout inflated
 * from layout_shop_type. Callers pass an integer category code, and setViewByShopTypeAndHint maps
 * it to a drawable and a caption. setViewByShopType is the same call with the caption hidden.
 */
package com.galtevia.yezonghui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;

/**
 * 商家类型控件
 */

public class ShopTypeView extends LinearLayout {

    /**
     * tv_shop_type is hidden by every branch of the switch, so only the icon and the hint caption
     * can show once a type is set.
     */
    private TextView tv_shop_type, tv_shop_type_hint;
    private ImageView iv_shop_type;

    public ShopTypeView(Context context) {
        super(context);
        initViews(context);
    }

    public ShopTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ShopTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_shop_type, this);
        tv_shop_type = (TextView) this.findViewById(R.id.tv_shop_type);
        iv_shop_type = (ImageView) this.findViewById(R.id.iv_shop_type);
        tv_shop_type_hint = (TextView) this.findViewById(R.id.tv_shop_type_hint);
    }

    /**
     * Hides the caption, though its text is still updated for the given type.
     */
    public void setViewByShopType(int shopType) {
        setViewByShopTypeAndHint(shopType, false);
    }

    public void setViewByShopTypeAndHint(int shopType, boolean isShowHint) {
        // The caption's visibility is set before the switch, and every case rewrites the caption
        // text, so calling again with the flag on shows the text for the latest type.
        if (isShowHint) {
            tv_shop_type_hint.setVisibility(VISIBLE);
        } else {
            tv_shop_type_hint.setVisibility(GONE);
        }
        switch (shopType) {
            case 2:
                iv_shop_type.setVisibility(VISIBLE);
                tv_shop_type.setVisibility(GONE);
                iv_shop_type.setImageResource(R.drawable.ic_shop_type_stock);
                tv_shop_type_hint.setText("中心仓");
                break;
            case 3:
                iv_shop_type.setVisibility(VISIBLE);
                tv_shop_type.setVisibility(GONE);
                iv_shop_type.setImageResource(R.drawable.ic_shop_type_flagship);
                tv_shop_type_hint.setText("品牌店");
                break;
            // Codes 4 and 5 use the same normal-shop drawable as the default case and differ only
            // in the caption text.
            case 4:
                iv_shop_type.setVisibility(VISIBLE);
                tv_shop_type.setVisibility(GONE);
                iv_shop_type.setImageResource(R.drawable.ic_shop_type_normal);
                tv_shop_type_hint.setText("液豆店铺");
                break;
            case 5:
                iv_shop_type.setVisibility(VISIBLE);
                tv_shop_type.setVisibility(GONE);
                iv_shop_type.setImageResource(R.drawable.ic_shop_type_normal);
                tv_shop_type_hint.setText("团购店铺");
                break;
            case 6:
                iv_shop_type.setVisibility(VISIBLE);
                tv_shop_type.setVisibility(GONE);
                iv_shop_type.setImageResource(R.drawable.ic_stock_before);
                tv_shop_type_hint.setText("前置仓");
                break;
            case 7:
                iv_shop_type.setVisibility(VISIBLE);
                tv_shop_type.setVisibility(GONE);
                iv_shop_type.setImageResource(R.drawable.ic_agent_shop);
                tv_shop_type_hint.setText("战略合作厂家");
                break;
            // Any code outside 2 to 7, including 0, 1 or negative values, lands here and shows the
            // normal-shop drawable with the generic shop caption.
            default:
                iv_shop_type.setVisibility(VISIBLE);
                tv_shop_type.setVisibility(GONE);
                iv_shop_type.setImageResource(R.drawable.ic_shop_type_normal);
                tv_shop_type_hint.setText("店铺");
                break;
        }
    }
}
