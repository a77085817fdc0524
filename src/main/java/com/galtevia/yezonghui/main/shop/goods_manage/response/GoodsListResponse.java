/*
 * Holds one page of the shop's goods list as parsed by Jackson. The top object wraps a DataBean,
 * which carries the page's items and two paging flags, and each item is a ListBean of names,
 * prices, counters and integer codes. Unknown JSON keys are skipped at every level. The only
 * client-side state is the per-item selection flag, which is never read from or written to JSON.
 */
package com.galtevia.yezonghui.main.shop.goods_manage.response;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 商品管理 商品列表 response：data 为一页商品（list）与分页标志
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GoodsListResponse extends BaseResponse {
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
         * Items of the current page; this stays null if the reply has no list key, so callers that
         * iterate it must check for null first.
         */
        private List<ListBean> list;
        /**
         * Jackson names this property from its accessors: setIsLastPage and isIsLastPage both
         * resolve to "isLastPage", which matches the JSON key, so renaming either accessor would
         * change the key Jackson looks for.
         */
        private boolean isLastPage;
        /**
         * When a flag is absent from the reply it reads false, the same as an explicit false.
         */
        private boolean hasNextPage;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public boolean isIsLastPage() {
            return isLastPage;
        }

        public void setIsLastPage(boolean isLastPage) {
            this.isLastPage = isLastPage;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        /**
         * hasNextPage is set independently of isLastPage, and nothing here keeps the two flags
         * consistent.
         */
        public void setHasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class ListBean implements Serializable {
            private String baseGoodsId;
            private String shopId;
            private String goodsName;
            private String goodsImg;
            private String units;
            /**
             * createTime and attrBase stay as the raw strings from the reply; nothing here parses
             * them.
             */
            private String createTime;
            private String attrBase;
            /**
             * The four prices are separate doubles, and each is 0.0 when its key is missing, so a
             * zero price cannot be told apart from an absent one.
             */
            private double priceCommon;
            private double priceShop;
            private double priceVip;
            private double priceAgent;
            /**
             * The counters and codes are plain ints that default to 0 when absent; the class gives
             * their values no meaning and does no range checks.
             */
            private int sales;
            private int collection;
            private int stock;
            private int syncType;
            private int ownerGoods;
            private int agentGoodsUp;
            /**
             * Selection state for list screens only: it is excluded from JSON both ways, and every
             * freshly parsed item starts with false.
             */
            @JsonIgnore
            private boolean select;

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

            public String getGoodsImg() {
                return goodsImg;
            }

            public void setGoodsImg(String goodsImg) {
                this.goodsImg = goodsImg;
            }

            public String getUnits() {
                return units;
            }

            public void setUnits(String units) {
                this.units = units;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getAttrBase() {
                return attrBase;
            }

            public void setAttrBase(String attrBase) {
                this.attrBase = attrBase;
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

            public double getPriceAgent() {
                return priceAgent;
            }

            public void setPriceAgent(double priceAgent) {
                this.priceAgent = priceAgent;
            }

            public int getSales() {
                return sales;
            }

            public void setSales(int sales) {
                this.sales = sales;
            }

            public int getCollection() {
                return collection;
            }

            public void setCollection(int collection) {
                this.collection = collection;
            }

            public int getStock() {
                return stock;
            }

            public void setStock(int stock) {
                this.stock = stock;
            }

            public int getSyncType() {
                return syncType;
            }

            public void setSyncType(int syncType) {
                this.syncType = syncType;
            }

            public int getOwnerGoods() {
                return ownerGoods;
            }

            public void setOwnerGoods(int ownerGoods) {
                this.ownerGoods = ownerGoods;
            }

            public int getAgentGoodsUp() {
                return agentGoodsUp;
            }

            public void setAgentGoodsUp(int agentGoodsUp) {
                this.agentGoodsUp = agentGoodsUp;
            }

            @JsonIgnore
            public boolean isSelect() {
                return select;
            }

            @JsonIgnore
            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
