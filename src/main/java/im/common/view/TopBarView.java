/*
 * Builds a white frame at least 48 dp high that holds a left image button, a centred title and a
 * right text button. The two buttons carry the ids btn_left and text_right, so one click listener
 * can tell them apart. setTopBarToStatus sets all three at once and routes both buttons to that
 * listener.
 */
package im.common.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galtevia.yezonghui.R;

/**
 * Top bar with a left button (id btn_left), a centred title and a right text button (id
 * text_right).
 */
public class TopBarView extends FrameLayout {

    private final ImageButton mLeftBtn;
    private final TextView mTitleTv;
    private final TextView mRightTv;

    public TopBarView(Context context) {
        this(context, null);
    }

    public TopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 48 dp in pixels; at density 3 this is 144, which also sizes the square left button and
        // gives the right text 48 px of padding on each side.
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        setMinimumHeight(height);
        setBackgroundColor(Color.WHITE);
        mLeftBtn = new ImageButton(context);
        mLeftBtn.setId(R.id.btn_left);
        mLeftBtn.setBackgroundColor(Color.TRANSPARENT);
        addView(mLeftBtn, new LayoutParams(height, height, Gravity.START | Gravity.CENTER_VERTICAL));
        mTitleTv = new TextView(context);
        mTitleTv.setTextSize(17);
        mTitleTv.setTextColor(0xFF333333);
        addView(mTitleTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mRightTv = new TextView(context);
        mRightTv.setId(R.id.text_right);
        mRightTv.setTextColor(0xFFFF6600);
        mRightTv.setPadding(height / 3, 0, height / 3, 0);
        addView(mRightTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    /**
     * Sets the bar up: leftRes is the left button's image (0 hides it), rightText the right
     * button's text (empty hides it), title the centred title. All buttons report to listener.
     */
    public void setTopBarToStatus(int mode, int leftRes, int rightRes, String leftText, String rightText,
                                  String title, String subTitle, View.OnClickListener listener) {
        // A resource id of 0 hides the button and keeps its old image; any other id shows the
        // button with that image.
        mLeftBtn.setVisibility(leftRes == 0 ? GONE : VISIBLE);
        if (leftRes != 0) {
            mLeftBtn.setImageResource(leftRes);
        }
        // The text is set even when it is empty, so an earlier label does not stay behind on a
        // hidden button.
        mRightTv.setVisibility(TextUtils.isEmpty(rightText) ? GONE : VISIBLE);
        mRightTv.setText(rightText);
        mTitleTv.setText(title);
        // Both buttons share the one listener, and a null listener clears both handlers.
        mLeftBtn.setOnClickListener(listener);
        mRightTv.setOnClickListener(listener);
    }

    public void setRightBtnEnable(boolean enable) {
        // Only the right button can be disabled, and its text color stays the same because no
        // color state list is set.
        mRightTv.setEnabled(enable);
    }

    public TextView getTitleView() {
        return mTitleTv;
    }
}
