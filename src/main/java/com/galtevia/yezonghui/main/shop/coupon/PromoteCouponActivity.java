/*
 * Lets a shop promote one coupon by picking a promotion start and end date, checking them against
 * server rules, and paying for the promotion. The coupon comes in through the launching Intent and
 * fills the summary in initView, then initData asks CouponPresenter for the rules. When the rules
 * arrive, and after each date pick, afterInputChange recomputes the cost and enables or disables
 * the promote button. A click on it runs requestPromoteCoupon and the presenter's spreadCoupon; on
 * success the payment screen opens under request code 21, and a successful result closes this
 * screen with RESULT_OK.
 */
package com.galtevia.yezonghui.main.shop.coupon;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.mine.coupon.bean.CouponBean;
import com.galtevia.yezonghui.main.mine.coupon.presenter.CouponPresenter;
import com.galtevia.yezonghui.main.mine.coupon.request.CouponService;
import com.galtevia.yezonghui.main.mine.coupon.response.BalanceResponse;
import com.galtevia.yezonghui.main.mine.coupon.response.CouponConfResponse;
import com.galtevia.yezonghui.main.mine.coupon.view.ICouponAddView;
import com.galtevia.yezonghui.main.mine.coupon.view.ICouponGetConfView;
import com.galtevia.yezonghui.main.mine.coupon.view.ICouponSpreadView;
import com.galtevia.yezonghui.main.shop.coupon.customview.DateSelectView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IBalanceView;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.utils.DateUtil;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.view.dialog.DatePickerBottomDialog;
import com.galtevia.yezonghui.view.dialog.ImageDialog;

import java.util.Date;

/**
 * 推广优惠劵界面
 */
public class PromoteCouponActivity extends BaseActivity implements ICouponAddView, ICouponGetConfView, ICouponSpreadView, IBalanceView {

    //推广优惠券request code
    public static final int REQUEST_PROMOTE_COUPON = 0x11;
    /**
     * These view fields are set by PromoteCouponActivity_ViewBinding and set back to null by its
     * unbind, so they hold views only while bound.
     */
    TextView txtTitle;
    DateSelectView mHomeStartDSV;
    DateSelectView mHomeEndDSV;
    TextView mAuditRulesTv;
    TextView mPayIntroduceTv;
    TextView mPromoteCouponTv;
    TextView mCouponDescribeTv;
    TextView mInventoryTv;
    TextView mCouponDateTv;

    //选择推广起始时间
    public static final int TYPE_GET_START = 0x01;
    //选择推广结束时间
    public static final int TYPE_GET_END = 0x02;

    private DatePickerBottomDialog mDatePickerBottomDialog;
    /**
     * Read from the "coupon_bean" extra; initDatePickerDialog, afterInputChange and
     * requestPromoteCoupon dereference it without a null check.
     */
    private CouponBean mCouponBean;
    //画面Location
    public int mDateLocation = -1;
    /**
     * Stays null until requestCouponConfSuccess runs; while null, the promote button stays
     * disabled and requestPromoteCoupon does nothing.
     */
    private CouponConfResponse.DataBean mConfBean;
    private Date mHomebeginDate;
    private Date mHomeEndDate;
    /**
     * Cost of the promotion, worked out in afterInputChange and later sent to spreadCoupon and the
     * payment screen.
     */
    private int mPayCredits;
    private double mPayMoneys;
    private int mIntegralBalance = -1;

    /**
     * The bean goes in as a Serializable extra under "coupon_bean", the key that initView reads
     * back.
     */
    public static void actionStartForResult(Activity activity, int requestCode, CouponBean bean) {
        Intent intent = new Intent(activity, PromoteCouponActivity.class);
        intent.putExtra("coupon_bean", bean);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_promote_coupon;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        mCouponBean = (CouponBean) intent.getSerializableExtra("coupon_bean");
        //设置标题
        txtTitle.setText(R.string.promote_coupon);
        //设置优惠劵拆分信息
        if (mCouponBean != null) {
            // Formatting is shared with ShopCouponFragment, so the summary text matches the coupon
            // list.
            mCouponDescribeTv.setText(ShopCouponFragment.getCouponDescribe(mCouponBean));
            mInventoryTv.setText(ShopCouponFragment.getCouponInventory(mCouponBean));
            String couponDate = mCouponBean.getBeginTime() + "-" + mCouponBean.getEndTime();
            mCouponDateTv.setText(couponDate);
        }
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        ((CouponPresenter) mPresenter).getCouponConf();
    }


