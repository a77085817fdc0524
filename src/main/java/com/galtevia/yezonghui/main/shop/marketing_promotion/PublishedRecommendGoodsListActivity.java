/*
 * Screen for published recommended goods. It reuses the ad list layout, sets its own title and
 * action text, and hosts a PublishedRecommendGoodsWithStatusFragment in the flayout_main
 * container.
 */
package com.galtevia.yezonghui.main.shop.marketing_promotion;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;

public class PublishedRecommendGoodsListActivity extends BaseActivity {

    TextView txtTitle;
    TextView txtAction;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, PublishedRecommendGoodsListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter() {
        };
    }

    @Override
    public void initView() {
        txtTitle.setText(R.string.recommend_goods);
        txtAction.setText(R.string.add_recommend_goods);

        // Passes 40 and 0 to newInstance, where the ad list screen passes 1 and 20 to its own
        // fragment.
        PublishedRecommendGoodsWithStatusFragment fragment = PublishedRecommendGoodsWithStatusFragment.newInstance(40, 0);
        getSupportFragmentManager().beginTransaction().replace(R.id.flayout_main, fragment).commit();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public int getResLayoutId() {
        // Uses the same activity_published_ad_list layout as PublishedADListActivity, so both
        // screens rely on its txt_title, txt_action and flayout_main views.
        return R.layout.activity_published_ad_list;
    }


    /**
     * Taps on the action text open PublishRecommendGoodsActivity without any id, so a new entry is
     * started rather than an existing one edited.
     */
    public void onViewClicked() {
        PublishRecommendGoodsActivity.actionStart(mContext);
    }
}
