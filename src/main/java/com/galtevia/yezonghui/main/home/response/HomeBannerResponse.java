/*
 * Holds every home banner in one flat list, and each DataBean says by position which slot it
 * belongs to. To sort entries into the top carousel and the bottom image, filter the list by
 * position. The other fields say where a tap leads.
 */
package com.galtevia.yezonghui.main.home.response;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import java.util.List;

/**
 * 首页轮播图和底部图; position 1 顶部, 4 底部; linkType 0 不跳转 1 网页 2 店铺 3 商品 4 专区 5 1分钱购
 */
public class HomeBannerResponse extends BaseResponse {
    /**
     * Null until set, so check it before iterating.
     */
    private List<DataBean> data;

    public static class DataBean {
        private String imgUrl;
        /**
         * Defaults to 0 when unset, which matches neither 1 nor 4, so such an entry belongs to no
         * slot.
         */
        private int position;
        /**
         * Also 0 when unset, which is the documented no-jump value, so an entry without a link
         * type does nothing when tapped.
         */
        private int linkType;
        private String linkUrl;
        /**
         * shopId and shopType sit beside linkUrl, and nothing here ties them to a particular
         * linkType.
         */
        private String shopId;
        private int shopType;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }
}
