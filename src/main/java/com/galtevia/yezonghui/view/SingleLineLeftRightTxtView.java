/*
 * A one-row view with a title text on the left and a content text on the right, taken from
 * layout_singleline_left_right_all_text; its setters change either side's text and, if asked, its
 * color.
 */
package com.galtevia.yezonghui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;

/**
 * 单行 左标题 右内容
 */
public class SingleLineLeftRightTxtView extends LinearLayout {

    private TextView txt_left, txt_right;

    public SingleLineLeftRightTxtView(Context context) {
        super(context);
        initViews();
    }

    public SingleLineLeftRightTxtView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SingleLineLeftRightTxtView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflating with attachToRoot true adds the layout's views as children of this view, which
        // is what lets the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_singleline_left_right_all_text, this, true);
        txt_left = (TextView) findViewById(R.id.txt_left);
        txt_right = (TextView) findViewById(R.id.txt_right);
    }

    /**
     * Both colors are packed ARGB values passed straight to setTextColor, not color resource ids.
     */
    public void setContent(String title, int titleColor, String content, int contentColor) {
        setLeftTitleAndTextColor(title, titleColor);
        setRightContentAndTextColor(content, contentColor);
    }

    public void setLeftTitleAndTextColor(String title, int textColor) {
        txt_left.setText(title);
        txt_left.setTextColor(textColor);
    }

    public void setRightContentAndTextColor(String content, int textColor) {
        txt_right.setText(content);
        txt_right.setTextColor(textColor);
    }

    /**
     * Changes only the text and keeps whatever color the left side already has.
     */
    public void setLeftTitle(String title) {
        txt_left.setText(title);
    }

    public void setRightContent(String content) {
        txt_right.setText(content);
    }
}
