/*
 * Jackson maps the privacy-setting JSON onto an id, three visibility codes and a greeting text,
 * and skips any keys it does not know. The accessors only store and return values and do no
 * checking.
 */
package com.galtevia.yezonghui.main.im_message.contacts.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The user's IM privacy setting: who sees the phone, company and address (PrivacyTypeBean
 * values) and the greeting text.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ImSettingBean {

    private String id;
    /**
     * These are primitive ints, so a visibility key missing from the JSON reads as 0, and a caller
     * cannot tell it apart from a 0 the server actually sent.
     */
    private int telVisible;
    private int companyVisible;
    private int addressVisible;
    /**
     * Unlike the visibility codes, the greeting text stays null when the key is absent.
     */
    private String remark;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getTelVisible() {
        return telVisible;
    }

    public void setTelVisible(int telVisible) {
        this.telVisible = telVisible;
    }

    public int getCompanyVisible() {
        return companyVisible;
    }

    public void setCompanyVisible(int companyVisible) {
        this.companyVisible = companyVisible;
    }

    public int getAddressVisible() {
        return addressVisible;
    }

    public void setAddressVisible(int addressVisible) {
        this.addressVisible = addressVisible;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
