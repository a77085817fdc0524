/*
 * Shows the logged-in user's address list, either shipping or return addresses depending on the
 * address type, and lets the user edit, delete or set a default address; in selection mode,
 * tapping a row returns it to the caller as the activity result. The static start methods set the
 * static mode, address type and current selection before launching, and initView and every row
 * binding read those statics. AddressPresenter sends the list, delete and set-default requests and
 * reports back through the view callbacks. The row index is stored before a request so the success
 * callback can change the local list without a reload, and a failure resets it to -1.
 */
package com.galtevia.yezonghui.main.mine.address;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.mine.address.bean.ShippingAddressBean;
import com.galtevia.yezonghui.main.mine.address.presenter.AddressPresenter;
import com.galtevia.yezonghui.main.mine.address.request.AddressService;
import com.galtevia.yezonghui.main.mine.address.view.IAddressListView;
import com.galtevia.yezonghui.main.mine.address.view.IDelAddressView;
import com.galtevia.yezonghui.main.mine.address.view.ISetDefaultAddressView;
import com.galtevia.yezonghui.main.mine.login_and_register.LoginAndRegisterActivity;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.support.presenter.LocationPresenter;
import com.galtevia.yezonghui.support.view.ILocationView;
import com.galtevia.yezonghui.utils.NetworkUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 收货地址管理页面
 */

