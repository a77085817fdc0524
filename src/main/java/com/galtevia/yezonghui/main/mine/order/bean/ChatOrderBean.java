/*
 * Holds one order's creation time, name and number plus two selection flags, and carries them
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor handle the
 * same five fields in the same order, because a Parcel stores values by position rather than by
 * name. The CREATOR field is what the framework uses to rebuild instances and arrays from a
 * Parcel.
 */
package com.galtevia.yezonghui.main.mine.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatOrderBean implements Parcelable {

    private String createTime;
    private String orderName;
    private String orderNo;

    private boolean isSelected;//是否选中
    /**
     * Starts false, while isSelected starts at the Java default of false as well; both survive a
     * Parcel round trip.
     */
    private boolean isSelectable = false;//是否支持选择

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.createTime);
        dest.writeString(this.orderName);
        dest.writeString(this.orderNo);
        // Each boolean goes out as a single byte, 1 for true and 0 for false; the Parcel
        // constructor turns any nonzero byte back into true.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelectable ? (byte) 1 : (byte) 0);
    }

    public ChatOrderBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, so adding or reordering a
     * field means changing both methods together.
     */
    protected ChatOrderBean(Parcel in) {
        this.createTime = in.readString();
        this.orderName = in.readString();
        this.orderNo = in.readString();
        this.isSelected = in.readByte() != 0;
        this.isSelectable = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ChatOrderBean> CREATOR = new Parcelable.Creator<ChatOrderBean>() {
        @Override
        public ChatOrderBean createFromParcel(Parcel source) {
            return new ChatOrderBean(source);
        }

        @Override
        public ChatOrderBean[] newArray(int size) {
            return new ChatOrderBean[size];
        }
    };
}
