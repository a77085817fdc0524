/*
 * Combines a MarkPresenter and a ShopPresenter behind one presenter, so a single view can use both
 * through one attach and detach.
 */
package com.galtevia.yezonghui.main.shop.shopinfo;

import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.mine.marked.presenter.MarkPresenter;
import com.galtevia.yezonghui.main.shop.presenter.ShopPresenter;

public class ShopActivityPresenter extends BasePresenter {
    public MarkPresenter   markPresenter = new MarkPresenter();
    public ShopPresenter shopPresenter = new ShopPresenter();

    /**
     * Attaches the same view to this presenter and to both inner ones, so calls made through
     * either public field reach it.
     */
    @Override
    public void attachView(Object view) {
        super.attachView(view);
        markPresenter.attachView(view);
        shopPresenter.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
        markPresenter.detachView();
        shopPresenter.detachView();
    }
}
