/*
 * View callbacks for the test request, adding a success notification to the base view contract.
 */
package com.galtevia.yezonghui.main.mine.setting.test;

import com.galtevia.yezonghui.base.IBaseView;

public interface ITestView extends IBaseView {
    void requestTestSuccess();
}
