/*
 * Runs the user's profile tab. It shows a login prompt or a logged-in header with avatar and
 * editable nickname, order-status buttons with count badges, and rows that open other screens.
 * Requests go through the sub-presenters of MinePresenter, and results come back through the
 * view-interface callbacks below. Screen state is read from, and nicknames written to, the shared
 * YZHApp.sUserData and YZHApp.sShopData. An avatar change passes through the camera-permission
 * check, the Matisse picker, onActivityResult, compression and two uploads. EventBus events for
 * login, opening a shop and count refresh re-render the tab between registration in initData and
 * unregistration in onDestroyView.
 */
package com.galtevia.yezonghui.main.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.API;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.app.view.IUploadImgBeanView;
import com.galtevia.yezonghui.base.BaseFragment;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.customclass.CustomFileProvider;
import com.galtevia.yezonghui.main.MainActivity;
import com.galtevia.yezonghui.main.im_message.view.IUploadAvatarView;
import com.galtevia.yezonghui.main.integral.MyIntegralActivity;
import com.galtevia.yezonghui.main.mine.account_center.AccountCenterActivity;
import com.galtevia.yezonghui.main.mine.address.AddressListActivity;
import com.galtevia.yezonghui.main.mine.coupon.MyCouponActivity;
import com.galtevia.yezonghui.main.mine.login_and_register.LoginAndRegisterActivity;
import com.galtevia.yezonghui.main.mine.login_and_register.login.LoginEvent;
import com.galtevia.yezonghui.main.mine.login_and_register.register.view.IUpdateAvatarView;
import com.galtevia.yezonghui.main.mine.login_and_register.register.view.IUpdateNicknameView;
import com.galtevia.yezonghui.main.mine.marked.MyMarkActivity;
import com.galtevia.yezonghui.main.mine.order.MyOrderActivity;
import com.galtevia.yezonghui.main.mine.order.RefundSaleAfterActivity;
import com.galtevia.yezonghui.main.mine.order.event.RefreshUnReadOrderCountEvent;
import com.galtevia.yezonghui.main.mine.order.response.OrderNumResponse;
import com.galtevia.yezonghui.main.mine.order.view.IGetOrderUnHandleView;
import com.galtevia.yezonghui.main.mine.presenter.MinePresenter;
import com.galtevia.yezonghui.main.mine.seller_auth.SellerAuthActivity;
import com.galtevia.yezonghui.main.mine.setting.SettingActivity;
import com.galtevia.yezonghui.main.mine.wallet.WalletActivity;
import com.galtevia.yezonghui.main.shop.bean.ImgBean;
import com.galtevia.yezonghui.main.shop.open_shop.ApplyOpenShopProgressActivity;
import com.galtevia.yezonghui.main.shop.open_shop.OpenShopEvent;
import com.galtevia.yezonghui.main.shop.property_manage.BrandPartnerBenefitActivity;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import com.galtevia.yezonghui.utils.CheckStatusUtils;
import com.galtevia.yezonghui.utils.CompressPhotoUtils;
import com.galtevia.yezonghui.utils.FileOperationUtils;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.OrderUtil;
import com.galtevia.yezonghui.utils.PackageUtil;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.SPUtils;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.utils.UserTypeUtils;
import com.galtevia.yezonghui.view.CustomGlideEngine4Matisse;
import com.galtevia.yezonghui.web.WebActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import im.common.CCPAppManager;
import im.common.utils.KeybordUtil;
import im.ui.SDKCoreHelper;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;
import q.rorbin.badgeview.QBadgeView;

import top.zibin.luban.OnCompressListener;

/**
 * 我的
 */
@RuntimePermissions
public class MineFragment extends BaseFragment implements IUploadAvatarView, IUploadImgBeanView, IUpdateNicknameView, IGetOrderUnHandleView, IUpdateAvatarView {

