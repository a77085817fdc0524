/*
 * A screen where the user types one paragraph and sends it back to the caller.
 * actionStartForResult passes a title, description and button label as extras, and initView shows
 * them. A text watcher enables the confirm button only while the text is non-empty and records
 * that text. Confirm returns RESULT_OK with the text under PARAGRAPH, and the back button leaves
 * without setting a result here.
 */
package com.galtevia.yezonghui.support;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.customclass.CustomTextWatcher;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.view.DisableEmojiEditText;

public class EditParagraphActivity extends BaseActivity<Object, BasePresenter<Object>> {
    private static final String TAG = "EditParagraphActivity";

    /**
     * Extra keys shared by actionStartForResult, initView and the result intent; callers read the
     * returned text with PARAGRAPH.
     */
    public static final String TITLE = "title";
    public static final String DES = "des";
    public static final String BTN_DES = "btn_des";
    public static final String PARAGRAPH = "paragraph";

    public static final int REQUEST_REFUSE_REASON = 1 ;
    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.txt_title)
    TextView mTitleTv;
    @BindView(R.id.tv_des)
    TextView mDesTv;
    @BindView(R.id.deet_content)
    DisableEmojiEditText mContentDeet;
    @BindView(R.id.tv_confirm)
    TextView mConfirmTv;


    private String mTitle;
    private String mDes;
    private String mBtnDes;
    /**
     * Keeps the last non-empty text; when the field is cleared, the old value stays but confirm is
     * disabled, so it cannot be returned.
     */
    private String mParagraph;


    /**
     * The caller's onActivityResult receives requestCode back, letting one caller tell several
     * uses of this screen apart.
     */
    public static void actionStartForResult(Activity activity, int requestCode, String title, String des, String btnDes) {

        Intent intent = new Intent(activity, EditParagraphActivity.class);
        intent.putExtra(EditParagraphActivity.TITLE, title);
        intent.putExtra(EditParagraphActivity.DES, des);
        intent.putExtra(EditParagraphActivity.BTN_DES, btnDes);
        activity.startActivityForResult(intent, requestCode);

    }
    @Override
    public int getResLayoutId() {
        return R.layout.activity_edit_paragraph;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // A missing extra gives null here.
        mTitle = getIntent().getStringExtra(TITLE);
        mDes = getIntent().getStringExtra(DES);
        mBtnDes = getIntent().getStringExtra(BTN_DES);
        mTitleTv.setText(mTitle);
        mDesTv.setText(mDes);
        mConfirmTv.setText(mBtnDes);

        //默认不可点击
        mConfirmTv.setEnabled(false);

    }


    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter() {
        };
    }


    @Override
    public void initEvent() {
        mContentDeet.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                // Typing "a" enables confirm and stores "a"; deleting it disables confirm again.
                if (text.length() > 0) {
                    mConfirmTv.setEnabled(true);
                    mParagraph = text;
                } else {
                    mConfirmTv.setEnabled(false);
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        // This path sets no result, unlike confirm.
        super.onBackPressed();
        LogUtils.e(TAG, "onBackPressed: ");
    }

    @OnClick({R.id.ibtn_left, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.tv_confirm:
                // Reuses the starting intent, so the title, description and button extras also go
                // back beside PARAGRAPH.
                setResult(RESULT_OK, getIntent().putExtra(PARAGRAPH, mParagraph));
                finish();
                break;
        }
    }


}
