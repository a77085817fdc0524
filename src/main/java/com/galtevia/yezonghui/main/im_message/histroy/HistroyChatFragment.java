/*
 * A chat-history screen: initData fills ten placeholder nickname strings into a CommonAdapter that
 * binds each one to a row of item_histroy_chat, and a tap on the first row opens
 * SystemMessageActivity. updateConnectState reads the SDK connection state and drives the network
 * warning banner. A swipe menu creator builds the right-hand row menu, and a menu click listener
 * closes the menu and toasts which row and which menu item were hit. The two list views are
 * injected by HistroyChatFragment_ViewBinding.
 */
package com.galtevia.yezonghui.main.im_message.histroy;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.im_message.system_message.SystemMessageActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yuntongxun.ecsdk.ECDevice;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import im.common.dialog.ECProgressDialog;
import im.common.utils.LogUtil;
import im.common.view.NetWarnBannerView;
import im.ui.CCPListAdapter;
import im.ui.LazyFragment;
import im.ui.SDKCoreHelper;

import java.util.ArrayList;
import java.util.List;

public class HistroyChatFragment extends LazyFragment implements CCPListAdapter.OnListAdapterCallBackListener {
    private static final String TAG = "HistroyChatFragment";

    /**
     * Filled in by HistroyChatFragment_ViewBinding, which throws if the layout has no view with
     * this id or the view has another type.
     */
    @BindView(R.id.listview)
    SwipeMenuListView mSwipeMenuListView;
    @BindView(R.id.empty_conversation_tv)
    TextView emptyConversationTv;

    private ConversationAdapter mAdapter;

    private ECProgressDialog mPostingdialog;
    private ConversationListFragment.OnUpdateMsgUnreadCountsListener mAttachListener;
    private NetWarnBannerView mBannerView;
    private CommonAdapter<String> commonAdapter;
    /**
     * The adapter is built on this same list object, so entries added to or removed from it show
     * up after a notify call.
     */
    private List<String> list;

    public static HistroyChatFragment newInstance() {
        // An empty Bundle is still set, so getArguments() returns a Bundle and not null.
        Bundle args = new Bundle();
        HistroyChatFragment fragment = new HistroyChatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // Returns 0, while getResLayoutId below returns fragment_histroy_chat.
        return 0;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_histroy_chat;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void fetchData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        // An anonymous BasePresenter with no overrides, so the base class gets a presenter object
        // without adding any behaviour.
        return new BasePresenter() {
        };
    }

    @Override
    protected void initWidgetActions() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    public void OnListAdapterCallBack() {
    }

    @Override
    public void initData() {
        // The list is rebuilt on every call and holds ten entries, the prefix text followed by 0
        // through 9, for example "聊天昵称:3" at index 3.
        list = new ArrayList<>();
        for (int i1 = 0; i1 < 10; i1++) {
            list.add("聊天昵称:" + i1);
        }
        commonAdapter = new CommonAdapter<String>(getContext(), R.layout.item_histroy_chat, list) {
            @Override
            protected void convert(ViewHolder holder, String o, int position) {
                holder.setText(R.id.txt_chat_name, o);
            }
        };
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Only row 0 reacts: position 0 starts SystemMessageActivity, and rows 1 to 9 do
                // nothing.
                if (position == 0) {
                    SystemMessageActivity.actionStart(mContext);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        commonAdapter.notifyDataSetChanged();
    }

    public void updateConnectState() {
        // Returns early when the fragment is not attached, because getString below needs an
        // attached fragment, or when there is no banner to update.
        if (!isAdded() || mBannerView == null) {
            return;
        }
        ECDevice.ECConnectState status = SDKCoreHelper.getConnectState();
        // CONNECTING shows the connecting text with reconnect(true), CONNECT_FAILED shows the
        // error text with reconnect(false), and CONNECT_SUCCESS hides the banner. Any other state
        // leaves the banner unchanged.
        if (status == ECDevice.ECConnectState.CONNECTING) {
            mBannerView.setNetWarnText(getString(R.string.connecting_server));
            mBannerView.reconnect(true);
        } else if (status == ECDevice.ECConnectState.CONNECT_FAILED) {
            mBannerView.setNetWarnText(getString(R.string.connect_server_error));
            mBannerView.reconnect(false);
        } else if (status == ECDevice.ECConnectState.CONNECT_SUCCESS) {
            mBannerView.hideWarnBannerView();
        }
        LogUtil.d(TAG, "updateConnectState connect :" + status.name());
    }

    /**
     * Called for each row position. The left menu is left empty, and every item is given the dp70
     * dimension as its width and fills the row height.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            int width = getResources().getDimensionPixelSize(R.dimen.dp70);
            // "mark unread" item, built but not added to any menu
            SwipeMenuItem markReadItem = new SwipeMenuItem(
                    mContext).setBackground(R.drawable.selector_btn_orange)
                    .setText("标为未读")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

            // create "delete" item
            SwipeMenuItem deleteItem = new SwipeMenuItem(
                    mContext).setBackground(R.drawable.selector_btn_red)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // deleteItem is the only item added, so the right menu holds one entry, at menu
            // position 0.
            rightMenu.addMenuItem(deleteItem);
        }
    };

    /**
     * Reports a swipe-menu tap. For row 4 and right-menu item 0 the toast reads "list第4; 右侧菜单第0".
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // 先关闭菜单。
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            int position = menuBridge.getAdapterPosition(); // 菜单在RecyclerView中的Position。
            int menuPosition = menuBridge.getPosition(); // 菜单项在菜单中的Position。
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                Toast.makeText(mContext, "list第" + position + "; 右侧菜单第" + menuPosition,
                        Toast.LENGTH_SHORT).show();
            } else if (direction == SwipeMenuRecyclerView.LEFT_DIRECTION) {
                Toast.makeText(mContext, "list第" + position + "; 左侧菜单第" + menuPosition,
                        Toast.LENGTH_SHORT).show();
            }
        }
    };
}
