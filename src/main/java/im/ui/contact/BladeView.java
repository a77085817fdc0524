/*
 * Draws the 27 labels of LETTERS evenly down the view's height and turns a touch's Y position into
 * a label index. On a down or move into a new index, it records that index in mChoose, shows the
 * label in a popup that is built on first use, reports the label to the listener and redraws. Any
 * other action clears the choice and hides the popup. mChoose is the only state that onTouchEvent
 * and onDraw share, and removeDis lets the host close the popup.
 */
package im.ui.contact;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The A-Z letter strip beside the contact list; touching a letter reports it and shows it large
 * in a popup while the finger is down.
 */
public class BladeView extends View {

    public interface OnItemClickListener {
        void onItemClick(String s);
    }

    /**
     * The array order sets both each label's row on screen and the index a touch maps to; index 26
     * is "#".
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnItemClickListener mListener;
    private PopupWindow mPopup;
    private TextView mPopupText;
    /**
     * -1 means no label is chosen; otherwise it holds an index from 0 to 26, and onDraw highlights
     * that row.
     */
    private int mChoose = -1;

    public BladeView(Context context) {
        this(context, null);
    }

    public BladeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // 11 scaled pixels are turned into pixels with scaledDensity, so the labels follow the
        // user's font-size setting.
        mPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? Color.parseColor("#FF6600") : Color.parseColor("#666666"));
            // Each baseline sits a quarter cell above its cell's bottom: in a 540 px view the cell
            // is 20, so "A" is drawn at y = 15 and "B" at y = 35.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 1) - cell / 4, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In a 540 px view, a touch at y = 270 gives 270 / 540 * 27 = 13.5, which is cast to 13,
        // "N". A touch below the view gives 27 or more and fails the range check. A zero height
        // gives -1, so nothing is chosen before layout.
        int index = getHeight() <= 0 ? -1 : (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The code acts only when the index changes, so a finger moving inside one cell
                // does not notify the listener again on every move event.
                if (index >= 0 && index < LETTERS.length && index != mChoose) {
                    mChoose = index;
                    showPopup(LETTERS[index]);
                    if (mListener != null) {
                        mListener.onItemClick(LETTERS[index]);
                    }
                    invalidate();
                }
                // Returning true here and below keeps the rest of the gesture coming to this view.
                return true;
            // Up, cancel and any other action all end the choice.
            default:
                mChoose = -1;
                dismissPopup();
                invalidate();
                return true;
        }
    }

    private void showPopup(String letter) {
        if (mPopup == null) {
            mPopupText = new TextView(getContext());
            mPopupText.setTextSize(36);
            mPopupText.setTextColor(Color.WHITE);
            mPopupText.setBackgroundColor(Color.parseColor("#99000000"));
            mPopupText.setGravity(Gravity.CENTER);
            // The popup is an 80 dp square, converted to pixels with the screen density.
            int size = (int) (80 * getResources().getDisplayMetrics().density);
            mPopup = new PopupWindow(mPopupText, size, size);
        }
        mPopupText.setText(letter);
        // The popup needs the view's window token. Before the view is attached, the text is set
        // but nothing is shown.
        if (!mPopup.isShowing() && getWindowToken() != null) {
            mPopup.showAtLocation(this, Gravity.CENTER, 0, 0);
        }
    }

    private void dismissPopup() {
        if (mPopup != null && mPopup.isShowing()) {
            mPopup.dismiss();
        }
    }

    /** Closes the letter popup (when the screen goes away). */
    public void removeDis() {
        dismissPopup();
    }
}
