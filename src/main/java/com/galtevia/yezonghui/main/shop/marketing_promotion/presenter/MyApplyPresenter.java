/*
 * Wraps a MoneyPresenter and forwards the view's attach and detach calls to it, each after the
 * base presenter's own call, so both share one view.
 */
package com.galtevia.yezonghui.main.shop.marketing_promotion.presenter;

import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.shop.property_manage.presenter.MoneyPresenter;

public class MyApplyPresenter extends BasePresenter {
    public MoneyPresenter moneyPresenter = new MoneyPresenter();

    @Override
    public void attachView(Object view) {
        super.attachView(view);
        moneyPresenter.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
        moneyPresenter.detachView();
    }
}
