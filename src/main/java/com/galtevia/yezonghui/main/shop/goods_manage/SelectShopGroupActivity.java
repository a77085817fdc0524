/*
 * Shows the shop's goods categories as a two-level list and returns the one the user picks to the
 * calling activity. initData asks the presenter for the list, and requestGoodsClassifyListSuccess
 * copies it into the list the outer adapter was built on, then refreshes the view. Rows without
 * children are selectable. Rows with children fold open to an inner list whose entries are
 * selectable. Every pick clears all select flags first, so at most one check mark shows. The two
 * selection fields record the pick, and the done text packs it into the result Intent under
 * GOODS_CLASSIFY_KEY.
 */
package com.galtevia.yezonghui.main.shop.goods_manage;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.shop.goods_manage.presenter.GoodsManagePresenter;
import com.galtevia.yezonghui.main.shop.goods_manage.response.bean.GoodsClassifyBean;
import com.galtevia.yezonghui.main.shop.goods_manage.response.bean.GoodsClassifySecondaryBean;
import com.galtevia.yezonghui.main.shop.goods_manage.view.ICreateShopGroupView;
import com.galtevia.yezonghui.main.shop.goods_manage.view.IGetGoodsClassifyListView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import com.galtevia.yezonghui.utils.ArrayUtils;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.view.dialog.EditWithTitleDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectShopGroupActivity extends BaseActivity implements IGetGoodsClassifyListView, ICreateShopGroupView {
    ImageButton ibtnLeft;
    TextView txtTitle;
    TextView mRightTv;
    RecyclerView mRecyclerView;

    /**
     * The outer adapter keeps this exact instance, so it must be filled in place rather than
     * reassigned.
     */
    private List<GoodsClassifyBean> mGoodsClassifyBeanList = new ArrayList<>();
    /**
     * Set by tapping a row without children. The result builder checks this field before
     * mGoodsClassifySecondaryBean.
     */
    private GoodsClassifyBean mGoodsClassifyBean;//选中的一级分类
    /**
     * Set by tapping an inner row, which also clears mGoodsClassifyBean; a later first-level tap
     * does not clear this field.
     */
    private GoodsClassifySecondaryBean mGoodsClassifySecondaryBean;//选中的二级分类
    private EditWithTitleDialog editWithTitleDialog;
    /**
     * Extra key under which the chosen bean is placed in the result Intent that goes back with
     * RESULT_OK.
     */
    public static final String GOODS_CLASSIFY_KEY = "goods_classify_key";

    /**
     * requestCode is handed back with the result, so the caller can match the reply to this
     * request.
     */
    public static void actionStartForResult(Activity context, int requestCode) {
        context.startActivityForResult(new Intent(context, SelectShopGroupActivity.class), requestCode);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new GoodsManagePresenter();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_select_shop_group;
    }

    @Override
    public void initView() {
        txtTitle.setText("选择商品分类");
        mRightTv.setText("完成");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Each bind uses the bean's children to decide whether the row shows a select mark or a
        // fold arrow with a nested list.
        CommonAdapter commonAdapter = new CommonAdapter<GoodsClassifyBean>(mContext, R.layout.item_goods_classify_select, mGoodsClassifyBeanList) {
            @Override
            protected void convert(ViewHolder holder, GoodsClassifyBean parentBean, int position) {
                holder.setText(R.id.tv_class_name, parentBean.getName());
                ImageView imgSelect = holder.getView(R.id.img_select);
                ImageView ivFold = holder.getView(R.id.iv_fold);
                if (parentBean.isSelect()) {
                    imgSelect.setImageResource(R.drawable.ic_selected);
                } else {
                    imgSelect.setImageResource(R.drawable.ic_select);
                }
                //判断当前是否包含二级菜单，否则是一级菜单
                List<GoodsClassifySecondaryBean> classifyChildList = parentBean.getChilds();
                RecyclerView recyclerView = holder.getView(R.id.recyclerview);
                // A parent with children never shows its own select mark, and its row tap only
                // toggles the fold, so it cannot be picked itself.
                if (ArrayUtils.isAvailable(classifyChildList)) {
                    imgSelect.setVisibility(View.GONE);
                    ivFold.setVisibility(View.VISIBLE);
                    if (parentBean.isUnFolded()) {
                        recyclerView.setVisibility(View.VISIBLE);
                        ivFold.setImageResource(R.drawable.ic_arrow_down);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        ivFold.setImageResource(R.drawable.ic_arrow_right_gray);
                    }
                    // A new inner adapter is built on every bind over the bean's own child list.
                    // After notifyDataSetChanged on the outer list, the inner check marks
                    // therefore redraw from the current select flags.
                    CommonAdapter adapter = new CommonAdapter<GoodsClassifySecondaryBean>(mContext, R.layout.item_goods_classify_secondary_select, classifyChildList) {
                        @Override
                        protected void convert(ViewHolder holder, final GoodsClassifySecondaryBean classifyChildBean, int position) {
                            holder.setText(R.id.tv_class_name, classifyChildBean.getName());
                            ImageView imgSelect = holder.getView(R.id.img_select);
                            if (classifyChildBean.isSelect()) {
                                imgSelect.setImageResource(R.drawable.ic_selected);
                            } else {
                                imgSelect.setImageResource(R.drawable.ic_select);
                            }

                            // The listener is set on every bind and captures this child bean, so a
                            // recycled view acts on the child it currently shows.
                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Clearing every flag and then nulling the first-level pick
                                    // leaves this child as the only selection. Example: with
                                    // parent A picked, tapping child b1 clears A's flag, sets
                                    // mGoodsClassifyBean to null and marks b1, so done returns b1.
                                    resetAllSelectedGoodsClassify();
                                    mGoodsClassifyBean = null;
                                    mGoodsClassifySecondaryBean = classifyChildBean;
                                    mGoodsClassifySecondaryBean.setSelect(true);
                                    // Refreshes the outer list rather than the inner one, because
                                    // the cleared flag may sit on another parent row.
                                    mRecyclerView.getAdapter().notifyDataSetChanged();
                                }
                            });

                        }
                    };
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    recyclerView.setAdapter(adapter);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    ivFold.setVisibility(View.GONE);
                    imgSelect.setVisibility(View.VISIBLE);
                }
            }
        };
        // position indexes mGoodsClassifyBeanList directly, since the adapter draws that same list
        // with one row per bean.
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Tapping a row that has children only toggles its fold and keeps the current
                // selection. Such a row is never returned as the selection.
                GoodsClassifyBean clickedBean = mGoodsClassifyBeanList.get(position);
                if (ArrayUtils.isAvailable(clickedBean.getChilds())) {
                    clickedBean.setUnFolded(!clickedBean.isUnFolded());
                } else {
                    // mGoodsClassifySecondaryBean is left set here, but requestChangeGoodsClassify
                    // checks mGoodsClassifyBean first, so this newer pick wins. Example: after
                    // child b1, tapping parent A marks only A, and done returns A.
                    resetAllSelectedGoodsClassify();
                    mGoodsClassifyBean = clickedBean;
                    mGoodsClassifyBean.setSelect(true);
                }
                // Also needed after a fold toggle, since convert reads isUnFolded to show or hide
                // the nested list and to pick the arrow icon.
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        mRecyclerView.setAdapter(commonAdapter);
    }

    /**
     * Loads the categories for the shop id held in YZHApp.sUserData, which must already be set
     * when the screen starts.
     */
    @Override
    public void initData() {
        ((GoodsManagePresenter) mPresenter).requestGoodsClassifyList(YZHApp.sUserData.getShopId());
    }

    @Override
    public void initEvent() {

    }

    /**
     * Clears the select flag of every first- and second-level bean but leaves the two selection
     * fields as they are, so each caller sets those itself. An empty list, or a parent with no
     * children, is skipped.
     */
    private void resetAllSelectedGoodsClassify() {
        if (ArrayUtils.isAvailable(mGoodsClassifyBeanList)) {
            for (GoodsClassifyBean goodsClassifyBean : mGoodsClassifyBeanList) {
                goodsClassifyBean.setSelect(false);
                List<GoodsClassifySecondaryBean> classifyChildList = goodsClassifyBean.getChilds();
                if (ArrayUtils.isAvailable(classifyChildList)) {
                    for (GoodsClassifySecondaryBean classifyChildBean : classifyChildList) {
                        classifyChildBean.setSelect(false);
                    }
                }
            }
        }
    }

    /**
     * Bound to the back button and the right-hand done text; any other id falls through and does
     * nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.txt_right:
                requestChangeGoodsClassify();
                break;
        }
    }

    /**
     * Sets RESULT_OK and closes only when something was picked. With nothing selected, it shows a
     * toast and the screen stays open.
     */
    private void requestChangeGoodsClassify() {
        Intent intent = new Intent();
        if (ObjectUtils.isObjectNotNull(mGoodsClassifyBean)) {//选中的是一级分类
            intent.putExtra(GOODS_CLASSIFY_KEY, mGoodsClassifyBean);
        } else if (ObjectUtils.isObjectNotNull(mGoodsClassifySecondaryBean)) {//选中的是二级分类
            intent.putExtra(GOODS_CLASSIFY_KEY, mGoodsClassifySecondaryBean);
        } else {
            ToastShow.showMessage("请先选择一个分类");
            return;
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * An empty name keeps the dialog open and shows a toast. A non-empty name closes the dialog
     * and asks the presenter to create a group, passing null as the first argument.
     */
    private void showEditDialog() {
        editWithTitleDialog = new EditWithTitleDialog(mContext, "新增店铺分类", "", "确定", "取消", new EditWithTitleDialog.NormalDialogCallback() {
            @Override
            public void onCancel() {
                editWithTitleDialog.dismiss();
            }

            @Override
            public void onComfirm(String content) {
                if (TextUtils.isEmpty(content)) {
                    ToastShow.showMessage("请输入分类名称");
                } else {
                    editWithTitleDialog.dismiss();
                    ((GoodsManagePresenter) mPresenter).requestCreateOrEditShopGroup(null, content);
                }
            }
        });
        editWithTitleDialog.show();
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
        ToastShow.showMessage(msg);
    }

    /**
     * Once a group is created, the presenter is asked for the shop's group list.
     */
    @Override
    public void requestCreateShopGroupSuccess(BaseResponse successResponse) {
        ((GoodsManagePresenter) mPresenter).requestShopGroupList(YZHApp.sUserData.getShopId());
    }

    @Override
    public void requestCreateShopGroupFailed(int responseCode, String errorMsg) {
        ResponseUtils.dealRequesetFaildDialog(responseCode, errorMsg, this);
    }

    /**
     * Clears and refills the shared list in place, so the adapter, which holds the same instance,
     * sees the new beans. beanList must not be null, because ArrayList.addAll throws
     * NullPointerException on null.
     */
    @Override
    public void requestGoodsClassifyListSuccess(List<GoodsClassifyBean> beanList) {
        mGoodsClassifyBeanList.clear();
        mGoodsClassifyBeanList.addAll(beanList);
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void requestGoodsClassifyListFailed(String msg) {
        ToastShow.showMessage(msg);
    }
}
