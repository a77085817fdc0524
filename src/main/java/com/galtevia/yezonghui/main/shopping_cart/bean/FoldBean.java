/*
 * Pairs a fold flag with a list of lists of cart goods. The outer list starts as an empty
 * ArrayList, so the getter returns null only after the setter is given null. The getter hands out
 * the live list, so a caller that adds to it changes this bean.
 */
package com.galtevia.yezonghui.main.shopping_cart.bean;

import com.galtevia.yezonghui.main.shopping_cart.response.ShoppingCartGoodsListResponse;

import java.util.ArrayList;
import java.util.List;

public class FoldBean {
    private boolean isFold;
    private List<List<ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods>> arrListWithList = new ArrayList<>();

    public boolean isFold() {
        return isFold;
    }

    public void setFold(boolean fold) {
        isFold = fold;
    }

    public List<List<ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods>> getArrListWithList() {
        return arrListWithList;
    }

    public void setArrListWithList(List<List<ShoppingCartGoodsListResponse.ShoppingCartShop.ShoppingCartGoods>> arrListWithList) {
        this.arrListWithList = arrListWithList;
    }
}
