/*
 * Gathers user constants and small tests: whether a login record carries both IM credentials,
 * friend-status codes, whether a contact is the current IM user, whether login details are saved
 * in the "login" preferences, the display label for each numeric user type, and whether a shop
 * type counts as opened. Apart from CCPAppManager and SPUtils lookups, each method reads only its
 * arguments.
 */
package com.galtevia.yezonghui.utils;

import android.text.TextUtils;

import com.galtevia.yezonghui.main.mine.login_and_register.login.response.LoginResponse;

import im.common.CCPAppManager;

public class UserUtils {
    int FLAGSHIP = 3;


    // 判断用户是否完整的im数据
    public static boolean isUserImDataComplete(LoginResponse.DataBean userData) {
        if (userData == null) {
            return false;
        }
        // Both the VoIP account and password must be non-empty; a null record also counts as
        // incomplete.
        return !TextUtils.isEmpty(userData.getImVoipaccount()) && !TextUtils.isEmpty(userData.getImVoippwd());
    }

    public static final String FRIEND_STATUS_IS = "1";// 已经是好友
    public static final String FRIEND_STATUS_NOT = "0";// 不是好友
    public static final int USER_TYPE_NORMAL0_TYPE = 0;
    public static final int USER_TYPE_NORMAL_TYPE = 1;

    public static boolean isInvited(String friendStatus) {
        // Comparing from the constant side means a null status simply returns false;
        // isAgreedFriend applies the same test.
        return FRIEND_STATUS_IS.equals(friendStatus);
    }

    public static boolean isAgreedFriend(String friendStatus) {
        return FRIEND_STATUS_IS.equals(friendStatus);
    }

    public static boolean isMyself(String friendMobile) {
        // Comparison ignores case; friendMobile must not be null since equalsIgnoreCase is called
        // on it.
        return friendMobile.equalsIgnoreCase(CCPAppManager.getUserId());
    }

    public static String getUserContactid(String contactid) {
        // The second piece is taken only when the split yields more than one piece and
        // ArrayUtils.isAvailable accepts the array, so "x#", which splits to the single piece "x",
        // comes back unchanged; with several '#' it is still the second piece.
        if (contactid.contains("#")) {
            String[] contatArr = contactid.split("#");
            if (ArrayUtils.isAvailable(contatArr) && contatArr.length > 1)
                contactid = contatArr[1];
        }
        return contactid;
    }

    public static boolean isUserLoggedOn() {
        String loginType = SPUtils.getInstance("login").getString("login_type");
        String phone = SPUtils.getInstance("login").getString("phone");
        String pwd = SPUtils.getInstance("login").getString("pwd");
        // Counts as logged on only when the "login" preferences hold a non-empty login type, phone
        // and password.
        return StringUtils.isTextNotEmpty(loginType)
                && StringUtils.isTextNotEmpty(phone)
                && StringUtils.isTextNotEmpty(pwd);
    }

    /**
     * 普通用户：0、1
     * <p>
     * * 经销商：2
     * <p>
     * * 股东合伙人：3
     * <p>
     * * 品牌商：5
     * <p>
     * * 前置仓：6
     * <p>
     * * 品牌合作商：7
     */

    public static final String USER_TYPE_NORMAL = "普通用户";
    public static final int USER_TYPE_DEALER_TYPE = 2;
    public static final String USER_TYPE_DEALER = "经销商";
    public static final int USER_TYPE_EQUITY_PARTNER_TYPE = 3;
    public static final String USER_TYPE_EQUITY_PARTNER = "股东合伙人";
    public static final int USER_TYPE_BRAND_OWNER_TYPE = 5;
    public static final String USER_TYPE_BRAND_OWNER = "品牌商";
    public static final int USER_TYPE_AGENT_TYPE = 6;
    public static final String USER_TYPE_AGENT = "前置仓";
    public static final int USER_TYPE_BRAND_PARTNER_TYPE = 7;
    public static final String USER_TYPE_BRAND_PARTNER = "品牌合作商";

    public static String getUserTypeString(int userType) {
        String usetTypeString = "";
        // Types without a case, such as 4, leave the result as an empty string; 0 and 1 both map
        // to the ordinary-user label.
        switch (userType) {
            case USER_TYPE_NORMAL0_TYPE:
            case USER_TYPE_NORMAL_TYPE:
                usetTypeString = USER_TYPE_NORMAL;
                break;
            case USER_TYPE_EQUITY_PARTNER_TYPE:
                usetTypeString = USER_TYPE_EQUITY_PARTNER;
                break;
            case USER_TYPE_DEALER_TYPE:
                usetTypeString = USER_TYPE_DEALER;
                break;

            case USER_TYPE_BRAND_OWNER_TYPE:
                usetTypeString = USER_TYPE_BRAND_OWNER;
                break;
            case USER_TYPE_AGENT_TYPE:
                usetTypeString = USER_TYPE_AGENT;
                break;
            case USER_TYPE_BRAND_PARTNER_TYPE:
                usetTypeString = USER_TYPE_BRAND_PARTNER;
                break;
        }
        return usetTypeString;
    }

    public static final int SHOP_TYPE_NORMAL = 0;
    public static final int SHOP_TYPE_SHOP = 1;
    public static final int SHOP_TYPE_CENTER = 2;

    public static boolean isOpendShop(int shopType) {
        // Only types 1 and 2 count as opened; 0 and any other value do not.
        return shopType == SHOP_TYPE_SHOP
                || shopType == SHOP_TYPE_CENTER;
    }
}
