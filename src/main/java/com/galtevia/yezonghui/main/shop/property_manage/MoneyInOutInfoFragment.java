/*
 * Shows one paged list of income or expense entries for plain or billing orders, chosen by the
 * isBilling and type arguments. initView reads the arguments, derives recordType, and sets
 * app-wide refresh header and footer styles. initData builds the list adapter with an empty view
 * and starts a refresh. Refresh and load-more both call requestMoneyInOutInfoList, which sends one
 * of two presenter requests. The success and failure callbacks below then end the animation,
 * replace or append rows, advance page, and turn load-more off on the last page.
 */
package com.galtevia.yezonghui.main.shop.property_manage;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseFragment;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.shop.property_manage.presenter.MoneyPresenter;
import com.galtevia.yezonghui.main.shop.property_manage.response.CashLogListResponse;
import com.galtevia.yezonghui.main.shop.property_manage.response.beans.BillingDetailsLogBean;
import com.galtevia.yezonghui.main.shop.property_manage.view.IGetCashLogListView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IGetMoneyInOutInfoListView;
import com.galtevia.yezonghui.utils.DoubleUtil;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 作用：收支明细
 */
public class MoneyInOutInfoFragment extends BaseFragment implements IGetMoneyInOutInfoListView, IGetCashLogListView {

    /**
     * Assigned by MoneyInOutInfoFragment_ViewBinding.
     */
    SmartRefreshLayout srlayout_main;
    RecyclerView recyclerview;
    /*
    0：不开票，1：开票
     */
    private int isBilling;
    /*
   收入：0 ，支出：1
    */
    private int type;
    public static final int TYPE_IN = 0;
    public static final int TYPE_OUT = 1;

    /**
     * Next page to request, starting at 1. It advances only after a page's rows are added, so a
     * failed request is retried with the same number.
     */
    private int page = 1;
    /**
     * The adapter's backing list; callbacks clear and fill it in place, and the adapter picks up
     * the changes on notifyDataSetChanged.
     */
    private List<BillingDetailsLogBean> cashLogList = new ArrayList<>();
    //用于记录收支状态,null：全部，paid：付款
    private String recordType;
    public static MoneyInOutInfoFragment newInstance(int isBilling, int type) {
        /*
        收入：0 ，支出：1
         */

        /*
         * @Description: 1.fragment 带参数
         */
        Bundle args = new Bundle();
        args.putInt("isBilling", isBilling);
        args.putInt("type", type);

        MoneyInOutInfoFragment fragment = new MoneyInOutInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new MoneyPresenter();
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        isBilling = bundle.getInt("isBilling", 0);
        // type defaults to TYPE_IN when the argument is absent.
        type = bundle.getInt("type", TYPE_IN);
        //用于记录收支状态：null：全部，paid：付款
        recordType = (type == TYPE_IN ? null : "paid");


        //设置全局默认样式
        setDefaultRefreshCreaters();
    }

