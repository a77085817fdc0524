/*
 * Shows the shop ratings and per-item goods comments left on one order and, when the page is not
 * opened as the buyer view, lets the user reply to a goods comment that has no reply yet. The
 * order passed in the intent drives a presenter request whose result fills a list of comment rows
 * and three shop score bars. Tapping a row's reply button records that comment and reveals the
 * shared reply panel. A successful reply clears that state and reloads the same order's comments;
 * a failed one offers to resubmit.
 */
package com.galtevia.yezonghui.main.mine.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.mine.order.bean.OrderBean;
import com.galtevia.yezonghui.main.mine.order.presenter.OrderPresenter;
import com.galtevia.yezonghui.main.mine.order.request.OrderService;
import com.galtevia.yezonghui.main.mine.order.response.OrderCommentResponse;
import com.galtevia.yezonghui.main.mine.order.view.IGetOrderCommentView;
import com.galtevia.yezonghui.main.mine.order.view.IRequestSellerReplyCommentView;
import com.galtevia.yezonghui.main.shop.bean.ImgBean;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.support.ImageViewerActivity;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.view.DisableEmojiEditText;
import com.galtevia.yezonghui.view.RatingLinearLayout;
import com.galtevia.yezonghui.view.dialog.NormalDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import im.common.utils.KeybordUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看评论页面
 */
public class ViewCommentsActivity extends BaseActivity implements IRequestSellerReplyCommentView, IGetOrderCommentView {

    /**
     * Intent extra key for the comment type; initData falls back to COMMENTS_TYPE_BUYER when it is
     * missing.
     */
    public static final String COMMENTS_TYPE = "comments_type";

    /**
     * Only the buyer value is tested in the adapter: any other value, including
     * COMMENTS_TYPE_SELLER, shows the reply button on comments that have no seller reply.
     */
    public static final int COMMENTS_TYPE_BUYER = 0x0001;//买家评价
    public static final int COMMENTS_TYPE_SELLER = 0x0002;//卖家评价

    /**
     * Caps the number of photos each comment's grid displays and also sets the grid's column
     * count, so at most one row of four shows.
     */
    public static final int MAX_EVALUATION_PHOTO_COUNT = 4;//评价选择图片最大数量

    /**
     * These views are filled in by ViewCommentsActivity_ViewBinding and set back to null by its
     * unbind.
     */
    TextView mTitleTv;
    RecyclerView mEvaluationRv;//评价RV
    RatingLinearLayout mDescriptionRatingll;//描述星级
    RatingLinearLayout mServiceAttitudeRatingll;//服务态度星级
    RatingLinearLayout mLogisticsServicesRatingll;//物流服务星级
    /**
     * Reply input panel, hidden in initView and shown only after a comment's reply button is
     * tapped.
     */
    LinearLayout mRepleyCommentsLl;//回复评论
    DisableEmojiEditText mReplyDeet;
    TextView mSendTv;

    private int mCommentsType;//评论类型
    private OrderBean mOrderBean;
    private CommonAdapter<OrderCommentResponse.DataBean.GoodsCommentBean> mAdapter;
    /**
     * Backing list for mAdapter; it is created in initData before the adapter and refilled in
     * place on each load, so the adapter keeps the same reference.
     */
    private List<OrderCommentResponse.DataBean.GoodsCommentBean> mCommentBeanList;

    /**
     * The comment being replied to; it is set by a reply button tap and cleared after a successful
     * reply, and while it is null, send does nothing.
     */
    private OrderCommentResponse.DataBean.GoodsCommentBean mGoodsCommentBean;

    /**
     * Replaced by the tapped comment's own image list just before the viewer is opened.
     */
    private List<ImgBean> mImgBeanList = new ArrayList<>();

    private NormalDialog mNormalDialog;

