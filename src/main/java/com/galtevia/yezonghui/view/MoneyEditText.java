/*
 * Keeps the text of a decimal input field a valid amount of money by rewriting it after each
 * change. A leading dot gets a zero, digits past the second decimal are cut, and, once a limit is
 * set, an amount above it is replaced by the limit. getMoney reads the current text as a
 * BigDecimal.
 */
package com.galtevia.yezonghui.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import java.math.BigDecimal;

/**
 * An amount of money: digits with at most two decimals, and not above the upper limit when one is
 * set (a larger amount is replaced by the limit).
 */
public class MoneyEditText extends AppCompatEditText {

    /**
     * -1 means no limit; any negative value set later means the same.
     */
    private double mMoneyUpper = -1;

    public MoneyEditText(Context context) {
        this(context, null);
    }

    public MoneyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                int dot = text.indexOf('.');
                if (dot == 0) {
                    // ".5" becomes "0.5".
                    s.insert(0, "0");
                    return;
                }
                if (dot > 0 && text.length() - dot - 1 > 2) {
                    // For "12.345", the dot is at index 2 with three decimals, so everything from
                    // index 5 is deleted, which leaves "12.34".
                    s.delete(dot + 3, s.length());
                    return;
                }
                if (mMoneyUpper >= 0 && !TextUtils.isEmpty(text) && getMoney().doubleValue() > mMoneyUpper) {
                    // Double.toString keeps the short decimal form of the limit, so 50.0 becomes
                    // "50.00" rather than the exact binary expansion that new BigDecimal(double)
                    // would produce.
                    String upper = new BigDecimal(Double.toString(mMoneyUpper)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
                    s.replace(0, s.length(), upper);
                }
            }
        });
    }

    /** The upper limit of the amount; a negative value means none. */
    public void setMoneyUpper(double moneyUpper) {
        mMoneyUpper = moneyUpper;
    }

    /** The amount typed; 0 when empty. */
    public BigDecimal getMoney() {
        String text = getText() == null ? "" : getText().toString();
        try {
            // Text that does not parse as a number gives zero instead of throwing.
            return TextUtils.isEmpty(text) ? BigDecimal.ZERO : new BigDecimal(text);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    public void moveCursor2End() {
        setSelection(getText() == null ? 0 : getText().length());
    }
}
