/*
 * Holds one goods item as shown in chat goods lists: ids, text and image fields, four BigDecimal
 * price tiers, sales, stock and collection counts, a UI selection flag and two int type codes. It
 * implements Parcelable so items can travel in Intents and Bundles. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order and with the same types. Android
 * rebuilds instances through CREATOR, which calls that constructor.
 */
package com.galtevia.yezonghui.main.im_message.sendgoods.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class GoodsBean implements Parcelable {

    private String baseGoodsId;
    private long collection;
    private String createTime;
    private String goodsDesc;
    private String goodsImg;
    private String goodsName;
    /**
     * The prices are BigDecimal and pass through the Parcel as Serializable values, so a null
     * price stays null after a round trip.
     */
    private BigDecimal priceCommon;
    private BigDecimal priceShop;
    private BigDecimal priceVip;
    private BigDecimal priceAgent;
    private String shopId;
    private long sales;
    private long stock;

    /**
     * This UI-side flag is still written to and read from the Parcel, so a selection survives
     * being passed between screens.
     */
    private boolean isSelected;//是否被选中
    private int shopType;
    private int syncType;

    public BigDecimal getPriceAgent() {
        return priceAgent;
    }

    public void setPriceAgent(BigDecimal priceAgent) {
        this.priceAgent = priceAgent;
    }

    public String getBaseGoodsId() {
        return baseGoodsId;
    }

    public void setBaseGoodsId(String baseGoodsId) {
        this.baseGoodsId = baseGoodsId;
    }

    public long getCollection() {
        return collection;
    }

    public void setCollection(long collection) {
        this.collection = collection;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public BigDecimal getPriceCommon() {
        return priceCommon;
    }

    public void setPriceCommon(BigDecimal priceCommon) {
        this.priceCommon = priceCommon;
    }

    public BigDecimal getPriceShop() {
        return priceShop;
    }

    public void setPriceShop(BigDecimal priceShop) {
        this.priceShop = priceShop;
    }

    public BigDecimal getPriceVip() {
        return priceVip;
    }

    public void setPriceVip(BigDecimal priceVip) {
        this.priceVip = priceVip;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public long getSales() {
        return sales;
    }

    public void setSales(long sales) {
        this.sales = sales;
    }

    public long getStock() {
        return stock;
    }

    public void setStock(long stock) {
        this.stock = stock;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getShopType() {
        return shopType;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public int getSyncType() {
        return syncType;
    }

    public void setSyncType(int syncType) {
        this.syncType = syncType;
    }

    /**
     * Leaves every field at its Java default: null strings and prices, zero counts and type codes,
     * and not selected.
     */
    public GoodsBean() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.baseGoodsId);
        dest.writeLong(this.collection);
        dest.writeString(this.createTime);
        dest.writeString(this.goodsDesc);
        dest.writeString(this.goodsImg);
        dest.writeString(this.goodsName);
        // Parcel has no BigDecimal writer, so the four prices go through Java serialization, which
        // costs more space than the primitive writes.
        dest.writeSerializable(this.priceCommon);
        dest.writeSerializable(this.priceShop);
        dest.writeSerializable(this.priceVip);
        dest.writeSerializable(this.priceAgent);
        dest.writeString(this.shopId);
        dest.writeLong(this.sales);
        dest.writeLong(this.stock);
        // Parcel has no boolean writer in this usage, so true becomes byte 1 and false becomes
        // byte 0; the read side treats any nonzero byte as true.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.shopType);
        dest.writeInt(this.syncType);
    }

    /**
     * Protected so that instances are rebuilt through CREATOR; each read must mirror writeToParcel
     * exactly.
     */
    protected GoodsBean(Parcel in) {
        this.baseGoodsId = in.readString();
        this.collection = in.readLong();
        this.createTime = in.readString();
        this.goodsDesc = in.readString();
        this.goodsImg = in.readString();
        this.goodsName = in.readString();
        // These casts depend on the write order: if the Serializable writes are shifted relative
        // to the string writes, this line can throw ClassCastException or pick up the wrong price.
        this.priceCommon = (BigDecimal) in.readSerializable();
        this.priceShop = (BigDecimal) in.readSerializable();
        this.priceVip = (BigDecimal) in.readSerializable();
        this.priceAgent = (BigDecimal) in.readSerializable();
        this.shopId = in.readString();
        this.sales = in.readLong();
        this.stock = in.readLong();
        this.isSelected = in.readByte() != 0;
        this.shopType = in.readInt();
        this.syncType = in.readInt();
    }

    /**
     * Android finds this static field by its name when unparcelling; newArray lets typed arrays of
     * the bean be unparcelled as well.
     */
    public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
        @Override
        public GoodsBean createFromParcel(Parcel source) {
            return new GoodsBean(source);
        }

        @Override
        public GoodsBean[] newArray(int size) {
            return new GoodsBean[size];
        }
    };
}
