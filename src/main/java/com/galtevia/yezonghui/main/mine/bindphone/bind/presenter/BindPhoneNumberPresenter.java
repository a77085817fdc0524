/*
 * Bundles a RegisterPresenter and an SmsCodePresenter under one presenter and keeps their view
 * attachment in step with its own.
 */
package com.galtevia.yezonghui.main.mine.bindphone.bind.presenter;

import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.mine.login_and_register.register.presenter.RegisterPresenter;
import com.galtevia.yezonghui.main.presenter.SmsCodePresenter;

public class BindPhoneNumberPresenter extends BasePresenter {

    public RegisterPresenter registerPresenter = new RegisterPresenter();
    public SmsCodePresenter smsCodePresenter = new SmsCodePresenter();
    /**
     * Attaches itself first, then passes the same view to both child presenters so their callbacks
     * reach it.
     */
    @Override
    public void attachView(Object baseView) {
        super.attachView(baseView);
        registerPresenter.attachView(baseView);
        smsCodePresenter.attachView(baseView);
    }

    /**
     * Detaches the children before itself, the reverse of the order in attachView.
     */
    @Override
    public void detachView() {
        registerPresenter.detachView();
        smsCodePresenter.detachView();
        super.detachView();
    }

}
