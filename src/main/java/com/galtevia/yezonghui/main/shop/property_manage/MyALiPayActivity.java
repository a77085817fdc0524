/*
 * Hosts MyALiPayAccountFragment in look or select mode, taken from the intent's comeType, and sets
 * the title to match. When the account list is used to pick an account, the fragment calls
 * setResult here to return that account to the caller and close. The add button opens
 * AddALiPayAccountActivity, and a successful result from it makes the fragment reload its list.
 */
package com.galtevia.yezonghui.main.shop.property_manage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.shop.property_manage.presenter.MoneyPresenter;
import com.galtevia.yezonghui.main.shop.property_manage.response.ALiPayAccountListResponse;
import com.galtevia.yezonghui.utils.ObjectUtils;

/**
 * 我的支付宝用户
 * 管理选择等
 */
public class MyALiPayActivity extends BaseActivity {


    /**
     * The mode values are passed through to the fragment, which compares them again when an item
     * is tapped.
     */
    public static final int COME_TYPE_LOOK = 0;
    public static final int COME_TYPE_SELECT = 1;

    public static final String CARD = "card";
    TextView txtTitle;
    ImageButton imgRight;
    ImageButton ibtnLeft;


    MyALiPayAccountFragment myALiPayAccountFragment;
    public static final int REQUEST_CODE_ADD_ALIPAY = 0;

    private int comeType;


    @Override
    protected BasePresenter createPresenter() {
        return new MoneyPresenter();
    }

    /**
     * The context must be an Activity, or the cast throws ClassCastException; it opens look mode
     * with request code 0.
     */
    public static void actionStart(Context context) {
        actionStart((Activity) context, 0, COME_TYPE_LOOK);
    }

    public static void actionStart(Activity activity, int requestCode, int comeType) {
        Intent intent = new Intent(activity, MyALiPayActivity.class);
        intent.putExtra("comeType", comeType);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initView() {
        comeType = getIntent().getIntExtra("comeType", COME_TYPE_LOOK);
        if (comeType == COME_TYPE_LOOK) {
            txtTitle.setText("我的支付宝");
        } else {
            txtTitle.setText("选择支付宝");
        }
        imgRight.setImageResource(R.drawable.ic_white_add);
    }

    @Override
    public void initData() {
        // The fragment always starts in normal view; only comeType comes from the intent.
        myALiPayAccountFragment = MyALiPayAccountFragment.newInstance(comeType, MyALiPayAccountFragment.VIEW_TYPE_NORMAL);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.flayout_main, myALiPayAccountFragment);
        ft.commit();

    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_my_bank;
    }

    @Override
    public void initEvent() {

    }

    /**
     * Puts the chosen account under CARD, sets RESULT_OK and finishes, so a caller started for
     * result receives it in its own onActivityResult.
     */
    public void setResult(ALiPayAccountListResponse.DataBean.ListBean listBean) {
        Intent intent = new Intent();
        intent.putExtra(CARD, listBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.img_right:
                AddALiPayAccountActivity.actionStartForResult(this, REQUEST_CODE_ADD_ALIPAY);
                break;
            case R.id.ibtn_left:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // MyBankCardActivity.REQUEST_CODE_ADD_BANK_CARD is 0, the same value as
        // REQUEST_CODE_ADD_ALIPAY used above, so a successful add returns here and reloads the
        // list. The null check covers results that arrive before initData has created the
        // fragment.
        if (requestCode == MyBankCardActivity.REQUEST_CODE_ADD_BANK_CARD && resultCode == RESULT_OK) {
            if (ObjectUtils.isObjectNotNull(myALiPayAccountFragment)) {
                myALiPayAccountFragment.requestALiPayAccountList();
            }
        }
    }
}
