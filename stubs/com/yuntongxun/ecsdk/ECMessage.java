// Stand-in for the Yuntongxun IM SDK's ECMessage (com.yuntongxun.ecsdk): one chat message.
package com.yuntongxun.ecsdk;

public class ECMessage {
    public enum Type {
        NONE, TXT, VOICE, VIDEO, IMAGE, LOCATION, FILE, CALL, STATE, RICH_TEXT, CMD
    }

    public enum Direction {
        SEND, RECEIVE, DRAFT
    }

    public enum MessageStatus {
        SENDING, SUCCESS, FAILED, RECEIVE, READ
    }

    private long id;
    private String msgId;
    private String sessionId;
    private String form;
    private String to;
    private String nickName;
    private String userData;
    private long msgTime;
    private Type type;
    private Direction direction = Direction.SEND;
    private MessageStatus msgStatus = MessageStatus.SENDING;
    private ECMessageBody body;

    private ECMessage(Type type) {
        this.type = type;
    }

    public static ECMessage createECMessage(Type type) {
        return new ECMessage(type);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /** The sender (the SDK spells it "form"). */
    public String getForm() {
        return form;
    }

    public void setForm(String form) {
        this.form = form;
    }

    public void setFrom(String from) {
        this.form = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserData() {
        return userData;
    }

    public void setUserData(String userData) {
        this.userData = userData;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public Direction getDirection() {
        return direction;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public MessageStatus getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(MessageStatus msgStatus) {
        this.msgStatus = msgStatus;
    }

    public ECMessageBody getBody() {
        return body;
    }

    public void setBody(ECMessageBody body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "ECMessage{msgId=" + msgId + ", from=" + form + ", to=" + to + ", type=" + type
                + ", direction=" + direction + ", status=" + msgStatus + "}";
    }
}
