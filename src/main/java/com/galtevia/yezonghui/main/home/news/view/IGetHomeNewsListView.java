/*
 * Success and failure callbacks for the home news request. showLoading and hideLoading reach this
 * type through IBaseView.
 */
package com.galtevia.yezonghui.main.home.news.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.home.news.response.HomeNewsListResponse;

public interface IGetHomeNewsListView extends IBaseView {
    void requestNewsListSuccess(HomeNewsListResponse response);
    void requestNewsListFailed(int code, String msg);
}
