/*
 * Each time the screen resumes, it reloads the joined groups from the local groups table into
 * mGroups and refills the adapter with one label per group, in the same order. A tapped position
 * therefore indexes mGroups directly, and the tap opens that group's chat with its id and name.
 */
package im.ui.group;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galtevia.yezonghui.R;
import com.yuntongxun.ecsdk.im.ECGroup;

import java.util.ArrayList;
import java.util.List;

import im.common.CCPAppManager;
import im.common.view.TitleBar;
import im.storage.GroupSqlManager;

/**
 * My group chats; tapping one opens its chat.
 */
public class GroupListActivity extends AppCompatActivity {

    /**
     * These rows run parallel to the adapter's rows; both are rebuilt together in onResume and
     * must keep the same order and size.
     */
    private final List<ECGroup> mGroups = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_group_list);
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setMyCenterTitle(getString(R.string.my_group_chat));
        titleBar.setNavigationIcon(android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material);
        titleBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView listView = findViewById(R.id.group_lv);
        listView.setEmptyView(findViewById(R.id.empty_tv));
        // The adapter starts empty and is filled in onResume, which runs after onCreate.
        mAdapter = new ArrayAdapter<>(this, R.layout.item_gray_textview, R.id.tv_item, new ArrayList<String>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is valid for mGroups because onResume added one label per group in
                // mGroups order.
                ECGroup group = mGroups.get(position);
                CCPAppManager.startChattingAction(GroupListActivity.this, group.getGroupId(), group.getName());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both lists are cleared before reloading, so returning from a chat does not repeat
        // groups.
        mGroups.clear();
        mGroups.addAll(GroupSqlManager.getJoinGroups());
        mAdapter.clear();
        for (ECGroup group : mGroups) {
            // A null name shows the group id instead; an empty name is kept and shows as a blank
            // row.
            mAdapter.add(group.getName() == null ? group.getGroupId() : group.getName());
        }
    }
}
