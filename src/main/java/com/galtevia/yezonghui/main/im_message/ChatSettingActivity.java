/*
 * Lets the user choose who may see their phone, company and address, edit a greeting remark, and
 * save these through IMPresenter. initView seeds a map of privacy entries under keys 0, 1 and 2
 * and asks the presenter for the stored settings. requestGetImSettingSuccess fills the map and the
 * views from the server wherever the user has not already picked a value. Tapping a privacy field
 * stores its key in mPrivacyType and opens one shared bottom dialog, and the pick made there is
 * written into the map under that key. A save needs a non-empty remark and a loaded ImSettingBean;
 * when the bean is missing, the save waits for a fresh load and resumes from that load's success
 * callback.
 */
package com.galtevia.yezonghui.main.im_message;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.im_message.bean.PrivacyTypeBean;
import com.galtevia.yezonghui.main.im_message.contacts.bean.ImSettingBean;
import com.galtevia.yezonghui.main.im_message.presenter.IMPresenter;
import com.galtevia.yezonghui.main.im_message.request.IMService;
import com.galtevia.yezonghui.main.im_message.view.IGetImSettingView;
import com.galtevia.yezonghui.main.im_message.view.ISaveImSettingView;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.view.DisableEmojiEditText;
import com.galtevia.yezonghui.view.dialog.BottomDialog;
import com.galtevia.yezonghui.view.dialog.ImageDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class ChatSettingActivity extends BaseActivity implements IGetImSettingView, ISaveImSettingView {

    private static final String TAG = "SettingActivity";

    ImageButton ibtnLeft;
    TextView txtTitle;
    TextView txtRight;
    TextView mPrivacyPhoneTv;
    DisableEmojiEditText mGreetingsDeet;
    TextView mPrivacyCompanyTv;
    TextView mPrivacyAddressTv;
    /**
     * Map key that the next dialog pick is written to; onViewClicked sets it just before the
     * dialog is shown.
     */
    private int mPrivacyType;
    /**
     * Settings from the last successful load; null until a load succeeds, and its id is sent with
     * every save.
     */
    private ImSettingBean mImSettingBean;
    /**
     * True when a save found no loaded settings and started a load; that load's success then keeps
     * the typed remark and goes on to save.
     */
    private boolean mRequestedSettingBean;

    /**
     * Starts this screen from any Context without extras.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ChatSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_chat_setting;
    }

    @Override
    public void initView() {
        txtTitle.setText(R.string.setting);
        // Options shown in the dialog in list order: rows 0, 1 and 2 carry privacy types 1, 2 and
        // 3.
        mPrivacyTypeList = new ArrayList<>();
        mPrivacyTypeList.add(new PrivacyTypeBean(1, "所有人可见"));
        mPrivacyTypeList.add(new PrivacyTypeBean(2, "仅好友可见"));
        mPrivacyTypeList.add(new PrivacyTypeBean(3, "全部不可见"));

        // Each key starts at type 3, so showPrivacy and a save have an entry to read before the
        // server answers.
        mPrivacyTypeMap = new HashMap<>();
        mPrivacyTypeMap.put(0, new PrivacyTypeBean(3, "全部不可见"));
        mPrivacyTypeMap.put(1, new PrivacyTypeBean(3, "全部不可见"));
        mPrivacyTypeMap.put(2, new PrivacyTypeBean(3, "全部不可见"));
        ((IMPresenter) mPresenter).getImSetting();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        LogUtils.e(TAG, "onBackPressed: ");
    }

    /**
     * A row layout and its text view share a case, so tapping either one edits the same key.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.ll_privacy_phone:
            case R.id.tv_privacy_phone:
                mPrivacyType = 0;
                showSelectPrivacyTypeDialog();
                break;
            case R.id.ll_privacy_company:
            case R.id.tv_privacy_company:
                mPrivacyType = 1;
                showSelectPrivacyTypeDialog();
                break;
            case R.id.ll_privacy_address:
            case R.id.tv_privacy_address:
                mPrivacyType = 2;
                showSelectPrivacyTypeDialog();
                break;
            case R.id.tv_done:
                requestSaveImSetting();
                break;
            default:
                break;
        }
    }

    /**
     * Other methods cast mPresenter to IMPresenter, which relies on this method returning one.
     */
    @Override
    protected BasePresenter createPresenter() {
        return new IMPresenter(ApiRetrofit.create(IMService.class));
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
    }

    private BottomDialog mSelectPrivacyTypeDialog;

    /**
     * The dialog is built once and reused; because its click handler reads mPrivacyType when the
     * click happens, the same list serves all three fields.
     */
    private void showSelectPrivacyTypeDialog() {
        if (mSelectPrivacyTypeDialog == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom_list, null);
            ImageView imgCancel = view.findViewById(R.id.img_cancel);
            TextView txtDialogTitle = view.findViewById(R.id.txt_dialog_center_title);
            txtDialogTitle.setText(R.string.privacy_setting);
            imgCancel.setVisibility(View.GONE);
            mRecyclerView = view.findViewById(R.id.recyclerview);
            CommonAdapter<PrivacyTypeBean> adapter = new CommonAdapter<PrivacyTypeBean>(mContext, R.layout.item_gray_textview,
                    mPrivacyTypeList) {

                @Override
                protected void convert(ViewHolder holder, PrivacyTypeBean privacyTypeBean, final int position) {
                    TextView tvItem = holder.getView(R.id.tv_item);
                    tvItem.setText(privacyTypeBean.getPrivacyTypeString());
                    tvItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // position is the tapped adapter row; for example, tapping the second
                            // row while mPrivacyType is 1 stores the type 2 bean as the company
                            // setting.
                            PrivacyTypeBean privacyTypeBean = mPrivacyTypeList.get(position);
                            if (mPrivacyTypeMap != null && mPrivacyTypeMap.size() > 0) {
                                mPrivacyTypeMap.put(mPrivacyType, privacyTypeBean);
                                mPickedTypes.add(mPrivacyType);
                                showPrivacy();
                            }
                            // The dialog closes whether or not the map was updated.
                            mSelectPrivacyTypeDialog.dismiss();
                        }
                    });
                }
            };
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mRecyclerView.setAdapter(adapter);
            mSelectPrivacyTypeDialog = new BottomDialog(mContext,
                    view, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mSelectPrivacyTypeDialog.show();
    }

    /**
     * Presenter callback for a finished load; it merges server values into the map, then refreshes
     * the views.
     */
    @Override
    public void requestGetImSettingSuccess(ImSettingBean imSettingBean) {
        mImSettingBean = imSettingBean;
        if (mPrivacyTypeMap != null && mPrivacyTypeMap.size() > 0) {
            // Server values overwrite the seeded defaults, but not a pick the user made before the
            // load returned. The keys must match the ones set in onViewClicked.
            if (!mPickedTypes.contains(0)) mPrivacyTypeMap.put(0, PrivacyTypeBean.sPrivacyTypeBean(imSettingBean.getTelVisible()));
            if (!mPickedTypes.contains(1)) mPrivacyTypeMap.put(1, PrivacyTypeBean.sPrivacyTypeBean(imSettingBean.getCompanyVisible()));
            if (!mPickedTypes.contains(2)) mPrivacyTypeMap.put(2, PrivacyTypeBean.sPrivacyTypeBean(imSettingBean.getAddressVisible()));
        }
        String remark = mImSettingBean.getRemark();
        // An empty remark from the server, or a save waiting for this load, leaves the field's
        // current text in place.
        if (!mRequestedSettingBean && !TextUtils.isEmpty(remark)) {
            mGreetingsDeet.setText(remark);
        }
        // Redraws the three labels from the merged map.
        showPrivacy();
        // When a save started this load, mImSettingBean is now set, so requestSaveImSetting goes
        // straight to the save request.
        if (mRequestedSettingBean) {
            requestSaveImSetting();
        }
    }

    /**
     * Clearing the flag means a later successful load only refreshes the views and does not save.
     */
    @Override
    public void requestGetImSettingFailed() {
        mRequestedSettingBean = false;
    }

    /**
     * A successful save shows a toast and closes the screen.
     */
    @Override
    public void requestSaveImSettingSuccess() {
        ToastShow.showMessage("保存成功");
        finish();
    }

    /**
     * Reads the remark and the three map entries at call time; for example, after the second
     * dialog row is picked for company, the request carries the bean id, the phone type, 2, the
     * address type and the remark.
     */
    private void requestSaveImSetting() {
        String remark = mGreetingsDeet.getText().toString();
        // An empty remark stops the save with a dialog and no request is sent.
        if (TextUtils.isEmpty(remark)) {
            showSaveImSettingFailDialog();
            return;
        }
        if (mImSettingBean == null) {
            // settings not loaded yet: load them first, saving resumes once they arrive
            mRequestedSettingBean = true;
            ((IMPresenter) mPresenter).getImSetting();
        } else {
            ((IMPresenter) mPresenter).saveImSetting(mImSettingBean.getId(),
                    mPrivacyTypeMap.get(0).getPrivacyType(),
                    mPrivacyTypeMap.get(1).getPrivacyType(),
                    mPrivacyTypeMap.get(2).getPrivacyType(),
                    remark);
        }
    }

    /**
     * Shown when the remark is empty; a new dialog is created for each attempt.
     */
    private void showSaveImSettingFailDialog() {
        ImageDialog dialog = new ImageDialog(mContext, getString(R.string.add_coupon_fail_message));
        dialog.show();
    }

    /**
     * Assigned when the dialog is first built; null before that.
     */
    RecyclerView mRecyclerView;
    private List<PrivacyTypeBean> mPrivacyTypeList;

    // key 0: phone, 1: company, 2: address
    private HashMap<Integer, PrivacyTypeBean> mPrivacyTypeMap;
    // keys the user picked in the dialog
    private final HashSet<Integer> mPickedTypes = new HashSet<>();

    private void showPrivacy() {
        // A size above 2 means keys 0, 1 and 2 are all present, since no other keys are ever put.
        if (mPrivacyTypeMap != null && mPrivacyTypeMap.size() > 2) {
            mPrivacyPhoneTv.setText(mPrivacyTypeMap.get(0).getPrivacyTypeString());
            mPrivacyCompanyTv.setText(mPrivacyTypeMap.get(1).getPrivacyTypeString());
            mPrivacyAddressTv.setText(mPrivacyTypeMap.get(2).getPrivacyTypeString());
        }
    }
}
