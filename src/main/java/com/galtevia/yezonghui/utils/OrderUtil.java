/*
 * Collects order and refund status codes, along with helpers that turn those codes, express
 * states, amounts and refund types into Chinese display text. It also holds a splitter for order
 * details carried in chat text. Several constant groups reuse the same numbers with different
 * meanings; for example, 10 means both waiting on the seller in a refund and waiting for payment.
 * So what a code means depends on which helper reads it. The switch-based label helpers return an
 * empty string for unmatched codes, except getRefundType, which falls back to refund only.
 */
package com.galtevia.yezonghui.utils;

import android.content.Context;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.main.mine.order.bean.OrderBean;

import java.io.Serializable;

/**
 * 以下标注的数字分别对应: "待付款", "待发货", "待收货", "待评价", "已完成", "交易关闭"
 */
public class OrderUtil {
    public static final String ORDER_TYPE = "order_type";
    public static final String ORDER_TYPE_SHOP = "shop";
    public static final String ORDER_TYPE_USER = "user";
    public static final String ORDER_NO = "orderNo";

    /**
     * These are refund-flow codes read by getRefundStatusString. They overlap the order codes
     * below; for example, 20 is also WAIT_FOR_DELIVERING.
     */
    public static final int WAIT_FOR_SELLER_DEAL = 10;
    public static final int WAIT_FOR_BUYER_DEAL = 20;
    public static final int RECEIVE_GOODS_BY_TIMEOVER = 40;
    public static final int RECEIVE_GOODS_BY_SELLER = 41;
    public static final int SELLER_REFUSE = 21;
    public static final int SELLER_AGREE_BY_TIMEOVER = 22;
    public static final int SELLER_AGREE_GOODS = 23;
    public static final int BUYER_MODIFY_REFUND = 11;
    public static final int PLATFORM_REFUSE_MONEY = 26;
    public static final int PLATFORM_AGREE_MONEY = 25;

    /**
     * DELETED_BUYER and DELETED_SELLER equal REFUND_PLATFORM_IN_SELLER and
     * REFUND_PLATFORM_ENGAGED, so getRefundStatusString labels 501 and 502 as platform
     * intervention.
     */
    public final static int DELETED_BUYER = 501;
    public final static int DELETED_SELLER = 502;
    public final static int DELETED_ALL = 503;
    public final static int REFUND_FAILED = 400;
    public final static int REFUND_DONE = 50;
    public final static int PLATFORM_AGREE_GOODS = 24;
    public final static int PLATFORM_REFUSE_GOODS = 27;
    public final static int REFUND_PLATFORM_IN_BUYER = 500;
    public final static int REFUND_PLATFORM_IN_SELLER = 501;
    public final static int REFUND_PLATFORM_ENGAGED = 502;

    public final static int WAIT_FOR_PAYMENT = 10;  // 待付款
    public final static int WAIT_FOR_PAYMENT_THIRD_PAY = 11;        //待付款,用于第三方支付未回调
    public final static int WAIT_FOR_DELIVERING = 20;   // 待发货
    public final static int WAIT_FOR_DELIVERING_REQUEST_CANCLE = 21;       //待发货,用于申请退单
    public final static int WAIT_FOR_RECEIVING = 30;    // 待收货
    /**
     * Same value as WAIT_FOR_RECEIVING, and getRefundStatusString uses it to label 30 as waiting
     * for the seller to receive.
     */
    public final static int WAIT_FOR_SELLER_RECEIVING = 30;    // 待收货
    public final static int REMAIN_TO_BE_EVALUATED = 40;     // 待评价
    public final static int CLOSED_CANCELED = 400;       // 交易取消
    public final static int CLOSED_REFUNDED = 401;       // 已退单
    public final static int CLOSED_OVERDUE = 404;       // 已过期
    public final static int PRE_SALE_REFUND = 405;       // 待发货
    /**
     * Joins the three closed codes with commas, giving "400,401,404".
     */
    public final static String CLOSED = CLOSED_CANCELED + "," + CLOSED_REFUNDED + "," + CLOSED_OVERDUE;
    public final static int NO_INVOICING = 0;           //未开发票
    public final static int INVOICING = 1;              //已开发票
    public final static int DONE = 50;  // 已完成
    public final static int ALL = 0;    // 全部

    /**
     * Refund progress values 0 to 3, kept apart from the status codes above. Inside OrderUtil, an
     * unqualified REFUND_FAILED still resolves to the outer 400.
     */
    public static class RefundStatus {
        public final static int PRE_REFUND = 0;//待退款
        public final static int REFUNDING = 1;//退款中
        public final static int REFUNDED = 2;//退款成功
        public final static int REFUND_FAILED = 3;//退款失败
    }

    public static class RefundTypeEnum {
        public final static int REFUND_ONLY = 1;//仅退款
        public final static int REFUND_RETURN = 2;//退货退款
    }

    public static boolean isBilling(OrderBean mDetail) {
        // Only 1 counts as invoiced, matching INVOICING, and mDetail must not be null.
        return mDetail.getIsBilling() == 1;
    }

    public static String getExpressStatus(String result) {
        String rt = "";
        // A null result throws NullPointerException, and codes outside "0" to "6" give an empty
        // string.
        switch (result) {
            case "0":
                rt = "在途中";
                break;
            case "1":
                rt = "已揽件";
                break;
            case "2":
                rt = "疑难件";
                break;
            case "3":
                rt = "已签收";
                break;
            case "4":
                rt = "被退签";
                break;
            case "5":
                rt = "派件中";
                break;
            case "6":
                rt = "退回中";
                break;

        }
        return rt;
    }

