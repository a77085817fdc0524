/*
 * Draws a vertical index of 28 labels (a recommended mark, A to Z and #) and turns touches along
 * its height into label choices. onDraw splits the height into equal cells and highlights index
 * choose. dispatchTouchEvent maps the finger's y to an index, updates choose, notifies the
 * optional listener, shows the optional overlay and redraws. Lifting or cancelling the touch
 * clears both the highlight and the overlay.
 */
package com.galtevia.yezonghui.main.home.warehouse.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 厂家列表右侧的字母条: "推" (推荐厂家), A-Z and "#", the same sections ManufacturersBean's pinyin
 * is grouped into. Touching a letter shows it in the overlay and tells the listener.
 */
public class SideLetterBarManufacturers extends View {
    private static final String[] LETTERS = {"推", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /**
     * -1 means no label is highlighted; any other value is an index into LETTERS.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showBg = false;
    private OnLetterChangedListener onLetterChangedListener;
    private TextView overlay;

    public SideLetterBarManufacturers(Context context) {
        this(context, null);
    }

    public SideLetterBarManufacturers(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideLetterBarManufacturers(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 设置悬浮的TextView
     */
    public void setOverlay(TextView overlay) {
        this.overlay = overlay;
    }

    public void setOnLetterChangedListener(OnLetterChangedListener onLetterChangedListener) {
        this.onLetterChangedListener = onLetterChangedListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showBg) {
            canvas.drawColor(Color.TRANSPARENT);
        }
        int height = getHeight();
        int width = getWidth();
        // Integer division, so a 570-pixel view gives 20-pixel cells and leaves 10 pixels blank at
        // the bottom.
        int singleHeight = height / LETTERS.length;
        // Text is 70% of a cell; the floor of 1 keeps the size positive when a view under 28
        // pixels tall gives 0-pixel cells.
        paint.setTextSize(Math.max(1, singleHeight * 0.7f));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#FF5000") : Color.parseColor("#666666"));
            paint.setFakeBoldText(i == choose);
            float xPos = width / 2f;
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(LETTERS[i], xPos, yPos, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = choose;
        // Maps y over the full height, e.g. height 560 and y 95 give 95 / 560 * 28 = 4.75,
        // truncated to 4, which is D; a zero height gives -1, so no label is chosen.
        final int c = getHeight() == 0 ? -1 : (int) (y / getHeight() * LETTERS.length);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                showBg = true;
                // Only a change of index fires the listener, so dragging within one cell calls it
                // once; out-of-range indexes, such as from a finger below the view, are ignored.
                if (oldChoose != c && c >= 0 && c < LETTERS.length) {
                    choose = c;
                    if (onLetterChangedListener != null) {
                        onLetterChangedListener.onLetterChanged(LETTERS[c]);
                    }
                    if (overlay != null) {
                        overlay.setVisibility(VISIBLE);
                        overlay.setText(LETTERS[c]);
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            // The listener is not told about the release; only the highlight and the overlay are
            // reset.
            case MotionEvent.ACTION_CANCEL:
                showBg = false;
                choose = -1;
                if (overlay != null) {
                    overlay.setVisibility(GONE);
                }
                invalidate();
                break;
        }
        // Consuming every event keeps the following move and up events coming to this view.
        return true;
    }

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }
}
