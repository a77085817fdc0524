/*
 * Collects the details of a return shipment for a refund and submits them through OrderPresenter:
 * a tracking number, a carrier name, a carrier phone and one waybill photo. mImgBeanList holds the
 * picked pictures followed by an add tile, and the adapter shows only its first entry. The picker
 * replaces the add tile with the pick plus a fresh tile, and each new pick is compressed and
 * handed to the upload presenter. On submit the fields are checked in order and the picture URLs
 * are joined with commas. A successful save sets RESULT_OK and finishes.
 */
package com.galtevia.yezonghui.main.mine.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.view.IUploadImgBeanView;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.customclass.CustomFileProvider;
import com.galtevia.yezonghui.main.mine.order.presenter.OrderPresenter;
import com.galtevia.yezonghui.main.mine.order.request.OrderService;
import com.galtevia.yezonghui.main.mine.order.view.ISetExpressView;
import com.galtevia.yezonghui.main.shop.bean.ImgBean;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.support.ImageViewerActivity;
import com.galtevia.yezonghui.utils.ArrayUtils;
import com.galtevia.yezonghui.utils.CompressPhotoUtils;
import com.galtevia.yezonghui.utils.FileOperationUtils;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.view.CustomGlideEngine4Matisse;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.OnCompressListener;

public class ReturnLogisticsFillActivity extends BaseActivity implements ISetExpressView, IUploadImgBeanView {

