package com.galtevia.yezonghui.main.shopping_cart.bean;

/**
 * One line of a cart update (app/goods/shopping/cart/update): the cart line's id and its new
 * amount, 0 removing it.
 */
public class ShoppingCartUpdateBean {
    private String id;
    private long amount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

}
