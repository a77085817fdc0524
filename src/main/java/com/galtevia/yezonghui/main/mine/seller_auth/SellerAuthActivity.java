/*
 * Runs the seller authentication screen, where the user supplies five images (business license,
 * both sides of the legal person's ID and both sides of the administrator's ID) and submits their
 * server URLs with an auth code. Choosing a slot asks for storage permission through the generated
 * dispatcher, opens Matisse, then compresses the picked file with Luban and uploads it through the
 * presenter. A finished upload stores that slot's URL and hides its status badge. Submitting
 * checks the slots, sends all URLs, marks the global check state as 1 and reloads the progress.
 * The progress response refills the URLs, badges and hints, then writes the global check state,
 * which drives the title and controls.
 */
package com.galtevia.yezonghui.main.mine.seller_auth;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.app.view.IUploadImgBeanView;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.customclass.CustomFileProvider;
import com.galtevia.yezonghui.main.mine.login_and_register.LoginAndRegisterActivity;
import com.galtevia.yezonghui.main.mine.login_and_register.login.AutoLoginEvent;
import com.galtevia.yezonghui.main.mine.login_and_register.register.request.RegisterService;
import com.galtevia.yezonghui.main.mine.seller_auth.presenter.SellerAuthPresenter;
import com.galtevia.yezonghui.main.mine.seller_auth.request.AuthService;
import com.galtevia.yezonghui.main.mine.seller_auth.response.AuthProgressResponse;
import com.galtevia.yezonghui.main.mine.seller_auth.view.IRequestAuthProgressView;
import com.galtevia.yezonghui.main.mine.seller_auth.view.IRequestAuthView;
import com.galtevia.yezonghui.main.shop.bean.ImgBean;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import com.galtevia.yezonghui.utils.CompressPhotoUtils;
import com.galtevia.yezonghui.utils.FileOperationUtils;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.view.CustomGlideEngine4Matisse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;
import top.zibin.luban.OnCompressListener;

@RuntimePermissions
public class SellerAuthActivity extends BaseActivity implements IUploadImgBeanView, IRequestAuthProgressView, IRequestAuthView {
    private static final String TAG = "SellerAuthActivity";
    /**
     * Request codes 0 to 4 identify the five image slots. They are passed to Matisse and then
     * switched on in requestUploadImage, so they must stay distinct.
     */
    public static final int REQUEST_CODE_BUSINESS_LICENSE = 0;
    public static final int REQUEST_CODE_LEGAL_PERSON_0 = REQUEST_CODE_BUSINESS_LICENSE + 1;
    public static final int REQUEST_CODE_LEGAL_PERSON_1 = REQUEST_CODE_BUSINESS_LICENSE + 2;
    public static final int REQUEST_CODE_ADMIN_PERSON_0 = REQUEST_CODE_BUSINESS_LICENSE + 3;
    public static final int REQUEST_CODE_ADMIN_PERSON_1 = REQUEST_CODE_BUSINESS_LICENSE + 4;
    ImageButton ibtnLeft;
    TextView txtTitle;
    TextView txtRight;
    ImageView imgBusinessLicense;
    TextView txtNoBusinessLicense;
    ImageView imgBusinessLicenseStatus;
    TextView txtUploadBusinessLicense;
    ImageView imgLegalPerson0;
    ImageView imgLegalPerson0Status;
    TextView txtUploadLegalPerson0;
    ImageView imgLegalPerson1;
    ImageView imgLegalPerson1Status;
    TextView txtUploadLegalPerson1;
    ImageView imgAdminPerson0;
    ImageView imgAdminPerson0Status;
    TextView txtUploadAdminPerson0;
    ImageView imgAdminPerson1;
    ImageView imgAdminPerson1Status;
    TextView txtUploadAdminPerson1;
    TextView txtAuthStatus;
    TextView txtSubmit;
    SmartRefreshLayout srlayoutMain;
    LinearLayout mLlayoutAuthCode;
    EditText mEtvAuthCode;

