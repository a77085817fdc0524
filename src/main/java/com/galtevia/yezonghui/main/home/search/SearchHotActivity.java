/*
 * Shows a search screen with a flow of past search terms kept through SPUtils and a flow of hot
 * terms fetched through SearchHotPresenter, and opens a results screen for any term the user taps
 * or types. When started with both a shop id and a goods classify id, it searches inside that shop
 * classify through ShopClassifyGoodsSearchActivity; otherwise it uses SearchActivity. initView
 * builds adapters over lists held in fields, initEvent wires the tag clicks, and initData loads
 * the stored history and asks the presenter for hot terms, which come back through
 * requestSearchHotDataSuccess. A tapped history or hot term is moved to the front of the stored
 * history, and the history flow is then reloaded from storage.
 */
package com.galtevia.yezonghui.main.home.search;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.home.search.presenter.SearchHotPresenter;
import com.galtevia.yezonghui.main.home.search.response.SearchHotResponse;
import com.galtevia.yezonghui.main.home.search.view.IRequestSearchHotDataView;
import com.galtevia.yezonghui.main.shop.shopinfo.ShopClassifyGoodsSearchActivity;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.SPUtils;
import com.galtevia.yezonghui.utils.ShopUtil;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 描    述：热门搜索页面
 */
public class SearchHotActivity extends BaseActivity implements IRequestSearchHotDataView {

    /**
     * Filled by SearchHotActivity_ViewBinding and set back to null by its unbind, so these must
     * not be used after unbinding.
     */
    ImageButton ibtnLeft;
    TextView txtRight;
    EditText etxtSearch;
    RecyclerView mRecyclerView;
    ScrollView scrollView;
    RelativeLayout rlayout_histroy;
    ImageView imgDelete;
    TagFlowLayout tflayoutHistroy;
    TagFlowLayout tflayoutHot;


    /**
     * Preferences name and key under which the whole history is stored as one list object through
     * SPUtils.
     */
    public static final String LOG_SP_NAME = "search_log";
    public static final String LOG_SP_KEY = "searchlog";

    /**
     * Cap on stored history entries; write2Sp keeps only the first 100 once a new term pushes the
     * list past it.
     */
    public static final int LOG_COUNT = 100;


    private CommonAdapter<String> mSearchAdapter;
    /**
     * The same list instance is handed to mSearchAdapter, and its click listener reads entries by
     * position from it.
     */
    private List<String> mSearchMatchList = new ArrayList<>();

    /**
     * Hot terms shown by mHotTagAdapter; dealSearchHotData refills this same instance rather than
     * replacing it.
     */
    private List<SearchHotResponse.DataBean.ListBean> mHotSearchList = new ArrayList<>();

    SPUtils mSPUtils;
    TagAdapter<String> mHistroyTagAdapter;
    TagAdapter<SearchHotResponse.DataBean.ListBean> mHotTagAdapter;

    /**
     * Starts with no extras, so initView leaves mIsSearchClassifyGoods false and every search goes
     * to SearchActivity.
     */
    public static void actionStart(Context context) {
        Intent starter = new Intent(context, SearchHotActivity.class);
        context.startActivity(starter);
    }

    /**
     * These extra keys are read back in initView; only when both shopId and goodsClassifyId are
     * non-empty does the screen search inside the shop.
     */
    public static void actionStart(Context context, String shopId, String goodsClassifyId, int shopType) {
        Intent starter = new Intent(context, SearchHotActivity.class);
        starter.putExtra("shopId", shopId);
        starter.putExtra("shopGoodsClassifyId", goodsClassifyId);
        starter.putExtra("shopType", shopType);
        context.startActivity(starter);
    }


    private LayoutInflater layoutInflater;


