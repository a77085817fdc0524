/*
 * Lets a shop owner edit the shop's profile and save it: logo, up to four background images,
 * introduction, phone, invoice tax rates and the freight setting. initData asks the presenter for
 * the shop data and for the list of industry types, one after the other. Each of the two success
 * callbacks tries to resolve the industry name, because that needs both results. Picked images
 * pass a permission check, the Matisse picker and Luban compression, and the ImgBean itself is
 * handed to the upload request. Saving reads each bean's URL back, validates every field in order,
 * converts the percent rates to fractions and sends one update request.
 */
package com.galtevia.yezonghui.main.shop.open_shop;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.app.view.IUploadImgBeanView;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.customclass.CustomFileProvider;
import com.galtevia.yezonghui.customclass.CustomTextWatcher;
import com.galtevia.yezonghui.main.shop.ShopFragment;
import com.galtevia.yezonghui.main.shop.bean.ImgBean;
import com.galtevia.yezonghui.main.shop.open_shop.presenter.ShopSettingPresenter;
import com.galtevia.yezonghui.main.shop.open_shop.response.ShopDataResponse;
import com.galtevia.yezonghui.main.shop.open_shop.response.ShopTypeResponse;
import com.galtevia.yezonghui.main.shop.open_shop.view.IUpdateShopDataView;
import com.galtevia.yezonghui.main.shop.property_manage.request.PayService;
import com.galtevia.yezonghui.main.shop.request.ShopService;
import com.galtevia.yezonghui.main.shop.view.IGetShopDataView;
import com.galtevia.yezonghui.main.shop.view.IGetShopTypeView;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import com.galtevia.yezonghui.utils.CompressPhotoUtils;
import com.galtevia.yezonghui.utils.DoubleUtil;
import com.galtevia.yezonghui.utils.FileOperationUtils;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.ShopTypeUtils;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.view.CustomGlideEngine4Matisse;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import top.zibin.luban.OnCompressListener;

/**
 * Description:客户端--店铺设置
 */

public class ShopSettingActivity extends BaseActivity implements IGetShopTypeView, IGetShopDataView, IUpdateShopDataView, IUploadImgBeanView {