    /**
     * 进入该页面
     *
     * @param fragment     fragment
     * @param requestCode  请求码
     * @param orderBean    订单实体bean
     * @param commentsType 评论类型
     */
    public static void actionStartForResult(Fragment fragment, int requestCode, OrderBean orderBean, int commentsType) {
        // Both starters put the order under the "order_bean" key that initData reads back, so the
        // key must stay the same in all three places.
        Intent intent = new Intent(fragment.getContext(), ViewCommentsActivity.class);
        intent.putExtra(COMMENTS_TYPE, commentsType);
        intent.putExtra("order_bean", orderBean);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 进入该页面
     *
     * @param activity     activity
     * @param requestCode  请求码
     * @param orderBean    订单实体bean
     * @param commentsType 评论类型
     */
    public static void actionStartForResult(Activity activity, int requestCode, OrderBean orderBean, int commentsType) {
        Intent intent = new Intent(activity, ViewCommentsActivity.class);
        intent.putExtra(COMMENTS_TYPE, commentsType);
        intent.putExtra("order_bean", orderBean);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_view_comments;
    }

    @Override
    public void initView() {
        mTitleTv.setText(R.string.view_comments);
        mRepleyCommentsLl.setVisibility(View.GONE);
    }

    @Override
    public void initEvent() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                // The back button reports RESULT_OK whether or not a reply was sent.
                setResult(RESULT_OK);
                finish();

                break;
            case R.id.tv_send://发送

                checkInputValueAndRequestReplyComment();

                break;
        }
    }

    @Override
    public void initData() {
        mOrderBean = getIntent().getParcelableExtra("order_bean");
        // A missing type defaults to the buyer view, which hides the reply buttons.
        mCommentsType = getIntent().getIntExtra(COMMENTS_TYPE, COMMENTS_TYPE_BUYER);

        mCommentBeanList = new ArrayList<>();

        // The list and adapter are built before the detail request, so requestOrderCommentSuccess
        // finds mAdapter ready.
        initRecyclerView();

        ((OrderPresenter) mPresenter).getOrderCommentDetail(mOrderBean.getOrderNo());

        //默认隐藏软键盘
        KeybordUtil.hideSoftKeyboard(mReplyDeet);
    }

    private void initRecyclerView() {
        // Each row shows one goods comment: goods picture, spec text, a score badge, the comment
        // text, an image grid and the seller reply area.
        mAdapter = new CommonAdapter<OrderCommentResponse.DataBean.GoodsCommentBean>(mContext, R.layout.item_view_comments, mCommentBeanList) {
            @Override
            protected void convert(ViewHolder holder, final OrderCommentResponse.DataBean.GoodsCommentBean itemsDataBean, int position) {
                //加载商品图片
                String subImg = itemsDataBean.getSubImg();
                ImageLoader.loadByUrl(mContext, subImg, (ImageView) holder.getView(R.id.iv_goods));

                //商品评价
                Drawable goodReviewDrawable;
                RadioButton rbtnGoodsComments = (RadioButton) holder.getView(R.id.rbtn_goods_comments);
                //商品规格
                TextView tvGoodsSize = (TextView) holder.getView(R.id.tv_goods_size);
                tvGoodsSize.setText(getString(R.string.goods_size, itemsDataBean.getAttrValue()));
                //商品评分(1 差评 2 中评 3 好评)
                int commentScore = itemsDataBean.getScore();
                // Maps score 1, 2 and 3 to the bad, medium and good badges; any other value, such
                // as 0, falls to the default and shows as a good review.
                switch (commentScore) {
                    case 1:
                        goodReviewDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_bad_review_selected);
                        rbtnGoodsComments.setText(R.string.bad_review);
                        break;
                    case 2:
                        goodReviewDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_medium_review_selected);
                        rbtnGoodsComments.setText(R.string.medium_review);
                        break;
                    case 3:
                        goodReviewDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_good_review_selected);
                        rbtnGoodsComments.setText(R.string.good_review);
                        break;
                    default:
                        goodReviewDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_good_review_selected);
                        rbtnGoodsComments.setText(R.string.good_review);
                        break;
                }
                // setCompoundDrawables draws with the bounds already set on the drawable, so they
                // are set to its minimum size first; without this the icon would have empty bounds
                // and not show.
                goodReviewDrawable.setBounds(0, 0, goodReviewDrawable.getMinimumWidth(), goodReviewDrawable.getMinimumHeight());
                rbtnGoodsComments.setCompoundDrawables(goodReviewDrawable, null, null, null);
                rbtnGoodsComments.setCompoundDrawablePadding(4);

                //评论体验
                DisableEmojiEditText deetExperience = (DisableEmojiEditText) holder.getView(R.id.deet_experience);
                //设置限制字符数
                deetExperience.setTextLengthInputFilter(60);
                deetExperience.setText(itemsDataBean.getContent());

                //显示评论图片
                final List<ImgBean> imgBeanList = new ArrayList<>();

                RecyclerView rvEvaluationPic = (RecyclerView) holder.getView(R.id.rv_evaluation_pic);
                String imgArrStr = itemsDataBean.getImage();

                //添加评论已选择的图片
                if (StringUtils.isTextNotEmpty(imgArrStr)) {
                    // Empty entries are skipped, so "a.jpg,,b.jpg" gives two images; split also
                    // drops trailing empty entries.
                    String[] imgUrlArr = imgArrStr.split(",");
                    for (String anImgUrlArr : imgUrlArr) {
                        if (StringUtils.isTextNotEmpty(anImgUrlArr)) {
                            ImgBean imgBean = new ImgBean();
                            imgBean.setImgUrl(anImgUrlArr);
                            imgBeanList.add(imgBean);
                        }
                    }
                }

                //评论图片
                final CommonAdapter<ImgBean> imgCommonAdapter = new CommonAdapter<ImgBean>(mContext, R.layout.item_select_photo_right_top_delete, imgBeanList) {
                    @Override
                    public int getItemCount() {
                        //限制条数
                        int count = super.getItemCount();
                        // Only the first four images are shown: with six URLs the grid has four
                        // cells, though the click handler still passes all six to the viewer.
                        if (count > MAX_EVALUATION_PHOTO_COUNT) {
                            return MAX_EVALUATION_PHOTO_COUNT;
                        } else {
                            return count;
                        }
                    }

                    @Override
                    protected void convert(ViewHolder holder, final ImgBean itemsDataBean, int position) {
                        ImageView img = (ImageView) holder.getView(R.id.img_content);
                        ImageView imgDeleted = (ImageView) holder.getView(R.id.img_delete);

                        // The delete badge from the shared layout is hidden because comments are
                        // read-only here.
                        imgDeleted.setVisibility(View.GONE);

                        // Picks the first available source: a resource id other than -9999, then a
                        // local file path, then a URL; rows built here only set the URL.
                        if (itemsDataBean.getImgResId() != -9999) {
                            img.setImageResource(itemsDataBean.getImgResId());
                        } else if (!TextUtils.isEmpty(itemsDataBean.getImgPath())) {
                            ImageLoader.loadByAbsolutelyPath(mContext, itemsDataBean.getImgPath(), img);
                        } else if (!TextUtils.isEmpty(itemsDataBean.getImgUrl())) {
                            ImageLoader.loadByUrl(mContext, itemsDataBean.getImgUrl(), img);
                        }

                        //图片点击事件，查看大图
                        img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Points the shared field at this row's list so the viewer gets
                                // every image of the tapped comment, not only the four shown.
                                ViewCommentsActivity.this.mImgBeanList = imgBeanList;
                                if (ObjectUtils.isObjectNotNull(mImgBeanList) && mImgBeanList.size() > 0) {
                                    ImageViewerActivity.actionStart(mContext, (ArrayList<ImgBean>) mImgBeanList);
                                }
                            }
                        });

                    }
                };
                // Four columns match the display cap, and vertical scrolling is turned off so the
                // grid does not scroll inside the outer list.
                rvEvaluationPic.setLayoutManager(new GridLayoutManager(mContext, MAX_EVALUATION_PHOTO_COUNT) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });

                //商家回复评论
                TextView tvReplyComments = (TextView) holder.getView(R.id.tv_reply_comments);
                TextView tvReplyCommentsContent = (TextView) holder.getView(R.id.tv_reply_comments_content);

                //获取卖家回复评论信息
                String sellerReplyComment = itemsDataBean.getSellerReply();
                // An existing reply is shown as text with the button hidden on any page type; when
                // there is no reply, the button shows only outside the buyer view.
                if (StringUtils.isTextNotEmpty(sellerReplyComment)) {
                    tvReplyComments.setVisibility(View.GONE);
                    tvReplyCommentsContent.setVisibility(View.VISIBLE);
                    tvReplyCommentsContent.setText(sellerReplyComment);
                } else {
                    //如果进入页面为查看买家评论，隐藏“回复评论”按钮及回复内容
                    if (mCommentsType == COMMENTS_TYPE_BUYER) {
                        tvReplyComments.setVisibility(View.GONE);
                        tvReplyCommentsContent.setVisibility(View.GONE);
                    } else {
                        tvReplyComments.setVisibility(View.VISIBLE);
                        tvReplyCommentsContent.setVisibility(View.GONE);
                    }
                }

                // The listener is attached on every bind, even when the button is hidden; a tap
                // makes this comment the reply target and reveals the shared reply panel.
                tvReplyComments.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mRepleyCommentsLl.setVisibility(View.VISIBLE);
                        mGoodsCommentBean = itemsDataBean;
                    }
                });

                rvEvaluationPic.setAdapter(imgCommonAdapter);
            }
        };

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mEvaluationRv.setLayoutManager(layoutManager);
        mEvaluationRv.setAdapter(mAdapter);
    }

    @Override
    protected BasePresenter createPresenter() {
        // mPresenter is cast to OrderPresenter elsewhere in this class, so this must keep
        // returning an OrderPresenter.
        return new OrderPresenter(ApiRetrofit.create(OrderService.class));
    }

    /**
     * 检查输入回复评论数据并请求回复评论
     */
    private void checkInputValueAndRequestReplyComment() {
        // Nothing is sent, and no message shown, when the text is empty or no comment has been
        // picked.
        String replyContent = mReplyDeet.getText().toString();
        //评论内容不能为空
        if (!StringUtils.isTextNotEmpty(replyContent) || !ObjectUtils.isObjectNotNull(mGoodsCommentBean)) {
            return;
        }

        ((OrderPresenter) mPresenter).sellerReplyComment(mGoodsCommentBean, replyContent);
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
    public void requestFailed(String errMsg) {
        ToastShow.showMessage(errMsg);
    }

    @Override
    public void requestSellerReplyCommentSuccess() {
        // After a successful reply, the target, panel and input are reset before reloading, so the
        // next send needs a new reply button tap.
        KeybordUtil.hideSoftKeyboard(this);

        mGoodsCommentBean = null;
        mRepleyCommentsLl.setVisibility(View.GONE);
        mReplyDeet.setText("");

        dismissProgressDialog();

        ((OrderPresenter) mPresenter).getOrderCommentDetail(mOrderBean.getOrderNo());
    }

    @Override
    public void requestSellerReplyCommentFailed() {
        showEvaluateReplyFailedDialog();
    }

    @Override
    public void requestOrderCommentSuccess(OrderCommentResponse response) {
        //评论
        mCommentBeanList.clear();
        // The list is cleared and refilled in place because the adapter holds this same list
        // object.
        OrderCommentResponse.DataBean dataBean = response.getData();
        mCommentBeanList.addAll(dataBean.getGoodsComment());
        mAdapter.notifyDataSetChanged();

        //描述，物流，服务等评分
        OrderCommentResponse.DataBean.ShopCommentBean shopComment = dataBean.getShopComment();
        // Shop scores are updated only when shopComment is present; otherwise the bars keep their
        // previous values.
        if (ObjectUtils.isObjectNotNull(shopComment)) {
            int describeScore = shopComment.getDescribeScore();
            mDescriptionRatingll.setScore(describeScore);

            int serverScore = shopComment.getServerScore();
            mServiceAttitudeRatingll.setScore(serverScore);

            int expressScore = shopComment.getExpressScore();
            mLogisticsServicesRatingll.setScore(expressScore);
        }
    }

    @Override
    public void requestOrderCommentFailed() {

    }

    /**
     * 展示评价失败，是否立即重新回复Dialog
     */
    private void showEvaluateReplyFailedDialog() {
        // Cancel only closes the dialog; resubmit closes it and reruns the check with the current
        // input and the still-selected comment, since a failed reply leaves mGoodsCommentBean set.
        mNormalDialog = new NormalDialog(mContext, getString(R.string.evaluate_reply_failed),
                getString(R.string.evaluate_reply_next_time), getString(R.string.resubmit),
                new NormalDialog.NormalDialogCallback() {
                    @Override
                    public void onCancel() {
                        mNormalDialog.dismiss();
                    }

                    @Override
                    public void onComfirm() {
                        mNormalDialog.dismiss();
                        checkInputValueAndRequestReplyComment();
                    }
                });
        mNormalDialog.show();
    }
}
