/*
 * Shows a special-goods screen with three period tabs (last, current, next) above a content frame,
 * plus a row of sort tabs. The first call from initData and clicks on the period layouts all go
 * through swtichTab. It recolors the headers and creates one SpecialGoodsListFragment per period
 * on first use, passing the category id from the arguments and any stored keywords. It then shows
 * that list in flayout_main and hides the others. tabLocation is shared state that both swtichTab
 * and swtichTabTextColor compare against, so a repeat click on the open tab does nothing. Picking
 * a sort tab passes its tag as the order key to the current-period list.
 */
package com.galtevia.yezonghui.main.home.specialgoods;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseFragment;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.home.response.ActiveMenuResponse;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.ScreenUtils;

public class SpecialGoodsFragment extends BaseFragment {

    private static final String TAG = "SpecialGoodsFragment";
    /**
     * Period tab indices. swtichTab and swtichTabTextColor treat any value other than 0 or 1 like
     * TAB_LOCATION_NEXT, while switchFragment maps only these three values to a fragment tag.
     */
    public static final int TAB_LOCATION_LAST = 0;
    public static final int TAB_LOCATION_NOW = 1;
    public static final int TAB_LOCATION_NEXT = 2;

    /**
     * 排序值 stock-库存 startTime-开始时间 endTime-结束时间
     */
    private String mGoodsOrderBy = "startTime";

