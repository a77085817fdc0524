/*
 * Inflates a layout into a focusable popup that wraps its content and accepts outside touches; the
 * callback gets the inflated view to wire up before it is shown.
 */
package im.common.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Popup built from a layout; the caller wires the layout's views through PopCallback.
 */
public class CommonPoPWindow extends PopupWindow {

    public interface PopCallback {
        View getPopWindowChildView(View parentView);
    }

    public CommonPoPWindow(Context context, PopCallback callback, int layoutRes) {
        super(context);
        View view = LayoutInflater.from(context).inflate(layoutRes, null);
        if (callback != null) {
            // The callback may return a different view, and that one becomes the content.
            view = callback.getPopWindowChildView(view);
        }
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }
}
