/*
 * Covers the group-chat picker, the IM privacy settings screen and the system-message screen
 * against the server store and the phone's group table. Friend lists are seeded straight into
 * imFriends. The picker is then driven to create a group, and the tests inspect GroupSqlManager
 * and the chat intent the picker starts. Two tests use ActivityController directly to recreate or
 * reopen the picker. The last one holds the server's getFriends answer on a latch so the cached
 * list can be tapped before the fresh one arrives.
 */
package im;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.main.im_message.ChatSettingActivity;
import com.galtevia.yezonghui.main.im_message.system_message.SystemMessageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import im.common.view.TitleBar;
import im.storage.GroupSqlManager;
import im.ui.chatting.ChattingActivity;
import im.ui.contact.ContactSelectActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static server.Store.row;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Start a group chat by picking friends, set the IM privacy, read the system messages.
 */
public class GroupAndSettingsJobsTest extends ImTestBase {

    private static final String ANN = "13900000031";
    private static final String BOB = "13900000032";
    private static final String CAT = "13900000033";

    /**
     * Gives a view a full-screen size and position so a RecyclerView inside it creates the child
     * rows that getChildAt reads.
     */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    @Test
    public void startGroupChatWithTwoFriends() throws IOException {
        signIn(BOB);
        signIn(CAT);
        signIn(ANN);
        String ann = String.valueOf(user(ANN).get("imVoipaccount"));
        // Only ANN owns friendship rows here, one-way toward BOB and CAT, and that is enough for
        // ANN's picker to list both.
        for (String friend : new String[]{BOB, CAT}) {
            store().insert("imFriends", row("owner", ann, "friend", String.valueOf(user(friend).get("imVoipaccount")),
                    "friendState", "1", "remark", "", "time", System.currentTimeMillis()));
        }
        Intent intent = new Intent(YZHApp.getInstance(), ContactSelectActivity.class);
        // Opens the picker in its group-selection mode, whose confirm button creates the group.
        intent.putExtra("group_select_need_result", true);
        ContactSelectActivity select = start(ContactSelectActivity.class, intent);
        ListView list = select.findViewById(R.id.address_contactlist);
        waitFor("friends listed", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Picks both rows by position, passing no row view.
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 1, 1);
        idle();

        TitleBar bar = select.findViewById(R.id.title_bar);
        // The confirm button counts the picks: two picked friends give "确定(2)".
        assertEquals("确定(2)", bar.getSettingText().getText().toString());
        bar.getSettingText().performClick();
        waitFor("group stored", () -> !GroupSqlManager.getJoinGroups().isEmpty());
        // The group's id, which the chat intent must carry as recipients.
        String groupId = GroupSqlManager.getJoinGroups().get(0).getGroupId();
        Intent chat = shadowOf(select).getNextStartedActivity();
        assertEquals(ChattingActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(groupId, chat.getStringExtra("recipients"));
        // The generated group name ends with "创建的讨论组"; the last test checks a full name.
        assertTrue(GroupSqlManager.getJoinGroups().get(0).getName().contains("创建的讨论组"));
        // the members' invitation comes through afterwards and opens no second chat
        idle();
        // No further started activity means the invitation did not open a second chat.
        assertNull(shadowOf(select).getNextStartedActivity());
    }

    @Test
    public void setPrivacyAndGreeting() throws IOException {
        signIn(ANN);
        ChatSettingActivity setting = start(ChatSettingActivity.class, new Intent(YZHApp.getInstance(), ChatSettingActivity.class));
        TextView phone = setting.findViewById(R.id.tv_privacy_phone);
        // The phone-privacy field starts at "所有人可见" once the setting has come from the server.
        waitFor("setting loaded", () -> phone.getText().toString().equals("所有人可见"));

        // an empty greeting: the failure dialog, and the screen stays without saving
        click(setting, R.id.tv_done);
        assertFalse(setting.isFinishing());
        Dialog failed = ShadowDialog.getLatestDialog();
        // The save fails with this message while the greeting is empty.
        assertEquals("保存失败，请稍后再试", ((TextView) failed.findViewById(R.id.tv_message)).getText().toString());
        failed.dismiss();

        click(setting, R.id.ll_privacy_phone);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView items = dialog.findViewById(R.id.recyclerview);
        layout(items);
        // Row index 1 of the options dialog is stored as telVisible 2, as the checks at the end
        // show.
        items.getChildAt(1).findViewById(R.id.tv_item).performClick();
        assertEquals("仅好友可见", phone.getText().toString());

        click(setting, R.id.ll_privacy_address);
        RecyclerView again = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview);
        layout(again);
        // Row index 2 is stored as addressVisible 3; across both fields the stored value is the
        // row index plus one.
        again.getChildAt(2).findViewById(R.id.tv_item).performClick();
        type(setting, R.id.deet_greetings, "你好，我是安");
        click(setting, R.id.tv_done);

        String userId = String.valueOf(user(ANN).get("id"));
        // Finishing marks a successful save. The settings row is looked up by the user's id, not
        // the IM account.
        waitFor("saved", () -> setting.isFinishing());
        Map<String, Object> saved = store().first("imSettings", "userId", userId);
        assertNotNull(saved);
        assertEquals(2, ((Number) saved.get("telVisible")).intValue());
        assertEquals(3, ((Number) saved.get("addressVisible")).intValue());
        assertEquals("你好，我是安", saved.get("remark"));
    }

