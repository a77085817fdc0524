/*
 * Mutable holder for cartId, price, mainGoodsId, amount, flashSale and groupbuySupplierId, each
 * behind a plain getter and setter. Setters store whatever they are given. flashSale is an int, so
 * it takes any value rather than only a true/false flag. Unset fields stay zero or null.
 */
package com.galtevia.yezonghui.main.shopping_cart.bean;

public class CreateOrderBean {

    private String cartId;
    /**
     * Kept as a double, so prices carry binary rounding; for example 0.1 plus 0.2 gives
     * 0.30000000000000004.
     */
    private double price;
    private String mainGoodsId;
    private long amount;
    private int flashSale;
    private String groupbuySupplierId;

    public String getCartId() {
        return cartId;
    }
    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public double getPrice() {
        return price;
    }
    public void setPrice(double price) {
        this.price = price;
    }

    public String getMainGoodsId() {
        return mainGoodsId;
    }
    public void setMainGoodsId(String mainGoodsId) {
        this.mainGoodsId = mainGoodsId;
    }

    public long getAmount() {
        return amount;
    }
    public void setAmount(long amount) {
        this.amount = amount;
    }

    public String getGroupbuySupplierId() {
        return groupbuySupplierId;
    }
    public void setGroupbuySupplierId(String groupbuySupplierId) {
        this.groupbuySupplierId = groupbuySupplierId;
    }

    public int getFlashSale() {
        return flashSale;
    }
    public void setFlashSale(int flashSale) {
        this.flashSale = flashSale;
    }
}
