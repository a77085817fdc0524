/*
 * Shows the user's marked goods as a paged pull-to-refresh list with an edit mode for removing
 * marks one at a time or in batch. Loads go through MarkPresenter, which answers in
 * requestMarkedGoodsListSuccess or Failed; these close the matching spinner and then merge the
 * page into mMarkedGoodsList, the single list read by the adapter, the select-all box and batch
 * delete. currentPage is shared state: refresh resets it to 1, each successful page advances it,
 * and a successful unmark resets it and reloads. Edit mode lives both in isEditMode and in each
 * item's selectMode flag, so it is reapplied after every load. The host activity must be
 * MyMarkActivity, because the edit menu is toggled through it.
 */
package com.galtevia.yezonghui.main.mine.marked;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseFragment;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.home.goods.GoodsDetailActivity;
import com.galtevia.yezonghui.main.mine.marked.presenter.MarkPresenter;
import com.galtevia.yezonghui.main.mine.marked.request.MarkService;
import com.galtevia.yezonghui.main.mine.marked.response.MarkedGoodsListResponse;
import com.galtevia.yezonghui.main.mine.marked.view.IBatchDeleteMarkedGoodsListView;
import com.galtevia.yezonghui.main.mine.marked.view.IGetMarkedGoodsListView;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import com.galtevia.yezonghui.utils.DoubleUtil;
import com.galtevia.yezonghui.utils.GoodsUtils;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.ShopUtil;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.utils.UserTypeUtils;
import com.galtevia.yezonghui.view.BuyerThreePriceView;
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

