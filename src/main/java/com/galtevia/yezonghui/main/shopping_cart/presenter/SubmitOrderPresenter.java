/*
 * Bundles an address, a cart and a coupon presenter behind one presenter and keeps all three on
 * the same view. Both attachView and detachView run the base step first and then forward to each
 * child in a fixed order. The one view passed in therefore gets callbacks from all three and must
 * implement every view interface their requests cast to.
 */
package com.galtevia.yezonghui.main.shopping_cart.presenter;

import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.mine.address.presenter.AddressPresenter;
import com.galtevia.yezonghui.main.mine.coupon.presenter.CouponPresenter;

public class SubmitOrderPresenter extends BasePresenter {
    /**
     * Public fields, so the screen calls each child's request methods directly rather than through
     * this class.
     */
    public AddressPresenter addressPresenter;
    public ShoppingCartPresenter shoppingCartPresenter;
    public CouponPresenter mCouponPresenter;

    public SubmitOrderPresenter() {
        addressPresenter = new AddressPresenter();
        shoppingCartPresenter = new ShoppingCartPresenter();
        mCouponPresenter = new CouponPresenter();
    }

    @Override
    public void attachView(Object view) {
        super.attachView(view);
        addressPresenter.attachView(view);
        shoppingCartPresenter.attachView(view);
        mCouponPresenter.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
        addressPresenter.detachView();
        shoppingCartPresenter.detachView();
        mCouponPresenter.detachView();
    }
}
