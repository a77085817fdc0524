/*
 * Shows orders in seven tabs, each backed by an OrderFragment, and on some tabs lets the user pick
 * orders and delete them in one request. initData builds the ViewPager adapter, which fills
 * mFragments in mTabs order, then opens the tab for the order type that actionStart passed in.
 * Selecting a tab swaps mOrderFragment, and the select, edit and delete handlers, the event
 * subscriber and the presenter callbacks all act on it. Selection changes reach the delete label
 * through an EventBus CommonEvent with status 9, so the activity registers in initEvent and
 * unregisters in onDestroy.
 */
package com.galtevia.yezonghui.main.shop.order_manager;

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

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.mine.login_and_register.LoginAndRegisterActivity;
import com.galtevia.yezonghui.main.mine.order.SearchOrderActivity;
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

/**
 * 订单管理的显示页面
 */
public class OrderManagerActivity extends BaseActivity implements IDeleteOrderView {

    private static final String TAG = "OrderManagerActivity";
    TextView mTitleTv;
    TextView mRightTv; //编辑 or 完成
    ImageView mRightIv; //搜索
    TabLayout mTabLayout;
    ViewPager mViewPager;
    RelativeLayout mBottomRl; //底部管理菜单栏布局
    CheckBox mSelectCb;  //全选or全不选
    TextView mDeleteTv;  //删除(x)，x角标表示选中的订单数量

    /**
     * Set by onTabSelected, and replaced by instantiateItem when the pager hands back a different
     * instance of the same page.
     */
    private OrderFragment mOrderFragment; //  当前显示的订单列表的fragment

    private OrderUtil.OrderTypeEnum mType; //订单类型

    /**
     * Index i holds the fragment for mTabs[i]; the ViewPagerAdapter constructor fills it once, and
     * instantiateItem updates it.
     */
    private ArrayList<OrderFragment> mFragments = new ArrayList<>();

    /**
     * Edit-mode flag; changeSelectStatus flips it and every tab change resets it to false. It
     * decides whether the bottom bar shows and whether the right text reads done or edit.
     */
    private boolean mIsSelectable; //recyclerView是否可以多选

    /**
     * Tab titles in page order. This order must match the fragments added in ViewPagerAdapter,
     * because onTabSelected maps a title's index here into mFragments, and getCount and
     * getPageTitle read this array.
     */
    private int[] mTabs = {R.string.all, R.string.wait_for_payment, R.string.wait_for_delivering,
            R.string.wait_for_receiving, R.string.remain_to_be_evaluated, R.string.done, R.string.closed};

    @Override
    public void initView() {
        mTitleTv.setText(R.string.order_manager);
    }

    @Override
    public void initEvent() {
        //注册消息订阅者
        EventBus.getDefault().register(this);


        //订单页面切换
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are identified by comparing their text with the string resources, so if two
                // entries of mTabs had the same text, both would map to the first.
                String title = (String) tab.getText();

                // Only the to-be-evaluated, done and closed tabs offer edit. Entering one resets
                // edit mode and the bottom bar to a fresh state, with the delete label formatted
                // for 0 selected.
                if (getString(R.string.remain_to_be_evaluated).equals(title) || getString(R.string.done).equals(title) || getString(R.string.closed).equals(title)) {//可编辑模式
                    mRightTv.setVisibility(View.VISIBLE);
                    mRightTv.setText(R.string.edit);
                    mIsSelectable = false;
                    mBottomRl.setVisibility(View.GONE);
                    mSelectCb.setChecked(false);
                    mSelectCb.setText(R.string.select_all);
                    mDeleteTv.setText(String.format(getString(R.string.delete_des), 0));
                } else {
                    mRightTv.setVisibility(View.GONE);
                    mIsSelectable = false; //如果不是可编辑模式，则隐藏底部管理菜单栏，即不可编辑
                    mBottomRl.setVisibility(View.GONE);
                }



                if (getString(R.string.all).equals(title)){ //添加订单列表搜索入口
                    mRightIv.setVisibility(View.VISIBLE);
                }else {
                    mRightIv.setVisibility(View.GONE);
                }

                //根据当前选中的不同订单，选择不同显示的fragment
                for (int i = 0; i < mTabs.length; i++) {
                    // Example: selecting the tab titled R.string.done matches i = 5, so
                    // mOrderFragment becomes mFragments.get(5), the DONE fragment.
                    if (getString(mTabs[i]).equals(title)) {
                        mOrderFragment = mFragments.get(i);
                        break;
                    }
                }

                // This runs after mOrderFragment is reassigned, so it clears the selection mode
                // of the tab being entered.
                mOrderFragment.setRecyclerViewUnSelectable();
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
    public int getResLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public void initData() {
        initTabLayout();
        // Expects the order_type extra that actionStart puts; getExtras() returns null for an
        // intent started without extras.
        mType = (OrderUtil.OrderTypeEnum) getIntent().getExtras().getSerializable("order_type");

        //初始预加载fragment数量(总共7个页面)
        mViewPager.setOffscreenPageLimit(1);
        // Creating the adapter fills mFragments, so this must come before switchFragment, which
        // reads their arguments.
        mViewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager()));
        mTabLayout.setupWithViewPager(mViewPager);

