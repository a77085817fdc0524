/*
 * Validates password text: a login password must be 6 to 16 characters long and pass
 * StringUtils.isStringContainCharAndNumber, and a payment password must be exactly 6 characters.
 */
package com.galtevia.yezonghui.utils;

public class PwdUtils {
    public static boolean isLoginPwdRight(String content){
        if (content.length()<6 || content.length()>16){
            return false;
        }
        if ( !StringUtils.isStringContainCharAndNumber(content)){
            return false;
        }
        return true;
    }

    public static boolean isPayPwdRight(String content){
        if (content.length()!=6){
            return false;
        }
        return true;
    }
}
