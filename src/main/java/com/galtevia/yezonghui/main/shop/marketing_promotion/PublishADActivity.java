/*
 * Runs the ad-placement screen in one of two modes, chosen by whether an "id" extra is present:
 * without it the user builds a new ad request, and with it an existing ad is shown read-only. In
 * create mode the user picks a location from a server-supplied list, a start and an end date, an
 * image that is compressed and uploaded, and a link type. Each location, date or deduction change
 * reruns afterPublishLocationOrDateChanged, which recomputes days, total cost, credit deduction
 * and cashback into shared fields. checkPublishDataAndRequest validates those fields before
 * submitting through PublishAdPresenter's sub-presenters. A successful submission opens the
 * payment screen for a result, and that result finishes this activity, while in detail mode
 * requestPublishedADInfoSuccess fills the views from the server record.
 */
package com.galtevia.yezonghui.main.shop.marketing_promotion;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.app.view.IUploadImgBeanView;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.customclass.CustomFileProvider;
import com.galtevia.yezonghui.main.mine.coupon.response.BalanceResponse;
import com.galtevia.yezonghui.main.mine.order.OrderPaymentActivity;
import com.galtevia.yezonghui.main.shop.bean.ImgBean;
import com.galtevia.yezonghui.main.shop.goods_manage.response.GoodsListResponse;
import com.galtevia.yezonghui.main.shop.marketing_promotion.presenter.PublishAdPresenter;
import com.galtevia.yezonghui.main.shop.marketing_promotion.response.PublishADRoleResponse;
import com.galtevia.yezonghui.main.shop.marketing_promotion.view.IPublishAdView;
import com.galtevia.yezonghui.main.shop.property_manage.response.PublishAdApplyResponse;
import com.galtevia.yezonghui.main.shop.property_manage.view.IBalanceView;
import com.galtevia.yezonghui.main.shop.response.PublishedADInfoResponse;
import com.galtevia.yezonghui.main.shop.view.IGetPublishADLocationRoleView;
import com.galtevia.yezonghui.main.shop.view.IGetPublishedADInfoView;
import com.galtevia.yezonghui.main.shop.warehouse.SelectGoodsActivity;
import com.galtevia.yezonghui.utils.BannerUtils;
import com.galtevia.yezonghui.utils.CompressPhotoUtils;
import com.galtevia.yezonghui.utils.DateUtil;
import com.galtevia.yezonghui.utils.DoubleUtil;
import com.galtevia.yezonghui.utils.EditTextUtils;
import com.galtevia.yezonghui.utils.FileOperationUtils;
import com.galtevia.yezonghui.utils.GoodsUtils;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.view.CustomGlideEngine4Matisse;
import com.galtevia.yezonghui.view.CustomViewSwitch;
import com.galtevia.yezonghui.view.SellerThreePriceView;
import com.galtevia.yezonghui.view.dialog.DatePickerBottomDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;
import top.zibin.luban.OnCompressListener;

/**
 * 发布广告
 */
@RuntimePermissions
public class PublishADActivity extends BaseActivity implements IPublishAdView, IUploadImgBeanView, IGetPublishADLocationRoleView, IBalanceView, IGetPublishedADInfoView {


