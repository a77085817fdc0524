/*
 * Hosts a comment screen. actionStart packs a shop id, a goods id and a comment type into the
 * Intent, and initView reads them back and sets the title. initData then places a CommentFragment
 * built from those values into flayout_main.
 */
package com.galtevia.yezonghui.main.home.goods.comment;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;

/**
 * 查看评价
 *
 */
public class LookCommentActivity
        extends BaseActivity {
    /**
     * Values for comeType; TYPE_GOODS_COMMENT is also the fallback when that extra is missing.
     */
    public static final int TYPE_GOODS_COMMENT = 0;
    public static final int TYPE_SHOP_COMMENT = 1;
    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    private String shopId;
    private String goodsId;
    private int comeType;

    @Override
    public void initEvent() {
    }

    public static void actionStart(Context context, String shopId, String goodsId, int comeType) {
        Intent intent = new Intent(context, LookCommentActivity.class);
        // These keys must match the ones read in initView.
        intent.putExtra("shopId", shopId);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("comeType", comeType);
        context.startActivity(intent);

    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        shopId = intent.getStringExtra("shopId");
        goodsId = intent.getStringExtra("goodsId");
        // Missing string extras come back as null, while a missing comeType defaults to 0.
        comeType = intent.getIntExtra("comeType", TYPE_GOODS_COMMENT);
        txtTitle.setText("查看评价");
    }

    @Override
    public void initData() {
        // Relies on initView having already filled shopId, goodsId and comeType; replace swaps out
        // any fragment already in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.flayout_main, CommentFragment.newInstance(shopId,
                goodsId, comeType)).commit();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_look_comment;
    }

    @Override
    protected BasePresenter createPresenter() {
        // An empty presenter, as this activity makes no requests of its own.
        return new BasePresenter() {};
    }

    @OnClick({R.id.ibtn_left})
    public void onViewClicked() {
        onBackPressed();
    }
}
