/*
 * Fills a shared empty-state layout with an under-development image and notice, and hides its
 * action title and action views. The screen has no events, data or arguments; the four views come
 * from FutureFragment_ViewBinding.
 */
package com.galtevia.yezonghui.main.future;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseFragment;
import com.galtevia.yezonghui.base.BasePresenter;

public class FutureFragment extends BaseFragment {

    /**
     * initView uses all four views, so binding must have run before it.
     */
    ImageView imgEmpty;
    TextView txtTitle;
    TextView txtActionTitle;
    TextView txtAction;

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter() {};
    }

    public static FutureFragment newInstance() {
        // The arguments bundle is empty; nothing is read from it.
        Bundle bundle = new Bundle();
        FutureFragment searchFragment = new FutureFragment();
        searchFragment.setArguments(bundle);
        return searchFragment;
    }

    @Override
    public void initEvent() {

    }

    @Override
    public int getResLayoutId() {
        return R.layout.layout_no_match_with_action;
    }

    @Override
    public void initView() {
        imgEmpty.setImageResource(R.drawable.img_deving);
        txtTitle.setText("新功能开发中,敬请期待");
        // GONE also removes the views from the layout, so they take no space.
        txtActionTitle.setVisibility(View.GONE);
        txtAction.setVisibility(View.GONE);
    }

    @Override
    public void initData() {

    }
}
