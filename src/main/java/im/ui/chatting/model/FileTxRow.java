/*
 * Renders a sent file or video message. buildChatView inflates the outgoing file layout when there
 * is no view or no tag to reuse. buildChattingData derives a name: the file name for FILE
 * messages, or the local path for VIDEO messages. Its extension picks one of two modes. An mp4
 * extension shows a thumbnail and a play button; any other extension shows the name text. Each
 * mode hides the other mode's views and clears their tag and listener, so a recycled row does not
 * keep clicks from its previous use.
 */
package im.ui.chatting.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;

import com.galtevia.yezonghui.R;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECFileMessageBody;
import com.yuntongxun.ecsdk.im.ECVideoMessageBody;

import im.common.utils.FileUtils;
import im.ui.chatting.ChattingActivity;
import im.ui.chatting.holder.BaseHolder;
import im.ui.chatting.holder.FileRowViewHolder;
import im.ui.chatting.view.ChattingItemContainer;

public class FileTxRow extends BaseChattingRow {

    public FileTxRow(int type) {
        super(type);
    }

    @Override
    public View buildChatView(LayoutInflater inflater, View convertView) {
        // Only a missing view or a missing tag forces inflation; the row type of an existing
        // holder is not checked.
        if (convertView == null || convertView.getTag() == null) {
            ChattingItemContainer container = new ChattingItemContainer(
                    inflater, R.layout.layout_im_chatting_item_file_to);

            FileRowViewHolder holder = new FileRowViewHolder(mRowType);
            holder.initBaseHolder(container,false);
            container.setTag(holder);
            convertView = container;
        }

        return convertView;
    }

    @Override
    public void buildChattingData(Context context, BaseHolder _holder, ECMessage detail, int position) {

        FileRowViewHolder holder = (FileRowViewHolder) _holder;
        ViewHolderTag viewTag = ViewHolderTag.createTag(detail,
                1, position);


        // The context must be a ChattingActivity, because the shared listener comes from its
        // chatting adapter.
        View.OnClickListener clickListener = ((ChattingActivity) context)
                .mChattingFragment.getChattingAdapter()
                .getOnClickListener();

        if (detail != null) {
            ECFileMessageBody body = (ECFileMessageBody) detail.getBody();

            body.getLocalUrl();
            // For message types other than FILE and VIDEO, the name stays empty and contentTv's
            // text is not set here.
            String fileName = "";
            if (detail.getType() == ECMessage.Type.FILE) {
                fileName = body.getFileName();
                // Only FILE messages write the name text; VIDEO messages leave contentTv's text
                // unchanged.
                holder.contentTv.setText(fileName);
            } else if (detail.getType() == ECMessage.Type.VIDEO) {
                ECVideoMessageBody videobody = (ECVideoMessageBody) detail.getBody();
                // For video, the extension comes from the local path rather than from a file name.
                fileName = videobody.getLocalUrl();

            }

            String extension = FileUtils.getFileExt(fileName);

            // With the literal first, a null extension simply fails the match and leads to the
            // text mode.
            if ("mp4".equals(extension)) {
                holder.contentTv.setVisibility(View.GONE);
                holder.contentTv.setTag(null);
                holder.contentTv.setOnClickListener(null);

                holder.fl.setVisibility(View.VISIBLE);
                holder.ivVideoMp4.setVisibility(View.VISIBLE);

                holder.buPlayVideo.setOnClickListener(clickListener);
                // The play button, not the name text, carries the message tag in video mode.
                holder.buPlayVideo.setTag(viewTag);

                // The thumbnail is shown when one can be made from the local path; otherwise the image is cleared.
                Bitmap videoThumbnail = FileUtils.createVideoThumbnail(body.getLocalUrl());
                if (videoThumbnail != null) {
                    holder.ivVideoMp4.setImageBitmap(videoThumbnail);
                } else {
                    // Clearing the image keeps a recycled row from showing a previous video's
                    // thumbnail.
                    holder.ivVideoMp4.setImageBitmap(null);
                }

            } else {
                holder.contentTv.setVisibility(View.VISIBLE);
                holder.ivVideoMp4.setVisibility(View.GONE);
                holder.fl.setVisibility(View.GONE);

                holder.buPlayVideo.setTag(null);
                holder.buPlayVideo.setOnClickListener(null);

                // In text mode the name text takes the tag and the listener instead of the play
                // button.
                holder.contentTv.setTag(viewTag);
                holder.contentTv.setOnClickListener(clickListener);
            }


            // The state step runs for both modes with the same listener.
            getMsgStateResId(position, holder, detail, clickListener);
        }
    }

    @Override
    public int getChatViewType() {
        // The enum ordinal serves as the row's integer view type.
        return ChattingRowType.FILE_ROW_TRANSMIT.ordinal();
    }

    @Override
    public boolean onCreateRowContextMenu(ContextMenu menu, View target,
                                          ECMessage detail) {
        return false;
    }

}
