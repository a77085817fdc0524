/*
 * Hosts ChattingFragment in a FrameLayout built in code. Each incoming intent, whether the first
 * one or a new one, replaces the shown fragment with a fresh instance whose arguments are that
 * intent's extras.
 */
package im.ui.chatting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.galtevia.yezonghui.R;

/**
 * The chat screen; ChattingFragment does the work. Its intent carries the chat partner
 * (ChattingFragment.RECIPIENTS, CONTACT_USER, CONTACT_BEAN). The chat rows reach the fragment
 * through mChattingFragment.
 */
public class ChattingActivity extends AppCompatActivity {

    public ChattingFragment mChattingFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The container needs this id because the fragment transaction looks it up to place the
        // fragment.
        container.setId(R.id.chatting_container);
        setContentView(container);
        showChat(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the chat now on screen.
        setIntent(intent);
        showChat(intent);
    }

    private void showChat(Intent intent) {
        // An intent without RECIPIENTS names no chat partner, so the screen closes instead of
        // showing an empty chat.
        if (intent.getStringExtra(ChattingFragment.RECIPIENTS) == null) {
            finish();
            return;
        }
        mChattingFragment = new ChattingFragment();
        mChattingFragment.setArguments(intent.getExtras());
        // commitNow applies the replace before showChat returns, so mChattingFragment has already
        // been placed in the container by then.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.chatting_container, mChattingFragment)
                .commitNow();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
