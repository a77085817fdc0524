package com.galtevia.yezonghui.main.mine.order.bean;

import java.io.Serializable;

/**
 * One step of a shipment's trace: what happened (context) and when (ftime).
 */
public class ExpressTraceBean implements Serializable {
    private String context;
    private String ftime;

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getFtime() {
        return ftime;
    }

    public void setFtime(String ftime) {
        this.ftime = ftime;
    }

}