    private static final String TAG = "MineFragment";
    /**
     * Request codes let onActivityResult tell results apart: the photo picker uses 0 and seller
     * authentication uses 1, while 2 is passed when the open-shop flow is started.
     */
    public static final int REQUEST_CODE_SELECT_PHOTO = 0;
    public static final int REQUEST_CODE_AUTH = 1;
    public static final int REQUEST_CODE_APPLY_OPEN_SHOP = 2;

    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_right)
    ImageButton imgRight;
    /**
     * Child 0 is the not-logged-in prompt and child 1 is the logged-in header that holds the
     * avatar and nickname views.
     */
    @BindView(R.id.vs_top)
    ViewSwitcher vs_top;
    @BindView(R.id.btn_pendingpay)
    TextView btnPendingpay;
    @BindView(R.id.btn_deliver)
    TextView btnDeliver;
    @BindView(R.id.btn_recevied)
    TextView btnRecevied;
    @BindView(R.id.btn_comment)
    TextView btnComment;
    @BindView(R.id.btn_deal_over)
    TextView btnDealOver;
    @BindView(R.id.rlayout_apply_for_a_shop)
    RelativeLayout rlayoutApplyForAShop;
    @BindView(R.id.txt_apply_for_a_shop_status)
    TextView txtApplyForAShopStatus;
    @BindView(R.id.rlayout_wallet)
    RelativeLayout rlayoutWallet;
    @BindView(R.id.rlayout_my_address)
    RelativeLayout rlayoutMyAddress;
    @BindView(R.id.rlayout_enterprise_auth)
    RelativeLayout rlayoutEnterpriseAuth;
    @BindView(R.id.rlayout_account_center)
    RelativeLayout rlayoutAccountCenter;
    @BindView(R.id.rlayout_my_coupon)
    RelativeLayout rlayoutMyCoupon;
    @BindView(R.id.rlayout_about_us)
    RelativeLayout rlayoutAboutUs;
    @BindView(R.id.rlayout_feedback)
    RelativeLayout rlayoutFeedback;
    @BindView(R.id.srlayout_main)
    SmartRefreshLayout srlayout_main;
    @BindView(R.id.llayout_top)
    LinearLayout llayout_top;
    @BindView(R.id.rlayout_my_mark)
    RelativeLayout rlayoutMyMark;
    @BindView(R.id.rel_myorder)
    RelativeLayout relMyorder;
    @BindView(R.id.ll_brand_business_earnings)
    LinearLayout mBrandBusinessEarningsLl;
    /**
     * These two sit inside child 1 of vs_top, so they are looked up by hand in initEvent and stay
     * null until then. showLoginedView needs them, so initEvent must run before any logged-in
     * rendering.
     */
    private ImageView img_userlogo;
    private TextView etxt_user_name;
    @BindView(R.id.txt_enterprise_auth_status)
    TextView txtEnterpriseAuthStatus;
    /**
     * Holds the latest picker result, but only its first Uri is ever used.
     */
    List<Uri> mSelected;
    /**
     * One badge per order-status button. They are created in initView, and each update method
     * skips its badge while it is still null.
     */
    private QBadgeView pendingPayQBadgeView;
    private QBadgeView deliverQBadgeView;
    private QBadgeView receviedQBadgeView;
    private QBadgeView commentQBadgeView;
    private QBadgeView dealOrderQBadgeView;

    /**
     * Creates the fragment with an empty arguments bundle.
     */
    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * The badges are created here so that later count updates have a target view to draw on.
     */
    @Override
    public void initView() {
        ibtnLeft.setVisibility(View.GONE);
        txtTitle.setText("我的");
        imgRight.setImageResource(R.drawable.ic_setting);
        initPendingPayUnReadLabel();
        initDeliverUnReadLabel();
        initReceviedUnReadLabel();
        initCommentUnReadLabel();
        initDealOrderUnReadLabel();
    }

    @Override
    public void initEvent() {
        // Load-more is turned off, and pull-to-refresh only re-requests the order counts. The
        // spinner is stopped by finishRefresh in the count callbacks, or at once in
        // requestOrderUnReadCount when logged out.
        srlayout_main.setEnableLoadmore(false);
        srlayout_main.setOnRefreshListener(refreshlayout -> {
            requestOrderUnReadCount();
        });
        // The listener goes on whichever switcher child is showing when this runs. When that is
        // the login prompt, tapping it opens login prefilled with the phone saved in the "login"
        // preferences.
        vs_top.getCurrentView().setOnClickListener(v -> {
            SPUtils instance = SPUtils.getInstance("login");
            String s = instance.getString("phone");
            LoginAndRegisterActivity.actionStart(mContext, s, 0);
        });
        // Both views are taken from child 1 directly, so the lookup works no matter which child is
        // displayed at the moment.
        img_userlogo = vs_top.getChildAt(1).findViewById(R.id.img_userlogo);
        etxt_user_name = vs_top.getChildAt(1).findViewById(R.id.etxt_user_name);

        img_userlogo.setOnClickListener(v -> {
            // Goes through the generated permissions dispatcher, which calls startSelectPhoto only
            // once CAMERA is granted and otherwise calls one of the camera denial handlers.
            MineFragmentPermissionsDispatcher.startSelectPhotoWithPermissionCheck(this);
        });
        etxt_user_name.setOnClickListener(v -> {
            // The name field is not focusable by default, so tapping it is what turns on editing
            // and raises focus.
            setEditTextEditAble(true);
        });
        etxt_user_name.setOnEditorActionListener((v, actionId, event) -> {
            // An editor action such as the Done key validates the name and sends it. Returning
            // false keeps the default action handling.
            checkNickNameAndRequest();
            return false;
        });
        etxt_user_name.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                // Losing focus either commits a changed valid name or restores the stored one.
                lostFocusDiaspatch();
            }
        });
        // Touching elsewhere on the page ends editing. Returning false lets the touch carry on to
        // normal handling.
        mRootView.setOnTouchListener((v, event) -> {
            if (v != etxt_user_name) {
                lostFocusDiaspatch();
            }
            return false;
        });
        llayout_top.setOnTouchListener((v, event) -> {
            if (v != etxt_user_name) {
                lostFocusDiaspatch();
            }
            return false;
        });
    }

    /**
     * Turns editing off, then acts only when logged in. Spaces are stripped before the 2 to 8
     * character check. For example, "a" is too short and is replaced by the stored nickname, while
     * "a b" becomes "ab", passes, and is sent if it differs from the stored name. The request
     * carries the field text as typed.
     */
    private void lostFocusDiaspatch() {
        setEditTextEditAble(false);
        if (YZHApp.isAlreadyLoggedIn()) {
            String nickName = StringUtils.replaceAllSpace(etxt_user_name.getText().toString());
            if (nickName.length() < 2 || nickName.length() > 8) {
                etxt_user_name.setText(YZHApp.sUserData.getNickName());
            } else if (!nickName.equals(YZHApp.sUserData.getNickName())) {
                requestUpdateNickName(etxt_user_name.getText().toString());
            }
        }
    }

    /**
     * Unlike lostFocusDiaspatch, an invalid length here shows an alert and keeps the text. A valid
     * name is sent even when unchanged, and no login check is made.
     */
    private void checkNickNameAndRequest() {
        String nickName = StringUtils.replaceAllSpace(etxt_user_name.getText().toString());
        if (nickName.length() < 2 || nickName.length() > 8) {
            showAlertDialog(getString(R.string.please_input_2_8_char));
        } else {
            requestUpdateNickName(etxt_user_name.getText().toString());
        }
    }

    /**
     * Focusability is switched off as well as on, so the field cannot regain focus by touch until
     * the next tap on it. The keyboard is hidden only when editing ends.
     */
    private void setEditTextEditAble(boolean isEdit) {
        etxt_user_name.setFocusable(isEdit);
        etxt_user_name.setFocusableInTouchMode(isEdit);
        if (isEdit) {
            etxt_user_name.requestFocus();
        }
        if (!isEdit) {
            KeybordUtil.hideSoftKeyboard(etxt_user_name);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts the refresh event, which this fragment also receives in
        // handleRefreshUnReadOrderCount, so counts are re-requested on every resume.
        sendRefreshUnReadOrderCount();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends editing so the keyboard and focus do not stay behind when the screen is left.
        setEditTextEditAble(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on both hide and show, refreshing the shop label from shared data that may have
        // changed while the tab was hidden.
        setEditTextEditAble(false);
        setOpenShopStatus();
    }

    /**
     * Renders by login state, then registers with EventBus. EventBus throws if a subscriber is
     * registered twice, so this must run only once between each onDestroyView.
     */
    @Override
    public void initData() {
        if (YZHApp.isAlreadyLoggedIn()) {
            showLoginedView();
        } else {
            showNotLoginView();
        }
        EventBus.getDefault().register(this);
        requestOrderUnReadCount();
    }

    @OnClick({R.id.img_right, R.id.rlayout_myorder, R.id.rlayout_apply_for_a_shop, R.id.rlayout_wallet, R.id.rlayout_my_address, R.id.rlayout_enterprise_auth, R.id.rlayout_account_center, R.id.rlayout_my_coupon, R.id.rlayout_about_us, R.id.rlayout_feedback, R.id.rlayout_my_integral, R.id.rlayout_my_mark, R.id.rlayout_user_agreement, R.id.ll_brand_business_earnings})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_right:
                SettingActivity.actionStart(mContext);
                break;
            case R.id.rlayout_myorder: // "我的订单"
                MyOrderActivity.actionStart(mContext, OrderUtil.OrderTypeEnum.ALL);
                break;
            case R.id.rlayout_apply_for_a_shop: // 申请开店
                // The action depends on the label text. When it reads open_shop_now the apply flow
                // opens. Any other text, including "not yet qualified" or empty, switches
                // MainActivity to its third tab, which requires the host activity to be
                // MainActivity.
                if (isAlreadyLoggedInWithJump()) {
                    if (txtApplyForAShopStatus.getText().toString().equals(getString(R.string.open_shop_now))) {
                        ApplyOpenShopProgressActivity.actionStartForResult(this, REQUEST_CODE_APPLY_OPEN_SHOP);
                    } else {
                        ((MainActivity) (getActivity())).switchTab(MainActivity.LOCATION_TAB3);
                    }
                }
                break;
            case R.id.rlayout_wallet: // 钱包
                WalletActivity.actionStart(mContext);
                break;
            case R.id.rlayout_my_address: // 我的地址
                AddressListActivity.actionStart(mContext, 0);
                break;
            case R.id.rlayout_enterprise_auth: // 认证
                SellerAuthActivity.actionStartForResult(this, REQUEST_CODE_AUTH);
                break;
            case R.id.rlayout_account_center:
                AccountCenterActivity.actionStart(mContext);
                break;
            case R.id.rlayout_my_coupon:
                MyCouponActivity.actionStart(getActivity());
                break;
            case R.id.rlayout_about_us:
                // Builds the about page URL from the API base, with the client type and the
                // installed app's version name as query parameters.
                String url = API.BASE_URL + "view/back/pages/user/about.jsp?clientTyper=android&appVer=" + PackageUtil.getAppPackageInfo(mContext).versionName;
                WebActivity.actionStart(mContext, "关于我们", url, 0);
                break;
            case R.id.rlayout_feedback:
                // Customer service opens only when isAlreadyLoggedInWithJump returns true.
                if (isAlreadyLoggedInWithJump()) {
                    CCPAppManager.startCustomerServiceAction(mContext);
                }
                break;
            case R.id.rlayout_my_integral: // 我的积分
                MyIntegralActivity.actionStart(mContext);
                break;
            case R.id.rlayout_my_mark: // 我的标记
                MyMarkActivity.actionStart(mContext);
                break;
            case R.id.rlayout_user_agreement: // 用户协议及隐私
                WebActivity.actionStart(mContext, "用户协议及隐私", API.BASE_URL + "view/h5/user_protocol.html", 0);
                break;
            case R.id.ll_brand_business_earnings: // 品牌商合伙人收益
                BrandPartnerBenefitActivity.actionStart(mContext);
                break;
            default:
                break;
        }
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    void startSelectPhoto() {
        // Allows picking exactly one image or taking a new photo, which is saved through
        // CustomFileProvider. The result returns with REQUEST_CODE_SELECT_PHOTO.
        Matisse.from(this)
                .choose(MimeType.ofImage())// 展示类型：图片。多选类型也在此设定：MimeType.ofAll()、MimeType.ofImage()、MimeType.ofVideo()
                .showSingleMediaType(true)
                .countable(true) // 按照选择顺序计数
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, CustomFileProvider.class.getName()))
                .theme(R.style.yzh_photo)
                .maxSelectable(1)// 可选中的最大图片数量
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 图片方向
                .thumbnailScale(0.85f)//缩略图大小
                .imageEngine(new CustomGlideEngine4Matisse()) // 加载器
                .forResult(REQUEST_CODE_SELECT_PHOTO); // 结果回调
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    void showDeniedForCamera() {
        ToastShow.showMessage(R.string.camera_pression_denied);
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void showNeverAskForCamera() {
        ToastShow.showMessage(R.string.camera_pression_never_ask_again);
    }

    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showDeniedForStorage() {
        ToastShow.showMessage(R.string.storage_pression_denied);
    }

    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showNeverAskForStorage() {
        ToastShow.showMessage(R.string.storage_pression_never_ask_again);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the grant results to the generated dispatcher, which then calls
        // startSelectPhoto or a denial handler.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        MineFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_SELECT_PHOTO:
                if (resultCode == Activity.RESULT_OK) {
                    // The picked image is shown at once from its local Uri, before any upload. The
                    // Uri is then turned into a file path for compression.
                    mSelected = Matisse.obtainResult(data);
                    if (mSelected != null && mSelected.size() > 0) {
                        Log.d("Matisse", "mSelected: " + mSelected);
                        ImageLoader.loadByUri(mContext, mSelected.get(0), img_userlogo);
                        compressPhoto(FileOperationUtils.getRealFilePath(mContext, mSelected.get(0)));
                    }
                }
                break;
            case REQUEST_CODE_AUTH:
                if (resultCode == Activity.RESULT_OK) {
                    // Re-reads the check status from sUserData, so it shows whatever the auth
                    // screen left there, and refreshes the shop label, which depends on that
                    // status.
                    txtEnterpriseAuthStatus.setText(CheckStatusUtils.getCheckStatusTitleByStatus(YZHApp.sUserData.getIsCheck()));
                    setOpenShopStatus();
                }
                break;
            default:
        }
    }

    /**
     * Does nothing without user data. Otherwise, a check status other than 2 gives "not yet
     * qualified". Status 2 without shop data gives an empty label. With shop data, status 2 gives
     * "my shop" when the shop status is exactly "success", and "open shop now" for anything else,
     * such as a pending status.
     */
    public void setOpenShopStatus() {
        if (ObjectUtils.isObjectNotNull(YZHApp.sUserData)) {
            if (YZHApp.sUserData.getIsCheck() == 2) {
                if (ObjectUtils.isObjectNotNull(YZHApp.sShopData)) {
                    if ("success".equals(YZHApp.sShopData.getStatus())) {
                        txtApplyForAShopStatus.setText(R.string.my_shop);
                    } else {
                        txtApplyForAShopStatus.setText(R.string.open_shop_now);
                    }
                } else {
                    txtApplyForAShopStatus.setText("");
                }
            } else {
                txtApplyForAShopStatus.setText(R.string.not_yet_qualified);
            }
        }
    }

    /**
     * On success the compressed file goes to the image upload, whose returned ImgBean then updates
     * the profile avatar, and to the chat avatar upload. If compression fails, the uncompressed original goes both to the
     * image upload and to the chat avatar upload.
     */
    private void compressPhoto(String imgPath) {
        // Kept only so onStart can log the original size. onSuccess receives the compressed file
        // under the same name.
        File file = new File(imgPath);
        CompressPhotoUtils.compressPhotoByPath(mContext, imgPath, new OnCompressListener() {
            @Override
            public void onStart() {
                // The progress dialog covers only compression. Each callback below dismisses it
                // before starting uploads.
                showProgressDialog();
                LogUtils.e(TAG, "onStart:file path: " + file.getAbsolutePath() + "图片大小:" + file.length());
            }

            @Override
            public void onSuccess(File file) {
                dismissProgressDialog();
                // If compression reports success but the file is missing, neither upload runs and
                // nothing is shown to the user.
                if (ObjectUtils.isObjectNotNull(file) && file.exists()) {
                    LogUtils.e(TAG, "onSuccess:file path: " + file.getAbsolutePath() + "图片大小:" + file.length());
                    requestUploadImage(file.getAbsolutePath());
                    requestUploadAvatar(file.getAbsolutePath());
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                requestUploadImage(imgPath);
                requestUploadAvatar(imgPath);
            }
        });
    }

    /**
     * The "USER_AVATAR" tag goes with the upload. The stored image comes back in
     * requestUploadImgBeanSuccess.
     */
    private void requestUploadImage(String imagePath) {
        ((MinePresenter) mPresenter).uploadPresenter.requestUploadImageBean(imagePath, "USER_AVATAR");
    }

    /**
     * Second step of the profile avatar change: the URL of the uploaded image is saved as the
     * avatar of the current user id.
     */
    private void dealUploadImageResponse(ImgBean imgBean) {
        ((MinePresenter) mPresenter).registerPresenter.requestUpdateAvatar(YZHApp.sUserData.getId(), imgBean.getImgUrl());
    }

    private void requestUpdateNickName(String nickName) {
        ((MinePresenter) mPresenter).registerPresenter.requestUpdateNickName(YZHApp.sUserData.getId(), nickName);
    }

    /**
     * The response body is not read. The new name is written to the field, the shared user data
     * and the chat person info, and is then pushed to the chat SDK.
     */
    private void dealUpdateNickNameResponse(BaseResponse response, String nickName) {
        setEditTextEditAble(false);
        etxt_user_name.setText(nickName);
        YZHApp.sUserData.setNickName(nickName);
        CCPAppManager.getPersonInfo().setNickName(nickName);
        SDKCoreHelper.setUserInfo();
    }

    /**
     * The isAdded guard avoids touching views and resources after the fragment has left its
     * activity, since event callbacks can arrive at any time. Status 0 gives the unauthenticated
     * label.
     */
    public void showNotLoginView() {
        if (isAdded()) {
            vs_top.setDisplayedChild(0);
            txtEnterpriseAuthStatus.setText(CheckStatusUtils.getCheckStatusTitleByStatus(0));
            txtApplyForAShopStatus.setText(R.string.not_yet_qualified);
            mBrandBusinessEarningsLl.setVisibility(View.GONE);
        }
    }

    /**
     * Needs sUserData to be set and the header views from initEvent. The brand-partner earnings
     * row shows only when UserTypeUtils allows it.
     */
    public void showLoginedView() {
        if (isAdded()) {
            vs_top.setDisplayedChild(1);
            etxt_user_name.setText(YZHApp.sUserData.getNickName());
            ImageLoader.loadByUrl(mContext, YZHApp.sUserData.getHeadImg(), img_userlogo, 2);
            txtEnterpriseAuthStatus.setText(CheckStatusUtils.getCheckStatusTitleByStatus(YZHApp.sUserData.getIsCheck()));
            setOpenShopStatus();
            if (UserTypeUtils.isBrandPartnerPermission(mContext)) {
                mBrandBusinessEarningsLl.setVisibility(View.VISIBLE);
            } else {
                mBrandBusinessEarningsLl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Status 0 is a login and status 1 a logout. Any other value is ignored. A logout clears all
     * five badges and the tab badge in MainActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLogin(LoginEvent loginEvent) {
        if (loginEvent.getStatus() == 0) {
            showLoginedView();
            requestOrderUnReadCount();
        } else if (loginEvent.getStatus() == 1) {
            showNotLoginView();
            updatePendingPayUnReadLabel(0);
            updateDeliverUnReadLabel(0);
            updateReceviedUnReadLabel(0);
            updateCommentUnReadLabel(0);
            updateDealOrderUnReadLabel(0);
            ((MainActivity) getActivity()).updateMineUnReadLabel(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleOpenShop(OpenShopEvent openShopEvent) {
        // Only the shop label needs refreshing, since it is derived from the shared shop data.
        setOpenShopStatus();
    }

    /**
     * Static so any screen can ask this tab to reload its counts through EventBus without holding
     * a reference to it.
     */
    public static void sendRefreshUnReadOrderCount() {
        EventBus.getDefault().post(new RefreshUnReadOrderCountEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefreshUnReadOrderCount(RefreshUnReadOrderCountEvent refreshUnReadOrderCountEvent) {
        // Delivered on the main thread, so the presenter call starts from the UI thread.
        requestOrderUnReadCount();
    }

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with the registration in initData, so no events reach a
        // destroyed view.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected BasePresenter createPresenter() {
        // Its sub-presenters are reached by casting mPresenter back to MinePresenter throughout
        // this class.
        return new MinePresenter();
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
        // Shows the failure message from a request as a toast.
        ToastShow.showMessage(msg);
    }

    /**
     * Sends the same image to the chat avatar upload. This runs alongside the profile upload chain
     * and reports back through requestUploadAvatarSuccess or requestUploadAvatarFailed.
     */
    private void requestUploadAvatar(String imgPath) {
        ((MinePresenter) mPresenter).imPresenter.uploadAvatar(imgPath);
    }

    @Override
    public void requestUploadAvatarSuccess() {
        ToastShow.showMessage("上传头像成功");
        LogUtils.e(TAG, "requestUploadAvatarSuccess: ");
    }

    @Override
    public void requestUploadAvatarFailed() {
        ToastShow.showMessage("上传聊天头像失败请稍后尝试");
    }

    /**
     * When logged out no request is sent, so the refresh spinner is stopped here instead of in a
     * callback. When logged in, the first argument passed is null.
     */
    public void requestOrderUnReadCount() {
        if (YZHApp.isAlreadyLoggedIn()) {
            ((MinePresenter) mPresenter).orderPresenter.getOrderUnHandle(null, YZHApp.sUserData.getId());
        } else {
            srlayout_main.finishRefresh();
        }
    }

    /**
     * Creates a badge anchored at the top-end corner with a small inward offset and size-10 text.
     * The boolean arguments make those values density-independent units.
     */
    private QBadgeView getQBadgeView(Context context) {
        QBadgeView qBadgeView = new QBadgeView(context);
        qBadgeView.setGravityOffset(8, 0, true);
        qBadgeView.setBadgeTextSize(10, true);
        qBadgeView.setBadgeGravity(Gravity.END | Gravity.TOP);
        return qBadgeView;
    }

    private void initPendingPayUnReadLabel() {
        pendingPayQBadgeView = getQBadgeView(getContext());
        pendingPayQBadgeView.bindTarget(btnPendingpay);
        // Tapping the badge opens the order list filtered to awaiting payment.
        pendingPayQBadgeView.setOnClickListener(v -> {
            MyOrderActivity.actionStart(mContext, OrderUtil.OrderTypeEnum.WAIT_FOR_PAYMENT);
        });
    }

    /**
     * A positive count shows the number. Zero or a negative count hides the badge at once, without
     * animation. The same rule applies to the four update methods below.
     */
    public void updatePendingPayUnReadLabel(int unReadCount) {
        if (pendingPayQBadgeView != null) {
            if (unReadCount > 0) {
                pendingPayQBadgeView.setBadgeNumber(unReadCount);
            } else {
                pendingPayQBadgeView.hide(false);
            }
        }
    }

    private void initDeliverUnReadLabel() {
        deliverQBadgeView = getQBadgeView(getContext());
        deliverQBadgeView.bindTarget(btnDeliver);
        deliverQBadgeView.setOnClickListener(v -> {
            // Opens the order list filtered to awaiting delivery.
            MyOrderActivity.actionStart(mContext, OrderUtil.OrderTypeEnum.WAIT_FOR_DELIVERING);
        });
    }

    public void updateDeliverUnReadLabel(int unReadCount) {
        if (deliverQBadgeView != null) {
            if (unReadCount > 0) {
                deliverQBadgeView.setBadgeNumber(unReadCount);
            } else {
                deliverQBadgeView.hide(false);
            }
        }
    }

    private void initReceviedUnReadLabel() {
        receviedQBadgeView = getQBadgeView(getContext());
        receviedQBadgeView.bindTarget(btnRecevied);
        receviedQBadgeView.setOnClickListener(v -> {
            // Opens the order list filtered to awaiting receipt.
            MyOrderActivity.actionStart(mContext, OrderUtil.OrderTypeEnum.WAIT_FOR_RECEIVING);
        });
    }

    public void updateReceviedUnReadLabel(int unReadCount) {
        if (receviedQBadgeView != null) {
            if (unReadCount > 0) {
                receviedQBadgeView.setBadgeNumber(unReadCount);
            } else {
                receviedQBadgeView.hide(false);
            }
        }
    }

    private void initCommentUnReadLabel() {
        commentQBadgeView = getQBadgeView(getContext());
        commentQBadgeView.bindTarget(btnComment);
        commentQBadgeView.setOnClickListener(v -> {
            // Opens the order list filtered to awaiting evaluation.
            MyOrderActivity.actionStart(mContext, OrderUtil.OrderTypeEnum.REMAIN_TO_BE_EVALUATED);
        });
    }

    public void updateCommentUnReadLabel(int unReadCount) {
        if (commentQBadgeView != null) {
            if (unReadCount > 0) {
                commentQBadgeView.setBadgeNumber(unReadCount);
            } else {
                commentQBadgeView.hide(false);
            }
        }
    }

    private void initDealOrderUnReadLabel() {
        dealOrderQBadgeView = getQBadgeView(getContext());
        dealOrderQBadgeView.bindTarget(btnDealOver);
        dealOrderQBadgeView.setOnClickListener(v -> {
            // Unlike the other badges, this one opens the refund and after-sale screen instead of
            // the order list.
            RefundSaleAfterActivity.actionStart(mContext);
        });
    }

    public void updateDealOrderUnReadLabel(int unReadCount) {
        if (dealOrderQBadgeView != null) {
            if (unReadCount > 0) {
                dealOrderQBadgeView.setBadgeNumber(unReadCount);
            } else {
                dealOrderQBadgeView.hide(false);
            }
        }
    }

    @Override
    public void requestUpdateNicknameSuccess(BaseResponse baseResponse, String nickName) {
        dealUpdateNickNameResponse(baseResponse, nickName);
    }

    @Override
    public void requestUpdateNicknameFailed(int errCode, String errMessage) {
        ResponseUtils.dealRequesetFaildToast(errCode, errMessage);
    }

    @Override
    public void requestGetOrderUnHandleSuccess(List<Integer> resultList) {
        finishRefresh();
        // The list is normalised first, and positions 0 to 4 then map to pay, deliver, receive,
        // comment and after-sale. The total sums every entry, so counts of 1, 0, 2, 0 and 3 give 6
        // on the MainActivity tab badge. The list must hold at least five entries.
        List<Integer> list = OrderNumResponse.getRightLengthNumberList(resultList);
        int total = 0;
        updatePendingPayUnReadLabel(list.get(0));
        updateDeliverUnReadLabel(list.get(1));
        updateReceviedUnReadLabel(list.get(2));
        updateCommentUnReadLabel(list.get(3));
        updateDealOrderUnReadLabel(list.get(4));
        for (Integer integer : list) {
            total += integer;
        }
        ((MainActivity) (getActivity())).updateMineUnReadLabel(total);
    }

    private void finishRefresh() {
        // Stops the spinner only when it is actually refreshing, so callbacks from loads that were
        // not pull-to-refresh leave it alone.
        if (ObjectUtils.isObjectNotNull(srlayout_main) && srlayout_main.isRefreshing()) {
            srlayout_main.finishRefresh();
        }
    }

    @Override
    public void requestGetOrderUnHandleFailed() {
        finishRefresh();
    }

    @Override
    public void requestUploadImgBeanSuccess(ImgBean imgBean) {
        dealUploadImageResponse(imgBean);
    }

    @Override
    public void requestUploadImgBeanFailed(String errMessage) {
        // The failed image upload stops the profile avatar chain, though the chat avatar upload
        // runs on its own.
        ToastShow.showMessage(errMessage);
    }

    @Override
    public void requestUpdateAvatarSuccess(BaseResponse baseResponse, final String avatarUrl) {
        // Only the server message is shown. The picked image was already displayed locally in
        // onActivityResult, so the avatar view is not reloaded.
        ToastShow.showMessage(baseResponse.showMessage);
    }

    @Override
    public void requestUpdateAvatarFailed(int errCode, String errMessage) {
        ResponseUtils.dealRequesetFaildToast(errCode, errMessage);
    }
}
