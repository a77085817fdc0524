package com.galtevia.yezonghui.main.shopping_cart.bean;

/**
 * The lead warehouse ("就近分站") that can deliver an order, with its tax rates.
 */
public class LeadWarehouseBean {
    private String id;
    private double taxRate;
    private double agentTaxRate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(double taxRate) {
        this.taxRate = taxRate;
    }

    public double getAgentTaxRate() {
        return agentTaxRate;
    }

    public void setAgentTaxRate(double agentTaxRate) {
        this.agentTaxRate = agentTaxRate;
    }

}
