/*
 * Holds one order's invoicing company and moves it between components as a Parcelable.
 * writeToParcel writes the eight fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package com.galtevia.yezonghui.main.mine.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The invoicing company of an order (type 1: common invoice, 2: special VAT invoice).
 */
public class BillInfoBean implements Parcelable {
    private String id;
    /**
     * Unset reads 0, which is neither invoice type.
     */
    private int type;
    private String name;
    private String taxNo;
    private String bankName;
    private String bankNo;
    private String companyAddress;
    private String phone;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in BillInfoBean(Parcel). Writing name before taxNo but
        // reading taxNo first would swap the two values silently, since both are Strings.
        dest.writeString(this.id);
        dest.writeInt(this.type);
        dest.writeString(this.name);
        dest.writeString(this.taxNo);
        dest.writeString(this.bankName);
        dest.writeString(this.bankNo);
        dest.writeString(this.companyAddress);
        dest.writeString(this.phone);
    }

    /**
     * Empty constructor for building a bean and filling it with setters.
     */
    public BillInfoBean() {
    }

    /**
     * Used by CREATOR to rebuild a bean from a Parcel.
     */
    protected BillInfoBean(Parcel in) {
        this.id = in.readString();
        this.type = in.readInt();
        this.name = in.readString();
        this.taxNo = in.readString();
        this.bankName = in.readString();
        this.bankNo = in.readString();
        this.companyAddress = in.readString();
        this.phone = in.readString();
    }

    /**
     * Android looks up this public static field by the exact name CREATOR when unparcelling, so
     * renaming it breaks reading BillInfoBean from a Parcel.
     */
    public static final Creator<BillInfoBean> CREATOR = new Creator<BillInfoBean>() {
        @Override
        public BillInfoBean createFromParcel(Parcel source) {
            return new BillInfoBean(source);
        }

        @Override
        public BillInfoBean[] newArray(int size) {
            // Returns an array of the given size filled with nulls.
            return new BillInfoBean[size];
        }
    };
}
