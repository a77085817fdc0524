/*
 * Holds the reply of ShopService.getGoodsAttr: the fields inherited from BaseResponse plus a list
 * of specification entries, each with a spec label, a weight, three price tiers, stock, a
 * sub-image path and a unit.
 */
package com.galtevia.yezonghui.main.shop.response;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import java.util.List;

public class GoodsAttrResponse extends BaseResponse {


    /**
     * Null until it is set or filled from the reply, so callers must check before iterating; an
     * empty list means the goods item has no specifications.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One specification of a goods item. attrValue, priceCommon, priceShop, priceVip, stock and
     * subImg have the same names and types as the matching parameters of
     * ShopService.applyJoinGoods2Warehouse, so an entry's values can be passed there without
     * conversion.
     */
    public static class DataBean {
        /**
         * createTime :
         * goodsId : 80ff3823b9074422aa60a45c71c02037
         * id : fea46c9f96e443d3be934510873358da
         * attrValue : 400G/箱
         * prodNo : P001
         * priceCommon : 12.0
         * priceShop : 12.0
         * stock : 1
         * subImg : 9f3c31b724c0403e99a05732d1214976/135d9b3053b043de9a6b993eab8251eb.png
         * units : 个
         * kg : 0.400
         * nums : 0
         * priceVip : 12.0
         */

        private String attrValue;
        /**
         * Weight as a decimal. Like the other numeric fields it reads 0 when never set, because
         * primitives cannot be null, so 0 and "absent" look the same.
         */
        private double kg;
        private double priceCommon;
        private double priceShop;
        private double priceVip;
        /**
         * Held as long to match the long stock parameter of applyJoinGoods2Warehouse; a double or
         * int here would need a cast at that call.
         */
        private long stock;
        private String subImg;
        private String units;

        public String getAttrValue() {
            return attrValue;
        }

        public void setAttrValue(String attrValue) {
            this.attrValue = attrValue;
        }

        public double getKg() {
            return kg;
        }

        public void setKg(double kg) {
            this.kg = kg;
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

        public long getStock() {
            return stock;
        }

        public void setStock(long stock) {
            this.stock = stock;
        }

        public String getSubImg() {
            return subImg;
        }

        public void setSubImg(String subImg) {
            this.subImg = subImg;
        }

        public String getUnits() {
            return units;
        }

        public void setUnits(String units) {
            this.units = units;
        }
    }
}