    private String mShopId;
    private String mShopGoodsClassifyId;
    private boolean mIsSearchClassifyGoods;
    private int mShopType;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_search_hot;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        mShopId = intent.getStringExtra("shopId");
        // Falls back to 1 when the no-argument actionStart was used.
        mShopType = intent.getIntExtra("shopType", 1);
        mShopGoodsClassifyId = intent.getStringExtra("shopGoodsClassifyId");
        // One id alone is not enough: for example, shopId "5" with no classify id keeps general
        // search mode.
        if (StringUtils.isTextNotEmpty(mShopId) && StringUtils.isTextNotEmpty(mShopGoodsClassifyId)) {
            mIsSearchClassifyGoods = true;
        }
        if (mIsSearchClassifyGoods) {
            // In shop mode the hint depends on whether ShopUtil treats the shop type as a central
            // warehouse.
            if (ShopUtil.isCentralWarehouse(mShopType)) {
                etxtSearch.setHint("搜索仓库内商品");
            } else {
                etxtSearch.setHint("搜索店铺内商品");
            }
        } else {
            etxtSearch.setHint("搜索商品或店铺");
        }
        // Opened before initData, because initSearchHistroyFromSp and write2Sp both read through
        // mSPUtils.
        mSPUtils = SPUtils.getInstance(LOG_SP_NAME);
        mSearchAdapter = new CommonAdapter<String>(mContext, R.layout.item_search_text, mSearchMatchList) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setText(R.id.txt_title, s);
            }
        };
        mSearchAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Match taps route the same way as tag taps, but unlike them do not record the
                // term in history.
                if (mIsSearchClassifyGoods) {
                    ShopClassifyGoodsSearchActivity.actionStart(mContext, mShopId, mShopGoodsClassifyId, mSearchMatchList.get(position));
                } else {
                    SearchActivity.actionStart(mContext, mSearchMatchList.get(position));
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mSearchAdapter);


        layoutInflater = LayoutInflater.from(mContext);
        // mSearchHistroyList is initialised where it is declared further down, so it already
        // exists when this adapter is built.
        mHistroyTagAdapter = new TagAdapter<String>(mSearchHistroyList) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) layoutInflater.inflate(R.layout.item_tag_text,
                        tflayoutHistroy, false);
                tv.setText(s);
                return tv;
            }
        };
        tflayoutHistroy.setAdapter(mHistroyTagAdapter);

        mHotTagAdapter = new TagAdapter<SearchHotResponse.DataBean.ListBean>(mHotSearchList) {

            @Override
            public View getView(FlowLayout parent, int position, SearchHotResponse.DataBean.ListBean item) {
                // Tag views are inflated without being attached; the flow layout adds each
                // returned view itself.
                TextView tv = (TextView) layoutInflater.inflate(R.layout.item_tag_text,
                        tflayoutHistroy, false);
                tv.setText(item.getContent());
                return tv;
            }
        };
        tflayoutHot.setAdapter(mHotTagAdapter);
    }

    @Override
    public void initEvent() {

        tflayoutHistroy.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (mIsSearchClassifyGoods) {
                    ShopClassifyGoodsSearchActivity.actionStart(mContext, mShopId, mShopGoodsClassifyId, mSearchHistroyList.get(position));
                } else {
                    SearchActivity.actionStart(mContext, mSearchHistroyList.get(position));
                }
                // After the launch the term moves to the front of the stored history, and the flow
                // is rebuilt from storage so it shows the new order.
                write2Sp(mSearchHistroyList.get(position));
                initSearchHistroyFromSp();
                return true;
            }
        });

        tflayoutHot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (mIsSearchClassifyGoods) {
                    ShopClassifyGoodsSearchActivity.actionStart(mContext, mShopId, mShopGoodsClassifyId, mHotSearchList.get(position).getContent());
                } else {
                    SearchActivity.actionStart(mContext, mHotSearchList.get(position).getContent());
                }
                write2Sp(mHotSearchList.get(position).getContent());
                initSearchHistroyFromSp();
                return true;
            }
        });

    }

    @Override
    public void initData() {
        // History is loaded first from local storage; hot terms arrive later through
        // requestSearchHotDataSuccess or requestSearchHotDataFailed.
        initSearchHistroyFromSp();
        requestSearchHotData();
    }

    @Override
    protected BasePresenter createPresenter() {
        return new SearchHotPresenter();
    }


    /**
     * Receives clicks for the back button, the right text and the delete icon, as wired in
     * SearchHotActivity_ViewBinding.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.txt_right:
                String inputSearch = etxtSearch.getText().toString();
                // TextUtils.isEmpty only rejects null or zero-length text, so input made of spaces
                // is still searched.
                if (!TextUtils.isEmpty(inputSearch)) {
                    // Shop mode opens the shop search directly without writing history; general
                    // mode goes through doSearch, which records the term.
                    if (mIsSearchClassifyGoods) {
                        ShopClassifyGoodsSearchActivity.actionStart(mContext, mShopId, mShopGoodsClassifyId, inputSearch);
                    } else {
                        doSearch(etxtSearch.getText().toString());
                    }

                } else {
                    ToastShow.showMessage(R.string.please_input_search_content);
                }
                break;
            case R.id.img_delete:
                // Storage is cleared first, then the in-memory list, then the flow is notified and
                // histroyListSizeChange hides the history header and flow.
                clearSpLog();
                mSearchHistroyList.clear();
                mHistroyTagAdapter.notifyDataChanged();
                histroyListSizeChange();
                break;
        }
    }

    private void showSearchView() {
        mRecyclerView.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
    }

    private void showTagView() {
        mRecyclerView.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        mSearchMatchList.clear();
        mSearchAdapter.notifyDataSetChanged();
    }

    /**
     * 跳转搜索结果页面
     */
    private void doSearch(String key) {
        // Launches first, then saves the key and reloads the list, so the history flow already
        // shows the term when the user comes back.
        SearchActivity.actionStart(mContext, key);
        write2Sp(key);
        initSearchHistroyFromSp();
    }


    /**
     * What the history flow shows; it is rebuilt from storage by initSearchHistroyFromSp rather
     * than edited directly, except on delete.
     */
    private List<String> mSearchHistroyList = new ArrayList<>();

    /**
     * 初始化搜索记录 from sp
     */
    private void initSearchHistroyFromSp() {
        // If nothing is stored, the list is only cleared, and the adapter and the visibility of
        // the history views are left as they were.
        mSearchHistroyList.clear();
        List<String> tempList = (List<String>) mSPUtils.readObject(LOG_SP_KEY);
        if (ObjectUtils.isObjectNotNull(tempList)) {
            mSearchHistroyList.addAll(tempList);
            mHistroyTagAdapter.notifyDataChanged();
            histroyListSizeChange();
        }
    }


    /**
     * 搜索历史列表个数变化时，控制视图的显示
     */
    private void histroyListSizeChange() {
        // Header and flow are shown only with at least one entry; an empty list hides both.
        if (ObjectUtils.isObjectNotNull(mSearchHistroyList) && mSearchHistroyList.size() > 0) {
            rlayout_histroy.setVisibility(View.VISIBLE);
            tflayoutHistroy.setVisibility(View.VISIBLE);
        } else {
            rlayout_histroy.setVisibility(View.GONE);
            tflayoutHistroy.setVisibility(View.GONE);
        }
    }


    /**
     * Stores key as the newest history entry, newest first, without duplicates and capped at
     * LOG_COUNT.
     */
    private void write2Sp(String key) {
        List<String> searchHistroyList = (List<String>) mSPUtils.readObject(LOG_SP_KEY);
        // Absent or empty history starts a new list holding just key.
        if (searchHistroyList == null || searchHistroyList.size() == 0) {
            List<String> tempList = new ArrayList<>();
            tempList.add(key);
            mSPUtils.putObject(LOG_SP_KEY, tempList);
        } else {
            if (!searchHistroyList.contains(key)) {
                searchHistroyList.add(0, key);
                // For example, 100 stored terms plus a new one gives 101, so only the first 100
                // are kept and the oldest, last one is dropped.
                if (searchHistroyList.size() > LOG_COUNT) {
                    // subList is copied into a new ArrayList so the stored object is a plain list
                    // rather than a view of the longer one.
                    mSPUtils.putObject(LOG_SP_KEY, new ArrayList<>(searchHistroyList.subList(0, LOG_COUNT)));
                } else {
                    mSPUtils.putObject(LOG_SP_KEY, searchHistroyList);
                }
            } else {
                // A repeat moves the term to the front and keeps the size: stored [b, a] with key
                // a becomes [a, b].
                searchHistroyList.remove(key);
                searchHistroyList.add(0, key);
                mSPUtils.putObject(LOG_SP_KEY, searchHistroyList);
            }
        }
    }

    /**
     * 清除本地保存的搜索记录
     */
    private void clearSpLog() {
        // Calls clear on the SPUtils instance opened with LOG_SP_NAME.
        mSPUtils.clear();
    }


    /**
     * 请求热门搜索数据
     */
    private void requestSearchHotData() {
        ((SearchHotPresenter) mPresenter).requestSearchHotData();
    }

    /**
     * 处理热门搜索数据
     *
     * @param response
     */
    private void dealSearchHotData(SearchHotResponse response) {
        // The old terms are cleared before the new ones are added, so repeated responses do not
        // pile up; a null data object or list from the response would throw here.
        mHotSearchList.clear();
        mHotSearchList.addAll(response.getData().getList());
        mHotTagAdapter.notifyDataChanged();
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
    public void requestSearchHotDataSuccess(SearchHotResponse response) {
        dealSearchHotData(response);
    }

    @Override
    public void requestSearchHotDataFailed(int errorCode, String errorMsg) {
        // The code and message are passed to ResponseUtils, which decides what toast to show.
        ResponseUtils.dealRequesetFaildToast(errorCode, errorMsg);
    }
}
