/*
 * Lists incoming friend requests and lets the user accept or refuse each one. initView asks
 * IMPresenter for the requests, and requestGetFriendRequestListSuccess keeps only invited entries
 * in mFriendMessageList, the list the adapter displays. Each row splits the request message on
 * commas into nickname, user type and account. The agree and refuse buttons call the presenter.
 * The success callbacks mark the new-friend unread count as read, update the local contact store
 * and cache, and request the list again. These callbacks call mMessageAdapter, so initData must
 * have built the adapter before the first response arrives.
 */
package com.galtevia.yezonghui.main.im_message.new_friends;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.im_message.presenter.IMPresenter;
import com.galtevia.yezonghui.main.im_message.request.IMService;
import com.galtevia.yezonghui.main.im_message.view.IAgreeFriendView;
import com.galtevia.yezonghui.main.im_message.view.IGetFriendRequestListView;
import com.galtevia.yezonghui.main.im_message.view.IRefueseFriendView;
import com.galtevia.yezonghui.main.im_message.view.ISetFriendRemarkView;
import com.galtevia.yezonghui.retrofit.ApiRetrofitIM;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.UserUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import im.common.utils.NewFriendUnreadNumUtil;
import im.core.ContactsCache;
import im.pojo.FriendMessage;
import im.storage.ContactSqlManager;
import im.storage.FriendMessageSqlManager;
import im.ui.contact.ECContacts;
import im.ui.friend.AddFriendActivity;

import java.util.ArrayList;
import java.util.List;

