package com.galtevia.yezonghui.app;

/**
 * The steps every screen runs after its layout is set: bind views, then events, then data.
 */
public interface IUiInit {

    int getResLayoutId();

    void initView();

    void initEvent();

    void initData();
}
