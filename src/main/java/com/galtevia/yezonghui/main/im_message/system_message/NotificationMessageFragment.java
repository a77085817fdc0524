/*
 * Lists system notification messages, page by page, with pull-to-refresh and load-more. Each row
 * also has a right swipe menu. The fragment asks SystemMessagePresenter for a page and gets the
 * result back through the IGetSystemMessageListView callbacks. Those callbacks share mPage and
 * mNotificationMessageList with the refresh and load-more listeners. Page 1 replaces the list and
 * later pages append to it. When there is no data, the whole refresh layout is hidden and a
 * separate empty view is shown instead.
 */
package com.galtevia.yezonghui.main.im_message.system_message;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseFragment;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.im_message.system_message.bean.SystemMessageBean;
import com.galtevia.yezonghui.main.im_message.system_message.presenter.SystemMessagePresenter;
import com.galtevia.yezonghui.main.im_message.system_message.view.IGetSystemMessageListView;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

public class NotificationMessageFragment extends BaseFragment implements IGetSystemMessageListView {
    private static final String TAG = "NotificationMessageFragment";

    /**
     * These views are filled by NotificationMessageFragment_ViewBinding and set back to null by
     * its unbind.
     */
    SwipeMenuRecyclerView mSwipeMenuRecyclerView;
    SmartRefreshLayout mSmartRefreshLayout;
    RelativeLayout mEmptyViewRl;

    private EmptyWrapper mEmptyWrapper;
    private CommonAdapter<SystemMessageBean> mOrderMessageAdapter;

    /**
     * The adapter renders this same list object, so changes here need a notify on the
     * RecyclerView's adapter to appear.
     */
    private List<SystemMessageBean> mNotificationMessageList = new ArrayList<>();
    /**
     * 1-based page. Value 1 marks a refresh for controlSmartRefreshLayout and for the clear in the
     * success callback.
     */
    private int mPage = 1;

    public static NotificationMessageFragment newInstance() {
        Bundle args = new Bundle();
        NotificationMessageFragment fragment = new NotificationMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_swipemenu_recyclerview_gray;
    }

    @Override
    public void initView() {
        initRecyclerView();
    }

