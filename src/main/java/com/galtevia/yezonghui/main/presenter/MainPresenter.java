/*
 * Bundles the order, app, login and coupon presenters under one IM presenter so a single screen
 * can drive all of them through one object. Attaching or detaching forwards the same view to the
 * IM parent first and then to each child in field order, so all five share one view lifetime.
 */
package com.galtevia.yezonghui.main.presenter;

import com.galtevia.yezonghui.app.presenter.AppPresenter;
import com.galtevia.yezonghui.main.im_message.presenter.IMPresenter;
import com.galtevia.yezonghui.main.im_message.request.IMService;
import com.galtevia.yezonghui.main.mine.coupon.presenter.CouponPresenter;
import com.galtevia.yezonghui.main.mine.login_and_register.login.presenter.LoginPresenter;
import com.galtevia.yezonghui.main.mine.order.presenter.OrderPresenter;

public class MainPresenter extends IMPresenter {
    public OrderPresenter orderPresenter = new OrderPresenter();
    public AppPresenter appPresenter = new AppPresenter();
    public LoginPresenter mLoginPresenter = new LoginPresenter();
    public CouponPresenter mCouponPresenter = new CouponPresenter();
    /**
     * The service goes only to the IM parent; each child presenter is created with its no-argument
     * constructor.
     */
    public MainPresenter(IMService service){
        super(service);
    }

    @Override
    public void attachView(Object view) {
        super.attachView(view);
        orderPresenter.attachView(view);
        appPresenter.attachView(view);
        mLoginPresenter.attachView(view);
        mCouponPresenter.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
        orderPresenter.detachView();
        appPresenter.detachView();
        mLoginPresenter.detachView();
        mCouponPresenter.detachView();
    }
}
