package im;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.main.im_message.histroy.ConversationListFragment;

/**
 * Test host of the Messages tab (MessageFragment), standing where MainActivity puts it; it counts
 * the unread-count updates the conversation list reports.
 */
public class ImHostActivity extends AppCompatActivity implements ConversationListFragment.OnUpdateMsgUnreadCountsListener {

    public int unreadUpdates;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setId(R.id.chatting_container);
        setContentView(root);
    }

    @Override
    public void OnUpdateMsgUnreadCounts() {
        unreadUpdates++;
    }
}
