/*
 * Combines address, shopping-cart and points presenters for the points-exchange order submission
 * screen. attachView hands the same view to all three children after the base class, and
 * detachView releases them in the same order. The screen reaches each child's requests through the
 * public fields.
 */
package com.galtevia.yezonghui.main.integral.presenter;

import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.mine.address.presenter.AddressPresenter;
import com.galtevia.yezonghui.main.shopping_cart.presenter.ShoppingCartPresenter;

/**
 *  @描述： 积分兑换 提交订单
 */
public class IntegralGoodsSubmitOrderPresenter extends BasePresenter {
      //地址控制器
    public AddressPresenter addressPresenter = new AddressPresenter();

    //购物车控制器
    public ShoppingCartPresenter shoppingCartPresenter = new ShoppingCartPresenter();

    //积分Presenter
    public IntegralPresenter mIntegralPresenter = new IntegralPresenter();

    /**
     * The view passed here must accept callbacks from all three children, since each is attached
     * to it.
     */
    @Override
    public void attachView(Object view) {
        super.attachView(view);
        addressPresenter.attachView(view);
        shoppingCartPresenter.attachView(view);
        mIntegralPresenter.attachView(view);
    }

    /**
     * Detaching all three keeps any child from calling back into a view this presenter has already
     * released.
     */
    @Override
    public void detachView() {
        super.detachView();
        addressPresenter.detachView();
        shoppingCartPresenter.detachView();
        mIntegralPresenter.detachView();
    }
}
