/*
 * Shows one goods item that is bought with credit. initView reads the goods id from the launching
 * intent and builds a single preselected spec tag, initData asks the presenter for the details,
 * and the success callback fills the banner, name, price, sales, stock, HTML description and the
 * user's remaining credit balance. The exchange button works in two steps: the first tap opens the
 * spec-and-quantity overlay, and a second tap checks the count against stock and balance, then
 * starts the order-submit screen with request code 2. The fetched response is kept in baseResponse
 * and mGoodsDetail, which the exchange and freight-hint handlers read, so both show a failure
 * toast until the details have arrived. When the order screen returns RESULT_OK with an order
 * bean, that bean is handed back to this screen's caller and the screen closes.
 */
package com.galtevia.yezonghui.main.integral;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.githang.statusbar.StatusBarCompat;
import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.customclass.DownloadImageAsyncTask;
import com.galtevia.yezonghui.main.home.BannerImageHolderView_String_NoZip;
import com.galtevia.yezonghui.main.home.goods.bean.ModelTag;
import com.galtevia.yezonghui.main.integral.presenter.IntegralGoodsDetailPresenter;
import com.galtevia.yezonghui.main.integral.response.IntegralGoodsBean;
import com.galtevia.yezonghui.main.integral.response.IntegralGoodsDetailResponse;
import com.galtevia.yezonghui.main.integral.response.IntegralGoodsOrderResponse;
import com.galtevia.yezonghui.main.integral.view.IGetIntegralGoodsDetailView;
import com.galtevia.yezonghui.main.shop.goods_manage.freight_template.response.FreightDetailResponse;
import com.galtevia.yezonghui.main.shop.goods_manage.freight_template.view.IGetFreightDetailView;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.view.BaseScrollView;
import com.galtevia.yezonghui.view.FreightUtils;
import com.galtevia.yezonghui.view.dialog.EditDialog;
import com.galtevia.yezonghui.view.dialog.HintDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Serves as the view for both the goods detail callbacks and the freight detail callbacks, while
 * the presenter made in createPresenter issues the requests.
 */
public class IntegralGoodsDetailActivity extends BaseActivity implements IGetFreightDetailView, IGetIntegralGoodsDetailView {

    private static final String TAG = "IntegralGoodsDetailActivity";
    public static final int COME_TYPE_NORMAL = 0;