    /**
     * 设置全局默认样式
     */
    private static void setDefaultRefreshCreaters() {
        // These creators are set statically on SmartRefreshLayout, so they apply to every refresh
        // layout in the app that has no header or footer of its own, not only this one.
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {

                layout.setPrimaryColorsId(R.color.white, R.color.gray03);

                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
    }

    @Override
    public void initEvent() {
        srlayout_main.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts at page 1, so the success callback then drops the old
                // rows.
                page = 1;
                requestMoneyInOutInfoList();
            }
        });
        srlayout_main.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more keeps page as advanced by the last success, so it asks for the next
                // page.
                requestMoneyInOutInfoList();
            }
        });
    }

    /**
     * 请求收支明细列表
     */
    private void requestMoneyInOutInfoList() {
        // Both requests pass the same recordType and a page size of 20; the billing request also
        // passes null as its second argument.
        if(isBilling==0){
            /*
            普通订单
             */

            ((MoneyPresenter) mPresenter).requestMoneyInOutInfoList(recordType, page, 20);
        }else{
            /*
             开票订单
             */
            ((MoneyPresenter) mPresenter).requestBillCashedList(recordType, null, page, 20);
        }
    }

    @Override
    public void initData() {
        CommonAdapter adapter = new CommonAdapter<BillingDetailsLogBean>(mContext, R.layout.item_cash_log, cashLogList) {
            // For example, payType 301 shows "订单号:" in txt_date and the order number in txt_time,
            // 302 shows the same with a cancel label, and any other type shows the title and
            // content. txt_status always shows createTime, and txt_monery shows the formatted
            // money.
            @Override
            protected void convert(ViewHolder holder, BillingDetailsLogBean bean, int position) {
                TextView txtDate = (TextView) holder.getView(R.id.txt_date);
                TextView txtTime = (TextView) holder.getView(R.id.txt_time);
                TextView txtMonery = (TextView) holder.getView(R.id.txt_monery);
                TextView txtStatus = (TextView) holder.getView(R.id.txt_status);
                View ctpRight = holder.getView(R.id.ctp_right);
                // The right-hand control in the item layout is always hidden in this list.
                ctpRight.setVisibility(View.GONE);


                // Both branches below overwrite this title text.
                txtDate.setText(bean.getTitle());
                txtMonery.setText(DoubleUtil.formatPriceWithSumbol(bean.getMoney()));
                txtStatus.setText(bean.getCreateTime());

                // 301：订单，302：订单取消
                if (bean.getPayType() == 301
                        || 302 == bean.getPayType()) {
                    switch (bean.getPayType()) {
                        case 301:
                            txtDate.setText("订单号:");
                            txtTime.setVisibility(View.VISIBLE);
                            txtTime.setText(bean.getOrderNo());
                            break;
                        case 302:
                            txtDate.setText("订单取消,订单号:");
                            txtTime.setVisibility(View.VISIBLE);
                            txtTime.setText(bean.getOrderNo());

                            break;
                    }
                }else {
                    txtDate.setText(bean.getTitle());
                    txtTime.setText(bean.getContent());
                }
            }
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view_1_3, recyclerview, false);
        // Wrapping the adapter lets the empty view appear when cashLogList has no rows. Because
        // the wrapper is what the RecyclerView holds, later notifyDataSetChanged calls through
        // getAdapter reach the wrapper.
        EmptyWrapper mEmptyWrapper = new EmptyWrapper<>(adapter);
        ImageView imgEmpty = (ImageView) emptyView.findViewById(R.id.img_empty);
        TextView txtTitle = (TextView) emptyView.findViewById(R.id.txt_title);
        TextView txtActionTitle = (TextView) emptyView.findViewById(R.id.txt_action_title);
        TextView txtAction = (TextView) emptyView.findViewById(R.id.txt_action);

        imgEmpty.setImageResource(R.drawable.img_no_data_box);
        txtTitle.setText(R.string.no_this_type_data_just_now);
        txtActionTitle.setVisibility(View.GONE);
        txtAction.setVisibility(View.GONE);

        mEmptyWrapper.setEmptyView(emptyView);
        recyclerview.setAdapter(mEmptyWrapper);

        // Starts a refresh, which fires the OnRefreshListener and loads page 1.
        srlayout_main.autoRefresh();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_money_in_out_info;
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
    public void requestFailed(String retMsg) {
        ToastShow.showMessage(retMsg);
    }

    @Override
    public void getMoneyInOutInfoListSuccess(CashLogListResponse bankListResponse) {

        // page still holds the number just requested, so 1 means this was a refresh, and the old
        // rows are dropped before the new ones go in.
        if (page == 1) {
            srlayout_main.finishRefresh();
            cashLogList.clear();

        } else {
            srlayout_main.finishLoadmore();

        }
        cashLogList.addAll(bankListResponse.getData().getList());
        recyclerview.getAdapter().notifyDataSetChanged();
        // For example, a refresh returns 20 rows and page becomes 2; unless isIsLastPage is true,
        // load-more stays on and will request page 2.
        page++;

        srlayout_main.setEnableLoadmore(!bankListResponse.getData().isIsLastPage());
    }

    @Override
    public void getMoneyInOutInfoListFailed(int retCode, String retMsg) {
        // page is left unchanged on failure, so only the matching animation is ended and the next
        // attempt asks for the same page.
        if (page == 1) {
            srlayout_main.finishRefresh();

        } else {
            srlayout_main.finishLoadmore();

        }
        ResponseUtils.dealRequesetFaildToast(retCode, retMsg);
    }

    @Override
    public void getCashLogListSuccess(CashLogListResponse bankListResponse) {
        dealCashListResponse(bankListResponse);
    }

    /**
     * 处理收支列表数据
     *
     * @param bankListResponse
     */
    private void dealCashListResponse(CashLogListResponse bankListResponse) {
        List<BillingDetailsLogBean> billingDetailsLogBeanList = bankListResponse.getData().getList();
        if (page == 1) {
            cashLogList.clear();
            srlayout_main.finishRefresh();

        } else {
            srlayout_main.finishLoadmore();
        }

        // An empty page after the first shows a no-more message and leaves page unchanged. An
        // empty first page has already cleared the list, so the empty view appears.
        if (page != 1 && billingDetailsLogBeanList.size() == 0) {
            ToastShow.showMessage(R.string.just_no_more);
        } else {
            cashLogList.addAll(billingDetailsLogBeanList);
            recyclerview.getAdapter().notifyDataSetChanged();
            page++;
        }

        // Load-more is enabled from the server's last-page flag, whether or not any rows arrived.
        srlayout_main.setEnableLoadmore(!bankListResponse.getData().isIsLastPage());
    }

    @Override
    public void getCashLogListFailed(int retCode, String retMsg) {

        // The error message is shown before the animation ends; page is left as it is, so the same
        // page is requested next time.
        ResponseUtils.dealRequesetFaildToast(retCode, retMsg);
        if (page == 1) {
            srlayout_main.finishRefresh();

        } else {
            srlayout_main.finishLoadmore();

        }
    }
}
