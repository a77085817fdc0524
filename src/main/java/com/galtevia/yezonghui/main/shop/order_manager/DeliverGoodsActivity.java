/*
 * Screen where a seller ships an order. It shows the receiver, the goods, the buyer's remark and
 * the invoice details, and collects the waybill number, the express company, the courier phone and
 * a photo of the waybill. The entered number goes to the presenter for a lookup, and the lookup
 * callbacks open a bottom dialog of candidate companies. Picking a listed company fills in and
 * locks its name and code. Picking "其他" allows a typed name and opens the photo section, where a
 * picked image is compressed and uploaded, and its URL is stored in the first list entry. Every
 * field change re-runs checkDeliverGoodsFeasibility to gate the submit button, and a confirmed
 * delivery posts a sticky event, returns RESULT_OK and finishes.
 */
package com.galtevia.yezonghui.main.shop.order_manager;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.app.view.IUploadImgBeanView;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.customclass.CustomFileProvider;
import com.galtevia.yezonghui.customclass.CustomTextWatcher;
import com.galtevia.yezonghui.main.home.goods.GoodsDetailSnapshotActivity;
import com.galtevia.yezonghui.main.mine.order.bean.BillInfoBean;
import com.galtevia.yezonghui.main.mine.order.bean.ExpressBean;
import com.galtevia.yezonghui.main.mine.order.bean.OptionBean;
import com.galtevia.yezonghui.main.mine.order.bean.OrderBean;
import com.galtevia.yezonghui.main.mine.order.bean.OrderCommodityBean;
import com.galtevia.yezonghui.main.mine.order.db.ExpressDBManager;
import com.galtevia.yezonghui.main.mine.order.presenter.OrderPresenter;
import com.galtevia.yezonghui.main.mine.order.request.OrderService;
import com.galtevia.yezonghui.main.mine.order.view.IConfirmDeliveryView;
import com.galtevia.yezonghui.main.mine.order.view.IGetExpressInfoView;
import com.galtevia.yezonghui.main.shop.bean.ImgBean;
import com.galtevia.yezonghui.main.shop.shopinfo.ShopActivity;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.support.CommonEvent;
import com.galtevia.yezonghui.support.ImageViewerActivity;
import com.galtevia.yezonghui.utils.CompressPhotoUtils;
import com.galtevia.yezonghui.utils.FileOperationUtils;
import com.galtevia.yezonghui.utils.GoodsUtils;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.OrderUtil;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.view.CustomGlideEngine4Matisse;
import com.galtevia.yezonghui.view.dialog.BottomDialog;
import com.galtevia.yezonghui.view.dialog.NormalDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;
import top.zibin.luban.OnCompressListener;

/**
 * Implements three view interfaces so that the presenter's results come back here: delivery
 * confirmation, express company lookup, and image upload.
 */
