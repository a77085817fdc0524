/*
 * Static checks used by the goods, order and checkout screens. They split a chat goods text into
 * parts, decide from syncType and shopType codes whether a special balance applies to a whole list
 * of items, and map shop or warehouse codes to display flags for rebate tags, retail price and
 * coupons. The three coupon checks all delegate to isEnteredLeadWarehouse, so they share its
 * single rule that only the value 1 counts.
 */
package com.galtevia.yezonghui.utils;

import android.content.Context;

import com.galtevia.yezonghui.main.mine.order.bean.OrderCommodityBean;
import com.galtevia.yezonghui.main.shopping_cart.response.ShoppingCartGoodsListResponse;

import java.util.List;

/**
 * 商品工具类
 */
public class GoodsUtils {

    /**
     * 将文字通过空格分割
     *
     * @param img_text_value
     * @return
     */
    public static String[] getChatGoodsSplit(String img_text_value) {
        // Tries three separators in turn and returns the first result with more than three parts,
        // or null if none has one; for example "a,b,c" gives only three comma parts, which is not
        // enough. The second split looks for the two characters "/n", not a line break, and a null
        // argument throws NullPointerException.
        String[] split = img_text_value.split(StringUtils.SEPARATOR);
        String[] split2 = img_text_value.split("/n");
        String[] split3 = img_text_value.split(",");
        if (split.length > 3) {
            return split;
        } else if (split2.length > 3) {
            return split2;
        } else if (split3.length > 3) {
            return split3;
        } else return null;
    }

    /**
     * 是否余额在订单详情页商品上使用
     *
     * @param commodityBeans
     * @return
     */
    public static boolean isSpecialBalanceCanUse(List<OrderCommodityBean> commodityBeans, Context context) {
        // Returns true only when the user has agent permission, ArrayUtils.isAvailable accepts the
        // list, and every item has syncType 1 and shopType 7. With three items of which two match,
        // the count 2 differs from size 3, so the result is false.
        if (UserTypeUtils.isAgentPermission(context) && ArrayUtils.isAvailable(commodityBeans)) {
            int itemOfSpecialCount = 0;
            for (OrderCommodityBean commodityBean : commodityBeans) {
                if (commodityBean.getSyncType() == 1 && commodityBean.getShopType() == 7)
                    itemOfSpecialCount++;
            }
            if (commodityBeans.size() == itemOfSpecialCount) {
                return true;
            }
        }

        return false;
    }

    /**
     * 是否余额在结算页时使用
     *
     * @param list
     * @return
     */
    public static boolean isSpecialBalanceCanUseInSubmit(List<ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods> list, Context context) {
        // Applies the same all-items rule as isSpecialBalanceCanUse, this time to cart goods on
        // the submit page.
        if (UserTypeUtils.isAgentPermission(context) && ArrayUtils.isAvailable(list)) {
            int itemOfSpecialCount = 0;
            for (ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods orderCommodityBean : list) {
                if (orderCommodityBean.getSyncType() == 1 && orderCommodityBean.getShopType() == 7) {
                    itemOfSpecialCount++;
                }
            }
            if (list.size() == itemOfSpecialCount) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否展示暂无正常零售价
     *
     * @param shopTypeCustomer
     * @return
     */
    public static boolean isNotShowNormalRetailPrice(int shopTypeCustomer) {
        return shopTypeCustomer == 0;
    }

    /**
     * 是否显示返利折扣
     * shopTypeCustomer = 6 客服店铺
     * shopTypeCustomer = 7 店小二店铺
     * <p>
     * shopType = 7 返利店店
     * <p>
     * syncType :
     * 1:返利店铺，从零售招商加上来的
     * 2:团队店铺，bc切换或者代理切换开通的
     *
     * @param shopTypeCustomer
     * @param shopType
     * @param syncType
     * @return
     */
    public static boolean isShowRebateTag(int shopTypeCustomer, int shopType, int syncType) {
        return (shopTypeCustomer == 6 || shopTypeCustomer == 7) && shopType == 7 && syncType == 1;
    }

    /**
     * 是否显示返利折扣部分 针对经销商权限
     *
     * @param shopTypeCustomer
     * @param shopType
     * @param syncType
     * @return
     */
    public static boolean isShowRebateTagAgent(int shopTypeCustomer, int shopType, int syncType) {
        return shopTypeCustomer == 2 && shopType == 7 && syncType == 1;
    }

    /**
     * 是否显示返利折扣部分 针对经销商权限
     *
     * @param shopTypeCustomer
     * @param shopType
     * @param syncType
     * @return
     */
    public static boolean isShowRebateTagAgentStrategicPartner(int shopTypeCustomer, int shopType, int syncType) {
        // Accepts the union of the customer types of isShowRebateTag (6 and 7) and
        // isShowRebateTagAgent (2), with the same shopType and syncType conditions.
        return (shopTypeCustomer == 6 || shopTypeCustomer == 7 || shopTypeCustomer == 2) && shopType == 7 && syncType == 1;
    }

    /**
     * 是否进入主导仓库
     *
     * @param enterStatus 返回的参数
     * @return
     */
    public static boolean isEnteredLeadWarehouse(int enterStatus) {
        return enterStatus == 1;
    }

    /**
     * 是否显示平台优惠券展示view 根据是不是主导仓库进行判断
     *
     * @param enterStatus
     * @return
     */
    public static boolean isShowPlatformCouponView(int enterStatus) {
        //判断是否主导仓
        if (isEnteredLeadWarehouse(enterStatus)) {
            return true;
        }
        return false;
    }

    /**
     * 是否是平台优惠券  根据自定义编号判断
     *
     * @param customerNumber
     * @return
     */
    public static boolean isPlatformCoupon(int customerNumber) {
        //1主导 其它非主导

        if (isEnteredLeadWarehouse(customerNumber)) {
            return true;
        }
        return false;
    }

    /**
     * 根据自定义编号判断是不是可以使用
     *
     * @param customerNumber
     * @return
     */
    public static boolean isCouponUsable(int customerNumber) {
        //1主导 其它非主导

        if (isEnteredLeadWarehouse(customerNumber)) {
            return true;
        }
        return false;
    }


    /**
     * 经销商购买普通用户的商品需要审核
     *
     * @param shopTypeCustomer
     * @return
     */
    public static boolean isShopNormal2AgentNeedCheck(int shopTypeCustomer) {
        // Uses the same test as isNotShowNormalRetailPrice: a customer type of 0 means the
        // purchase needs review.
        return shopTypeCustomer == 0;
    }


}
