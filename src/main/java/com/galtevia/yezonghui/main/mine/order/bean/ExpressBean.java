package com.galtevia.yezonghui.main.mine.order.bean;

/**
 * One carrier guess of kuaidi100's number lookup (autonumber/auto).
 */
public class ExpressBean {
    private String comCode;

    public String getComCode() {
        return comCode;
    }

    public void setComCode(String comCode) {
        this.comCode = comCode;
    }

}