public class DeliverGoodsActivity extends BaseActivity implements IConfirmDeliveryView, IGetExpressInfoView, IUploadImgBeanView {
    private static final String TAG = "DeliverGoodsActivity";
    /**
     * The same code is passed to Matisse through startSelectPhoto and matched in onActivityResult,
     * so both places must keep using this constant.
     */
    private static final int REQUEST_CODE_CHOOSE_GALLERY = 2;
    @BindView(R.id.txt_title)
    TextView mTitleTv;
    @BindView(R.id.tv_receiver_name)
    TextView mReceiverNameTv;
    @BindView(R.id.tv_receiver_address)
    TextView mReceiverAddressTv;
    @BindView(R.id.tv_receiver_phone)
    TextView mReceiverPhoneTv;
    @BindView(R.id.iv_location)
    ImageView mLocationIv;
    @BindView(R.id.tv_total)
    TextView mTotalTv;
    @BindView(R.id.rl_order_title)
    RelativeLayout mRlOrderTitle;
    @BindView(R.id.tv_buyer_name)
    TextView mBuyerNameTv;
    @BindView(R.id.rv_order_goods_list)
    RecyclerView mRvOrderGoodsList;
    @BindView(R.id.tv_remark)
    TextView mRemarkTv;
    @BindView(R.id.tv_invoice_type)
    TextView mInvoiceTypeTv;
    @BindView(R.id.tv_invoice_info)
    TextView mInvoiceInfoTv;
    @BindView(R.id.ll_invoice_info)
    LinearLayout mInvoiceInfoLl;
    @BindView(R.id.ed_express_no)
    EditText mExpressNoEt;
    @BindView(R.id.ed_express_name)
    EditText mExpressNameEt;
    @BindView(R.id.ll_express_company_name)
    LinearLayout mExpressCompanyNameLl;
    @BindView(R.id.tv_confirm)
    TextView mExpressConfirmTv;
    @BindView(R.id.rv_waybill)
    RecyclerView mWaybillRv;
    @BindView(R.id.ll_express_detail)
    LinearLayout mExpressDetailLl;
    @BindView(R.id.ed_express_phone)
    EditText mExpressPhoneEt;
    @BindView(R.id.tv_confirm_deliver_goods)
    TextView mConfirmDeliverGoodsTv;
    @BindView(R.id.tv_invoice_company_name)
    TextView mCompanyNameTv;
    @BindView(R.id.tv_invoice_tax_no)
    TextView mInvoiceTaxNoTv;
    @BindView(R.id.tv_bank_card_info)
    TextView mBankCardTv;
    @BindView(R.id.tv_invoice_address)
    TextView mInvoiceAddressTv;
    @BindView(R.id.tv_phone)
    TextView mInvoicePhoneTv;
    /**
     * Read from the "order_bean" extra in initData, so the screen must be started with that extra
     * present, as actionStartForResult does; showOrderDetail reads it straight away.
     */
    private OrderBean mOrderBean;
    private NormalDialog mNormalDialog;
    /**
     * 快递单图片列表bean
     */
    private List<ImgBean> mImgBeanList = new ArrayList<>();
    private CommonAdapter<ImgBean> mAdapter;
    private List<Uri> mSelected;
    private String mExpressNo;//快递单号
    private String mExpressCompanyName;//快递公司名称
    /**
     * Starts as "" rather than null; checkDeliverGoodsFeasibility treats both the same, since it
     * tests it with TextUtils.isEmpty and StringUtils.isTextNotEmpty.
     */
    private String mExpressPhone = "";//快递员联系电话
    /**
     * Set to the lookup's company code when a listed company is chosen, and to "" for "其他"; it is
     * sent only on the path without a photo in deliverGoods.
     */
    private String mExpressCode;//快递公司编号
    private BottomDialog mBottomDialog;
    /**
     * -1 means no company is selected; it is reset every time the dialog is built, so a choice
     * from an earlier dialog never carries over.
     */
    private int mSelectedCompanyPos = -1;//选择的快递公司所在的list下标

    @Override
    public int getResLayoutId() {
        return R.layout.activity_deliver_goods;
    }

    @Override
    public void initView() {
        mTitleTv.setText(R.string.deliver_goods);
        mLocationIv.setVisibility(View.GONE);
    }

