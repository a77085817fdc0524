/*
 * Shows a paged list of cash records for one status, fetched through MoneyPresenter from one of
 * two request methods chosen by isBilling, with pull-to-refresh and load-more. initView reads the
 * arguments set by newInstance, initEvent connects the refresh and load-more listeners to the
 * request methods, and initData builds the adapter over cashLogList and starts an automatic
 * refresh that sends the first request. Results come back through getCashLogListSuccess, which
 * merges them into cashLogList and advances page, the counter shared by the listeners, the request
 * methods and hideLoading. Each row and its click dialog show a three-step progress worked out
 * from the record's status and its three idea fields.
 */
package com.galtevia.yezonghui.main.shop.property_manage;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.galtevia.yezonghui.utils.DateUtil;
import com.galtevia.yezonghui.utils.DoubleUtil;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.view.CenterTextProgress;
import com.galtevia.yezonghui.view.dialog.CashProgressHintDialog;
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

/**
 * Its IGetCashLogListView callbacks are where list results and request failures are handled.
 */
public class CashLogFragment extends BaseFragment implements IGetCashLogListView {
    private static final String TAG = "CashLogFragment";

    RecyclerView recyclerview;
    SmartRefreshLayout srlayoutMain;
    /**
     * Next 1-based page to request; set back to 1 on refresh and advanced only after a response
     * has been merged.
     */
    private int page = 1;
    /**
     * Status filter sent with every request; the tab fragment passes "pending", "success" or
     * "failure".
     */
    private String status;
    /**
     * 1 selects requestBillCashedList; any other value, including the default 0, selects
     * requestCashedList.
     */
    private int isBilling;
    /**
     * The same list object is handed to the adapter, so changing it and then notifying the adapter
     * updates the screen.
     */
    private List<BillingDetailsLogBean> cashLogList = new ArrayList<>();
    /**
     * Kept so that an open dialog can be dismissed before another is shown, leaving at most one
     * visible.
     */
    private CashProgressHintDialog cashProgressHintDialog;

    @Override
    public int getResLayoutId() {
        return R.layout.layout_recyclerview_with_refresh_and_loadmore;
    }

    /**
     * Passes the values through fragment arguments rather than fields, so they are still there
     * when the system re-creates the fragment.
     */
    public static CashLogFragment newInstance(int isBilling, String status) {
        Bundle bundle = new Bundle();
        bundle.putInt("isBilling", isBilling);
        bundle.putString("status", status);
        CashLogFragment cashLogFragment = new CashLogFragment();
        cashLogFragment.setArguments(bundle);
        return cashLogFragment;
    }

    @Override
    public void initView() {
        isBilling = getArguments().getInt("isBilling", 0);
        status = getArguments().getString("status");
        /*默认header*/
        setDefaultRefreshCreaters();
    }

