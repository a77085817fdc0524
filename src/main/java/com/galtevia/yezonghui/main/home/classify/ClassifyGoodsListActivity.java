/*
 * Opens a goods list for one chosen category entry by embedding a ClassifyGoodsListFragment built
 * from that entry and an optional shop id. Both actionStart overloads check login first and open
 * the login screen instead when no one is logged in. initView reads the extras and sets the title
 * from the entry's name. initData passes those fields to the fragment, so it needs them already
 * set.
 */
package com.galtevia.yezonghui.main.home.classify;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.home.classify.bean.ClassifyChildBean;
import com.galtevia.yezonghui.main.mine.login_and_register.LoginAndRegisterActivity;

public class ClassifyGoodsListActivity extends BaseActivity {

    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.txt_title)
    TextView mTitleTv;

    /**
     * Read from the "classify_child_bean" extra. It must be present, because initView calls
     * getName on it straight away.
     */
    private ClassifyChildBean mClassifyChildBean;
    private ClassifyGoodsListFragment mClassifyGoodsListFragment;
    /**
     * Null when the activity was started through the overload without a shopId, because
     * getStringExtra returns null for a missing key.
     */
    private String mShopId;

    /**
     * The bean travels as a Serializable extra, matching the cast in initView.
     */
    public static void actionStart(Context context, ClassifyChildBean classifyChildBean) {
        if (YZHApp.isAlreadyLoggedIn()) {
            Intent intent = new Intent(context, ClassifyGoodsListActivity.class);
            intent.putExtra("classify_child_bean", classifyChildBean);
            context.startActivity(intent);
        } else {
            // When no one is logged in, the goods list is not opened at all.
            LoginAndRegisterActivity.actionStart(context, 0);
        }
    }

    public static void actionStart(Context context,
                                   ClassifyChildBean classifyChildBean, String shopId) {
        if (YZHApp.isAlreadyLoggedIn()) {
            Intent intent = new Intent(context, ClassifyGoodsListActivity.class);
            intent.putExtra("classify_child_bean", classifyChildBean);
            intent.putExtra("shopId", shopId);
            context.startActivity(intent);
        } else {
            LoginAndRegisterActivity.actionStart(context, 0);
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_classify_goods_list;
    }

    @Override
    public void initView() {
        mClassifyChildBean = (ClassifyChildBean)
                getIntent().getSerializableExtra("classify_child_bean");

        mShopId = getIntent().getStringExtra("shopId");

        mTitleTv.setText(mClassifyChildBean.getName());
    }

    @Override
    public void initData() {
        mClassifyGoodsListFragment = ClassifyGoodsListFragment.newInstance(mClassifyChildBean, mShopId);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        // replace installs the fragment in flayout_main, removing anything already there.
        fragmentTransaction.replace(R.id.flayout_main, mClassifyGoodsListFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void initEvent() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter() {
        };
    }

    @OnClick({R.id.ibtn_left})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ibtn_left) {
            // The title-bar back button behaves the same as the system back key.
            onBackPressed();
        }
    }

}
