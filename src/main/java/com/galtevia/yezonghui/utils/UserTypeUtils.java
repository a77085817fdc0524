/*
 * Answers role questions about the current user and picks the price for that user's type, reading
 * login state and the user record held statically in YZHApp. Many checks need the review flag
 * getIsCheck() to equal 2 as well as a type code. The Contains checks call one another in a chain,
 * agent into partner into trade into common member, so each accepts every role the one before it
 * does.
 */
package com.galtevia.yezonghui.utils;

import android.content.Context;

import com.galtevia.yezonghui.app.YZHApp;

public class UserTypeUtils {

    private static boolean isTwoTextEquals(String one, String other) {
        if (one.equals(other))
            return true;
        else
            return false;
    }

    public static boolean isAgentPermission(Context context) {
        // The && chain checks login first, so sUserData is read only after isAlreadyLoggedIn
        // returns true; here the user must be reviewed (isCheck 2) and of type 6.
        return YZHApp.isAlreadyLoggedIn() && YZHApp.sUserData.getIsCheck() == 2 && YZHApp.sUserData.getUserType() == 6;
    }

    public static boolean isPartnerPermission(Context context) {
        return YZHApp.isAlreadyLoggedIn() && YZHApp.sUserData.getIsCheck() == 2 && (YZHApp.sUserData.getUserType() == 3 || YZHApp.sUserData.getUserType() == 5);
    }

    public static boolean isVIPPermission(Context context) {
        // Accepts the same reviewed types 3, 5, 6 and 7 that isContainsPartnerPermission does.
        return YZHApp.isAlreadyLoggedIn() && YZHApp.sUserData.getIsCheck() == 2 &&
                (YZHApp.sUserData.getUserType() == 3 || YZHApp.sUserData.getUserType() == 5 ||
                YZHApp.sUserData.getUserType() == 6 || YZHApp.sUserData.getUserType() == 7);
    }

    public static boolean isTradePermission(Context context) {
        return YZHApp.isAlreadyLoggedIn() && YZHApp.sUserData.getIsCheck() == 2 && YZHApp.sUserData.getUserType() == 2;
    }

    public static boolean isCommonUser(Context context) {
        // The review flag is not consulted here; any logged-in user with type 1 or lower passes.
        return YZHApp.isAlreadyLoggedIn() && YZHApp.sUserData.getUserType() <= 1;
    }

    public static boolean isCommonMenberPermission(Context context) {
        // Because && binds tighter than ||, the last clause reads (type 3 or 5) and not reviewed;
        // an unreviewed type 6 user therefore gets false, while a logged-out visitor gets true.
        return !YZHApp.isAlreadyLoggedIn() ||
                YZHApp.sUserData.getUserType() <= 1 ||
                (YZHApp.sUserData.getUserType() == 2 && YZHApp.sUserData.getIsCheck() != 2)
                ||
                (YZHApp.sUserData.getUserType() == 3 || YZHApp.sUserData.getUserType() == 5)
                        && YZHApp.sUserData.getIsCheck() != 2;
    }

    public static boolean isContainsAgentPermission(Context context) {
        return YZHApp.isAlreadyLoggedIn() && YZHApp.sUserData.getIsCheck() == 2
                && (YZHApp.sUserData.getUserType() == 6 || YZHApp.sUserData.getUserType() == 7);
    }

    public static boolean isBrandPartnerPermission(Context context) {
        return YZHApp.isAlreadyLoggedIn() && YZHApp.sUserData.getIsCheck() == 2 && YZHApp.sUserData.getUserType() == 7;
    }

    public static boolean isContainsPartnerPermission(Context context) {
        // Builds on isContainsAgentPermission, so reviewed types 6 and 7 pass along with reviewed
        // 3 and 5.
        return YZHApp.isAlreadyLoggedIn() &&
                (isContainsAgentPermission(context)
                        || (YZHApp.sUserData.getIsCheck() == 2 && YZHApp.sUserData.getUserType() == 3)
                        || (YZHApp.sUserData.getIsCheck() == 2 && YZHApp.sUserData.getUserType() == 5));
    }

    public static boolean isContainsTradePermission(Context context) {
        return YZHApp.isAlreadyLoggedIn() && (isContainsPartnerPermission(context)
                || (YZHApp.sUserData.getIsCheck() == 2 && YZHApp.sUserData.getUserType() == 2));
    }

    public static boolean isContainsCommonMenberPermission(Context context) {
        // Widest reviewed check: every role accepted by isContainsTradePermission plus a reviewed
        // type 1 user; logged-out users get false.
        if (YZHApp.isAlreadyLoggedIn())
            return isContainsTradePermission(context) || (YZHApp.sUserData.getIsCheck() == 2 && YZHApp.sUserData.getUserType() == 1);
        else
            return false;
    }

    public static double getCurrentPrice(double defaultPrice, double dealerPrice, double equityPartnerPrice, double agentPrice) {
        if (YZHApp.isAlreadyLoggedIn())
            switch (YZHApp.sUserData.getUserType()) {
                case 0:
                case 1:
                    return defaultPrice;
                case 2:
                    return dealerPrice;
                case 3:
                case 5:
                case 6:
                case 7:
                    return equityPartnerPrice;
                default:
                    return defaultPrice;
            }
        else
            return defaultPrice;
    }

    public static double getCurrentIdentityPrice(double defaultPrice, double dealerPrice, double equityPartnerPrice, double agentPrice) {
        if (YZHApp.isAlreadyLoggedIn())
            switch (YZHApp.sUserData.getUserType()) {
                case 0:
                case 1:
                    return defaultPrice;
                case 2:
                    return dealerPrice;
                case 3:
                case 5:
                    return equityPartnerPrice;
                case 6:
                case 7:
                    return agentPrice;
                default:
                    return defaultPrice;
            }
        else
            return defaultPrice;
    }

    public static boolean isHaveAdminPermission(Context context){
        return true;
    }

    public static boolean isHaveCustomerServicePermission(Context context){
        return true;
    }
}
