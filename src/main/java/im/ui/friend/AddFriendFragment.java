/*
 * Runs a phone-number friend search and shows the single match in a list. Typing updates mPhone
 * and enables the search button at 11 or more characters. A search click, from either the
 * SearchEditText callback or the tv_search button, validates the number and asks IMPresenter for
 * the friend's info. The presenter then calls back requestFriendInfoSuccess or requestFailed. Both
 * callbacks rewrite mECContactsList, which the fragment and ContactsAdapter share, so
 * initContactListView in onActivityCreated must run before any result arrives.
 */
package im.ui.friend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.customclass.CustomTextWatcher;
import com.galtevia.yezonghui.main.im_message.presenter.IMPresenter;
import com.galtevia.yezonghui.main.im_message.request.IMService;
import com.galtevia.yezonghui.main.im_message.user_data_info.UserDataInfoActivity;
import com.galtevia.yezonghui.main.im_message.view.IGetFriendInfoView;
import com.galtevia.yezonghui.retrofit.ApiRetrofitIM;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.PhoneUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.utils.UserUtils;
import com.galtevia.yezonghui.view.dialog.ImageDialog;
import com.yuntongxun.ecsdk.platformtools.ECHandlerHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import im.common.CCPAppManager;
import im.common.utils.LogUtil;
import im.common.utils.ToastUtil;
import im.common.view.SearchEditText;
import im.common.view.TitleBar;
import im.ui.LazyFragment;
import im.ui.chatting.base.EmojiconTextView;
import im.ui.contact.ECContacts;

import java.util.ArrayList;
import java.util.List;

public class AddFriendFragment extends LazyFragment implements IGetFriendInfoView {

    private static final String TAG = "AddFriendFragment";

    ListView mListView;

    LinearLayout loadingTipsArea;

    TitleBar titleBar;

    SearchEditText mSearchView;

    TextView mSearchTv;

    private ContactsAdapter mAdapter;
    private List<ECContacts> mECContactsList;

    public TitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    protected BasePresenter createPresenter() {
        // The presenter is built on an IMService Retrofit client; doSearch casts mPresenter back
        // to IMPresenter to call getFriendInfo.
        return new IMPresenter(ApiRetrofitIM.create(IMService.class));
    }

    @Override
    public void showLoading() {
        super.showProgressDialog();
    }

    @Override
    public void hideLoading() {
        super.dismissProgressDialog();
    }

    @Override
    public void requestFailed(String msg) {
        // Failure messages containing 未找到 ("not found") empty the list and show the user-not-exist
        // dialog, so a stale earlier match is not left on screen; any other message is only shown
        // as a toast.
        if (msg.contains("未找到")) {
            mECContactsList.clear();
            mAdapter.notifyDataSetChanged();
            showAlertDialog(getString(R.string.user_not_exist));
        } else {
            ToastShow.showMessage(msg);
        }
    }

    /**
     * Last text read from the search box, refreshed on every edit by inputTextChange; doSearch
     * validates and sends this value.
     */
    private String mPhone;

    public static AddFriendFragment newInstance() {
        return new AddFriendFragment();
    }

