/*
 * Models the goods-detail reply. The outer class adds one DataBean payload to whatever
 * BaseResponse carries. DataBean holds the item's shop, price, freight, tax, rating and group-buy
 * fields, plus two nested lists: ListBean rows and CommentBean reviews. DataBean and ListBean
 * implement Parcelable so a detail can travel through an Android Parcel, and CommentBean rides
 * inside that parcel as a Serializable. Each Parcelable pairs writeToParcel with a Parcel
 * constructor that must handle the same fields in the same order with the same types, and each
 * CREATOR constant hands that constructor to the framework.
 */
package com.galtevia.yezonghui.main.home.goods.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The wrapper itself does not implement Parcelable, so the DataBean returned by getData is the
 * part of a detail that can be written to a Parcel.
 */
public class GoodsDetailResponse extends BaseResponse {

    /**
     * Stays null until setData runs or something else fills the response. Neither accessor checks
     * for null, so callers must handle a missing payload themselves.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Plain holder whose getters and setters only copy fields. Everything else in it is the
     * Parcelable contract: writeToParcel, the protected Parcel constructor and CREATOR, which must
     * stay in step field by field.
     */
    public static class DataBean implements Parcelable {

        private String sendAddress;
        private String linkTel;
        private String imVoipAccount;
        private String attrBase;
        private String shoppingCartId;
        /**
         * Kept as an int flag rather than a boolean, so it defaults to 0 when nothing sets it and
         * is written and read with writeInt and readInt.
         */
        private int isCollect;
        private int userType;
        private String nickname;
        /**
         * Prices, tax rates and scores in this bean are doubles, so any sums made from them carry
         * binary floating-point rounding.
         */
        private double price;
        private int shoppingCartAmount;
        private String goodsImg;
        private String shopId;
        private String shopName;
        private String shopPhone;
        private String remark;
        private String goodsName;
        private String logo;
        /**
         * The freight amount is a String here while freightType is an int, so the two are handled
         * and parceled differently.
         */
        private String freight;
        private String freightId;
        /**
         * Parceled with writeTypedList and rebuilt with createTypedArrayList, so a null list comes
         * back as null after a round trip.
         */
        private List<ListBean> list;
        /**
         * Parceled with writeList. The Parcel constructor always starts from a fresh ArrayList, so
         * a null list written out comes back as an empty list rather than null.
         */
        private List<CommentBean> comment;
        private int commentNum;
        private int shopType;
        private int freightType;
        private double taxRate;
        private int mandatoryBill;
        private double describeScore;
        private double serverScore;
        private double expressScore;
        /**
         * Start and end are numeric longs here, unlike the String startTime and endTime on each
         * ListBean row. The unit of these values is not fixed by this class.
         */
        private long groupbuyStartTime;
        private long groupbuyEndTime;
        /**
         * A bean that never had this set holds 0, which is neither of the two listed states.
         */
        private int groupbuyStatus;//1 已开团 2已结束
        private String groupbuySupplierId;
        /**
         * An int on DataBean, while ListBean keeps its own sales as a long. Copying a row value
         * into this field would need a narrowing cast.
         */
        private int sales;//已团卖出
        private int syncType;  //0普通商品  1经销商商品
        private double agentTaxRate;
        /**
         * The states are carried as a String, not an int, so checks must compare text such as "1"
         * and not the number 1. A null value is possible and is parceled with writeString.
         */
        private String shopStatus; //态|1正常 0黑名单 2待审核 3审核未通过 4未认证
        private double goodsRate;   //百分比
        private int isBill;
        private String goodsLink;   //限时拼团商品
        /**
         * The default of 0 falls on the not-visible side. A DataBean that never had this set,
         * including one made with the no-arg constructor, reports the common price as hidden.
         */
        private int priceCommonSee; //1 可见   0 不可见
        /**
         * Defaults to 0, the not-claimable value, whenever it is not set.
         */
        private int isCenterCoupon; //是否可领取中心优惠券    0不可领取      1可领取


        public int getIsBill() {
            return isBill;
        }

        public void setIsBill(int isBill) {
            this.isBill = isBill;
        }

        public double getGoodsRate() {
            return goodsRate;
        }

