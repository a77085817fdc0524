/*
 * Drives the friend screens end to end under Robolectric against the server store the base class
 * exposes. Each test signs users in through ImTestBase and works real activities. It then checks
 * the server tables (imFriendRequests, imFriends) and the phone's friend table, read through
 * FriendMessageSqlManager. The request helper is the shared setup for the accept and refuse tests.
 * It leaves the receiver signed in with the new-friends list laid out, so the tests can click row
 * 0 directly.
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
import com.galtevia.yezonghui.main.im_message.new_friends.NewFriendsActivity;
import com.galtevia.yezonghui.main.im_message.user_data_info.UserDataInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import im.storage.FriendMessageSqlManager;
import im.ui.contact.ECContacts;
import im.ui.friend.AddFriendActivity;

import static org.junit.Assert.assertEquals;
import static server.Store.row;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Friends: find a user by phone, send a friend request from the profile, accept or refuse it in
 * the new-friends list, delete a friend, and open a user's shop from the profile.
 */
public class FriendJobsTest extends ImTestBase {

    /**
     * Phone numbers of the test users. signIn adds a user for a number the first time it sees it,
     * so these numbers need no setup of their own.
     */
    private static final String ANN = "13900000011";
    private static final String BOB = "13900000012";
    private static final String CAT = "13900000013";
    private static final String DAN = "13900000014";
    private static final String EVE = "13900000015";
    private static final String FAY = "13900000016";
    private static final String GUS = "13900000017";
    private static final String HAL = "13900000018";
    private static final String IVY = "13900000019";
    private static final String JON = "13900000020";

    /**
     * The IM account of a store user row. String.valueOf turns a missing key into the text "null"
     * rather than throwing.
     */
    private static String account(Map<String, Object> user) {
        return String.valueOf(user.get("imVoipaccount"));
    }

    /**
     * Opens the profile as the app does, passing an ECContacts with the IM account and phone as
     * the USER_BEAN extra. It returns only once the name field has text, that is, once the profile
     * has loaded.
     */
    private UserDataInfoActivity openProfile(String phone) {
        ECContacts contact = new ECContacts(account(user(phone)));
        contact.setPhone(phone);
        Intent intent = new Intent(YZHApp.getInstance(), UserDataInfoActivity.class);
        intent.putExtra(UserDataInfoActivity.USER_BEAN, contact);
        UserDataInfoActivity profile = start(UserDataInfoActivity.class, intent);
        waitFor("profile", () -> ((TextView) profile.findViewById(R.id.txt_chat_name)).getText().length() > 0);
        return profile;
    }

    /**
     * Text of the profile's action button. The tests read it to tell the friend state: "添加好友"
     * before a friendship and "删除好友" after one.
     */
    private static String action(UserDataInfoActivity profile) {
        return ((TextView) profile.findViewById(R.id.tv_action)).getText().toString();
    }

    /**
     * Friend-request rows on the server from one IM account to another. Both arguments are IM
     * accounts, not phone numbers.
     */
    private List<Map<String, Object>> requests(String from, String to) {
        return store().where("imFriendRequests", q -> from.equals(q.get("from")) && to.equals(q.get("to")));
    }

