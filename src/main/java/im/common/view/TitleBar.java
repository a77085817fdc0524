/*
 * Adds two text views to a support toolbar: a centred title, and a right-aligned action text that
 * stays hidden until text is set. Callers reach the action through its getter or the click setter.
 */
package im.common.view;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Tool bar of the chat screens: a centred title and a text action on the right.
 */
public class TitleBar extends Toolbar {

    private TextView mCenterTitle;
    private TextView mSettingText;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCenterTitle = new TextView(context);
        // Text sizes are in sp, the unit setTextSize uses by default.
        mCenterTitle.setTextSize(17);
        mCenterTitle.setTextColor(0xFF333333);
        LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        addView(mCenterTitle, center);
        mSettingText = new TextView(context);
        mSettingText.setTextSize(15);
        mSettingText.setTextColor(0xFFFF6600);
        // Padding is in raw pixels, not dp, so it looks narrower on denser screens.
        mSettingText.setPadding(20, 0, 30, 0);
        mSettingText.setVisibility(GONE);
        LayoutParams right = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL);
        addView(mSettingText, right);
    }

    public void setMyCenterTitle(String title) {
        mCenterTitle.setText(title);
    }

    public CharSequence getMyCenterTitle() {
        return mCenterTitle.getText();
    }

    public void setMySettingText(String text) {
        mSettingText.setText(text);
        // Setting text always shows the action; nothing in this class hides it again.
        mSettingText.setVisibility(VISIBLE);
    }

    public TextView getSettingText() {
        return mSettingText;
    }

    public void setSettingTextOnClickListener(View.OnClickListener listener) {
        mSettingText.setOnClickListener(listener);
    }
}
