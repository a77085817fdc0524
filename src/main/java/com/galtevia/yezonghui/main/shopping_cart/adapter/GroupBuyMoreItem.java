/*
 * Renders a cart row for a list of more than one goods as a nested list that folds. convert builds
 * an inner CommonAdapter over the whole list and puts it in recycler_view_fold, with a fold bar
 * under it. The fold flag is kept on the first goods of the list. While it is set, the inner
 * adapter reports a single row, and tapping the bar flips the flag and refreshes that adapter.
 * Each inner row shows its goods' price, model, count and expiry state. For goods that can be
 * bought, the row also wires its checkbox, count editor and delete buttons to
 * ShoppingCartFragment, which handles every user action.
 */
package com.galtevia.yezonghui.main.shopping_cart.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 拼团 一个spu多个级别
 */
public class GroupBuyMoreItem implements ItemViewDelegate<List<ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods>> {
    /**
     * Gives the inner adapter its Context and receives every click, count change and delete from
     * the rows.
     */
    private ShoppingCartFragment mShoppingCartFragment;

    public GroupBuyMoreItem(ShoppingCartFragment shoppingCartFragment) {
        mShoppingCartFragment = shoppingCartFragment;
    }

    @Override
    public int getItemViewLayoutId() {
        // The outer row is only the fold container; each goods inside it uses
        // item_shopping_cart_son through the inner adapter.
        return R.layout.item_shopping_cart_son_fold;
    }

    @Override
    public boolean isForViewType(List<ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods> shoppingCartGoods, int position) {
        // Together with OneItem's size() <= 1 test, this splits rows by list size, so exactly one
        // of the two delegates matches any list.
        return shoppingCartGoods.size() > 1;
    }

