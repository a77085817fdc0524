/*
 * Models the reply to the activity goods detail request. BaseResponse supplies the common
 * envelope, and data carries one item's shop, freight, tax, invoicing, timing and rating details
 * plus a list of ArrayBean entries, each with its own prices, stock, purchase limits and attribute
 * value. DataBean and ArrayBean are plain holders with getters and setters and no logic of their
 * own; values arrive when the response is deserialized and are read back through the getters. Only
 * ArrayBean implements Parcelable, so a single entry can travel in an Intent or Bundle and be
 * rebuilt on the other side, while DataBean itself cannot be parceled.
 */
package com.galtevia.yezonghui.main.home.goods.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import java.util.List;

/**
 * The payload sits in data, next to whatever BaseResponse holds; data is null unless the response
 * carried one or setData was called, so callers check it before reading nested fields.
 */
public class ActiveGoodsDetailResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Header information for one goods item. shopId, shopName, shopType, freightId, freightType,
     * taxRate, agentTaxRate, syncType, mandatoryBill and isBill also appear on each ArrayBean, so
     * the same value can be read at either level, and nothing here keeps the two copies in step.
     */
    public static class DataBean {
        /**
         * Primitive fields default to 0 or 0.0 when the response omits them, so isBill,
         * mandatoryBill and the three scores cannot tell a missing value from an explicit 0.
         */
        private int isBill;//是否由商家开票   0:否  1:是
        private String shopPhone;
        private double taxRate;
        private double agentTaxRate;
        private String shopId;
        private String shopName;
        private String attrBase;
        private String freightId;
        private String goodsImg;
        /**
         * startTime and endTime are kept as the strings received, not parsed; countdown is a
         * separate long, and nothing in this class derives one from the others.
         */
        private String endTime;
        private int shopType;
        private int freightType;
        private String goodsName;
        private long countdown;
        /**
         * freight is held as a String while freightType is an int, so any arithmetic on the
         * freight amount needs parsing by the caller.
         */
        private String freight;
        private String startTime;
        private int syncType;
        private String shopLogo;
        private String imVoipAccount;
        private String nickname;
        /**
         * array may be null or empty; its entries are the only part of this response that can be
         * written to a Parcel.
         */
        private List<ArrayBean> array;
        private String sendAddress;
        private String remark;
        private int mandatoryBill;//是否强制商家开票 0:否  1:是
        private double describeScore;//描述评分
        private double serverScore;//服务评分
        private double expressScore;//物流评分

        public int getIsBill() {
            return isBill;
        }

        public void setIsBill(int isBill) {
            this.isBill = isBill;
        }

        public double getDescribeScore() {
            return describeScore;
        }

        public void setDescribeScore(double describeScore) {
            this.describeScore = describeScore;
        }

        public double getServerScore() {
            return serverScore;
        }

        public void setServerScore(double serverScore) {
            this.serverScore = serverScore;
        }

        public double getExpressScore() {
            return expressScore;
        }

        public void setExpressScore(double expressScore) {
            this.expressScore = expressScore;
        }

        public int getMandatoryBill() {
            return mandatoryBill;
        }

        public void setMandatoryBill(int mandatoryBill) {
            this.mandatoryBill = mandatoryBill;
        }

        public String getShopPhone() {
            return shopPhone;
        }

        public void setShopPhone(String shopPhone) {
            this.shopPhone = shopPhone;
        }

        public double getTaxRate() {
            return taxRate;
        }

        public void setTaxRate(double taxRate) {
            this.taxRate = taxRate;
        }

        public int getShopType() {
            return shopType;
        }

        public void setShopType(int shopType) {
            this.shopType = shopType;
        }

        public int getFreightType() {
            return freightType;
        }

        public void setFreightType(int freightType) {
            this.freightType = freightType;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public void setGoodsImg(String goodsImg) {
            this.goodsImg = goodsImg;
        }

        public String getShopLogo() {
            return shopLogo;
        }

        public void setShopLogo(String shopLogo) {
            this.shopLogo = shopLogo;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public String getImVoipAccount() {
            return imVoipAccount;
        }

        public void setImVoipAccount(String imVoipAccount) {
            this.imVoipAccount = imVoipAccount;
        }

        public long getCountdown() {
            return countdown;
        }

        public void setCountdown(long countdown) {
            this.countdown = countdown;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getSendAddress() {
            return sendAddress;
        }

        public void setSendAddress(String sendAddress) {
            this.sendAddress = sendAddress;
        }

        public String getFreightId() {
            return freightId;
        }

        public void setFreightId(String freightId) {
            this.freightId = freightId;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getAttrBase() {
            return attrBase;
        }

        public void setAttrBase(String attrBase) {
            this.attrBase = attrBase;
        }

        /**
         * Returns the stored list itself, so changes made through it show up in this DataBean.
         */
        public List<ArrayBean> getArray() {
            return array;
        }

        /**
         * Keeps the reference it is given rather than a copy, so later changes to the caller's
         * list are seen here.
         */
        public void setArray(List<ArrayBean> array) {
            this.array = array;
        }

        public int getSyncType() {
            return syncType;
        }

        public void setSyncType(int syncType) {
            this.syncType = syncType;
        }

        public double getAgentTaxRate() {
            return agentTaxRate;
        }

        public void setAgentTaxRate(double agentTaxRate) {
            this.agentTaxRate = agentTaxRate;
        }

        /**
         * One entry of array, carrying price, stock, purchase limits and shop data for that entry.
         * Implementing Parcelable lets Android move it between components. writeToParcel and the
         * Parcel constructor must list the same 24 fields in the same order with the same types,
         * or values land in the wrong fields.
         */
        public static class ArrayBean implements Parcelable {
            /**
             * The long fields here (buyNum, stock, buyMax, sales, buyMin, count) are written with
             * writeLong and read with readLong; changing one to int means changing both Parcel
             * methods together.
             */
            private long buyNum;
            private double priceOld;
            private String subImg;
            private String attrValue;
            private long stock;
            private double kg;
            private long buyMax;
            private double priceDis;
            private String mainGoodsId;
            private long sales;
            private long buyMin;
            private String shopName;
            private String shopId;
            private String supplierId;
            private String goodsName;
            private long count;
            private String freightId;
            private int shopType;
            private double taxRate;
            private int freightType;
            private int mandatoryBill;
            private int syncType;
            private double agentTaxRate;
            /**
             * isBill is the last field both written and read, so it marks where a new field
             * belongs in the Parcel methods.
             */
            private int isBill;//是否由商家开票   0:否  1:是

            public long getBuyNum() {
                return buyNum;
            }

            public void setBuyNum(long buyNum) {
                this.buyNum = buyNum;
            }

            public double getPriceOld() {
                return priceOld;
            }

            public void setPriceOld(double priceOld) {
                this.priceOld = priceOld;
            }

            public String getSubImg() {
                return subImg;
            }

            public void setSubImg(String subImg) {
                this.subImg = subImg;
            }

            public String getAttrValue() {
                return attrValue;
            }

            public void setAttrValue(String attrValue) {
                this.attrValue = attrValue;
            }

            public long getStock() {
                return stock;
            }

            public void setStock(long stock) {
                this.stock = stock;
            }

            public double getKg() {
                return kg;
            }

            public void setKg(double kg) {
                this.kg = kg;
            }

            public long getBuyMax() {
                return buyMax;
            }

            public void setBuyMax(long buyMax) {
                this.buyMax = buyMax;
            }

            public double getPriceDis() {
                return priceDis;
            }

            public void setPriceDis(double priceDis) {
                this.priceDis = priceDis;
            }

            public String getMainGoodsId() {
                return mainGoodsId;
            }

            public void setMainGoodsId(String mainGoodsId) {
                this.mainGoodsId = mainGoodsId;
            }

            public long getSales() {
                return sales;
            }

            public void setSales(long sales) {
                this.sales = sales;
            }

            public long getBuyMin() {
                return buyMin;
            }

            public void setBuyMin(long buyMin) {
                this.buyMin = buyMin;
            }

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public String getShopId() {
                return shopId;
            }

            public void setShopId(String shopId) {
                this.shopId = shopId;
            }

            public String getSupplierId() {
                return supplierId;
            }

            public void setSupplierId(String supplierId) {
                this.supplierId = supplierId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public long getCount() {
                return count;
            }

            public void setCount(long count) {
                this.count = count;
            }

            public String getFreightId() {
                return freightId;
            }

            public void setFreightId(String freightId) {
                this.freightId = freightId;
            }

            public int getShopType() {
                return shopType;
            }

            public void setShopType(int shopType) {
                this.shopType = shopType;
            }

            public double getTaxRate() {
                return taxRate;
            }

            public void setTaxRate(double taxRate) {
                this.taxRate = taxRate;
            }

            public int getFreightType() {
                return freightType;
            }

            public void setFreightType(int freightType) {
                this.freightType = freightType;
            }

            public int getMandatoryBill() {
                return mandatoryBill;
            }

            public void setMandatoryBill(int mandatoryBill) {
                this.mandatoryBill = mandatoryBill;
            }

            public int getSyncType() {
                return syncType;
            }

            public void setSyncType(int syncType) {
                this.syncType = syncType;
            }

            public double getAgentTaxRate() {
                return agentTaxRate;
            }

            public void setAgentTaxRate(double agentTaxRate) {
                this.agentTaxRate = agentTaxRate;
            }

            public int getIsBill() {
                return isBill;
            }

            public void setIsBill(int isBill) {
                this.isBill = isBill;
            }

            /**
             * Declaring the Parcel constructor removes Java's implicit no-argument one, so this
             * explicit constructor is what keeps new ArrayBean() working, including for libraries
             * that create instances through a no-argument constructor; it leaves every field at
             * its default value.
             */
            public ArrayBean() {
            }

            /**
             * Writes the fields in declaration order. The flags argument i is not used, since
             * every field is a primitive or a String.
             */
            @Override
            public void writeToParcel(Parcel parcel, int i) {
                // Example of the order rule: if a value were written here, before buyNum, but not
                // read first in the Parcel constructor, buyNum would take that value's bytes and
                // priceOld the next ones, and every later field would shift by one.
                parcel.writeLong(buyNum);
                parcel.writeDouble(priceOld);
                // writeString accepts null, and readString gives null back, so a missing subImg or
                // any other String field comes through the round trip as null.
                parcel.writeString(subImg);
                parcel.writeString(attrValue);
                parcel.writeLong(stock);
                parcel.writeDouble(kg);
                parcel.writeLong(buyMax);
                parcel.writeDouble(priceDis);
                parcel.writeString(mainGoodsId);
                parcel.writeLong(sales);
                parcel.writeLong(buyMin);
                parcel.writeString(shopName);
                parcel.writeString(shopId);
                parcel.writeString(supplierId);
                parcel.writeString(goodsName);
                parcel.writeLong(count);
                parcel.writeString(freightId);
                // Ints and doubles alternate from here, so the constructor must switch between
                // readInt and readDouble at exactly the same points.
                parcel.writeInt(shopType);
                parcel.writeDouble(taxRate);
                parcel.writeInt(freightType);
                parcel.writeInt(mandatoryBill);
                parcel.writeInt(syncType);
                parcel.writeDouble(agentTaxRate);
                // A new field should be appended after this write and read after isBill in the
                // constructor, which keeps both sides aligned.
                parcel.writeInt(isBill);
            }

            /**
             * Rebuilds an entry by reading values in exactly the order writeToParcel wrote them. A
             * Parcel carries no field names, so position alone decides which field each value
             * lands in.
             */
            protected ArrayBean(Parcel in) {
                buyNum = in.readLong();
                priceOld = in.readDouble();
                subImg = in.readString();
                attrValue = in.readString();
                stock = in.readLong();
                kg = in.readDouble();
                buyMax = in.readLong();
                priceDis = in.readDouble();
                mainGoodsId = in.readString();
                sales = in.readLong();
                buyMin = in.readLong();
                shopName = in.readString();
                shopId = in.readString();
                supplierId = in.readString();
                goodsName = in.readString();
                count = in.readLong();
                freightId = in.readString();
                shopType = in.readInt();
                taxRate = in.readDouble();
                freightType = in.readInt();
                mandatoryBill = in.readInt();
                syncType = in.readInt();
                agentTaxRate = in.readDouble();
                isBill = in.readInt();
            }

            /**
             * Android looks up this public static CREATOR field by name when it unparcels an
             * ArrayBean, including when it reads back a list of them. Renaming or removing it
             * makes unparceling fail at runtime.
             */
            public static final Creator<ArrayBean> CREATOR = new Creator<ArrayBean>() {
                @Override
                public ArrayBean createFromParcel(Parcel in) {
                    // Delegates to the protected constructor, which reads from the parcel's
                    // current position onward.
                    return new ArrayBean(in);
                }

                @Override
                public ArrayBean[] newArray(int size) {
                    // Returns an array of the requested length with every slot null; the caller
                    // fills it.
                    return new ArrayBean[size];
                }
            };

            @Override
            public int describeContents() {
                // Zero declares that no entry holds a file descriptor, which matches fields that
                // are only primitives and Strings.
                return 0;
            }
        }
    }
}
