/*
 * Bundles an SmsCodePresenter inside this presenter and forwards attach and detach to it, so both
 * presenters drive the same view and are released together.
 */
package com.galtevia.yezonghui.main.mine.pwd.reset_pay_pwd.presenter;

import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.presenter.SmsCodePresenter;

public class CheckUserSecurityPresenter extends BasePresenter {
    public SmsCodePresenter smsCodePresenter;

    public CheckUserSecurityPresenter() {
        smsCodePresenter = new SmsCodePresenter();
    }

    @Override
    public void attachView(Object baseView) {
        super.attachView(baseView);
        // The nested presenter gets the same view object, so its callbacks reach the screen this
        // presenter serves.
        smsCodePresenter.attachView(baseView);
    }

    @Override
    public void detachView() {
        super.detachView();
        smsCodePresenter.detachView();
    }
}