    @Override
    public void initEvent() {
        // The lookup button is turned on as soon as the number has text; after that, the submit
        // state is recomputed because the number is part of the check.
        mExpressNoEt.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                mExpressNo = editable.toString();
                if (mExpressNo.length() > 0) {
                    mExpressConfirmTv.setEnabled(true);
                }
                checkDeliverGoodsFeasibility();
            }
        });

        // This watcher also fires when the dialog sets the text for a listed company, which is how
        // mExpressCompanyName gets filled on that path.
        mExpressNameEt.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                mExpressCompanyName = editable.toString();
                checkDeliverGoodsFeasibility();
            }
        });

        // The courier phone decides which branch of checkDeliverGoodsFeasibility can pass, so each
        // edit re-runs the check.
        mExpressPhoneEt.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                mExpressPhone = editable.toString();
                checkDeliverGoodsFeasibility();
            }
        });
    }

    @Override
    public void initData() {
        // The key must match the one written by both actionStartForResult overloads.
        mOrderBean = getIntent().getParcelableExtra("order_bean");
        //前面页面传递过来
        showOrderDetail();
    }

    /**
     * @param activity        activity
     * @param requestCode     请求码
     * @param orderBean       订单
     */
    public static void actionStartForResult(Activity activity, int requestCode,
                                            OrderBean orderBean) {
        Intent intent = new Intent(activity, DeliverGoodsActivity.class);
        intent.putExtra("order_bean", orderBean);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Starting through the fragment sends the result to that fragment's onActivityResult, not to
     * its host activity.
     */
    public static void actionStartForResult(Fragment fragment, int requestCode,
                                            OrderBean orderBean) {
        Intent intent = new Intent(fragment.getContext(), DeliverGoodsActivity.class);
        intent.putExtra("order_bean", orderBean);
        fragment.startActivityForResult(intent, requestCode);
    }

    @OnClick({R.id.ibtn_left, R.id.tv_confirm_deliver_goods, R.id.tv_confirm, R.id.rl_order_title})
    public void onViewClicked(View view) {
        // The back arrow, the shop header, the lookup button and the submit button all end up
        // here.
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.rl_order_title:
                // Opens the shop page with the order's shop id and shop type; the 0 and null
                // arguments are passed as they stand.
                ShopActivity.actionStart(mContext, mOrderBean.getShopId(), 0, null, mOrderBean.getShopType());
                break;
            case R.id.tv_confirm:
                // The lookup button sends the typed number to the presenter; the company dialog
                // opens from the callbacks.
                dealExpressNo();
                break;
            case R.id.tv_confirm_deliver_goods:
                deliverGoods();
                break;
            default:
                break;
        }
    }

    /**
     * 显示确认收货提示
     */
    private void showConfirmDeliverGoodsDialog() {
        // Builds the prompt dialog; the cancel and confirm callbacks both only dismiss it, and
        // neither one starts a delivery.
        mNormalDialog = new NormalDialog(mContext, getString(R.string.confirm_receipt_des), getString
                (R.string.cancel), getString(R.string.confirm_deliver_goods), new NormalDialog
                .NormalDialogCallback() {
            @Override
            public void onCancel() {
                mNormalDialog.dismiss();
            }

            @Override
            public void onComfirm() {
                mNormalDialog.dismiss();
            }
        });
        mNormalDialog.show();
    }

    //绑定presenter
    @Override
    protected BasePresenter createPresenter() {
        // The later calls cast mPresenter to OrderPresenter, so this must keep returning that
        // type.
        return new OrderPresenter(ApiRetrofit.create(OrderService.class));
    }

    //显示正在加载
    @Override
    public void showLoading() {
        showProgressDialog();
    }

    //隐藏正在加载
    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    //网络请求失败
    @Override
    public void requestFailed(String des) {
        // The presenter's error text is shown to the user unchanged.
        ToastShow.showMessage(des);
    }

    /**
     * 显示订单详情
     */
    private void showOrderDetail() {
        // The receiver name and address are dropped into format strings, while the phone is shown
        // as it is.
        mReceiverNameTv.setText(String.format(getString(R.string.consignee), mOrderBean.getReceipName()));
        //收货地址
        mReceiverAddressTv.setText(String.format(getString(R.string.receiver_address), mOrderBean.getReceipAddress()));
        mReceiverPhoneTv.setText(mOrderBean.getReceipPhone());

        // The summary combines the total item count and the order's total money; see
        // calculateSumery.
        String summary = calculateSumery(mOrderBean.getOrderGoods(), mOrderBean);
        LogUtils.e(TAG, "convert: " + summary);
        mTotalTv.setText(summary);

        //订单商品信息
        mBuyerNameTv.setText(mOrderBean.getBuyerName());

        // Lists the order's goods in a vertical list; each row binds its image, name, model, price
        // and quantity.
        CommonAdapter adapter = new CommonAdapter<OrderCommodityBean>(this, R.layout
                .item_order_goods_info, mOrderBean.getOrderGoods()) {
            @Override
            protected void convert(ViewHolder holder, final OrderCommodityBean commodityBean, int
                    position) {
                //是否显示返利标签
                ImageView rebateTag = holder.getView(R.id.iv_rebate_tag);
                // Whether the rebate tag shows depends on three things together: the logged-in
                // user's type, the shop type and the item's sync type.
                if (GoodsUtils.isShowRebateTagAgent(YZHApp.sUserData.getUserType(),
                        mOrderBean.getShopType(), commodityBean.getSyncType())) {
                    rebateTag.setVisibility(View.VISIBLE);
                } else {
                    rebateTag.setVisibility(View.GONE);
                }
                ImageLoader.loadByUrl(mContext, commodityBean.getSubImg(),
                        (ImageView) holder.getView(R.id.iv_goods), 4);
                holder.setText(R.id.tv_name, commodityBean.getGoodsName());
                holder.setText(R.id.tv_version, "产品型号:" + commodityBean.getAttrValue());
                // The price is turned into a double before it goes into the price format string.
                holder.setText(R.id.tv_price, getString(R.string.goods_price, commodityBean
                        .getGoodsPrice().doubleValue()));
                holder.setText(R.id.tv_goods_num, "x" + String.valueOf(commodityBean.getGoodsNum
                        ()));

                //税点
                TextView textView = holder.getView(R.id.tv_tax);
                // The tax row is always hidden on this screen.
                textView.setVisibility(View.GONE);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a row opens the goods snapshot for that line's order info id.
                        GoodsDetailSnapshotActivity.actionStart(mContext, commodityBean
                                .getOrderInfoId(), 0);
                    }
                });
            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRvOrderGoodsList.setLayoutManager(linearLayoutManager);
        mRvOrderGoodsList.setAdapter(adapter);

        //备注
        String remark = mOrderBean.getRemark();
        // An empty or null remark hides the row; otherwise the text is wrapped in the remark
        // format.
        if (TextUtils.isEmpty(remark)) {
            mRemarkTv.setVisibility(View.GONE);
        } else {
            mRemarkTv.setVisibility(View.VISIBLE);
            mRemarkTv.setText(String.format(getString(R.string.buyer_remark), remark));
        }

        // All five invoice detail rows are hidden first, so only the fields that exist for this
        // invoice type become visible below.
        mCompanyNameTv.setVisibility(View.GONE);
        mInvoiceTaxNoTv.setVisibility(View.GONE);
        mBankCardTv.setVisibility(View.GONE);
        mInvoiceAddressTv.setVisibility(View.GONE);
        mInvoicePhoneTv.setVisibility(View.GONE);
        //发票
        BillInfoBean billInfo = mOrderBean.getBillInfo();
        // The invoice block appears only when bill info exists and has a non-empty id; otherwise
        // the whole block is hidden.
        if (ObjectUtils.isObjectNotNull(billInfo) && !TextUtils.isEmpty(billInfo.getId())) {
            mInvoiceInfoLl.setVisibility(View.VISIBLE);
            int type = billInfo.getType();
            //发票类型
            mInvoiceTypeTv.setVisibility(View.VISIBLE);
            mInvoiceTypeTv.setText(String.format(getString(R.string.invoice_type_info), OrderUtil.getBillType(type)));
            // Type 1 shows only a personal name. Any other type is shown as a company, with name
            // and tax number, and type 3 also adds bank, address and phone. For example, type 3
            // with a bank name but an empty bank number leaves the bank row hidden, because the
            // row needs both.
            if (type == 1) {//个人发票
                //个人信息姓名
                String name = billInfo.getName();
                if (!TextUtils.isEmpty(name)) {
                    mCompanyNameTv.setVisibility(View.VISIBLE);
                    mCompanyNameTv.setText("姓名:" + name);
                }
            } else {
                //公司全称
                String name = billInfo.getName();
                if (!TextUtils.isEmpty(name)) {
                    mCompanyNameTv.setVisibility(View.VISIBLE);
                    mCompanyNameTv.setText("公司全称:" + name);
                }
                //公司纳税编号
                String taxNo = billInfo.getTaxNo();
                if (!TextUtils.isEmpty(taxNo)) {
                    mInvoiceTaxNoTv.setVisibility(View.VISIBLE);
                    mInvoiceTaxNoTv.setText(String.format(getString(R.string.invoice_tax_info),
                            taxNo));
                }

                // Only type 3 goes on to the bank, address and phone rows.
                if (type == 3) {
                    //增值发票
                    //开户银行号码
                    String bankNo = billInfo.getBankNo();
                    //开户银行信息
                    String bankName = billInfo.getBankName();
                    if (StringUtils.isTextNotEmpty(bankName) && StringUtils.isTextNotEmpty(bankNo)) {
                        mBankCardTv.setVisibility(View.VISIBLE);
                        mBankCardTv.setText(bankName + ":" + bankNo);
                    }
                    //公司地址
                    String companyAddress = billInfo.getCompanyAddress();
                    if (StringUtils.isTextNotEmpty(companyAddress)) {
                        mInvoiceAddressTv.setVisibility(View.VISIBLE);
                        mInvoiceAddressTv.setText("公司地址:" + companyAddress);
                    }
                    //联系电话
                    String phone = billInfo.getPhone();
                    if (!TextUtils.isEmpty(phone)) {
                        mInvoicePhoneTv.setVisibility(View.VISIBLE);
                        mInvoicePhoneTv.setText("联系电话:" + phone);
                    }
                }
            }
        } else {
            mInvoiceInfoLl.setVisibility(View.GONE);
        }
    }

    /**
     * Package-private rather than private, so that the permission dispatcher in this package can
     * call it once permission is granted. It opens Matisse for images only, with camera capture
     * through CustomFileProvider and at most one selection.
     */
    void startSelectPhoto(int requestCode) {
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
                .forResult(requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the dispatcher so that a granted request goes on to startSelectPhoto.
        DeliverGoodsActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Acts only on RESULT_OK for the gallery request code; a cancelled picker changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CHOOSE_GALLERY:
                    mSelected = Matisse.obtainResult(data);
                    Log.d("Matisse", "mSelected: " + mSelected);
                    if (mSelected != null && mSelected.size() > 0) {
                        // Before the new photos are appended, the last entry is assumed to be the
                        // add tile and is removed, and a fresh tile is appended afterwards. For
                        // example, [tile] becomes [photo, tile], and [photoA, tile] becomes
                        // [photoA, photoB, tile].
                        int lastElementPosition = mImgBeanList.size();
                        if (lastElementPosition > 0) {
                            //移除最后一个元素
                            mImgBeanList.remove(lastElementPosition - 1);
                        }
                        for (int i = 0; i < mSelected.size(); i++) {
                            Uri uri = mSelected.get(i);
                            ImgBean imgBean = new ImgBean();
                            String path = FileOperationUtils.getRealFilePath(mContext, uri);
                            imgBean.setImgPath(path);
                            //如果之前添加过该图片，则不需要压缩上传
                            ImgBean lastImgBean = getImageBeanByPathFromList(path);
                            if (lastImgBean == null) {
                                // Compression and upload run asynchronously; the bean is added to
                                // the list at once without a URL, and requestUploadImgBeanSuccess
                                // fills in the URL later.
                                compressPhoto(imgBean);
                            } else {
                                imgBean.setImgUrl(lastImgBean.getImgUrl());
                            }
                            mImgBeanList.add(imgBean);
                        }

                        //添加上本地Res Id实现点击添加图片的样式,添加一个默认的 title+图片
                        ImgBean imgBean = new ImgBean();
                        imgBean.setImgResId(R.drawable.ic_picture_add);
                        mImgBeanList.add(imgBean);

                        // This uses the waybill list's adapter, which exists only after
                        // initExpressRecyclerView has run on the "其他" path.
                        mWaybillRv.getAdapter().notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 计算order订单汇总,总数+金额
     *
     * @param order               订单用于显示总金额
     */
    private String calculateSumery(List<OrderCommodityBean> orderCommodityBeans, OrderBean order) {
        int goodsCount = 0;
        for (OrderCommodityBean commodityBean : orderCommodityBeans) {
            goodsCount += commodityBean.getGoodsNum();
        }
        return String.format(mContext.getString(R.string.order_summary), goodsCount, order
                .getTotalMoney().doubleValue());

    }

    /**
     * Shows the waybill section and seeds the list with one add tile. A tile is appended only
     * when mImgBeanList is empty.
     */
    private void initExpressRecyclerView() {
        // This runs each time "其他" is confirmed. The adapter is rebuilt over the same list, so
        // photos picked earlier stay in place.
        mExpressDetailLl.setVisibility(View.VISIBLE);
        //添加一个默认的 title+图片
        if (mImgBeanList.isEmpty()) {
            ImgBean imgBean = new ImgBean();
            imgBean.setImgResId(R.drawable.ic_picture_add);
            mImgBeanList.add(imgBean);
        }

        mAdapter = new CommonAdapter<ImgBean>(mContext, R.layout
                .item_select_photo_right_top_delete, mImgBeanList) {
            @Override
            public int getItemCount() {
                // The display is capped at one cell, so only index 0 shows: [photo, tile] shows
                // the photo, and after that photo is deleted, [tile] shows the add tile.
                int itemCount = super.getItemCount();
                if (itemCount > 1) {
                    return 1;
                }
                return itemCount;
            }

            @Override
            protected void convert(ViewHolder holder, final ImgBean item, final int position) {
                ImageView imgContent = holder.getView(R.id.img_content);
                ImageView delete = holder.getView(R.id.img_delete);
                // The -9999 sentinel marks a real photo; any other id is the add tile, which shows
                // its drawable and no delete button.
                if (item.getImgResId() != -9999) {
                    imgContent.setImageResource(item.getImgResId());
                    delete.setVisibility(View.GONE);
                } else {
                    // A local path takes priority over the uploaded URL, so the picked file is
                    // still shown while its upload is in progress.
                    if (StringUtils.isTextNotEmpty(item.getImgPath())) {
                        ImageLoader.loadByAbsolutelyPath(mContext, item.getImgPath(), imgContent);
                    } else if (!TextUtils.isEmpty(item.getImgUrl())) {
                        ImageLoader.loadByUrl(mContext, item.getImgUrl(), imgContent, 4);
                    }
                    delete.setVisibility(View.VISIBLE);
                }

                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //删除数据
                        clickDeleteImgByPosition(position);
                    }
                });

                imgContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (item.getImgResId() != -9999) {
                            //添加照片
                            DeliverGoodsActivityPermissionsDispatcher.startSelectPhotoWithPermissionCheck(DeliverGoodsActivity.this,
                                    REQUEST_CODE_CHOOSE_GALLERY);
                        } else {
                            //进入大图查看
                            ImageViewerActivity.actionStart(mContext,
                                    ImageViewerActivity.filterImages(mImgBeanList)
                                    , position);
                        }
                    }
                });
            }
        };

        // A one-column grid with vertical scrolling turned off, so the strip does not scroll
        // inside the page.
        mWaybillRv.setLayoutManager(new GridLayoutManager(mContext, 1) {
            //禁止滑动
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mWaybillRv.setAdapter(mAdapter);
    }

    /**
     * 删除数据
     */
    private void clickDeleteImgByPosition(int position) {
        // For example, deleting index 0 of [photo, tile] leaves [tile], so the check that follows
        // finds no photo at index 0 and turns submit off on the photo path.
        mImgBeanList.remove(position);
        mWaybillRv.getAdapter().notifyDataSetChanged();
        checkDeliverGoodsFeasibility();
    }


    //发货成功
    @Override
    public void requestConfirmDeliverySuccess() {
        // Posted sticky, so a subscriber that registers after this activity finishes still gets
        // the message with code 5. RESULT_OK then tells the caller to refresh.
        EventBus.getDefault().postSticky(new CommonEvent("订单确认发货成功", 5));

        setResult(RESULT_OK);
        finish();
    }

    /**
     * Builds the single-choice company list from the lookup results, always with "其他" at the end,
     * then shows it in a bottom dialog with confirm and re-enter buttons.
     */
    private void showBottomSelectExpressCompanyDialog(final List<ExpressBean> expressBeans) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom_list, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        //显示物理单号
        TextView titleTv = (TextView) view.findViewById(R.id.txt_dialog_center_title);
        TextView desTv = (TextView) view.findViewById(R.id.tv_title_des);
        ImageView cancel = (ImageView) view.findViewById(R.id.img_cancel);
        LinearLayout llayoutBottom = (LinearLayout) view.findViewById(R.id.llayout_bottom);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        TextView cancelTv = (TextView) view.findViewById(R.id.tv_cancle);
        desTv.setVisibility(View.VISIBLE);
        llayoutBottom.setVisibility(View.VISIBLE);
        tvConfirm.setVisibility(View.VISIBLE);
        cancelTv.setVisibility(View.VISIBLE);
        // The title repeats the number being looked up, so the seller can check it before
        // choosing.
        titleTv.setText(getString(R.string.logistics_number) + mExpressNo);
        desTv.setText("选择物流公司");
        cancelTv.setText(R.string.reenter);


        mSelectedCompanyPos = -1;
        final List<OptionBean> optionList = new ArrayList<>();
        if (ObjectUtils.isObjectNotNull(expressBeans) && expressBeans.size() > 0) {
            // The local express database file is copied into place before any name lookup, because
            // searchExpressCompanyName reads from it.
            ExpressDBManager expressDBManager = new ExpressDBManager(this);
            expressDBManager.copyDBFile();
            for (ExpressBean expressBean : expressBeans) {
                String comCode = expressBean.getComCode();
                String companyName = expressDBManager.searchExpressCompanyName(comCode);
                // If a code has no known name, the code itself is shown as the label.
                if (!StringUtils.isTextNotEmpty(companyName)) {
                    companyName = comCode;
                }
                OptionBean optionBean = new OptionBean(companyName, comCode, false);
                optionList.add(optionBean);
            }
        }

        // "其他" is added even when the lookup returned nothing or failed, so the list always has at
        // least one option.
        OptionBean optionBean = new OptionBean("其他", false);
        optionList.add(optionBean);

        final CommonAdapter optionsAdapter = new CommonAdapter<OptionBean>(mContext, R.layout
                .item_left_text_right_checkbox, optionList) {
            @Override
            protected void convert(ViewHolder holder, OptionBean item, int position) {
                holder.setText(R.id.txt_content, item.option);
                ImageView ivSelectOption = holder.getView(R.id.iv_select_option);
                if (item.isSelected) {
                    ivSelectOption.setImageResource(R.drawable.ic_selected);
                } else {
                    ivSelectOption.setImageResource(R.drawable.ic_select);
                }
            }
        };
        optionsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //单选，其余全部清零
                for (OptionBean options1 : optionList) {
                    options1.isSelected = false;
                }
                //记录下标
                mSelectedCompanyPos = position;
                optionList.get(position).isSelected = true;
                optionsAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(optionsAdapter);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideBottomDialog();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideBottomDialog();
                // Confirming with nothing selected closes the dialog and shows a toast; no fields
                // change.
                if (mSelectedCompanyPos == -1) {
                    ToastShow.showMessage("请选择物流公司");
                } else {
                    OptionBean optionBean = optionList.get(mSelectedCompanyPos);
                    //显示快递单号
                    mExpressCompanyNameLl.setVisibility(View.VISIBLE);
                    // The choice is recognised by its label "其他". It unlocks the number and name
                    // fields, clears the company code, and opens the waybill photo section.
                    if (optionBean.option.equals("其他")) {
                        //输入快递物流公司名称
                        mExpressConfirmTv.setEnabled(true);
                        mExpressNoEt.setEnabled(true);
                        mExpressNameEt.setEnabled(true);

                        mExpressCode = "";
                        //上传结算快递单截图
                        mExpressDetailLl.setVisibility(View.VISIBLE);
                        initExpressRecyclerView();
                    } else {
                        //选择具体的物流公司
                        mExpressNoEt.setEnabled(false);
                        mExpressConfirmTv.setEnabled(false);
                        mExpressDetailLl.setVisibility(View.GONE);
                        mExpressNameEt.setEnabled(false);
                        mExpressNameEt.setText(optionBean.option);

                        mExpressCode = optionBean.content;
                    }
                }
            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideBottomDialog();
                //清防止显示历史快递单号
                mExpressNoEt.setText("");
                mExpressCompanyNameLl.setVisibility(View.GONE);//输入快递公司名称
                mExpressDetailLl.setVisibility(View.GONE);
                //可以进行编辑快递单号
                mExpressNoEt.setEnabled(true);
                mExpressConfirmTv.setEnabled(true);
            }
        });
        mBottomDialog = new BottomDialog(mContext, view);
        mBottomDialog.show();
    }

    private void hideBottomDialog() {
        // Safe to call when the dialog was never built or is already closed.
        if (ObjectUtils.isObjectNotNull(mBottomDialog) && mBottomDialog.isShowing()) {
            mBottomDialog.dismiss();
        }
    }

    /**
     * 处理快递单号
     */
    private void dealExpressNo() {
        // Reads the field directly instead of relying on the watcher's copy; even an empty number
        // is sent to the lookup.
        mExpressNo = mExpressNoEt.getText().toString();
        //请求物流公司信息
        ((OrderPresenter) mPresenter).getExpressInfo(mExpressNo);
    }

    @Override
    public void requestGetExpressBeanSuccess(List<ExpressBean> expressBeanList) {
        showBottomSelectExpressCompanyDialog(expressBeanList);
    }

    /**
     * A failed lookup still opens the dialog, which then offers only "其他".
     */
    @Override
    public void requestGetExpressBeanFailed() {
        showBottomSelectExpressCompanyDialog(null);
    }

    /**
     * 检测是否可以提交
     */
    private void checkDeliverGoodsFeasibility() {
        // Needs a number and a company name, plus one of two things: either the phone is empty and
        // the photo section is hidden (listed company), or index 0 is a photo and the phone is
        // filled in ("其他"). For example, "其他" with a number, a typed name, a picked photo and a
        // phone enables submit; the same inputs with the photo deleted disable it.
        if (StringUtils.isTextNotEmpty(mExpressNo) && StringUtils.isTextNotEmpty
                (mExpressCompanyName) &&
                ((TextUtils.isEmpty(mExpressPhone) && mExpressDetailLl.getVisibility() == View
                        .GONE) ||
                        (mImgBeanList.size() > 0 && mImgBeanList.get(0).getImgResId() ==
                                -9999 && StringUtils.isTextNotEmpty
                                (mExpressPhone)))) {
            mConfirmDeliverGoodsTv.setEnabled(true);
        } else {
            mConfirmDeliverGoodsTv.setEnabled(false);
        }
    }

    private void deliverGoods() {
        // When index 0 is a photo, its uploaded URL is required and the company code is sent as
        // "". Otherwise the chosen code is sent with an empty image URL.
        if (mImgBeanList.size() > 0 && mImgBeanList.get(0).getImgResId() == -9999) {
            String imgUrl = mImgBeanList.get(0).getImgUrl();
            if (StringUtils.isTextNotEmpty(imgUrl)) {
                ((OrderPresenter) mPresenter).confirmDelivery(mOrderBean.getOrderNo(), mExpressNo,
                        mExpressCompanyName, "", mExpressPhone, imgUrl);
            } else {
                // The photo was picked but no URL has come back yet, or the upload failed, so
                // nothing is sent.
                ToastShow.showMessage("图片上传失败请重新上传");
            }
            return;
        }
        ((OrderPresenter) mPresenter).confirmDelivery(mOrderBean.getOrderNo(), mExpressNo,
                mExpressCompanyName, mExpressCode, mExpressPhone, "");
    }

    @Override
    public void requestUploadImgBeanSuccess(ImgBean imgBean) {
        String imgUrl = imgBean.getImgUrl();
        // The URL is always written to index 0, which is the single photo shown, and submit is
        // then re-checked.
        mImgBeanList.get(0).setImgUrl(imgUrl);
        //检测是否可以提交
        checkDeliverGoodsFeasibility();
    }

    @Override
    public void requestUploadImgBeanFailed(String message) {
        ToastShow.showMessage("上传图片失败请稍后重试");
    }

    /**
     * 压缩图片
     */
    private void compressPhoto(final ImgBean imgBean) {
        // The original file is used here only for logging its path and size.
        String imgPath = imgBean.getImgPath();
        final File oldFile = new File(imgPath);
        CompressPhotoUtils.compressPhotoByPath(mContext, imgPath, new OnCompressListener() {
            @Override
            public void onStart() {
                // 压缩开始前调用，可以在方法内启动 loading UI
                showProgressDialog();
                LogUtils.e(TAG, "onStart:file path: " + oldFile.getAbsolutePath() +
                        "图片大小:" + oldFile.length());
            }

            @Override
            public void onSuccess(File file) {
                // 压缩成功后调用，返回压缩后的图片文件
                dismissProgressDialog();
                // A compressed file that is missing is neither uploaded nor reported.
                if (ObjectUtils.isObjectNotNull(file) && file.exists()) {
                    LogUtils.e(TAG, "onSuccess:file path: " + file.getAbsolutePath() +
                            "图片大小:" + file.length());
                    // The bean's path is replaced with the compressed file's path before upload,
                    // under the "TRANS_IMG" type.
                    imgBean.setImgPath(file.getAbsolutePath());

                    ((OrderPresenter) mPresenter).mUploadPresenter.requestUploadImageBean(imgBean,
                            "TRANS_IMG");
                }
            }

            @Override
            public void onError(Throwable e) {
                // 当压缩过程出现问题时调用
                dismissProgressDialog();
                ((OrderPresenter) mPresenter).mUploadPresenter.requestUploadImageBean(imgBean,
                        "TRANS_IMG");
            }
        });
    }

    /**
     * A linear search comparing stored paths; returns the first match, or null when none is found.
     */
    private ImgBean getImageBeanByPathFromList(String path) {
        for (int i = 0; i < mImgBeanList.size(); i++) {
            if (path.equals(mImgBeanList.get(i).getImgPath())) {
                return mImgBeanList.get(i);
            }
        }
        return null;
    }
}
