/*
 * Shows a seller's order list for one status tab, paging it through OrderPresenter and rendering
 * each order with buyer, invoice, goods and status-dependent action buttons. newInstance stores
 * the tab type, getOrderStatus turns it into a status filter string, and every list request sends
 * that filter with mPage and mSearchWords. The presenter's callbacks then append rows to
 * mOrderBeanList, show the empty view, or close the pull indicators. refreshOrderList restarts at
 * page 1, load-more adds a page, and EventBus events reload only the tabs whose filter matches. An
 * edit mode lets callers tick rows, and a confirm-receipt flow collects a pay password, encrypts
 * it with the order number and sends it.
 */
package com.galtevia.yezonghui.main.shop.order_manager;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.mine.order.LogisticsTraceActivity;
import com.galtevia.yezonghui.main.mine.order.ViewCommentsActivity;
import com.galtevia.yezonghui.main.mine.order.bean.OrderBean;
import com.galtevia.yezonghui.main.mine.order.bean.OrderCommodityBean;
import com.galtevia.yezonghui.main.mine.order.presenter.OrderPresenter;
import com.galtevia.yezonghui.main.mine.order.request.OrderService;
import com.galtevia.yezonghui.main.mine.order.view.IConfirmReceivingView;
import com.galtevia.yezonghui.main.mine.order.view.IDeleteOrderView;
import com.galtevia.yezonghui.main.mine.order.view.IGetOrderListView;
import com.galtevia.yezonghui.main.mine.pwd.reset_pay_pwd.CheckUserSecurityActivity;
import com.galtevia.yezonghui.main.mine.pwd.set_pay_pwd.SetPayPwdActivity;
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
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.ToastShow;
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
import im.ui.LazyFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the three presenter view contracts, so loading, deleting and confirm-receiving
 * results all come back as the callbacks below, which close indicators, show toasts and reload as
 * needed.
 */
public class OrderFragment extends LazyFragment implements IGetOrderListView, IConfirmReceivingView, IDeleteOrderView {
    /**
     * Request code for OrderDetailSellerActivity; onActivityResult reloads only when the returned
     * intent carries refresh=true.
     */
    public static final int REQUEST_CODE_ORDER_DETAIL = 8;
    /**
     * Request code for ViewCommentsActivity, opened from a row's evaluation button; any RESULT_OK
     * reloads the list from page 1.
     */
    public static final int REQUEST_CODE_REPLEY_COMMENT = 7;
    private static final String TAG = "OrderFragment";

    RecyclerView mRecyclerView;

    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Tab type read from the arguments; the row binder uses it to show invoice details only in
     * WAIT_FOR_DELIVERING, and initData uses it to skip the first load for SEARCH.
     */
    private OrderUtil.OrderTypeEnum mORDERType;
    /**
     * Backing list shared by reference with mOrderAdapter and any EmptyWrapper built around it, so
     * it is changed in place with clear and addAll rather than replaced; the public getter hands
     * out this same instance.
     */
    private List<OrderBean> mOrderBeanList = new ArrayList<>();
    private CommonAdapter<OrderBean> mOrderAdapter;
    /**
     * Built by showNoOrderListView, which installs it as the RecyclerView adapter; after that,
     * mRecyclerView.getAdapter() returns the wrapper rather than mOrderAdapter.
     */
    private EmptyWrapper mEmptyWrapper;


    /**
     * Order the current dialog flow or chat acts on; set by row clicks and chatWithBuyer, cleared
     * when the confirm-receipt dialog is cancelled, and read by fullPwd, which sends nothing while
     * it is null.
     */
    private OrderBean mOrderBean;
    private NormalDialog mNormalDialog;
    /**
     * Single pay-password dialog reused across confirmations; showPayDialog clears the previous
     * input when it reuses it.
     */
    private PayDialog mPayDialog;
    /**
     * Comma-separated status filter sent with each list request and compared in the event and
     * no-data handlers; for example the WAIT_FOR_DELIVERING tab holds "20,21,405", while ALL and
     * an active search hold "".
     */
    private String mOrderStatus;
    /**
     * 1-based page index; the value 1 also tells controlSmartRefreshLayout to close the refresh
     * header instead of the load-more footer.
     */
    private int mPage=1;
    /**
     * Keyword sent with each list request; initData sets it to "" and only doSearchOrder puts text
     * into it.
     */
    private String mSearchWords;
    /**
     * Gates getSelectedNum and makes newly loaded pages arrive selectable; toggled by
     * changeRecyclerViewSelectable and cleared by setRecyclerViewUnSelectable.
     */
    private boolean mIsEditMode=false;//是否是编辑模式


