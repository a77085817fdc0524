/*
 * Models the reply that loads one goods item for editing: the BaseResponse status plus one
 * DataBean. DataBean holds the item's name, image, remark, and its category, freight template and
 * group, each as both an id and a display name. The ids are the values editGoodsData takes when
 * saving. Each MainGoodsListBean row is one spec and can check its own prices and order limits
 * through getModelWrongHint.
 */
package com.galtevia.yezonghui.main.shop.goods_manage.response;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import java.util.List;

public class GoodsEditDataResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be built without an outer GoodsEditDataResponse instance.
     */
    public static class DataBean {

        private String baseGoodsId;  //ID
        private String goodsName;    //商品名称
        private String classifyName; //商品分类名称
        private String classifyId;   //商品分类ID，保存时用
        private String freightId;    //运费模板ID，保存时用
        private String freightName;  //运费模板名称
        private String shopGroupId;  //分组ID
        private String shopGroupName; //分组名称
        private String goodsImg;
        private String remark; //商品详情
        /**
         * One entry per spec of the item. It is null if the reply omits it, so callers must check
         * before iterating.
         */
        private List<MainGoodsListBean> mainGoodsList;

        public String getGoodsImg() {
            return goodsImg;
        }

        public void setGoodsImg(String goodsImg) {
            this.goodsImg = goodsImg;
        }

        public String getShopGroupId() {
            return shopGroupId;
        }

        public void setShopGroupId(String shopGroupId) {
            this.shopGroupId = shopGroupId;
        }

        public String getBaseGoodsId() {
            return baseGoodsId;
        }

        public void setBaseGoodsId(String baseGoodsId) {
            this.baseGoodsId = baseGoodsId;
        }

        public String getClassifyId() {
            return classifyId;
        }

        public void setClassifyId(String classifyId) {
            this.classifyId = classifyId;
        }

        public String getFreightId() {
            return freightId;
        }

        public void setFreightId(String freightId) {
            this.freightId = freightId;
        }

        public String getShopGroupName() {
            return shopGroupName;
        }

        public void setShopGroupName(String shopGroupName) {
            this.shopGroupName = shopGroupName;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public void setClassifyName(String classifyName) {
            this.classifyName = classifyName;
        }

        public String getFreightName() {
            return freightName;
        }

        public void setFreightName(String freightName) {
            this.freightName = freightName;
        }

        public List<MainGoodsListBean> getMainGoodsList() {
            return mainGoodsList;
        }

        public void setMainGoodsList(List<MainGoodsListBean> mainGoodsList) {
            this.mainGoodsList = mainGoodsList;
        }

        /**
         * Prices are doubles, while stock and per-order quantities are longs. Primitive fields
         * default to 0 when the reply omits them, so a missing price fails the positive-price
         * checks in getModelWrongHint.
         */
        public static class MainGoodsListBean {

            private String mainGoodsId;    //商品ID，保存时用，主商品ID
            private String attrValue;      //规格型号
            private long stock;            //可售数量
            private double priceCommon;    //零售价
            private double priceShop;      //批发价
            private double priceVip;       //合伙人价格
            private double priceAgent;     //前置仓价格
            private long buyMin;           //每单起批量
            private long buyMax;           //每单限购量


            /**
             * Runs the checks in a fixed order and returns only the first failing user-facing
             * message, or null when every check passes. Callers should therefore treat null as
             * valid. Example: priceCommon 10, priceShop 8, priceVip 9, priceAgent 7 passes all
             * four positivity checks. It then fails the ordering check because priceVip 9 exceeds
             * priceShop 8, so the ordering message is returned.
             */
            public String getModelWrongHint() {
                // Each price must be strictly greater than zero. A zero, including the default for
                // a missing field, is rejected here.
                if (priceCommon <= 0) {
                    return "零售价不允许小于等于0哦";
                }
                if (priceShop <= 0) {
                    return "批发价不允许小于等于0哦";
                }
                if (priceVip <= 0) {
                    return "合伙人价不允许小于等于0哦";
                }
                if (priceAgent <= 0) {
                    return "前置仓价不允许小于等于0哦";
                }
                // Requires priceAgent ≤ priceVip ≤ priceShop ≤ priceCommon. Ties are allowed, so
                // all four prices equal to 5 passes.
                if (!(priceAgent <= priceVip && priceVip <= priceShop && priceShop <= priceCommon)) {
                    return "商品价格需满足条件:\n零售价≥批发价≥合伙人价≥前置仓价";
                }
                // Equal limits pass, for example buyMin 3 and buyMax 3. With buyMin 5 and buyMax 3
                // this message is returned. Neither stock nor the sign of the limits is checked.
                if (buyMax < buyMin) {
                    return "起批量需小于等于限购量哦";
                }
                return null;
            }

            public double getPriceAgent() {
                return priceAgent;
            }

            public void setPriceAgent(double priceAgent) {
                this.priceAgent = priceAgent;
            }

            public long getBuyMin() {
                return buyMin;
            }

            public void setBuyMin(long buyMin) {
                this.buyMin = buyMin;
            }

            public long getBuyMax() {
                return buyMax;
            }

            public void setBuyMax(long buyMax) {
                this.buyMax = buyMax;
            }

            public double getPriceShop() {
                return priceShop;
            }

            public void setPriceShop(double priceShop) {
                this.priceShop = priceShop;
            }

            public double getPriceCommon() {
                return priceCommon;
            }

            public void setPriceCommon(double priceCommon) {
                this.priceCommon = priceCommon;
            }

            public String getAttrValue() {
                return attrValue;
            }

            public void setAttrValue(String attrValue) {
                this.attrValue = attrValue;
            }

            public long getStock() {
                return stock;
            }

            public void setStock(long stock) {
                this.stock = stock;
            }

            public double getPriceVip() {
                return priceVip;
            }

            public void setPriceVip(double priceVip) {
                this.priceVip = priceVip;
            }

            public String getMainGoodsId() {
                return mainGoodsId;
            }

            public void setMainGoodsId(String mainGoodsId) {
                this.mainGoodsId = mainGoodsId;
            }
        }
    }
}
