/*
 * Callbacks shared by views: show and hide loading, report failure text.
 */
package com.galtevia.yezonghui.base;

/**
 * Base IBaseView类
 */

public interface IBaseView {

    void showLoading();

    void hideLoading();

    void requestFailed(String errorContent);
}