    @Test
    public void readSystemMessages() throws IOException {
        signIn(ANN);
        String userId = String.valueOf(user(ANN).get("id"));
        // Only this message has ANN's userId and type 100. The next belongs to another user, and
        // the third has no userId and type 10, so the order list must show exactly one row.
        store().insert("sysMessages", row("userId", userId, "type", "100", "title", "订单已发货",
                "content", "您的订单已发货", "createTime", "2024-05-01 10:00:00"));
        store().insert("sysMessages", row("userId", "someone-else", "type", "100", "title", "别人的订单",
                "content", "x", "createTime", "2024-05-02 10:00:00"));
        store().insert("sysMessages", row("type", "10", "title", "平台公告", "content", "五一放假通知",
                "createTime", "2024-04-30 09:00:00"));
        SystemMessageActivity screen = start(SystemMessageActivity.class, new Intent(YZHApp.getInstance(), SystemMessageActivity.class));
        RecyclerView orders = screen.findViewById(R.id.recyclerview);
        // an empty list shows one empty-view row: wait for the message row itself
        waitFor("order messages", () -> {
            // Layout is redone on every poll so the child rows reflect the adapter's latest data.
            layout(orders);
            return orders.getAdapter() != null && orders.getAdapter().getItemCount() == 1
                    && orders.getChildAt(0).findViewById(R.id.tv_status) != null;
        });
        layout(orders);
        assertEquals("订单已发货", ((TextView) orders.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void contactPickerSurvivesBeingRecreated() throws IOException {
        signIn(ANN);
        // setup runs create, start and resume before recreate simulates the rotation.
        ActivityController<ContactSelectActivity> picker = Robolectric.buildActivity(ContactSelectActivity.class,
                new Intent(YZHApp.getInstance(), ContactSelectActivity.class)).setup();
        // a rotation: the screen takes up the restored contact list (its title bar is set in onResume)
        picker.recreate();
        idle();
        // Exactly one fragment remains after recreation.
        assertEquals(1, picker.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void pickedFriendStaysPickedWhenTheListReloads() throws Exception {
        // Three numbers of its own, so this test's friend lists are separate from the other
        // tests'.
        String owner = "13900000034", dan = "13900000035", eve = "13900000036";
        signIn(dan);
        signIn(eve);
        signIn(owner);
        // Only EVE is on the server as the owner's friend at first, and the first visit keeps that
        // list on the phone.
        store().insert("imFriends", row("owner", String.valueOf(user(owner).get("imVoipaccount")), "friend",
                String.valueOf(user(eve).get("imVoipaccount")), "friendState", "1", "remark", "", "time", System.currentTimeMillis()));
        Intent intent = new Intent(YZHApp.getInstance(), ContactSelectActivity.class).putExtra("group_select_need_result", true);
        // a first visit keeps the friend list on the phone
        ActivityController<ContactSelectActivity> first = Robolectric.buildActivity(ContactSelectActivity.class, intent).setup();
        idle();
        // Destroys the first picker fully before the second is built.
        first.pause().stop().destroy();

        // the next visit lists the kept friend at once; the server's list, with a new friend who
        // sorts first, comes in only after the tap
        CountDownLatch tapped = new CountDownLatch(1);
        // Built but not yet set up: setup runs inside the action passed to answerWhile, while the
        // getFriends answer is being held.
        ActivityController<ContactSelectActivity> next = Robolectric.buildActivity(ContactSelectActivity.class, intent);
        answerWhile("im/getFriends", r -> {
            // The held answer waits on the latch for at most 30 seconds, so the server's list
            // cannot arrive before the tap.
            tapped.await(30, TimeUnit.SECONDS);
            return new StubServer.Raw(row("statusCode", "000000", "timestamp", "1", "friendsList", Collections.singletonList(
                    row("useracc", String.valueOf(user(dan).get("imVoipaccount")), "nickName", "用户0035", "friendState", "1"))));
        }, () -> {
            // setup shows the kept list: one row, EVE, which is picked before the latch is
            // released.
            ListView list = next.setup().get().findViewById(R.id.address_contactlist);
            assertEquals(1, list.getAdapter().getCount());
            list.performItemClick(null, 0, 0);
            tapped.countDown();
        });
        // After the reload the list holds both DAN and EVE.
        assertEquals(2, ((ListView) next.get().findViewById(R.id.address_contactlist)).getAdapter().getCount());
        ((TitleBar) next.get().findViewById(R.id.title_bar)).getSettingText().performClick();
        waitFor("group stored", () -> !GroupSqlManager.getJoinGroups().isEmpty());
        // The name joins the owner's and the picked friend's nicknames with "、". It is owner 0034
        // and EVE 0036, not DAN 0035, who took row 0 after the reload.
        assertEquals("用户0034、用户0036创建的讨论组", GroupSqlManager.getJoinGroups().get(0).getName());
        next.pause().stop().destroy();
    }
}
