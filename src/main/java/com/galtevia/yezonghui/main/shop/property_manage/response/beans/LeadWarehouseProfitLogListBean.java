/*
 * Holds one month of earnings: five BigDecimal totals and a pageList whose list holds that month's
 * LeadWarehouseProfitLogBean records. The totals and the records travel in one object, and every
 * field is stored exactly as set.
 */
package com.galtevia.yezonghui.main.shop.property_manage.response.beans;

import java.math.BigDecimal;
import java.util.List;

/**
 * Brand-partner earnings of a month: totals and one page of records.
 */
public class LeadWarehouseProfitLogListBean {

    /**
     * BigDecimal fields stay null, not zero, when absent, so calling a method on one without a
     * check throws NullPointerException. BigDecimal keeps decimal amounts exact, e.g. 0.1 plus 0.2
     * gives exactly 0.3.
     */
    private BigDecimal allMoney;
    private BigDecimal income;
    private BigDecimal cost;
    /**
     * Nothing here checks that distributeBalance, unDistributeBalance and allMoney agree with each
     * other; each is kept as given.
     */
    private BigDecimal distributeBalance;
    private BigDecimal unDistributeBalance;
    private PageListBean pageList;

    public BigDecimal getAllMoney() {
        return allMoney;
    }

    public void setAllMoney(BigDecimal allMoney) {
        this.allMoney = allMoney;
    }

    public BigDecimal getIncome() {
        return income;
    }

    public void setIncome(BigDecimal income) {
        this.income = income;
    }

    public BigDecimal getCost() {
        return cost;
    }

    public void setCost(BigDecimal cost) {
        this.cost = cost;
    }

    public BigDecimal getDistributeBalance() {
        return distributeBalance;
    }

    public void setDistributeBalance(BigDecimal distributeBalance) {
        this.distributeBalance = distributeBalance;
    }

    public BigDecimal getUnDistributeBalance() {
        return unDistributeBalance;
    }

    public void setUnDistributeBalance(BigDecimal unDistributeBalance) {
        this.unDistributeBalance = unDistributeBalance;
    }

    public PageListBean getPageList() {
        return pageList;
    }

    public void setPageList(PageListBean pageList) {
        this.pageList = pageList;
    }

    /**
     * A nested level, so records are reached by getPageList().getList(), and either call can
     * return null.
     */
    public static class PageListBean {
        private List<LeadWarehouseProfitLogBean> list;

        public List<LeadWarehouseProfitLogBean> getList() {
            return list;
        }

        public void setList(List<LeadWarehouseProfitLogBean> list) {
            this.list = list;
        }

    }
}
