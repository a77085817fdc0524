/*
 * Mutable holder for kgNum (a double), freightId, pcsNum (a long) and provinceCode. Each field has
 * a plain getter and setter with no checks. Until set, the numbers are zero and the strings are
 * null.
 */
package com.galtevia.yezonghui.main.shopping_cart.bean;

public class CalcFreightBean {
    private double kgNum;
    private String freightId;
    private long pcsNum;
    private String provinceCode;

    public double getKgNum() {
        return kgNum;
    }

    public void setKgNum(double kgNum) {
        this.kgNum = kgNum;
    }

    public String getFreightId() {
        return freightId;
    }

    public void setFreightId(String freightId) {
        this.freightId = freightId;
    }

    public long getPcsNum() {
        return pcsNum;
    }

    public void setPcsNum(long pcsNum) {
        this.pcsNum = pcsNum;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }
}
