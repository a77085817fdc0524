/*
 * Shows the shop's deposit balance and a log of its changes, and handles the back, withdraw and
 * top-up taps. initData attaches an adapter over moneryInfoList and asks MoneyPresenter for the
 * data. The presenter answers through the IGetBondCashListView callbacks, and
 * getBondCashListSuccess passes the response to dealCashListResponse, which refills that same list
 * and sets the balance text. When the top-up screen returns RESULT_OK, the same request runs
 * again, so the screen is always rebuilt from a fresh response.
 */
package com.galtevia.yezonghui.main.shop.property_manage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.shop.open_shop.PayBondMoneyActivity;
import com.galtevia.yezonghui.main.shop.property_manage.presenter.MoneyPresenter;
import com.galtevia.yezonghui.main.shop.property_manage.response.BondMoneyListResponse;
import com.galtevia.yezonghui.main.shop.property_manage.view.IGetBondCashListView;
import com.galtevia.yezonghui.utils.DateUtil;
import com.galtevia.yezonghui.utils.DoubleUtil;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.PayChannelUtils;
import com.galtevia.yezonghui.utils.PayStatusUtils;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BondMoneyActivity extends BaseActivity implements IGetBondCashListView {

    ImageButton ibtnLeft;
    TextView txtTitle;
    TextView txtMonery;
    TextView txtCash;
    TextView txtRecharge;
    RecyclerView recyclerview;

    /**
     * Backing list shared with the adapter built in initData. It is cleared and refilled in place
     * and never replaced, so the adapter keeps seeing the current rows.
     */
    private List<BondMoneyListResponse.DataBean.PageListBean.ListBean> moneryInfoList = new ArrayList<>();

    /**
     * Holds the last successful response and stays null until one arrives; the withdraw tap checks
     * it to choose its alert.
     */
    private BondMoneyListResponse bondMoneryListResponse;

    public static final int REQUEST_CODE_CASH = 0;//提现
    public static final int REQUEST_CODE_RECHARGE = 1;//充值


    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, BondMoneyActivity.class));
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_bond_monery;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new MoneyPresenter();
    }

    @Override
    public void initView() {
        txtTitle.setText("保证金");
    }

    @Override
    public void initData() {
        CommonAdapter<BondMoneyListResponse.DataBean.PageListBean.ListBean> adapter = new CommonAdapter<BondMoneyListResponse.DataBean.PageListBean.ListBean>(mContext, R.layout.item_bond_monery_change_log, moneryInfoList) {
            // Binds one log row. createTime arrives as "yyyy-MM-dd HH:mm:ss" and is reformatted
            // twice, once to the date part and once to the time part, so each part fills its own
            // view.
            @Override
            protected void convert(ViewHolder holder, BondMoneyListResponse.DataBean.PageListBean.ListBean data, int position) {
                String dateFormat = "yyyy-MM-dd HH:mm:ss";
                //日期
                holder.setText(R.id.txt_date, DateUtil.reFormat(data.getCreateTime(), dateFormat, "yyyy-MM-dd"));
                //时间
                holder.setText(R.id.txt_time, DateUtil.reFormat(data.getCreateTime(), dateFormat, "HH:mm:ss"));
                //金额
                holder.setText(R.id.txt_monery, DoubleUtil.formatPriceWithSumbol(data.getPayMoney()));
                //通道
                holder.setText(R.id.txt_channel, PayChannelUtils.getPayChannelNameByPayChannelType(data.getPayChannel()));
                //状态
                TextView textView = holder.getView(R.id.txt_status);
                // Picks the colour from the status: success is green, pending and pingpay are both
                // yellow, and any other value is orange. The label text comes separately from
                // PayStatusUtils.
                String status = data.getStatus();
                if (status.equals("success")) {
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.green_status));
                } else if (status.equals("pending")) {
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.progress_yellow));
                } else if (status.equals("pingpay")) {
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.progress_yellow));
                } else {
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.progress_orange));
                }
                holder.setText(R.id.txt_status, PayStatusUtils.getPayStatusNameByPayStatus(status));
            }
        };
        // The adapter must be attached before the request goes out, because dealCashListResponse
        // reaches it through recyclerview.getAdapter().
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerview.setAdapter(adapter);

        //获取保证金提现列表
        requestCashedList();
    }

    @Override
    public void initEvent() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.txt_cash:
                // Withdrawal goes no further in either case. With a loaded response the alert says
                // the feature is not open yet; otherwise it says the balance could not be fetched.
                if (ObjectUtils.isObjectNotNull(bondMoneryListResponse))
                    showAlertDialog("该功能暂未开通,敬请期待!");
                else
                    showAlertDialog("保证金余额获取失败,无法发起提现");

                break;
            case R.id.txt_recharge:
                // Starts the top-up screen under REQUEST_CODE_RECHARGE, so its outcome comes back
                // to onActivityResult.
                PayBondMoneyActivity.actionStartForResult(this, 1, REQUEST_CODE_RECHARGE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either request code reloads the list, but only on RESULT_OK; a cancelled child screen
        // leaves the current data in place.
        switch (requestCode) {
            case REQUEST_CODE_CASH:
            case REQUEST_CODE_RECHARGE:
                if (resultCode == Activity.RESULT_OK)
                    requestCashedList();
                break;

        }

    }

    /**
     * 请求保证金提现列表
     */
    private void requestCashedList() {
        ((MoneyPresenter) mPresenter).requestBondCashedList();
    }

    /**
     * 处理保证金提现列表的返回数据
     *
     * @param response
     */
    private void dealCashListResponse(BondMoneyListResponse response) {
        // Clearing first makes each response replace the rows instead of adding to them. If the
        // server sends a null list, the log is left empty rather than showing old rows.
        moneryInfoList.clear();
        bondMoneryListResponse = response;
        //刷新适配器
        List<BondMoneyListResponse.DataBean.PageListBean.ListBean> list = bondMoneryListResponse.getData().getPageList().getList();
        if (list != null) {
            moneryInfoList.addAll(list);
        }
        // A full data-set notice is enough here because the adapter holds moneryInfoList itself.
        recyclerview.getAdapter().notifyDataSetChanged();

        //余额
        txtMonery.setText(DoubleUtil.formatPrice(bondMoneryListResponse.getData().getDepositBalance()));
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
    public void getBondCashListSuccess(BondMoneyListResponse response) {
        dealCashListResponse(response);
    }

    /**
     * Failures that carry a server code go through ResponseUtils, while requestFailed shows the
     * raw message as a toast.
     */
    @Override
    public void getBondCashListFailed(int code, String msg) {
        ResponseUtils.dealRequesetFaildToast(code, msg);
    }
}
