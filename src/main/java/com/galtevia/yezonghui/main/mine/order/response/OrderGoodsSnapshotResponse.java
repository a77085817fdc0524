/*
 * Wraps one DataBean of goods details under the shared BaseResponse fields. The outer class only
 * holds and returns that DataBean.
 */
package com.galtevia.yezonghui.main.mine.order.response;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;

/**
 * The goods of an order item as they were when ordered (app/order/info/getId).
 */
public class OrderGoodsSnapshotResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A plain holder: each String reads null and goodsPrice reads 0.0 until set, and no value is
     * checked.
     */
    public static class DataBean {
        /**
         * baseGoodsId and shopId are Strings, so ids are kept exactly as given rather than
         * converted to numbers.
         */
        private String baseGoodsId;
        private String shopId;
        private String goodsName;
        private String subImg;
        private String remark;
        /**
         * goodsPrice is a double, unlike the BigDecimal amounts of OrderBean, so it follows
         * floating-point rules. For example, 0.1 is held as the nearest binary value, and new
         * BigDecimal(0.1) shows that long binary expansion, whereas BigDecimal.valueOf(0.1) gives
         * 0.1.
         */
        private double goodsPrice;
        private String attrValue;

        public String getBaseGoodsId() {
            return baseGoodsId;
        }

        public void setBaseGoodsId(String baseGoodsId) {
            this.baseGoodsId = baseGoodsId;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getSubImg() {
            return subImg;
        }

        public void setSubImg(String subImg) {
            this.subImg = subImg;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public double getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(double goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public String getAttrValue() {
            return attrValue;
        }

        public void setAttrValue(String attrValue) {
            this.attrValue = attrValue;
        }

    }
}
