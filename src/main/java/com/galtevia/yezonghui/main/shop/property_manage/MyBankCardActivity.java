/*
 * Hosts MyBankCardFragment for one bank card type in look or select mode, read from the intent
 * along with that type, and titles the screen to match. When the card list is used to pick a card,
 * setResult returns the chosen card under CARD and finishes. The add button opens
 * AddBankCardActivity with arguments chosen by the card type, and a successful result with request
 * code 0 reloads the fragment's list.
 */
package com.galtevia.yezonghui.main.shop.property_manage;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.shop.property_manage.presenter.MoneyPresenter;
import com.galtevia.yezonghui.main.shop.property_manage.response.BankCardListResponse;
import com.galtevia.yezonghui.utils.ObjectUtils;

/**
 * 我的银行卡用户
 * 管理选择等
 */
public class MyBankCardActivity extends BaseActivity {

    public static final int COME_TYPE_LOOK = 0;
    public static final int COME_TYPE_SELECT = 1;


    public static final String CARD = "card";
    TextView txtTitle;
    ImageButton imgRight;
    ImageButton ibtnLeft;


    MyBankCardFragment myBankCardFragment;
    public static final int REQUEST_CODE_ADD_BANK_CARD = 0;

    /**
     * Defaults to 0 when the intent has no value; it decides both the add icon and the arguments
     * passed to the add screen.
     */
    private int bankCardType;//银行卡类型
    private int comeType;


    @Override
    protected BasePresenter createPresenter() {
        return new MoneyPresenter();
    }

    /**
     * Starts with card type 0.
     */
    public static void actionStartForResult(Activity activity, int requestCode, int comeType) {
        actionStartForResult(activity, requestCode, comeType, 0);
    }

    public static void actionStartForResult(Activity activity, int requestCode, int comeType, int bankCardType) {
        Intent intent = new Intent(activity, MyBankCardActivity.class);
        intent.putExtra("comeType", comeType);
        intent.putExtra("bankCardType", bankCardType);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        comeType = intent.getIntExtra("comeType", COME_TYPE_LOOK);
        bankCardType = intent.getIntExtra("bankCardType", 0);
        if (comeType == COME_TYPE_LOOK) {
            txtTitle.setText("我的银行卡");
        } else {
            txtTitle.setText("选择银行卡");
        }
        // The add icon image is only set for type 0; other types keep whatever the layout defines
        // for imgRight.
        if (bankCardType == 0) {
            imgRight.setImageResource(R.drawable.ic_white_add);
        }
    }

    @Override
    public void initData() {
        // Both the mode and the card type are passed on to the fragment, so its list follows the
        // same card type.
        myBankCardFragment = MyBankCardFragment.newInstance(comeType, bankCardType, 0);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.flayout_main, myBankCardFragment);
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
     * Puts the chosen card under CARD, sets RESULT_OK and finishes, so a caller that started this
     * screen for result receives the card.
     */
    public void setResult(BankCardListResponse.DataBean.ListBean listBean) {
        Intent intent = new Intent();
        intent.putExtra(CARD, listBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.img_right:
                // A card type of 0 gives the add screen a first argument of 1, and any other type
                // gives it 0; the second argument is 0 in both cases.
                if (bankCardType == 0) {
                    AddBankCardActivity.actionStartForResult(this, 1, 0);
                } else {
                    AddBankCardActivity.actionStartForResult(this, 0, 0);
                }

                break;
            case R.id.ibtn_left:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results with any other request code or result code are ignored. The null check covers a
        // result that arrives before initData has created the fragment.
        if (requestCode == REQUEST_CODE_ADD_BANK_CARD && resultCode == RESULT_OK) {
            if (ObjectUtils.isObjectNotNull(myBankCardFragment)) {
                myBankCardFragment.requestBankCardList();
            }
        }
    }
}
