/*
 * Carries the list of FunctionModuleBean items returned by both function-module requests in
 * HomeService, on top of whatever BaseResponse holds.
 */
package com.galtevia.yezonghui.main.home.response;

import com.galtevia.yezonghui.main.home.FunctionModuleBean;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import java.util.List;

public class HomeFunctionModulesResponse extends BaseResponse{

    private List<FunctionModuleBean> data;

    public List<FunctionModuleBean> getData() {
        return data;
    }

    public void setData(List<FunctionModuleBean> data) {
        this.data = data;
    }
}
