/*
 * Maps a shipment trace reply to plain fields: com, nu and state as text, and data as the list of
 * ExpressTraceBean steps. Unlike the other replies here, it does not extend BaseResponse, so it
 * carries none of those shared fields.
 */
package com.galtevia.yezonghui.main.mine.order.response;

import com.galtevia.yezonghui.main.mine.order.bean.ExpressTraceBean;
import java.util.List;

/**
 * kuaidi100's trace answer (poll/query.do): carrier code, state and the steps, newest first.
 */
public class ExpressTraceResponse {
    private String com;
    private String nu;
    private String state;
    private List<ExpressTraceBean> data;

    public String getCom() {
        return com;
    }

    public void setCom(String com) {
        this.com = com;
    }

    public String getNu() {
        return nu;
    }

    public void setNu(String nu) {
        this.nu = nu;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public List<ExpressTraceBean> getData() {
        return data;
    }

    public void setData(List<ExpressTraceBean> data) {
        this.data = data;
    }

}
