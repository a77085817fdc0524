/*
 * Maps the rush-sale category list into DataBean entries. Each entry carries an id, name and
 * image, a daily price, a day limit, a deduction rate, and a list of SysSetBean rows that pair a
 * day count with a money rate and a bean rate. Both nested types are Serializable, so a chosen
 * category, rows included, can be written with standard Java serialization.
 */
package com.galtevia.yezonghui.main.shop.marketing_promotion.response;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import java.io.Serializable;
import java.util.List;

/**
 * Rush-sale categories and their prices (app/goods/category/choose/list).
 */
public class PublishRushRoleResponse extends BaseResponse {

    /**
     * No ignoreUnknown annotation appears here, so the handling of unexpected JSON keys follows
     * the shared mapper's configuration.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String name;
        /**
         * image is kept as the raw string from the reply.
         */
        private String image;
        private double money; //元/天
        /**
         * Primitive fields read 0 when their key is missing from the reply.
         */
        private int maxDays;
        private double deductionRate; //液豆最高抵扣比例
        /**
         * When a DataBean is serialized, this list goes with it; that only works because
         * SysSetBean is Serializable too, since a non-serializable element would raise
         * NotSerializableException.
         */
        private List<SysSetBean> sysSet;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public int getMaxDays() {
            return maxDays;
        }

        public void setMaxDays(int maxDays) {
            this.maxDays = maxDays;
        }

        public double getDeductionRate() {
            return deductionRate;
        }

        public void setDeductionRate(double deductionRate) {
            this.deductionRate = deductionRate;
        }

        public List<SysSetBean> getSysSet() {
            return sysSet;
        }

        public void setSysSet(List<SysSetBean> sysSet) {
            this.sysSet = sysSet;
        }

        /**
         * Holds only an int and two doubles, so it serializes with no further work.
         */
        public static class SysSetBean implements Serializable {
            private int days;
            private double backMoneyRate;
            private double backBeanRate;

            public int getDays() {
                return days;
            }

            public void setDays(int days) {
                this.days = days;
            }

            public double getBackMoneyRate() {
                return backMoneyRate;
            }

            public void setBackMoneyRate(double backMoneyRate) {
                this.backMoneyRate = backMoneyRate;
            }

            public double getBackBeanRate() {
                return backBeanRate;
            }

            public void setBackBeanRate(double backBeanRate) {
                this.backBeanRate = backBeanRate;
            }

        }

    }
}
