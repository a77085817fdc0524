/*
 * Adds the file row's own views to the common ones: the name text and a video frame with its
 * thumbnail and play button. All are found by id in initBaseHolder. The fields are public for
 * direct access and stay null until initBaseHolder runs.
 */
package im.ui.chatting.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtevia.yezonghui.R;

/**
 * File message row: the file name, or for an mp4 video its thumbnail and a play button.
 */
public class FileRowViewHolder extends BaseHolder {

    public TextView contentTv;
    public FrameLayout fl;
    public ImageView ivVideoMp4;
    public ImageView buPlayVideo;

    public FileRowViewHolder(int type) {
        super(type);
    }

    @Override
    public BaseHolder initBaseHolder(View baseView, boolean isReceive) {
        super.initBaseHolder(baseView, isReceive);
        contentTv = baseView.findViewById(R.id.chatting_file_name_tv);
        // Frame that holds the video thumbnail and the play button.
        fl = baseView.findViewById(R.id.chatting_video_fl);
        ivVideoMp4 = baseView.findViewById(R.id.chatting_video_iv);
        buPlayVideo = baseView.findViewById(R.id.chatting_video_play_iv);
        return this;
    }
}
