/*
 * Carries the reply of ShopService.getShopHomeData: a single DataBean with the shop's id, name,
 * logo, user and shop type codes, sales and collection figures, validity data and Y/N status
 * flags, on top of the fields from BaseResponse.
 */
package com.galtevia.yezonghui.main.shop.response;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;

public class ShopHomeDataResponse extends BaseResponse{

    /**
     * data : {"sellAmount":0.1,"shopName":"哟","collectAmount":2}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * sellAmount : 0.1
         * shopName : 哟
         * collectAmount : 2
         * withdrawAmount : 0.0
         * pendingWithdrawAmount : 0.0
         * returnTax : 0.0
         * rebatesAmount : 0.0
         */
        private String shopId;
        /**
         * Kept as the string received; nothing in this class parses it, so any date handling
         * belongs to the caller.
         */
        private String realValidTime;

        /**
         * Starts at 1000 when a DataBean is constructed, so it reads 1000 unless setValidDays or
         * the reply replaces it, while every other numeric field here starts at 0.
         */
        private long validDays = 1000;

        public String getRealValidTime() {
            return realValidTime;
        }

        public void setRealValidTime(String realValidTime) {
            this.realValidTime = realValidTime;
        }

        public long getValidDays() {
            return validDays;
        }

        public void setValidDays(long validDays) {
            this.validDays = validDays;
        }

        /**
         * 用户类型 0-普通用户 1-VIP 2-商家 3-代理商 4-连锁商
         */
        private int userType;

        /**
         * 店铺类型
         * 直营商  1 分公司  2 办事处  3 县域
         * 合作商  4直销商   5水果店用户（5也表示服务中心）
         * 自营店  互助店  扶持店    6互助店   7扶持店
         */
        private int shopType;
        private String shopLogo;

        /**
         * Decimal sales total held as double, whereas collectAmount below is a whole number held
         * as long.
         */
        private double sellAmount;
        private String shopName;
        /**
         * 今日销售额
         */
        private double sellToday;
        private long collectAmount;

        /**
         * 店铺状态 （Y-是 N-否）
         * 保证金确认状态  保证金N, 开店资料确认状态（确认Y, 不确认N）
         *          (status, and statusApply)
         */
        private String status;

        /**
         * 店铺服务费支付状态   （Y-是 N-否）
         */
        private String statusApply;

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        /**
         * Returns the raw code from the table on shopType; nothing checks the value, so a code
         * outside that table passes through unchanged.
         */
        public int getShopType() {
            return shopType;
        }

        public void setShopType(int shopType) {
            this.shopType = shopType;
        }

        public String getShopLogo() {
            return shopLogo;
        }

        public void setShopLogo(String shopLogo) {
            this.shopLogo = shopLogo;
        }

        public double getSellAmount() {
            return sellAmount;
        }

        public void setSellAmount(double sellAmount) {
            this.sellAmount = sellAmount;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public double getSellToday() {
            return sellToday;
        }

        public void setSellToday(double sellToday) {
            this.sellToday = sellToday;
        }

        public long getCollectAmount() {
            return collectAmount;
        }

        public void setCollectAmount(long collectAmount) {
            this.collectAmount = collectAmount;
        }

        /**
         * Returns the raw Y/N string or null if absent, so compare with "Y".equals(getStatus()) to
         * avoid a NullPointerException and to avoid reference comparison.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Same Y/N string form as getStatus and just as nullable, so the same equals-based
         * comparison applies.
         */
        public String getStatusApply() {
            return statusApply;
        }

        public void setStatusApply(String statusApply) {
            this.statusApply = statusApply;
        }
    }
}
