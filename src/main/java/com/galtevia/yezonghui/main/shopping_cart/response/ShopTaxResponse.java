/*
 * Binds a shop's tax list: data wraps a list of entries, and each entry pairs an invoice type code
 * with its rate.
 */
package com.galtevia.yezonghui.main.shopping_cart.response;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import java.util.List;

/**
 * A shop's tax rates per invoice type (app/shop/tax/dataList).
 */
public class ShopTaxResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * type is a raw int code and rate a double as sent; the list can hold any number of
             * entries, and because nothing here keys it by type, finding a type's rate means
             * scanning it.
             */
            private int type;
            private double rate;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public double getRate() {
                return rate;
            }

            public void setRate(double rate) {
                this.rate = rate;
            }

        }
    }
}
