/*
 * Holds one shipping address as public mutable fields, including a selected flag, and flattens it
 * into a Parcel so it can be passed between Android components. writeToParcel and the protected
 * Parcel constructor use the same field order, and CREATOR connects that constructor to
 * unparcelling.
 */
package com.galtevia.yezonghui.main.mine.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ShippingAddressBean implements Parcelable {

    public String id;
    public String name;
    public String areaId;
    public String postcode;
    public String address;
    public String phone;
    public int isdefault;
    public String getTime;
    public String areaDetail;
    /**
     * Kept as a String, so it travels as text and any numeric use has to parse it.
     */
    public String price;
    public boolean selected;

    public ShippingAddressBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.areaId);
        dest.writeString(this.postcode);
        dest.writeString(this.address);
        dest.writeString(this.phone);
        dest.writeInt(this.isdefault);
        dest.writeString(this.getTime);
        dest.writeString(this.areaDetail);
        dest.writeString(this.price);
        // Packs selected as byte 1 or 0; the constructor maps any nonzero byte back to true.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields in the order writeToParcel writes them; changing one method without the other
     * shifts every later field.
     */
    protected ShippingAddressBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.areaId = in.readString();
        this.postcode = in.readString();
        this.address = in.readString();
        this.phone = in.readString();
        this.isdefault = in.readInt();
        this.getTime = in.readString();
        this.areaDetail = in.readString();
        this.price = in.readString();
        this.selected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ShippingAddressBean> CREATOR = new Parcelable.Creator<ShippingAddressBean>() {
        @Override
        public ShippingAddressBean createFromParcel(Parcel source) {
            return new ShippingAddressBean(source);
        }

        @Override
        public ShippingAddressBean[] newArray(int size) {
            return new ShippingAddressBean[size];
        }
    };
}
