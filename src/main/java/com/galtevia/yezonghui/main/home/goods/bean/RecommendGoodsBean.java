/*
 * Plain data holder for one goods record: ids, name, image, shop, several prices, pay fields, a
 * reason string and a status code, plus time strings. Every getter returns only what its setter
 * last stored, and no method reads another field. Numeric fields are primitives, so any value
 * never set reads as 0 or 0.0 rather than null.
 */
package com.galtevia.yezonghui.main.home.goods.bean;

public class RecommendGoodsBean {

    private String baseGoodsId;
    private String cateId;
    /**
     * createTime, startTime and endTime are raw strings. This class does no parsing or comparison
     * of them.
     */
    private String createTime;
    private String endTime;
    private String goodsImg;
    private String goodsName;
    /**
     * Stored as an int code. The codes are not defined in this class, and no value is rejected.
     */
    private int payChannel;
    /**
     * payCost and the price fields are doubles that default to 0.0. An unset amount cannot be told
     * apart from zero.
     */
    private double payCost;
    private double priceCommon;
    private double priceShop;
    private double priceVip;
    /**
     * Free text stored as given, possibly null.
     */
    private String reason;
    /**
     * recStatus is an int code that defaults to 0 when unset. Its values are not defined here.
     */
    private int recStatus;
    /**
     * Sales and stock are longs that default to 0. No non-negative rule is enforced.
     */
    private long sales;
    private String shopId;
    private String shopName;
    private String startTime;
    private long stock;
    /**
     * Another double price, defaulting to 0.0 like the others.
     */
    private double priceAgent;
    private int syncType;
    private int shopType;
    /**
     * Held as an int and not as a boolean. Any integer is accepted and returned unchanged.
     */
    private int priceCommonSee;

    public int getShopType() {
        return shopType;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public String getBaseGoodsId() {
        return baseGoodsId;
    }

    public void setBaseGoodsId(String baseGoodsId) {
        this.baseGoodsId = baseGoodsId;
    }

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(int payChannel) {
        this.payChannel = payChannel;
    }

    public double getPayCost() {
        return payCost;
    }

    public void setPayCost(double payCost) {
        this.payCost = payCost;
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

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getRecStatus() {
        return recStatus;
    }

    public void setRecStatus(int recStatus) {
        this.recStatus = recStatus;
    }

    public long getSales() {
        return sales;
    }

    public void setSales(long sales) {
        this.sales = sales;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public long getStock() {
        return stock;
    }

    public void setStock(long stock) {
        this.stock = stock;
    }

    public double getPriceAgent() {
        return priceAgent;
    }

    public void setPriceAgent(double priceAgent) {
        this.priceAgent = priceAgent;
    }

    public int getSyncType() {
        return syncType;
    }

    public void setSyncType(int syncType) {
        this.syncType = syncType;
    }

    public int getPriceCommonSee() {
        return priceCommonSee;
    }

    public void setPriceCommonSee(int priceCommonSee) {
        this.priceCommonSee = priceCommonSee;
    }
}
