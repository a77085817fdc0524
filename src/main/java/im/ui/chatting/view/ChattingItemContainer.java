/*
 * Builds a chat row's outer view in code: a vertical layout padded top and bottom. Its first child
 * is a time TextView with the id chatting_time_tv, which BaseHolder looks up. The row's own layout
 * is inflated into it below that.
 */
package im.ui.chatting.view;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;

/**
 * One chat row: a centred time line (id chatting_time_tv) above the row's own layout.
 */
public class ChattingItemContainer extends LinearLayout {

    public ChattingItemContainer(LayoutInflater inflater, int layoutRes) {
        super(inflater.getContext());
        setOrientation(VERTICAL);
        // 6 dp in pixels: at density 2 the padding is 12 px.
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        TextView time = new TextView(getContext());
        time.setId(R.id.chatting_time_tv);
        time.setTextSize(12);
        time.setTextColor(Color.parseColor("#999999"));
        time.setGravity(Gravity.CENTER);
        addView(time, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Attaching to this layout adds the inflated root as the last child, below the time line,
        // with its layout params resolved for a LinearLayout.
        inflater.inflate(layoutRes, this, true);
    }
}
