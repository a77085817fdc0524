/*
 * Runs the screen where a buyer files or edits a refund for one ordered item. It starts either
 * from an OrderCommodityBean extra, which fills the goods block at once, or from a refund id,
 * which asks OrderPresenter for the saved refund and fills the form in
 * requestRefundOrderInfoSuccess. The user picks a refund method and a reason in bottom dialogs,
 * sets a returned-item count that drives the refund amount through a text watcher, and adds proof
 * photos that are compressed and uploaded one at a time. commitApplication checks the form in a
 * fixed order, joins the photo URLs, and sends one OrderRefundRequestBean; on success the caller
 * gets RESULT_OK.
 */
package com.galtevia.yezonghui.main.mine.order;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.view.IUploadImgBeanView;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.customclass.CustomFileProvider;
import com.galtevia.yezonghui.main.mine.order.bean.OptionBean;
import com.galtevia.yezonghui.main.mine.order.bean.OrderCommodityBean;
import com.galtevia.yezonghui.main.mine.order.bean.OrderRefundRequestBean;
import com.galtevia.yezonghui.main.mine.order.presenter.OrderPresenter;
import com.galtevia.yezonghui.main.mine.order.request.OrderService;
import com.galtevia.yezonghui.main.mine.order.view.IGetRequestRefundOrderInfoView;
import com.galtevia.yezonghui.main.mine.order.view.IRequestOrModifyRefundOrderView;
import com.galtevia.yezonghui.main.shop.bean.ImgBean;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.support.ImageViewerActivity;
import com.galtevia.yezonghui.utils.ArrayUtils;
import com.galtevia.yezonghui.utils.CompressPhotoUtils;
import com.galtevia.yezonghui.utils.DoubleUtil;
import com.galtevia.yezonghui.utils.EditTextUtils;
import com.galtevia.yezonghui.utils.FileOperationUtils;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.view.CustomGlideEngine4Matisse;
import com.galtevia.yezonghui.view.MoneyEditText;
import com.galtevia.yezonghui.view.UpperLimitEditText;
import com.galtevia.yezonghui.view.dialog.BottomDialog;
import com.galtevia.yezonghui.view.dialog.EditDialog;
import com.galtevia.yezonghui.view.dialog.NormalDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;
import top.zibin.luban.OnCompressListener;

/**
 * 申请退款
 */
