/*
 * Adds one nested DataBean, the signed-in user's profile, to BaseResponse. DataBean has a getter
 * and setter per field and checks nothing, so a field never set keeps Java's default: null for
 * each String and 0 for each int. The outer class and DataBean are separate objects, so setData
 * swaps the whole profile rather than merging fields.
 */
package com.galtevia.yezonghui.main.mine.login_and_register.login.response;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;

/**
 * 功能：登录、注册和微信绑定接口返回的用户信息，登录后存在 YZHApp.sUserData。
 */
public class LoginResponse extends BaseResponse {

    /**
     * Null when the response has no data, so check it before reading the user.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * userType: 用户类型；isCheck: 0未认证 1认证中 2认证通过 3认证失败；hadPassword: 1 已设置支付密码。
     */
    public static class DataBean {
        private String id;
        private String phone;
        private String nickName;
        private String headImg;
        /**
         * No value meanings are defined here; an unset value reads 0.
         */
        private int userType;
        /**
         * Defaults to 0, not verified; values outside 0 to 3 are stored as given.
         */
        private int isCheck;
        /**
         * Compare with 1; the unset value 0 reads as no payment password.
         */
        private int hadPassword;
        /**
         * shopId and shopType are separate fields that nothing links; shopId is null when unset.
         */
        private String shopId;
        private int shopType;
        private String bossCard;
        private String weixinId;
        private String imVoipaccount;
        private String imVoippwd;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public int getIsCheck() {
            return isCheck;
        }

        public void setIsCheck(int isCheck) {
            this.isCheck = isCheck;
        }

        public int getHadPassword() {
            return hadPassword;
        }

        public void setHadPassword(int hadPassword) {
            this.hadPassword = hadPassword;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public int getShopType() {
            return shopType;
        }

        public void setShopType(int shopType) {
            this.shopType = shopType;
        }

        public String getBossCard() {
            return bossCard;
        }

        public void setBossCard(String bossCard) {
            this.bossCard = bossCard;
        }

        public String getWeixinId() {
            return weixinId;
        }

        public void setWeixinId(String weixinId) {
            this.weixinId = weixinId;
        }

        public String getImVoipaccount() {
            return imVoipaccount;
        }

        public void setImVoipaccount(String imVoipaccount) {
            this.imVoipaccount = imVoipaccount;
        }

        public String getImVoippwd() {
            return imVoippwd;
        }

        public void setImVoippwd(String imVoippwd) {
            this.imVoippwd = imVoippwd;
        }
    }
}
