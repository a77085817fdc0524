/*
 * Holds the signed-in user's account, app credentials and profile, and converts them to and from a
 * flat JSON object. toString writes each field under its own name, with the auth type written by
 * enum name. from reads the same keys back into an existing instance. Wherever a key is absent,
 * from keeps the current value.
 */
package im.core;

import com.yuntongxun.ecsdk.ECInitParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in IM user: account, credentials and profile. toString gives the JSON that is saved
 * under SETTINGS_REGIST_AUTO, and from(json) reads it back.
 */
public class ClientUser {

    private String userId;
    private String userName;
    private String appKey;
    private String appToken;
    private String password;
    /**
     * Stays normal auth unless a setter or a loginAuthType key in the JSON changes it.
     */
    private ECInitParams.LoginAuthType loginAuthType = ECInitParams.LoginAuthType.NORMAL_AUTH;
    private int pVersion;
    private int sex;
    private String signature;
    private String birth;

    public ClientUser(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppToken() {
        return appToken;
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public ECInitParams.LoginAuthType getLoginAuthType() {
        return loginAuthType;
    }

    public void setLoginAuthType(ECInitParams.LoginAuthType loginAuthType) {
        this.loginAuthType = loginAuthType;
    }

    public int getpVersion() {
        return pVersion;
    }

    public void setpVersion(int pVersion) {
        this.pVersion = pVersion;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    /** Fills this user from the JSON of toString; text that is no such JSON leaves it as it is. */
    public ClientUser from(String json) {
        // Empty or null text returns the object unchanged, so from can be chained on a new
        // instance.
        if (json == null || json.isEmpty()) {
            return this;
        }
        try {
            JSONObject o = new JSONObject(json);
            // Each opt call falls back to the current value, so a partial JSON such as {"sex":1}
            // changes only sex.
            userId = o.optString("userId", userId);
            userName = o.optString("userName", userName);
            appKey = o.optString("appKey", appKey);
            appToken = o.optString("appToken", appToken);
            password = o.optString("password", password);
            // A null fallback lets a missing key leave the auth type as it is.
            String auth = o.optString("loginAuthType", null);
            if (auth != null) {
                // An unknown name throws IllegalArgumentException, which is caught below; fields
                // read before this point are already set, and the later ones keep their old
                // values.
                loginAuthType = ECInitParams.LoginAuthType.valueOf(auth);
            }
            pVersion = o.optInt("pVersion", pVersion);
            sex = o.optInt("sex", sex);
            signature = o.optString("signature", signature);
            birth = o.optString("birth", birth);
        } catch (JSONException | IllegalArgumentException e) {
            // When the text itself is not valid JSON, no field changes, because the JSONObject is
            // built before any assignment.
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public String toString() {
        JSONObject o = new JSONObject();
        try {
            // put with a null value removes the key, so null fields are left out of the JSON, and
            // from then keeps whatever the target already holds.
            o.put("userId", userId);
            o.put("userName", userName);
            o.put("appKey", appKey);
            o.put("appToken", appToken);
            o.put("password", password);
            // Written by enum name so that valueOf in from can read it back.
            o.put("loginAuthType", loginAuthType == null ? null : loginAuthType.name());
            o.put("pVersion", pVersion);
            o.put("sex", sex);
            o.put("signature", signature);
            o.put("birth", birth);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return o.toString();
    }
}
