/*
 * Shows a two-pane category browser for one shop: a presenter fetches the top-level categories for
 * the shop id passed in the launch intent, the left list shows them, and the right list shows the
 * children of whichever one is selected. initView reads the extras, sends the request and builds
 * both adapters. The presenter later calls requestClassifyListSuccess, which fills the shared
 * mClassifyList and picks the starting entry from the position extra. Tapping a left entry swaps
 * the right list's contents, and each right row nests a three-column grid whose taps open either a
 * manufacturer product page or a goods list.
 */
package com.galtevia.yezonghui.main.home.warehouse;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.home.classify.ClassifyGoodsListActivity;
import com.galtevia.yezonghui.main.home.classify.bean.ClassifyChildBean;
import com.galtevia.yezonghui.main.home.classify.response.ClassifyResponse;
import com.galtevia.yezonghui.main.home.warehouse.presenter.CentralWarehousePresenter;
import com.galtevia.yezonghui.main.home.warehouse.view.IGetCentralWarehouseClassifyListView;
import com.galtevia.yezonghui.main.mine.login_and_register.LoginAndRegisterActivity;
import com.galtevia.yezonghui.main.shop.supplier.ClassifyParentAdapter;
import com.galtevia.yezonghui.utils.ArrayUtils;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.RecyclerViewMoveUtil;
import com.galtevia.yezonghui.utils.ToastShow;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: CentralWarehouseClassifyActivity
 * @PackageName: com.galtevia.yezonghui.main.home.warehouse
 * @Description: 中央仓库 - 分类列表页
 */
