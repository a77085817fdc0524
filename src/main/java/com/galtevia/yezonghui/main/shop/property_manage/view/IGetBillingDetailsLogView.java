/*
 * Three outcomes for a billing log request: a list of BillingDetailsLogBean, no data at all, or no
 * further entries; no failure callback is declared.
 */
package com.galtevia.yezonghui.main.shop.property_manage.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.shop.property_manage.response.beans.BillingDetailsLogBean;

import java.util.List;

/**
 * Description	: 获取开票记录列表
 */
public interface IGetBillingDetailsLogView extends IBaseView {

    void requestBillingDetailsLogSuccess(List<BillingDetailsLogBean> data);

    void requestBillingDetailsLogNoData();

    void requestBillingDetailsLogNoMore();
}
