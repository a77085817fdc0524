/*
 * Carries no data; its type alone is the signal to receivers.
 */
package com.galtevia.yezonghui.main.shopping_cart.event;

public class RefreshShoppingCartListEvent {
    public RefreshShoppingCartListEvent() {
    }
}