    /**
     * Stores the tab type under key_order_type, the same key getOrderStatus reads it back from.
     */
    public static OrderFragment newInstance(OrderUtil.OrderTypeEnum ORDERType) {
        Bundle args = new Bundle();
        OrderFragment fragment = new OrderFragment();
        args.putSerializable("key_order_type",ORDERType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initWidgetActions() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        // getOrderStatus must run before initRecyclerView, because the row binder reads mORDERType
        // and every later list request needs mOrderStatus.
        getOrderStatus();
        initRecyclerView();
    }

    @Override
    public void initEvent() {
        // Paired with the unregister in onDestroyView; EventBus throws if the same subscriber
        // registers twice, so this must run once per view.
        EventBus.getDefault().register(this);
        //上拉刷新下拉加载的方法监听
        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The load-more indicator is closed before the next page is requested. mPage goes
                // up by one per pull, e.g. from 1 to 2, goes back by one if that request fails,
                // and a refresh resets it to 1.
                mSmartRefreshLayout.finishLoadmore();
                mPage = mPage+1;
                getOrderList();
            }
        });
        // Pull-to-refresh drops the loaded rows and starts again at page 1.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshOrderList();
            }
        });
    }

    @Override
    public void fetchData() {
    }

    @Override
    public void initData() {
        // Starts with an empty keyword; the SEARCH tab loads nothing until doSearchOrder supplies
        // one, while every other tab loads page 1 at once.
        mSearchWords="";
        if (mORDERType!=OrderUtil.OrderTypeEnum.SEARCH) {
            refreshOrderList();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.e(TAG,"onResume() called with: 订单列表");
    }
    @Override
    public void onDestroyView() {
        // Stops event delivery before the view goes away, since the handlers touch mRecyclerView
        // and the refresh layout.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request 0 returns from SetPayPwdActivity, opened by showNoPayPwdDialog; once a
                // password is set, the pay dialog opens so the pending confirm receipt for
                // mOrderBean can continue.
                case 0:
                    showPayDialog();
                    break;
                // Request 17 is the price editor opened from a row; an OK result reloads from page
                // 1.
                case 17:
                    refreshOrderList();
                    break;
                case REQUEST_CODE_REPLEY_COMMENT:
                    refreshOrderList();
                    break;
                // Request 5 is DeliverGoodsActivity; its result triggers no reload here.
                case 5:
                    break;
                case REQUEST_CODE_ORDER_DETAIL:
                    // The detail screen must return an intent with refresh=true; a null intent or
                    // a missing extra leaves the list as it is.
                    if (ObjectUtils.isObjectNotNull(data)){
                        boolean refresh = data.getBooleanExtra("refresh", false);
                        if (refresh){
                            refreshOrderList();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
    /*刷新数据*/
    public void refreshOrderList() {
        // Does nothing until initRecyclerView has set an adapter, so an early event or result
        // cannot start a request before the list exists.
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (ObjectUtils.isObjectNotNull(adapter)){
            mPage=1;
            // Clearing and notifying before the request keeps the adapter in step with the emptied
            // list; requestOrderListSuccess then appends the fresh first page.
            mOrderBeanList.clear();
            adapter.notifyDataSetChanged();
            getOrderList();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // The presenter drives every list, delete and confirm request; the casts to OrderPresenter
        // elsewhere depend on this concrete type.
        return new OrderPresenter(ApiRetrofit.create(OrderService.class));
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
    public void requestFailed(String message) {
        ToastShow.showMessage(message);
        // A failed delete also lands here; only a failed load-more steps the page back.
        if (mSmartRefreshLayout.isLoading() && mPage > 1) {
            mPage = mPage - 1;
        }
        // Closes whichever indicator matches mPage after any step-back.
        controlSmartRefreshLayout();
    }

    @Override
    public void requestOrderListSuccess(List<OrderBean> orderBeanList) {
        // The indicators close first, so an arriving page ends the header on page 1 and the footer
        // on later pages.
        controlSmartRefreshLayout();
        // In edit mode a new page must match the rows already shown: selectable, with every box
        // unchecked.
        if (mIsEditMode){
            for (OrderBean orderBean : orderBeanList) {
                orderBean.setSelectable(true);
                orderBean.setSelected(false);
            }
        }
        // Appends rather than replaces, because refreshOrderList has already cleared the list for
        // page 1; for example, pages of 10 and 4 rows give 14 rows.
        mOrderBeanList.addAll(orderBeanList);
        mRecyclerView.getAdapter().notifyDataSetChanged();
        // Event 9 tells subscribers the selection may have changed so they can recount through
        // getSelectedNum; this fragment's own handler ignores status 9.
        EventBus.getDefault().post(new CommonEvent("修改选中状态",9));
    }

    @Override
    public void requestOrderListNoMore() {
        // Keeps the rows already loaded; only the indicator closes and a toast reports the end.
        controlSmartRefreshLayout();
        ToastShow.showMessage("没有更多订单");
    }

    @Override
    public void requestOrderListNoData(String status) {
        controlSmartRefreshLayout();
        if (mOrderStatus.equals(status)){//界面切换时,不要显示toast
            // Also requires the fragment to be visible to the user, so a background tab with the
            // same filter neither logs nor toasts.
            if (getUserVisibleHint()){
                LogUtils.e(TAG, mOrderStatus+" requestOrderListNoData: 暂无订单");
                ToastShow.showMessage("暂无订单");
            }
        }
        // The empty view is installed whether or not the toast was shown.
        showNoOrderListView();
    }

    private void showNoOrderListView() {
        // A new wrapper around the same mOrderAdapter is built on every no-data callback and given
        // the inflated layout_no_order view.
        mEmptyWrapper = new EmptyWrapper(mOrderAdapter);
        // Inflated with attachToRoot false, so the RecyclerView rather than the inflater adds it,
        // while it still gets that parent's layout params.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_no_order, mRecyclerView, false);
        mEmptyWrapper.setEmptyView(emptyView);
        mRecyclerView.setAdapter(mEmptyWrapper);
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void requestDeleteOrderSuccess() {
        ToastShow.showMessage("删除订单成功");
        // Does not reload directly; this status-4 event, whose text contains "卖家", reaches
        // handleRefreshOrderList in every registered order tab, and each one reloads only if its
        // filter matches.
        EventBus.getDefault().post(new CommonEvent("卖家删除订单成功", 4));
    }

    @Override
    public void requestConfirmReceivingSuccess() {
        ToastShow.showMessage("确认收货成功");
        // Reloads from page 1 so the order shows under its new status.
        refreshOrderList();
    }

    @Override
    public void requestConfirmReceivingFailed() {
        // A failed confirm receiving opens the pay_pwd_error dialog, which offers re-entry or
        // password recovery.
        showReInputPwdDialog();
    }

    @Override
    public void requestConfirmReceivingPwdError() {
        // A password error opens the countdown prompt instead.
        showBottomReceiptFailedDialog();
    }

    /**
     * Runs on the main thread because every branch may touch the RecyclerView; each status names
     * the tab filters that should reload, and statuses other than 1, 4 and 5 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefreshOrderList(CommonEvent event) {
        //接收到刷新订单列表的广播
        LogUtils.e(TAG, "handleRefreshOrderList:  refresh sccuss ");
        switch (event.getStatus()) {
            case 1:
                // Status 1 reloads the empty-filter tab (all or search), the 10,11 and 20,21,405
                // tabs and the closed tab.
                if (TextUtils.isEmpty(mOrderStatus)||mOrderStatus.equals("10,11")
                        ||mOrderStatus.equals("20,21,405")||mOrderStatus.equals(OrderUtil.CLOSED)){
                    refreshOrderList();
                }
                break;
            case 4:
                // Only events whose text contains "卖家", such as the one posted by
                // requestDeleteOrderSuccess, reload the empty-filter, 40, 50 and closed tabs.
                if (event.getMsg().contains("卖家")) {
                    if (TextUtils.isEmpty(mOrderStatus)||String.valueOf(40).equals(mOrderStatus)
                            ||String.valueOf(50).equals(mOrderStatus)||OrderUtil.CLOSED.equals(mOrderStatus)) {
                        refreshOrderList();
                    }
                }
                break;
            case 5:
                // Status 5 reloads the empty-filter, 30 and 20,21,405 tabs.
                if (TextUtils.isEmpty(mOrderStatus)||String.valueOf(30).equals(mOrderStatus)||mOrderStatus.equals("20,21,405")){
                    refreshOrderList();
                }
                break;
        }
    }

    public void changeRecyclerViewSelectable(){
        // The mode flips even when the list is empty, so the next loaded page follows the new
        // mode.
        mIsEditMode=!mIsEditMode;
        if (ObjectUtils.isObjectNotNull(mOrderBeanList)&&mOrderBeanList.size()>0) {
            // The new flag is the inverse of the first row's and is applied to all rows; for
            // example, if row 0 is not selectable, every row becomes selectable. Rows made
            // unselectable lose their selection when convert rebinds them.
            boolean selectable = !mOrderBeanList.get(0).isSelectable();
            for (OrderBean orderBean : mOrderBeanList) {
                orderBean.setSelectable(selectable);
            }
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Clears selectable and selected on every row and leaves edit mode.
     */
    public void setRecyclerViewUnSelectable() {
        mIsEditMode=false;
        if (ObjectUtils.isObjectNotNull(mOrderBeanList)&&mOrderBeanList.size()>0) {
            for (OrderBean orderBean : mOrderBeanList) {
                orderBean.setSelectable(false);
                orderBean.setSelected(false);
            }
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }
    /**
     * Sets every row's checked state to the argument without touching selectability or
     * mIsEditMode; an empty list does nothing.
     */
    public void sellectAllOrSelectNull(boolean isallselected){
        if (ObjectUtils.isObjectNotNull(mOrderBeanList)&&mOrderBeanList.size()>0) {
            for (OrderBean orderBean : mOrderBeanList) {
                orderBean.setSelected(isallselected);
            }
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }
    public int getSelectedNum(){
        boolean available = ArrayUtils.isAvailable(mOrderBeanList);
        int selectedNum=0;
        if (available){
            // Counts only in edit mode; outside it the result is 0 even if rows still carry
            // selected flags.
            if (mIsEditMode) {
                for (OrderBean orderBean : mOrderBeanList) {
                    if (orderBean.isSelected()) {
                        selectedNum += 1;
                    }
                }
            }
        }
        return selectedNum;
    }
    public OrderUtil.OrderTypeEnum getORDERType() {
        return mORDERType;
    }
    /**
     * Returns the live backing list, so callers see later loads and clears, and any change they
     * make appears on the next notify.
     */
    public List<OrderBean> getOrderBeanList(){
        return mOrderBeanList;
    }
    private void initRecyclerView() {
        //设置下拉刷新
        mSmartRefreshLayout.setEnableRefresh(true);
        // Row adapter over mOrderBeanList; convert sets every part of a row on each bind because
        // view holders are recycled.
        mOrderAdapter= new CommonAdapter<OrderBean>(mContext, R.layout.item_order_seller, mOrderBeanList) {
            @Override
            protected void convert(ViewHolder holder, final OrderBean orderBean, int position) {
                CheckBox cboxSelect = holder.getView(R.id.cbox_select_order);

                // A row that is not selectable hides its box and drops its selection, so
                // getSelectedNum never counts a hidden row.
                if (orderBean.isSelectable()){
                    cboxSelect.setVisibility(View.VISIBLE);
                    if (orderBean.isSelected()){
                        cboxSelect.setChecked(true);
                    }else {
                        cboxSelect.setChecked(false);
                    }
                }else {
                    cboxSelect.setVisibility(View.GONE);
                    orderBean.setSelected(false);
                }
                // The listener captures this bind's orderBean; it flips the flag, posts event 9 to
                // subscribers, then rebinds all rows so each box reflects its model.
                cboxSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean selected = orderBean.isSelected();
                        orderBean.setSelected(!selected);
                        EventBus.getDefault().post(new CommonEvent("修改选中状态",9));
                        mRecyclerView.getAdapter().notifyDataSetChanged();
                    }
                });

                holder.setText(R.id.tv_order_shop_name, orderBean.getBuyerName());
                holder.setText(R.id.tv_order_status, OrderUtil.getOrderStatus(orderBean.getOrderStatus()));
                // Tapping the title bar opens a chat with the buyer, the same as the contact
                // button.
                holder.setOnClickListener(R.id.ll_order_title, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //联系买家
                        mOrderBean = orderBean;
                        chatWithBuyer(mOrderBean);
                    }
                });
                holder.getView(R.id.iv_location).setVisibility(View.GONE);
                holder.setText(R.id.tv_receiver_name, String.format(getString(R.string.consignee), orderBean.getReceipName()));
                holder.setText(R.id.tv_receiver_phone, orderBean.getReceipPhone());
                holder.setText(R.id.tv_receiver_address, String.format(getString(R.string.receiver_address), orderBean.getReceipAddress()));
                ImageView ivInvoice = holder.getView(R.id.iv_invoice);
                // The invoice icon follows OrderUtil.isBilling in every tab, while the detail
                // block below is shown only in the delivering tab.
                ivInvoice.setVisibility(OrderUtil.isBilling(orderBean)?View.VISIBLE:View.GONE);
                //开发票订单信息
                int billType = orderBean.getBillType();
                String billName = orderBean.getBillName();
                String taxNo = orderBean.getTaxNo();
                String bankNo = orderBean.getBankNo();
                String bankName = orderBean.getBankName();
                String companyAddress = orderBean.getCompanyAddress();
                String phone = orderBean.getPhone();
                TextView tvCompanyName = holder.getView(R.id.tv_company_name);
                TextView tvInvoiceTaxNo = holder.getView(R.id.tv_invoice_tax_no);
                TextView tvBankCard = holder.getView(R.id.tv_bank_card);
                TextView tvInvoiceAddress = holder.getView(R.id.tv_invoice_address);
                TextView tvInvoicePhone = holder.getView(R.id.tv_invoice_phone);
                LinearLayout llInfo = holder.getView(R.id.ll_invoice_info);
                // Invoice details show only for billing orders in the WAIT_FOR_DELIVERING tab; any
                // other case hides the whole block.
                if (OrderUtil.isBilling(orderBean)){
                    if (mORDERType == OrderUtil.OrderTypeEnum.WAIT_FOR_DELIVERING) {
                        llInfo.setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_invoice_type,String.format(getString(R.string.invoice_type_info), OrderUtil.getBillType(billType)));
                        // billType 1 shows only the name line; every other type shows the company
                        // name and tax number, and type 3 adds bank, address and phone lines. Each
                        // line hides when its text is empty, and the bank line needs both the bank
                        // name and the number.
                        switch (billType){
                            case 1://1:个人发票
                                if (StringUtils.isTextNotEmpty(billName)) {
                                    tvCompanyName.setVisibility(View.VISIBLE);
                                    tvCompanyName.setText("姓名:" + billName);
                                }else {
                                    tvCompanyName.setVisibility(View.GONE);
                                }
                                tvInvoiceTaxNo.setVisibility(View.GONE);
                                tvBankCard.setVisibility(View.GONE);
                                tvInvoiceAddress.setVisibility(View.GONE);
                                tvInvoicePhone.setVisibility(View.GONE);
                                break;
                            default:
                                if (StringUtils.isTextNotEmpty(billName)) {
                                    tvCompanyName.setVisibility(View.VISIBLE);
                                    tvCompanyName.setText("公司全称:" + billName);
                                }else {
                                    tvCompanyName.setVisibility(View.GONE);
                                }
                                if (StringUtils.isTextNotEmpty(taxNo)) {
                                    tvInvoiceTaxNo.setVisibility(View.VISIBLE);
                                    tvInvoiceTaxNo.setText(String.format(getString(R.string.invoice_tax_info), taxNo));
                                }else {
                                    tvInvoiceTaxNo.setVisibility(View.GONE);
                                }
                                if (billType == 3){
                                    if (StringUtils.isTextNotEmpty(bankName)&&StringUtils.isTextNotEmpty(bankNo)){
                                        tvBankCard.setVisibility(View.VISIBLE);
                                        tvBankCard.setText(bankName+":"+bankNo);
                                    }else {
                                        tvBankCard.setVisibility(View.GONE);
                                    }
                                    if (StringUtils.isTextNotEmpty(companyAddress)){
                                        tvInvoiceAddress.setVisibility(View.VISIBLE);
                                        tvInvoiceAddress.setText("公司地址:"+companyAddress);
                                    }else {
                                        tvInvoiceAddress.setVisibility(View.GONE);
                                    }
                                    if (StringUtils.isTextNotEmpty(phone)){
                                        tvInvoicePhone.setVisibility(View.VISIBLE);
                                        tvInvoicePhone.setText("联系电话:"+phone);
                                    }else {
                                        tvInvoicePhone.setVisibility(View.GONE);
                                    }
                                }else {
                                    tvBankCard.setVisibility(View.GONE);
                                    tvInvoiceAddress.setVisibility(View.GONE);
                                    tvInvoicePhone.setVisibility(View.GONE);
                                }
                                break;
                        }
                    }else {
                        llInfo.setVisibility(View.GONE);
                    }
                }else {
                    llInfo.setVisibility(View.GONE);
                }

                /*Button*/
                TextView tvContactBuyer = holder.getView(R.id.tv_contact_buyer);
                // Listeners are attached to all action buttons first; which buttons are visible is
                // decided further down, from the order status.
                tvContactBuyer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //联系买家
                        chatWithBuyer(orderBean);
                    }
                });
                TextView tvOrderDetail = holder.getView(R.id.tv_buyer_cancle);
                // Opens the seller order detail with REQUEST_CODE_ORDER_DETAIL, so a returned
                // refresh flag can reload the list.
                tvOrderDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳进订单详情
                        OrderDetailSellerActivity.actionStartForResult(OrderFragment.this, REQUEST_CODE_ORDER_DETAIL, orderBean.getOrderNo());
                    }
                });
                TextView tvDeliverGoods = holder.getView(R.id.tv_deliver_goods);
                tvDeliverGoods.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //发货
                        mOrderBean = orderBean;
                        // For shopType 5, delivery opens only after OrderUtil.isGroupBuySucceed
                        // accepts the group-buy status, otherwise an alert explains why; other
                        // shop types go straight to DeliverGoodsActivity with request code 5.
                        if (mOrderBean.getShopType() == 5) {
                            if (OrderUtil.isGroupBuySucceed(mOrderBean.getGroupbuyStatus())) {
                                DeliverGoodsActivity.actionStartForResult(OrderFragment.this, 5, orderBean);
                            } else {
                                showAlertDialog("团购进行中,不能发货,请确认团购状态,团购成功后才可以发货");
                            }
                        } else {
                            DeliverGoodsActivity.actionStartForResult(OrderFragment.this, 5, orderBean);
                        }
                    }
                });
                TextView tvModifyPrice = holder.getView(R.id.tv_modify_price);
                tvModifyPrice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //修改订单价格
                        ModifyPriceActivity.actionStartForResult(OrderFragment.this, 17, orderBean);
                    }
                });
                TextView tvDeleteOrder = holder.getView(R.id.tv_delete_order);
                tvDeleteOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //删除订单
                        ((OrderPresenter) mPresenter).deleteOrder(orderBean.getOrderNo(), "shop");
                    }
                });
                TextView tvViewLogistics = holder.getView(R.id.tv_view_logistics);
                tvViewLogistics.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogisticsTraceActivity.actionStart(mContext, orderBean);
                    }
                });
                TextView tvViewEvaluation = holder.getView(R.id.tv_view_evaluation);
                tvViewEvaluation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击查看评价
                        // 查看评价,回复评价
                        ViewCommentsActivity.actionStartForResult(OrderFragment.this, REQUEST_CODE_REPLEY_COMMENT, orderBean, ViewCommentsActivity.COMMENTS_TYPE_SELLER);
                    }
                });
                TextView tvConfirmReceipt = holder.getView(R.id.tv_confirm_receipt);
                tvConfirmReceipt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //确认该订单状态为确认收货
                        mOrderBean = orderBean;
                        showConfirmReceiptDialog();
                    }
                });
                TextView tvRemindReceipt = holder.getView(R.id.tv_remind_receipt);
                tvRemindReceipt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //提醒买家确认收货
                        chatWithBuyer(orderBean);
                    }
                });
                TextView tvRemindEvaluation = holder.getView(R.id.tv_remind_evaluation);
                tvRemindEvaluation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //提醒买家评价
                        chatWithBuyer(orderBean);
                    }
                });

                List<OrderCommodityBean> orderGoods = orderBean.getOrderGoods();
                List<OrderCommodityBean> goodsInfoList;
                // A null goods list becomes an empty one, so the summary and the nested adapter
                // work with zero items.
                if (!ObjectUtils.isObjectNotNull(orderGoods)) {
                    goodsInfoList = new ArrayList<>();
                } else {
                    goodsInfoList = orderGoods;
                }
                // For example, items with quantities 2 and 3 give a count of 5 in the summary,
                // next to the order's total money.
                String orderSummary = calculateSumery(goodsInfoList, orderBean);
                LogUtils.e(TAG, "convert: " + orderSummary);
                holder.setText(R.id.tv_order_summary, orderSummary);
                RecyclerView rvOrderGoodsList = holder.getView(R.id.rv_order_goods_list);
                // A new nested adapter holding the row's goods is created on every bind; tapping
                // an item opens the same detail screen as the row's detail button.
                CommonAdapter commonAdapter = new CommonAdapter<OrderCommodityBean>(mContext, R.layout.item_order_goods_info, goodsInfoList) {
                    @Override
                    protected void convert(ViewHolder holder, final OrderCommodityBean orderCommodityBean, int position) {
                        ImageView ivRebateTag = holder.getView(R.id.iv_rebate_tag);
                        // Rebate tag visibility depends on the logged-in user's type, the order's
                        // shop type and each item's sync type, as GoodsUtils decides.
                        int userType = YZHApp.sUserData.getUserType();
                        int shopType = orderBean.getShopType();
                        int syncType = orderCommodityBean.getSyncType();
                        if (GoodsUtils.isShowRebateTagAgent(userType, shopType, syncType)){
                            ivRebateTag.setVisibility(View.VISIBLE);
                        }else {
                            ivRebateTag.setVisibility(View.GONE);
                        }
                        ImageLoader.loadByUrl(mContext, orderCommodityBean.getSubImg(),
                                holder.getView(R.id.iv_goods),4,true);
                        holder.setText(R.id.tv_name, orderCommodityBean.getGoodsName());
                        holder.setText(R.id.tv_version, "产品型号:" + orderCommodityBean.getAttrValue());
                        holder.setText(R.id.tv_price, getString(R.string.goods_price, orderCommodityBean.getGoodsPrice().doubleValue()));
                        holder.setText(R.id.tv_goods_num, "x" + String.valueOf(orderCommodityBean.getGoodsNum()));
                        TextView tvTax = holder.getView(R.id.tv_tax);
                        tvTax.setVisibility(View.GONE);
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //跳进订单详情
                                OrderDetailSellerActivity.actionStartForResult(OrderFragment.this, REQUEST_CODE_ORDER_DETAIL, orderCommodityBean.getOrderNo());
                            }
                        });
                    }
                };
                rvOrderGoodsList.setLayoutManager(new LinearLayoutManager(mContext));
                rvOrderGoodsList.setAdapter(commonAdapter);
                // Every action button and the remark are hidden on each bind, so a recycled holder
                // cannot keep buttons from its previous order; the switch below shows only those
                // that fit this status.
                tvContactBuyer.setVisibility(View.GONE);
                tvDeliverGoods.setVisibility(View.GONE);
                tvModifyPrice.setVisibility(View.GONE);
                tvDeleteOrder.setVisibility(View.GONE);
                tvViewLogistics.setVisibility(View.GONE);
                tvViewEvaluation.setVisibility(View.GONE);
                tvConfirmReceipt.setVisibility(View.GONE);
                tvRemindReceipt.setVisibility(View.GONE);
                tvRemindEvaluation.setVisibility(View.GONE);
                tvOrderDetail.setVisibility(View.GONE);
                TextView tvRemark = holder.getView(R.id.tv_remark);
                tvRemark.setVisibility(View.GONE);
                int orderStatus = orderBean.getOrderStatus();
                // Statuses 10, 11 and 405 show only contact; 20 adds deliver and 21 adds order
                // detail, and both show the buyer remark when it is present; 30 adds
                // remind-receipt; 40 shows delete and remind-evaluation; 50 shows view-evaluation
                // and delete; 400, 401 and 404 show delete and contact. Any other status shows no
                // buttons.
                switch (orderStatus) {
                    case 10:
                    case 11:
                        tvContactBuyer.setVisibility(View.VISIBLE);
                        break;
                    case 20:
                    case 21:
                        tvContactBuyer.setVisibility(View.VISIBLE);
                        if (orderBean.getOrderStatus() == 20) {
                            tvDeliverGoods.setVisibility(View.VISIBLE);
                            tvDeliverGoods.setEnabled(true);
                        } else if (orderBean.getOrderStatus() == 21) {
                            tvOrderDetail.setVisibility(View.VISIBLE);
                            tvOrderDetail.setEnabled(true);
                        }
                        String remark = orderBean.getRemark();
                        if (TextUtils.isEmpty(remark)) {
                            tvRemark.setVisibility(View.GONE);
                        } else {
                            tvRemark.setVisibility(View.VISIBLE);
                            tvRemark.setText(String.format(getString(R.string.buyer_remark), remark));
                        }
                        break;
                    case 30:
                        tvContactBuyer.setVisibility(View.VISIBLE);
                        tvRemindReceipt.setVisibility(View.VISIBLE);
                        break;
                    case 40:
                        tvDeleteOrder.setVisibility(View.VISIBLE);
                        tvRemindEvaluation.setVisibility(View.VISIBLE);
                        break;
                    case 50:
                        tvViewEvaluation.setVisibility(View.VISIBLE);
                        tvDeleteOrder.setVisibility(View.VISIBLE);
                        break;
                    case 400:
                    case 401:
                    case 404:
                        tvDeleteOrder.setVisibility(View.VISIBLE);
                        tvContactBuyer.setVisibility(View.VISIBLE);
                        break;
                    case 405:
                        tvContactBuyer.setVisibility(View.VISIBLE);
                        break;
                }
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mOrderAdapter);
}
    private void getOrderStatus() {
        // Reads the tab type stored by newInstance and maps it to the filter string, so
        // WAIT_FOR_RECEIVING gives "30". SEARCH gets a placeholder that doSearchOrder replaces,
        // and an unlisted type leaves mOrderStatus as it was.
        mORDERType = (OrderUtil.OrderTypeEnum) getArguments().getSerializable("key_order_type");
        switch (mORDERType) {
            case ALL:
                mOrderStatus = "";
                break;
            case WAIT_FOR_PAYMENT:
                mOrderStatus = "10,11";
                break;
            case WAIT_FOR_DELIVERING:
                mOrderStatus = "20,21,405";
                break;
            case WAIT_FOR_RECEIVING:
                mOrderStatus = String.valueOf(30);
                break;
            case REMAIN_TO_BE_EVALUATED:
                mOrderStatus = String.valueOf(40);
                break;
            case DONE:
                mOrderStatus = String.valueOf(50);
                break;
            case SEARCH://搜索
                mOrderStatus="搜索";
                break;
            case CLOSED:
                mOrderStatus=OrderUtil.CLOSED;
                break;
            default:
                break;
        }
    }

    /**
     * Sums goodsNum over all items and formats it with the order total through order_summary; an
     * empty list gives a count of 0.
     */
    private String calculateSumery(List<OrderCommodityBean> orderGoods, OrderBean orderBean) {
        int goodsNum = 0;
        for (OrderCommodityBean orderCommodityBean : orderGoods) {
            goodsNum += orderCommodityBean.getGoodsNum();
        }
        return String.format(mContext.getString(R.string.order_summary), goodsNum, orderBean.getTotalMoney().doubleValue());
    }

    /**
     * First step of confirm receipt. On confirm, users with a pay password (getHadPassword() == 1)
     * go to the pay dialog and others are asked to set one; cancel also forgets mOrderBean.
     */
    private void showConfirmReceiptDialog() {
        mNormalDialog = new NormalDialog(mContext, getString(R.string.confirm_receipt_des),
                getString(R.string.confirm_receipt), getString(R.string.cancel), new NormalDialog.NormalDialogCallback() {
            @Override
            public void onCancel() {
                mOrderBean = null;
                mNormalDialog.dismiss();
            }

            @Override
            public void onComfirm() {
                mNormalDialog.dismiss();
                if (YZHApp.sUserData.getHadPassword() == 1) {
                    showPayDialog();
                } else {
                    showNoPayPwdDialog();
                }
            }
        });
        mNormalDialog.show();
    }

    /**
     * The listener is replaced on every call, so it always reads the current mOrderBean; show is
     * skipped if the dialog is already visible.
     */
    private void showPayDialog() {
        if (mPayDialog == null) {
            mPayDialog = new PayDialog(mContext);
        }else {
            mPayDialog.clearPassword();
        }
        mPayDialog.setPasswordListener(new PayDialog.PasswordListener() {
            @Override
            public void forgetPwdClick() {
                hidePayDialog();
                if (YZHApp.sUserData.getHadPassword() == 1) {
                    CheckUserSecurityActivity.actionStart(mContext);
                } else {
                    showNoPayPwdDialog();
                }
            }

            @Override
            public void fullPwd(String payPwd) {
                // The dialog closes before anything is sent; with no pending order, no request is
                // made.
                hidePayDialog();
                if (ObjectUtils.isObjectNotNull(mOrderBean)) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("orderNo", mOrderBean.getOrderNo());
                    map.put("payPassword", payPwd);
                    try {
                        // The order number and password are serialized to JSON, then encrypted and
                        // Base64-encoded by RSAEncryptor, and the presenter receives only that
                        // string. An exception in either step ends in a toast and no request.
                        String reqBody = RSAEncryptor.getInstance().encryptWithBase64(JacksonJsonUtil.pojo2json(map));
                        ((OrderPresenter) mPresenter).confirmReceiving(reqBody);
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

    private void hidePayDialog() {
        if (mPayDialog != null && mPayDialog.isShowing()) {
            mPayDialog.dismiss();
        }
    }

    /**
     * Opens SetPayPwdActivity with request code 0; a RESULT_OK there brings onActivityResult back
     * to showPayDialog.
     */
    private void showNoPayPwdDialog() {
        mNormalDialog = new NormalDialog(mContext, getString(R.string.no_pay_pwd_please_set),
                "立即设置", "取消", new NormalDialog.NormalDialogCallback() {
            @Override
            public void onCancel() {
                mNormalDialog.dismiss();
            }

            @Override
            public void onComfirm() {
                mNormalDialog.dismiss();
                SetPayPwdActivity.actionStartForResult(OrderFragment.this, 0);
            }
        });
        mNormalDialog.show();
    }

    /**
     * The positive button (reinput) only dismisses the dialog. The negative button (lookfor_pwd)
     * opens the security check when a pay password exists, and otherwise the set-password prompt.
     */
    private void showReInputPwdDialog() {
        mNormalDialog = new NormalDialog(mContext, getString(R.string.pay_pwd_error),
                getString(R.string.reinput), getString(R.string.lookfor_pwd), new NormalDialog.NormalDialogCallback() {
            @Override
            public void onCancel() {
                mNormalDialog.dismiss();
                if (YZHApp.sUserData.getHadPassword() == 1) {
                    CheckUserSecurityActivity.actionStart(mContext);
                } else {
                    showNoPayPwdDialog();
                }
            }

            @Override
            public void onComfirm() {
                mNormalDialog.dismiss();
            }
        });
        mNormalDialog.show();
    }

    private void showBottomReceiptFailedDialog() {
        PromptDialog promptDialog = new PromptDialog(mContext, R.drawable.ic_error_exclamation_big,
                getString(R.string.receipt_fail), getString(R.string.automatic_jump));
        promptDialog.showPromptDialog(PromptDialog.PROMPT_TYPE.COUNTDOWN);
        // On dismiss, all callbacks and messages on the prompt's handler are removed, so the
        // countdown stops posting once the dialog has closed.
        promptDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                promptDialog.getHandler().removeCallbacksAndMessages(null);
            }
        });
    }

    /*关闭上拉刷新,下拉加载*/
    private void controlSmartRefreshLayout() {
        // mPage decides which indicator to close: page 1 ends the refresh header and later pages
        // end the load-more footer, each only if it is active.
        if (mPage == 1) {
            if (mSmartRefreshLayout.isRefreshing()) {
                mSmartRefreshLayout.finishRefresh();
            }
        }else {
            if (mSmartRefreshLayout.isLoading()){
                mSmartRefreshLayout.finishLoadmore();
            }
        }
    }

    /*获取订单列表*/
    private void getOrderList() {
        ((OrderPresenter) mPresenter).getOrderList("shop", mOrderStatus, mPage,mSearchWords);
        LogUtils.e(TAG, "getOrderList: 获取的订单列表：mOrderStatus: " + mOrderStatus);
    }

    /*跟买家chat*/
    private void chatWithBuyer(OrderBean orderBean) {
        // Also records the order in mOrderBean; a chat opens only when both the buyer's IM id and
        // name are non-empty, and otherwise the tap does nothing.
        mOrderBean = orderBean;
        String buyerIm = mOrderBean.getBuyerIm();
        String buyerName = mOrderBean.getBuyerName();
        if (StringUtils.isTextNotEmpty(buyerIm) && StringUtils.isTextNotEmpty(buyerName)) {
            CCPAppManager.startChattingAction(getActivity(), buyerIm, buyerName);
        }
    }
    /*搜索订单*/
    public void doSearchOrder(String searchWords) {
        mSearchWords=searchWords;
        // A search clears the status filter to "" so results span all statuses, then reloads from
        // page 1; with the filter now empty, status 1, 4 and 5 events also reload this tab.
        mOrderStatus="";
        refreshOrderList();
    }
}
