/*
 * Settings screen with a message field, a length label, and rows for phone, company and address.
 * Views arrive through SecretSettingActivity_ViewBinding, which sends clicks on the back button,
 * the three rows and the complete label to onViewClicked. Each row click opens a fresh bottom
 * dialog built from dialog_secret_setting.
 */
package com.galtevia.yezonghui.main.im_message.secret;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.view.dialog.BottomDialog;

public class SecretSettingActivity extends BaseActivity {

    ImageButton ibtnLeft;
    TextView txtTitle;
    EditText etxtMsgContent;
    TextView txtTextLength;
    TextView txtPhoneSecret;
    LinearLayout llayoutPhone;
    TextView txtCompanySecret;
    LinearLayout llayoutCompany;
    TextView txtAddressSecret;
    LinearLayout llayoutAddress;
    TextView txtComplete;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SecretSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter() {
        };
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_secret_setting;
    }

    @Override
    public void initView() {
        txtTitle.setText(R.string.setting);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }


    public void onViewClicked(View view) {
        // All three row ids call the same showSecretDialog, which takes no argument, so the dialog
        // is not told which row was tapped.
        switch (view.getId()) {
            case R.id.ibtn_left: // 返回
                onBackPressed();
                break;
            case R.id.llayout_phone: // 手机号保密
                showSecretDialog();
                break;
            case R.id.llayout_company: // 公司保密
                showSecretDialog();
                break;
            case R.id.llayout_address: // 地址保密
                showSecretDialog();
                break;
        }
    }

    /**
     * 弹窗窗口
     */
    private void showSecretDialog() {
        // With a null parent, the inflated root's layout_ attributes are not applied. Each call
        // makes a new view and dialog and keeps no reference to either.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_secret_setting, null);
        BottomDialog bottomDialog = new BottomDialog(mContext, view);
        bottomDialog.show();
    }

}
