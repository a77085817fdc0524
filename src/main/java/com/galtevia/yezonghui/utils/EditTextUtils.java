/*
 * Configures an EditText for password entry: it toggles between masked and plain display, limits
 * keys to ASCII letters and digits or to digits only, and switches whether the field can take
 * focus and be edited. Each method works directly on the view passed in and keeps no state of its
 * own.
 */
package com.galtevia.yezonghui.utils;

import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import im.common.utils.KeybordUtil;

public class EditTextUtils {

    /**
     * 显示输入的密码
     *
     * @param editText
     */
    public static void showPwd(EditText editText) {
        // After the transformation method is swapped, here and in hidePwd, the caret moves to the
        // end so further typing appends; an empty field skips setSelection.
        editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        String pwd = editText.getText().toString();
        if (!TextUtils.isEmpty(pwd)) {
            editText.setSelection(pwd.length());
        }
    }

    /**
     * 隐藏输入的密码
     *
     * @param editText
     */
    public static void hidePwd(EditText editText) {
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        String pwd = editText.getText().toString();
        if (!TextUtils.isEmpty(pwd)) {
            editText.setSelection(pwd.length());
        }
    }

    /**
     * 设置EditText 只允许输入数字字母(登录及修改密码时使用)
     *
     * @param editText
     */
    public static void setLoginPwdDigits(EditText editText) {
        DigitsKeyListener intInputfilter = DigitsKeyListener.getInstance("QWERTYUIOPASDFGHJKLZXCVBNMqwertyuiopasdfghjklzxcvbnm0123456789");
        // Order matters here: setKeyListener overwrites the input type with the listener's own, so
        // setRawInputType afterwards restores the password type without replacing the
        // letter-and-digit listener.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        editText.setKeyListener(intInputfilter);
        editText.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    /**
     * 设置修改支付密码时EditText 只允许输入数字
     *
     * @param editText
     */
    public static void setPayPwdDigits(EditText editText) {
        DigitsKeyListener intInputfilter = DigitsKeyListener.getInstance("0123456789");
        editText.setKeyListener(intInputfilter);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * 设置EditText是否能编辑
     *
     * @param editText
     * @param isEditable
     */
    public static void setEditTextEditAble(EditText editText, boolean isEditable) {
        // Both focus flags are set before requestFocus, because a view that cannot take focus
        // ignores the request.
        editText.setFocusable(isEditable);
        editText.setFocusableInTouchMode(isEditable);
        if (isEditable)
            editText.requestFocus();

        // 编辑框不可编辑时隐藏软件盘
        if (!isEditable) KeybordUtil.hideSoftKeyboard(editText);
    }

}