    /**
     * Runs on every bind, so the inner adapter and all listeners are rebuilt each time the outer
     * row is bound or rebound.
     */
    @Override
    public void convert(ViewHolder holder, List<ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods> shoppingCartGoodsList, int position) {
        RecyclerView recycler_view_fold = holder.getView(R.id.recycler_view_fold);

        LinearLayout foldLayout = holder.getView(R.id.llayout_fold);
        ImageView iv_fold_status = holder.getView(R.id.iv_fold_status);
        TextView tv_fold_status = holder.getView(R.id.tv_fold_status);

        // Only this first goods' isFold() is read and written, so it is the single fold flag for
        // the whole list. The list must hold at least one goods for get(0) to succeed.
        ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods shoppingCartGoods = shoppingCartGoodsList.get(0);

        // The anonymous adapter captures the outer shoppingCartGoods, but its convert declares a
        // parameter of the same name, so inside convert that name means the goods of the row being
        // bound.
        CommonAdapter adapter = new CommonAdapter<ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods>(mShoppingCartFragment.getContext(), R.layout.item_shopping_cart_son, shoppingCartGoodsList) {
            @Override
            public int getItemCount() {
                // Reads the first goods' flag each time it is asked. For example, a list of three
                // shows one row while folded and all three after unfolding, once
                // notifyDataSetChanged is called.
                if (shoppingCartGoods.isFold()) {
                    return 1;
                } else {
                    return super.getItemCount();
                }
            }

            @Override
            protected void convert(ViewHolder holder, ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods shoppingCartGoods, int position) {
                // Rows inside the fold never show the separator at their top.
                holder.getView(R.id.v_top_line).setVisibility(View.GONE);

                CheckBox checkBox = holder.getView(R.id.cbox_select_goods);

                //返利
                ImageView iv_rebate_tag = holder.getView(R.id.iv_rebate_tag);
                // Whether the rebate tag shows depends on the signed-in user's type and on this
                // goods' shop and sync types.
                if (GoodsUtils.isShowRebateTag(YZHApp.sUserData.getUserType(), shoppingCartGoods.getShopType(), shoppingCartGoods.getSyncType())) {
                    iv_rebate_tag.setVisibility(View.VISIBLE);
                } else {
                    iv_rebate_tag.setVisibility(View.GONE);
                }

                ImageView img_goods_thumb = holder.getView(R.id.img_goods_thumb);
                ImageLoader.loadByUrl(mContext, shoppingCartGoods.getSubImg(), img_goods_thumb, 4);


                // Built once and used twice: in the normal model line and in the edit-mode model
                // line.
                String type = "型号:" + shoppingCartGoods.getAttr();


                RelativeLayout rlayout_model_normal = holder.getView(R.id.rlayout_model_normal);
                TextView txt_expired = holder.getView(R.id.txt_expired);
                TextView txt_goods_delete = holder.getView(R.id.txt_goods_delete);
                holder.setText(R.id.txt_goods_model, type);

                TextView txt_goods_price_or_status = holder.getView(R.id.txt_goods_price_or_status);
                // Central-warehouse goods take their price from getCurrentIdentityPrice, and all
                // others from getCurrentPrice. Both get the same four price tiers, and the result
                // is formatted with the RMB sign.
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
                    // Replaces the price that was set just above, so expired goods show the notice
                    // instead of a price.
                    txt_goods_price_or_status.setText("该商品已不能购买");
                    txt_goods_count.setVisibility(View.GONE);
                    rlayout_model_normal.setVisibility(View.VISIBLE);
                    rlayout_model_edit.setVisibility(View.GONE);

                    txt_goods_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mShoppingCartFragment.clickGoodsDelete(shoppingCartGoods);
                        }
                    });
                } else {
                    //正常的商品
                    txt_expired.setVisibility(View.GONE);
                    txt_goods_delete.setVisibility(View.GONE);

                    // Only the first row shows the checkbox. Other rows use INVISIBLE, not GONE,
                    // so their content stays aligned with the first row.
                    if (position == 0) {
                        checkBox.setVisibility(View.VISIBLE);
                    } else {
                        checkBox.setVisibility(View.INVISIBLE);
                    }

                    txt_goods_count.setVisibility(View.VISIBLE);
                    // The buttons are enabled by the same tests their click handlers use. For
                    // example, amount 2 with buyMin 2 disables minus, and amount 5 with stock 5
                    // disables plus even if buyMax is 10.
                    txt_edit_sub.setEnabled(shoppingCartGoods.getAmount() > shoppingCartGoods.getBuyMin());
                    txt_edit_add.setEnabled(shoppingCartGoods.getAmount() < shoppingCartGoods.getBuyMax() && shoppingCartGoods.getAmount() < shoppingCartGoods.getStock());
                    txt_edit_count.setText(shoppingCartGoods.getAmount() + "");
                    txt_edit_goods_model.setText(type);

                    // Each goods' select mode chooses between the read-only line and the edit
                    // controls. Both branches set both layouts because recycled rows keep whatever
                    // visibility they had last.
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
                                // Reached only when amount is above buyMin, so with amount 3 and
                                // buyMin 1 the new amount is 2. The clamp keeps it from going
                                // below zero, and the fragment's isCountOK has the final say.
                                long amount = shoppingCartGoods.getAmount() - 1L;
                                if (amount < 0) {
                                    amount = 0L;
                                }

                                if (mShoppingCartFragment.isCountOK(amount, shoppingCartGoods.getBuyMin(), shoppingCartGoods.getBuyMax(), shoppingCartGoods.getStock())) {

                                    // The goods is changed first so that the fragment calls after
                                    // it are given the new amount. The count text is set directly
                                    // so this row shows it at once.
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
                                // Reached only when amount is below both buyMax and stock. For
                                // example, amount 4 with buyMax 10 and stock 5 becomes 5, after
                                // which plus is disabled on the next bind.
                                long amount = shoppingCartGoods.getAmount() + 1L;
                                if (mShoppingCartFragment.isCountOK(amount, shoppingCartGoods.getBuyMin(), shoppingCartGoods.getBuyMax(), shoppingCartGoods.getStock())) {
                                    shoppingCartGoods.setAmount(amount);
                                    txt_edit_count.setText(shoppingCartGoods.getAmount() + "");
                                    mShoppingCartFragment.notifyRecycleView();
                                    mShoppingCartFragment.clickGoods2ChangeNum(shoppingCartGoods);
                                }
                            }
                        }
                    });
                }
            }
        };

        // The listener captures the outer shoppingCartGoods, so tapping any inner row opens the
        // detail for the first goods of the list, whatever the position.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                mShoppingCartFragment.actionStartForGoodsDetailActivity(shoppingCartGoods);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // The inner list is vertical, and its layout manager and adapter are replaced on each
        // bind.
        recycler_view_fold.setLayoutManager(new LinearLayoutManager(mShoppingCartFragment.getContext()));
        recycler_view_fold.setAdapter(adapter);

        // Sets the bar to match the current flag when binding. The same two states are repeated in
        // the click handler below.
        if (shoppingCartGoods.isFold()) {
            iv_fold_status.setImageResource(R.drawable.ic_arrow_down);
            tv_fold_status.setText("查看更多型号");
        } else {
            iv_fold_status.setImageResource(R.drawable.ic_arrow_up);
            tv_fold_status.setText("收起");
        }


        foldLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the shared flag on the first goods, then updates the bar's arrow and label
                // to match.
                shoppingCartGoods.setFold(!shoppingCartGoods.isFold());

                if (shoppingCartGoods.isFold()) {
                    iv_fold_status.setImageResource(R.drawable.ic_arrow_down);
                    tv_fold_status.setText("查看更多型号");
                } else {
                    iv_fold_status.setImageResource(R.drawable.ic_arrow_up);
                    tv_fold_status.setText("收起");
                }
                // Refreshes only the inner adapter, which makes getItemCount be read again so that
                // rows appear or disappear.
                recycler_view_fold.getAdapter().notifyDataSetChanged();
            }
        });

    }

}
