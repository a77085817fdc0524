/*
 * Shows the details of one points-exchange order. The order passed in the launching Intent fills
 * the goods and price rows at once. The presenter then fetches the full order record, and its
 * callback fills the recipient and time lines and, for status 30 and up, starts a courier trace
 * lookup. A single int order status drives both the top banner (setTopOrderStatus) and the bottom
 * buttons (setBottomMenuByStatus), and each place that changes it locally (countdown end, payment
 * success) calls both. The countdown timer, the cached detail response and the express info are
 * shared between the server callbacks and the click handler, which checks them for null before
 * use.
 */
package com.galtevia.yezonghui.main.integral;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.integral.presenter.IntegralExchangeOrderDetailPresenter;
import com.galtevia.yezonghui.main.integral.response.IntegralGoodsBean;
import com.galtevia.yezonghui.main.integral.response.IntegralGoodsOrderResponse;
import com.galtevia.yezonghui.main.integral.response.IntegralOrderDetailResponse;
import com.galtevia.yezonghui.main.integral.view.IGetIntegralGoodsOrderInfoView;
import com.galtevia.yezonghui.main.mine.order.bean.ExpressInfoBean;
import com.galtevia.yezonghui.main.mine.order.bean.ExpressTraceBean;
import com.galtevia.yezonghui.main.mine.order.view.IGetExpressTraceView;
import com.galtevia.yezonghui.utils.DateUtil;
import com.galtevia.yezonghui.utils.DoubleUtil;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.ToastShow;

import butterknife.BindView;
import butterknife.OnClick;
import im.common.CCPAppManager;

import java.util.Date;
import java.util.List;

/**
 * 积分兑换订单详情
 */
public class IntegralExchangeOrderDetailActivity extends BaseActivity implements IGetIntegralGoodsOrderInfoView, IGetExpressTraceView {