public class CentralWarehouseClassifyActivity extends BaseActivity
        implements IGetCentralWarehouseClassifyListView {

    ImageButton ibtnLeft;
    TextView mTitleTv;
    RecyclerView mLeftRecyclerView;
    RecyclerView mRightRecyclerView;

    /**
     * Opens the screen only for a logged-in user; otherwise the login screen opens and the shopId
     * and position are not passed on. position is the index of the top-level category to preselect
     * once data arrives.
     */
    public static void actionStart(Context context, String shopId, int position){
        if (YZHApp.isAlreadyLoggedIn()){
            Intent intent = new Intent(context, CentralWarehouseClassifyActivity.class);
            intent.putExtra("shopId", shopId);
            intent.putExtra("position", position);
            context.startActivity(intent);
        }else {
            LoginAndRegisterActivity.actionStart(context, 0);
        }
    }

    private ClassifyParentAdapter<ClassifyResponse.DataBean> mClassifyAdapter;
    private CommonAdapter<ClassifyResponse.DataBean.ChildrenBean> mClassifySecondaryAdapter;

    /**
     * Both lists are owned by the activity and given to the adapters by reference, so the code
     * changes them in place (clear, then addAll, then notify) rather than assigning new lists.
     */
    private List<ClassifyResponse.DataBean> mClassifyList = new ArrayList<>();
    private List<ClassifyResponse.DataBean.ChildrenBean> mClassifySecondaryList = new ArrayList<>();

    private String mShopId;
    /**
     * Index of the category to preselect, defaulting to 0 when the extra is absent; if it is not
     * below the size of the returned list, the right pane is emptied instead.
     */
    private int mPosition;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_central_warehouse_classify;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mTitleTv.setText("分类");
        mShopId = getIntent().getStringExtra("shopId");
        mPosition = getIntent().getIntExtra("position",0);
        // requestClassifyListSuccess uses both adapters, so the result must be delivered after
        // initClassifyView below has run.
        requestClassifyList();
        initClassifyView();
    }

    @Override
    public void initEvent() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return new CentralWarehousePresenter();
    }

    private void initClassifyView(){
        mClassifyAdapter = new ClassifyParentAdapter<ClassifyResponse.DataBean>(
                mContext, R.layout.item_central_warehouse_classify_parent, mClassifyList);

        mClassifyAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Selection and right-pane contents change together: the tapped index marks the
                // parent row, scrolls the left list so that row sits in the middle, and replaces
                // the right list's data with that parent's children.
                mClassifyAdapter.setSelectedPosition(position);
                RecyclerViewMoveUtil.moveToMiddle(mLeftRecyclerView, position);
                mClassifySecondaryList.clear();
                mClassifySecondaryList.addAll(mClassifyList.get(position).getChildren());
                mClassifySecondaryAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        } );

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mLeftRecyclerView.setLayoutManager(manager);
        mLeftRecyclerView.setAdapter(mClassifyAdapter);


        // Each right-pane row is a second-level category with its own nested RecyclerView; a new
        // grid adapter and layout manager are built every time a row is bound, so a recycled row
        // shows the children of the bean now bound to it.
        mClassifySecondaryAdapter = new CommonAdapter<ClassifyResponse.DataBean.ChildrenBean>(
                mContext, R.layout.item_central_warehouse_classify_secondary, mClassifySecondaryList) {
            @Override
            protected void convert(ViewHolder holder, ClassifyResponse.DataBean.ChildrenBean bean, int position) {
                holder.setText(R.id.tv_classify_secondary_name, bean.getName());
                List<ClassifyChildBean> children = bean.getChildren();

                RecyclerView recyclerview = holder.getView(R.id.recyclerview);
                // A row whose child list does not pass ArrayUtils.isAvailable hides its grid
                // entirely instead of showing an empty one.
                if (ArrayUtils.isAvailable(children)){
                    recyclerview.setVisibility(View.VISIBLE);

                    CommonAdapter<ClassifyChildBean> adapter = new CommonAdapter<ClassifyChildBean>(
                            mContext, R.layout.item_central_warehouse_classify_secondary_son, children) {
                        @Override
                        protected void convert(ViewHolder holder, ClassifyChildBean childBean, int position) {
                            holder.setText(R.id.tv_classify_name, childBean.getName());
                            ImageView icon = holder.getView(R.id.iv_classify);

                            ImageLoader.loadByUrl(mContext,childBean.getIcon(),icon,2);
                        }
                    };

                    // Three columns: a second-level category with 7 children lays out as rows of
                    // 3, 3 and 1.
                    recyclerview.setLayoutManager(new GridLayoutManager(mContext,3));
                    recyclerview.setAdapter(adapter);
                    adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            ClassifyChildBean childBean = children.get(position);
                            // Routing depends on the second-level category's display name: if it
                            // contains 品牌, the tapped child opens the manufacturer product page
                            // with its id and name; any other child opens the goods list for that
                            // category. Both paths pass mShopId.
                            if (bean.getName().contains("品牌")){
                                ManufacturersProductsActivity.actionStart(mContext, null,
                                        childBean.getId(), childBean.getName(), mShopId);
                            }else {
                                ClassifyGoodsListActivity.actionStart(mContext, childBean, mShopId);
                            }

                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                }else {
                    recyclerview.setVisibility(View.GONE);
                }

            }
        };

        LinearLayoutManager manager2 = new LinearLayoutManager(mContext);
        mRightRecyclerView.setLayoutManager(manager2);
        mRightRecyclerView.setAdapter(mClassifySecondaryAdapter);

    }

    private void requestClassifyList(){
        ((CentralWarehousePresenter) mPresenter).requestClassifyList(mShopId);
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
    public void requestFailed(String errorMsg) {
        ToastShow.showMessage(errorMsg);
    }

    @Override
    public void requestClassifyListSuccess(List<ClassifyResponse.DataBean> dataList) {
        mClassifyList.clear();
        mClassifyList.addAll(dataList);
        mClassifyAdapter.notifyDataSetChanged();
        if (mPosition >= mClassifyList.size()) {
            mClassifySecondaryList.clear();
            mClassifySecondaryAdapter.notifyDataSetChanged();
            return;
        }
        mClassifyAdapter.setSelectedPosition(mPosition);
        mClassifySecondaryAdapter.notifyDataSetChanged();

        // The right list is refilled after setSelectedPosition, so the final notify redraws it
        // with the chosen category's children.
        mClassifySecondaryList.clear();
        mClassifySecondaryList.addAll(mClassifyList.get(mPosition).getChildren());
        mClassifySecondaryAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestClassifyListFailed(String errorMsg) {
        // A failed category load shows a dialog, while failures reported through requestFailed
        // show only a toast.
        showAlertDialog(errorMsg);
    }

}
