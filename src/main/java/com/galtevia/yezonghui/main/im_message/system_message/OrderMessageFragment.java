/*
 * Shows order messages as a paged, swipe-menu list with pull-to-refresh, load-more and a separate
 * empty view when there are none. The fragment asks SystemMessagePresenter for pages through
 * getOrderMessageList and gets results back through the IGetSystemMessageListView callbacks. Those
 * callbacks stop the refresh or load-more animation, update the shared mOrderMessageList and
 * notify the adapter built over it. mPage is the state every path shares: refresh resets it to 1,
 * load-more raises it, a failed later page lowers it, and controlSmartRefreshLayout and the
 * success callback read it to tell a first page from a later one. initRecyclerView must have set
 * the adapter before initData's auto refresh, because refreshOrderMessageList calls getAdapter().
 */
package com.galtevia.yezonghui.main.im_message.system_message;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseFragment;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.im_message.system_message.bean.SystemMessageBean;
import com.galtevia.yezonghui.main.im_message.system_message.presenter.SystemMessagePresenter;
import com.galtevia.yezonghui.main.im_message.system_message.view.IGetSystemMessageListView;
import com.galtevia.yezonghui.utils.ImageLoader;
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

/**
 * 订单系统消息
 */

public class OrderMessageFragment extends BaseFragment implements IGetSystemMessageListView {
    private static final String TAG = "OrderMessageFragment";
    /**
     * These three views are set by OrderMessageFragment_ViewBinding from the layout and are null
     * again after unbind.
     */
    SwipeMenuRecyclerView mSwipeMenuRecyclerView;
    SmartRefreshLayout mSmartRefreshLayout;
    RelativeLayout mEmptyViewRl;


    private EmptyWrapper mEmptyWrapper;
    private CommonAdapter<SystemMessageBean> mOrderMessageAdapter;
    /**
     * Backs the adapter, so it is cleared and refilled in place and never replaced; a new list
     * would not be seen by the adapter.
     */
    private List<SystemMessageBean> mOrderMessageList = new ArrayList<>();
    /**
     * One-based index of the last requested page. Example: two load-mores take it from 1 to 2 to
     * 3, a failure on page 3 puts it back to 2 so the next load-more asks for 3 again, and a
     * refresh sets it to 1.
     */
    private int mPage = 1;

