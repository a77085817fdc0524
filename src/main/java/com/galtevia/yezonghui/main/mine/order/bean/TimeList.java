/*
 * Groups five time strings and makes them Parcelable so they can be passed between Android
 * components. Setters and getters store the strings as given, without parsing, so any format the
 * caller supplies passes through unchanged. writeToParcel and the protected Parcel constructor
 * handle the fields in the same order, createTime through commentTime.
 */
package com.galtevia.yezonghui.main.mine.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TimeList implements Parcelable {

    private String createTime;
    private String payTime;
    private String sendTime;
    private String subTime;
    private String commentTime;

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

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the constructor. Because all five values are Strings, swapping two
        // writes raises no type mismatch and silently swaps the values; payTime, for example,
        // would arrive in createTime.
        dest.writeString(this.createTime);
        dest.writeString(this.payTime);
        dest.writeString(this.sendTime);
        dest.writeString(this.subTime);
        dest.writeString(this.commentTime);
    }

    public TimeList() {
    }

    /**
     * Protected so callers obtain instances through CREATOR; reads in writeToParcel's order.
     */
    protected TimeList(Parcel in) {
        this.createTime = in.readString();
        this.payTime = in.readString();
        this.sendTime = in.readString();
        this.subTime = in.readString();
        this.commentTime = in.readString();
    }

    /**
     * Android locates this public static CREATOR field when unparcelling; newArray returns slots
     * that start as null.
     */
    public static final Parcelable.Creator<TimeList> CREATOR = new Parcelable.Creator<TimeList>() {
        @Override
        public TimeList createFromParcel(Parcel source) {
            return new TimeList(source);
        }

        @Override
        public TimeList[] newArray(int size) {
            return new TimeList[size];
        }
    };
}
