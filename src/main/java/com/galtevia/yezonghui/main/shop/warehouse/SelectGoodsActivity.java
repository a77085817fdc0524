/*
 * Shows a paged, searchable list of goods from which the user picks exactly one, then returns it
 * to the caller as the activity result. The comeType extra read in initView decides which
 * presenter request requestGoodsList makes. SmartRefreshLayout drives loading: a pull or
 * autoRefresh sets page to 1 and requests it, load more requests the current page, and the success
 * and failure callbacks finish the spinner and advance page. Selection lives in each bean's
 * isSelect flag: tapping a row sets it on that row alone, and the confirm button returns the first
 * flagged bean.
 */
package com.galtevia.yezonghui.main.shop.warehouse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.shop.goods_manage.presenter.GoodsManagePresenter;
import com.galtevia.yezonghui.main.shop.goods_manage.response.GoodsListResponse;
import com.galtevia.yezonghui.main.shop.goods_manage.view.IGetGoodsListView;
import com.galtevia.yezonghui.utils.GoodsUtils;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.view.SellerThreePriceView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

public class SelectGoodsActivity extends BaseActivity implements IGetGoodsListView {
    /**
     * Extra key under which the chosen bean is put into the result Intent; callers read it back in
     * onActivityResult.
     */
    public static final String GOODS_RESULT_KEY = "goods_result_key";
    public static final int COME_TYPE_PUBLISH_RECOMMEND = 0;
    public static final int COME_TYPE_PUBLISH_RUSH = 1;
    public static final int COME_TYPE_PUBLISH_AD = 2;
    public static final int COME_TYPE_PUBLISH_SHELVES = 3;
    TextView txtTitle;
    EditText etv_keyword;
    TextView tv_search;
    RecyclerView recyclerview;
    SmartRefreshLayout srlayoutMain;

    @Override
    protected BasePresenter createPresenter() {
        return new GoodsManagePresenter();
    }

    /**
     * Passed as a string status filter in the shelves request and used by the row binder to hide
     * the delete icon.
     */
    int goodsStatus = 40;//商品的状态 40-上架中

    /**
     * Next page to request. It is reset to 1 by a refresh and raised by one only after a
     * successful response.
     */
    private int page = 1;
    private String orderBy = "createTime";
    private String orderSort = "DESC";

    private String keyWord;
    private int comeType;
    TextView txt_sure;