    /**
     * An empty Bundle is attached so getArguments() is non-null; no argument is read from it here.
     */
    public static OrderMessageFragment newInstance() {
        Bundle bundle = new Bundle();
        OrderMessageFragment fragment = new OrderMessageFragment();
        fragment.setArguments(bundle);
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
                // The load-more animation is stopped first, then the page index is advanced so
                // getOrderMessageList asks for the next page.
                mSmartRefreshLayout.finishLoadmore();
                mPage++;
                getOrderMessageList();
            }
        });
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshOrderMessageList();
            }
        });
    }

    @Override
    public void initData() {
        // autoRefresh starts the refresh animation and fires the refresh listener set in
        // initEvent, so the first page arrives through refreshOrderMessageList.
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    protected BasePresenter createPresenter() {
        return new SystemMessagePresenter();
    }

    @Override
    public void requestSystemMessageListSuccess(List<SystemMessageBean> data) {
        // The animation is stopped while mPage still names this result; page 1 replaces the list,
        // a later page is appended to it.
        controlSmartRefreshLayout();
        if (mPage == 1) {
            mOrderMessageList.clear();
        }
        // Undoes the empty state that requestSystemMessageListNoData may have set earlier.
        mSmartRefreshLayout.setVisibility(View.VISIBLE);
        mEmptyViewRl.setVisibility(View.GONE);
        mOrderMessageList.addAll(data);
        // getAdapter() returns mOrderMessageAdapter, set in initRecyclerView, which renders
        // mOrderMessageList by position.
        mSwipeMenuRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void requestSystemMessageListNoMore() {
        // Rows already shown stay and mPage is left as it is, so after page 3 reports no more, the
        // next load-more requests page 4.
        controlSmartRefreshLayout();
        ToastShow.showMessage("没有更多订单消息");
    }

    @Override
    public void requestSystemMessageListNoData() {
        controlSmartRefreshLayout();
        ToastShow.showMessage("暂无订单消息");
        // Hides the whole list area and shows the empty view instead; a later successful result
        // switches the two back.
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
    public void requestFailed(String message) {
        // A failure stops the animation. Loaded rows stay on screen and a load-more page is rolled
        // back so it is requested again.
        ToastShow.showMessage(message);
        controlSmartRefreshLayout();
        if (mPage > 1) {
            mPage--;
        }
    }

    private void initRecyclerView() {
        mSmartRefreshLayout.setEnableRefresh(true);
        // convert fills one row from the bean at that position, setting the texts and loading an
        // image into iv_message_pic through ImageLoader.
        mOrderMessageAdapter = new CommonAdapter<SystemMessageBean>(getContext(),
                R.layout.item_message_order, mOrderMessageList) {
            @Override
            protected void convert(ViewHolder holder, SystemMessageBean bean, int position) {
                holder.setText(R.id.tv_status, bean.getTitle());
                holder.setText(R.id.tv_time, bean.getCreateTime());
                ImageView imageView = holder.getView(R.id.iv_message_pic);
                ImageLoader.loadByUrl(mContext, bean.getContent(), imageView);
                holder.setText(R.id.tv_message_detail, bean.getContent());
                holder.setText(R.id.tv_order_no,bean.getCreateTime());
            }
        };
        // Tapping a row does nothing, and the long-click handler returns false so the long press
        // is not consumed.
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
        mSwipeMenuRecyclerView.setSwipeMenuCreator(swipeMenuCreator);// 菜单创建器。
        mSwipeMenuRecyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);// 菜单点击监听。
        mSwipeMenuRecyclerView.setAdapter(mOrderMessageAdapter);
        mOrderMessageAdapter.notifyDataSetChanged();
    }

    /**
     * Stops whichever animation matches the current request: page 1 comes from a refresh, later
     * pages from load-more. The isRefreshing and isLoading checks make a call with no running
     * animation do nothing.
     */
    private void controlSmartRefreshLayout() {
        if (mPage == 1) {
            if (mSmartRefreshLayout.isRefreshing()) {
                mSmartRefreshLayout.finishRefresh();// 结束刷新动画
            }
        } else {
            if (mSmartRefreshLayout.isLoading()) {
                mSmartRefreshLayout.finishLoadmore();
            }
        }
    }

    /**
     * Passes the fixed first argument, the current mPage and a page size of 10; the result comes
     * back through the callbacks above.
     */
    private void getOrderMessageList() {
        ((SystemMessagePresenter) mPresenter).getSystemMessageList("100", mPage, 10);
        LogUtils.e(TAG, "getOrderMessageList: ");
    }

    /**
     * The rows are cleared and the adapter notified before the request, so old rows vanish at
     * once; a failed refresh leaves the list empty, as requestFailed does not restore it.
     */
    private void refreshOrderMessageList() {
        mPage = 1;
        mOrderMessageList.clear();
        mSwipeMenuRecyclerView.getAdapter().notifyDataSetChanged();
        getOrderMessageList();
    }

    /**
     * 创建侧滑菜单。
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            // Each menu item is dp70 wide and as tall as the row.
            int width = getResources().getDimensionPixelSize(R.dimen.dp70);
            SwipeMenuItem unReadItem = new SwipeMenuItem(mContext);
            unReadItem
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
            rightMenu.addMenuItem(deleteItem);// 在Item右侧添加一个菜单。
        }
    };

    /**
     * 菜单点击监听。
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // The menu is closed first; the click is then only reported by a toast naming the row
            // and menu index, and no message is changed.
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单
            int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。

            if (direction == -1) { // 右侧菜单
                Toast.makeText(mContext, "list第" + adapterPosition + "; 右侧菜单第" + menuPosition, Toast.LENGTH_SHORT).show();
            } else if (direction == 1) { // 左侧菜单
                Toast.makeText(mContext, "list第" + adapterPosition + "; 左侧菜单第" + menuPosition, Toast.LENGTH_SHORT).show();
            }
        }
    };
}
