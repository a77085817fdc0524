/*
 * Screen for adding or editing a shipping or return address. The static starters set the mode
 * flags, and initView then fills the form, or leaves it empty when no bean extra was passed. Text
 * watchers on all four inputs turn the save button on or off and request a geocode, whose result
 * is kept for saving. Tapping the area row fetches the province tree, which feeds a three-level
 * picker; a pick writes "province,city,district" into the area row. Saving validates the form,
 * fills the bean and sends it through the presenter, and success ends the screen with RESULT_OK.
 */
package com.galtevia.yezonghui.main.mine.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.customclass.CustomTextWatcher;
import com.galtevia.yezonghui.main.mine.address.bean.ProvinceBean;
import com.galtevia.yezonghui.main.mine.address.bean.ShippingAddressBean;
import com.galtevia.yezonghui.main.mine.address.presenter.AddressPresenter;
import com.galtevia.yezonghui.main.mine.address.request.AddressService;
import com.galtevia.yezonghui.main.mine.address.view.IAddOrEditAddressView;
import com.galtevia.yezonghui.main.mine.address.view.IAddressSelectorListView;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.support.presenter.LocationPresenter;
import com.galtevia.yezonghui.support.view.ILocationGeoCodeView;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.PhoneUtils;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.view.DisableEmojiEditText;

import im.common.utils.KeybordUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增或编辑收货地址 或 退货地址
 */
public class AddOrEditAddressActivity extends BaseActivity implements IAddOrEditAddressView, IAddressSelectorListView, ILocationGeoCodeView {

