/*
 * Response for a template's detail call, whose data is a list of rule entries that reuses the
 * FreightRouleBean type nested in FreightTemplateListResponse.
 */
package com.galtevia.yezonghui.main.shop.goods_manage.freight_template.response;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import java.util.List;

public class FreightDetailResponse extends BaseResponse {



    private List<FreightTemplateListResponse.DataBean.DetailBean.FreightRouleBean> data;

    public List<FreightTemplateListResponse.DataBean.DetailBean.FreightRouleBean> getData() {
        return data;
    }

    public void setData(List<FreightTemplateListResponse.DataBean.DetailBean.FreightRouleBean> data) {
        this.data = data;
    }
}
