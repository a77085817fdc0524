/*
 * Draws a pill-shaped sale progress bar: a light background, a red fill whose width is the sold
 * share of the total, and centered white text. The setters store the counts and invalidate. onDraw
 * takes the fill width from getScale and the label from getText.
 */
package com.galtevia.yezonghui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 抢购进度条: 已抢数量占总数的比例, 条上写着已抢的百分比(中央仓库的限时抢购写已抢件数).
 */
public class SaleProgressView extends View {
    private long totalCount;
    private long currentCount;
    private boolean centralWarehouse;

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SaleProgressView(Context context) {
        this(context, null);
    }

    public SaleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SaleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bgPaint.setColor(Color.parseColor("#FFD9D9"));
        progressPaint.setColor(Color.parseColor("#F23030"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * @param totalCount   总数
     * @param currentCount 已抢数量
     */
    public void setTotalAndCurrentCount(long totalCount, long currentCount) {
        this.totalCount = totalCount;
        this.currentCount = currentCount;
        invalidate();
    }

    public void setCentralWarehouse(boolean centralWarehouse) {
        this.centralWarehouse = centralWarehouse;
        invalidate();
    }

    /**
     * 已抢比例, 0 到 1
     */
    public float getScale() {
        if (totalCount <= 0) {
            // A total of zero or below gives 0, which avoids dividing by zero.
            return 0;
        }
        // The ratio is clamped to the range 0 to 1. For example, 30 of 120 gives 0.25, while 150
        // of 120 gives 1.
        return Math.max(0, Math.min(1f, currentCount * 1f / totalCount));
    }

    /**
     * 条上的文字
     */
    public String getText() {
        if (centralWarehouse) {
            // In this mode the raw count is shown without clamping.
            return "已抢" + currentCount + "件";
        }
        // 1 of 3 gives a scale of 0.333, which rounds to "已抢33%".
        return "已抢" + Math.round(getScale() * 100) + "%";
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        // A corner radius of half the height gives both the background and the fill round ends.
        float r = h / 2;
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, bgPaint);
        // The fill spans w times the scale, so with scale 0.25 on a 400px bar it is 100px wide.
        rect.set(0, 0, w * getScale(), h);
        canvas.drawRoundRect(rect, r, r, progressPaint);
        textPaint.setTextSize(h * 0.7f);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The ascent is negative, so subtracting the average of ascent and descent from the middle
        // of the bar puts the baseline where the glyphs end up vertically centered.
        canvas.drawText(getText(), w / 2, h / 2 - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
