package im.common.utils;

/**
 * The chat module's preference keys, each with its default value.
 */
public enum ECPreferenceSettings {

    /** The signed-in IM user as ClientUser JSON; empty when nobody is signed in. */
    SETTINGS_REGIST_AUTO("com.galtevia.yezonghui_account", ""),
    /** Set when the user left the app completely, so the next start does not sign in to IM. */
    SETTINGS_FULLY_EXIT("com.galtevia.yezonghui_fully_exit", Boolean.FALSE),
    /** The contact whose chat is open, so its messages raise no notification. */
    SETTING_CHATTING_CONTACTID("com.galtevia.yezonghui_chatting_contactid", "");

    private final String mId;
    private final Object mDefaultValue;

    ECPreferenceSettings(String id, Object defaultValue) {
        mId = id;
        mDefaultValue = defaultValue;
    }

    public String getId() {
        return mId;
    }

    public Object getDefaultValue() {
        return mDefaultValue;
    }
}