public class AddressListActivity extends BaseActivity implements IAddressListView, IDelAddressView,
        ISetDefaultAddressView, ILocationView {

    private static final String TAG = "AddressListActivity";

    /**
     * Extra key for the chosen ShippingAddressBean in the result intent sent back in selection
     * mode.
     */
    public static String KEY_ADDRESS_SELECT = "address_select";

    public static int TYPE_NORMAL = 0;//正常进入地址管理页面
    public static int TYPE_PARAM = 1;//参数形式进入地址管理页面（选择页面）
    /**
     * Set by each start method before launching; being static, it stays set after the activity
     * finishes and is read by initView and by every row binding.
     */
    private static int sType;  //同上
    
    /**
     * Only the selection-mode start methods set this, and only when logged in; in normal mode rows
     * never read it because convert returns before the check.
     */
    private static ShippingAddressBean sShippingAddressBean; //当前选择的地址对象
    /**
     * Passed both to the list request and to the add/edit screen, so the list and any new address
     * use the same type.
     */
    private static int sAddressType; //地址类型：0-收货地址，1-退货地址
    
    /**
     * These view fields are filled in by AddressListActivity_ViewBinding from the layout ids.
     */
    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.llayout_add_new_address)
    LinearLayout llayoutAddNewAddress;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Backing list passed by reference to the adapter; it is refreshed in place (clear, then
     * addAll) so the adapter keeps seeing the same list.
     */
    private List<ShippingAddressBean> mShippingAddressBeanList = new ArrayList<>();
    private CommonAdapter<ShippingAddressBean> mAddressListAdapter;

    /**
     * -1 means no delete is pending; a row click sets it before the request, and
     * requestDelAddressSuccess reads it.
     */
    private int mDeletePosition = -1;//待删除地址位置
    private int mSetDefaultPosition = -1;//待设置默认地址位置


    /**
     * Created only in requestLocation, so the permission callback depends on that method having
     * run first.
     */
    private LocationPresenter mLocationPresenter;  //定位到当前所在地的地区


    //以正常模式进入收货地址管理页面
    public static void actionStart(Context context, int addressType) {
        // Mode and type are stored even when the user is not logged in, in which case the login
        // screen opens instead with argument 0.
        AddressListActivity.sType = TYPE_NORMAL;
        sAddressType  = addressType;
        if (YZHApp.isAlreadyLoggedIn()) {
            Intent intent = new Intent(context, AddressListActivity.class);
            context.startActivity(intent);
        } else {
            LoginAndRegisterActivity.actionStart(context, 0);
        }
    }

    //以指定模式进入收货地址管理页面
    public static void actionStart(Context context, ShippingAddressBean nowSelectAddress , int addressType) {
        AddressListActivity.sType = TYPE_PARAM;
        sAddressType = addressType;
        if (YZHApp.isAlreadyLoggedIn()) {
            Intent intent = new Intent(context, AddressListActivity.class);
            // Stores the caller's current address so its row can show the check mark.
            AddressListActivity.sShippingAddressBean = nowSelectAddress;
            context.startActivity(intent);
        } else {
            LoginAndRegisterActivity.actionStart(context, 0);
        }
    }
    //以指定模式进入收货地址管理页面 forRusult
    public static void actionStartForResult(Activity mActivity , int requestCode ,  ShippingAddressBean nowSelectAddress , int addressType){
        // The chosen address comes back as RESULT_OK with KEY_ADDRESS_SELECT; when not logged in,
        // the login screen is started with a plain start, so the caller gets no result for this
        // request code.
        AddressListActivity.sType = TYPE_PARAM;
        sAddressType = addressType;
        if (YZHApp.isAlreadyLoggedIn()) {
            AddressListActivity.sShippingAddressBean = nowSelectAddress;
            Intent intent = new Intent(mActivity, AddressListActivity.class);
            mActivity.startActivityForResult(intent , requestCode);
        } else {
            LoginAndRegisterActivity.actionStart(mActivity, 0);
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    public void initView() {

        // The title depends on mode and type: address type 0 counts as shipping, and any other
        // value counts as return.
        if(sType == TYPE_PARAM){
            if (sAddressType == 0) {
                txtTitle.setText("选择收货地址");
            }else{
                txtTitle.setText("选择退货地址");
            }
        }else{
            if (sAddressType == 0) {
                txtTitle.setText(R.string.receiving_address_manage);
            }else{
                txtTitle.setText(R.string.return_address_manage);
            }
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter binds rows straight from mShippingAddressBeanList, so each list change must
        // be followed by notifyDataSetChanged.
        mAddressListAdapter = new CommonAdapter<ShippingAddressBean>(mContext, R.layout.item_address,
                mShippingAddressBeanList) {
            @Override
            protected void convert(ViewHolder holder, final ShippingAddressBean shippingAddressBean,
                                   final int position) {
                ImageView imgSelect = holder.getView(R.id.img_select);
                TextView txtDefault = holder.getView(R.id.txt_default);
                // A flag of 1 shows the check image and the selected icon; any other value hides
                // the image and shows the unselected icon.
                if (shippingAddressBean.getIsdefault() == 1) {
                    imgSelect.setVisibility(View.VISIBLE);
                    Drawable left = ContextCompat.getDrawable(AddressListActivity.this.mContext, R.drawable.ic_selected);
                    // setCompoundDrawables draws with the drawable's existing bounds, so the
                    // bounds are set to its minimum size or the icon would not appear.
                    left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
                    txtDefault.setCompoundDrawables(left, null, null, null);
                    txtDefault.setCompoundDrawablePadding(4);
                } else {
                    imgSelect.setVisibility(View.GONE);
                    Drawable left = ContextCompat.getDrawable(AddressListActivity.this.mContext, R.drawable.ic_select);
                    left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
                    txtDefault.setCompoundDrawables(left, null, null, null);
                    txtDefault.setCompoundDrawablePadding(4);
                }
                holder.setText(R.id.txt_name_phone,
                        shippingAddressBean.getName() + "   " + shippingAddressBean.getPhone());
                holder.setText(R.id.txt_address,
                        shippingAddressBean.getFullAreaName() + shippingAddressBean.getAddress());

                holder.setOnClickListener(R.id.txt_edit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickEdit(shippingAddressBean);
                    }
                });
                holder.setOnClickListener(R.id.txt_default, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row index must be recorded before the request, because
                        // requestSetDefaultAddressSuccess marks the row at this index.
                        mSetDefaultPosition = position;
                        clickSetDefault(shippingAddressBean);
                    }
                });
                holder.setOnClickListener(R.id.txt_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDeletePosition = position;
                        clickDelete(shippingAddressBean);
                    }
                });

                // In normal mode the check image only shows the default flag set above.
                if(sType == TYPE_NORMAL){
                    return;
                }
                //当前选中
                if(sType == TYPE_PARAM && sShippingAddressBean!=null && sShippingAddressBean.getId().equals(shippingAddressBean.getId())){
                    imgSelect.setVisibility(View.VISIBLE);
                }else{
                    imgSelect.setVisibility(View.INVISIBLE);
                }

                // When selecting a return address, the set-default control is hidden but keeps its
                // space (INVISIBLE, not GONE).
                if(sType == TYPE_PARAM && sAddressType == 1){
                    //隐藏 设为默认
                    txtDefault.setVisibility(View.INVISIBLE);
                }
            }
        };
        mAddressListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Normal mode opens the editor; selection mode puts the tapped bean in the result
                // with RESULT_OK and closes the screen.
                ShippingAddressBean shippingAddressBean = mShippingAddressBeanList.get(position);

                if(sType == TYPE_NORMAL){
                    clickEdit(shippingAddressBean);
                }else if(sType == TYPE_PARAM){
                    Intent intent = new Intent();
                    intent.putExtra(KEY_ADDRESS_SELECT , shippingAddressBean);
                    setResult(RESULT_OK , intent);
                    finish();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(mAddressListAdapter);
    }

    @Override
    public void initEvent() {

    }

    /**
     * Loads the list for the logged-in user's id and the current address type; the answer arrives
     * in requestAddressListSuccess or requestFailed.
     */
    @Override
    public void initData() {
        ((AddressPresenter) mPresenter).myAddressList(YZHApp.sUserData.getId() , sAddressType);
    }

    @OnClick({R.id.ibtn_left, R.id.llayout_add_new_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.llayout_add_new_address:
                // A null bean tells the add/edit screen to create a new address.
                AddOrEditAddressActivity.actionStartForResult(mContext, null , sAddressType);
                break;
        }
    }

    /**
     * 点击 设为默认
     */
    private void clickSetDefault(ShippingAddressBean shippingAddressBean) {
        // Only a non-default address sends a request, so tapping the current default does nothing.
        if (shippingAddressBean.getIsdefault() == 0) {
            ((AddressPresenter) mPresenter).setDefAddress(shippingAddressBean.getId(), YZHApp.sUserData.getId());
        }
    }

    /**
     * 点击 编辑按钮
     */
    private void clickEdit(ShippingAddressBean shippingAddressBean) {
        AddOrEditAddressActivity.actionStartForResult(mContext, shippingAddressBean  , sAddressType);
    }

    /**
     * 点击 删除按钮
     */
    private void clickDelete(ShippingAddressBean shippingAddressBean) {
        ((AddressPresenter) mPresenter).deleteAddress(shippingAddressBean.getId());
    }

    @Override
    protected BasePresenter createPresenter() {
        // The presenter is built on a Retrofit AddressService, and the casts of mPresenter to
        // AddressPresenter rely on this.
        AddressService service = ApiRetrofit.create(AddressService.class);
        return new AddressPresenter(service);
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
    public void requestFailed(String error) {
        // When the device is offline, a generic connection error replaces the message from the
        // request.
        if (!NetworkUtils.isConnected()) {
            ToastShow.showMessage(getString(R.string.connect_server_error));
        } else {
            ToastShow.showMessage(error);
        }
        // Clearing both pending positions stops a later success callback from acting on a row from
        // a failed request.
        mDeletePosition = -1;
        mSetDefaultPosition = -1;
    }

    @Override
    public void requestAddressListSuccess(List<ShippingAddressBean> shippingAddressBeanList) {
        // Replaces the contents instead of the list object, because the adapter holds this exact
        // list.
        mShippingAddressBeanList.clear();
        mShippingAddressBeanList.addAll(shippingAddressBeanList);
        mAddressListAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestDelAddressSuccess(String successResult) {
        // Skips out-of-range positions, for example -1 after a failure, so remove never gets an
        // invalid index.
        if (mDeletePosition < 0 || mDeletePosition >= mShippingAddressBeanList.size()) {
            return;
        }
        ToastShow.showMessage("删除成功！");
        mShippingAddressBeanList.remove(mDeletePosition);
        mAddressListAdapter.notifyDataSetChanged();

        /** 删除后如果没有默认地址，则将第一个地址设为默认地址 */
        if (mShippingAddressBeanList.size() > 0) {
            // If the deleted address was the default, the first remaining one is made the default.
            // Example: [A(default), B, C], delete index 0, leaves [B, C] with no default, so a
            // set-default request goes out for B with position 0.
            boolean hasDefaultAddress = false;
            for (ShippingAddressBean address : mShippingAddressBeanList) {
                if (address.getIsdefault() == 1) {
                    hasDefaultAddress = true;
                    break;
                }
            }
            if (!hasDefaultAddress) {
                mSetDefaultPosition = 0;
                // Goes through clickSetDefault, whose isdefault == 0 check passes here because no
                // address in the list is the default.
                clickSetDefault(mShippingAddressBeanList.get(mSetDefaultPosition));
            }
        }
    }

    @Override
    public void requestSetDefaultAddressSuccess(String successResult) {
        // All flags are cleared and then only the recorded row is marked, so the local list shows
        // a single default without reloading.
        for (ShippingAddressBean shippingAddressBean : mShippingAddressBeanList) {
            shippingAddressBean.setIsdefault(0);
        }
        // If the position is out of range, every row is left unmarked.
        if (mSetDefaultPosition >= 0 && mSetDefaultPosition < mShippingAddressBeanList.size()) {
            mShippingAddressBeanList.get(mSetDefaultPosition).setIsdefault(1);
        }
        mAddressListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK together with request code 1 reloads the list; every other result is
        // ignored.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 1:
                        ((AddressPresenter) mPresenter).myAddressList(YZHApp.sUserData.getId() , sAddressType);
                        break;
                }
                break;
        }
    }

    /**
     * On API 23 and later this asks for coarse location with request code 1 when it is not granted
     * (0 is PERMISSION_GRANTED); otherwise it starts locating at once. prepareLocate always runs
     * before startLocate.
     */
    private void requestLocation() {

        mLocationPresenter = new LocationPresenter(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != 0) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            } else {
                mLocationPresenter.prepareLocate(mContext);
                mLocationPresenter.startLocate();
            }
        } else {
            mLocationPresenter.prepareLocate(mContext);
            mLocationPresenter.startLocate();
        }
    }

    @Override
    public void requestLocationSuccess(BDLocation location) {
        // Logs the city and coordinates and shows the coordinates in a toast.
        Log.e(TAG, "requestLocationSuccess: city"+location.getCity() +
                "Longitude" + location.getLongitude() + " latitude:" + location.getLatitude());
        ToastShow.showMessage("Longitude" + location.getLongitude() + " latitude:" + location.getLatitude());
    }

    @Override
    public void requestLocationFail() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 matches the permission request in requestLocation; this callback is
        // separate from onActivityResult, which also uses code 1.
        switch (requestCode) {
            case 1:
                // If granted, locating starts; if denied, a dialog that cannot be cancelled offers
                // to open this app's system settings page.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mLocationPresenter
                            .prepareLocate(mContext);
                    mLocationPresenter.startLocate();
                } else {
                    new AlertDialog.Builder(this).setTitle("开启位置信息")
                            .setMessage("打开位置信息有利于获取更精确的天气信息")
                            .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // The package: URI points the settings intent at this app's
                                    // details page.
                                    Uri packageURI = Uri.parse("package:" + "com.galtevia.yezonghui");
                                    Intent intent = new Intent(Settings
                                            .ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                    startActivity(intent);
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            })
                            .setCancelable(false)
                            .create()
                            .show();
                }
                break;
        }
    }
}