    private static final String TAG = "IntegralExchangeOrderDetailActivity";
    /**
     * Request code passed to the payment screen and matched again in onActivityResult.
     */
    private static final int REQUEST_CODE_PAY_ORDER = 0;

    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.iv_status)
    ImageView mIvStatus;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_detail)
    TextView mTvDetail;
    @BindView(R.id.ll_express_status)
    LinearLayout ll_express_status;
    @BindView(R.id.tv_des)
    TextView tv_des;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.txt_buyer_name)
    TextView txtBuyerName;
    @BindView(R.id.txt_buyer_phone)
    TextView txtBuyerPhone;
    @BindView(R.id.txt_buyer_address)
    TextView txtBuyerAddress;
    @BindView(R.id.rlayout_address)
    RelativeLayout rlayoutAddress;
    @BindView(R.id.txt_deal)
    TextView txtDeal;
    @BindView(R.id.llayout_add_new_address)
    LinearLayout llayoutAddNewAddress;
    @BindView(R.id.img_goods_thumb)
    ImageView img_goods_thumb;
    @BindView(R.id.txt_goods_name)
    TextView txt_goods_name;
    @BindView(R.id.txt_goods_price)
    TextView txt_goods_price;
    @BindView(R.id.txt_goods_count)
    TextView txt_goods_count;
    @BindView(R.id.tv_integral)
    TextView tv_integral;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_all_money)
    TextView tv_all_money;
    @BindView(R.id.tv_bottom_msg)
    TextView tv_bottom_msg;
    @BindView(R.id.rlayout_connect_customer)
    RelativeLayout rlayout_connect_customer;
    @BindView(R.id.tv_connect_customer)
    TextView tv_connect_customer;

    /**
     * Created only for an unpaid order (status 10) whose deadline has not passed; cancelled on
     * payment success and in onDestroy.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Order summary read from the Intent extra; its status field is overwritten locally with 400
     * when the countdown ends and with 20 when payment returns success.
     */
    private IntegralGoodsOrderResponse.DataBean.ListBean mIntegralExchangeOrderBean;
    private IntegralOrderDetailResponse.DataBean mDataBean;
    /**
     * Courier info from the detail response, assigned only when the status is 30 or higher; the
     * express row's click handler refuses to open the trace screen while it is null.
     */
    private ExpressInfoBean mExpressInfoBean;
    /**
     * Full detail response, kept for the IM account used by the contact-support button; null until
     * the first fetch succeeds.
     */
    private IntegralOrderDetailResponse mIntegralOrderDetailResponse;

    /**
     * Puts the order under the key "order"; initView reads it back with getSerializableExtra, so
     * the two keys must match.
     */
    public static void actionStart(Context context, IntegralGoodsOrderResponse.DataBean.ListBean order) {
        Intent intent = new Intent(context, IntegralExchangeOrderDetailActivity.class);
        intent.putExtra("order", order);
        context.startActivity(intent);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_integral_exchange_order_detail;
    }

    @Override
    public void initView() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(mContext, R.color.white));
        // The goods, count and totals below come from this list copy, so they show before any
        // network call returns.
        mIntegralExchangeOrderBean = (IntegralGoodsOrderResponse.DataBean.ListBean) getIntent().getSerializableExtra("order");
        txtTitle.setText("订单详情");

        IntegralGoodsBean mCreditGoods = mIntegralExchangeOrderBean.getCreditGoods();
        // The thumb field holds comma-separated URLs; only the first one is loaded, and nothing is
        // loaded when the list is null or empty.
        List<String> img = StringUtils.getStringListFromSplitByComma(mCreditGoods.getThumbImg());
        if (ObjectUtils.isObjectNotNull(img) && img.size() > 0) {
            ImageLoader.loadByUrl(mContext, img.get(0), img_goods_thumb, 4);
        }
        txt_goods_name.setText(mCreditGoods.getGoodsName());
        txt_goods_price.setText(StringUtils.getIntegralPrice(mCreditGoods.getPriceCredit(), mCreditGoods.getPrice()));
        txt_goods_count.setText("x" + mIntegralExchangeOrderBean.getGoodsNum());
        // Total points are cast to long to drop the fractional part, e.g. 1200.0 shows as 1200.
        tv_integral.setText("" + (long) mIntegralExchangeOrderBean.getTotalCredit());
        tv_money.setText("" + DoubleUtil.formatPriceWithRMB(mIntegralExchangeOrderBean.getTotalMoney()));

        tv_all_money.setText(StringUtils.getIntegralPrice(mIntegralExchangeOrderBean.getTotalCredit(), mIntegralExchangeOrderBean.getTotalMoney()));

        // Banner and buttons are drawn here from the list copy's status; the later detail fetch
        // does not redraw them, so they change only through the local status updates.
        setBottomMenuByStatus(mIntegralExchangeOrderBean.getOrderStatus());
        //设置订单顶部状态
        setTopOrderStatus(mIntegralExchangeOrderBean.getOrderStatus());
    }

    /**
     * Counts down from timeInterval ms and updates every 1000 ms, writing the remaining time into
     * mTvDetail, e.g. 1,800,000 ms gives about 1800 updates. When it finishes it shows zero, sets
     * the local status to 400 and redraws both banner and buttons, which hides the pay button and
     * shows the closed banner.
     */
    private void setTimeDownView(long timeInterval) {
        mCountDownTimer = new CountDownTimer(timeInterval, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvDetail.setText("剩余:" + DateUtil.getLeftFormatTimeFromMsec(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                mTvDetail.setText("剩余:" + DateUtil.getLeftFormatTimeFromMsec(0));
                // 倒计时结束, 订单关闭
                mIntegralExchangeOrderBean.setOrderStatus(400);
                setBottomMenuByStatus(mIntegralExchangeOrderBean.getOrderStatus());
                //设置订单顶部状态
                setTopOrderStatus(mIntegralExchangeOrderBean.getOrderStatus());
            }
        };
        mCountDownTimer.start();
    }

    @Override
    public void initEvent() {

    }

    /**
     * Reads the order number from the bean set in initView, so it needs initView to have run
     * first; the result arrives in getIntegralGoodsOrderInfoSuccess or
     * getIntegralGoodsOrderInfoFailed.
     */
    @Override
    public void initData() {
        ((IntegralExchangeOrderDetailPresenter) mPresenter).mIntegralPresenter.getIntegralGoodsOrderInfo(mIntegralExchangeOrderBean.getOrderNo());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from writing to views after the screen is gone.
        if (ObjectUtils.isObjectNotNull(mCountDownTimer))
            mCountDownTimer.cancel();
    }

    /**
     * The result arrives in one of the three requestetExpressTrace callbacks below.
     */
    private void requestExpressData(String code, String expressNo) {
        ((IntegralExchangeOrderDetailPresenter) mPresenter).mOrderPresenter.getExpressTrace(this, code, expressNo);
    }

    /**
     * Handles four views. The express row opens the trace screen only once express info has
     * loaded. Contact support needs the detail response for its IM account. The pay button opens
     * the payment screen for a result.
     */
    @OnClick({R.id.ibtn_left, R.id.ll_express_status, R.id.tv_connect_customer, R.id.txt_deal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.ll_express_status:
                if (ObjectUtils.isObjectNotNull(mIntegralExchangeOrderBean)) {
                    if (ObjectUtils.isObjectNotNull(mExpressInfoBean))
                        IntegralLogisticsTraceActivity.actionStart(mContext, mIntegralExchangeOrderBean.getCreditGoods(), mIntegralExchangeOrderBean.getGoodsNum(), mExpressInfoBean);
                    else
                        ToastShow.showMessage("物流信息获取失败");
                } else {
                    ToastShow.showMessage("订单获取失败");
                }

                break;
            case R.id.tv_connect_customer:
                if(ObjectUtils.isObjectNotNull(mIntegralOrderDetailResponse)){
                    CCPAppManager.startChattingAction(mContext, mIntegralOrderDetailResponse.getImVoipAccount(), "液豆商城");
                }else{
                    ToastShow.showMessage("订单获取失败,无法联系客服");
                }
                break;
            case R.id.txt_deal:
                // The payment result comes back to onActivityResult under REQUEST_CODE_PAY_ORDER.
                if (ObjectUtils.isObjectNotNull(mIntegralExchangeOrderBean))
                    IntegralGoodsOrderPaymentActivity.actionStartForResult(IntegralExchangeOrderDetailActivity.this,
                            mIntegralExchangeOrderBean.getOrderNo(), mIntegralExchangeOrderBean.getTotalMoney(), mIntegralExchangeOrderBean.getTotalCredit(), mIntegralExchangeOrderBean.getCreditGoods(), mIntegralExchangeOrderBean.getGoodsNum(), 1, REQUEST_CODE_PAY_ORDER);
                else
                    ToastShow.showMessage("订单获取失败");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a successful payment the countdown is cancelled first, so its onFinish cannot later
        // turn the order to 400. The local status is then set to 20, so the banner reads paid and
        // the pay button hides. Finally the detail is fetched again to refresh the time lines.
        if (requestCode == REQUEST_CODE_PAY_ORDER) {
            if (resultCode == Activity.RESULT_OK) {
                if (ObjectUtils.isObjectNotNull(mCountDownTimer)) {
                    mCountDownTimer.cancel();
                }

                mIntegralExchangeOrderBean.setOrderStatus(20);
                // 设置底部操作栏
                setBottomMenuByStatus(mIntegralExchangeOrderBean.getOrderStatus());
                //设置订单顶部状态
                setTopOrderStatus(mIntegralExchangeOrderBean.getOrderStatus());
                ((IntegralExchangeOrderDetailPresenter) mPresenter).mIntegralPresenter.getIntegralGoodsOrderInfo(mIntegralExchangeOrderBean.getOrderNo());
            }
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return new IntegralExchangeOrderDetailPresenter();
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
    }

    /**
     * The pay button shows only at status 10 and the contact-support row only at 30; every other
     * status hides both, e.g. 20 hides both.
     */
    private void setBottomMenuByStatus(int orderStatus) {
        if (orderStatus == 10) {
            txtDeal.setVisibility(View.VISIBLE);
        } else {
            txtDeal.setVisibility(View.GONE);
        }
        if (orderStatus == 30) {
            rlayout_connect_customer.setVisibility(View.VISIBLE);
        } else {
            rlayout_connect_customer.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the status to the banner icon and texts: 10 unpaid, 11 payment being confirmed, 20 and
     * 21 paid, 30 shipped, 40 awaiting review, 50 done, and 400, 401 and 404 closed.
     */
    private void setTopOrderStatus(int status) {
        switch (status) {
            // Case 10 leaves mTvDetail alone, so the countdown text the timer writes stays
            // visible.
            case 10:
                mIvStatus.setImageResource(R.drawable.ic_wait_for_payment);
                mTvStatus.setText("等待买家付款");
                break;
            case 11:
                mIvStatus.setImageResource(R.drawable.ic_wait_for_comments);
                mTvStatus.setText("付款确认中");
                mTvDetail.setText("等待第三方支付数据返回");
                break;
            case 20:
            case 21:
                mIvStatus.setImageResource(R.drawable.ic_wait_for_delivering);
                mTvStatus.setText("买家已付款");
                mTvDetail.setText("等待卖家发货");
                break;
            case 30:
                mIvStatus.setImageResource(R.drawable.ic_wait_for_receiving);
                mTvStatus.setText("卖家已发货");
                mTvDetail.setText("等待买家收货");
                break;
            // Cases 40 and 50 each leave some banner part as it was: 40 keeps the previous icon
            // and 50 keeps the previous detail text.
            case 40:
                mTvStatus.setText("等待买家评价");
                mTvDetail.setText("交易已完成");
                break;
            case 50:
                mTvStatus.setText("交易已完成");
                mIvStatus.setImageResource(R.drawable.ic_transaction_done);
                break;
            case 400:
            case 401:
            case 404:
                mTvStatus.setText("交易已关闭");
                mTvDetail.setText("买家取消订单");
                mIvStatus.setImageResource(R.drawable.ic_transaction_closed);
                break;
            // Statuses not listed leave the banner unchanged.
            default:
                break;
        }
    }

    @Override
    public void getIntegralGoodsOrderInfoSuccess(IntegralOrderDetailResponse response) {
        mIntegralOrderDetailResponse = response;
        mDataBean = response.getData();
        // Only an unpaid order gets a countdown. The interval is the end time minus now, e.g. an
        // end of 10:30:00 and a now of 10:00:00 give 1,800,000 ms. A negative interval, meaning
        // the deadline has passed, starts no timer.
        if (mDataBean.getOrderStatus() == 10) {
            Date now = new Date();
            if (mDataBean != null) {
                long interval = DateUtil.getDate(mDataBean.getEndTime()).getTime() - now.getTime();
                if (interval >= 0)
                    setTimeDownView(interval);
            }
        }
        txtBuyerName.setText(String.format(getString(R.string.consignee), response.getData().getReceipName()));
        txtBuyerPhone.setText(response.getData().getReceipPhone());
        txtBuyerAddress.setText(String.format(getString(R.string.receiver_address), response.getData().getReceipAddress()));

        // Fills the bottom block of time lines from the same detail data.
        showOrderInfo(response.getData());

        // Statuses 30 and up, which include the 400-range closed codes, store the express info. A
        // trace is requested only when both the courier code and the tracking number are
        // non-empty.
        if (response.getData().getOrderStatus() >= 30) {
            // 已发货,显示物流信息
            mExpressInfoBean = response.getData().getExpressInfo();

            if (ObjectUtils.isObjectNotNull(mExpressInfoBean)) {
                String expressCode = mExpressInfoBean.getExpressCode();
                String expressNo = mExpressInfoBean.getExpressNo();
                if (StringUtils.isTextNotEmpty(expressCode) && StringUtils.isTextNotEmpty(expressNo)) {
                    requestExpressData(expressCode, expressNo);
                }
            }
        }
    }

    @Override
    public void getIntegralGoodsOrderInfoFailed(int errorCode, String msg) {
        ResponseUtils.dealRequesetFaildDialog(errorCode, msg, this);
    }

    /**
     * Shows the express row with the first trace entry's text and time.
     */
    @Override
    public void requestetExpressTraceSuccess(List<ExpressTraceBean> list, String expressCompany, String expressNo) {
        ll_express_status.setVisibility(View.VISIBLE);
        ExpressTraceBean expressTraceBean = list.get(0);
        if (ObjectUtils.isObjectNotNull(expressTraceBean)) {
            tv_des.setText(expressTraceBean.getContext());
            tv_time.setText(expressTraceBean.getFtime());
        }
    }

    /**
     * When there is no trace data the row is still shown, with the message in place of an entry.
     */
    @Override
    public void requestetExpressTraceNoResult(String msg) {
        ll_express_status.setVisibility(View.VISIBLE);
        tv_des.setText(msg);
    }

    /**
     * A failure only shows a toast; the express row's visibility is left as it was.
     */
    @Override
    public void requestetExpressTraceFailed(String msg) {
        ToastShow.showMessage(msg);
    }

    /**
     * Builds one line per known time, each ending in a newline and skipped when empty. The
     * thresholds add up, so status 30 gives the order number, creation, payment and shipping lines
     * but no completion line. Closed codes 400, 401 and 404 also pass every >= check, so they get
     * any of those times that are present, then a close line.
     */
    private void showOrderInfo(IntegralOrderDetailResponse.DataBean data) {
        StringBuilder sb = new StringBuilder();

        //设置订单编号
        String orderNo = data.getOrderNo();
        if (StringUtils.isTextNotEmpty(orderNo)) {
            sb.append(StringUtils.getFormatString(mContext, R.string.order_no, orderNo));
            sb.append("\n");
        }

        // 设置下单时间
        String orderTime = data.getCreateTime();
        if (StringUtils.isTextNotEmpty(orderTime)) {
            sb.append(StringUtils.getFormatString(mContext, R.string.order_create_time, orderTime));
            sb.append("\n");
        }

        // 设置支付时间
        if (data.getOrderStatus() >= 20) {
            String payTime = data.getPayTime();
            if (StringUtils.isTextNotEmpty(payTime)) {
                sb.append(StringUtils.getFormatString(mContext, R.string.order_paid_time, payTime));
                sb.append("\n");
            }
        }

        // 设置发货时间
        if (data.getOrderStatus() >= 30) {
            String sendTime = data.getSendTime();
            if (StringUtils.isTextNotEmpty(sendTime)) {
                sb.append(StringUtils.getFormatString(mContext, R.string.deliver_goods_time, sendTime));
                sb.append("\n");
            }
        }

        // 交易成功
        if (data.getOrderStatus() >= 40) {
            String successTime = data.getSubTime();
            if (StringUtils.isTextNotEmpty(successTime)) {
                sb.append(StringUtils.getFormatString(mContext, R.string.transaction_done, successTime));
                sb.append("\n");
            }
        }

        // 订单关闭
        switch (data.getOrderStatus()) {

            case 400:
            case 401:
            case 404:
                // The close time reuses getEndTime, the same field the detail callback treats as
                // the payment deadline for the countdown.
                String closeTime = data.getEndTime();
                if (StringUtils.isTextNotEmpty(closeTime)) {
                    sb.append(StringUtils.getFormatString(mContext, R.string.closed_time, closeTime));
                    sb.append("\n");
                }
            default:
                break;
        }

        tv_bottom_msg.setText(sb);
    }

}
