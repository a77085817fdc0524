/*
 * Parses the industry dictionary into DataBean entries, each with an integer type and a name, plus
 * a selection flag kept only on the client. Unknown keys are skipped at both levels.
 */
package com.galtevia.yezonghui.main.shop.open_shop.response;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import java.util.List;

/**
 * 数据字典（店铺行业）response：type 为行业编号，name 为名称
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ShopTypeResponse extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataBean {
        /**
         * A missing type key reads as 0, the same as an explicit 0.
         */
        private int type;
        private String name;
        /**
         * Excluded from JSON both ways, so every parsed entry starts unselected and the flag is
         * never serialized back.
         */
        @JsonIgnore
        private boolean select;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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
