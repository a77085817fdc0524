/*
 * Opens a screen that places one AllGoodsClassifyFragment into R.id.flayout_main and passes on the
 * come type read from its intent. Callers pick COME_TYPE_FROM_HOME or COME_TYPE_FROM_SHOP_HOME
 * through actionStartForResult. The fragment uses that value to decide whether category taps open
 * the goods list.
 */
package com.galtevia.yezonghui.main.home.classify;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;

public class ClassifyActivity extends BaseActivity {

    /**
     * Come-type values carried in the "comeType" extra; 0 is also the fallback when the extra is
     * missing.
     */
    public static final int COME_TYPE_FROM_HOME = 0;
    public static final int COME_TYPE_FROM_SHOP_HOME = 1;
    
    private int comeType;

    /**
     * Uses COME_TYPE_FROM_HOME and request code 0.
     */
    public static void actionStart(Activity activity) {
        actionStartForResult(activity, COME_TYPE_FROM_HOME, 0);
    }

    /**
     * The screen is always started for a result, so the caller's onActivityResult receives
     * requestCode back.
     */
    public static void actionStartForResult(Activity activity, int comeType, int requestCode) {
        Intent intent = new Intent(activity, ClassifyActivity.class);
        intent.putExtra("comeType", comeType);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initView() {
        // A missing extra falls back to COME_TYPE_FROM_HOME.
        comeType = getIntent().getIntExtra("comeType", COME_TYPE_FROM_HOME);

        AllGoodsClassifyFragment allGoodsClassifyFragment = AllGoodsClassifyFragment.newInstance(comeType);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in the container before adding this one.
        fragmentTransaction.replace(R.id.flayout_main, allGoodsClassifyFragment);
        fragmentTransaction.commit();
    }

    @Override
    protected BasePresenter createPresenter() {
        // Empty presenter; the activity itself makes no requests.
        return new BasePresenter() {
        };
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_classify;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

}