    /**
     * This is a static setting on SmartRefreshLayout, so it affects every refresh layout in the
     * app that does not set its own header, not only this screen.
     */
    private static void setDefaultRefreshCreaters() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                //全局设置（优先级最低）
                layout.setPrimaryColorsId(R.color.shadow, R.color.grey3);//全局设置主题颜色
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);//指定为平移，不能全局设置
            }
        });
    }

    @Override
    public void initEvent() {
        srlayoutMain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting first makes the request ask for page 1, and makes dealCashListResponse
                // clear the old rows when the answer arrives.
                page = 1;
                if (isBilling == 1) {
                    requestBillCashedList();
                } else {
                    requestCashedList();
                }
            }
        });
        srlayoutMain.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more sends the current page, which the previous successful response already
                // moved forward.
                if (isBilling == 1) {
                    requestBillCashedList();
                } else {
                    requestCashedList();
                }
            }
        });
    }

    @Override
    public void initData() {
        CommonAdapter adapter = new CommonAdapter<BillingDetailsLogBean>(mContext, R.layout.item_cash_log, cashLogList) {

            @Override
            protected void convert(ViewHolder holder, BillingDetailsLogBean billingDetailsLogBean, int position) {
                // Both the date and the time are cut from the same createTime, which must be in
                // the yyyy-MM-dd HH:mm:ss format for reFormat to split it.
                holder.setText(R.id.txt_date, DateUtil.reFormat(billingDetailsLogBean.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
                holder.setText(R.id.txt_time, DateUtil.reFormat(billingDetailsLogBean.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm:ss"));
                holder.setText(R.id.txt_monery, DoubleUtil.formatPriceWithSumbol(billingDetailsLogBean.getMoney()));
                holder.setText(R.id.txt_status, billingDetailsLogBean.getContent());

                CenterTextProgress ctpRight = holder.getView(R.id.ctp_right);
                int cashProgress = getCashProgressByCashTypeAndThreeIdea(billingDetailsLogBean.getStatus(),
                        billingDetailsLogBean.getCwIdea(), billingDetailsLogBean.getCnIdea(), billingDetailsLogBean.getDszIdea());
                LogUtils.e(TAG, "progress:" + cashProgress);
                String progressTextFromProgress = getProgressTextFromProgress(cashProgress);
                // Row views are recycled, so visibility is reset each time; otherwise a view
                // hidden for a success row could stay hidden on a later pending or failed row.
                ctpRight.setVisibility(View.VISIBLE);
                // getStatus must not be null here, because equals is called on it directly;
                // success rows show no progress, failed rows use orange and all other rows yellow.
                if (billingDetailsLogBean.getStatus().equals("success")) {
                    ctpRight.setVisibility(View.GONE);
                } else if (billingDetailsLogBean.getStatus().equals("failure")) {
                    ctpRight.setProgressColor(ContextCompat.getColor(getContext(), R.color.progress_orange));
                    ctpRight.setTitleText(progressTextFromProgress);
                    ctpRight.setProgress(cashProgress);
                } else {
                    ctpRight.setProgressColor(ContextCompat.getColor(getContext(), R.color.progress_yellow));
                    ctpRight.setTitleText(progressTextFromProgress);
                    ctpRight.setProgress(cashProgress);
                }

            }
        };
        //成功 取消0，原来点击，不点击弹成功的窗口，不需要黑色框
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The click position is used directly as an index into cashLogList.
                showProgressHintDialog(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerview.setLayoutManager(layoutManager);
        // Inflating with the RecyclerView as parent but not attached gives the empty view the
        // correct layout params.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view_1_3, recyclerview, false);
        // EmptyWrapper shows emptyView in place of rows while the wrapped adapter has no items, so
        // the same wrapper is what getAdapter returns later.
        EmptyWrapper emptyWrapper = new EmptyWrapper<>(adapter);
        ImageView imgEmpty = (ImageView) emptyView.findViewById(R.id.img_empty);
        TextView txtTitle = (TextView) emptyView.findViewById(R.id.txt_title);
        TextView txtActionTitle = (TextView) emptyView.findViewById(R.id.txt_action_title);
        TextView txtAction = (TextView) emptyView.findViewById(R.id.txt_action);
        imgEmpty.setImageResource(R.drawable.img_no_data_box);
        txtTitle.setText(R.string.no_this_type_data_just_now);
        txtActionTitle.setVisibility(View.GONE);
        txtAction.setVisibility(View.GONE);
        emptyWrapper.setEmptyView(emptyView);
        recyclerview.setAdapter(emptyWrapper);
        // Triggers the onRefresh listener, which sends the first page-1 request, so that listener
        // must already be registered by this point.
        srlayoutMain.autoRefresh();
    }

    //显示提现可能的状态
    private void showProgressHintDialog(int position) {
        BillingDetailsLogBean billingDetailsLogBean = cashLogList.get(position);
        // Success records have no progress to explain, so clicking them does nothing.
        if (billingDetailsLogBean.getStatus().equals("success")) {
            return;
        }
        String title = "提现进度:";
        if (billingDetailsLogBean.getStatus().equals("failure")) {
            title = "提现失败:";
        }
        // Closes any dialog still open from an earlier click before a new one replaces the field.
        if (ObjectUtils.isObjectNotNull(cashProgressHintDialog) && cashProgressHintDialog.isShowing()) {
            cashProgressHintDialog.dismiss();
        }
        String cashHintText = getCashHintTextByCashTypeAndThreeIdea(billingDetailsLogBean.getStatus(),
                billingDetailsLogBean.getCwIdea(), billingDetailsLogBean.getCnIdea(), billingDetailsLogBean.getDszIdea());
        // The confirm callback reads the field rather than a local variable, so it closes
        // whichever dialog is current at that moment.
        cashProgressHintDialog = new CashProgressHintDialog(mContext, title, cashHintText, new CashProgressHintDialog.HintDialogCallback() {
            @Override
            public void onComfirm() {
                if (cashProgressHintDialog != null && cashProgressHintDialog.isShowing()) {
                    cashProgressHintDialog.dismiss();
                }
            }
        });
        cashProgressHintDialog.show();
    }

    @Override
    protected BasePresenter createPresenter() {
        return new MoneyPresenter();
    }

    @Override
    public void showLoading() {
    }

    /**
     * Chooses which indicator to stop from the current page value: 1 ends the pull-to-refresh, and
     * any other value ends the load-more.
     */
    @Override
    public void hideLoading() {
        if (page == 1) {
            srlayoutMain.finishRefresh();
        } else {
            srlayoutMain.finishLoadmore();
        }
    }

    @Override
    public void requestFailed(String message) {
        ToastShow.showMessage(message);
    }

    /**
     * Both requests use a page size of 20 and send the same status and page.
     */
    private void requestCashedList() {
        ((MoneyPresenter) mPresenter).requestCashedList("paid", 700, status, page, 20);
    }

    private void requestBillCashedList() {
        ((MoneyPresenter) mPresenter).requestBillCashedList("paid", status, page, 20);
    }

    /**
     * Example: after a refresh, page is 1, the list is cleared, 20 items are added and page
     * becomes 2; a later load-more that returns 0 items only shows the no-more toast and leaves
     * page at 2. An empty page-1 response still goes through the add branch, so page becomes 2.
     */
    private void dealCashListResponse(CashLogListResponse cashLogListResponse) {
        List<BillingDetailsLogBean> newCashLogList = cashLogListResponse.getData().getList();
        if (page == 1) {
            cashLogList.clear();
        }
        if (page != 1 && newCashLogList.size() == 0) {
            ToastShow.showMessage(R.string.just_no_more);//请求到0个的时候，发出提示，但是刷新header
        } else {
            cashLogList.addAll(newCashLogList);
            recyclerview.getAdapter().notifyDataSetChanged();
            page++;
        }
        // Load-more stays enabled until the server marks the page as the last one.
        srlayoutMain.setEnableLoadmore(!cashLogListResponse.getData().isIsLastPage());
    }

    @Override
    public void getCashLogListSuccess(CashLogListResponse cashLogListResponse) {
        dealCashListResponse(cashLogListResponse);
    }

    @Override
    public void getCashLogListFailed(int code, String message) {
        ResponseUtils.dealRequesetFaildToast(code, message);
    }

    /**
     * Progress values out of 100 for 0 to 3 completed review steps, each paired with the x/3 label
     * used as the title on the progress view.
     */
    public static final int ZERO_THREEE = 0;
    public static final int ONE_THREEE = 33;
    public static final int TWO_THREEE = 66;
    public static final int THREE_THREEE = 100;
    public static final String ZERO_THREEE_TEXT = "0/3";
    public static final String ONE_THREEE_TEXT = "1/3";
    public static final String TWO_THREEE_TEXT = "2/3";
    public static final String THREE_THREEE_TEXT = "3/3";

    /**
     * The check order matters: cnIdea is tested first, then dszIdea, then cwIdea. For example, a
     * pending record with only cwIdea filled gets 33, and one with both cwIdea and dszIdea filled
     * gets 66. The failure and non-failure branches give the same results, and success always
     * gives 100.
     */
    private int getCashProgressByCashTypeAndThreeIdea(String cashStatus, String cwIdea, String cnIdea, String dszIdea) {
        //	failure|success|pending
        if (cashStatus.equals("success")) {
            return THREE_THREEE;
        }
        if (cashStatus.equals("failure")) {
            if (!TextUtils.isEmpty(cnIdea)) {
                return THREE_THREEE;
            }
            if (!TextUtils.isEmpty(dszIdea)) {
                return TWO_THREEE;
            }
            if (!TextUtils.isEmpty(cwIdea)) {
                return ONE_THREEE;
            }
            return ZERO_THREEE;
        } else {
            if (!TextUtils.isEmpty(cnIdea)) {
                return THREE_THREEE;
            }
            if (!TextUtils.isEmpty(dszIdea)) {
                return TWO_THREEE;
            }
            if (!TextUtils.isEmpty(cwIdea)) {
                return ONE_THREEE;
            }
            return ZERO_THREEE;
        }
    }

    private String getCashHintTextByCashTypeAndThreeIdea(
            String cashStatus, String cwIdea, String cnIdea, String dszIdea) {
        StringBuilder stringBuilder = new StringBuilder();
        if (cashStatus.equals("success")) {
            //pending	待审核
            //success	通过
            //failure	拒绝
            stringBuilder.append("1.");
            if (!TextUtils.isEmpty(cwIdea)) {
                stringBuilder.append(cwIdea);
            } else {
                stringBuilder.append("通过");
            }
            stringBuilder.append("\n");

            stringBuilder.append("2.");
            if (!TextUtils.isEmpty(dszIdea)) {
                stringBuilder.append(dszIdea);
            } else {
                stringBuilder.append("通过");
            }
            stringBuilder.append("\n");
            stringBuilder.append("3.");
            if (!TextUtils.isEmpty(cnIdea)) {
                stringBuilder.append(cnIdea);
            } else {
                stringBuilder.append("通过");
            }
            stringBuilder.append("\n");
            return stringBuilder.toString();
        } else if (cashStatus.equals("failure")) {
            stringBuilder.append("1.");
            if (!TextUtils.isEmpty(cwIdea)) {
                stringBuilder.append(cwIdea);
            } else {
                stringBuilder.append("拒绝");
            }
            stringBuilder.append("\n");
            if (!TextUtils.isEmpty(dszIdea)) {
                stringBuilder.append("2.");
                stringBuilder.append(dszIdea);
                stringBuilder.append("\n");
            }
            if (!TextUtils.isEmpty(cnIdea)) {
                stringBuilder.append("3.");
                stringBuilder.append(cnIdea);
                stringBuilder.append("\n");
            }
            return stringBuilder.toString();
        } else {
            //pending	待审核
            //success	通过
            //failure	拒绝
            stringBuilder.append("1.");
            if (!TextUtils.isEmpty(cwIdea)) {
                stringBuilder.append(cwIdea);
            } else {
                stringBuilder.append("待审核");
            }
            stringBuilder.append("\n");

            stringBuilder.append("2.");
            if (!TextUtils.isEmpty(dszIdea)) {
                stringBuilder.append(dszIdea);
            } else {
                stringBuilder.append("待审核");
            }
            stringBuilder.append("\n");
            stringBuilder.append("3.");
            if (!TextUtils.isEmpty(cnIdea)) {
                stringBuilder.append(cnIdea);
            } else {
                stringBuilder.append("待审核");
            }
            stringBuilder.append("\n");
            return stringBuilder.toString();
        }
    }

    /**
     * Any value other than the four constants falls back to the 0/3 label.
     */
    private String getProgressTextFromProgress(int progress) {
        switch (progress) {
            case ZERO_THREEE:
                return ZERO_THREEE_TEXT;
            case ONE_THREEE:
                return ONE_THREEE_TEXT;
            case TWO_THREEE:
                return TWO_THREEE_TEXT;
            case THREE_THREEE:
                return THREE_THREEE_TEXT;
            default:
                return ZERO_THREEE_TEXT;
        }
    }
}
