/*
 * Mutable data holder for publishing rush goods: a remark, base goods and category ids, start and
 * end times, and a list of nested goods entries. Every value is kept as a String, and nothing here
 * parses or checks a number, id or time format. Callers fill it through the setters and read it
 * back through the getters, with no other logic involved.
 */
package com.galtevia.yezonghui.main.shop.marketing_promotion.bean;

import java.util.List;

public class PublishRushGoodsData {

    private String remark;
    private String baseGoodsId;
    private String categoryId;
    /**
     * Start and end times are stored as plain strings, so nothing here checks that the end comes
     * after the start.
     */
    private String startTime;
    private String endTime;
    /**
     * Unlike the nested entries, this list has no initializer, so getMainGoodsList returns null
     * until setMainGoodsList is called.
     */
    private List<MainGoodsListBean> mainGoodsList;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getBaseGoodsId() {
        return baseGoodsId;
    }

    public void setBaseGoodsId(String baseGoodsId) {
        this.baseGoodsId = baseGoodsId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List<MainGoodsListBean> getMainGoodsList() {
        return mainGoodsList;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through this
     * object.
     */
    public void setMainGoodsList(List<MainGoodsListBean> mainGoodsList) {
        this.mainGoodsList = mainGoodsList;
    }

    /**
     * One goods entry within mainGoodsList. Every field starts as an empty string rather than
     * null, so an unset field reads back as "". A caller therefore has to test for emptiness, not
     * null, before parsing a field such as stock or buyMin.
     */
    public static class MainGoodsListBean {

        private String priceOld="";
        private String priceDis="";
        private String attrValue="";
        private String stock="";
        private String buyMin="";
        private String buyMax="";
        private String units="";
        private String kg="";
        private String subImg="";

        public String getPriceOld() {
            return priceOld;
        }

        public void setPriceOld(String priceOld) {
            this.priceOld = priceOld;
        }

        public String getPriceDis() {
            return priceDis;
        }

        public void setPriceDis(String priceDis) {
            this.priceDis = priceDis;
        }

        public String getAttrValue() {
            return attrValue;
        }

        public void setAttrValue(String attrValue) {
            this.attrValue = attrValue;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public String getBuyMin() {
            return buyMin;
        }

        public void setBuyMin(String buyMin) {
            this.buyMin = buyMin;
        }

        public String getBuyMax() {
            return buyMax;
        }

        public void setBuyMax(String buyMax) {
            this.buyMax = buyMax;
        }

        public String getUnits() {
            return units;
        }

        public void setUnits(String units) {
            this.units = units;
        }

        public String getKg() {
            return kg;
        }

        public void setKg(String kg) {
            this.kg = kg;
        }

        public String getSubImg() {
            return subImg;
        }

        public void setSubImg(String subImg) {
            this.subImg = subImg;
        }
    }
}
