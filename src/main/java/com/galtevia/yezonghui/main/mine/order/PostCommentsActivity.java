/*
 * Collects a review for each good in an order and posts them along with three shop ratings.
 * initData builds one comment bean per good, and the list adapter binds each row's score, text,
 * anonymity flag and photo grid to that bean. A tap in a photo grid points mImgBeanList at that
 * bean's image list. Picking then goes through the permissions dispatcher to Matisse, and
 * onActivityResult adds the picks to that list and starts compression and upload. Publishing
 * checks every bean, joins its image URLs, turns the list into JSON and sends it through
 * OrderPresenter with the three ratings.
 */
package com.galtevia.yezonghui.main.mine.order;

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
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.view.IUploadImgBeanView;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.customclass.CustomFileProvider;
import com.galtevia.yezonghui.customclass.CustomTextWatcher;
import com.galtevia.yezonghui.main.mine.order.bean.OrderBean;
import com.galtevia.yezonghui.main.mine.order.bean.OrderCommodityBean;
import com.galtevia.yezonghui.main.mine.order.bean.OrderCommodityCommentBean;
import com.galtevia.yezonghui.main.mine.order.presenter.OrderPresenter;
import com.galtevia.yezonghui.main.mine.order.request.OrderService;
import com.galtevia.yezonghui.main.mine.order.view.IPostCommentsView;
import com.galtevia.yezonghui.main.shop.bean.ImgBean;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.support.CommonEvent;
import com.galtevia.yezonghui.support.ImageViewerActivity;
import com.galtevia.yezonghui.utils.ArrayUtils;
import com.galtevia.yezonghui.utils.CompressPhotoUtils;
import com.galtevia.yezonghui.utils.FileOperationUtils;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.JacksonJsonUtil;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.view.CustomGlideEngine4Matisse;
import com.galtevia.yezonghui.view.DisableEmojiEditText;
import com.galtevia.yezonghui.view.RatingLinearLayout;
import com.galtevia.yezonghui.view.dialog.NormalDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.OnCompressListener;

/**
 * Acts as both the image-upload view and the post-comments view for the presenter, so its
 * callbacks (loading, failure, success) drive the dialogs below.
 */
