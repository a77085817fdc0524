/*
 * Plain data holder for one goods record: ids, names, image, several prices, sales and stock
 * counts, and start, end and sell times kept as strings. Each getter returns only what its setter
 * last stored, and no method reads any other field. It also carries a per-item CountDownTimer and
 * a TimeCountListener slot, but this class never starts, stops or calls either one. Whoever owns
 * the bean must drive them.
 */
package com.galtevia.yezonghui.main.home.goods.bean;

import android.os.CountDownTimer;

/**
 * 活动商品实体类
 */

public class ActiveGoodsBean {

    /**
     * Identifier strings are stored exactly as given. Nothing here checks their format, and
     * nothing here rejects null.
     */
    private String applyId;
    private String attrBase;
    private String categoryId;
    private String classifyId;
    /**
     * endTime, startTime and sellTime stay as raw strings. No method here parses them or relates
     * them to leftTime.
     */
    private String endTime;
    private String goodsImg;
    private String goodsName;
    private String id;
    /**
     * The prices are primitive doubles, so an unset price reads as 0.0. A missing price therefore
     * looks the same as a price of zero.
     */
    private double price;
    private double priceCommon;
    private double priceDis;
    private double priceOld;
    private double priceShop;
    private double priceVip;
    /**
     * Sales and stock are longs that default to 0. No bound or non-negative rule is enforced here.
     */
    private long sales;
    private String sellTime;
    private String shopGroupId;
    private String shopId;
    private String shopName;
    /**
     * sortId and sortNum are plain ints. No ordering or comparison uses them inside this class.
     */
    private int sortId;
    private int sortNum;
    private String startTime;
    private long stock;

    private int shopType;

    /**
     * Defaults to "件", so getUnits returns that until setUnits overwrites it. Calling
     * setUnits(null) makes getUnits return null.
     */
    private String units = "件";

    /**
     * Stored as an int with no range check. A caller expecting a bounded value must clamp it
     * itself.
     */
    private int snapUpProgress;
    private int syncType;

    /**
     * Kept separately from endTime. Nothing here derives one from the other, so whoever sets one
     * must keep the two in step.
     */
    private long leftTime;

    /**
     * Public and also exposed through getter and setter. Both routes read and write the same
     * reference.
     */
    public TimeCountListener timeCountListener;

    /**
     * The two callbacks match CountDownTimer's onTick(long) and onFinish() signatures. Nothing in
     * this class invokes them; whoever owns the timer has to forward ticks here.
     */
    public interface TimeCountListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    /**
     * Public and never created, started or cancelled by this class. A CountDownTimer keeps ticking
     * until cancel() is called, so whoever replaces or drops the bean must cancel the old timer
     * itself.
     */
    public CountDownTimer timer;


    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getAttrBase() {
        return attrBase;
    }

    public void setAttrBase(String attrBase) {
        this.attrBase = attrBase;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPriceCommon() {
        return priceCommon;
    }

    public void setPriceCommon(double priceCommon) {
        this.priceCommon = priceCommon;
    }

    public double getPriceDis() {
        return priceDis;
    }

    public void setPriceDis(double priceDis) {
        this.priceDis = priceDis;
    }

    public double getPriceOld() {
        return priceOld;
    }

    public void setPriceOld(double priceOld) {
        this.priceOld = priceOld;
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

    public long getSales() {
        return sales;
    }

    public void setSales(long sales) {
        this.sales = sales;
    }

    public String getSellTime() {
        return sellTime;
    }

    public void setSellTime(String sellTime) {
        this.sellTime = sellTime;
    }

    public String getShopGroupId() {
        return shopGroupId;
    }

    public void setShopGroupId(String shopGroupId) {
        this.shopGroupId = shopGroupId;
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

    public int getSortId() {
        return sortId;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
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

    /**
     * Overwrites the "件" default. There is no fallback to it afterwards.
     */
    public void setUnits(String units) {
        this.units = units;
    }

    /**
     * Returns only the stored value and does not count down by itself. It changes only when
     * setLeftTime is called.
     */
    public long getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(long leftTime) {
        this.leftTime = leftTime;
    }

    public int getSnapUpProgress() {
        return snapUpProgress;
    }

    public void setSnapUpProgress(int snapUpProgress) {
        this.snapUpProgress = snapUpProgress;
    }

    public int getShopType() {
        return shopType;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public int getSyncType() {
        return syncType;
    }

    public void setSyncType(int syncType) {
        this.syncType = syncType;
    }

    public CountDownTimer getTimer() {
        return timer;
    }

    public void setTimer(CountDownTimer timer) {
        this.timer = timer;
    }

    public TimeCountListener getTimeCountListener() {
        return timeCountListener;
    }

    public void setTimeCountListener(TimeCountListener timeCountListener) {
        this.timeCountListener = timeCountListener;
    }

    public String getUnits() {
        return units;
    }

}
