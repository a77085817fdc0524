/*
 * Describes one line item of an order, holding goods ids, attribute text, image, name, quantity,
 * several money amounts held as BigDecimal, and integer status and type codes. It can be sent
 * between Android components as a Parcelable. writeToParcel writes the seventeen fields in
 * declaration order, strings with writeString, ints with writeInt and BigDecimal values with
 * writeSerializable. The Parcel constructor reads them back in that same order, so a change to one
 * method must be mirrored in the other.
 */
package com.galtevia.yezonghui.main.mine.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class OrderCommodityBean implements Parcelable {

    private String orderInfoId;
    private String mainGoodsId;
    private String baseGoodsId;
    private String attrValue;
    private String subImg;
    private String goodsName;
    /**
     * Quantity as a plain int; it defaults to 0 when never set and is written with writeInt.
     */
    private int goodsNum;
    /**
     * Money values use BigDecimal so amounts keep their exact decimal digits; any of them may be
     * null until set, and null survives parcelling.
     */
    private BigDecimal goodsPrice;
    private BigDecimal paid;
    private String orderNo;
    private int refundStatus;//售后状态
    private BigDecimal taxMoney;//税费金额
    private int syncType;//商品同步方式
    private int shopType;//商品所属第三方类型
    private BigDecimal distributionMoney;//分销佣金
    private BigDecimal goodsMoney;
    private BigDecimal couponMoney;

    public String getOrderInfoId() {
        return orderInfoId;
    }

    public void setOrderInfoId(String orderInfoId) {
        this.orderInfoId = orderInfoId;
    }

    public String getMainGoodsId() {
        return mainGoodsId;
    }

    public void setMainGoodsId(String mainGoodsId) {
        this.mainGoodsId = mainGoodsId;
    }

    public String getBaseGoodsId() {
        return baseGoodsId;
    }

    public void setBaseGoodsId(String baseGoodsId) {
        this.baseGoodsId = baseGoodsId;
    }

    public String getAttrValue() {
        return attrValue;
    }

    public void setAttrValue(String attrValue) {
        this.attrValue = attrValue;
    }

    public String getSubImg() {
        return subImg;
    }

    public void setSubImg(String subImg) {
        this.subImg = subImg;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public BigDecimal getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(BigDecimal goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public BigDecimal getPaid() {
        return paid;
    }

    public void setPaid(BigDecimal paid) {
        this.paid = paid;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public BigDecimal getTaxMoney() {
        return taxMoney;
    }

    public void setTaxMoney(BigDecimal taxMoney) {
        this.taxMoney = taxMoney;
    }

    public int getSyncType() {
        return syncType;
    }

    public void setSyncType(int syncType) {
        this.syncType = syncType;
    }

    public int getShopType() {
        return shopType;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public BigDecimal getDistributionMoney() {
        return distributionMoney;
    }

    public void setDistributionMoney(BigDecimal distributionMoney) {
        this.distributionMoney = distributionMoney;
    }

    public BigDecimal getGoodsMoney() {
        return goodsMoney;
    }

    public void setGoodsMoney(BigDecimal goodsMoney) {
        this.goodsMoney = goodsMoney;
    }

    public BigDecimal getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(BigDecimal couponMoney) {
        this.couponMoney = couponMoney;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(orderInfoId);
        parcel.writeString(mainGoodsId);
        parcel.writeString(baseGoodsId);
        parcel.writeString(attrValue);
        parcel.writeString(subImg);
        parcel.writeString(goodsName);
        parcel.writeInt(goodsNum);
        // BigDecimal has no dedicated Parcel method, so it goes through Java serialization;
        // readSerializable in the constructor returns the same type, which is then cast back to
        // BigDecimal.
        parcel.writeSerializable(goodsPrice);
        parcel.writeSerializable(paid);
        parcel.writeString(orderNo);
        // These ints are written between the strings and the serialized amounts in the fixed
        // positions that the constructor expects; their meaning is not checked here, and any int
        // value passes through unchanged.
        parcel.writeInt(refundStatus);
        parcel.writeSerializable(taxMoney);
        parcel.writeInt(syncType);
        parcel.writeInt(shopType);
        parcel.writeSerializable(distributionMoney);
        parcel.writeSerializable(goodsMoney);
        parcel.writeSerializable(couponMoney);
    }

    public OrderCommodityBean() {
    }

    /**
     * Reads every field in the same sequence as writeToParcel. For example, goodsNum is the first
     * int read after six strings, and goodsPrice is the first serialized value read after it.
     * Inserting a field in only one of the two methods would shift every later value into the
     * wrong member.
     */
    protected OrderCommodityBean(Parcel in) {
        this.orderInfoId = in.readString();
        this.mainGoodsId = in.readString();
        this.baseGoodsId = in.readString();
        this.attrValue = in.readString();
        this.subImg = in.readString();
        this.goodsName = in.readString();
        this.goodsNum = in.readInt();
        // Cast is needed because readSerializable returns Serializable; a null written for an
        // unset amount reads back as null and the cast keeps it null.
        this.goodsPrice = (BigDecimal) in.readSerializable();
        this.paid = (BigDecimal) in.readSerializable();
        this.orderNo = in.readString();
        this.refundStatus = in.readInt();
        this.taxMoney = (BigDecimal) in.readSerializable();
        this.syncType = in.readInt();
        this.shopType = in.readInt();
        this.distributionMoney = (BigDecimal) in.readSerializable();
        this.goodsMoney = (BigDecimal) in.readSerializable();
        this.couponMoney = (BigDecimal) in.readSerializable();
    }

    /**
     * Lets the framework rebuild instances from a Parcel via the protected constructor, and create
     * typed arrays of the requested size with every slot null.
     */
    public static final Parcelable.Creator<OrderCommodityBean> CREATOR = new Parcelable.Creator<OrderCommodityBean>() {
        @Override
        public OrderCommodityBean createFromParcel(Parcel source) {
            return new OrderCommodityBean(source);
        }

        @Override
        public OrderCommodityBean[] newArray(int size) {
            return new OrderCommodityBean[size];
        }
    };
}