    /**
     * Created in initData but not otherwise read in this class; requests go through the presenter.
     */
    private RegisterService registerService;
    private AuthService authService;
    /**
     * One bean per slot. dealUploadImageResponse tells slots apart by reference, so the upload
     * callback must return the very instance that requestUploadImage passed in.
     */
    ImgBean businessLicenseImgBean = new ImgBean();
    ImgBean legalPerson0ImgBean = new ImgBean();
    ImgBean legalPerson1ImgBean = new ImgBean();
    ImgBean adminPerson0ImgBean = new ImgBean();
    ImgBean adminPerson1ImgBean = new ImgBean();
    /**
     * Server URLs of the five slots. They stay null until a progress response or a finished upload
     * fills them, and requestAuth sends them as they stand.
     */
    private String businessLicenseImgUrl;
    private String legalPerson0ImgUrl;
    private String legalPerson1ImgUrl;
    private String adminPerson0ImgUrl;
    private String adminPerson1ImgUrl;
    /**
     * The most recently picked image. Every slot's local preview is loaded from this one field,
     * both when the upload starts and when it finishes.
     */
    private Uri imgUri;
    /**
     * Null until the first progress response arrives; initData skips that request in state 0.
     * While it is null, the re-upload checks in checkData2Auth never fire and requestAuth sends a
     * null auth id.
     */
    AuthProgressResponse.DataBean authProgressResponseData;
    TextView txt_business_license_hint;
    TextView txt_legal_person_hint;
    TextView txt_legal_failed_reason;
    TextView txt_admin_photo_hint;
    TextView txt_admin_photo_reason;
    TextView txt_admin_failed_reason;
    /**
     * When the user is logged in, this starts the screen for a result. Otherwise it opens the
     * login screen, the request code is not used and no result comes back to the fragment.
     */
    public static void actionStartForResult(Fragment fragment, int requestCode) {
        if (YZHApp.isAlreadyLoggedIn()) {
            fragment.startActivityForResult(new Intent(fragment.getContext(), SellerAuthActivity.class), requestCode);
        } else {
            LoginAndRegisterActivity.actionStart(fragment.getContext(), 0);
        }
    }

    /**
     * Same as the fragment overload, but starts from an activity.
     */
    public static void actionStartForResult(Activity activity, int requestCode) {
        if (YZHApp.isAlreadyLoggedIn()) {
            activity.startActivityForResult(new Intent(activity, SellerAuthActivity.class), requestCode);
        } else {
            LoginAndRegisterActivity.actionStart(activity, 0);
        }
    }

