// Stand-in for ShareSDK's PlatformDb (cn.sharesdk.framework): what a platform knows of its signed-in user.
package cn.sharesdk.framework;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This stub keeps only the user's id, name and icon; ShareSDK's PlatformDb also holds the token
 * and other account fields.
 */
public class PlatformDb {
    private String userId;
    private String userName;
    private String userIcon;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    void set(String userId, String userName, String userIcon) {
        this.userId = userId;
        this.userName = userName;
        this.userIcon = userIcon;
    }

    void clear() {
        set(null, null, null);
    }

    /** The user as JSON. */
    public String exportData() {
        try {
            return new JSONObject().put("userID", userId == null ? "" : userId)
                    .put("nickname", userName == null ? "" : userName)
                    .put("icon", userIcon == null ? "" : userIcon).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
