package im.storage;

import com.galtevia.yezonghui.app.YZHApp;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import android.database.Cursor;

import im.common.CCPAppManager;
import im.core.ClientUser;
import im.core.ContactsCache;
import im.ui.chatting.model.Conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Rules of the chat storage: unread counts, read marks, deleting a chat, one database per IM
 * account, and friend rows keeping what an update does not know.
 */
@RunWith(RobolectricTestRunner.class)
public class ImStorageRulesTest {

    @Before
    public void signInAnn() {
        CCPAppManager.setContext(YZHApp.getInstance());
        CCPAppManager.setClientUser(new ClientUser("ann"));
        ContactSqlManager.clearInstance();
    }

    private static ECMessage message(String id, String session, ECMessage.Direction direction, String text) {
        ECMessage msg = ECMessage.createECMessage(ECMessage.Type.TXT);
        msg.setMsgId(id);
        msg.setSessionId(session);
        msg.setForm(direction == ECMessage.Direction.SEND ? "ann" : session);
        msg.setTo(direction == ECMessage.Direction.SEND ? session : "ann");
        msg.setDirection(direction);
        msg.setMsgStatus(direction == ECMessage.Direction.SEND ? ECMessage.MessageStatus.SENDING : ECMessage.MessageStatus.RECEIVE);
        msg.setMsgTime(System.currentTimeMillis());
        msg.setBody(new ECTextMessageBody(text));
        return msg;
    }

    private static Conversation conversation(String session) {
        Cursor c = ConversationSqlManager.getConversationCursor();
        try {
            while (c.moveToNext()) {
                Conversation conv = new Conversation();
                conv.setCursor(c);
                if (session.equals(conv.getSessionId())) return conv;
            }
            return null;
        } finally {
            c.close();
        }
    }

    @Test
    public void unreadCountsOnlyNewIncomingMessagesUntilRead() {
        IMessageSqlManager.insertIMessage(message("1", "bob", ECMessage.Direction.RECEIVE, "在吗"), false);
        IMessageSqlManager.insertIMessage(message("2", "bob", ECMessage.Direction.RECEIVE, "有货吗"), false);
        IMessageSqlManager.insertIMessage(message("2", "bob", ECMessage.Direction.RECEIVE, "有货吗"), false);
        IMessageSqlManager.insertIMessage(message("3", "bob", ECMessage.Direction.SEND, "有"), false);
        assertEquals(2, conversation("bob").getUnreadCount());
        assertEquals("有", conversation("bob").getContent());
        assertEquals(3, IMessageSqlManager.queryIMessageList("bob").size());

        IMessageSqlManager.setIMessageRead("bob");
        assertEquals(0, conversation("bob").getUnreadCount());
        IMessageSqlManager.insertIMessage(message("4", "bob", ECMessage.Direction.RECEIVE, "好的"), true);
        assertEquals(0, conversation("bob").getUnreadCount());
    }

    @Test
    public void sentStateFollowsTheSendAndAReceivedCopyStaysApart() {
        IMessageSqlManager.insertIMessage(message("9", "ann", ECMessage.Direction.SEND, "自己"), true);
        IMessageSqlManager.insertIMessage(message("9", "ann", ECMessage.Direction.RECEIVE, "自己"), true);
        IMessageSqlManager.updateMessageState("9", ECMessage.MessageStatus.FAILED);
        assertEquals(2, IMessageSqlManager.queryIMessageList("ann").size());
        assertEquals(ECMessage.MessageStatus.FAILED, IMessageSqlManager.queryIMessageList("ann").get(0).getMsgStatus());
        assertEquals(ECMessage.MessageStatus.RECEIVE, IMessageSqlManager.queryIMessageList("ann").get(1).getMsgStatus());
    }

    @Test
    public void deletingAChatRemovesItsMessagesAndConversationOnly() {
        IMessageSqlManager.insertIMessage(message("1", "bob", ECMessage.Direction.RECEIVE, "a"), false);
        IMessageSqlManager.insertIMessage(message("2", "cat", ECMessage.Direction.RECEIVE, "b"), false);
        IMessageSqlManager.deleteChattingMessage("bob");
        ShadowLooper.idleMainLooper();
        assertTrue(IMessageSqlManager.queryIMessageList("bob").isEmpty());
        assertEquals(null, conversation("bob"));
        assertEquals(1, IMessageSqlManager.queryIMessageList("cat").size());
    }

    @Test
    public void eachImAccountHasItsOwnDatabase() {
        IMessageSqlManager.insertIMessage(message("1", "bob", ECMessage.Direction.RECEIVE, "a"), false);
        CCPAppManager.setClientUser(new ClientUser("cat"));
        ContactSqlManager.clearInstance();
        assertEquals(null, conversation("bob"));
        CCPAppManager.setClientUser(new ClientUser("ann"));
        ContactSqlManager.clearInstance();
        assertEquals(1, conversation("bob").getUnreadCount());
    }

    @Test
    public void friendUpdatesKeepTheKnownTypeAndDeletedFriendsLeaveTheList() {
        FriendMessageSqlManager.insertOrUpdateFriendByUserId("bob", "Bob", "1", "http://img/b.png", 3);
        FriendMessageSqlManager.insertOrUpdateFriendByUserId("bob", "Bobby", "1", "http://img/b.png", -1);
        assertEquals(3, FriendMessageSqlManager.queryUserTypeByID("bob"));
        assertEquals("Bobby", FriendMessageSqlManager.queryFriend("bob").getNickname());
        FriendMessageSqlManager.insertOrUpdateFriendByUserId("cat", "猫", "1", null, 1);
        ContactsCache.getInstance().reload();
        assertEquals(2, ContactsCache.getInstance().getContacts().size());
        assertEquals("Bobby", ContactsCache.getInstance().getContacts().get(0).getNickname());

        FriendMessageSqlManager.insertOrUpdateFriendByUserId("cat", "猫", "0", null, 1);
        ContactsCache.getInstance().reload();
        assertEquals(1, ContactsCache.getInstance().getContacts().size());
        assertTrue(FriendMessageSqlManager.delFriend("cat"));
        assertFalse(FriendMessageSqlManager.delFriend("cat"));
    }
}
