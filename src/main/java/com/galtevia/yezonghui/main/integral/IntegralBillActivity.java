/*
 * Shows the user's 液豆 bill as a paged list with pull-to-refresh and load-more. A refresh resets
 * page to 1, and a load-more keeps the current page; both go through requestBill, which asks
 * IntegralPresenter for 20 records of that page. Results come back through getIntegralBillSuccess
 * or getIntegralBillFailed, which close whichever spinner is open, and only success advances the
 * page. logList is the single list the adapter renders, so each change to it must be followed by a
 * notify on the wrapping adapter.
 */
package com.galtevia.yezonghui.main.integral;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.main.integral.presenter.IntegralPresenter;
import com.galtevia.yezonghui.main.integral.response.IntegralBillResponse;
import com.galtevia.yezonghui.main.integral.view.IGetIntegralBillView;
import com.galtevia.yezonghui.utils.DateUtil;
import com.galtevia.yezonghui.utils.DoubleUtil;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class IntegralBillActivity extends BaseActivity implements IGetIntegralBillView {

    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.srlayout_main)
    SmartRefreshLayout srlayoutMain;

    /**
     * Backing list shared with the CommonAdapter by reference; it is cleared on a first-page
     * success and appended to on later pages.
     */
    private List<IntegralBillResponse.DataBean.ListBean> logList = new ArrayList<>();

    /**
     * Next page to request, starting at 1. It advances only on success, so a failed load-more
     * retries the same page; after pages 1 and 2 have loaded, it holds 3.
     */
    private int page = 1;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, IntegralBillActivity.class));
    }

    @Override
    protected IntegralPresenter createPresenter() {
        return new IntegralPresenter();
    }

    @Override
    public void initView() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(mContext, R.color.white));
        txtTitle.setText("液豆账单");

        setDefaultRefreshCreaters();
    }

    /**
     * This is a static registration on SmartRefreshLayout, so it sets the class-wide default
     * header rather than one for srlayoutMain alone. That header is a ClassicsHeader that
     * translates with the content, with white and gray primary colors.
     */
    private static void setDefaultRefreshCreaters() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.white, R.color.gray);
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
    }

    @Override
    public void initEvent() {
        srlayoutMain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-down always restarts at the first page, which makes the success handler
                // clear the old rows.
                page = 1;
                requestBill();
            }
        });
        srlayoutMain.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more uses page as already advanced by the last success and does not change
                // it here.
                requestBill();
            }
        });
    }

    @Override
    public void initData() {
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        CommonAdapter<IntegralBillResponse.DataBean.ListBean> commonAdapter = new CommonAdapter<IntegralBillResponse.DataBean.ListBean>(mContext, R.layout.item_integral_bill, logList) {
            @Override
            protected void convert(ViewHolder holder, IntegralBillResponse.DataBean.ListBean item, int position) {
                holder.setText(R.id.tv_name, item.getContent());
                // The long cast drops any fractional part of the balance, so 12.9 would show as
                // 液豆: 12.
                holder.setText(R.id.tv_all_integral, "液豆: " + (long)item.getRealBalance());
                // createTime is passed with its input pattern and a shorter output pattern that
                // leaves out hour and minute.
                holder.setText(R.id.tv_date, DateUtil.reFormat(item.getCreateTime(), "yyyy-MM-dd HH:mm", "yyyy.MM.dd"));
                // Appending an empty string turns the formatted result into the String that
                // setText takes.
                holder.setText(R.id.tv_integral, DoubleUtil.formatIntegralWithSumbol(item.getMoney()) + "");
            }
        };

        // Inflated with the RecyclerView as parent but not attached, so its layout params suit the
        // list.
        View emptyView  = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view_1_3, recyclerview, false);
        // The wrapper shows emptyView while logList has no rows and the bill rows otherwise; the
        // txt_title lookups below search inside emptyView, not the activity title.
        EmptyWrapper<IntegralBillResponse.DataBean.ListBean> emptyWrapper = new EmptyWrapper<>(commonAdapter);

        ((ImageView)emptyView.findViewById(R.id.img_empty)).setImageResource(R.drawable.img_no_data_box);
        ((TextView)emptyView.findViewById(R.id.txt_title)).setText(R.string.no_this_type_data_just_now);
        ((TextView)emptyView.findViewById(R.id.txt_action_title)).setVisibility(View.GONE);
        ((TextView)emptyView.findViewById(R.id.txt_action)).setVisibility(View.GONE);
        emptyWrapper.setEmptyView(emptyView);
        // The RecyclerView's adapter is the wrapper, so later updates must notify
        // recyclerview.getAdapter(), not commonAdapter.
        recyclerview.setAdapter(emptyWrapper);

        // Fires the refresh listener set in initEvent, which loads page 1; nothing is requested
        // before this point.
        srlayoutMain.autoRefresh();
    }

    /**
     * Fixed page size of 20; which page is fetched depends only on the page field at call time.
     */
    private void requestBill() {
        ((IntegralPresenter) mPresenter).getIntegralBill(page, 20);
    }


    @OnClick(R.id.ibtn_left)
    public void onViewClicked() {
        onBackPressed();

    }

    /**
     * Shows errorMsg in a toast without closing any refresh spinner.
     */
    @Override
    public void requestFailed(String errorMsg) {
        ToastShow.showMessage(errorMsg);
    }

    /**
     * No separate loading indicator here; the refresh header and footer show progress.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getIntegralBillSuccess(IntegralBillResponse result) {
        // A page above 1 means this answers a load-more, so only the footer spinner is closed and
        // existing rows are kept.
        if (page != 1) {
            srlayoutMain.finishLoadmore();
        } else {
            // The first page replaces the list, so rows from before the refresh are dropped only
            // once new data has arrived.
            logList.clear();
            srlayoutMain.finishRefresh();
        }
        logList.addAll(result.getData().getList());
        // Load-more is turned off once the response marks the last page, and turned back on by any
        // later non-last page.
        srlayoutMain.setEnableLoadmore(!result.getData().isIsLastPage());
        // Notifies the EmptyWrapper, which also decides whether the empty view shows.
        recyclerview.getAdapter().notifyDataSetChanged();
        // next load-more requests the following page
        page++;
    }

    @Override
    public void getIntegralBillFailed(int errorCode, String msg) {
        // Closes the same spinner as on success but leaves page and logList unchanged, so the next
        // attempt asks for the same page.
        if (page != 1) {
            srlayoutMain.finishLoadmore();
        } else {
            srlayoutMain.finishRefresh();
        }
        ResponseUtils.dealRequesetFaildToast(errorCode, msg);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_integral_bill;
    }
}
