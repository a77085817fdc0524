/*
 * Collects and submits a shop-opening application, either blank (create mode) or prefilled from an
 * existing shop (edit mode), as chosen by the comeType extra. Text inputs are mirrored into the
 * request* fields by watchers. Each of five ImgBean slots goes through picker, compression and
 * upload, and holds a server URL only after a successful upload or when filled from loaded shop
 * data. The presenter loads industry types, the province/city/county tree and, in edit mode, the
 * existing shop, and reports back through the view interfaces implemented here. Submission
 * re-reads the image URLs, validates the inputs in a fixed order and, once the presenter reports
 * success, returns RESULT_OK and finishes.
 */
package com.galtevia.yezonghui.main.shop.open_shop;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.API;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.app.view.IUploadImgBeanView;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.customclass.CustomFileProvider;
import com.galtevia.yezonghui.customclass.CustomTextWatcher;
import com.galtevia.yezonghui.customclass.OnlyTitleWithStatus;
import com.galtevia.yezonghui.main.MainActivity;
import com.galtevia.yezonghui.main.mine.address.bean.ProvinceBean;
import com.galtevia.yezonghui.main.shop.bean.ImgBean;
import com.galtevia.yezonghui.main.shop.open_shop.presenter.ApplyOpenShopPresenter;
import com.galtevia.yezonghui.main.shop.open_shop.response.ShopDataResponse;
import com.galtevia.yezonghui.main.shop.open_shop.response.ShopTypeResponse;
import com.galtevia.yezonghui.main.shop.open_shop.view.IApplyOpenShopView;
import com.galtevia.yezonghui.main.shop.property_manage.request.PayService;
import com.galtevia.yezonghui.main.shop.request.ShopService;
import com.galtevia.yezonghui.main.shop.view.IGetShopDataView;
import com.galtevia.yezonghui.main.shop.view.IGetShopTypeView;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import com.galtevia.yezonghui.utils.CompressPhotoUtils;
import com.galtevia.yezonghui.utils.FileOperationUtils;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.NetworkUtils;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.PhoneUtils;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.view.CustomGlideEngine4Matisse;
import com.galtevia.yezonghui.view.dialog.BottomDialog;
import com.galtevia.yezonghui.web.WebActivity;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import im.common.utils.KeybordUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import top.zibin.luban.OnCompressListener;

/**
 * Acts as the view for four presenter callback interfaces; every network result arrives through
 * one of the overridden request*Success or request*Failed methods below rather than as a return
 * value.
 */
