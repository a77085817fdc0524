/*
 * Shows a paged, pull-to-refresh list of balance log entries for one chosen month, filtered by pay
 * types set from outside. initData wraps the adapter in an EmptyWrapper and calls autoRefresh, and
 * the refresh listener resets mPage to 1 and asks MoneyPresenter for that page using mPayTypes and
 * mDateTime. Load-more raises mPage before it requests. The result callbacks close the header or
 * the footer depending on mPage, then replace or append rows, and a failure steps mPage back.
 * Picking a month or calling setFlitrate restarts from page 1.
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
import com.galtevia.yezonghui.main.mine.order.OrderDetailActivity;
import com.galtevia.yezonghui.main.shop.property_manage.presenter.MoneyPresenter;
import com.galtevia.yezonghui.main.shop.property_manage.response.beans.BillingDetailsLogBean;
import com.galtevia.yezonghui.main.shop.property_manage.view.IGetBillingDetailsLogView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IGetInvoiceLogListView;
import com.galtevia.yezonghui.utils.DateUtil;
import com.galtevia.yezonghui.utils.DoubleUtil;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.OrderUtil;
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

/**
 * Filename: InvoiceBalanceLogFragment.java
 * Description: 余额明细
 */
public class InvoiceBalanceLogFragment extends BaseFragment implements
        IGetInvoiceLogListView, IGetBillingDetailsLogView {

    /**
     * Values for the "type" argument that newInstance stores and initView reads into mType.
     */
    public static final int TYPE_SHOP_BALANCE = 0;
    public static final int TYPE_BILLING_BALANCE = 1;

    /**
     * These views are assigned by InvoiceBalanceLogFragment_ViewBinding and set back to null when
     * it unbinds.
     */
    LinearLayout mDatePickLl;
    TextView mDatePickTv;
    RecyclerView mRecyclerView;
    SmartRefreshLayout mSmartRefreshLayout;
    TextView mIncomeTv;
    TextView mDisburseTv;

    /**
     * Holds the type argument, which defaults to TYPE_SHOP_BALANCE.
     */
    private int mType;
    //日期选择
    private DatePickerBottomDialog mDatePickerBottomDialog;
    //日期
    private String mDateTime;
    //分页参数
    private int mPage;
    //明细列表
    private List<BillingDetailsLogBean> mBillingDetailLogBeanList = new ArrayList<>();

    /**
     * The type travels in the arguments Bundle, so it survives the fragment being recreated by the
     * system.
     */
    public static InvoiceBalanceLogFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);

        InvoiceBalanceLogFragment balanceLogFragment = new InvoiceBalanceLogFragment();
        balanceLogFragment.setArguments(bundle);
        return balanceLogFragment;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_balance_log;
    }

    @Override
    public void initView() {
        // getArguments() is dereferenced, so the fragment has to be built through newInstance.
        mType = getArguments().getInt("type", TYPE_SHOP_BALANCE);

        // This is a static, process-wide setting, so it affects every SmartRefreshLayout that
        // creates its header after this call.
        setDefaultRefreshCreaters();

        // The month filter starts at the current month, formatted by DateUtil; the same string is
        // shown and sent to the presenter.
        mDateTime = DateUtil.getFormatDateYearMonth(new Date());
        mDatePickTv.setText(mDateTime);
    }

    private static void setDefaultRefreshCreaters() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.shadow, R.color.grey3);
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
    }

    @Override
    public void initEvent() {
        // A pull-down, and the autoRefresh in initData, both lead here and restart from page 1.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshBillingDetailLogList();
            }
        });
        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The footer is closed before the request is sent, so controlSmartRefreshLayout
                // later finds isLoading false for pages after the first.
                mSmartRefreshLayout.finishLoadmore();
                mPage++;
                getBalanceLogList();
            }
        });
    }

    @Override
    public void initData() {
        // The adapter shares mBillingDetailLogBeanList, so the list is updated by changing this
        // list and then notifying.
        CommonAdapter<BillingDetailsLogBean> commonAdapter = new CommonAdapter<BillingDetailsLogBean>(
                mContext, R.layout.item_billing_detail_log, mBillingDetailLogBeanList) {

            @Override
            protected void convert(ViewHolder holder, BillingDetailsLogBean billingDetailsLogBean, int position) {
                holder.setText(R.id.tv_log_detail_title, billingDetailsLogBean.getTitle());
                // The input and output patterns are the same, so this only re-parses and re-prints
                // the time.
                holder.setText(R.id.tv_date, DateUtil.reFormat(
                        billingDetailsLogBean.getCreateTime(), "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm"));
                holder.setText(R.id.tv_money, DoubleUtil.formatPriceWithSumbol(
                        billingDetailsLogBean.getMoney()));

                TextView textView = holder.getView(R.id.tv_log_detail_des);
                //有订单编号时显示订单编号
                final String orderNo = billingDetailsLogBean.getOrderNo();
                // Rows are recycled, so the old listener is cleared first; without this a row with
                // no order would keep a click handler from a previous row.
                holder.itemView.setOnClickListener(null);
                // Rows with an order number show it in orange, but only pay types that
                // OrderUtil.isOrderLog accepts open the order detail.
                if (ObjectUtils.isObjectNotNull(orderNo)) {
                    textView.setText(orderNo);
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
                    //是订单日志才可以点击
                    if (OrderUtil.isOrderLog(billingDetailsLogBean.getPayType())) {
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                OrderDetailActivity.actionStart(mContext, orderNo, true);
                            }
                        });
                    }
                } else {
                    // The colour is also set here, because a recycled view may still carry the
                    // orange from an order row.
                    textView.setText(billingDetailsLogBean.getContent());
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.normal_text_color));
                }
            }
        };

        // Both handlers do nothing, and long-click returns false so the event is not consumed.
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
        // Inflating with the RecyclerView as parent but without attaching gives correct layout
        // params; EmptyWrapper shows this view when the list has no rows.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view_1_3,
                mRecyclerView, false);
        EmptyWrapper emptyWrapper = new EmptyWrapper<>(commonAdapter);
        ImageView imgEmpty = view.findViewById(R.id.img_empty);
        TextView txtTitle = view.findViewById(R.id.txt_title);
        TextView txtEmptyTitle = view.findViewById(R.id.txt_action_title);
        TextView txtAction = view.findViewById(R.id.txt_action);
        imgEmpty.setImageResource(R.drawable.img_no_data_box);
        txtTitle.setText(R.string.no_this_type_data_just_now);
        txtEmptyTitle.setVisibility(View.GONE);
        txtAction.setVisibility(View.GONE);
        emptyWrapper.setEmptyView(view);

        // The wrapper is the installed adapter, so later getAdapter() calls notify through it, and
        // it switches between the empty view and the rows.
        mRecyclerView.setAdapter(emptyWrapper);

        // Triggers the refresh listener, which loads the first page.
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    protected BasePresenter createPresenter() {
        return new MoneyPresenter();
    }

    //**************************************** 业务相关 ****************************************

    public void onViewClicked(View view) {
        // Called by the binding class for the date row only.
        switch (view.getId()) {
            case R.id.ll_date_pick:
                //日期选择
                showDatePicker();
                break;
            default:
                break;
        }
    }

    private void showDatePicker() {
        // A new dialog is built on each tap. Confirming sets the month and reloads from page 1,
        // while both side actions only dismiss the dialog.
        mDatePickerBottomDialog = new DatePickerBottomDialog(mContext,
                5, new DatePickerBottomDialog.IDatePickerListener() {
            @Override
            public void onDatePickerResult(Date date) {
                mDateTime = DateUtil.getFormatDateYearMonth(date);
                mDatePickTv.setText(mDateTime);
                //刷新明细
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
     * Stays null until setFlitrate is called and is passed to the presenter as it is.
     */
    private String mPayTypes;

    /**
     * Stores the pay-type filter and reloads; if it is called before initData, the refresh is
     * skipped and the value is used by the first load.
     */
    public void setFlitrate(String payType) {
        //条件发生改变时刷新列表
        mPayTypes = payType;
        refreshBillingDetailLogList();
    }

    /**
     * The adapter check skips loading before initData has installed one. Clearing and notifying
     * first removes the old rows while the new page loads.
     */
    private void refreshBillingDetailLogList() {
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (ObjectUtils.isObjectNotNull(adapter)) {
            mPage = 1;
            mBillingDetailLogBeanList.clear();
            adapter.notifyDataSetChanged();

            getBalanceLogList();
        }
    }

    /**
     * Every request uses the current page, pay types and month together.
     */
    private void getBalanceLogList() {
        ((MoneyPresenter) mPresenter).requestBalanceLogList(mPayTypes, mPage, mDateTime);
    }

    /**
     * 关闭刷新控件
     */
    private void controlSmartRefreshLayout() {
        // The page number decides which indicator closes: page 1 closes the pull-down header, and
        // later pages close the load-more footer.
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
    public void requestBillingDetailsLogSuccess(List<BillingDetailsLogBean> billingDetailsLogList) {
        controlSmartRefreshLayout();
        // Page 1 replaces the rows and later pages append, so page 2 adds its rows under those of
        // page 1.
        if (mPage == 1) {
            mBillingDetailLogBeanList.clear();
        }
        mBillingDetailLogBeanList.addAll(billingDetailsLogList);
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void requestBillingDetailsLogNoMore() {
        // mPage keeps the value it was raised to, so the next load-more asks for the page after
        // it.
        controlSmartRefreshLayout();
        ToastShow.showMessage("没有更多明细记录");
    }

    @Override
    public void requestBillingDetailsLogNoData() {
        controlSmartRefreshLayout();
        ToastShow.showMessage("暂无店铺余额明细");
        // Clearing the list makes EmptyWrapper show the empty view.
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
        controlSmartRefreshLayout();
        // Stepping back lets the next load-more retry the same page: if page 3 fails, mPage
        // becomes 2 and the next load-more asks for 3 again. Page 1 stays at 1.
        if (mPage > 1) {
            mPage--;
        }
        ToastShow.showMessage(msg);
    }
}
