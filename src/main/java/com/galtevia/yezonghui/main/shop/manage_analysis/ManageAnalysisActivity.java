/*
 * Screen that sets its title from a string literal, switches off load-more on its refresh layout
 * and goes back when the back button is tapped. Its three view fields are filled by
 * ManageAnalysisActivity_ViewBinding.
 */
package com.galtevia.yezonghui.main.shop.manage_analysis;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
  * des: 经营分析
  */
public class ManageAnalysisActivity extends BaseActivity {

    ImageButton ibtnLeft;
    TextView txtTitle;
    SmartRefreshLayout srlayoutMain;

    /**
     * Starts the screen with a plain intent that carries no extras.
     */
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, ManageAnalysisActivity.class));
    }

    @Override public int getResLayoutId() {
        return R.layout.activity_manage_analysis;
    }

    @Override protected BasePresenter createPresenter() {
        return new BasePresenter() {};
    }

    @Override public void initView() {
        txtTitle.setText("\u7ecf\u8425\u5206\u6790");
    }

    @Override public void initData() {

    }

    @Override public void initEvent() {
        // Only load-more is turned off; refresh itself is left as the layout configures it.
        srlayoutMain.setEnableLoadmore(false);
    }

    /**
     * Reached from the back button's click listener set in ManageAnalysisActivity_ViewBinding.
     */
    public void onViewClicked() {
        onBackPressed();
    }
}
