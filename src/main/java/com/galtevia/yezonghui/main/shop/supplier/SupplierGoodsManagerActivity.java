/*
 * Shows supplier goods in two tabs, one for goods not yet uploaded to the user's shop and one for
 * goods already uploaded, each held in its own SearchSupplierGoodsFragment. A search box and a
 * category filter panel feed keywords and selected category ids into those fragments. Tabs are
 * swapped by hiding every fragment and showing one inside flayout_main. The filter panel loads
 * categories through ClassifyPresenter, and dealClassifyResponse splits them into a left list of
 * first-level categories and a flat right list of their children. The two lists stay in step: a
 * tap on the left scrolls the right through mIndexMap, and scrolling the right highlights the left
 * through each child's position field. Tag selection lives on the ClassifyChildBean objects
 * themselves, so confirm collects it and reset clears it.
 */
package com.galtevia.yezonghui.main.shop.supplier;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.home.classify.bean.ClassifyChildBean;
import com.galtevia.yezonghui.main.home.classify.presenter.ClassifyPresenter;
import com.galtevia.yezonghui.main.home.classify.response.ClassifyResponse;
import com.galtevia.yezonghui.main.home.classify.view.IClassifyListView;
import com.galtevia.yezonghui.main.mine.login_and_register.LoginAndRegisterActivity;
import com.galtevia.yezonghui.utils.ArrayUtils;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.RecyclerViewMoveUtil;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import im.common.utils.KeybordUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SupplierGoodsManagerActivity extends BaseActivity implements IClassifyListView {
    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.etxt_search)
    EditText etxtSearch;
    @BindView(R.id.txt_right)
    TextView mRightTv;
    @BindView(R.id.txt_tab1)
    TextView txtTab1;
    @BindView(R.id.txt_tab2)
    TextView txtTab2;
    @BindView(R.id.fl_classify)
    FrameLayout mFiltrateFl;
    @BindView(R.id.rv_sort_left)
    RecyclerView mLeftRecyclerView;
    @BindView(R.id.rv_sort_right)
    RecyclerView mRightRecyclerView;
    @BindView(R.id.tv_confirm)
    TextView mFiltrateConfirmTv;
    @BindView(R.id.tv_reset)
    TextView mFiltrateResetTv;

    /**
     * Adapter for the left list. It keeps the selected position that highlights the current
     * first-level category.
     */
    private ClassifyParentAdapter<ClassifyResponse.DataBean> mClassifyAdapter;
    private CommonAdapter<ClassifyResponse.DataBean.ChildrenBean> mClassifySecondaryAdapter;
    /**
     * Both lists are the adapters' backing lists. They are cleared and refilled in place, never
     * replaced, so the adapters keep seeing the same objects.
     */
    private List<ClassifyResponse.DataBean> mClassifyList = new ArrayList<>();
    private List<ClassifyResponse.DataBean.ChildrenBean> mClassifySecondaryList = new ArrayList<>();
    /**
     * Maps a first-level category index to a flat index in mClassifySecondaryList. Each parent
     * keeps its first child: parents with 2 and 3 children give the flat list [A0,A1,B0,B1,B2]
     * and the map {0→0, 1→2}.
     */
    private final Map<Integer, Integer> mIndexMap = new HashMap<>();
    /**
     * Starts as the intent's keyword and is overwritten by each search.
     */
    private String mKeyWords;
    /**
     * Comma-joined ids of the selected tags, including a trailing comma, or null when no tag is
     * selected.
     */
    private String mClassifyIds;

    public static final int TAB_LOCATION_UN_UPLOADED_GOODS = 0;
    public static final int TAB_LOCATION_UPLOADED = 1;

    /**
     * The tab most recently requested. filtrateClassify reads it to choose which fragment receives
     * the filter.
     */
    private int mPosition = 0;
    /**
     * Each fragment is created on the first switch to its tab and then reused, so its state
     * survives tab switches.
     */
    SearchSupplierGoodsFragment mUnUploadedGoodsFragment;
    SearchSupplierGoodsFragment mUploadedGoodsFragment;

    /**
     * -1 means no tab is shown yet, so the first swtichTab(0) is not skipped by the equality
     * check.
     */
    private int tabLocation = -1;


    /**
     * Only logged-in users reach this screen. Otherwise the login screen opens instead.
     */
    public static void actionStart(Context context, String keyWords) {
        if (YZHApp.isAlreadyLoggedIn()) {
            Intent intent = new Intent(context, SupplierGoodsManagerActivity.class);
            intent.putExtra("keyWords", keyWords);
            context.startActivity(intent);
        } else {
            LoginAndRegisterActivity.actionStart(context, 0);
        }
    }

    @Override
    public void initView() {
        etxtSearch.setHint("搜索商品");
        // May be null when the caller passed no keyword.
        mKeyWords = getIntent().getStringExtra("keyWords");
        txtTab1.setText("未上传到我店铺");
        txtTab2.setText("已上传到我店铺");
        etxtSearch.setText(mKeyWords);
        mRightTv.setText("分类");
        // The request starts before the adapters are built. dealClassifyResponse checks for a null
        // adapter in case the reply arrives before initFiltrateView has run.
        requestClassifyList();
        initFiltrateView();
    }

    @Override
    public void initEvent() {
        // 搜索键监听
        etxtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a search. Returning true consumes
                // that action, and any other action falls through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                    KeybordUtil.hideSoftKeyboard(etxtSearch);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initData() {
        // Opens the not-uploaded tab, which creates its fragment.
        switch2SearchGoods();
    }


    @OnClick({R.id.ibtn_left, R.id.txt_right, R.id.tv_confirm, R.id.tv_reset, R.id.txt_tab1, R.id.txt_tab2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.txt_right:
                // The right-hand text toggles the filter panel.
                if (isFiltrateLayoutShowing()) {
                    hideFiltrateLayoutLayout();
                } else {
                    showFiltrateLayoutLayout();
                }
                break;
            case R.id.tv_confirm:
                // The panel is hidden before the filter is applied to the current tab's fragment.
                hideFiltrateLayoutLayout();
                filtrateClassify();
                break;
            case R.id.tv_reset:
                // Only the beans' selected flags are cleared, so the rebind is needed for the
                // checkboxes to show it. The panel stays open, and no filter is sent until
                // confirm.
                resetTagsSection();
                mRightRecyclerView.getAdapter().notifyDataSetChanged();
                break;
            case R.id.txt_tab1:
                swtichTab(0);
                break;
            case R.id.txt_tab2:
                swtichTab(1);
                break;
            default:
                break;
        }
    }

    private void doSearch() {
        mKeyWords = etxtSearch.getText().toString();
        // An empty query only shows a toast, and the fragments keep their previous keywords. A tab
        // whose fragment has not been created yet receives nothing here.
        if (TextUtils.isEmpty(mKeyWords)) {
            ToastShow.showMessage(R.string.please_input_search_content);
        } else {
            if (mUnUploadedGoodsFragment != null) {
                mUnUploadedGoodsFragment.setKeyWords(mKeyWords);
            }
            if (mUploadedGoodsFragment != null) {
                mUploadedGoodsFragment.setKeyWords(mKeyWords);
            }
        }
    }

    private void swtichTab(int position) {
        // Recorded even when the tab is already shown, before the early return.
        mPosition = position;
        // Recolouring runs before tabLocation is updated, because swtichTabTextColor compares
        // against the old value. Swapping the two steps would make it skip every recolour.
        swtichTabTextColor(position);
        // Tapping the tab already shown goes no further, so its fragment is not re-shown.
        if (tabLocation == position) {
            return;
        }
        tabLocation = position;
        if (position == 0) {
            if (mUnUploadedGoodsFragment == null) {
                mUnUploadedGoodsFragment = SearchSupplierGoodsFragment.newInstance(TAB_LOCATION_UN_UPLOADED_GOODS);
            }
            switchFragment(mUnUploadedGoodsFragment);
        } else {
            if (mUploadedGoodsFragment == null) {
                mUploadedGoodsFragment = SearchSupplierGoodsFragment.newInstance(TAB_LOCATION_UPLOADED);
            }
            switchFragment(mUploadedGoodsFragment);
        }
    }

    private void swtichTabTextColor(int position) {
        if (tabLocation == position) {
            return;
        }
        if (position == 0) {
            txtTab1.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
            txtTab2.setTextColor(ContextCompat.getColor(mContext, R.color.grey3));
        } else {
            txtTab2.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
            txtTab1.setTextColor(ContextCompat.getColor(mContext, R.color.grey3));
        }
    }

    /**
     * Hides every fragment the manager holds, adds the target only the first time, then shows it.
     * Fragments stay added, so their views and state are kept between switches.
     */
    private void switchFragment(Fragment frgment) {
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = mFragmentManager.beginTransaction();
        if (mFragmentManager.getFragments() != null) {
            for (Fragment fragment : mFragmentManager.getFragments()) {
                beginTransaction.hide(fragment);
            }
        }
        if (!frgment.isAdded()) {
            beginTransaction.add(R.id.flayout_main, frgment);
        }
        beginTransaction.show(frgment);
        // commit schedules the transaction, so the switch applies on a later main-thread pass
        // rather than at once.
        beginTransaction.commit();
    }

    public void switch2SearchGoods() {
        swtichTab(0);
    }

    /**
     * Opens the uploaded tab, index 1.
     */
    public void switch2SearchShop() {
        swtichTab(1);
    }

    /**************分类筛选*******************/
    @Override
    protected BasePresenter createPresenter() {
        // requestClassifyList casts mPresenter to ClassifyPresenter, which relies on this method's
        // return type.
        return new ClassifyPresenter();
    }

    private void initFiltrateView() {
        mClassifyAdapter = new ClassifyParentAdapter<>(mContext, R.layout.item_supplier_classify_parent, mClassifyList);
        mClassifyAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A tap highlights and centres the parent, then scrolls the right list so that
                // parent's first child sits at the top. For example, with the map {0→0, 1→2},
                // tapping parent 1 puts flat item 2 at the top. A parent with no children has no
                // map entry, so the right list does not move.
                mClassifyAdapter.setSelectedPosition(position);
                RecyclerViewMoveUtil.moveToMiddle(mLeftRecyclerView, position);
                LinearLayoutManager manager = (LinearLayoutManager) mRightRecyclerView.getLayoutManager();
                Integer index = mIndexMap.get(position);
                if (index != null) {
                    manager.scrollToPositionWithOffset(index, 0);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        LinearLayoutManager leftLayoutManager = new LinearLayoutManager(mContext);
        mLeftRecyclerView.setLayoutManager(leftLayoutManager);
        mLeftRecyclerView.setAdapter(mClassifyAdapter);

        // Each right-hand row shows a second-level category's icon and name, plus a tag cloud of
        // its third-level children.
        mClassifySecondaryAdapter = new CommonAdapter<ClassifyResponse.DataBean.ChildrenBean>(mContext, R.layout.item_supplier_classify_secondary, mClassifySecondaryList) {
            @Override
            protected void convert(ViewHolder holder, ClassifyResponse.DataBean.ChildrenBean childrenBean, int position) {
                ImageView imageView = holder.getView(R.id.tv_classify_secondary_iv);
                ImageLoader.loadByUrl(mContext, childrenBean.getIcon(), imageView, 2);
                holder.setText(R.id.tv_classify_secondary_name, childrenBean.getName());
                List<ClassifyChildBean> children = childrenBean.getChildren();
                TagFlowLayout tagFlowLayout = holder.getView(R.id.tflayout);
                if (ArrayUtils.isAvailable(children)) {
                    tagFlowLayout.setVisibility(View.VISIBLE);
                    // A new TagAdapter is built on every bind, and each checkbox takes its state
                    // from the bean's isSelected. A recycled row therefore always shows the
                    // current selection.
                    tagFlowLayout.setAdapter(new TagAdapter<ClassifyChildBean>(children) {
                        @Override
                        public View getView(FlowLayout parent, int position, ClassifyChildBean classifyChildBean) {
                            CheckBox checkBox = (CheckBox) LayoutInflater.from(mContext).inflate(R.layout.item_tag_grey_selected_orange, tagFlowLayout, false);
                            checkBox.setChecked(classifyChildBean.isSelected());
                            checkBox.setText(classifyChildBean.getName());
                            return checkBox;
                        }
                    });

                    tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                        @Override
                        public boolean onTagClick(View view, int position, FlowLayout parent) {
                            ClassifyChildBean classifyChildBean = children.get(position);
                            // Toggles the bean's flag, then rebuilds the tag views from the flags.
                            // That bean state is what filtrateClassify and resetTagsSection read.
                            classifyChildBean.setSelected(!classifyChildBean.isSelected());
                            tagFlowLayout.getAdapter().notifyDataChanged();
                            return false;
                        }
                    });
                } else {
                    tagFlowLayout.setVisibility(View.GONE);
                }
            }
        };
        LinearLayoutManager rightLayoutManager = new LinearLayoutManager(mContext);
        mRightRecyclerView.setLayoutManager(rightLayoutManager);
        mRightRecyclerView.setAdapter(mClassifySecondaryAdapter);
        // Keeps the left highlight in step with whichever child is at the top of the right list.
        mRightRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) mRightRecyclerView.getLayoutManager();
                int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
                // NO_POSITION is returned when no item is laid out, for example while the list is
                // empty.
                if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                // -1 marks a child with no parent index, and such a row leaves the left list
                // unchanged. For example, with a flat list [A0,A1,B0,B1,B2], when B0 becomes the
                // first visible item, left item 1 is centred and highlighted.
                if (mClassifySecondaryList.get(firstVisibleItemPosition).position != -1) {
                    RecyclerViewMoveUtil.moveToMiddle(mLeftRecyclerView, mClassifySecondaryList.get(firstVisibleItemPosition).position);
                    mClassifyAdapter.setSelectedPosition(mClassifySecondaryList.get(firstVisibleItemPosition).position);
                }
            }
        });
    }

    private boolean isFiltrateLayoutShowing() {
        return mFiltrateFl.getVisibility() == View.VISIBLE;
    }

    private void showFiltrateLayoutLayout() {
        mFiltrateFl.setVisibility(View.VISIBLE);
        // Consuming every touch stops taps on the panel's background from reaching the list
        // underneath.
        mFiltrateFl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Rebinds the right list, so the tags show the beans' current flags when the panel opens.
        mRightRecyclerView.getAdapter().notifyDataSetChanged();
        mFiltrateFl.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_in));
    }

    private void hideFiltrateLayoutLayout() {
        // The guard stops a fade-out from playing when the panel is already hidden.
        if (mFiltrateFl.getVisibility() == View.VISIBLE) {
            mFiltrateFl.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_out));
            mFiltrateFl.setVisibility(View.GONE);
        }
    }

    private void filtrateClassify() {
        StringBuilder builder = new StringBuilder();
        // Walks every second-level row and collects the ids of selected tags. For example,
        // selecting tags with ids 12 and 15 gives "12,15,", and selecting none gives an empty
        // builder and a null mClassifyIds.
        for (ClassifyResponse.DataBean.ChildrenBean childrenBean : mClassifySecondaryList) {
            List<ClassifyChildBean> children = childrenBean.getChildren();
            if (children == null) {
                continue;
            }
            for (ClassifyChildBean classifyChildBean : children) {
                if (classifyChildBean.isSelected()) {
                    builder.append(classifyChildBean.getId());
                    builder.append(",");
                }
            }
        }
        if(TextUtils.isEmpty(builder.toString())){
            mClassifyIds = null;
        }else {
            mClassifyIds = builder.toString();
        }
        // The filter goes only to the fragment of the tab last requested. The other tab keeps its
        // previous filter.
        if (mPosition == TAB_LOCATION_UN_UPLOADED_GOODS) {
            mUnUploadedGoodsFragment.setFlitrate(mClassifyIds);
        } else {
            mUploadedGoodsFragment.setFlitrate(mClassifyIds);
        }
    }

    private void resetTagsSection() {
        for (ClassifyResponse.DataBean.ChildrenBean childrenBean : mClassifySecondaryList) {
            List<ClassifyChildBean> children = childrenBean.getChildren();
            if (children == null) {
                continue;
            }
            for (ClassifyChildBean classifyChildBean : children) {
                classifyChildBean.setSelected(false);
            }
        }
    }

    private void requestClassifyList() {
        ((ClassifyPresenter) mPresenter).requestClassifyList();
    }

    /**
     * Replaces all category data in the same lists. Each child first records its parent's index
     * and is appended to the flat list, and then mIndexMap is rebuilt from that flat list.
     */
    private void dealClassifyResponse(ClassifyResponse response) {
        mClassifyList.clear();
        mClassifyList.addAll(response.getData());
        mClassifySecondaryList.clear();
        mIndexMap.clear();
        for (int i = 0; i < mClassifyList.size(); i++) {
            List<ClassifyResponse.DataBean.ChildrenBean> children = mClassifyList.get(i).getChildren();
            for (ClassifyResponse.DataBean.ChildrenBean child : children) {
                // The scroll listener reads this parent index to highlight the left list.
                child.position = i;
            }
            mClassifySecondaryList.addAll(children);
        }
        for (int i = 0; i < mClassifySecondaryList.size(); i++) {
            // containsKey keeps only the first flat index seen for each parent, so the map points
            // at that parent's first child.
            if (mClassifySecondaryList.get(i).position != -1
                    && !mIndexMap.containsKey(mClassifySecondaryList.get(i).position)) {
                mIndexMap.put(mClassifySecondaryList.get(i).position, i);
            }
        }
        // The adapters exist only after initFiltrateView. Before that, the refilled lists are
        // picked up when the adapters are created over them.
        if (mClassifyAdapter != null) {
            mClassifyAdapter.notifyDataSetChanged();
            mClassifySecondaryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // When the filter panel is open, back closes it, and a second back finishes the activity.
        if (mFiltrateFl.getVisibility() == View.VISIBLE) {
            hideFiltrateLayoutLayout();
        } else {
            finish();
        }
    }

    @Override
    public void requestClassifyListSuccess(ClassifyResponse response) {
        dealClassifyResponse(response);
    }

    @Override
    public void requestClassifyListFailed(int code, String msg) {
        // On failure only a toast is shown. The lists keep their previous contents, which are
        // empty on the first load.
        ResponseUtils.dealRequesetFaildToast(code, msg);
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


    @Override
    public int getResLayoutId() {
        // Layout inflated by BaseActivity for this screen.
        return R.layout.activity_supplier_goods_manager;
    }
}