    /**
     * The comeType should be one of the four COME_TYPE constants; initView falls back to
     * COME_TYPE_PUBLISH_RECOMMEND when the extra is missing.
     */
    public static void actionStartForResult(Activity activity, int comeType, int requestCode) {
        Intent intent = new Intent(activity, SelectGoodsActivity.class);
        intent.putExtra("comeType", comeType);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initView() {
        txtTitle.setText("选择商品");
        comeType = getIntent().getIntExtra("comeType", COME_TYPE_PUBLISH_RECOMMEND);
        //下拉刷新头
        setDefaultRefreshCreaters();
        CommonAdapter<GoodsListResponse.DataBean.ListBean> adapter;
        // The adapter keeps the goodsList reference, so the list is changed in place
        // (clear/addAll) and never replaced; a new list object would not show up.
        adapter = new CommonAdapter<GoodsListResponse.DataBean.ListBean>(mContext, R.layout.item_goods_manage, goodsList) {
            @Override
            protected void convert(final com.zhy.adapter.recyclerview.base.ViewHolder holder, GoodsListResponse.DataBean.ListBean listBean, int position) {
                ImageView glide_img = holder.getView(R.id.img_goods_thumb);
                // goodsImg holds comma-separated URLs; only the first is shown. The drawable is
                // cleared when there is none, so a recycled row does not keep the previous item's
                // picture.
                List<String> imgStringList = StringUtils.getStringListFromSplitByComma(listBean.getGoodsImg());
                if (ObjectUtils.isObjectNotNull(imgStringList) && imgStringList.size() > 0) {
                    ImageLoader.loadByUrl(mContext, imgStringList.get(0), glide_img, 4);
                } else {
                    glide_img.setImageDrawable(null);
                }
                ImageView ivRebateTag = holder.getView(R.id.iv_rebate_tag);
                // Tag visibility is set in both branches for the same recycling reason; it depends
                // on the signed-in user type, the shop type and the item's sync type.
                if (GoodsUtils.isShowRebateTagAgent(YZHApp.sUserData.getUserType(), YZHApp.sShopData.getShopType(), listBean.getSyncType())){
                    ivRebateTag.setVisibility(View.VISIBLE);
                }else {
                    ivRebateTag.setVisibility(View.GONE);
                }

                ImageView imgDelete = holder.getView(R.id.img_goods_delete);
                // With goodsStatus at 40 the delete icon stays hidden; any other status shows it
                // semi-transparent.
                if (goodsStatus == 40) {//在架中的商品，不显示删除按钮
                    imgDelete.setVisibility(View.GONE);
                } else {
                    imgDelete.setVisibility(View.VISIBLE);
                    imgDelete.setAlpha(0.7f);
                }
                holder.setText(R.id.txt_goods_name, listBean.getGoodsName());
                SellerThreePriceView tpvTop = holder.getView(R.id.tpv_top);
                tpvTop.initFourPrice(listBean.getPriceCommon(), listBean.getPriceShop(), listBean.getPriceVip(), listBean.getPriceAgent());
                holder.setText(R.id.txt_saled_count, "已售" + listBean.getSales() + "件");
                holder.setText(R.id.txt_stock_count, "库存:" + listBean.getStock() + "件");

                TextView txt_maked_count = holder.getView(R.id.txt_maked_count);
                TextView txt_add_time = holder.getView(R.id.txt_add_time);
                txt_maked_count.setVisibility(View.GONE);
                txt_add_time.setVisibility(View.GONE);

                // The shared goods row layout is reused in picking mode: the action menu, made
                // count and add time are hidden and the check icon is shown instead.
                holder.getView(R.id.llayout_action_menu).setVisibility(View.GONE);
                ImageView img_check = holder.getView(R.id.img_check);
                img_check.setVisibility(View.VISIBLE);
                if (listBean.isSelect()) {
                    img_check.setImageResource(R.drawable.ic_selected);
                } else {
                    img_check.setImageResource(R.drawable.ic_select);
                }
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Marks only the tapped row, then refreshes the wrapper adapter (the one attached
                // to the RecyclerView) so every row redraws its check icon.
                selectBeanByPosition(position);
                recyclerview.getAdapter().notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // Inflated with the RecyclerView as parent but not attached, so the layout params come
        // from the RecyclerView while EmptyWrapper decides when the view is shown.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view_1_3, recyclerview, false);
        EmptyWrapper emptyWrapper = new EmptyWrapper<GoodsListResponse.DataBean.ListBean>(adapter);
        ImageView imgEmpty = emptyView.findViewById(R.id.img_empty);
        TextView txtEmptyTitle = emptyView.findViewById(R.id.txt_title);
        TextView txtActionTitle = emptyView.findViewById(R.id.txt_action_title);
        TextView txtAction = emptyView.findViewById(R.id.txt_action);
        imgEmpty.setImageResource(R.drawable.img_no_data_box);
        txtEmptyTitle.setText(R.string.no_this_type_data_just_now);
        txtActionTitle.setVisibility(View.GONE);
        txtAction.setVisibility(View.GONE);
        emptyWrapper.setEmptyView(emptyView);
        recyclerview.setAdapter(emptyWrapper);
    }

    /**
     * Sets a static default header creator on SmartRefreshLayout, so it applies beyond this screen
     * to the refresh layouts that later use that default.
     */
    private static void setDefaultRefreshCreaters() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.white, R.color.grey3); //全局设置主题颜色
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);//指定为经典Header，默认是 贝塞尔雷达Header
            }
        });
    }

    private List<GoodsListResponse.DataBean.ListBean> goodsList = new ArrayList<>();

    /**
     * Single choice: every other bean is cleared. A position outside 0..size-1 leaves nothing
     * selected, for example position 5 in a 3-item list.
     */
    private void selectBeanByPosition(int selectedPosition) {
        for (int i = 0; i < goodsList.size(); i++) {
            if (i == selectedPosition) {
                goodsList.get(i).setSelect(true);
            } else {
                goodsList.get(i).setSelect(false);
            }
        }
    }

    /**
     * Returns the first flagged bean, or null when none is flagged or the list is empty.
     */
    private GoodsListResponse.DataBean.ListBean getSelectBean() {
        for (int i = 0; i < goodsList.size(); i++) {
            if (goodsList.get(i).isSelect()) {
                return goodsList.get(i);
            }
        }
        return null;
    }

    @Override
    public void initEvent() {
        etv_keyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key takes the same path as the search button. Returning false leaves
                // the editor action unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyWord = etv_keyword.getText().toString();
                    srlayoutMain.autoRefresh();
                }
                return false;
            }
        });
        srlayoutMain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before requesting, so the success callback treats the response as page 1
                // and replaces the list.
                page = 1;
                requestGoodsList();
            }
        });
        srlayoutMain.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Uses page as the last success left it. After the first page loads, page is 2, so
                // this asks for page 2.
                requestGoodsList();
            }
        });
    }

    @Override
    public void initData() {
        srlayoutMain.autoRefresh();
    }

    private void requestGoodsList() {
        // Constants 0 to 2 map to the marketing list with type 0, 1 or 2, and 3 maps to the
        // general goods list. Any other comeType sends no request.
        switch (comeType) {
            case COME_TYPE_PUBLISH_RECOMMEND:
                ((GoodsManagePresenter) mPresenter).requestMarketingGoodsList(keyWord, page, 0);
                break;
            case COME_TYPE_PUBLISH_RUSH:
                ((GoodsManagePresenter) mPresenter).requestMarketingGoodsList(keyWord, page, 1);
                break;
            case COME_TYPE_PUBLISH_AD:
                ((GoodsManagePresenter) mPresenter).requestMarketingGoodsList(keyWord, page, 2);
                break;
            case COME_TYPE_PUBLISH_SHELVES:
                ((GoodsManagePresenter) mPresenter).requestGoodsList(orderBy, orderSort, "" + goodsStatus, null, page, null,null);
                break;
        }
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void requestFailed(String errorString) {
        ToastShow.showMessage(errorString);
    }

    @Override
    public void requestGoodsListSuccess(GoodsListResponse response) {
        // page == 1 marks a refresh: finish that spinner and drop the old rows. Otherwise finish
        // load-more and append.
        if (page == 1) {
            srlayoutMain.finishRefresh();
            goodsList.clear();
        } else {
            srlayoutMain.finishLoadmore();
        }
        // Advanced before the rows are added. A successful page 1 leaves page at 2 for the next
        // load more, even when the list is null.
        page++;
        List<GoodsListResponse.DataBean.ListBean> list = response.getData().getList();
        if (list != null) {
            goodsList.addAll(list);
        }
        recyclerview.getAdapter().notifyDataSetChanged();
        // Load more stays enabled only while the server reports another page.
        srlayoutMain.setEnableLoadmore(response.getData().isHasNextPage());
    }

    /**
     * page is not changed on failure, so the next refresh or load more asks for the same page
     * again.
     */
    @Override
    public void requestGoodsListFailed(int code, String response) {
        if (page == 1) {
            srlayoutMain.finishRefresh();
        } else {
            srlayoutMain.finishLoadmore();
        }
        ResponseUtils.dealRequesetFaildToast(code, response);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_select_goods_one;
    }

    /**
     * Reached through the click listeners set up in SelectGoodsActivity_ViewBinding for tv_search
     * and txt_sure.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                keyWord = etv_keyword.getText().toString();
                srlayoutMain.autoRefresh();
                break;
            case R.id.txt_sure:
                // Without a selection the user gets a prompt and the activity stays open. With one
                // it returns RESULT_OK, the bean goes under GOODS_RESULT_KEY, and the activity
                // finishes.
                GoodsListResponse.DataBean.ListBean selectBean = getSelectBean();
                if (ObjectUtils.isObjectNotNull(selectBean)) {
                    Intent intent = new Intent();
                    intent.putExtra(GOODS_RESULT_KEY, selectBean);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    showAlertDialog("请先选择一个商品");
                }
                break;
        }
    }
}
