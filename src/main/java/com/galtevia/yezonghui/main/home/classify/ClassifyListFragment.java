/*
 * Shows one top-level category's subcategories as a vertical list where each row holds three
 * parent tags, and a tapped parent opens a grid of its own children under its row. newInstance
 * puts the category and a mode flag into the arguments, initView reads them back, and initData
 * builds the row adapter over the category's children. Selection lives in each parent's isSelect
 * flag: clickParentItem changes the flags and rebinds every row, and convert reads them to choose
 * backgrounds, which row shows its grid and whose children fill that grid. Tapping a child either
 * opens the goods list or returns the child's id to the calling activity, depending on the mode.
 */
package com.galtevia.yezonghui.main.home.classify;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseFragment;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.home.classify.bean.ClassifyChildBean;
import com.galtevia.yezonghui.main.home.classify.response.ClassifyResponse;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import butterknife.BindView;

public class ClassifyListFragment extends BaseFragment {

    /**
     * Column count of the nested child grid; the row grouping in getItemCount and convert uses a
     * literal 3 instead.
     */
    public static final int GRID_SPAN = 3;

    /**
     * The category's children, shared by the row adapter, getItemBean and clickParentItem; their
     * isSelect flags hold the selection state.
     */
    private List<ClassifyResponse.DataBean.ChildrenBean> classifyList;

    private String fragmentTitle;

    private CommonAdapter<ClassifyResponse.DataBean.ChildrenBean> commonAdapter;

    private ClassifyResponse.DataBean classifyBean;

    /**
     * Mode read from the arguments: 0 opens the goods list when a child is tapped, and any other
     * value returns the child's id as an activity result.
     */
    private int comeType;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview_parent;


