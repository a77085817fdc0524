/*
 * Groups the upload, IM, register and order presenters behind one presenter, so a single view
 * receives all their callbacks. Attaching binds the view to the base presenter first and then to
 * each child in turn. Detaching runs in the reverse order, with the children released first and
 * the base last.
 */
package com.galtevia.yezonghui.main.mine.presenter;

import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.im_message.presenter.IMPresenter;
import com.galtevia.yezonghui.main.im_message.request.IMService;
import com.galtevia.yezonghui.main.mine.login_and_register.register.presenter.RegisterPresenter;
import com.galtevia.yezonghui.main.mine.order.presenter.OrderPresenter;
import com.galtevia.yezonghui.main.presenter.UploadPresenter;
import com.galtevia.yezonghui.retrofit.ApiRetrofitIM;

/**
 * Present:我的
 */

public class MinePresenter extends BasePresenter {

    public UploadPresenter uploadPresenter;
    public IMPresenter imPresenter;
    public RegisterPresenter registerPresenter;
    public OrderPresenter orderPresenter;

    public MinePresenter(){
        uploadPresenter = new UploadPresenter();
        // The IM presenter is the only child given a service, obtained from ApiRetrofitIM.create
        // for IMService.
        imPresenter = new IMPresenter(ApiRetrofitIM.create(IMService.class));
        registerPresenter = new RegisterPresenter();
        orderPresenter = new OrderPresenter();
    }

    @Override
    public void attachView(Object view) {
        super.attachView(view);
        uploadPresenter.attachView(view);
        imPresenter.attachView(view);
        registerPresenter.attachView(view);
        orderPresenter.attachView(view);
    }

    @Override
    public void detachView() {
        uploadPresenter.detachView();
        imPresenter.detachView();
        registerPresenter.detachView();
        orderPresenter.detachView();
        super.detachView();
    }
}