public class MarkedGoodsListFragment extends BaseFragment implements IGetMarkedGoodsListView,
        IBatchDeleteMarkedGoodsListView {
    RecyclerView recyclerview;
    SmartRefreshLayout srlayoutMain;
    private CommonAdapter<MarkedGoodsListResponse.DataBean.ListBean> commonGoodsAdapter;
    private MarkService markService;
    /**
     * Next page to request, starting at 1; it advances only after a page arrives, so a failed load
     * retries the same page.
     */
    private int currentPage = 1;
    /**
     * Items shown by the list; changed only through clear and addAll, never reassigned, and
     * indexed by adapter position in the item click handler.
     */
    private List<MarkedGoodsListResponse.DataBean.ListBean> mMarkedGoodsList = new ArrayList<>();
    /**
     * Whether batch-select UI is active; the row binder reads each item's selectMode flag instead,
     * which setEditMode keeps in step with this field.
     */
    private boolean isEditMode = false;
    CheckBox cbox_select_all;
    RelativeLayout rlayout_bottom;
    TextView txt_delete;
    View v_line;



    /**
     * The arguments Bundle is empty, and nothing in this class reads arguments.
     */
    public static MarkedGoodsListFragment newInstance() {
        Bundle bundle = new Bundle();
        MarkedGoodsListFragment mMarkedGoodsListFragment = new MarkedGoodsListFragment();
        mMarkedGoodsListFragment.setArguments(bundle);
        return mMarkedGoodsListFragment;
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    /**
     * Pushes the mode onto every loaded item, and leaving edit mode also clears every selection,
     * so re-entering starts with nothing selected; select-all is unchecked on exit as well.
     */
    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
        for (int i = 0; i < mMarkedGoodsList.size(); i++) {
            mMarkedGoodsList.get(i).setSelectMode(isEditMode);
            if (!isEditMode) {
                mMarkedGoodsList.get(i).setSelect(false);
            }
        }
        // getAdapter returns the EmptyWrapper set in initData, so this method must not run before
        // initData has set the adapter.
        recyclerview.getAdapter().notifyDataSetChanged();
        if (isEditMode) {
            rlayout_bottom.setVisibility(View.VISIBLE);
        } else {
            rlayout_bottom.setVisibility(View.GONE);
            cbox_select_all.setChecked(false);
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_marked;
    }

    @Override
    public void initView() {
        setDefaultRefreshCreaters();
    }

    /**
     * Installs a static default header creator on SmartRefreshLayout, so it applies to every
     * SmartRefreshLayout whose header is created afterwards, not only this one.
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

    /**
     * The casts of mPresenter to MarkPresenter elsewhere in this class depend on this returning a
     * MarkPresenter.
     */
    @Override
    protected BasePresenter createPresenter() { return new MarkPresenter(); }

    @Override
    public void initEvent() {
        srlayoutMain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1; dealMarkedGoodsListResponse then clears the
                // old items instead of appending.
                currentPage = 1;
                requestMarkedGoodsList();
            }
        });
        srlayoutMain.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // No increment here: currentPage already points at the next page, because it was
                // advanced when the previous page arrived.
                requestMarkedGoodsList();
            }
        });
        // The click has already toggled the checkbox, so its new state is copied onto every item;
        // the reverse direction, rows updating the box, is handled by calcBottomSelectAllStatus.
        cbox_select_all.setOnClickListener(v -> {
            for (int i = 0; i < mMarkedGoodsList.size(); i++) {
                mMarkedGoodsList.get(i).setSelect(cbox_select_all.isChecked());
            }
            recyclerview.getAdapter().notifyDataSetChanged();
        });
    }

    @Override
    public void initData() {
        markService = ApiRetrofit.create(MarkService.class);
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        commonGoodsAdapter = new CommonAdapter<MarkedGoodsListResponse.DataBean.ListBean>(mContext, R.layout
                .item_marked_goods, mMarkedGoodsList) {
            @Override
            protected void convert(ViewHolder holder, final MarkedGoodsListResponse.DataBean.ListBean markedGoodsListBean,
                                   int position) {
                ImageView imgHead = holder.getView(R.id.img_head);
                TextView tvCount = holder.getView(R.id.tv_count);
                TextView tvPrice = holder.getView(R.id.tv_price);
                // Common users see a struck-through zero price when the item's priceCommonSee
                // value hides the retail price; otherwise central-warehouse shops use the
                // identity-based price and other shops getCurrentPrice, both chosen from the same
                // four price tiers.
                if (UserTypeUtils.isCommonUser(mContext) && GoodsUtils.isNotShowNormalRetailPrice(markedGoodsListBean
                        .getPriceCommonSee())){
                    tvPrice.setText(BuyerThreePriceView.getCommonUserZeroPriceStrikeThrough());
                }else {
                    //判断是否是中心仓
                    if (ShopUtil.isCentralWarehouse(markedGoodsListBean.getShopType())) {
                        tvPrice.setText(DoubleUtil.formatPriceWithRMB(UserTypeUtils.getCurrentIdentityPrice
                                (markedGoodsListBean.getPriceCommon()
                                        , markedGoodsListBean.getPriceShop()
                                        , markedGoodsListBean.getPriceVip()
                                        , markedGoodsListBean.getPriceAgent())));
                    }
                    else {
                        tvPrice.setText(DoubleUtil.formatPriceWithRMB(UserTypeUtils.getCurrentPrice
                                (markedGoodsListBean.getPriceCommon()
                                        , markedGoodsListBean.getPriceShop()
                                        , markedGoodsListBean.getPriceVip()
                                        , markedGoodsListBean.getPriceAgent())));
                    }
                }
                ImageView img_three_point_action = holder.getView(R.id.img_three_point_action);
                ImageView img_select = holder.getView(R.id.img_select);
                TextView txt_delete = holder.getView(R.id.txt_delete);
                // Goods images arrive as one comma-separated string; only the first entry is
                // loaded, and nothing is loaded when the split result is null or empty.
                List<String> stringListFromSplitByComma = StringUtils.getStringListFromSplitByComma(markedGoodsListBean
                        .getGoodsImg());
                if (ObjectUtils.isObjectNotNull(stringListFromSplitByComma) && stringListFromSplitByComma.size() > 0) {
                    ImageLoader.loadByUrl(mContext, stringListFromSplitByComma.get(0), imgHead, 4);
                }
                // 返利标签
                ImageView ivRebateTag = holder.getView(R.id.iv_rebate_tag);
                // Reads the user type from YZHApp.sUserData, so user data must be present whenever
                // rows are bound.
                if (GoodsUtils.isShowRebateTag(YZHApp.sUserData.getUserType(), markedGoodsListBean.getShopType(),
                        markedGoodsListBean.getSyncType())) {
                    ivRebateTag.setVisibility(View.VISIBLE);
                } else {
                    ivRebateTag.setVisibility(View.GONE);
                }
                holder.setText(R.id.tv_name, markedGoodsListBean.getGoodsName());
                tvCount.setText("已售:" + markedGoodsListBean.getSales());
                // In select mode the row shows only the selection icon; otherwise the three-dot
                // action shows and the delete text appears only when the item's showDelBtn flag is
                // set.
                if (markedGoodsListBean.isSelectMode()) {
                    img_select.setVisibility(View.VISIBLE);
                    img_three_point_action.setVisibility(View.GONE);
                    txt_delete.setVisibility(View.GONE);
                    if (markedGoodsListBean.isSelect()) {
                        img_select.setImageResource(R.drawable.ic_selected);
                    } else {
                        img_select.setImageResource(R.drawable.ic_select);
                    }
                } else {
                    img_select.setVisibility(View.GONE);
                    img_three_point_action.setVisibility(View.VISIBLE);
                    txt_delete.setVisibility(View.GONE);
                    if (markedGoodsListBean.isShowDelBtn()) {
                        txt_delete.setVisibility(View.VISIBLE);
                    } else {
                        txt_delete.setVisibility(View.GONE);
                    }
                }
                // Swaps the views directly without changing item state, so the next full rebind
                // hides the delete text again unless showDelBtn is set.
                img_three_point_action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        img_three_point_action.setVisibility(View.GONE);
                        txt_delete.setVisibility(View.VISIBLE);
                    }
                });
                // A single delete sends a one-element id list through the same batch unmark
                // request as the bottom-bar delete.
                txt_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<String> list = new ArrayList<>();
                        list.add(markedGoodsListBean.getId());
                        requestUnMarkGoodsList(list);
                    }
                });
                // Toggles only this item and updates only its icon rather than redrawing the list,
                // then recomputes the select-all box and edit menu.
                img_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        markedGoodsListBean.setSelect(!markedGoodsListBean.isSelect());
                        if (markedGoodsListBean.isSelect()) {
                            img_select.setImageResource(R.drawable.ic_selected);
                        } else {
                            img_select.setImageResource(R.drawable.ic_select);
                        }
                        calcBottomSelectAllStatus();
                    }
                });
            }
        };
        commonGoodsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The adapter position is used directly as an index into mMarkedGoodsList to get
                // the base goods id and shop id.
                GoodsDetailActivity.actionStart(mContext, mMarkedGoodsList.get(position).getBaseGoodsId(),
                        mMarkedGoodsList.get(
                        position).getShopId(), 0);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });

        // Inflated with recyclerview as parent but not attached, so it gets RecyclerView layout
        // params; EmptyWrapper shows it in place of rows while the inner adapter has no items.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view_1_3, recyclerview, false);
        EmptyWrapper<MarkedGoodsListResponse.DataBean.ListBean> emptyWrapper = new EmptyWrapper<>(commonGoodsAdapter);
        ImageView img_empty = emptyView.findViewById(R.id.img_empty);
        img_empty.setImageResource(R.drawable.img_no_mark);
        TextView txt_title = emptyView.findViewById(R.id.txt_title);
        TextView txt_action_title = emptyView.findViewById(R.id.txt_action_title);
        TextView txt_action = emptyView.findViewById(R.id.txt_action);
        txt_title.setText(R.string.this_place_is_empty_o);
        txt_action.setVisibility(View.GONE);
        txt_action_title.setText(R.string.find_nice_goods_remeber_mark_o);
        emptyWrapper.setEmptyView(emptyView);
        recyclerview.setAdapter(emptyWrapper);

        // Relies on the refresh listener from initEvent already being registered, since
        // autoRefresh reaches the first page load only through onRefresh.
        srlayoutMain.autoRefresh();
    }

    /**
     * Shows the edit menu only when at least one item is loaded; the cast means the fragment works
     * only inside MyMarkActivity.
     */
    private void calcEditMenu() {
        // “编辑”文字 显示规则
        //        1、列表没有数据，则按钮不显示；
        //        2、列表有数据，按钮显示
        if (mMarkedGoodsList == null || mMarkedGoodsList.isEmpty()) {
            // 数据为空 隐藏编辑按钮
            ((MyMarkActivity) getActivity()).setMenuStatus(false, 0);
        } else {
            ((MyMarkActivity) getActivity()).setMenuStatus(true, 0);
        }
    }

    /**
     * An empty list leaves edit mode. Otherwise select-all is checked only when the selected count
     * equals the list size: 3 of 3 selected checks it, 2 of 3 unchecks it. The edit menu is
     * refreshed in both cases.
     */
    private void calcBottomSelectAllStatus() {
        //        数据为空 退出编辑模式
        //        如果被全选，那么全选checkbox勾上
        boolean isAllSelect = true;
        if (mMarkedGoodsList == null || mMarkedGoodsList.size() == 0) {
            setEditMode(false);
        } else {
            int count = 0;
            for (int i = 0; i < mMarkedGoodsList.size(); i++) {
                if (mMarkedGoodsList.get(i).isSelect()) {
                    count++;
                }
            }
            if (count == mMarkedGoodsList.size()) {
                isAllSelect = true;
            } else {
                isAllSelect = false;
            }
            cbox_select_all.setChecked(isAllSelect);
        }

        calcEditMenu();
    }

    /**
     * Collects the ids of selected items for one batch unmark; with none selected it shows an
     * alert and sends no request.
     */
    public void onViewClicked() {
        List<String> collectIdList = new ArrayList<>();
        for (int i = 0; i < mMarkedGoodsList.size(); i++) {
            MarkedGoodsListResponse.DataBean.ListBean collectGoodsBean = mMarkedGoodsList.get(i);
            if (collectGoodsBean.isSelect()) {
                collectIdList.add(collectGoodsBean.getId());
            }
        }
        if (collectIdList.size() == 0) {
            showAlertDialog("请先选择要取消收藏的商品");
        } else {
            requestUnMarkGoodsList(collectIdList);
        }
    }

    /**
     * 收藏列表
     */
    private void requestMarkedGoodsList() {
        ((MarkPresenter) mPresenter).requestMarkedGoodsList(currentPage, YZHApp.sUserData.getId(), YZHApp.sUserData.getUserType());
    }

    /**
     * Page 1 replaces the list and later pages append. Example: after page 1 loads, currentPage is
     * 2; a load-more that returns an empty list shows the no-more toast, still appends nothing and
     * advances currentPage to 3.
     */
    private void dealMarkedGoodsListResponse(MarkedGoodsListResponse response) {
        if (currentPage == 1) {
            mMarkedGoodsList.clear();
        }
        List<MarkedGoodsListResponse.DataBean.ListBean> list = response.getData().getList();
        if (currentPage != 1 && list.size() == 0) {
            ToastShow.showMessage(R.string.no_more_marked);
        }
        mMarkedGoodsList.addAll(list);
        recyclerview.getAdapter().notifyDataSetChanged();
        currentPage ++;
        // Reapplies the current mode so newly appended items get the right selectMode flag.
        setEditMode(isEditMode);
        // Load-more is switched off once the server marks this page as the last one, and back on
        // after a refresh that is not the last page.
        srlayoutMain.setEnableLoadmore(!response.getData().isIsLastPage());
        // 刷新列表后重新判断全选状态，数据为空时退出编辑模式
        calcBottomSelectAllStatus();
    }

    private void requestUnMarkGoodsList(List<String> collectIdList) {
        ((MarkPresenter) mPresenter).requestBatchUnMarkGoodsList(collectIdList);
    }

    /**
     * Any successful unmark reloads from page 1 rather than removing items locally, so the list
     * and paging restart from the server's state; the response body is not read.
     */
    private void dealUnMarkGoodsListResponse(BaseResponse response) {
        currentPage = 1;
        requestMarkedGoodsList();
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
    public void requestFailed(String res) {
        ToastShow.showMessage(res);
    }

    /**
     * currentPage still holds the requested page here, because it advances later in
     * dealMarkedGoodsListResponse, so a value of 1 means this was a refresh and the refresh
     * spinner is the one to close.
     */
    @Override
    public void requestMarkedGoodsListSuccess(MarkedGoodsListResponse response) {
        if (currentPage == 1) {
            srlayoutMain.finishRefresh();
        } else {
            srlayoutMain.finishLoadmore();
        }
        dealMarkedGoodsListResponse(response);
    }

    /**
     * Same spinner choice as the success path; currentPage is left unchanged, so the next load
     * asks for the same page.
     */
    @Override
    public void requestMarkedGoodsListFailed(int code, String res) {
        if (currentPage == 1) {
            srlayoutMain.finishRefresh();
        } else {
            srlayoutMain.finishLoadmore();
        }
        ResponseUtils.dealRequesetFaildToast(code, res);
    }

    @Override
    public void requestUnMarkGoodsListSuccess(BaseResponse response) {
        dealUnMarkGoodsListResponse(response);
    }

    @Override
    public void requestUnMarkGoodsListFailed(int code, String res) {
        // Unmark failures are shown as a dialog with this fragment as the view, while list-load
        // failures use a toast.
        ResponseUtils.dealRequesetFaildDialog(code, res, this);
    }

}
