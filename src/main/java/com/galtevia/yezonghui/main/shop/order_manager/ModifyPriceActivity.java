/*
 * Lets the user change an order's freight and tax before sending them to the server. initData
 * reads the OrderBean from the launching intent and pre-fills the tax field and the goods and
 * order totals. It then attaches watchers that recompute the displayed total as the user types.
 * Confirm passes the order number, freight and tax to OrderPresenter.updateOrder. On success the
 * screen returns RESULT_OK to its caller and closes; on failure it shows a toast and stays open.
 */
package com.galtevia.yezonghui.main.shop.order_manager;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.customclass.CustomTextWatcher;
import com.galtevia.yezonghui.main.mine.order.bean.OrderBean;
import com.galtevia.yezonghui.main.mine.order.presenter.OrderPresenter;
import com.galtevia.yezonghui.main.mine.order.request.OrderService;
import com.galtevia.yezonghui.main.mine.order.view.IUpdateOrderView;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.utils.DoubleUtil;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.view.MoneyEditText;

import java.math.BigDecimal;

import butterknife.BindView;
import butterknife.OnClick;

public class ModifyPriceActivity extends BaseActivity implements IUpdateOrderView {

    private static final String TAG = "SettingActivity";
    private static final String INTENT_EXTRA = "order_bean";

    public static final int REQUEST_UPDATE_ORDER = 0x11;
    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.et_freight_money)
    MoneyEditText mFreightMoneyEt;
    @BindView(R.id.et_tax_money)
    MoneyEditText mTaxMoneyEt;
    @BindView(R.id.tv_goods_money)
    TextView mGoodsMoneyTv;
    @BindView(R.id.tv_order_money)
    TextView mOrderMoneyTv;


    /**
     * Read once in initData and used again when confirming; the screen must be started through
     * actionStartForResult so the extra is present.
     */
    private OrderBean mOrderBean;
    /**
     * Working copies summed by recalcOrderMoney; freight is never read from the order bean, and
     * freight and tax are both overwritten on every edit.
     */
    private double mGoodsMoney;
    private double mFreightMoney;
    private double mTaxMoney;

    /**
     * Starting from a fragment makes the result arrive in that fragment's onActivityResult, not
     * the host activity's.
     */
    public static void actionStartForResult(Fragment fragment, int requestCode, OrderBean orderBean) {
        Intent intent = new Intent(fragment.getContext(), ModifyPriceActivity.class);
        intent.putExtra(INTENT_EXTRA, orderBean);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void actionStartForResult(Activity fragment, int requestCode, OrderBean orderBean) {
        Intent intent = new Intent(fragment, ModifyPriceActivity.class);
        intent.putExtra(INTENT_EXTRA, orderBean);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initView() {
        txtTitle.setText(R.string.modify_price);
    }

    @Override
    public void initData() {

        // Dereferenced on the next lines without a check, so launching without the order_bean
        // extra fails here.
        mOrderBean = getIntent().getParcelableExtra(INTENT_EXTRA);

        BigDecimal taxMoney = mOrderBean.getTaxMoney();
        BigDecimal goodsMoney = mOrderBean.getGoodsMoney();
        BigDecimal totalMoney = mOrderBean.getTotalMoney();

        // Only positive amounts are shown; a null or zero tax leaves the field empty and mTaxMoney
        // at 0.
        if (ObjectUtils.isObjectNotNull(taxMoney) && taxMoney.doubleValue() > 0.0) {
            mTaxMoneyEt.setText(String.valueOf(taxMoney.doubleValue()));
            mTaxMoney = taxMoney.doubleValue();
        }

        if (ObjectUtils.isObjectNotNull(goodsMoney) && goodsMoney.doubleValue() > 0.0) {
            mGoodsMoney = goodsMoney.doubleValue();
            mGoodsMoneyTv.setText(String.format(getString(R.string.goods_money), mGoodsMoney));
        }

        // The initial total is the server value, not a sum; the first edit of either field
        // replaces it with the computed sum.
        if (ObjectUtils.isObjectNotNull(totalMoney) && totalMoney.doubleValue() > 0.0) {
            mOrderMoneyTv.setText(String.format(getString(R.string.order_money), totalMoney.doubleValue()));
        }

        // Watchers are attached after the tax field is filled, so the pre-fill does not trigger a
        // recalculation and the server total stays until the user edits.
        mTaxMoneyEt.addTextChangedListener(new CustomTextWatcher(mTaxMoneyEt, -1, 2) {
            @Override
            public void afterTextChanged(Editable s) {
                recalcOrderMoney();
            }
        });

        mFreightMoneyEt.addTextChangedListener(new CustomTextWatcher(mFreightMoneyEt, -1, 2) {
            @Override
            public void afterTextChanged(Editable s) {
                recalcOrderMoney();
            }
        });

    }

    @Override
    public void initEvent() {

    }

    /**
     * 监听税费和运费变化
     */
    private void recalcOrderMoney() {

        String freightText = mFreightMoneyEt.getText().toString();
        String taxText = mTaxMoneyEt.getText().toString();
        mFreightMoney = 0;
        mTaxMoney = 0;
        // An empty field counts as 0. Example: goods 100, freight "12.5", tax "5" gives an order
        // total of 117.5.
        if (!TextUtils.isEmpty(freightText)) {
            mFreightMoney = DoubleUtil.parseDouble(freightText);
        }
        if (!TextUtils.isEmpty(taxText)) {
            mTaxMoney = DoubleUtil.parseDouble(taxText);
        }
        // Goods money comes from initData and cannot be edited on this screen.
        double orderMoney = mTaxMoney + mFreightMoney + mGoodsMoney;
        mOrderMoneyTv.setText(String.format(getString(R.string.order_money), orderMoney));
    }

    @Override
    public void onBackPressed() {
        // No result is set on this path, so the caller receives RESULT_CANCELED.
        super.onBackPressed();
        LogUtils.e(TAG, "onBackPressed: ");
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_modify_price;
    }

    /**
     * BigDecimal.valueOf(double) uses the double's decimal text, not its exact binary value. If
     * neither field was edited, freight goes out as 0 and tax as the loaded value.
     */
    private void confirmModifyPrice() {
        ((OrderPresenter) mPresenter).updateOrder(mOrderBean.getOrderNo(), BigDecimal.valueOf(mFreightMoney), BigDecimal.valueOf(mTaxMoney));
    }

    @OnClick({R.id.ibtn_left, R.id.tv_confirm_modify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.tv_confirm_modify:
                confirmModifyPrice();
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // confirmModifyPrice casts mPresenter to OrderPresenter, so this must keep returning that
        // type.
        return new OrderPresenter(ApiRetrofit.create(OrderService.class));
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
        // Shows the same toast as requestUpdateOrderFailed; the screen stays open so the user can
        // retry.
        ToastShow.showMessage("修改价格失败请稍后重试");
    }

    @Override
    public void requestUpdateOrderSuccess() {
        // Sets RESULT_OK before finish so the caller sees RESULT_OK in onActivityResult.
        dismissProgressDialog();
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void requestUpdateOrderFailed() {
        ToastShow.showMessage("修改价格失败请稍后重试");
    }
}
