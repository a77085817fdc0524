/*
 * Holds one coupon as plain fields, each with a getter and setter that store values unchecked. The
 * same class serves platform and shop coupons, claimable lists and coupons usable on the current
 * order, told apart by its int flags. Because the flags are primitives, an unset bean reads 0 for
 * all of them and false for notReceived, so a fresh bean looks like a received, whole-store shop
 * coupon. Amounts are BigDecimal and times are Strings, with no parsing done here.
 */
package com.galtevia.yezonghui.main.mine.coupon.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 功能：优惠券。满 pushMoney 减 discountoffMoney；isCenter: 1 平台券 0 店铺券；
 * useScope: 0全场 1部分商家可用 2部分商品可用；status: 2 已使用；
 * tmpstatus: "1" 可领取 "2" 已领完 "3" 已达领取上限；isUseable: 1 当前订单可用；
 * isIndex: 1 首页推广；notReceived: 用户还未领取。在界面之间以 Serializable 传递。
 */
public class CouponBean implements Serializable {
    private String id;
    private String couponId;
    private String couponName;
    private String shopId;
    private String shopName;
    private int shopType;
    /**
     * Threshold and discount pair: with pushMoney 100 and discountoffMoney 20, an amount of 100 or
     * more gets 20 off. Both are null when unset; compare them with compareTo, since equals treats
     * 20 and 20.00 as different.
     */
    private BigDecimal pushMoney;
    private BigDecimal discountoffMoney;
    /**
     * beginTime/endTime and beginUseTime/endUseTime are two separate String ranges; nothing here
     * parses them or checks that a begin comes before its end.
     */
    private String beginTime;
    private String endTime;
    private String beginUseTime;
    private String endUseTime;
    private String beginOntime;
    private int isCenter;
    private int useScope;
    /**
     * Only 2 has a stated meaning here (used); the unset value 0 has none of its own.
     */
    private int status;
    /**
     * Unlike the other flags this is a String, so test it with "1".equals(tmpstatus), which also
     * handles null; == on Strings compares references.
     */
    private String tmpstatus;
    private int isUseable;
    private int isIndex;
    /**
     * Three independent counts; nothing here keeps userdNum or couponUpnum within couponNum.
     */
    private int couponNum;
    private int userdNum;
    private int couponUpnum;
    /**
     * Null when unset, like the other BigDecimal amounts.
     */
    private BigDecimal payCredit;
    private BigDecimal payMoney;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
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

    public int getShopType() {
        return shopType;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public BigDecimal getPushMoney() {
        return pushMoney;
    }

    public void setPushMoney(BigDecimal pushMoney) {
        this.pushMoney = pushMoney;
    }

    public BigDecimal getDiscountoffMoney() {
        return discountoffMoney;
    }

    public void setDiscountoffMoney(BigDecimal discountoffMoney) {
        this.discountoffMoney = discountoffMoney;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getBeginUseTime() {
        return beginUseTime;
    }

    public void setBeginUseTime(String beginUseTime) {
        this.beginUseTime = beginUseTime;
    }

    public String getEndUseTime() {
        return endUseTime;
    }

    public void setEndUseTime(String endUseTime) {
        this.endUseTime = endUseTime;
    }

    public String getBeginOntime() {
        return beginOntime;
    }

    public void setBeginOntime(String beginOntime) {
        this.beginOntime = beginOntime;
    }

    public int getIsCenter() {
        return isCenter;
    }

    public void setIsCenter(int isCenter) {
        this.isCenter = isCenter;
    }

    public int getUseScope() {
        return useScope;
    }

    public void setUseScope(int useScope) {
        this.useScope = useScope;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTmpstatus() {
        return tmpstatus;
    }

    public void setTmpstatus(String tmpstatus) {
        this.tmpstatus = tmpstatus;
    }

    public int getIsUseable() {
        return isUseable;
    }

    public void setIsUseable(int isUseable) {
        this.isUseable = isUseable;
    }

    public int getIsIndex() {
        return isIndex;
    }

    public void setIsIndex(int isIndex) {
        this.isIndex = isIndex;
    }

    public int getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(int couponNum) {
        this.couponNum = couponNum;
    }

    public int getUserdNum() {
        return userdNum;
    }

    public void setUserdNum(int userdNum) {
        this.userdNum = userdNum;
    }

    public int getCouponUpnum() {
        return couponUpnum;
    }

    public void setCouponUpnum(int couponUpnum) {
        this.couponUpnum = couponUpnum;
    }

    public BigDecimal getPayCredit() {
        return payCredit;
    }

    public void setPayCredit(BigDecimal payCredit) {
        this.payCredit = payCredit;
    }

    public BigDecimal getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(BigDecimal payMoney) {
        this.payMoney = payMoney;
    }

    /**
     * Declared after the other members but still an ordinary field. It is false when unset, so
     * only an explicit setNotReceived(true) marks a coupon as not yet claimed.
     */
    private boolean notReceived;

    public boolean isNotReceived() {
        return notReceived;
    }

    public void setNotReceived(boolean notReceived) {
        this.notReceived = notReceived;
    }
}
