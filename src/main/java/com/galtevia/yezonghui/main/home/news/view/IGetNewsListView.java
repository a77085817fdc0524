/*
 * A class that implements both this and IGetHomeNewsListView gets failures from both requests in
 * one requestNewsListFailed method.
 */
package com.galtevia.yezonghui.main.home.news.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.home.news.response.NewsListResponse;

public interface IGetNewsListView extends IBaseView {
    void requestNewsListSuccess(NewsListResponse response);
    void requestNewsListFailed(int code, String msg);
}
