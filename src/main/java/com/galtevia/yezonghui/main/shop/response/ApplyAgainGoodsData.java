/*
 * Jackson model for one goods record under data: an image, an attribute value, three prices and a
 * stock count. Unknown properties are ignored at both levels.
 */
package com.galtevia.yezonghui.main.shop.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

/**
 * 重新申请上架中心仓的商品资料 response
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ApplyAgainGoodsData extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataBean {
        /**
         * Strings stay null when the server omits them.
         */
        private String subImg;
        private String attrValue;
        /**
         * The prices are primitive doubles, so a missing price parses as 0.0, which is the same
         * value as a real zero price.
         */
        private double priceCommon;
        private double priceShop;
        private double priceVip;
        /**
         * Primitive int, so an absent stock also reads as 0.
         */
        private int stock;

        public String getSubImg() {
            return subImg;
        }

        public void setSubImg(String subImg) {
            this.subImg = subImg;
        }

        public String getAttrValue() {
            return attrValue;
        }

        public void setAttrValue(String attrValue) {
            this.attrValue = attrValue;
        }

        public double getPriceCommon() {
            return priceCommon;
        }

        public void setPriceCommon(double priceCommon) {
            this.priceCommon = priceCommon;
        }

        public double getPriceShop() {
            return priceShop;
        }

        public void setPriceShop(double priceShop) {
            this.priceShop = priceShop;
        }

        public double getPriceVip() {
            return priceVip;
        }

        public void setPriceVip(double priceVip) {
            this.priceVip = priceVip;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }
    }
}
