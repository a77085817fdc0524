/*
 * Shows one tab of the buyer's order list. The order type passed to newInstance is turned into a
 * status filter string, and OrderPresenter fetches pages of orders for that filter. The results
 * arrive through the view callbacks and fill mOrderBeanList, which backs the RecyclerView. Each
 * row shows buttons chosen by its numeric order status and starts the cancel, delete, pay, review,
 * logistics, chat or confirm-receipt flow. Confirm-receipt goes through a confirm dialog, then a
 * pay-password dialog, then an RSA-encrypted request. Cancel and delete results are posted as
 * CommonEvent on EventBus, and each registered instance refreshes only when its own filter is
 * affected.
 */
package com.galtevia.yezonghui.main.mine.order;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseFragment;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.mine.MineFragment;
import com.galtevia.yezonghui.main.mine.order.bean.OrderBean;
import com.galtevia.yezonghui.main.mine.order.bean.OrderCommodityBean;
import com.galtevia.yezonghui.main.mine.order.presenter.OrderPresenter;
import com.galtevia.yezonghui.main.mine.order.request.OrderService;
import com.galtevia.yezonghui.main.mine.order.view.ICancleOrderView;
import com.galtevia.yezonghui.main.mine.order.view.IConfirmReceivingView;
import com.galtevia.yezonghui.main.mine.order.view.IDeleteOrderView;
import com.galtevia.yezonghui.main.mine.order.view.IGetOrderListView;
import com.galtevia.yezonghui.main.mine.pwd.reset_pay_pwd.CheckUserSecurityActivity;
import com.galtevia.yezonghui.main.mine.pwd.set_pay_pwd.SetPayPwdActivity;
import com.galtevia.yezonghui.main.shop.shopinfo.ShopActivity;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.support.CommonEvent;
import com.galtevia.yezonghui.utils.ArrayUtils;
import com.galtevia.yezonghui.utils.GoodsUtils;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.JacksonJsonUtil;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.OrderUtil;
import com.galtevia.yezonghui.utils.RSAEncryptor;
import com.galtevia.yezonghui.utils.SpannableStringBuilderUtils;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.view.ShopTypeView;
import com.galtevia.yezonghui.view.dialog.NormalDialog;
import com.galtevia.yezonghui.view.dialog.PromptDialog;
import com.galtevia.yezonghui.view.pay.PayDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import im.common.CCPAppManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * “我的订单”  页面的 Fragment
 */

public class MyOrderFragment extends BaseFragment implements IGetOrderListView, ICancleOrderView, IConfirmReceivingView, IDeleteOrderView {
    /**
     * Request code given to PostCommentsActivity; an OK result with this code refreshes the list
     * in onActivityResult.
     */
    public static final int REQUEST_CODE_EVALUATE = 1;
    /**
     * Request code given to ViewCommentsActivity; an OK result with this code is received but
     * changes nothing.
     */
    public static final int REQUEST_CODE_VIEW_COMMENT = 7;

    /**
     * Must be non-null before initView runs, because initRecyclerView and initEvent use both views
     * directly.
     */
    RecyclerView mRecyclerView;
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Log tag; it is also prefixed with mOrderStatus in several messages so the tabs can be told
     * apart.
     */
    private static final String TAG = "MyOrderFragment";
    /**
     * 传递的订单状态
     */
    private OrderUtil.OrderTypeEnum mORDERType;
    /**
     * 根据状态获取对应的订单
     */
    private String mOrderStatus;
    /**
     * 订单列表对象集合
     */
    private List<OrderBean> mOrderBeanList = new ArrayList<>();
    /**
     * 将点击的订单对象
     */
    private OrderBean mOrderBean;
    /**
     * 页码
     */
    private int mPage = 1;
    /**
     * Row adapter built over mOrderBeanList itself, so the rows change by clearing or adding to
     * that list and then calling notifyDataSetChanged.
     */
    private CommonAdapter<OrderBean> mOrderAdapter;
    /**
     * Rebuilt on every no-data response. Once set, it replaces mOrderAdapter as the RecyclerView's
     * adapter, so later getAdapter calls reach the wrapper and not mOrderAdapter.
     */
    private EmptyWrapper mEmptyWrapper;
    /**
     * Shared by all confirmation dialogs. Each show method overwrites it and the callbacks dismiss
     * through this field, so it always holds the most recently built dialog.
     */
    private NormalDialog mNormalDialog;
    /**
     * 支付弹框
     */
    private PayDialog mPayDialog;
    /**
     * 搜索传递的参数
     */
    private String mSearchWords;

    /**
     * 创建Fragment的实例，并传递所点击的订单所对应的状态
     *
     * @param ote 订单状态
     * @return 实例
     */
    public static MyOrderFragment newInstance(OrderUtil.OrderTypeEnum ote) {
        // The type is stored under the same key that getOrderStatus reads back, and fragment
        // arguments are kept when Android recreates the fragment.
        Bundle bundle = new Bundle();
        MyOrderFragment fragment = new MyOrderFragment();
        bundle.putSerializable("key_order_type", ote);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_order;
    }

