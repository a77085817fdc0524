/*
 * Plain bean for one friend request as the server returns it, filled by Jackson; unknown JSON
 * properties are skipped instead of failing the parse. Every field stays a string, including the
 * state flags and the time, so callers compare dealState and isInvited as text.
 */
package im.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One friend request of the IM REST friendMessage list. message is the sender's
 * "nickname,userType,phone,text,avatar"; dealState "1" means accepted; isInvited "1" means the
 * request was sent to me.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FriendMessage {

    private String friendUseracc;
    /**
     * Kept as one string; nothing in this class splits it into its comma-joined parts.
     */
    private String message;
    private String avatar;
    private String dealState;
    private String isInvited;
    private String source;
    private String createTime;

    public String getFriendUseracc() {
        return friendUseracc;
    }

    public void setFriendUseracc(String friendUseracc) {
        this.friendUseracc = friendUseracc;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDealState() {
        return dealState;
    }

    public void setDealState(String dealState) {
        this.dealState = dealState;
    }

    public String getIsInvited() {
        return isInvited;
    }

    public void setIsInvited(String isInvited) {
        this.isInvited = isInvited;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    @Override
    public String toString() {
        // Leaves out avatar, isInvited, source and createTime, so this text suits logs but cannot
        // rebuild the object.
        return "FriendMessage{" + friendUseracc + ", " + message + ", dealState=" + dealState + "}";
    }
}
