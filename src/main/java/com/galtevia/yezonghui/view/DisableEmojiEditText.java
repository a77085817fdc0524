/*
 * Filters what can be typed or pasted into this edit field through a chain of input filters that
 * only grows. Every constructor installs the emoji filter first, and each public setter appends
 * one or two more filters. addFilter then re-installs the whole list, so earlier restrictions stay
 * in force. Android runs the filters in the order they were added, and each one receives the
 * output of the one before it.
 */
package com.galtevia.yezonghui.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * An EditText that refuses emoji (and other characters outside the basic plane), optionally also
 * spaces or line breaks, and a length limit.
 */
public class DisableEmojiEditText extends AppCompatEditText {

    private static final InputFilter EMOJI_FILTER = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = null;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                // A character is refused when it is either half of a surrogate pair (so any code
                // point outside the basic plane) or in the Unicode category OTHER_SYMBOL, which
                // also covers many plain symbols such as ©.
                boolean emoji = Character.isSurrogate(c) || Character.getType(c) == Character.OTHER_SYMBOL;
                if (emoji) {
                    // The builder is created only at the first refused character and starts with
                    // the accepted prefix. Later accepted characters are appended. For example,
                    // "a😀b" gives "a", then "ab".
                    if (kept == null) {
                        kept = new StringBuilder(source.subSequence(start, i));
                    }
                } else if (kept != null) {
                    kept.append(c);
                }
            }
            // Null tells the framework to keep the source unchanged, so input with no refused
            // character costs no copy.
            return kept == null ? null : kept.toString();
        }
    };

    /** Refuses spaces. */
    private static final InputFilter SPACE_FILTER = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String text = source.subSequence(start, end).toString();
            return text.contains(" ") ? text.replace(" ", "") : null;
        }
    };

    /** Refuses line breaks. */
    private static final InputFilter ENTER_FILTER = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String text = source.subSequence(start, end).toString();
            return text.contains("\n") ? text.replace("\n", "") : null;
        }
    };

    /**
     * The full list of filters in the order they were added; the emoji filter is always first.
     */
    private final List<InputFilter> mFilters = new ArrayList<>();

    public DisableEmojiEditText(Context context) {
        super(context);
        addFilter(EMOJI_FILTER);
    }

    public DisableEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addFilter(EMOJI_FILTER);
    }

    public DisableEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addFilter(EMOJI_FILTER);
    }

    private void addFilter(InputFilter filter) {
        mFilters.add(filter);
        // setFilters replaces every filter the view had before, including one set from layout
        // attributes such as maxLength. That is why the whole list is passed each time.
        setFilters(mFilters.toArray(new InputFilter[0]));
    }

    /** At most maxLength characters, emoji still refused. */
    public void setTextLengthInputFilter(int maxLength) {
        addFilter(new InputFilter.LengthFilter(maxLength));
    }

    /** No spaces either. */
    public void addEditTextInhibitInputSpace() {
        addFilter(SPACE_FILTER);
    }

    /** No line breaks, and at most maxLength characters. */
    public void setDisableEnterTextLengthInputFilter(int maxLength) {
        // The line-break filter goes before the length filter, so stripped line breaks never count
        // toward maxLength.
        addFilter(ENTER_FILTER);
        addFilter(new InputFilter.LengthFilter(maxLength));
    }
}
