/*
 * Holds the views that every chat row shares. initBaseHolder finds them once, and subclasses call
 * it before looking up their own views. A view the layout lacks stays null, since findViewById
 * returns null for a missing id.
 */
package im.ui.chatting.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galtevia.yezonghui.R;

/**
 * Views every chat row has: the time line, the avatar, the sender's name (received rows) and
 * the sending state (sent rows).
 */
public class BaseHolder {

    /**
     * The row kind's ordinal, passed at construction.
     */
    protected int type;
    protected boolean isReceive;
    /**
     * Starts true, but the adapter sets it on every bind before the row reads it.
     */
    protected boolean showTime = true;
    protected View baseView;
    protected TextView chattingTime;
    protected ImageView chattingAvatar;
    protected TextView chattingUser;
    /**
     * The failed-state icon; progressBar below is the spinner shown while sending.
     */
    protected ImageView uploadState;
    protected ProgressBar progressBar;

    public BaseHolder(int type) {
        this.type = type;
    }

    /** Finds the common views in the row; isReceive tells a received row from a sent one. */
    public BaseHolder initBaseHolder(View baseView, boolean isReceive) {
        this.baseView = baseView;
        this.isReceive = isReceive;
        chattingTime = baseView.findViewById(R.id.chatting_time_tv);
        chattingAvatar = baseView.findViewById(R.id.chatting_avatar_iv);
        chattingUser = baseView.findViewById(R.id.chatting_user_tv);
        uploadState = baseView.findViewById(R.id.chatting_state_iv);
        progressBar = baseView.findViewById(R.id.uploading_pb);
        // Returns this, so a holder can be built and initialised in one expression.
        return this;
    }

    public int getType() {
        return type;
    }

    public boolean isReceive() {
        return isReceive;
    }

    public View getBaseView() {
        return baseView;
    }

    public TextView getChattingTime() {
        return chattingTime;
    }

    public ImageView getChattingAvatar() {
        return chattingAvatar;
    }

    public TextView getChattingUser() {
        return chattingUser;
    }

    public ImageView getUploadState() {
        return uploadState;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public boolean isShowTime() {
        return showTime;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }
}
