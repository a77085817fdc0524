/*
 * Carries one refund record as a mutable bean and lets it cross Android component boundaries as a
 * Parcelable. Callers either fill it through the no-argument constructor and setters, or receive
 * it from CREATOR, which rebuilds an instance through the protected Parcel constructor.
 * writeToParcel and that constructor share one fixed field sequence, and each value is read back
 * by position rather than by name, so the two must always change together. The stream mixes
 * Strings, ints, doubles, one boolean packed as a byte and BigDecimal values written as
 * Serializable.
 */
package com.galtevia.yezonghui.main.mine.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class OrderRefundBean implements Parcelable {

    private String attrValue;
    private String baseGoodsId;
    private String buyerIm;
    private String createTime;
    private int deleted;
    private String goodsName;
    private int goodsNum;
    private String id;
    private String mainGoodsId;
    private String orderInfoId;
    private String orderNo;
    /**
     * price, refundMoney and taxMoney are BigDecimal, so they keep exact decimal digits and scale.
     * They are parcelled with writeSerializable rather than a primitive write, and they stay null
     * until a setter assigns them.
     */
    private BigDecimal price;
    private BigDecimal refundMoney;
    private String refundReason;
    private int refundStatus;
    private int refundType;
    private String sellerIm;
    private String shopId;
    private String shopName;
    private String subImg;
    private String updateTime;
    private String userId;
    private String userName;
    private int billDeficitSeller;
    private int billDeficitUser;
    /**
     * centerRate and paid are doubles, so unlike the BigDecimal fields they hold binary
     * floating-point values; a decimal fraction such as 0.1 is stored only approximately.
     */
    private double centerRate;
    private double paid;
    private int shopType;
    private String supplierId;
    private BigDecimal taxMoney;
    private String endTime;
    /**
     * The accessors for this field are isAgreed and setAgreed, so bean-style tools that derive
     * property names from accessors see a property called agreed.
     */
    private boolean isAgreed;
    private int orderStatus;
    private int syncType;

    /**
     * Leaves every String and BigDecimal null, every int 0, each double 0.0 and isAgreed false
     * until setters run.
     */
    public OrderRefundBean() {
    }

    public BigDecimal getTaxMoney() {
        return taxMoney;
    }

    /**
     * Setters store the reference as given, with no validation; BigDecimal is immutable, so a
     * shared value cannot change under this bean.
     */
    public void setTaxMoney(BigDecimal taxMoney) {
        this.taxMoney = taxMoney;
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

    public String getBuyerIm() {
        return buyerIm;
    }

    public void setBuyerIm(String buyerIm) {
        this.buyerIm = buyerIm;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getDeleted() {
        return deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMainGoodsId() {
        return mainGoodsId;
    }

    public void setMainGoodsId(String mainGoodsId) {
        this.mainGoodsId = mainGoodsId;
    }

    public String getOrderInfoId() {
        return orderInfoId;
    }

    public void setOrderInfoId(String orderInfoId) {
        this.orderInfoId = orderInfoId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getRefundMoney() {
        return refundMoney;
    }

    public void setRefundMoney(BigDecimal refundMoney) {
        this.refundMoney = refundMoney;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public int getRefundType() {
        return refundType;
    }

    public void setRefundType(int refundType) {
        this.refundType = refundType;
    }

    public String getSellerIm() {
        return sellerIm;
    }

    public void setSellerIm(String sellerIm) {
        this.sellerIm = sellerIm;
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

    public String getSubImg() {
        return subImg;
    }

    public void setSubImg(String subImg) {
        this.subImg = subImg;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getBillDeficitSeller() {
        return billDeficitSeller;
    }

    public void setBillDeficitSeller(int billDeficitSeller) {
        this.billDeficitSeller = billDeficitSeller;
    }

    public int getBillDeficitUser() {
        return billDeficitUser;
    }

    public void setBillDeficitUser(int billDeficitUser) {
        this.billDeficitUser = billDeficitUser;
    }

    public double getCenterRate() {
        return centerRate;
    }

    public void setCenterRate(double centerRate) {
        this.centerRate = centerRate;
    }

    public double getPaid() {
        return paid;
    }

    public void setPaid(double paid) {
        this.paid = paid;
    }

    public int getShopType() {
        return shopType;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public boolean isAgreed() {
        return isAgreed;
    }

    public void setAgreed(boolean agreed) {
        isAgreed = agreed;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getSyncType() {
        return syncType;
    }

    public void setSyncType(int syncType) {
        this.syncType = syncType;
    }

    @Override
    public String toString() {
        // Builds a debug string by concatenation. String fields are wrapped in single quotes, so a
        // null String prints as 'null', while numbers and BigDecimal values are appended bare; a
        // price of 12.50 appears as ", price=12.50" because BigDecimal.toString keeps the scale.
        return "OrderRefundBean{" +
                "attrValue='" + attrValue + '\'' +
                ", baseGoodsId='" + baseGoodsId + '\'' +
                ", buyerIm='" + buyerIm + '\'' +
                ", createTime='" + createTime + '\'' +
                ", deleted=" + deleted +
                ", goodsName='" + goodsName + '\'' +
                ", goodsNum=" + goodsNum +
                ", id='" + id + '\'' +
                ", mainGoodsId='" + mainGoodsId + '\'' +
                ", orderInfoId='" + orderInfoId + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", price=" + price +
                ", refundMoney=" + refundMoney +
                ", refundReason='" + refundReason + '\'' +
                ", refundStatus=" + refundStatus +
                ", refundType=" + refundType +
                ", sellerIm='" + sellerIm + '\'' +
                ", shopId='" + shopId + '\'' +
                ", shopName='" + shopName + '\'' +
                ", subImg='" + subImg + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", billDeficitSeller=" + billDeficitSeller +
                ", billDeficitUser=" + billDeficitUser +
                ", centerRate=" + centerRate +
                ", paid=" + paid +
                ", shopType=" + shopType +
                ", supplierId='" + supplierId + '\'' +
                ", taxMoney=" + taxMoney +
                ", endTime='" + endTime + '\'' +
                ", isAgreed=" + isAgreed +
                ", orderStatus=" + orderStatus +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing flattened here is a file descriptor, so the
        // CONTENTS_FILE_DESCRIPTOR bit stays clear.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in the fixed order that the Parcel constructor reads back; flags is
        // not consulted. A new field needs a write and a read at the same relative position in
        // both methods. For example, an int written before price but read after it would make
        // readSerializable decode that int's bytes.
        dest.writeString(this.attrValue);
        dest.writeString(this.baseGoodsId);
        dest.writeString(this.buyerIm);
        dest.writeString(this.createTime);
        dest.writeInt(this.deleted);
        dest.writeString(this.goodsName);
        dest.writeInt(this.goodsNum);
        dest.writeString(this.id);
        dest.writeString(this.mainGoodsId);
        dest.writeString(this.orderInfoId);
        dest.writeString(this.orderNo);
        // Java serialization keeps both the unscaled value and the scale, so 12.50 comes back as
        // 12.50 rather than 12.5.
        dest.writeSerializable(this.price);
        dest.writeSerializable(this.refundMoney);
        dest.writeString(this.refundReason);
        dest.writeInt(this.refundStatus);
        dest.writeInt(this.refundType);
        dest.writeString(this.sellerIm);
        dest.writeString(this.shopId);
        dest.writeString(this.shopName);
        dest.writeString(this.subImg);
        dest.writeString(this.updateTime);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeInt(this.billDeficitSeller);
        dest.writeInt(this.billDeficitUser);
        dest.writeDouble(this.centerRate);
        dest.writeDouble(this.paid);
        dest.writeInt(this.shopType);
        dest.writeString(this.supplierId);
        dest.writeSerializable(this.taxMoney);
        dest.writeString(this.endTime);
        // Encodes the boolean as byte 1 for true and 0 for false, matching the readByte in the
        // constructor.
        dest.writeByte(this.isAgreed ? (byte) 1 : (byte) 0);
        dest.writeInt(this.orderStatus);
        dest.writeInt(this.syncType);
    }

    /**
     * Protected so outside code obtains instances through CREATOR. Each read mirrors writeToParcel
     * call for call, including the call's type, because the Parcel stores no field names.
     */
    protected OrderRefundBean(Parcel in) {
        this.attrValue = in.readString();
        this.baseGoodsId = in.readString();
        this.buyerIm = in.readString();
        this.createTime = in.readString();
        this.deleted = in.readInt();
        this.goodsName = in.readString();
        this.goodsNum = in.readInt();
        this.id = in.readString();
        this.mainGoodsId = in.readString();
        this.orderInfoId = in.readString();
        this.orderNo = in.readString();
        // The cast restores the static type; a null written by writeSerializable reads back as
        // null and passes through the cast.
        this.price = (BigDecimal) in.readSerializable();
        this.refundMoney = (BigDecimal) in.readSerializable();
        this.refundReason = in.readString();
        this.refundStatus = in.readInt();
        this.refundType = in.readInt();
        this.sellerIm = in.readString();
        this.shopId = in.readString();
        this.shopName = in.readString();
        this.subImg = in.readString();
        this.updateTime = in.readString();
        this.userId = in.readString();
        this.userName = in.readString();
        this.billDeficitSeller = in.readInt();
        this.billDeficitUser = in.readInt();
        this.centerRate = in.readDouble();
        this.paid = in.readDouble();
        this.shopType = in.readInt();
        this.supplierId = in.readString();
        this.taxMoney = (BigDecimal) in.readSerializable();
        this.endTime = in.readString();
        // Any nonzero byte becomes true, so 1 maps to true and 0 maps to false.
        this.isAgreed = in.readByte() != 0;
        this.orderStatus = in.readInt();
        this.syncType = in.readInt();
    }

    /**
     * Android looks up this public static field named CREATOR when unparcelling. createFromParcel
     * delegates to the Parcel constructor, and newArray(3) returns three null slots.
     */
    public static final Parcelable.Creator<OrderRefundBean> CREATOR = new Parcelable.Creator<OrderRefundBean>() {
        @Override
        public OrderRefundBean createFromParcel(Parcel source) {
            return new OrderRefundBean(source);
        }

        @Override
        public OrderRefundBean[] newArray(int size) {
            return new OrderRefundBean[size];
        }
    };
}
