/*
 * Adds the order card's text view to the common row views; it is found in initBaseHolder and
 * handed out by getDescTextView.
 */
package im.ui.chatting.holder;

import android.view.View;
import android.widget.TextView;

import com.galtevia.yezonghui.R;

/**
 * Order card row: the order's name and number.
 */
public class OrderBeanViewHolder extends BaseHolder {

    private TextView descTextView;

    public OrderBeanViewHolder(int type) {
        super(type);
    }

    @Override
    public BaseHolder initBaseHolder(View baseView, boolean isReceive) {
        super.initBaseHolder(baseView, isReceive);
        // Null when the layout has no view with this id.
        descTextView = baseView.findViewById(R.id.tv_order_content);
        return this;
    }

    public TextView getDescTextView() {
        return descTextView;
    }
}
