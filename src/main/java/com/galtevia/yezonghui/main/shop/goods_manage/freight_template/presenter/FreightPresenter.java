/*
 * Presenter that SelectProvinceActivity.createPresenter returns; it declares nothing beyond
 * BasePresenter.
 */
package com.galtevia.yezonghui.main.shop.goods_manage.freight_template.presenter;

import com.galtevia.yezonghui.base.BasePresenter;

public class FreightPresenter extends BasePresenter {


}