    @BindView(R.id.v_gray_top)
    View v_gray_top;
    @BindView(R.id.btn_close_in)
    ImageView btn_close_in;
    @BindView(R.id.img_head_in)
    ImageView img_head_in;
    @BindView(R.id.tv_goods_name_in)
    TextView tv_goods_name_in;
    @BindView(R.id.goods_stock_tv)
    TextView mGoodsStockTv;
    @BindView(R.id.tv_price_in)
    TextView tv_price_in;
    @BindView(R.id.tv_count_in)
    TextView tv_count_in;
    @BindView(R.id.btn_dec_in)
    ImageView btn_dec_in;
    @BindView(R.id.btn_add_in)
    ImageView btn_add_in;
    @BindView(R.id.flayout_main)
    FrameLayout flayout_main;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_saled_count)
    TextView tv_saled_count;
    @BindView(R.id.txt_goods_name)
    TextView txt_goods_name;
    @BindView(R.id.scrollView)
    BaseScrollView scrollView;
    @BindView(R.id.llayout_type_page1)
    LinearLayout llayout_type_page1;
    @BindView(R.id.tflayout_type_page1)
    TagFlowLayout tflayoutTypePage1;
    @BindView(R.id.txt_type_page_model1)
    TextView txt_type_page_model1;
    /**
     * Overlay for choosing spec and count. Its visibility is the only state that decides whether
     * an exchange tap opens the overlay or submits, and whether Back only hides it.
     */
    @BindView(R.id.flayout_type)
    FrameLayout flayout_type;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.ibtn_left)
    ImageButton ibtn_left;
    @BindView(R.id.tv_integral)
    TextView tv_integral;


    /**
     * Stays null until the detail request succeeds. The exchange handler checks it before doing
     * anything else.
     */
    IntegralGoodsBean mGoodsDetail;// 商品详情
    /**
     * Set in the same step as mGoodsDetail. The exchange handler therefore reads the balance from
     * it without a separate null check, and the freight-hint handler checks it directly.
     */
    private IntegralGoodsDetailResponse baseResponse; //商品详情数据源，获取消耗积分，当前可用积分等等信息
    private String mGoodsId;
    private String shareImagePath;//分享图标地址
    /**
     * Created in code when the details arrive and kept here so onDestroy can destroy it.
     */
    WebView mWebView;
    /**
     * Holds only the one fixed tag added in initView.
     */
    private List<ModelTag> tag1 = new ArrayList<ModelTag>();// 规格数据源

    /**
     * 跳转到商品详情
     *
     * @param context
     * @param goodsId 商品id
     */
    public static void actionStart(Context context, String goodsId) {
        // The "goodsId" key must match the one read back in initView.
        Intent intent = new Intent(context, IntegralGoodsDetailActivity.class);
        intent.putExtra("goodsId", goodsId);
        context.startActivity(intent);
    }

    /**
     * 跳转到商品详情
     *
     * @param activity
     * @param goodsId  商品id
     */
    public static void actionStartForResult(Activity activity, String goodsId, int requestCode) {
        Intent intent = new Intent(activity, IntegralGoodsDetailActivity.class);
        // Same key as actionStart. The caller later receives the order bean put back in
        // onActivityResult under requestCode.
        intent.putExtra("goodsId", goodsId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_integral_goods_detail;
    }

    @Override
    public void initView() {
        txt_title.setText("商品详情");
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(mContext, R.color.white));
        // The id is passed unchanged to the detail request in requestGoodsInfo.
        mGoodsId = getIntent().getStringExtra("goodsId");

        //规格1
        ModelTag tag = new ModelTag();
        // Checked and enabled, so the adapter below draws the only tag with the orange background.
        tag.checked = true;
        tag.enable = true;
        tag.title = "液豆优惠";
        tag1.add(tag);

        TagAdapter tagAdapter1 = new TagAdapter<ModelTag>(tag1) {
            @Override
            public View getView(FlowLayout parent, int position, ModelTag bean) {
                // Inflated without attaching, because the returned view is handed to the flow
                // layout, which places it itself.
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tag_goods_type,
                        tflayoutTypePage1, false);
                // The background follows the checked flag. With the single checked tag, this is
                // always the orange shape.
                if (bean.checked) {
                    tv.setBackgroundResource(R.drawable.shape_solid_orange_corner_4);
                } else {
                    tv.setBackgroundResource(R.drawable.shape_solid_white_corner_4);
                }
                tv.setText(bean.title);
                return tv;
            }
        };

        tflayoutTypePage1.setAdapter(tagAdapter1);
    }

    @Override
    public void initEvent() {
        tflayoutTypePage1.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Taps are ignored, so the tag state set in initView is never changed here.
                return false;
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return new IntegralGoodsDetailPresenter();
    }

    @Override
    public void initData() {
        // The detail request is made once. The page stays empty until
        // getIntegralGoodsDetailSuccess fills it.
        requestGoodsInfo();
    }


    @Override
    public void onBackPressed() {
        // The order matters. With the count dialog open, Back takes the default path. Otherwise an
        // open overlay is only hidden, and only with neither open does Back take the default path.
        if (mDialog != null && mDialog.isShowing()) {
            super.onBackPressed();
        } else if (flayout_type.getVisibility() == View.VISIBLE) {
            hideSelectTypeLayout();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.v_gray_top, R.id.btn_close_in, R.id.btn_dec_in, R.id.tv_count_in, R.id.btn_add_in,
            R.id.txt_exchange, R.id.img_go_top, R.id.txt_freight_hint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_gray_top:
            case R.id.btn_close_in:
                // Tapping the gray area above the overlay and tapping the close button both just
                // hide it.
                hideSelectTypeLayout();
                break;
            case R.id.btn_dec_in:
                // The count lives only in tv_count_in's text. For example, "3" leads to a call
                // with 2, while "1" leads to a call with 0, which chanageGoodsCount rejects with a
                // toast, leaving the text at 1.
                String decCountStr = tv_count_in.getText().toString();
                if (!TextUtils.isEmpty(decCountStr)) {
                    int currentDecGoodsCount = Integer.parseInt(decCountStr);
                    chanageGoodsCount(currentDecGoodsCount - 1);
                }
                break;
            case R.id.tv_count_in:
                showCountDialog();
                break;
            case R.id.btn_add_in:
                String addCountStr = tv_count_in.getText().toString();
                if (!TextUtils.isEmpty(addCountStr)) {
                    int currentAddGoodsCount = Integer.parseInt(addCountStr);
                    chanageGoodsCount(currentAddGoodsCount + 1); // +1
                }
                break;
            case R.id.txt_exchange:
                // Nothing happens here when the login check returns false.
                if (isAlreadyLoggedInWithJump()) {
                    if (ObjectUtils.isObjectNotNull(mGoodsDetail)) {
                        // The first tap only shows the overlay. Stock and credit are checked on
                        // the tap made while it is visible.
                        if (isSelectTypeLayoutShowing()) {//已经显示过商品的具体组合情况
                            String countStr = tv_count_in.getText().toString();
                            if (!TextUtils.isEmpty(countStr)) {
                                // Example: count 3, stock 5, price credit 100 and balance 250 pass
                                // the stock check (3 ≤ 5) but fail the credit check (300 > 250),
                                // so the "液豆不足" toast shows and no order screen opens.
                                int currentGoodsCount = Integer.parseInt(countStr);//当前数量
                                // 判断商品的库存数量是否足够
                                if (currentGoodsCount <= mGoodsDetail.getStock()) {
                                    // 判断积分是否足够
                                    if (currentGoodsCount * mGoodsDetail.getPriceCredit() <= baseResponse.getData()
                                            .getCreditBalance()) {
                                        // Request code 2 is the value onActivityResult matches.
                                        // The overlay is hidden so the page is plain again when
                                        // the user comes back.
                                        IntegralGoodsSubmitOrderActivity.actionStartForResult(this, mGoodsDetail,
                                                currentGoodsCount, 2);
                                        hideSelectTypeLayout();
                                    } else {
                                        ToastShow.showMessage("液豆不足,无法兑换");
                                    }
                                } else {
                                    ToastShow.showMessage("库存不足,无法兑换");
                                }
                            }
                        } else {
                            showSelectTypeLayout();
                        }
                    } else {
                        // Reached while the details are still pending or after the request failed.
                        ToastShow.showMessage(R.string.goods_info_request_failed);
                    }
                }
                break;
            case R.id.img_go_top:
                // Scrolls the whole page back to its top.
                scrollView.fullScroll(View.FOCUS_UP);
                break;
            case R.id.txt_freight_hint:
                //运费说明
                if (ObjectUtils.isObjectNotNull(baseResponse)) {
                    // A message already stored, either from an earlier tap or from
                    // getFreightListSuccess, is reused. Otherwise default text is built from the
                    // response's freight type and kept for later taps.
                    if (TextUtils.isEmpty(freightHintMsg)) {
                        freightHintMsg = FreightUtils.getDefaultFreightDetailInfoFromType(baseResponse.getData().getFreightType());
                        showFreightHintDialog(freightHintMsg);
                    } else {
                        showFreightHintDialog(freightHintMsg);
                    }
                } else {
                    ToastShow.showMessage(R.string.goods_info_request_failed);
                }
                break;
        }
    }


    /**
     * Only one freight hint dialog is tracked at a time, and each call to showFreightHintDialog
     * replaces it.
     */
    private HintDialog showFreightHintDialog;
    private HintDialog hintDialog;

    /**
     * 运费提示
     *
     * @param hintMsg
     */
    private void showFreightHintDialog(String hintMsg) {
        // A hint that is still showing is closed first so that two never stack.
        if (ObjectUtils.isObjectNotNull(showFreightHintDialog) && showFreightHintDialog.isShowing()) {
            showFreightHintDialog.dismiss();
        }

        showFreightHintDialog = new HintDialog(mContext, hintMsg, getString(R.string.confirm), new
                HintDialog.HintDialogCallback() {
                    @Override
                    public void onComfirm() {
                        // Reads the field, which by the time of the confirm tap points at the
                        // dialog this callback belongs to, because the field is assigned before
                        // show.
                        if (showFreightHintDialog != null && showFreightHintDialog.isShowing()) {
                            showFreightHintDialog.dismiss();
                        }
                    }
                });
        showFreightHintDialog.show();
    }


    private boolean isSelectTypeLayoutShowing() {
        // Overlay visibility is the sole flag behind the two-step exchange flow.
        return flayout_type.getVisibility() == View.VISIBLE;
    }

    // 显示选择商品规格、数量的浮动框
    private void showSelectTypeLayout() {
        flayout_type.setVisibility(View.VISIBLE);
        // Consuming every touch stops taps on the overlay's empty areas from reaching the page
        // beneath it.
        flayout_type.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        flayout_type.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_in));
    }

    // 隐藏选择商品规格、数量的浮动框
    private void hideSelectTypeLayout() {
        // The guard makes hiding an already-gone overlay a no-op with no fade-out.
        if (flayout_type.getVisibility() == View.VISIBLE) {
            flayout_type.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_out));
            flayout_type.setVisibility(View.GONE);
        }
    }

    private EditDialog mDialog;

    private void showCountDialog() {
        // A new dialog replaces mDialog on each tap. onBackPressed also reads this field to see
        // whether the dialog is showing.
        mDialog = new EditDialog(mContext, 2, getString(R.string.input_goods_number), null,
                getString(R.string.cancel),
                getString(R.string.confirm), new EditDialog.EditDialogCallback() {
            @Override
            public void onCancel() {
                mDialog.dismiss();
            }

            @Override
            public void onComfirm(String inputMsg) {
                // Empty input and rejected values both keep the dialog open. For example, 10000
                // shows the maximum toast and stays open, while 5 sets the count text to "5" and
                // closes the dialog.
                if (!TextUtils.isEmpty(inputMsg)) {
                    int mChanageCount = Integer.parseInt(inputMsg);
                    if (chanageGoodsCount(mChanageCount)) {
                        mDialog.dismiss();
                    }
                }
            }
        });
        mDialog.show();
    }

    /**
     * Lower bound of the accepted count, enforced in chanageGoodsCount for the buttons and for
     * typed input.
     */
    public static final int BUY_MIN = 1;// 最小购买量
    /**
     * Upper bound of the accepted count, enforced in the same place.
     */
    public static final int BUY_MAX = 9999;// 最大购买量

    /**
     * Writes the count and returns true only for values from BUY_MIN to BUY_MAX. Values outside
     * that range show the matching toast and leave the text unchanged.
     */
    private boolean chanageGoodsCount(int mChanageCount) {
        if (mChanageCount >= BUY_MIN && mChanageCount <= BUY_MAX) {
            // Stored as plain decimal text, which the click handlers later read back with
            // parseInt.
            tv_count_in.setText("" + mChanageCount);
            return true;
        } else if (mChanageCount < BUY_MIN) {
            ToastShow.showMessage("购买量不能小于" + BUY_MIN);
            return false;
        } else if (mChanageCount > BUY_MAX) {
            ToastShow.showMessage("购买量不能大于" + BUY_MAX);
            return false;
        }
        return false;
    }

    /**
     * 获取商品信息
     */
    private void requestGoodsInfo() {
        ((IntegralGoodsDetailPresenter) mPresenter).mIntegralPresenter.getIntegralGoodsDetail(mGoodsId, YZHApp.sUserData.getId());
    }

    /**
     * 处理商品信息
     *
     * @param baseResponse
     */
    private void dealGoodsInfoResponse(IntegralGoodsDetailResponse baseResponse) {
        // Stored first so that the exchange and freight handlers can use it. getData() must be
        // non-null here, because it is dereferenced on the next line.
        this.baseResponse = baseResponse;//添加数据源
        this.mGoodsDetail = baseResponse.getData().getCreditGoods();// 创建页面需要展示的商品详情实例
        //获取商品图片,展示轮播
        setBannerByImgUrl(mGoodsDetail.getGoodsImg());
        //商品名
        txt_goods_name.setText(mGoodsDetail.getGoodsName());
        //商品价格
        SpannableString priceSpannableString = StringUtils.getIntegralPrice(mGoodsDetail.getPriceCredit(),
                mGoodsDetail.getPrice());
        // The price text is built once from the credit price and price, then set on both the page
        // and the overlay.
        tv_price.setText(priceSpannableString);

        //商品销量
        tv_saled_count.setText("已销" + mGoodsDetail.getSales() + "件");
        //商品详情
        setGoodsDetail(mGoodsDetail.getRemark());
        //获取展示商品图片
        List<String> goodsUrls = StringUtils.getStringListFromSplitByComma(mGoodsDetail.getGoodsImg());
        // Only the first comma-separated image becomes the overlay thumbnail. For example,
        // "a.jpg,b.jpg" shows a.jpg in the overlay while both images go to the banner.
        if (goodsUrls != null && goodsUrls.size() > 0) {
            ImageLoader.loadByUrl(mContext, goodsUrls.get(0), img_head_in, 4);
        }
        //商品名
        tv_goods_name_in.setText(mGoodsDetail.getGoodsName());
        //商品库存
        mGoodsStockTv.setText(String.format(mContext.getString(R.string.remaining_inventory_num),
                mGoodsDetail.getStock()));
        //商品价格
        tv_price_in.setText(priceSpannableString);


        //剩余液豆
        tv_integral.setText("剩余液豆: " + (long) baseResponse.getData().getCreditBalance());
    }

    // 设置商品详情
    private void setGoodsDetail(String infoDetail) {
        String htmlContent = StringUtils.getFixedHtmlContent(infoDetail);

        // Each call appends a new WebView to flayout_main. The latest one is kept in mWebView so
        // onDestroy can destroy it.
        mWebView = new WebView(mContext);
        // The HTML string is loaded with no base URL, so relative links in it are not resolved
        // against any site.
        mWebView.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);
        mWebView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        // Setting a WebViewClient keeps link clicks inside this WebView instead of handing them to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());
        flayout_main.addView(mWebView);
    }


    //根据商品图片URL设置商品轮播展示
    private void setBannerByImgUrl(String goodsImg) {
        // Splits the comma-separated image field into one banner page per URL.
        List<String> goodsUrls = StringUtils.getStringListFromSplitByComma(goodsImg);
        // 显示广告栏
        initBanner(convenientBanner, goodsUrls);
    }

    private void initBanner(ConvenientBanner convenientBanner, List<String> imgList) {
        // The creator supplies the holder and the layout used for every banner page.
        convenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public BannerImageHolderView_String_NoZip createHolder(View itemView) {
                return new BannerImageHolderView_String_NoZip(mContext, itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.layout_image;
            }
        }, imgList).setPageIndicator(new int[]{R.drawable.ic_indicator_normal, R.drawable.ic_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        //多于一张图片时轮播
        if (imgList != null && imgList.size() > 1) {
            // Looping, indicators and a 5000 ms auto-turn happen only with two or more images. One
            // image, or an empty or null list, stops turning and hides the indicators.
            convenientBanner.setCanLoop(true);
            convenientBanner.setPointViewVisible(true);
            convenientBanner.startTurning(5000);
        } else {
            convenientBanner.stopTurning();
            convenientBanner.setCanLoop(false);
            convenientBanner.setPointViewVisible(false);
        }
    }

    private DownloadImageAsyncTask downloadImageAsyncTask;


    @Override
    protected void onDestroy() {
        // Releases the WebView created in setGoodsDetail, which is null if the details never
        // arrived.
        if (mWebView != null) {
            mWebView.destroy();
        }
        if (ObjectUtils.isObjectNotNull(downloadImageAsyncTask)) {
            downloadImageAsyncTask.cancel(true);
        }
        super.onDestroy();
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
    public void requestFailed(String responseMsg) {
        // The failure message is shown as a toast only, and the page is left as it is.
        ToastShow.showMessage(responseMsg);
    }

    /**************************** 运费模板 Contact.Model .View.Presenter ******************************/
    private String freightHintMsg;

    @Override
    public void getFreightListSuccess(FreightDetailResponse baseResponse) {
        // The result is stored so later freight-hint taps reuse it. An empty result triggers a
        // failure toast, and the next tap then falls back to the default text for the freight
        // type.
        freightHintMsg = FreightUtils.getFreightDetailInfoFromDetail(baseResponse);
        if (TextUtils.isEmpty(freightHintMsg)) {
            ToastShow.showMessage("运费说明获取失败");
        } else {
            showFreightHintDialog(freightHintMsg);
        }
    }

    @Override
    public void getFreightListFailed(int errorCode, String errorMsg) {
        // Both request failures go through the same shared dialog handling.
        ResponseUtils.dealRequesetFaildDialog(errorCode, errorMsg, this);
    }

    /****************************  实体积分，获取商品详情 ************************************/

    @Override
    public void getIntegralGoodsDetailSuccess(IntegralGoodsDetailResponse response) {
        // Fills every part of the page from the response.
        dealGoodsInfoResponse(response);
    }

    @Override
    public void getIntegralGoodsDetailFailed(int errorCode, String errorMsg) {
        ResponseUtils.dealRequesetFaildDialog(errorCode, errorMsg, this);
    }


    /**************************** 从订单提交页面返回后到订单列表页面  **********************************/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the request code used when starting the submit screen. Any other code, a non-OK
        // result or null data leaves this screen open.
        if(requestCode == 2 && resultCode == RESULT_OK){
            if (ObjectUtils.isObjectNotNull(data)) {
                // The order bean arrives as a Serializable under "integralGoodsOrderBean" and is
                // cast back to its type.
                IntegralGoodsOrderResponse.DataBean.ListBean bean = (IntegralGoodsOrderResponse.DataBean.ListBean)
                        data.getSerializableExtra("integralGoodsOrderBean");
                Intent intent = new Intent();
                intent.putExtra("integralGoodsOrderBean", bean);
                // Sends the bean onward under the same key, so a caller that used
                // actionStartForResult receives it once this screen finishes.
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

}
