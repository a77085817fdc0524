/*
 * Jackson model for one published advertisement. data holds adverMap with the advert's own fields
 * and goodsBase with one goods item. goodsBase reuses the list-item type of GoodsListResponse, so
 * that item is parsed exactly as that class defines it. Unknown properties are ignored at each
 * level declared here.
 */
package com.galtevia.yezonghui.main.shop.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.galtevia.yezonghui.main.shop.goods_manage.response.GoodsListResponse;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

/**
 * 已发布广告详情 response：adverMap 为广告，goodsBase 为广告跳转的商品
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PublishedADInfoResponse extends BaseResponse {
    /**
     * Null when the response carries no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataBean {
        private AdverMapBean adverMap;
        /**
         * Typed as GoodsListResponse.DataBean.ListBean, so any change to that class changes how
         * this field is parsed. It stays null when the advert has no goods attached.
         */
        private GoodsListResponse.DataBean.ListBean goodsBase;

        public AdverMapBean getAdverMap() {
            return adverMap;
        }

        public void setAdverMap(AdverMapBean adverMap) {
            this.adverMap = adverMap;
        }

        public GoodsListResponse.DataBean.ListBean getGoodsBase() {
            return goodsBase;
        }

        public void setGoodsBase(GoodsListResponse.DataBean.ListBean goodsBase) {
            this.goodsBase = goodsBase;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class AdverMapBean {
            /**
             * Numeric fields are primitives: absent values read as 0 and cannot be told apart from
             * a sent zero.
             */
            private int position;
            /**
             * Begin and end dates are kept as the raw strings the server sends; nothing here
             * parses or checks them.
             */
            private String begdate;
            private String enddate;
            private String imgUrl;
            /**
             * linkType and linkUrl are stored side by side; this class does not tie one to the
             * other.
             */
            private int linkType;
            private String linkUrl;
            /**
             * isCheck is an int as sent, and cause is a string that stays null when omitted.
             */
            private int isCheck;
            private String cause;
            /**
             * money, days and cashback are primitives, defaulting to 0 when absent.
             */
            private double money;
            private int days;
            private double cashback;
            /**
             * The two payment amounts are doubles defaulting to 0.0 when absent.
             */
            private double payCredit;
            private double payMoney;
            /**
             * Kept as the int the server sends, not as a boolean.
             */
            private int isPay;

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            public String getBegdate() {
                return begdate;
            }

            public void setBegdate(String begdate) {
                this.begdate = begdate;
            }

            public String getEnddate() {
                return enddate;
            }

            public void setEnddate(String enddate) {
                this.enddate = enddate;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public int getLinkType() {
                return linkType;
            }

            public void setLinkType(int linkType) {
                this.linkType = linkType;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }

            public int getIsCheck() {
                return isCheck;
            }

            public void setIsCheck(int isCheck) {
                this.isCheck = isCheck;
            }

            public String getCause() {
                return cause;
            }

            public void setCause(String cause) {
                this.cause = cause;
            }

            public double getMoney() {
                return money;
            }

            public void setMoney(double money) {
                this.money = money;
            }

            public int getDays() {
                return days;
            }

            public void setDays(int days) {
                this.days = days;
            }

            public double getCashback() {
                return cashback;
            }

            public void setCashback(double cashback) {
                this.cashback = cashback;
            }

            public double getPayCredit() {
                return payCredit;
            }

            public void setPayCredit(double payCredit) {
                this.payCredit = payCredit;
            }

            public double getPayMoney() {
                return payMoney;
            }

            public void setPayMoney(double payMoney) {
                this.payMoney = payMoney;
            }

            public int getIsPay() {
                return isPay;
            }

            public void setIsPay(int isPay) {
                this.isPay = isPay;
            }
        }
    }
}
