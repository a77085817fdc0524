/*
 * Holds the shop's invoicing details as four strings: company name, bank name, bank account number
 * and a remark. Each getter returns its field as stored, so a missing setting reads null, not an
 * empty string.
 */
package com.galtevia.yezonghui.main.shop.property_manage.response.beans;

/**
 * The shop's invoicing settings (app/shop/center/setup/getByShopId).
 */
public class ShopBillingInfoBean {

    private String billCompanyName;
    private String billBankName;
    /**
     * A String, not a number, so leading zeros and long digit runs are kept exactly as written.
     */
    private String billBankNo;
    private String billRemark;

    public String getBillCompanyName() {
        return billCompanyName;
    }

    public void setBillCompanyName(String billCompanyName) {
        this.billCompanyName = billCompanyName;
    }

    public String getBillBankName() {
        return billBankName;
    }

    public void setBillBankName(String billBankName) {
        this.billBankName = billBankName;
    }

    public String getBillBankNo() {
        return billBankNo;
    }

    public void setBillBankNo(String billBankNo) {
        this.billBankNo = billBankNo;
    }

    public String getBillRemark() {
        return billRemark;
    }

    public void setBillRemark(String billRemark) {
        this.billRemark = billRemark;
    }
}
