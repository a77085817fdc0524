/*
 * Bundles six presenters behind one so that a goods detail screen can attach, use and detach them
 * as a unit. The constructor creates each one. attachView hands the same view to all of them after
 * the base attach, and detachView detaches them all after the base detach.
 */
package com.galtevia.yezonghui.main.home.goods.presenter;

import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.mine.coupon.presenter.CouponPresenter;
import com.galtevia.yezonghui.main.mine.marked.presenter.MarkPresenter;
import com.galtevia.yezonghui.main.shop.goods_manage.freight_template.presenter.FreightPresenter;
import com.galtevia.yezonghui.main.shop.goods_manage.presenter.GoodsManagePresenter;
import com.galtevia.yezonghui.main.shopping_cart.presenter.ShoppingCartPresenter;

public class GoodsDetailPresenter extends BasePresenter {
    /**
     * Public so that callers reach each sub-presenter directly for its requests.
     */
    public GoodsPresenter goodsPresenter;
    public ShoppingCartPresenter shoppingCartPresenter;
    public MarkPresenter markPresenter;
    public FreightPresenter freightPresenter;
    public GoodsManagePresenter mGoodsManagePresenter;
    public CouponPresenter mCouponPresenter;

    public GoodsDetailPresenter(){
        // Creating them here means attachView and detachView never meet a null field.
        goodsPresenter = new GoodsPresenter();
        shoppingCartPresenter = new ShoppingCartPresenter();
        markPresenter = new MarkPresenter();
        freightPresenter = new FreightPresenter();
        mGoodsManagePresenter = new GoodsManagePresenter();
        mCouponPresenter = new CouponPresenter();
    }

    @Override
    public void attachView(Object view) {
        super.attachView(view);
        // Every sub-presenter receives the same view object.
        goodsPresenter.attachView(view);
        shoppingCartPresenter.attachView(view);
        markPresenter.attachView(view);
        freightPresenter.attachView(view);
        mGoodsManagePresenter.attachView(view);
        mCouponPresenter.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
        goodsPresenter.detachView();
        shoppingCartPresenter.detachView();
        markPresenter.detachView();
        freightPresenter.detachView();
        mGoodsManagePresenter.detachView();
        mCouponPresenter.detachView();
    }
}
