/*
 * Holds one splash advert in data as a StartImgBean. linkType selects how linkUrl is to be read,
 * and shopId and shopType are carried alongside it. The ints default to 0 and the Strings to null
 * until the setters run.
 */
package com.galtevia.yezonghui.app.response;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import java.io.Serializable;

/**
 * The start (splash) advert: its image and where tapping it leads (linkType 1 web page, 2 goods,
 * 3 shop; linkUrl holds the address or id).
 */
public class StartImgResponse extends BaseResponse {

    /**
     * Null when the reply carries no advert, so check it before reading the bean.
     */
    private StartImgBean data;

    public StartImgBean getData() {
        return data;
    }

    public void setData(StartImgBean data) {
        this.data = data;
    }

    /**
     * Its fields are Strings and ints, so the bean can go through Java serialization as a whole.
     */
    public static class StartImgBean implements Serializable {
        private String id;
        private String img;
        /**
         * Defaults to 0 when unset. That is none of the documented 1, 2 or 3, so a switch over
         * those values falls through to its default branch.
         */
        private int linkType;
        private String linkUrl;
        private String shopId;
        /**
         * Also 0 when unset; it is read through its own accessor, apart from linkType.
         */
        private int shopType;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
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
    }
}
