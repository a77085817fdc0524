/*
 * Shows the profile of one IM contact passed in the starting Intent, and lets the user start a
 * chat, send a friend request or delete the friend. initView fires two IMPresenter requests: one
 * asks for the friend state and the other for the full profile. Their answers arrive in
 * requestUserInfoSuccess and requestFriendInfoSuccess. The profile answer replaces mUserBean and
 * is rendered by showUserDataInfo, which also writes the contact into the local friend table.
 * mIsFriend is set from the friend state and cleared after a deletion, and it decides whether the
 * action button adds or deletes.
 */
package com.galtevia.yezonghui.main.im_message.user_data_info;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.im_message.presenter.IMPresenter;
import com.galtevia.yezonghui.main.im_message.request.IMService;
import com.galtevia.yezonghui.main.im_message.view.IAddFriendView;
import com.galtevia.yezonghui.main.im_message.view.IDelFriendView;
import com.galtevia.yezonghui.main.im_message.view.IGetFriendInfoView;
import com.galtevia.yezonghui.main.im_message.view.ISearchUserView;
import com.galtevia.yezonghui.main.shop.shopinfo.ShopActivity;
import com.galtevia.yezonghui.retrofit.ApiRetrofitIM;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.utils.UserUtils;
import com.galtevia.yezonghui.view.dialog.NormalDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import im.common.CCPAppManager;
import im.core.ContactsCache;
import im.storage.FriendMessageSqlManager;
import im.ui.contact.ECContacts;

/**
 * 用户详细资料页面
 */
public class UserDataInfoActivity extends BaseActivity implements ISearchUserView, IAddFriendView, IDelFriendView, IGetFriendInfoView {

	/**
	 * Intent extra key under which actionStart stores the Parcelable contact that initView reads
	 * back.
	 */
	public static final String USER_BEAN = "user_bean";
	ImageButton ibtnLeft;
	TextView txtTitle;
	CircleImageView mAvatarCiv;
	TextView txtShop; //未加入店铺
	TextView gotoShopTv; //跳转到店铺
	TextView txtChatName; //显示昵称
	TextView txtUserType;
	TextView txtPhone;
	TextView txtCompany;
	TextView txtAddress;
	TextView mChatTv;
	TextView mActionTv;
	NormalDialog mDeleteFriendDialog;

	/**
	 * Contact being shown: first the one from the Intent, then the profile returned by
	 * getFriendInfo.
	 */
	private ECContacts mUserBean;
	private String mUserId;
	/**
	 * IM account id of the shown contact, taken from the Intent contact in initView and used for
	 * adding and deleting the friend and for the local friend table.
	 */
	private String mContactId;
	/**
	 * Stays false until requestUserInfoSuccess answers, so a tap on the action button before then
	 * sends a friend request.
	 */
	private boolean mIsFriend; //是否是好友
	private static final String TAG = "UserDataInfoActivity";

	/**
	 * 联系人id
	 */
	public static final String CONTACT_ID = "contact_id";

	/**
	 * 启动用户详细资料页面
	 *
	 * @param context  上下文
	 * @param contacts ECContacts
	 */
	public static void actionStart(Context context, ECContacts contacts) {
		Intent intent = new Intent(context, UserDataInfoActivity.class);
		intent.putExtra(USER_BEAN, contacts);
		context.startActivity(intent);
	}

	@Override
	public int getResLayoutId() {
		return R.layout.activity_user_data_info;
	}

	@Override
	public void initView() {
		mUserBean = getIntent().getParcelableExtra(USER_BEAN);
		txtTitle.setText("详细资料");
		mContactId = mUserBean.getContactid();
		String myVoip = YZHApp.sUserData.getImVoipaccount();
		// When the contact is the signed-in user, the chat and action buttons are hidden and
		// friend state is never requested.
		if (myVoip.equals(mContactId)) { //点击的是自己
			mChatTv.setVisibility(View.GONE);
			mActionTv.setVisibility(View.GONE);
		} else {
			((IMPresenter) mPresenter).getPersonInfo(YZHApp.sUserData.getImVoipaccount(), mContactId); // 1.获取个人信息
		}
		// The profile lookup uses the phone when present and otherwise falls back to the contact
		// id; if both are empty, no profile request is made and the fields stay unfilled.
		String phone = mUserBean.getPhone();
		if (TextUtils.isEmpty(phone)) {
			String phone1 = mUserBean.getContactid();
			if (StringUtils.isTextNotEmpty(phone1)) {
				((IMPresenter) mPresenter).getFriendInfo(phone1);  // 2.获取好友详细资料
			}
		} else {
			((IMPresenter) mPresenter).getFriendInfo(phone);     // 2.获取好友详细资料
		}
	}

	@Override
	public void initEvent() {

	}

