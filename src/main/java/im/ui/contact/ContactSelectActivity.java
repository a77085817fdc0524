/*
 * Lets the user pick contacts in a hosted contacts fragment, then either opens a one-to-one chat
 * or creates a group through the SDK group manager and invites the picked users. initView adds the
 * fragment and reads the two intent flags. Each contact click rewires the title bar's confirm text
 * to createGroup, which reads comma-separated ids and names from the visible fragment. Group
 * creation is asynchronous: onCreateGroupComplete saves the group, invites the ids kept in
 * phoneArr and opens its chat. mGroup, memberArrs and phoneArr are shared between these steps, and
 * createGroup depends on onAttachFragment having recorded the fragment.
 */
package im.ui.contact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.im_message.contacts.ContactsFragment;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.im.ECGroup;

import im.common.CCPAppManager;
import im.common.dialog.ECProgressDialog;
import im.common.utils.KeybordUtil;
import im.common.utils.LogUtil;
import im.common.utils.ToastUtil;
import im.common.view.TitleBar;
import im.storage.GroupSqlManager;
import im.ui.BaseIMActivity;
import im.ui.SDKCoreHelper;
import im.ui.chatting.ChattingActivity;
import im.ui.group.GroupMemberService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 群/联系人选择界面
 */
public class ContactSelectActivity extends BaseIMActivity implements ContactsFragment.OnContactClickListener, ECGroupManager.OnCreateGroupListener, GroupMemberService.OnSynsGroupMemberListener {
    private static final String TAG = "ContactSelectActivity";
    private static final int REQCODE_NOCITE = 1;
    private static final int REQCODE_GROUP_TYPE = 2;
    public static final int REQUEST_CODE_VIEW_GROUP_OWN = 0x2a;
    TextView mCountTv;
    Button btnInvite;
    FrameLayout contactContainer;
    /**
     * Filled by createGroup from the fragment's comma-separated names and ids. getDisGroupName
     * reads memberArrs and the creation callback invites phoneArr, so both must be set before a
     * group is requested.
     */
    private String[] memberArrs;
    private String[] phoneArr;
    private ECGroup mGroup;
    private ECProgressDialog mPostingdialog;
    private ContactsFragment mContactsFragment;
    private boolean mIsDiscussion = false;
    private boolean mIsFromCreateDiscussion = false;
    private boolean mNeedResult;
    private int mPermissionModel = 1;
    private boolean isDiscussion = false;
    /**
     * Every attached fragment is recorded here as a weak reference, so the list does not keep
     * detached fragments alive. Entries are never removed; getActiveFragments skips cleared or
     * hidden ones.
     */
    List<WeakReference<Fragment>> mFragmentList = new ArrayList<>();

    @Override
    public int getResLayoutId() {
        return R.layout.layout_contact_select;
    }

    @Override
    protected void initWidgetAciotns() {
    }

    /**
     * The two extras are read back in initView with a default of false; needResultWhenFinish
     * decides whether several picked contacts lead to a new group.
     */
    public static void actionStart(Context context, boolean needResultWhenFinish, boolean isFormCreateDiscussion) {
        Intent intent = new Intent(context, ContactSelectActivity.class);
        intent.putExtra("group_select_need_result", needResultWhenFinish);
        intent.putExtra("is_from_create_discussion", isFormCreateDiscussion);
        context.startActivity(intent);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mIsFromCreateDiscussion = false;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter() {

        };
    }

    @Override
    protected void initView(Bundle bundle) {
        FragmentManager fm = getSupportFragmentManager();
        mNeedResult = getIntent().getBooleanExtra("group_select_need_result", false);
        mIsFromCreateDiscussion = getIntent().getBooleanExtra("is_from_create_discussion", false);
        // Adds the fragment only when the container is empty; a fragment restored by the
        // fragment manager is reused rather than added a second time.
        mContactsFragment = (ContactsFragment) fm.findFragmentById(R.id.contact_container);
        if (mContactsFragment == null) {
            mContactsFragment = ContactsFragment.newInstance(ContactsFragment.TYPE_SELECT);
            fm.beginTransaction().add(R.id.contact_container, mContactsFragment).commit();
        }
        // Without a group manager no group can be created, so the screen closes; finish() only
        // schedules that, and initView still returns normally.
        if (SDKCoreHelper.getECGroupManager() == null) {
            finish();
        }
    }

