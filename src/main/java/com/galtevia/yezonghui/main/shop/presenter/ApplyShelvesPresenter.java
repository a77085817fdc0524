/*
 * Puts two presenters behind one screen presenter: one over the goods-manage service and one over
 * the shop and pay services. Attaching or detaching this presenter forwards the same view to both
 * children, so they share the screen's lifetime. Callers reach each child's requests through the
 * public fields, and only after attachView has run.
 */
package com.galtevia.yezonghui.main.shop.presenter;

import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.shop.goods_manage.presenter.GoodsManagePresenter;
import com.galtevia.yezonghui.main.shop.goods_manage.request.GoodsManagerService;
import com.galtevia.yezonghui.main.shop.property_manage.request.PayService;
import com.galtevia.yezonghui.main.shop.request.ShopService;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;

public class ApplyShelvesPresenter extends BasePresenter {

    public GoodsManagePresenter goodsManagePresenter ;
    public ShopPresenter shopPresenter;

    public ApplyShelvesPresenter() {
        // Each child gets its own service instances from ApiRetrofit, so nothing here is shared
        // between the two children.
        goodsManagePresenter = new GoodsManagePresenter(ApiRetrofit.create(GoodsManagerService.class));
        shopPresenter = new ShopPresenter(ApiRetrofit.create(ShopService.class), ApiRetrofit.create(PayService .class));
    }

    @Override
    public void attachView(Object view) {
        super.attachView(view);
        goodsManagePresenter.attachView(view);
        shopPresenter.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
        goodsManagePresenter.detachView();
        shopPresenter.detachView();
    }
}
