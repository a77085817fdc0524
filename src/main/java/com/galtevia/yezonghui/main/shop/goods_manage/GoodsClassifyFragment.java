/*
 * Shows a shop's goods categories as a two-level expandable list inside a pull-to-refresh
 * container, and lets the user add a top-level category or open category management. The
 * newInstance factories store the entry mode, shop id and shop type in the arguments. initView
 * reads them back, initEvent ties pull-to-refresh to the presenter request, and initData builds
 * the adapters, starts the first refresh and registers with EventBus. Results come back through
 * the view callbacks, which refill the shared mGoodsClassifyBeanList in place and notify the
 * adapter. A ClassifyRefreshEvent or a successful category creation re-runs the same request.
 */
package com.galtevia.yezonghui.main.shop.goods_manage;

import android.content.Context;
import android.os.Bundle;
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
import com.galtevia.yezonghui.base.BaseFragment;
import com.galtevia.yezonghui.main.shop.goods_manage.event.ClassifyRefreshEvent;
import com.galtevia.yezonghui.main.shop.goods_manage.presenter.GoodsManagePresenter;
import com.galtevia.yezonghui.main.shop.goods_manage.request.GoodsManagerService;
import com.galtevia.yezonghui.main.shop.goods_manage.response.bean.GoodsClassifyBean;
import com.galtevia.yezonghui.main.shop.goods_manage.response.bean.GoodsClassifySecondaryBean;
import com.galtevia.yezonghui.main.shop.goods_manage.view.ICreateShopGroupView;
import com.galtevia.yezonghui.main.shop.goods_manage.view.IGetGoodsClassifyListView;
import com.galtevia.yezonghui.main.shop.shopinfo.ShopClassifyGoodsListActivity;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import com.galtevia.yezonghui.utils.ArrayUtils;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.view.dialog.EditWithTitleDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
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

import butterknife.OnClick;

/**
 * 类描述：商品分类页面
 */
public class GoodsClassifyFragment extends BaseFragment implements IGetGoodsClassifyListView, ICreateShopGroupView {
    /**
     * Bundle key under which the entry mode is stored by newInstance and read back in initView.
     */
    public static String COME_TYPE = "come_type";
    public static int COME_TYPE_SHOP = 1;      //页面 来自于商铺主页
    public static int COME_TYPE_GOODS_MANAGER = 0;      //页面 来自于商品管理

    RecyclerView mRecyclerView;
    LinearLayout llayout_tab1, llayout_tab2;
    SmartRefreshLayout srlayoutMain;
    /**
     * Every check compares only against COME_TYPE_GOODS_MANAGER, so any value other than 0 behaves
     * like shop-homepage mode.
     */
    private int mType;          // 页面来源类型(0:商品管理 1: 商铺主页
    /**
     * Stays 0 when the two-argument newInstance is used, because getInt returns 0 for a missing
     * key; it is only forwarded to ShopClassifyGoodsListActivity.
     */
    private int mShopType;          // 店铺类型
    /**
     * Both adapters hold this same instance, so it is never reassigned; it is only cleared and
     * refilled.
     */
    private List<GoodsClassifyBean> mGoodsClassifyBeanList = new ArrayList<>();
    private String mShopId;
    /**
     * Kept in a field so the dialog's own callbacks can dismiss it; showEditDialog replaces it
     * each time.
     */
    private EditWithTitleDialog editWithTitleDialog;