    @Override
    protected BasePresenter createPresenter() {
        return new CouponPresenter(ApiRetrofit.create(CouponService.class));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.date_select_start_time_home:
                mDateLocation = TYPE_GET_START;
                showDatePickerDialog(getString(R.string.select_home_release_time));
                break;
            case R.id.date_select_end_time_home:
                mDateLocation = TYPE_GET_END;
                showDatePickerDialog(getString(R.string.select_home_pull_off_shelves_time));
                break;
            case R.id.tv_promote_coupon:
                requestPromoteCoupon();
                break;
        }
    }

    private void requestPromoteCoupon() {
        //定额
        if (mConfBean != null) {
            // The discount must be at least the configured moneySet, and discount divided by
            // pushMoney must be at least rateSet percent. For example, a discount of 20 on a
            // pushMoney of 100 gives 0.2, which passes a rateSet of 10 (0.1).
            double disMoney = mCouponBean.getDiscountoffMoney().doubleValue();
            double pushMoney = mCouponBean.getPushMoney().doubleValue();
            if (disMoney < mConfBean.getMoneySet().doubleValue()) {
                ToastShow.showMessage(String.format(getString(R.string.toast_moneyset), mConfBean.getMoneySet()));
                return;
            }
            //比例
            if (disMoney / pushMoney < (mConfBean.getRateSet() / 100.0)) {
                ToastShow.showMessage(String.format(getString(R.string.toast_ratset), mConfBean.getRateSet()));
                return;
            }

            String beginDate = DateUtil.couponFormat(mHomebeginDate, 0);
            String endDate = DateUtil.couponFormat(mHomeEndDate, 2);
            String endTime = mCouponBean.getEndTime();
            mCouponBean.getBeginOntime();

            // Promotion is refused if its start falls after the coupon's own end time; both
            // strings are compared with the pattern given here.
            if (DateUtil.after(beginDate, endTime, "yyyy-MM-dd HH:mm:ss")) {
                ToastShow.showMessage("优惠券开始推广时间在优惠券有效期后,不得推广");
                return;
            }
            //推广结束时间大于优惠券有效期
            String time = endDate;
            // An end date past the coupon's end is cut back to the coupon's end rather than
            // refused.
            if (DateUtil.after(time, endTime, "yyyy-MM-dd HH:mm:ss")) {
                //优惠券截止推广时间默认为优惠券有效期时间
                time = endTime;
            }

            ((CouponPresenter) mPresenter).spreadCoupon(mCouponBean.getId(), mPayCredits, beginDate, time);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared on each return to the screen, so a later spread success can open the payment
        // screen again.
        mIsRequestedSpreadCoupon = false;
    }


    /**
     * Runs after the rules arrive, after each date pick and after a balance result. It shows a
     * toast after 22:00 if either date is today, and it keeps the button disabled while any input
     * is missing, the end comes before the start, the rules' totalNum is more than the coupons
     * left, or a date is today after 22:00.
     */
    private void afterInputChange() {
        mHomebeginDate = mHomeStartDSV.getDate();
        mHomeEndDate = mHomeEndDSV.getDate();
        //如果当前事件为22小时后，那么不能选择首页置顶今天的优惠券
        if (DateUtil.isAfterHour(22)) {
            if (mHomebeginDate != null && DateUtil.isToday(mHomebeginDate)) {
                ToastShow.showMessage("当天22点后请选择以后的时间");
            } else if (mHomeEndDate != null && DateUtil.isToday(mHomeEndDate)) {
                ToastShow.showMessage("当天22点后请选择以后的时间");
            }
        }

        //优惠券剩余张数
        int canPromote = mCouponBean.getCouponNum() - mCouponBean.getUserdNum();
        if (mHomebeginDate == null
                || mHomeEndDate == null
                || DateUtil.differentDaysByMillisecondCeil(mHomebeginDate, mHomeEndDate) < 0
                || mConfBean == null || mCouponBean == null
                //限制必须 限制数量小于优惠劵剩余
                || mConfBean.getTotalNum() > canPromote) {
            mPromoteCouponTv.setEnabled(false);
        } else if (DateUtil.isAfterHour(22) && mHomebeginDate != null && DateUtil.isToday(mHomebeginDate)) {
            mPromoteCouponTv.setEnabled(false);
        } else if (DateUtil.isAfterHour(22) && mHomeEndDate != null && DateUtil.isToday(mHomeEndDate)) {
            mPromoteCouponTv.setEnabled(false);
        } else {
            //包含当天，所以天数可以为0
            int days = DateUtil.differentDaysByMillisecondCeil(mHomebeginDate, mHomeEndDate);
            //天数 >1 算多天，否则算一天
            days = days > 1 ? days : 1;
            //计算推广需要的积分和金额
            mPayCredits = mConfBean.getCreditDay() * days;
            mPayMoneys = mConfBean.getBlanceDay().doubleValue() * days;
            String s = String.format(mContext.getString(R.string.pay_introduce), mPayCredits, mPayMoneys);
            mPayIntroduceTv.setText(s);
            mPromoteCouponTv.setEnabled(true);
        }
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
        // Messages that mention coupons get the fixed image dialog; any other message is shown as
        // is in an alert.
        if (message.contains("优惠券")) {
            showAddCouponFailDialog();
        } else {
            showAlertDialog(message);
        }
    }

    private void showAddCouponFailDialog() {
        new ImageDialog(mContext, getString(R.string.add_coupon_fail_message)).show();
    }

    @Override
    public void requestAddCouponSuccess() {
        //返回页面
        setResult(RESULT_OK);
        // RESULT_OK is set before finish so the caller receives it.
        finish();
        ToastShow.showMessage("添加成功");
    }

    @Override
    public void requestCouponConfSuccess(CouponConfResponse.DataBean dataBean) {
        // The rules are stored first, because afterInputChange reads them right after.
        mConfBean = dataBean;
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        SpannableString ss1 = new SpannableString(String.format(mContext.getString(R.string.rules_disscount_money), dataBean.getMoneySet()));
        SpannableString ss2 = new SpannableString(String.format(mContext.getString(R.string.rules_discount), dataBean.getRateSet()));
        SpannableString ss3 = new SpannableString(String.format(mContext.getString(R.string.rules_number), dataBean.getTotalNum()));
        ssb.append(ss1).append("\n").append(ss2).append("\n").append(ss3);
        mAuditRulesTv.setText(ssb);
        // Before any date is picked afterInputChange only disables the button, but it is still
        // needed to refresh the state once rules exist.
        if (mCouponBean != null) {
            afterInputChange();
        }
    }


    /**
     * 显示DatePickerDialog
     */
    private void showDatePickerDialog(String title) {
        // One picker is kept and reused; only its title changes between start and end picks.
        if (ObjectUtils.isObjectNotNull(mDatePickerBottomDialog)) {
            mDatePickerBottomDialog.setTitle(title);
            //已经用过,判断是否在显示,否则展示
            if (!mDatePickerBottomDialog.isShowing()) {
                mDatePickerBottomDialog.show();
            }
        } else {
            //第一次使用
            initDatePickerDialog();
            // initDatePickerDialog has already called show, so this title is set on a dialog that
            // is on screen.
            mDatePickerBottomDialog.setTitle(title);
        }
    }

    /**
     * 初始化 DatePickerDialog
     */
    private void initDatePickerDialog() {
        //优惠券领取时间
        String beginTime = mCouponBean.getBeginTime();
        String endTime = mCouponBean.getEndTime();
        // Bounds come from the coupon's validity window: the lower bound moves up to now when
        // DateUtil.isValid accepts beginDate then now, and the upper bound drops to now when it
        // rejects now then endDate.
        Date beginDate = DateUtil.getDate(beginTime);
        Date endDate = DateUtil.getDate(endTime);
        Date now = new Date();
        Date minDate = beginDate;
        Date maxDate = endDate;
        if (DateUtil.isValid(beginDate, now)) {
            minDate = now;
        }
        if (!DateUtil.isValid(now, endDate)) {
            maxDate = now;
        }
        mDatePickerBottomDialog = new DatePickerBottomDialog(mContext, minDate, maxDate, new DatePickerBottomDialog.IDatePickerListener() {
            @Override
            public void onDatePickerResult(Date date) {
                //更新时间
                switch (mDateLocation) {
                    case TYPE_GET_START:
                        mHomeStartDSV.setDateTv(date, 1, DateUtil.couponFormat(date, 0));
                        // Both branches recompute cost and button state straight after storing the
                        // new date.
                        afterInputChange();
                        break;
                    case TYPE_GET_END:
                        mHomeEndDSV.setDateTv(date, 1, DateUtil.couponFormat(date, 1));
                        afterInputChange();
                        break;
                    default:
                        break;
                }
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


    //防止点击时多次请求
    private boolean mIsRequestedSpreadCoupon;

    @Override
    public void requestSpreadCouponSuccess() {
        // The flag stops repeated success callbacks from opening the payment screen more than once
        // until onResume clears it.
        if (!mIsRequestedSpreadCoupon) {
            MarketingPaymentActivity.actionStartForResult(this, 21, mCouponBean.getId(), mPayCredits, mPayMoneys);
        }
        mIsRequestedSpreadCoupon = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 21 matches the request code used to launch MarketingPaymentActivity; only a successful
        // payment closes this screen, and it passes RESULT_OK back up the chain.
        if (resultCode == RESULT_OK && requestCode == 21) {
            setResult(RESULT_OK);
            finish();
        }
    }


    @Override
    public void requestBalanceSuccess(BalanceResponse.DataBean dataBean) {
        // Stored as an int, after which the button state is recomputed.
        mIntegralBalance = dataBean.getCreditBalance().intValue();
        afterInputChange();
    }

}
