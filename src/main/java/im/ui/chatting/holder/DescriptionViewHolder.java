/*
 * Adds the text bubble to the common row views. It is found after the base views in initBaseHolder
 * and handed out by getDescTextView.
 */
package im.ui.chatting.holder;

import android.view.View;

import com.galtevia.yezonghui.R;

import im.ui.chatting.base.EmojiconTextView;

/**
 * Text message row: the bubble text.
 */
public class DescriptionViewHolder extends BaseHolder {

    private EmojiconTextView descTextView;

    public DescriptionViewHolder(int type) {
        super(type);
    }

    @Override
    public BaseHolder initBaseHolder(View baseView, boolean isReceive) {
        super.initBaseHolder(baseView, isReceive);
        // Null when the inflated layout has no view with this id.
        descTextView = baseView.findViewById(R.id.chatting_content_itv);
        return this;
    }

    public EmojiconTextView getDescTextView() {
        return descTextView;
    }
}
