/*
 * Lets the user pick which kind of rush promotion to publish from a two-column grid of images.
 * initData asks ShopPresenter for the available types, and the success callback replaces the
 * grid's backing list. A tap routes the chosen type to PublishRushGoodsActivity by its name and
 * then closes this screen.
 */
package com.galtevia.yezonghui.main.shop.marketing_promotion;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.shop.marketing_promotion.response.PublishRushRoleResponse;
import com.galtevia.yezonghui.main.shop.presenter.ShopPresenter;
import com.galtevia.yezonghui.main.shop.view.IGetPublishRushGoodsRoleView;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.view.SquareImageView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectPublishRushTypeActivity extends BaseActivity implements IGetPublishRushGoodsRoleView {
    /**
     * Backing list of the grid adapter, filled only by requestPublishRushGoodsRoleSuccess.
     */
    private List<PublishRushRoleResponse.DataBean> activeLocationList = new ArrayList<>();

    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, SelectPublishRushTypeActivity.class));
    }

    @Override
    protected BasePresenter createPresenter() {
        return new ShopPresenter();
    }

    @Override
    public void initView() {
        mTxtTitle.setText("选择发布类型");
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));

        CommonAdapter<PublishRushRoleResponse.DataBean> adapter = new CommonAdapter<PublishRushRoleResponse.DataBean>(mContext, R.layout.item_publish_marketing_type, activeLocationList) {
            @Override
            protected void convert(ViewHolder holder, PublishRushRoleResponse.DataBean item, int position) {
                SquareImageView imgType = holder.getView(R.id.img_type);
                // Each cell shows only the type's image.
                ImageLoader.loadByUrl(mContext, item.getImage(), imgType, 4);
            }
        };

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The screen finishes after any tap, including taps on types for which
                // dispatchRushType opens nothing.
                dispatchRushType(activeLocationList.get(position));
                finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Maps the type name to the first argument of PublishRushGoodsActivity.actionStart: "限时抢购"
     * gives 0, "特卖汇" gives 1, "放心购" and "专享价" open nothing, and any other name falls back to 0.
     * The whole DataBean is passed along with the number.
     */
    private void dispatchRushType(PublishRushRoleResponse.DataBean dataBean) {
        // A null entry opens nothing.
        if (dataBean == null) {
            return;
        }

        if ("限时抢购".equals(dataBean.getName())) { //限时抢购
            PublishRushGoodsActivity.actionStart(mContext, 0, dataBean);
        } else if ("特卖汇".equals(dataBean.getName())) { //特卖汇
            PublishRushGoodsActivity.actionStart(mContext, 1, dataBean);
        } else if ("放心购".equals(dataBean.getName()) || "专享价".equals(dataBean.getName())) { //放心购或专享价
            // no publish page is opened for these types
        } else {
            PublishRushGoodsActivity.actionStart(mContext, 0, dataBean);
        }
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        ((ShopPresenter) mPresenter).requestPublishRushGoodsRole();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_select_publish_rush_type;
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void requestFailed(String msg) {

    }

    @Override
    public void requestPublishRushGoodsRoleSuccess(PublishRushRoleResponse publishRushRoleResponse) {
        // Clears the list before adding, so a repeated response replaces the types instead of
        // duplicating them, and the notify call redraws the grid.
        activeLocationList.clear();
        activeLocationList.addAll(publishRushRoleResponse.getData());
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void requestPublishRushGoodsRoleFailed(int errno, String errmsg) {
        // Failures are reported in a dialog attached to this activity.
        ResponseUtils.dealRequesetFaildDialog(errno, errmsg, this);
    }
}
