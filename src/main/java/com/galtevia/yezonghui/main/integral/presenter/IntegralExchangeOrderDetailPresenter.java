/*
 * Bundles an IntegralPresenter and an OrderPresenter behind one BasePresenter for the
 * points-exchange order detail screen. attachView and detachView pass the same view on to both
 * children, so the screen can call either through the public fields.
 */
package com.galtevia.yezonghui.main.integral.presenter;

import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.mine.order.presenter.OrderPresenter;

/**
 *  @描述： 积分兑换订单详情
 */
public class IntegralExchangeOrderDetailPresenter extends BasePresenter {

    //积分Presenter
    public IntegralPresenter mIntegralPresenter = new IntegralPresenter();

    //订单orderPresenter
    public OrderPresenter mOrderPresenter = new OrderPresenter();


    /**
     * Forwarding the view lets each child deliver its callbacks straight to the screen.
     */
    @Override
    public void attachView(Object view) {
        super.attachView(view);
        mIntegralPresenter.attachView(view);
        mOrderPresenter.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
        mIntegralPresenter.detachView();
        mOrderPresenter.detachView();
    }
}