    @BindView(R.id.txt_tab1_title)
    TextView txtTab1Title;
    @BindView(R.id.txt_tab1_content)
    TextView txtTab1Content;
    @BindView(R.id.llayout_tab1)
    LinearLayout llayoutTab1;
    @BindView(R.id.txt_tab2_title)
    TextView txtTab2Title;
    @BindView(R.id.txt_tab2_content)
    TextView txtTab2Content;
    @BindView(R.id.llayout_tab2)
    LinearLayout llayoutTab2;
    @BindView(R.id.txt_tab3_title)
    TextView txtTab3Title;
    @BindView(R.id.txt_tab3_content)
    TextView txtTab3Content;
    @BindView(R.id.llayout_tab3)
    LinearLayout llayoutTab3;
    @BindView(R.id.flayout_main)
    FrameLayout flayoutMain;

    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.ll_current_date)
    LinearLayout mCurrentDateLl;

    /**
     * One list per period, created by swtichTab on the first visit and reused afterwards. Each
     * stays null until then, which is why setKeyWords checks each one before use.
     */
    private SpecialGoodsListFragment mSpecialGoodsListFragmentTab1;
    private SpecialGoodsListFragment mSpecialGoodsListFragmentTab2;
    private SpecialGoodsListFragment mSpecialGoodsListFragmentTab3;
    /**
     * 当前Tab位置
     */
    private int tabLocation = -1;
    /**
     * Kept so onDestroyView can remove the same listener instance that initTabLayout registered.
     */
    private TabLayout.OnTabSelectedListener mOnTabSelectedListener;
    /**
     * Last keywords passed to setKeyWords. While this is still null, newly created lists are not
     * given any keywords.
     */
    private String mKeyWords;

    /**
     * Uses the same key as the other overload, so either factory feeds initView.
     */
    public static SpecialGoodsFragment newInstance(String mCategoryListBeanId) {
        Bundle args = new Bundle();
        SpecialGoodsFragment fragment = new SpecialGoodsFragment();
        args.putSerializable("categoryListBeanId",mCategoryListBeanId);
        fragment.setArguments(args);
        return fragment;
    }

    private String mCategoryListBeanId;

    /**
     * Stores the bean's id under "categoryListBeanId", the key initView reads.
     */
    public static SpecialGoodsFragment newInstance(ActiveMenuResponse.DataBean.ListBean categoryListBean) {
        Bundle args = new Bundle();
        SpecialGoodsFragment fragment = new SpecialGoodsFragment();
        args.putSerializable("categoryListBeanId",categoryListBean.getId());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_special_goods;
    }

    @Override
    public void initView() {
        // initView reads this key back with getString, which works because both overloads store a
        // String there.
        mCategoryListBeanId = getArguments().getString("categoryListBeanId");
        // The period labels and date ranges are fixed text that nothing in this class updates.
        txtTab1Title.setText("上期回顾");
        txtTab1Content.setText("8月1日-8月8日");
        txtTab2Title.setText("本期产品");
        txtTab2Content.setText("8月9日-8月15日");
        txtTab3Title.setText("下期预告");
        txtTab3Content.setText("8月15日-8月23日");

        // Builds only the sort tabs here; the period list is shown later, when initData runs.
        initTabLayout();
    }
    /**
     * @param keyWords  特价商品名称
     */
    public void setKeyWords(String keyWords) {
        // Lists created so far receive the keywords now. A tab first opened later gets them when
        // its list is created.
        mKeyWords = keyWords;
        if (mSpecialGoodsListFragmentTab1!=null){
            mSpecialGoodsListFragmentTab1.setKeyWords(keyWords);
        }
        if (mSpecialGoodsListFragmentTab2!=null){
            mSpecialGoodsListFragmentTab2.setKeyWords(keyWords);
        }
        if (mSpecialGoodsListFragmentTab3!=null){
            mSpecialGoodsListFragmentTab3.setKeyWords(keyWords);
        }
    }

    @Override
    public void initData() {
        // Because tabLocation starts at -1, this first call always counts as a change, so it
        // highlights the current-period header and creates and shows that period's list.
        swtichTab(TAB_LOCATION_NOW);
    }

    @OnClick({R.id.llayout_tab1, R.id.llayout_tab2, R.id.llayout_tab3})
    public void onViewClicked(View view) {
        // Each period layout maps to its index; any other view id is ignored.
        switch (view.getId()) {
            case R.id.llayout_tab1:
                swtichTab(TAB_LOCATION_LAST);
                break;
            case R.id.llayout_tab2:
                swtichTab(TAB_LOCATION_NOW);
                break;
            case R.id.llayout_tab3:
                swtichTab(TAB_LOCATION_NEXT);
                break;
        }
    }

    private void swtichTab(int tabIndex) {
        // This must run before tabLocation is updated below. swtichTabTextColor compares against
        // the old value, and after the assignment it would see no change and leave the colors as
        // they were.
        swtichTabTextColor(tabIndex);
        if (tabLocation != tabIndex){
            // Tab变化
            tabLocation = tabIndex;
            switch (tabIndex){
                case TAB_LOCATION_LAST:
                    // All three cases hide the date row, so this method never makes it visible.
                    mCurrentDateLl.setVisibility(View.GONE);
                    // Example: the first click on the last-period layout creates the list with
                    // "lastDate" and hands it mKeyWords if that is set. switchFragment then adds
                    // the list to the frame.
                    if (mSpecialGoodsListFragmentTab1 == null) {
                        mSpecialGoodsListFragmentTab1 = SpecialGoodsListFragment.newInstance(mCategoryListBeanId,"lastDate");
                        if (mKeyWords != null) {
                            mSpecialGoodsListFragmentTab1.setKeyWords(mKeyWords);
                        }
                    }
                    switchFragment(mSpecialGoodsListFragmentTab1,tabIndex);
                    break;
                case TAB_LOCATION_NOW:
                    mCurrentDateLl.setVisibility(View.GONE);
                    if (mSpecialGoodsListFragmentTab2 == null) {
                        mSpecialGoodsListFragmentTab2 = SpecialGoodsListFragment.newInstance(mCategoryListBeanId,"preDate");
                        if (mKeyWords != null) {
                            mSpecialGoodsListFragmentTab2.setKeyWords(mKeyWords);
                        }
                    }
                    switchFragment(mSpecialGoodsListFragmentTab2,tabIndex);
                    break;
                default:
                    mCurrentDateLl.setVisibility(View.GONE);
                    if (mSpecialGoodsListFragmentTab3 == null) {
                        mSpecialGoodsListFragmentTab3 = SpecialGoodsListFragment.newInstance(mCategoryListBeanId,"nextDate");
                        if (mKeyWords != null) {
                            mSpecialGoodsListFragmentTab3.setKeyWords(mKeyWords);
                        }
                    }
                    switchFragment(mSpecialGoodsListFragmentTab3,tabIndex);
                    break;
            }
        }
    }

    /**
     * Sets all six header texts to R.color.grey3, the unselected look, before the chosen pair is
     * highlighted.
     */
    private void resetAllTabTextColor(){
        int grey2Color = ContextCompat.getColor(mContext, R.color.grey3);
        txtTab1Title.setTextColor(grey2Color);
        txtTab1Content.setTextColor(grey2Color);
        txtTab2Title.setTextColor(grey2Color);
        txtTab2Content.setTextColor(grey2Color);
        txtTab3Title.setTextColor(grey2Color);
        txtTab3Content.setTextColor(grey2Color);
    }

    private void swtichTabTextColor(int tabIndex){
        int themeColor = ContextCompat.getColor(mContext, R.color.orange);
        if (tabLocation != tabIndex){
            // Tab变化
            resetAllTabTextColor();
            // Index 2, and any other value that is not 0 or 1, highlights the third header.
            switch (tabIndex){
                case TAB_LOCATION_LAST:
                    txtTab1Title.setTextColor(themeColor);
                    txtTab1Content.setTextColor(themeColor);
                    break;
                case TAB_LOCATION_NOW:
                    txtTab2Title.setTextColor(themeColor);
                    txtTab2Content.setTextColor(themeColor);
                    break;
                default:
                    txtTab3Title.setTextColor(themeColor);
                    txtTab3Content.setTextColor(themeColor);
                    break;
            }
        }
    }

    private void switchFragment(Fragment fragment){
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.flayout_main, fragment);
        fragmentTransaction.commit();
    }

    /**
     * Hides whichever period lists are visible, found by their tags. It adds the requested list
     * under its tag if it was never added, then shows it, all in one transaction. Hiding instead
     * of replacing keeps each list's view and loaded state. Example: moving from current to last
     * for the first time hides "preDate", adds the new list as "lastDate" and shows it. Going back
     * to current then only hides "lastDate" and shows the existing "preDate".
     */
    private void switchFragment(Fragment fragment,int tabIndex){
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment lastFragment = fragmentManager.findFragmentByTag("lastDate");
        if (ObjectUtils.isObjectNotNull(lastFragment) && lastFragment.isVisible()) {
            LogUtils.e(TAG, "switchFragment: " );
            fragmentTransaction.hide(lastFragment);
        }

        lastFragment = fragmentManager.findFragmentByTag("preDate");
        if (ObjectUtils.isObjectNotNull(lastFragment) && lastFragment.isVisible()) {
            fragmentTransaction.hide(lastFragment);
        }

        lastFragment = fragmentManager.findFragmentByTag("nextDate");
        if (ObjectUtils.isObjectNotNull(lastFragment) && lastFragment.isVisible()) {
            fragmentTransaction.hide(lastFragment);
        }

        // For an index outside the three constants, the tag stays empty.
        String currentFragTag="";
        if (tabIndex == TAB_LOCATION_LAST){
            currentFragTag = "lastDate";
        }else if (tabIndex == TAB_LOCATION_NOW){
            currentFragTag = "preDate";
        }else if (tabIndex == TAB_LOCATION_NEXT){
            currentFragTag = "nextDate";
        }

        if (!fragment.isAdded()) {    // 先判断是否被add过
            LogUtils.e(TAG, "switchFragment: " + fragment.isAdded() +" "+currentFragTag);
            fragmentTransaction.add(R.id.flayout_main, fragment,currentFragTag); // 隐藏当前的fragment，add下一个到Activity中
        }
        fragmentTransaction.show(fragment); // 隐藏当前的fragment，显示下一个
        // commit schedules the transaction to run later on the main thread, not at once.
        fragmentTransaction.commit();
    }

    @Override
    public void initEvent() {

    }

    @Override
    protected BasePresenter createPresenter() {
        // An empty anonymous BasePresenter; this fragment makes no presenter calls of its own.
        return new BasePresenter() {
        };
    }

    /**
     * 初始化选项卡
     */
    private void initTabLayout(){
        // 创建并添加选项卡
        TabLayout.Tab tab = mTabLayout.newTab().setText(R.string.the_latest_online);
        // Each sort tab carries its order key as its tag. onTabSelected casts the tag back to
        // String, so every tag must be a String.
        tab.setTag("startTime");
        TabLayout.Tab tab2 = mTabLayout.newTab().setText(R.string.ending);
        tab2.setTag("endTime");
        TabLayout.Tab tab4 = mTabLayout.newTab().setText(R.string.remaining_inventory);
        tab4.setTag("stock");

        // The first tab is added already selected before the listener is registered, so no request
        // fires here. Its "startTime" tag matches the initial mGoodsOrderBy.
        mTabLayout.addTab(tab, 0, true);
        mTabLayout.addTab(tab2, 1, false);
        mTabLayout.addTab(tab4, 2, false);

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        mTabLayout.setTabTextColors(ContextCompat.getColor(mContext, R.color.grey2),
                ContextCompat.getColor(mContext, R.color.orange));
        mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(mContext, R.color.orange));

        // 设置Tab之间分割线的属性
        LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
        // The first child of the TabLayout is cast to LinearLayout as the strip that holds the tab
        // views. Dividers are drawn only between tabs, inset by 15 converted through
        // ScreenUtils.dpToPxInt.
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shape_vertical_virgule));
        linearLayout.setDividerPadding(ScreenUtils.dpToPxInt(15));

        // 设置Tab的切换事件
        mOnTabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The new order key is stored and passed only to the current-period list, which
                // requests its goods again with it.
                mGoodsOrderBy = (String) tab.getTag();
                mSpecialGoodsListFragmentTab2.setGoodsOrderByAndRequestGoodsList(mGoodsOrderBy);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        mTabLayout.addOnTabSelectedListener(mOnTabSelectedListener);
    }

    @Override
    public void onDestroyView() {
        // Detaches the sort listener before the base class tears down the view. This is skipped if
        // initTabLayout never ran.
        if (mOnTabSelectedListener!=null){
            mTabLayout.removeOnTabSelectedListener(mOnTabSelectedListener);
        }
        super.onDestroyView();
    }
}