    /**
     * Nothing is requested from this screen, so an empty anonymous presenter is returned.
     */
    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter() {
        };
    }

    @Override
    public String getFragmentTitle() {
        return fragmentTitle;
    }

    @Override
    public void setFragmentTitle(String title) {
        fragmentTitle = title;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_classify_list;
    }


    /**
     * Stores the category and mode in the arguments for initView to read back; the title comes
     * from the category name and is set directly on the instance rather than kept in the bundle.
     */
    public static ClassifyListFragment newInstance(ClassifyResponse.DataBean classifyBean, int comeType) {
        Bundle args = new Bundle();
        args.putSerializable("classifyBean", classifyBean);
        args.putInt("comeType", comeType);
        ClassifyListFragment fragment = new ClassifyListFragment();
        fragment.setFragmentTitle(classifyBean.getName());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        // Requires the arguments written by newInstance.
        final Bundle arguments = getArguments();
        classifyBean = (ClassifyResponse.DataBean) arguments.getSerializable("classifyBean");
        comeType = arguments.getInt("comeType", 0);
    }

    @Override
    public void initData() {
        // Relies on classifyBean having been read in initView.
        classifyList = classifyBean.getChildren();
        commonAdapter = new CommonAdapter<ClassifyResponse.DataBean.ChildrenBean>(mContext,
                R.layout.item_classify_parent, classifyList) {
            /**
             * 自定义显示数量:每行显示三个父标签
             */
            @Override
            public int getItemCount() {
                // Rows of three: for 7 children, 7 % 3 is 1, so 7 / 3 + 1 gives 3 rows; 6 children
                // give exactly 2 rows and an empty list gives 0.
                if (classifyList.size() % 3 == 0) {
                    return classifyList.size() / 3;
                } else {
                    return classifyList.size() / 3 + 1;
                }
            }

            @Override
            protected void convert(ViewHolder holder, final ClassifyResponse.DataBean.ChildrenBean classifyParentBean, final int position) {
                // Row position covers list indices position*3 to position*3+2; with 7 children,
                // row 2 asks for 6, 7 and 8, and getItemBean returns null for 7 and 8.
                final ClassifyResponse.DataBean.ChildrenBean itemBean1 = getItemBean(position * 3 + 0);
                final ClassifyResponse.DataBean.ChildrenBean itemBean2 = getItemBean(position * 3 + 1);
                final ClassifyResponse.DataBean.ChildrenBean itemBean3 = getItemBean(position * 3 + 2);
                RelativeLayout layout1 = holder.getView(R.id.rlayout_classify_parent1);
                RelativeLayout layout2 = holder.getView(R.id.rlayout_classify_parent2);
                RelativeLayout layout3 = holder.getView(R.id.rlayout_classify_parent3);
                //父标签图标
                ImageView imageView1 = holder.getView(R.id.img_classify_parent1);
                ImageView imageView2 = holder.getView(R.id.img_classify_parent2);
                ImageView imageView3 = holder.getView(R.id.img_classify_parent3);
                //父标签名称
                TextView textTag1 = holder.getView(R.id.tv_classify_parent1);
                TextView textTag2 = holder.getView(R.id.tv_classify_parent2);
                TextView textTag3 = holder.getView(R.id.tv_classify_parent3);
                // INVISIBLE keeps an empty slot's space, so the tags of a short last row stay in
                // their columns.
                if (itemBean1 != null) {
                    ImageLoader.loadByUrl(mContext, itemBean1.getIcon(), imageView1, 2);
                    textTag1.setText(itemBean1.getName());
                    layout1.setVisibility(View.VISIBLE);
                } else {
                    layout1.setVisibility(View.INVISIBLE);
                }
                if (itemBean2 != null) {
                    ImageLoader.loadByUrl(mContext, itemBean2.getIcon(), imageView2, 2);
                    textTag2.setText(itemBean2.getName());
                    layout2.setVisibility(View.VISIBLE);
                } else {
                    layout2.setVisibility(View.INVISIBLE);
                }
                if (itemBean3 != null) {
                    ImageLoader.loadByUrl(mContext, itemBean3.getIcon(), imageView3, 2);
                    textTag3.setText(itemBean3.getName());
                    layout3.setVisibility(View.VISIBLE);
                } else {
                    layout3.setVisibility(View.INVISIBLE);
                }

                // 取本行中选中的父标签,没有选中时用当前项
                ClassifyResponse.DataBean.ChildrenBean classifyParentBean1 = classifyParentBean;
                // Scans only this row's indices, bounded by the list size for a short last row;
                // since clickParentItem leaves at most one parent selected, at most one match is
                // found.
                for (int i = position * 3; i < (position + 1) * 3 && i < classifyList.size(); i++) {
                    if (classifyList.get(i).isSelect) {
                        classifyParentBean1 = classifyList.get(i);
                    }
                }

                //父标签展开的子标签容器
                RecyclerView recyclerView = holder.getView(R.id.recyclerview);
                // Copied to a final local so the child click listener can reach the parent whose
                // children the grid shows.
                final ClassifyResponse.DataBean.ChildrenBean finalClassifyParentBean = classifyParentBean1;
                // A new grid adapter is built on every bind of this row from the chosen parent's
                // children; when nothing in the row is selected it holds the fallback item's
                // children, but the grid is hidden further down.
                CommonAdapter<ClassifyChildBean> commonAdapter = new CommonAdapter<ClassifyChildBean>(mContext, R.layout.item_classify_son,
                        classifyParentBean1.getChildren()) {
                    @Override
                    protected void convert(ViewHolder holder, final ClassifyChildBean classifyChildBean, final int position) {
                        holder.setText(R.id.txt_tag, classifyChildBean.getName());
                    }
                };
                commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // The clicked position indexes the same children list the grid adapter was
                        // built from.
                        if (comeType == 0) {
                            ClassifyGoodsListActivity.actionStart(getActivity(), finalClassifyParentBean.getChildren().get(position));
                        } else {
                            // In the other mode the child's id goes back as the result and the
                            // host activity closes.
                            Intent intent = new Intent();
                            intent.putExtra("classifyId", finalClassifyParentBean.getChildren().get(position).getId());
                            getActivity().setResult(Activity.RESULT_OK, intent);
                            getActivity().finish();
                        }

                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, GRID_SPAN));
                recyclerView.setAdapter(commonAdapter);

                //是否点击父标签选中,展开子标签
                if ((itemBean1 != null && itemBean1.isSelect) || (itemBean2 != null && itemBean2.isSelect)
                        || (itemBean3 != null && itemBean3.isSelect)) {
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                }
                // Empty slots get the same shadow color as the selected parent; filled, unselected
                // slots stay white.
                if (itemBean1 == null || itemBean1.isSelect) {
                    layout1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.shadow));
                } else {
                    layout1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                }
                if (itemBean2 == null || itemBean2.isSelect) {
                    layout2.setBackgroundColor(ContextCompat.getColor(mContext, R.color.shadow));
                } else {
                    layout2.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                }
                if (itemBean3 == null || itemBean3.isSelect) {
                    layout3.setBackgroundColor(ContextCompat.getColor(mContext, R.color.shadow));
                } else {
                    layout3.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                }

                // Each slot maps back to its list index from the row position, and every click
                // goes through clickParentItem, which rebinds all rows.
                layout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickParentItem(position * 3);

                    }
                });
                layout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickParentItem(position * 3 + 1);

                    }
                });
                layout3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickParentItem(position * 3 + 2);

                    }
                });

            }


        };
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        recyclerview_parent.setLayoutManager(mLayoutManager);
        recyclerview_parent.setAdapter(commonAdapter);
    }

    /**
     * Bounds-checked lookup that returns null instead of throwing; convert treats null as an empty
     * slot.
     */
    private ClassifyResponse.DataBean.ChildrenBean getItemBean(int position) {
        return position < 0 || position >= classifyList.size() ? null : classifyList.get(position);
    }

    /**
     * Toggles the tapped parent and clears all others, so at most one parent is selected across
     * the whole list and tapping it again collapses it; an index past the end matches nothing and
     * only clears. Example: with index 1 selected, tapping 4 sets 4 and clears 1.
     */
    private void clickParentItem(int position) {
        for (int i = 0; i < classifyList.size(); i++) {
            if (i == position) {
                classifyList.get(i).isSelect = !classifyList.get(i).isSelect;
            } else {
                classifyList.get(i).isSelect = false;
            }
        }
        // A full rebind is needed because the old and new selection can sit in different rows, and
        // convert rebuilds each row's grid and backgrounds.
        recyclerview_parent.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void initEvent() {
    }
}
