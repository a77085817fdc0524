/*
 * In onCreate, reads every row of the notice cursor once. Each row becomes one line: the group
 * name, a full-width colon, the content, two spaces and the formatted date_time. The lines are
 * shown in a plain list in the cursor's order. The list is not reloaded on resume.
 */
package im.ui.group;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galtevia.yezonghui.R;

import java.util.ArrayList;

import im.common.utils.DateUtil;
import im.common.view.TitleBar;
import im.storage.GroupNoticeSqlManager;

/**
 * The group notices (invitations, joins, dismissals), newest first.
 */
public class GroupNoticeListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the group-list layout, which gives the title_bar, group_lv and empty_tv ids used
        // below.
        setContentView(R.layout.activity_im_group_list);
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setMyCenterTitle(getString(R.string.notification));
        titleBar.setNavigationIcon(android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material);
        titleBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView listView = findViewById(R.id.group_lv);
        listView.setEmptyView(findViewById(R.id.empty_tv));
        ArrayList<String> notices = new ArrayList<>();
        // The cursor is closed in the finally block, even when reading a row throws.
        Cursor c = GroupNoticeSqlManager.getNoticeCursor();
        try {
            while (c.moveToNext()) {
                // The three columns are looked up by name for every row, and date_time is read as
                // a long before formatting.
                notices.add(c.getString(c.getColumnIndex("group_name")) + "：" + c.getString(c.getColumnIndex("content"))
                        + "  " + DateUtil.getDateString(c.getLong(c.getColumnIndex("date_time"))));
            }
        } finally {
            c.close();
        }
        listView.setAdapter(new ArrayAdapter<>(this, R.layout.item_gray_textview, R.id.tv_item, notices));
    }
}
