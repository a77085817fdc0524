/*
 * Drives a screen with two modes that share one layout. With no extra it is the publish form: the
 * seller picks a goods item, a two-level recommendation location and a start and end time, and may
 * apply a credit deduction. Each change to the location, the dates or the deduction toggle goes
 * through afterPublishLocationOrDateChanged, which recomputes days, total, deduction, net price
 * and cashback. Publishing validates the form, sends it through the shop presenter, and on success
 * opens payment and forwards the payment result to the caller. With a published record passed in,
 * the same views are filled read-only from that record.
 */
package com.galtevia.yezonghui.main.shop.marketing_promotion;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.main.mine.coupon.response.BalanceResponse;
import com.galtevia.yezonghui.main.mine.order.OrderPaymentActivity;
import com.galtevia.yezonghui.main.shop.goods_manage.response.GoodsListResponse;
import com.galtevia.yezonghui.main.shop.marketing_promotion.presenter.PublishRecommendGoodsPresenter;
import com.galtevia.yezonghui.main.shop.marketing_promotion.response.PublishGoodsResponse;
import com.galtevia.yezonghui.main.shop.marketing_promotion.view.IGetPublishRecommendGoodsLocationListView;
import com.galtevia.yezonghui.main.shop.marketing_promotion.view.IPublishRecommendGoodsView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IBalanceView;
import com.galtevia.yezonghui.main.shop.response.PublishedRecommendGoodsListResponse;
import com.galtevia.yezonghui.main.shop.response.RecommendGoodsLocationResponse;
import com.galtevia.yezonghui.main.shop.warehouse.SelectGoodsActivity;
import com.galtevia.yezonghui.utils.DateUtil;
import com.galtevia.yezonghui.utils.DoubleUtil;
import com.galtevia.yezonghui.utils.GoodsUtils;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.view.CustomViewSwitch;
import com.galtevia.yezonghui.view.SellerThreePriceView;
import com.galtevia.yezonghui.view.dialog.BottomDialog;
import com.galtevia.yezonghui.view.dialog.DatePickerBottomDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class PublishRecommendGoodsActivity extends BaseActivity<Object, PublishRecommendGoodsPresenter> implements IPublishRecommendGoodsView, IGetPublishRecommendGoodsLocationListView, IBalanceView {
    private static final String TAG = "PublishRecommendGoodsActivity";

    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_publish)
    TextView txtPublish;
    @BindView(R.id.img_icon_right)
    ImageView img_icon_right;
    @BindView(R.id.llayout_select_goods)
    LinearLayout llayoutSelectGoods;
    @BindView(R.id.txt_ad_location)
    TextView txtAdLocation;
    @BindView(R.id.txt_ad_begin_time_right)
    TextView txtAdBeginTimeRight;
    @BindView(R.id.txt_ad_end_time_right)
    TextView txtAdEndTimeRight;
    @BindView(R.id.llayout_bottom)
    LinearLayout llayout_bottom;
    @BindView(R.id.llayout_result)
    LinearLayout llayout_result;
    @BindView(R.id.txt_apply_result)
    TextView txt_apply_result;
    @BindView(R.id.llayout_bottom_for_publish)
    LinearLayout llayout_bottom_for_publish;
    @BindView(R.id.tv_integral_title)
    TextView tv_integral_title;
    @BindView(R.id.txt_integral_money)
    TextView txt_integral_money;
    @BindView(R.id.cvs_main)
    CustomViewSwitch cvs_main;
    /**
     * Not bound by ButterKnife; initView looks it up inside the goods card (child 1 of cvs_main),
     * so it must be assigned there before anything hides it.
     */
    View v_line_bottom;
    @BindView(R.id.txt_charge_standard)
    TextView txt_charge_standard;
    @BindView(R.id.llayout_begin_time)
    LinearLayout llayoutBeginTime;
    @BindView(R.id.llayout_end_time)
    LinearLayout llayoutEndTime;
    @BindView(R.id.txt_charge_days)
    TextView txt_charge_days;
    @BindView(R.id.txt_back_integral)
    TextView txt_back_integral;
    @BindView(R.id.llayout_integral)
    LinearLayout llayout_integral;
    @BindView(R.id.txt_integral)
    TextView txt_integral;
    @BindView(R.id.txt_need_pay_money)
    TextView txt_need_pay_money;
    @BindView(R.id.txt_money_will_go)
    TextView txt_money_will_go;
    @BindView(R.id.iv_check)
    ImageView iv_check;
    @BindView(R.id.txt_check)
    TextView txt_check;
    @BindView(R.id.llayout_back_integral)
    LinearLayout llayout_back_integral;
    /**
     * Deduction toggle state, flipped by the check icon or its label; read by
     * afterPublishLocationOrDateChanged to decide whether useIntegral is capped by the balance or
     * reset to 0.
     */
    private boolean isCheckUseIntegral = false;


    public static final int DATEPICKER_TYPE_START = 0;
    public static final int DATEPICKER_TYPE_END = 1;

    /**
     * Set by showDatePickerDialog before the dialog shows, and read when the dialog reports a
     * date, so one reused dialog instance writes to beginDate or endDate depending on which row
     * opened it last.
     */
    private int datepicker_type = DATEPICKER_TYPE_START;
    private DatePickerBottomDialog mDatePickerBottomDialog;

    private Date beginDate;
    /**
     * Holds the first earliest-start date computed in this screen; the begin-time click compares
     * fresh values against it to decide whether to rebuild the start picker.
     */
    private Date mTempBeginDate;
    private Date endDate;

    /**
     * Id of the chosen location, set together with selectRecommendLocation in the picker callback;
     * a non-empty value is what checkPublishDataAndRequest treats as a chosen location.
     */
    private String pulish_recommend_goods_location;

    /**
     * First picker column: the location groups from the server response, cleared and refilled on
     * each successful list request.
     */
    private List<RecommendGoodsLocationResponse.DataBean> tab1 = new ArrayList<>();
    /**
     * Second picker column, index-aligned with tab1: tab2.get(i) is the sub-location list of
     * tab1.get(i).
     */
    private List<List<RecommendGoodsLocationResponse.DataBean.ArraysBean>> tab2 = new ArrayList<>();

    private BottomDialog bottomDialog;
    /**
     * Day count between beginDate and endDate from DateUtil.getSmartBetweenDays; 0 until valid
     * dates exist, and checked against the location's maximum days before publishing.
     */
    private long recommendDays = 0;
    /**
     * Gross amount (days times the location's daily price); static, so its value is shared by
     * every instance of this activity.
     */
    public static double ALL_MONEY;
    /**
     * Net amount sent with the publish request: starts at 1000 and is replaced by ALL_MONEY minus
     * useIntegral once a location and valid dates exist; static like ALL_MONEY.
     */
    public static double MONEY = 1000;
    /**
     * Credit amount applied to this order, capped by both the deduction rate share of ALL_MONEY
     * and the loaded credit balance.
     */
    private double useIntegral = 0;
    /**
     * Cashback computed from the matching discount tier and sent with the publish request; shown
     * truncated to a whole number.
     */
    private double cashBackIntegral = 0;
    /**
     * Goods shown in the card: the result of SelectGoodsActivity in publish mode, or a copy built
     * from recommendGoods in detail mode.
     */
    private GoodsListResponse.DataBean.ListBean selectGoods;

    private RecommendGoodsLocationResponse.DataBean.ArraysBean selectRecommendLocation;
    private OptionsPickerView pvOptions;

    public static final int REQUEST_CODE_SELECT_GOODS = 1;
    public static final int REQUEST_CODE_PAY = 2;


    private BalanceResponse.DataBean moneyBalanceBean;
    /**
     * Non-null only in detail mode; every click handler except back and the deduction toggle
     * checks it for null, so the detail view stays read-only.
     */
    private PublishedRecommendGoodsListResponse.DataBean.ListBean recommendGoods;

    /**
     * Opens the publish form, since no record extra is attached.
     */
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, PublishRecommendGoodsActivity.class));
    }

    /**
     * Opens the detail mode by attaching a published record as a Serializable extra under the key
     * initView reads back.
     */
    public static void actionStart(Context context, PublishedRecommendGoodsListResponse.DataBean.ListBean recommendGoods) {
        Intent intent = new Intent(context, PublishRecommendGoodsActivity.class);
        intent.putExtra("recommendGoods", recommendGoods);
        context.startActivity(intent);
    }

    @Override
    protected PublishRecommendGoodsPresenter createPresenter() {
        return new PublishRecommendGoodsPresenter();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_publish_recommend_goods;
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initView() {
        // The presence of this extra picks the mode for the whole screen; initData and the click
        // handlers test the same field.
        recommendGoods = (PublishedRecommendGoodsListResponse.DataBean.ListBean) getIntent().getSerializableExtra("recommendGoods");
        v_line_bottom = cvs_main.getChildAt(1).findViewById(R.id.v_line_bottom);
        // Publish mode only needs the title and the publish button; all other fields start empty
        // and fill through user picks.
        if (recommendGoods == null) {
            txtTitle.setText("推荐商品");
            txtPublish.setVisibility(View.VISIBLE);

        } else {
            txtTitle.setText("详情");
            llayout_bottom_for_publish.setVisibility(View.GONE);
            // Detail mode clears the compound drawables on the location and time rows and hides
            // the right icon and goods-card divider, while the bottom and result blocks are shown
            // or hidden by what the record holds.
            txtAdLocation.setCompoundDrawables(null, null, null, null);
            v_line_bottom.setVisibility(View.GONE);
            img_icon_right.setVisibility(View.GONE);
            txtAdBeginTimeRight.setCompoundDrawables(null, null, null, null);
            txtAdEndTimeRight.setCompoundDrawables(null, null, null, null);

            txtAdLocation.setText(recommendGoods.getCateName());
            txtAdBeginTimeRight.setText(recommendGoods.getStartTime());
            txtAdEndTimeRight.setText(recommendGoods.getEndTime());
            if (TextUtils.isEmpty(recommendGoods.getReason())) {
                llayout_result.setVisibility(View.GONE);
            } else {
                llayout_result.setVisibility(View.VISIBLE);
                txt_apply_result.setText(recommendGoods.getReason());
            }
            llayout_bottom.setVisibility(View.GONE);
            // Copies the record's goods fields into a ListBean so the same setGoodsViewByGoods
            // renderer used for a freshly selected goods can draw the card.
            selectGoods = new GoodsListResponse.DataBean.ListBean();
            selectGoods.setGoodsImg(recommendGoods.getGoodsImg());
            selectGoods.setPriceCommon(recommendGoods.getPriceCommon());
            selectGoods.setPriceShop(recommendGoods.getPriceShop());
            selectGoods.setPriceVip(recommendGoods.getPriceVip());
            selectGoods.setGoodsName(recommendGoods.getGoodsName());
            selectGoods.setBaseGoodsId(recommendGoods.getBaseGoodsId());
            selectGoods.setSales(recommendGoods.getSales());
            selectGoods.setStock(recommendGoods.getStock());
            selectGoods.setPriceAgent(recommendGoods.getPriceAgent());
            selectGoods.setSyncType(recommendGoods.getSyncType());
            setGoodsViewByGoods();

            // Daily price label in the form price plus "/天"; the same format is used when a
            // location is picked in publish mode.
            txt_charge_standard.setText(DoubleUtil.formatPriceWithRMB(recommendGoods.getMoney()) + "/天");
            txt_charge_days.setText(recommendGoods.getDays() + "");
            if (recommendGoods.getCashback() > 0) {
                llayout_back_integral.setVisibility(View.VISIBLE);
                // The cast to long drops the fraction, so a cashback of 12.8 is shown as "+12".
                txt_back_integral.setText("+" + (long) recommendGoods.getCashback());
            } else {
                llayout_back_integral.setVisibility(View.GONE);
            }
            // Status 30 shows the settled result from StringUtils.getApplyMoneyResult in orange;
            // statuses 40, 20 and 11 keep the bottom block but show the credit deduction and cash
            // price from the record with the toggle row and publish button hidden; any other
            // status hides the block.
            if (recommendGoods.getRecStatus() == 30) {
                llayout_bottom_for_publish.setVisibility(View.GONE);
                tv_integral_title.setText("已返还");
                txt_integral_money.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
                txt_integral_money.setText(StringUtils.getApplyMoneyResult(recommendGoods.getPriceMoney(), recommendGoods.getPriceCredit()));
            } else if (recommendGoods.getRecStatus() == 40 || recommendGoods.getRecStatus() == 20 || recommendGoods.getRecStatus() == 11) {
                llayout_bottom_for_publish.setVisibility(View.VISIBLE);
                llayout_integral.setVisibility(View.GONE);
                txtPublish.setVisibility(View.GONE);
                tv_integral_title.setText("液豆抵扣");
                txt_integral_money.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
                txt_integral_money.setText("-" + DoubleUtil.formatPriceWithRMB(recommendGoods.getPriceCredit()));
                txt_need_pay_money.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
                txt_need_pay_money.setText(DoubleUtil.formatPriceWithRMB(recommendGoods.getPriceMoney()));
            } else {
                llayout_bottom_for_publish.setVisibility(View.GONE);
                tv_integral_title.setText("未支付");
                txt_integral_money.setText("");
            }
        }
    }

    @Override
    public void initData() {
        // The credit balance is only fetched in publish mode, where it caps the deduction; detail
        // mode reads the amounts from the record instead.
        if (recommendGoods == null)
            requestMoneyBalance();
    }

    private void requestMoneyBalance() {
        mPresenter.mMoneyPresenter.getBalance();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_SELECT_GOODS:
                // Data is only read on RESULT_OK, so a cancelled goods pick leaves the previous
                // selection and card untouched.
                if (resultCode == RESULT_OK) {
                    selectGoods = (GoodsListResponse.DataBean.ListBean) data.getSerializableExtra("goods_result_key");
                    v_line_bottom.setVisibility(View.GONE);
                    setGoodsViewByGoods();
                }
                break;
            // Whatever result payment returns is passed on to this screen's caller and the form
            // closes, so the form never comes back after payment.
            case REQUEST_CODE_PAY:
                setResult(resultCode);
                finish();
                break;
            default:
                break;
        }
    }

    private void setGoodsViewByGoods() {
        // Child 1 of cvs_main is the goods card; switching to it replaces the empty selector, and
        // all views below are looked up inside that child.
        cvs_main.setDisplayedChild(1);
        View child = cvs_main.getChildAt(1);
        ImageView img_goods_thumb = (ImageView) child.findViewById(R.id.img_goods_thumb);
        ImageView iv_rebate_tag = (ImageView) child.findViewById(R.id.iv_rebate_tag);
        TextView txt_goods_name = (TextView) child.findViewById(R.id.txt_goods_name);
        SellerThreePriceView tpv_top = (SellerThreePriceView) child.findViewById(R.id.tpv_top);
        TextView txt_saled_count = (TextView) child.findViewById(R.id.txt_saled_count);
        TextView txt_maked_count = (TextView) child.findViewById(R.id.txt_maked_count);
        TextView txt_stock_count = (TextView) child.findViewById(R.id.txt_stock_count);
        TextView txt_add_time = (TextView) child.findViewById(R.id.txt_add_time);
        LinearLayout llayout_action_menu = (LinearLayout) child.findViewById(R.id.llayout_action_menu);
        txt_maked_count.setVisibility(View.GONE);
        txt_add_time.setVisibility(View.GONE);
        llayout_action_menu.setVisibility(View.GONE);

        // Goods images are one comma-separated string; only the first URL is loaded as the
        // thumbnail, and a missing or empty list leaves the thumbnail unset.
        List<String> goodsImage = StringUtils.getStringListFromSplitByComma(selectGoods.getGoodsImg());
        if (ObjectUtils.isObjectNotNull(goodsImage) && goodsImage.size() > 0) {
            ImageLoader.loadByUrl(mContext, goodsImage.get(0), img_goods_thumb, 4);
        }
        // The rebate tag depends on the global user type and shop type as well as this goods' sync
        // type, all passed to GoodsUtils.
        if (GoodsUtils.isShowRebateTagAgent(YZHApp.sUserData.getUserType(), YZHApp.sShopData.getShopType(), selectGoods.getSyncType())) {
            iv_rebate_tag.setVisibility(View.VISIBLE);
        } else {
            iv_rebate_tag.setVisibility(View.GONE);
        }
        txt_goods_name.setText(selectGoods.getGoodsName());
        tpv_top.initFourPrice(selectGoods.getPriceCommon(), selectGoods.getPriceShop(), selectGoods.getPriceVip(), selectGoods.getPriceAgent());
        txt_saled_count.setText("已售" + selectGoods.getSales() + "件");
        txt_stock_count.setText("库存:" + selectGoods.getStock() + "件");
    }

    @OnClick({R.id.ibtn_left, R.id.llayout_select_goods, R.id.llayout_begin_time, R.id.llayout_end_time, R.id.llayout_rush_cycle, R.id.txt_publish, R.id.txt_check, R.id.iv_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.iv_check:
            case R.id.txt_check:
                // The toggle is only allowed once a location and a valid date range exist, because
                // only then can afterPublishLocationOrDateChanged compute ALL_MONEY and the
                // deduction it caps.
                if (ObjectUtils.isObjectNotNull(beginDate) && ObjectUtils.isObjectNotNull(endDate) && DateUtil.isValid(beginDate, endDate) && ObjectUtils.isObjectNotNull(selectRecommendLocation)) {
                    isCheckUseIntegral = !isCheckUseIntegral;
                    if (isCheckUseIntegral) {
                        iv_check.setImageResource(R.drawable.ic_selected);
                    } else {
                        iv_check.setImageResource(R.drawable.ic_select);
                    }
                    afterPublishLocationOrDateChanged();
                } else {
                    showImageHintDialog("请先完善推荐位置,开始时间以及结束时间");
                }
                break;
            case R.id.llayout_begin_time:
                if (recommendGoods == null) {

                    // The same earliest-start value is used as the picker minimum and in
                    // checkPublishDataAndRequest, and the picker allows up to 100 years after it.
                    Date maxDate = DateUtil.getLast18HourDateCalcHoliday();
                    if (mTempBeginDate == null) {
                        mTempBeginDate = maxDate;
                    }
                    Date minDate = maxDate;
                    Date afterYearsDate = DateUtil.getAfterYearsDate(minDate, 100);
                    // The start picker is rebuilt when the freshly computed earliest start differs
                    // from mTempBeginDate to the second, or when the last dialog was the end picker.
                    // mTempBeginDate is fixed at the first value computed.
                    showDatePickerDialog("开始时间", DATEPICKER_TYPE_START, minDate, afterYearsDate, !DateUtil.isDateIsSameBySeconds(mTempBeginDate, minDate) || datepicker_type != DATEPICKER_TYPE_START);
                }
                break;
            case R.id.llayout_end_time:
                if (recommendGoods == null) {
                    // The end picker needs beginDate as its minimum, so it is refused until a
                    // start exists; it is always rebuilt because beginDate may have changed since
                    // the last time.
                    if (beginDate == null) {
                        showImageHintDialog("请先选择开始时间");
                        return;
                    }
                    int afterYears = 100;
                    Date minDate = beginDate;
                    Date afterYearsDate = DateUtil.getAfterYearsDate(minDate, afterYears);
                    showDatePickerDialog("结束时间", DATEPICKER_TYPE_END, minDate, afterYearsDate, true);
                }
                break;
            case R.id.llayout_rush_cycle:
                if (recommendGoods == null) {
                    // The location list is fetched only while both columns are empty; later clicks
                    // reuse the cached lists and the already built picker.
                    if (tab1.isEmpty() && tab2.isEmpty())
                        mPresenter.mShopPresenter.requestPublishRecommendGoodsLocationList();
                    else
                        showPublishLocationDialog();
                }
                break;
            case R.id.llayout_select_goods:
                if (recommendGoods == null) {
                    startSelectGoods();
                }
                break;
            case R.id.txt_publish:
                if (recommendGoods == null) {
                    checkPublishDataAndRequest();
                }
                break;
            default:
                break;
        }
    }

    private void startSelectGoods() {
        SelectGoodsActivity.actionStartForResult(PublishRecommendGoodsActivity.this, SelectGoodsActivity.COME_TYPE_PUBLISH_RECOMMEND, REQUEST_CODE_SELECT_GOODS);
    }

    private void checkPublishDataAndRequest() {
        // Checks run in a fixed order and stop at the first failing rule, showing a hint for it:
        // location, start, end, end after start, earliest allowed start, goods, and finally the
        // location's maximum days.
        if (TextUtils.isEmpty(pulish_recommend_goods_location)) {
            showImageHintDialog("请先选择推荐商品的发布位置");
            return;
        }
        if (beginDate == null) {
            showImageHintDialog("请先选择开始时间");
            return;
        }
        if (endDate == null) {
            showImageHintDialog("请先选择结束时间");
            return;
        }
        if (!DateUtil.isValid(beginDate, endDate)) {
            showImageHintDialog("推荐商品结束时间必须在开始时间之后哦");

            return;
        }
        // Both times are cut to whole seconds before subtracting, so a start up to the same second
        // as the earliest allowed time passes and anything earlier is rejected with that time
        // shown in the hint.
        Date maxDate = DateUtil.getLast18HourDateCalcHoliday();
        long between = (beginDate.getTime() / 1000) - (maxDate.getTime() / 1000);
        if (between < 0) {
            showImageHintDialog("因发布的推荐商品需要经过审核,所以开始时间必须在" + DateUtil.getFormatDate(maxDate, "yyyy-MM-dd HH:mm") + "之后");
            return;
        }
        if (selectGoods == null) {
            showImageHintDialog("请先选择推荐商品");
            return;
        }
        // selectRecommendLocation is non-null here because a non-empty location id is only set
        // together with it; e.g. maxDays 30 with recommendDays 31 blocks the publish.
        if (selectRecommendLocation.getMaxDays() < recommendDays) {
            showImageHintDialog(selectRecommendLocation.getName() + "类型的推荐商品最长时间为" + selectRecommendLocation.getMaxDays() + "天,请重新设置展示期");
            return;
        }
        requestPublishRecommendGoods();
    }

    /**
     * Sends the values left by the last recompute: dates formatted to seconds, the net MONEY, the
     * applied credit and the cashback.
     */
    private void requestPublishRecommendGoods() {
        mPresenter.mShopPresenter.requestPublishRecommendGoods(pulish_recommend_goods_location, DateUtil.getFormatDate(beginDate, "yyyy-MM-dd HH:mm:ss"),
                DateUtil.getFormatDate(endDate, "yyyy-MM-dd HH:mm:ss"), selectGoods.getBaseGoodsId(), MONEY, useIntegral, cashBackIntegral);
    }

    /**
     * 发布成功后根据返回的订单打开支付页面
     *
     * @param response
     */
    private void dealPublishAdResponse(PublishGoodsResponse response) {
        // Payment is opened with the new order's id and its cash price from the response, under
        // REQUEST_CODE_PAY so onActivityResult can forward the outcome and finish.
        PublishGoodsResponse.DataBean data = response.getData();

        OrderPaymentActivity.actionStartForResult(PublishRecommendGoodsActivity.this, OrderPaymentActivity.COME_TYPE_MARKETING_RECOMMEND, data.getId(), data.getPriceMoney(), REQUEST_CODE_PAY, null, -3);
    }

    private void showDatePickerDialog(String title, int type, Date minDate, Date maxDate, boolean recreage) {
        // Stored even when the existing dialog is reused, because the listener reads this field at
        // result time rather than the value it was created with.
        datepicker_type = type;
        if (ObjectUtils.isObjectNotNull(mDatePickerBottomDialog) && mDatePickerBottomDialog.isShowing()) {
            mDatePickerBottomDialog.dismiss();
        }
        // A reused dialog keeps its old title and date bounds, so callers pass true whenever those
        // bounds may differ.
        if (mDatePickerBottomDialog == null || recreage) {
            mDatePickerBottomDialog = new DatePickerBottomDialog(
                    mContext, title, 4, minDate, maxDate, new DatePickerBottomDialog.IDatePickerListener() {
                @Override
                public void onDatePickerResult(Date date) {
                    // Each branch writes the displayed text and its field, then recomputes the
                    // price so days and amounts follow every pick.
                    switch (datepicker_type) {
                        case DATEPICKER_TYPE_START:
                            // The picked date is formatted by DateUtil into the displayed text and
                            // then parsed back, so beginDate holds exactly what the label shows.
                            String startResult = DateUtil.getFormatShortDateEndMinuteAppendStartStatus(date);

                            txtAdBeginTimeRight.setText(startResult);
                            beginDate = DateUtil.getDate(startResult, "yyyy-MM-dd HH:mm:ss");
                            afterPublishLocationOrDateChanged();
                            break;
                        case DATEPICKER_TYPE_END:
                            String endResult = DateUtil.getFormatShortDateEndMinuteAppendEndStatus(date);
                            txtAdEndTimeRight.setText(endResult);
                            endDate = DateUtil.getDate(endResult, "yyyy-MM-dd HH:mm:ss");
                            afterPublishLocationOrDateChanged();
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onLeftAction() {
                    mDatePickerBottomDialog.dismiss();
                }

                @Override
                public void onRightAction() {
                    mDatePickerBottomDialog.dismiss();
                }
            }
            );
        }
        mDatePickerBottomDialog.show();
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
    public void requestFailed(String message) {
        ToastShow.showMessage(message);
    }

    @Override
    public void requestPublishRecommendGoodsSuccess(PublishGoodsResponse response) {
        // The published-list fragment is told to refresh before payment opens, so the new entry is
        // listed even if payment is abandoned.
        PublishedRecommendGoodsWithStatusFragment.sendRefresh();
        dealPublishAdResponse(response);
    }

    @Override
    public void requestPublishRecommendGoodsFailed(int code, String msg) {
        ResponseUtils.dealRequesetFaildDialog(code, msg, this);
    }

    @Override
    public void requestGetPublishRecommendGoodsLocationListSuccess(RecommendGoodsLocationResponse response) {
        // Both columns are cleared and refilled in place rather than replaced, so a picker built
        // earlier keeps pointing at the same list objects.
        tab1.clear();
        tab1.addAll(response.getData());
        tab2.clear();
        // Keeping tab2 index-aligned with tab1 lets the picker's first and second indexes map
        // straight back to a group and one of its locations.
        for (int i = 0; i < tab1.size(); i++) {
            List<RecommendGoodsLocationResponse.DataBean.ArraysBean> arrays = tab1.get(i).getArrays();
            tab2.add(arrays);
        }
        if (!tab1.isEmpty()) {
            showPublishLocationDialog();
        } else {
            showImageHintDialog("推荐位置列表为空");
        }
    }

    @Override
    public void requestGetPublishRecommendGoodsLocationListFailed(int code, String msg) {
        ResponseUtils.dealRequesetFaildDialog(code, msg, this);

    }

    private void showPublishLocationDialog() {
        // The picker is built and bound to tab1 and tab2 once; later calls only show it again.
        if (pvOptions == null) {
            int colorOption = ContextCompat.getColor(mContext, R.color.orange);
            pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // Both selection fields and the daily-price label are set before the
                    // recompute, which reads selectRecommendLocation for price, rate and tiers.
                    selectRecommendLocation = tab2.get(options1).get(option2);
                    pulish_recommend_goods_location = selectRecommendLocation.getId();

                    String location_text = tab1.get(options1).getTitle() + " " + selectRecommendLocation.getName();
                    txtAdLocation.setText(location_text);
                    String charge_standard_text = DoubleUtil.formatPriceWithRMB(selectRecommendLocation.getMoney()) + "/天";
                    txt_charge_standard.setText(charge_standard_text);
                    afterPublishLocationOrDateChanged();
                }
            }
            )
                    .setCancelColor(colorOption)
                    .setSubmitColor(colorOption)
                    .setTitleColor(ContextCompat.getColor(mContext, R.color.grey3))
                    .setCancelText("")
                    .setSubmitText(getString(R.string.complete))
                    .setTitleText(getString(R.string.select_recommend_goods_address))
                    .setTextColorCenter(colorOption)
                    .setDividerColor(colorOption)
                    .build();
            pvOptions.setPicker(tab1, tab2);
        }
        // Guards against stacking a second show while the picker is already open.
        if (!pvOptions.isShowing()) {
            pvOptions.show();
        }
    }

    /**
     * 开始时间，结束时间，或者推荐位置改变之后调用
     */
    private void afterPublishLocationOrDateChanged() {
        // With no valid date range every amount label is reset to the select-dates hint; with
        // valid dates but no location yet only the day count is updated.
        if (ObjectUtils.isObjectNotNull(beginDate) && ObjectUtils.isObjectNotNull(endDate) && DateUtil.isValid(beginDate, endDate)) {
            recommendDays = DateUtil.getSmartBetweenDays(beginDate, endDate);
            txt_charge_days.setText(recommendDays + "");
            LogUtils.e(TAG, "afterDateChanged:days: " + recommendDays);

            if (ObjectUtils.isObjectNotNull(selectRecommendLocation)) {
                // The rate is shown as a percent, and as a whole number when it has no fraction:
                // 0.3 gives 30, while 0.125 gives 12.5 formatted by DoubleUtil.
                double percent = selectRecommendLocation.getDeductionRate() * 100;
                int integerpercent = (int) percent;
                if (percent == integerpercent) {
                    txt_check.setText("液豆抵扣(最高抵扣" + integerpercent + "%)");
                } else {
                    txt_check.setText("液豆抵扣(最高抵扣" + DoubleUtil.formatPrice(percent) + "%)");
                }
                double onePrice = selectRecommendLocation.getMoney();
                // Gross total is days times daily price, e.g. 3 days at 50 gives 150.
                ALL_MONEY = recommendDays * onePrice;
                txt_need_pay_money.setText(DoubleUtil.formatPriceWithRMB(ALL_MONEY));
                // With the toggle on, the deduction is the rate share of the total capped by the
                // credit balance: rate 0.2 on 150 allows 30, but a balance of 20 limits
                // useIntegral to 20.
                if (isCheckUseIntegral) {
                    double deductionRate = selectRecommendLocation.getDeductionRate();
                    double deductionMoney = deductionRate * ALL_MONEY;
                    if (moneyBalanceBean != null) {
                        if (moneyBalanceBean.getCreditBalance().doubleValue() >= deductionMoney)
                            useIntegral = deductionMoney;
                        else {
                            useIntegral = moneyBalanceBean.getCreditBalance().doubleValue();
                        }
                    }
                } else {
                    useIntegral = 0;
                }
                txt_integral.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
                txt_integral.setText("-" + DoubleUtil.formatPriceWithRMB(useIntegral));
                // Net price is the total minus the applied credit, e.g. 150 minus 20 gives 130,
                // which becomes the amount sent on publish.
                MONEY = ALL_MONEY - useIntegral;
                txt_need_pay_money.setText(DoubleUtil.formatPriceWithRMB(MONEY));


                // Cashback mixes two rates from the matching tier, e.g. net 130 at backMoneyRate
                // 0.1 plus credit 20 at backBeanRate 0.05 gives 13 + 1 = 14; with no matching tier
                // it is 0.
                RecommendGoodsLocationResponse.DataBean.ArraysBean.SysSetBean currentDiscountFromListByDays = getCurrentDiscountFromListByDays(selectRecommendLocation.getSysSet(), (int) recommendDays);
                if (currentDiscountFromListByDays != null)
                    cashBackIntegral = currentDiscountFromListByDays.getBackMoneyRate() * MONEY + currentDiscountFromListByDays.getBackBeanRate() * useIntegral;
                else
                    cashBackIntegral = 0;
                // The cashback row only shows for a positive amount, and the cast to long drops
                // any fraction from the label.
                if (cashBackIntegral > 0) {
                    txt_back_integral.setText("+" + (long) cashBackIntegral);
                    llayout_back_integral.setVisibility(View.VISIBLE);

                } else {
                    llayout_back_integral.setVisibility(View.GONE);

                }
            }
        } else {
            // Resets the amounts and the toggle label so no stale totals remain after a range that
            // is incomplete or has the end not after the start.
            txt_charge_days.setText(R.string.please_select_show_date_first);
            txt_integral.setText(R.string.please_select_show_date_first);
            txt_need_pay_money.setText(R.string.please_select_show_date_first);
            llayout_back_integral.setVisibility(View.GONE);
            txt_check.setText("液豆抵扣");

        }
    }

    /**
     * Returns the first tier in list order whose days are not more than allDays, so the result
     * depends on server order: for tiers 30, 15, 7 and 20 days it returns the 15 tier; null for a
     * null list or when no tier fits.
     */
    public RecommendGoodsLocationResponse.DataBean.ArraysBean.SysSetBean getCurrentDiscountFromListByDays(List<RecommendGoodsLocationResponse.DataBean.ArraysBean.SysSetBean> sysSet, int allDays) {
        if (sysSet == null) {
            return null;
        }
        for (RecommendGoodsLocationResponse.DataBean.ArraysBean.SysSetBean itemBean : sysSet) {
            // Written as a difference, so a tier matches when allDays equals its days exactly.
            if (allDays - itemBean.getDays() >= 0) {
                return itemBean;
            }
        }
        return null;
    }

    @Override
    public void requestBalanceSuccess(BalanceResponse.DataBean data) {
        // Kept for the deduction cap in afterPublishLocationOrDateChanged; the label shows the
        // balance with its fraction dropped.
        moneyBalanceBean = data;
        txt_integral_money.setText((long) data.getCreditBalance().doubleValue() + "");
    }
}
