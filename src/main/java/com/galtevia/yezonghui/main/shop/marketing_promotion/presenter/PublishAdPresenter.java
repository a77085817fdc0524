/*
 * Groups a shop, an upload and a money presenter under one presenter so a single view can reach
 * all three. attachView and detachView each call the base class first and then forward to every
 * sub-presenter in field order.
 */
package com.galtevia.yezonghui.main.shop.marketing_promotion.presenter;

import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.presenter.UploadPresenter;
import com.galtevia.yezonghui.main.shop.presenter.ShopPresenter;
import com.galtevia.yezonghui.main.shop.property_manage.presenter.MoneyPresenter;

/**
 * 发布广告
 */
public class PublishAdPresenter extends BasePresenter {
    /**
     * Public fields, each created once per instance; all of them are attached to the same view
     * object.
     */
    public ShopPresenter shopPresenter = new ShopPresenter();
    public UploadPresenter uploadPresenter = new UploadPresenter();
    public MoneyPresenter mMoneyPresenter = new MoneyPresenter();
    @Override
    public void attachView(Object view) {
        super.attachView(view);
        shopPresenter.attachView(view);
        uploadPresenter.attachView(view);
        mMoneyPresenter.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
        shopPresenter.detachView();
        uploadPresenter.detachView();
        mMoneyPresenter.detachView();
    }
}
