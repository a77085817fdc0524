/*
 * Runs the top-level message screen. It has a title bar with a popup menu, two tabs that swap
 * between a conversation-history child fragment and a contacts child fragment, and a banner that
 * shows the IM connection state. initView registers with EventBus, builds the popup, tabs and
 * child fragments, then shows the history fragment; onDestroyView undoes the registration and the
 * tab listener. The tab listener and switchFragment share the two child-fragment fields and their
 * titles, so initFragments must run before any switch. The connection state is read from
 * SDKCoreHelper on resume. A kickoff event, a retry event or a confirmed banner dialog can lead to
 * reTryConnect.
 */
package com.galtevia.yezonghui.main.im_message;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseFragment;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.im_message.contacts.ContactsFragment;
import com.galtevia.yezonghui.main.im_message.histroy.ConversationListFragment;
import com.galtevia.yezonghui.main.mine.login_and_register.login.LoginEvent;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.ScreenUtils;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.UserUtils;
import com.galtevia.yezonghui.view.dialog.NormalDialog;
import com.yuntongxun.ecsdk.ECDevice;

import im.common.utils.ECPreferenceSettings;
import im.common.utils.ECPreferences;
import im.common.utils.LogUtil;
import im.common.view.CommonPoPWindow;
import im.common.view.NetWarnBannerView;
import im.ui.SDKCoreHelper;
import im.ui.contact.ContactSelectActivity;
import im.ui.friend.AddFriendActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 根据fragment动态显示与隐藏
 * 一级页面
 * 描述:  消息
 */
public class MessageFragment extends BaseFragment {
    /**
     * Log tag used by the onResume and updateConnectState logging.
     */
    private static final String TAG = "MessageFragment";
    /**
     * Tags for the child fragments in the child fragment manager, so fragments restored after
     * recreation are found again and not added a second time.
     */
    private static final String TAG_HISTORY = "history";
    private static final String TAG_CONTACTS = "contacts";
    ImageButton ibtnLeft;
    TextView txtTitle;
    ImageButton imgRight;
    View mWideDividerView;
    TabLayout mTabLayout;
    NetWarnBannerView mBannerView;
    /**
     * Set in initFragments; these two fields are the only fragments switchFragment hides or shows.
     */
    private ConversationListFragment mConversationListFragment;
    private ContactsFragment mContactsFragment;
    /**
     * 消息主菜单弹窗
     */
    private CommonPoPWindow mMessageMenuPopupWindow;

    /**
     * 弹出窗口依附的视图
     */
    private View mDecodeView;
    /**
     * Kept in a field so onDestroyView can remove the same instance.
     */
    private TabLayout.OnTabSelectedListener mOnTabSelectedListener;
    /**
     * Kept in a field so the dialog callbacks can dismiss it; each showNetworkNotFreeDialog call
     * replaces it.
     */
    private NormalDialog mKickoffDialog;//被踢
    /**
     * 橙色
     */
    private int orangeColor;

    /**
     * 灰色
     */
    private int grayColor;

