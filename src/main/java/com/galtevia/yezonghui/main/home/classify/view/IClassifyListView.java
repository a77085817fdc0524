/*
 * Callback contract for the category list request: a success call with the parsed response, or a
 * failure call with a code and message.
 */
package com.galtevia.yezonghui.main.home.classify.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.home.classify.response.ClassifyResponse;

public interface IClassifyListView extends IBaseView {

    /**
     * 请求分类成功
     */
    void requestClassifyListSuccess(ClassifyResponse response);

    /**
     * 请求分类失败
     */
    void requestClassifyListFailed(int code, String msg);

}