    /** The sender sends the receiver a request from the receiver's profile; the receiver sees it. */
    private NewFriendsActivity request(String sender, String receiver) throws IOException {
        // The receiver must exist before the sender can open its profile. Signing the sender in
        // last leaves the sender as the current app and IM user.
        signIn(receiver);
        signIn(sender);
        UserDataInfoActivity profile = openProfile(receiver);
        // Waits until the profile shows the pair are not friends, so the click sends a request
        // rather than deleting a friend.
        waitFor("friend state", () -> action(profile).equals("添加好友"));
        click(profile, R.id.tv_action);
        // Exactly one stored row shows that the single click made a single request.
        waitFor("request stored", () -> requests(account(user(sender)), account(user(receiver))).size() == 1);

        // Switches to the receiver so the new-friends list loads for that account.
        signIn(receiver);
        NewFriendsActivity list = start(NewFriendsActivity.class, new Intent(YZHApp.getInstance(), NewFriendsActivity.class));
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        waitFor("request listed", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        // Without measure and layout the RecyclerView creates no child rows, and callers use
        // getChildAt(0) on it.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void acceptFriendRequest() throws IOException {
        NewFriendsActivity list = request(BOB, ANN);
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        rv.getChildAt(0).findViewById(R.id.tv_agree).performClick();
        String ann = account(user(ANN));
        String bob = account(user(BOB));
        // Accepting creates a friendship row in each direction, hence two rows in friendState "1".
        waitFor("friends on the server", () -> store().where("imFriends", f -> "1".equals(f.get("friendState"))).size() == 2);
        // dealState "1" marks the request accepted; the refuse test expects "2".
        assertEquals("1", requests(bob, ann).get(0).get("dealState"));
        // The phone's friend table fills in later, so the test waits before querying it.
        waitFor("friend stored", () -> FriendMessageSqlManager.isFriendExist(bob));
        assertEquals("1", FriendMessageSqlManager.queryFriend(bob).getFriendState());
    }

    @Test
    public void acceptRequestFromAUserWithoutHeadImage() throws IOException {
        // JON is signed in first so that its user row exists before the head image is blanked.
        // request then signs it in again after the change.
        signIn(JON);
        user(JON).put("headImg", "");
        NewFriendsActivity list = request(JON, IVY);
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        rv.getChildAt(0).findViewById(R.id.tv_agree).performClick();
        String ivy = account(user(IVY));
        String jon = account(user(JON));
        waitFor("remark set", () -> {
            Map<String, Object> friend = store().first("imFriends", "owner", ivy);
            // The receiver's friend row gets a remark of the sender's phone and "1" joined by a
            // comma, which for JON is "13900000020,1".
            return friend != null && (JON + ",1").equals(friend.get("remark"));
        });
        // The stored friend still takes its nickname from the server user despite the empty head
        // image.
        assertEquals(String.valueOf(user(JON).get("nickName")), FriendMessageSqlManager.queryFriend(jon).getNickname());
    }

    @Test
    public void refuseFriendRequest() throws IOException {
        NewFriendsActivity list = request(CAT, DAN);
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        rv.getChildAt(0).findViewById(R.id.tv_refuse_refund).performClick();
        // Here ann holds DAN's account (the receiver) and bob holds CAT's account (the sender).
        String ann = account(user(DAN));
        String bob = account(user(CAT));
        waitFor("request refused", () -> "2".equals(requests(bob, ann).get(0).get("dealState")));
        // A refused request leaves the list, and no friend is stored on the phone.
        waitFor("list emptied", () -> rv.getAdapter().getItemCount() == 0);
        assertFalse(FriendMessageSqlManager.isFriendExist(bob));
    }

    @Test
    public void deleteFriendFromProfile() throws IOException {
        signIn(FAY);
        signIn(EVE);
        String ann = account(user(EVE));
        String bob = account(user(FAY));
        // Seeds the friendship directly in both directions on the server, skipping the request
        // flow.
        store().insert("imFriends", row("owner", ann, "friend", bob, "friendState", "1", "remark", "", "time", System.currentTimeMillis()));
        store().insert("imFriends", row("owner", bob, "friend", ann, "friendState", "1", "remark", "", "time", System.currentTimeMillis()));
        UserDataInfoActivity profile = openProfile(FAY);
        waitFor("friend state", () -> action(profile).equals("删除好友"));
        click(profile, R.id.tv_action);
        // Deleting asks for confirmation in a dialog; btn_comfirm is its confirm button.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_comfirm).performClick();
        waitFor("deleted", () -> action(profile).equals("添加好友"));
        // Deleting must clear both directions, leaving no row in friendState "1".
        assertTrue(store().where("imFriends", f -> "1".equals(f.get("friendState"))).isEmpty());
        assertFalse(FriendMessageSqlManager.isFriendExist(bob));
    }

    @Test
    public void findUserByPhone() throws IOException {
        signIn(BOB);
        signIn(ANN);
        AddFriendActivity add = start(AddFriendActivity.class, new Intent(YZHApp.getInstance(), AddFriendActivity.class));
        // Searches by the full phone number of BOB.
        type(add, R.id.search, BOB);
        click(add, R.id.tv_search);
        ListView list = add.findViewById(R.id.address_contactlist);
        // The search result list holds one row, the user with that phone.
        waitFor("user found", () -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(String.valueOf(user(BOB).get("nickName")), ((TextView) row.findViewById(R.id.name_tv)).getText().toString());
        // Tapping the row only records a started intent, which the test inspects instead of
        // running the profile.
        list.performItemClick(row, 0, 0);
        Intent profile = shadowOf(add).getNextStartedActivity();
        assertEquals(UserDataInfoActivity.class.getName(), profile.getComponent().getClassName());

        // No user has this number, so the screen shows a dialog instead of a result.
        type(add, R.id.search, "13900009999");
        click(add, R.id.tv_search);
        waitFor("not found", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void openAUsersShopFromTheProfile() throws IOException {
        signIn(GUS);
        Map<String, Object> gus = user(GUS);
        // Links GUS to a shop both ways: a shops row pointing at GUS's id, and the shopId on GUS's
        // user row.
        store().insert("shops", row("id", "shop-gus", "shopName", "古斯茶行", "shopAddress", "海口市1号", "shopType", 1, "userId", gus.get("id")));
        gus.put("shopId", "shop-gus");
        signIn(HAL);
        UserDataInfoActivity profile = openProfile(GUS);
        // The company line of the profile shows the shop name.
        assertEquals("古斯茶行", ((TextView) profile.findViewById(R.id.txt_company)).getText().toString());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.tv_goto_shop).getVisibility());
        click(profile, R.id.tv_goto_shop);
        Intent shop = shadowOf(profile).getNextStartedActivity();
        assertEquals(com.galtevia.yezonghui.main.shop.shopinfo.ShopActivity.class.getName(), shop.getComponent().getClassName());
        // The check searches the text of the extras, so it passes whatever key holds the shop id.
        assertTrue(shop.getExtras().toString().contains("shop-gus"));
    }
}