    /**
     * Shared by the three popup items; the popup is dismissed first, so any click closes the menu
     * even when the id matches no case.
     */
    private View.OnClickListener myOnPopClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mMessageMenuPopupWindow.dismiss();
            switch (v.getId()) {
                case R.id.tv_pop_chat:
                    ContactSelectActivity.actionStart(mContext, true, false);
                    break;
                case R.id.tv_pop_add:
                    startActivity(AddFriendActivity.class);
                    break;
                case R.id.tv_setting:
                    startActivity(ChatSettingActivity.class);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The callback receives the inflated menu layout, wires its three items to
     * myOnPopClickListener and returns that same view as the popup content.
     */
    private void initMenuPopuWindow() {
        mMessageMenuPopupWindow = new CommonPoPWindow(mContext, new CommonPoPWindow.PopCallback() {
            @Override
            public View getPopWindowChildView(View parentView) {
                parentView.findViewById(R.id.tv_pop_chat).setOnClickListener(myOnPopClickListener);
                parentView.findViewById(R.id.tv_pop_add).setOnClickListener(myOnPopClickListener);
                parentView.findViewById(R.id.tv_setting).setOnClickListener(myOnPopClickListener);
                return parentView;
            }
        }, R.layout.layout_message_menu_popup_window1);
    }

    /**
     * Creates the fragment with an empty arguments bundle.
     */
    public static MessageFragment newInstance() {

        Bundle args = new Bundle();

        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns an anonymous BasePresenter that adds no behavior of its own.
        return new BasePresenter() {
        };
    }

    @Override
    public void initEvent() {

    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // This registration is paired with the unregister in onDestroyView, so each initView must
        // be matched by one onDestroyView.
        EventBus.getDefault().register(this);
        // The window decor view is the anchor for showPopupWindow.
        mDecodeView = getActivity().getWindow().getDecorView();
        txtTitle.setText(R.string.message);
        imgRight.setImageResource(R.drawable.ic_white_add);
        ibtnLeft.setVisibility(View.GONE);

        // Both colors must be read before initTabLayout, which uses them for the tab text and
        // indicator; if the order were reversed both would still be 0.
        orangeColor = ContextCompat.getColor(mContext, R.color.orange);
        grayColor = ContextCompat.getColor(mContext, R.color.grey3);

        mBannerView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A tap acts only while the connection is failed or still connecting; in any other
                // state the banner ignores taps.
                if (SDKCoreHelper.getConnectState() == ECDevice.ECConnectState.CONNECT_FAILED || SDKCoreHelper.getConnectState() == ECDevice.ECConnectState.CONNECTING) {
                    showNetworkNotFreeDialog();
                }

            }
        });


        // The tabs are built before the fragments, and the first tab is selected before the
        // listener exists, so no switch happens then; the explicit switchFragment below shows
        // history once initFragments has set the titles it compares.
        initMenuPopuWindow();
        initTabLayout();
        initFragments();
        //显示第一个Fragment
        switchFragment(mConversationListFragment, getString(R.string.history));

    }

    /**
     * 初始化FragmentGroup
     */
    private void initFragments() {
        // Looks up each child by tag first and only creates the missing ones, so a restored
        // fragment is reused and not duplicated.
        FragmentManager supportFragmentManager = getChildFragmentManager();
        mConversationListFragment = (ConversationListFragment) supportFragmentManager.findFragmentByTag(TAG_HISTORY);
        boolean addHistory = mConversationListFragment == null;
        if (addHistory) mConversationListFragment = ConversationListFragment.newInstance();
        // The title is set on new and restored fragments alike, because switchFragment shows a
        // fragment only when its title equals the selected tab text.
        mConversationListFragment.setFragmentTitle(getString(R.string.history));
        mContactsFragment = (ContactsFragment) supportFragmentManager.findFragmentByTag(TAG_CONTACTS);
        boolean addContacts = mContactsFragment == null;
        if (addContacts) mContactsFragment = ContactsFragment.newInstance(1);
        mContactsFragment.setFragmentTitle(getString(R.string.contacts));
        // Both missing fragments are added in one transaction; commit only schedules it, and the
        // switchFragment transaction committed after it is queued behind it.
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        if (addContacts) transaction.add(R.id.flayout_main, mContactsFragment, TAG_CONTACTS);
        if (addHistory) transaction.add(R.id.flayout_main, mConversationListFragment, TAG_HISTORY);
        transaction.commit();
    }

    /**
     * 页面恢复时刷新连接状态
     */
    @Override
    public void onResume() {
        super.onResume();
        //用户IM信息完整时才更新连接状态
        if (UserUtils.isUserImDataComplete(YZHApp.sUserData)) {
            LogUtils.e(TAG, "onResume: MessageFragment");
            updateConnectState();
        }

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 显示页面右上角的菜单弹窗
     */
    private void showPopupWindow() {
        // Anchors the menu to the top-right of the window, 10 dp in from the right edge and 78 dp
        // down, converted to pixels.
        mMessageMenuPopupWindow.showAtLocation(mDecodeView, Gravity.TOP | Gravity.RIGHT, ScreenUtils.dpToPxInt(10.0F), ScreenUtils.dpToPxInt(78.0F));

    }

    /**
     * 初始化tabLayout指示器
     */
    private void initTabLayout() {
        TabLayout.Tab tab1 = mTabLayout.newTab().setText(R.string.history);
        TabLayout.Tab tab2 = mTabLayout.newTab().setText(R.string.contacts);
        //添加tab，默认选中第一个
        mTabLayout.addTab(tab1, 0, true);
        mTabLayout.addTab(tab2, 1, false);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Unselected tabs use gray text, the selected tab uses orange text and an orange
        // indicator.
        mTabLayout.setTabTextColors(grayColor, orangeColor);
        mTabLayout.setSelectedTabIndicatorColor(orangeColor);

        //修改下划线(分割线)
        LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shape_vertical_virgule));
        linearLayout.setDividerPadding(ScreenUtils.dpToPxInt(15.0F));

        mOnTabSelectedListener = new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 shows history and every other position shows contacts. The tab text
                // comes from the same string resources as the fragment titles, so it matches them:
                // selecting tab 1 passes the contacts text, which equals mContactsFragment's
                // title.
                final String selTitle = (String) tab.getText();
                switch (tab.getPosition()) {
                    case 0:
                        switchFragment(mConversationListFragment, selTitle);
                        break;
                    default:
                        switchFragment(mContactsFragment, selTitle);
                        break;
                }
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

    /**
     * 根据tab切换fragment
     * 先隐藏所有Fragment，再显示标题匹配的那个
     *
     * @param fragment 将要show的Fragment
     */
    private void switchFragment(BaseFragment fragment, String selTitle) {
        FragmentManager supportFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // Both children are hidden first, so at most one is visible afterwards; a null fragment or
        // a title mismatch leaves both hidden.
        if (mConversationListFragment != null) transaction.hide(mConversationListFragment);
        if (mContactsFragment != null) transaction.hide(mContactsFragment);
        //只会显示名字相同的Fragment
        if (fragment != null) {
            if (fragment.getFragmentTitle().equals(selTitle))
                transaction.show(fragment);
        }
        transaction.commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLogin(LoginEvent event) {
        event.getStatus();
    }

    /**
     * Called by the view binding through a debouncing click listener; only the right title-bar
     * button has an action, which opens the menu popup.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_right:
                showPopupWindow();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // The guard covers the case where initTabLayout never created the listener.
        if (mOnTabSelectedListener != null)
            mTabLayout.removeOnTabSelectedListener(mOnTabSelectedListener);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventKickoffOrRetryConnect(IMEvent iMEvent) {
        // The kickoff action hides the wide divider and puts the banner in its non-reconnecting
        // state with the kickoff text; the retry action calls reTryConnect. Any other action is
        // ignored, and getAction() must be non-null because equals is called on it.
        if (iMEvent.getAction().equals("com.yuntongxun.Intent_ACTION_KICK_OFF")) {
            mWideDividerView.setVisibility(View.GONE);
            mBannerView.reconnect(false);
            mBannerView.setNetWarnText(getString(R.string.im_kickoff));
        } else if (iMEvent.getAction().equals("com.yuntongxun.Intent_ACTION_RETRY_CONNECT")) {
            reTryConnect();
        }
    }


    public void updateConnectState() {
        // Returns early when the fragment is not attached, since getString needs an attached
        // fragment.
        if (!isAdded()) return;

        ECDevice.ECConnectState connect = SDKCoreHelper.getConnectState();

        // CONNECTING shows the connecting text with reconnect(true), CONNECT_FAILED shows the
        // error text with reconnect(false), and CONNECT_SUCCESS hides the banner and shows the
        // wide divider. Any other state leaves the banner as it was but is still logged.
        if (connect == ECDevice.ECConnectState.CONNECTING) {
            mBannerView.setNetWarnText(getString(R.string.connecting_server));
            mBannerView.reconnect(true);
        } else if (connect == ECDevice.ECConnectState.CONNECT_FAILED) {
            mBannerView.setNetWarnText(getString(R.string.connect_server_error));
            mBannerView.reconnect(false);
        } else if (connect == ECDevice.ECConnectState.CONNECT_SUCCESS) {
            mBannerView.hideWarnBannerView();
            mWideDividerView.setVisibility(View.VISIBLE);
        }

        LogUtil.d(TAG, "updateConnectState connect :" + connect.name());
    }

    /**
     * 提示网络不畅，确认后重新连接云通讯服务器
     */
    private void showNetworkNotFreeDialog() {
        // Confirm dismisses the dialog and then retries the connection; cancel only dismisses it.
        mKickoffDialog = new NormalDialog(mContext, getString(R.string.im_network_not_free),
                getString(R.string.confirm), getString(R.string.cancel), new NormalDialog.NormalDialogCallback() {
            @Override
            public void onCancel() {
                mKickoffDialog.dismiss();
            }

            @Override
            public void onComfirm() {
                mKickoffDialog.dismiss();
                reTryConnect();
            }
        });
        mKickoffDialog.show();
    }


    private void reTryConnect() {
        // Nothing happens while connected. Otherwise auto mode is started only when a non-empty
        // auto-registered account is stored.
        if (SDKCoreHelper.getConnectState() != ECDevice.ECConnectState.CONNECT_SUCCESS) {
            String autoRegistAccount = getAutoRegistAccount();
            if (!StringUtils.isTextNotEmpty(autoRegistAccount)) {
                return;
            }
            SDKCoreHelper.initAutoMode();
        }
    }

    /**
     * 获取当前注册的账号
     */
    private String getAutoRegistAccount() {
        // Reads the value stored under the SETTINGS_REGIST_AUTO key, falling back to that
        // setting's own default value.
        SharedPreferences preferences = ECPreferences.getSharedPreferences();
        return preferences.getString(ECPreferenceSettings.SETTINGS_REGIST_AUTO.getId(),
                (String) ECPreferenceSettings.SETTINGS_REGIST_AUTO.getDefaultValue());
    }
}