    @Override
    public void initEvent() {
        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mSmartRefreshLayout.finishLoadmore();

                // The page is raised before the request. requestFailed lowers it if the load
                // fails, so the same page is asked for again next time.
                mPage += 1;
                getNotificationMessageList();
            }
        });

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshNotificationMessageList();
            }
        });
    }

    @Override
    public void initData() {
        // Starting a refresh runs the refresh listener set in initEvent, so the first page is
        // loaded through refreshNotificationMessageList.
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    protected BasePresenter createPresenter() {
        // getNotificationMessageList casts mPresenter to SystemMessagePresenter, so this must keep
        // returning one.
        return new SystemMessagePresenter();
    }

    @Override
    public void requestSystemMessageListSuccess(List<SystemMessageBean> systemMessageList) {
        controlSmartRefreshLayout();

        // Page 1 replaces the old rows, and any later page is appended.
        if (mPage == 1) {
            mNotificationMessageList.clear();
        }

        /* 显示列表, 隐藏空视图 */
        mSmartRefreshLayout.setVisibility(View.VISIBLE);
        // requestSystemMessageListNoData hides the refresh layout. A later success must show it
        // again or the new rows would stay invisible.
        mEmptyViewRl.setVisibility(View.GONE);

        mNotificationMessageList.addAll(systemMessageList);
        // The adapter here is mOrderMessageAdapter itself, since no wrapper is installed on this
        // RecyclerView.
        mSwipeMenuRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void requestSystemMessageListNoMore() {
        controlSmartRefreshLayout();

        ToastShow.showMessage("没有更多系统通知消息");
    }

    @Override
    public void requestSystemMessageListNoData() {
        controlSmartRefreshLayout();

        ToastShow.showMessage("暂无系统通知消息");

        /* 隐藏列表, 显示空视图 */
        mSmartRefreshLayout.setVisibility(View.GONE);
        mEmptyViewRl.setVisibility(View.VISIBLE);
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

        controlSmartRefreshLayout();

        // Undoes the load-more increment. For example, a failed request for page 2 sets mPage back
        // to 1, and the next load-more asks for page 2 again.
        if (mPage > 1) {
            mPage -= 1;
        }
    }

    /* Private Method */
    /* 初始化RecyclerView */
    private void initRecyclerView() {
        mSmartRefreshLayout.setEnableRefresh(true);

        // Bound to mNotificationMessageList, so row n shows the n-th message.
        mOrderMessageAdapter = new CommonAdapter<SystemMessageBean>(getContext(), R.layout.item_message_order, mNotificationMessageList) {
            @Override
            protected void convert(ViewHolder holder, SystemMessageBean systemMessageBean, int position) {
                holder.setText(R.id.tv_status, systemMessageBean.getTitle());
                holder.setText(R.id.tv_time, systemMessageBean.getCreateTime());
                // The order-message row layout is reused, so its picture and order-number views
                // are hidden for notifications.
                holder.getView(R.id.iv_message_pic).setVisibility(View.GONE);
                holder.getView(R.id.tv_order_no).setVisibility(View.GONE);
                holder.setText(R.id.tv_message_detail, systemMessageBean.getContent());
            }
        };

        // Taps do nothing, and a long press returns false so the event is not consumed.
        mOrderMessageAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        mSwipeMenuRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The creator builds each row's swipe menus, and the listener below handles taps on their
        // items.
        mSwipeMenuRecyclerView.setSwipeMenuCreator(swipeMenuCreator);// 菜单创建器。
        mSwipeMenuRecyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);// 菜单Item的Click事件。
        mSwipeMenuRecyclerView.setAdapter(mOrderMessageAdapter);

        mOrderMessageAdapter.notifyDataSetChanged();
    }

    private void controlSmartRefreshLayout() {
        if (mPage == 1) {/* 刷新 */
            if (mSmartRefreshLayout.isRefreshing()) {
                mSmartRefreshLayout.finishRefresh();
            }
        } else {/* 加载更多 */
            if (mSmartRefreshLayout.isLoading()) {
                mSmartRefreshLayout.finishLoadmore();
            }
        }
    }

    /**
     * RecyclerView菜单项的点击监听器。
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        /**
         * Item的Menu被点击的时候，这个方法就会被调用。
         * @param menuBridge    被点击菜单的信息, 可用来关闭菜单。
         */
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // The menu is closed first, so it is shut whatever the direction.
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            int position = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。

            // The direction tells the two menus apart. adapterPosition is the row, and position is
            // the item index inside that menu.
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                Toast.makeText(mContext, "list第" + adapterPosition + "; 右侧菜单第" + position, Toast.LENGTH_SHORT).show();
            } else if (direction == SwipeMenuRecyclerView.LEFT_DIRECTION) {
                Toast.makeText(mContext, "list第" + adapterPosition + "; 左侧菜单第" + position, Toast.LENGTH_SHORT).show();
            }
        }
    };

    // 实例化滑动菜单创建器。
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // Every menu item gets this fixed pixel width and matches the row's height.
            int width = getResources().getDimensionPixelSize(R.dimen.dp70);

            /* 此菜单项只创建, 未添加到菜单 */
            SwipeMenuItem readItem = new SwipeMenuItem(mContext);
            readItem
                    .setBackground(R.drawable.selector_btn_orange)
                    .setText("标为未读")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

            SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
            deleteItem
                    .setBackground(R.drawable.selector_btn_red)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // Only deleteItem is added to rightMenu, and leftMenu receives nothing here.
            rightMenu.addMenuItem(deleteItem);
        }
    };

    private void getNotificationMessageList() {
        ((SystemMessagePresenter) mPresenter).getSystemMessageList("10", mPage, 10);
        LogUtils.e(TAG, "getNotificationMessageList: ");
    }

    private void refreshNotificationMessageList() {
        mPage = 1;

        // Clearing and notifying before the request empties the list on screen at once, so old
        // rows are not shown while page 1 loads.
        mNotificationMessageList.clear();
        mSwipeMenuRecyclerView.getAdapter().notifyDataSetChanged();

        getNotificationMessageList();
    }
}
