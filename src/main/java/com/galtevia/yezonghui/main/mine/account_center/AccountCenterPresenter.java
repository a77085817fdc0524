/*
 * A presenter that adds nothing of its own: it creates a RegisterPresenter and passes attach and
 * detach through to it, so the activity can make WeChat bind and rebind requests through the
 * public registerPresenter field.
 */
package com.galtevia.yezonghui.main.mine.account_center;

import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.mine.login_and_register.register.presenter.RegisterPresenter;

public class AccountCenterPresenter extends BasePresenter {

  public RegisterPresenter registerPresenter;

  public AccountCenterPresenter() {
    this.registerPresenter = new RegisterPresenter();
  }


  @Override
  public void attachView(Object view) {
    super.attachView(view);
    // Attaching the same view here is what delivers RegisterPresenter's callbacks to the activity.
    registerPresenter.attachView(view);
  }

  @Override
  public void detachView() {
    super.detachView();
    registerPresenter.detachView();
  }

}
