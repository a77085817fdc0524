/*
 * Binds the recommendation positions grouped under titled sections. data is a list of sections;
 * each section holds its positions, and each position carries a price, a day limit, a deduction
 * rate and a list of rebate rows keyed by days. The toString overrides return the section title
 * and the position name, so any code that turns these objects into text shows those labels.
 * Unknown keys are skipped at every level.
 */
package com.galtevia.yezonghui.main.shop.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import java.util.List;

/**
 * 推荐位 response：每个分类（title）下的推荐位（arrays），sysSet 为按天数的返利设置
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RecommendGoodsLocationResponse extends BaseResponse {
    /**
     * Here data is a JSON array, so the top level is a list rather than a single DataBean, and it
     * stays null when absent.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataBean {
        private String title;
        private List<ArraysBean> arrays;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<ArraysBean> getArrays() {
            return arrays;
        }

        public void setArrays(List<ArraysBean> arrays) {
            this.arrays = arrays;
        }

        /**
         * Returns the title alone, which is null when the key is missing; string concatenation
         * then shows the text null.
         */
        @Override
        public String toString() {
            return title;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class ArraysBean {
            private String id;
            private String name;
            private double money;
            /**
             * maxDays and each rebate row's days are ints, 0 when missing, and these classes
             * enforce no relation between them.
             */
            private int maxDays;
            private double deductionRate;
            /**
             * Rebate rows keep the server's order and are not sorted or indexed by days here, so
             * finding the row for a given day count means scanning the list.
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
             * Like the section's toString, returns only the name, or null when it is absent.
             */
            @Override
            public String toString() {
                return name;
            }

            @JsonIgnoreProperties(ignoreUnknown = true)
            public static class SysSetBean {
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
}
