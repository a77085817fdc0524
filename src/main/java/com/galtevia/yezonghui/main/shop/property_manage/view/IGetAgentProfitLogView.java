/*
 * Paged list callbacks for agent profit logs, whose entries reuse the ListBean type nested in
 * BrandBusinessWithdrawLogListResponse. Empty results and no-more results each have a separate
 * callback with no arguments.
 */
package com.galtevia.yezonghui.main.shop.property_manage.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.shop.property_manage.response.BrandBusinessWithdrawLogListResponse;

import java.util.List;

public interface IGetAgentProfitLogView extends IBaseView {
    void requestAgentProfitLogSuccess(List<BrandBusinessWithdrawLogListResponse.DataBean.ListBean> agentProfitLogBeans);

    void requestAgentProfitLogNoData();

    void requestAgentProfitLogNoMore();
}
