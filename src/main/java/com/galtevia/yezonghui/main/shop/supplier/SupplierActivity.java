/*
 * Supplier screen with two tabs, goods search and shop search, each shown by a fragment, plus a
 * category overlay for filtering goods. Typing a keyword and pressing the keyboard's search action
 * passes the keyword to whichever fragments exist. The overlay lists parent categories on the left
 * and a flattened list of all their child categories on the right, and the two lists are kept in
 * step: clicking a parent scrolls the right list, and scrolling the right list highlights the
 * owning parent. Tags under each child toggle a selected flag on their beans. Confirming collects
 * the selected ids into a comma list and hands it to the goods fragment. Category data arrives
 * through the presenter callbacks and rebuilds both lists.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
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
import com.galtevia.yezonghui.main.home.search.goods.SearchGoodsFragment;
import com.galtevia.yezonghui.main.home.search.shop.ShopListFragment;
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

/**
 * 货源
 */
public class SupplierActivity extends BaseActivity implements IClassifyListView {

    /**
     * Opens this screen only for a logged-in user; otherwise the login screen is started instead.
     */
    public static void actionStart(Context context) {
        if (YZHApp.isAlreadyLoggedIn()) {
            context.startActivity(new Intent(context, SupplierActivity.class));
        } else {
            LoginAndRegisterActivity.actionStart(context, 0);
        }
    }

