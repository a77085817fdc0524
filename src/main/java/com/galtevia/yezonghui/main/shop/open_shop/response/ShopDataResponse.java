/*
 * Maps the shop-profile reply onto one DataBean of text fields, integer codes and two BigDecimal
 * rates, which Jackson reads through the setters while skipping unknown keys. The class only
 * stores values: it validates nothing and gives the integer codes no meaning, so callers must
 * interpret them. Missing int keys read as 0, while missing strings and BigDecimals stay null.
 */
package com.galtevia.yezonghui.main.shop.open_shop.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import java.math.BigDecimal;

/**
 * 店铺资料（开店申请与店铺设置）response
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ShopDataResponse extends BaseResponse {
    /**
     * Null when the reply carries no data object, so it must be checked before any field is read.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataBean {
        private String id;
        private String logo;
        private String shopName;
        /**
         * shopType and industryType are raw integer codes, so a 0 may mean either a real code or
         * an absent key.
         */
        private int shopType;
        private int industryType;
        /**
         * industryName arrives from the server alongside industryType, and nothing here keeps the
         * two in step.
         */
        private String industryName;
        /**
         * regionCode and cityName are separate strings; nothing in this class links the code to
         * the name.
         */
        private String regionCode;
        private String cityName;
        private String address;
        /**
         * phone is kept as a string, so leading zeros and separators survive parsing.
         */
        private String phone;
        /**
         * brandImg, businessImg and both idCard fields are plain strings stored exactly as
         * received; nothing here checks or loads them.
         */
        private String brandImg;
        private String businessImg;
        private String idCardFront;
        private String idCardBack;
        /**
         * reason and product are free text, and each is null when absent.
         */
        private String reason;
        private String product;
        private String backgroundUrl;
        /**
         * Jackson derives the key "isBill" from getIsBill and setIsBill, so this int property
         * keeps its "is" prefix in the JSON name.
         */
        private int isBill;
        /**
         * The rates are BigDecimal, so decimal values keep their exact digits. Compare them with
         * compareTo, because equals also compares scale and treats 0.1 and 0.10 as different.
         */
        private BigDecimal taxRate;
        private BigDecimal agentTaxRate;
        /**
         * mandatoryBill and freightType are integer codes like isBill, and their meaning is not
         * defined in this class.
         */
        private int mandatoryBill;
        private int freightType;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public int getShopType() {
            return shopType;
        }

        public void setShopType(int shopType) {
            this.shopType = shopType;
        }

        public int getIndustryType() {
            return industryType;
        }

        public void setIndustryType(int industryType) {
            this.industryType = industryType;
        }

        public String getIndustryName() {
            return industryName;
        }

        public void setIndustryName(String industryName) {
            this.industryName = industryName;
        }

        public String getRegionCode() {
            return regionCode;
        }

        public void setRegionCode(String regionCode) {
            this.regionCode = regionCode;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getBrandImg() {
            return brandImg;
        }

        public void setBrandImg(String brandImg) {
            this.brandImg = brandImg;
        }

        public String getBusinessImg() {
            return businessImg;
        }

        public void setBusinessImg(String businessImg) {
            this.businessImg = businessImg;
        }

        public String getIdCardFront() {
            return idCardFront;
        }

        public void setIdCardFront(String idCardFront) {
            this.idCardFront = idCardFront;
        }

        public String getIdCardBack() {
            return idCardBack;
        }

        public void setIdCardBack(String idCardBack) {
            this.idCardBack = idCardBack;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getProduct() {
            return product;
        }

        public void setProduct(String product) {
            this.product = product;
        }

        public String getBackgroundUrl() {
            return backgroundUrl;
        }

        public void setBackgroundUrl(String backgroundUrl) {
            this.backgroundUrl = backgroundUrl;
        }

        public int getIsBill() {
            return isBill;
        }

        public void setIsBill(int isBill) {
            this.isBill = isBill;
        }

        public BigDecimal getTaxRate() {
            return taxRate;
        }

        /**
         * Stores the reference as given, so passing null leaves the rate null.
         */
        public void setTaxRate(BigDecimal taxRate) {
            this.taxRate = taxRate;
        }

        public BigDecimal getAgentTaxRate() {
            return agentTaxRate;
        }

        public void setAgentTaxRate(BigDecimal agentTaxRate) {
            this.agentTaxRate = agentTaxRate;
        }

        public int getMandatoryBill() {
            return mandatoryBill;
        }

        public void setMandatoryBill(int mandatoryBill) {
            this.mandatoryBill = mandatoryBill;
        }

        public int getFreightType() {
            return freightType;
        }

        public void setFreightType(int freightType) {
            this.freightType = freightType;
        }
    }
}
