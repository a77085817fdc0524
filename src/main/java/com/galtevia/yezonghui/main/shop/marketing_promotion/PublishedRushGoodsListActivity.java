/*
 * Shows the rush goods screen, hosting a PublishedRushGoodsWithStatusFragment in its frame
 * container and sending taps on the action text to SelectPublishRushTypeActivity. It loads no data
 * and handles no events of its own, and its presenter is an empty anonymous BasePresenter.
 */
package com.galtevia.yezonghui.main.shop.marketing_promotion;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;

public class PublishedRushGoodsListActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_action)
    TextView txtAction;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, PublishedRushGoodsListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter() {
        };
    }

    @Override
    public void initView() {
        txtTitle.setText(R.string.rush_goods);
        txtAction.setText(R.string.add_rush_goods);

        // The values 40 and 0 are passed by position to the fragment factory.
        PublishedRushGoodsWithStatusFragment fragment = PublishedRushGoodsWithStatusFragment.newInstance(
                40, 0);
        //将fragment添加到容器中
        getSupportFragmentManager().beginTransaction().replace(R.id.flayout_main, fragment).commit();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_published_ad_list;
    }


    /**
     * Reached through the binding class's debounced click listener rather than a listener set
     * here.
     */
    @OnClick(R.id.txt_action)
    public void onViewClicked() {
        SelectPublishRushTypeActivity.actionStart(mContext);
    }
}