@RuntimePermissions
public class RequestRefundActivity extends BaseActivity implements IUploadImgBeanView,
        IRequestOrModifyRefundOrderView, IGetRequestRefundOrderInfoView {
    /**
     * Intent extra key for the OrderCommodityBean used when a new refund is started from an order
     * item.
     */
    public static final String ORDER_COMMONDITY_BEAN = "order_commodity_bean";
    /**
     * Result extra key; requestOrModifyRefundOrderSuccess puts true under it before finishing with
     * RESULT_OK.
     */
    public static final String ORDER_REFUND_RESULT = "order_refund_result";
    /**
     * Intent extra key for an existing refund id; when it is present, initData loads that refund
     * for editing.
     */
    public static final String ORDER_REFUND_ID = "order_refund_id";
    private static final String TAG = "RequestRefundActivity";
    /**
     * Request code shared by the photo picker launch and the onActivityResult check;
     * startSelectPhoto also uses it to decide how many more photos may be picked.
     */
    public static final int REQUEST_CODE_SELECT_PHOTO_REFUND = 1;

    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_status)
    TextView mStatusTv;
    @BindView(R.id.iv_goods)
    ImageView mGoodsIv;
    @BindView(R.id.txt_goods_name_title)
    TextView mGoodsNameTv;
    @BindView(R.id.txt_goods_size)
    TextView mGoodsSizeTv;
    @BindView(R.id.txt_goods_number)
    TextView mGoodsNumTv;
    @BindView(R.id.txt_original_price)
    TextView mOriginalPriceTv;
    @BindView(R.id.tv_refund_methods_money_des)
    TextView mRefundAmountDes;
    @BindView(R.id.et_refund_amount)
    MoneyEditText mRefundAmountEt;
    @BindView(R.id.rl_refund_amount_number)
    RelativeLayout mRefundAmountNumRl;
    @BindView(R.id.et_refund_amount_number)
    UpperLimitEditText mRefundAmountNumEt;
    @BindView(R.id.tv_upper_refund_amount)
    TextView mRefundAmountUpperTv;
    @BindView(R.id.txt_refund_amount_des)
    TextView mRefundDesTv;
    @BindView(R.id.txt_real_price)
    TextView mRealPriceTv;
    @BindView(R.id.tv_sub)
    TextView mSubTv;
    @BindView(R.id.et_num)
    EditText mNumEt;
    @BindView(R.id.tv_plus)
    TextView mPlusTv;
    @BindView(R.id.rl_calculate)
    RelativeLayout mCalculateRl;
    @BindView(R.id.tv_refund_methods)
    TextView mRefundMethodsTv;
    @BindView(R.id.ll_goods_info)
    LinearLayout mGoodsInfoLl;
    @BindView(R.id.img_arrow_down)
    ImageView mArrowDownIv;
    @BindView(R.id.ll_choice_refund_methods)
    LinearLayout mChoiceRefundMethodLl;
    @BindView(R.id.tv_refund_reson)
    TextView mRefundResonTv;
    @BindView(R.id.et_refund_ref)
    EditText mRefundInstructionsEt;
    @BindView(R.id.rv_select_certificate)
    RecyclerView mCertificateRv;
    @BindView(R.id.ll_choice_refund_reason)
    LinearLayout mChoiceRefundReasonLl;
    @BindView(R.id.tv_commit_application)
    TextView mCommitTv;

    /**
     * Toggled by the status button and read only by changeStatus, which switches between the
     * quantity stepper row and the goods info block; it does not mark edit-an-existing-refund
     * mode, which depends on mRefundId.
     */
    private boolean mIsEdit; //是否是编辑
    private OrderCommodityBean mOrderCommodityBean; //商品信息
    /**
     * Non-empty only when the screen was opened with ORDER_REFUND_ID; the refund-method dialog
     * reads it to decide whether the paid amount comes from the loaded refund or from the
     * commodity.
     */
    private String mRefundId; //退款id
    /**
     * Proof photo beans in display order, with the add-photo tile kept as the last entry; the grid
     * adapter, picker result, delete handler and commitApplication all work on this same list.
     */
    private ArrayList<ImgBean> mImgBeanList=new ArrayList<>();
    private CommonAdapter<ImgBean> mRefundImgAdapter; //图片列表适配器
    /**
     * Written by plus and sub with the stepper value; nothing in this class reads it back.
     */
    private int mRefundGoodsNum; //退款商品数量
    /**
     * Index into the reason options, -1 when nothing is chosen; it is kept across dialog openings
     * so the last tap is shown as preselected, and showBottomCargoStatusDialog also writes it.
     */
    private int mSelectedResonPos=-1; //选择的退款原因
    /**
     * Index into the two method options, 0 for refund only and 1 for return and refund, -1 when
     * nothing is chosen.
     */
    private int mSelectedMethodsPos = -1; //选择的退款方式
    private EditDialog mEditDialog;
    /**
     * Uris from the last picker result; kept as a field but only used inside onActivityResult.
     */
    private List<Uri> mSelected;
    /**
     * Null until requestRefundOrderInfoSuccess stores the loaded refund; commitApplication uses
     * its presence to reuse the saved id and order info id, turning the request into an update.
     */
    private OrderRefundRequestBean mOrderRefundRequestBean;

    @Override
    protected BasePresenter createPresenter() {
        // Other methods cast mPresenter back to OrderPresenter, so this must stay an
        // OrderPresenter; it also holds the mUploadPresenter used for photo uploads.
        return new OrderPresenter(ApiRetrofit.create(OrderService.class));
    }

    @Override
    public void initView() {
        mTitleTv.setText(R.string.request_refund);
        // The grid and its backing list must exist before initData or a server response adds photo
        // beans to mImgBeanList.
        initRecyclerView();
        // The amount is normally derived from the returned-item count or the paid total, so it
        // starts read-only; only the refund-only path with no paid value unlocks it.
        EditTextUtils.setEditTextEditAble(mRefundAmountEt, false);
    }


    @Override
    public void initData() {
        // For a refund opened by id, actionStartForResult puts no commodity extra, so this stays
        // null and the goods block is filled later from the server response instead.
        mOrderCommodityBean = getIntent().getParcelableExtra(ORDER_COMMONDITY_BEAN);
        mRefundId = getIntent().getStringExtra(ORDER_REFUND_ID);
        // The refund load is asynchronous; its result arrives in requestRefundOrderInfoSuccess or
        // requestRefundOrderInfoFailed after this method returns.
        if (StringUtils.isTextNotEmpty(mRefundId)) {
            ((OrderPresenter) mPresenter).requestRefundOrderInfo(mRefundId);
        }
        if (ObjectUtils.isObjectNotNull(mOrderCommodityBean)) {
            ImageLoader.loadByUrl(mContext, mOrderCommodityBean.getSubImg(), mGoodsIv, 4);
            mGoodsNameTv.setText(mOrderCommodityBean.getGoodsName());
            mGoodsSizeTv.setText(getString(R.string.goods_size, mOrderCommodityBean.getAttrValue()));
            int goodsNum = mOrderCommodityBean.getGoodsNum();
            mGoodsNumTv.setText(getString(R.string.goods_num, goodsNum));
            mOriginalPriceTv.setText(getString(R.string.goods_price, mOrderCommodityBean.getGoodsPrice().doubleValue()));
            BigDecimal money = mOrderCommodityBean.getPaid();
            // Without a paid value there is no upper bound and no most-refundable text, but the
            // count watcher below still works and simply leaves the amount unchanged.
            if (ObjectUtils.isObjectNotNull(money)) {
                mRefundAmountEt.setMoneyUpper(money.doubleValue());
                mRefundDesTv.setText(getString(R.string.refund_amount_money_most, money.doubleValue()));
            }
            // The returned-item count cannot exceed the number of units bought, and the label next
            // to it shows that limit.
            mRefundAmountNumEt.setUpperLimit(mOrderCommodityBean.getGoodsNum());
            mRefundAmountUpperTv.setText(getString(R.string.refund_amount_most, mOrderCommodityBean.getGoodsNum()));
            // Recomputes the amount on every edit of the returned-item count, so the amount field
            // mirrors the count rather than being typed.
            mRefundAmountNumEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String str = s.toString();
                    if (str.length() > 0) {
                        // A count above the bought quantity is treated as the bought quantity, so
                        // the amount never passes the paid total.
                        int goodsNum = Integer.parseInt(str);
                        if (goodsNum > mOrderCommodityBean.getGoodsNum()) {
                            goodsNum = mOrderCommodityBean.getGoodsNum();
                        }
                        //设置退款金额
                        if (ObjectUtils.isObjectNotNull(mOrderCommodityBean.getPaid())) {
                            // Splits the paid total evenly per unit and multiplies by the count;
                            // for example paid 90.00 over 3 units with a count of 2 gives 90 / 3 *
                            // 2 = 60.00 before formatting.
                            double amount = mOrderCommodityBean.getPaid().doubleValue() / mOrderCommodityBean.getGoodsNum() * goodsNum;
                            mRefundAmountEt.setText(String.valueOf(DoubleUtil.formatPrice(amount)));
                        }
                    } else {
                        // Clearing the count also clears the amount, which then fails the
                        // greater-than-zero check at submit.
                        mRefundAmountEt.setText("");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    /**
     * Starts a new refund without expecting a result, so the caller is not told when a request is
     * submitted.
     */
    public static void actionStart(Context context, OrderCommodityBean orderCommodityBeanBean) {
        Intent intent = new Intent(context, RequestRefundActivity.class);
        intent.putExtra(ORDER_COMMONDITY_BEAN, orderCommodityBeanBean);
        context.startActivity(intent);
    }

    /**
     * Starts a new refund for the given item; the caller's onActivityResult receives RESULT_OK
     * with ORDER_REFUND_RESULT after a successful submit.
     */
    public static void actionStartForResult(Activity activity, int requestCode, OrderCommodityBean orderCommodityBeanBean) {
        Intent intent = new Intent(activity, RequestRefundActivity.class);
        intent.putExtra(ORDER_COMMONDITY_BEAN, orderCommodityBeanBean);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens an existing refund for editing; only the id is passed and every field is filled from
     * the server response.
     */
    public static void actionStartForResult(Activity activity, int requestCode, String refundId) {
        Intent intent = new Intent(activity, RequestRefundActivity.class);
        intent.putExtra(ORDER_REFUND_ID, refundId);
        activity.startActivityForResult(intent, requestCode);

    }

    @Override
    public void initEvent() {

    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_request_refund;
    }

    /**
     * Single ButterKnife handler for every clickable view in the form; each case hands off to the
     * matching helper.
     */
    @OnClick({R.id.ll_choice_refund_methods, R.id.tv_status, R.id.tv_plus, R.id.tv_sub,
            R.id.ll_choice_refund_reason, R.id.tv_commit_application})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_choice_refund_methods: //选择退款方式
                showBottomRefundMethodsDialog();
                break;
            case R.id.tv_status: //修改退款数量
                // Flips the flag first because changeStatus reads it to decide which panel to
                // show.
                mIsEdit = !mIsEdit;
                changeStatus();
                break;
            case R.id.tv_plus: //加号
                plus();
                break;
            case R.id.tv_sub: //减号
                sub();
                break;
            case R.id.ll_choice_refund_reason: //退款原因
                showBottomReasonsDialog();
                break;
            case R.id.tv_commit_application: //提交申请退款
                commitApplication();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant result to PermissionsDispatcher so the @NeedsPermission photo picker
        // runs once storage permission is granted.
        RequestRefundActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * 选择图片回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SELECT_PHOTO_REFUND && resultCode == RESULT_OK) {
            mSelected = Matisse.obtainResult(data);
            Log.d("Matisse", "mSelected: " + mSelected);
            // An empty or cancelled pick changes nothing, so the add tile stays where it was.
            if (mSelected != null && mSelected.size() > 0) {
                //把添加图片的对象删除一个
                int size = mImgBeanList.size();
                if (size > 0) {
                    // Drops the last entry, which is the add tile, so the new photos go before it
                    // and a fresh tile is appended at the end.
                    mImgBeanList.remove(size - 1);
                }
                for (int i = 0; i < mSelected.size(); i++) {
                    Uri uri = mSelected.get(i); //获取到图片的uri
                    ImgBean catImgBean = new ImgBean();
                    //通过uri获取到图片的地址
                    String path = FileOperationUtils.getRealFilePath(mContext, uri);
                    catImgBean.setImgPath(path);

                    // If the same local path is already in the list, its upload URL is reused
                    // instead of compressing and uploading the file again.
                    ImgBean temp = getImageBeanByPathFromList(path);
                    if (temp == null) {
                        //每次从相册获取过来进行压缩
                        compressPhoto(catImgBean);
                    } else {
                        //从这里获取另一个实体的地址
                        catImgBean.setImgUrl(temp.getImgUrl());
                    }

                    mImgBeanList.add(catImgBean);
                }
                //添加一个图片
                ImgBean catImgBean = new ImgBean();
                catImgBean.setImgResId(R.drawable.ic_picture_add); //设置成添加图片
                mImgBeanList.add(catImgBean);
                // Uses the RecyclerView's adapter rather than mRefundImgAdapter, which is the same
                // instance set in initRecyclerView.
                mCertificateRv.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * 按本地路径在已选图片中查找
     */
    private ImgBean getImageBeanByPathFromList(String path) {
        // Returns the first bean whose local path equals the argument, or null; beans filled only
        // from a server URL have no path and never match.
        for (int i = 0; i < mImgBeanList.size(); i++) {
            if (path.equals(mImgBeanList.get(i).getImgPath())) {
                return mImgBeanList.get(i);
            }
        }
        return null;
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // Replaces the field initializer's list, so the adapter below is bound to this new
        // instance and every later change must go through mImgBeanList.
        mImgBeanList = new ArrayList<>();
        mImgBeanList.add(ImgBean.getAddImgBean());
        mRefundImgAdapter = new CommonAdapter<ImgBean>(mContext, R.layout.item_select_photo_right_top_delete, mImgBeanList) {

            @Override
            public int getItemCount() {
                int size = mImgBeanList.size();
                // Shows at most four cells; with four photos plus the add tile the list holds five
                // entries and the tile, being last, is not drawn, which stops further picks.
                if (size > 4) {
                    return 4;
                }
                return size;
            }

            @Override
            protected void convert(ViewHolder holder, final ImgBean imgBean, final int tempPosition) {
                final ImageView imgContent = holder.getView(R.id.img_content);
                final ImageView imgDelete = holder.getView(R.id.img_delete);

                // A bean whose image resource id is not -9999 is drawn from that resource with no
                // delete badge; all others are photos loaded from a local path first, or from a
                // URL when there is no path.
                if (imgBean.getImgResId() != -9999) {
                    //加载默认的添加按钮
                    imgContent.setImageResource(imgBean.getImgResId());
                    imgDelete.setVisibility(View.GONE);
                } else {
                    //如果本地图片地址不为空
                    if (!TextUtils.isEmpty(imgBean.getImgPath())) {
                        ImageLoader.loadByAbsolutelyPath(mContext, imgBean.getImgPath(), imgContent);
                    } else if (!TextUtils.isEmpty(imgBean.getImgUrl())) {
                        ImageLoader.loadByUrl(mContext, imgBean.getImgUrl(), imgContent, 4);
                    }
                    imgDelete.setVisibility(View.VISIBLE);
                }
                imgDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by the position bound at convert time; the list is fully
                        // refreshed after each delete, so positions are rebound before the next
                        // tap.
                        clickDeleteImgByPosition(tempPosition);
                    }
                });
                // 点击添加或查看图片
                imgContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (imgBean.getImgResId() != -9999) {
                            // Goes through the permission helper so the picker only opens once
                            // storage access is granted.
                            RequestRefundActivityPermissionsDispatcher.startSelectPhotoWithPermissionCheck(RequestRefundActivity.this, REQUEST_CODE_SELECT_PHOTO_REFUND);
                        } else {
                            //如果点击的是照片
                            ArrayList<ImgBean> selectedImgs = ImageViewerActivity.filterImages(mImgBeanList);
                            ImageViewerActivity.actionStart(mContext, selectedImgs, tempPosition);
                        }
                    }
                });
            }
        };

        mCertificateRv.setLayoutManager(new GridLayoutManager(mContext, 4) {
            @Override
            public boolean canScrollVertically() {
                // Vertical scrolling is turned off so the grid sizes to its content inside the
                // scrolling form.
                return false;
            }
        });
        mCertificateRv.setAdapter(mRefundImgAdapter);
    }

    private void clickDeleteImgByPosition(int position) {
        mImgBeanList.remove(position);
        mCertificateRv.getAdapter().notifyDataSetChanged();
    }

    /**
     * 打开相册
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void startSelectPhoto(int requestCode) {
        // Other request codes allow a single image; the refund code allows as many as fit in the
        // four-cell grid.
        int maxSelectable = 1;
        if (requestCode == REQUEST_CODE_SELECT_PHOTO_REFUND) {
            // The list size includes the add tile, hence the + 1; with only the tile it allows 4 -
            // 1 + 1 = 4, and with two photos plus the tile it allows 4 - 3 + 1 = 2.
            maxSelectable = 4 - mImgBeanList.size() + 1;
        }

        Matisse.from(RequestRefundActivity.this)

                .choose(MimeType.ofImage())
                .showSingleMediaType(true)//设置在始终只选择一种类型的媒体时自动切换到专辑列表
                .countable(true) //true:选中后显示数字 false:选中后显示对号
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, CustomFileProvider.class.getName()))
                .theme(R.style.yzh_photo)

                .maxSelectable(maxSelectable)

                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new CustomGlideEngine4Matisse())
                .forResult(requestCode);
    }

    private void compressPhoto(ImgBean imgBean) {
        String path = imgBean.getImgPath();
        // Kept only to log the original file size when compression starts.
        File oldFile = new File(path);
        CompressPhotoUtils.compressPhotoByPath(mContext, path, new OnCompressListener() {

            @Override
            public void onStart() {
                showProgressDialog();
                LogUtils.e(TAG, "onStart:" + "file path: " + oldFile.getAbsolutePath() + "图片大小:" + oldFile.length());
            }

            @Override
            public void onSuccess(File file) {
                dismissProgressDialog();
                if (ObjectUtils.isObjectNotNull(file) && file.exists()) {
                    LogUtils.e(TAG, "onSuccess:" + "file path: " + file.getAbsolutePath() + "图片大小:" + file.length());
                    // Points the bean at the compressed file before uploading, so the upload sends
                    // the smaller image and the grid later loads that file.
                    imgBean.setImgPath(file.getAbsolutePath());
                    ((OrderPresenter) mPresenter).mUploadPresenter.requestUploadImageBean(imgBean, "SALE_SUPPORT");
                }
            }

            @Override
            public void onError(Throwable e) {
                // On compression failure the bean still carries the original path, so the original
                // image is uploaded instead.
                dismissProgressDialog();
                //压缩失败则直接上传原图
                ((OrderPresenter) mPresenter).mUploadPresenter.requestUploadImageBean(imgBean, "SALE_SUPPORT");
            }
        });
    }

    //提交申请退款
    private void commitApplication() {
        // Validation runs in order: method, reason, item count for return and refund, photos, then
        // amount; the first failure shows a message and returns without sending anything.
        String refundMethodsText = mRefundMethodsTv.getText().toString();
        // The method label still showing the choice placeholder means no method was confirmed in
        // the dialog.
        if (refundMethodsText.equals(getString(R.string.choice))) {
            showAlertDialog(getString(R.string.please_choice_refund_method));
            return;
        }
        // Maps the label back to the refund type: 1 when it matches the refund-only text,
        // otherwise 2 for return and refund, the same coding requestRefundOrderInfoSuccess reads.
        int refundType = getString(R.string.only_refunds).equals(refundMethodsText) ? 1 : 2;

        String reasonText = mRefundResonTv.getText().toString();
        if (reasonText.equals(getString(R.string.choice))) {
            showAlertDialog(getString(R.string.please_choice_refund_reason));
            return;
        }
        String refundNum = null;
        // Only return and refund needs an item count; for refund only, refundNum stays null in the
        // request.
        if (refundType == 2) {
            int num = mRefundAmountNumEt.getNum();
            if (num == 0) {
                showAlertDialog("请输入退款件数");
                return;
            }
            refundNum = String.valueOf(num);
        }
        if (mImgBeanList.size() == 0) {
            showAlertDialog(getString(R.string.please_upload_refund_proof));
            return;
        }

        String refundExplain = mRefundInstructionsEt.getText().toString();
        String imgs = "";
        if (ArrayUtils.isAvailable(mImgBeanList)) {
            for (int i = 0; i < mImgBeanList.size(); i++) {
                ImgBean imgBean = mImgBeanList.get(i);
                String tempUrl = imgBean.getImgUrl();
                // A photo with a local path but no URL has not finished uploading or failed, so
                // submission stops and names it by its 1-based position.
                if (TextUtils.isEmpty(tempUrl)
                        && StringUtils.isTextNotEmpty(imgBean.getImgPath())
                        && (imgBean.getImgResId() == -9999)) { //图片上传失败
                    showAlertDialog("第" + (i + 1) + "张图片上传失败,请删除后重试");
                    return;
                }
                // Skips the add tile, which has no URL and uses the add-picture resource.
                if (TextUtils.isEmpty(tempUrl) && (imgBean.getImgResId() == R.drawable.ic_picture_add)) {
                    continue;
                }
                imgs = imgs + tempUrl + ",";
            }
            // Drops the trailing separator; two uploaded photos produce "a,b," which becomes
            // "a,b", the same format requestRefundOrderInfoSuccess splits on commas.
            if (imgs.endsWith(",")) {
                imgs = imgs.substring(0, imgs.length() - 1);
            }
        }
        // Catches the case where the list holds only the add tile, so no proof URL was collected.
        if (TextUtils.isEmpty(imgs)) {
            showAlertDialog(getString(R.string.please_upload_refund_proof));
            return;
        }

        BigDecimal refundMoney = mRefundAmountEt.getMoney();
        // Compares the amount as a double against zero, which also rejects an empty amount if
        // getMoney reports it as zero.
        if (refundMoney.doubleValue() == 0) {
            ToastShow.showMessage("退款金额必须大于0");
            return;
        }

        OrderRefundRequestBean orderRefundRequestBean = new OrderRefundRequestBean();
        // Editing an existing refund keeps its id and order info id; a new refund sends an empty
        // id and takes the order info id from the commodity, or empty when that is missing too.
        if (ObjectUtils.isObjectNotNull(mOrderRefundRequestBean)) {
            orderRefundRequestBean.setOrderInfoId(mOrderRefundRequestBean.getOrderInfoId());
            orderRefundRequestBean.setId(mOrderRefundRequestBean.getId());
        } else {
            orderRefundRequestBean.setId("");
            if (ObjectUtils.isObjectNotNull(mOrderCommodityBean)) {
                orderRefundRequestBean.setOrderInfoId(mOrderCommodityBean.getOrderInfoId());
            } else {
                orderRefundRequestBean.setOrderInfoId("");
            }
        }
        orderRefundRequestBean.setRefundProof(imgs);
        orderRefundRequestBean.setRefundReason(reasonText);
        orderRefundRequestBean.setRefundMoney(refundMoney);
        orderRefundRequestBean.setRefundType(refundType);
        orderRefundRequestBean.setRefundNum(refundNum);
        orderRefundRequestBean.setRefundExplain(refundExplain);

        ((OrderPresenter) mPresenter).requestOrModifyRefundOrder(orderRefundRequestBean);
    }

    //加号
    private void plus() {
        // The stepper only acts on a numeric value; an empty field or text that does not parse
        // leaves it unchanged.
        String str = mNumEt.getText().toString();
        if (!TextUtils.isEmpty(str)) {
            try {
                int num = Integer.parseInt(str);
                if (num >= 0) {
                    num++;
                    mNumEt.setText(String.valueOf(num));
                    mRefundGoodsNum = num;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }


    }

    //减号
    private void sub() {
        String str = mNumEt.getText().toString();
        if (!TextUtils.isEmpty(str)) {
            try {
                int num = Integer.parseInt(str);
                // Decrements only from 1 upward, so the value never goes below 0.
                if (num > 0) {
                    num--;
                    mNumEt.setText(String.valueOf(num));
                    mRefundGoodsNum = num;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    //选择退款原因的底部弹窗
    private void showBottomReasonsDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom_list, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        TextView tvTitle = view.findViewById(R.id.txt_dialog_center_title);
        TextView tvDesc = view.findViewById(R.id.tv_title_des);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        ImageView imgClose = view.findViewById(R.id.img_cancel);
        LinearLayout llayoutBottom = view.findViewById(R.id.llayout_bottom);
        llayoutBottom.setVisibility(View.VISIBLE);
        tvDesc.setVisibility(View.VISIBLE);
        tvConfirm.setVisibility(View.VISIBLE);

        tvTitle.setText("退款原因");

        // Reason texts are built here and the chosen text itself is sent as the refund reason, so
        // changing a label changes what is submitted.
        final List<OptionBean> listOptions = new ArrayList<>();
        listOptions.add(new OptionBean("我不想买了", false));
        listOptions.add(new OptionBean("拍错尺寸/规格了", false));
        listOptions.add(new OptionBean("未按约定时间发货", false));
        listOptions.add(new OptionBean("其他,可在退款说明中写明", false));
        // Restores the previously tapped reason as selected; the bound check keeps a stale index
        // from going past the option list.
        if (mSelectedResonPos != -1 && mSelectedResonPos < listOptions.size()) {
            listOptions.get(mSelectedResonPos).isSelected = true;
        }
        final CommonAdapter<OptionBean> optionsAdapter = new CommonAdapter<OptionBean>(mContext, R.layout.item_left_text_right_checkbox, listOptions) {
            @Override
            protected void convert(ViewHolder holder, OptionBean optionBean, int position) {
                holder.setText(R.id.txt_content, optionBean.option);
                ImageView ivSelect = holder.getView(R.id.iv_select_option);
                if (optionBean.isSelected) {
                    ivSelect.setImageResource(R.drawable.ic_selected);
                } else {
                    ivSelect.setImageResource(R.drawable.ic_select);
                }
            }
        };

        optionsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Clears every option before marking the tapped one, so exactly one reason shows
                // as selected.
                for (OptionBean bean : listOptions
                ) {
                    bean.isSelected = false;
                }
                // Stored on tap, before confirm, so closing the dialog still keeps this index as
                // the preselection for the next opening.
                mSelectedResonPos = position; //得到选中的位置
                listOptions.get(position).isSelected = true;
                optionsAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(optionsAdapter);

        // Declared without final but never reassigned, so the listeners below can still capture
        // it.
        BottomDialog bottomDialog = new BottomDialog(mContext, view, ViewGroup.LayoutParams.WRAP_CONTENT);

        bottomDialog.show();

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomDialog != null && bottomDialog.isShowing()) {
                    bottomDialog.dismiss();
                }
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Confirm refuses to close while nothing has been tapped; otherwise it copies the
                // option text into the reason label that commitApplication reads.
                if (mSelectedResonPos == -1) {
                    ToastShow.showMessage("请选择退款原因");
                } else {
                    OptionBean optionBean = listOptions.get(mSelectedResonPos);
                    mRefundResonTv.setText(optionBean.option);
                    if (bottomDialog != null && bottomDialog.isShowing()) {
                        bottomDialog.dismiss();
                    }
                }
            }
        });
    }


    //选择退款方式的底部弹窗
    private void showBottomRefundMethodsDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom_list, null);
        TextView tvTitle = view.findViewById(R.id.txt_dialog_center_title);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        TextView tvDesc = view.findViewById(R.id.tv_title_des);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        ImageView imgClose = view.findViewById(R.id.img_cancel);
        LinearLayout llayoutBottom = view.findViewById(R.id.llayout_bottom);
        llayoutBottom.setVisibility(View.VISIBLE);
        tvDesc.setVisibility(View.VISIBLE);
        tvConfirm.setVisibility(View.VISIBLE);

        tvTitle.setText(getString(R.string.refund_methods));
        tvDesc.setText(getString(R.string.choice_refund_methods));

        // The order matters: index 0 is refund only and index 1 is return and refund, which the
        // confirm handler and commitApplication depend on.
        final List<OptionBean> listOptions = new ArrayList<>();
        listOptions.add(new OptionBean(getString(R.string.only_refunds), false));
        listOptions.add(new OptionBean(getString(R.string.return_refunds), false));

        if (mSelectedMethodsPos != -1 && mSelectedMethodsPos < listOptions.size()) {
            listOptions.get(mSelectedMethodsPos).isSelected = true;
        }

        final CommonAdapter<OptionBean> optionsAdapter = new CommonAdapter<OptionBean>(mContext, R.layout.item_left_text_right_checkbox, listOptions) {
            @Override
            protected void convert(ViewHolder holder, OptionBean optionBean, int position) {
                holder.setText(R.id.txt_content, optionBean.option);
                ImageView ivSelect = holder.getView(R.id.iv_select_option);
                if (optionBean.isSelected) {
                    ivSelect.setImageResource(R.drawable.ic_selected);
                } else {
                    ivSelect.setImageResource(R.drawable.ic_select);
                }
            }
        };

        optionsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                for (OptionBean bean : listOptions) {
                    bean.isSelected = false;
                }
                mSelectedMethodsPos = position; //得到选中的位置
                listOptions.get(position).isSelected = true;
                optionsAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(optionsAdapter);
        final BottomDialog bottomDialog = new BottomDialog(mContext, view, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomDialog.show();

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomDialog != null && bottomDialog.isShowing()) {
                    bottomDialog.dismiss();
                }
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectedMethodsPos == -1) {
                    ToastShow.showMessage("请选择退款方式");
                } else {
                    // The confirmed label text is what commitApplication compares against the
                    // refund-only string to get the refund type.
                    OptionBean optionBean = listOptions.get(mSelectedMethodsPos);
                    mRefundMethodsTv.setText(optionBean.option);

                    //清空退款金额和件数
                    mRefundAmountEt.setText("");
                    mRefundAmountNumEt.setText("");
                    // Return and refund shows the count row and keeps the amount locked, since the
                    // count watcher fills it in.
                    if (mSelectedMethodsPos == 1) {
                        mRefundAmountNumRl.setVisibility(View.VISIBLE);
                        mRefundDesTv.setVisibility(View.GONE);
                        EditTextUtils.setEditTextEditAble(mRefundAmountEt, false);
                    } else {
                        mRefundAmountNumRl.setVisibility(View.GONE);
                        mRefundDesTv.setVisibility(View.VISIBLE);
                        // Refund only refunds the full paid total: from the loaded refund when
                        // editing, otherwise from the commodity.
                        BigDecimal money = null;
                        if (StringUtils.isTextNotEmpty(mRefundId)) {
                            if (ObjectUtils.isObjectNotNull(mOrderRefundRequestBean)) {
                                money = mOrderRefundRequestBean.getPaid();
                            }
                        } else {
                            money = mOrderCommodityBean.getPaid();
                        }
                        // With a known paid total the amount is set to it and locked; without one
                        // the user types the amount by hand.
                        if (ObjectUtils.isObjectNotNull(money)) {
                            EditTextUtils.setEditTextEditAble(mRefundAmountEt, false);
                            mRefundAmountEt.setMoneyUpper(money.doubleValue());
                            mRefundAmountEt.setText(String.valueOf(DoubleUtil.formatPrice(money.doubleValue())));
                        } else {
                            EditTextUtils.setEditTextEditAble(mRefundAmountEt, true); //退款金额可编辑
                        }
                    }
                    //关闭弹窗
                    if (bottomDialog != null && bottomDialog.isShowing()) {
                        bottomDialog.dismiss();
                    }
                }
            }
        });
    }

    //选择货物状态底部弹窗
    private void showBottomCargoStatusDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom_list, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        TextView tvDesc = view.findViewById(R.id.tv_title_des);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        tvDesc.setVisibility(View.VISIBLE);
        tvConfirm.setVisibility(View.VISIBLE);
        //设置内容
        tvDesc.setText(getString(R.string.select_cargo_status));
        final List<OptionBean> listOptions = new ArrayList<>();
        listOptions.add(new OptionBean(getString(R.string.cargo_not_received), false));
        listOptions.add(new OptionBean(getString(R.string.cargo_received), false));

        // Shares and resets the reason index used by the reasons dialog, so a reason dialog opened
        // afterwards starts with nothing selected.
        mSelectedResonPos = -1;
        CommonAdapter<OptionBean> optionsAdapter = new CommonAdapter<OptionBean>(mContext, R.layout.item_left_text_right_checkbox, listOptions) {
            @Override
            protected void convert(ViewHolder holder, OptionBean optionBean, int position) {
                holder.setText(R.id.txt_content, optionBean.option);
                ImageView ivSelect = holder.getView(R.id.iv_select_option);
                if (optionBean.isSelected) {
                    ivSelect.setImageResource(R.drawable.ic_selected);
                } else {
                    ivSelect.setImageResource(R.drawable.ic_select);
                }
            }
        };
        optionsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                for (OptionBean bean : listOptions
                ) {
                    bean.isSelected = false;
                }
                mSelectedResonPos = position; //得到选中的位置
                listOptions.get(position).isSelected = true;
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(optionsAdapter);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes the chosen cargo status into the reason label, the same label
                // commitApplication sends as the refund reason.
                if (mSelectedResonPos != -1) {
                    OptionBean optionBean = listOptions.get(mSelectedResonPos);
                    mRefundResonTv.setText(optionBean.option);
                }
            }
        });
        BottomDialog bottomDialog = new BottomDialog(mContext, view);
        bottomDialog.show();

    }

    //编辑状态
    private void changeStatus() {

        // The two states swap the quantity stepper row and the goods info block, and the status
        // button text switches between complete and edit.
        if (mIsEdit) {

            mStatusTv.setText(R.string.complete);
            mCalculateRl.setVisibility(View.VISIBLE);
            mGoodsInfoLl.setVisibility(View.GONE);
        } else {

            mStatusTv.setText(R.string.edit);
            mCalculateRl.setVisibility(View.GONE);
            mGoodsInfoLl.setVisibility(View.VISIBLE);
        }
    }

    private void showInputRefundGoodsNumDialog() {
        // Builds an input dialog for a goods count; cancel dismisses it, and confirm takes the
        // entered text without applying it.
        mEditDialog = new EditDialog(mContext, 2
                , getString(R.string.refund_goods_number), null, getString(R.string.cancel)
                , getString(R.string.confirm), new EditDialog.EditDialogCallback() {
            @Override
            public void onCancel() {
                mEditDialog.dismiss();

            }

            @Override
            public void onComfirm(String result) {

            }
        });
        mEditDialog.show();
    }

    @Override
    public void showLoading() {
        // Loading callbacks from the presenter map onto the base activity's progress dialog.
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void requestFailed(String error) {
        ToastShow.showMessage(error);
    }

    @Override
    public void requestUploadImgBeanSuccess(ImgBean imgBean) {

    }

    @Override
    public void requestUploadImgBeanFailed(String error) {
        // Only a message is shown; the failed bean stays in the list with a path and no URL, so
        // commitApplication reports it by position until the user deletes it.
        ToastShow.showMessage("图片上传失败请求稍后重试");

    }

    @Override
    public void requestOrModifyRefundOrderSuccess() {
        // The confirm action is the only exit that reports success to the caller; cancel keeps the
        // user on this screen.
        dismissProgressDialog();
        showAlertDialog(getString(R.string.submit_application_success), new NormalDialog.NormalDialogCallback() {
            @Override
            public void onCancel() {
                mAlertNormalDialog.dismiss();
            }

            @Override
            public void onComfirm() {
                mAlertNormalDialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra(ORDER_REFUND_RESULT, true);
                // Puts the flag under ORDER_REFUND_RESULT so callers using actionStartForResult
                // can refresh their order or refund view.
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    @Override
    public void requestOrModifyRefundOrderFailed() {
        dismissProgressDialog();
        // Nothing in the form is cleared on failure, so the user can resubmit the same values.
        showAlertDialog(getString(R.string.submit_application_failed), new NormalDialog.NormalDialogCallback() {
            @Override
            public void onCancel() {
                mAlertNormalDialog.dismiss();
            }

            @Override
            public void onComfirm() {
                mAlertNormalDialog.dismiss();
            }
        });
    }

    @Override
    public void requestRefundOrderInfoSuccess(OrderRefundRequestBean orderRefundRequestBean) {
        // Stored first, because commitApplication, the method dialog and the watcher below all
        // read the refund from this field.
        mOrderRefundRequestBean = orderRefundRequestBean;
        ImageLoader.loadByUrl(mContext, orderRefundRequestBean.getSubImg(), mGoodsIv, 4);
        mGoodsNameTv.setText(orderRefundRequestBean.getGoodsName());
        mGoodsSizeTv.setText(getString(R.string.goods_size, orderRefundRequestBean.getAttrValue()));
        mGoodsNumTv.setText(getString(R.string.goods_num, orderRefundRequestBean.getGoodsNum()));
        mOriginalPriceTv.setText(getString(R.string.goods_price, orderRefundRequestBean.getPrice().doubleValue()));

        // The server uses the same coding as commitApplication: 1 for refund only, 2 for return
        // and refund.
        int refundType = orderRefundRequestBean.getRefundType(); //1:仅退款 2:退货退款
        //设置退款方式
        mRefundMethodsTv.setText(refundType == 1 ? getString(R.string.only_refunds) : getString(R.string.return_refunds));
        //设置退款金额名称
        mRefundAmountDes.setText(refundType == 1 ? getString(R.string.refund_need_amount_money) : getString(R.string.refund_amount_money));
        //退款金额的件数
        mRefundAmountNumEt.setUpperLimit(mOrderRefundRequestBean.getGoodsNum());
        // Set before the watcher below is attached, so restoring the saved count does not
        // recompute the amount; the saved refund amount is applied further down.
        mRefundAmountNumEt.setText(mOrderRefundRequestBean.getRefundNum());
        mRefundAmountUpperTv.setText(getString(R.string.refund_amount_most, mOrderRefundRequestBean.getGoodsNum()));

        //设置退款金额显示方式
        if (refundType == 2) {
            //第二种退款方式
            mRefundAmountNumRl.setVisibility(View.VISIBLE);
        } else {
            //第一种退款方式
            mRefundAmountNumRl.setVisibility(View.GONE);
        }
        // The amount is locked here; it is only unlocked again through the refund-only path of the
        // method dialog when no paid value is known.
        EditTextUtils.setEditTextEditAble(mRefundAmountEt, false);

        // Only this path attaches the watcher: initData attaches its own only when a commodity
        // extra exists, which an id-only start does not put.
        mRefundAmountNumEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                if (str.length() > 0) {
                    int goodsNum = Integer.parseInt(str);
                    if (goodsNum > mOrderRefundRequestBean.getGoodsNum()) {
                        goodsNum = mOrderRefundRequestBean.getGoodsNum();
                    }
                    //设置退款金额
                    BigDecimal paid = mOrderRefundRequestBean.getPaid();
                    // Uses the per-unit share of the paid total when it is known, or falls back to
                    // unit price times count; for example price 25.00 with a count of 3 gives
                    // 75.00.
                    double amount = ObjectUtils.isObjectNotNull(paid)
                            ? paid.doubleValue() / mOrderRefundRequestBean.getGoodsNum() * goodsNum
                            : mOrderRefundRequestBean.getPrice().doubleValue() * goodsNum;
                    mRefundAmountEt.setText(String.valueOf(DoubleUtil.formatPrice(amount)));
                } else {
                    mRefundAmountEt.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //退款原因
        mRefundResonTv.setText(orderRefundRequestBean.getRefundReason());

        //退款说明
        mRefundInstructionsEt.setText(orderRefundRequestBean.getRefundExplain());
        //退款金额
        BigDecimal maxRefundableMoney = orderRefundRequestBean.getPaid();
        // Applies the upper bound before setting the saved refund amount, so the stored amount is
        // shown within the paid limit.
        if (ObjectUtils.isObjectNotNull(maxRefundableMoney)) {
            mRefundAmountEt.setMoneyUpper(maxRefundableMoney.doubleValue());
            mRefundAmountEt.setText(String.valueOf(DoubleUtil.formatPrice(orderRefundRequestBean.getRefundMoney().doubleValue())));
            mRefundDesTv.setText(getString(R.string.refund_amount_money_most, maxRefundableMoney.doubleValue()));
        }

        //退款证明
        String refundProof = orderRefundRequestBean.getRefundProof();
        if (StringUtils.isTextNotEmpty(refundProof)) {
            // Each comma-separated entry becomes a URL-only bean, matching the joined string
            // commitApplication builds, so untouched photos pass the upload check unchanged.
            String[] refundProofs = refundProof.split(",");
            if (!ArrayUtils.isEmpty(refundProofs)) {
                // Clears the initial add tile so the restored photos come first and the single
                // tile appended below stays last.
                mImgBeanList.clear();
                for (String str : refundProofs
                ) {
                    ImgBean imgBean = new ImgBean();
                    imgBean.setImgUrl(str);
                    mImgBeanList.add(imgBean);

                }
                //把添加的按钮放置在最后
                ImgBean imgBean = new ImgBean();
                imgBean.setImgResId(R.drawable.ic_picture_add);
                mImgBeanList.add(imgBean);
                mCertificateRv.getAdapter().notifyDataSetChanged();
            }
        }

    }

    @Override
    public void requestRefundOrderInfoFailed() {
        // Only an alert is shown; the form keeps its empty fields, and without a loaded refund a
        // submit would be sent as a new request.
        showAlertDialog(getString(R.string.request_refund_order_info_failed));
    }
}
