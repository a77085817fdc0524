/*
 * Callbacks for loading home function modules: success passes the list of module beans, and
 * failure passes just an error message.
 */
package com.galtevia.yezonghui.main.home.view;

import com.galtevia.yezonghui.base.IBaseView;
import com.galtevia.yezonghui.main.home.FunctionModuleBean;

import java.util.List;

public interface IGetHomeFunctionModulesView extends IBaseView{
    void requestHomeFunctionModulesSuccess(List<FunctionModuleBean> response);

    void requestHomeFunctionModulesFailed(String errorMsg);
}
