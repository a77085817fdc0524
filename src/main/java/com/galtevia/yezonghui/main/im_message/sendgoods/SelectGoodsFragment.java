/*
 * Shows a paged, pull-to-refresh list of goods with a checkbox on each row, and hands the checked
 * goods back to the hosting activity as its result. newInstance puts the type and shop id into the
 * arguments. initData reads them back and asks for the first page. The presenter answers through
 * the IGetChatGoodsListView callbacks, which merge each page into mGoodsBeanList. mPage is shared
 * by the refresh and load-more listeners, the request and the callbacks: page 1 replaces the list
 * and later pages append to it. Selection lives on each GoodsBean, so it survives paging and row
 * reuse.
 */
package com.galtevia.yezonghui.main.im_message.sendgoods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseFragment;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.im_message.sendgoods.bean.GoodsBean;
import com.galtevia.yezonghui.main.im_message.sendgoods.presenter.ChatGoodsPresenter;
import com.galtevia.yezonghui.main.im_message.sendgoods.request.ChatGoodsService;
import com.galtevia.yezonghui.main.im_message.sendgoods.view.IGetChatGoodsListView;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.utils.GoodsUtils;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.view.BuyerThreePriceView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

public class SelectGoodsFragment extends BaseFragment implements IGetChatGoodsListView {

    private static final String TAG = "SelectGoodsFragment";

    /**
     * Values stored under TYPE in the arguments; getChatGoodsList picks the request to send from
     * them.
     */
    public static final int TYPE_MINE = 0;
    public static final int TYPE_OTHER = 1;

    public static final String TYPE = "type";

    private int mFragmentType;
    private String mShopId;

    /**
     * The adapter is built over this list, and the callbacks change it in place and then notify
     * the RecyclerView.
     */
    private List<GoodsBean> mGoodsBeanList = new ArrayList<>();
    private CommonAdapter<GoodsBean> mGoodsAdapter;
    private EmptyWrapper mEmptyWrapper;
    /**
     * One-based number of the page last requested. Load-more advances it, refresh resets it to 1,
     * and a failure steps it back.
     */
    private int mPage = 1;
    RecyclerView mRecyclerView;
    SmartRefreshLayout mSmartRefreshLayout;
    TextView mSendTv;


    /**
     * The bundle keys written here, TYPE and "shop_id", are the ones initData reads, so a fragment
     * made any other way has no arguments to read.
     */
    public static SelectGoodsFragment newInstance(int type, String shopId) {
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        bundle.putString("shop_id", shopId);
        SelectGoodsFragment fragment = new SelectGoodsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_select_goods;
    }

    @Override
    public void initView() {
        initRecyclerView();
    }

