/*
 * Models the cart-list reply as a BaseResponse whose data is a list of shops, with each shop
 * holding its cart goods, which gives a two-level shop-to-goods tree. Both levels extend
 * BaseEditModeAndSelectBean and implement Parcelable, so they can be passed through Android
 * Bundles and Intents. Each writeToParcel writes its own declared fields in a fixed order, and the
 * matching protected Parcel constructor reads them back in exactly that order, so the two must
 * always change together. A shop parcel embeds its goods through ShoppingCartGoods.CREATOR, which
 * makes the goods format part of the shop format.
 */
package com.galtevia.yezonghui.main.shopping_cart.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.galtevia.yezonghui.base.BaseEditModeAndSelectBean;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The outer response class is not Parcelable itself; only the nested shop and goods types are.
 */
public class ShoppingCartGoodsListResponse extends BaseResponse {

    /**
     * Holds one entry per shop and has no empty default, so it is null until deserialization or
     * setData fills it.
     */
    private List<ShoppingCartShop> data;

    /**
     * Returns the stored list itself rather than a copy, so edits through it change this response.
     */
    public List<ShoppingCartShop> getData() {
        return data;
    }

    public void setData(List<ShoppingCartShop> data) {
        this.data = data;
    }

    /**
     * Represents one shop group in the cart. arr is the flat goods list, and arrListWithList is a
     * separate list of goods sublists. Nothing in this class builds arrListWithList from arr, so
     * any code that groups goods must fill it itself.
     */
    public static class ShoppingCartShop extends BaseEditModeAndSelectBean implements Parcelable {

        private String shopName;
        private String shopId;
        private String supplierId;
        /**
         * May be null. A null list survives parceling as null, because writeTypedList writes a
         * null marker and createTypedArrayList returns null when it reads that marker.
         */
        private List<ShoppingCartGoods> arr;
        private int shopType;
        /**
         * taxRate, shopType, mandatoryBill and isBill here are separate from the same-named fields
         * on each goods item, and nothing in these classes copies values between the two levels.
         */
        private double taxRate;
        private int freightType;
        private int mandatoryBill;
        /**
         * Starts as an empty list, so a fresh shop never returns null here unless
         * setArrListWithList is later given null.
         */
        private List<List<ShoppingCartGoods>> arrListWithList = new ArrayList<>();

        public int getIsBill() {
            return isBill;
        }

        public void setIsBill(int isBill) {
            this.isBill = isBill;
        }

        /**
         * Declared after its accessors, which makes no difference in Java; in the parcel, isBill
         * sits between mandatoryBill and arrListWithList.
         */
        private int isBill;

        public ShoppingCartShop() {
        }

        /**
         * Parcel values carry no names, so this must read in the same order writeToParcel writes.
         * Swapping two reads of the same type, such as shopName and shopId, silently swaps their
         * data. A read of the wrong type shifts every read that follows it.
         */
        protected ShoppingCartShop(Parcel in) {
            shopName = in.readString();
            shopId = in.readString();
            supplierId = in.readString();
            // Passes the goods CREATOR directly because writeTypedList stores no class name per
            // element; every element therefore comes back as a ShoppingCartGoods.
            arr = in.createTypedArrayList(ShoppingCartGoods.CREATOR);
            shopType = in.readInt();
            taxRate = in.readDouble();
            freightType = in.readInt();
            mandatoryBill = in.readInt();
            isBill = in.readInt();
            // readList appends into an existing list rather than creating one, so an empty list
            // must be in place before the call.
            arrListWithList = new ArrayList<>();
            // writeList tags each value with its type, and each Parcelable with its class name, so
            // a class loader that can see ShoppingCartGoods is needed to rebuild the elements.
            // Each inner list comes back as a new ArrayList.
            in.readList(arrListWithList, ShoppingCartGoods.class.getClassLoader());
        }

        /**
         * Android looks up this public static CREATOR by name when it unparcels a
         * ShoppingCartShop, for example from a Bundle. newArray only allocates the array, leaving
         * every slot null.
         */
        public static final Creator<ShoppingCartShop> CREATOR = new Creator<ShoppingCartShop>() {
            @Override
            public ShoppingCartShop createFromParcel(Parcel in) {
                return new ShoppingCartShop(in);
            }

            @Override
            public ShoppingCartShop[] newArray(int size) {
                return new ShoppingCartShop[size];
            }
        };

        /**
         * Returns the live list rather than a copy, so adding or removing sublists through it
         * changes this shop directly.
         */
        public List<List<ShoppingCartGoods>> getArrListWithList() {
            return arrListWithList;
        }

        public void setArrListWithList(List<List<ShoppingCartGoods>> arrListWithList) {
            this.arrListWithList = arrListWithList;
        }

        public int getMandatoryBill() {
            return mandatoryBill;
        }