    /**
     * Tab indexes as passed to swtichTab and stored in mPosition and tabLocation.
     */
    public static final int TAB_LOCATION_GOODS = 0;
    public static final int TAB_LOCATION_SHOP = 1;
    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.btn_upload)
    Button mUploadBtn;
    @BindView(R.id.et_search)
    EditText mSearchEt;
    @BindView(R.id.txt_right)
    TextView mRightTv;
    @BindView(R.id.recyclerview_left)
    RecyclerView mLeftRecyclerView;
    @BindView(R.id.recyclerview_right)
    RecyclerView mRightRecyclerView;
    @BindView(R.id.tv_reset)
    TextView mFiltrateResetTv;
    @BindView(R.id.tv_confirm)
    TextView mFiltrateConfirmTv;
    @BindView(R.id.flayout_filtrate_shadow)
    FrameLayout mFiltrateFl;

    @BindView(R.id.txt_tab1)
    TextView txtTab1;

    @BindView(R.id.txt_tab2)
    TextView txtTab2;

    /**
     * Parent categories, shown in the left list.
     */
    private List<ClassifyResponse.DataBean> mClassifyList = new ArrayList<>();
    private ClassifyParentAdapter<ClassifyResponse.DataBean> mClassifyAdapter;
    /**
     * Every parent's children in one list, in parent order; each child's position field holds the
     * index of its parent in mClassifyList.
     */
    private List<ClassifyResponse.DataBean.ChildrenBean> mClassifySecondaryList = new ArrayList<>();
    private CommonAdapter<ClassifyResponse.DataBean.ChildrenBean> mClassifySecondaryAdapter;
    /**
     * Maps a parent index to the index of its first child in mClassifySecondaryList; parents with
     * no children have no entry.
     */
    private final Map<Integer, Integer> mIndexMap = new HashMap<>();
    /**
     * Last text submitted by the search action; also passed to fragments created after that
     * search.
     */
    private String mKeyWords;

    /**
     * Comma-separated ids of selected tags from the last confirm, or null when none were selected.
     */
    private String mClassifyIds;

    SearchGoodsFragment mSearchGoodsFragment;
    ShopListFragment mSearchShopFragment;
    /**
     * Tab chosen by the latest swtichTab call; read by filtrateClassify to decide whether to push
     * the filter.
     */
    private int mPosition = 0;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_supplier;
    }


    @Override
    public void initView() {
        txtTab1.setText("商品");
        txtTab2.setText("店铺");
        mRightTv.setText("分类");
        requestClassifyList();
        initFiltrateView();
    }

    @Override
    public void initEvent() {
        // Only the IME search action is handled and consumed; any other action returns false so
        // the default handling runs.
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                    KeybordUtil.hideSoftKeyboard(mSearchEt);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initData() {
        // Fragments restored with the activity are reused instead of being added again.
        mSearchGoodsFragment = (SearchGoodsFragment) getSupportFragmentManager().findFragmentByTag("goods");
        mSearchShopFragment = (ShopListFragment) getSupportFragmentManager().findFragmentByTag("shop");
        // tabLocation starts at -1, so this first call always shows a fragment, creating the goods
        // fragment if none was restored.
        switch2SearchGoods();
    }

    @Override
    protected BasePresenter createPresenter() {
        return new ClassifyPresenter();
    }


    /**
     * The right-hand text is the category overlay toggle and is labelled only on the goods tab.
     * Reset clears every tag flag and then redraws the right list so the checkboxes reflect the
     * cleared state.
     */
    @OnClick({R.id.ibtn_left, R.id.txt_tab2, R.id.txt_tab1, R.id.txt_right, R.id.tv_reset, R.id.tv_confirm, R.id.btn_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_tab1:
                mRightTv.setText("分类");
                swtichTab(0);
                break;
            case R.id.txt_tab2:
                mRightTv.setText("");
                swtichTab(1);
                break;
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.btn_upload:
                SupplierGoodsManagerActivity.actionStart(mContext, mSearchEt.getText().toString());
                break;
            case R.id.txt_right:
                if (!isFiltrateLayoutShowing()) {
                    showFiltrateLayoutLayout();
                } else {
                    hideFiltrateLayoutLayout();
                }
                break;
            case R.id.tv_confirm:
                hideFiltrateLayoutLayout();
                filtrateClassify();
                break;
            case R.id.tv_reset:
                resetTagsSection();
                mRightRecyclerView.getAdapter().notifyDataSetChanged();
                break;
        }
    }

    private void doSearch() {
        // The text is stored before the empty check, so an empty submission still replaces
        // mKeyWords with an empty string.
        mKeyWords = mSearchEt.getText().toString();
        if (TextUtils.isEmpty(mKeyWords)) {
            ToastShow.showMessage(R.string.please_input_search_content);
            return;
        }
        if (mSearchGoodsFragment != null) {
            mSearchGoodsFragment.setKeyWords(mKeyWords);
        }
        if (mSearchShopFragment != null) {
            mSearchShopFragment.setKeyWords(mKeyWords);
        }
    }

    /**
     * Tab whose fragment is currently shown; -1 until the first switch.
     */
    private int tabLocation = -1;

    /**
     * The upload button is visible only on the goods tab. Fragments are created on first use and
     * reused afterwards. For example, going from goods to shop creates the shop fragment with the
     * current keywords, while going back shows the existing goods fragment unchanged. Repeating
     * the current tab changes nothing beyond the button.
     */
    private void swtichTab(int posit) {
        mPosition = posit;
        if (mPosition == 0) {
            mUploadBtn.setVisibility(View.VISIBLE);
        } else {
            mUploadBtn.setVisibility(View.GONE);
        }
        // Must run before tabLocation is updated, because swtichTabTextColor compares against the
        // previously shown tab to decide whether to recolour.
        swtichTabTextColor(posit);
        if (tabLocation != posit) {
            tabLocation = posit;
            if (posit == TAB_LOCATION_GOODS) {
                if (mSearchGoodsFragment == null) {
                    mSearchGoodsFragment = SearchGoodsFragment.newInstance(mKeyWords, mClassifyIds);
                }
                switchFragment(mSearchGoodsFragment, "goods");
            } else {
                if (mSearchShopFragment == null) {
                    mSearchShopFragment = ShopListFragment.newInstance(0, 7, mKeyWords, "", true);
                }
                switchFragment(mSearchShopFragment, "shop");
            }
        }
    }


    private void swtichTabTextColor(int position) {
        if (tabLocation != position) {
            if (position == 0) {
                txtTab1.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
                txtTab2.setTextColor(ContextCompat.getColor(mContext, R.color.grey3));
            } else {
                txtTab2.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
                txtTab1.setTextColor(ContextCompat.getColor(mContext, R.color.grey3));
            }
        }
    }


    /**
     * Hides every fragment the manager holds, then shows the requested one, adding it under its
     * tag if it is not yet added. The tag lets initData find the same instance after the activity
     * is recreated. commit is asynchronous, so the change is applied later on the main thread.
     */
    private void switchFragment(Fragment fragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragmentManager.getFragments() != null) {
            for (Fragment f : fragmentManager.getFragments()) {
                transaction.hide(f);
            }
        }
        if (!fragment.isAdded()) {
            transaction.add(R.id.flayout_main, fragment, tag);
        }
        transaction.show(fragment);
        transaction.commit();
    }

    /**
     * Public entry points for the two tabs; both go through swtichTab so the button, colours and
     * fragment stay consistent.
     */
    public void switch2SearchGoods() {
        swtichTab(TAB_LOCATION_GOODS);
    }

    public void switch2SearchShop() {
        swtichTab(TAB_LOCATION_SHOP);
    }

    /**
     * Wires the overlay's two lists. Selection state for tags lives in the ClassifyChildBean
     * objects rather than in the views, so it survives row recycling and is what filtrateClassify
     * and resetTagsSection read.
     */
    private void initFiltrateView() {
        mClassifyAdapter = new ClassifyParentAdapter<ClassifyResponse.DataBean>(mContext, R.layout.item_supplier_classify_parent, mClassifyList);
        mClassifyAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Highlights and centres the clicked parent, then puts that parent's first child
                // at the top of the right list. Example: parents A with 2 children and B with 3
                // give right-list indexes 0–1 for A and 2–4 for B, so mIndexMap is {0→0, 1→2}, and
                // clicking B scrolls to index 2.
                mClassifyAdapter.setSelectedPosition(position);
                RecyclerViewMoveUtil.moveToMiddle(mLeftRecyclerView, position);
                LinearLayoutManager manager = (LinearLayoutManager) mRightRecyclerView.getLayoutManager();
                Integer integer = mIndexMap.get(position);
                // a parent category without children has no entry
                if (integer != null) {
                    manager.scrollToPositionWithOffset(integer, 0);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        LinearLayoutManager leftManager = new LinearLayoutManager(mContext);
        mLeftRecyclerView.setLayoutManager(leftManager);
        mLeftRecyclerView.setAdapter(mClassifyAdapter);

        // Each right-list row shows a child category's icon and name and, when it has
        // sub-categories, a flow of checkable tags built from them.
        mClassifySecondaryAdapter = new CommonAdapter<ClassifyResponse.DataBean.ChildrenBean>(mContext, R.layout.item_supplier_classify_secondary, mClassifySecondaryList) {
            @Override
            protected void convert(ViewHolder holder, ClassifyResponse.DataBean.ChildrenBean childrenBean, int position) {
                ImageView ivClassifySecondary = holder.getView(R.id.tv_classify_secondary_iv);
                ImageLoader.loadByUrl(mContext, childrenBean.getIcon(), ivClassifySecondary, 2);
                holder.setText(R.id.tv_classify_secondary_name, childrenBean.getName());
                final List<ClassifyChildBean> children = childrenBean.getChildren();
                final TagFlowLayout tagFlowLayout = holder.getView(R.id.tflayout);
                if (ArrayUtils.isAvailable(children)) {
                    tagFlowLayout.setVisibility(View.VISIBLE);
                    TagAdapter<ClassifyChildBean> tagAdapter = new TagAdapter<ClassifyChildBean>(children) {
                        @Override
                        public View getView(FlowLayout parent, int position, ClassifyChildBean o) {
                            // Inflated without attaching, because the flow layout adds the
                            // returned view itself.
                            CheckBox cboxTags = (CheckBox) LayoutInflater.from(mContext).inflate(R.layout.item_tag_grey_selected_orange, tagFlowLayout, false);
                            cboxTags.setChecked(o.isSelected());
                            cboxTags.setText(o.getName());
                            return cboxTags;
                        }
                    };
                    tagFlowLayout.setAdapter(tagAdapter);
                    tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                        @Override
                        public boolean onTagClick(View view, int position, FlowLayout parent) {
                            // Flips the bean's flag and rebuilds the tags so the checkbox is
                            // redrawn from the bean; returning false leaves the click unconsumed.
                            ClassifyChildBean classifyChildBean = children.get(position);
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
        LinearLayoutManager rightManager = new LinearLayoutManager(mContext);
        mRightRecyclerView.setLayoutManager(rightManager);
        mRightRecyclerView.setAdapter(mClassifySecondaryAdapter);
        // Keeps the left list in step with scrolling: the first visible child's parent becomes the
        // highlighted, centred parent. It also fires for scrolls triggered by a left-list click,
        // which selects the same parent again.
        mRightRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRightRecyclerView.getLayoutManager();
                int firstVisItemPos = layoutManager.findFirstVisibleItemPosition();
                // An empty list reports NO_POSITION, which would fail as a list index.
                if (firstVisItemPos == RecyclerView.NO_POSITION) {
                    return;
                }
                // A child whose position is -1 carries no parent index, so the left list is left
                // as it is.
                if (mClassifySecondaryList.get(firstVisItemPos).position != -1) {
                    RecyclerViewMoveUtil.moveToMiddle(mLeftRecyclerView, mClassifySecondaryList.get(firstVisItemPos).position);
                    mClassifyAdapter.setSelectedPosition(mClassifySecondaryList.get(firstVisItemPos).position);
                }
            }
        });
    }

    private boolean isFiltrateLayoutShowing() {
        return (mFiltrateFl.getVisibility() == View.VISIBLE);
    }

    /**
     * 显示分类布局
     */
    private void showFiltrateLayoutLayout() {
        // The touch listener consumes every touch on the overlay, so taps do not reach the views
        // beneath it. The right list is redrawn so the tags show the current bean flags.
        mFiltrateFl.setVisibility(View.VISIBLE);
        mFiltrateFl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });
        mRightRecyclerView.getAdapter().notifyDataSetChanged();
        Animation animationIn = AnimationUtils.loadAnimation(mContext, R.anim.fade_in);
        mFiltrateFl.setAnimation(animationIn);
    }

    /**
     * 隐藏分类布局
     */
    private void hideFiltrateLayoutLayout() {
        // The check keeps the fade-out from running on an overlay that is already hidden.
        if (mFiltrateFl.getVisibility() == View.VISIBLE) {
            Animation animationOut = AnimationUtils.loadAnimation(mContext, R.anim.fade_out);
            mFiltrateFl.setAnimation(animationOut);
            mFiltrateFl.setVisibility(View.GONE);
        }
    }

    /**
     * 执行筛选规则操作
     */
    private void filtrateClassify() {
        // Every selected tag's id is appended with a trailing comma. For example, selecting ids 5
        // and 9 gives "5,9,", and no selection gives null. The filter is pushed only when the
        // goods tab is current, and the goods fragment always exists then because swtichTab
        // created it. On the shop tab the ids are only stored.
        StringBuilder selectedClassAppend = new StringBuilder();
        for (ClassifyResponse.DataBean.ChildrenBean childrenBean : mClassifySecondaryList) {
            if (childrenBean.getChildren() == null) {
                continue;
            }
            for (ClassifyChildBean classifyChildBean : childrenBean.getChildren()) {
                if (classifyChildBean.isSelected()) {
                    selectedClassAppend.append(classifyChildBean.getId());
                    selectedClassAppend.append(",");
                }
            }
        }
        if (TextUtils.isEmpty(selectedClassAppend.toString())) {
            mClassifyIds = null;
        } else {
            mClassifyIds = selectedClassAppend.toString();
        }
        if (mPosition == TAB_LOCATION_GOODS) {
            mSearchGoodsFragment.setFlitrate(mClassifyIds);
        }
    }

    /**
     * 重置分类布局选中状态
     */
    private void resetTagsSection() {
        // Clears the flags only; the caller must redraw the right list for the change to show.
        for (ClassifyResponse.DataBean.ChildrenBean childrenBean : mClassifySecondaryList) {
            if (childrenBean.getChildren() == null) {
                continue;
            }
            for (ClassifyChildBean classifyChildBean : childrenBean.getChildren()) {
                classifyChildBean.setSelected(false);
            }
        }
    }

    /**
     * 获取分类列表
     */
    private void requestClassifyList() {
        ((ClassifyPresenter) mPresenter).requestClassifyList();
    }

    /**
     * Rebuilds both lists from the response. Each child is stamped with its parent's index and
     * appended to the flattened list. mIndexMap then keeps the first flattened index seen for each
     * parent index, because containsKey skips later children of the same parent. The adapters are
     * notified last, once all three structures agree.
     */
    private void dealClassifyResponse(ClassifyResponse response) {
        mClassifyList.clear();
        mClassifyList.addAll(response.getData());
        mClassifySecondaryList.clear();
        mIndexMap.clear();
        for (int i = 0; i < mClassifyList.size(); i++) {
            List<ClassifyResponse.DataBean.ChildrenBean> children = mClassifyList.get(i).getChildren();
            for (ClassifyResponse.DataBean.ChildrenBean childrenBean : children) {
                childrenBean.position = i;
            }
            mClassifySecondaryList.addAll(children);
        }
        for (int i = 0; i < mClassifySecondaryList.size(); i++) {
            if (mClassifySecondaryList.get(i).position != -1
                    && !mIndexMap.containsKey(mClassifySecondaryList.get(i).position)) {
                mIndexMap.put(mClassifySecondaryList.get(i).position, i);
            }
        }
        mClassifyAdapter.notifyDataSetChanged();
        mClassifySecondaryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Back closes the category overlay first; only a second press, with the overlay hidden,
        // finishes the activity.
        if (mFiltrateFl.getVisibility() == View.VISIBLE) {
            hideFiltrateLayoutLayout();
        } else {
            finish();
        }
    }

    /**
     * Presenter callbacks: a successful category load rebuilds the overlay, and failures are shown
     * as toasts.
     */
    @Override
    public void requestClassifyListSuccess(ClassifyResponse pResponse) {
        dealClassifyResponse(pResponse);
    }

    @Override
    public void requestClassifyListFailed(int pCode, String pMessage) {
        ResponseUtils.dealRequesetFaildToast(pCode, pMessage);
    }

    /**
     * The presenter's loading state is shown with the base activity's progress dialog.
     */
    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void requestFailed(String pMessage) {
        ToastShow.showMessage(pMessage);
    }
}