    /**
     * Intent extra key for the address bean. When it is present the screen opens in edit mode, and
     * for request code 5 it also carries the saved bean back to the caller.
     */
    public static final String SHIPPINGADDRESSBEAN = "shipping_address_bean";
    private static final String TAG = "AddOrEditAddressActivity";
    ImageButton ibtnLeft;
    TextView txtTitle;
    DisableEmojiEditText etxtName;
    EditText etxtPhone;
    TextView txtProvinceCity;
    DisableEmojiEditText etxtAddress;
    ImageView imgDefault;
    TextView txtDefaultAddress;
    LinearLayout llayoutCheck;
    TextView txtSave;
    private ShippingAddressBean mShippingAddressBean;//传递过来的bean
    /**
     * Three index-aligned lists for the picker. Entry i of the city list holds province i's
     * cities, and entry [i][j] of the district list holds city j's districts.
     */
    private List<ProvinceBean> mProvinceSelectorList = new ArrayList<>();
    private List<List<ProvinceBean.City>> mCitySelectorList = new ArrayList<>();
    private List<List<List<ProvinceBean.City.Country>>> mCountrySelectorList = new ArrayList<>();
    private OptionsPickerView pvOptions;
    /**
     * Current picker selection. All three are set together in onOptionsSelect and stay null until
     * a pick succeeds, which is why requestSaveAddress only sends area codes when mProvinceBean is
     * set.
     */
    private ProvinceBean mProvinceBean;
    private ProvinceBean.City mCityBean;
    private ProvinceBean.City.Country mCountry;
    private boolean mIsDefault = false;
    /**
     * Static, so it is shared by every instance: the starter called last decides it, and initView
     * and onViewClicked read it.
     */
    private static boolean sIsMustDefault;
    /**
     * City part of the geocode query: the city name, from the stored area in edit mode or from a
     * picker selection.
     */
    private String mCityString;
    /**
     * District part of the geocode query; the typed address is added to it for each query.
     * Example in edit mode: area "P,C,D" gives mCityString "C" and this "D".
     */
    private String mExtraAddress;
    /**
     * Latest geocode result. Null means it is saved as "0","0".
     */
    private LatLng mLatLng;
    private LocationPresenter mLocationPresenter;
    /**
     * Static like sIsMustDefault. 0 selects the shipping-address titles and is sent as isType on
     * save.
     */
    private static int sAddressType;
    /**
     * Read in requestAddOrEditAddressSuccess; only the second starter sets it, and onDestroy
     * resets it.
     */
    private static int sRequestCode;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_add_new_address;
    }

    @Override
    public void initView() {

        //不支持去表情、单个空格、换行
        etxtName.setTextLengthInputFilter(16);
        etxtName.addEditTextInhibitInputSpace();
        etxtAddress.setDisableEnterTextLengthInputFilter(64);
        // A null bean means add mode, and requestSaveAddress creates a new bean in that case.
        mShippingAddressBean = (ShippingAddressBean) getIntent().getSerializableExtra(SHIPPINGADDRESSBEAN);
        if (null == mShippingAddressBean) {//表示新增
            if (sAddressType == 0){
                txtTitle.setText(R.string.add_new_receiving_address);
            } else {
                txtTitle.setText(R.string.add_new_return_address);
            }
            // In add mode a required default starts out checked, and onViewClicked keeps it from
            // being unchecked.
            mIsDefault = sIsMustDefault;
            changeStatusSetDefaultAddress();
        } else {//编辑
            if (sAddressType == 0){
                txtTitle.setText(R.string.edit_shipping_address);
            }else {
                txtTitle.setText("修改退货地址");
            }
            etxtName.setText(mShippingAddressBean.getName());
            etxtPhone.setText(mShippingAddressBean.getPhone());
            String fullAreaName = mShippingAddressBean.getFullAreaName();//省,市,区
            txtProvinceCity.setText(fullAreaName);
            etxtAddress.setText(mShippingAddressBean.getAddress());
            // Only an area with at least three comma parts gives geoCode its city and district;
            // with fewer, geocoding waits until a pick is made.
            String[] split = fullAreaName.split(",");
            if (split != null && split.length > 2) {
                mCityString = split[1];
                mExtraAddress = split[2];
            }
            if (1 == mShippingAddressBean.getIsdefault()) { // 0 -> 非默认地址 1 -> 默认地址
                mIsDefault = true;
            } else {
                mIsDefault = false;
            }
            // Syncs the checkbox view with the stored isdefault flag. The add path sets
            // mIsDefault from sIsMustDefault.
            changeStatusSetDefaultAddress();
        }
    }

    @Override
    public void initEvent() {
        //设置内容监听
        etxtName.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                afterInputChange();
            }
        });
        etxtPhone.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                afterInputChange();
            }
        });
        etxtAddress.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                afterInputChange();
            }
        });

        txtProvinceCity.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                afterInputChange();
            }
        });
    }

    @Override
    public void initData() {
        // Geocode results come back to this activity through requestLocationGeoCodeSuccess.
        mLocationPresenter = new LocationPresenter(this);
        mLocationPresenter.prepareGeoCode();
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
    public void requestAddOrEditAddressSuccess(String msg) {
        // Only request code 5 gets the bean back in the result; other callers just receive
        // RESULT_OK.
        if (sRequestCode == 5) {
            Intent intent = new Intent();
            intent.putExtra(SHIPPINGADDRESSBEAN, mShippingAddressBean);
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void requestAddressSelectorListSuccess(List<ProvinceBean> list) {
        // Replaces the province tree, but showSelectCity only builds the picker data while
        // pvOptions is null.
        mProvinceSelectorList.clear();
        mProvinceSelectorList.addAll(list);
        showSelectCity();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.txt_province_city:
                // The tree is fetched again on each tap, and the reply arrives in
                // requestAddressSelectorListSuccess.
                KeybordUtil.hideSoftKeyboard(this);
                ((AddressPresenter) mPresenter).getAddressSelectorList();
                break;
            case R.id.llayout_check:
                // When a default is required, the flag is forced back to true and a toast explains
                // that it cannot be turned off.
                if (sIsMustDefault) {
                    mIsDefault = true;
                    changeStatusSetDefaultAddress();
                    ToastShow.showMessage("只有一个默认地址不允许修改");
                } else {
                    mIsDefault = !mIsDefault;
                    changeStatusSetDefaultAddress();
                }
                break;
            case R.id.txt_save:
                requestSaveAddress();
                break;
            default:
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return new AddressPresenter(ApiRetrofit.create(AddressService.class));
    }

    /**
     * Starter for editing, or adding when editBean is null. It clears the must-default rule and
     * uses request code 1. The cast throws ClassCastException if the context is not a
     * BaseActivity. It leaves sRequestCode as it is.
     */
    public static void actionStartForResult(Context fromAct, ShippingAddressBean editBean, int addressType) {
        sIsMustDefault = false;
        sAddressType = addressType;
        Intent intent = new Intent(fromAct, AddOrEditAddressActivity.class);
        intent.putExtra(SHIPPINGADDRESSBEAN, editBean);
        BaseActivity activity = (BaseActivity) fromAct;
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Add-only starter, since it passes no bean extra. The caller's request code is kept for
     * requestAddOrEditAddressSuccess.
     */
    public static void actionStartForResult(Activity fromAct, int requestCode, boolean isMustDefault, int addressType) {
        sIsMustDefault = isMustDefault;
        sAddressType = addressType;
        sRequestCode = requestCode;
        fromAct.startActivityForResult(new Intent(fromAct, AddOrEditAddressActivity.class), sRequestCode);
    }

    /**
     * 输入监听
     */
    private void afterInputChange() {
        String contactName = etxtName.getText().toString();
        String contactMobile = etxtPhone.getText().toString();
        String address = etxtAddress.getText().toString();
        String provinceCity = txtProvinceCity.getText().toString();
        // Save is enabled only when all four fields have text. Each edit that keeps them all
        // filled sends a new geocode request.
        if (TextUtils.isEmpty(contactName) || TextUtils.isEmpty(contactMobile) || TextUtils.isEmpty(address) || TextUtils.isEmpty(provinceCity)) {
            txtSave.setEnabled(false);
        } else {
            txtSave.setEnabled(true);
            geoCode();
        }
    }

    private void geoCode() {
        // The city and district come from the stored area in edit mode or from a picker selection.
        // Without both, no request is made.
        if (TextUtils.isEmpty(mCityString) || TextUtils.isEmpty(mExtraAddress)) {
            return;
        }
        String address = etxtAddress.getText().toString();
        // Builds the query from the district and the current typed address, so repeated calls do
        // not grow it. Example: "D" plus "X" gives "DX", and a later call with "XY" gives "DXY".
        String detail = mExtraAddress;
        if (!detail.contains(address)) {
            detail = detail + address;
        }
        mLocationPresenter.getGeoCode(mCityString,detail);
    }

    /**
     * 请求保存收货地址
     */
    private void requestSaveAddress() {
        if (null == mShippingAddressBean) {
            mShippingAddressBean = new ShippingAddressBean();
        }
        String contactName = etxtName.getText().toString();
        if (TextUtils.isEmpty(contactName)) {
            showFailedDialog("请输入合法的收货人");
            return;
        }
        // The pattern \s* removes all whitespace, so "Li Ming" becomes "LiMing".
        mShippingAddressBean.setName(contactName.replaceAll("\\s*", ""));//去除空白字符
        mShippingAddressBean.setIsType(sAddressType);
        String address = StringUtils.replaceAllSpaceEnterAndTab(etxtAddress.getText().toString());
        mShippingAddressBean.setAddress(address);
        String contactMobile = etxtPhone.getText().toString();
        // The name and address are already written to the bean before this check, so a rejected
        // phone returns with the bean partly updated.
        if (PhoneUtils.isMobileNumber(contactMobile)) {
            mShippingAddressBean.setPhone(contactMobile);
        } else {
            showFailedDialog("请输入正确的手机号");
            return;
        }
        if (mLatLng == null) { //传0表示没有经纬度
            mShippingAddressBean.setLat("0");
            mShippingAddressBean.setLng("0");
        } else {
            mShippingAddressBean.setLat(String.valueOf(mLatLng.latitude));
            mShippingAddressBean.setLng(String.valueOf(mLatLng.longitude));
        }
        // Fields not set here, such as those of an edited bean, keep their current values.
        mShippingAddressBean.setUserId(YZHApp.sUserData.getId());
        mShippingAddressBean.setIsdefault(mIsDefault ? 1 : 0);
        mShippingAddressBean.setFullAreaName(txtProvinceCity.getText().toString());
        // Without a new pick in this session, the codes already on the bean are left unchanged.
        // The region code uses the district's url, or the city's url when the district's url is
        // empty.
        if (mProvinceBean != null) {
            mShippingAddressBean.setProvinceCode(mProvinceBean.getId());
            mShippingAddressBean.setRegionCode(TextUtils.isEmpty(mCountry.getUrl())?mCityBean.getUrl():mCountry.getUrl());
        }
        ((AddressPresenter) mPresenter).addOrEditAddress(mShippingAddressBean);
    }

    /**
     * 更改默认地址选中状态
     */
    private void changeStatusSetDefaultAddress() {
        if (mIsDefault) {
            imgDefault.setImageResource(R.drawable.ic_check);
            txtDefaultAddress.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
        } else {
            imgDefault.setImageResource(R.drawable.ic_uncheck);
            txtDefaultAddress.setTextColor(ContextCompat.getColor(mContext, R.color.grey2));
        }
    }

    /**
     * 初始化省市县结构
     */
    private void initOptionsPickerData() {
        // Builds the index-aligned city and district lists from each province's children.
        for (int i = 0; i < mProvinceSelectorList.size(); i++) {
            List<ProvinceBean.City> cityList = new ArrayList<>();//市
            List<List<ProvinceBean.City.Country>> countryList = new ArrayList<>();//区
            //该省的所有市
            List<ProvinceBean.City> province = mProvinceSelectorList.get(i).getChildren();
            for (int i1 = 0; i1 < province.size(); i1++) {
                List<ProvinceBean.City.Country> provinceCities = new ArrayList<>();//该市的所有区县
                ProvinceBean.City provinceBean = province.get(i1);
                cityList.add(provinceBean);
                //区县
                List<ProvinceBean.City.Country> children = provinceBean.getChildren();
                // A city with no usable districts (null list, empty list, or a first entry with
                // null text) gets one blank Country, so the third wheel still has an entry at that
                // index.
                if (children == null || children.size() == 0 || children.get(0).getPickerViewText() == null) {
                    provinceCities.add(new ProvinceBean.City.Country());
                } else {
                    provinceCities.addAll(children);
                }
                countryList.add(provinceCities);
            }
            mCitySelectorList.add(cityList);
            mCountrySelectorList.add(countryList);
        }
    }

    /**
     * 展示选择省市县
     */
    private void showSelectCity() {
        // The picker and its lists are built on the first call only. Later calls just show the
        // existing picker.
        if (pvOptions == null) {
            initOptionsPickerData();
            int orange = ContextCompat.getColor(mContext, R.color.orange);
            //条件选择器
            pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    try {
                        // The selection is read from the province tree, not from the padded lists.
                        // For a city with an empty district list, options3 = 0 makes get(0) throw,
                        // so the catch shows the "incomplete" toast and keeps the previous
                        // selection.
                        ProvinceBean.City cityBean = mProvinceSelectorList.get(options1).getChildren().get(options2);
                        ProvinceBean.City.Country country = cityBean.getChildren().get(options3);
                        mProvinceBean = mProvinceSelectorList.get(options1);
                        mCityBean = cityBean;
                        mCountry = country;
                        String proviceId = mProvinceSelectorList.get(options1).getPickerViewText();
                        // These are set before setText, so the watcher's geocode request uses the
                        // new city and district.
                        mCityString = mCityBean.getPickerViewText();
                        mExtraAddress = mCountry.getPickerViewText();
                        StringBuilder address = new StringBuilder();
                        // The "province,city,district" format is the one that initView splits when
                        // editing.
                        address.append(proviceId).append(",").append(mCityString).append(",").append(mExtraAddress);
                        txtProvinceCity.setText(address);
                        LogUtils.e(TAG, "省市县:" + address);
                    } catch (Exception e) {
                        ToastShow.showMessage(R.string.province_city_county_not_complete);
                    }
                }
            })
                    .setCancelColor(orange)
                    .setSubmitColor(orange)
                    .setTitleColor(ContextCompat.getColor(mContext,R.color.grey3))
                    .setCancelText(getString(R.string.close))
                    .setSubmitText(getString(R.string.sure))
                    .setTitleText(getString(R.string.select_receive_goods_address))
                    .setTextColorCenter(orange)
                    .setDividerColor(orange)
                    .build();

            pvOptions.setPicker(mProvinceSelectorList, mCitySelectorList, mCountrySelectorList);//三级选择器
        }
        // Keeps show from being called again on a picker that is already open.
        if (!pvOptions.isShowing()) {
            pvOptions.show();
        }
    }

    @Override
    public void requestLocationGeoCodeSuccess(LatLng latLng) {
        // Used only when saving; if no result ever arrives, the address is saved with "0"
        // coordinates.
        mLatLng = latLng;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mShippingAddressBean = null;
        // Resets the static request code, so a later launch through the first starter, which does
        // not set it, starts from 0.
        sRequestCode = 0;
    }
}