    /**
     * Every later presenter call casts mPresenter back to OrderPresenter, so this must keep
     * returning that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return new OrderPresenter(ApiRetrofit.create(OrderService.class));
    }

    @Override
    public void initView() {
        // 获取订单类型
        getOrderStatus();
        // 初始化 RecyclerView
        initRecyclerView();
    }

    /**
     * Registration here is balanced by unregister in onDestroyView; EventBus rejects a second
     * registration of the same subscriber.
     */
    @Override
    public void initEvent() {
        // 注册订阅者,给所有隶属于订阅者对象的事件方法赋予订阅能力
        EventBus.getDefault().register(this);
        // 上拉加载
        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The load-more indicator is closed before the next page is requested, not when
                // its response arrives.
                mSmartRefreshLayout.finishLoadmore();
                //增加页数并刷新订单列表
                mPage++;
                getOrderList();
            }
        });
        // 下拉刷新
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-down refresh always restarts from page 1 and empties the list first.
                refreshOrderList();
            }
        });
    }

    /**
     * Unregistering before super keeps EventBus from delivering events to a fragment whose
     * RecyclerView is being torn down.
     */
    @Override
    public void onDestroyView() {
        // 注销订阅者,不再接收发布者发布的事件
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Logging only; visibility itself is read later through getUserVisibleHint in
        // requestOrderListNoData.
        LogUtils.e(TAG, mOrderStatus+" setUserVisibleHint: " + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
    }
    @Override
    public void initData() {
        // Clearing the words means a tab recreated after a search starts unfiltered again.
        mSearchWords = "";// 进入页面设置搜索参数为空
        // A SEARCH tab loads nothing at first; its list stays empty until doSearchOrder supplies
        // words.
        if(mORDERType!=OrderUtil.OrderTypeEnum.SEARCH){
            // 根据订单类型获取订单列表
            refreshOrderList();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 0 is the request code used to start SetPayPwdActivity in showNoPayPwdDialog.
                // Once a password has been set, the pay-password dialog opens so confirm-receipt
                // can go on with the still-cached mOrderBean.
                case 0:
                    showPayDialog();
                    break;
                case REQUEST_CODE_EVALUATE:// 评价成功，刷新页面
                    refreshOrderList();
                    break;
                case REQUEST_CODE_VIEW_COMMENT:
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 请求网络获取订单列表成功
     */

    @Override
    public void requestOrderListSuccess(List<OrderBean> list) {
        // Called once per successful page. The unread-order count refresh is triggered on success,
        // no-more and no-data responses alike.
        MineFragment.sendRefreshUnReadOrderCount();
        controlSmartRefreshLayout();
        // Page 1 replaces the contents and later pages append. For example, a 10-item page 3
        // response grows a 20-row list to 30.
        if (mPage == 1) {
            mOrderBeanList.clear();
        }
        // 编辑状态下，新加载的订单也显示复选框
        if(mIsEditMode){
            // In edit mode, rows arriving on later pages get checkboxes too, so they match the
            // rows already on screen.
            for (OrderBean orderBean: list){
                orderBean.setSelectable(true);
            }
        }
        mOrderBeanList.addAll(list);
        // getAdapter may return the EmptyWrapper set by showNoOrderListView, not mOrderAdapter.
        mRecyclerView.getAdapter().notifyDataSetChanged();
        // Status 8 tells other subscribers that the selection may have changed;
        // handleRefreshOrderList takes its default branch for it.
        EventBus.getDefault().post(new CommonEvent("修改选中状态", 8));//修改选中状态
    }

    /**
     * 加载更多没有数据的网络请求
     */
    @Override
    public void requestOrderListNoMore() {
        // The list and mPage are left as they are; only the indicator is stopped and a toast is
        // shown.
        MineFragment.sendRefreshUnReadOrderCount();

        controlSmartRefreshLayout();
        ToastShow.showMessage("没有更多订单");
    }

    /**
     * 暂无数据的网络请求
     */
    @Override
    public void requestOrderListNoData(String orderStatus) {
        controlSmartRefreshLayout();
        MineFragment.sendRefreshUnReadOrderCount();

        // Several tabs may exist at once. The toast appears only when the echoed status matches
        // this tab's filter and the tab is visible to the user, but the empty view below is shown
        // either way.
        if(mOrderStatus.equals(orderStatus)&&getUserVisibleHint()){
            LogUtils.e(TAG, mOrderStatus+" requestOrderListNoData: " + "暂无订单");
            ToastShow.showMessage("暂无订单");
        }
        showNoOrderListView();
    }

    /**
     * 无订单列表时显示视图
     */
    private void showNoOrderListView() {
        //EmptyWrapper为原adapter额外添加了"空布局"
        mEmptyWrapper = new EmptyWrapper(mOrderAdapter);
        // Inflated with the RecyclerView as parent so layout params resolve, but not attached;
        // EmptyWrapper places it.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_no_order, mRecyclerView, false);
        mEmptyWrapper.setEmptyView(emptyView);
        //设置空布局的adapter
        mRecyclerView.setAdapter(mEmptyWrapper);
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }


    /**
     * 取消订单请求响应成功，对应响应的页面也要删除对应的订单
     */
    @Override
    public void requestCancleOrderSuccess() {
        // The list is not refreshed directly. Status 1 reaches handleRefreshOrderList in every
        // registered instance, including this one, and each decides from its own filter.
        ToastShow.showMessage("取消订单成功");
        // 取消订单成功，刷新逻辑
        EventBus.getDefault().post(new CommonEvent("取消订单成功", 1));
    }

    /**
     * 取消订单请求失败
     */
    @Override
    public void requestCancleOrderFailed() {
        ToastShow.showMessage("取消订单失败");
    }

    /**
     * 删除订单成功
     */
    @Override
    public void requestDeleteOrderSuccess() {
        ToastShow.showMessage("成功删除订单");
        // The message must contain "买家" because case 4 of handleRefreshOrderList checks for it
        // before refreshing.
        EventBus.getDefault().post(new CommonEvent("买家删除订单成功", 4));
    }


    /**
     * 请求确认收货成功
     */
    @Override
    public void requestConfirmReceivingSuccess() {
        // Unlike cancel and delete, no event is posted, so only this instance refreshes after a
        // receipt.
        ToastShow.showMessage("确认收货成功");
        // 弹框提示收货成功
        showBottomReceiptSuccessDialog();
        // 刷新订单列表
        refreshOrderList();
    }

    /**
     * 请求确认收货失败
     */
    @Override
    public void requestConfirmReceivingFailed() {
        // A failed receipt with a correct password ends with a countdown prompt and no refresh.
        showBottomReceiptFailedDialog();
    }

    /**
     * 支付密码错误 (只有在确认收货才会调用支付功能)
     */
    @Override
    public void requestConfirmReceivingPwdError() {
        // Reached when the server rejects the password sent in showPayDialog's fullPwd.
        showReInputPwdDialog();
    }

    /**
     * 获取EventBus发布的消息，按事件状态刷新对应的订单列表
     *
     * @param event 信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefreshOrderList(CommonEvent event) {
        // Delivered on the main thread, so the list and adapter are touched directly. An empty
        // mOrderStatus (the all tab, or a tab after doSearchOrder) matches every case below. For
        // example, event 2 refreshes the all, "30" and "40" tabs while the "50" tab ignores it.
        int eventStatus = event.getStatus();
        LogUtils.e(TAG, "handleRefreshOrderList:  refresh sccuss " + eventStatus);
        switch (eventStatus) {
            // Matches the all tab, the "10" tab and the grouped "11,20,21,405" tab.
            case 0:
                // 需要刷新的订单状态为 10（待付款）,"全部订单"，待发货（11,20,21,405）
                if (TextUtils.isEmpty(mOrderStatus) || String.valueOf(10).equals(mOrderStatus) || "11,20,21,405".equals(mOrderStatus)) {
                    refreshOrderList();
                }
                break;
            // Adds the DONE tab to the case 0 set; it is tested by type, though its string is
            // "50".
            case 1: //取消订单成功
                // 需要刷新的订单状态为 10（待付款）,"全部订单"，待发货，已完成
                if (TextUtils.isEmpty(mOrderStatus) || String.valueOf(10).equals(mOrderStatus) || "11,20,21,405".equals(mOrderStatus) || mORDERType == OrderUtil.OrderTypeEnum.DONE) {
                    refreshOrderList();
                }
                break;
            // Matches the all, "30" and "40" tabs.
            case 2:
                // 需要刷新的订单状态为 30，40,"全部订单"
                if (TextUtils.isEmpty(mOrderStatus) || String.valueOf(30).equals(mOrderStatus) || String.valueOf(40).equals(mOrderStatus)) {
                    refreshOrderList();
                }
                break;
            // Matches the all, "40" and "50" tabs.
            case 3:
                // 需要刷新的订单状态为 40 50
                if (TextUtils.isEmpty(mOrderStatus) || String.valueOf(40).equals(mOrderStatus) || String.valueOf(50).equals(mOrderStatus)) {
                    refreshOrderList();
                }
                break;
            case 4:  // 删除订单成功
                String msg = event.getMsg();
                // Only delete events whose message contains "买家" go on. The closed tab is matched
                // by type, since its filter is OrderUtil.CLOSED, not a numeric string.
                if (msg.contains("买家"))
                    // 需要刷新的订单状态为 40（待评价），50（已完成），已关闭
                    if (TextUtils.isEmpty(mOrderStatus) || String.valueOf(40).equals(mOrderStatus) || String.valueOf(50).equals(mOrderStatus) ||mORDERType== OrderUtil.OrderTypeEnum.CLOSED )
                        refreshOrderList();
                break;
            default:
                break;
        }
    }



    /**
     * 初始化 RecyclerView
     */
    private void initRecyclerView() {
        // 设置复写刷新 和 加载
        mSmartRefreshLayout.setEnableRefresh(true);

        // convert runs on every bind of a recycled row. Every listener, visibility and checked
        // state below is therefore set again each time, or a row would keep values from the order
        // it showed before.
        mOrderAdapter = new CommonAdapter<OrderBean>(mContext, R.layout.item_order, mOrderBeanList) {
            @Override
            protected void convert(final ViewHolder holder, final OrderBean orderBean, int position) {
                // 需要操作整个recycderView,则自己手动notification所有更新的布局
                // 设置是否标记完成的CheckBox 的复选框
                CheckBox checkBox = holder.getView(R.id.cbox_select_order);
                // The checkbox is shown only in selectable rows, and its checked state mirrors
                // isSelected.
                if (orderBean.isSelectable()) {
                    checkBox.setVisibility(View.VISIBLE);
                    if (orderBean.isSelected()) {
                        checkBox.setChecked(true);
                    } else {
                        checkBox.setChecked(false);
                    }
                } else {
                    checkBox.setVisibility(View.GONE);
                    // A hidden row is forced unselected at bind time, so a row the user cannot see
                    // never counts in getSelectedNum.
                    orderBean.setSelected(false);// 防止此时选中，看到的时候没有选中
                }

                // Toggles the row's flag, posts status 8 so listeners can recount, then redraws
                // the whole list and not just this row.
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean selectable = orderBean.isSelected();
                        orderBean.setSelected(!selectable);
                        // 修改选中状态
                        EventBus.getDefault().post(new CommonEvent("修改选中状态", 8));//修改选中状态
                        mRecyclerView.getAdapter().notifyDataSetChanged();
                    }
                });
                ShopTypeView shopTypeView = holder.getView(R.id.shop_type_view);
                // The header shows the shop type badge, seller name and status text, and a tap on
                // it opens the seller's shop.
                shopTypeView.setViewByShopType(orderBean.getShopType());
                holder.setText(R.id.tv_order_shop_name,orderBean.getSellerName());
                holder.setText(R.id.tv_order_status,OrderUtil.getOrderStatus(orderBean.getOrderStatus()));
                holder.setOnClickListener(R.id.ll_order_title,new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        ShopActivity.actionStart(mContext,orderBean.getShopId(),0,null,orderBean.getShopType());
                    }
                });
                // 发票信息
                LinearLayout llInvoiceInfo = holder.getView(R.id.ll_invoice_info);
                ImageView ivInvoice = holder.getView(R.id.iv_invoice);
                // The invoice icon follows OrderUtil.isBilling, which the pay button also uses to
                // choose its payment mode.
                if (OrderUtil.isBilling(orderBean)) {
                    ivInvoice.setVisibility(View.VISIBLE);
                } else {
                    ivInvoice.setVisibility(View.GONE);
                }
                // 联系卖家
                TextView tvContactSeller = holder.getView(R.id.tv_contact_seller);
                // Opens IM chat with the seller; chatWithSeller also stores this order in
                // mOrderBean.
                tvContactSeller.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chatWithSeller(orderBean);
                    }
                });
                // 取消订单
                TextView tvCancleOrder = holder.getView(R.id.tv_cancle_order);
                // Statuses 10 and 11 get the unpaid-order dialog, and any other status gets the
                // dialog with refund wording. Both end in the same cancleOrder request.
                tvCancleOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 判断订单的状态，如果是未付款，取消时 不需要申请"退款"     否则需要申请退款
                        if(orderBean.getOrderStatus()==11||orderBean.getOrderStatus()==10){
                            // 未付款
                            showConfirmCancleUnpaidOrderDialog(orderBean.getOrderNo());

                        }else{
                            showConfirmCancleOrderDialog(orderBean.getOrderNo());
                        }
                    }
                });

                // 删除订单
                TextView tvDeleteOrder = holder.getView(R.id.tv_delete_order);
                // Asks before deleting; the delete request is sent only from the dialog's confirm
                // button.
                tvDeleteOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showConfirmDeleteOrderDialog(orderBean);
                    }
                });
                // 查看物流
                TextView tvViewLogistics = holder.getView(R.id.tv_view_logistics);
                // Hands the whole order to the logistics page.
                tvViewLogistics.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogisticsTraceActivity.actionStart(mContext, orderBean);
                    }
                });
                // 查看评价
                TextView tvViewEvaluation = holder.getView(R.id.tv_view_evaluation);
                // Opens the buyer's review view with request code 7, which onActivityResult
                // accepts without acting.
                tvViewEvaluation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewCommentsActivity.actionStartForResult(MyOrderFragment.this, REQUEST_CODE_VIEW_COMMENT, orderBean, ViewCommentsActivity.COMMENTS_TYPE_BUYER);
                    }
                });

                // 立即付款
                TextView tvPayImmediately = holder.getView(R.id.tv_pay_immediately);
                // Opens the payment page with mode 1 when an invoice is needed, or mode 0
                // otherwise. Only mode 0 also passes whether the special balance can pay for these
                // goods.
                tvPayImmediately.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 付款方式  ：跳转到订单结算页
                        if (OrderUtil.isBilling(orderBean)) {
                            // 需要开发票
                            OrderPaymentActivity.actionStart(mContext, 1, orderBean.getOrderNo(), orderBean.getTotalMoney().doubleValue(),orderBean.getShopId(),orderBean.getShopType());
                        } else {
                            OrderPaymentActivity.actionStart(mContext, 0, orderBean.getOrderNo(), orderBean.getTotalMoney().doubleValue(),orderBean.getShopId(),orderBean.getShopType(),
                                    GoodsUtils.isSpecialBalanceCanUse(orderBean.getOrderGoods(),mContext));
                        }
                    }
                });
                // 确认收货
                TextView tvConfirmReceipt = holder.getView(R.id.tv_confirm_receipt);
                // Only visible for status 30.
                tvConfirmReceipt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 确认收货
                        mOrderBean = orderBean; // 将orderBean 缓存
                        // The order is cached because the password callback in showPayDialog reads
                        // mOrderBean, not a parameter.
                        showConfirmReceiptDialog();
                    }
                });
                // 联系商家发货
                TextView tvRemindDelivery = holder.getView(R.id.tv_remind_the_delivery);
                // The remind-delivery button opens the same seller chat as contact-seller.
                tvRemindDelivery.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chatWithSeller(orderBean);
                    }
                });
                // 立即评价
                TextView tvEvaluateImmediately = holder.getView(R.id.tv_evaluate_immediately);
                tvEvaluateImmediately.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PostCommentsActivity.actionStartForResult(MyOrderFragment.this, REQUEST_CODE_EVALUATE, orderBean);
                    }
                });
                // 设置订单商品相关信息
                List<OrderCommodityBean> goodsBeanList = orderBean.getOrderGoods();
                // 对goodsBeanList集合进行判空
                if (!ObjectUtils.isObjectNotNull(goodsBeanList)) {
                    // With no goods, the summary reads zero items and the nested list stays empty,
                    // and no null reaches calculateSumery.
                    goodsBeanList = new ArrayList<>();//防止集合为空时调用calculateSumery出错
                }
                // 计算订单商品件数和总价
                String summery = calculateSumery(goodsBeanList, orderBean);
                // 设置订单商品的相关信息
                LogUtils.e(TAG, "convert: " + summery);
                holder.setText(R.id.tv_order_summary, summery);
                // 订单商品
                RecyclerView recyclerView = holder.getView(R.id.rv_order_goods_list);
                // A nested adapter is built on every bind from this order's goods list, so it
                // never shows another order's goods.
                CommonAdapter<OrderCommodityBean> cAdapter = new CommonAdapter<OrderCommodityBean>(mContext, R.layout.item_order_goods_info, goodsBeanList) {
                    @Override
                    protected void convert(ViewHolder holder, final OrderCommodityBean orderCommodityBean, int position) {
                        // 返利的标签
                        ImageView ivRebateTag = holder.getView(R.id.iv_rebate_tag);
                        // The rebate tag depends on the logged-in user's type, the shop type and
                        // the goods' sync type together.
                        if(GoodsUtils.isShowRebateTag(YZHApp.sUserData.getUserType(),orderBean.getShopType(),orderCommodityBean.getSyncType())){
                            ivRebateTag.setVisibility(View.VISIBLE);
                        }else{
                            ivRebateTag.setVisibility(View.GONE);
                        }
                        // 商品图片
                        ImageLoader.loadByUrl(mContext, orderCommodityBean.getSubImg(), (ImageView) holder.getView(R.id.iv_goods), 4);
                        // 商品名称
                        holder.setText(R.id.tv_name, orderCommodityBean.getGoodsName());
                        // 商品型号
                        holder.setText(R.id.tv_version, "产品型号:"+orderCommodityBean.getAttrValue());
                        // 商品价格
                        holder.setText(R.id.tv_price, getString(R.string.goods_price,orderCommodityBean.getGoodsPrice().doubleValue()));
                        // 商品个数
                        holder.setText(R.id.tv_goods_num, "x" + String.valueOf(orderCommodityBean.getGoodsNum()));
                        // 商品税率
                        TextView tvTax = holder.getView(R.id.tv_tax);
                        // The tax field is always hidden in this list.
                        tvTax.setVisibility(View.GONE);

                        // Tapping a goods row opens the order detail using the goods' own order
                        // number.
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 进入订单详情页
                                OrderDetailActivity.actionStart(getContext(), orderCommodityBean.getOrderNo());
                            }
                        });
                    }
                };
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setAdapter(cAdapter);

                // 设置默认所有按键的可见性都为消失，根据订单状态判断需要显示哪些按键
                tvContactSeller.setVisibility(View.GONE);
                // Every action button starts hidden, and the switch below turns on only those
                // allowed for the status.
                tvCancleOrder.setVisibility(View.GONE);
                tvDeleteOrder.setVisibility(View.GONE);
                tvViewLogistics.setVisibility(View.GONE);
                tvViewEvaluation.setVisibility(View.GONE);
                tvPayImmediately.setVisibility(View.GONE);
                tvConfirmReceipt.setVisibility(View.GONE);
                tvRemindDelivery.setVisibility(View.GONE);
                tvEvaluateImmediately.setVisibility(View.GONE);
                // Re-enabled on each bind, because status 11 disables it and a recycled view could
                // carry that over.
                tvPayImmediately.setEnabled(true);
                // 根据订单所处的状态显示对应的按键
                switch (orderBean.getOrderStatus()) {
                    // There is no break, so status 11 also runs case 10's visibility and keeps the
                    // pay button visible but not clickable.
                    case 11:
                        tvPayImmediately.setEnabled(false); // 跟状态10的区别就是 立即支付设置不可点击
                    case 10: // 待付款
                        tvContactSeller.setVisibility(View.VISIBLE);
                        tvCancleOrder.setVisibility(View.VISIBLE);
                        tvPayImmediately.setVisibility(View.VISIBLE);
                        break;
                    // Statuses 20 and 21 show the same buttons, but remind-delivery is enabled
                    // only for 20.
                    case 20:// 待发货
                    case 21:
                        tvContactSeller.setVisibility(View.VISIBLE);
                        tvRemindDelivery.setVisibility(View.VISIBLE);
                        // 设置是否提醒发货
                        tvRemindDelivery.setEnabled(orderBean.getOrderStatus() == 20);
                        break;
                    case 30:// 待收货
                        tvContactSeller.setVisibility(View.VISIBLE);
                        tvConfirmReceipt.setVisibility(View.VISIBLE);
                        break;
                    case 40:// 待评价
                        tvEvaluateImmediately.setVisibility(View.VISIBLE);
                        tvDeleteOrder.setVisibility(View.VISIBLE);
                        break;
                    case 50:// 已完成
                        tvDeleteOrder.setVisibility(View.VISIBLE);
                        tvViewEvaluation.setVisibility(View.VISIBLE);
                        break;
                    // These three statuses allow contacting the seller and deleting the order.
                    case 400:
                    case 401:
                    case 404:
                        tvContactSeller.setVisibility(View.VISIBLE);
                        tvDeleteOrder.setVisibility(View.VISIBLE);
                        break;
                    // Status 405 shows only contact-seller.
                    case 405:
                        tvContactSeller.setVisibility(View.VISIBLE);
                        break;
                    // Any other status leaves every button hidden.
                    default:
                        break;
                }
            }
        };

        // The outer list is vertical; each row's nested goods list gets its own manager in
        // convert.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mOrderAdapter);
    }

    /**
     * state  选择状态进行取消 或者 删除 ,在初始化的时候只是显示，同时设置订单所有对勾为未选中
     */
    private boolean mIsEditMode = false;// 是否处于选中的状态

    /**
     * Toggles the edit flag and flips each row's own selectable flag instead of setting it from
     * the flag, so rows already showing checkboxes would hide them. Selected flags stay, but
     * convert clears them for rows that end up hidden. With an empty list only the flag changes.
     */
    public void changeRecyclerViewSelectable() {
        // 设置修改 是不是编辑状态
        mIsEditMode = !mIsEditMode;
        // 修改订单的复选框  为可点击状态
        if (ObjectUtils.isObjectNotNull(mOrderBeanList) && mOrderBeanList.size() > 0) {
            for (OrderBean orderBean : mOrderBeanList) {
                orderBean.setSelectable(!orderBean.isSelectable());// 修改为显示或者不显示的状态
            }
            // 通知数据修改
            mRecyclerView.getAdapter().notifyDataSetChanged();

        }
    }

    /**
     * 设置订单列表不可点击
     */
    public void setRecyclerViewUnSelectable() {
        // This hides and unchecks every order and leaves edit mode. An empty or null list keeps
        // its rows unchanged.
        mIsEditMode = false;
        if (ObjectUtils.isObjectNotNull(mOrderBeanList) && mOrderBeanList.size() > 0) {
            for (OrderBean orderBean : mOrderBeanList) {
                orderBean.setSelectable(false);// 修改为不显示的状态
                orderBean.setSelected(false);// 修改选中状态为不选择
            }
            // 通知数据修改
            mRecyclerView.getAdapter().notifyDataSetChanged();

        }
    }

    /**
     * 修改选中状态
     *
     * @param state
     */
    public void sellectAllOrSelectNull(boolean state) {
        // Sets every row's selected flag, even rows whose checkbox is hidden; convert resets those
        // to false on their next bind. No status 8 event is posted here.
        if (ObjectUtils.isObjectNotNull(mOrderBeanList) && mOrderBeanList.size() > 0) {
            for (OrderBean orderBean : mOrderBeanList) {
                orderBean.setSelected(state);// 修改选中状态
            }
            // 通知数据修改
            mRecyclerView.getAdapter().notifyDataSetChanged();

        }
    }

    /**
     * 获取到当前选中的订单数目
     *
     */
    public int getSelectedNum() {
        // Counts rows flagged selected. For example, 3 of 10 rows checked gives 3, and it returns
        // 0 when ArrayUtils.isAvailable rejects the list.
        int num = 0;
        if (ArrayUtils.isAvailable(mOrderBeanList)) {
            for (OrderBean orderBean : mOrderBeanList) {
                if (orderBean.isSelected()) {
                    num++;
                }
            }
        }
        return num;
    }

    /**
     * 获取订单列表
     */
    public List<OrderBean> getOrderBeanList() {
        // Returns the adapter's own list, so a caller that changes it changes the rows shown.
        return mOrderBeanList;
    }


    /**
     * 获取订单状态
     */
    private void getOrderStatus() {
        // Requires arguments from newInstance; switching on a null type throws a
        // NullPointerException. ALL and the default map to an empty string, which
        // handleRefreshOrderList treats as matching every event. SEARCH gets a placeholder string
        // that matches no event until doSearchOrder replaces it.
        mORDERType = (OrderUtil.OrderTypeEnum) getArguments().getSerializable("key_order_type");
        switch (mORDERType) {
            case ALL:
                mOrderStatus = "";
                break;
            case WAIT_FOR_PAYMENT:
                mOrderStatus = String.valueOf(10);
                break;
            case WAIT_FOR_DELIVERING:
                mOrderStatus = "11,20,21,405"; // 待发货所有的状态
                break;
            case WAIT_FOR_RECEIVING:
                mOrderStatus = String.valueOf(30);
                break;
            case REMAIN_TO_BE_EVALUATED:
                mOrderStatus = String.valueOf(40); // 待评价
                break;
            case DONE:
                mOrderStatus = String.valueOf(50); // 已完成的状态
                break;
            case CLOSED:
                mOrderStatus = OrderUtil.CLOSED; // 关闭订单
                break;
            case SEARCH:
                mOrderStatus = "搜索";
                break;
            default:
                mOrderStatus = "";
                break;
        }
    }

    /**
     * 计算订单相关信息总件数
     *
     * @param goodsList 商品列表
     * @return 字符串 需要的订单的相关信息
     */
    private String calculateSumery(List<OrderCommodityBean> goodsList, OrderBean orderBean) {
        // Adds up the item counts, so goods with counts 2 and 3 give 5. That total and the order's
        // total money are filled into the order_summary format string.
        int totalNum = 0;
        for (OrderCommodityBean orderCommodityBean : goodsList) {
            totalNum += orderCommodityBean.getGoodsNum();
        }
        return String.format(mContext.getString(R.string.order_summary), totalNum, orderBean.getTotalMoney().doubleValue());
    }

    /**
     * 确认收货弹框
     */
    private void showConfirmReceiptDialog() {
        // Cancel drops the cached order so a stray password callback sends nothing. Confirm checks
        // getHadPassword == 1 to choose between asking for the password and prompting to set one.
        mNormalDialog = new NormalDialog(mContext, getString(R.string.confirm_receipt_des), getString(R.string.confirm_receipt), getString(R.string.cancel), new NormalDialog.NormalDialogCallback() {
            @Override
            public void onCancel() {
                // 取消操作，清空订单对象缓存
                mOrderBean = null;
                mNormalDialog.dismiss();
            }

            @Override
            public void onComfirm() {
                mNormalDialog.dismiss();
                // 确认收货之前，先输入支付密码
                if (YZHApp.sUserData.getHadPassword() == 1) {
                    // 显示支付密码弹框
                    showPayDialog();
                } else {
                    // 显示没有设置支付密码弹框
                    showNoPayPwdDialog();
                }
            }
        });
        mNormalDialog.show();
    }
    /**
     * 显示支付密码输入弹框
     */
    private void showPayDialog() {
        // One PayDialog is reused. Its previous input is cleared and its listener is set again
        // each time, and it is shown only if not already showing.
        if (mPayDialog == null) {
            mPayDialog = new PayDialog(mContext);
        } else {
            mPayDialog.clearPassword();
        }
        mPayDialog.setPasswordListener(new PayDialog.PasswordListener() {
            @Override
            public void forgetPwdClick() {
                // Forgetting the password leads to the reset flow when one exists, and otherwise
                // to the prompt to set one.
                hidePayDialog();
                if (YZHApp.sUserData.getHadPassword() == 1) {
                    // 已经设置过支付密码，进入重置支付密码流程
                    CheckUserSecurityActivity.actionStart(mContext);
                } else {
                    // 显示没有设置支付密码弹框
                    showNoPayPwdDialog();
                }
            }

            @Override
            public void fullPwd(String password) {
                // The dialog closes as soon as the password is full. Nothing is sent if mOrderBean
                // is null.
                hidePayDialog();
                // 调用确认收货接口
                if (ObjectUtils.isObjectNotNull(mOrderBean)) {
                    // 订单号和支付密码加密后提交
                    Map<String, String> map = new HashMap<>();
                    map.put("orderNo", mOrderBean.getOrderNo());
                    map.put("payPassword", password);
                    try {
                        // Order number and password go as one JSON map, RSA-encrypted and
                        // Base64-encoded. A failure in either step is caught and shown as a toast,
                        // and no request is sent.
                        String json = RSAEncryptor.getInstance().encryptWithBase64(JacksonJsonUtil.pojo2json(map));

                        ((OrderPresenter)mPresenter).confirmReceiving(json);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastShow.showMessage("数据序列化失败,无法完成支付");
                    }
                }
            }
        });
        if (!mPayDialog.isShowing()) {
            mPayDialog.show();
        }
    }

    /**
     * 隐藏支付弹框
     */
    private void hidePayDialog() {
        // Safe to call whether or not the dialog was ever created or is showing.
        if (mPayDialog != null && mPayDialog.isShowing()) {
            mPayDialog.dismiss();
        }
    }

    /**
     * 当没有设置支付密码时弹框
     */
    private void showNoPayPwdDialog() {
        // The confirm button starts SetPayPwdActivity with request code 0, which onActivityResult
        // turns into the pay-password dialog.
        mNormalDialog = new NormalDialog(mContext, getString(R.string.no_pay_pwd_please_set),
                "立即设置", "取消", new NormalDialog.NormalDialogCallback() {
            @Override
            public void onCancel() {
                mNormalDialog.dismiss();
            }

            @Override
            public void onComfirm() {
                mNormalDialog.dismiss();
                // 进入设置支付密码页面
                SetPayPwdActivity.actionStartForResult(MyOrderFragment.this, 0);
            }
        });
        mNormalDialog.show();

    }

    /**
     * 显示是否删除订单弹框
     *
     * @param orderBean 点击的参数
     */
    private void showConfirmDeleteOrderDialog(final OrderBean orderBean) {
        // The role string "user" matches the one getOrderList sends. Success arrives in
        // requestDeleteOrderSuccess and failure in requestFailed.
        mNormalDialog = new NormalDialog(mContext, getString(R.string.confirm_delete_order), getString(R.string.confirm), getString(R.string.cancel), new NormalDialog.NormalDialogCallback() {
            @Override
            public void onCancel() {
                mNormalDialog.dismiss();
            }

            @Override
            public void onComfirm() {
                mNormalDialog.dismiss();
                // 调用删除订单 网络请求
                ((OrderPresenter) mPresenter).deleteOrder(orderBean.getOrderNo(), "user");
            }
        });
        mNormalDialog.show();
    }

    /**
     * 显示是否取消未付款订单弹框
     *
     * @param orderNo orderNo
     */
    private void showConfirmCancleUnpaidOrderDialog(final String orderNo) {
        // Used for statuses 10 and 11, where no refund is involved.
        mNormalDialog = new NormalDialog(mContext, getString(R.string.confirm_cancle_order),
                getString(R.string.yes), getString(R.string.no), new NormalDialog.NormalDialogCallback() {
            @Override
            public void onCancel() {
                mNormalDialog.dismiss();
            }

            @Override
            public void onComfirm() {
                mNormalDialog.dismiss();
                //调用取消订单网络请求
                ((OrderPresenter) mPresenter).cancleOrder(orderNo);
            }
        });
        mNormalDialog.show();
    }


    /**
     * 显示是否取消已付款订单弹框
     *
     * @param orderNo 订单号
     */
    private void showConfirmCancleOrderDialog(final String orderNo) {
        // The empty message is replaced below by a styled title, content and description before
        // the dialog is shown.
        mNormalDialog = new NormalDialog(mContext, "", getString(R.string.confirm), "再想想", new NormalDialog.NormalDialogCallback() {
            @Override
            public void onCancel() {
                mNormalDialog.dismiss();
            }

            @Override
            public void onComfirm() {
                mNormalDialog.dismiss();
                // 调用取消订单 网络请求
                ((OrderPresenter) mPresenter).cancleOrder(orderNo);
            }
        });
        // 处理message显示为SpannableStringBuilder,包含标题、内容和描述
        SpannableStringBuilder ssbWithTitleContentDes = SpannableStringBuilderUtils.getSSBWithTitleContentDes(mContext, getString(R.string.cancle_order_dialog_title), getString(R.string.cancle_order_dialog_content), getString(R.string.cancle_order_dialog_des));
        mNormalDialog.setMessage(ssbWithTitleContentDes);
        mNormalDialog.show();
    }

    /**
     * 验证 支付密码错误,重新输入
     */
    private void showReInputPwdDialog() {
        // The confirm button restarts from the confirm-receipt dialog. The cancel button, labelled
        // with the find-password text, opens the reset flow or the set-password prompt.
        mNormalDialog = new NormalDialog(mContext, getString(R.string.pay_pwd_error), getString(R.string.reinput), getString(R.string.lookfor_pwd), new NormalDialog.NormalDialogCallback() {
            @Override
            public void onCancel() {
                mNormalDialog.dismiss();
                if (YZHApp.sUserData.getHadPassword() == 1) {
                    CheckUserSecurityActivity.actionStart(mContext);
                } else {
                    // 显示没有设置支付密码弹框
                    showNoPayPwdDialog();
                }
            }

            @Override
            public void onComfirm() {
                mNormalDialog.dismiss();
                // 重新确认收货
                showConfirmReceiptDialog();
            }
        });
        mNormalDialog.show();
    }

    /**
     * 显示收货失败的倒计时提示框
     */
    private void showBottomReceiptFailedDialog() {
        // Shown as a countdown prompt. Dismissing it removes all pending handler messages, so the
        // countdown stops once the dialog is gone.
        final PromptDialog promptDialog = new PromptDialog(mContext, R.drawable.ic_error_exclamation_big, getString(R.string.receipt_fail), getString(R.string.automatic_jump));
        promptDialog.showPromptDialog(PromptDialog.PROMPT_TYPE.COUNTDOWN);
        promptDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                promptDialog.getHandler().removeCallbacksAndMessages(null);
            }
        });
    }

    /**
     * 确认收货成功，提示收款成功
     */
    private void showBottomReceiptSuccessDialog() {
        // A plain prompt with no countdown.
        PromptDialog promptDialog = new PromptDialog(mContext, R.drawable.ic_exclamation_system_hint, getString(R.string.receipt_success), getString(R.string.seller_receive_payment));
        promptDialog.showPromptDialog(PromptDialog.PROMPT_TYPE.NORMAL);
    }


    /**
     * 对复写刷新和加载操作进行控制
     */
    private void controlSmartRefreshLayout() {
        // The page number decides which indicator to stop: refresh on page 1, load-more on later
        // pages.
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


    /**
     * 刷新订单列表
     */
    public void refreshOrderList() {
        // Returns early while views don't exist yet. It also requires an adapter, so nothing is
        // requested before initRecyclerView has run.
        if(mRecyclerView==null)return;
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (ObjectUtils.isObjectNotNull(adapter)) {
            mPage = 1;
            mOrderBeanList.clear();
            adapter.notifyDataSetChanged();
            getOrderList();
        }
    }

    /**
     * 请求订单列表
     */
    private void getOrderList() {
        ((OrderPresenter) mPresenter).getOrderList("user", mOrderStatus, mPage, mSearchWords);
        // The request above sends role "user", the current filter, page and search words. Its
        // outcome returns through the requestOrderList callbacks or requestFailed.
        LogUtils.e(TAG, "getOrderList: 获取的订单列表：mOrderStatus: " + mOrderStatus);
    }

    @Override
    public void showLoading() {
        // Called by the presenter around requests; it maps to the base class progress dialog.
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void requestFailed(String errorMsg) {
        ToastShow.showMessage(errorMsg);
        // A failed delete also lands here; only a failed load-more steps the page back.
        if (mSmartRefreshLayout.isLoading() && mPage > 1) {
            // For example, a failed load of page 3 puts mPage back to 2, so the next load-more
            // asks for page 3 again.
            mPage--;
        }
        controlSmartRefreshLayout();
    }

    /**
     * Also overwrites the order cached for confirm-receipt.
     */
    private void chatWithSeller(OrderBean orderBean) {
        // 跳转到商户的聊天界面
        mOrderBean=orderBean;
        String sellerID = mOrderBean.getSellerIm();
        String sellerName = mOrderBean.getSellerName();
        // Chat starts only when both the seller's IM id and name are non-empty.
        if (StringUtils.isTextNotEmpty(sellerID) && StringUtils.isTextNotEmpty(sellerName)) {
            CCPAppManager.startChattingAction(getActivity(), sellerID, sellerName);
        } else {
            ToastShow.showMessage("聊天参数异常");
        }
    }
    /**
     * Clearing the filter replaces the SEARCH placeholder, so from here on this tab also refreshes
     * on every order event. The words stay in use until initData clears them.
     */
    public void doSearchOrder(String searchWords){
        mSearchWords=searchWords;
        mOrderStatus="";
        refreshOrderList();
    }
}
