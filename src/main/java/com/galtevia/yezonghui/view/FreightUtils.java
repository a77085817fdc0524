/*
 * Builds the freight text for the goods page from the shop's freight type (1 means charged by
 * template, anything else means free shipping) and from the rules of a fetched freight template.
 * Each method returns a String and never null.
 */
package com.galtevia.yezonghui.view;

import com.galtevia.yezonghui.main.shop.goods_manage.freight_template.response.FreightDetailResponse;
import com.galtevia.yezonghui.main.shop.goods_manage.freight_template.response.FreightTemplateListResponse;

import java.util.List;

/**
 * 商品页的运费提示. freightType 是店铺的"是否收取物流费": 1 收取(按运费模板), 其它 包邮.
 */
public class FreightUtils {

    public static final int FREIGHT_TYPE_CHARGE = 1;

    /**
     * 商品页运费一栏的标题
     */
    public static String getFreightTitleByType(int freightType) {
        // Any value other than 1, including 0 or an unknown code, gives the free-shipping title.
        return freightType == FREIGHT_TYPE_CHARGE ? "运费:按运费模板收取" : "运费:包邮";
    }

    /**
     * 还没有取到运费模板时的运费说明
     */
    public static String getDefaultFreightDetailInfoFromType(int freightType) {
        return freightType == FREIGHT_TYPE_CHARGE
                ? "本商品由商家按运费模板收取运费, 具体金额以提交订单时为准。"
                : "本商品包邮。";
    }

    /**
     * 由运费模板的规则拼出运费说明, 每个地区一行; 没有规则时返回空串.
     */
    public static String getFreightDetailInfoFromDetail(FreightDetailResponse response) {
        // A null response or an empty list of rules both give the empty string, so callers can
        // fall back to the default text.
        if (response == null) {
            return "";
        }
        List<FreightTemplateListResponse.DataBean.DetailBean.FreightRouleBean> rules = response.getData();
        if (rules == null || rules.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (FreightTemplateListResponse.DataBean.DetailBean.FreightRouleBean rule : rules) {
            // A line break goes only between entries, so the text has no trailing newline.
            if (builder.length() > 0) {
                builder.append("\n");
            }
            String region = rule.getRegionName();
            // An empty or null region name becomes "默认地区". A rule of 1 piece at 10 yuan, plus 5
            // yuan for each extra piece, gives "默认地区: 1件内10元, 每增加1件, 运费增加5元".
            builder.append(region == null || region.isEmpty() ? "默认地区" : region)
                    .append(": ").append(format(rule.getUtilNum())).append("件内")
                    .append(format(rule.getMoney())).append("元, 每增加")
                    .append(format(rule.getItemUtilNum())).append("件, 运费增加")
                    .append(format(rule.getItemUtilMoney())).append("元");
        }
        return builder.toString();
    }

    private static String format(double value) {
        // Whole values print without ".0", so 10.0 gives "10" while 2.5 stays "2.5".
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }
}