public class PostCommentsActivity extends BaseActivity implements
        IUploadImgBeanView, IPostCommentsView {
    private static final String TAG = "PostCommentsActivity";
    TextView           mTitleTv;
    RecyclerView       mEvaluationRv;
    //商品描述
    RatingLinearLayout mDescriptionRatingll;
    //服务态度
    RatingLinearLayout mServiceAttitudeRatingll;
    //物流服务
    RatingLinearLayout mLogisticsServicesRatingll;
    private NormalDialog mNormalDialog;

    private CommonAdapter<OrderCommodityCommentBean> mAdapter;
    private List<OrderCommodityCommentBean> mCommentBeanList;
    /**
     * Holds the image list of the row whose grid was last tapped. Picking, deleting, the photo
     * count and the duplicate lookup all work on it, so each tap sets it before doing anything. It
     * starts as an empty list so size() works before any tap.
     */
    private List<ImgBean> mImgBeanList = new ArrayList<>();
    /**
     * Uris from the latest Matisse result, replaced on every successful pick.
     */
    private List<Uri> mSelected;
    /**
     * 选择图片的请求码
     */
    public static final int REQUEST_CODE_SELECT_PHOTO_EVALUATION = 1;
    /**
     * 评论可以添加的最多图片数
     */
    public static final int MAX_EVALUATION_PHOTO_COUNT = 4;
    /**
     * Read from the "order_bean" extra in initData; supplies the goods, shop id and order number
     * used when posting.
     */
    private OrderBean mOrderBean;


    /**
     * Both launch helpers store the order under the "order_bean" key that initData reads back, and
     * deliver the result to the caller under requestCode.
     */
    public static void actionStartForResult(Fragment fragment, int requestCode, OrderBean orderBean) {
        Intent intent = new Intent(fragment.getContext(), PostCommentsActivity.class);
        intent.putExtra("order_bean", orderBean);
        //传递关键字
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void actionStartForResult(Activity activity, int requestCode, OrderBean orderBean) {
        Intent intent = new Intent(activity, PostCommentsActivity.class);
        intent.putExtra("order_bean", orderBean);
        //传递关键字
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_post_comments;
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initView() {
        mTitleTv.setText(R.string.publish_evaluation);

    }

    /**
     * The back button always finishes with RESULT_OK. The publish button runs the checks and, if
     * they pass, the request.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                setResult(RESULT_OK);
                finish();
                break;
            //发表评论
            case R.id.btn_publish_evaluation:
                checkInputValueAndRequestPublishEvaluation();
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        mOrderBean = getIntent().getParcelableExtra("order_bean");
        mCommentBeanList = new ArrayList<>();
        // Each ordered good becomes one comment bean that copies its ids, the order's shop id, the
        // attribute text and the thumbnail. createImgBeanList is called before the bean is added,
        // because the row's photo grid binds straight to that bean's image list.
        List<OrderCommodityBean> orderCommodityBeanList = mOrderBean.getOrderGoods();
        if (ArrayUtils.isAvailable(orderCommodityBeanList)) {
            for (OrderCommodityBean orderCommodityBean : orderCommodityBeanList) {
                OrderCommodityCommentBean mCommentBean = new OrderCommodityCommentBean();
                mCommentBean.setOrderInfoId(orderCommodityBean.getOrderInfoId());
                mCommentBean.setMainGoodsId(orderCommodityBean.getMainGoodsId());
                mCommentBean.setBaseGoodsId(orderCommodityBean.getBaseGoodsId());
                mCommentBean.setShopId(mOrderBean.getShopId());
                mCommentBean.setAttrValue(orderCommodityBean.getAttrValue());
                mCommentBean.setSubImg(orderCommodityBean.getSubImg());
                mCommentBean.createImgBeanList();
                mCommentBeanList.add(mCommentBean);
            }
        }

        // Must run after mCommentBeanList is filled, because the adapter is created over that
        // list.
        initRecyclerView();

        initRatingViews();

    }

    /**
     * Each rating layout's change listener writes the tapped position back as its score. The
     * publish path reads these with getScore and treats 0 as not yet rated.
     */
    private void initRatingViews() {
        mDescriptionRatingll.setChangeListener(new RatingLinearLayout.ChangeListener() {
            @Override
            public void Change(int position) {
                mDescriptionRatingll.setScore(position);
            }
        });
        mServiceAttitudeRatingll.setChangeListener(new RatingLinearLayout.ChangeListener() {
            @Override
            public void Change(int position) {
                mServiceAttitudeRatingll.setScore(position);
            }
        });
        mLogisticsServicesRatingll.setChangeListener(new RatingLinearLayout.ChangeListener() {
            @Override
            public void Change(int position) {
                mLogisticsServicesRatingll.setScore(position);
            }
        });

    }

    private void initRecyclerView() {
        // Rows are recycled, so every bind sets all listeners again against the current bean.
        // Otherwise a reused view would keep writing into the bean it showed before.
        mAdapter = new CommonAdapter<OrderCommodityCommentBean>(mContext, R.layout.item_post_comments, mCommentBeanList) {
            @Override
            protected void convert(ViewHolder holder, final OrderCommodityCommentBean bean, final int position) {
                String goodsImg = bean.getSubImg();
                ImageView ivGoods = holder.getView(R.id.iv_goods);
                ImageLoader.loadByUrl(mContext, goodsImg, ivGoods, 4);

                TextView tvGoodsSize = holder.getView(R.id.tv_goods_size);
                tvGoodsSize.setText(getString(R.string.goods_size, bean.getAttrValue()));

                RadioGroup rgroupCommentResult = holder.getView(R.id.rgroup_commodity_comment);
                // Maps the checked button to a score: good gives 3, medium 2, bad 1, and any other
                // id 3. Until a button is picked the bean's score stays 0, and publishing rejects
                // that.
                rgroupCommentResult.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        int resultScore;
                        int checkedRadioButtonId = group.getCheckedRadioButtonId();
                        switch (checkedRadioButtonId) {
                            case R.id.rbtn_good_review:
                                resultScore = 3;
                                break;
                            case R.id.rbtn_medium_review:
                                resultScore = 2;
                                break;
                            case R.id.rbtn_bad_review:
                                resultScore = 1;
                                break;
                            default:
                                resultScore = 3;
                                break;
                        }
                        bean.setScore(resultScore);
                    }
                });

                //评价内容
                DisableEmojiEditText evaluationDeet = holder.getView(R.id.deet_experience);
                // Limits the review text to 60 characters.
                evaluationDeet.setTextLengthInputFilter(60);
                // The watcher from the previous bind is kept as a view tag and removed before
                // setText. Otherwise setText on a recycled row would fire the old watcher and copy
                // this bean's text into the bean the view showed before.
                Object oldWatcher = evaluationDeet.getTag(R.id.deet_experience);
                if (oldWatcher instanceof CustomTextWatcher) {
                    evaluationDeet.removeTextChangedListener((CustomTextWatcher) oldWatcher);
                }
                evaluationDeet.setText(bean.getContent());
                CustomTextWatcher contentWatcher = new CustomTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        String input = s.toString();
                        bean.setContent(input);
                    }
                };
                evaluationDeet.addTextChangedListener(contentWatcher);
                evaluationDeet.setTag(R.id.deet_experience, contentWatcher);

                //匿名开关
                final CheckBox anonymityCbox = holder.getView(R.id.cbox_anonymity);
                // Checking the box sets the bean's user name to the fixed anonymous label, and
                // unchecking sets it to an empty string.
                anonymityCbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        anonymityCbox.setChecked(isChecked);
                        if (isChecked) {
                            bean.setUserName("匿名");
                        } else {
                            bean.setUserName("");
                        }
                    }
                });

                RecyclerView evaluationPicRv = holder.getView(R.id.rv_evaluation_pic);
                // The grid adapter works directly on the bean's own image list, so changes made
                // through mImgBeanList show up on the next rebind. getItemCount caps the display
                // at 4. Example: 4 photos plus the trailing add entry make 5 items, so only the 4
                // photos are shown and the add entry is hidden.
                CommonAdapter<ImgBean> imgAdapter = new CommonAdapter<ImgBean>(mContext,
                        R.layout.item_select_photo_right_top_delete, bean.getImgBeanList()) {
                    @Override
                    public int getItemCount() {
                        int itemCount = super.getItemCount();
                        return itemCount > MAX_EVALUATION_PHOTO_COUNT ?
                                MAX_EVALUATION_PHOTO_COUNT : itemCount;
                    }

                    @Override
                    protected void convert(ViewHolder holder, final ImgBean imgBean, final int position) {
                        ImageView imgContent = holder.getView(R.id.img_content);
                        ImageView imgDelete = holder.getView(R.id.img_delete);

                        //-9999 表示没有图片资源id,即用户选择的图片
                        if (imgBean.getImgResId() != -9999) {
                            imgContent.setImageResource(imgBean.getImgResId());
                            imgDelete.setVisibility(View.GONE);
                        } else {
                            if (StringUtils.isTextNotEmpty(imgBean.getImgPath())) {
                                ImageLoader.loadByAbsolutelyPath(mContext, imgBean.getImgPath(), imgContent);
                            } else if (StringUtils.isTextNotEmpty(imgBean.getImgUrl())) {
                                ImageLoader.loadByUrl(mContext, imgBean.getImgUrl(), imgContent, 4);
                            }
                            imgDelete.setVisibility(View.VISIBLE);
                        }

                        imgDelete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Points the shared list at this row's images before removing by
                                // adapter position, so the delete hits the right row.
                                mImgBeanList = bean.getImgBeanList();
                                clickDeleteImgByPosition(position);
                            }
                        });

                        imgContent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Tapping the add entry opens the picker through the permission
                                // check, so the later result lands in this row's list. Tapping a
                                // photo opens the viewer over the filtered list, starting at this
                                // position.
                                mImgBeanList = bean.getImgBeanList();
                                if (imgBean.getImgResId() != -9999) {
                                    //点击加号
                                    //开始选择图片
                                    PostCommentsActivityPermissionsDispatcher.startSelectPhotoWithPermissionCheck(PostCommentsActivity.this,
                                            REQUEST_CODE_SELECT_PHOTO_EVALUATION);
                                } else {
                                    ImageViewerActivity.actionStart(mContext,
                                            ImageViewerActivity.filterImages(mImgBeanList),
                                            position);
                                }
                            }
                        });
                    }
                };

                // Four columns with vertical scrolling turned off, so the grid does not scroll on
                // its own inside the outer list.
                evaluationPicRv.setLayoutManager(new GridLayoutManager(mContext, 4) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                evaluationPicRv.setAdapter(imgAdapter);
            }
        };

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mEvaluationRv.setLayoutManager(layoutManager);
        mEvaluationRv.setAdapter(mAdapter);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new OrderPresenter(ApiRetrofit.create(OrderService.class));
    }

    //开始选择图片
    void startSelectPhoto(int requestCode) {
        // The +1 accounts for the add entry, which is counted in the list. Example: 1 photo plus
        // the add entry gives size 2, so count = 4 - 2 + 1 = 3, and picking 3 brings the row to 4
        // photos. Package-private so the dispatcher can call it.
        int count;
        if (requestCode == REQUEST_CODE_SELECT_PHOTO_EVALUATION) {
            count = MAX_EVALUATION_PHOTO_COUNT - mImgBeanList.size() + 1;
        } else {
            count = 1;
        }
        // Images only, with numbered selection and camera capture through CustomFileProvider. The
        // result comes back to onActivityResult under the same request code.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .showSingleMediaType(true)
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, CustomFileProvider.class.getName()))
                .theme(R.style.yzh_photo)
                .maxSelectable(count)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new CustomGlideEngine4Matisse())
                .forResult(requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the dispatcher so that a granted request goes on to startSelectPhoto.
        PostCommentsActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the photo request with RESULT_OK is handled; a cancelled pick leaves the list
        // unchanged.
        if (requestCode == REQUEST_CODE_SELECT_PHOTO_EVALUATION && resultCode == RESULT_OK) {
            //选完照片后,拿到路径
            mSelected = Matisse.obtainResult(data);
            Log.d("Matisse", "mSelected: " + mSelected);
            if (mSelected != null && mSelected.size() > 0) {
                //删除添加图片的标志
                int listSize = mImgBeanList.size();
                // The add entry is taken to be the last element, so it is removed before appending
                // and added back afterwards. This keeps it at the end.
                if (listSize > 0) {
                    mImgBeanList.remove(listSize - 1);
                }
                for (int i = 0; i < mSelected.size(); i++) {
                    Uri mSelectedUri = mSelected.get(i);
                    ImgBean imgBean = new ImgBean();
                    String realFilePath = FileOperationUtils.getRealFilePath(mContext, mSelectedUri);
                    imgBean.setImgPath(realFilePath);
                    // If a picked file's path already matches an entry, its existing URL is copied
                    // instead of compressing and uploading it again. In both cases a new entry is
                    // added.
                    ImgBean imageBeanByPathFromList = getImageBeanByPathFromList(realFilePath);
                    if (imageBeanByPathFromList == null) {
                        compressPhoto(imgBean);
                    } else {
                        imgBean.setImgUrl(imageBeanByPathFromList.getImgUrl());
                    }
                    mImgBeanList.add(imgBean);
                }

                //重新加上添加图片的标志并刷新数据集
                ImgBean addImgBean = new ImgBean();
                addImgBean.setImgResId(R.drawable.ic_picture_add);
                mImgBeanList.add(addImgBean);
                // Refreshes the outer list so the row rebinds and builds a new grid adapter over
                // the updated image list.
                RecyclerView.Adapter adapter = mEvaluationRv.getAdapter();
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 点击删除图片
     */
    private void clickDeleteImgByPosition(int position) {
        // Removes the entry from the shared list, then refreshes the outer list so the row's grid
        // is rebuilt.
        mImgBeanList.remove(position);
        mEvaluationRv.getAdapter().notifyDataSetChanged();
    }

    /**
     * 检查文字输入是否合法 以及照片是否上传完毕
     * 上传评论信息
     */
    private void checkInputValueAndRequestPublishEvaluation() {
        //非空检查
        for (int i = 0; i < mCommentBeanList.size(); i++) {
            // Beans are checked in list order, and the first one with score 0 or empty text stops
            // publishing with a toast.
            OrderCommodityCommentBean bean = mCommentBeanList.get(i);
            if (bean.getScore() == 0) {
                ToastShow.showMessage("请先选择商品评价");
                return;
            }
            if (TextUtils.isEmpty(bean.getContent())) {
                ToastShow.showMessage("请检查评论信息");
                return;
            }
            List<ImgBean> imgBeanList = bean.getImgBeanList();
            // A user photo (-9999) that has a path but no URL has not been uploaded, so publishing
            // stops with a dialog. An add entry with no URL is skipped. Example: URLs a and b
            // build "a,b,", and the trailing comma is then trimmed to give "a,b".
            if (ArrayUtils.isAvailable(imgBeanList)) {
                //检查图片是否上传完毕
                String imgUrlString = "";
                for (ImgBean imgBean : imgBeanList) {
                    String imgUrl = imgBean.getImgUrl();
                    //如果没有imgurl,又添加过图片,说明图片未上传成功
                    if (TextUtils.isEmpty(imgUrl)
                            && StringUtils.isTextNotEmpty(imgBean.getImgPath())
                            && imgBean.getImgResId() == -9999) {
                        String exceptionMsg = "有图片上传失败,请重试";
                        showAlertDialog(exceptionMsg);
                        return;
                    }
                    //没有imgUrl,又没有添加过图片,这是默认显示请添加图片页面
                    if (TextUtils.isEmpty(imgUrl)
                            && (imgBean.getImgResId() == R.drawable.ic_picture_add)) {
                        continue;
                    }
                    imgUrlString += imgUrl + ",";
                }

                if (imgUrlString.endsWith(",")) {
                    imgUrlString = imgUrlString.substring(0, imgUrlString.length() - 1);
                }


                LogUtils.e(TAG, "checkInputValueAndRequestPublishEvaluation: imgUrlString: " + imgUrlString);
                // Stored on the bean before serialization so the joined URLs go into the JSON.
                bean.setImage(imgUrlString);
            }
        }
        if (ArrayUtils.isAvailable(mCommentBeanList)) {
            try {
                // The JSON is built before the shop ratings are checked. An IOException from
                // serialization only shows a toast.
                String jsonList = JacksonJsonUtil.pojo2json(mCommentBeanList);

                LogUtils.e(TAG, "checkInputValueAndRequestPublishEvaluation: jsonList" + jsonList);

                //物流服务
                int logisticsRatingScore = (int) mLogisticsServicesRatingll.getScore();
                //商品描述
                int descriptionRatingScore = (int) mDescriptionRatingll.getScore();
                //服务态度
                int serviceRatingScore = (int) mServiceAttitudeRatingll.getScore();
                // If any of the three shop ratings is still 0, a prompt dialog is shown instead of
                // sending the request.
                if (serviceRatingScore == 0 || descriptionRatingScore == 0 || logisticsRatingScore == 0) {
                    //评价商家
                    showEvaluateSellerDialog();
                    return;
                }
                ((OrderPresenter) mPresenter).postComments(mOrderBean.getOrderNo(), mOrderBean.getShopId(), jsonList, descriptionRatingScore, serviceRatingScore, logisticsRatingScore);
            } catch (IOException e) {
                e.printStackTrace();
                ToastShow.showMessage("请检查参数稍后重试");
            }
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
    public void requestFailed(String errorMsg) {
        ToastShow.showMessage(errorMsg);
    }

    @Override
    public void requestUploadImgBeanSuccess(ImgBean bean) {

    }

    @Override
    public void requestUploadImgBeanFailed(String errorMsg) {

    }

    /**
     * A successful post leads to the thanks dialog. A failed post leads to the failure dialog,
     * whose confirm button runs the whole check-and-post again.
     */
    @Override
    public void requestPostCommentsSuccess() {
        showThanksEvaluatingDialog();

    }

    @Override
    public void requestPostCommentsFailed() {
        showEvaluateFailedDialog();
    }

    /**
     * 弹出评价商家dialog
     */
    private void showEvaluateSellerDialog() {
        mNormalDialog = new NormalDialog(mContext,
                getString(R.string.evaluate_seller),
                getString(R.string.confirm), new NormalDialog.NormalDialogCallback() {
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

    /**
     * 弹出谢谢评价dialog
     */
    private void showThanksEvaluatingDialog() {
        // Cancel only finishes the screen. Confirm also posts a CommonEvent with type 3 on the
        // default EventBus, so subscribers are told only when the user confirms.
        mNormalDialog = new NormalDialog(mContext,
                getString(R.string.thanks_evaluating_evaluation_worked),
                getString(R.string.confirm), new NormalDialog.NormalDialogCallback() {
            @Override
            public void onCancel() {
                finish();
                mNormalDialog.dismiss();
            }

            @Override
            public void onComfirm() {
                mNormalDialog.dismiss();
                finish();
                EventBus.getDefault().post(new CommonEvent("评论订单成功", 3));
            }
        });
        mNormalDialog.show();
    }

    /**
     * 压缩单张图片 Listener 方式
     */

    private void compressPhoto(final ImgBean imgBean) {
        // Compresses the picked file and uploads it under the "GOODS_COMMENT_IMAGES" key. If
        // compression fails, the original file is uploaded instead. This runs asynchronously, and
        // the publish check refuses while a user photo still has no URL.
        String imgPath = imgBean.getImgPath();
        final File oldFile = new File(imgPath);

        CompressPhotoUtils.compressPhotoByPath(mContext, imgPath, new OnCompressListener() {
            @Override
            public void onStart() {
                // 压缩开始前调用
                showProgressDialog();
                LogUtils.e(TAG, "onStart:file path: " + oldFile.getAbsolutePath() + "图片大小:" + oldFile.length());
            }

            @Override
            public void onSuccess(File file) {
                // 压缩成功后调用，返回压缩后的图片文件
                dismissProgressDialog();
                // A null or missing output file means no upload; the progress dialog has already
                // been dismissed.
                if (ObjectUtils.isObjectNotNull(file)) {
                    if (!file.exists()) {
                        return;
                    }
                    LogUtils.e(TAG, "onSuccess:file path: " + file.getAbsolutePath() + "图片大小:" + file.length());
                    // The bean's path is replaced with the compressed file's path before upload,
                    // so later path lookups see the compressed file.
                    imgBean.setImgPath(file.getAbsolutePath());
                    ((OrderPresenter) mPresenter).mUploadPresenter.requestUploadImageBean(imgBean, "GOODS_COMMENT_IMAGES");
                }

            }

            @Override
            public void onError(Throwable e) {
                // 当压缩过程出现问题时调用
                dismissProgressDialog();
                //压缩失败时直接上传原图
                ((OrderPresenter) mPresenter).mUploadPresenter.requestUploadImageBean(imgBean, "GOODS_COMMENT_IMAGES");

            }
        });

    }

    /**
     * 显示"评论失败"dialog
     */
    private void showEvaluateFailedDialog() {
        mNormalDialog = new NormalDialog(mContext,
                getString(R.string.evaluate_failed),
                getString(R.string.resubmit), getString(R.string.evaluate_next_time),
                new NormalDialog.NormalDialogCallback() {
                    @Override
                    public void onCancel() {
                        //下次评论
                        mNormalDialog.dismiss();
                    }

                    @Override
                    public void onComfirm() {
                        //重新发送
                        mNormalDialog.dismiss();
                        // Resubmit runs the checks again from the start, so any edits made since
                        // the failure are included.
                        checkInputValueAndRequestPublishEvaluation();
                    }
                });
        mNormalDialog.show();
    }


    /**
     * 如果存在,根据path获取此imgBean
     * 如果不存在返回null
     */
    private ImgBean getImageBeanByPathFromList(String realFilePath) {

        // Searches only the currently targeted row's list, by exact path. Returns the first match,
        // or null if there is none.
        for (int i = 0; i < mImgBeanList.size(); i++) {
            if (realFilePath.equals(mImgBeanList.get(i).getImgPath())) {
                return mImgBeanList.get(i);
            }
        }

        return null;
    }

}
