/*
 * Screen with a search field and a search button for adding a friend. The overridden hooks supply
 * the layout, the title and a text watcher. The view fields are filled by
 * SearchFriendActivity_ViewBinding, which also routes clicks on the back button and the search
 * text to onViewClicked; only the back button's id leads to an action there.
 */
package com.galtevia.yezonghui.main.im_message.search_friend;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.customclass.CustomTextWatcher;

/**
 * 添加好友
 */

public class SearchFriendActivity extends BaseActivity {

    ImageButton ibtnLeft;
    TextView txtTitle;
    EditText etxtSearch;
    TextView txtSearch;

    /**
     * 跳转
     *
     * @param context
     */
    public static void acitonStart(Context context) {
        // No new-task flag is added, so the context passed in should be an Activity.
        Intent intent = new Intent(context, SearchFriendActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter() {
        };
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_search_friend;
    }

    @Override
    public void initView() {
        txtTitle.setText("添加好友");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        etxtSearch.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // TextUtils.isEmpty is true for null or zero length, so a lone space already
                // enables the button and clearing the field disables it again.
                txtSearch.setEnabled(!TextUtils.isEmpty(s));
            }
        });
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.ibtn_left) {
            onBackPressed();
        }
    }
}
