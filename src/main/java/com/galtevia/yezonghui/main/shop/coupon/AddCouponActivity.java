/*
 * Screen for creating a shop coupon: the user enters face value, minimum spend, stock and per-user
 * limit, picks start and end dates, and taps add. onViewClicked routes taps from the bound views.
 * The add tap runs checkValidity, which copies the inputs into member fields and shows the first
 * failing rule in an ImageDialog; only then does requestSaveCoupon parse those fields and pass
 * them to the CouponPresenter. One DatePickerBottomDialog serves both date fields, and
 * mDateLocation records which field opened it; presenter callbacks toggle the progress dialog and,
 * on success, return RESULT_OK to the launching fragment.
 */
package com.galtevia.yezonghui.main.shop.coupon;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BaseFragment;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.mine.coupon.presenter.CouponPresenter;
import com.galtevia.yezonghui.main.mine.coupon.request.CouponService;
import com.galtevia.yezonghui.main.mine.coupon.view.ICouponAddView;
import com.galtevia.yezonghui.main.shop.coupon.customview.DateSelectView;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.utils.DateUtil;
import com.galtevia.yezonghui.utils.DoubleUtil;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.view.dialog.DatePickerBottomDialog;
import com.galtevia.yezonghui.view.dialog.ImageDialog;

import java.util.Date;

public class AddCouponActivity extends BaseActivity implements ICouponAddView {


    public static final int TYPE_INDATE_START = 0;

    public static final int TYPE_INDATE_END = 1;

    ImageButton ibtnLeft;
    TextView txtTitle;

    EditText mDisscountEt;

    EditText mConditionEt;

    EditText mInventoryEt;

    EditText mUpperEt;

    DateSelectView mIndateStartDSV;

    DateSelectView mIndateEndDSV;

    TextView mAddCouponTv;

    private DatePickerBottomDialog mDatePickerBottomDialog;

    private String mDisscountEtString;
    private String mConditionString;
    private String mInventoryString;
    private String mUpperString;
    private Date mBeginDate;
    private Date mEndDate;


    /**
     * Set by onViewClicked before the picker opens, and read by the picker callback to choose the
     * target DateSelectView; while it is still -1 neither case matches, so a picked date is
     * dropped.
     */
    public int mDateLocation = -1;

    /**
     * Starting from a fragment means the result set in requestAddCouponSuccess reaches that
     * fragment's onActivityResult under requestCode; couponType travels under the extra key
     * "coupon_type".
     */
    public static void actionStartForResult(BaseFragment baseFragment, int requestCode, String couponType) {
        Intent intent = new Intent(baseFragment.getContext(), AddCouponActivity.class);
        intent.putExtra("coupon_type", couponType);
        baseFragment.startActivityForResult(intent,requestCode);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_add_coupon;
    }

