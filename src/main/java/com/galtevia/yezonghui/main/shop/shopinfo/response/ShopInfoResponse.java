/*
 * Binds a shop's home-page data: data carries the shop's identity, images, contact fields, city,
 * creation time, collection state, rating and status. Every field is stored as sent. The status
 * key is bound to statusX through JsonProperty, and unknown keys are skipped.
 */
package com.galtevia.yezonghui.main.shop.shopinfo.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

/**
 * 店铺主页信息 response：isCollect 1 为已收藏，commentNum 为好评率（0~1）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ShopInfoResponse extends BaseResponse {
    /**
     * Null when the body has no data key.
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
        private String id;
        private String shopName;
        /**
         * The image fields logo, backgroundUrl and robImg are plain strings, null when absent.
         */
        private String logo;
        private String backgroundUrl;
        /**
         * shopType and isCollect are raw ints, and an absent key gives 0, so a shop missing
         * isCollect reads as not collected under the rule that 1 means collected.
         */
        private int shopType;
        private int isCollect;
        private String phone;
        /**
         * imAccount is kept as a plain string, and nothing here checks whether it is empty.
         */
        private String imAccount;
        private String product;
        private String cityName;
        /**
         * The creation time stays as the server's text and is not parsed.
         */
        private String createTime;
        /**
         * A double from 0 to 1 per the class note; for example, 0.96 becomes 96 percent once
         * multiplied by 100. A missing key reads 0.0, which looks like a zero rating.
         */
        private double commentNum;
        /**
         * bigCustomerPhone is held apart from phone, and this class never merges or chooses
         * between the two.
         */
        private String bigCustomerPhone;
        private String robImg;
        /**
         * 店铺状态，JSON 中的 "status"：success 为正常营业
         */
        @JsonProperty("status")
        private String statusX;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getBackgroundUrl() {
            return backgroundUrl;
        }

        public void setBackgroundUrl(String backgroundUrl) {
            this.backgroundUrl = backgroundUrl;
        }

        public int getShopType() {
            return shopType;
        }

        public void setShopType(int shopType) {
            this.shopType = shopType;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getImAccount() {
            return imAccount;
        }

        public void setImAccount(String imAccount) {
            this.imAccount = imAccount;
        }

        public String getProduct() {
            return product;
        }

        public void setProduct(String product) {
            this.product = product;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public double getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(double commentNum) {
            this.commentNum = commentNum;
        }

        public String getBigCustomerPhone() {
            return bigCustomerPhone;
        }

        public void setBigCustomerPhone(String bigCustomerPhone) {
            this.bigCustomerPhone = bigCustomerPhone;
        }

        public String getRobImg() {
            return robImg;
        }

        public void setRobImg(String robImg) {
            this.robImg = robImg;
        }

        /**
         * The accessors keep the X suffix, but because the field carries JsonProperty, Jackson
         * reads and writes them under the key status rather than statusX.
         */
        public String getStatusX() {
            return statusX;
        }

        public void setStatusX(String statusX) {
            this.statusX = statusX;
        }
    }
}