    public static String getMoney(Context context, double money) {
        // Fills the money_info string resource with the amount, so the number format comes from
        // that resource.
        return String.format(context.getString(R.string.money_info), money);
    }

    public static String getBillType(int billType) {
        // Returns the same label for every billType.
        String billString = "企业-专票";

        return billString;

    }


    public static String getOrderStatus(int status) {
        String stauesString = "";
        // 21 and 405 show as awaiting shipment, like 20, and 400 shows as trade closed. Codes such
        // as 0 or 500 yield an empty string.
        switch (status) {
            case 10:
                stauesString = "待付款";
                break;
            case 11:
                stauesString = "付款确认中";
                break;
            case 20:
                stauesString = "待发货";
                break;
            case 21:
                stauesString = "待发货";
                break;
            case 30:
                stauesString = "待收货";
                break;
            case 40:
                stauesString = "待评价";
                break;
            case 50:
                stauesString = "已完成";
                break;
            case 400:
                stauesString = "交易关闭";
                break;
            case 404:
                stauesString = "已过期";
                break;
            case 405:
                stauesString = "待发货";
                break;
            case 401:
                stauesString = "已退单";
                break;
        }
        return stauesString;
    }

    public static boolean isGroupBuySucceed(int status) {
        // A group buy counts as succeeded only for status 2.
        return status == 2;
    }

    public static String getRefundStatusString(int status) {
        String rt = "";
        // 10 and 11 both mean waiting for the seller. 26, 27 and 400 all give refund failed, while
        // 25 and 50 give refund succeeded. Case labels must be distinct values, so each shared
        // number appears under one name only.
        switch (status) {
            case OrderUtil.WAIT_FOR_SELLER_DEAL:
            case BUYER_MODIFY_REFUND:
                rt = "等待卖家处理";
                break;
            case OrderUtil.SELLER_REFUSE:
                rt = "等待买家修改申请";
                break;
            case OrderUtil.WAIT_FOR_BUYER_DEAL:
                rt = "等待买家退货";
                break;
            // Resolves to 30, the same value as WAIT_FOR_RECEIVING.
            case OrderUtil.WAIT_FOR_SELLER_RECEIVING:
                rt = "等待卖家收货";
                break;
            case OrderUtil.PLATFORM_AGREE_MONEY:
                rt = "退款成功";
                break;
            case OrderUtil.PLATFORM_REFUSE_MONEY:
            case OrderUtil.REFUND_FAILED:
                rt = "退款失败";
                break;
            case PLATFORM_AGREE_GOODS:
                rt = "等待买家退货";
                break;
            case PLATFORM_REFUSE_GOODS:
                rt = "退款失败";
                break;
            case REFUND_DONE:
                rt = "退款成功";
                break;
            case REFUND_PLATFORM_ENGAGED:
                rt = "平台介入中";
                break;
            case REFUND_PLATFORM_IN_SELLER:
            case REFUND_PLATFORM_IN_BUYER:
                rt = "平台介入";
                break;
        }

        return rt;
    }


    public enum OrderTypeEnum implements Serializable {
        /**
         * List filters for orders; SEARCH has no matching int code in this class.
         */
        ALL, WAIT_FOR_PAYMENT, WAIT_FOR_DELIVERING, WAIT_FOR_RECEIVING, REMAIN_TO_BE_EVALUATED, DONE, CLOSED, SEARCH
    }

    public static boolean isOrderLog(int resId) {
        // Only resource ids 301, 602 and 603 count as order logs; any other value returns false.
        switch (resId) {
            case 301:
            case 602:
            case 603:
                return true;
            default:
                return false;

        }
    }

    public static String getRefundType(int status) {
        String auditStatusString = "";
        // Unknown refund types, including 0, are shown as refund only.
        switch (status) {
            case RefundTypeEnum.REFUND_ONLY:
                auditStatusString = "仅退款";
            break;
            case RefundTypeEnum.REFUND_RETURN:
                    auditStatusString = "退货退款";
                break;
                default:
                    auditStatusString = "仅退款";
                    break;

        }
        return auditStatusString;
    }

    public static boolean isBilling(int mIsBilling) {
        // Applies the same test as the OrderBean overload to a raw flag.
        if(mIsBilling==1){
            return true;
        }else {
            return false;
        }
    }


    public static String[] getChatOrderSplit(String chatBody) {
        // All three splits run before any result is chosen. A comma split wins first, then the
        // literal two characters slash and n, then StringUtils.SEPARATOR, each treated as a
        // regular expression. null comes back when none of them gives more than one piece. For
        // example, "a,b" yields [a, b], but "a," yields [a] because split drops trailing empty
        // strings.
        String[] sourceStrArray = chatBody.split(StringUtils.SEPARATOR);
        String[] sourceStrArray1= chatBody.split("/n");
        String[] sourceStrArray2=chatBody.split(",");
        if (sourceStrArray2.length > 1) {
            return sourceStrArray2;
        }
        if(sourceStrArray1.length>1){
            return sourceStrArray1;
        }
        if (sourceStrArray.length > 1) {
            return sourceStrArray;
        }
        return null;
    }
}
