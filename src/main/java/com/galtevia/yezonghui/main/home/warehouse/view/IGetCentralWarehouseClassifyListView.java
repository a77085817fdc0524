/*
 * Callback contract for a view that shows warehouse classify entries: one method receives a loaded
 * list, the other an error message.
 */
package com.galtevia.yezonghui.main.home.warehouse.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.home.classify.response.ClassifyResponse;

import java.util.List;

/**
 * 中央仓库分类列表(推荐、精选、全部分类合并后的结果)
 */
public interface IGetCentralWarehouseClassifyListView extends IBaseView {

    void requestClassifyListSuccess(List<ClassifyResponse.DataBean> dataList);

    void requestClassifyListFailed(String errorMsg);
}
