package com.galtevia.yezonghui.utils;

/**
 * The issuing bank of a card number, read off its first six digits (the bank identification
 * number); an unknown number gives "" so the user types the bank.
 */
public class BankUtil {

    private static final String[][] BINS = {
            {"622202", "中国工商银行"}, {"622208", "中国工商银行"}, {"621226", "中国工商银行"}, {"621288", "中国工商银行"},
            {"622848", "中国农业银行"}, {"622845", "中国农业银行"}, {"622846", "中国农业银行"},
            {"621700", "中国建设银行"}, {"622700", "中国建设银行"}, {"436742", "中国建设银行"},
            {"601382", "中国银行"}, {"621660", "中国银行"}, {"621661", "中国银行"}, {"621662", "中国银行"},
            {"622588", "招商银行"}, {"621483", "招商银行"}, {"621485", "招商银行"}, {"621486", "招商银行"}, {"410062", "招商银行"},
            {"622260", "交通银行"}, {"622261", "交通银行"}, {"622262", "交通银行"},
            {"621799", "中国邮政储蓄银行"}, {"622150", "中国邮政储蓄银行"}, {"622151", "中国邮政储蓄银行"}, {"620062", "中国邮政储蓄银行"},
    };

    public static String getname(String cardNo) {
        if (cardNo == null || cardNo.length() < 6) {
            return "";
        }
        String bin = cardNo.substring(0, 6);
        for (String[] entry : BINS) {
            if (entry[0].equals(bin)) {
                return entry[1];
            }
        }
        return "";
    }
}
