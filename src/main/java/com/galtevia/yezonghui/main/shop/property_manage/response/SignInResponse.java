/*
 * Holds the reply to a credit call: data gives two ints, a count of consecutive days and the
 * credit just added.
 */
package com.galtevia.yezonghui.main.shop.property_manage.response;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;

/**
 * Credit of the user (app/sys/user/param/reginGetCredit).
 */
public class SignInResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Both are primitive ints, so an absent value reads 0; a reply with continueDays 3 and
         * addCredit 5 carries just those two numbers and nothing derived from them.
         */
        private int continueDays;
        private int addCredit;

        public int getContinueDays() {
            return continueDays;
        }

        public void setContinueDays(int continueDays) {
            this.continueDays = continueDays;
        }

        public int getAddCredit() {
            return addCredit;
        }

        public void setAddCredit(int addCredit) {
            this.addCredit = addCredit;
        }

    }
}
