/*
 * Groups a password presenter and an SMS-code presenter behind one presenter, so the
 * reset-login-password screen drives both through a single attach/detach lifecycle.
 */
package com.galtevia.yezonghui.main.mine.pwd.reset_login_pwd.presenter;

import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.mine.pwd.presenter.PwdPresenter;
import com.galtevia.yezonghui.main.presenter.SmsCodePresenter;

public class ResetLoginPwdPresenter extends BasePresenter {
    public PwdPresenter pwdPresenter = new PwdPresenter();
    public SmsCodePresenter smsCodePresenter = new SmsCodePresenter();

    @Override
    public void attachView(Object view) {
        super.attachView(view);
        // The same view is handed to both sub-presenters, so the results of either one reach this
        // one screen.
        pwdPresenter.attachView(view);
        smsCodePresenter.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Detaches both sub-presenters along with the base, so none of them keeps the view after
        // the screen is gone.
        pwdPresenter.detachView();
        smsCodePresenter.detachView();
    }
}
