/*
 * Groups shop, home and money presenters under one presenter so a single view can use all three.
 * On attachView and detachView, the base class is handled first, then each sub-presenter in field
 * order.
 */
package com.galtevia.yezonghui.main.shop.marketing_promotion.presenter;

import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.home.presenter.HomePresenter;
import com.galtevia.yezonghui.main.shop.presenter.ShopPresenter;
import com.galtevia.yezonghui.main.shop.property_manage.presenter.MoneyPresenter;

/**
 * 发布限时抢购商品
 */
public class PublishRushGoodsPresenter extends BasePresenter {
    /**
     * Public fields created once per instance; all receive the same view object passed to
     * attachView.
     */
    public ShopPresenter shopPresenter = new ShopPresenter();
    public HomePresenter homePresenter=new HomePresenter();
    public MoneyPresenter mMoneyPresenter = new MoneyPresenter();


    @Override
    public void attachView(Object view) {
        super.attachView(view);
        shopPresenter.attachView(view);
        homePresenter.attachView(view);
        mMoneyPresenter.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
        shopPresenter.detachView();
        homePresenter.detachView();
        mMoneyPresenter.detachView();
    }
}
