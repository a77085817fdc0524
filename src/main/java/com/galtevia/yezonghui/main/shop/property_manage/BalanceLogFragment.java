/*
 * Shows a paged, month-filtered list of balance log entries with that month's income and expense
 * totals, for either the shop balance or the invoicing balance depending on the "type" argument.
 * Each reload goes through refreshBillingDetailLogList, which resets to page 1 and empties the
 * shared list before getBalanceLogList sends two presenter requests: one for the entries and one
 * for the totals. The presenter answers through the view callbacks. These fill or clear the list,
 * set the income and expense labels, and stop whichever refresh or load-more indicator mPage
 * points to. The date picker and setFlitrate change the month or pay-type filter and then start
 * the same reload.
 */
package com.galtevia.yezonghui.main.shop.property_manage;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseFragment;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.shop.order_manager.OrderDetailSellerActivity;
import com.galtevia.yezonghui.main.shop.property_manage.presenter.MoneyPresenter;
import com.galtevia.yezonghui.main.shop.property_manage.response.GetInvoiceBalanceResponse;
import com.galtevia.yezonghui.main.shop.property_manage.response.GetShopBalanceResponse;
import com.galtevia.yezonghui.main.shop.property_manage.response.beans.BillingDetailsLogBean;
import com.galtevia.yezonghui.main.shop.property_manage.view.IGetBillingDetailsLogView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IGetInvoiceBalanceView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IGetInvoiceLogListView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IGetShopBalanceView;
import com.galtevia.yezonghui.utils.DateUtil;
import com.galtevia.yezonghui.utils.DoubleUtil;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.OrderUtil;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.view.dialog.DatePickerBottomDialog;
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
import java.util.Date;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Implements four view interfaces so that the single MoneyPresenter can report list results and
 * both kinds of totals back to this one screen.
 */
public class BalanceLogFragment extends BaseFragment implements IGetBillingDetailsLogView, IGetInvoiceLogListView, IGetShopBalanceView, IGetInvoiceBalanceView{
    /**
     * Values for the "type" argument; getBalanceLogList treats 0 as the shop balance and every
     * other value as the invoicing balance.
     */
    public static final int TYPE_SHOP_BALANCE = 0;
    public static final int TYPE_BILLING_BALANCE = 1;

    @BindView(R.id.ll_date_pick)
    LinearLayout mDatePickLl;
    @BindView(R.id.tv_date_picker)
    TextView mDatePickTv;
    @BindView(R.id.tv_income)
    TextView mIncomeTv;
    @BindView(R.id.tv_disburse)
    TextView mDisburseTv;
    @BindView(R.id.srlayout_main)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    /**
     * 0-获取店铺余额明细（获取明细和收入和支出接口）
     * 1-获取开票余额明细（获取明细和收入和支出接口）
     */
    private int mType;
    /**
     * Page number sent with each list request; it stays 0 until the first refresh sets it to 1,
     * grows by one per load-more and is stepped back when a request fails.
     */
    private int mPage;
    /**
     * 时间
     */
    private String mDateTime;
    /**
     * 类型
     */
    private String mPayTypes;
    private DatePickerBottomDialog mDatePickerBottomDialog;
    /**
     * The fragment only clears and refills this one list and never reassigns it, so the adapter
     * built in initData keeps working on the current entries.
     */
    private List<BillingDetailsLogBean> mBillingDetailLogBeanList;

    public BalanceLogFragment(){
        mBillingDetailLogBeanList = new ArrayList<>();
    }

    /**
     * Use this factory rather than the bare constructor, because initView reads "type" from the
     * arguments; a missing key falls back to TYPE_SHOP_BALANCE.
     */
    public static BalanceLogFragment newInstance(int type){
        Bundle args = new Bundle();
        args.putInt("type", type);
        BalanceLogFragment fragment = new BalanceLogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_balance_log;
    }

    @OnClick({R.id.ll_date_pick})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.ll_date_pick:
                showDatePicker();
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        mType = getArguments().getInt("type", TYPE_SHOP_BALANCE);
        /**
         * 设置全局的Header构建器
         */
        setDefaultRefreshCreaters();

