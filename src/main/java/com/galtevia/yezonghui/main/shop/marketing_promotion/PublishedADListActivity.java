/*
 * Screen that lists a shop's published ads by hosting one PublishedADWithStatusFragment in the
 * layout's flayout_main container, with its title set in initView.
 * PublishedADListActivity_ViewBinding sets its view fields and sends taps on the action text to
 * onViewClicked.
 */
package com.galtevia.yezonghui.main.shop.marketing_promotion;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;

public class PublishedADListActivity extends BaseActivity {

    TextView txtTitle;
    TextView txtAction;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, PublishedADListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter() {
        };
    }

    @Override
    public void initView() {
        txtTitle.setText(R.string.publish_ad);

        // 1 and 20 are passed as isCheck and isPay. That is the same pair the fragment's item
        // rendering tests for when it shows the display period instead of the application time.
        PublishedADWithStatusFragment fragment = PublishedADWithStatusFragment.newInstance(1, 20);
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
        return R.layout.activity_published_ad_list;
    }


    /**
     * Called by the binding for taps on the action text. It opens PublishADActivity without an ad
     * id, while list items in the fragment pass the tapped ad's id.
     */
    public void onViewClicked() {
        PublishADActivity.actionStart(mContext);
    }
}
