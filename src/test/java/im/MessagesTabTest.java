/*
 * Hosts MessageFragment in ImHostActivity and drives its connection banner, its conversation list
 * and its contacts tab for a signed-in user. Incoming chats are fed straight into IMChattingHelper
 * as ECMessage objects built by incoming. Groups are made through the SDK group manager and stored
 * with GroupSqlManager. Both lists show an extra first row. So the tested row sits at position 1,
 * and the expected counts are one above the number of chats or friends.
 */
package im;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.main.im_message.MessageFragment;
import com.galtevia.yezonghui.main.im_message.user_data_info.UserDataInfoActivity;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Map;

import im.common.CCPAppManager;
import im.common.utils.ECPreferenceSettings;
import im.common.utils.ECPreferences;
import im.common.view.NetWarnBannerView;
import im.storage.ConversationSqlManager;
import im.storage.GroupSqlManager;
import im.storage.IMessageSqlManager;
import im.ui.SDKCoreHelper;
import im.ui.chatting.IMChattingHelper;

import static org.junit.Assert.assertEquals;
import static server.Store.row;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Messages tab: the IM connection banner and reconnecting, the conversation list (open,
 * delete, pin and mute a group) and the contacts tab (friends, a friend's profile, my group chats).
 */
public class MessagesTabTest extends ImTestBase {

    private static final String ANN = "13900000021";
    private static final String BOB = "13900000022";

    /**
     * Set by openTab; every test calls openTab before it touches host or tab.
     */
    private ImHostActivity host;
    private MessageFragment tab;

    private void openTab() {
        host = Robolectric.buildActivity(ImHostActivity.class).setup().get();
        tab = MessageFragment.newInstance();
        // commitNow attaches the fragment synchronously, so its views exist when openTab returns.
        host.getSupportFragmentManager().beginTransaction().add(R.id.chatting_container, tab).commitNow();
        idle();
    }

    /**
     * Builds a received text message from the given session to the current user. The nano-time id
     * keeps two messages from sharing an id.
     */
    private static ECMessage incoming(String from, String text) {
        ECMessage msg = ECMessage.createECMessage(ECMessage.Type.TXT);
        msg.setMsgId("m" + System.nanoTime());
        msg.setForm(from);
        msg.setTo(CCPAppManager.getUserId());
        msg.setSessionId(from);
        msg.setNickName("来访者");
        msg.setMsgTime(System.currentTimeMillis());
        msg.setDirection(ECMessage.Direction.RECEIVE);
        msg.setMsgStatus(ECMessage.MessageStatus.RECEIVE);
        msg.setBody(new ECTextMessageBody(text));
        return msg;
    }

    private ListView conversations() {
        return host.findViewById(R.id.main_chatting_lv);
    }

    @Test
    public void bannerShowsLostConnectionAndReconnects() throws IOException {
        signIn(ANN);
        // Saves the auto-login preference, keyed by the client user's string form, before the tab
        // opens.
        ECPreferences.savePreference(ECPreferenceSettings.SETTINGS_REGIST_AUTO, CCPAppManager.getClientUser().toString(), true);
        openTab();
        NetWarnBannerView banner = host.findViewById(R.id.net_wbv);
        tab.updateConnectState();
        assertEquals(View.GONE, banner.getVisibility());

        // Logging out drops the connection, so the banner shows the connect-error text.
        SDKCoreHelper.logout(false);
        idle();
        tab.updateConnectState();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(host.getString(R.string.connect_server_error), banner.getNetWarnText().toString());

        // Tapping the banner brings up a confirm dialog, and confirming leads to a new sign-in.
        banner.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_comfirm).performClick();
        waitFor("reconnected", () -> SDKCoreHelper.getConnectState() == ECDevice.ECConnectState.CONNECT_SUCCESS);
        tab.updateConnectState();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void conversationListShowsAndDeletesAChat() throws IOException {
        signIn(ANN);
        openTab();
        IMChattingHelper.getInstance().onReceivedMessage(incoming("yzh_visitor", "请问有货吗"));
        idle();
        ListView list = conversations();
        // Two rows: the list's first row plus the new chat at position 1.
        waitFor("conversation listed", () -> list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("请问有货吗", ((TextView) row.findViewById(R.id.last_msg_tv)).getText().toString());
        // The one unread message shows as a tip count of "1".
        assertEquals("1", ((TextView) row.findViewById(R.id.tipcnt_tv)).getText().toString());
        assertTrue(host.unreadUpdates > 0);

        list.performItemClick(row, 1, 1);
        Intent chat = shadowOf(host).getNextStartedActivity();
        assertEquals("yzh_visitor", chat.getStringExtra("recipients"));

        // Long-pressing opens a menu: item 0 deletes, and the group test uses item 1 to pin and
        // item 2 to mute.
        list.getOnItemLongClickListener().onItemLongClick(list, row, 1, 1);
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(menu).clickOnItem(0);
        waitFor("chat deleted", () -> IMessageSqlManager.queryIMessageList("yzh_visitor").isEmpty());
        waitFor("row gone", () -> list.getAdapter().getCount() == 1);
    }

    @Test
    public void bulkDeleteRemovesOnlyTheSelectedChats() throws IOException {
        signIn(ANN);
        openTab();
        IMChattingHelper.getInstance().onReceivedMessage(incoming("yzh_visitor", "请问有货吗"));
        idle();
        ListView list = conversations();
        waitFor("conversation listed", () -> list.getAdapter().getCount() == 2);
        // Select-all picks the chats listed at this moment.
        host.findViewById(R.id.cbox_select_all).performClick();
        // a chat that comes in after the selection is not selected
        IMChattingHelper.getInstance().onReceivedMessage(incoming("yzh_guest", "在吗"));
        idle();
        waitFor("second conversation listed", () -> list.getAdapter().getCount() == 3);
        host.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_comfirm).performClick();
        waitFor("selected chat deleted", () -> IMessageSqlManager.queryIMessageList("yzh_visitor").isEmpty());
        // The chat that arrived after select-all survives the delete.
        assertFalse(IMessageSqlManager.queryIMessageList("yzh_guest").isEmpty());
    }

    @Test
    public void pinAndMuteAGroupChat() throws IOException {
        signIn(ANN);
        ECGroup group = new ECGroup();
        group.setName("茶友群");
        // Creates the group through the SDK. The callback turns notice on for the created group
        // and stores it on the phone.
        SDKCoreHelper.getECGroupManager().createGroup(group, (error, created) -> {
            created.setIsNotice(true);
            GroupSqlManager.insertGroup(created, true, false, false);
        });
        idle();
        // Read after idle, from the ECGroup object that was passed to createGroup.
        String id = group.getGroupId();
        ECMessage msg = incoming(id, "大家好");
        // A message in the group's session gives the conversation list a row for the group.
        IMessageSqlManager.insertIMessage(msg, false);
        openTab();
        ListView list = conversations();
        waitFor("group listed", () -> list.getAdapter().getCount() == 2);
        // the row and the chat it opens are named after the group
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("茶友群", ((TextView) row.findViewById(R.id.nickname_tv)).getText().toString());
        list.performItemClick(row, 1, 1);
        assertEquals("茶友群", shadowOf(host).getNextStartedActivity().getStringExtra("contact_user"));

        // Long-press with no row view; clickOnItem(1) then pins the chat.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitFor("pinned", () -> ConversationSqlManager.querySessionisTopBySessionId(id));

        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        // Muting clears the group's notify flag.
        waitFor("muted", () -> !GroupSqlManager.isGroupNotify(id));
    }

    @Test
    public void contactsTabListsFriendsAndOpensAProfile() throws IOException {
        signIn(BOB);
        signIn(ANN);
        String ann = String.valueOf(user(ANN).get("imVoipaccount"));
        String bob = String.valueOf(user(BOB).get("imVoipaccount"));
        // A one-way friendship from ANN to BOB is enough for ANN's contacts tab to list BOB.
        store().insert("imFriends", row("owner", ann, "friend", bob, "friendState", "1", "remark", "", "time", System.currentTimeMillis()));
        openTab();
        TabLayout tabs = host.findViewById(R.id.tablayout);
        // Tab 1 is the contacts tab.
        tabs.getTabAt(1).select();
        idle();
        ListView list = host.findViewById(R.id.address_contactlist);
        waitFor("friend listed", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals(String.valueOf(user(BOB).get("nickName")), ((TextView) row.findViewById(R.id.name_tv)).getText().toString());

        list.performItemClick(row, 1, 1);
        Intent profile = shadowOf(host).getNextStartedActivity();
        assertEquals(UserDataInfoActivity.class.getName(), profile.getComponent().getClassName());
        // The profile intent carries the contact as its USER_BEAN extra.
        assertFalse(profile.getParcelableExtra(UserDataInfoActivity.USER_BEAN) == null);
        assertEquals(YZHApp.getInstance().getPackageName(), profile.getComponent().getPackageName());
    }

    @Test
    public void myGroupChatsAreListedAndOpen() throws IOException {
        signIn(ANN);
        ECGroup group = new ECGroup();
        group.setName("椰林群");
        SDKCoreHelper.getECGroupManager().createGroup(group, (error, created) -> GroupSqlManager.insertGroup(created, true, false, false));
        idle();
        openTab();
        TabLayout tabs = host.findViewById(R.id.tablayout);
        tabs.getTabAt(1).select();
        idle();
        ListView contacts = host.findViewById(R.id.address_contactlist);
        waitFor("contacts header", () -> contacts.getAdapter() != null && contacts.getAdapter().getCount() >= 1);
        // The first row of the contacts list is a header holding the group-chats entry.
        contacts.getAdapter().getView(0, null, contacts).findViewById(R.id.tv_head_group).performClick();
        Intent toGroups = shadowOf(host).getNextStartedActivity();
        assertEquals(im.ui.group.GroupListActivity.class.getName(), toGroups.getComponent().getClassName());

        // Runs the started intent by hand to open the group list.
        im.ui.group.GroupListActivity groups = Robolectric.buildActivity(im.ui.group.GroupListActivity.class, toGroups).setup().get();
        ListView list = groups.findViewById(R.id.group_lv);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("椰林群", ((TextView) row.findViewById(R.id.tv_item)).getText().toString());
        list.performItemClick(row, 0, 0);
        Intent chat = shadowOf(groups).getNextStartedActivity();
        // Opening the group row starts a chat addressed to the group's id.
        assertEquals(group.getGroupId(), chat.getStringExtra("recipients"));
    }
}
