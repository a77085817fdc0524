/*
 * Bundles three presenters behind one object so a single view can use the goods management, upload
 * and classification requests. attachView and detachView pass the same view to each of them, so
 * all four presenters are bound and released together.
 */
package com.galtevia.yezonghui.main.shop.goods_manage.presenter;

import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.home.classify.presenter.ClassifyPresenter;
import com.galtevia.yezonghui.main.presenter.UploadPresenter;

public class CreateOrEditGoodsPresenter extends BasePresenter {

    public GoodsManagePresenter goodsManagePresenter = new GoodsManagePresenter();
    public UploadPresenter uploadPresenter = new UploadPresenter();
    public ClassifyPresenter classifyPresenter = new ClassifyPresenter();

    @Override
    public void attachView(Object view) {
        super.attachView(view);
        goodsManagePresenter.attachView(view);
        uploadPresenter.attachView(view);
        classifyPresenter.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
        goodsManagePresenter.detachView();
        uploadPresenter.detachView();
        classifyPresenter.detachView();
    }
}
