/*
 * Gathers the reviews for a whole order: a list of per-goods review beans, three integer scores
 * and the order number. It is a Parcelable, so writeToParcel and the Parcel constructor move these
 * five fields in the same order. The list is written as a typed list, and each element is restored
 * through OrderCommodityCommentBean.CREATOR, so the element type's own parcel layout is nested
 * inside this one.
 */
package com.galtevia.yezonghui.main.mine.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderEvaluationBean implements Parcelable {
    private List<OrderCommodityCommentBean> orderInfoList;//订单内的所有商品
    private int describeScore;//商品描述评价
    private int serverScore;//商家服务评价
    private int expressScore;//物流服务态度评价
    private String orderNo;

    public OrderEvaluationBean() {
    }

    /**
     * Stores the caller's list reference directly rather than a copy, so later changes to that
     * list are visible through this bean.
     */
    public OrderEvaluationBean(List<OrderCommodityCommentBean> orderInfoList, int describeScore, int serverScore, int expressScore, String orderNo) {
        this.orderInfoList = orderInfoList;
        this.describeScore = describeScore;
        this.serverScore = serverScore;
        this.expressScore = expressScore;
        this.orderNo = orderNo;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The typed list goes first; a null list is written as a -1 length marker and is read back
        // as null by the constructor.
        dest.writeTypedList(this.orderInfoList);
        dest.writeInt(this.describeScore);
        dest.writeInt(this.serverScore);
        dest.writeInt(this.expressScore);
        dest.writeString(this.orderNo);
    }

    /**
     * Reads the list, then the three scores in the order describe, server and express, then the
     * order number, which matches writeToParcel exactly. Reordering the score writes without
     * changing these reads would silently swap the scores.
     */
    protected OrderEvaluationBean(Parcel in) {
        // Each element is rebuilt by OrderCommodityCommentBean.CREATOR, so each element's image
        // list is restored as well.
        this.orderInfoList = in.createTypedArrayList(OrderCommodityCommentBean.CREATOR);
        this.describeScore = in.readInt();
        this.serverScore = in.readInt();
        this.expressScore = in.readInt();
        this.orderNo = in.readString();
    }

    /**
     * Lets the framework rebuild an evaluation from a Parcel through the protected constructor,
     * and allocate arrays of the requested size with every slot null.
     */
    public static final Creator<OrderEvaluationBean> CREATOR = new Creator<OrderEvaluationBean>() {
        @Override
        public OrderEvaluationBean createFromParcel(Parcel source) {
            return new OrderEvaluationBean(source);
        }

        @Override
        public OrderEvaluationBean[] newArray(int size) {
            return new OrderEvaluationBean[size];
        }
    };

    public List<OrderCommodityCommentBean> getOrderInfoList() {
        return orderInfoList;
    }

    public void setOrderInfoList(List<OrderCommodityCommentBean> orderInfoList) {
        this.orderInfoList = orderInfoList;
    }

    public int getDescribeScore() {
        return describeScore;
    }

    public void setDescribeScore(int describeScore) {
        this.describeScore = describeScore;
    }

    public int getServerScore() {
        return serverScore;
    }

    public void setServerScore(int serverScore) {
        this.serverScore = serverScore;
    }

    public int getExpressScore() {
        return expressScore;
    }

    public void setExpressScore(int expressScore) {
        this.expressScore = expressScore;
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



}
