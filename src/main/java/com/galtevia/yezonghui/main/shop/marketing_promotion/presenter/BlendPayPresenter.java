/*
 * Combines a PayPresenter and a MoneyPresenter under one presenter, passing the same view to both
 * so they share one view lifecycle.
 */
package com.galtevia.yezonghui.main.shop.marketing_promotion.presenter;

import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.shop.property_manage.presenter.MoneyPresenter;
import com.galtevia.yezonghui.main.shop.property_manage.presenter.PayPresenter;

public class BlendPayPresenter extends BasePresenter {
    public PayPresenter payPresenter = new PayPresenter();
    public MoneyPresenter moneyPresenter = new MoneyPresenter();

    /**
     * The base class attaches first, then each sub-presenter in field order; detachView follows
     * that same order.
     */
    @Override
    public void attachView(Object view) {
        super.attachView(view);
        payPresenter.attachView(view);
        moneyPresenter.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
        payPresenter.detachView();
        moneyPresenter.detachView();
    }
}
