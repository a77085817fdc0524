/*
 * Limits what can be typed into a bound EditText. Values above a maximum are replaced by that
 * maximum, and input with too many digits after the point is rolled back to the text held before
 * the edit. beforeTextChanged saves the old text and onTextChanged checks the new text against
 * both limits, which act only when an EditText was passed in. The class is abstract and does not
 * implement afterTextChanged, so each subclass must supply it.
 */
package com.galtevia.yezonghui.customclass;

import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.galtevia.yezonghui.utils.DoubleUtil;

import im.common.utils.LogUtil;

/**
 * describe： edittext的一个帮助类。EditText输入限制
 * 1.可以读取限制最大数值  重新setText
 * 2.可以选择限制小数点后limit位输入  重新设置setText
 */

public abstract class CustomTextWatcher implements TextWatcher {
    private static final String TAG = "CustomTextWatcher";
    private EditText mEditText;
    /**
     * -1 means no maximum. The check compares against -1 by value, so a real maximum of -1 cannot
     * be set.
     */
    private double maxValue = -1;
    /**
     * -1 means any number of digits after the point is allowed.
     */
    private int lengthAfterPoint = -1;

    public CustomTextWatcher(EditText editText,double maxValue,int lengthAfterPoint) {
        this.mEditText=editText;
        this.maxValue = maxValue;
        this.lengthAfterPoint=lengthAfterPoint;
    }

    /**
     * This constructor leaves mEditText null, so isHaveLimit returns false and neither limit is
     * applied.
     */
    public CustomTextWatcher() {
    }

    /**
     * Text as it stood just before the current change; onTextChanged writes it back when too many
     * decimals were typed.
     */
    private String discountStr;

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        //changed before
        discountStr = charSequence.toString();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        //changed on
        if (isHaveLimit()){
            String s = charSequence.toString().trim();
            LogUtil.e(TAG, "trim:" + s);
            if (TextUtils.isEmpty(s)) {
            } else {
                //set MaxValue
                if (maxValue != -1 && DoubleUtil.parseDouble(s) > maxValue) {
                    if (mEditText != null) {
                        mEditText.setText(maxValue + "");
                    }
                }
                //set PointLength
                Double d = 0.00;
                if (s.contains(".")) {
                    // split takes a regex, so the point is escaped. "12." splits to just ["12"],
                    // so a trailing point fails the length check and is left alone.
                    String[] arr = s.split("\\.");
                    if (arr.length > 1) {
                        String s1 = arr[1];
                        if (!TextUtils.isEmpty(s1)) {
                            LogUtil.e(TAG,"s1.length():" + s1.length());
                            // Example: with a limit of 2 and input "1.234", s1 is "234" (length 3
                            // > 2), so the text is reset to the saved "1.23".
                            if (lengthAfterPoint != -1 && s1.length() > lengthAfterPoint) {
                                if (mEditText != null) {
                                    mEditText.setText(discountStr);
                                }
                                try {
                                    //重新关联光标
                                    if (mEditText!=null){
                                        // Places the cursor at the end of the restored text so
                                        // typing carries on after it.
                                        String newDiscountStr = mEditText.getText().toString().trim();
                                        mEditText.setSelection(newDiscountStr.length());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Both limits need a view to write the corrected text back to.
     */
    private boolean isHaveLimit() {
        return mEditText!=null;
    }
}
