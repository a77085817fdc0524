/*
 * Holds the shipping details of one order, all as strings: code, company, image, number, phone, id
 * and the order number it belongs to. It can be passed between Android components as a Parcelable.
 * writeToParcel writes the seven strings in a fixed order, and the Parcel constructor reads them
 * back in that same order. A field that is never set travels as null and comes back as null, since
 * writeString and readString both accept null.
 */
package com.galtevia.yezonghui.main.mine.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ExpressInfoBean implements Parcelable {
    private String expressCode;
    private String expressCompany;
    private String expressImg;
    private String expressNo;
    private String expressTel;
    private String id;
    private String orderNo;

    public String getExpressCode() {
        return expressCode;
    }

    public void setExpressCode(String expressCode) {
        this.expressCode = expressCode;
    }

    public String getExpressCompany() {
        return expressCompany;
    }

    public void setExpressCompany(String expressCompany) {
        this.expressCompany = expressCompany;
    }

    public String getExpressImg() {
        return expressImg;
    }

    public void setExpressImg(String expressImg) {
        this.expressImg = expressImg;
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

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire format; the Parcel constructor below must read the
        // same seven strings in the same sequence, or every later field shifts into the wrong
        // member.
        dest.writeString(this.expressCode);
        dest.writeString(this.expressCompany);
        dest.writeString(this.expressImg);
        dest.writeString(this.expressNo);
        dest.writeString(this.expressTel);
        dest.writeString(this.id);
        dest.writeString(this.orderNo);
    }

    public ExpressInfoBean() {
    }

    /**
     * Rebuilds an instance by reading the strings in the order writeToParcel wrote them, starting
     * with the express code and ending with the order number.
     */
    protected ExpressInfoBean(Parcel in) {
        this.expressCode = in.readString();
        this.expressCompany = in.readString();
        this.expressImg = in.readString();
        this.expressNo = in.readString();
        this.expressTel = in.readString();
        this.id = in.readString();
        this.orderNo = in.readString();
    }

    /**
     * Used by the framework when unparcelling; createFromParcel hands the Parcel to the protected
     * constructor, and newArray only allocates an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<ExpressInfoBean> CREATOR = new Parcelable.Creator<ExpressInfoBean>() {
        @Override
        public ExpressInfoBean createFromParcel(Parcel source) {
            return new ExpressInfoBean(source);
        }

        @Override
        public ExpressInfoBean[] newArray(int size) {
            return new ExpressInfoBean[size];
        }
    };
}
