package com.galtevia.yezonghui.main.home.search.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.home.search.response.SearchHotResponse;

/**
 * 请求热门搜索接口
 */
public interface IRequestSearchHotDataView extends IBaseView {

    /**
     * 热门搜索请求成功
     */
    void requestSearchHotDataSuccess(SearchHotResponse response);

    /**
     * 请求失败
     */
    void requestSearchHotDataFailed(int errorCode, String failStr);
}
