/*
 * Maps the province-list reply onto a list of region entries. Each entry holds a region code and a
 * name, plus a selection flag that exists only on the client. Jackson fills the mapped fields
 * through the setters and skips any JSON key it does not know.
 */
package com.galtevia.yezonghui.main.shop.goods_manage.freight_template.response;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 省份列表 response
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProviceListResponse extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataBean implements Serializable {
        private String regionCode;
        private String regionName;
        /**
         * The flag is excluded from JSON in both directions, so every parsed entry starts
         * unselected and the flag is never written back out.
         */
        @JsonIgnore
        private boolean select;

        public String getRegionCode() {
            return regionCode;
        }

        public void setRegionCode(String regionCode) {
            this.regionCode = regionCode;
        }

        public String getRegionName() {
            return regionName;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        @JsonIgnore
        public boolean isSelect() {
            return select;
        }

        @JsonIgnore
        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
