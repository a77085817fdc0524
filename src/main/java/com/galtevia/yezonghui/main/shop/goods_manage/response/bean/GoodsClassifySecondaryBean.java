/*
 * Holds a second-level goods category. Jackson fills it from JSON, and it is parcelled field by
 * field, so a parent GoodsClassifyBean can carry a list of them. The select flag takes part in
 * neither JSON nor parcelling.
 */
package com.galtevia.yezonghui.main.shop.goods_manage.response.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;


/**
 * 店铺商品二级分类；select 只在界面上使用
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GoodsClassifySecondaryBean implements Parcelable {

    private String id;
    private String shopId;
    private String name;
    private int goodsNum;
    @JsonIgnore
    private boolean select;


    /**
     * The no-argument constructor lets Jackson create the bean before it applies the setters.
     */
    public GoodsClassifySecondaryBean() {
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
        // Writes id, shopId, name and goodsNum in this order, and the Parcel constructor reads
        // them back in the same order, so any change must be made in both places.
        dest.writeString(id);
        dest.writeString(shopId);
        dest.writeString(name);
        dest.writeInt(goodsNum);
    }

    protected GoodsClassifySecondaryBean(Parcel in) {
        id = in.readString();
        shopId = in.readString();
        name = in.readString();
        goodsNum = in.readInt();
    }

    /**
     * The parent's createTypedArrayList also uses CREATOR to rebuild each child, so the field must
     * stay public, static and final under this exact name.
     */
    public static final Creator<GoodsClassifySecondaryBean> CREATOR = new Creator<GoodsClassifySecondaryBean>() {
        @Override
        public GoodsClassifySecondaryBean createFromParcel(Parcel in) {
            return new GoodsClassifySecondaryBean(in);
        }

        @Override
        public GoodsClassifySecondaryBean[] newArray(int size) {
            return new GoodsClassifySecondaryBean[size];
        }
    };
}