        public void setGoodsRate(double goodsRate) {
            this.goodsRate = goodsRate;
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

        public String getImVoipAccount() {
            return imVoipAccount;
        }

        public void setImVoipAccount(String imVoipAccount) {
            this.imVoipAccount = imVoipAccount;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public String getFreightId() {
            return freightId;
        }

        public void setFreightId(String freightId) {
            this.freightId = freightId;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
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

        public String getLinkTel() {
            return linkTel;
        }

        public void setLinkTel(String linkTel) {
            this.linkTel = linkTel;
        }

        public String getAttrBase() {
            return attrBase;
        }

        public void setAttrBase(String attrBase) {
            this.attrBase = attrBase;
        }

        public String getShoppingCartId() {
            return shoppingCartId;
        }

        public void setShoppingCartId(String shoppingCartId) {
            this.shoppingCartId = shoppingCartId;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getShoppingCartAmount() {
            return shoppingCartAmount;
        }

        public void setShoppingCartAmount(int shoppingCartAmount) {
            this.shoppingCartAmount = shoppingCartAmount;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public void setGoodsImg(String goodsImg) {
            this.goodsImg = goodsImg;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public List<CommentBean> getComment() {
            return comment;
        }

        public void setComment(List<CommentBean> comment) {
            this.comment = comment;
        }

        public long getGroupbuyStartTime() {
            return groupbuyStartTime;
        }

        public void setGroupbuyStartTime(long groupbuyStartTime) {
            this.groupbuyStartTime = groupbuyStartTime;
        }

        public long getGroupbuyEndTime() {
            return groupbuyEndTime;
        }

        public void setGroupbuyEndTime(long groupbuyEndTime) {
            this.groupbuyEndTime = groupbuyEndTime;
        }

        /**
         * Returns the raw int with no mapping. Callers compare it against 1 and 2 themselves.
         */
        public int getGroupbuyStatus() {
            return groupbuyStatus;
        }

        public void setGroupbuyStatus(int groupbuyStatus) {
            this.groupbuyStatus = groupbuyStatus;
        }

        public String getGroupbuySupplierId() {
            return groupbuySupplierId;
        }

        public void setGroupbuySupplierId(String groupbuySupplierId) {
            this.groupbuySupplierId = groupbuySupplierId;
        }

        public String getGoodsLink() {
            return goodsLink;
        }

        public void setGoodsLink(String goodsLink) {
            this.goodsLink = goodsLink;
        }

        /**
         * Raw 1 or 0 as stored. No visibility rule is applied here.
         */
        public int getPriceCommonSee() {
            return priceCommonSee;
        }

        public void setPriceCommonSee(int priceCommonSee) {
            this.priceCommonSee = priceCommonSee;
        }

        public int getSales() {
            return sales;
        }

        public void setSales(int sales) {
            this.sales = sales;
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
         * Returns the status text unchanged and possibly null, so callers comparing it should put
         * the literal first, as in "1".equals(...).
         */
        public String getShopStatus() {
            return shopStatus;
        }

        public void setShopStatus(String shopStatus) {
            this.shopStatus = shopStatus;
        }

        public int getIsCenterCoupon() {
            return isCenterCoupon;
        }

        public void setIsCenterCoupon(int isCenterCoupon) {
            this.isCenterCoupon = isCenterCoupon;
        }

        /**
         * Leaves every reference field null and every number 0. The Parcel constructor further
         * down is the other way to build a DataBean.
         */
        public DataBean() {
        }

        /**
         * One row of the list field. It is Parcelable on its own, so DataBean can write a whole
         * list of rows with writeTypedList and rebuild it with its CREATOR.
         */
        public static class ListBean implements Parcelable {
            //经销商共享价
            private double priceAgent;
            private String attrValue;
            private String baseGoodsId;
            /**
             * Purchase limits are longs. Nothing in this class checks that buyMin does not exceed
             * buyMax or that either is positive.
             */
            private long buyMax;
            private long buyMin;
            private String categoryId;
            private String classifyId;
            /**
             * Times on a row are Strings, unlike the long group-buy times on DataBean, so no
             * parsing or ordering happens here.
             */
            private String endTime;
            private String goodsName;
            private String goodsType;
            private String id;
            private double priceCommon;
            private double priceDis;
            private double priceOld;
            private double priceShop;
            private double priceVip;
            /**
             * sales, stock and count are longs on a row and are parceled with writeLong. The
             * reader must use readLong in the same slots.
             */
            private long sales;
            private String sellTime;
            private String shopGroupId;
            private String shopId;
            private String startTime;
            private long stock;
            private String subImg;
            private String supplierId;
            private String freightId;
            private double kg;
            /**
             * The initializer only affects rows made with the no-arg constructor. A row rebuilt
             * from a Parcel gets whatever String was written, which can be null.
             */
            private String units = "件";
            private String shopName;
            private long count;
            private int shopType;
            private double taxRate;
            private int freightType;
            private int mandatoryBill;
            private int syncType;
            private double agentTaxRate;
            private int isBill;

            public double getPriceAgent() {
                return priceAgent;
            }

            public void setPriceAgent(double priceAgent) {
                this.priceAgent = priceAgent;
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

            public double getKg() {
                return kg;
            }

            public void setKg(double kg) {
                this.kg = kg;
            }

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public long getCount() {
                return count;
            }

            public void setCount(long count) {
                this.count = count;
            }

            public String getAttrValue() {
                return attrValue;
            }

            public int getIsBill() {
                return isBill;
            }

            public void setIsBill(int isBill) {
                this.isBill = isBill;
            }

            public void setAttrValue(String attrValue) {
                this.attrValue = attrValue;
            }

            public String getBaseGoodsId() {
                return baseGoodsId;
            }

            public void setBaseGoodsId(String baseGoodsId) {
                this.baseGoodsId = baseGoodsId;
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

            public String getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(String categoryId) {
                this.categoryId = categoryId;
            }

            public String getClassifyId() {
                return classifyId;
            }

            public void setClassifyId(String classifyId) {
                this.classifyId = classifyId;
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

            public String getGoodsType() {
                return goodsType;
            }

            public void setGoodsType(String goodsType) {
                this.goodsType = goodsType;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public double getPriceCommon() {
                return priceCommon;
            }

            public void setPriceCommon(double priceCommon) {
                this.priceCommon = priceCommon;
            }

            public double getPriceDis() {
                return priceDis;
            }

            public void setPriceDis(double priceDis) {
                this.priceDis = priceDis;
            }

            public double getPriceOld() {
                return priceOld;
            }

            public void setPriceOld(double priceOld) {
                this.priceOld = priceOld;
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

            public long getSales() {
                return sales;
            }

            public void setSales(long sales) {
                this.sales = sales;
            }

            public String getSellTime() {
                return sellTime;
            }

            public void setSellTime(String sellTime) {
                this.sellTime = sellTime;
            }

            public String getShopGroupId() {
                return shopGroupId;
            }

            public void setShopGroupId(String shopGroupId) {
                this.shopGroupId = shopGroupId;
            }

            public String getShopId() {
                return shopId;
            }

            public void setShopId(String shopId) {
                this.shopId = shopId;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public long getStock() {
                return stock;
            }

            public void setStock(long stock) {
                this.stock = stock;
            }

            public String getSubImg() {
                return subImg;
            }

            public void setSubImg(String subImg) {
                this.subImg = subImg;
            }

            public String getSupplierId() {
                return supplierId;
            }

            public void setSupplierId(String supplierId) {
                this.supplierId = supplierId;
            }

            public String getFreightId() {
                return freightId;
            }

            public void setFreightId(String freightId) {
                this.freightId = freightId;
            }

            // Always reports the fixed unit, regardless of the stored value
            public String getUnits() {
                return "件";
            }

            /**
             * The stored value is still written by writeToParcel and restored by the Parcel
             * constructor, but getUnits does not read it.
             */
            public void setUnits(String units) {
                this.units = units;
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
             * Static accessor that returns the same CREATOR instance declared below.
             */
            public static Creator<ListBean> getCREATOR() {
                return CREATOR;
            }

            /**
             * Leaves units at its initializer, all other references null and all numbers 0.
             */
            public ListBean() {
            }


            /**
             * Must mirror writeToParcel exactly, because a Parcel has no field names, only a byte
             * sequence read in order. priceAgent is declared first but sits after priceVip in both
             * methods, and it is the slot that counts, not the declaration. For example, if the
             * writer gained a double before sales and the reader did not, readLong for sales would
             * consume those 8 bytes and every later field would shift.
             */
            protected ListBean(Parcel in) {
                attrValue = in.readString();
                baseGoodsId = in.readString();
                buyMax = in.readLong();
                buyMin = in.readLong();
                categoryId = in.readString();
                classifyId = in.readString();
                endTime = in.readString();
                goodsName = in.readString();
                goodsType = in.readString();
                id = in.readString();
                priceCommon = in.readDouble();
                priceDis = in.readDouble();
                priceOld = in.readDouble();
                priceShop = in.readDouble();
                priceVip = in.readDouble();
                priceAgent = in.readDouble();
                sales = in.readLong();
                sellTime = in.readString();
                shopGroupId = in.readString();
                shopId = in.readString();
                startTime = in.readString();
                stock = in.readLong();
                subImg = in.readString();
                supplierId = in.readString();
                freightId = in.readString();
                kg = in.readDouble();
                // Restores the stored units String, even though getUnits does not return it.
                units = in.readString();
                shopName = in.readString();
                count = in.readLong();
                shopType = in.readInt();
                taxRate = in.readDouble();
                freightType = in.readInt();
                mandatoryBill = in.readInt();
                syncType = in.readInt();
                agentTaxRate = in.readDouble();
                isBill = in.readInt();
            }

            /**
             * Android looks up this public static final field by the name CREATOR when
             * unparceling. createTypedArrayList in DataBean also passes it explicitly to rebuild
             * each row.
             */
            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel in) {
                    return new ListBean(in);
                }

                @Override
                public ListBean[] newArray(int size) {
                    // Gives an array of the requested size with every slot null. Filling it is
                    // left to the Parcel code that asked for it.
                    return new ListBean[size];
                }
            };

            /**
             * Returns 0 because no row field is a file descriptor or any other special object that
             * the flag would need to announce.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The flags argument is not consulted, and every field is written the same way
             * regardless of context.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(attrValue);
                dest.writeString(baseGoodsId);
                dest.writeLong(buyMax);
                dest.writeLong(buyMin);
                dest.writeString(categoryId);
                dest.writeString(classifyId);
                dest.writeString(endTime);
                dest.writeString(goodsName);
                dest.writeString(goodsType);
                dest.writeString(id);
                dest.writeDouble(priceCommon);
                dest.writeDouble(priceDis);
                dest.writeDouble(priceOld);
                dest.writeDouble(priceShop);
                dest.writeDouble(priceVip);
                // This slot, right after priceVip and before sales, must match the readDouble
                // position in the Parcel constructor.
                dest.writeDouble(priceAgent);
                dest.writeLong(sales);
                dest.writeString(sellTime);
                dest.writeString(shopGroupId);
                dest.writeString(shopId);
                dest.writeString(startTime);
                dest.writeLong(stock);
                dest.writeString(subImg);
                dest.writeString(supplierId);
                dest.writeString(freightId);
                dest.writeDouble(kg);
                dest.writeString(units);
                dest.writeString(shopName);
                dest.writeLong(count);
                dest.writeInt(shopType);
                dest.writeDouble(taxRate);
                dest.writeInt(freightType);
                dest.writeInt(mandatoryBill);
                dest.writeInt(syncType);
                dest.writeDouble(agentTaxRate);
                dest.writeInt(isBill);
            }
        }

        /**
         * score : 评分 1-5
         */
        public static class CommentBean implements Serializable {
            /**
             * CommentBean is Serializable, not Parcelable, so DataBean writes it through
             * writeList, where the Parcel falls back to Java serialization for each element. That
             * costs more than a typed write and depends on the class's serializable shape on both
             * sides.
             */
            private String id;
            private String attrValue;
            private String userName;
            private String userImg;
            /**
             * Stored as an int as received, with no clamping to the documented range.
             */
            private int score;
            private String userId;
            /**
             * Kept as text, so sorting comments by time would compare strings unless they are
             * parsed first.
             */
            private String createTime;
            private String content;
            /**
             * Despite the name, this is one String and not a List. Splitting it into individual
             * URLs is left to the caller.
             */
            private String urlList;

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public String getUserImg() {
                return userImg;
            }

            public void setUserImg(String userImg) {
                this.userImg = userImg;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getUrlList() {
                return urlList;
            }

            public void setUrlList(String urlList) {
                this.urlList = urlList;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getAttrValue() {
                return attrValue;
            }

            public void setAttrValue(String attrValue) {
                this.attrValue = attrValue;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        /**
         * Returns 0 because neither DataBean nor its nested rows and comments hold file
         * descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order here defines the byte layout that the Parcel constructor reads back, so
         * any added, removed or retyped field must change both methods in the same position.
         * Primitive and String fields go first, then the two lists in the middle, then the
         * remaining primitive and String fields.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.sendAddress);
            dest.writeString(this.linkTel);
            dest.writeString(this.imVoipAccount);
            dest.writeString(this.attrBase);
            dest.writeString(this.shoppingCartId);
            dest.writeInt(this.isCollect);
            dest.writeInt(this.userType);
            dest.writeString(this.nickname);
            dest.writeDouble(this.price);
            dest.writeInt(this.shoppingCartAmount);
            dest.writeString(this.goodsImg);
            dest.writeString(this.shopId);
            dest.writeString(this.shopName);
            dest.writeString(this.shopPhone);
            dest.writeString(this.remark);
            dest.writeString(this.goodsName);
            dest.writeString(this.logo);
            dest.writeString(this.freight);
            dest.writeString(this.freightId);
            // Writes a length followed by each row through ListBean.writeToParcel, without class
            // names, so the reader must supply ListBean.CREATOR. A null list is written as length
            // -1.
            dest.writeTypedList(this.list);
            // Generic list write. Each element goes through Parcel's value path, which uses Java
            // serialization because CommentBean is only Serializable, and the reader needs a
            // matching class loader.
            dest.writeList(this.comment);
            dest.writeInt(this.commentNum);
            dest.writeInt(this.shopType);
            dest.writeInt(this.freightType);
            dest.writeDouble(this.taxRate);
            dest.writeInt(this.mandatoryBill);
            dest.writeDouble(this.describeScore);
            dest.writeDouble(this.serverScore);
            dest.writeDouble(this.expressScore);
            dest.writeLong(this.groupbuyStartTime);
            dest.writeLong(this.groupbuyEndTime);
            dest.writeInt(this.groupbuyStatus);
            dest.writeString(this.groupbuySupplierId);
            dest.writeInt(this.sales);
            dest.writeInt(this.syncType);
            dest.writeDouble(this.agentTaxRate);
            dest.writeString(this.shopStatus);
            dest.writeDouble(this.goodsRate);
            dest.writeInt(this.isBill);
            dest.writeString(this.goodsLink);
            dest.writeInt(this.priceCommonSee);
            dest.writeInt(this.isCenterCoupon);
        }

        /**
         * Reads fields in exactly the order writeToParcel wrote them, with matching types: readInt
         * for int, readDouble for double, readLong for long. A mismatch such as reading sales with
         * readLong would take 8 bytes where 4 were written and corrupt every field after it.
         */
        protected DataBean(Parcel in) {
            this.sendAddress = in.readString();
            this.linkTel = in.readString();
            this.imVoipAccount = in.readString();
            this.attrBase = in.readString();
            this.shoppingCartId = in.readString();
            this.isCollect = in.readInt();
            this.userType = in.readInt();
            this.nickname = in.readString();
            this.price = in.readDouble();
            this.shoppingCartAmount = in.readInt();
            this.goodsImg = in.readString();
            this.shopId = in.readString();
            this.shopName = in.readString();
            this.shopPhone = in.readString();
            this.remark = in.readString();
            this.goodsName = in.readString();
            this.logo = in.readString();
            this.freight = in.readString();
            this.freightId = in.readString();
            // Uses ListBean.CREATOR to rebuild each row from the bytes writeTypedList produced.
            // The -1 length written for a null list yields null here.
            this.list = in.createTypedArrayList(ListBean.CREATOR);
            // readList only appends into an existing list, so the list must be created first or
            // the call would fail on null. This is also why a written null list comes back empty.
            this.comment = new ArrayList<>();
            // The class loader lets the Parcel resolve CommentBean while deserializing each
            // element. Without it the Parcel's default loader would be used, which may not see
            // application classes.
            in.readList(this.comment, CommentBean.class.getClassLoader());
            this.commentNum = in.readInt();
            this.shopType = in.readInt();
            this.freightType = in.readInt();
            this.taxRate = in.readDouble();
            this.mandatoryBill = in.readInt();
            this.describeScore = in.readDouble();
            this.serverScore = in.readDouble();
            this.expressScore = in.readDouble();
            this.groupbuyStartTime = in.readLong();
            this.groupbuyEndTime = in.readLong();
            this.groupbuyStatus = in.readInt();
            this.groupbuySupplierId = in.readString();
            this.sales = in.readInt();
            this.syncType = in.readInt();
            this.agentTaxRate = in.readDouble();
            this.shopStatus = in.readString();
            this.goodsRate = in.readDouble();
            this.isBill = in.readInt();
            this.goodsLink = in.readString();
            this.priceCommonSee = in.readInt();
            // Last read, matching the last writeInt in writeToParcel. Any bytes left in the Parcel
            // after this belong to whatever the caller wrote next.
            this.isCenterCoupon = in.readInt();
        }

        /**
         * Entry point the framework uses to rebuild a DataBean from a Parcel, for example through
         * getParcelable on a Bundle. It must stay public static final and named CREATOR.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Returns an array of nulls of the requested size, which the Parcel fills when
                // reading a typed DataBean array.
                return new DataBean[size];
            }
        };
    }
}