    /**
     * Starts with the current user's name, adds at most the first five member names joined with 、,
     * then the fixed suffix; empty names are skipped. Example: for user U and members {A, B} the
     * name is U、A、B plus the suffix. With seven members the loop stops at index 5, and because
     * index 4 is not the last one, a separator also follows the fifth name.
     */
    private String getDisGroupName() {
        StringBuilder sb = new StringBuilder();
        sb.append(CCPAppManager.getClientUser().getUserName()).append("、");
        for (int i = 0; i < memberArrs.length; i++) {
            if (i == 5) {
                break;
            }
            if (!TextUtils.isEmpty(memberArrs[i])) {
                sb.append(memberArrs[i]);
                if (i != memberArrs.length - 1) {
                    sb.append("、");
                }
            }

        }
        sb.append("创建的讨论组");
        return sb.toString();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume. The listener is removed in onCreateGroupComplete, and until
        // then onSynsGroupMember reacts to invitation syncs.
        GroupMemberService.addListener(this);
        // The title bar belongs to the fragment, so initView must already have set
        // mContactsFragment. Its navigation button takes the same cancel path as the back key.
        initTooleBar(mContactsFragment.getTitleBar(), true, "发起群聊");
        mContactsFragment.getTitleBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // goBack sets RESULT_CANCELED and finishes, yet the event is still passed to the
        // superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goBack() {
        KeybordUtil.hideSoftKeyboard(ContactSelectActivity.this);
        setResult(Activity.RESULT_CANCELED);
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d(TAG, "onActivityResult: requestCode=" + requestCode + ", resultCode=" + resultCode + ", data=" + data);

        // For the view-group request, only a missing Intent stops processing and any result code
        // is accepted; every other request needs RESULT_OK.
        if (requestCode == REQUEST_CODE_VIEW_GROUP_OWN) {
            if (data == null) {
                return;
            }
        } else {
            if (resultCode != Activity.RESULT_OK) {
                LogUtil.d("onActivityResult: bail due to resultCode=" + resultCode);
                return;
            }
        }

        String recipients = data.getStringExtra("recipients");
        String contactUser = data.getStringExtra("contact_user");
        // When the returned data names recipients, a chat with them is opened and this screen
        // finishes, but the method keeps going to the member invitation below.
        if (recipients != null && recipients.length() > 0) {
            Intent intent = new Intent(this, ChattingActivity.class);
            intent.putExtra("recipients", recipients);
            intent.putExtra("contact_user", contactUser);
            startActivity(intent);
            ContactSelectActivity.this.finish();
        }


        if (requestCode == REQUEST_CODE_VIEW_GROUP_OWN) {
            if (data == null) {
                ContactSelectActivity.this.finish();
                return;
            }
        } else {
            if (resultCode != Activity.RESULT_OK) {
                LogUtil.d("onActivityResult: bail due to resultCode=" + resultCode);
                ContactSelectActivity.this.finish();
                return;
            }
        }
        // Users returned under this key are force-pulled into mGroup, so a finished creation must
        // already have set mGroup. The progress dialog stays up until a dismiss call such as the
        // one in onSynsGroupMember.
        String[] members = data.getStringArrayExtra("Select_Conv_User");
        if (members != null && members.length > 0) {
            mPostingdialog = new ECProgressDialog(this, R.string.invite_join_group_posting);
            mPostingdialog.show();
            GroupMemberService.inviteMembers(mGroup.getGroupId(), "", ECGroupManager.InvitationMode.FORCE_PULL, members);

        }
        if (data == null | resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQCODE_NOCITE) {
            data.getStringExtra("key_notice");
        }
    }


