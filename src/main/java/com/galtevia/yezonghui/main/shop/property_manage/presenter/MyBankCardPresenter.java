/*
 * Combines a MoneyPresenter and a PayPresenter behind one presenter that shares a single view:
 * attaching or detaching this presenter does the same to both children, so one view must implement
 * the view interfaces both use.
 */
package com.galtevia.yezonghui.main.shop.property_manage.presenter;

import com.galtevia.yezonghui.base.BasePresenter;

public class MyBankCardPresenter extends BasePresenter {

    //资产相关
    public MoneyPresenter mMoneyPresenter = new MoneyPresenter();

    //支付相关
    public PayPresenter mPayPresenter = new PayPresenter();

    @Override
    public void attachView(Object view) {
        super.attachView(view);
        mMoneyPresenter.attachView(view);
        mPayPresenter.attachView(view);
    }

    @Override
    public void detachView() {
        // The base is detached first, then each child; PayPresenter's own detachView also cancels
        // the requests it has stored.
        super.detachView();
        mMoneyPresenter.detachView();
        mPayPresenter.detachView();
    }

}
