/*
 * Static text helpers: splitting and joining comma-separated values, testing for letters and
 * digits, stripping whitespace, masking card numbers, dropping one trailing comma, and building
 * price strings from a truncated 液豆 count plus a money amount formatted by DoubleUtil. Each method
 * works only on its arguments; the public SEPARATOR field is the only shared state.
 */
package com.galtevia.yezonghui.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    /**
     * 以逗号分隔的相关方法
     */
    public static List<String> getStringListFromSplitByComma(String source) {
        // Null or empty input yields null rather than an empty list, so callers must check for
        // null.
        if (TextUtils.isEmpty(source))
            return null;
        String sourceArray[] = source.split(",");
        List<String> sourceList = new ArrayList<String>();
        for (int index = 0; index < sourceArray.length; index++) {
            String temp = sourceArray[index];
            // Empty pieces between adjacent commas are dropped, so "a,,b" gives [a, b]; a piece
            // made only of spaces is kept because it is not empty.
            if (!TextUtils.isEmpty(temp)) {
                sourceList.add(temp);
            }
        }
        return sourceList;
    }

    /**
     * @Desc 这里要注意，如果阿号拼接的字段中，含有逗号，本方法就不太适用
     */
    public static String getStringFromListSplitByComma(List<String> list) {
        // Returns null whenever ObjectUtils.isObjectNotNull rejects the list; otherwise elements
        // are joined in list order.
        if (!ObjectUtils.isObjectNotNull(list))
            return null;
        StringBuilder stringBuilder = new StringBuilder();
        for (int index = 0; index < list.size(); index++) {
            stringBuilder.append(list.get(index));
            // The comma goes only between elements, so [a, b, c] becomes "a,b,c" with no trailing
            // comma.
            if (index != list.size() - 1) {
                stringBuilder.append(",");
            }
        }
        return stringBuilder.toString();
    }

    public static boolean isStringContainCharAndNumber(String str) {
        return isStringContainChar(str) && isStringContainNumber(str);
    }

    /**
     * 判断字符串是否包含有字母
     */
    public static boolean isStringContainChar(String str) {
        if (TextUtils.isEmpty(str)) return false;
        boolean isChar = false;
        for (int i = 0; i < str.length(); i++) {
            char at = str.charAt(i);
            if (Character.isLetter(at)) {
                isChar = true;
                break;
            }
        }
        return isChar;
    }

    public static boolean isStringContainNumber(String str) {
        if (TextUtils.isEmpty(str)) return false;
        boolean isNumber = false;

        for (int i = 0; i < str.length(); i++) {
            char at = str.charAt(i);
            if (Character.isDigit(at)) {
                isNumber = true;
                break;
            }
        }
        return isNumber;
    }

    /**
     * @param str str
     * @return java.lang.String
     * @Desc 去除字符串中所有的半角空格
     */
    public static String replaceAllSpace(String str) {
        if (!TextUtils.isEmpty(str)) {
            return str.replaceAll(" ", "");
        } else
            return str;
    }

    public static String replaceAllSpaceAndEnter(String str) {
        if (!TextUtils.isEmpty(str)) {
            // \\s matches spaces, tabs, carriage returns and newlines, so all of them go in one
            // pass.
            return str.replaceAll("\\s", "").replace("\n", "");
        } else
            return str;
    }

    /**
     * 去掉空格、回车、换行符、制表符
     *
     * @param str 去掉所有空格回车换行什么的
     */
    public static String replaceAllSpaceEnterAndTab(String str) {
        if (!TextUtils.isEmpty(str)) {
            // \\s* also matches empty runs, which are replaced by nothing, so the result is the
            // text with every whitespace character removed.
            return str.replaceAll("\\s*", "");
        } else
            return str;

    }

    public static String getBankNumWithStar(String bankNum) {
        String result = null;
        if (TextUtils.isEmpty(bankNum))
            return bankNum;
        // Inputs shorter than 8 characters return null; longer ones keep the first and last four
        // characters around a fixed run of 13 stars, so "1234567890123456" becomes
        // "1234*************3456" whatever the length.
        if (bankNum.length() >= 8) {
            result = bankNum.substring(0, 4) + "*************" + bankNum.substring(bankNum.length() - 4, bankNum.length());
        }
        return result;
    }

    public static boolean isTextNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    public static String getFormatString(Context context, int id, String formatSting) {
        return String.format(context.getString(id), formatSting);
    }

    public static SpannableString getIntegralPrice(double num, double moneyValue) {
        // The count is cast to long, so 12.9 becomes 12 and adds no decimal point to the string.
        String formatPriceWithRMB = (long) num + "液豆+" + DoubleUtil.formatPriceWithRMB(moneyValue);
        SpannableString spannableString = new SpannableString(formatPriceWithRMB);
        int spanStart = formatPriceWithRMB.indexOf("液豆");
        spannableString.setSpan(new RelativeSizeSpan(1.4f), 0, spanStart, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Both spans rely on the formatted money containing '¥' and a later '.', so the second
        // enlarged range is the whole-number part of the amount, while the first covers the count
        // before 液豆.
        int spanStart1 = formatPriceWithRMB.indexOf("¥") + 1;
        int spanEnd1 = formatPriceWithRMB.indexOf(".");
        spannableString.setSpan(new RelativeSizeSpan(1.4f), spanStart1, spanEnd1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static String[] splitPoint(String token) {
        return token.split("\\.");
    }

    public static String[] splitSeparator(String mSeparator) {
        return mSeparator.split(File.separator);
    }

    /**
     * 过滤最后的 "，"
     */
    public static String removeLlastComma(String str) {
        String returnStr = "";
        if (null == str || "".equals(str)) return returnStr;
        // Only one trailing comma is removed, so "1,2,," becomes "1,2,"; null or empty input gives
        // an empty string, not null.
        if (str.endsWith(",")) {
            returnStr = str.substring(0, str.length() - 1);
        } else {
            returnStr = str;
        }
        return returnStr;

    }

    public static String getApplyMoneyResult(double money, double num) {
        if (num > 0) {
            // A positive count is shown truncated before the money, e.g. num 3.9 and money 10 give
            // "3液豆+" then DoubleUtil.formatPrice(10) and "元"; zero or negative counts show money
            // only.
            return (long) num + "液豆+" + DoubleUtil.formatPrice(money) + "元";
        } else {
            return DoubleUtil.formatPrice(money) + "元";
        }
    }

    public static String SEPARATOR = "ÿ";//ÿ是255字符[分隔符]

    public static String getFixedHtmlContent(String htmlContent) {
        if (TextUtils.isEmpty(htmlContent))
            return htmlContent;
        else {
            // Every match of the fixed host prefix in the HTML is rewritten to the other host;
            // empty or null content is returned unchanged.
            return htmlContent.replaceAll("http://203.0.113.10:80", "http://admin.mall.example");
        }
    }


    public static String filterRequestParameters(String order) {
        return TextUtils.isEmpty(order) ? null : order;
    }

    /**
     * 移除字符串最后的","
     */
    public static String removeLastCommon(String ids) {
        String returnStr = "";
        if (TextUtils.isEmpty(ids)) return returnStr;
        if (ids.endsWith(",")) {
            returnStr = ids.substring(0, ids.length() - 1);
        } else {
            returnStr = ids;
        }
        return returnStr;
    }


    /**
     * 利用正则表达式判断字符串是否全是数字
     */
    public static boolean isNumeric(String str) {
        // The * quantifier lets an empty string match, so isNumeric("") returns true; only ASCII
        // 0-9 count, unlike Character.isDigit.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (isNum.matches()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isStartWithNumeric(String str) {
        if (str == null || str.length() == 0) {
            return false;
        }
        char c = str.charAt(0);
        return Character.isDigit(c);
    }

    /**
     *判断是否是字母
     */
    public static boolean isStartWithLetter(String str) {
        if (str == null || str.length() == 0) {
            return false;
        }
        // Only cased letters pass, so a leading Chinese character fails here even though
        // isStringContainChar would count it as a letter.
        char c = str.charAt(0);

        // 判断字符是不是大写字母或是小写字母
        return Character.isLowerCase(c) || Character.isUpperCase(c);
    }
}