        // mDateTime starts at the current month in the year-month form sent with the requests, and
        // the label shows the same month formatted for display.
        mDateTime = DateUtil.getFormatDateYearMonth(new Date());
        mDatePickTv.setText(DateUtil.formatZh(new Date(), "date_year_month"));
    }

    /**
     * Registers the header creator on the SmartRefreshLayout class itself, so the theme colours
     * and translating classic header are a process-wide default, not limited to this fragment's
     * layout.
     */
    private static void setDefaultRefreshCreaters() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.shadow, R.color.grey3);//全局设置主题颜色
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
    }

    @Override
    public void initEvent() {
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshBillingDetailLogList();
            }
        });

        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The load-more spinner is closed at once, before the next page is requested;
                // mPage is raised first so that getBalanceLogList asks for the following page.
                mSmartRefreshLayout.finishLoadmore();
                mPage++;
                getBalanceLogList();
            }
        });
    }

    @Override
    public void initData() {
        // Each row shows title, time and money, plus either the order number in orange or the
        // content text in the normal colour.
        CommonAdapter commonAdapter = new CommonAdapter<BillingDetailsLogBean>(mContext, R.layout.item_billing_detail_log, mBillingDetailLogBeanList) {
            @Override
            protected void convert(ViewHolder holder, BillingDetailsLogBean billingDetailsLogBean, int position) {
                holder.setText(R.id.tv_log_detail_title, billingDetailsLogBean.getTitle());
                holder.setText(R.id.tv_date, DateUtil.reFormat(billingDetailsLogBean.getCreateTime(), "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm"));
                holder.setText(R.id.tv_money, DoubleUtil.formatPriceWithSumbol(billingDetailsLogBean.getMoney()));
                TextView desTv = holder.getView(R.id.tv_log_detail_des);
                // 复用的条目不保留上一条的点击事件
                holder.itemView.setOnClickListener(null);
                if (StringUtils.isTextNotEmpty(billingDetailsLogBean.getOrderNo())) {
                    desTv.setText(billingDetailsLogBean.getOrderNo());
                    desTv.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
                    // Only entries whose pay type passes OrderUtil.isOrderLog open the seller
                    // order detail on tap; other entries with an order number show it but do
                    // nothing when tapped.
                    if (OrderUtil.isOrderLog(billingDetailsLogBean.getPayType())) {
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                OrderDetailSellerActivity.actionStart(mContext, billingDetailsLogBean.getOrderNo(), true);
                            }
                        });
                    }
                }else{
                    desTv.setText(billingDetailsLogBean.getContent());
                    desTv.setTextColor(ContextCompat.getColor(mContext, R.color.normal_text_color));
                }
            }
        };
        // Both handlers are empty; returning false from the long-click callback leaves that event
        // unconsumed.
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);

        // The adapter is wrapped in EmptyWrapper so that, while the list is empty, this inflated
        // view with the no-data image and title is shown instead of rows; its two action texts are
        // hidden.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view_1_3, mRecyclerView, false);
        EmptyWrapper emptyWrapper = new EmptyWrapper(commonAdapter);
        ImageView imgEmpty = emptyView.findViewById(R.id.img_empty);
        TextView titleTv = emptyView.findViewById(R.id.txt_title);
        TextView actionTitleTv = emptyView.findViewById(R.id.txt_action_title);
        TextView actionTv = emptyView.findViewById(R.id.txt_action);

        imgEmpty.setImageResource(R.drawable.img_no_data_box);
        titleTv.setText(R.string.no_this_type_data_just_now);
        actionTitleTv.setVisibility(View.GONE);
        actionTv.setVisibility(View.GONE);
        emptyWrapper.setEmptyView(emptyView);
        mRecyclerView.setAdapter(emptyWrapper);

        // autoRefresh fires the OnRefreshListener registered in initEvent, so the first data load
        // depends on initEvent having run before this.
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    protected BasePresenter createPresenter() {
        return new MoneyPresenter();
    }

    private void showDatePicker(){
        // Picking a date keeps only its year and month and reloads from page 1; both side actions
        // just dismiss the dialog.
        mDatePickerBottomDialog = new DatePickerBottomDialog(mContext, 5, new DatePickerBottomDialog.IDatePickerListener() {
            @Override
            public void onDatePickerResult(Date date) {
                mDateTime = DateUtil.getFormatDateYearMonth(date);
                mDatePickTv.setText(DateUtil.formatZh(date, "date_year_month"));
                refreshBillingDetailLogList();
            }

            @Override
            public void onLeftAction() {
                mDatePickerBottomDialog.dismiss();
            }

            @Override
            public void onRightAction() {
                mDatePickerBottomDialog.dismiss();
            }
        });
        mDatePickerBottomDialog.show();
    }

    /**
     * Stores the pay-type filter and reloads; if this is called before initData has set the
     * adapter, the reload is skipped, but the stored filter is still used by the automatic first
     * refresh.
     */
    public void setFlitrate(String payTypes){
        this.mPayTypes = payTypes;
        refreshBillingDetailLogList();

    }

    /**
     * Does nothing until the RecyclerView has an adapter, which initData sets; after that it
     * clears the visible rows at once, so entries from the previous month or filter are not shown
     * while the request is pending.
     */
    private void refreshBillingDetailLogList(){
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (ObjectUtils.isObjectNotNull(adapter)) {
            mPage = 1;
            mBillingDetailLogBeanList.clear();
            adapter.notifyDataSetChanged();
            getBalanceLogList();
        }
    }

    /**
     * 获取明细接口
     */
    private void getBalanceLogList(){
        // Both branches send the same page, month and pay-type filter, and the invoicing branch
        // passes null for its first two parameters; the totals request is sent again on every
        // load-more too.
        if (mType == 0) {
            ((MoneyPresenter) mPresenter).requestBalanceLogList(mPayTypes, mPage, mDateTime);
            ((MoneyPresenter) mPresenter).requestShopBalance(mDateTime);
        }else{
            ((MoneyPresenter) mPresenter).requestInvoiceBalanceBillingDetailsList(null, null, mPage, mDateTime, mPayTypes);
            ((MoneyPresenter) mPresenter).requestInvoiceBalance(mDateTime);
        }
    }

    /**
     * mPage decides which indicator to close: page 1 came from a refresh and any later page from
     * load-more; the state checks skip finishing an indicator that is not running.
     */
    private void controlSmartRefreshLayout(){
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
    public void requestBillingDetailsLogSuccess(List<BillingDetailsLogBean> result) {
        controlSmartRefreshLayout();
        // Page 1 replaces the list and later pages append to it; for example, a refresh returning
        // 10 entries followed by a page-2 response of 10 leaves 20 rows.
        if (mPage == 1) {
            mBillingDetailLogBeanList.clear();
        }
        mBillingDetailLogBeanList.addAll(result);

        // The adapter here is the EmptyWrapper, so notifying it also switches between the empty
        // view and the rows.
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void requestBillingDetailsLogNoMore() {
        // Leaves the list and mPage as they are; only the indicator is closed and a message shown.
        controlSmartRefreshLayout();
        ToastShow.showMessage("没有更多明细记录");
    }

    @Override
    public void requestBillingDetailsLogNoData() {
        controlSmartRefreshLayout();
        ToastShow.showMessage("暂无余额明细");
        // Clearing the list makes the EmptyWrapper show the no-data view.
        mBillingDetailLogBeanList.clear();
        mRecyclerView.getAdapter().notifyDataSetChanged();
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
        ToastShow.showMessage(msg);
        controlSmartRefreshLayout();
        // Stepping the page back makes the next load-more retry the failed page: if page 3 fails,
        // mPage returns to 2 and the next load-more asks for 3 again; page 1 is never lowered.
        if (mPage > 1) {
            mPage--;
        }
    }

    @Override
    public void getShopBalanceSuccess(GetShopBalanceResponse.DataBean dataBean) {
        // Both totals are shown as absolute values, so a cost reported as -12.5 and one reported
        // as 12.5 display the same amount after the expense label.
        mIncomeTv.setText("收入" + DoubleUtil.formatPriceWithRMB(Math.abs(dataBean.getIncome())));
        mDisburseTv.setText("支出" + DoubleUtil.formatPriceWithRMB(Math.abs(dataBean.getCost())));
    }

    @Override
    public void getShopBalanceFailed(String errMsg) {
        ToastShow.showMessage(errMsg);
        // On failure the labels are reset to zero rather than keeping the totals of the previously
        // shown month.
        mIncomeTv.setText("收入" + DoubleUtil.formatPriceWithRMB(Math.abs(0)));
        mDisburseTv.setText("支出" + DoubleUtil.formatPriceWithRMB(Math.abs(0)));
    }

    @Override
    public void getInvoiceBalanceSuccess(GetInvoiceBalanceResponse.DataBean dataBean) {
        mIncomeTv.setText("收入" + DoubleUtil.formatPriceWithRMB(Math.abs(dataBean.getIncome())));
        mDisburseTv.setText("支出" + DoubleUtil.formatPriceWithRMB(Math.abs(dataBean.getCost())));
    }

    @Override
    public void getInvoiceBalanceFailed(String errMsg) {
        ToastShow.showMessage(errMsg);
        mIncomeTv.setText("收入" + DoubleUtil.formatPriceWithRMB(Math.abs(0)));
        mDisburseTv.setText("支出" + DoubleUtil.formatPriceWithRMB(Math.abs(0)));
    }
}