    public static final int LOGISTICS_FILL_CODE = 0x10;
    private static final String TAG = "ReturnLogisticsFillActivity";
    /**
     * Intent extra keys written by actionStartForResult and read back in initData.
     */
    public static final String REFUND_END_TIME = "refund_end_time";
    public static final String REFUND_ID = "refund_id";
    /**
     * Serves as the permission-check request code and as the picker result code, so
     * startSelectPhoto and onActivityResult match on the same value.
     */
    public static final int REQUEST_CODE_SELECT_PHOTO_EXPRESS = 2;
    TextView mTitleTv;
    EditText mLogisticsNumberEt;
    EditText mLogisticsCompanyEt;
    EditText mLogisticsCompanyPhoneEt;
    TextView mReturnTimeTv;
    RecyclerView mWaybillRv;
    TextView mCommitTv;
    private CommonAdapter<ImgBean> mAdapter;
    private String mEndTime;
    /**
     * Picked pictures followed by one add tile; onActivityResult depends on that tile being the
     * last entry when it removes the final item.
     */
    private ArrayList<ImgBean> mImgBeanList = new ArrayList<>();
    private String mOrderRefundId;
    private List<Uri> mSelected;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_return_logistics_fill;
    }

    /**
     * The end time and refund id travel as extras; once the express info is saved, the caller gets
     * RESULT_OK in onActivityResult under requestCode.
     */
    public static void actionStartForResult(Activity activity, int requestCode, String endTime, String refundId) {
        Intent intent = new Intent(activity, ReturnLogisticsFillActivity.class);
        intent.putExtra(REFUND_END_TIME, endTime);
        intent.putExtra(REFUND_ID, refundId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Later code casts mPresenter back to OrderPresenter for saving and to reach its upload
        // presenter, so it must stay this type.
        return new OrderPresenter(ApiRetrofit.create(OrderService.class));
    }

    @Override
    public void initView() {
        mTitleTv.setText(R.string.return_logistics_fill);
    }

    @Override
    public void initData() {
        initRecyclerView();
        // getStringExtra returns null when the extra was not supplied, as with actionStart.
        mEndTime = getIntent().getStringExtra(REFUND_END_TIME);
        mOrderRefundId = getIntent().getStringExtra(REFUND_ID);
    }

    private void initRecyclerView() {
        ImgBean item = new ImgBean();
        item.setImgResId(R.drawable.ic_picture_add);
        mImgBeanList.add(item);

        mAdapter = new CommonAdapter<ImgBean>(mContext, R.layout.item_select_photo_right_top_delete, mImgBeanList) {
            @Override
            public int getItemCount() {
                // Only a single waybill picture slot is shown
                final int itemCount = super.getItemCount();
                // Example: after one pick the list is [picture, add tile], size 2, so 1 is
                // returned and only the picture shows; after it is deleted the list is [add tile]
                // and the tile shows again.
                if (itemCount > 1) {
                    return 1;
                } else {
                    return itemCount;
                }
            }

            @Override
            protected void convert(ViewHolder holder, ImgBean imgBean, int position) {
                ImageView iv = holder.getView(R.id.img_content);
                ImageView iv_del = holder.getView(R.id.img_delete);
                // An item whose resource id is not -9999 is drawn from that resource with no
                // delete icon, which is how the add tile appears; other items load the local path
                // first, else the remote URL.
                if (imgBean.getImgResId() != -9999) {
                    iv.setImageResource(imgBean.getImgResId());
                    iv_del.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(imgBean.getImgPath())) {
                        ImageLoader.loadByAbsolutelyPath(mContext, imgBean.getImgPath(), iv);
                    } else if (!TextUtils.isEmpty(imgBean.getImgUrl())) {
                        ImageLoader.loadByUrl(mContext, imgBean.getImgUrl(), iv, 4);
                    }
                    iv_del.setVisibility(View.VISIBLE);
                }
                // position is captured at bind time; every list change calls notifyDataSetChanged,
                // which rebinds all rows, so the captured index stays current.
                iv_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickDeleteImgByPosition(position);
                    }
                });
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the add tile checks permission and opens the picker; tapping a
                        // picture opens the viewer on the list's images at this position.
                        if (imgBean.getImgResId() != -9999) {
                            ReturnLogisticsFillActivityPermissionsDispatcher.startSelectPhotoWithPermissionCheck(ReturnLogisticsFillActivity.this, REQUEST_CODE_SELECT_PHOTO_EXPRESS);
                        } else {
                            ImageViewerActivity.actionStart(mContext,
                                    ImageViewerActivity.filterImages(mImgBeanList), position);
                        }
                    }
                });
            }
        };
        // A single column with vertical scrolling turned off, so the list itself never scrolls.
        mWaybillRv.setLayoutManager(new GridLayoutManager(mContext, 1) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mWaybillRv.setAdapter(mAdapter);
    }

    /**
     * Starts without extras, so both values read in initData are null.
     */
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, ReturnLogisticsFillActivity.class));
    }

    @Override
    public void initEvent() {
    }

    /**
     * Only the commit id triggers submission; other ids are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                requestSaveReturnExpress();
                break;
            default:
                break;
        }
    }

    void startSelectPhoto(int requestCode) {
        // Any other request code keeps the default of one pick.
        int maxSelectable = 1;
        if (requestCode == REQUEST_CODE_SELECT_PHOTO_EXPRESS) {
            // The add tile counts as a free slot. With only the add tile in the list (size 1),
            // this gives 1 - 1 + 1 = 1 pick.
            maxSelectable = 1 - mImgBeanList.size() + 1;
        }
        // Images only, with camera capture stored through CustomFileProvider; the picks come back
        // to onActivityResult under requestCode.
        Matisse.from(ReturnLogisticsFillActivity.this)
                .choose(MimeType.ofImage())
                .showSingleMediaType(true)
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, CustomFileProvider.class.getName()))
                .theme(R.style.yzh_photo)
                .maxSelectable(maxSelectable)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new CustomGlideEngine4Matisse())
                .forResult(requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the dispatcher so that a granted request goes on to startSelectPhoto.
        ReturnLogisticsFillActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_SELECT_PHOTO_EXPRESS:
                // A cancelled picker or an empty result leaves the list untouched.
                if (resultCode == RESULT_OK) {
                    mSelected = Matisse.obtainResult(data);
                    Log.d("Matisse", "mSelected: " + mSelected);
                    if (mSelected != null && mSelected.size() > 0) {
                        int size = mImgBeanList.size();
                        if (size > 0) {
                            // Drops the trailing add tile so the new pictures go before the tile
                            // re-added below.
                            mImgBeanList.remove(size - 1);
                        }
                        for (int i = 0; i < mSelected.size(); i++) {
                            Uri uri = mSelected.get(i);
                            ImgBean imgBean = new ImgBean();
                            String pathInExternalStorage = FileOperationUtils.getRealFilePath(mContext, uri);
                            imgBean.setImgPath(pathInExternalStorage);
                            // A path already in the list reuses that item's URL and is not
                            // compressed or uploaded again. The lookup also sees pictures added
                            // earlier in this same loop.
                            ImgBean imageBeanByPathFromList = getImageBeanByPathFromList(pathInExternalStorage);
                            if (imageBeanByPathFromList == null) {
                                compressPhoto(imgBean);
                            } else {
                                imgBean.setImgUrl(imageBeanByPathFromList.getImgUrl());
                            }
                            // The item is added now; compression and upload complete later on this
                            // same object.
                            mImgBeanList.add(imgBean);
                        }
                        ImgBean addImgBean = new ImgBean();
                        addImgBean.setImgResId(R.drawable.ic_picture_add);
                        mImgBeanList.add(addImgBean);
                        mWaybillRv.getAdapter().notifyDataSetChanged();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only picture rows show the delete icon, so this never removes the add tile.
     */
    private void clickDeleteImgByPosition(int position) {
        mImgBeanList.remove(position);
        mWaybillRv.getAdapter().notifyDataSetChanged();
    }

    /**
     * Checks run in this order: tracking number, carrier name, carrier phone, pictures, refund id.
     * The first one that fails shows an alert and stops the submit.
     */
    private void requestSaveReturnExpress() {
        String logisticsNumber = mLogisticsNumberEt.getText().toString();
        if (TextUtils.isEmpty(logisticsNumber)) {
            showAlertDialog(getString(R.string.please_fill_logistics_number));
            return;
        }
        String logisticsCompanyName = mLogisticsCompanyEt.getText().toString();
        if (TextUtils.isEmpty(logisticsCompanyName)) {
            showAlertDialog(getString(R.string.please_fill_logistics_company_name));
            return;
        }
        String logisticsCompanyPhone = mLogisticsCompanyPhoneEt.getText().toString();
        if (TextUtils.isEmpty(logisticsCompanyPhone)) {
            showAlertDialog(getString(R.string.please_fill_logistics_company_phone));
            return;
        }
        String certificateUrls = "";
        if (ArrayUtils.isAvailable(mImgBeanList)) {
            for (ImgBean bean : mImgBeanList) {
                String str = bean.getImgUrl();
                // An item with a path but no URL, and with resource id -9999, is treated as a
                // failed upload: an alert is shown and nothing is sent.
                if (TextUtils.isEmpty(str)
                        && StringUtils.isTextNotEmpty(bean.getImgPath())
                        && bean.getImgResId() == -9999) {
                    showAlertDialog("有图片上传失败,请重试");
                    return;
                }
                // The add tile has no URL and is skipped.
                if (TextUtils.isEmpty(str) && bean.getImgResId() == R.drawable.ic_picture_add) {
                    continue;
                }
                // Example: URLs a and b build "a,b,", and the trim below leaves "a,b".
                certificateUrls = certificateUrls + str + ",";
            }
            if (certificateUrls.endsWith(",")) {
                certificateUrls = certificateUrls.substring(0, certificateUrls.length() - 1);
            }
        }
        // Empty means no picture contributed a URL, so the waybill photo is still required.
        if (TextUtils.isEmpty(certificateUrls)) {
            showAlertDialog(getString(R.string.please_upload_waybill_certificate));
            return;
        }
        if (StringUtils.isTextNotEmpty(mOrderRefundId)) {
            ((OrderPresenter) mPresenter).setExpress(mOrderRefundId, logisticsNumber, logisticsCompanyName, logisticsCompanyPhone, certificateUrls);
        } else {
            showAlertDialog("订单异常缺少退货Id");
        }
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
    public void requestSetExpressSuccess() {
        // RESULT_OK tells the caller of actionStartForResult that the details were saved.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void requestSetExpressFailed() {

    }

    @Override
    public void requestUploadImgBeanSuccess(ImgBean imgBean) {
        // Redraws every row so the uploaded picture's new state shows.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestUploadImgBeanFailed(String msg) {
        // Shows a fixed message and ignores msg.
        ToastShow.showMessage("上传图片失败请稍后重试");
    }

    /**
     * Compresses the picked file and then uploads it under the TRANS_IMG tag; the progress dialog
     * covers only the compression.
     */
    private void compressPhoto(ImgBean imgBean) {
        String imgPath = imgBean.getImgPath();
        File oldFile = new File(imgPath);
        CompressPhotoUtils.compressPhotoByPath(mContext, imgPath, new OnCompressListener() {
            @Override
            public void onStart() {
                showProgressDialog();
                LogUtils.e(TAG, "onStart:" + "file path: " + oldFile.getAbsolutePath() + "图片大小:" + oldFile.length());
            }

            @Override
            public void onSuccess(File file) {
                dismissProgressDialog();
                if (ObjectUtils.isObjectNotNull(file)) {
                    if (file.exists()) {
                        LogUtils.e(TAG, "onSuccess:" + "file path: " + file.getAbsolutePath() + "图片大小:" + file.length());
                        // The item now points at the compressed file, and that file is what gets
                        // uploaded.
                        imgBean.setImgPath(file.getAbsolutePath());
                        ((OrderPresenter) mPresenter).mUploadPresenter.requestUploadImageBean(imgBean, "TRANS_IMG");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // When compression fails, the item keeps its original path and that file is
                // uploaded instead.
                dismissProgressDialog();
                ((OrderPresenter) mPresenter).mUploadPresenter.requestUploadImageBean(imgBean, "TRANS_IMG");
            }
        });
    }

    /**
     * Returns the first item whose path equals path, or null if none does; items without a path
     * never match.
     */
    private ImgBean getImageBeanByPathFromList(String path) {
        ImgBean imgBean = null;
        for (int i = 0; i < mImgBeanList.size(); i++) {
            ImgBean bean = mImgBeanList.get(i);
            if (path.equals(bean.getImgPath())) {
                return mImgBeanList.get(i);
            }
        }
        return imgBean;
    }

}
