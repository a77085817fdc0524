/*
 * Holds the list form of the server's parameter dictionary: data is a list of DataBean entries,
 * each a named parameter with up to two values. A reader finds an entry by comparing
 * getParamName() and then reads value or value1. Nothing here indexes the list by name.
 */
package com.galtevia.yezonghui.app.response;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Entries of the server's parameter dictionary (e.g. "app": the image base address; "publicBank":
 * the platform's bank account, paramName/value1/value).
 */
public class AppParamsResponse extends BaseResponse {

    /**
     * Null until setData runs, so callers must check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * All four fields are Strings, so a whole entry can go through Java serialization.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String paramName;
        private String value;
        private String value1;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getParamName() {
            return paramName;
        }

        public void setParamName(String paramName) {
            this.paramName = paramName;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getValue1() {
            return value1;
        }

        public void setValue1(String value1) {
            this.value1 = value1;
        }
    }
}