    private static final String TAG = "ShopSettingActivity";
    @BindView(R.id.img_logo)
    CircleImageView imgLogo;
    @BindView(R.id.etxt_shop_phone)
    EditText etxtShopPhone;
    @BindView(R.id.rv_select_photo)
    RecyclerView recyclerview;
    @BindView(R.id.etxt_shop_introduce)
    EditText etxtShopIntroduce;
    @BindView(R.id.txt_introduce_text_length)
    TextView txtIntroduceTextLength;
    @BindView(R.id.rlayout_logo)
    RelativeLayout rlayoutLogo;
    @BindView(R.id.txt_shop_name)
    TextView txtShopName;
    @BindView(R.id.txt_shop_industry)
    TextView txt_shop_industry;
    @BindView(R.id.txt_shop_type)
    TextView txt_shop_type;
    @BindView(R.id.txt_shop_address)
    TextView txtShopAddress;
    @BindView(R.id.txt_shop_address_info)
    TextView txtShopAddressInfo;
    @BindView(R.id.txt_save)
    TextView txtSave;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.et_brand_warehouse)
    EditText mBrandWarehouseTaxEt;
    @BindView(R.id.et_personal)
    EditText mOtherRateEt;
    @BindView(R.id.tbtn_freight)
    ToggleButton tbtn_freight;
    @BindView(R.id.tbtn_tax)
    ToggleButton tbtn_tax;
    @BindView(R.id.llayout_tax)
    LinearLayout llayout_tax;
    @BindView(R.id.llayout_flagship)
    LinearLayout llayout_flagship;
    @BindView(R.id.img_flagship)
    ImageView img_flagship;
    @BindView(R.id.tbtn_focus_open_tax)
    ToggleButton tbtn_focus_open_tax;
    /***入口参数**********************************************/
    /******************************************************/
    /**
     * 店铺头像
     */
    private String requestLogo;
    /**
     * 店铺背景图,以逗号连接
     */
    private String requestBackgroundUrl;
    /**
     * 店铺id
     */
    private String requestId;
    /**
     * 店铺名称
     */
    private String requestShopName;
    /**
     * 门店所属行业
     */
    private String requestIndustryType;
    /**
     * 市级区划代码
     */
    private String requestRegionCode = "1";
    /**
     * 店铺区县详细地址
     */
    private String requestAddress;
    /**
     * 经度
     */
    private String requestLng;
    /**
     * 纬度
     */
    private String requestLat;
    /**
     * 联系电话
     */
    private String requestPhone;
    /**
     * 产品/行业介绍
     */
    private String requestProduct;
    /**
     * 个人开票税率
     */
    private String mRequestOtherRate;
    /**
     * 品牌合作商和前置仓税点
     */
    private String mRequestBrandWarehouseRate;
    /**
     * 是否收取物流费0否1是
     */
    private int requestFreightType;
    /**
     * 是否强制开票1是0否
     */
    private int requestMandatoryBill;
    /**
     * 是否开票1是0否
     */
    private int isBill;
    /******************************************************/
    private ShopDataResponse.DataBean dataBean;
    /**
     * Industry types from the server. This is null until requestGetShopTypeSuccess runs, and
     * setShopTypeNameFromList does nothing while it is null.
     */
    private List<ShopTypeResponse.DataBean> shopTypeList;
    /**
     * Background images shown in the grid. Every method that edits this list keeps the add-image
     * placeholder from getLastImgBean as the last entry. That is why the loops in save stop at
     * size() - 1, and why new picks remove the placeholder and add it back.
     */
    private List<ImgBean> bannerImgBeanList = new ArrayList<>();//背景图集合
    /**
     * URIs from the most recent Matisse pick, overwritten by each logo or banner result.
     */
    List<Uri> mSelected;
    /**
     * Each TYPE_* value equals the matching REQUEST_CODE_* value. startSelectPhoto uses its single
     * argument both to size the pick and as the request code that onActivityResult switches on.
     */
    public static final int TYPE_LOGO = 0;//logo类型
    public static final int REQUEST_CODE_SELECT_PHOTO_LOGO = 0;
    public static final int TYPE_BANNER = 1;//banner类型
    public static final int REQUEST_CODE_SELECT_PHOTO_BANNER = 1;
    /**
     * Index into shopTypeList of the shop's industry. It stays -1 until a matching type is found.
     */
    int mSelectedPosition = -1;
    /**
     * Holds the logo: the picked local path while it uploads, and the URL that save checks and
     * sends.
     */
    private ImgBean headLogoImgBean = new ImgBean();

    @Override
    protected BasePresenter createPresenter() {
        // Builds the presenter from Retrofit clients for the shop service and the pay service.
        return new ShopSettingPresenter(ApiRetrofit.create(ShopService.class), ApiRetrofit.create(PayService.class));
    }

    /**
     * Starts the screen without extras, because the shop id comes from YZHApp.sShopData instead.
     */
    public static void actionStart(Context mContext) {
        Intent intent = new Intent(mContext, ShopSettingActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_shop_setting;
    }

    @Override
    public void initView() {
        txtTitle.setText("店铺设置");

        // The id sent by the save request is read once here; initData reads the same global again
        // for the load.
        requestId = YZHApp.sShopData.getShopId();

        // Seeds the grid with only the placeholder, so the add cell shows before the shop data
        // arrives.
        bannerImgBeanList.add(getLastImgBean());

        //背景图列表
        recyclerview.setLayoutManager(new GridLayoutManager(mContext, 2) {
            // Vertical scrolling is turned off, so the grid never scrolls on its own.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Binds each ImgBean to a cell with an image and a corner delete button. The same bean
        // type covers the placeholder, local picks and server images.
        CommonAdapter adapter = new CommonAdapter<ImgBean>(mContext, R.layout.item_select_photo_right_top_delete, bannerImgBeanList) {
            @Override
            public int getItemCount() {
                int itemCount = super.getItemCount();
                // Shows at most four cells. With four images plus the placeholder the list holds
                // five entries, so the placeholder is not drawn and no more images can be added
                // until one is deleted.
                if (itemCount > 4) {
                    return 4;
                }
                return itemCount;
            }

            @Override
            protected void convert(ViewHolder holder, final ImgBean imgBean, final int position) {
                final ImageView img_content = holder.getView(R.id.img_content);
                final ImageView imgDelete = holder.getView(R.id.img_delete);
                // A bean with a drawable id shows that drawable and hides the delete button; here
                // only the placeholder sets one. -9999 is the value this code treats as having no
                // drawable.
                if (imgBean.getImgResId() != -9999) {
                    //显示自定义的图片
                    img_content.setImageResource(imgBean.getImgResId());
                    imgDelete.setVisibility(View.GONE);
                } else {
                    // A local path wins over a URL, so a freshly picked image keeps showing from
                    // its file even if the bean also carries a URL.
                    if (!TextUtils.isEmpty(imgBean.getImgPath())) {
                        ImageLoader.loadByAbsolutelyPath(mContext, imgBean.getImgPath(), img_content);
                    } else if (!TextUtils.isEmpty(imgBean.getImgUrl())) {
                        ImageLoader.loadByUrl(mContext, imgBean.getImgUrl(), img_content, 4);
                    }
                    imgDelete.setVisibility(View.VISIBLE);
                }
                //处理图片删除的点击事件
                imgDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the position captured at bind time. This works because deleting
                        // refreshes the whole list, and every cell rebinds with its new index.
                        clickDeleteImgByPosition(position);
                    }
                });
                img_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the last cell, the placeholder, opens the picker; taps on real
                        // images do nothing.
                        if (position == bannerImgBeanList.size() - 1) {
                            //调用相册选择
                            ShopSettingActivityPermissionsDispatcher

                                    .startSelectPhotoWithPermissionCheck(ShopSettingActivity.this, REQUEST_CODE_SELECT_PHOTO_BANNER);
                        }
                    }
                });

            }
        };
        recyclerview.setAdapter(adapter);
    }

    /**
     * Removes one background image. For example, deleting position 0 from [A, B, placeholder]
     * leaves [B, placeholder], and the full refresh rebinds B at position 0.
     */
    private void clickDeleteImgByPosition(int position) {
        //删除图片
        bannerImgBeanList.remove(position);
        //刷新列表
        recyclerview.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void initEvent() {
        etxtShopPhone.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Mirrors the phone text into requestPhone on every change; save checks that field
                // for emptiness.
                requestPhone = editable.toString();
            }
        });
        etxtShopIntroduce.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                requestProduct = editable.toString();
                // The counter shows the introduction's length, and empty or cleared text shows 0.
                int length = 0;
                if (!TextUtils.isEmpty(requestProduct)) {
                    length = requestProduct.length();
                }
                txtIntroduceTextLength.setText(length + "");
            }
        });

        // The rate fields are mirrored as well, but save rereads both EditTexts before validating,
        // so these copies only matter until then.
        mBrandWarehouseTaxEt.addTextChangedListener(new CustomTextWatcher(mBrandWarehouseTaxEt, 100d, 1) {
            @Override
            public void afterTextChanged(Editable editable) {
                mRequestBrandWarehouseRate = editable.toString();
            }
        });

        mOtherRateEt.addTextChangedListener(new CustomTextWatcher(mOtherRateEt, 100d, 1) {
            @Override
            public void afterTextChanged(Editable editable) {
                mRequestOtherRate = editable.toString();
            }
        });

        // Shows the rate section whenever the invoice toggle is on. Save decides isBill from
        // tbtn_tax itself, not from this layout's visibility.
        tbtn_tax.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b == true) {
                    llayout_tax.setVisibility(View.VISIBLE);
                } else {
                    llayout_tax.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Starts both loads. requestGetShopTypeSuccess and requestGetShopDataSuccess each try to
     * resolve the industry name, so whichever finishes second fills it in.
     */
    @Override
    public void initData() {
        ((ShopSettingPresenter) mPresenter).requestShopType(false);
        ((ShopSettingPresenter) mPresenter).requestShopData(YZHApp.sShopData.getShopId());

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

    //从列表中设置店铺行业类型名称
    private void setShopTypeNameFromList(int shopType) {
        // Clears every select flag first, so only the match ends up selected. Example: with types
        // 1, 2 and 5 and shopType 2, index 1 is selected, requestIndustryType becomes "2" and that
        // type's name is shown. With no match nothing is selected and requestIndustryType keeps
        // its old value, null at first, which makes save stop at the industry check.
        if (shopTypeList != null) {
            for (ShopTypeResponse.DataBean shopTypeBean : shopTypeList) {
                shopTypeBean.setSelect(false);
            }
            for (int i = 0; i < shopTypeList.size(); i++) {
                if (shopTypeList.get(i).getType() == shopType) {
                    mSelectedPosition = i;
                    shopTypeList.get(mSelectedPosition).setSelect(true);
                    requestIndustryType = shopTypeList.get(mSelectedPosition).getType() + "";
                    //显示信息
                    txt_shop_industry.setText(shopTypeList.get(mSelectedPosition).getName());
                    break;
                }
            }
        }
    }

    @Override
    public void requestGetShopDataSuccess(ShopDataResponse shopDataResponse) {
        // Everything below runs only when the response carries data; otherwise the screen keeps
        // its initial state.
        dataBean = shopDataResponse.getData();
        //默认值
        if (ObjectUtils.isObjectNotNull(dataBean)) {
            //店铺logo
            requestLogo = dataBean.getLogo();
            // Puts the server logo URL into headLogoImgBean, so saving without picking a new logo
            // sends the same URL back.
            headLogoImgBean.setImgUrl(requestLogo);
            ImageLoader.loadByUrl(mContext, requestLogo, imgLogo, 2);
            //店铺名称
            requestShopName = dataBean.getShopName();
            txtShopName.setText(requestShopName);
            //门店行业
            setShopTypeNameFromList(dataBean.getIndustryType());
            //门店地址
            txtShopAddress.setText("" + dataBean.getCityName());
            requestAddress = dataBean.getAddress();
            txtShopAddressInfo.setText(requestAddress);
            //产品/行业介绍
            requestProduct = dataBean.getProduct();
            etxtShopIntroduce.setText(requestProduct);
            //联系电话
            requestPhone = dataBean.getPhone();
            etxtShopPhone.setText(requestPhone);
            //背景图列表
            requestBackgroundUrl = dataBean.getBackgroundUrl();
            // Splits the comma-joined URLs into one bean each; for example, "u1,u2" gives [u1, u2,
            // placeholder]. The list is cleared first, so any images already picked are replaced
            // by the server's set.
            List<String> backgrandImgStringList = StringUtils.getStringListFromSplitByComma(requestBackgroundUrl);
            bannerImgBeanList.clear();
            if (backgrandImgStringList != null && backgrandImgStringList.size() > 0) {
                for (String imgStr : backgrandImgStringList) {
                    ImgBean imgBean = new ImgBean();
                    imgBean.setImgUrl(imgStr);
                    bannerImgBeanList.add(imgBean);
                }
            }
            // Adds the placeholder back last to keep the list's tail rule.
            bannerImgBeanList.add(getLastImgBean());
            recyclerview.getAdapter().notifyDataSetChanged();
            //个人发票
            BigDecimal taxRate = dataBean.getTaxRate();
            // This local isBill shadows the field with the same name; the field is set only by
            // save.
            int isBill = dataBean.getIsBill();
            //开启发票
            if (isBill == 1 && ObjectUtils.isObjectNotNull(taxRate) && taxRate.doubleValue() >= 0.00) {
                tbtn_tax.setChecked(true);
                llayout_tax.setVisibility(View.VISIBLE);
                BigDecimal HUNDRED = new BigDecimal(100);
                BigDecimal agentTaxRate = dataBean.getAgentTaxRate();
                mRequestOtherRate = taxRate.multiply(HUNDRED).doubleValue() + "";
                mOtherRateEt.setText(mRequestOtherRate);
                //品牌合作商
                if (ObjectUtils.isObjectNotNull(agentTaxRate)) {
                    mRequestBrandWarehouseRate = (agentTaxRate.multiply(HUNDRED).doubleValue()) + "";
                    mBrandWarehouseTaxEt.setText(mRequestBrandWarehouseRate);
                } else {
                    // Without an agent rate, the brand and warehouse field shows the personal rate
                    // instead.
                    mBrandWarehouseTaxEt.setText(mRequestOtherRate);
                }
                requestMandatoryBill = dataBean.getMandatoryBill();
                // Only 1 turns the forced-invoice toggle on; any other value turns it off.
                if (requestMandatoryBill == 1) {
                    tbtn_focus_open_tax.setChecked(true);
                } else {
                    tbtn_focus_open_tax.setChecked(false);
                }
            } else {
                //不开发票
                llayout_tax.setVisibility(View.GONE);
            }
            //是否收取物流费
            requestFreightType = dataBean.getFreightType();
            // Only 1 turns freight on; any other value shows it off.
            if (requestFreightType == 1) {
                tbtn_freight.setChecked(true);
            } else {
                tbtn_freight.setChecked(false);
            }
            int shopType = dataBean.getShopType();
            // Shop type 3 gets the fixed brand label and shows its flagship image row. Other types
            // are named by ShopTypeUtils and hide that row.
            if (shopType == 3) {
                txt_shop_type.setText("品牌商");
                llayout_flagship.setVisibility(View.VISIBLE);
                String brandImg = dataBean.getBrandImg();
                ImageLoader.loadByUrl(mContext, brandImg, img_flagship);
            } else {
                txt_shop_type.setText(ShopTypeUtils.getShopTypeNameByType(shopType));
                llayout_flagship.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void requestGetShopDataFailed(int code, String errorMsg) {
        // A failure to load the shop data goes to a dialog, while a failure to load the type list
        // below only shows a toast.
        ResponseUtils.dealRequesetFaildDialog(code, errorMsg, this);
    }

    @Override
    public void requestGetShopTypeSuccess(ShopTypeResponse shopTypeResponse, boolean isShowByDialog) {
        // Stored before resolving, so setShopTypeNameFromList can read it. If the shop data has
        // not arrived yet, its callback does the resolving later.
        shopTypeList = shopTypeResponse.getData();
        if (dataBean != null) {
            //请求所有的行业类型列表成功之后,我们还需要判断店铺设置对应是哪个行业类型
            setShopTypeNameFromList(dataBean.getIndustryType());
        }
    }

    @Override
    public void requestGetShopTypeFailed(int code, String errorMsg) {
        ResponseUtils.dealRequesetFaildToast(code, errorMsg);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the grant result to ShopSettingActivityPermissionsDispatcher, the same class both
        // picker entry points go through.
        ShopSettingActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnClick(value = {R.id.rlayout_shop_industry_outside, R.id.rlayout_logo, R.id.txt_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // A logo pick uses request code 0, which also limits the picker to a single image.
            case R.id.rlayout_logo:
                //上传头像
                ShopSettingActivityPermissionsDispatcher
                        .startSelectPhotoWithPermissionCheck(this, REQUEST_CODE_SELECT_PHOTO_LOGO);
                break;
            case R.id.txt_save:

                // Validation and the update request both happen in checkInputValueAndRequest.
                checkInputValueAndRequest();
                break;

        }
    }

    /**
     * Opens Matisse for images only, with numbered selection and camera capture through
     * CustomFileProvider. The result comes back to onActivityResult under the same type value.
     */
    void startSelectPhoto(int type) {
        int maxSelectable = 1;
        // The list size counts the placeholder, hence the +1. With two images the size is 3, and 4
        // - 3 + 1 = 2 more may be picked, filling four. With none, 4 - 1 + 1 = 4.
        if (type == REQUEST_CODE_SELECT_PHOTO_BANNER) {
            //选择banner图片,那么最多选择(4-当前已有的图片数量+1)张
            maxSelectable = 4 - bannerImgBeanList.size() + 1;
        }
        Matisse.from(this).choose(MimeType.ofImage()).showSingleMediaType(true)
                .countable(true) //有序选择图片
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, CustomFileProvider.class.getName()))
                .theme(R.style.yzh_photo)
                .maxSelectable(maxSelectable)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new CustomGlideEngine4Matisse())
                .forResult(type);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles a logo pick and a banner pick separately. Both ignore cancelled or empty results
        // and leave the current images as they are.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_SELECT_PHOTO_LOGO:
                if (resultCode == RESULT_OK) {
                    mSelected = Matisse.obtainResult(data);
                    Log.d("Matisse", "mSelected: " + mSelected);
                    if (mSelected != null && mSelected.size() > 0) {
                        // Shows the picked logo at once, before compression or upload.
                        ImageLoader.loadByUri(mContext, mSelected.get(0), imgLogo);
                        //设置头像
                        headLogoImgBean.setImgPath(FileOperationUtils.getRealFilePath(mContext, mSelected.get(0)));
                        // Clearing the URL means save rejects the logo until this bean gets a URL
                        // again.
                        headLogoImgBean.setImgUrl(null);

                        //压缩完毕之后再上传图片到服务器
                        final File oldFile = new File(headLogoImgBean.getImgPath());
                        // The presenter receives the bean, not the compressed File, so the file
                        // given to onSuccess is only checked and logged. A null or missing result
                        // starts no upload.
                        CompressPhotoUtils.compressPhotoByPath(mContext, headLogoImgBean.getImgPath(), new OnCompressListener() {
                            @Override
                            public void onStart() {
                                showProgressDialog();
                                LogUtils.e(TAG, "onStart:file path: " + oldFile.getAbsolutePath() + "图片大小:" + oldFile.length());
                            }

                            @Override
                            public void onSuccess(File file) {
                                dismissProgressDialog();
                                if (ObjectUtils.isObjectNotNull(file) && file.exists()) {
                                    LogUtils.e(TAG, "onSuccess:file path: " + file.getAbsolutePath() + "图片大小:" + file.length());
                                    //开始上传图片
                                    ((ShopSettingPresenter) mPresenter).requestUploadImage(headLogoImgBean, "SHOP_LOGO");
                                }
                            }

                            // A compression error still uploads the bean as picked.
                            @Override
                            public void onError(Throwable e) {
                                dismissProgressDialog();
                                ((ShopSettingPresenter) mPresenter).requestUploadImage(headLogoImgBean, "SHOP_LOGO");
                            }
                        });
                    }
                }
                break;
            case REQUEST_CODE_SELECT_PHOTO_BANNER:
                if (resultCode == RESULT_OK) {
                    mSelected = Matisse.obtainResult(data);
                    Log.d("Matisse", "mSelected: " + mSelected);
                    if (mSelected != null && mSelected.size() > 0) {
                        //移除背景图集合最后默认的图片
                        int indexRemoveImgBean = bannerImgBeanList.size() - 1;
                        bannerImgBeanList.remove(indexRemoveImgBean);
                        //然后把图片添加进去
                        for (int i = 0; i < mSelected.size(); i++) {
                            Uri mUri = mSelected.get(i);
                            ImgBean addImgBean = new ImgBean();
                            addImgBean.setImgPath(FileOperationUtils.getRealFilePath(mContext, mUri));
                            bannerImgBeanList.add(addImgBean);

                            //压缩完毕之后再上传图片到服务器
                            final File oldFile = new File(addImgBean.getImgPath());
                            // Background uploads use the "SHOP_BACK_LOGO" tag, while the logo uses
                            // "SHOP_LOGO".
                            CompressPhotoUtils.compressPhotoByPath(mContext, addImgBean.getImgPath(), new OnCompressListener() {
                                @Override
                                public void onStart() {
                                    showProgressDialog();
                                    LogUtils.e(TAG, "onStart:file path: " + oldFile.getAbsolutePath() + "图片大小:" + oldFile.length());
                                }

                                @Override
                                public void onSuccess(File file) {
                                    dismissProgressDialog();
                                    if (ObjectUtils.isObjectNotNull(file) && file.exists()) {
                                        LogUtils.e(TAG, "onSuccess:file path: " + file.getAbsolutePath() + "图片大小:" + file.length());
                                        //开始上传图片
                                        ((ShopSettingPresenter) mPresenter).requestUploadImage(addImgBean, "SHOP_BACK_LOGO");
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    dismissProgressDialog();
                                    LogUtils.e(TAG, "onError:" + e.getMessage());
                                    ((ShopSettingPresenter) mPresenter).requestUploadImage(addImgBean, "SHOP_BACK_LOGO");
                                }
                            });
                        }
                        //最后加上点击的还会添加图片的item
                        bannerImgBeanList.add(getLastImgBean());
                        //刷新列表
                        recyclerview.getAdapter().notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    /**
     * Collects and validates the form and sends the update. Each check shows a dialog and returns,
     * so only the first problem found is reported per tap.
     */
    private void checkInputValueAndRequest() {
        //店铺logo
        requestLogo = headLogoImgBean.getImgUrl();
        //店铺背景图
        requestBackgroundUrl = null;
        // Every real image must have a URL. The first one without a URL stops the save and is
        // named by its 1-based number. For example, [uploaded, pending, placeholder] fails at i =
        // 1 and reports image 2.
        for (int i = 0; i < bannerImgBeanList.size() - 1; i++) {
            ImgBean imgBean = bannerImgBeanList.get(i);
            if (TextUtils.isEmpty(imgBean.getImgUrl())) {
                showAlertDialog("第" + (i + 1) + "张背景图上传失败,请重试");
                return;
            }
        }
        // Joins the URLs with commas and skips the placeholder, so [u1, u2, placeholder] gives
        // "u1,u2". With no images the value stays null, and the check below stops the save.
        for (int i = 0; i < bannerImgBeanList.size() - 1; i++) {
            ImgBean imgBean = bannerImgBeanList.get(i);
            if (i == 0) {
                requestBackgroundUrl = imgBean.getImgUrl();
            } else {
                requestBackgroundUrl += "," + imgBean.getImgUrl();
            }
        }
        // A logo whose upload has not given it a URL counts as missing here.
        if (TextUtils.isEmpty(requestLogo)) {
            showAlertDialog("请先上传店铺头像");
            return;
        }
        // Spaces are stripped before the empty check, so a name made only of spaces counts as
        // empty, and the stripped form is what gets sent.
        requestShopName = StringUtils.replaceAllSpace(requestShopName);
        if (TextUtils.isEmpty(requestShopName)) {
            showAlertDialog("请先填写店铺名称");
            return;
        }
        if (TextUtils.isEmpty(requestIndustryType)) {
            showAlertDialog("请先选择店铺行业");
            return;
        }
        // requestRegionCode starts as "1" and nothing in this class changes it, so this check
        // passes.
        if (TextUtils.isEmpty(requestRegionCode)) {
            showAlertDialog("请先选择店铺地址");
            return;
        }
        // The address is stripped of spaces in the same way as the name.
        requestAddress = StringUtils.replaceAllSpace(requestAddress);
        if (TextUtils.isEmpty(requestAddress)) {
            showAlertDialog("请先完善店铺详细地址");
            return;
        }
        if (TextUtils.isEmpty(requestPhone)) {
            showAlertDialog("请先填写店铺电话");
            return;
        }
        if (TextUtils.isEmpty(requestBackgroundUrl)) {
            showAlertDialog("请至少上传一张店铺背景图");
            return;
        }

        // isBill and requestMandatoryBill are set from the toggles only here, right before
        // sending.
        if (tbtn_tax.isChecked()) {
            //同意开启发票
            isBill = 1;
            // Rereads the field's text rather than relying on the watcher's copy.
            mRequestBrandWarehouseRate = mBrandWarehouseTaxEt.getText().toString();
            if (TextUtils.isEmpty(mRequestBrandWarehouseRate)) {
                showAlertDialog("请输入品牌合作商和前置仓税点");
                return;
            }
            // Refuses a leading dot, such as ".5", before parsing.
            if (mRequestBrandWarehouseRate.startsWith(".")) {
                showAlertDialog("请输入合法的品牌合作商和前置仓税点");
                return;
            }
            // Refuses values outside 0 to 100; both 0 and 100 pass.
            double brandWarehouseRate = DoubleUtil.parseDouble(mRequestBrandWarehouseRate);
            if (brandWarehouseRate < 0 || brandWarehouseRate > 100) {
                showAlertDialog("品牌合作商和前置仓税点必须大于等于0且小于等于100哦");
                return;
            }
            // Turns the percent into a fraction: "50" parses to 50.0, and 50.0 × 0.01 is sent as
            // "0.5".
            mRequestBrandWarehouseRate = ((DoubleUtil.parseDouble(mRequestBrandWarehouseRate) * 0.01) + "");
            mRequestOtherRate = mOtherRateEt.getText().toString();
            if (TextUtils.isEmpty(mRequestOtherRate)) {
                showAlertDialog("请输入个人发票的税率");
                return;
            }
            if (mRequestOtherRate.startsWith(".")) {
                showAlertDialog("请输入合法的个人发票税率");
                return;
            }
            double otherRate = DoubleUtil.parseDouble(mRequestOtherRate);
            if (otherRate < 0 || otherRate > 100) {
                showAlertDialog("个人发票税率必须大于等于0且小于等于100哦");
                return;
            }
            // Applies the same conversion to the personal rate, after the same checks.
            mRequestOtherRate = ((DoubleUtil.parseDouble(mRequestOtherRate) * 0.01) + "");
            if (tbtn_focus_open_tax.isChecked()) {
                requestMandatoryBill = 1;
            } else {
                requestMandatoryBill = 0;
            }
        } else {
            //不开启发票
            mRequestBrandWarehouseRate = "0.00";
            mRequestOtherRate = "0.00";
            requestMandatoryBill = 0;
            isBill = 0;
        }

        // The freight flag is taken from the toggle at save time, not from the loaded value.
        if (tbtn_freight.isChecked()) {
            requestFreightType = 1;
        } else {
            requestFreightType = 0;
        }
        //请求修改店铺数据
        ((ShopSettingPresenter) mPresenter).requestUpdateShopData(requestId, requestShopName, requestIndustryType, requestRegionCode,
                requestAddress, requestLng, requestLat, requestPhone, requestProduct, requestLogo, requestBackgroundUrl,
                mRequestOtherRate, mRequestBrandWarehouseRate, requestFreightType, requestMandatoryBill, isBill);

    }

    /**
     * 背景图列表最后一项的添加
     *
     * @return
     */
    private ImgBean getLastImgBean() {
        // The placeholder is marked only by its drawable id and has no path or URL; that drawable
        // id is how the adapter tells it apart.
        ImgBean imgBean = new ImgBean();
        imgBean.setImgResId(R.drawable.img_add_img_place_holder);
        return imgBean;
    }

    @Override
    public void requestUpdateShopDataSuccess(BaseResponse baseResponse) {
        // On success, tells the shop page to refresh, then closes this screen.
        ToastShow.showMessage("保存成功");

        //刷新店铺
        ShopFragment.sendRefreshShopEvent();

        onBackPressed();
    }

    @Override
    public void requestUpdateShopDataFailed(int code, String errorMsg) {
        // An update failure goes to a dialog, and the screen stays open so the user can retry.
        ResponseUtils.dealRequesetFaildDialog(code, errorMsg, this);
    }

    @Override
    public void requestUploadImgBeanSuccess(ImgBean uploadImg) {
        // Stores nothing here; save reads URLs from the beans held in headLogoImgBean and
        // bannerImgBeanList.
        ToastShow.showMessage("图片上传成功");
    }

    @Override
    public void requestUploadImgBeanFailed(String errorMsg) {
        // A failed upload is only shown as a toast. The image stays in the list, and save reports
        // it for as long as its bean has no URL.
        ToastShow.showMessage(errorMsg);
    }
}
