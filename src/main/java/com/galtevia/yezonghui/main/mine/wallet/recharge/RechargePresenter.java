/*
 * Combines MoneyPresenter and PayPresenter so RechargeActivity reaches both through one presenter.
 * attachView and detachView are passed on to both with the same view, which gets callbacks from
 * each.
 */
package com.galtevia.yezonghui.main.mine.wallet.recharge;

import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.shop.property_manage.presenter.MoneyPresenter;
import com.galtevia.yezonghui.main.shop.property_manage.presenter.PayPresenter;

public class RechargePresenter extends BasePresenter {
    public MoneyPresenter moneyPresenter = new MoneyPresenter();
    public PayPresenter payPresenter = new PayPresenter();

    @Override
    public void attachView(Object view) {
        super.attachView(view);
        moneyPresenter.attachView(view);
        payPresenter.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
        moneyPresenter.detachView();
        payPresenter.detachView();
    }
}
