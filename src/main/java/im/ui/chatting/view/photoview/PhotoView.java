/*
 * Keeps three matrices. The base matrix fits the drawable to the view, the supplementary matrix
 * holds the user's zoom and pan, and apply sets their product as the image matrix. fit rebuilds
 * the base matrix and clears the user's changes whenever the drawable or the view size changes.
 * Touch events go to a scale detector and a gesture detector that change only the supplementary
 * matrix.
 */
package im.ui.chatting.view.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Image view for the picture viewer: the picture fits the view, pinching zooms it (1x to 4x),
 * dragging moves a zoomed picture and a double tap resets it.
 */
public class PhotoView extends AppCompatImageView {

    /**
     * Highest zoom relative to the fitted size.
     */
    private static final float MAX_SCALE = 4f;

    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The image matrix takes effect only with the MATRIX scale type.
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale() * detector.getScaleFactor();
                // A step that would leave the range is dropped whole, not clamped: at 3.8x a
                // factor of 1.1 would give 4.18, so the zoom stays at 3.8.
                if (scale < 1f || scale > MAX_SCALE) {
                    return true;
                }
                // Scales about the pinch focus, so the point between the fingers stays in place.
                mSuppMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Drags move the picture only when zoomed in; at 1x they do nothing here.
                if (getScale() > 1f) {
                    mSuppMatrix.postTranslate(-dx, -dy);
                    apply();
                    // Keeps the parent, such as a pager, from taking over the drag while the
                    // picture is panned; at 1x the parent can still swipe.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Clears both zoom and pan, leaving only the fitted base matrix.
                mSuppMatrix.reset();
                apply();
                return true;
            }
        });
    }

    /**
     * Reads the X scale of the supplementary matrix alone, so 1 means the fitted size whatever the
     * base fit is. Pinches scale X and Y equally.
     */
    public float getScale() {
        float[] values = new float[9];
        mSuppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new drawable is refitted and any zoom is cleared.
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        Drawable d = getDrawable();
        mBaseMatrix.reset();
        mSuppMatrix.reset();
        // Without a drawable, a measured view or a positive intrinsic size, the base matrix stays
        // identity.
        if (d != null && getWidth() > 0 && getHeight() > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            // CENTER keeps the aspect ratio: a 1000×500 picture in a 500×500 view is scaled by 0.5
            // to 500×250 and moved down 125 px.
            mBaseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    private void apply() {
        mDrawMatrix.set(mBaseMatrix);
        // The base matrix comes first and the user's changes after it, so zoom and pan work in
        // view coordinates on the fitted picture.
        mDrawMatrix.postConcat(mSuppMatrix);
        setImageMatrix(mDrawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // Returning true keeps the later events of the gesture coming to this view.
        return true;
    }
}
