/*
 * Screen for entering invoice details: it titles itself, reads which invoice type it was opened
 * for, and closes on the back button. actionStart is how callers pass that type.
 */
package com.galtevia.yezonghui.main.shopping_cart;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;

public class InvoiceDataActivity extends BaseActivity {

    /**
     * Invoice type values passed as the type extra. The activity reads the type with TYPE_PERSON's
     * value, 0, as the fallback.
     */
    public static final int TYPE_PERSON = 0;
    public static final int TYPE_COMPANY_COMMON = 1;
    public static final int TYPE_COMMANY_SPECIAL = 2;

    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_row1_title)
    TextView txtRow1Title;
    @BindView(R.id.etxt_row1)
    EditText etxtRow1;
    @BindView(R.id.txt_row2_title)
    TextView txtRow2Title;
    @BindView(R.id.etxt_row2)
    EditText etxtRow2;
    @BindView(R.id.llayout_row2)
    LinearLayout llayoutRow2;
    @BindView(R.id.etxt_row3)
    EditText etxtRow3;
    @BindView(R.id.etxt_row4)
    EditText etxtRow4;
    @BindView(R.id.etxt_row5)
    EditText etxtRow5;
    @BindView(R.id.etxt_row6)
    EditText etxtRow6;
    @BindView(R.id.llayout_row3456)
    LinearLayout llayoutRow3456;
    @BindView(R.id.txt_save)
    TextView txtSave;

    /**
     * Type read from the launching intent in initView.
     */
    private int mType;

    /**
     * Callers pick one of the TYPE_ constants, and the value travels under the extra key "type",
     * which initView reads.
     */
    public static void actionStart(Context context, int type) {
        Intent intent = new Intent(context, InvoiceDataActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        txtTitle.setText("发票信息");
        mType = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    /**
     * The binding class routes both the back button and the save text here. The back button
     * finishes through onBackPressed.
     */
    @OnClick({R.id.ibtn_left, R.id.txt_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.txt_save:
                break;
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_invoice_data;
    }

    /**
     * An empty anonymous presenter is enough because this screen makes no requests.
     */
    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter() {
        };
    }
}