    /**
     * Called with the current selection count. Each call replaces the confirm listener, so the
     * closure holds the latest count, and a count of 0 makes the tap do nothing.
     */
    @Override
    public void onContactClick(final int count) {
        TitleBar titleBar = mContactsFragment.getTitleBar();
        titleBar.setMySettingText(String.format(getString(R.string.confirm_count), count));
        titleBar.setSettingTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (count == 0) {
                    return;
                }
                createGroup();


            }
        });
    }

    /**
     * 创建群组回调
     *
     * @param error
     * @param group
     */
    @Override
    public void onCreateGroupComplete(ECError error, ECGroup group) {
        // The dialog is dismissed before either branch. Both branches finish this screen, so it
        // stops listening for invitation syncs here; on success it opens the chat itself.
        dismissCommonPostingDialog();
        GroupMemberService.removeListener(this);
        // Only errorCode 200 counts as success. The group is stored locally before the chat opens,
        // and the ids that createGroup kept in phoneArr are force-pulled in. mGroup is set first
        // because the chat title is read from it.
        if (error.errorCode == 200) {
            group.setIsNotice(true);
            mGroup = group;
            GroupSqlManager.insertGroup(group, true, false, false);
            GroupMemberService.inviteMembers(group.getGroupId(), "", ECGroupManager.InvitationMode.FORCE_PULL, phoneArr);
            mGroup = group;
            mNeedResult = true;
            mIsFromCreateDiscussion = false;
            ToastUtil.showMessage("创建群成功");
            CCPAppManager.startChattingAction(this, group.getGroupId(), mGroup.getName());
            finish();
        } else {
            ToastUtil.showMessage("创建讨论组失败[" + error.errorCode + "]");
            finish();
        }
    }

    /**
     * 创建群组邀请回调
     *
     * @param groupId
     */
    @Override
    public void onSynsGroupMember(String groupId) {
        // Ignores syncs until a group is held in mGroup. After that, it closes the dialog and
        // opens the chat for the callback's group id under mGroup's name.
        if (mGroup != null) {
            dismissCommonPostingDialog();
            CCPAppManager.startChattingAction(this, groupId, mGroup.getName());
            finish();
        }
    }

    /**
     * 加载对话框
     *
     * @param msg
     */
    @Override
    public void showCommonProcessDialog(String msg) {
        // The msg argument is not shown; the dialog uses the common progress string.
        mPostingdialog = new ECProgressDialog(this, R.string.progress_common);
        mPostingdialog.show();
    }

    /**
     * 取消加载对话框
     */
    @Override
    public void dismissCommonPostingDialog() {
        // Clearing the field after dismissing makes repeated calls, as from onCreateGroupComplete
        // and onSynsGroupMember, do nothing.
        if (mPostingdialog != null && mPostingdialog.isShowing()) {
            mPostingdialog.dismiss();
            mPostingdialog = null;
        }
    }

    /**
     * The view binding class binds this to the btn_invite button through a debouncing click
     * listener.
     */
    public void onViewClicked() {
        createGroup();
    }

    /**
     * Uses the first visible recorded fragment, so the contacts fragment must be attached and
     * visible. One id with mNeedResult false opens a direct chat, with the id also used as the
     * title. With mNeedResult true and not coming from discussion creation, getGroup builds the
     * group and the SDK creates it asynchronously, answering in onCreateGroupComplete. In every
     * other case nothing starts.
     */
    private void createGroup() {
        Fragment fragment = getActiveFragments().get(0);
        if (fragment instanceof ContactsFragment) {
            ContactsFragment fm = (ContactsFragment) fragment;
            String userIdStr = fm.getChatuser();
            String[] userIds = userIdStr.split(",");
            memberArrs = fm.getChatUsername().split(",");
            phoneArr = userIds;
            if (userIds.length == 1 && !mNeedResult) {
                String userId = userIds[0];
                CCPAppManager.startChattingAction(ContactSelectActivity.this, userId, userId);
                ContactSelectActivity.this.finish();
                return;
            }
            if (mNeedResult &&
                    !mIsFromCreateDiscussion
                    && userIds.length > 0) {
                mPostingdialog = new ECProgressDialog(mContext, isDiscussion ? R.string.create_dis_posting : R.string.create_group_posting);
                mPostingdialog.show();
                SDKCoreHelper.getECGroupManager().createGroup(getGroup(), this);
            }
        }
    }

    /**
     * 选中讨论组回调
     */
    @Override
    public void onSelectGroupClick() {


    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        mFragmentList.add(new WeakReference<>(fragment));
    }

    /**
     * Builds a temporary discussion group named by getDisGroupName, open to automatic joining and
     * owned by CCPAppManager's user id; unlike getGroup, it marks the group as a discussion.
     */
    private ECGroup getDisGroup() {
        ECGroup group = new ECGroup();
        group.setName(getDisGroupName());
        group.setDeclare("");
        group.setScope(ECGroup.Scope.TEMP);
        group.setPermission(ECGroup.Permission.AUTO_JOIN);
        group.setOwner(CCPAppManager.getUserId());
        group.setProvince("");
        group.setCity("");
        group.setIsDiscuss(true);
        return group;

    }

    private ECGroup getGroup() {
        ECGroup group = new ECGroup();
        group.setName(getDisGroupName());
        group.setDeclare("");
        group.setScope(ECGroup.Scope.TEMP);
        // Takes the Permission constant at ordinal mPermissionModel + 1, which is 2 with the
        // field's initial value of 1; the result depends on the enum's declaration order.
        group.setPermission(ECGroup.Permission.values()[mPermissionModel + 1]);
        group.setOwner(CCPAppManager.getClientUser().getUserId());
        group.setProvince("");
        group.setCity("");
        group.setGroupType(0);
        group.setIsDiscuss(false);
        return group;
    }

    /**
     * Rebuilds the list on each call from the weak references, keeping only fragments that are
     * still reachable and currently visible, in attach order.
     */
    public List<Fragment> getActiveFragments() {
        ArrayList<Fragment> ret = new ArrayList<>();
        for (WeakReference<Fragment> ref : mFragmentList) {
            Fragment f = ref.get();
            if (f != null) {
                if (f.isVisible()) {
                    ret.add(f);
                }
            }
        }
        return ret;
    }
}
