/*
 * Combines a shop presenter and a money presenter, forwarding attachView and detachView to both
 * after the base class so they share one view.
 */
package com.galtevia.yezonghui.main.shop.marketing_promotion.presenter;

import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.shop.presenter.ShopPresenter;
import com.galtevia.yezonghui.main.shop.property_manage.presenter.MoneyPresenter;

/**
 * Uses Object as the type argument, whereas the sibling presenters extend the raw BasePresenter
 * type.
 */
public class PublishRecommendGoodsPresenter extends BasePresenter<Object> {
    public ShopPresenter mShopPresenter=new ShopPresenter();
    public MoneyPresenter mMoneyPresenter=new MoneyPresenter();


    @Override
    public void attachView(Object view) {
        super.attachView(view);
        mShopPresenter.attachView(view);
        mMoneyPresenter.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
        mShopPresenter.detachView();
        mMoneyPresenter.detachView();
    }
}
