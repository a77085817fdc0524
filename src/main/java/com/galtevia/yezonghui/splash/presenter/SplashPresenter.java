/*
 * Combines the IM presenter it extends with a login presenter and an app presenter. It forwards
 * attach and detach to all three, so one view is shared and released together.
 */
package com.galtevia.yezonghui.splash.presenter;

import com.galtevia.yezonghui.app.presenter.AppPresenter;
import com.galtevia.yezonghui.main.im_message.presenter.IMPresenter;
import com.galtevia.yezonghui.main.im_message.request.IMService;
import com.galtevia.yezonghui.main.mine.login_and_register.login.presenter.LoginPresenter;

public class SplashPresenter extends IMPresenter {
    public LoginPresenter loginPresenter;
    public AppPresenter appPresenter;
    /**
     * The IM service goes both to the parent and to the login presenter, so they share one service
     * instance.
     */
    public SplashPresenter(IMService imService) {
        super(imService);
        loginPresenter = new LoginPresenter(imService);
        appPresenter= new AppPresenter();
    }

    /**
     * Uses the parent's no-argument constructor and a LoginPresenter built without a service.
     */
    public SplashPresenter() {
        loginPresenter = new LoginPresenter();
        appPresenter= new AppPresenter();
    }

    @Override
    public void attachView(Object view) {
        // The parent attaches first, then the child presenters; detach follows the same order.
        super.attachView(view);
        loginPresenter.attachView(view);
        appPresenter.attachView(view);
    }

    @Override
    public void detachView( ) {
        super.detachView();
        loginPresenter.detachView();
        appPresenter.detachView();
    }
}
