/*
 * Shows a two-pane category browser. The left list holds top-level categories. The right list has
 * one row per second-level category, and each row holds a three-column grid of its children.
 * initView sends the presenter's requestClassifyList. On success, requestClassifyListSuccess fills
 * mClassifyList, selects index 0 and copies that entry's children into mClassifySecondaryList.
 * Tapping a left row swaps the right pane to that row's children. Tapping a grid cell opens
 * ClassifyGoodsListActivity only when mComeType equals ClassifyActivity.COME_TYPE_FROM_HOME. Both
 * adapters are built over the two list fields, so the lists are always refilled in place and never
 * replaced.
 */
package com.galtevia.yezonghui.main.home.classify;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseFragment;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.home.classify.bean.ClassifyChildBean;
import com.galtevia.yezonghui.main.home.classify.presenter.ClassifyPresenter;
import com.galtevia.yezonghui.main.home.classify.response.ClassifyResponse;
import com.galtevia.yezonghui.main.home.classify.view.IClassifyListView;
import com.galtevia.yezonghui.main.shop.supplier.ClassifyParentAdapter;
import com.galtevia.yezonghui.utils.ArrayUtils;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.RecyclerViewMoveUtil;
import com.galtevia.yezonghui.utils.ToastShow;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AllGoodsClassifyFragment extends BaseFragment implements IClassifyListView {

    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.txt_title)
    TextView mTitleTv;
    @BindView(R.id.rv_sort_left)
    RecyclerView mLeftRecyclerView;
    @BindView(R.id.rv_sort_right)
    RecyclerView mRightRecyclerView;

    /**
     * Backing list for mClassifyAdapter. The adapter holds this same instance, so its contents
     * change only through clear and addAll, never by assigning a new list.
     */
    private List<ClassifyResponse.DataBean> mClassifyList = new ArrayList<>();
    private ClassifyParentAdapter<ClassifyResponse.DataBean> mClassifyAdapter;
    /**
     * Backing list for the right pane, holding the children of whichever left row is selected. It
     * is refilled in place for the same reason as mClassifyList.
     */
    private List<ClassifyResponse.DataBean.ChildrenBean> mClassifySecondaryList = new ArrayList<>();
    private CommonAdapter<ClassifyResponse.DataBean.ChildrenBean> mClassifySecondaryAdapter;

    /**
     * Read from the "comeType" argument in initData, with 0 (the value of COME_TYPE_FROM_HOME) as
     * the fallback. It decides whether grid-cell taps navigate.
     */
    private int mComeType;
    private int mPosition;

    /**
     * Stores comeType under the "comeType" key, which initData reads back.
     */
    public static AllGoodsClassifyFragment newInstance(int comeType) {
        AllGoodsClassifyFragment f = new AllGoodsClassifyFragment();
        Bundle b = new Bundle();
        b.putInt("comeType", comeType);
        f.setArguments(b);
        return f;
    }

    @Override
    public void initView() {
        mTitleTv.setText("分类");

        // The request is sent before initClassifyView builds the adapters.
        // requestClassifyListSuccess uses both mClassifyAdapter and mClassifySecondaryAdapter, so
        // both must exist by the time the response is delivered.
        requestClassifyList();

        initClassifyView();
    }

    @Override
    public void initData() {
        mComeType = getArguments().getInt("comeType", 0);
    }

    @Override
    public void initEvent() {

    }

    @OnClick({R.id.ibtn_left})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ibtn_left) {
            // Routes the title-bar back button through the host activity's back handling.
            getActivity().onBackPressed();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return new ClassifyPresenter();
    }

    private void initClassifyView() {
        mClassifyAdapter = new ClassifyParentAdapter<>(mContext,
                R.layout.item_central_warehouse_classify_parent, mClassifyList);
        mClassifyAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Highlights the tapped row and scrolls it toward the middle of the left list.
                mClassifyAdapter.setSelectedPosition(position);
                RecyclerViewMoveUtil.moveToMiddle(mLeftRecyclerView, position);

                // Example: tapping the row at index 2, whose entry has 4 children, leaves exactly
                // those 4 rows in the right pane. Clearing first means rows from the previous
                // selection never remain.
                mClassifySecondaryList.clear();
                mClassifySecondaryList.addAll(mClassifyList.get(position).getChildren());
                mClassifySecondaryAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        LinearLayoutManager leftLinearLayoutManager = new LinearLayoutManager(mContext);
        mLeftRecyclerView.setLayoutManager(leftLinearLayoutManager);
        mLeftRecyclerView.setAdapter(mClassifyAdapter);

        // Each right-pane row shows a second-level name with a nested grid of its children below.
        // The grid is shown only when ArrayUtils reports the child list as available.
        mClassifySecondaryAdapter = new CommonAdapter<ClassifyResponse.DataBean.ChildrenBean>(
                mContext, R.layout.item_central_warehouse_classify_secondary,
                mClassifySecondaryList) {
            @Override
            protected void convert(ViewHolder viewHolder, ClassifyResponse.DataBean.ChildrenBean item, int position) {
                viewHolder.setText(R.id.tv_classify_secondary_name, item.getName());

                final List<ClassifyChildBean> children = item.getChildren();
                RecyclerView childRecyclerView = viewHolder.getView(R.id.recyclerview);

                if (ArrayUtils.isAvailable(children)) {
                    childRecyclerView.setVisibility(View.VISIBLE);

                    // A new child adapter is built on every bind because a recycled row may last
                    // have shown another category's children.
                    CommonAdapter<ClassifyChildBean> childAdapter = new CommonAdapter<ClassifyChildBean>(
                            mContext, R.layout.item_central_warehouse_classify_secondary_son,
                            children) {
                        @Override
                        protected void convert(ViewHolder viewHolder, ClassifyChildBean item, int position) {
                            viewHolder.setText(R.id.tv_classify_name, item.getName());

                            ImageView imageView = viewHolder.getView(R.id.iv_classify);
                            ImageLoader.loadByUrl(mContext, item.getIcon(), imageView, 2);
                        }
                    };

                    // Three columns, so for example 7 children fill rows of 3, 3 and 1.
                    childRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                    childRecyclerView.setAdapter(childAdapter);

                    // children is captured as final so the clicked position indexes the same list
                    // this grid displays.
                    childAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            // For any other come type, such as COME_TYPE_FROM_SHOP_HOME, tapping a
                            // cell does nothing.
                            if (mComeType == ClassifyActivity.COME_TYPE_FROM_HOME) {
                                // actionStart opens the login screen instead when no one is logged
                                // in.
                                ClassifyGoodsListActivity.actionStart(getActivity(), children.get(position));
                            }
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                } else {
                    // GONE removes the grid's space entirely, so a recycled row does not keep a
                    // previous category's grid.
                    childRecyclerView.setVisibility(View.GONE);
                }
            }
        };

        LinearLayoutManager rightLinearLayoutManager = new LinearLayoutManager(mContext);

        mRightRecyclerView.setLayoutManager(rightLinearLayoutManager);

        mRightRecyclerView.setAdapter(mClassifySecondaryAdapter);
    }

    private void requestClassifyList() {
        ((ClassifyPresenter) mPresenter).requestClassifyList();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_all_goods_classify;
    }

    @Override
    public void requestFailed(String error) {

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
    public void requestClassifyListSuccess(ClassifyResponse response) {
        // A null response, or a data list that is not available, leaves the current lists and
        // selection untouched.
        if (ObjectUtils.isObjectNotNull(response)) {
            List<ClassifyResponse.DataBean> data = response.getData();
            if (ArrayUtils.isAvailable(data)) {
                mClassifyList.clear();
                mClassifyList.addAll(data);
                mClassifyAdapter.notifyDataSetChanged();
                // Defaults to the first category so the right pane opens showing its children.
                mClassifyAdapter.setSelectedPosition(0);

                mClassifySecondaryAdapter.notifyDataSetChanged();
                mClassifySecondaryList.clear();
                // The same in-place refill as a left-row tap, for index 0.
                mClassifySecondaryList.addAll(mClassifyList.get(0).getChildren());
                mClassifySecondaryAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void requestClassifyListFailed(int code, String message) {
        // Failure only shows the server's message; both lists keep their previous contents.
        ToastShow.showMessage(message);
    }

}
