/*
 * Builds, in code, a horizontal bar that holds a small spinner and a text, and starts hidden.
 * Setting the text or calling reconnect shows the bar, and hideWarnBannerView hides it. Only
 * reconnect changes the spinner, so setting the text keeps the spinner's last state.
 */
package im.common.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Banner over the message list that tells the IM connection state: a text, and a spinner while
 * connecting. Hidden once connected.
 */
public class NetWarnBannerView extends LinearLayout {

    private TextView mWarnTv;
    private ProgressBar mProgressBar;

    public NetWarnBannerView(Context context) {
        this(context, null);
    }

    public NetWarnBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 10 dp in pixels, with half of it used for the vertical padding; at density 2 the bar
        // gets 20 px at the sides and 10 px at the top and bottom.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        setPadding(pad, pad / 2, pad, pad / 2);
        setBackgroundColor(Color.parseColor("#FFF3D6"));
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(mProgressBar);
        mWarnTv = new TextView(context);
        mWarnTv.setTextColor(Color.parseColor("#8A5A00"));
        mWarnTv.setPadding(pad, 0, 0, 0);
        addView(mWarnTv);
        // Both start gone, so the banner takes no space until a state is shown.
        mProgressBar.setVisibility(GONE);
        setVisibility(GONE);
    }

    public void setNetWarnText(String text) {
        mWarnTv.setText(text);
        setVisibility(VISIBLE);
    }

    public CharSequence getNetWarnText() {
        return mWarnTv.getText();
    }

    /** Shows the spinner while connecting (true), hides it when the connection failed (false). */
    public void reconnect(boolean connecting) {
        mProgressBar.setVisibility(connecting ? VISIBLE : GONE);
        setVisibility(VISIBLE);
    }

    public void hideWarnBannerView() {
        setVisibility(View.GONE);
    }
}
