/*
 * Wraps an AppPresenter so a screen using this presenter also gets its callbacks: attaching or
 * detaching a view is passed on to both, with this presenter handled first.
 */
package com.galtevia.yezonghui.main.mine.presenter;

import com.galtevia.yezonghui.app.presenter.AppPresenter;
import com.galtevia.yezonghui.base.BasePresenter;

/**
 * 关于我们
 */

public class AboutUsPresenter extends BasePresenter{

    public AppPresenter appPresenter;

    public AboutUsPresenter(){
        appPresenter = new AppPresenter();
    }

    @Override
    public void attachView(Object view) {
        super.attachView(view);
        appPresenter.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
        appPresenter.detachView();
    }
}
