/*
 * Wraps a single OrderCommodityBean in a public field and carries it between Android components as
 * a Parcelable. The wrapped bean is written as a nested Parcelable, and the Parcel constructor
 * reads it back with that class's class loader.
 */
package com.galtevia.yezonghui.main.mine.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderCommodityListBean implements Parcelable {

    public OrderCommodityBean orderGoods;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeParcelable records the class name before the object's own fields; a null orderGoods
        // is written as a null marker and reads back as null.
        parcel.writeParcelable(orderGoods,i);
    }

    public OrderCommodityListBean() {
    }

    protected OrderCommodityListBean(Parcel in) {
        // The class loader of OrderCommodityBean lets the framework look up the recorded class
        // name and find its CREATOR when it reads the nested object.
        this.orderGoods=in.readParcelable(OrderCommodityBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<OrderCommodityListBean> CREATOR = new Parcelable.Creator<OrderCommodityListBean>() {
        @Override
        public OrderCommodityListBean createFromParcel(Parcel source) {
            return new OrderCommodityListBean(source);
        }

        @Override
        public OrderCommodityListBean[] newArray(int size) {
            return new OrderCommodityListBean[size];
        }
    };
}