    @Override
    public void initEvent() {
        // The footer is closed at once and the page is advanced before the request. The success
        // callback then sees mPage > 1 and appends; for example, after page 1 it asks for page 2.
        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                mSmartRefreshLayout.finishLoadmore();
                mPage += 1;
                getChatGoodsList();
            }
        });

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshChatGoodsList();
            }
        });
    }

    @Override
    public void initData() {
        // Falls back to TYPE_MINE when the argument is missing. getArguments() is assumed
        // non-null, which holds for fragments built by newInstance.
        mFragmentType = getArguments().getInt(TYPE, TYPE_MINE);
        mShopId = getArguments().getString("shop_id");
        mSendTv.setText(R.string.send_goods);

        getChatGoodsList();

    }

    /**
     * Reached through the binding class's click listener on the send button.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                sendGoods();
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // getChatGoodsList casts mPresenter to ChatGoodsPresenter, so the presenter built here
        // must stay of that type.
        return new ChatGoodsPresenter(ApiRetrofit.create(ChatGoodsService.class));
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
    public void requestFailed(String msg) {
        // The indicator is closed before the page is stepped back, so it matches the failed
        // request. For example, if page 3 fails, mPage goes back to 2 and the next load-more asks
        // for page 3 again; page 1 is never lowered.
        controlSmartRefreshLayout();
        if (mPage > 1) {
            mPage -= 1;
        }
        ToastShow.showMessage(msg);
    }

    @Override
    public void requestChatGoodsListSuccess(List<GoodsBean> goodsList) {
        controlSmartRefreshLayout();

        // Page 1 means a first load or a refresh, so old rows are dropped. getAdapter() returns
        // the empty wrapper set last in initRecyclerView, so notifying through it reaches both
        // adapters.
        if (mPage == 1) {
            mGoodsBeanList.clear();
        }
        mGoodsBeanList.addAll(goodsList);
        mRecyclerView.getAdapter().notifyDataSetChanged();
        mSendTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void requestChatGoodsListNoMore() {
        // Leaves mPage and the list unchanged; it only closes the indicator and shows a toast.
        controlSmartRefreshLayout();

        ToastShow.showMessage("没有更多商品");
    }

    @Override
    public void requestChatGoodsListNoData() {
        controlSmartRefreshLayout();

        // Only an empty first page clears the list. An empty later page keeps the rows already
        // loaded, but the send button is hidden in both cases.
        if (mPage == 1) {
            mGoodsBeanList.clear();
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
        ToastShow.showMessage("暂无商品");
        mSendTv.setVisibility(View.GONE);
    }

    private void initRecyclerView() {
        mSmartRefreshLayout.setEnableRefresh(true);

        // Rows bind from each GoodsBean. The checkbox state is read from the bean and not from the
        // view, because holders are reused for other rows.
        mGoodsAdapter = new CommonAdapter<GoodsBean>(mContext, R.layout.item_select_goods, mGoodsBeanList) {

            @Override
            protected void convert(ViewHolder holder, final GoodsBean bean, int position) {
                ImageView img = holder.getView(R.id.iv_goods);
                TextView tvGoodsName = holder.getView(R.id.tv_goods_name);
                BuyerThreePriceView priceView = holder.getView(R.id.priceview);
                TextView tvSaledNum = holder.getView(R.id.tv_saled_count);
                TextView tvStockNum = holder.getView(R.id.tv_stock_count);
                CheckBox checkBox = holder.getView(R.id.cbox_select_goods);

                // goodsImg holds comma-separated URLs and only the first is shown. The placeholder
                // is used when the split yields null or an empty list.
                List<String> goodsImgList = StringUtils.getStringListFromSplitByComma(bean.getGoodsImg());
                if (ObjectUtils.isObjectNotNull(goodsImgList) && goodsImgList.size() > 0) {
                    ImageLoader.loadByUrl(mContext, goodsImgList.get(0), img, 4);
                } else {
                    img.setImageResource(R.drawable.ic_goods);
                }


                    ImageView mivRebateTag = holder.getView(R.id.iv_rebate_tag);
                    // Whether the rebate tag shows depends on the logged-in user's type and the
                    // bean's shop and sync types, as GoodsUtils decides.
                    if(GoodsUtils.isShowRebateTagAgentStrategicPartner(YZHApp.sUserData.getUserType(),bean.getShopType(), bean.getSyncType())){
                        mivRebateTag.setVisibility(View.VISIBLE);
                    }else {
                        mivRebateTag.setVisibility(View.GONE);
                    }

                tvGoodsName.setText(bean.getGoodsName());
                // Each price getter must return a non-null value, since doubleValue() is called on
                // it directly.
                priceView.initThreePrice(bean.getPriceCommon().doubleValue(),bean.getPriceShop().doubleValue(),bean.getPriceVip().doubleValue(),bean.getShopType());
                tvSaledNum.setText("已售" + bean.getSales() + "件");
                tvStockNum.setText("库存:" + bean.getStock());

                checkBox.setVisibility(View.VISIBLE);
                // The old listener is removed before setChecked. Otherwise restoring a reused
                // holder's state would fire the listener of the row it last showed and change that
                // bean's selection.
                checkBox.setOnCheckedChangeListener(null);
                if (bean.isSelected()) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The new state is stored on the bean. The send button's enabled state
                        // then follows the count of selected beans across the whole list,
                        // including rows off screen.
                        bean.setSelected(isChecked);
                        mRecyclerView.getAdapter().notifyDataSetChanged();

                        if (getSelectedGoodsBeanList().size() == 0) {
                            mSendTv.setEnabled(false);
                        } else {
                            mSendTv.setEnabled(true);
                        }
                    }
                });
            }
        };

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.setAdapter(mGoodsAdapter);

        // The wrapper takes the place of mGoodsAdapter on the RecyclerView, so the empty layout
        // appears when the list has no goods.
        mEmptyWrapper = new EmptyWrapper<GoodsBean>(mGoodsAdapter);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_no_match, mRecyclerView, false);
        TextView tvDescribe = emptyView.findViewById(R.id.tv_describe);
        tvDescribe.setText(R.string.no_matching_goods);
        mEmptyWrapper.setEmptyView(emptyView);
        mRecyclerView.setAdapter(mEmptyWrapper);
    }

    /**
     * Closes the indicator that the current page used: refresh for page 1, load-more for later
     * pages. The isRefreshing and isLoading checks leave an idle indicator alone.
     */
    private void controlSmartRefreshLayout(){
        if(mPage == 1){
            if(mSmartRefreshLayout.isRefreshing()){
                mSmartRefreshLayout.finishRefresh();
            }
        }else{
            if(mSmartRefreshLayout.isLoading()){
                mSmartRefreshLayout.finishLoadmore();
            }
        }
    }

    /**
     * The page size is fixed at 10. TYPE_OTHER sends an empty string when mShopId is null or
     * empty, and any other type sends no request.
     */
    private void getChatGoodsList() {
        switch (mFragmentType) {
            case TYPE_MINE:
                ((ChatGoodsPresenter)mPresenter).getMyShopGoodsList(mPage,10);
                break;
            case TYPE_OTHER:
                String shopId = StringUtils.isTextNotEmpty(mShopId) ? mShopId : "";
                ((ChatGoodsPresenter)mPresenter).getOtherShopGoodsList(shopId,mPage,10);
                break;
        }
    }

    /**
     * Public so the host can reload. Restarting at page 1 makes the success callback clear the
     * list before adding rows.
     */
    public void refreshChatGoodsList(){
        mPage = 1;
        getChatGoodsList();
    }

    /**
     * Returns the selected beans under "selected_goods_list" with RESULT_OK and finishes the host,
     * so the activity's caller receives them in onActivityResult. The list may be empty.
     */
    private void sendGoods() {
        FragmentActivity activity = getActivity();
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("selected_goods_list", getSelectedGoodsBeanList());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    /**
     * Scans the whole backing list in order and keeps the beans marked selected. It returns an
     * empty list, not null, when none are selected.
     */
    private ArrayList<GoodsBean> getSelectedGoodsBeanList() {
        ArrayList<GoodsBean> beanList = new ArrayList<>();
        for (GoodsBean bean : mGoodsBeanList) {
            if (bean.isSelected()) {
                beanList.add(bean);
            }
        }
        return beanList;
    }
}