public class ApplyOpenShopActivity extends BaseActivity implements IApplyOpenShopView, IUploadImgBeanView, IGetShopTypeView, IGetShopDataView {
    private static final String TAG = "ApplyOpenShopActivity";

    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.rlayout_logo)
    RelativeLayout rlayoutLogo;
    @BindView(R.id.img_logo)
    ImageView imgLogo;
    @BindView(R.id.etxt_shop_name)
    EditText etxtShopName;
    @BindView(R.id.llayout_shop_type)
    LinearLayout llayout_shop_type;
    @BindView(R.id.txt_shop_type)
    TextView txtShopType;
    @BindView(R.id.llayout_flagship)
    LinearLayout llayout_flagship;
    @BindView(R.id.img_flagship)
    ImageView img_flagship;
    @BindView(R.id.rlayout_shop_industry)
    LinearLayout rlayoutShopIndustry;
    @BindView(R.id.txt_shop_industry)
    TextView txtShopIndustry;
    @BindView(R.id.rlayout_shop_address)
    LinearLayout rlayoutShopAddress;
    @BindView(R.id.txt_shop_address)
    TextView txtShopAddress;
    @BindView(R.id.rlayout_shop_address_info)
    LinearLayout rlayoutShopAddressInfo;
    @BindView(R.id.etxt_shop_address_info)
    EditText etxtShopAddressInfo;
    @BindView(R.id.etxt_shop_phone)
    EditText etxtShopPhone;
    @BindView(R.id.img_check)
    ImageView imgCheck;
    @BindView(R.id.txt_check)
    TextView txtCheck;
    @BindView(R.id.txt_agreement)
    TextView txtAgreement;
    @BindView(R.id.txt_next_action)
    TextView txtNextAction;

    @BindView(R.id.img_business_license)
    ImageView img_business_license;
    @BindView(R.id.txt_upload_business_license)
    TextView txt_upload_business_license;
    @BindView(R.id.img_legal_person_0_status)
    ImageView img_legal_person_0_status;
    @BindView(R.id.img_legal_person_0)
    ImageView img_legal_person_0;
    @BindView(R.id.txt_upload_legal_person_0)
    TextView txt_upload_legal_person_0;
    @BindView(R.id.img_legal_person_1_status)
    ImageView img_legal_person_1_status;
    @BindView(R.id.img_legal_person_1)
    ImageView img_legal_person_1;
    @BindView(R.id.txt_upload_legal_person_1)
    TextView txt_upload_legal_person_1;

    /**
     * Toggled by the checkbox icon or its label, and set to true when an existing shop is loaded;
     * submission is refused while it is false.
     */
    private boolean isAgreeAgreement = false;
    /**
     * Each image slot holds a local path while compressing and uploading, and a server URL once
     * the upload succeeds. The upload callback identifies the slot by object identity, so these
     * instances must never be replaced.
     */
    private ImgBean headLogoImgBean = new ImgBean();
    private ImgBean brandImgBean = new ImgBean();
    private ImgBean businessLicenseImgBean = new ImgBean();
    private ImgBean legalPerson0ImgBean = new ImgBean();
    private ImgBean legalPerson1ImgBean = new ImgBean();


    /**
     * Values sent with the application. The text values are kept current by the watchers in
     * initEvent; the image values are copied from the ImgBean slots just before validation.
     */
    private String requestShopName;
    private String requestAddress;
    private String requestPhone;
    /**
     * 3 marks a brand shop, which shows the brand row and requires the brand authorisation image;
     * any other value is treated as an ordinary shop. This class itself only assigns 1 or 3, apart
     * from values loaded from an existing shop.
     */
    private int requestShopType;
    private String requestIndustryType;
    /**
     * Taken from the url field of the county chosen in the address picker, or from the loaded shop
     * in edit mode; an empty value blocks submission.
     */
    private String requestRegionCode;
    /**
     * Stored as strings built from MainActivity.appLocation; they stay null when no location is
     * known and are sent as they are.
     */
    private String requestLng;
    private String requestLat;
    private String requestLogo;
    private String rquestBrandImg;
    private String requestBusinessLicense;
    private String requestLegalPerson0;
    private String requestLegalPerson1;

    /**
     * Request codes passed to the photo picker and matched again in onActivityResult, where each
     * one selects which ImgBean slot receives the picked photo; REQUEST_CODE_SELECT_SHOP_TYPE is
     * the code used for the brand image.
     */
    public static final int REQUEST_CODE_SELECT_PHOTO_LOGO = 0;
    public static final int REQUEST_CODE_SELECT_PHOTO_BANNER = 1;
    public static final int REQUEST_CODE_SELECT_SHOP_TYPE = 2;
    public static final int REQUEST_CODE_SELECT_BUSINESS_LICENSE = 3;
    public static final int REQUEST_CODE_SELECT_LEGAL_PERSON_0 = 4;
    public static final int REQUEST_CODE_SELECT_LEGAL_PERSON_1 = 5;
    public static final int BANNER_MAX_COUNT = 4;
    public static final int TYPE_LOGO = 0;
    public static final int TYPE_BANNER = 1;

    /**
     * Starts this screen for a result. comeType selects COMETYPE_CREATE or COMETYPE_EDIT, shopId
     * is only read when editing, and RESULT_OK comes back only after a successful submission.
     */
    public static void actionStartForResult(Activity activity, String shopId, int comeType, int requestCode) {
        Intent intent = new Intent(activity, ApplyOpenShopActivity.class);
        intent.putExtra("comeType", comeType);
        intent.putExtra("shopId", shopId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Builds an ImgBean that carries only the add-image placeholder drawable, with no path and no
     * URL.
     */
    private ImgBean getLastImgBean() {
        ImgBean imgBean = new ImgBean();
        imgBean.setImgResId(R.drawable.img_add_img_place_holder);
        return imgBean;
    }

    /**
     * Read once in initView; it defaults to COMETYPE_CREATE when the extra is absent.
     */
    private int comeType;
    public static final int COMETYPE_CREATE = 0;
    public static final int COMETYPE_EDIT = 1;
    /**
     * Shop loaded in edit mode. It is kept so the industry selection can still be applied if the
     * industry list arrives after the shop data.
     */
    private ShopDataResponse.DataBean dataBean;
    private String shopId;
    /**
     * Id of the shop being edited, sent with the application. It stays null in create mode,
     * because only requestGetShopDataSuccess sets it.
     */
    private String requestId;

    @Override
    protected BasePresenter createPresenter() {
        // Builds the presenter from the shop and pay services; the activity later casts mPresenter
        // back to ApplyOpenShopPresenter for every request.
        return new ApplyOpenShopPresenter(
                ApiRetrofit.create(ShopService.class),
                ApiRetrofit.create(PayService.class)
        );
    }

    @Override
    public void initView() {
        // Only reads the launch extras and sets the "apply to open shop" title; all loading is
        // left to initData.
        comeType = getIntent().getIntExtra("comeType", COMETYPE_CREATE);
        shopId = getIntent().getStringExtra("shopId");


        txtTitle.setText("申请开店");


    }

    /**
     * Type 3 shows the brand authorisation row and labels the shop as a brand merchant; any other
     * value hides the row and shows the ordinary-shop label. For example, loading a shop with type
     * 1 hides the row even if it was visible before.
     */
    private void switchShopTypeViewByType(int type) {
        if (type == 3) {
            llayout_flagship.setVisibility(View.VISIBLE);
            txtShopType.setText("品牌商");
        } else {
            llayout_flagship.setVisibility(View.GONE);
            txtShopType.setText("普通店铺");
        }
    }

    @Override
    public void initEvent() {
        // Each watcher copies the field text into its request* field after every change, so
        // validation reads these fields rather than the EditTexts. The setText calls made when an
        // existing shop loads also pass through these watchers.
        etxtShopName.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                requestShopName = editable.toString();
            }
        });
        etxtShopAddressInfo.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                requestAddress = editable.toString();
            }
        });
        etxtShopPhone.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                requestPhone = editable.toString();
            }
        });

    }

    @Override
    public void initData() {
        // appLocation is read only once, here; if it is null at this moment, the coordinates stay
        // null.
        if (ObjectUtils.isObjectNotNull(MainActivity.appLocation)) {
            requestLng = MainActivity.appLocation.getLongitude() + "";
            requestLat = MainActivity.appLocation.getLatitude() + "";
        }
        // In create mode the shop type comes from the user: user type 5 starts as a brand shop
        // (3), everyone else as ordinary (1). In edit mode the industry list is fetched without
        // opening its dialog, and the shop data is requested. The two responses can arrive in
        // either order, which is why both callbacks call setShopTypeNameFromList.
        if (comeType == COMETYPE_CREATE) {
            if (YZHApp.sUserData.getUserType() == 5) {
                requestShopType = 3;
            } else {
                requestShopType = 1;
            }
            switchShopTypeViewByType(requestShopType);
        } else if (comeType == COMETYPE_EDIT) {
            ((ApplyOpenShopPresenter) mPresenter).requestShopType(false);
            ((ApplyOpenShopPresenter) mPresenter).requestShopData(shopId);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the permission result to the dispatcher, so a photo selection that was waiting
        // on a permission request can go on.
        ApplyOpenShopActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Uris from the most recent picker result; only the first entry is ever used.
     */
    List<Uri> mSelected;

    /**
     * 打开相册
     */
    void startSelectPhoto(int requestCode) {
        // Opens a single-image picker that also allows taking a new photo, with camera output
        // handled through CustomFileProvider. requestCode comes back unchanged in onActivityResult
        // and decides which slot receives the picture.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .showSingleMediaType(true)
                .countable(true)
                .capture(true)
                .captureStrategy(
                        new CaptureStrategy(true, CustomFileProvider.class.getName()))
                .theme(R.style.yzh_photo)
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new CustomGlideEngine4Matisse())
                .forResult(requestCode);
    }

    /**
     * Every case follows the same steps for its own slot: ignore results that are not RESULT_OK,
     * take the first selected Uri, resolve it to a file path, clear the slot's old URL, and start
     * compression with the slot's picture type.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_SELECT_PHOTO_LOGO:
                if (resultCode == RESULT_OK) {
                    mSelected = Matisse.obtainResult(data);
                    Log.d("Matisse", "mSelected: " + mSelected);
                    if (mSelected != null) {
                        if (mSelected.size() > 0) {
                            headLogoImgBean.setImgPath(FileOperationUtils.getRealFilePath(mContext, mSelected.get(0)));
                            // With the URL cleared, the slot counts as empty until the new upload
                            // succeeds, so a failed upload blocks submission instead of silently
                            // keeping the previous picture.
                            headLogoImgBean.setImgUrl(null);
                            // The second argument is the picture type sent with the upload; both
                            // ID card sides below use ID_CARD_PIC.
                            compressPhoto(headLogoImgBean, "SHOP_LOGO");
                        }
                    }
                }
                break;
            // This code is the one sent when the brand image is tapped, so the picture goes into
            // brandImgBean with picture type SHOP_BAND.
            case REQUEST_CODE_SELECT_SHOP_TYPE:
                if (resultCode == RESULT_OK) {
                    mSelected = Matisse.obtainResult(data);
                    Log.d("Matisse", "mSelected: " + mSelected);
                    if (mSelected != null) {
                        if (mSelected.size() > 0) {
                            brandImgBean.setImgPath(FileOperationUtils.getRealFilePath(mContext, mSelected.get(0)));
                            brandImgBean.setImgUrl(null);
                            compressPhoto(brandImgBean, "SHOP_BAND");
                        }
                    }
                }
                break;
            case REQUEST_CODE_SELECT_BUSINESS_LICENSE:
                if (resultCode == RESULT_OK) {
                    mSelected = Matisse.obtainResult(data);
                    Log.d("Matisse", "mSelected: " + mSelected);
                    if (mSelected != null) {
                        if (mSelected.size() > 0) {
                            businessLicenseImgBean.setImgPath(FileOperationUtils.getRealFilePath(mContext, mSelected.get(0)));
                            businessLicenseImgBean.setImgUrl(null);
                            compressPhoto(businessLicenseImgBean, "SHOP_LICENSE");
                        }
                    }
                }
                break;
            case REQUEST_CODE_SELECT_LEGAL_PERSON_0:
                if (resultCode == RESULT_OK) {
                    mSelected = Matisse.obtainResult(data);
                    Log.d("Matisse", "mSelected: " + mSelected);
                    if (mSelected != null) {
                        if (mSelected.size() > 0) {
                            legalPerson0ImgBean.setImgPath(FileOperationUtils.getRealFilePath(mContext, mSelected.get(0)));
                            legalPerson0ImgBean.setImgUrl(null);
                            compressPhoto(legalPerson0ImgBean, "ID_CARD_PIC");
                        }
                    }
                }
                break;
            case REQUEST_CODE_SELECT_LEGAL_PERSON_1:
                if (resultCode == RESULT_OK) {
                    mSelected = Matisse.obtainResult(data);
                    Log.d("Matisse", "mSelected: " + mSelected);
                    if (mSelected != null) {
                        if (mSelected.size() > 0) {
                            legalPerson1ImgBean.setImgPath(FileOperationUtils.getRealFilePath(mContext, mSelected.get(0)));
                            legalPerson1ImgBean.setImgUrl(null);
                            compressPhoto(legalPerson1ImgBean, "ID_CARD_PIC");
                        }
                    }
                }
                break;
        }
    }

    /**
     * Compresses the picked photo, then uploads it through the presenter's upload presenter, with
     * a progress dialog shown in between. On success the slot's path is replaced by the compressed
     * file's path. On a compression error the original file is uploaded instead, so a photo is
     * still sent. The upload result arrives later in requestUploadImgBeanSuccess or
     * requestUploadImgBeanFailed.
     */
    private void compressPhoto(ImgBean imgBean, String picType) {
        // Captured before compression only so that onStart can log the original size.
        File oldFile = new File(imgBean.getImgPath());
        CompressPhotoUtils.compressPhotoByPath(mContext, imgBean.getImgPath(), new OnCompressListener() {
            @Override
            public void onStart() {
                showProgressDialog();
                LogUtils.e(TAG, "onStart:file path: " + oldFile.getAbsolutePath() + "图片大小:" + oldFile.length());
            }

            @Override
            public void onSuccess(File file) {
                dismissProgressDialog();
                if (ObjectUtils.isObjectNotNull(file)) {
                    if (file.exists()) {
                        LogUtils.e(TAG, "onSuccess:file path: " + file.getAbsolutePath() + "图片大小:" + file.length());
                        // Pointing the slot at the compressed file makes the upload send the
                        // smaller file. If the result is null or the file is missing, nothing is
                        // uploaded and the slot keeps no URL.
                        imgBean.setImgPath(file.getAbsolutePath());
                        ((ApplyOpenShopPresenter) mPresenter).mUploadPresenter.requestUploadImageBean(imgBean, picType);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Falls back to uploading the uncompressed path that is still stored in the slot.
                dismissProgressDialog();
                ((ApplyOpenShopPresenter) mPresenter).mUploadPresenter.requestUploadImageBean(imgBean, picType);
            }
        });
    }

    /**
     * Single click handler for all bound views. The photo-picking entries check the network first,
     * because a picked photo is uploaded straight away.
     */
    @OnClick({R.id.ibtn_left, R.id.rlayout_logo, R.id.img_flagship, R.id.rlayout_shop_industry, R.id.rlayout_shop_address, R.id.img_check, R.id.txt_check, R.id.txt_agreement, R.id.txt_next_action,
            R.id.txt_upload_business_license, R.id.txt_upload_legal_person_0, R.id.txt_upload_legal_person_1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.rlayout_logo:
                if (!NetworkUtils.isConnected()) {
                    showAlertDialog("当前无可用网络,请检查网络后,重新选择");
                    break;
                }
                // The picker is opened through the permissions dispatcher rather than by calling
                // startSelectPhoto directly, so the permission check runs first.
                ApplyOpenShopActivityPermissionsDispatcher.startSelectPhotoWithPermissionCheck(this, REQUEST_CODE_SELECT_PHOTO_LOGO);
                break;
            // Tapping the brand image area picks the brand authorisation picture.
            case R.id.img_flagship:
                if (!NetworkUtils.isConnected()) {
                    showAlertDialog("当前无可用网络,请检查网络后,重新选择");
                    break;
                }
                ApplyOpenShopActivityPermissionsDispatcher.startSelectPhotoWithPermissionCheck(this, REQUEST_CODE_SELECT_SHOP_TYPE);
                break;
            case R.id.rlayout_shop_industry:
                // A null list means the industry types have not been loaded yet, so the request
                // asks its callback to open the dialog once they arrive. A loaded but empty list
                // opens the dialog with no rows.
                if (shopIndustryTypeList == null) {
                    ((ApplyOpenShopPresenter) mPresenter).requestShopType(true);
                } else {
                    showSelectShopIndustryDialog(shopIndustryTypeList);
                }
                break;
            // The address tree is requested again on every tap; the result lands in
            // requestAddressSelectorListSuccess, which opens the picker.
            case R.id.rlayout_shop_address:
                ((ApplyOpenShopPresenter) mPresenter).getAddressSelectorList();
                break;
            // Opens the merchant settlement agreement page under API.BASE_URL in the in-app web
            // view.
            case R.id.txt_agreement:
                WebActivity.actionStart(mContext, "商家入驻协议", API.BASE_URL + "view/h5/shop_protocol.html", 0);
                break;
            case R.id.img_check:
            case R.id.txt_check:
                // Flips the agreement flag and swaps the checkbox icon to match it.
                isAgreeAgreement = !isAgreeAgreement;
                if (isAgreeAgreement) {
                    imgCheck.setImageResource(R.drawable.ic_selected);
                } else {
                    imgCheck.setImageResource(R.drawable.ic_select);
                }
                break;
            // Validation and submission happen only through this button.
            case R.id.txt_next_action:
                checkInputValueAndRequestApplyOpenShop();
                break;
            case R.id.txt_upload_business_license:
                if (!NetworkUtils.isConnected()) {
                    showAlertDialog("当前无可用网络,请检查网络后,重新选择");
                    break;
                }
                ApplyOpenShopActivityPermissionsDispatcher.startSelectPhotoWithPermissionCheck(this, REQUEST_CODE_SELECT_BUSINESS_LICENSE);
                break;
            case R.id.txt_upload_legal_person_0:
                if (!NetworkUtils.isConnected()) {
                    showAlertDialog("当前无可用网络,请检查网络后,重新选择");
                    break;
                }
                ApplyOpenShopActivityPermissionsDispatcher.startSelectPhotoWithPermissionCheck(this, REQUEST_CODE_SELECT_LEGAL_PERSON_0);
                break;
            case R.id.txt_upload_legal_person_1:
                if (!NetworkUtils.isConnected()) {
                    showAlertDialog("当前无可用网络,请检查网络后,重新选择");
                    break;
                }
                ApplyOpenShopActivityPermissionsDispatcher.startSelectPhotoWithPermissionCheck(this, REQUEST_CODE_SELECT_LEGAL_PERSON_1);
                break;
            default:
                break;
        }
    }


    /**
     * Last choice made in the address picker: the county entry, the city name and the county name
     * used in the address text.
     */
    private ProvinceBean.City.Country mCountry;
    private String mCity;
    private String mExtraAddress;
    private LatLng mLatLng;
    /**
     * 省市区选择器
     */
    private OptionsPickerView mPvOptions;
    /**
     * 省选择器集合
     */
    private List<ProvinceBean> mProvinceSelectorList = new ArrayList<>();
    /**
     * 市选择器集合
     */
    private List<List<ProvinceBean.City>> mCitySelectorList = new ArrayList<>();
    /**
     * 区县选择器集合
     */
    private List<List<List<ProvinceBean.City.Country>>> mCountrySelectorList = new ArrayList<>();

    /**
     * Converts the province tree into the three parallel lists the options picker needs: index i
     * of the city list holds province i's cities, and index [i][c] of the county list holds city
     * c's counties. A city with no counties, or whose first county has no display text, gets one
     * empty Country, so every city keeps a third-column entry and the indices stay aligned. The
     * lists are only appended to; this runs once, because showSelectCity builds the picker only
     * while mPvOptions is null.
     */
    private void initOptionsPickerData() {
        for (int i = 0; i < mProvinceSelectorList.size(); i++) {
            List<ProvinceBean.City> options2Items_city = new ArrayList<>();
            List<List<ProvinceBean.City.Country>> options2Items_country = new ArrayList<>();
            List<ProvinceBean.City> children = mProvinceSelectorList.get(i).getChildren();
            for (int c = 0; c < children.size(); c++) {
                List<ProvinceBean.City.Country> options3Items_country = new ArrayList<>();
                ProvinceBean.City cityBean = children.get(c);
                options2Items_city.add(cityBean);
                List<ProvinceBean.City.Country> cityChildren = cityBean.getChildren();
                // For example, a city whose children list is null gets a county column with a
                // single blank entry instead of an empty column.
                if (cityChildren == null || cityChildren.size() == 0 || cityChildren.get(0).getPickerViewText() == null) {
                    options3Items_country.add(new ProvinceBean.City.Country());
                } else {
                    options3Items_country.addAll(cityChildren);
                }
                options2Items_country.add(options3Items_country);
            }
            mCitySelectorList.add(options2Items_city);
            mCountrySelectorList.add(options2Items_country);
        }
    }

    /**
     * 显示选择地址对话框
     */
    private void showSelectCity() {
        // The picker is built and filled only on the first call; later calls reuse it with the
        // data it was built from.
        if (mPvOptions == null) {
            initOptionsPickerData();
            int pickerview_timebtn_txt_color = ContextCompat.getColor(mContext, R.color.orange);
            mPvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // The lookup goes through the original province tree, not the padded lists. So
                    // picking the blank entry of a city whose county list is null or empty throws,
                    // and the user is told the province/city/county choice is incomplete.
                    try {
                        mCountry = mProvinceSelectorList.get(options1).getChildren().get(options2).getChildren().get(options3);
                        String text = mProvinceSelectorList.get(options1).getPickerViewText();
                        mCity = mProvinceSelectorList.get(options1).getChildren().get(options2).getPickerViewText();
                        mExtraAddress = mCountry.getPickerViewText();
                        // The address text joins province, city and county with commas, for
                        // example "P,C,D".
                        text += "," + mCity + "," + mExtraAddress;
                        txtShopAddress.setText(text);
                        LogUtils.e(TAG, "省市县:" + text);
                        // The county's url value is what the application sends as its region code.
                        requestRegionCode = mCountry.getUrl();
                    } catch (Exception e) {
                        ToastShow.showMessage(R.string.province_city_county_not_complete);
                    }
                }
            })
                    .setCancelColor(pickerview_timebtn_txt_color)
                    .setSubmitColor(pickerview_timebtn_txt_color)
                    .setTitleColor(ContextCompat.getColor(mContext, R.color.grey3))
                    .setCancelText(getString(R.string.close))
                    .setSubmitText(getString(R.string.sure))
                    .setTitleText(getString(R.string.select_shop_address))
                    .setTextColorCenter(pickerview_timebtn_txt_color)
                    .setDividerColor(pickerview_timebtn_txt_color)
                    .build();
            mPvOptions.setPicker(mProvinceSelectorList, mCitySelectorList, mCountrySelectorList);
        }

        // Hides the keyboard of the detailed address field so it does not cover the picker.
        if (!mPvOptions.isShowing()) {
            KeybordUtil.hideSoftKeyboard(etxtShopAddressInfo);
            mPvOptions.show();
        }
    }


    /**
     * Checks run in a fixed order and stop at the first failure, showing a dialog for it; only
     * when all of them pass is the application sent. The image URLs are re-read from the slots
     * first, so a slot whose upload has not yet succeeded counts as empty.
     */
    private void checkInputValueAndRequestApplyOpenShop() {
        requestLogo = headLogoImgBean.getImgUrl();
        requestBusinessLicense = businessLicenseImgBean.getImgUrl();
        requestLegalPerson0 = legalPerson0ImgBean.getImgUrl();
        requestLegalPerson1 = legalPerson1ImgBean.getImgUrl();
        if (TextUtils.isEmpty(requestLogo)) {
            showAlertDialog("请先上传店铺头像");
            return;
        }
        // Spaces are stripped before the empty check, and the stripped name is what gets sent.
        requestShopName = StringUtils.replaceAllSpace(requestShopName);
        if (TextUtils.isEmpty(requestShopName)) {
            showAlertDialog("请先填写店铺名称");
            return;
        }
        if (TextUtils.isEmpty(requestIndustryType)) {
            showAlertDialog("请先选择行业类型");
            return;
        }
        // Read for every shop type but required only for a brand shop (3); an ordinary shop sends
        // whatever the slot holds.
        rquestBrandImg = brandImgBean.getImgUrl();
        if (requestShopType == 3) {
            if (TextUtils.isEmpty(rquestBrandImg)) {
                showAlertDialog("品牌商请先上传品牌授权书");
                return;
            }
        }
        // Set only by the address picker or by loaded shop data.
        if (TextUtils.isEmpty(requestRegionCode)) {
            showAlertDialog("请先选择店铺地址");
            return;
        }
        requestAddress = StringUtils.replaceAllSpace(requestAddress);
        if (TextUtils.isEmpty(requestAddress)) {
            showAlertDialog("请先完善店铺详细地址");
            return;
        }

        // The phone must be non-empty and must also pass PhoneUtils.isMobileNumber; the boolean it
        // returns alone decides.
        if (TextUtils.isEmpty(requestPhone)) {
            showAlertDialog("请先填写店铺电话");
            return;
        }
        if (!PhoneUtils.isMobileNumber(requestPhone)) {
            showAlertDialog("请检查店铺电话是否正确");
            return;
        }

        if (TextUtils.isEmpty(requestBusinessLicense)) {
            showAlertDialog("请先上传店铺营业执照照片");
            return;
        }
        if (TextUtils.isEmpty(requestLegalPerson0)) {
            showAlertDialog("请先上传法人身份证正面照片");
            return;
        }
        if (TextUtils.isEmpty(requestLegalPerson1)) {
            showAlertDialog("请先上传法人身份证反面照片");
            return;
        }
        // The agreement is checked last, after every field and image.
        if (!isAgreeAgreement) {
            showAlertDialog("请先阅读并同意商家入驻协议");
            return;
        }
        ((ApplyOpenShopPresenter) mPresenter).requestApplyOpenShop(
                requestId,
                requestShopName,
                requestPhone,
                requestIndustryType,
                requestRegionCode,
                requestAddress,
                requestLng,
                requestLat,
                requestLogo,
                requestShopType,
                rquestBrandImg,
                requestBusinessLicense,
                requestLegalPerson0,
                requestLegalPerson1
        );
    }

    /**
     * Industry dialog, created on first use and then kept and shown again.
     */
    BottomDialog bottomDialog;
    /**
     * Industry types from the server. The list is null until requestGetShopTypeSuccess stores it,
     * and onViewClicked uses that null to decide whether to request the types.
     */
    private List<ShopTypeResponse.DataBean> shopIndustryTypeList;

    /**
     * Builds the industry dialog once, binding its adapter to the list passed in on that first
     * call; later calls only show the existing dialog if it is not already visible.
     */
    private void showSelectShopIndustryDialog(List<ShopTypeResponse.DataBean> shopIndustryTypeList) {
        if (bottomDialog == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom_list, null);
            TextView txt_dialog_center_title = view.findViewById(R.id.txt_dialog_center_title);
            ImageView img_cancel = view.findViewById(R.id.img_cancel);
            txt_dialog_center_title.setText("行业类型");

            RecyclerView recyclerview = view.findViewById(R.id.recyclerview);
            CommonAdapter<ShopTypeResponse.DataBean> adapter = new CommonAdapter<ShopTypeResponse.DataBean>(mContext, R.layout.item_left_text_right_checkbox, shopIndustryTypeList) {
                @Override
                protected void convert(ViewHolder holder, ShopTypeResponse.DataBean dataBean, int position) {
                    holder.setText(R.id.txt_content, dataBean.getName());
                    ImageView iv_select_option = holder.getView(R.id.iv_select_option);
                    // The check icon follows each item's select flag; the click handler and
                    // setShopTypeNameFromList keep at most one item selected.
                    if (dataBean.isSelect()) {
                        iv_select_option.setImageResource(R.drawable.ic_selected);
                    } else {
                        iv_select_option.setImageResource(R.drawable.ic_select);
                    }
                }
            };
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Single choice: all flags are cleared before the clicked item is marked, and
                    // then the whole list is redrawn.
                    for (ShopTypeResponse.DataBean dataBean : shopIndustryTypeList) {
                        dataBean.setSelect(false);
                    }
                    mSelectedPosition = position;
                    shopIndustryTypeList.get(mSelectedPosition).setSelect(true);
                    // The numeric type is sent as a string; for example, type 7 becomes "7".
                    requestIndustryType = shopIndustryTypeList.get(mSelectedPosition).getType() + "";
                    txtShopIndustry.setText(shopIndustryTypeList.get(mSelectedPosition).getName());
                    recyclerview.getAdapter().notifyDataSetChanged();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerview.setAdapter(adapter);
            // Only the cancel icon below dismisses the dialog in this code; choosing an item
            // leaves it open.
            bottomDialog = new BottomDialog(mContext, view);
            img_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bottomDialog != null && bottomDialog.isShowing()) {
                        bottomDialog.dismiss();
                    }
                }
            });
        }
        if (bottomDialog != null) {
            if (!bottomDialog.isShowing()) {
                bottomDialog.show();
            }
        }
    }

    /**
     * Two fixed choices, ordinary shop at position 0 and brand shop at position 1, filled in when
     * the dialog is first built.
     */
    private List<OnlyTitleWithStatus> shopTypeList = new ArrayList<>();
    private int shopTypePosition = 0;
    BottomDialog selectShopTypeDialog;

    /**
     * Follows the same build-once pattern as the industry dialog, but with the fixed two-item
     * list. Picking position 0 sets shop type 1 and hides the brand row; any other position sets 3
     * and shows it.
     */
    private void showSelectShopTypeDialog() {
        if (selectShopTypeDialog == null) {
            // Cleared first so the two choices are never appended twice.
            shopTypeList.clear();
            shopTypeList.add(new OnlyTitleWithStatus("普通店铺"));
            shopTypeList.add(new OnlyTitleWithStatus("品牌商"));
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom_list, null);
            TextView txt_dialog_center_title = view.findViewById(R.id.txt_dialog_center_title);
            ImageView img_cancel = view.findViewById(R.id.img_cancel);
            txt_dialog_center_title.setText("店铺类型");

            RecyclerView recyclerview = view.findViewById(R.id.recyclerview);
            CommonAdapter<OnlyTitleWithStatus> adapter = new CommonAdapter<OnlyTitleWithStatus>(mContext, R.layout.item_left_text_right_checkbox, shopTypeList) {
                @Override
                protected void convert(ViewHolder holder, OnlyTitleWithStatus onlyTitleWithStatus, int position) {
                    holder.setText(R.id.txt_content, onlyTitleWithStatus.getTitle());
                    ImageView iv_select_option = holder.getView(R.id.iv_select_option);
                    if (onlyTitleWithStatus.isSelect()) {
                        iv_select_option.setImageResource(R.drawable.ic_selected);
                    } else {
                        iv_select_option.setImageResource(R.drawable.ic_select);
                    }
                }
            };
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    for (OnlyTitleWithStatus onlyTitleWithStatus : shopTypeList) {
                        onlyTitleWithStatus.setSelect(false);
                    }
                    shopTypePosition = position;
                    shopTypeList.get(shopTypePosition).setSelect(true);

                    // Sets the shop type and the brand row directly rather than through
                    // switchShopTypeViewByType, then labels the shop with the item's title.
                    if (shopTypePosition == 0) {
                        requestShopType = 1;
                        llayout_flagship.setVisibility(View.GONE);
                    } else {
                        requestShopType = 3;
                        llayout_flagship.setVisibility(View.VISIBLE);
                    }
                    txtShopType.setText(shopTypeList.get(shopTypePosition).getTitle());
                    recyclerview.getAdapter().notifyDataSetChanged();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerview.setAdapter(adapter);
            selectShopTypeDialog = new BottomDialog(mContext, view);
            img_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selectShopTypeDialog != null && selectShopTypeDialog.isShowing()) {
                        selectShopTypeDialog.dismiss();
                    }
                }
            });
        }
        if (selectShopTypeDialog != null) {
            if (!selectShopTypeDialog.isShowing()) {
                selectShopTypeDialog.show();
            }
        }
    }


    /**
     * The presenter's loading hooks reuse the activity's progress dialog.
     */
    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void requestFailed(String showMessage) {
        ToastShow.showMessage(showMessage);
    }

    /**
     * Replaces the province data and opens the picker; the picker's own three lists are only
     * filled the first time it is built.
     */
    @Override
    public void requestAddressSelectorListSuccess(List<ProvinceBean> AddressSelectorList) {
        mProvinceSelectorList.clear();
        mProvinceSelectorList.addAll(AddressSelectorList);
        showSelectCity();
    }

    /**
     * Called once the presenter reports a successful submission; RESULT_OK goes back to the screen
     * that started this one.
     */
    @Override
    public void requestApplyOpenShopSuccess(BaseResponse baseResponse) {
        ToastShow.showMessage(baseResponse.showMessage);
        setResult(Activity.RESULT_OK);
        finish();
    }


    /**
     * Index of the chosen industry; it stays -1 until an industry is chosen.
     */
    int mSelectedPosition = -1;

    /**
     * Marks the industry whose type equals industryType as the only selected item and shows its
     * name. It does nothing if the list has not loaded yet. If no type matches, every item is left
     * unselected and the previous text stays.
     */
    private void setShopTypeNameFromList(int industryType) {
        if (shopIndustryTypeList != null) {
            for (ShopTypeResponse.DataBean dataBean : shopIndustryTypeList) {
                dataBean.setSelect(false);
            }
            for (int i = 0; i < shopIndustryTypeList.size(); i++) {
                if (shopIndustryTypeList.get(i).getType() == industryType) {
                    mSelectedPosition = i;
                    shopIndustryTypeList.get(mSelectedPosition).setSelect(true);
                    requestIndustryType = shopIndustryTypeList.get(mSelectedPosition).getType() + "";
                    txtShopIndustry.setText(shopIndustryTypeList.get(mSelectedPosition).getName());
                    break;
                }
            }
        }
    }

    @Override
    public void requestGetShopDataSuccess(ShopDataResponse shopDataResponse) {
        // Copies each field of the loaded shop into both the request fields and the widgets, and
        // puts the image URLs straight into the slots, so an unchanged shop passes validation
        // without uploading anything again.
        dataBean = shopDataResponse.getData();
        if (ObjectUtils.isObjectNotNull(dataBean)) {
            requestId = dataBean.getId();
            requestLogo = dataBean.getLogo();
            headLogoImgBean.setImgUrl(requestLogo);
            ImageLoader.loadByUrl(mContext, requestLogo, imgLogo);
            requestShopName = dataBean.getShopName();
            etxtShopName.setText(requestShopName);
            // The shop type drives the brand row's visibility in the same way as in create mode.
            requestShopType = dataBean.getShopType();
            switchShopTypeViewByType(requestShopType);
            requestIndustryType = dataBean.getIndustryType() + "";
            txtShopIndustry.setText(dataBean.getIndustryName());
            // Applies the selection now if the industry list has already arrived; otherwise
            // requestGetShopTypeSuccess applies it later.
            setShopTypeNameFromList(dataBean.getIndustryType());
            txtShopAddress.setText(dataBean.getCityName() + "");
            requestAddress = dataBean.getAddress();
            requestRegionCode = dataBean.getRegionCode();
            etxtShopAddressInfo.setText(requestAddress);

            requestPhone = dataBean.getPhone();
            etxtShopPhone.setText(requestPhone);
            // An existing shop is treated as having already accepted the agreement.
            isAgreeAgreement = true;
            imgCheck.setImageResource(R.drawable.ic_selected);
            rquestBrandImg = dataBean.getBrandImg();
            brandImgBean.setImgUrl(rquestBrandImg);
            ImageLoader.loadByUrl(mContext, rquestBrandImg, img_flagship);
            requestBusinessLicense = dataBean.getBusinessImg();
            businessLicenseImgBean.setImgUrl(requestBusinessLicense);
            ImageLoader.loadByUrl(mContext, requestBusinessLicense, img_business_license);
            requestLegalPerson0 = dataBean.getIdCardFront();
            legalPerson0ImgBean.setImgUrl(requestLegalPerson0);
            ImageLoader.loadByUrl(mContext, requestLegalPerson0, img_legal_person_0);
            requestLegalPerson1 = dataBean.getIdCardBack();
            legalPerson1ImgBean.setImgUrl(requestLegalPerson1);
            ImageLoader.loadByUrl(mContext, requestLegalPerson1, img_legal_person_1);

            // A non-empty reason from the server is shown in a hint dialog as the failure reason
            // of the earlier application.
            if (!TextUtils.isEmpty(dataBean.getReason())) {
                showImageHintDialog("审核失败原因:" + dataBean.getReason());
            }
        }
    }

    /**
     * Shop-data failures are shown in a dialog, while industry-type failures below only show a
     * toast.
     */
    @Override
    public void requestGetShopDataFailed(int requestCode, String showMessage) {
        ResponseUtils.dealRequesetFaildDialog(requestCode, showMessage, this);
    }

    /**
     * Stores the industry list and opens the dialog only when the request came from a tap. It also
     * applies the loaded shop's industry if the shop data arrived first.
     */
    @Override
    public void requestGetShopTypeSuccess(ShopTypeResponse response, boolean showDialog) {
        shopIndustryTypeList = response.getData();
        if (showDialog) {
            showSelectShopIndustryDialog(shopIndustryTypeList);
        }
        if (dataBean != null) {
            setShopTypeNameFromList(dataBean.getIndustryType());
        }
    }

    @Override
    public void requestGetShopTypeFailed(int requestCode, String showMessage) {
        ResponseUtils.dealRequesetFaildToast(requestCode, showMessage);
    }

    /**
     * Works out which slot finished by comparing references with the five ImgBean fields, so the
     * upload presenter must hand back the same instance it was given. The matching preview is then
     * loaded from the returned URL.
     */
    @Override
    public void requestUploadImgBeanSuccess(ImgBean imgBean) {
        String imgPath = imgBean.getImgUrl();
        if (imgBean == headLogoImgBean) {
            headLogoImgBean.setImgUrl(imgPath);
            ImageLoader.loadByUrl(mContext, imgPath, imgLogo);
        } else if (imgBean == brandImgBean) {
            brandImgBean.setImgUrl(imgPath);
            ImageLoader.loadByUrl(mContext, imgPath, img_flagship);
        } else if (imgBean == businessLicenseImgBean) {
            businessLicenseImgBean.setImgUrl(imgPath);
            ImageLoader.loadByUrl(mContext, imgPath, img_business_license);
        } else if (imgBean == legalPerson0ImgBean) {
            legalPerson0ImgBean.setImgUrl(imgPath);
            ImageLoader.loadByUrl(mContext, imgPath, img_legal_person_0);
        } else if (imgBean == legalPerson1ImgBean) {
            legalPerson1ImgBean.setImgUrl(imgPath);
            ImageLoader.loadByUrl(mContext, imgPath, img_legal_person_1);
        } else {
            // An instance that matches no slot only gets its URL set, and no view changes.
            imgBean.setImgUrl(imgPath);
        }
    }

    /**
     * After a failed upload the slot's URL stays cleared, so the user must pick the photo again
     * before submission can pass.
     */
    @Override
    public void requestUploadImgBeanFailed(String msg) {
        ToastShow.showMessage("图片上传失败");
    }

    /**
     * Layout resource for this screen.
     */
    @Override
    public int getResLayoutId() {
        return R.layout.activity_apply_open;
    }

}
