/*
 * Shows the service-fee payment history and lets the user pay a fee. initData attaches an adapter
 * backed by moneryInfoList and asks MoneyPresenter for the list. The success callback replaces
 * that list's contents in place, refreshes the adapter and shows the join end date. The pay row
 * opens PayServerMoneyActivity for a result; a RESULT_OK from it calls
 * MoneyManageActivity.sendRefreshEvent and reloads the history.
 */
package com.galtevia.yezonghui.main.shop.property_manage;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.shop.open_shop.PayServerMoneyActivity;
import com.galtevia.yezonghui.main.shop.property_manage.presenter.MoneyPresenter;
import com.galtevia.yezonghui.main.shop.property_manage.request.MoneyService;
import com.galtevia.yezonghui.main.shop.property_manage.response.TechnologyMoneryResponse;
import com.galtevia.yezonghui.main.shop.property_manage.view.IGetTechnologyListView;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.utils.DateUtil;
import com.galtevia.yezonghui.utils.DoubleUtil;
import com.galtevia.yezonghui.utils.PayChannelUtils;
import com.galtevia.yezonghui.utils.PayStatusUtils;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * describe: 服务费页面
 */
public class TechnologyMoneryActivity extends BaseActivity implements IGetTechnologyListView {

    /**
     * Request code for the PayServerMoneyActivity launch, checked again in onActivityResult.
     */
    public static final int REQUEST_CODE_SERVER_MONEY = 0;
    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_date)
    TextView txt_date;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.llayout_pay)
    LinearLayout llayoutPay;

    /**
     * The adapter keeps this same list instance, so updates must clear and refill it rather than
     * assign a new list.
     */
    private List<TechnologyMoneryResponse.DataBean.ListBean> moneryInfoList = new ArrayList<>();
    MoneyService moneyService;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, TechnologyMoneryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new MoneyPresenter();
    }

    @Override
    public void initView() {
        txtTitle.setText("服务费");
    }

    @Override
    public void initData() {
        moneyService = (MoneyService) ApiRetrofit.create(MoneyService.class);
        CommonAdapter<TechnologyMoneryResponse.DataBean.ListBean> mAdapter = new CommonAdapter<TechnologyMoneryResponse.DataBean.ListBean>(mContext, R.layout.item_bond_monery_change_log, moneryInfoList) {
            @Override
            protected void convert(ViewHolder holder, TechnologyMoneryResponse.DataBean.ListBean s, int position) {
                // createTime is parsed as yyyy-MM-dd HH:mm:ss and split into its date part for
                // txt_date and its time part for txt_time.
                holder.setText(R.id.txt_date, DateUtil.reFormat(s.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
                holder.setText(R.id.txt_time, DateUtil.reFormat(s.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm:ss"));
                holder.setText(R.id.txt_monery, DoubleUtil.formatPriceWithSumbol(s.getPayMoney()));
                holder.setText(R.id.txt_channel, PayChannelUtils.getPayChannelNameByPayChannelType(s.getPayChannel()));
                TextView  mTxtStatus = holder.getView(R.id.txt_status);
                String status = s.getStatus();
                // Status colour: success is green, pending is yellow and every other status is
                // orange; the label text comes from PayStatusUtils.
                if (status.equals("success")) {
                    mTxtStatus.setTextColor(ContextCompat.getColor(mContext,R.color.green_status));
                }else if (status.equals("pending")) {
                    mTxtStatus.setTextColor(ContextCompat.getColor(mContext,R.color.progress_yellow));
                }else {
                    mTxtStatus.setTextColor(ContextCompat.getColor(mContext,R.color.progress_orange));
                }
                holder.setText(R.id.txt_status, PayStatusUtils.getPayStatusNameByPayStatus(status));


            }
        };

        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerview.setAdapter(mAdapter);

        // The first load is requested only after the adapter is attached, so the response handler
        // always has an adapter to notify.
        requestMoneryLogList();


    }

    @Override
    public void initEvent() {

    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_technology_monery;
    }

    @OnClick({R.id.ibtn_left, R.id.llayout_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.llayout_pay:

                // Launched for a result with REQUEST_CODE_SERVER_MONEY so that onActivityResult
                // can recognise the return.
                PayServerMoneyActivity.actionStartForResult(this, REQUEST_CODE_SERVER_MONEY, 1);
                break;
        }
    }

    @Override
    public void requestFailed(String message) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both a matching request code and RESULT_OK are required; a cancelled payment leaves the
        // list and the other screen untouched.
        if (resultCode==RESULT_OK&&requestCode==REQUEST_CODE_SERVER_MONEY) {
            MoneyManageActivity.sendRefreshEvent();
            requestMoneryLogList();
        }
    }

    private void requestMoneryLogList(){
        // The cast relies on createPresenter returning a MoneyPresenter.
        MoneyPresenter presenter= (MoneyPresenter) mPresenter;
        presenter.requestTechnologyList();

    }

    private void dealTechnologyListResponse(TechnologyMoneryResponse response) {
        // Clearing first makes a reload replace the rows instead of appending to them; a null list
        // in the response leaves the table empty.
        moneryInfoList.clear();
        List<TechnologyMoneryResponse.DataBean.ListBean> list=response.getData().getList();
        if(list != null){
            moneryInfoList.addAll(list);
        }
        // Notifying through recyclerview's adapter reaches the same adapter that initData built.
        recyclerview.getAdapter().notifyDataSetChanged();
        // joinEndDate is read from the top level of the response, not from its data object, and is
        // shown as it comes.
        String date=response.getJoinEndDate();
        txt_date.setText(date);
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
    public void getTechnologyListSuccess(TechnologyMoneryResponse response) {
        dealTechnologyListResponse(response);
    }

    @Override
    public void getTechnologyListFailed(int code, String msg) {
        // A failure only raises a toast; the rows already shown stay in place.
        ResponseUtils.dealRequesetFaildToast(code,msg);
    }
}
