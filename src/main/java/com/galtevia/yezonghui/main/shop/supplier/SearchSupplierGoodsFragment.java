/*
 * Shows a paged, sortable list of supplier goods, filtered by keywords and classification ids. For
 * type 0 the user can tick goods and submit them for syncing. Each reload goes through
 * refreshGoodsList, which resets the page to 1, clears mGoodsList and asks GoodsPresenter using
 * the current page, keywords, sort fields, classification ids and type. The presenter's callbacks
 * append rows, stop the refresh or load-more spinner and update the submit text and the select-all
 * box. Selection lives in each bean's selected flag, which getSelectedNum, updateSubmit and
 * doSubmitUpload all read. A successful sync posts a CommonEvent whose message this fragment
 * subscribes to, so registered instances reload their lists.
 */
package com.galtevia.yezonghui.main.shop.supplier;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseFragment;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.home.goods.GoodsDetailActivity;
import com.galtevia.yezonghui.main.home.goods.presenter.GoodsPresenter;
import com.galtevia.yezonghui.main.home.search.goods.response.GoodsListResponse;
import com.galtevia.yezonghui.main.shop.supplier.view.IRequestSupplierGoodsListView;
import com.galtevia.yezonghui.main.shop.supplier.view.IRequestToSyncAgentView;
import com.galtevia.yezonghui.support.CommonEvent;
import com.galtevia.yezonghui.utils.ArrayUtils;
import com.galtevia.yezonghui.utils.DoubleUtil;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.utils.UserTypeUtils;
import com.galtevia.yezonghui.view.CustomTabSortView;
import com.galtevia.yezonghui.view.ShopTypeView;
import com.galtevia.yezonghui.view.dialog.NormalTitleDialogLikeIOS;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchSupplierGoodsFragment extends BaseFragment implements IRequestSupplierGoodsListView,
        IRequestToSyncAgentView {


    @BindView(R.id.ctsv_default)
    CustomTabSortView mDefaultCtsv;
    @BindView(R.id.ctsv_price)
    CustomTabSortView mPriceCtsv;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_bottom)
    LinearLayout mBottomLl;
    @BindView(R.id.cbox_select_all)
    CheckBox mSelectAllCbox;
    @BindView(R.id.tv_submit)
    TextView mSubmitTv;

    /**
     * Rows are backed by mGoodsList itself, so rows change by editing that list and then notifying
     * the RecyclerView's adapter.
     */
    private CommonAdapter<GoodsListResponse.DataBean.ListBean> mGoodsAdapter;
    private List<GoodsListResponse.DataBean.ListBean> mGoodsList = new ArrayList<>();
    /**
     * One-based page. It is set to 1 on each reload, raised on load-more and stepped back when a
     * later page fails.
     */
    private int mPage = 1;
    private String mOrderBy;
    /**
     * Overwritten from the active tab by defaultTab and by the two tab click handlers before each
     * request.
     */
    private String mOrderSort = "DESC";
    private String mKeyWords;
    private String mClassifyIds;
    private int mType;//0【未上传】其他【已上传】
    /**
     * Set from mType in initView. It shows the bottom bar, and when false it makes getSelectedNum
     * return 0.
     */
    private boolean mIsNotUploaded;
    /**
     * Built on the first submit and reused for later ones.
     */
    private NormalTitleDialogLikeIOS mConfirmDialog;

    /**
     * Only the page and the classification filter change here, so the current keywords and sort
     * order are kept for the reload.
     */
    public void setFlitrate(String classifyIds) {
        mPage = 1;
        mClassifyIds = classifyIds;
        refreshGoodsList();
    }

    /**
     * The type is passed in the arguments bundle so it survives the system re-creating the
     * fragment.
     */
    public static SearchSupplierGoodsFragment newInstance(int type) {

        Bundle args = new Bundle();
        args.putInt("type", type);
        SearchSupplierGoodsFragment fragment = new SearchSupplierGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        // Requires the arguments that newInstance sets.
        mType = getArguments().getInt("type");
        mIsNotUploaded = mType == 0;
        //初始化SmartRefreshLayout
        setDefaultRefreshCreaters();

        mGoodsAdapter = new CommonAdapter<GoodsListResponse.DataBean.ListBean>(mContext,
                R.layout.item_supplier_goods_manager, mGoodsList) {
            @Override
            protected void convert(ViewHolder holder, GoodsListResponse.DataBean.ListBean bean, int position) {
                CheckBox cboxSelectGoods = holder.getView(R.id.cbox_select_goods);

                // The checkbox appears only for type 0, the same case in which mIsNotUploaded is
                // true.
                cboxSelectGoods.setVisibility(mType == 0 ? View.VISIBLE : View.GONE);

                cboxSelectGoods.setChecked(bean.isSelected());
                // This is a click listener rather than a checked-change listener, so setChecked
                // during binding does not toggle the bean. A click flips the flag, recounts
                // through updateSubmit and redraws every row.
                cboxSelectGoods.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean isSelected = bean.isSelected();
                        bean.setSelected(!isSelected);
                        updateSubmit();
                        mRecyclerView.getAdapter().notifyDataSetChanged();
                    }
                });

                ShopTypeView shopTypeView = holder.getView(R.id.shop_type_view);
                shopTypeView.setViewByShopType(bean.getShopType());

                holder.setText(R.id.tv_shop_name, bean.getShopName());

                ImageView imageView = holder.getView(R.id.img_head);
                // The image field holds comma-separated URLs and only the first is loaded. With
                // none, the image is cleared so a recycled row does not keep an old picture.
                List<String> imgUrlList = StringUtils.getStringListFromSplitByComma(bean.getGoodsImg());

                if (ObjectUtils.isObjectNotNull(imgUrlList)
                        && imgUrlList.size() > 0) {
                    ImageLoader.loadByUrl(mContext, imgUrlList.get(0), imageView, 4);
                } else {
                    imageView.setImageDrawable(null);
                }

                holder.setText(R.id.tv_name, bean.getGoodsName());

                // The shown price is chosen by UserTypeUtils from the common, shop, VIP and agent
                // prices.
                double currentPrice = UserTypeUtils.getCurrentPrice(bean.getPriceCommon(),
                        bean.getPriceShop(),
                        bean.getPriceVip(),
                        bean.getPriceAgent());

                holder.setText(R.id.tv_price, DoubleUtil.formatPriceWithRMB(currentPrice));
            }
        };

        mGoodsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Positions outside mGoodsList are ignored.
                if (position >= 0 && position < mGoodsList.size()) {
                    GoodsListResponse.DataBean.ListBean bean = mGoodsList.get(position);
                    GoodsDetailActivity.actionStart(mContext, bean.getId(), bean.getShopId(), 0);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // The wrapper shows llEmpty while mGoodsAdapter has no items. This wrapper is what
        // mRecyclerView.getAdapter() returns everywhere else in this class.
        EmptyWrapper adapter = new EmptyWrapper(mGoodsAdapter);

        //无匹配结果时的提示
        View llEmpty = LayoutInflater.from(mContext).inflate(R.layout.layout_no_match_with_action, mRecyclerView, false);
        ImageView imgEmpty = (ImageView) llEmpty.findViewById(R.id.img_empty);
        TextView txtTitle = (TextView) llEmpty.findViewById(R.id.txt_title);
        TextView txtActionTitle = (TextView) llEmpty.findViewById(R.id.txt_action_title);
        TextView txtAction = (TextView) llEmpty.findViewById(R.id.txt_action);
        txtTitle.setText("抱歉,暂无符合的商品");
        // Only the title of the no-match layout is used; its action parts are hidden.
        txtActionTitle.setVisibility(View.GONE);
        txtAction.setVisibility(View.GONE);

        adapter.setEmptyView(llEmpty);
        mRecyclerView.setAdapter(adapter);

        mBottomLl.setVisibility(mIsNotUploaded ? View.VISIBLE : View.GONE);
    }

    /**
     * The creator is set on the SmartRefreshLayout class, so it applies to any layout that takes
     * the default header, not only this fragment's.
     */
    private static void setDefaultRefreshCreaters() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.white, R.color.grey3);
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
    }

    @Override
    public void initEvent() {
        // Registered here and unregistered in onDestroyView, so events reach the fragment only
        // while its view exists.
        EventBus.getDefault().register(this);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshGoodsList();
            }
        });

        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mSmartRefreshLayout.finishLoadmore();
                // Load-more asks for the next page and appends to the list. If it fails,
                // requestGoodsListFailed steps mPage back.
                mPage++;
                requestGoodsList();
            }
        });
    }

    @Override
    public void initData() {
        // The first load goes through defaultTab, which resets the tabs, reads the default sort
        // and requests page 1.
        defaultTab();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_search_supplier_goods;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefreshGoodsList(CommonEvent commonEvent) {
        // Only the message that requestToSyncAgentSuccess posts triggers a reload; other
        // CommonEvents are ignored.
        if (commonEvent.getMsg().equals("待上传同步的商品列表变化")) {
            refreshGoodsList();
        }
    }

    @OnClick({R.id.ctsv_default, R.id.ctsv_price, R.id.cbox_select_all, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ctsv_default:
                clickTabDefault();
                break;
            case R.id.ctsv_price:
                clickTabPrice();
                break;
            case R.id.cbox_select_all:
                selectAllOrNull();
                break;
            case R.id.tv_submit:
                submitUploadGoods();
                break;
        }
    }

    private void submitUploadGoods() {

        // In the uploaded type getSelectedNum is always 0, so a submit there stops at this toast.
        if (getSelectedNum() == 0) {
            ToastShow.showMessage("请您选择商品后再重试");
            return;
        }

        // The right button dismisses the dialog and runs doSubmitUpload; the left button only
        // dismisses it.
        if (mConfirmDialog == null) {
            mConfirmDialog = new NormalTitleDialogLikeIOS(mContext, getString(R.string.prompt),
                    getString(R.string.prompt_content), getString(R.string.cancel),
                    getString(R.string.confirm), R.color.normal_text_color, R.color.orange,
                    new NormalTitleDialogLikeIOS.BtnClickCallback() {
                        @Override
                        public void onLeftBtnClick() {
                            mConfirmDialog.dismiss();
                        }

                        @Override
                        public void onRightBtnClick() {
                            mConfirmDialog.dismiss();
                            doSubmitUpload();
                        }
                    });
        }
        // The check keeps repeated taps from showing the dialog again while it is already open.
        if (!mConfirmDialog.isShowing()) {
            mConfirmDialog.show();
        }
    }

    private void doSubmitUpload() {
        // Joins the ids of selected beans with commas. For example, ids 12 and 30 give "12,30,",
        // and removeLastCommon trims this to "12,30".
        StringBuilder builder = new StringBuilder();
        for (GoodsListResponse.DataBean.ListBean item : mGoodsList) {
            if (item.isSelected()) {
                builder.append(item.getId());
                builder.append(",");
            }
        }
        // The text is empty when nothing is selected, and then no request is sent.
        if (StringUtils.isTextNotEmpty(builder.toString())) {
            ((GoodsPresenter) mPresenter).requestToSyncAgent(StringUtils.removeLastCommon(builder.toString()));
        }
    }

    private void selectAllOrNull() {

        // When every loaded item is already selected, all are cleared; otherwise all are selected.
        // With an empty list both counts are 0, so it takes the clear branch, which then changes
        // nothing.
        if (getSelectedNum() == mGoodsList.size()) {
            mSelectAllCbox.setChecked(false);
            sellectAllOrSelectNull(false);
        } else {
            mSelectAllCbox.setChecked(true);
            sellectAllOrSelectNull(true);
        }
    }

    public void sellectAllOrSelectNull(boolean b) {
        // For an empty list it does nothing, leaving the submit text as it was.
        if (ArrayUtils.isAvailable(mGoodsList)) {

            for (GoodsListResponse.DataBean.ListBean item : mGoodsList) {
                item.setSelected(b);
            }
            mRecyclerView.getAdapter().notifyDataSetChanged();
            updateSubmit();
        }
    }

    public int getSelectedNum() {
        // Returns 0 for the uploaded type whatever the flags say, so submit and select-all act as
        // if nothing were ticked.
        if (!ArrayUtils.isAvailable(mGoodsList) || !mIsNotUploaded) {
            return 0;
        }

        int selectedNum = 0;
        for (GoodsListResponse.DataBean.ListBean item : mGoodsList) {
            if (item.isSelected()) {
                selectedNum++;
            }
        }
        return selectedNum;
    }

    private void updateSubmit() {
        int selectedNum = getSelectedNum();
        // With none selected the plain done text shows. With all selected the count shows and
        // select-all is checked. Otherwise the count shows and select-all is unchecked; for
        // example, 3 of 10 gives the done_des text with 3 and an unchecked box.
        if (selectedNum == 0) {
            mSubmitTv.setText(R.string.done_);
            mSelectAllCbox.setChecked(false);
        } else if (selectedNum == mGoodsList.size()) {
            mSubmitTv.setText(String.format(getString(R.string.done_des), selectedNum));
            mSelectAllCbox.setChecked(true);
        } else {
            mSubmitTv.setText(String.format(getString(R.string.done_des), selectedNum));
            mSelectAllCbox.setChecked(false);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return new GoodsPresenter();
    }

    ////////////////////////////////////关于商品列表
    private void requestGoodsList() {
        ((GoodsPresenter) mPresenter).requestSupplierManageGoodsList(mPage, mKeyWords, mOrderBy, mOrderSort, mClassifyIds, mType);
    }

    private void refreshGoodsList() {
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        // Before initView sets the adapter this does nothing. A filter stored earlier is used by
        // the first reload.
        if (ObjectUtils.isObjectNotNull(adapter)) {
            mPage = 1;
            // Clearing first means page 1's results fill an empty list and replace the old rows.
            mGoodsList.clear();
            adapter.notifyDataSetChanged();

            requestGoodsList();
        }
    }

    public void setKeyWords(String keyWords) {
        mKeyWords = keyWords;
        defaultTab();
    }

    /**
     * 重置其他tab
     */
    private void resetOtherSortTab() {

        // Each tab's tag holds a Boolean marking it as active, and the other tab's sort display is
        // reset.
        if ((boolean) mDefaultCtsv.getTag()) {
            mPriceCtsv.resetTab();
        }

        if ((boolean) mPriceCtsv.getTag()) {
            mDefaultCtsv.resetTab();
        }

        //清空列表
        mGoodsList.clear();
        mRecyclerView.getAdapter().notifyDataSetChanged();

        mPage = 1;
    }

    /////////////////////////////////////筛选tab
    // 默认tab被选中
    private void defaultTab() {
        resetOtherSortTab();

        //设置默认tab为选中状态
        mDefaultCtsv.setSelectedDefault();
        // The sort fields are read after the default tab has been put in its selected state.
        mOrderBy = mDefaultCtsv.getOrderBy();
        mOrderSort = mDefaultCtsv.getOrderSort();

        refreshGoodsList();
    }

    // 点击了默认tab
    private void clickTabDefault() {
        // The tags are set before resetOtherSortTab reads them, so clicking the default tab resets
        // the price tab.
        mPriceCtsv.setTag(false);
        mDefaultCtsv.setTag(true);
        resetOtherSortTab();

        // The sort fields are read now and updated again when the tab reports a selection through
        // this callback.
        mDefaultCtsv.setITabSortViewCallback(new CustomTabSortView.ITabSortViewCallback() {
            @Override
            public void onSelected() {
                mOrderBy = mDefaultCtsv.getOrderBy();
                mOrderSort = mDefaultCtsv.getOrderSort();
            }
        });
        mOrderBy = mDefaultCtsv.getOrderBy();
        mOrderSort = mDefaultCtsv.getOrderSort();
        refreshGoodsList();
    }

    // 点击了价格tab
    private void clickTabPrice() {
        // Mirrors clickTabDefault: the price tab becomes active and the default tab is reset.
        mPriceCtsv.setTag(true);
        mDefaultCtsv.setTag(false);
        resetOtherSortTab();

        mPriceCtsv.setITabSortViewCallback(new CustomTabSortView.ITabSortViewCallback() {
            @Override
            public void onSelected() {
                mOrderBy = mPriceCtsv.getOrderBy();
                mOrderSort = mPriceCtsv.getOrderSort();
            }
        });
        mOrderBy = mPriceCtsv.getOrderBy();
        mOrderSort = mPriceCtsv.getOrderSort();
        refreshGoodsList();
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
    public void requestFailed(String errMsg) {
        ToastShow.showMessage(errMsg);
    }

    @Override
    public void requestGoodsListSuccess(List<GoodsListResponse.DataBean.ListBean> list) {
        // Stops the spinner that matches mPage before the rows change.
        controlSmartRefreshLayout();
        //刷新列表
        mGoodsList.addAll(list);
        mRecyclerView.getAdapter().notifyDataSetChanged();

        updateSubmit();
    }

    @Override
    public void requestGoodsListNoData() {
        controlSmartRefreshLayout();

        // On page 1 the reload has already emptied the list, so the wrapper's empty view shows.
        ToastShow.showMessage("暂无商品");
        updateSubmit();
    }

    @Override
    public void requestGoodsListNoMore() {
        controlSmartRefreshLayout();

        ToastShow.showMessage("没有更多商品");

        updateSubmit();
    }

    @Override
    public void requestGoodsListFailed(int errCode, String errMsg) {
        controlSmartRefreshLayout();
        // A failed later page is stepped back so the next load-more asks for it again. For
        // example, a failure on page 3 leaves mPage at 2, and the next load-more requests page 3
        // again.
        if (mPage > 1) {
            mPage--;
        }

        ResponseUtils.dealRequesetFaildToast(errCode, errMsg);
    }

    private void controlSmartRefreshLayout() {
        // Page 1 ends a pull-to-refresh and later pages end a load-more, each only if it is still
        // running.
        if (mPage == 1) {
            if (mSmartRefreshLayout.isRefreshing()) {
                mSmartRefreshLayout.finishRefresh();
            }
        } else {
            if (mSmartRefreshLayout.isLoading()) {
                mSmartRefreshLayout.finishLoadmore();
            }
        }
    }

    @Override
    public void requestToSyncAgentSuccess() {

        // Resets the submit text. The list itself reloads through the event posted next, which
        // this fragment also receives.
        mSubmitTv.setText(R.string.done_);

        EventBus.getDefault().post(new CommonEvent("待上传同步的商品列表变化"));
    }

    @Override
    public void requestToSyncAgentFailed(String msg) {
        ToastShow.showMessage(msg);
    }


}
