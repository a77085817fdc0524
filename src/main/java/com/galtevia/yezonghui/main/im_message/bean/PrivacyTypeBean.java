/*
 * Maps the integer privacy codes 1 to 3 to Chinese display labels and carries the code and its
 * label together in a simple mutable bean.
 */
package com.galtevia.yezonghui.main.im_message.bean;

public class PrivacyTypeBean {
    public static String ALL_INVISIABLE = "全部不可见";
    public static String ALL_VISIABLE = "所有人可见";
    public static String FRIEND_VISIABLE = "仅好友可见";
    int privacyType;
    String privacyTypeString;

    public PrivacyTypeBean(int privacyType, String privacyTypeString) {
        this.privacyType = privacyType;
        this.privacyTypeString = privacyTypeString;
    }

    public int getPrivacyType() {
        return privacyType;
    }

    public void setPrivacyType(int privacyType) {
        this.privacyType = privacyType;
    }

    public String getPrivacyTypeString() {
        return privacyTypeString;
    }

    public void setPrivacyTypeString(String privacyTypeString) {
        this.privacyTypeString = privacyTypeString;
    }

    /**
     * The code picks the label: 1 gives ALL_VISIABLE, 2 gives FRIEND_VISIABLE and 3 gives
     * ALL_INVISIABLE. Any other code, such as 0 or 4, falls out of the switch and returns null, so
     * callers must check the result before use.
     */
    public static PrivacyTypeBean sPrivacyTypeBean(int privacyType){
        switch (privacyType) {
            case 1:
                return new PrivacyTypeBean(privacyType, ALL_VISIABLE);
            case 2:
                return new PrivacyTypeBean(privacyType, FRIEND_VISIABLE);
            case 3:
                return new PrivacyTypeBean(privacyType, ALL_INVISIABLE);
        }
        return null;
    }
}