        switchFragment(mType);
    }

    /**
     * Unregisters before super.onDestroy() so that no further CommonEvent reaches
     * handleRefreshDeleteSize during teardown.
     */
    @Override
    public void onDestroy() {
        //结束消息订阅
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    /**
     * 跳转到订单管理页面，未登录时跳转到登录页面
     */
    public static void actionStart(Context context, OrderUtil.OrderTypeEnum orderType) {
        // A user who is not logged in goes to the login screen with argument 0 instead, and the
        // order type is dropped.
        if (YZHApp.isAlreadyLoggedIn()) {
            Intent intent = new Intent(context, OrderManagerActivity.class);
            Bundle bundle = new Bundle();
            // The key must match the one initData reads back.
            bundle.putSerializable("order_type", orderType);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else {
            LoginAndRegisterActivity.actionStart(context, 0);
        }

    }

    /**
     * Click target for the five views bound in OrderManagerActivity_ViewBinding; ids that match no
     * case are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.cbox_select_all:
                selectAllOrNull();
                break;
            case R.id.tv_delete:
                deleteOrders();
                break;
            case R.id.txt_right:
                changeSelectStatus(); //修改recyclerView单选状态
                break;
            case R.id.iv_right:
                // Opens order search with argument 1; the icon is shown only on the all tab.
                SearchOrderActivity.actionStart(mContext,1);
                break;

        }
    }

    /**
     * 全选和取消全选
     */
    private void selectAllOrNull() {
        // When every order is selected, the tap clears all, otherwise it selects all. For example,
        // 3 of 5 selected becomes 5 of 5, and an empty list (0 == 0) takes the clear branch.
        if (mOrderFragment.getSelectedNum() == (mOrderFragment.getOrderBeanList().size())) { //如果选择的个数==项目的个数
            mSelectCb.setChecked(false);
            mOrderFragment.sellectAllOrSelectNull(false); //取消全选
        } else {
            mSelectCb.setChecked(true);
            mOrderFragment.sellectAllOrSelectNull(true); //全选
        }

        //更新deleteNum,即要删除的订单数量
        EventBus.getDefault().post(new CommonEvent("修改选中状态", 9));
    }

    /**
     * 底部菜单栏显示状态
     */
    private void changeSelectStatus() {
        // Each call flips edit mode: entering it shows the bottom bar and labels the right text
        // done, and a second call hides the bar again. The fragment's own selectable state is
        // flipped in step.
        mIsSelectable = !mIsSelectable;
        mRightTv.setText(getString(mIsSelectable ? R.string.done : R.string.edit));

        //修改recyclerView单选状态
        mOrderFragment.changeRecyclerViewSelectable();
        mBottomRl.setVisibility(mIsSelectable ? View.VISIBLE : View.GONE);
    }


    private void initTabLayout() {
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mTabLayout.setTabTextColors(ContextCompat.getColor(mContext, R.color.grey2), ContextCompat.getColor(mContext, R.color.orange));
        mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(mContext,R.color.orange));

        // Child 0 of a TabLayout is its tab strip, a LinearLayout, so dividers set here separate
        // the tabs; the padding is 15 dp converted to pixels.
        LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.shape_vertical_virgule));
        //dividerPadding表示分隔线上下的间距
        linearLayout.setDividerPadding(ScreenUtils.dpToPxInt(15));
    }


    @Override
    protected BasePresenter createPresenter() {
        // deleteOrders casts mPresenter back to OrderPresenter, relying on the type created here.
        return new OrderPresenter(ApiRetrofit.create(OrderService.class));
    }

    /**
     * 消息事件订阅者
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefreshDeleteSize(CommonEvent event) {
        //选中数量为0时禁用删除按钮

        int status = event.getStatus();
        // Every event is logged, but only status 9 updates the views; other statuses fall through
        // the switch.
        LogUtils.e(TAG, "handleRefreshDeleteSize:  refresh sccuss " + status);

        switch (status) {
            case 9:
                // Example: with 2 of 5 orders selected, the delete label is formatted with 2, the
                // delete button is enabled and the select-all box is unchecked. With 0 selected,
                // the button is disabled.
                int selectedNum = mOrderFragment.getSelectedNum();
                String deleteString = String.format(getString(R.string.delete_des), selectedNum);
                mDeleteTv.setText(deleteString);
                mDeleteTv.setEnabled(selectedNum > 0);

                //全选状态
                if (mOrderFragment.getSelectedNum() == mOrderFragment.getOrderBeanList().size()) {
                    mSelectCb.setChecked(true);
                } else {
                    mSelectCb.setChecked(false);
                }
                break;
        }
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
    public void requestFailed(String s) {
        // The message s is not shown; the toast text is fixed.
        ToastShow.showMessage("批量删除失败,请稍后重试");
    }

    @Override
    public void requestDeleteOrderSuccess() {
        // Reloads the current list, then toggles edit mode off again, since delete is reached from
        // the bottom bar that edit mode shows.
        mOrderFragment.refreshOrderList();
        changeSelectStatus();
    }

    private void switchFragment(OrderUtil.OrderTypeEnum typeEnum) {
        // Starts at -1 so the first increment gives index 0. The loop stops at the first fragment
        // whose key_order_type argument is the same enum constant as typeEnum. If none matches,
        // value ends at 6 and the closed tab is shown.
        int value = -1;
        Bundle data;
        for (OrderFragment fragment : mFragments) {
            value += 1;
            data = fragment.getArguments();
            Object type = data.getSerializable("key_order_type");
            if (typeEnum == type) {
                break;
            }
        }
        mViewPager.setCurrentItem(value);

        // Applies the same rule as onTabSelected: the search icon shows only on the all tab, index
        // 0.
        mRightIv.setVisibility(value==0 ? View.VISIBLE:View.GONE);
    }

    /**
     * 删除选中的订单，订单号以逗号拼接
     */
    private void deleteOrders() {
        // Example: with orders A1 and A3 selected out of three, the string becomes A1,A3, with a
        // trailing comma, and is sent with the tag shop. With none selected, the string stays
        // empty and no request is made.
        List<OrderBean> orderBeanList = mOrderFragment.getOrderBeanList();
        StringBuilder orderNos = new StringBuilder();
        if (ObjectUtils.isObjectNotNull(orderBeanList) && orderBeanList.size() > 0) {
            for (OrderBean bean : orderBeanList) {
                if (bean.isSelected()) {
                    orderNos.append(bean.getOrderNo());
                    orderNos.append(",");
                }
            }
            if (StringUtils.isTextNotEmpty(orderNos.toString())) {
                ((OrderPresenter) mPresenter).deleteOrder(orderNos.toString(), "shop");
            }
        }
    }

    /*************************页面适配器***************************/
    class ViewPagerAdapter extends FragmentPagerAdapter {

        /**
         * getItem returns fragments only once all seven exist, while getCount uses mTabs.length,
         * so both counts have to stay at 7.
         */
        private static final int TAB_COUNT = 7;

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);


            // switchFragment finds a tab by the key_order_type argument read back from these
            // fragments. Adding them in this order lines them up with mTabs.
            OrderFragment orderFragment0 = OrderFragment.newInstance(OrderUtil.OrderTypeEnum.ALL);
            OrderFragment orderFragment1 = OrderFragment.newInstance(OrderUtil.OrderTypeEnum.WAIT_FOR_PAYMENT);
            OrderFragment orderFragment2 = OrderFragment.newInstance(OrderUtil.OrderTypeEnum.WAIT_FOR_DELIVERING);
            OrderFragment orderFragment3 = OrderFragment.newInstance(OrderUtil.OrderTypeEnum.WAIT_FOR_RECEIVING);
            OrderFragment orderFragment4 = OrderFragment.newInstance(OrderUtil.OrderTypeEnum.REMAIN_TO_BE_EVALUATED);
            OrderFragment orderFragment5 = OrderFragment.newInstance(OrderUtil.OrderTypeEnum.DONE);
            OrderFragment orderFragment6 = OrderFragment.newInstance(OrderUtil.OrderTypeEnum.CLOSED);

            mFragments.add(orderFragment0);
            mFragments.add(orderFragment1);
            mFragments.add(orderFragment2);
            mFragments.add(orderFragment3);
            mFragments.add(orderFragment4);
            mFragments.add(orderFragment5);
            mFragments.add(orderFragment6);

        }

        @Override
        public Fragment getItem(int position) {
            if (mFragments != null) {
                if (mFragments.size() >= TAB_COUNT)
                    return mFragments.get(position);
                else
                    return null;
            }
            return null;

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The fragment manager can return a restored fragment rather than the one from
            // getItem. In that case the list entry, and mOrderFragment if it pointed at the old
            // object, are replaced with the instance actually shown.
            OrderFragment fragment = (OrderFragment) super.instantiateItem(container, position);
            if (mOrderFragment == mFragments.get(position)) {
                mOrderFragment = fragment;
            }
            mFragments.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return mTabs.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(mTabs[position]);
        }

        /**
         * 防止销毁，达到缓存的效果
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

}
