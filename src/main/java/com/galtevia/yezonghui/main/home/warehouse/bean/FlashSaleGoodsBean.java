/*
 * Holds one flash-sale item: stock and purchase limits, current and original price, start and end
 * times as strings, and progress and sales figures. Alongside that data it carries per-item
 * countdown state: a CountDownTimer, a listener and a remaining-time value. The bean only stores
 * these and exposes them through public fields and accessors; nothing here starts, ticks or
 * cancels the timer.
 */
package com.galtevia.yezonghui.main.home.warehouse.bean;

import android.os.CountDownTimer;

import com.galtevia.yezonghui.main.home.goods.bean.ActiveGoodsBean;

/**
 * Plain mutable holder with no validation: setters accept negative counts, and buyMin and buyMax
 * are checked neither against each other nor against stock.
 */
public class FlashSaleGoodsBean {
    private int amount;//剩余库存
    private String attrValue;
    private String baseGoodsId;
    private String baseRobId;
    private int buyMax;//限购数量
    private int buyMin;//起购数量
    private String endTime;//结束时间
    private String erpNo;
    private String goodsImg;
    private String goodsMainId;
    private String goodsName;
    private int isExist;
    /**
     * Prices are doubles, so values like 9.9 are stored inexactly; format them for display rather
     * than comparing them for equality.
     */
    private double priceNow;//现价
    private double priceOld;//原价
    /**
     * Start and end times stay raw strings; any parsing or comparison with the clock happens in
     * the caller.
     */
    private String startTime;//开始时间
    private int status;
    private int stock;//库存
    private String subImg;
    private int snapUpProgress;//抢购进度  在"即将开始"标识列表里为 考虑 库存进度    在"疯狂抢购"标识列表里 为 销售进度
    private int sales;//销量

    /**
     * Only stored here; its unit is whatever the caller of setLeftTime uses.
     */
    private long leftTime;//剩余多长时间

    /**
     * Declares the same two callbacks as CountDownTimer, onTick with the milliseconds left and
     * onFinish.
     */
    public interface TimeCountListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }


    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getAttrValue() {
        return attrValue;
    }

    public void setAttrValue(String attrValue) {
        this.attrValue = attrValue;
    }

    public String getBaseGoodsId() {
        return baseGoodsId;
    }

    public void setBaseGoodsId(String baseGoodsId) {
        this.baseGoodsId = baseGoodsId;
    }

    public String getBaseRobId() {
        return baseRobId;
    }

    public void setBaseRobId(String baseRobId) {
        this.baseRobId = baseRobId;
    }

    public int getBuyMax() {
        return buyMax;
    }

    public void setBuyMax(int buyMax) {
        this.buyMax = buyMax;
    }

    public int getBuyMin() {
        return buyMin;
    }

    public void setBuyMin(int buyMin) {
        this.buyMin = buyMin;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getErpNo() {
        return erpNo;
    }

    public void setErpNo(String erpNo) {
        this.erpNo = erpNo;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public String getGoodsMainId() {
        return goodsMainId;
    }

    public void setGoodsMainId(String goodsMainId) {
        this.goodsMainId = goodsMainId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getIsExist() {
        return isExist;
    }

    public void setIsExist(int isExist) {
        this.isExist = isExist;
    }

    public double getPriceNow() {
        return priceNow;
    }

    public void setPriceNow(double priceNow) {
        this.priceNow = priceNow;
    }

    public double getPriceOld() {
        return priceOld;
    }

    public void setPriceOld(double priceOld) {
        this.priceOld = priceOld;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public String getSubImg() {
        return subImg;
    }

    public void setSubImg(String subImg) {
        this.subImg = subImg;
    }

    /**
     * Public, so callers can bypass the accessors. A CountDownTimer keeps running until cancel is
     * called, so replacing or clearing this reference does not stop the old countdown; cancel it
     * first.
     */
    public CountDownTimer timer;
    /**
     * Typed as ActiveGoodsBean.TimeCountListener rather than the nested interface above, so
     * listeners stored here must implement that type.
     */
    public ActiveGoodsBean.TimeCountListener timeCountListener;

    public CountDownTimer getTimer() {
        return timer;
    }

    public void setTimer(CountDownTimer timer) {
        this.timer = timer;
    }

    public ActiveGoodsBean.TimeCountListener getTimeCountListener() {
        return timeCountListener;
    }

    public void setTimeCountListener(ActiveGoodsBean.TimeCountListener timeCountListener) {
        this.timeCountListener = timeCountListener;
    }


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

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }
}
