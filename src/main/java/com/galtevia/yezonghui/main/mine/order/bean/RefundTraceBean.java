/*
 * Holds one refund trace record as a mutable bean, with getters and setters over private fields,
 * and moves it between Android components as a Parcelable. writeToParcel flattens the fields in
 * one fixed sequence, and the protected Parcel constructor reads them back in that same sequence.
 * The two lists must therefore stay aligned call for call. CREATOR connects the Parcel constructor
 * to Android's unparcelling.
 */
package com.galtevia.yezonghui.main.mine.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class RefundTraceBean implements Parcelable {

    private String addressId;
    private String createTime;
    private int deleted;
    private String endTime;
    private String expressCompany;
    private String expressImage;
    private String expressNo;
    private String expressTel;
    private String id;
    private String orderRefundId;
    private String platformRemind;
    private String refundAddress;
    private String refundExplain;
    /**
     * The only BigDecimal here; it keeps exact decimal digits and scale, so a value of 30.00
     * survives parcelling as 30.00.
     */
    private BigDecimal refundMoney;
    private String refundProof;
    private String refundReason;
    private int refundStatus;
    private int refundType;
    private String refuseReason;
    private String sysMsg;
    private String updateTime;

    /**
     * Written and read last, so fields appended after it leave every earlier position unchanged.
     */
    private int refundNum;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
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

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getExpressCompany() {
        return expressCompany;
    }

    public void setExpressCompany(String expressCompany) {
        this.expressCompany = expressCompany;
    }

    public String getExpressImage() {
        return expressImage;
    }

    public void setExpressImage(String expressImage) {
        this.expressImage = expressImage;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public String getExpressTel() {
        return expressTel;
    }

    public void setExpressTel(String expressTel) {
        this.expressTel = expressTel;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderRefundId() {
        return orderRefundId;
    }

    public void setOrderRefundId(String orderRefundId) {
        this.orderRefundId = orderRefundId;
    }

    public String getPlatformRemind() {
        return platformRemind;
    }

    public void setPlatformRemind(String platformRemind) {
        this.platformRemind = platformRemind;
    }

    public String getRefundAddress() {
        return refundAddress;
    }

    public void setRefundAddress(String refundAddress) {
        this.refundAddress = refundAddress;
    }

    public String getRefundExplain() {
        return refundExplain;
    }

    public void setRefundExplain(String refundExplain) {
        this.refundExplain = refundExplain;
    }

    public BigDecimal getRefundMoney() {
        return refundMoney;
    }

    public void setRefundMoney(BigDecimal refundMoney) {
        this.refundMoney = refundMoney;
    }

    public String getRefundProof() {
        return refundProof;
    }

    public void setRefundProof(String refundProof) {
        this.refundProof = refundProof;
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

    public String getRefuseReason() {
        return refuseReason;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }

    public String getSysMsg() {
        return sysMsg;
    }

    public void setSysMsg(String sysMsg) {
        this.sysMsg = sysMsg;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getRefundNum() {
        return refundNum;
    }

    public void setRefundNum(int refundNum) {
        this.refundNum = refundNum;
    }


    /**
     * Leaves the Strings and refundMoney null and the ints 0 until setters run.
     */
    public RefundTraceBean() {
    }



    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are flattened.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in declaration order with refundNum last, and flags is ignored. Each write's type
        // must match the read at the same position; an extra writeString before refundMoney with
        // no matching read would make readSerializable parse that string's bytes.
        dest.writeString(this.addressId);
        dest.writeString(this.createTime);
        dest.writeInt(this.deleted);
        dest.writeString(this.endTime);
        dest.writeString(this.expressCompany);
        dest.writeString(this.expressImage);
        dest.writeString(this.expressNo);
        dest.writeString(this.expressTel);
        dest.writeString(this.id);
        dest.writeString(this.orderRefundId);
        dest.writeString(this.platformRemind);
        dest.writeString(this.refundAddress);
        dest.writeString(this.refundExplain);
        // Goes through Java serialization instead of a primitive write, which preserves the
        // BigDecimal's scale.
        dest.writeSerializable(this.refundMoney);
        dest.writeString(this.refundProof);
        dest.writeString(this.refundReason);
        dest.writeInt(this.refundStatus);
        dest.writeInt(this.refundType);
        dest.writeString(this.refuseReason);
        dest.writeString(this.sysMsg);
        dest.writeString(this.updateTime);
        dest.writeInt(this.refundNum);
    }

    /**
     * Protected so callers go through CREATOR; reads in exactly the order writeToParcel writes.
     */
    protected RefundTraceBean(Parcel in) {
        this.addressId = in.readString();
        this.createTime = in.readString();
        this.deleted = in.readInt();
        this.endTime = in.readString();
        this.expressCompany = in.readString();
        this.expressImage = in.readString();
        this.expressNo = in.readString();
        this.expressTel = in.readString();
        this.id = in.readString();
        this.orderRefundId = in.readString();
        this.platformRemind = in.readString();
        this.refundAddress = in.readString();
        this.refundExplain = in.readString();
        // A null written by writeSerializable reads back as null, and the cast passes it through.
        this.refundMoney = (BigDecimal) in.readSerializable();
        this.refundProof = in.readString();
        this.refundReason = in.readString();
        this.refundStatus = in.readInt();
        this.refundType = in.readInt();
        this.refuseReason = in.readString();
        this.sysMsg = in.readString();
        this.updateTime = in.readString();
        this.refundNum = in.readInt();
    }

    /**
     * Android finds this public static CREATOR field when unparcelling; newArray returns slots
     * that start as null.
     */
    public static final Parcelable.Creator<RefundTraceBean> CREATOR = new Parcelable.Creator<RefundTraceBean>() {
        @Override
        public RefundTraceBean createFromParcel(Parcel source) {
            return new RefundTraceBean(source);
        }

        @Override
        public RefundTraceBean[] newArray(int size) {
            return new RefundTraceBean[size];
        }
    };
}