    /**
     * Log tag for the LogUtils calls in this class.
     */
    private static final String TAG = "PublishADActivity";
    /**
     * Request codes that onActivityResult switches on to tell the photo picker, goods picker and
     * payment screen results apart.
     */
    public static final int REQUEST_CODE_SELECT_PHOTO = 0;
    public static final int REQUEST_CODE_SELECT_GOODS = 1;
    public static final int REQUEST_CODE_PAY = 2;
    /**
     * Values for datepicker_type, which the shared date dialog's callback reads to decide whether
     * the picked date is the start or the end.
     */
    public static final int DATEPICKER_TYPE_START = 0;
    public static final int DATEPICKER_TYPE_END = 1;
    /**
     * ButterKnife view bindings for the layout returned by getResLayoutId; the picker, link-type
     * and cost rows below are all driven from onViewClicked and afterPublishLocationOrDateChanged.
     */
    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_ad)
    ImageView imgAd;
    @BindView(R.id.txt_upload_img)
    TextView txtUploadImg;
    @BindView(R.id.cvs_ad_image)
    CustomViewSwitch cvs_ad_image;
    @BindView(R.id.txt_ad_location)
    TextView txtAdLocation;
    @BindView(R.id.img_icon_right)
    ImageView img_icon_right;
    @BindView(R.id.tv_img_hint)
    TextView tv_img_hint;
    @BindView(R.id.txt_ad_begin_time_right)
    TextView txtAdBeginTimeRight;
    @BindView(R.id.txt_ad_end_time_right)
    TextView txtAdEndTimeRight;
    @BindView(R.id.img_goods_check_status)
    ImageView imgGoodsCheckStatus;
    @BindView(R.id.img_shop_check_status)
    ImageView imgShopCheckStatus;
    @BindView(R.id.img_url_check_status)
    ImageView imgUrlCheckStatus;
    @BindView(R.id.img_picture_show_check_status)
    ImageView mPictureShowImgStatus;
    @BindView(R.id.etxt_url)
    EditText etxtUrl;
    @BindView(R.id.txt_publish)
    TextView txtPublish;
    @BindView(R.id.llayout_begin_time)
    LinearLayout llayoutBeginTime;
    @BindView(R.id.llayout_end_time)
    LinearLayout llayoutEndTime;
    @BindView(R.id.llayout_jump_goods)
    LinearLayout llayoutJumpGoods;
    @BindView(R.id.llayout_show_picture)
    LinearLayout mShowPictureLl;
    @BindView(R.id.llayout_select_goods)
    LinearLayout llayoutSelectGoods;
    @BindView(R.id.llayout_jump_shop)
    LinearLayout llayoutJumpShop;
    @BindView(R.id.llayout_jump_url)
    LinearLayout llayoutJumpUrl;
    @BindView(R.id.txt_select_goods)
    TextView txt_select_goods;
    @BindView(R.id.llayout_ad_location)
    LinearLayout llayout_ad_location;
    @BindView(R.id.txt_check)
    TextView txt_check;
    @BindView(R.id.iv_check)
    ImageView iv_check;
    @BindView(R.id.txt_charge_standard)
    TextView txt_charge_standard;
    @BindView(R.id.txt_charge_days)
    TextView txt_charge_days;
    @BindView(R.id.txt_integral)
    TextView txt_integral;
    @BindView(R.id.txt_integral_money)
    TextView txt_integral_money;
    @BindView(R.id.txt_need_pay_money)
    TextView txt_need_pay_money;
    @BindView(R.id.txt_back_integral)
    TextView txt_back_integral;
    @BindView(R.id.llayout_back_integral)
    LinearLayout llayout_back_integral;
    @BindView(R.id.txt_apply_result)
    TextView txt_apply_result;
    @BindView(R.id.llayout_result)
    LinearLayout llayout_result;
    @BindView(R.id.tv_integral_title)
    TextView tv_integral_title;
    @BindView(R.id.llayout_integral)
    LinearLayout llayout_integral;
    @BindView(R.id.llayout_bottom_for_publish)
    LinearLayout llayout_bottom_for_publish;
    @BindView(R.id.cvs_main)
    CustomViewSwitch cvs_main;
    /**
     * Bound here and then reassigned in initView to the view found inside cvs_main's second child,
     * so later visibility changes act on that inner view.
     */
    @BindView(R.id.v_line_bottom)
    View v_line_bottom;
    ImageView img_location_1_check_status;
    ImageView img_location_2_check_status;
    ImageView img_location_3_check_status;

    /**
     * Amount left to pay after the credit deduction; it is written by
     * afterPublishLocationOrDateChanged and sent by requestPublishAd, and being static it is
     * shared by every instance of this activity.
     */
    public static double MONEY;
    /**
     * Gross cost, computed as publishDays times the location's daily price, before any deduction.
     */
    public static double ALL_MONEY;
    public static double CREDIT_MONEY;

    /**
     * Balance data from requestBalanceSuccess; it stays null until that response arrives, and
     * while it is null a checked deduction is not recomputed.
     */
    private BalanceResponse.DataBean moneyBalanceBean;
    /**
     * Record id from the launching intent; when it is null or empty the screen is in create mode,
     * and otherwise it is in detail mode, where most click handlers do nothing.
     */
    private String id;
    /**
     * Location chosen in the options picker; afterPublishLocationOrDateChanged stops before any
     * price calculation while this is null.
     */
    private PublishADRoleResponse.DataBean selectAdLocation;
    /**
     * Numeric id of the chosen location parsed from selectAdLocation, with -1 meaning none; it
     * stays at its previous value if the chosen location's id is empty.
     */
    private int pulish_ad_location = -1;
    /**
     * Day count between beginDate and endDate; it is checked against the location's maximum and
     * multiplied by the daily price.
     */
    private long publishDays;
    /**
     * Whether the user has ticked the credit deduction; it is toggled in onViewClicked only once
     * both dates are valid.
     */
    private boolean isCheckUseIntegral = false;
    private Date beginDate;
    private Date endDate;
    private DatePickerBottomDialog mDatePickerBottomDialog;
    /**
     * Set before each date dialog is shown, because the dialog's listener reads this field when it
     * fires rather than capturing a value when it is created.
     */
    private int datepicker_type = DATEPICKER_TYPE_START;
    /**
     * Credit amount applied as a deduction; it is 0 when unticked and otherwise the smaller of the
     * location's cap and the user's credit balance.
     */
    private double useIntegral = 0.00;
    /**
     * Cashback computed from the matching discount tier; it is sent with the publish request and
     * shown truncated to a whole number.
     */
    private double cashBackIntegral = 0.00;
    /**
     * Location rules from the server; an empty list makes the location row fetch them first, and
     * requestPublishADLocationRoleSuccess replaces the contents.
     */
    private List<PublishADRoleResponse.DataBean> publishLocationList = new ArrayList<>();
    /**
     * Location picker, built lazily on first use and then reused.
     */
    private OptionsPickerView pvOptions;
    /**
     * Earliest allowed start date as seen on the first open of the start picker; later opens
     * compare the current earliest start against it.
     */
    private Date mTempBeginDate;

    /**
     * Link type chosen by the user: 1 is a URL, 2 the shop page, 3 a goods item and 4 the picture
     * alone; the default 0 means none, which checkPublishDataAndRequest rejects.
     */
    private int mLinkType;
    /**
     * Server URL of the uploaded ad image; it is cleared when a new photo is picked, so submission
     * is blocked until that photo's upload succeeds.
     */
    private String imgUrl;
    /**
     * Link target sent with the request; checkPublishDataAndRequest sets it only for type 1, to
     * the typed URL with spaces removed, and for type 3, to the goods base id.
     */
    private String linkUrl;
    /**
     * Goods item chosen in SelectGoodsActivity, or loaded from the detail response for a
     * goods-type ad.
     */
    private GoodsListResponse.DataBean.ListBean mSelectedGoods;
    /**
     * 用来记录图片信息
     */
    List<Uri> mSelected;

    /**
     * Opens the screen in create mode by passing a null id.
     */
    public static void actionStart(Context context) {
        actionStart(context, null);
    }

    /**
     * The "id" extra is written even when null; getStringExtra then returns null, which initView
     * treats as create mode.
     */
    public static void actionStart(Context context, @Nullable String id) {
        Intent intent = new Intent(context, PublishADActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * BaseActivity keeps this as mPresenter, and the class casts it back to PublishAdPresenter to
     * reach its shopPresenter, mMoneyPresenter and uploadPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return new PublishAdPresenter();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_publish_ad;
    }

    /**
     * Reads the mode from the intent and adjusts the title; detail mode hides the upload prompt,
     * the publish button and the inner bottom line.
     */
    @Override
    public void initView() {
        id = getIntent().getStringExtra("id");
        // v_line_bottom is taken from cvs_main's second child, the goods card page that
        // drawGoodsFromGoodsBean shows.
        v_line_bottom = cvs_main.getChildAt(1).findViewById(R.id.v_line_bottom);
        if (TextUtils.isEmpty(id)) {
            txtTitle.setText("广告");
        } else {
            txtTitle.setText("详情");
            v_line_bottom.setVisibility(View.GONE);
            txtUploadImg.setVisibility(View.GONE);
            txtPublish.setVisibility(View.GONE);
        }
        // Placeholder price text until a location is chosen in the picker.
        txt_charge_standard.setText("请先选择广告位置");
    }

    /**
     * Starts the first network request for the current mode.
     */
    @Override
    public void initData() {
        // Detail mode shows the image page, strips the arrow drawables that hint at editing, hides
        // the publish bar and loads the record; create mode loads the balance needed for the
        // credit deduction.
        if (!TextUtils.isEmpty(id)) {
            cvs_ad_image.setDisplayedChild(1);
            txtAdLocation.setCompoundDrawables(null, null, null, null);
            tv_img_hint.setVisibility(View.GONE);
            img_icon_right.setVisibility(View.GONE);
            txtAdBeginTimeRight.setCompoundDrawables(null, null, null, null);
            txtAdEndTimeRight.setCompoundDrawables(null, null, null, null);
            llayout_bottom_for_publish.setVisibility(View.GONE);
            ((PublishAdPresenter) mPresenter).shopPresenter.getPublishedADInfo(id);
        } else {
            ((PublishAdPresenter) mPresenter).mMoneyPresenter.getBalance();
        }
    }

    @Override
    public void initEvent() {

    }


    /**
     * Reached through the generated PublishADActivityPermissionsDispatcher after the camera
     * permission is granted; it opens Matisse for one image, with camera capture through
     * CustomFileProvider, and the result arrives as REQUEST_CODE_SELECT_PHOTO.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    void startSelectPhoto() {
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .showSingleMediaType(true)
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, CustomFileProvider.class.getName()))
                .theme(R.style.yzh_photo)
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new CustomGlideEngine4Matisse())
                .forResult(REQUEST_CODE_SELECT_PHOTO);
    }

    /**
     * Permission callbacks that only show a toast; no retry is made.
     */
    @OnPermissionDenied(Manifest.permission.CAMERA)
    void showDeniedForCamera() {
        ToastShow.showMessage(R.string.camera_pression_denied);
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void showNeverAskForCamera() {
        ToastShow.showMessage(R.string.camera_pression_never_ask_again);
    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showDeniedForStorage() {
        ToastShow.showMessage(R.string.storage_pression_denied);
    }

    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showNeverAskForStorage() {
        ToastShow.showMessage(R.string.storage_pression_never_ask_again);
    }

    /**
     * Passes the system result to the generated dispatcher so that startSelectPhoto or the denial
     * handlers above run.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The super call comes first so the base class still sees the result.
        PublishADActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Routes results from the photo picker, the payment screen and the goods picker by request
     * code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_SELECT_PHOTO:
                if (resultCode == RESULT_OK) {
                    // Switches to the image page and hides the hint icon before loading the picked
                    // image.
                    cvs_ad_image.setDisplayedChild(1);
                    v_line_bottom.setVisibility(View.GONE);
                    img_icon_right.setVisibility(View.GONE);
                    mSelected = Matisse.obtainResult(data);
                    if (mSelected != null && mSelected.size() > 0) {
                        Log.d("Matisse", "mSelected: " + mSelected);
                        ImageLoader.loadByUri(mContext, mSelected.get(0), imgAd);
                        // Drops any earlier upload URL so the old image cannot be submitted while
                        // the new one is compressing and uploading.
                        imgUrl = null;
                        // Compression then uploads the file, and requestUploadImgBeanSuccess later
                        // fills imgUrl.
                        compressPhoto(mSelected.get(0));
                    }

                }
                break;
            case REQUEST_CODE_PAY:
                // Passes the payment screen's result code on to this screen's caller and closes,
                // whatever the payment outcome.
                setResult(resultCode);
                finish();
                break;
            case REQUEST_CODE_SELECT_GOODS:
                if (resultCode == Activity.RESULT_OK) {
                    // The goods picker returns the chosen item as a Serializable under
                    // "goods_result_key".
                    mSelectedGoods = (GoodsListResponse.DataBean.ListBean) data.getSerializableExtra("goods_result_key");
                    drawGoodsFromGoodsBean();
                }
                break;
        }
    }

    /**
     * Switches cvs_main to its second child and fills that goods card from mSelectedGoods; it is
     * used both after a goods pick and when showing an existing goods-type ad.
     */
    private void drawGoodsFromGoodsBean() {
        cvs_main.setDisplayedChild(1);
        View inflate = cvs_main.getChildAt(1);
        ImageView img_goods_thumb = inflate.findViewById(R.id.img_goods_thumb);
        ImageView iv_rebate_tag = inflate.findViewById(R.id.iv_rebate_tag);
        TextView txt_goods_name = inflate.findViewById(R.id.txt_goods_name);
        SellerThreePriceView tpv_top = inflate.findViewById(R.id.tpv_top);
        TextView txt_saled_count = inflate.findViewById(R.id.txt_saled_count);
        TextView txt_maked_count = inflate.findViewById(R.id.txt_maked_count);
        TextView txt_stock_count = inflate.findViewById(R.id.txt_stock_count);
        TextView txt_add_time = inflate.findViewById(R.id.txt_add_time);
        LinearLayout llayout_action_menu = inflate.findViewById(R.id.llayout_action_menu);

        txt_maked_count.setVisibility(View.GONE);
        txt_add_time.setVisibility(View.GONE);
        llayout_action_menu.setVisibility(View.GONE);


        List<String> goods_img_list;
        // Goods images are stored as one comma-separated string, and only the first one is shown
        // as the thumbnail.
        goods_img_list = StringUtils.getStringListFromSplitByComma(mSelectedGoods.getGoodsImg());
        // The thumbnail is loaded only when the split list has at least one entry.
        if (ObjectUtils.isObjectNotNull(goods_img_list) && goods_img_list.size() > 0) {
            ImageLoader.loadByUrl(mContext, goods_img_list.get(0), img_goods_thumb, 4);
        }
        // The rebate tag depends on the current user type, the shop type and the goods sync type.
        if (GoodsUtils.isShowRebateTagAgent(YZHApp.sUserData.getUserType(), YZHApp.sShopData.getShopType(), mSelectedGoods.getSyncType())) {
            iv_rebate_tag.setVisibility(View.VISIBLE);
        } else {
            iv_rebate_tag.setVisibility(View.GONE);
        }
        txt_goods_name.setText(mSelectedGoods.getGoodsName());
        tpv_top.initFourPrice(mSelectedGoods.getPriceCommon(), mSelectedGoods.getPriceShop(), mSelectedGoods.getPriceVip(), mSelectedGoods.getPriceAgent());
        txt_saled_count.setText("已售" + mSelectedGoods.getSales() + "件");
        txt_stock_count.setText("库存:" + mSelectedGoods.getStock() + "件");
    }

    /**
     * Handles every clickable row; except for back and the deduction toggle, each branch first
     * checks that id is empty, so detail mode ignores edits.
     */
    @OnClick({R.id.ibtn_left, R.id.llayout_ad_location, R.id.llayout_begin_time, R.id.llayout_end_time, R.id.llayout_jump_goods, R.id.llayout_jump_shop, R.id.llayout_jump_url, R.id.llayout_select_goods, R.id.llayout_show_picture, R.id.cvs_ad_image, R.id.txt_publish, R.id.iv_check, R.id.txt_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cvs_ad_image:
                // Goes through the dispatcher so the camera permission is requested before
                // startSelectPhoto runs.
                if (TextUtils.isEmpty(id)) {
                    PublishADActivityPermissionsDispatcher.startSelectPhotoWithPermissionCheck(this);
                }
                break;
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.iv_check:
            case R.id.txt_check:
                if (ObjectUtils.isObjectNotNull(beginDate) && ObjectUtils.isObjectNotNull(endDate) && DateUtil.isValid(beginDate, endDate)) {
                    // Flipping the flag and refreshing recomputes useIntegral, MONEY and cashback
                    // at once.
                    isCheckUseIntegral = !isCheckUseIntegral;
                    if (isCheckUseIntegral) {
                        iv_check.setImageResource(R.drawable.ic_selected);
                    } else {
                        iv_check.setImageResource(R.drawable.ic_select);
                    }
                    /** 刷新界面*/
                    afterPublishLocationOrDateChanged();
                } else {
                    showImageHintDialog("请先完善开始时间以及结束时间");
                }
                break;
            case R.id.llayout_ad_location:
                if (TextUtils.isEmpty(id)) {
                    // The first tap fetches the location rules, and the success callback opens the
                    // picker; later taps open it straight from the cached list.
                    if (publishLocationList.isEmpty()) {
                        ((PublishAdPresenter) mPresenter).shopPresenter.requestPublishADLocationRole();
                    } else {
                        showPublishLocationDialog();
                    }
                }
                break;
            case R.id.llayout_begin_time:
                if (TextUtils.isEmpty(id)) {
                    // The earliest allowed start comes from DateUtil and is recomputed on each
                    // tap.
                    Date last18HourDateCalcHoliday = DateUtil.getLast18HourDateCalcHoliday();
                    // mTempBeginDate is set only on the first open. The start picker is rebuilt
                    // on every open, with the current earliest start as its minimum.
                    if (mTempBeginDate == null) {
                        mTempBeginDate = last18HourDateCalcHoliday;
                    }
                    // The start picker ranges from the earliest allowed start to 100 years after
                    // it.
                    showDatePickerDialog("开始时间", 0, last18HourDateCalcHoliday, DateUtil.getAfterYearsDate(last18HourDateCalcHoliday, 100), DateUtil.isDateIsSameBySeconds(mTempBeginDate, last18HourDateCalcHoliday));
                }
                break;
            case R.id.llayout_end_time:
                if (TextUtils.isEmpty(id)) {
                    // The end picker needs a start date because beginDate is its minimum bound.
                    if (beginDate == null) {
                        showImageHintDialog("请先选择开始时间");
                        return;
                    }
                    // The end picker ranges from beginDate to 100 years after it, and passing true
                    // forces a fresh dialog with these bounds.
                    Date afterYearsDate = DateUtil.getAfterYearsDate(beginDate, 100);
                    showDatePickerDialog("结束时间", 1, beginDate, afterYearsDate, true);
                }
                break;
            case R.id.llayout_jump_shop:
                if (TextUtils.isEmpty(id)) {
                    // Each link-type row clears all four check marks, marks itself and sets
                    // mLinkType, so exactly one type appears selected.
                    resetAllJumpStatus();
                    imgShopCheckStatus.setImageResource(R.drawable.ic_selected);
                    /** 跳店铺主页*/
                    mLinkType = 2;
                    // The shop link needs neither a URL field nor a goods picker.
                    etxtUrl.setVisibility(View.GONE);
                    llayoutSelectGoods.setVisibility(View.GONE);
                }
                break;
            case R.id.llayout_jump_goods:
                if (TextUtils.isEmpty(id)) {
                    resetAllJumpStatus();
                    imgGoodsCheckStatus.setImageResource(R.drawable.ic_selected);
                    /** 跳转到商品*/
                    mLinkType = 3;
                    etxtUrl.setVisibility(View.GONE);
                    llayoutSelectGoods.setVisibility(View.VISIBLE);
                    // Until a goods item is chosen, cvs_main stays on its first child;
                    // drawGoodsFromGoodsBean moves it to the card page.
                    if (mSelectedGoods == null) {
                        cvs_main.setDisplayedChild(0);
                    }

                }
                break;
            case R.id.llayout_jump_url:
                if (TextUtils.isEmpty(id)) {
                    resetAllJumpStatus();
                    imgUrlCheckStatus.setImageResource(R.drawable.ic_selected);
                    /** 跳转到网址*/
                    mLinkType = 1;
                    etxtUrl.setVisibility(View.VISIBLE);
                    llayoutSelectGoods.setVisibility(View.GONE);

                }
                break;
            case R.id.llayout_select_goods:
                if (TextUtils.isEmpty(id)) {
                    startSelectGoods();
                }
                break;
            case R.id.llayout_show_picture:
                if (TextUtils.isEmpty(id)) {
                    resetAllJumpStatus();
                    mPictureShowImgStatus.setImageResource(R.drawable.ic_selected);
                    /** 仅展示图片*/
                    mLinkType = 4;
                    etxtUrl.setVisibility(View.GONE);
                    // Choosing the picture-only type shows its own row, while the other link types
                    // leave this row's visibility unchanged.
                    mShowPictureLl.setVisibility(View.VISIBLE);
                    llayoutSelectGoods.setVisibility(View.GONE);

                }
                break;
            case R.id.txt_publish:
                if (TextUtils.isEmpty(id)) {
                    /** 检测用户填写数据并发起申请*/
                    checkPublishDataAndRequest();
                }
                break;
            default:
                break;
        }

    }

    /**
     * The result comes back through onActivityResult as REQUEST_CODE_SELECT_GOODS.
     */
    private void startSelectGoods() {
        SelectGoodsActivity.actionStartForResult(this, SelectGoodsActivity.COME_TYPE_PUBLISH_AD, REQUEST_CODE_SELECT_GOODS);
    }

    /**
     * Validates the form in a fixed order and stops at the first failure with a dialog; only when
     * every check passes does it send the request. The order is location, start, end, end after
     * start, start not before the earliest allowed time, days within the location maximum,
     * uploaded image, link type, then the URL or goods for types 1 and 3.
     */
    private void checkPublishDataAndRequest() {
        /** 判断是否选择广告位置*/
        if (selectAdLocation == null || pulish_ad_location == -1) {
            // Both the chosen bean and the parsed id are required, so a location whose id was
            // empty stays rejected here.
            showAlertDialog("请先选择广告的发布位置");
            return;
        }
        /** 检测是否选择开始时间*/
        if (beginDate == null) {
            showAlertDialog("请先选择开始时间");
            return;
        }
        /** 检测是否选择结束时间*/
        if (endDate == null) {
            showAlertDialog("请先选择结束时间");
            return;
        }
        /** 检测要选择的结束时间是否正确*/
        if (!DateUtil.isValid(beginDate, endDate)) {
            showImageHintDialog("广告结束时间必须在开始时间之后哦");
            return;
        }

        // The earliest start is recomputed at submit time, so a start that was valid when picked
        // can now be too early.
        Date last18HourDateCalcHoliday = DateUtil.getLast18HourDateCalcHoliday();
        // Each time is divided down to whole seconds before subtracting; for example a start one
        // second before the earliest allowed time gives -1 and is rejected.
        if ((beginDate.getTime() / 1000 - last18HourDateCalcHoliday.getTime() / 1000) < 0) {
            showImageHintDialog("因发布的广告需要经过审核,所以开始时间必须在" + DateUtil.getFormatDate(last18HourDateCalcHoliday, "yyyy-MM-dd HH:mm") + "之后");
            return;
        }

        /** 检测当前选择的展示期是否超过当前的广告位置限制*/
        if (selectAdLocation.getMaxDays() < publishDays) {
            // For example, a location with a 30-day maximum and a 31-day range is rejected here.
            showImageHintDialog(selectAdLocation.getName() + "类型的广告最长时间为" + selectAdLocation.getMaxDays() + "天,请重新设置展示期");
            return;
        }


        /** 检测是否已上传广告图片*/
        if (TextUtils.isEmpty(imgUrl)) {
            // imgUrl is empty while the upload is still pending or after it has failed.
            showAlertDialog("请先上传广告图");
            return;
        }

        /** 检测是否选择跳转类型*/
        if (mLinkType <= 0) {
            // mLinkType keeps its default 0 until a link-type row is tapped.
            showAlertDialog("请先选择跳转类型");
            return;
        }
        if (mLinkType == 1) {
            /** 检测广告链接*/
            linkUrl = etxtUrl.getText().toString();
            // Removing spaces means input made only of spaces becomes empty and is rejected below.
            linkUrl = StringUtils.replaceAllSpace(linkUrl);
            if (TextUtils.isEmpty(linkUrl)) {
                showAlertDialog("请先填写将要跳转的网址");
                return;
            }
        }
        if (mLinkType == 3) {
            /** 检测商品id*/
            if (mSelectedGoods == null) {
                showAlertDialog("请先选择将要跳转的商品");
                return;
            }
            // For goods links the target sent is the goods base id rather than a URL.
            linkUrl = mSelectedGoods.getBaseGoodsId();
        }

        requestPublishAd();

    }

    /**
     * Clears all four link-type marks before a single one is set again.
     */
    private void resetAllJumpStatus() {
        imgUrlCheckStatus.setImageResource(R.drawable.ic_select);
        imgShopCheckStatus.setImageResource(R.drawable.ic_select);
        imgGoodsCheckStatus.setImageResource(R.drawable.ic_select);
        mPictureShowImgStatus.setImageResource(R.drawable.ic_select);
    }

    private void showPublishLocationDialog() {
        if (pvOptions == null) {
            final int grey = ContextCompat.getColor(mContext, R.color.orange);
            pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    selectAdLocation = publishLocationList.get(options1);
                    // Only the first picker level is used, as an index into publishLocationList;
                    // the id is parsed with Integer.parseInt, so a non-numeric id would throw
                    // NumberFormatException.
                    if (!TextUtils.isEmpty(selectAdLocation.getId())) {
                        pulish_ad_location = Integer.parseInt(selectAdLocation.getId());
                    }
                    String tx = selectAdLocation.getName();
                    txtAdLocation.setText(tx);
                    // Shows the location's daily price before the totals are recomputed.
                    String formatPriceWithRMB = DoubleUtil.formatPriceWithRMB(selectAdLocation.getMoney());
                    String charge_days = formatPriceWithRMB + "/天";
                    txt_charge_standard.setText(charge_days);
                    afterPublishLocationOrDateChanged();
                }
            })
                    .setCancelColor(grey)
                    .setSubmitColor(grey)
                    .setTitleColor(ContextCompat.getColor(mContext, R.color.grey3))
                    .setSubmitText(getString(R.string.complete))
                    .setCancelText("")
                    .setTitleText("广告位置")
                    .setTextColorCenter(grey)
                    .setDividerColor(grey)
                    .build();
            // Options are assigned once, when the picker is built; by then the list has already
            // been filled by the rules response.
            pvOptions.setPicker(publishLocationList);
        }
        // The show call is skipped when the picker is already visible.
        if (!pvOptions.isShowing()) {
            pvOptions.show();
        }
    }

    /**
     * Resolves the picked Uri to a file path and compresses it with Luban before uploading.
     */
    private void compressPhoto(Uri uri) {
        // The same path is reused as the fallback upload if compression fails.
        String realFilePath = FileOperationUtils.getRealFilePath(mContext, uri);
        CompressPhotoUtils.compressPhotoByPath(mContext, realFilePath, new OnCompressListener() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            // A compressed file is uploaded only if it exists; otherwise nothing is uploaded and
            // imgUrl stays null.
            @Override
            public void onSuccess(File file) {
                dismissProgressDialog();
                // 压缩成功后调用，返回压缩后的图片文件
                if (ObjectUtils.isObjectNotNull(file) && file.exists()) {
                    LogUtils.e(TAG, "onSuccess:file path: " + file.getAbsolutePath() + "图片大小:" + file.length());
                    requestUploadImage(file.getAbsolutePath());
                }

            }

            // On compression failure the original, uncompressed file is uploaded instead.
            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                requestUploadImage(realFilePath);
            }
        });
    }

    /**
     * The "SHOP_AD" argument is passed to the upload presenter together with the file path.
     */
    private void requestUploadImage(String realPath) {
        /** 上传广告图片*/
        ((PublishAdPresenter) mPresenter).uploadPresenter.requestUploadImageBean(realPath, "SHOP_AD");
    }

    /**
     * Records the server URL that checkPublishDataAndRequest requires and requestPublishAd sends.
     */
    private void dealUploadImageResponse(ImgBean data) {
        imgUrl = data.getImgUrl();
    }

    /**
     * Sends the last values computed by afterPublishLocationOrDateChanged; the dates go out
     * formatted down to the second, and MONEY, useIntegral and cashBackIntegral are sent
     * unrounded.
     */
    private void requestPublishAd() {
        ((PublishAdPresenter) mPresenter).shopPresenter.requestPublishAd(YZHApp.sUserData.getId(), pulish_ad_location, DateUtil.getFormatDate(beginDate, "yyyy-MM-dd HH:mm:ss"), DateUtil.getFormatDate(endDate, "yyyy-MM-dd HH:mm:ss"), imgUrl, mLinkType, linkUrl, YZHApp.sShopData.getShopId(), MONEY, useIntegral, cashBackIntegral);
    }

    /**
     * Opens the payment screen for the new record with the amount returned by the server.
     */
    private void dealPublishAdResponse(PublishAdApplyResponse response) {
        PublishAdApplyResponse.DataBean data = response.getData();
        // REQUEST_CODE_PAY brings the payment outcome back to onActivityResult, which finishes
        // this screen.
        OrderPaymentActivity.actionStartForResult(this, OrderPaymentActivity.COME_TYPE_MARKETING_AD, data.getId(), data.getPayMoney(), REQUEST_CODE_PAY, null, -3);
    }

    /**
     * @param title     弹框标题
     * @param minDate   最小日期
     * @param maxDate   最大日期
     * @param isSameDay 输入的开始时间和结束时间是否是同一天
     */
    private void showDatePickerDialog(String title, int dialogType, Date minDate, Date maxDate, boolean isSameDay) {
        /** 记录弹出的是开始还是结束的对话框*/
        this.datepicker_type = dialogType;
        /** 如果对话框已经存在则取消掉*/
        if (ObjectUtils.isObjectNotNull(mDatePickerBottomDialog) && mDatePickerBottomDialog.isShowing()) {
            // An open dialog is dismissed before it is replaced or shown again.
            mDatePickerBottomDialog.dismiss();
        }
        // The end picker always passes true, so it is rebuilt with fresh bounds each time. The
        // start picker is rebuilt as well, so it never keeps another picker's title and bounds.
        if (mDatePickerBottomDialog == null || isSameDay || dialogType == DATEPICKER_TYPE_START) {
            // Passed to DatePickerBottomDialog along with the title and bounds.
            int todayDDEndTime = 4;
            // The listener switches on the datepicker_type field, not on dialogType, so a reused
            // dialog reports to whichever type was set most recently.
            mDatePickerBottomDialog = new DatePickerBottomDialog(mContext, title, todayDDEndTime, minDate, maxDate, new DatePickerBottomDialog.IDatePickerListener() {
                @Override
                public void onDatePickerResult(Date date) {
                    switch (datepicker_type) {
                        case DATEPICKER_TYPE_START:
                            // The picked date is formatted with the start adjustment and parsed
                            // back, so beginDate holds the same value that the label shows.
                            String dateStart = DateUtil.getFormatShortDateEndMinuteAppendStartStatus(date);
                            txtAdBeginTimeRight.setText(dateStart);
                            beginDate = DateUtil.getDate(dateStart, "yyyy-MM-dd HH:mm:ss");
                            afterPublishLocationOrDateChanged();
                            break;
                        case DATEPICKER_TYPE_END:
                            String dateEnd = DateUtil.getFormatShortDateEndMinuteAppendEndStatus(date);
                            txtAdEndTimeRight.setText(dateEnd);
                            // The end date goes through the same format-and-parse round trip with
                            // the end adjustment.
                            endDate = DateUtil.getDate(dateEnd, "yyyy-MM-dd HH:mm:ss");
                            afterPublishLocationOrDateChanged();
                            break;
                        default:
                            break;
                    }

                }

                @Override
                public void onLeftAction() {
                    // Both buttons just close the dialog; the picked date arrives only through
                    // onDatePickerResult.
                    mDatePickerBottomDialog.dismiss();
                }

                @Override
                public void onRightAction() {
                    mDatePickerBottomDialog.dismiss();

                }
            });
        }
        mDatePickerBottomDialog.show();
    }

    /**
     * Central recalculation, run after any location, date or deduction change.
     */
    private void afterPublishLocationOrDateChanged() {
        // With missing or invalid dates, the cost rows show placeholders and the deduction label
        // loses its percentage.
        if (!ObjectUtils.isObjectNotNull(beginDate) || !ObjectUtils.isObjectNotNull(endDate) || !DateUtil.isValid(beginDate, endDate)) {
            txt_charge_days.setText(R.string.please_select_show_date_first);
            txt_integral.setText(R.string.please_select_show_date_first);
            txt_need_pay_money.setText(R.string.please_select_show_date_first);
            llayout_back_integral.setVisibility(View.GONE);
            txt_check.setText("液豆抵扣");
            return;
        }
        /** 刷新界面*/
        publishDays = DateUtil.getSmartBetweenDays(beginDate, endDate);
        // Days are shown even before a location is chosen, and the price steps below need
        // selectAdLocation.
        txt_charge_days.setText(publishDays + "");
        LogUtils.e(TAG, "afterDateChanged:days: " + publishDays);
        /** 计算抵扣液豆*/
        if (selectAdLocation == null) {
            // Without a location there is no rate or price yet, so the remaining calculation is
            // skipped.
            return;
        }
        // The rate is shown as a percentage: a rate of 0.3 gives 30.0, which equals its int part
        // and shows as 30%, while 0.125 gives 12.5 and is shown through DoubleUtil.formatPrice.
        double deductionRate = selectAdLocation.getDeductionRate() * 100;
        int deductionRateInt = (int) deductionRate;
        if (deductionRate == deductionRateInt) {
            txt_check.setText("液豆抵扣" + "(最高抵扣" + deductionRateInt + "%)");
        } else {
            txt_check.setText("液豆抵扣" + "(最高抵扣" + DoubleUtil.formatPrice(deductionRate) + "%)");
        }
        double selectloactionPrice = selectAdLocation.getMoney();
        // For example, 5 days at 20 per day gives ALL_MONEY of 100.
        ALL_MONEY = publishDays * selectloactionPrice;

        // The gross total shown here is replaced by MONEY a few lines below.
        txt_need_pay_money.setText(DoubleUtil.formatPriceWithRMB(ALL_MONEY));
        /** 判断是否选择抵扣积分*/
        if (isCheckUseIntegral) {
            // The deduction cap is the location's rate times the gross total; with 0.3 and 100 the
            // cap is 30.
            double realLocationIntegralPrice = selectAdLocation.getDeductionRate() * ALL_MONEY;
            // Without balance data the previous useIntegral value is kept.
            if (moneyBalanceBean != null) {
                /** 判断当前用户是否有足额的积分是否可以全部抵扣*/
                if (moneyBalanceBean.getCreditBalance() >= realLocationIntegralPrice) {
                    // Continuing the example, a balance of 40 covers the cap, so 30 is used, while
                    // a balance of 12 falls to the else branch and uses 12.
                    useIntegral = realLocationIntegralPrice;
                } else {
                    useIntegral = moneyBalanceBean.getCreditBalance();
                }
            }
        } else {
            // Unticking resets the deduction to zero.
            useIntegral = 0.00;
        }

        txt_integral.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
        txt_integral.setText("-" + DoubleUtil.formatPriceWithRMB(useIntegral));

        // With a gross total of 100 and 12 of credit used, MONEY becomes 88.
        MONEY = ALL_MONEY - useIntegral;
        txt_need_pay_money.setText(DoubleUtil.formatPriceWithRMB(MONEY));

        // Looks up the discount tier for this many days, with publishDays narrowed to int.
        PublishADRoleResponse.DataBean.SysSetListBean discountBean = getCurrentDiscountFromListByDays(selectAdLocation.getSysSetList(), (int) publishDays);
        if (discountBean != null) {
            // Cashback combines the tier's rates on cash and on credit; for example 0.05 × 88 +
            // 0.1 × 12 = 5.6.
            cashBackIntegral = discountBean.getBackMoneyRate() * MONEY + discountBean.getBackBeanRate() * useIntegral;
        } else {
            cashBackIntegral = 0.00;
        }
        // No tier, or a zero result, hides the cashback row.
        if (cashBackIntegral > 0) {
            // The label truncates to a whole number, so 5.6 shows as +5 while the unrounded value
            // is what gets sent.
            txt_back_integral.setText("+" + (long) cashBackIntegral);
            llayout_back_integral.setVisibility(View.VISIBLE);
        } else {
            llayout_back_integral.setVisibility(View.GONE);
        }
    }

    /**
     * Loading callbacks from the presenters map to the base class's progress dialog.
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
    public void requestFailed(String errorMsg) {
        ToastShow.showMessage(errorMsg);
    }

    /**
     * The fragment's static refresh is triggered before the payment screen opens.
     */
    @Override
    public void requestPublishAdSuccess(PublishAdApplyResponse response) {
        // PublishedADWithStatusFragment.sendRefresh is called here on every successful submission.
        PublishedADWithStatusFragment.sendRefresh();
        dealPublishAdResponse(response);
    }

    /**
     * Failed requests are passed with their code to ResponseUtils, which shows the dialog.
     */
    @Override
    public void requestPublishAdFailed(int code, String response) {
        ResponseUtils.dealRequesetFaildDialog(code, response, this);
    }

    /**
     * Fills the read-only detail view from the server record: location, dates, image, link type,
     * review result, price and payment summary.
     */
    @Override
    public void requestPublishedADInfoSuccess(PublishedADInfoResponse response) {
        // The ad fields sit in the adverMap part of the response, and the goods sit in goodsBase.
        PublishedADInfoResponse.DataBean.AdverMapBean data = response.getData().getAdverMap();
        // A missing adverMap shows a failure toast instead of the details.
        if (ObjectUtils.isObjectNotNull(data)) {
            /** 显示广告信息*/
            txtAdLocation.setText(BannerUtils.getBannerLocationNameByLocation(data.getPosition()));
            // Dates are shown exactly as the server sends them, without going through DateUtil.
            txtAdBeginTimeRight.setText(data.getBegdate());
            txtAdEndTimeRight.setText(data.getEnddate());
            ImageLoader.loadByUrl(mContext, data.getImgUrl(), imgAd, 5);
            // For each link type, the other link rows are hidden and only the saved type stays
            // visible and checked.
            if (data.getLinkType() == 1) {
                /** 跳转网址*/
                llayoutJumpGoods.setVisibility(View.GONE);
                llayoutJumpShop.setVisibility(View.GONE);
                mShowPictureLl.setVisibility(View.GONE);
                imgUrlCheckStatus.setImageResource(R.drawable.ic_selected);
                etxtUrl.setVisibility(View.VISIBLE);
                llayoutSelectGoods.setVisibility(View.GONE);
                etxtUrl.setText(data.getLinkUrl());
                // URL ads show the saved link in a non-editable field.
                EditTextUtils.setEditTextEditAble(etxtUrl, false);
            } else if (data.getLinkType() == 3) {
                /** 跳转商品*/
                llayoutJumpShop.setVisibility(View.GONE);
                llayoutJumpUrl.setVisibility(View.GONE);
                mShowPictureLl.setVisibility(View.GONE);
                imgGoodsCheckStatus.setImageResource(R.drawable.ic_selected);
                etxtUrl.setVisibility(View.GONE);
                llayoutSelectGoods.setVisibility(View.VISIBLE);
                /** 赋值商品并显示*/
                mSelectedGoods = response.getData().getGoodsBase();
                // Goods ads reuse the same goods card drawing as a fresh pick.
                drawGoodsFromGoodsBean();
            } else if (data.getLinkType() == 4) {
                // Picture-only ads keep just their own row visible.
                llayoutJumpShop.setVisibility(View.GONE);
                llayoutJumpUrl.setVisibility(View.GONE);
                etxtUrl.setVisibility(View.GONE);
                mShowPictureLl.setVisibility(View.VISIBLE);
                llayoutJumpGoods.setVisibility(View.GONE);
                mPictureShowImgStatus.setImageResource(R.drawable.ic_selected);
            } else {
                /** 跳转店铺 默认*/
                llayoutJumpGoods.setVisibility(View.GONE);
                // Any other link type is shown as a shop link.
                llayoutJumpUrl.setVisibility(View.GONE);
                mShowPictureLl.setVisibility(View.GONE);
                llayoutJumpShop.setVisibility(View.VISIBLE);
                imgShopCheckStatus.setImageResource(R.drawable.ic_selected);
            }
            /** 审核状态 2=审核未通过*/
            switch (data.getIsCheck()) {
                // Review status 0 or 1 hides the rejection row, 2 shows it with the server's
                // cause, and other values leave it unchanged.
                case 0:
                case 1:
                    llayout_result.setVisibility(View.GONE);
                    break;
                case 2:
                    /** 显示审核失败*/
                    llayout_result.setVisibility(View.VISIBLE);
                    // The cause text from the server is inserted into the message as it is.
                    txt_apply_result.setText("由于 " + data.getCause() + " 导致本次审核未通过");
                    break;
                default:
                    break;
            }

            /** 显示当前价格*/
            txt_charge_standard.setText(DoubleUtil.formatPriceWithRMB(data.getMoney()) + "/天");
            // Days are taken from the record rather than recomputed from the dates.
            txt_charge_days.setText(data.getDays() + "");
            /** 回馈液豆*/
            if (data.getCashback() > 0) {
                // Cashback is shown truncated to a whole number, the same way as in create mode.
                llayout_back_integral.setVisibility(View.VISIBLE);
                txt_back_integral.setText("+" + (long) data.getCashback());
            } else {
                llayout_back_integral.setVisibility(View.GONE);
            }

            /** 审核状态为0或1时展示支付信息, 否则按支付状态展示*/
            if (data.getIsCheck() == 0 || data.getIsCheck() == 1) {
                /** 展示支付框*/
                llayout_bottom_for_publish.setVisibility(View.VISIBLE);
                // While under review or approved, the bottom bar shows the credit deduction and
                // paid amount from the record, without the publish button.
                llayout_integral.setVisibility(View.GONE);
                txtPublish.setVisibility(View.GONE);
                tv_integral_title.setText("液豆抵扣");
                txt_integral_money.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                txt_integral_money.setText("-" + DoubleUtil.formatPriceWithRMB(data.getPayCredit()));
                txt_need_pay_money.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
                txt_need_pay_money.setText(DoubleUtil.formatPriceWithRMB(data.getPayMoney()));

            } else {
                // Otherwise the payment status picks the text: 20 shows the returned amount built
                // from payMoney and payCredit, and any other value shows the ad as unpaid.
                if (data.getIsPay() == 20) {
                    llayout_bottom_for_publish.setVisibility(View.GONE);
                    tv_integral_title.setText("已返还");
                    txt_integral_money.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
                    txt_integral_money.setText(StringUtils.getApplyMoneyResult(data.getPayMoney(), data.getPayCredit()));
                } else {
                    llayout_bottom_for_publish.setVisibility(View.GONE);
                    tv_integral_title.setText("未支付");
                    txt_integral_money.setText("");
                }
            }
        } else {
            ToastShow.showMessage("获取详情失败");
        }
    }

    /**
     * Detail load failures go to the same ResponseUtils dialog.
     */
    @Override
    public void requestPublishedADInfoFailed(int code, String response) {
        ResponseUtils.dealRequesetFaildDialog(code, response, this);
    }

    /**
     * Replaces the cached location rules and opens the picker at once.
     */
    @Override
    public void requestPublishADLocationRoleSuccess(PublishADRoleResponse response) {
        // Clearing first means a repeated fetch cannot leave duplicate entries.
        publishLocationList.clear();
        publishLocationList.addAll(response.getData());
        /** 展示选择框*/
        showPublishLocationDialog();
    }

    /**
     * Location rule failures go to the shared failure dialog as well.
     */
    @Override
    public void requestPublishADLocationRoleFailed(int code, String response) {
        ResponseUtils.dealRequesetFaildDialog(code, response, this);
    }

    /**
     * Returns the first tier, in list order, whose day threshold is at or below the given days, or
     * null when the list is null or nothing matches. With thresholds [30, 15, 7] and 20 days it
     * returns 15, but with [7, 15, 30] it would return 7, so the best tier depends on the server's
     * order.
     */
    public PublishADRoleResponse.DataBean.SysSetListBean getCurrentDiscountFromListByDays(List<PublishADRoleResponse.DataBean.SysSetListBean> sysSetList, int days) {
        if (sysSetList == null) return null;
        /** 返回列表中第一个天数不大于当前天数的配置*/
        for (PublishADRoleResponse.DataBean.SysSetListBean sysSetListBean : sysSetList) {
            // Written as a subtraction, so equal values also match; 15 days against a 15-day tier
            // gives 0 and returns that tier.
            if (days - sysSetListBean.getDays() >= 0) {
                return sysSetListBean;
            }
        }
        return null;
    }

    /**
     * Keeps the balance for later deduction caps; it is requested only in create mode.
     */
    @Override
    public void requestBalanceSuccess(BalanceResponse.DataBean data) {
        moneyBalanceBean = data;
        // The credit balance is shown truncated to a whole number.
        txt_integral_money.setText((long) data.getCreditBalance().doubleValue() + "");
    }

    /**
     * Upload success stores the image URL that submission requires.
     */
    @Override
    public void requestUploadImgBeanSuccess(ImgBean data) {
        ToastShow.showMessage("图片上传成功");
        dealUploadImageResponse(data);
    }

    /**
     * On failure imgUrl stays null, so the publish check asks for the image again.
     */
    @Override
    public void requestUploadImgBeanFailed(String response) {
        ToastShow.showMessage(response);
    }
}
