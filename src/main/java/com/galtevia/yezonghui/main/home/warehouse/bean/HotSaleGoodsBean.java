/*
 * Holds one hot-sale goods entry for the central warehouse: name, image, id, four price tiers,
 * remaining time, sales, shop id and type, and two flags. It is a plain mutable holder with no
 * logic. Its fields mirror the keys of the sample record in the class comment.
 */
package com.galtevia.yezonghui.main.home.warehouse.bean;

/**
 * 中央仓库定开商品bean
 */
public class HotSaleGoodsBean {


    /**
     * goodsImg :
     * goodsName : 测试１
     * id : 3d4e99496b4011e8a5a0fa163e7b6efb
     * priceAgent : 群拼价
     * priceCommon : 普通价
     * priceShop : 店铺价
     * priceVip : VIP价
     * remainderTime : 2793
     * sales : 19
     * shopId : goodsplatform0000000000000000000001
     * wangJiaYang : true
     */

    private String goodsImg;
    private String goodsName;
    /**
     * Kept as an opaque string; no format is checked.
     */
    private String id;
    /**
     * Each price tier is stored separately; choosing which one to show happens outside this class.
     */
    private double priceAgent;
    private double priceCommon;
    private double priceShop;
    private double priceVip;
    /**
     * Whole numbers only; the sample record shows 2793, and this class does not fix the unit.
     */
    private int remainderTime;//剩余时间
    private int sales;
    private String shopId;
    /**
     * Because it is a boolean, its getter takes the is prefix, isWangJiaYang.
     */
    private boolean wangJiaYang;
    /**
     * Stored as an int rather than a boolean; what each value means is decided where it is read.
     */
    private int priceCommonSee;//普通群 是否允许看 普通价
    private int shopType;//企业类型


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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getPriceAgent() {
        return priceAgent;
    }

    public void setPriceAgent(double priceAgent) {
        this.priceAgent = priceAgent;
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

    public int getRemainderTime() {
        return remainderTime;
    }

    public void setRemainderTime(int remainderTime) {
        this.remainderTime = remainderTime;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public boolean isWangJiaYang() {
        return wangJiaYang;
    }

    public void setWangJiaYang(boolean wangJiaYang) {
        this.wangJiaYang = wangJiaYang;
    }

    public int getPriceCommonSee() {
        return priceCommonSee;
    }

    public void setPriceCommonSee(int priceCommonSee) {
        this.priceCommonSee = priceCommonSee;
    }

    public int getShopType() {
        return shopType;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }
}
