/*
 * Groups a FreightPresenter and an IntegralPresenter for the points goods detail screen. The
 * attach and detach calls go to this presenter's base and then to each child, so both children
 * share one view and lifecycle.
 */
package com.galtevia.yezonghui.main.integral.presenter;

import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.shop.goods_manage.freight_template.presenter.FreightPresenter;

/**
 *  @描述： 积分兑换商品详情
 */
public class IntegralGoodsDetailPresenter extends BasePresenter {

    //运费Presenter
    public FreightPresenter mFreightPresenter = new FreightPresenter();

    //积分presenter
    public IntegralPresenter mIntegralPresenter = new IntegralPresenter();

    @Override
    public void attachView(Object view) {
        super.attachView(view);
        mFreightPresenter.attachView(view);
        mIntegralPresenter.attachView(view);
    }

    /**
     * Children are detached with the parent, so neither keeps a view after this presenter lets it
     * go.
     */
    @Override
    public void detachView() {
        super.detachView();
        mFreightPresenter.detachView();
        mIntegralPresenter.detachView();
    }
}