    /**
     * Leaves shopType out of the arguments, so mShopType reads as 0.
     */
    public static GoodsClassifyFragment newInstance(int type, String shopId) {
        Bundle args = new Bundle();
        args.putInt(COME_TYPE, type);
        args.putString("shopId", shopId);
        GoodsClassifyFragment fragment = new GoodsClassifyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * @param type     页面来源类型 (0:商品管理 1: 商铺主页
     * @param shopType 店铺类型
     */
    public static GoodsClassifyFragment newInstance(int type, String shopId, int shopType) {
        Bundle args = new Bundle();
        args.putInt(COME_TYPE, type);
        args.putString("shopId", shopId);
        args.putInt("shopType", shopType);
        GoodsClassifyFragment fragment = new GoodsClassifyFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected GoodsManagePresenter createPresenter() {
        // The casts of mPresenter to GoodsManagePresenter in the request methods rely on this
        // return type.
        return new GoodsManagePresenter(ApiRetrofit.create(GoodsManagerService.class));
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_goods_classify;
    }

    @Override
    public void initView() {
        // Assumes creation through a newInstance factory; without arguments getArguments() is null
        // and these reads throw.
        mType = getArguments().getInt(COME_TYPE);
        mShopId = getArguments().getString("shopId");
        mShopType = getArguments().getInt("shopType");

        //设置刷新控件
        setDefaultRefreshCreaters();

        // Only pull-to-refresh is used because the whole category list arrives in one response.
        srlayoutMain.setEnableLoadmore(false);                      //关闭加载更多

    }

    /**
     * This is a static setter, so the header style applies to SmartRefreshLayout instances across
     * the app, not just srlayoutMain.
     */
    private static void setDefaultRefreshCreaters() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout refreshLayout) {
                refreshLayout.setPrimaryColorsId(R.color.white, R.color.grey3);//全局设置主题颜色
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
    }

    @Override
    public void initEvent() {
        // The spinner started here is stopped by finishRefresh in both the success and the failure
        // callback.
        srlayoutMain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestGoodsClassifyList();
            }
        });
    }

    @Override
    public void initData() {
        // Binds one top-level category per row; each row embeds its own RecyclerView for the
        // second-level categories.
        CommonAdapter commonAdapter = new CommonAdapter<GoodsClassifyBean>(mContext, R.layout.item_goods_classify, mGoodsClassifyBeanList) {
            @Override
            protected void convert(ViewHolder holder, final GoodsClassifyBean classifyBean, int position) {
                holder.setText(R.id.txt_class_name, classifyBean.getName());

                TextView txtClassCount = holder.getView(R.id.txt_class_count);
                ImageView ivFold = holder.getView(R.id.iv_fold);

                // Counts appear only in goods-manage mode; INVISIBLE keeps the space so row layout
                // stays aligned.
                if (mType == COME_TYPE_GOODS_MANAGER) {         //商品管理进入
                    // For example, getGoodsNum() of 5 produces the text "5件商品".
                    txtClassCount.setText(classifyBean.getGoodsNum() + "" + "件商品");
                } else {
                    txtClassCount.setVisibility(View.INVISIBLE);
                }

                List<GoodsClassifySecondaryBean> classifyChildBeans = classifyBean.getChilds();
                RecyclerView recyclerView1 = holder.getView(R.id.recyclerview);

                // A row whose child list passes ArrayUtils.isAvailable is expandable; otherwise it
                // is a leaf that the item click listener opens directly.
                if (ArrayUtils.isAvailable(classifyChildBeans)) {
                    ivFold.setVisibility(View.VISIBLE);
                    // Fold state lives on the bean, so a recycled holder re-renders the correct
                    // arrow and child visibility on every bind.
                    if (classifyBean.isUnFolded()) {
                        recyclerView1.setVisibility(View.VISIBLE);
                        ivFold.setImageResource(R.drawable.ic_arrow_down);
                    } else {
                        recyclerView1.setVisibility(View.GONE);
                        ivFold.setImageResource(R.drawable.ic_arrow_right_gray);
                    }
                    // A new child adapter is created on every bind of the parent row, and it binds
                    // straight from the bean's child list.
                    CommonAdapter<GoodsClassifySecondaryBean> subCommonAdapter = new CommonAdapter<GoodsClassifySecondaryBean>(mContext, R.layout.item_goods_classify_secondary, classifyChildBeans) {
                        @Override
                        protected void convert(ViewHolder holder, final GoodsClassifySecondaryBean classifyChildBean, int position) {
                            holder.setText(R.id.tv_class_name, classifyChildBean.getName());

                            TextView tvClassGoodsCount = holder.getView(R.id.tv_class_goods_count);
                            ImageView ivFold = holder.getView(R.id.iv_fold);
                            if (mType == COME_TYPE_GOODS_MANAGER) {         //商品管理进入
                                tvClassGoodsCount.setText(classifyChildBean.getGoodsNum() + "" + "件商品");
                            } else {
                                tvClassGoodsCount.setVisibility(View.INVISIBLE);
                            }

                            // Child rows open the same target screens as a parent row without
                            // children, using the child's shop id and category id.
                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (mType == COME_TYPE_GOODS_MANAGER) {         // 商品管理进入
                                        BatchManageActivity.actionStart(mContext, classifyChildBean.getShopId(), classifyChildBean.getId(), 2);
                                    } else {                                        // 商铺主页进入
                                        ShopClassifyGoodsListActivity.actionStart(mContext, classifyChildBean.getShopId(), classifyChildBean.getName(), null, null, null, classifyChildBean.getId(), mShopType);
                                    }
                                }
                            });
                        }
                    };
                    recyclerView1.setLayoutManager(new LinearLayoutManager(mContext));
                    recyclerView1.setAdapter(subCommonAdapter);
                } else {
                    // Both views are set explicitly because recycled holders may still carry
                    // VISIBLE from an expandable row.
                    recyclerView1.setVisibility(View.GONE);
                    ivFold.setVisibility(View.INVISIBLE);
                }
            }
        };

        // Clicking a parent row toggles its fold state when it has children, and otherwise
        // navigates like a child row.
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {                //父layout
                // position comes from the inner commonAdapter, so it indexes
                // mGoodsClassifyBeanList directly.
                GoodsClassifyBean classifyBean = mGoodsClassifyBeanList.get(position);
                if (ArrayUtils.isAvailable(classifyBean.getChilds())) {
                    if (classifyBean.isUnFolded()) {
                        classifyBean.setUnFolded(false);
                    } else {
                        classifyBean.setUnFolded(true);
                    }
                    // Goes through the EmptyWrapper that mRecyclerView holds, rebinding all rows
                    // so the new fold state shows.
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                } else {                                            // 无二级分类
                    if (mType == COME_TYPE_GOODS_MANAGER) {         // 商品管理进入
                        BatchManageActivity.actionStart(mContext, classifyBean.getShopId(), classifyBean.getId(), 2);
                    } else {                                        // 商铺主页进入
                        ShopClassifyGoodsListActivity.actionStart(mContext, classifyBean.getShopId(), classifyBean.getName(), null, null, null, classifyBean.getId(), mShopType);
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view_1_3, mRecyclerView, false);
        // The wrapper shows the inflated empty view while the list is empty, which covers the
        // state before the first response and an empty result.
        EmptyWrapper mEmptyWrapper = new EmptyWrapper(commonAdapter);
        ImageView img_empty = view.findViewById(R.id.img_empty);
        TextView txt_title = view.findViewById(R.id.txt_title);
        TextView txt_action_title = view.findViewById(R.id.txt_action_title);
        TextView txt_action = view.findViewById(R.id.txt_action);
        img_empty.setImageResource(R.drawable.img_no_data_box);
        txt_title.setText(R.string.no_this_type_data_just_now);
        txt_action_title.setVisibility(View.GONE);
        txt_action.setVisibility(View.GONE);
        mEmptyWrapper.setEmptyView(view);
        mRecyclerView.setAdapter(mEmptyWrapper);

        //请求数据
        srlayoutMain.autoRefresh();

        // Paired with unregister in onDestroyView, so events reach this fragment only while its
        // view exists.
        EventBus.getDefault().register(this);
    }

    /**
     * 请求商品分类列表
     */
    private void requestGoodsClassifyList() {
        ((GoodsManagePresenter) mPresenter).requestGoodsClassifyList(mShopId);
    }

    @OnClick({R.id.llayout_tab1, R.id.llayout_tab2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llayout_tab1://新增一级分类
                showEditDialog();
                break;
            case R.id.llayout_tab2://分类管理
                // Uses the shop id from the app-wide YZHApp.sShopData, not mShopId from the
                // arguments.
                GoodsClassifyManageActivity.actionStart(mContext, YZHApp.sShopData.getShopId());
                break;
        }
    }

    /**
     * 弹出编辑对话框
     */
    private void showEditDialog() {

        // An empty name keeps the dialog open and shows a toast. A non-empty name dismisses it and
        // asks the presenter to create the group with a null first argument.
        editWithTitleDialog = new EditWithTitleDialog(getContext(), -1, 32, "新增店铺分类"
                , "", "确定", "取消", new EditWithTitleDialog.NormalDialogCallback() {
            @Override
            public void onCancel() {
                editWithTitleDialog.dismiss();
            }

            @Override
            public void onComfirm(String classifyName) {
                if (TextUtils.isEmpty(classifyName)) {
                    ToastShow.showMessage("请输入分组名称");
                } else {
                    editWithTitleDialog.dismiss();
                    ((GoodsManagePresenter) mPresenter).requestCreateOrEditShopGroup(null, classifyName);
                }
            }
        });
        editWithTitleDialog.show();
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the parent teardown, mirroring the register call in initData.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * 刷新界面
     */
    public static void sendRefreshEvent() {
        // Static, so any screen can make every registered instance reload its categories.
        EventBus.getDefault().post(new ClassifyRefreshEvent(0));
    }

    /**
     * MAIN thread mode makes the reload request start on the main thread whatever thread posted
     * the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefresh(ClassifyRefreshEvent event) {
        requestGoodsClassifyList();
    }

    // =======================数据返回回调===========================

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
        ToastShow.showMessage(msg);
    }

    /**
     * 请求创建/编辑分组成功回调
     */
    @Override
    public void requestCreateShopGroupSuccess(BaseResponse baseResponse) {
        // Reloads the list so the newly created category appears.
        requestGoodsClassifyList();
    }

    @Override
    public void requestCreateShopGroupFailed(int code, String message) {
        // Leaves handling of the failure code and message to ResponseUtils, using this fragment as
        // the host.
        ResponseUtils.dealRequesetFaildDialog(code, message, this);
    }

    /**
     * 请求商品分类成功回调
     */
    @Override
    public void requestGoodsClassifyListSuccess(List<GoodsClassifyBean> classifyBeans) {
        // Called first so the refresh header stops even before the list is updated.
        srlayoutMain.finishRefresh();               //刷新控件停止刷新

        // Fills the existing instance because the adapter holds a reference to it; a null
        // classifyBeans would make addAll throw.
        mGoodsClassifyBeanList.clear();
        mGoodsClassifyBeanList.addAll(classifyBeans);
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void requestGoodsClassifyListFailed(String msg) {
        // Stops the spinner on failure as well, otherwise it would keep spinning until the next
        // pull.
        srlayoutMain.finishRefresh();               //刷新控件停止刷新
        ToastShow.showMessage(msg);
    }
}
