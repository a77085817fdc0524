/*
 * Bundles three sub-presenters so one view can drive all of them; attach and detach on this
 * presenter are forwarded to each of them, in a fixed order.
 */
package com.galtevia.yezonghui.main.mine.order.presenter;

import com.galtevia.yezonghui.app.presenter.AppPresenter;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.shop.property_manage.presenter.MoneyPresenter;
import com.galtevia.yezonghui.main.shop.property_manage.presenter.PayPresenter;

public class OrderPaymentPresenter extends BasePresenter {
    public PayPresenter payPresenter;
    public MoneyPresenter moneyPresenter;
    public AppPresenter mAppPresenter;

    /**
     * Created once up front, so attachView can forward at once and later attaches reuse the same
     * instances.
     */
    public OrderPaymentPresenter() {
        payPresenter = new PayPresenter();
        moneyPresenter = new MoneyPresenter();
        mAppPresenter = new AppPresenter();
    }

    @Override
    public void attachView(Object view) {
        super.attachView(view);
        payPresenter.attachView(view);
        moneyPresenter.attachView(view);
        mAppPresenter.attachView(view);
    }

    @Override
    public void detachView() {
        // Same order as attachView: the base class first, then the three sub-presenters.
        super.detachView();
        payPresenter.detachView();
        moneyPresenter.detachView();
        mAppPresenter.detachView();
    }
}