    @Override
    public void initView() {
        txtTitle.setText(R.string.coupon_add);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.date_select_start_time:
                mDateLocation = TYPE_INDATE_START;
                showDatePickerDialog(getString(R.string.select_indate_start_time));
                break;
            case R.id.date_select_end_time:
                mDateLocation = TYPE_INDATE_END;
                showDatePickerDialog(getString(R.string.select_indate_end_time));
                break;
            case R.id.tv_add_coupon:
                requestSaveCoupon();
                break;
        }
    }

    /**
     * Relies on checkValidity having just refreshed the string and date fields, so the numbers
     * parsed here are the same ones already checked as positive and ordered. The presenter cast
     * holds because createPresenter builds a CouponPresenter.
     */
    private void requestSaveCoupon() {
        if (!checkValidity()) {
            return;
        }

        double deductionLimit = DoubleUtil.parseDouble(mConditionString);
        double deductionPrice = DoubleUtil.parseDouble(mDisscountEtString);
        int couponSum = Integer.parseInt(mInventoryString);
        int amountLimit = Integer.parseInt(mUpperString);
        String bTime = DateUtil.couponFormat(mBeginDate, 0);
        String eTime = DateUtil.couponFormat(mEndDate, 1);
        ((CouponPresenter) mPresenter).addCoupon(deductionLimit, deductionPrice, couponSum, amountLimit, bTime, eTime, 0, 0, YZHApp.sShopData.getShopId());

    }


    @Override
    protected BasePresenter createPresenter() {
        return new CouponPresenter(ApiRetrofit.create(CouponService.class));
    }


    /**
     * 校验输入有效性
     */
    private boolean checkValidity() {

        // Every input is copied into a field first, so requestSaveCoupon reads exactly the values
        // validated here rather than re-reading the views.
        mDisscountEtString = mDisscountEt.getText().toString();
        mConditionString= mConditionEt.getText().toString();
        mInventoryString = mInventoryEt.getText().toString();
        mUpperString = mUpperEt.getText().toString();

        mBeginDate = mIndateStartDSV.getDate();
        mEndDate = mIndateEndDSV.getDate();

        // Checks run in a fixed order and return at the first failure, so each tap shows at most
        // one message.
        if (TextUtils.isEmpty(mDisscountEtString)) {
            showFailDialog("请填写优惠券面额");
            return false;
        }
        if (TextUtils.isEmpty(mConditionString)) {
            showFailDialog("请填写优惠券使用条件金额");
            return false;
        }
        if (DoubleUtil.parseDouble(mDisscountEtString) <=0.00d){
            showFailDialog("优惠券面额应大于零");
            return false;
        }
        if (DoubleUtil.parseDouble(mConditionString) <=0.00d){
            showFailDialog("优惠券使用条件金额应大于零");
            return false;
        }
        // The face value may equal the minimum spend but not exceed it: 10 against 5 fails, while
        // 5 against 10 and 10 against 10 pass.
        if (DoubleUtil.parseDouble(mDisscountEtString) > DoubleUtil.parseDouble(mConditionString)) {
            showFailDialog(getString(R.string.coupon_add_condition_money));
            return false;
        }
        if (TextUtils.isEmpty(mInventoryString)) {
            showFailDialog("请填写优惠券库存");
            return false;
        }
        if (TextUtils.isEmpty(mUpperString)) {
            showFailDialog("请填写优惠券领取上限");
            return false;
        }
        if (Integer.parseInt(mInventoryString)<=0){
            showFailDialog("优惠券库存应大于0");
            return false;
        }
        if (Integer.parseInt(mUpperString)<=0){
            showFailDialog("优惠券领取上限应大于0");
            return false;
        }
        // Stock must be at least the per-user limit: stock 100 with limit 5 passes, stock 3 with
        // limit 5 fails.
        if(Integer.parseInt( mInventoryString) < Integer.parseInt(mUpperString)){
            showFailDialog(getString(R.string.coupon_add_condition_num));
            return false;
        }

        if (mBeginDate == null) {
            showFailDialog("请选择优惠券开始时间");
            return false;
        }
        if (mEndDate == null) {
            showFailDialog("请选择优惠券结束时间");
            return false;
        }

        // Both dates are formatted exactly as requestSaveCoupon will send them and compared
        // through this pattern, so the order check covers the values the server receives.
        String bTime = DateUtil.couponFormat(mBeginDate, 0);
        String eTime = DateUtil.couponFormat(mEndDate, 1);
        boolean isAfter = DateUtil.after(bTime, eTime, "yyyy-MM-dd HH:mm:ss");
        if (isAfter) {
            showFailDialog("优惠券开始时间不能晚于结束时间");
            return false;
        }

        return true;
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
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
    public void requestFailed(String err) {
        // Errors whose text contains the word for coupon get a fixed resource message in a dialog;
        // any other error text is shown unchanged in a toast.
        if (err.contains("优惠券")){
            showFailDialog(getString(R.string.add_coupon_fail_message));
        }else {
            ToastShow.showMessage(err);
        }
    }

    private void showFailDialog(String message) {
        new ImageDialog(mContext, message).show();
    }

    @Override
    public void requestAddCouponSuccess() {
        // RESULT_OK is set before finish so the launching fragment sees the coupon was added and
        // can react.
        setResult(RESULT_OK);
        finish();
        ToastShow.showMessage("添加成功");
    }

    private void showDatePickerDialog(String title) {
        // One dialog is reused for both date fields; only its title changes, and show is skipped
        // when it is already visible.
        if (ObjectUtils.isObjectNotNull(mDatePickerBottomDialog)) {
            mDatePickerBottomDialog.setTitle(title);
            if (!mDatePickerBottomDialog.isShowing()) {
                mDatePickerBottomDialog.show();
            }
        } else {
            // On first use the dialog is created here, and initDatePickerDialog also shows it.
            initDatePickerDialog();
            mDatePickerBottomDialog.setTitle(title);
        }
    }



    private void initDatePickerDialog() {
        // The listener reads mDateLocation at pick time, so the single dialog writes to whichever
        // field was tapped last. Start dates are labelled with couponFormat mode 0 and end dates
        // with mode 1, the same modes used in validation and saving. Both buttons only dismiss the
        // dialog.
        mDatePickerBottomDialog = new DatePickerBottomDialog(mContext,1, new DatePickerBottomDialog.IDatePickerListener() {
            @Override
            public void onDatePickerResult(Date date) {
                switch (mDateLocation) {
                    case TYPE_INDATE_START:
                        mIndateStartDSV.setDateTv(date, 1, DateUtil.couponFormat(date, 0));
                        break;
                    case TYPE_INDATE_END:
                        mIndateEndDSV.setDateTv(date, 1, DateUtil.couponFormat(date, 1));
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
}