    @Override
    public void initView() {
        txtTitle.setText(R.string.seller_auth);
        srlayoutMain.setEnableLoadmore(false);

        //给开头加一个缩进：前两个字用透明色显示
        SpannableStringBuilder builder = new SpannableStringBuilder("缩进" + txt_admin_photo_reason.getText());
        // ARGB 0x00000000 is fully transparent. The span covers the two prefixed characters, so
        // the text is shifted right by their width while they stay unseen.
        ForegroundColorSpan span = new ForegroundColorSpan(0x00000000);
        builder.setSpan(span, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        txt_admin_photo_reason.setText(builder);
    }

    @Override
    public void initEvent() {
        // Pull-to-refresh reloads the progress. setRefreshEnable turns it off in state 0, when
        // there is nothing on the server to reload.
        srlayoutMain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestAuthProgress();
            }
        });
    }

    @Override
    public void initData() {
        //请求用户认证状态
        registerService = ApiRetrofit.create(RegisterService.class);
        authService = ApiRetrofit.create(AuthService.class);
        setRefreshEnable();

        // In any state other than 0, the stored images and status are fetched and a progress
        // dialog covers the screen meanwhile. In state 0 only the auth code row is shown.
        if (YZHApp.sUserData.getIsCheck() != 0) {
            showProgressDialog();
            requestAuthProgress();
        } else {
            mLlayoutAuthCode.setVisibility(View.VISIBLE);
        }
    }

    private void setRefreshEnable() {
        //0还未认证，1认证中，2认证通过，3认证失败，还未认证时不可下拉刷新
        if (YZHApp.sUserData.getIsCheck() != 0) {
            srlayoutMain.setEnableRefresh(true);
        } else {
            srlayoutMain.setEnableRefresh(false);
        }
    }

    @Override
    public void onBackPressed() {
        // Always reports RESULT_OK, whether or not anything was submitted, so the caller cannot
        // use the result code to tell whether an upload happened.
        setResult(RESULT_OK);
        finish();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.txt_upload_business_license:
                // Each upload button goes through the generated dispatcher, so startSelectPhoto
                // runs only once the storage permissions are granted. The request code carries the
                // slot through Matisse and back into onActivityResult.
                SellerAuthActivityPermissionsDispatcher.startSelectPhotoWithPermissionCheck(SellerAuthActivity.this, REQUEST_CODE_BUSINESS_LICENSE);
                break;
            case R.id.txt_upload_legal_person_0:
                SellerAuthActivityPermissionsDispatcher.startSelectPhotoWithPermissionCheck(SellerAuthActivity.this, REQUEST_CODE_LEGAL_PERSON_0);
                break;
            case R.id.txt_upload_legal_person_1:
                SellerAuthActivityPermissionsDispatcher.startSelectPhotoWithPermissionCheck(SellerAuthActivity.this, REQUEST_CODE_LEGAL_PERSON_1);
                break;
            case R.id.txt_upload_admin_person_0:
                SellerAuthActivityPermissionsDispatcher.startSelectPhotoWithPermissionCheck(SellerAuthActivity.this, REQUEST_CODE_ADMIN_PERSON_0);
                break;
            case R.id.txt_upload_admin_person_1:
                SellerAuthActivityPermissionsDispatcher.startSelectPhotoWithPermissionCheck(SellerAuthActivity.this, REQUEST_CODE_ADMIN_PERSON_1);
                break;

            case R.id.txt_submit:
                checkData2Auth();
                break;

            default:
                break;
        }
    }

    /**
     * 描述：检验图片是否上传
     **/

    private void checkData2Auth() {
        // The checks run in slot order and the first one that fails stops with its own dialog.
        // Only the first three slots must be non-empty; the two administrator slots are checked
        // only for an unreplaced rejected image, so their URLs may still be null when requestAuth
        // runs.
        if (TextUtils.isEmpty(businessLicenseImgUrl)) {
            showAlertDialog("请先上传营业执照");
            return;
        }
        // In the failed state (3), a visible status badge means the slot still holds the rejected
        // server image, because only a new one's finished upload hides the badge. So each such
        // slot must be replaced before resubmitting. In states 0–2 these checks never block.
        if (imgBusinessLicenseStatus.getVisibility() == View.VISIBLE
                && authProgressResponseData != null
                && authProgressResponseData.getIsCheck() == 3) {
            showAlertDialog("请重新上传营业执照");
            return;
        }

        if (TextUtils.isEmpty(legalPerson0ImgUrl)) {
            showAlertDialog("请先上传法人身份证正面照");
            return;
        }
        if (imgLegalPerson0Status.getVisibility() == View.VISIBLE
                && authProgressResponseData != null
                && authProgressResponseData.getIsCheck() == 3) {
            showAlertDialog("请重新上传法人身份证正面照");
            return;
        }

        if (TextUtils.isEmpty(legalPerson1ImgUrl)) {
            showAlertDialog("请先上传法人身份证反面照");
            return;
        }
        if (imgLegalPerson1Status.getVisibility() == View.VISIBLE
                && authProgressResponseData != null
                && authProgressResponseData.getIsCheck() == 3) {
            showAlertDialog("请重新上传法人身份证反面照");
            return;
        }

        if (imgAdminPerson0Status.getVisibility() == View.VISIBLE
                && authProgressResponseData != null
                && authProgressResponseData.getIsCheck() == 3) {
            showAlertDialog("请重新上传管理员身份证正面照");
            return;
        }

        if (imgAdminPerson1Status.getVisibility() == View.VISIBLE
                && authProgressResponseData != null
                && authProgressResponseData.getIsCheck() == 3) {
            showAlertDialog("请重新上传管理员身份证反面照");
            return;
        }

        requestAuth();
    }

    /**
     * Latest Matisse result. maxSelectable(1) limits it to one Uri, and only its first element is
     * read.
     */
    List<Uri> mSelected;

    /**
     * startSelectPhoto : 进入手机相册
     *
     * @param requestCode
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void startSelectPhoto(int requestCode) {
        // 获取到权限时回调， 打开图片选择
        Matisse.from(SellerAuthActivity.this)
                .choose(MimeType.ofImage())
                .showSingleMediaType(true)
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, CustomFileProvider.class.getName()))
                .theme(R.style.yzh_photo)
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new CustomGlideEngine4Matisse()) //glide
                .forResult(requestCode);
    }

    /**
     * description：相机权限被拒绝时提示
     */
    void showDeniedForCamera() {
        ToastShow.showMessage(R.string.camera_pression_denied);
    }

    /**
     * description：相机权限被拒绝且勾选了 “不再询问” 时提示
     */
    void showNeverAskForCamera() {
        ToastShow.showMessage(R.string.camera_pression_never_ask_again);
    }

    /**
     * Called by the generated dispatcher when a storage permission is refused; no picker opens.
     */
    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showDeniedForStorage() {
        ToastShow.showMessage(R.string.storage_pression_denied);
    }

    /**
     * Called by the dispatcher when the user has chosen never to be asked again, so only a message
     * can be shown.
     */
    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showNeverAskForStorage() {
        ToastShow.showMessage(R.string.storage_pression_never_ask_again);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        SellerAuthActivityPermissionsDispatcher.onRequestPermissionsResult(SellerAuthActivity.this, requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker can return null data; it is ignored and the slot is left unchanged.
        if (data == null) {
            return;
        }
        if (resultCode == RESULT_OK) {
            mSelected = Matisse.obtainResult(data);
            LogUtils.e("Matisse", "mSelected: " + mSelected);

            if (mSelected != null && mSelected.size() > 0) {
                imgUri = mSelected.get(0);
                // The content Uri is turned into a file path because the compressor works on
                // paths. The request code is passed along unchanged so the upload lands in the
                // slot that started the pick.
                compressPhoto(FileOperationUtils.getRealFilePath(mContext, imgUri), requestCode);
            }
        }
    }

    private void compressPhoto(final String imgPath, final int requestCode) {
        // Kept only to log the original path and size when compression starts.
        final File oldFile = new File(imgPath);
        CompressPhotoUtils.compressPhotoByPath(mContext, imgPath, new OnCompressListener() {
            @Override
            public void onStart() {
                showProgressDialog();
                LogUtils.e(TAG, "onStart:file path: " + oldFile.getAbsolutePath() + "图片大小:" + oldFile.length());
            }

            @Override
            public void onSuccess(File file) {
                dismissProgressDialog();
                // If compression reports success but the file is missing, the dialog is dismissed
                // and nothing is uploaded.
                if (ObjectUtils.isObjectNotNull(file) && file.exists()) {
                    LogUtils.e(TAG, "onSuccess:file path: " + file.getAbsolutePath() + "图片大小:" + file.length());
                    requestUploadImage(file.getAbsolutePath(), requestCode);
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                // If compression fails, the original uncompressed file is uploaded instead, so the
                // slot still gets an image.
                requestUploadImage(imgPath, requestCode);
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return new SellerAuthPresenter();
    }

    /**
     * 按请求码显示并上传对应的图片
     **/
    private void requestUploadImage(String imgPath, int requestCode) {
        // The preview is set from imgUri before the upload, so the user sees the new image at
        // once. The second argument tags the upload: the license uses one type and all four ID
        // images share another. An unknown request code does nothing.
        switch (requestCode) {
            case REQUEST_CODE_BUSINESS_LICENSE:
                businessLicenseImgBean.setImgPath(imgPath);
                ImageLoader.loadByUri(mContext, imgUri, imgBusinessLicense);
                ((SellerAuthPresenter) mPresenter).uploadPresenter.requestUploadImageBean(businessLicenseImgBean, "SHOP_LICENSE");
                break;
            case REQUEST_CODE_LEGAL_PERSON_0:
                legalPerson0ImgBean.setImgPath(imgPath);
                ImageLoader.loadByUri(mContext, imgUri, imgLegalPerson0);
                ((SellerAuthPresenter) mPresenter).uploadPresenter.requestUploadImageBean(legalPerson0ImgBean, "ID_CARD_PIC");
                break;
            case REQUEST_CODE_LEGAL_PERSON_1:
                legalPerson1ImgBean.setImgPath(imgPath);
                ImageLoader.loadByUri(mContext, imgUri, imgLegalPerson1);
                ((SellerAuthPresenter) mPresenter).uploadPresenter.requestUploadImageBean(legalPerson1ImgBean, "ID_CARD_PIC");
                break;
            case REQUEST_CODE_ADMIN_PERSON_0:
                adminPerson0ImgBean.setImgPath(imgPath);
                ImageLoader.loadByUri(mContext, imgUri, imgAdminPerson0);
                ((SellerAuthPresenter) mPresenter).uploadPresenter.requestUploadImageBean(adminPerson0ImgBean, "ID_CARD_PIC");
                break;
            case REQUEST_CODE_ADMIN_PERSON_1:
                adminPerson1ImgBean.setImgPath(imgPath);
                ImageLoader.loadByUri(mContext, imgUri, imgAdminPerson1);
                ((SellerAuthPresenter) mPresenter).uploadPresenter.requestUploadImageBean(adminPerson1ImgBean, "ID_CARD_PIC");
                break;
            default:
                break;
        }
    }

    /**
     * Runs when an upload succeeds. Storing the URL fills the slot for submission, and hiding the
     * badge is the one step that lifts the re-upload block checkData2Auth applies in state 3.
     */
    private void dealUploadImageResponse(ImgBean imgBean) {
        if (imgBean == businessLicenseImgBean) {
            businessLicenseImgUrl = imgBean.getImgUrl();
            imgBusinessLicenseStatus.setVisibility(View.GONE);
            ImageLoader.loadByUri(mContext, imgUri, imgBusinessLicense);
        } else if (imgBean == legalPerson0ImgBean) {
            legalPerson0ImgUrl = imgBean.getImgUrl();
            imgLegalPerson0Status.setVisibility(View.GONE);

            ImageLoader.loadByUri(mContext, imgUri, imgLegalPerson0);
        } else if (imgBean == legalPerson1ImgBean) {
            legalPerson1ImgUrl = imgBean.getImgUrl();
            imgLegalPerson1Status.setVisibility(View.GONE);
            ImageLoader.loadByUri(mContext, imgUri, imgLegalPerson1);
        } else if (imgBean == adminPerson0ImgBean) {
            adminPerson0ImgUrl = imgBean.getImgUrl();
            imgAdminPerson0Status.setVisibility(View.GONE);
            ImageLoader.loadByUri(mContext, imgUri, imgAdminPerson0);
        } else { //（imgBean == adminPerson1ImgBean）
            adminPerson1ImgUrl = imgBean.getImgUrl();
            imgAdminPerson1Status.setVisibility(View.GONE);
            ImageLoader.loadByUri(mContext, imgUri, imgAdminPerson1);
        }
    }

    /**
     * 请求进度
     **/

    private void requestAuthProgress() {
        //获取认证的进度
        ((SellerAuthPresenter) mPresenter).requestAuthProgress();
    }

    /**
     * The field must be assigned before the loadImage calls, because loadImage reads its state.
     * All five URLs are overwritten with the server's values, which drops any upload finished here
     * but not yet submitted.
     */
    private void dealAuthProgressResponse(AuthProgressResponse authProgressResponse) {
        authProgressResponseData = authProgressResponse.getData();
        AuthProgressResponse.DataBean dataBean = authProgressResponse.getData();
        //营业执照
        businessLicenseImgUrl = dataBean.getCompanyIcenseUrl();
        loadImage(imgBusinessLicense, businessLicenseImgUrl, imgBusinessLicenseStatus, dataBean.getIsCheck());
        if (dataBean.getIsCheck() == 2) {//状态是否认证通过
            txt_business_license_hint.setText(R.string.business_license_hint);
        } else {
            txt_business_license_hint.setText(R.string.please_upload_business_license_hint);
        }

        //法人身份证正面照
        legalPerson0ImgUrl = dataBean.getBossCardUrlFornt();
        loadImage(imgLegalPerson0, legalPerson0ImgUrl, imgLegalPerson0Status, dataBean.getIsCheck());

        //法人身份证反面照
        legalPerson1ImgUrl = dataBean.getBossCardUrlRear();
        loadImage(imgLegalPerson1, legalPerson1ImgUrl, imgLegalPerson1Status, dataBean.getIsCheck());
        if (dataBean.getIsCheck() == 2) {//状态是否认证通过
            txt_legal_person_hint.setText(R.string.legal_person_id_card);
        } else {
            txt_legal_person_hint.setText(R.string.please_upload_legal_person_id_card);
        }

        //管理员身份证正面照
        adminPerson0ImgUrl = dataBean.getManageCardUrlFornt();
        loadImage(imgAdminPerson0, adminPerson0ImgUrl, imgAdminPerson0Status, dataBean.getIsCheck());

        //管理员身份证反面照
        adminPerson1ImgUrl = dataBean.getManageCardUrlRear();
        loadImage(imgAdminPerson1, adminPerson1ImgUrl, imgAdminPerson1Status, dataBean.getIsCheck());

        // Only in the approved state are the user type copied and an auto-login event posted, so
        // the rest of the app can pick up the new role.
        if (dataBean.getIsCheck() == 2) {//状态是否认证通过
            txt_admin_photo_hint.setText(R.string.admin_id_card);
            YZHApp.sUserData.setUserType(dataBean.getUserType());
            AutoLoginEvent.sendAutoLoginEvent();
        } else {
            txt_admin_photo_hint.setText(R.string.please_upload_admin_id_card);
        }
        // Written to the global user data before switchAuthStatus, because that method reads the
        // global value and not the response.
        YZHApp.sUserData.setIsCheck(dataBean.getIsCheck());

        switchAuthStatus();
    }

    /**
     * A slot with no URL loads nothing and hides its badge. Otherwise the server image is loaded
     * and the badge depends on the state: hidden for 0 and 1, the pass drawable for 2 and the
     * not-pass drawable for 3. For example, with state 3 and a license URL present, the license
     * badge shows not-pass, and checkData2Auth then asks for a new license until a new upload
     * hides that badge.
     */
    private void loadImage(ImageView imageView, String imgUrl, ImageView imgView, int iCheck) {
        if (TextUtils.isEmpty(imgUrl)) {
            imgView.setVisibility(View.GONE);
        } else {
            ImageLoader.loadByUrl(mContext, imgUrl, imageView);
            if (authProgressResponseData.getIsCheck() == 1 || authProgressResponseData.getIsCheck() == 0) {
                imgView.setVisibility(View.GONE);
            } else {//0还未认证，1认证中，2认证通过，3认证失败
                imgView.setVisibility(View.VISIBLE);
                if (iCheck == 2) {
                    Glide.with(mContext)
                            .load(R.drawable.img_auth_pass)
                            .into(imgView);
                } else if (iCheck == 3) {
                    Glide.with(mContext)
                            .load(R.drawable.img_auth_not_pass)
                            .into(imgView);
                } else {//0还未认证，1认证中
                    imgView.setVisibility(View.GONE);
                }
            }
        }
    }

    private void requestAuth() {
        showProgressDialog();
        // A first submission has no progress data, so the id is sent as null. A resubmission after
        // a failed review sends the id of the existing record.
        String authId = null;
        if (ObjectUtils.isObjectNotNull(authProgressResponseData)) {
            authId = authProgressResponseData.getId();
        }
        // Read as typed, so an empty string is sent when the field is left blank.
        String authCode = mEtvAuthCode.getText().toString();
        ((SellerAuthPresenter) mPresenter).requestAuth(authId, YZHApp.sUserData.getId(), businessLicenseImgUrl,
                legalPerson0ImgUrl, legalPerson1ImgUrl, adminPerson0ImgUrl, adminPerson1ImgUrl, authCode);
    }

    private void dealRequestAuthResponse(BaseResponse baseResponse) {
        // The response body is not read. Setting state 1 locally enables refresh before the
        // reload, and the reload then replaces this value with the server's state.
        YZHApp.sUserData.setIsCheck(1);
        setRefreshEnable();
        requestAuthProgress();
    }

    private void switchAuthStatus() {
        // Each of the four known states sets the title, the status line and whether the upload
        // controls show; any other value leaves the screen unchanged.
        switch (YZHApp.sUserData.getIsCheck()) {
            case 0://0还未认证，1认证中，2认证通过，3认证失败
                txtTitle.setText(R.string.seller_auth);
                txtAuthStatus.setVisibility(View.GONE);
                showUploadBtn();
                break;
            case 1://0还未认证，1认证中，2认证通过，3认证失败
                txtTitle.setText(R.string.seller_auth_ing);
                txtAuthStatus.setVisibility(View.VISIBLE);
                txtAuthStatus.setText(R.string.seller_auth_ing_please_wait);
                hideUploadBtn();
                break;
            case 2://0还未认证，1认证中，2认证通过，3认证失败
                txtTitle.setText(R.string.seller_auth_success);
                txtAuthStatus.setVisibility(View.VISIBLE);
                txtAuthStatus.setText(R.string.seller_auth_success_you_can_have_a_shop);
                hideUploadBtn();
                break;
            case 3://0还未认证，1认证中，2认证通过，3认证失败
                txtTitle.setText(R.string.seller_auth_failed);
                txtAuthStatus.setVisibility(View.VISIBLE);
                // When the server gives a remark, it is shown on a second line below a fixed
                // apology. The submit button is relabelled only when progress data exists.
                if (ObjectUtils.isObjectNotNull(authProgressResponseData)) {
                    if (TextUtils.isEmpty(authProgressResponseData.getRemark())) {
                        txtAuthStatus.setText(R.string.seller_auth_failed_you_can_edit_and_try_again);
                    } else {
                        txtAuthStatus.setText("抱歉，本次认证失败\n" + authProgressResponseData.getRemark());
                    }
                    txtSubmit.setText(R.string.submit_again);
                } else {
                    txtAuthStatus.setText(R.string.seller_auth_failed_you_can_edit_and_try_again);
                }
                showUploadBtn();
                break;
            default:
                break;
        }
    }

    /**
     * Also shows the submit button and the auth code row, so every way of editing and resubmitting
     * becomes visible together.
     */
    private void showUploadBtn() {
        txtUploadBusinessLicense.setVisibility(View.VISIBLE);
        txtUploadLegalPerson0.setVisibility(View.VISIBLE);
        txtUploadLegalPerson1.setVisibility(View.VISIBLE);
        txtUploadAdminPerson0.setVisibility(View.VISIBLE);
        txtUploadAdminPerson1.setVisibility(View.VISIBLE);
        txtSubmit.setVisibility(View.VISIBLE);
        mLlayoutAuthCode.setVisibility(View.VISIBLE);
    }

    /**
     * Used in states 1 and 2, where nothing may be changed; it hides the upload buttons, submit
     * and the auth code row.
     */
    private void hideUploadBtn() {
        txtUploadBusinessLicense.setVisibility(View.GONE);
        txtUploadLegalPerson0.setVisibility(View.GONE);
        txtUploadLegalPerson1.setVisibility(View.GONE);
        txtUploadAdminPerson0.setVisibility(View.GONE);
        txtUploadAdminPerson1.setVisibility(View.GONE);
        txtSubmit.setVisibility(View.GONE);
        mLlayoutAuthCode.setVisibility(View.GONE);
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

    @Override
    public void requestAuthSuccess(BaseResponse bean) {
        dealRequestAuthResponse(bean);
    }

    @Override
    public void requestAuthFailed(int code, String msg) {
        // Stops the refresh spinner, which can still be running when a submit fails during a pull.
        srlayoutMain.finishRefresh();
        ResponseUtils.dealRequesetFaildDialog(code, msg, this);
    }

    @Override
    public void requestAuthProgressSuccess(AuthProgressResponse bean) {
        // The spinner is stopped first, so a failure while handling the response cannot leave it
        // running.
        srlayoutMain.finishRefresh();
        dealAuthProgressResponse(bean);
    }

    @Override
    public void requestAuthProgressFailed(int code, String msg) {
        srlayoutMain.finishRefresh();
        ResponseUtils.dealRequesetFaildDialog(code, msg, this);
    }

    @Override
    public void requestUploadImgBeanSuccess(ImgBean bean) {
        dealUploadImageResponse(bean);
    }

    @Override
    public void requestUploadImgBeanFailed(String msg) {
        // The slot's URL and badge keep their earlier values even though the preview already shows
        // the new local image, so checkData2Auth still judges the slot by its old state.
        ResponseUtils.dealRequesetFaildToast(101, msg);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_seller_auth;
    }
}
