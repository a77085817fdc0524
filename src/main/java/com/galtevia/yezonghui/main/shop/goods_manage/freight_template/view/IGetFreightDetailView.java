/*
 * Callbacks for the template detail request; its failure method has the same signature as
 * IGetFreightListView's, so a class implementing both has one handler for both.
 */
package com.galtevia.yezonghui.main.shop.goods_manage.freight_template.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.shop.goods_manage.freight_template.response.FreightDetailResponse;

public interface IGetFreightDetailView extends IBaseView {
    void getFreightListSuccess(FreightDetailResponse response);

    void getFreightListFailed(int errorCode, String message);
}
