/*
 * Keeps a whole-number input field at or below an upper limit: after each change, a larger number
 * is replaced by the limit. getNum reads the current text.
 */
package com.galtevia.yezonghui.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * A whole number that cannot go above an upper limit (a larger number is replaced by the limit).
 */
public class UpperLimitEditText extends AppCompatEditText {

    /**
     * Integer.MAX_VALUE means no limit.
     */
    private int mUpperLimit = Integer.MAX_VALUE;

    public UpperLimitEditText(Context context) {
        this(context, null);
    }

    public UpperLimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field stays empty. The replacement fires this watcher again, but the
                // limit itself is not greater than the limit, so the nested call stops.
                if (!TextUtils.isEmpty(s) && getNum() > mUpperLimit) {
                    s.replace(0, s.length(), String.valueOf(mUpperLimit));
                }
            }
        });
    }

    public void setUpperLimit(int upperLimit) {
        // The new limit is checked against the text only at the next edit.
        mUpperLimit = upperLimit;
    }

    /** The number typed; 0 when empty. */
    public int getNum() {
        String text = getText() == null ? "" : getText().toString();
        try {
            return TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            // Digits too large for an int, such as "99999999999", give Integer.MAX_VALUE. Such
            // text counts as above any smaller limit and gets replaced by the limit.
            return Integer.MAX_VALUE;
        }
    }
}
