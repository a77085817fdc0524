/*
 * Lets the user pick where a withdrawal goes, shopping gold as type 1 or shop balance as type 2,
 * and hands that number to IDialogCallback.corfirm. The WithdrawType given to the constructor
 * decides which options appear. ALL shows both with gold preselected; SHOP_BALANCE and
 * SHOPPING_GOLD each hide the other option and preselect their own. mType follows the radio
 * selection through the group listener, and the views are built in onCreate.
 */
package com.galtevia.yezonghui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galtevia.yezonghui.R;

public class WithdrawSelectDialog extends Dialog {
    private Context mContext;
    private RadioGroup mRadioGroup;
    private RadioButton mShoppingGoldRBtn, mShopBalanceRBtn;
    private TextView mCancleTv;
    private TextView mConfirmTv;
    private WithdrawType mWithdrawType;
    private IDialogCallback mDialogCallback;
    /**
     * Defaults to 1, shopping gold; initView then sets it to match the preselected button.
     */
    private int mType = 1;

    public WithdrawSelectDialog(Context context, WithdrawType type, IDialogCallback dialogCallback) {
        super(context, R.style.bg_transparent_dialog);
        this.mContext = context;
        this.mWithdrawType = type;
        this.mDialogCallback = dialogCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setContentView(LayoutInflater.from(mContext).inflate(R.layout.dialog_select_withdraw_position, null));
        mRadioGroup = findViewById(R.id.radiogroup);
        mShoppingGoldRBtn = findViewById(R.id.radiobtn_shopping_gold);
        mShopBalanceRBtn = findViewById(R.id.radiobtn_shop_balance);
        mCancleTv = findViewById(R.id.tv_cancle);
        mConfirmTv = findViewById(R.id.tv_confirm);

        // Registered before the preselection below; the switch also assigns mType directly, so the
        // value matches the checked button either way.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (mShoppingGoldRBtn.getId() == checkedId) {
                    mType = 1;
                }
                if (mShopBalanceRBtn.getId() == checkedId) {
                    mType = 2;
                }
            }
        });

        mCancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Cancel dismisses before notifying, while confirm below notifies first. Both call
                // the callback without a null check, so it must be non-null.
                mDialogCallback.cancle();
            }
        });
        mConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogCallback.corfirm(mType);
                dismiss();
            }
        });
        // Switching on a null WithdrawType throws NullPointerException, so the constructor's type
        // must be non-null; with only three constants, default is never reached.
        switch (mWithdrawType) {
            case ALL:
                mType = 1;
                mShoppingGoldRBtn.setChecked(true);
                break;
            case SHOP_BALANCE:
                mType = 2;
                mShoppingGoldRBtn.setVisibility(View.GONE);
                mShopBalanceRBtn.setChecked(true);
                break;
            case SHOPPING_GOLD:
                mType = 1;
                mShopBalanceRBtn.setVisibility(View.GONE);
                mShoppingGoldRBtn.setChecked(true);
                break;
            default:
                break;
        }
    }

    public interface IDialogCallback {
        void cancle();

        void corfirm(int type);
    }

    public enum WithdrawType {
        SHOPPING_GOLD, SHOP_BALANCE, ALL
    }

}
