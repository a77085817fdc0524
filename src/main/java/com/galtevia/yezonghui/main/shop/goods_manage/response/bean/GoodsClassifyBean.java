/*
 * Holds a first-level goods category with its second-level children; Jackson fills it from JSON,
 * and it can be written to and rebuilt from an Android Parcel. Only id, shopId, name, goodsNum and
 * childs cross a Parcel. The select and unFolded UI flags are excluded from both JSON and
 * parcelling, so they come back false after either round trip.
 */
package com.galtevia.yezonghui.main.shop.goods_manage.response.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * 店铺商品一级分类，childs 为其二级分类；unFolded/select 只在界面上使用
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GoodsClassifyBean implements Parcelable {

    private String id;
    private String shopId;
    private String name;
    private int goodsNum;
    /**
     * Children are parcelled through GoodsClassifySecondaryBean.CREATOR, so that class must stay
     * Parcelable and must keep its own write and read order matched.
     */
    private List<GoodsClassifySecondaryBean> childs;
    @JsonIgnore
    private boolean select;
    @JsonIgnore
    private boolean unFolded;

    /**
     * The no-argument constructor lets Jackson create the bean before it applies the setters.
     */
    public GoodsClassifyBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public List<GoodsClassifySecondaryBean> getChilds() {
        return childs;
    }

    public void setChilds(List<GoodsClassifySecondaryBean> childs) {
        this.childs = childs;
    }

    @JsonIgnore
    public boolean isUnFolded() {
        return unFolded;
    }

    @JsonIgnore
    public void setUnFolded(boolean unFolded) {
        this.unFolded = unFolded;
    }

    @JsonIgnore
    public boolean isSelect() {
        return select;
    }

    @JsonIgnore
    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor exactly: a Parcel
        // stores no field names, so swapping two writes would shift every later value.
        dest.writeString(id);
        dest.writeString(shopId);
        dest.writeString(name);
        dest.writeInt(goodsNum);
        // A null childs list is written as a marker that createTypedArrayList reads back as null,
        // so a null list survives the round trip.
        dest.writeTypedList(childs);
    }

    protected GoodsClassifyBean(Parcel in) {
        id = in.readString();
        shopId = in.readString();
        name = in.readString();
        goodsNum = in.readInt();
        childs = in.createTypedArrayList(GoodsClassifySecondaryBean.CREATOR);
    }

    public static final Creator<GoodsClassifyBean> CREATOR = new Creator<GoodsClassifyBean>() {
        @Override
        public GoodsClassifyBean createFromParcel(Parcel in) {
            return new GoodsClassifyBean(in);
        }

        @Override
        public GoodsClassifyBean[] newArray(int size) {
            return new GoodsClassifyBean[size];
        }
    };
}
