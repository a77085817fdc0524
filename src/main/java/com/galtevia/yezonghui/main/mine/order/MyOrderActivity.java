/*
 * Shows the user's orders in seven tabs, one MyOrderFragment per order type, in a ViewPager linked
 * to a TabLayout. initData styles the tabs and creates the adapter, whose constructor fills
 * mFragments in mTabs order. It then jumps to the page whose fragment argument matches the order
 * type that actionStart put in the intent. The tab listener keeps mMyOrderFragment pointing at the
 * shown fragment and offers an edit mode, with a select-all and delete bar, only on the evaluated,
 * done and closed tabs. Selection changes come back as a CommonEvent with status 8 on EventBus,
 * and deletion runs through OrderPresenter and ends in refreshOrderList.
 */
package com.galtevia.yezonghui.main.mine.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.mine.login_and_register.LoginAndRegisterActivity;
import com.galtevia.yezonghui.main.mine.order.bean.OrderBean;
import com.galtevia.yezonghui.main.mine.order.presenter.OrderPresenter;
import com.galtevia.yezonghui.main.mine.order.request.OrderService;
import com.galtevia.yezonghui.main.mine.order.view.IDeleteOrderView;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.support.CommonEvent;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.OrderUtil;
import com.galtevia.yezonghui.utils.ScreenUtils;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.ToastShow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderActivity extends BaseActivity implements IDeleteOrderView {
    private static final String TAG = "MyOrderActivity";
    @BindView(R.id.txt_title)
    TextView mTitleTv;
    @BindView(R.id.txt_right)
    TextView mRightTv;
    @BindView(R.id.iv_right)
    ImageView mRightIv;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.rlayout_bottom)
    RelativeLayout mBottomRl;
    @BindView(R.id.cbox_select_all)
    CheckBox mSelectCb;
    @BindView(R.id.tv_delete)
    TextView mDeleteTv;
    /**
     * Index i must hold the fragment for mTabs[i]. The list is filled by the ViewPagerAdapter
     * constructor, and its instantiateItem swaps in the fragment the pager actually shows.
     */
    private ArrayList<MyOrderFragment> mFragments = new ArrayList<>();
    /**
     * Tab title resources. Their order must match the fragments added in the ViewPagerAdapter
     * constructor, because getPageTitle, onTabSelected and switchFragment all share one index.
     */
    private int[] mTabs = {R.string.all, R.string.wait_for_payment, R.string.wait_for_delivering,
            R.string.wait_for_receiving, R.string.remain_to_be_evaluated, R.string.done, R.string.closed};

    /**
     * Order type read from the launching intent; it is used only to choose the starting page.
     */
    private OrderUtil.OrderTypeEnum mType;
    /**
     * Fragment of the currently selected tab. It is reassigned by the loop in onTabSelected and
     * by ViewPagerAdapter.instantiateItem.
     */
    private MyOrderFragment mMyOrderFragment;
    /**
     * True while edit mode is on. changeSelectStatus toggles it, and every tab selection sets it
     * back to false.
     */
    private boolean mIsSelectable;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public void initView() {
        mTitleTv.setText(R.string.my_order);
    }

    @Override
    public void initEvent() {
        // Registration lets handleRefreshDeleteSize receive status-8 events; onDestroy unregisters
        // before the activity goes away.
        EventBus.getDefault().register(this);

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are identified by comparing their text with the string resources, so every
                // title in mTabs must be distinct.
                String title = (String) tab.getText();
                // Only these three tabs offer editing. This branch puts the edit label, checkbox,
                // bottom bar and delete count back to their non-editing state. mMyOrderFragment
                // here still refers to the previously selected fragment, because the loop below
                // reassigns it.
                if (getString(R.string.remain_to_be_evaluated).equals(title) || getString(R.string.done).equals(title)
                        || getString(R.string.closed).equals(title)) {
                    mRightTv.setVisibility(View.VISIBLE);
                    mRightTv.setText(R.string.edit);
                    mIsSelectable = false;
                    mBottomRl.setVisibility(View.GONE);
                    mSelectCb.setChecked(false);
                    mSelectCb.setText(R.string.select_all);
                    // The count is shown as 0 to match the unchecked select-all box.
                    mDeleteTv.setText(String.format(getString(R.string.delete_des), 0));
                    // 当进入到该界面调用，让全选按钮恢复原样
                    mMyOrderFragment.setRecyclerViewUnSelectable();
                } else {
                    mRightTv.setVisibility(View.GONE);
                    mIsSelectable = false;
                    mBottomRl.setVisibility(View.GONE);
                }

                // The search icon is shown only on the All tab.
                if (getString(R.string.all).equals(title)) {
                    mRightIv.setVisibility(View.VISIBLE);
                } else {
                    mRightIv.setVisibility(View.GONE);
                }

                // Maps the title back to its position. For example, the done title is mTabs[5], so
                // mFragments.get(5) becomes the current fragment.
                for (int i = 0; i < mTabs.length; i++) {
                    if (getString(mTabs[i]).equals(title)) {
                        mMyOrderFragment = mFragments.get(i);
                        break;
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Turns selection mode off in the list of the tab being left.
                mMyOrderFragment.setRecyclerViewUnSelectable();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void initData() {
        initTabLayout();
        // Requires the extras bundle with the "order_type" key that actionStart puts in the
        // intent.
        mType = (OrderUtil.OrderTypeEnum) getIntent().getExtras().getSerializable("order_type");
        // Keeps one page on each side of the current page attached.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager()));
        // setupWithViewPager rebuilds the tabs from the adapter's getPageTitle, so the tab texts
        // come from mTabs.
        mTabLayout.setupWithViewPager(mViewPager);
        // Runs after the adapter is set, so setCurrentItem has pages to move to.
        switchFragment(mType);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 我的订单界面
     *
     * @param type 打开界面，自动切换到该页
     */
    public static void actionStart(Context context, OrderUtil.OrderTypeEnum type) {

        // Users who are not logged in go to the login screen, with 0 as its argument, and the
        // order screen is not opened.
        if (YZHApp.isAlreadyLoggedIn()) {
            Intent intent = new Intent(context, MyOrderActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("order_type", type);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else {
            LoginAndRegisterActivity.actionStart(context, 0);
        }
    }

    @OnClick({R.id.ibtn_left, R.id.iv_right, R.id.txt_right, R.id.cbox_select_all, R.id.tv_delete})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            //搜索功能
            case R.id.iv_right:
                SearchOrderActivity.actionStart(mContext, 0);
                break;
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.cbox_select_all:
                // 全选或者清空
                selectAllOrNull();
                break;
            case R.id.txt_right:
                // 切换编辑状态
                changeSelectStatus();

                break;
            case R.id.tv_delete:
                // 删除订单
                deleteOrders();
                break;
            default:
        }
    }

    /**
     * 全选或者清空
     */
    private void selectAllOrNull() {
        // If every order is already selected, the tap clears them all; otherwise it selects all.
        // For example, with 3 of 5 selected the tap selects all 5. The checkbox state is set
        // explicitly instead of relying on its own toggle.
        if (mMyOrderFragment.getSelectedNum() == mMyOrderFragment.getOrderBeanList().size()) {
            mSelectCb.setChecked(false);
            mMyOrderFragment.sellectAllOrSelectNull(false);
        } else {
            mSelectCb.setChecked(true);
            mMyOrderFragment.sellectAllOrSelectNull(true);
        }
        // Posts status 8 so handleRefreshDeleteSize updates the delete count and checkbox. Because
        // the event is sticky, subscribers that register later also receive it.
        EventBus.getDefault().postSticky(new CommonEvent("修改选中状态", 8));
    }

    /**
     * 修改已评价界面选中状态
     */
    private void changeSelectStatus() {
        // Toggles edit mode. The right text reads done while editing and edit otherwise, and the
        // bottom bar follows the same flag.
        mIsSelectable = !mIsSelectable;
        mRightTv.setText(getString(mIsSelectable ? R.string.done : R.string.edit));
        mMyOrderFragment.changeRecyclerViewSelectable();
        mBottomRl.setVisibility(mIsSelectable ? View.VISIBLE : View.GONE);
    }

    @Override
    protected BasePresenter createPresenter() {
        // deleteOrders casts mPresenter to OrderPresenter, so this method must keep returning that
        // type.
        return new OrderPresenter(ApiRetrofit.create(OrderService.class));
    }

    /**
     * 初始化TabLayout
     */
    private void initTabLayout() {
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mTabLayout.setTabTextColors(ContextCompat.getColor(mContext, R.color.grey2),
                ContextCompat.getColor(mContext, R.color.orange));
        mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(mContext, R.color.orange));
        // Assumes the first child of the TabLayout is its LinearLayout tab strip, where the
        // dividers between tabs are drawn.
        LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.shape_vertical_virgule));
        linearLayout.setDividerPadding(ScreenUtils.dpToPxInt(15));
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
    public void requestFailed(String errorMessage) {
        ToastShow.showMessage("批量删除失败,请稍后重试");
    }

    @Override
    public void requestDeleteOrderSuccess() {
        // 删除成功后刷新订单列表
        mMyOrderFragment.refreshOrderList();
        changeSelectStatus();
    }

    /**
     * 更新界面全选按钮和删除订单信息
     *
     * @param event 刷新界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefreshDeleteSize(CommonEvent event) {
        int status = event.getStatus();
        LogUtils.e(TAG, "handleRefreshDeleteSize:  refresh sccuss " + status);
        //待评价项点击CheckBox
        if (status == 8) {
            // For example, 2 of 4 selected puts 2 in the delete label, enables delete and leaves
            // select-all unchecked; 4 of 4 checks it.
            int selectNum = mMyOrderFragment.getSelectedNum();
            String deleteText = String.format(getString(R.string.delete_des), selectNum);
            mDeleteTv.setText(deleteText);

            //有选中订单时才可删除
            boolean isEnable = selectNum > 0;
            mDeleteTv.setEnabled(isEnable);

            if (mMyOrderFragment.getSelectedNum() == mMyOrderFragment.getOrderBeanList().size()) {
                mSelectCb.setChecked(true);
            } else {
                mSelectCb.setChecked(false);
            }
        }
    }

    /**
     * 切换到某个对应的Fragment
     *
     * @param type 选择对应的界面
     */
    private void switchFragment(OrderUtil.OrderTypeEnum type) {
        // Starts at -1 and is incremented before each check, so it equals the matching fragment's
        // position when the loop breaks. Fragments are matched by their "key_order_type" argument;
        // for example, WAIT_FOR_DELIVERING stops at 2.
        int index = -1;
        for (MyOrderFragment fragment : mFragments) {
            index++;
            OrderUtil.OrderTypeEnum temp = (OrderUtil.OrderTypeEnum) fragment.getArguments().getSerializable("key_order_type");
            if (type == temp) {
                break;
            }
        }
        mViewPager.setCurrentItem(index);
        // Applies the listener's rule directly: the icon is shown only at index 0, the All page.
        mRightIv.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 删除订单
     */
    private void deleteOrders() {
        // Joins the order numbers of the selected orders, each followed by a comma. For example,
        // selecting A and C gives "A,C,". Nothing is sent when no order is selected.
        List<OrderBean> orderBeanList = mMyOrderFragment.getOrderBeanList();

        StringBuilder orders = new StringBuilder();
        if (ObjectUtils.isObjectNotNull(orderBeanList) && orderBeanList.size() > 0) {
            for (OrderBean bean : orderBeanList) {
                if (bean.isSelected()) {
                    orders.append(bean.getOrderNo());
                    orders.append(",");
                }
            }
        }

        String result = orders.toString();
        if (StringUtils.isTextNotEmpty(result)) {
            ((OrderPresenter) mPresenter).deleteOrder(result, "user");
        }

    }

    /**
     * Serves fragments from mFragments by position, and takes the page count and titles from
     * mTabs.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {

        /**
         * getItem returns a fragment only once at least this many are in the list.
         */
        private static final int TAB_COUNT = 7;

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
            // The order of these adds must match mTabs, because the index lookups in onTabSelected
            // and switchFragment depend on it.
            MyOrderFragment allFragment = MyOrderFragment.newInstance(OrderUtil.OrderTypeEnum.ALL);
            MyOrderFragment waitPaymentFragment = MyOrderFragment.newInstance(OrderUtil.OrderTypeEnum.WAIT_FOR_PAYMENT);
            MyOrderFragment waitDeliveringFragment = MyOrderFragment.newInstance(OrderUtil.OrderTypeEnum.WAIT_FOR_DELIVERING);
            MyOrderFragment waitReceivingFragment = MyOrderFragment.newInstance(OrderUtil.OrderTypeEnum.WAIT_FOR_RECEIVING);
            MyOrderFragment waitEvalFragment = MyOrderFragment.newInstance(OrderUtil.OrderTypeEnum.REMAIN_TO_BE_EVALUATED);
            MyOrderFragment completedFragment = MyOrderFragment.newInstance(OrderUtil.OrderTypeEnum.DONE);
            MyOrderFragment closedFragment = MyOrderFragment.newInstance(OrderUtil.OrderTypeEnum.CLOSED);
            mFragments.add(allFragment);
            mFragments.add(waitPaymentFragment);
            mFragments.add(waitDeliveringFragment);
            mFragments.add(waitReceivingFragment);
            mFragments.add(waitEvalFragment);
            mFragments.add(completedFragment);
            mFragments.add(closedFragment);
        }

        @Override
        public Fragment getItem(int position) {
            if (mFragments != null && mFragments.size() >= TAB_COUNT) {
                return mFragments.get(position);
            }

            return null;
        }

        @Override
        public int getCount() {
            return mTabs.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(mTabs[position]);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The FragmentManager may return a restored fragment instead of the instance held in
            // mFragments. The list entry is replaced with it, and so is mMyOrderFragment if it
            // pointed at the old instance, so later calls reach the fragment on screen.
            MyOrderFragment fragment = (MyOrderFragment) super.instantiateItem(container, position);
            if (mMyOrderFragment == mFragments.get(position)) {
                mMyOrderFragment = fragment;
            }
            mFragments.set(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // FragmentPagerAdapter detaches rather than removes the fragment, so instantiateItem
            // can reattach the same instance.
            super.destroyItem(container, position, object);
        }
    }
}
