/*
 * Maps the ad-position list into DataBean entries. Each entry gives a position's id and name, a
 * daily price, a day limit, a deduction rate, and a list of SysSetListBean rows that pair a day
 * count with a money rate and a bean rate. The classes only carry values; none of them computes a
 * price or a rate.
 */
package com.galtevia.yezonghui.main.shop.marketing_promotion.response;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import java.util.List;

/**
 * Ad positions and their prices (app/adver/manage/baner/set/dataList).
 */
public class PublishADRoleResponse extends BaseResponse {

    /**
     * data stays null when its key is absent. None of these types carries ignoreUnknown, so
     * whether unexpected JSON keys are tolerated depends on how the shared mapper is configured.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private double money; //元/天
        /**
         * maxDays and the rates are primitives that read 0 when missing, so a zero here cannot be
         * told apart from an absent key.
         */
        private int maxDays;
        private double deductionRate; //液豆最高抵扣比例
        /**
         * This list is null when its key is absent and may also be empty, so callers that look up
         * a day count in it must handle both cases.
         */
        private List<SysSetListBean> sysSetList;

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

        public List<SysSetListBean> getSysSetList() {
            return sysSetList;
        }

        public void setSysSetList(List<SysSetListBean> sysSetList) {
            this.sysSetList = sysSetList;
        }

        public static class SysSetListBean {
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
