/*
 * Adds one nested Data object to BaseResponse, pairing a page of CouponBean entries with the
 * end-of-list flag.
 */
package com.galtevia.yezonghui.main.mine.coupon.response;

import com.galtevia.yezonghui.main.mine.coupon.bean.CouponBean;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import java.util.List;

/**
 * 功能：优惠券分页列表接口返回参数；lastPage 为 true 时没有下一页。
 */
public class CouponListResponse extends BaseResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * Null when unset, which differs from an empty page; check for null before calling size.
         */
        private List<CouponBean> list;
        /**
         * Primitive, so an unset flag reads false, meaning another page is assumed.
         */
        private boolean lastPage;

        public List<CouponBean> getList() {
            return list;
        }

        public void setList(List<CouponBean> list) {
            this.list = list;
        }

        public boolean isLastPage() {
            return lastPage;
        }

        public void setLastPage(boolean lastPage) {
            this.lastPage = lastPage;
        }
    }
}