    @Override
    public void fetchData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mSearchView.setIsSearchPhone(true);
        mSearchView.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                inputTextChange();
            }
        });
    }

    @Override
    protected void initWidgetActions() {
        mSearchView.setPhoneInputFilter();
        mSearchView.setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(String msg) {
                doSearch();
            }
        });
    }

    /**
     * 搜索操作
     */
    private void doSearch() {
        // The length check in inputTextChange only enables the button; this PhoneUtils check is
        // what keeps badly formatted 11-digit input from reaching the server.
        if (PhoneUtils.isMobileNumber(mPhone)) {//手机号校验通过则查询
            ((IMPresenter) mPresenter).getFriendInfo(mPhone);
        } else {
            showFailedDialog("请输入正确的手机号");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Clears any adapter left from an earlier view before initContactListView installs a new
        // one.
        if (mListView != null) {
            mListView.setAdapter(null);
        }
        mListView.setOnItemClickListener(onItemClickListener);
        // Creates the shared list and adapter; the request callbacks dereference both, so this
        // must come before any search.
        initContactListView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_im_add_friend;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                doSearch();
                break;
            default:
                break;
        }
    }

    private void initContactListView() {
        mECContactsList = new ArrayList<>();
        mAdapter = new ContactsAdapter(getActivity());
        mListView.setAdapter(mAdapter);
        // Passing the shared list to setData clears it before re-adding, so the list starts empty.
        mAdapter.setData(mECContactsList);
        loadingTipsArea.setVisibility(View.GONE);
    }

    /**
     * Reads rows from the fragment's mECContactsList instead of ArrayAdapter's own storage, which
     * is never filled here; getCount is overridden for that reason.
     */
    class ContactsAdapter extends ArrayAdapter<ECContacts> {
        Context mContext;

        public ContactsAdapter(Context context) {
            super(context, 0);
            this.mContext = context;
        }

        /**
         * Copies datas into the shared list in place, so the list object the fragment holds stays
         * the same.
         */
        public void setData(List<ECContacts> datas) {
            mECContactsList.clear();
            mECContactsList.addAll(datas);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            if (mECContactsList.size() <= 0) {
                return 0;
            }
            return mECContactsList.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ECContacts contact = mECContactsList.get(position);
            contact.getContactid();
            ViewHolder holder;
            // A recycled row without a ViewHolder tag is inflated again, so the cast below never
            // sees a missing holder.
            if (convertView == null || convertView.getTag() == null) {
                convertView = View.inflate(mContext, R.layout.layout_im_mobile_contact_list_item_addfriend, null);
                holder = new ViewHolder();
                holder.mAvatar = convertView.findViewById(R.id.avatar_civ);
                holder.name_tv = convertView.findViewById(R.id.name_tv);
                holder.account = convertView.findViewById(R.id.account);
                holder.userTypeTv = convertView.findViewById(R.id.tv_user_type);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (contact != null) {
                holder.name_tv.setText(contact.getNickname());
                holder.account.setText(contact.getContactid());
                holder.userTypeTv.setText(UserUtils.getUserTypeString(contact.getUserType()));
                String photoUrl = contact.getHeadImg();
                LogUtils.e(TAG, "getView: photoUrl: " + photoUrl);
                // Resets the avatar to the placeholder before the URL load, so a recycled row does
                // not show the previous contact's picture while the new one loads.
                holder.mAvatar.setImageResource(R.drawable.ic_new_friends);
                ImageLoader.loadByUrl(mContext,photoUrl,holder.mAvatar,2);
            }
            return convertView;
        }

        class ViewHolder {
            CircleImageView mAvatar;
            EmojiconTextView name_tv;
            TextView account;
            TextView userTypeTv;
        }

    }

    private final AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> a, View v, int position, long rowId) {
            // The position indexes the same shared list the adapter renders, so the tapped row and
            // the contact match.
            ECContacts contact = (ECContacts) mECContactsList.get(position);
            // A null contact or an id of -1 shows the "contact none" message instead of opening
            // details.
            if (contact == null || contact.getId() == -1) {
                ToastUtil.showMessage(R.string.contact_none);
                return;
            }
            // A match with the signed-in user's own IM voip account gets a refusal dialog instead
            // of the profile page.
            if (contact.getImVoipaccount().equals(YZHApp.sUserData.getImVoipaccount())) {
                showAddLimitDialog();
            } else {
                UserDataInfoActivity.actionStart(mContext, contact);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 needs only non-null data, whatever the result code; any other request
        // code must return RESULT_OK. Even then, nothing further handles it, because the switch
        // below covers only 10.
        if (requestCode == 10) {
            if (data == null) {
                return;
            }
        } else {
            if (resultCode != Activity.RESULT_OK) {
                LogUtil.d("onActivityResult: bail due to resultCode=" + resultCode);
                return;
            }
        }
        switch (requestCode) {
            case 10:
                String result = data.getStringExtra("result_data");
                // An empty or whitespace-only result_data shows the empty-list message; otherwise
                // the string is passed as both identifier arguments to startChattingAction.
                if (TextUtils.isEmpty(result) || result.trim().length() == 0) {
                    ToastUtil.showMessage(R.string.mobile_list_empty);
                    return;
                }
                CCPAppManager.startChattingAction(getActivity(), result, result, true);
                break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        super.handleReceiver(context, intent);
    }


    /**
     * 手机号输入框变化
     */
    private void inputTextChange() {
        mPhone = mSearchView.getText().toString();
        // For example, "1380013800" (10 characters) keeps the button disabled, and one more digit
        // enables it; the format itself is checked later in doSearch.
        if (TextUtils.isEmpty(mPhone) || mPhone.length() < 11) {
            mSearchTv.setEnabled(false);
        } else {
            mSearchTv.setEnabled(true);
        }
    }


    @Override
    public void requestFriendInfoSuccess(ECContacts ecContacts) {
        // Copies the IM voip account into contactid and the head image into photoUrl, so getView's
        // account field shows the IM account.
        ecContacts.setContactid(ecContacts.getImVoipaccount());
        ecContacts.setPhotoUrl(ecContacts.getHeadImg());
        final List<ECContacts> contactList = new ArrayList<>();
        contactList.add(ecContacts);
        // The list change and notifyDataSetChanged are posted to the UI thread, because the
        // adapter must only be modified there.
        ECHandlerHelper.postRunnOnUI(new Runnable() {
            @Override
            public void run() {
                if (!contactList.isEmpty()) {
                    // Replaces, rather than appends to, the previous result, so the list holds at
                    // most the latest match.
                    mECContactsList.clear();
                    mECContactsList.addAll(contactList);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void showAddLimitDialog() {
        new ImageDialog(mContext, "您不能添加自己到通讯录").show();
    }

}
