/*
 * Success and failure callbacks for a news detail request. Loading indicator methods come from
 * IBaseView.
 */
package com.galtevia.yezonghui.main.home.news.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.home.news.response.NewsDetailResponse;

public interface IGetNewsDetailView extends IBaseView {
    void requestNewsDetailSuccess(NewsDetailResponse response);
    void requestNewsDetailFailed(int code, String msg);
}
