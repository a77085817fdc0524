/*
 * Draws a grey background, then an orange bar whose width is the progress share of the view's
 * width. The title is drawn on top in white, centred both ways. Setters clamp or normalize their
 * input and call invalidate, so onDraw repaints with the new state. The height is 20dp unless the
 * parent sets an exact height or a smaller maximum.
 */
package com.galtevia.yezonghui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal progress bar (0-100) with its title text drawn in the middle.
 */
public class CenterTextProgress extends View {

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mProgress;
    private String mTitleText = "";

    public CenterTextProgress(Context context) {
        this(context, null);
    }

    public CenterTextProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBgPaint.setColor(0xFFEEEEEE);
        mProgressPaint.setColor(0xFFFF7A00);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgress(int progress) {
        // Values outside 0-100 are clamped, so 150 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgressColor(int color) {
        mProgressPaint.setColor(color);
        invalidate();
    }

    public void setTitleText(String titleText) {
        // Null is stored as an empty string, so drawText never receives null.
        mTitleText = titleText == null ? "" : titleText;
        invalidate();
    }

    public String getTitleText() {
        return mTitleText;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This is 20dp in pixels. resolveSize uses it for wrap_content, caps it at an AT_MOST
        // size, and lets an exact parent height win.
        int height = (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), mBgPaint);
        // Float division keeps partial widths, so progress 37 on a 300px view fills 111px.
        canvas.drawRect(0, 0, getWidth() * mProgress / 100f, getHeight(), mProgressPaint);
        // ascent is negative, so taking half of descent plus ascent from the centre moves the
        // baseline down until the glyphs sit centred.
        float y = getHeight() / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        canvas.drawText(mTitleText, getWidth() / 2f, y, mTextPaint);
    }
}
