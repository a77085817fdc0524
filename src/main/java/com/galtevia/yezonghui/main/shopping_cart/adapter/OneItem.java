/*
 * Renders a cart row for a list holding a single goods, showing its first entry as one flat item.
 * convert fills thumbnail, model, price and count, then splits on goods status. Goods with status
 * -1 show the expired notice and a delete button and have no row click. All other goods get a
 * visible checkbox, a count editor bounded by buyMin, buyMax and stock, and a row click that opens
 * the goods detail. Every action is passed to ShoppingCartFragment.
 */
package com.galtevia.yezonghui.main.shopping_cart.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.main.shopping_cart.ShoppingCartFragment;
import com.galtevia.yezonghui.main.shopping_cart.response.ShoppingCartGoodsListResponse;
import com.galtevia.yezonghui.utils.DoubleUtil;
import com.galtevia.yezonghui.utils.GoodsUtils;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.ShopUtil;
import com.galtevia.yezonghui.utils.UserTypeUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class OneItem implements ItemViewDelegate<List<ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods>> {
    /**
     * Supplies the Context for image loading and receives every click and count change from the
     * row.
     */
    ShoppingCartFragment mShoppingCartFragment;

    public OneItem(ShoppingCartFragment shoppingCartFragment) {
        mShoppingCartFragment = shoppingCartFragment;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_shopping_cart_son;
    }

    @Override
    public boolean isForViewType(List<ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods> shoppingCartGoods, int position) {
        // Also matches an empty list, but convert reads get(0), so the list must hold at least one
        // goods.
        return shoppingCartGoods.size() <= 1;
    }

    /**
     * Recycled views keep old state, so each branch below sets every view's visibility and
     * listener again.
     */
    @Override
    public void convert(ViewHolder holder, List<ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods> shoppingCartGoodsList, int position) {
        ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods shoppingCartGoods = shoppingCartGoodsList.get(0);

        CheckBox checkBox = holder.getView(R.id.cbox_select_goods);

        //返利
        ImageView iv_rebate_tag = holder.getView(R.id.iv_rebate_tag);
        if (GoodsUtils.isShowRebateTag(YZHApp.sUserData.getUserType(), shoppingCartGoods.getShopType(), shoppingCartGoods.getSyncType())) {
            iv_rebate_tag.setVisibility(View.VISIBLE);
        } else {
            iv_rebate_tag.setVisibility(View.GONE);
        }

        ImageView img_goods_thumb = holder.getView(R.id.img_goods_thumb);
        // Uses the fragment's Context, since this delegate has no adapter Context of its own.
        ImageLoader.loadByUrl(mShoppingCartFragment.getContext(), shoppingCartGoods.getSubImg(), img_goods_thumb, 4);

        String type = "型号:" + shoppingCartGoods.getAttr();

        RelativeLayout rlayout_model_normal = holder.getView(R.id.rlayout_model_normal);
        TextView txt_expired = holder.getView(R.id.txt_expired);
        TextView txt_goods_delete = holder.getView(R.id.txt_goods_delete);
        holder.setText(R.id.txt_goods_model, type);

        TextView txt_goods_price_or_status = holder.getView(R.id.txt_goods_price_or_status);
        // Central-warehouse goods take their price from getCurrentIdentityPrice, and all others
        // from getCurrentPrice. Both get the same four price tiers.
        if (ShopUtil.isCentralWarehouse(shoppingCartGoods.getShopType())) {
            txt_goods_price_or_status.setText(DoubleUtil.formatPriceWithRMB(UserTypeUtils.getCurrentIdentityPrice(shoppingCartGoods.getPriceCommon(), shoppingCartGoods.getPriceShop(), shoppingCartGoods.getPriceVip(), shoppingCartGoods.getPriceAgent())));
        } else {
            txt_goods_price_or_status.setText(DoubleUtil.formatPriceWithRMB(UserTypeUtils.getCurrentPrice(shoppingCartGoods.getPriceCommon(), shoppingCartGoods.getPriceShop(), shoppingCartGoods.getPriceVip(), shoppingCartGoods.getPriceAgent())));
        }

        TextView txt_goods_count = holder.getView(R.id.txt_goods_count);
        txt_goods_count.setText("X" + shoppingCartGoods.getAmount());
        holder.setText(R.id.txt_goods_name, shoppingCartGoods.getGoodsName());

        RelativeLayout rlayout_model_edit = holder.getView(R.id.rlayout_model_edit);
        TextView txt_edit_sub = holder.getView(R.id.txt_edit_sub);
        TextView txt_edit_add = holder.getView(R.id.txt_edit_add);
        TextView txt_edit_count = holder.getView(R.id.txt_edit_count);
        TextView txt_edit_goods_model = holder.getView(R.id.txt_edit_goods_model);
        TextView txt_delete = holder.getView(R.id.txt_delete);

        //已失效、不能购买的商品
        if (shoppingCartGoods.getGoodsStatus() == -1) {
            txt_expired.setVisibility(View.VISIBLE);
            txt_goods_delete.setVisibility(View.VISIBLE);
            checkBox.setVisibility(View.GONE);
            // Overwrites the price set just above with the not-purchasable notice.
            txt_goods_price_or_status.setText("该商品已不能购买");
            txt_goods_count.setVisibility(View.GONE);
            rlayout_model_normal.setVisibility(View.VISIBLE);
            rlayout_model_edit.setVisibility(View.GONE);
            // Clears any click listener left by an earlier bind of a buyable goods on this reused
            // view, so tapping an expired row does nothing.
            holder.itemView.setOnClickListener(null);

            txt_goods_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShoppingCartFragment.clickGoodsDelete(shoppingCartGoods);
                }
            });
        } else {
            txt_expired.setVisibility(View.GONE);
            txt_goods_delete.setVisibility(View.GONE);
            // Unlike the group rows, a single goods always shows its checkbox when it can be
            // bought.
            checkBox.setVisibility(View.VISIBLE);

            txt_goods_count.setVisibility(View.VISIBLE);
            // The buttons are enabled by the same tests their handlers use. For example, amount 1
            // with buyMin 1 disables minus, and amount 3 with buyMax 3 disables plus.
            txt_edit_sub.setEnabled(shoppingCartGoods.getAmount() > shoppingCartGoods.getBuyMin());
            txt_edit_add.setEnabled(shoppingCartGoods.getAmount() < shoppingCartGoods.getBuyMax() && shoppingCartGoods.getAmount() < shoppingCartGoods.getStock());
            txt_edit_count.setText(shoppingCartGoods.getAmount() + "");
            txt_edit_goods_model.setText(type);

            // The goods' select mode chooses between the read-only line and the edit controls.
            if (shoppingCartGoods.isSelectMode()) {
                rlayout_model_normal.setVisibility(View.GONE);
                rlayout_model_edit.setVisibility(View.VISIBLE);
            } else {
                rlayout_model_normal.setVisibility(View.VISIBLE);
                rlayout_model_edit.setVisibility(View.GONE);
            }

            checkBox.setChecked(shoppingCartGoods.isSelect());

            txt_edit_count.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShoppingCartFragment.showCountDialog(shoppingCartGoods.getAmount(), shoppingCartGoods);
                }
            });

            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShoppingCartFragment.clickGoodsCheckBox(shoppingCartGoods);
                }
            });

            txt_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShoppingCartFragment.clickGoodsDelete(shoppingCartGoods);
                }
            });

            txt_edit_sub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //当前购物车的数量 大于 当前商品的最低购买数
                    if (shoppingCartGoods.getAmount() > shoppingCartGoods.getBuyMin()) {
                        // Reached only when amount is above buyMin, so with amount 2 and buyMin 1
                        // the new amount is 1. The clamp stops it going below zero, and isCountOK
                        // must still pass.
                        long amount = shoppingCartGoods.getAmount() - 1L;
                        if (amount < 0) {
                            amount = 0L;
                        }

                        if (mShoppingCartFragment.isCountOK(amount, shoppingCartGoods.getBuyMin(), shoppingCartGoods.getBuyMax(), shoppingCartGoods.getStock())) {

                            shoppingCartGoods.setAmount(amount);
                            txt_edit_count.setText(shoppingCartGoods.getAmount() + "");
                            mShoppingCartFragment.notifyRecycleView();
                            mShoppingCartFragment.clickGoods2ChangeNum(shoppingCartGoods);
                        }
                    }
                }
            });

            txt_edit_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //当前购物车的数量 小于 当前商品的最大购买数 并且 当前购物车的数量 也小于 当前商品的库存数
                    if (shoppingCartGoods.getAmount() < shoppingCartGoods.getBuyMax() && shoppingCartGoods.getAmount() < shoppingCartGoods.getStock()) {
                        // Reached only when amount is below both buyMax and stock. For example,
                        // amount 2 with stock 3 becomes 3.
                        long amount = shoppingCartGoods.getAmount() + 1L;
                        if (mShoppingCartFragment.isCountOK(amount, shoppingCartGoods.getBuyMin(), shoppingCartGoods.getBuyMax(), shoppingCartGoods.getStock())) {
                            // Stored before the fragment is notified so that notifyRecycleView and
                            // clickGoods2ChangeNum see the new amount. The count text updates at
                            // once.
                            shoppingCartGoods.setAmount(amount);
                            txt_edit_count.setText(shoppingCartGoods.getAmount() + "");
                            mShoppingCartFragment.notifyRecycleView();
                            mShoppingCartFragment.clickGoods2ChangeNum(shoppingCartGoods);
                        }
                    }
                }
            });

            // Set only for buyable goods. The expired branch clears this listener instead.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShoppingCartFragment.actionStartForGoodsDetailActivity(shoppingCartGoods);
                }
            });
        }
    }
}
