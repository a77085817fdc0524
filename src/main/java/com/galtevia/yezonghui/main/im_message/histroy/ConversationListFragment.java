/*
 * Shows the IM conversation list with a system-message header row. Tapping an item opens its chat,
 * a long press offers a per-item action dialog, a left swipe offers delete, and a bottom bar
 * supports multi-select deletion. The list is backed by ConversationAdapter, which is created in
 * onActivityCreated and registered as a message-store observer between onResume and onPause. The
 * adapter is refreshed via notifyChange after broadcasts, deletions, top or mute changes and
 * avatar syncs. On resume the fragment sends the non-customer-service session ids to IMPresenter
 * and writes the returned nicknames and avatars into the local friend and session tables.
 * Unread-count changes reported by the adapter are forwarded to the host activity, which must
 * implement OnUpdateMsgUnreadCountsListener.
 */
package com.galtevia.yezonghui.main.im_message.histroy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.im_message.presenter.IMPresenter;
import com.galtevia.yezonghui.main.im_message.request.IMService;
import com.galtevia.yezonghui.main.im_message.system_message.SystemMessageActivity;
import com.galtevia.yezonghui.main.im_message.view.IGetImAccountsView;
import com.galtevia.yezonghui.retrofit.ApiRetrofitIM;
import com.galtevia.yezonghui.support.CommonEvent;
import com.galtevia.yezonghui.utils.ArrayUtils;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.UserUtils;
import com.galtevia.yezonghui.view.dialog.NormalDialog;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.yuntongxun.ecsdk.ECChatManager;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.ecsdk.im.ECGroupOption;
import com.yuntongxun.ecsdk.platformtools.ECHandlerHelper;

import im.common.CCPAppManager;
import im.common.dialog.ECListDialog;
import im.common.dialog.ECProgressDialog;
import im.common.utils.ToastUtil;
import im.storage.ConversationSqlManager;
import im.storage.FriendMessageSqlManager;
import im.storage.GroupSqlManager;
import im.storage.IMessageSqlManager;
import im.ui.CCPListAdapter;
import im.ui.LazyFragment;
import im.ui.SDKCoreHelper;
import im.ui.chatting.CustomerServiceHelper;
import im.ui.chatting.model.Conversation;
import im.ui.contact.ContactLogic;
import im.ui.contact.ECContacts;
import im.ui.group.GroupNoticeListActivity;
import im.ui.group.GroupService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts both as the adapter's callback target for unread-count changes and as the view that
 * receives the IM account lookup result.
 */
