/*
 * Hosts a SpecialGoodsFragment for one category id passed in the launching Intent, under a back
 * button and a search box. actionStart stores the id under the key categoryListBeanId. initView
 * reads it back and sets the search hint, and initData adds the fragment only when the id is
 * non-empty. The right-hand text button passes the typed keywords to the fragment.
 */
package com.galtevia.yezonghui.main.home.specialgoods;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.utils.StringUtils;

public class SpecialGoodsActivity extends BaseActivity {

    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.etxt_search)
    EditText mEtxtSearch;
    @BindView(R.id.txt_right)
    TextView mTxtRight;

    SpecialGoodsFragment mSpecialGoodsFragment;

    private String mCategoryListBeanId;

    /**
     * This extra key must match the one read in initView, or the id arrives as null and no
     * fragment is shown.
     */
    public static void actionStart(Context context, String categoryListBeanId) {
        Intent intent = new Intent(context, SpecialGoodsActivity.class);
        intent.putExtra("categoryListBeanId", categoryListBeanId);
        context.startActivity(intent);
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initView() {
        mCategoryListBeanId = getIntent().getStringExtra("categoryListBeanId");
        mEtxtSearch.setHint("搜索活动商品");
    }

    @Override
    public void initData() {
        // Relies on initView having read the id; with an empty id the screen stays blank and
        // mSpecialGoodsFragment stays null.
        if (!StringUtils.isTextNotEmpty(mCategoryListBeanId)) {
            return;
        }
        mSpecialGoodsFragment = SpecialGoodsFragment.newInstance(mCategoryListBeanId);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.flayout_main, mSpecialGoodsFragment).commit();
    }

    @Override
    protected BasePresenter createPresenter() {
        // An empty anonymous subclass satisfies createPresenter, since this screen issues no
        // requests of its own.
        return new BasePresenter() {
        };
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_special_goods;
    }

    @OnClick({R.id.ibtn_left, R.id.txt_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.txt_right:
                // Guards the case where initData returned early and no fragment exists, so the
                // search button then does nothing.
                if (mSpecialGoodsFragment != null) {
                    mSpecialGoodsFragment.setKeyWords(mEtxtSearch.getText().toString());
                }
                break;
            default:
                break;
        }
    }


}