        public void setMandatoryBill(int mandatoryBill) {
            this.mandatoryBill = mandatoryBill;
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

        public String getSupplierId() {
            return supplierId;
        }

        public void setSupplierId(String supplierId) {
            this.supplierId = supplierId;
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

        /**
         * Also returns the live list, so edits made by callers change this shop's goods.
         */
        public List<ShoppingCartGoods> getArr() {
            return arr;
        }

        public void setArr(List<ShoppingCartGoods> arr) {
            this.arr = arr;
        }

        /**
         * Sets the order the Parcel constructor must follow: shopName, shopId and supplierId; then
         * arr; then shopType, taxRate, freightType, mandatoryBill and isBill; then
         * arrListWithList. flags is ignored, so the output is the same in every context.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(shopName);
            dest.writeString(shopId);
            dest.writeString(supplierId);
            dest.writeTypedList(arr);
            dest.writeInt(shopType);
            dest.writeDouble(taxRate);
            dest.writeInt(freightType);
            dest.writeInt(mandatoryBill);
            dest.writeInt(isBill);
            dest.writeList(arrListWithList);
        }

        @Override
        public int describeContents() {
            // Zero declares that the parcel holds no file descriptors.
            return 0;
        }


        /**
         * Represents one cart line. It stores several prices (price, priceAgent, priceCommon,
         * priceShop and priceVip) and several tax rates (taxRate, leadWarehouseTaxRate,
         * showTaxRate and agentTaxRate), but this class only holds them and chooses none of them.
         */
        public static class ShoppingCartGoods extends BaseEditModeAndSelectBean implements Parcelable {

            private String id;
            /**
             * setAmount stores any value as given; the limits held in buyMin, buyMax and stock are
             * not applied anywhere in this class.
             */
            private long amount;
            private String subImg;
            private double price;
            private long stock;
            private long buyMax;
            private long buyMin;
            private String mainGoodsId;
            private String attr;
            private String baseGoodsId;
            private String attrValue;
            private String goodsName;
            private String freightId;
            private double kg;
            private int goodsStatus;
            private double taxRate;
            private int mandatoryBill;
            private String groupbuySupplierId;
            private double leadWarehouseTaxRate;
            private double showTaxRate;
            private int syncType;
            private double priceAgent;
            private int shopType;
            private double agentTaxRate;
            private int isBill;
            private String shopId;
            private double priceCommon;
            private double priceShop;
            private double priceVip;
            private int isCenterCoupon;
            /**
             * New items start with isFold true; the Parcel constructor overwrites this default
             * with the parceled value.
             */
            private boolean isFold = true;

            public String getGroupbuySupplierId() {
                return groupbuySupplierId;
            }

            public void setGroupbuySupplierId(String groupbuySupplierId) {
                this.groupbuySupplierId = groupbuySupplierId;
            }

            public ShoppingCartGoods() {
            }

            /**
             * Mirrors writeToParcel value for value, 31 values in all, starting with id. Any new
             * field has to be added at the same position in both methods. Otherwise every later
             * value is read into the wrong field or as the wrong type.
             */
            protected ShoppingCartGoods(Parcel in) {
                id = in.readString();
                amount = in.readLong();
                subImg = in.readString();
                price = in.readDouble();
                stock = in.readLong();
                buyMax = in.readLong();
                buyMin = in.readLong();
                mainGoodsId = in.readString();
                attr = in.readString();
                baseGoodsId = in.readString();
                attrValue = in.readString();
                goodsName = in.readString();
                freightId = in.readString();
                kg = in.readDouble();
                goodsStatus = in.readInt();
                taxRate = in.readDouble();
                mandatoryBill = in.readInt();
                groupbuySupplierId = in.readString();
                leadWarehouseTaxRate = in.readDouble();
                showTaxRate = in.readDouble();
                syncType = in.readInt();
                priceAgent = in.readDouble();
                shopType = in.readInt();
                agentTaxRate = in.readDouble();
                isBill = in.readInt();
                shopId = in.readString();
                priceCommon = in.readDouble();
                priceShop = in.readDouble();
                priceVip = in.readDouble();
                isCenterCoupon = in.readInt();
                // Any nonzero byte reads back as true. A written 1 therefore restores true, and a
                // written 0 restores false.
                isFold = in.readByte() != 0;
            }

            public boolean isFold() {
                return isFold;
            }

            public void setFold(boolean fold) {
                isFold = fold;
            }

            /**
             * Used by Android when it unparcels a single item, and used explicitly by
             * ShoppingCartShop when it rebuilds its arr list.
             */
            public static final Creator<ShoppingCartGoods> CREATOR = new Creator<ShoppingCartGoods>() {
                @Override
                public ShoppingCartGoods createFromParcel(Parcel in) {
                    return new ShoppingCartGoods(in);
                }

                @Override
                public ShoppingCartGoods[] newArray(int size) {
                    return new ShoppingCartGoods[size];
                }
            };

            public int getMandatoryBill() {
                return mandatoryBill;
            }

            public void setMandatoryBill(int mandatoryBill) {
                this.mandatoryBill = mandatoryBill;
            }

            public double getTaxRate() {
                return taxRate;
            }

            public void setTaxRate(double taxRate) {
                this.taxRate = taxRate;
            }

            public int getGoodsStatus() {
                return goodsStatus;
            }

            public void setGoodsStatus(int goodsStatus) {
                this.goodsStatus = goodsStatus;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getFreightId() {
                return freightId;
            }

            public void setFreightId(String freightId) {
                this.freightId = freightId;
            }

            public double getKg() {
                return kg;
            }

            public void setKg(double kg) {
                this.kg = kg;
            }

            public long getAmount() {
                return amount;
            }

            public void setAmount(long amount) {
                this.amount = amount;
            }

            public String getSubImg() {
                return subImg;
            }

            public void setSubImg(String subImg) {
                this.subImg = subImg;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public long getStock() {
                return stock;
            }

            public void setStock(long stock) {
                this.stock = stock;
            }

            public long getBuyMax() {
                return buyMax;
            }

            public void setBuyMax(long buyMax) {
                this.buyMax = buyMax;
            }

            public long getBuyMin() {
                return buyMin;
            }

            public void setBuyMin(long buyMin) {
                this.buyMin = buyMin;
            }

            public String getMainGoodsId() {
                return mainGoodsId;
            }

            public void setMainGoodsId(String mainGoodsId) {
                this.mainGoodsId = mainGoodsId;
            }

            public String getAttr() {
                return attr;
            }

            public void setAttr(String attr) {
                this.attr = attr;
            }

            public String getBaseGoodsId() {
                return baseGoodsId;
            }

            public void setBaseGoodsId(String baseGoodsId) {
                this.baseGoodsId = baseGoodsId;
            }

            public String getAttrValue() {
                return attrValue;
            }

            public void setAttrValue(String attrValue) {
                this.attrValue = attrValue;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public double getLeadWarehouseTaxRate() {
                return leadWarehouseTaxRate;
            }

            public void setLeadWarehouseTaxRate(double leadWarehouseTaxRate) {
                this.leadWarehouseTaxRate = leadWarehouseTaxRate;
            }

            public double getShowTaxRate() {
                return showTaxRate;
            }

            public void setShowTaxRate(double showTaxRate) {
                this.showTaxRate = showTaxRate;
            }

            public int getSyncType() {
                return syncType;
            }

            public void setSyncType(int syncType) {
                this.syncType = syncType;
            }

            public double getPriceAgent() {
                return priceAgent;
            }

            public void setPriceAgent(double priceAgent) {
                this.priceAgent = priceAgent;
            }

            public int getShopType() {
                return shopType;
            }

            public double getAgentTaxRate() {
                return agentTaxRate;
            }

            public void setAgentTaxRate(double agentTaxRate) {
                this.agentTaxRate = agentTaxRate;
            }

            public void setShopType(int shopType) {
                this.shopType = shopType;
            }

            public int getIsBill() {
                return isBill;
            }

            public void setIsBill(int isBill) {
                this.isBill = isBill;
            }

            public String getShopId() {
                return shopId;
            }

            public void setShopId(String shopId) {
                this.shopId = shopId;
            }

            public double getPriceCommon() {
                return priceCommon;
            }

            public void setPriceCommon(double priceCommon) {
                this.priceCommon = priceCommon;
            }

            public double getPriceShop() {
                return priceShop;
            }

            public void setPriceShop(double priceShop) {
                this.priceShop = priceShop;
            }

            public double getPriceVip() {
                return priceVip;
            }

            public void setPriceVip(double priceVip) {
                this.priceVip = priceVip;
            }

            public int getIsCenterCoupon() {
                return isCenterCoupon;
            }

            public void setIsCenterCoupon(int isCenterCoupon) {
                this.isCenterCoupon = isCenterCoupon;
            }

            /**
             * flags is ignored. String fields may be null, because writeString and readString
             * carry null through. Numeric fields always hold a value, with 0 as the default when
             * the server sent none.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeLong(amount);
                dest.writeString(subImg);
                dest.writeDouble(price);
                dest.writeLong(stock);
                dest.writeLong(buyMax);
                dest.writeLong(buyMin);
                dest.writeString(mainGoodsId);
                dest.writeString(attr);
                dest.writeString(baseGoodsId);
                dest.writeString(attrValue);
                dest.writeString(goodsName);
                dest.writeString(freightId);
                dest.writeDouble(kg);
                dest.writeInt(goodsStatus);
                dest.writeDouble(taxRate);
                dest.writeInt(mandatoryBill);
                dest.writeString(groupbuySupplierId);
                dest.writeDouble(leadWarehouseTaxRate);
                dest.writeDouble(showTaxRate);
                dest.writeInt(syncType);
                dest.writeDouble(priceAgent);
                dest.writeInt(shopType);
                dest.writeDouble(agentTaxRate);
                dest.writeInt(isBill);
                dest.writeString(shopId);
                dest.writeDouble(priceCommon);
                dest.writeDouble(priceShop);
                dest.writeDouble(priceVip);
                dest.writeInt(isCenterCoupon);
                // Encodes the boolean as one byte, 1 for true and 0 for false, matching the
                // readByte check in the Parcel constructor.
                dest.writeByte((byte) (isFold ? 1 : 0));
            }

            @Override
            public int describeContents() {
                // As with the shop, zero means the parcel contains no file descriptors.
                return 0;
            }

        }
    }
}
