/*
 * Holds one order's shop, seller, buyer, money, receiver, time, invoice and express data plus its
 * goods list, and moves it between Android components as a Parcel. writeToParcel writes every
 * field in one fixed sequence, and the Parcel constructor reads them back in exactly that
 * sequence. The platform calls CREATOR to rebuild an instance from a Parcel. billInfo and
 * expressInfo travel as nested Parcelables and orderGoods as a typed list through
 * OrderCommodityBean.CREATOR, so those three types must be Parcelable as well. The two list-mode
 * flags are parceled with the rest, so a selection survives the trip.
 */
package com.galtevia.yezonghui.main.mine.order.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.math.BigDecimal;
import java.util.List;

/**
 * One order as the order list and detail read it (app/order/main/dataList, app/order/main/getId).
 * Money fields are BigDecimal; times are "yyyy-MM-dd HH:mm:ss" text. selectable/selected only
 * mark rows in the list's batch edit mode.
 */
public class OrderBean implements Parcelable {
    private String orderNo;
    private int orderStatus;
    private String shopId;
    private int shopType;
    private String sellerName;
    private String sellerIm;
    private String buyerName;
    private String buyerIm;
    private int userType;
    /**
     * goodsMoney, couponMoney, taxMoney, distributionMoney and totalMoney are separate stored
     * values. Nothing in this class computes totalMoney from the others or checks that they agree.
     */
    private BigDecimal goodsMoney;
    private BigDecimal couponMoney;
    private BigDecimal taxMoney;
    private BigDecimal distributionMoney;
    private BigDecimal totalMoney;
    private String receipName;
    private String receipPhone;
    private String receipAddress;
    private String remark;
    private String reason;
    /**
     * The five time fields are copied as text. This class never parses or checks them, so a
     * malformed value passes through unchanged.
     */
    private String createTime;
    private String payTime;
    private String sendTime;
    private String subTime;
    private String endTime;
    /**
     * sysTime is the only long field and crosses the Parcel with writeLong and readLong. Writing
     * it with writeInt instead would shift every later read by four bytes.
     */
    private long sysTime;
    private int groupbuyStatus;
    private int isBilling;
    private String billId;
    private int billType;
    private String billName;
    private String taxNo;
    private String bankName;
    private String bankNo;
    private String companyAddress;
    private String phone;
    private BillInfoBean billInfo;
    private ExpressInfoBean expressInfo;
    /**
     * Each element is parceled by its own writeToParcel, so OrderCommodityBean must keep its read
     * and write orders matched as this class does.
     */
    private List<OrderCommodityBean> orderGoods;
    private boolean selectable;
    private boolean selected;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public int getShopType() {
        return shopType;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getSellerIm() {
        return sellerIm;
    }

    public void setSellerIm(String sellerIm) {
        this.sellerIm = sellerIm;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getBuyerIm() {
        return buyerIm;
    }

    public void setBuyerIm(String buyerIm) {
        this.buyerIm = buyerIm;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * Returns the stored reference. BigDecimal is immutable, so a caller cannot change this
     * order's amount through the returned value.
     */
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

    public BigDecimal getTaxMoney() {
        return taxMoney;
    }

    public void setTaxMoney(BigDecimal taxMoney) {
        this.taxMoney = taxMoney;
    }

    public BigDecimal getDistributionMoney() {
        return distributionMoney;
    }

    public void setDistributionMoney(BigDecimal distributionMoney) {
        this.distributionMoney = distributionMoney;
    }

    public BigDecimal getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(BigDecimal totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getReceipName() {
        return receipName;
    }

    public void setReceipName(String receipName) {
        this.receipName = receipName;
    }

    public String getReceipPhone() {
        return receipPhone;
    }

    public void setReceipPhone(String receipPhone) {
        this.receipPhone = receipPhone;
    }

    public String getReceipAddress() {
        return receipAddress;
    }

    public void setReceipAddress(String receipAddress) {
        this.receipAddress = receipAddress;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getSubTime() {
        return subTime;
    }

    public void setSubTime(String subTime) {
        this.subTime = subTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public long getSysTime() {
        return sysTime;
    }

    public void setSysTime(long sysTime) {
        this.sysTime = sysTime;
    }

    public int getGroupbuyStatus() {
        return groupbuyStatus;
    }

    public void setGroupbuyStatus(int groupbuyStatus) {
        this.groupbuyStatus = groupbuyStatus;
    }

    public int getIsBilling() {
        return isBilling;
    }

    public void setIsBilling(int isBilling) {
        this.isBilling = isBilling;
    }

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public int getBillType() {
        return billType;
    }

    public void setBillType(int billType) {
        this.billType = billType;
    }

    public String getBillName() {
        return billName;
    }

    public void setBillName(String billName) {
        this.billName = billName;
    }

    public String getTaxNo() {
        return taxNo;
    }

    public void setTaxNo(String taxNo) {
        this.taxNo = taxNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public BillInfoBean getBillInfo() {
        return billInfo;
    }

    public void setBillInfo(BillInfoBean billInfo) {
        this.billInfo = billInfo;
    }

    public ExpressInfoBean getExpressInfo() {
        return expressInfo;
    }

    public void setExpressInfo(ExpressInfoBean expressInfo) {
        this.expressInfo = expressInfo;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through it changes
     * this order's goods.
     */
    public List<OrderCommodityBean> getOrderGoods() {
        return orderGoods;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up in
     * this order.
     */
    public void setOrderGoods(List<OrderCommodityBean> orderGoods) {
        this.orderGoods = orderGoods;
    }

    public boolean isSelectable() {
        return selectable;
    }

    /**
     * selectable and selected are independent. Nothing here stops selected from being true while
     * selectable is false.
     */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Returns 0 because none of the written values is a file descriptor, which is the only content
     * flag the Parcelable contract defines.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of the writes is the wire format. Parcel values carry no names, so each write
     * needs a matching read at the same position in the Parcel constructor, and a new field must
     * be added at the same spot in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderNo);
        dest.writeInt(this.orderStatus);
        dest.writeString(this.shopId);
        dest.writeInt(this.shopType);
        dest.writeString(this.sellerName);
        dest.writeString(this.sellerIm);
        dest.writeString(this.buyerName);
        dest.writeString(this.buyerIm);
        dest.writeInt(this.userType);
        // BigDecimal is not Parcelable, so each amount goes out as a Serializable object and the
        // constructor casts it back.
        dest.writeSerializable(this.goodsMoney);
        dest.writeSerializable(this.couponMoney);
        dest.writeSerializable(this.taxMoney);
        dest.writeSerializable(this.distributionMoney);
        dest.writeSerializable(this.totalMoney);
        dest.writeString(this.receipName);
        dest.writeString(this.receipPhone);
        dest.writeString(this.receipAddress);
        dest.writeString(this.remark);
        dest.writeString(this.reason);
        dest.writeString(this.createTime);
        dest.writeString(this.payTime);
        dest.writeString(this.sendTime);
        dest.writeString(this.subTime);
        dest.writeString(this.endTime);
        dest.writeLong(this.sysTime);
        dest.writeInt(this.groupbuyStatus);
        dest.writeInt(this.isBilling);
        dest.writeString(this.billId);
        dest.writeInt(this.billType);
        dest.writeString(this.billName);
        dest.writeString(this.taxNo);
        dest.writeString(this.bankName);
        dest.writeString(this.bankNo);
        dest.writeString(this.companyAddress);
        dest.writeString(this.phone);
        // flags is passed on so that the nested Parcelables see the same write context as this
        // order, for example PARCELABLE_WRITE_RETURN_VALUE.
        dest.writeParcelable(this.billInfo, flags);
        dest.writeParcelable(this.expressInfo, flags);
        // writeTypedList writes the size and then each element without its class name, which is
        // why the reader must supply OrderCommodityBean.CREATOR explicitly.
        dest.writeTypedList(this.orderGoods);
        // Each flag goes out as one byte: 1 for true and 0 for false.
        dest.writeByte(this.selectable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves every field at its Java default: null for objects and lists, 0 for numbers and false
     * for both flags.
     */
    public OrderBean() {
    }

    /**
     * Reads the values back in exactly the order writeToParcel wrote them. A read of the wrong
     * type or at the wrong position shifts every later field. The constructor is protected, so
     * code outside the package and subclasses rebuilds instances through CREATOR.
     */
    protected OrderBean(Parcel in) {
        this.orderNo = in.readString();
        this.orderStatus = in.readInt();
        this.shopId = in.readString();
        this.shopType = in.readInt();
        this.sellerName = in.readString();
        this.sellerIm = in.readString();
        this.buyerName = in.readString();
        this.buyerIm = in.readString();
        this.userType = in.readInt();
        // The cast holds only because the matching write at this position stored a BigDecimal.
        this.goodsMoney = (BigDecimal) in.readSerializable();
        this.couponMoney = (BigDecimal) in.readSerializable();
        this.taxMoney = (BigDecimal) in.readSerializable();
        this.distributionMoney = (BigDecimal) in.readSerializable();
        this.totalMoney = (BigDecimal) in.readSerializable();
        this.receipName = in.readString();
        this.receipPhone = in.readString();
        this.receipAddress = in.readString();
        this.remark = in.readString();
        this.reason = in.readString();
        this.createTime = in.readString();
        this.payTime = in.readString();
        this.sendTime = in.readString();
        this.subTime = in.readString();
        this.endTime = in.readString();
        this.sysTime = in.readLong();
        this.groupbuyStatus = in.readInt();
        this.isBilling = in.readInt();
        this.billId = in.readString();
        this.billType = in.readInt();
        this.billName = in.readString();
        this.taxNo = in.readString();
        this.bankName = in.readString();
        this.bankNo = in.readString();
        this.companyAddress = in.readString();
        this.phone = in.readString();
        // The nested type's class loader is passed so the Parcel can load the class whose name
        // writeParcelable recorded and find its CREATOR.
        this.billInfo = in.readParcelable(BillInfoBean.class.getClassLoader());
        this.expressInfo = in.readParcelable(ExpressInfoBean.class.getClassLoader());
        // createTypedArrayList is the reader paired with writeTypedList. It builds a new ArrayList
        // with OrderCommodityBean.CREATOR.
        this.orderGoods = in.createTypedArrayList(OrderCommodityBean.CREATOR);
        // Any non-zero byte maps back to true. For example, selected true was written as byte 1,
        // and 1 != 0 gives true.
        this.selectable = in.readByte() != 0;
        this.selected = in.readByte() != 0;
    }

    /**
     * Parcelable requires this public static field named CREATOR, and the platform looks it up by
     * that name to rebuild an OrderBean.
     */
    public static final Creator<OrderBean> CREATOR = new Creator<OrderBean>() {
        @Override
        public OrderBean createFromParcel(Parcel source) {
            return new OrderBean(source);
        }

        // Only sizes the array; every slot stays null until the caller fills it.
        @Override
        public OrderBean[] newArray(int size) {
            return new OrderBean[size];
        }
    };
}