public class ConversationListFragment extends LazyFragment
    implements CCPListAdapter.OnListAdapterCallBackListener, IGetImAccountsView
{
    private static final String TAG = "ConversationListFragment";
    @BindView(R.id.main_chatting_lv)
    SwipeMenuListView mMainChattingLv;
    @BindView(R.id.empty_conversation_tv)
    TextView mEmptyConversationTv;//暂无消息
    @BindView(R.id.rlayout_bottom)
    RelativeLayout mBottomRl;
    @BindView(R.id.cbox_select_all)
    CheckBox mSelectCb;
    @BindView(R.id.tv_delete)
    TextView mDeleteTv;

    /**
     * Created in initIMView. onResume, the click handlers and the event handler use it without a
     * null check, while synchronizeImAvatar and handleReceiver check for null first.
     */
    private ConversationAdapter mAdapter;
    private OnUpdateMsgUnreadCountsListener mAttachListener;
    /**
     * Header row inflated in initIMView and placed at list position 0, so every list position
     * coming from the ListView must have getHeaderViewsCount subtracted before it indexes the
     * adapter.
     */
    private View mSystemMessageView;
    /**
     * Single progress dialog shared by all operations; showProcessDialog stores a new one here and
     * dismissPostingDialog sets it back to null after closing it.
     */
    private ECProgressDialog mPostingdialog;
    private TextView mSysLastMsgTv;
    private TextView mSysTimeTv;

    /**
     * Kept in a field so the dialog's own confirm and cancel callbacks can dismiss it.
     */
    NormalDialog mNormalDialog;

    public static ConversationListFragment newInstance()
    {
        return new ConversationListFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // initIMView creates the adapter that handleReceiver refreshes when either of these two
        // actions arrives.
        initIMView();
        registerReceiver(new String[]{"com.galtevia.yezonghui.ACTION_SYNC_GROUP", "com.galtevia.yezonghui.ACTION_SESSION_DEL"});
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Runs before the completeness check, so the avatar sync is attempted even when the user's
        // IM data is incomplete; it only sends a request once the adapter holds conversations.
        synchronizeImAvatar();
        if (UserUtils.isUserImDataComplete(YZHApp.sUserData))
        {
            LogUtils.e(TAG, "onResume: ConversationListFragment");
            // Paired with the unregister in onPause so the adapter receives message-store changes
            // only while the fragment is resumed; registration is skipped when IM data is
            // incomplete, but onPause unregisters either way.
            IMessageSqlManager.registerMsgObserver(mAdapter);
            mAdapter.notifyChange();
        }
    }

    /**
     * 同步好友头像
     * 获取会话列表的account
     */
    private void synchronizeImAvatar() {
        // Builds a comma-separated id list that skips customer-service sessions: for sessions a, b
        // and one customer-service session, the builder holds "a,b," before it is passed through
        // StringUtils.removeLastCommon. The reply is handled by requestGetImAccountsSuccess or
        // requestGetImAccountsFailed.
        if (mAdapter != null) {
            List<Conversation> conversationList = mAdapter.getConversationList();
            if (ArrayUtils.isAvailable(conversationList)) {
                StringBuilder builder = new StringBuilder();
                for (Conversation conversation : conversationList) {
                    String sessionId = conversation.getSessionId();
                    //不同步客服
                    if (!ContactLogic.isCustomService(sessionId)) {
                        builder.append(sessionId);
                        builder.append(",");
                    }
                }

                // The cast relies on createPresenter returning an IMPresenter.
                String accounts = StringUtils.removeLastCommon(builder.toString());
                ((IMPresenter)mPresenter).getImAccounts(accounts);
            }
        }
    }

    /**
     * 同步用户头像
     * @param contacts
     */
    @Override
    public void requestGetImAccountsSuccess(List<ECContacts> contacts) {
        // Each non-null contact has its friend row upserted, keyed by IM account, and its nickname
        // copied into the session table. The list is refreshed once after the loop rather than
        // once per contact, and a null or empty list changes nothing.
        if (ArrayUtils.isAvailable(contacts)) {
            for (ECContacts contact : contacts) {
                if (contact != null) {
                    //更新头像
                    FriendMessageSqlManager.insertOrUpdateFriendByUserId(contact.getImVoipaccount(), contact.getNickname(),
                            contact.getFriendState(), contact.getHeadImg(), contact.getUserType());
                    ConversationSqlManager.updateSessionUserNickname(contact.getImVoipaccount(),contact.getNickname());
                }
            }
            mAdapter.notifyChange();
        }
    }

    /**
     * 获取用户IM信息失败
     */
    @Override
    public void requestGetImAccountsFailed() {

    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        try
        {
            // The host activity is the only receiver of unread-count updates; a host that does not
            // implement the interface makes this rethrow with a message naming the required
            // interface.
            mAttachListener = (OnUpdateMsgUnreadCountsListener) activity;
        } catch (ClassCastException e)
        {
            throw new ClassCastException(
                activity.toString() + " must implement OnUpdateMsgUnreadCountsListener");
        }
    }



    @Override
    public void onPause()
    {
        super.onPause();
        IMessageSqlManager.unregisterMsgObserver(mAdapter);
    }

    @Override
    public void OnListAdapterCallBack()
    {
        // Forwards the adapter's unread-count callback to the host; the null check covers calls
        // made before onAttach has set the listener.
        if (mAttachListener != null)
        {
            mAttachListener.OnUpdateMsgUnreadCounts();
        }
    }

//--------------------------------------群体操作处理-----------------------------------


    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.cbox_select_all, R.id.tv_delete})
    public void onViewClicked(View view) {
        // Dispatches the two views wired in ConversationListFragment_ViewBinding: the select-all
        // checkbox and the delete button.
        switch (view.getId()) {
            case R.id.cbox_select_all:
                selectAllOrNull();
                break;
            case R.id.tv_delete:
                showConversionDeleteDialog();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefreshDeleteSize(CommonEvent event) {
        int status = event.getStatus();
        LogUtils.e(TAG, "handleRefreshDeleteSize:  refresh sccuss " + status);
        // Only status 17 is handled; every other status is ignored. The delete label and
        // select-all box are recomputed from the adapter: 3 of 5 selected gives an enabled button
        // showing 3 and an unchecked box, and 5 of 5 gives a checked box.
        if (status == 17) {
            int selectedNum = mAdapter.getSelectedNum();
            mDeleteTv.setText(String.format(getString(R.string.delete_des), selectedNum));
            mDeleteTv.setEnabled(selectedNum > 0);
            if (mAdapter.getSelectedNum() == mAdapter.getConversationList().size()) {
                mSelectCb.setChecked(true);
            } else {
                mSelectCb.setChecked(false);
            }

        }
    }



    @Override
    protected void handleReceiver(Context context, Intent intent)
    {
        super.handleReceiver(context, intent);
        // Either registered action only triggers notifyChange on the adapter.
        if ("com.galtevia.yezonghui.ACTION_SYNC_GROUP".equals(intent.getAction()) || "com.galtevia.yezonghui.ACTION_SESSION_DEL"
            .equals(intent.getAction()))
        {
            if (mAdapter != null)
            {
                mAdapter.notifyChange();
            }
        }
    }

    private final AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener()
    {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {

            if (mAdapter != null)
            {
                // ListView positions include header rows, so header taps are handled here and the
                // remaining positions are shifted by the header count: with one header, position 0
                // opens system messages and position 3 maps to adapter item 2.
                int headerViewsCount = mMainChattingLv.getHeaderViewsCount();
                if (position < headerViewsCount)
                {
                    if (position == 0)
                    {
                        SystemMessageActivity.actionStart(mContext);
                    }
                    return;
                }

                position -= headerViewsCount;
                if (mAdapter != null && mAdapter.getItem(position) != null)
                {
                    Conversation conversation = mAdapter.getItem(position);
                    //群公告
                    if (conversation.getMsgType() == 1000) {
                        Intent intent = new Intent(getActivity(), GroupNoticeListActivity.class);
                        startActivity(intent);
                        return;
                    }
                    // Any other conversation opens a chat, using the nickname from the
                    // conversation row and the user type looked up in the local friend table by
                    // session id.
                    String sessionId = conversation.getSessionId();
                    ECContacts contacts = new ECContacts(sessionId);
                    contacts.setNickname(conversation.getNickname());
                    contacts.setUserType(FriendMessageSqlManager.queryUserTypeByID(sessionId));
                    CCPAppManager.startChattingAction(mContext, contacts, true);
                }
            }
        }
    };

    private final AdapterView.OnItemLongClickListener mOnLongClickListener = new AdapterView.OnItemLongClickListener()
    {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
        {
            if (mAdapter != null)
            {
                // Header rows return false, so no menu appears for them. The raw position is
                // passed on because handleContentMenuClick subtracts the header count itself,
                // while realPosition is only used to check that the item exists.
                int headerViewsCount = mMainChattingLv.getHeaderViewsCount();
                if  (position < headerViewsCount) {
                    return false;
                }
                int realPosition = position - headerViewsCount;
                if (mAdapter != null && mAdapter.getItem(realPosition) != null)
                {
                    showConversionMenuDialog(position, realPosition);
                    // Returning true consumes the long press, so the item click that would open
                    // the chat is not also delivered.
                    return true;
                }
            }
            return false;
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        // This presenter type is what synchronizeImAvatar casts mPresenter to.
        return new IMPresenter(ApiRetrofitIM.create(IMService.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_im_conversation;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The header count is added so that the subtraction inside handleContentMenuClick lands
        // back on the same item: with one header, swipe position 2 becomes 3 and then adapter item
        // 2. Index 0 is the only swipe item, which is delete.
        mMainChattingLv.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                if (index == 0) {
                    int realPosition = position + mMainChattingLv.getHeaderViewsCount();
                    handleContentMenuClick(realPosition, 0);
                }
                return false;
            }
        });
    }

    @Override
    protected void initWidgetActions() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void requestFailed(String message) {

    }

    @Override
    public void fetchData() {

    }

    private void initIMView() {
        if (mMainChattingLv != null) {
            // Left swipe reveals the single-item menu built by mSwipeMenuCreator.
            mMainChattingLv.setMenuCreator(mSwipeMenuCreator);
            mMainChattingLv.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
            mSystemMessageView = LayoutInflater.from(mContext).inflate(R.layout.layout_im_conversation_head_item, null);
            mSysLastMsgTv = mSystemMessageView.findViewById(R.id.tv_last_sys_msg);
            mSysTimeTv = mSystemMessageView.findViewById(R.id.tv_last_sys_msg_time);
            mSysLastMsgTv.setVisibility(View.GONE);
            mSysTimeTv.setVisibility(View.GONE);
            if  (mSystemMessageView != null) {
                mMainChattingLv.removeHeaderView(mSystemMessageView);
            }
        }
        mMainChattingLv.setDrawingCacheEnabled(false);
        mMainChattingLv.setScrollingCacheEnabled(false);
        mMainChattingLv.setOnItemLongClickListener(mOnLongClickListener);
        mMainChattingLv.setOnItemClickListener(mItemClickListener);
        // The header is added before setAdapter is called, which keeps it working on platform
        // versions that reject headers added after an adapter is set.
        mMainChattingLv.addHeaderView(mSystemMessageView);
        mAdapter = new ConversationAdapter(getActivity(), this);
        mMainChattingLv.setAdapter(mAdapter);
        LogUtils.e(TAG, "initIMView: " + mMainChattingLv.getHeaderViewsCount());
        registerForContextMenu(mMainChattingLv);
    }

    /**
     * create swipe menu
     */
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {

        @Override
        public void create(SwipeMenu menu) {
            int width = getResources().getDimensionPixelSize(R.dimen.dp70);

            // Builds a single delete item, so the swipe listener only ever sees index 0.
            SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
            deleteItem.setBackground(R.drawable.selector_btn_red);
            // set item width
            deleteItem.setWidth(DensityUtil.dp2px(90));
            deleteItem.setTitle(R.string.delete);

            deleteItem.setTitleSize(20);
            deleteItem.setTitleColor(Color.WHITE);
            // add to menu
            menu.addMenuItem(deleteItem);
        }
    };

    /**
     * Takes a list position that still includes header rows, and an action index that follows
     * buildMenu's order: 0 deletes the history, 1 toggles top, 2 toggles group notification.
     * Header positions and missing items return false and every other path returns null; both
     * callers ignore the result.
     */
    private Boolean handleContentMenuClick(int position, int index) {

        if (mAdapter != null)
        {
            int headerViewsCount = mMainChattingLv.getHeaderViewsCount();
            if  (position < headerViewsCount) {
                return false;
            }

            final int realPosition = position - headerViewsCount;
            if (mAdapter == null || mAdapter.getItem(realPosition) == null)
                return false;
            final Conversation conversation = mAdapter.getItem(realPosition);

            switch (index) {
                case 0:
                    showProcessDialog();
                    // The session's messages are deleted on a worker thread. The dialog dismissal
                    // and list refresh are posted back to the UI thread because they touch views,
                    // and that step is skipped if the fragment has been detached by then.
                    new ECHandlerHelper().postRunnOnThead(new Runnable() {
                        @Override
                        public void run() {
                            IMessageSqlManager.deleteChattingMessage(conversation.getSessionId()); // 删除聊天记录

                            ToastUtil.showMessage(R.string.clear_msg_success);
                            Activity activity = getActivity();
                            if (activity == null) {
                                return;
                            }
                            activity.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    dismissPostingDialog();
                                    mAdapter.notifyChange();
                                }
                            });
                        }
                    });


                    break;
                case 1:
                    // 置顶
                    showProcessDialog();
                    // Reads the current top flag and asks the SDK for the opposite value. For
                    // example, a session that is not on top is sent true, and the local row is set
                    // to true only when the SDK answers with error code 200, so local state
                    // follows the server result.
                    final boolean isTop = ConversationSqlManager.querySessionisTopBySessionId(conversation
                        .getSessionId());
                    ECChatManager manager = SDKCoreHelper.getECChatManager();
                    // Without a chat manager the dialog is closed and nothing is changed.
                    if (manager == null){
                        dismissPostingDialog();
                        return null;
                    }
                    manager.setSessionToTop(conversation.getSessionId(), !isTop,
                        new ECChatManager.OnSetContactToTopListener() {

                            @Override
                            public void onSetContactResult(ECError error, String userName) {
                                dismissPostingDialog();
                                if (error.errorCode == 200) {
                                    ConversationSqlManager.updateSessionToTop(conversation
                                        .getSessionId(), !isTop);
                                    mAdapter.notifyChange();
                                    ToastUtil.showMessage("设置成功");
                                } else {
                                    ToastUtil.showMessage("设置失败");
                                }
                            } });

                    break;

                case 2:
                    // 消息免打扰
                    showProcessDialog();
                    // The rule sent is derived from the stored notify flag: a group that notifies
                    // is set to SILENCE, any other to NORMAL, and the success toast uses the
                    // matching string. Errors only close the dialog and show a failure toast.
                    final boolean notify = GroupSqlManager
                        .isGroupNotify(conversation.getSessionId());
                    ECGroupOption option = new ECGroupOption();
                    option.setGroupId(conversation.getSessionId());
                    option.setRule(notify ? ECGroupOption.Rule.SILENCE
                        : ECGroupOption.Rule.NORMAL);
                    GroupService.setGroupMessageOption(option,
                        new GroupService.GroupOptionCallback() {
                            @Override
                            public void onComplete(String groupId) {
                                if (mAdapter != null)
                                    mAdapter.notifyChange();
                                ToastUtil.showMessage(notify ? R.string.new_msg_mute_notify : R.string.new_msg_notify);
                                dismissPostingDialog();
                            }

                            @Override
                            public void onError(ECError error) {
                                dismissPostingDialog();
                                ToastUtil.showMessage("设置失败");
                            }
                        });
                    break;

                default:
                    break;
            }
        }
        return null;
    }


    private void showProcessDialog() {
        // Each call creates a new dialog and stores it in the shared field that
        // dismissPostingDialog closes.
        mPostingdialog = new ECProgressDialog(getActivity(), R.string.login_posting_submit);
        mPostingdialog.show();
    }

    /**
     * 关闭Dialog
     */
    private void dismissPostingDialog()
    {
        // Returns early when nothing is showing, so the several completion paths can call it
        // without checks. Clearing the field leaves room for a later showProcessDialog to store a
        // new dialog.
        if (mPostingdialog == null || !mPostingdialog.isShowing())
        {
            return;
        }

        mPostingdialog.dismiss();
        mPostingdialog = null;
    }

    /**
     * 跳转客服
     *
     * @param sessionId
     */
    private void dispatchCustomerService(final String sessionId)
    {
        // Both outcomes only close the shared progress dialog; this method does not open one
        // itself.
        CustomerServiceHelper.startService(sessionId,
            new CustomerServiceHelper.OnStartCustomerServiceListener() {
                @Override
                public void onServiceStart(String sessionId) {
                    dismissPostingDialog();
                }

                @Override
                public void onError(ECError error) {
                    dismissPostingDialog();
                }
            });
    }

    /**
     * 全选或者取消全选
     */
    private void selectAllOrNull() {
        // Decides by count rather than by the checkbox's own state: if every conversation is
        // selected, all are cleared and the box is unchecked; otherwise all are selected, so 2 of
        // 5 becomes 5 of 5.
        if (mAdapter.getSelectedNum() == mAdapter.getConversationList().size()) {
            //取消全选操作
            mSelectCb.setChecked(false);
            mAdapter.sellectAllOrSelectNull(false);
        } else {
            //全选操作
            mSelectCb.setChecked(true);
            mAdapter.sellectAllOrSelectNull(true);
        }
    }

    /**
     * Label order matters because handleContentMenuClick maps dialog index 0, 1 and 2 to delete,
     * top toggle and notification toggle. Only sessions whose id starts with g or G, that exist
     * locally and that are joined get all three items; every other session gets delete only.
     */
    private String[] buildMenu(Conversation info) {
        if (info == null || info.getSessionId() == null) {
            return new String[]{getString(R.string.main_delete)};
        }
        final boolean querySessionisTop = ConversationSqlManager
            .querySessionisTopBySessionId(info.getSessionId());
        if (info.getSessionId().toLowerCase().startsWith("g")) {

            ECGroup findGroup = GroupSqlManager.getECGroup(info.getSessionId());

            if (findGroup == null
                || !GroupSqlManager.getJoinState(findGroup.getGroupId())) {
                return new String[]{getString(R.string.main_delete)};
            }


            // The second label reflects the current top flag, showing cancel when the session is
            // on top. The third label depends on whether the group currently has notices enabled.
            if (findGroup.isNotice()) {
                return querySessionisTop ? new String[]{
                    getString(R.string.main_delete),
                    getString(R.string.cancel_top),
                    getString(R.string.menu_mute_notify)}
                    : new String[]{getString(R.string.main_delete),
                    getString(R.string.set_top),
                    getString(R.string.menu_mute_notify)};
            }
            return querySessionisTop ? new String[]{
                getString(R.string.main_delete),
                getString(R.string.cancel_top),
                getString(R.string.menu_notify)}
                : new String[]{getString(R.string.main_delete),
                getString(R.string.set_top),
                getString(R.string.menu_notify)};

        }
        return new String[]{getString(R.string.main_delete)};
    }

    private void setcancelTopSession(ArrayList<String> list, String giveupid) {
        // Clears the top flag of giveupid only when the list does not contain that id; ids present
        // in the list are left unchanged.
        if (!list.contains(giveupid)) {
            ConversationSqlManager.updateSessionToTop(giveupid, false);
        }

    }

    /**
     * 设置会话页面的ContextMenu
     * @param adapterDataPos
     * @param realPosition
     */
    private void showConversionMenuDialog(final int adapterDataPos, final int realPosition) {
        // adapterDataPos is the raw list position and is passed unchanged to
        // handleContentMenuClick, which strips the header rows; realPosition is only used here to
        // fetch the conversation for the menu and the dialog title.
        final Conversation info = ((Conversation) mAdapter
            .getItem(realPosition));
        String[] menus = buildMenu(info);
        ECListDialog dialog = new ECListDialog(getActivity(), menus);
        dialog.setOnDialogItemClickListener(new ECListDialog.OnDialogItemClickListener() {
            @Override
            public void onDialogItemClick(Dialog d, int position) {

                handleContentMenuClick(adapterDataPos, position);

            }
        });
        dialog.setTitle(info.getUsername());
        dialog.show();
    }


    private void showConversionDeleteDialog() {

        final List<Conversation> conversationList = mAdapter.getConversationList();

        // Confirm runs the deletion before closing this dialog; cancel only closes it.
        mNormalDialog = new NormalDialog(mContext, getString(R.string.delete_conversion), getString(R.string.confirm),
                getString(R.string.cancel), new NormalDialog.NormalDialogCallback() {
            @Override
            public void onCancel() {
                mNormalDialog.dismiss();
            }

            @Override
            public void onComfirm() {
                deleteConversions();
                mNormalDialog.dismiss();
            }
        });
        mNormalDialog.show();
    }

    /**
     * 删除会话
     */
    private void deleteConversions() {

        // The progress dialog opened here is closed by the UI-thread step posted from the worker.
        showProcessDialog();

        // Covers the selected conversations among those the adapter returns, deleting each on a
        // worker thread and posting a dialog dismissal and refresh once all are done. The bottom
        // bar is hidden right away, before the deletion finishes.
        final List<Conversation> conversationList = mAdapter.getConversationList();
        if (ArrayUtils.isAvailable(conversationList)) {
            new ECHandlerHelper().postRunnOnThead(new Runnable() {
                @Override
                public void run() {
                    for (Conversation conversation : conversationList) {
                        if (conversation.isSelected()) {
                            IMessageSqlManager.deleteChattingMessage(conversation.getSessionId());
                        }
                    }
                    ToastUtil.showMessage(R.string.clear_msg_success);
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            dismissPostingDialog();
                            mAdapter.notifyChange();
                        }
                    });
                }
            });
        }

        mBottomRl.setVisibility(View.GONE);
    }

    /**
     * Implemented by the host activity: onAttach enforces this, and OnListAdapterCallBack calls it
     * when the adapter reports unread changes.
     */
    public interface OnUpdateMsgUnreadCountsListener
    {
        void OnUpdateMsgUnreadCounts();
    }

}