	@Override
	public void initData() {

	}

	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ibtn_left:
				onBackPressed();
				break;
			case R.id.tv_chat:
				CCPAppManager.startChattingAction(this, mUserBean, true);
				break;
			case R.id.tv_action:
				if (mIsFriend) {
					showDeleteFriendDialog();
				} else {
					// The request text joins the sender's nickname, user type, phone, a localized
					// apply string and avatar URL with commas, and the same string is passed as
					// both message arguments.
					String message = YZHApp.sUserData.getNickName() + "," + YZHApp.sUserData.getUserType() + "," + YZHApp.sUserData.getPhone()
							+ "," + getString(R.string.apply_add_friend) + "," + YZHApp.sUserData.getHeadImg();
					LogUtils.e(TAG, "onViewClicked: message: " + message);
					((IMPresenter) mPresenter).addFriend(YZHApp.sUserData.getImVoipaccount(), mContactId,
							message, message);
				}
				break;
		}
	}

	@Override
	protected BasePresenter createPresenter() {
		// Every presenter call on this screen goes through the IM Retrofit service, which is why
		// mPresenter is cast to IMPresenter wherever it is used.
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
	public void requestFailed(String errorMsg) {
		ToastShow.showMessage(errorMsg);
	}

	@Override
	public void requestUserInfoSuccess(ECContacts contacts) {
		String friendState = contacts.getFriendState(); //好友状态
		// Only the exact string "0" means not a friend; any other value, including null, switches
		// the button to delete.
		if ("0".equals(friendState)) {  // 0 非好友1 是好友
			mIsFriend = false;
			mActionTv.setText("添加好友");
		} else {
			mIsFriend = true;
			mActionTv.setText("删除好友");
		}
	}

	@Override
	public void requestAddFriendSuccess() {
		ToastShow.showMessage("添加好友请求成功");
	}

	@Override
	public void requestFriendInfoSuccess(ECContacts mUserBean) {
		// The returned contact replaces the Intent one, and its contact id is overwritten with its
		// IM voip account so later chat starts use that account; mContactId keeps the id from the
		// Intent.
		this.mUserBean = mUserBean;
		this.mUserBean.setContactid(mUserBean.getImVoipaccount());  //覆盖 imvoip
		this.mUserBean.setShopType(mUserBean.getShopType());
		this.mUserBean.setUserType(mUserBean.getUserType());      //直接设置覆盖
		showUserDataInfo();
	}


	@Override
	public void requestDelFriendSuccess(String contactId) {
		// The button, mIsFriend and the contact cache change only when the local database delete
		// succeeds; on failure the screen keeps showing delete.
		if (FriendMessageSqlManager.delFriend(contactId)) {
			LogUtils.e(TAG, "requestDelFriendSuccess: contactId" + contactId);
			mIsFriend = false;
			mActionTv.setText("添加好友");
			ContactsCache.getInstance().updateContractsCacheDeleted(contactId);   //通知更新缓存
		} else {
			LogUtils.e(TAG, "requestDelFriendSuccess: contactId" + contactId + "Failed");

		}
	}

	/**
	 * 显示好友信息
	 */
	private void showUserDataInfo() {

		// Renders the current mUserBean; an empty phone, company or address shows the hidden
		// placeholder instead of blank text.
		final String headImg = mUserBean.getHeadImg();
		if (!TextUtils.isEmpty(headImg)) {
			ImageLoader.loadByUrl(mContext, headImg, mAvatarCiv, 4);
		}


		txtChatName.setText(mUserBean.getNickname());

		txtUserType.setText(UserUtils.getUserTypeString(mUserBean.getUserType()));    //设置用户类型


		String phone = mUserBean.getPhone();
		if (TextUtils.isEmpty(phone)) {
			txtPhone.setText(R.string.hidden);
		} else {
			txtPhone.setText(phone);
		}

		LogUtils.e(TAG, "showUserDataInfo: insert friendinfo : +mContactId: " + mContactId + "headImg :" + headImg);

		// Keeps the local friend table in step with the profile. An existing row is fully updated
		// with the server friend state; a new row is inserted with friend state "0" and an empty
		// string for a missing avatar.
		if (!UserUtils.isMyself(mContactId)) {
			if (FriendMessageSqlManager.isFriendExist(mContactId)) {
				FriendMessageSqlManager.updateAll(mContactId, mUserBean.getNickname(), mUserBean.getFriendState(),
						mUserBean.getHeadImg(), mUserBean.getUserType());
			} else {
				FriendMessageSqlManager.insertFriendByUserId(mContactId, mUserBean.getNickname(), "0",
						!StringUtils.isTextNotEmpty(headImg) ? "" : headImg, mUserBean.getUserType());
			}
		}


		// The shop link is wired only when a shop id exists; the listener captures that id and
		// reads the shop type from mUserBean at click time.
		final String shopId = mUserBean.getShopId();
		if (TextUtils.isEmpty(shopId)) {  //对方未开店
			txtShop.setVisibility(View.VISIBLE);
			gotoShopTv.setVisibility(View.GONE);
		} else {
			txtShop.setVisibility(View.GONE);
			gotoShopTv.setVisibility(View.VISIBLE);
			gotoShopTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ShopActivity.actionStart(mContext, shopId, 0, null, mUserBean.getShopType());
				}
			});
		}


		String companyName = mUserBean.getCompanyName();
		if (TextUtils.isEmpty(companyName)) {
			txtCompany.setText(R.string.hidden);
		} else {
			txtCompany.setText(companyName);
		}
		String companyAddress = mUserBean.getCompanyAddress();
		if (TextUtils.isEmpty(companyAddress)) {
			txtAddress.setText(R.string.hidden);
		} else {
			txtAddress.setText(companyAddress);
		}
	}

	/**
	 * 显示删除好友专用弹窗
	 */
	private void showDeleteFriendDialog() {
		// Confirming sends the delete request and closes the dialog at once; the button and local
		// data change only later, in requestDelFriendSuccess.
		mDeleteFriendDialog = new NormalDialog(mContext, getString(R.string.delete_friend_message),
				"删除", "取消", new NormalDialog.NormalDialogCallback() {
			@Override
			public void onCancel() {
				mDeleteFriendDialog.dismiss();
			}

			@Override
			public void onComfirm() {
				((IMPresenter) mPresenter).delFriend(YZHApp.sUserData.getImVoipaccount(), mContactId);
				mDeleteFriendDialog.dismiss();
			}
		});
		mDeleteFriendDialog.show();
	}

}