public class NewFriendsActivity extends BaseActivity implements IGetFriendRequestListView, IAgreeFriendView,
        IRefueseFriendView, ISetFriendRemarkView {
    private static final String TAG = "NewFriendsActivity";
    /**
     * These four views are assigned by NewFriendsActivity_ViewBinding, which also sends the back
     * and add button clicks to onViewClicked.
     */
    ImageButton ibtnLeft;
    TextView txtTitle;
    ImageButton imgRight;
    RecyclerView mRecyclerView;

    private CommonAdapter<FriendMessage> mMessageAdapter;

    /**
     * The adapter keeps this same list object, so it is only cleared and refilled and never
     * replaced.
     */
    private List<FriendMessage> mFriendMessageList = new ArrayList<>();

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, NewFriendsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_new_friends;
    }

    @Override
    public void initView() {
        txtTitle.setText("新的朋友");
        imgRight.setImageResource(R.drawable.ic_white_add);

        requestFriendRequestList();
    }

    @Override
    public void initEvent() {

    }

    /**
     * mPresenter is the IMPresenter made in createPresenter, so the cast holds.
     */
    private void requestFriendRequestList() {
        ((IMPresenter) mPresenter).getFriendRequestList();
    }

    @Override
    public void initData() {
        mMessageAdapter = new CommonAdapter<FriendMessage>(mContext, R.layout.item_new_friends, mFriendMessageList) {
            @Override
            protected void convert(ViewHolder holder, final FriendMessage bean, int position) {
                String avatarUrl = bean.getAvatar();

                CircleImageView civAvatar = (CircleImageView) holder.getView(R.id.civ_avatar);

                LogUtils.e(TAG, "convert: bean " + bean);
                // Loads the avatar URL when one is set and otherwise shows the default new-friends
                // icon.
                if (StringUtils.isTextNotEmpty(avatarUrl)) {
                    ImageLoader.loadByUrl(mContext, avatarUrl, civAvatar);
                } else {
                    civAvatar.setImageResource(R.drawable.ic_new_friends);
                }

                String friendMessage = bean.getMessage();
                // For "Bo,1,bo7" the split gives ["Bo","1","bo7"]. Nickname, type and remark text
                // are set only when there are more than two fields.
                String[] userInfo = friendMessage.split(",");
                if (ObjectUtils.isObjectNotNull(userInfo) && userInfo.length > 2) {
                    holder.setText(R.id.tv_chat_name, userInfo[0]);
                    int userType = 0;
                    try {
                        // A type field that is not a number, such as "Bo,x,bo7", leaves userType
                        // at 0.
                        userType = Integer.parseInt(userInfo[1]);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    holder.setText(R.id.tv_user_type, UserUtils.getUserTypeString(userType));
                    holder.setText(R.id.tv_remark, userInfo[0] + " " + getString(R.string.apply_add_friend));
                }

                LinearLayout llAction = (LinearLayout) holder.getView(R.id.ll_action);
                TextView tvStatus = (TextView) holder.getView(R.id.tv_status);
                TextView tvAgree = (TextView) holder.getView(R.id.tv_agree);
                TextView tvRefuseRefund = (TextView) holder.getView(R.id.tv_refuse_refund);


                // Both branches set the visibility of both views, because rows are reused and
                // could otherwise keep the previous request's state.
                if (UserUtils.isAgreedFriend(bean.getDealState())) {
                    llAction.setVisibility(View.GONE);
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText("已添加");
                } else {
                    llAction.setVisibility(View.VISIBLE);
                    tvStatus.setVisibility(View.GONE);
                }

                // The listeners are set again on every bind so that a reused row acts on its
                // current bean.
                tvAgree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((IMPresenter) mPresenter).agreeFriend(bean);
                    }
                });

                tvRefuseRefund.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((IMPresenter) mPresenter).refuseFriend(bean.getFriendUseracc(), "无法同意");
                    }
                });

            }
        };

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mMessageAdapter);
    }

    /**
     * Wired by the view binding. ibtn_left goes back, img_right opens AddFriendActivity, and any
     * other id is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.img_right:
                AddFriendActivity.actionStart(mContext);
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // The presenter is given a Retrofit IMService built by ApiRetrofitIM.
        return new IMPresenter(ApiRetrofitIM.create(IMService.class));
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
    }

    @Override
    public void requestGetFriendRequestListSuccess(List<FriendMessage> friendMessageList) {
        // Clearing first makes each response replace the whole list instead of adding to it.
        mFriendMessageList.clear();

        for (FriendMessage friendMessage : friendMessageList) {
            // Only invited requests are kept: if five come back and two are invited, the list
            // shows two rows.
            if (UserUtils.isInvited(friendMessage.getIsInvited())) {
                mFriendMessageList.add(friendMessage);
            }
        }

        mMessageAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestGetFriendRequestListFailed() {
        // no requests left (the last one was refused): the list empties
        mFriendMessageList.clear();
        mMessageAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestAgreeFriendSuccess(final FriendMessage friendMessage) {
        LogUtils.e(TAG, "requestAgreeFriendSuccess() called with: friendMessage = [" + friendMessage + "]");
        NewFriendUnreadNumUtil.readNewFriendRequestMessage();

        String message = friendMessage.getMessage();
        // userId starts as the raw requester account and is changed only in the parsed branch
        // below.
        String userId = friendMessage.getFriendUseracc();

        // The remark stays "" and userId stays the raw account unless the message has more than
        // two fields. In that case "Ann,2,ann01" gives the remark "ann01,2". setFriendRemark
        // runs in both cases.
        String remark = "";
        if (StringUtils.isTextNotEmpty(message)) {
            final String[] userInfo = message.split(",");

            if (ObjectUtils.isObjectNotNull(userInfo) && userInfo.length > 2) {
                final String account = userInfo[2];
                final String userType = userInfo[1];
                remark = account + "," + userType;

                ECContacts ecContact = new ECContacts();
                // The id is converted by getUserContactid, and this converted id is also the one
                // passed to setFriendRemark below.
                userId = UserUtils.getUserContactid(userId);
                ecContact.setContactid(userId);
                ecContact.setNickname(userInfo[0]);
                int userTypeInt = 0;
                try {
                    userTypeInt = Integer.parseInt(userType);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                ecContact.setUserType(userTypeInt);
                ecContact.setPhone(account);
                String photoUrl = friendMessage.getAvatar();
                ecContact.setPhotoUrl(photoUrl);

                // The contact is written to the contact table and then to the friend table. The
                // in-memory cache is updated only when the friend insert returns an id above 0.
                ContactSqlManager.insertContact(ecContact);
                final long subuserId = FriendMessageSqlManager.insertOrUpdateFriendByUserId(userId, userInfo[0], "1", photoUrl, userTypeInt);
                if (subuserId > 0) {
                    ContactsCache.getInstance().updateContractsCacheAdded(userId, userInfo[0], "1", photoUrl, userTypeInt);
                }
            }
        }

        ((IMPresenter) mPresenter).setFriendRemark(userId, remark);

        // Reloads the list so the accepted request shows its new deal state.
        requestFriendRequestList();
    }

    @Override
    public void requestRefueseFriendSuccess() {
        NewFriendUnreadNumUtil.readNewFriendRequestMessage();
        // After a refusal the whole contacts cache is reloaded instead of being updated one entry
        // at a time.
        ContactsCache.getInstance().reload();
        requestFriendRequestList();
    }

    @Override
    public void requestSetFriendRemarkSuccess(String account) {
        LogUtils.e(TAG, "requestSetFriendRemarkSuccess: ");
    }

    @Override
    public void requestSetFriendRemarkFailed() {

    }
}
