package com.galtevia.yezonghui.main.home.search.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.home.search.brandbusiness.response.BrandListResponse;

/**
 * 请求品牌商家页面数据接口
 */
public interface IRequestBrandBusinessView extends IBaseView {

    /**
     * 品牌商家请求成功
     */
    void requestBrandBusinessSuccess(BrandListResponse response);

    /**
     * 品牌商家请求失败
     */
    void requestBrandBusinessFailed(int errorCode, String failStr);
}
