/*
 * Placeholder screen that shows a title above a FutureFragment. actionStart passes the title as an
 * intent extra, initView reads it back into the bound title view, and initEvent puts the fragment
 * into the main frame.
 */
package com.galtevia.yezonghui.main.future;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;

public class FutureActivity extends BaseActivity {

    /**
     * Filled by FutureActivity_ViewBinding from R.id.txt_title.
     */
    TextView txtTitle;

    private String title;

    public static void actionStart(Context context, String title) {
        Intent intent = new Intent(context, FutureActivity.class);
        // The key "title" must match the one read in initView.
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        // An empty anonymous presenter, since this screen loads no data.
        return new BasePresenter() {};
    }

    @Override
    public void initEvent() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.flayout_main, FutureFragment.newInstance()).commit();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_future;
    }

    @Override
    public void initView() {
        title = getIntent().getStringExtra("title");
        // A null or empty title falls back to a fixed notice text.
        if (TextUtils.isEmpty(title)) {
            txtTitle.setText("功能开发中");
        } else {
            txtTitle.setText(title);
        }
    }

    @Override
    public void initData() {

    }
}
