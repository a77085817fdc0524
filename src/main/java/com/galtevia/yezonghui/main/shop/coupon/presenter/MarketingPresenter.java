/*
 * Groups a base presenter with a PayPresenter and a MoneyPresenter. Attach and detach calls are
 * forwarded to all three, so one view gets callbacks from each. The two sub-presenters are public
 * fields, so callers can start their requests directly.
 */
package com.galtevia.yezonghui.main.shop.coupon.presenter;

import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.shop.property_manage.presenter.MoneyPresenter;
import com.galtevia.yezonghui.main.shop.property_manage.presenter.PayPresenter;

/**
 * Description: 营销活动管理
 */
public class MarketingPresenter extends BasePresenter{

    public PayPresenter payPresenter = new PayPresenter();
    public MoneyPresenter moneyPresenter = new MoneyPresenter();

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
