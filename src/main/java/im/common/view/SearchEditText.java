/*
 * A single-line edit text whose keyboard action key is search; that key, or an Enter key-down,
 * hands the trimmed text to the listener.
 */
package im.common.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Search box: the keyboard's search key reports the typed text through OnSearchClickListener.
 */
public class SearchEditText extends AppCompatEditText {

    public interface OnSearchClickListener {
        void onSearchClick(String keyword);
    }

    private OnSearchClickListener mListener;

    public SearchEditText(Context context) {
        this(context, null);
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        // Passing editTextStyle as the default style keeps the usual edit-text look when the
        // layout gives no style.
        super(context, attrs, android.R.attr.editTextStyle);
        setSingleLine(true);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Enter can arrive as a key event instead of the search action, so a key-down of
                // Enter counts too; an Enter key-up with another action id returns false.
                boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN;
                if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
                    if (mListener != null) {
                        mListener.onSearchClick(getText() == null ? "" : getText().toString().trim());
                    }
                    // true marks the action as handled even when no listener is set.
                    return true;
                }
                return false;
            }
        });
    }

    public void setOnSearchClickListener(OnSearchClickListener listener) {
        mListener = listener;
    }

    /** Searching by phone number: the keyboard shows digits. */
    public void setIsSearchPhone(boolean isPhone) {
        setInputType(isPhone ? InputType.TYPE_CLASS_PHONE : InputType.TYPE_CLASS_TEXT);
    }

    /** Takes at most the 11 digits of a mobile number. */
    public void setPhoneInputFilter() {
        // Replaces the whole filter array, so any filter set earlier is dropped.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
    }
}
