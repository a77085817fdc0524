/*
 * Carries the server's reply to an update check as one DataBean: the version string, the notes,
 * the download url and the forced-update flag.
 */
package com.galtevia.yezonghui.app.response;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import java.io.Serializable;

/**
 * The newest app version: its number, notes, download url and whether updating is forced
 * (isUpdate 1).
 */
public class CheckUpdateResponse extends BaseResponse {

    /**
     * Null until set, so a reply without data must be checked before getData() is dereferenced.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String verNum;
        private String remark;
        /**
         * An int, not a boolean. It reads 0 when never set, so a caller that compares it against 1
         * treats an unset flag as not forced.
         */
        private int isUpdate;
        private String url;

        public String getVerNum() {
            return verNum;
        }

        public void setVerNum(String verNum) {
            this.verNum = verNum;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getIsUpdate() {
            return isUpdate;
        }

        public void setIsUpdate(int isUpdate) {
            this.isUpdate = isUpdate;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
