/*
 * Shows every top-level category as a tab over a ViewPager, with one ClassifyListFragment page per
 * category. initData attaches the pager adapter and the tab layout, then asks the presenter for
 * the category list. requestClassifyListSuccess rebuilds tabDataList and tabFragmentList together
 * and notifies the adapter. The adapter reads tabFragmentList directly, so the two lists stay
 * index-aligned, and tab titles come from each page fragment. comeType is passed through to every
 * page.
 */
package com.galtevia.yezonghui.main.home.classify;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseFragment;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.home.classify.presenter.ClassifyPresenter;
import com.galtevia.yezonghui.main.home.classify.response.ClassifyResponse;
import com.galtevia.yezonghui.main.home.classify.view.IClassifyListView;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.ScreenUtils;
import com.galtevia.yezonghui.utils.ToastShow;

import java.util.ArrayList;
import java.util.List;

public class ClassifyFragment extends BaseFragment implements IClassifyListView {

    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * Resolved in initView before initTabLayout uses them for the tab text and indicator colours.
     */
    private int orangeColor;
    private int grayColor;

    private List<ClassifyResponse.DataBean> tabDataList = new ArrayList<>();

    /**
     * Pages shown by ViewPagerAdapter. Entry i is built from tabDataList entry i, and every entry
     * is a ClassifyListFragment, which getPageTitle relies on.
     */
    private List<Fragment> tabFragmentList = new ArrayList<>();
    private int comeType;

    public static ClassifyFragment newInstance(int comeType) {
        Bundle bundle = new Bundle();
        bundle.putInt("comeType", comeType);
        ClassifyFragment classifyFragment = new ClassifyFragment();
        classifyFragment.setArguments(bundle);
        return classifyFragment;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_classify;
    }

    @Override
    public void initView() {
        orangeColor = ContextCompat.getColor(mContext, R.color.orange);
        grayColor = ContextCompat.getColor(mContext, R.color.grey3);

        txtTitle.setText("全部分类");

        initTabLayout();
    }

    @Override
    public void initData() {
        comeType = getArguments().getInt("comeType", 0);

        mViewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager()));
        // setupWithViewPager creates one tab per page, titled through getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);

        requestClassifyList();
    }

    @Override
    public void initEvent() {

    }

    @OnClick({R.id.ibtn_left})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ibtn_left) {
            getActivity().onBackPressed();
        }
    }

    private void initTabLayout() {
        // Fixed mode with fill gravity spreads the tabs evenly across the width instead of
        // scrolling them.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // Unselected tabs are gray and the selected tab is orange.
        mTabLayout.setTabTextColors(grayColor, orangeColor);
        mTabLayout.setSelectedTabIndicatorColor(orangeColor);

        // The TabLayout's first child is the strip holding the tab views. Dividers set on it are
        // drawn between tabs, inset 15dp from the top and bottom.
        LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(getContext(),
                R.drawable.shape_vertical_virgule));
        linearLayout.setDividerPadding(ScreenUtils.dpToPxInt(15));

        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return new ClassifyPresenter();
    }


    /**
     * 请求分类列表
     */
    private void requestClassifyList() {
        ((ClassifyPresenter) mPresenter).requestClassifyList();
    }

    private void dealClassifyResponse(ClassifyResponse response) {
        // Both lists are cleared first so a repeated response replaces the tabs instead of
        // appending to them.
        tabDataList.clear();
        tabFragmentList.clear();
        tabDataList.addAll(response.getData());

        for (int i = 0; i < tabDataList.size(); i++) {
            ClassifyListFragment classifyListFragment = ClassifyListFragment
                    .newInstance(tabDataList.get(i), comeType);
            tabFragmentList.add(classifyListFragment);
        }

        // Tells the pager its page count changed so the tabs are rebuilt from the new list.
        mViewPager.getAdapter().notifyDataSetChanged();

        // With more than one category, the second tab is selected. For example, 3 categories open
        // on page index 1, while a single category stays on page 0.
        if (tabDataList != null && tabDataList.size() > 1)
            mViewPager.setCurrentItem(1);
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
    public void requestFailed(String error) {
        // Generic failures show the raw error text, while requestClassifyListFailed hands the code
        // and message to ResponseUtils.
        ToastShow.showMessage(error);
    }

    @Override
    public void requestClassifyListSuccess(ClassifyResponse response) {
        dealClassifyResponse(response);
    }

    @Override
    public void requestClassifyListFailed(int code, String message) {
        ResponseUtils.dealRequesetFaildToast(code, message);
    }

    class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // position stays within 0 to size-1 because getCount returns tabFragmentList.size().
            return tabFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return tabFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return ((ClassifyListFragment) getItem(position)).getFragmentTitle();
        }
    }
}
