/*
 * A screen for picking several goods from a paged list and acting on them together. The comeType
 * extra chooses the shelf filter for the list, the bottom tab labels and what the first tab does.
 * Rows toggle a selection flag on the shared mGoodsList beans, and those flags are joined into
 * comma-separated id strings for the presenter. Paging runs from autoRefresh to refresh to
 * requestGoodsList, and each successful page advances the page counter. A successful batch reloads
 * page one and sends refresh signals to the goods and classify fragments.
 */
package com.galtevia.yezonghui.main.shop.goods_manage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.shop.goods_manage.presenter.GoodsManagePresenter;
import com.galtevia.yezonghui.main.shop.goods_manage.request.GoodsManagerService;
import com.galtevia.yezonghui.main.shop.goods_manage.response.GoodsListResponse;
import com.galtevia.yezonghui.main.shop.goods_manage.response.ShopGroupListResponse;
import com.galtevia.yezonghui.main.shop.goods_manage.response.bean.GoodsClassifyBean;
import com.galtevia.yezonghui.main.shop.goods_manage.response.bean.GoodsClassifySecondaryBean;
import com.galtevia.yezonghui.main.shop.goods_manage.view.IBatchManageGoodsView;
import com.galtevia.yezonghui.main.shop.goods_manage.view.IBatchMoveGoodsClassifyView;
import com.galtevia.yezonghui.main.shop.goods_manage.view.IGetGoodsListView;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import com.galtevia.yezonghui.utils.GoodsUtils;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.utils.UserTypeUtils;
import com.galtevia.yezonghui.view.SellerThreePriceView;
import com.galtevia.yezonghui.view.dialog.NormalDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class BatchManageActivity extends BaseActivity implements IGetGoodsListView,
        IBatchManageGoodsView, IBatchMoveGoodsClassifyView {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_tab1)
    TextView txtTab1;
    @BindView(R.id.llayout_tab1)
    LinearLayout llayoutTab1;
    @BindView(R.id.txt_tab2)
    TextView txtTab2;
    @BindView(R.id.llayout_tab2)
    LinearLayout llayoutTab2;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.v_vertical_line)
    View v_vertical_line;
    @BindView(R.id.srlayout_main)
    SmartRefreshLayout srlayout_main;

    /**
     * Lists goods with shelf filter "40", and its first tab sends them to status -1.
     */
    public final static int COME_TYPE_UP = 0;
    /**
     * Lists goods with filter "-1", and its first tab sends them to status 40, the reverse of UP.
     */
    public final static int COME_TYPE_DOWN = 1;

    /**
     * Lists goods with no shelf filter, hides the first tab and titles the screen for managing a
     * category.
     */
    public final static int COME_TYPE_GROUP = 2;

    private String shopId;
    /**
     * The adapter's backing list. Each bean also holds its own selection flag, so selection
     * survives scrolling but is lost when a page-one load clears the list.
     */
    private List<GoodsListResponse.DataBean.ListBean> mGoodsList = new ArrayList<>();

    private int comeType;

    public static void actionStart(Context mContext, String shopId, int comeType) {
        // Passes a null category id, so requestGoodsList then filters by no category.
        actionStart(mContext, shopId, null, comeType);
    }

    public static void actionStart(Context mContext, String shopId, String goodsClassifyId, int comeType) {
        Intent intent = new Intent(mContext, BatchManageActivity.class);
        intent.putExtra("shopId", shopId);
        intent.putExtra("goodsClassifyId", goodsClassifyId);
        intent.putExtra("comeType", comeType);
        mContext.startActivity(intent);
    }

    @Override
    public void initView() {
        Intent mIntent = getIntent();
        shopId = mIntent.getStringExtra("shopId");
        mGoodsClassifyId = mIntent.getStringExtra("goodsClassifyId");
        // If the extra is missing, the screen falls back to the on-shelf mode.
        comeType = mIntent.getIntExtra("comeType", COME_TYPE_UP);
        // actionStart never puts this extra, so any launch through it leaves the value false.
        isDefaultGroup = mIntent.getBooleanExtra("isDefaultGroup", false);//是否是默认分组

        txtTitle.setText("批量管理");

        if (comeType == COME_TYPE_GROUP) {
            txtTitle.setText("管理分类");
        }
        initBottomMenuByType();
        // The row layout is shared with other goods lists. This binding forces the check icon to
        // show and hides the action menu, favourites count and add time.
        CommonAdapter mCommonAdapter = new CommonAdapter<GoodsListResponse.DataBean.ListBean>(
                mContext, R.layout.item_goods_manage, mGoodsList) {
            @Override
            protected void convert(ViewHolder holder, GoodsListResponse.DataBean.ListBean data, int position) {
                ImageView img_check = holder.getView(R.id.img_check);
                LinearLayout llayout_action_menu = holder.getView(R.id.llayout_action_menu);
                img_check.setVisibility(View.VISIBLE);
                if (data.isSelect()) {
                    img_check.setImageResource(R.drawable.ic_selected);
                } else {
                    img_check.setImageResource(R.drawable.ic_select);
                }
                llayout_action_menu.setVisibility(View.GONE);

                TextView txt_maked_count = holder.getView(R.id.txt_maked_count);
                TextView txt_add_time = holder.getView(R.id.txt_add_time);
                txt_maked_count.setVisibility(View.GONE);
                txt_add_time.setVisibility(View.GONE);


                ImageView img_goods_thumb = holder.getView(R.id.img_goods_thumb);
                // goodsImg is a comma-separated list and only its first entry becomes the
                // thumbnail. Clearing the drawable otherwise keeps a recycled row from showing the
                // previous item's image.
                List<String> listGoodsImges = StringUtils.getStringListFromSplitByComma(data.getGoodsImg());
                if(ObjectUtils.isObjectNotNull(listGoodsImges) && listGoodsImges.size() > 0) {
                    ImageLoader.loadByUrl(mContext, listGoodsImges.get(0), img_goods_thumb, 4);
                } else {
                    img_goods_thumb.setImageDrawable(null);
                }

                ImageView mRebateTagIV = holder.getView(R.id.iv_rebate_tag);
                // Whether the rebate tag shows depends on the global user type and shop type plus
                // the item's sync type.
                boolean showRebateTag = GoodsUtils.isShowRebateTagAgent(YZHApp.sUserData.getUserType(), YZHApp.sShopData.getShopType(), data.getSyncType());
                if (showRebateTag){
                    mRebateTagIV.setVisibility(View.VISIBLE);
                }else {
                    mRebateTagIV.setVisibility(View.GONE);
                }

                ImageView img_goods_delete = holder.getView(R.id.img_goods_delete);
                if (comeType == COME_TYPE_DOWN) {
                    img_goods_delete.setVisibility(View.VISIBLE);
                    img_goods_delete.setAlpha(0.7f);
                } else {
                    img_goods_delete.setVisibility(View.GONE);
                }

                holder.setText(R.id.txt_goods_name, data.getGoodsName());
                SellerThreePriceView mSellerThreePriceView = holder.getView(R.id.tpv_top);
                mSellerThreePriceView.initFourPrice(data.getPriceCommon(),data.getPriceShop(), data.getPriceVip(), data.getPriceAgent());
                holder.setText(R.id.txt_saled_count, "已售" + data.getSales() + "件");
                holder.setText(R.id.txt_maked_count, "收藏:" + data.getCollection() + "件");
                holder.setText(R.id.txt_stock_count, "库存:" + data.getStock() + "件");

            }
        };

        mCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                GoodsListResponse.DataBean.ListBean clickedBean = mGoodsList.get(position);
                clickedBean.setSelect(!clickedBean.isSelect());
                // Notifies the RecyclerView's own adapter, the EmptyWrapper, so it can switch
                // between the empty view and the rows.
                recyclerview.getAdapter().notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

        });

        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // The view is inflated against the RecyclerView without being attached, so its layout
        // params fit that parent while EmptyWrapper controls when it is added.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view_1_3, recyclerview, false);
        EmptyWrapper mEmptyWrapper = new EmptyWrapper(mCommonAdapter);
        ImageView img_empty = emptyView.findViewById(R.id.img_empty);
        TextView txt_title = emptyView.findViewById(R.id.txt_title);
        TextView txt_action_title = (TextView) emptyView.findViewById(R.id.txt_action_title);
        TextView txt_action = (TextView) emptyView.findViewById(R.id.txt_action);
        img_empty.setImageResource(R.drawable.img_no_data_box);
        txt_title.setText(R.string.no_this_type_data_just_now);
        txt_action_title.setVisibility(View.GONE);
        txt_action.setVisibility(View.GONE);
        mEmptyWrapper.setEmptyView(emptyView);
        recyclerview.setAdapter(mEmptyWrapper);

    }

    @Override
    protected BasePresenter createPresenter() {
        return new GoodsManagePresenter(ApiRetrofit.create(GoodsManagerService.class));
    }

    @Override
    public void initEvent() {
        srlayout_main.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down resets paging to page one.
                refresh();
            }
        });
        srlayout_main.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Loading more requests the current page, which the last success has already
                // advanced.
                requestGoodsList();
            }
        });
    }


    @Override
    public void initData() {
        // Starts the refresh listener, so the first page loads through the same path as a
        // pull-down.
        srlayout_main.autoRefresh();
    }

    /**
     * The next page to request. It starts at 1, refresh() resets it, and it rises only after a
     * successful load.
     */
    private int page = 1;
    private String orderBy = "createTime";
    private String orderSort = "DESC";
    private String mGoodsClassifyId;
    private String shopGroupId;
    private boolean isDefaultGroup = false;

    /**
     * Only the two shelf modes set a filter, so the group mode sends a null shelveType.
     */
    private void requestGoodsList() {
        // 上架中的商品用于下架，已下架的商品用于上架
        String shelveType = null;
        switch (comeType) {
            case COME_TYPE_UP:
                shelveType = "40";
                break;
            case COME_TYPE_DOWN:
                shelveType = "-1";
                break;
        }

        ((GoodsManagePresenter) mPresenter).requestGoodsList(orderBy, orderSort, shelveType, shopGroupId, page, null, mGoodsClassifyId);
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
    public void requestFailed(String errorMsg) {

        ToastShow.showMessage(errorMsg);
    }

    @Override
    public void requestGoodsListSuccess(GoodsListResponse response) {
        // A page value of 1 means this response answers a refresh, so old rows are dropped first.
        // For example, after pages 1 and 2 (page is now 3), a pull-down sets page to 1, this
        // clears the list and adds page one, and page becomes 2.
        if (page == 1) {
            srlayout_main.finishRefresh();
            mGoodsList.clear();
        } else {
            srlayout_main.finishLoadmore();
        }
        page++;

        mGoodsList.addAll(response.getData().getList());

        recyclerview.getAdapter().notifyDataSetChanged();
        // Load-more is turned off once the server reports the last page.
        srlayout_main.setEnableLoadmore(!response.getData().isIsLastPage());
    }

    @Override
    public void requestGoodsListFailed(int responseCode, String responseMsg) {

        // page is not advanced here, so the next load-more asks for the same page again and the
        // rows already shown stay.
        if (page == 1) {
            srlayout_main.finishRefresh();
        } else {
            srlayout_main.finishLoadmore();
        }
        ResponseUtils.dealRequesetFaildToast(responseCode, responseMsg);

    }


    /**
     * Both shelf modes use the same icon and differ only in the label. The group mode hides the
     * first tab together with its divider.
     */
    private void initBottomMenuByType() {
        switch (comeType) {
            case COME_TYPE_UP:
                txtTab1.setText("下架");
                txtTab1.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.ic_undercarriage_orange), null, null, null);

                break;
            case COME_TYPE_DOWN:
                txtTab1.setText("上架");
                txtTab1.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.ic_undercarriage_orange), null, null, null);

                break;
            case COME_TYPE_GROUP:
                llayoutTab1.setVisibility(View.GONE);
                v_vertical_line.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    public int getResLayoutId() {
        return R.layout.activity_batch_manage;
    }


    /**
     * The first tab's action depends on comeType. The second tab requires a selection and then
     * opens the category picker, whose answer comes back in onActivityResult.
     */
    @OnClick({R.id.llayout_tab1, R.id.llayout_tab2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llayout_tab1:

                switch (comeType) {
                    case COME_TYPE_UP:
                        checkSelectStatusAndParseRequest();
                        break;
                    case COME_TYPE_DOWN:
                        checkSelectStatusAndParseRequest();
                        break;
                    case COME_TYPE_GROUP:
                        if (TextUtils.isEmpty(getSelectGoodsId())) {
                            showAlertDialog("请选择至少一个要操作的商品");
                            return;
                        }
                        showRemoveFromGroupDialog();

                        break;
                }
                break;
            case R.id.llayout_tab2:
                if (TextUtils.isEmpty(getSelectGoodsId())) {
                    showAlertDialog("请选择至少一个要操作的商品");
                    return;
                }
                SelectShopGroupActivity.actionStartForResult(this,REQUEST_CODE_SELECT_GROUP);


                break;
        }
    }

    /**
     * Returns the first flagged group in list order, or null if the list is empty or nothing is
     * flagged.
     */
    private ShopGroupListResponse.DataBean getSelectBeanFromList(List<ShopGroupListResponse.DataBean> mListShopGroups) {

        for (ShopGroupListResponse.DataBean dataBean : mListShopGroups) {
            if (dataBean.isSelect()) {
                return dataBean;
            }
        }
        return null;

    }

    /**
     * Joins the baseGoodsIds of selected rows in list order: ids 12 and 37 give "12,37". An empty
     * string is what callers treat as "nothing selected".
     */
    private String getSelectGoodsId() {
        StringBuilder idBuilder = new StringBuilder();
        for (GoodsListResponse.DataBean.ListBean goodsBean : mGoodsList) {
            if (goodsBean.isSelect()) {
                if (TextUtils.isEmpty(idBuilder.toString())) {
                    idBuilder.append(goodsBean.getBaseGoodsId());
                } else {
                    idBuilder.append("," + goodsBean.getBaseGoodsId());
                }
            }
        }
        return idBuilder.toString();
    }

    /**
     * Scans only the selected loaded items.
     */
    private boolean isContainShopNormal2AgentNeedCheck(){
        for (GoodsListResponse.DataBean.ListBean goodsBean : mGoodsList) {
            if(goodsBean.isSelect() && GoodsUtils.isShopNormal2AgentNeedCheck(goodsBean.getAgentGoodsUp()))
                return true;
        }
        return false;
    }

    /**
     * Collects only the selected rows whose getOwnerGoods() equals 1, in the same comma format.
     */
    private String getSelectNotOwnerGoodsId() {
        StringBuilder idBuilder = new StringBuilder();
        for (GoodsListResponse.DataBean.ListBean goodsBean : mGoodsList) {
            if (goodsBean.isSelect()&&goodsBean.getOwnerGoods()==1) {

                if (TextUtils.isEmpty(idBuilder.toString())) {
                    idBuilder.append(goodsBean.getBaseGoodsId());
                } else {
                    idBuilder.append("," + goodsBean.getBaseGoodsId());
                }
            }
        }
        return idBuilder.toString();
    }

    /**
     * Blocks the request if nothing is selected, or if any selected row passes the ownerGoods
     * check. The status sent is the opposite of the list's filter, and any other mode sends
     * nothing.
     */
    private void checkSelectStatusAndParseRequest(){
        final String selectGoodsIdString = getSelectGoodsId();
        if (TextUtils.isEmpty(selectGoodsIdString)) {
            showAlertDialog("请选择至少一个要操作的商品");
            return;
        }
        if(!TextUtils.isEmpty(getSelectNotOwnerGoodsId())){
            showAlertDialog("所选商品中包含从厂家进货的商品,请移除后重试");
            return;
        }
        switch (comeType) {
            case COME_TYPE_UP:
                ((GoodsManagePresenter) mPresenter).batchManageGoods(selectGoodsIdString,
                        -1
                        , null);
                break;
            case COME_TYPE_DOWN:
                ((GoodsManagePresenter) mPresenter).batchManageGoods(selectGoodsIdString,
                        40
                        , null);
                break;
            default:
                break;
        }

    }

    private void refresh() {
        page = 1;
        requestGoodsList();
    }

    /**
     * Matched in onActivityResult to recognise the category picker's result.
     */
    public final static int REQUEST_CODE_SELECT_GROUP = 0;
    @Override
    public void requestBatchManageSuccess(int type, BaseResponse response) {

        // Reloads this list and tells both shelf tabs (40 and -1) and the classify fragment to
        // refresh, because the batch changes which of them each item belongs in.
        refresh();
        GoodsManageFragment.sendRefreshAction(40);
        GoodsManageFragment.sendRefreshAction(-1);
        GoodsClassifyFragment.sendRefreshEvent();
        // The review notice is shown only for a put-on-shelf batch (type 40) by an agent when some
        // selected item needs review.
        if(UserTypeUtils.isAgentPermission(mContext)&&isContainShopNormal2AgentNeedCheck()&&type==40)
        {
            showAlertDialog("平台审核通过后商品方可上架，审核信息请到电脑端商品管理中查看");
        }
    }

    @Override
    public void requestBatchManageFailed(int responseCode, String responseMsg) {

        ResponseUtils.dealRequesetFaildDialog(responseCode, responseMsg, this);

    }

    private NormalDialog removeFromGroupDialog;

    private void showRemoveFromGroupDialog() {

        // Dismisses a dialog that is still showing before the field is replaced, so the old one is
        // not left on screen with no reference to it.
        if (ObjectUtils.isObjectNotNull(removeFromGroupDialog) && removeFromGroupDialog.isShowing()) {
            removeFromGroupDialog.dismiss();
        }
        removeFromGroupDialog = new NormalDialog(mContext, "\t移出后，商品不会彻底删除，\t\n" +
                "您可以在默认分类中查看被移出的商品", getString(R.string.confirm), getString(R.string.cancel), new NormalDialog.NormalDialogCallback() {
            @Override
            public void onCancel() {
                removeFromGroupDialog.dismiss();
            }

            @Override
            public void onComfirm() {
                removeFromGroupDialog.dismiss();
                // Confirming passes on to the same selection checks and mode switch that the shelf
                // tabs use.
                checkSelectStatusAndParseRequest();
            }
        });
        removeFromGroupDialog.show();

    }

    @Override
    public void requestBatchMoveGoodsClassifySuccess() {
        // Only the group mode reloads the list and refreshes the classify fragment after a move.
        if(comeType==COME_TYPE_GROUP) {
            refresh();
            GoodsClassifyFragment.sendRefreshEvent();
        }
    }

    @Override
    public void requestBatchMoveGoodsClassifyFailed(int responseCode, String responseMsg) {
        ResponseUtils.dealRequesetFaildDialog(responseCode, responseMsg, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SELECT_GROUP
                && Activity.RESULT_OK == resultCode) {

            // This local shadows the field, so moving goods does not change the category filter of
            // the list on screen.
            String mGoodsClassifyId = null;
            if (ObjectUtils.isObjectNotNull(data)) {
                // The picker may return either a top-level or a secondary category bean under this
                // key, and both give their id. Missing data or any other type leaves the id empty.
                Parcelable mParcelableExtra = data.getParcelableExtra("goods_classify_key");
                if(ObjectUtils.isObjectNotNull(mParcelableExtra)){
                    if(mParcelableExtra instanceof GoodsClassifyBean)
                    {
                        mGoodsClassifyId = ((GoodsClassifyBean) mParcelableExtra).getId();
                    }else if (mParcelableExtra instanceof GoodsClassifySecondaryBean){
                        mGoodsClassifyId = ((GoodsClassifySecondaryBean) mParcelableExtra).getId();
                    }
                }


                if(TextUtils.isEmpty(mGoodsClassifyId)) {
                    ToastShow.showMessage("请先选择分组");
                    return;
                }
                // The selection flags set before the picker opened are still on mGoodsList, so the
                // same items are moved.
                String selectGoodsIds = getSelectGoodsId();
                ((GoodsManagePresenter) mPresenter).requestBatchMoveGoodsClassify(selectGoodsIds,mGoodsClassifyId);

            }
        }
    }
}
