/*
 * Lets a shop seller publish a timed rush or special-sale listing for one goods item, or, when
 * started with an id, view an existing listing read-only. In publish mode the seller picks goods
 * through SelectGoodsActivity, sets start and end times with date pickers, and fills one row per
 * model. Each row's model comes from a tag dialog built from the goods' attribute list, which the
 * presenter fetches the first time a row asks for it. Every change to the dates or to the credit
 * checkbox recomputes days, fee, credit deduction and cashback into fields that the publish
 * request sends. A successful publish opens OrderPaymentActivity, and its result closes this
 * screen; in detail mode the server record fills the same views with editing turned off.
 */
package com.galtevia.yezonghui.main.shop.marketing_promotion;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.customclass.CustomTextWatcher;
import com.galtevia.yezonghui.main.home.goods.bean.ModelTag;
import com.galtevia.yezonghui.main.mine.coupon.response.BalanceResponse;
import com.galtevia.yezonghui.main.mine.order.OrderPaymentActivity;
import com.galtevia.yezonghui.main.shop.goods_manage.freight_template.response.FreightTemplateListResponse;
import com.galtevia.yezonghui.main.shop.goods_manage.response.GoodsListResponse;
import com.galtevia.yezonghui.main.shop.marketing_promotion.bean.PublishRushGoodsData;
import com.galtevia.yezonghui.main.shop.marketing_promotion.presenter.PublishRushGoodsPresenter;
import com.galtevia.yezonghui.main.shop.marketing_promotion.response.PublishGoodsResponse;
import com.galtevia.yezonghui.main.shop.marketing_promotion.response.PublishRushRoleResponse;
import com.galtevia.yezonghui.main.shop.marketing_promotion.view.IPublishRushGoodsView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IBalanceView;
import com.galtevia.yezonghui.main.shop.response.GoodsAttrResponse;
import com.galtevia.yezonghui.main.shop.response.PublishedRushGoodsInfoResponse;
import com.galtevia.yezonghui.main.shop.view.IGetGoodsAttrView;
import com.galtevia.yezonghui.main.shop.view.IGetPublishedRushGoodsInfoView;
import com.galtevia.yezonghui.main.shop.warehouse.SelectGoodsActivity;
import com.galtevia.yezonghui.utils.DateUtil;
import com.galtevia.yezonghui.utils.DoubleUtil;
import com.galtevia.yezonghui.utils.EditTextUtils;
import com.galtevia.yezonghui.utils.GoodsUtils;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.JacksonJsonUtil;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.view.CustomViewSwitch;
import com.galtevia.yezonghui.view.SellerThreePriceView;
import com.galtevia.yezonghui.view.dialog.BottomDialog;
import com.galtevia.yezonghui.view.dialog.DatePickerBottomDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import butterknife.BindView;
import butterknife.OnClick;

public class PublishRushGoodsActivity extends BaseActivity implements IPublishRushGoodsView, IGetGoodsAttrView, IGetPublishedRushGoodsInfoView, IBalanceView {

    private static final String TAG = "PublishRushGoodsActivity";
    /**
     * Request codes that onActivityResult switches on: 3 for the freight template picker, 1 for
     * the goods picker, 2 for the payment screen.
     */
    public static final int REQUEST_CODE_FREIGHT_TEMPLATE = 3;
    public static final int REQUEST_CODE_SELECT_GOODS = 1;
    /**
     * Total fee before any deduction, set by afterDateOrCheckIntegralChanged as daily price times
     * days. It is static, so every instance of this screen shares it.
     */
    public static double ALL_MONEY;
    /**
     * Cash amount sent by requestPublishRushGoods, recomputed as ALL_MONEY minus useIntegral. It
     * starts at 1000.00 and is static, so it keeps the value from the last recompute in any
     * instance until this screen recomputes it.
     */
    public static double MONEY = 1000.00;
    public static double CREDIT_MONEY = 1000.00;
    public static final int REQUEST_CODE_PAY = 2;
    /**
     * Match modes for getBestModelByTitle: CONTAIN tests attrValue with contains, EQUALS with
     * equals. The callers in this class pass EQUALS.
     */
    public static final int MATCHTYPE_CONTAIN = 0;
    public static final int MATCHTYPE_EQUALS = 1;
    public static final int COME_TYPE_RUSH_TIME = 0; // 来自限时抢购
    public static final int COME_TYPE_RUSH_SPECIAL = 1; // 来自特卖汇
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.tv_select_goods_title)
    TextView tv_select_goods_title;
    @BindView(R.id.llayout_select_goods)
    LinearLayout llayoutSelectGoods;
    @BindView(R.id.cvs_main)
    CustomViewSwitch cvs_main;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.txt_add_model)
    TextView txt_add_model;
    @BindView(R.id.etv_rush_remark)
    EditText etv_rush_remark;
    @BindView(R.id.txt_publish)
    TextView txtPublish;
    @BindView(R.id.llayout_bottom)
    LinearLayout llayout_bottom;
    /**
     * Rows being edited, one per model. initView hands this same list object to
     * publishRushGoodsData, so text typed into a row is exactly what requestPublishRushGoods
     * serializes.
     */
    private List<PublishRushGoodsData.MainGoodsListBean> mModelList = new ArrayList<>();
    @BindView(R.id.llayout_result)
    LinearLayout llayout_result;
    @BindView(R.id.llayout_back_integral)
    LinearLayout llayout_back_integral;
    @BindView(R.id.txt_apply_result)
    TextView txt_apply_result;
    @BindView(R.id.txt_back_integral)
    TextView txt_back_integral;
    /**
     * Set in initView from the first child of cvs_main (the placeholder card), and filled only in
     * detail mode.
     */
    private TextView txt_goods_name_place_holder;
    @BindView(R.id.txt_select_goods)
    TextView txt_select_goods;
    @BindView(R.id.txtAdBeginTimeRight)
    TextView txtAdBeginTimeRight;
    @BindView(R.id.llayout_begin_time)
    LinearLayout llayoutBeginTime;
    @BindView(R.id.txtAdEndTimeRight)
    TextView txtAdEndTimeRight;
    @BindView(R.id.llayout_end_time)
    LinearLayout llayoutEndTime;
    @BindView(R.id.txt_charge_standard)
    TextView txt_charge_standard;
    @BindView(R.id.txt_charge_days)
    TextView txt_charge_days;
    @BindView(R.id.img_icon_right)
    ImageView img_icon_right;
    @BindView(R.id.llayout_bottom_for_publish)
    LinearLayout llayout_bottom_for_publish;
    @BindView(R.id.txt_need_pay_money)
    TextView txt_need_pay_money;
    @BindView(R.id.txt_integral)
    TextView txt_integral;
    @BindView(R.id.txt_money_will_go)
    TextView txt_money_will_go;
    /**
     * Goods image on the placeholder card, loaded from the detail response's subImg.
     */
    private ImageView img_goods_logo_none;

    /**
     * Divider in the second child of cvs_main (the picked-goods card), hidden once goods are
     * picked.
     */
    View v_line_bottom;
    @BindView(R.id.llayout_integral)
    LinearLayout llayout_integral;
    @BindView(R.id.tv_integral_title)
    TextView tv_integral_title;
    /**
     * Starts on the placeholder card's rebate tag. It is re-pointed to the picked-goods card's tag
     * when goods are picked, so later visibility changes hit whichever card is showing.
     */
    private ImageView mRebateTagIv;
    @BindView(R.id.llayout_remark)
    LinearLayout llayout_remark;
    @BindView(R.id.txt_integral_money)
    TextView txt_integral_money;
    @BindView(R.id.iv_check)
    ImageView iv_check;
    @BindView(R.id.txt_check)
    TextView txt_check;
    private DatePickerBottomDialog mDatePickerBottomDialog;
    /**
     * Whether the seller ticked the credit checkbox. It is reset to false when other goods are
     * picked, and read on every recompute.
     */
    private boolean isCheckUseIntegral = false;
    /**
     * Both dates are parsed back from the label text the picker produced, so they match what the
     * seller sees. Null means not chosen yet.
     */
    private Date beginDate;
    private Date endDate;
    /**
     * Earliest allowed start seen when the start picker was first opened, compared later to decide
     * whether to rebuild the picker.
     */
    private Date mTempBeginDate;
    /**
     * Which picker was shown last. The shared picker callback reads it to decide whether a result
     * is a start or an end time.
     */
    private int datepicker_type = DATEPICKER_TYPE_START;
    public static final int DATEPICKER_TYPE_START = 0;
    public static final int DATEPICKER_TYPE_END = 1;
    /**
     * Day count from the last successful recompute, checked against the category's maxDays before
     * publishing.
     */
    private long publishDays;
    /**
     * Credit used against the fee and credit promised back, both recomputed with the dates and
     * sent with the publish request.
     */
    private double useIntegral = 0.0;
    private double cashBackIntegral = 0.0;
    private int comeType;
    /**
     * Models of the selected goods from the attribute request. Empty means not fetched yet, and it
     * is cleared whenever different goods are picked.
     */
    private List<GoodsAttrResponse.DataBean> mGoodsModelList = new ArrayList<>();
    /**
     * Publishing rules passed in by actionStart: daily price, deduction rate, maximum days and
     * cashback tiers.
     */
    private PublishRushRoleResponse.DataBean category;
    /**
     * Null until requestBalanceSuccess arrives. Its credit balance caps the deduction.
     */
    private BalanceResponse.DataBean moneyBalanceBean;
    /**
     * Distinct values of the first attribute group, shown as tags in the model dialog. The list
     * below holds those of the second group.
     */
    private List<ModelTag> mModelTagList1 = new ArrayList<>();
    private List<ModelTag> mModelTagList2 = new ArrayList<>();
    /**
     * True when the goods' attrBase holds a comma, so the dialog needs a value from both groups.
     */
    private boolean isTwiceSpecifications = false;  // 2个型号
    /**
     * Model matched from the selected tags, copied into the row at selectModelPosition.
     */
    private GoodsAttrResponse.DataBean selectModel = null;
    private BottomDialog bottomGoodsModelDialog;
    private View bottomModelDialogView;
    LinearLayout llayout_type_page2;
    TextView txt_type_page_model2;
    TagFlowLayout tflayout_type_page2;
    LinearLayout llayout_type_page1;
    TextView txt_type_page_model1;
    TagFlowLayout tflayout_type_page1;
    /**
     * Title of the checked tag in group 1, and in group 2 on the next field. An empty string means
     * nothing is checked in that group.
     */
    private String tag1SelectValue;
    private String tag2SelectValue;
    /**
     * Goods returned by the goods picker. Null blocks model selection and publishing.
     */
    private GoodsListResponse.DataBean.ListBean mSelectGoods;
    private PublishRushGoodsData publishRushGoodsData = new PublishRushGoodsData();
    /**
     * Index in mModelList of the row whose model button opened the dialog. The dialog's result is
     * written into that row.
     */
    private int selectModelPosition;
    /**
     * Listing id from the intent. Empty or null means publish mode; any other value means
     * read-only detail mode.
     */
    private String id;

    /**
     * Starts publish mode by passing a null id.
     */
    public static void actionStart(Context context, int comeType, PublishRushRoleResponse.DataBean category) {
        actionStart(context, comeType, category, null);
    }

    /**
     * comeType picks the title, and category travels as a serializable extra that initView reads
     * back. A non-empty id opens the listing's details instead.
     */
    public static void actionStart(Context context, int comeType, PublishRushRoleResponse.DataBean category, String id) {
        Intent intent = new Intent(context, PublishRushGoodsActivity.class);
        intent.putExtra("comeType", comeType);
        intent.putExtra("category", category);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new PublishRushGoodsPresenter();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_publish_rush_goods;
    }

    /**
     * Reads the extras, sets the title and the mode-specific visibility, picks the card views out
     * of cvs_main, and binds mModelList to the row adapter. In publish mode it also adds the first
     * empty row.
     */
    @Override
    public void initView() {
        Intent intent = getIntent();
        tv_select_goods_title.setText("选择商品");
        // Falls back to the field's current value, 0 (COME_TYPE_RUSH_TIME), when the extra is
        // absent.
        comeType = intent.getIntExtra("comeType", comeType);
        category = (PublishRushRoleResponse.DataBean) intent.getSerializableExtra("category");
        if(ObjectUtils.isObjectNotNull(category)){
            // 显示单价
            txt_charge_standard.setText(DoubleUtil.formatPriceWithRMB(category.getMoney()) + "/天");
        }

        // The id decides the mode for the whole screen. Nearly every click handler rechecks it
        // before editing anything.
        id = getIntent().getStringExtra("id");
        if(TextUtils.isEmpty(id)){
            // 0为限时抢购, 1为特卖汇
            if(comeType == COME_TYPE_RUSH_TIME){
                txtTitle.setText("发布限时抢购");
            } else {
                txtTitle.setText("发布特卖汇");
            }
        } else {
            // Detail mode hides adding rows, the bottom bar and the publish button. The rows come
            // from the server instead.
            txtTitle.setText("详情");
            txt_add_model.setVisibility(View.GONE);
            llayout_bottom.setVisibility(View.GONE);
            txtPublish.setVisibility(View.GONE);
        }
        // 初始换选择商品页面的item views
        img_goods_logo_none = (ImageView) cvs_main.getChildAt(0).findViewById(R.id.img_goods_logo_none);
        mRebateTagIv = (ImageView) cvs_main.getChildAt(0).findViewById(R.id.iv_rebate_tag);
        txt_goods_name_place_holder = (TextView) cvs_main.getChildAt(0).findViewById(R.id.txt_goods_name_place_holder);

        v_line_bottom = cvs_main.getChildAt(1).findViewById(R.id.v_line_bottom);

        // Shares the row list with the publish payload instead of copying it at publish time.
        publishRushGoodsData.setMainGoodsList(mModelList);
        //init recyclerview
        CommonAdapter<PublishRushGoodsData.MainGoodsListBean> secondAdapter = new CommonAdapter<PublishRushGoodsData.MainGoodsListBean>(mContext, R.layout.item_add_rush_goods_model, mModelList) {

            @Override
            protected void convert(ViewHolder holder, final PublishRushGoodsData.MainGoodsListBean mainGoodsListBean, final int tempPosition) {
                holder.setIsRecyclable(false); // 禁止item重用,否则会乱
                TextView txt_select_model = holder.getView(R.id.txt_select_model);
                ImageView img_delete = holder.getView(R.id.img_delete);
                EditText etxt_min_count = holder.getView(R.id.etxt_min_count);
                EditText etxt_max_count = holder.getView(R.id.etxt_max_count);
                EditText etxt_old_price = holder.getView(R.id.etxt_old_price);
                EditText etxt_rush_price = holder.getView(R.id.etxt_rush_price);
                EditText etxt_count = holder.getView(R.id.etxt_count);

                // The first row never shows delete. Later rows show it only in publish mode, so at
                // least one row always stays on screen.
                if (tempPosition == 0) {
                    img_delete.setVisibility(View.GONE);
                } else {
                    if(TextUtils.isEmpty(id)){
                        img_delete.setVisibility(View.VISIBLE);
                    } else {
                        img_delete.setVisibility(View.GONE);
                    }
                }

                LogUtils.e(TAG, "convert attr: "+mainGoodsListBean.getAttrValue());
                // A row without an attrValue shows the prompt text instead of a model name.
                if (TextUtils.isEmpty(mainGoodsListBean.getAttrValue())) {
                    txt_select_model.setText("选择型号");
                } else {
                    txt_select_model.setText(mainGoodsListBean.getAttrValue());
                }
                etxt_min_count.setText("" + mainGoodsListBean.getBuyMin());
                etxt_max_count.setText("" + mainGoodsListBean.getBuyMax());
                etxt_old_price.setText("" + mainGoodsListBean.getPriceOld());
                etxt_rush_price.setText("" + mainGoodsListBean.getPriceDis());
                etxt_count.setText("" + mainGoodsListBean.getStock());

                // Detail mode makes all five fields read-only.
                if (!TextUtils.isEmpty(id)){
                    EditTextUtils.setEditTextEditAble(etxt_min_count, false);
                    EditTextUtils.setEditTextEditAble(etxt_max_count, false);
                    EditTextUtils.setEditTextEditAble(etxt_old_price, false);
                    EditTextUtils.setEditTextEditAble(etxt_rush_price, false);
                    EditTextUtils.setEditTextEditAble(etxt_count, false);
                }

                // add code change listener
                etxt_min_count.addTextChangedListener(new CustomTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        Long count = 0L;
                        if (!TextUtils.isEmpty(s)) {
                            count = Long.parseLong(s.toString());
                        }
                        mainGoodsListBean.setBuyMin(s.toString());
                    }
                });

                // add code change listener
                etxt_max_count.addTextChangedListener(new CustomTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        Long count = 0L;
                        if (!TextUtils.isEmpty(s)) {
                            count = Long.parseLong(s.toString());
                        }
                        mainGoodsListBean.setBuyMax(s.toString());
                    }
                });

                // Prices are also stored as the raw text typed, and parsed with DoubleUtil only
                // when getHint validates the row.
                etxt_old_price.addTextChangedListener(new CustomTextWatcher(etxt_old_price, -1, 2) {
                    @Override
                    public void afterTextChanged(Editable s) {
                        Double price = 0.00;
                        if (!TextUtils.isEmpty(s)) {
                            price = DoubleUtil.parseDouble(s.toString());
                        }
                        mainGoodsListBean.setPriceOld(s.toString());
                    }
                });

                etxt_rush_price.addTextChangedListener(new CustomTextWatcher(etxt_rush_price, -1, 2) {
                    @Override
                    public void afterTextChanged(Editable s) {
                        Double price = 0.00;
                        if (!TextUtils.isEmpty(s)) {
                            price = DoubleUtil.parseDouble(s.toString());
                        }
                        mainGoodsListBean.setPriceDis(s.toString());
                    }
                });

                etxt_count.addTextChangedListener(new CustomTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        Long count = 0L;
                        if (!TextUtils.isEmpty(s)) {
                            count = Long.parseLong(s.toString());
                        }
                        mainGoodsListBean.setStock(s.toString());
                    }
                });

                if(TextUtils.isEmpty(id)){ // 只可发布的时候可以点击
                    // tempPosition is captured at bind time. Each add or delete calls
                    // notifyDataSetChanged, which binds the rows again so the captured positions
                    // match mModelList.
                    txt_select_model.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            clickSelectModel(tempPosition);
                        }
                    });
                }
                // The delete button is hidden where deleting is not allowed, and clickDeleteModel
                // checks the mode and the row count again.
                img_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickDeleteModel(tempPosition);
                    }
                });
            }
        };

        // Turns off the list's own vertical scrolling.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        mRecyclerView.setAdapter(secondAdapter);

        // Publish mode starts with one empty row. Detail mode fills the rows in
        // requestPublishedRushGoodsInfoSuccess.
        if(TextUtils.isEmpty(id)){
            // 加入一组商品数据
            PublishRushGoodsData.MainGoodsListBean bean = new PublishRushGoodsData.MainGoodsListBean();
            mModelList.add(bean);
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Remembers which row asked, then needs picked goods. If the models were not fetched yet it
     * requests them, and requestGetGoodsAttrSuccess opens the dialog; otherwise the cached list is
     * used straight away.
     */
    private void clickSelectModel(int itemPosition) {
        if(TextUtils.isEmpty(id)){ // 只可发布的时候可以点击
            selectModelPosition = itemPosition;
            if(mSelectGoods == null){
                showImageHintDialog("请先选择商品");
            } else {
                if(mGoodsModelList.isEmpty()){
                    // 尚未获取型号列表
                    ((PublishRushGoodsPresenter)mPresenter).shopPresenter.requestGoodsAttr(mSelectGoods.getBaseGoodsId(), mSelectGoods.getShopId());
                } else {
                    // The models are cached, so the dialog opens without another request.
                    showModelDialog();
                }
            }
        }
    }

    /**
     * Removes a row by position and rebinds the list. With a single row left it shows a hint and
     * keeps it, so the payload never has zero rows.
     */
    private void clickDeleteModel(int position) {
        if(TextUtils.isEmpty(id)){ // 只可发布的时候可以点击
            if(mModelList.size() == 1){
                showImageHintDialog("请至少保留一个型号......");
                return;
            } else {
                // Removing index 1 of three rows shifts the old index 2 down to 1, and the rebind
                // updates the positions captured by the click listeners.
                mModelList.remove(position);
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * Detail mode strips the editing affordances and loads the listing. Publish mode loads the
     * credit balance that caps the deduction.
     */
    @Override
    public void initData() {
        if(!TextUtils.isEmpty(id)){
            llayout_bottom_for_publish.setVisibility(View.GONE);
            img_icon_right.setVisibility(View.GONE);
            // 去除右边drawable
            txtAdBeginTimeRight.setCompoundDrawables(null, null, null, null);
            txtAdEndTimeRight.setCompoundDrawables(null, null, null, null);
            ((PublishRushGoodsPresenter)mPresenter).shopPresenter.getPublishedRushGoodsInfo(id);
        } else {
            ((PublishRushGoodsPresenter)mPresenter).mMoneyPresenter.getBalance();
        }
    }

    @Override
    public void initEvent() {

    }

    /**
     * Handles the three request codes. The goods picker result resets the whole form when the
     * goods really changed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_FREIGHT_TEMPLATE:
                if (resultCode == RESULT_OK) {
                    FreightTemplateListResponse.DataBean.DetailBean detailBean = (FreightTemplateListResponse.DataBean.DetailBean) data.getSerializableExtra("freight_template");
                    ObjectUtils.isObjectNotNull(detailBean);
                }
                break;
            // Passes the payment screen's result code to the caller and closes, whatever that
            // result code is.
            case REQUEST_CODE_PAY:
                setResult(resultCode);
                finish();
                break;
            case REQUEST_CODE_SELECT_GOODS:
                if (resultCode == RESULT_OK) {
                    // 这里返回选择的商品
                    GoodsListResponse.DataBean.ListBean selectGoods = (GoodsListResponse.DataBean.ListBean) data.getSerializableExtra("goods_result_key");
                    // Picking the same base goods again returns here and keeps every entry. Only
                    // different goods reach the reset below.
                    if(mSelectGoods == null
                            || !mSelectGoods.getBaseGoodsId().equals(selectGoods.getBaseGoodsId())){
                        mSelectGoods = selectGoods;
                    } else{
                        return;
                    }

                    // 触发重新选择时间以及型号操作
                    beginDate = null;
                    endDate = null;
                    txtAdBeginTimeRight.setText("请选择");
                    txtAdEndTimeRight.setText("请选择");
                    etv_rush_remark.getText().clear();
                    isCheckUseIntegral = false;
                    iv_check.setImageResource(R.drawable.ic_select);
                    afterDateOrCheckIntegralChanged();
                    // Rows from the old goods are dropped and replaced by one empty row, because
                    // their models belonged to the old goods.
                    mModelList.clear();
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                    if(TextUtils.isEmpty(id)){
                        // 加入一组商品数据
                        PublishRushGoodsData.MainGoodsListBean bean = new PublishRushGoodsData.MainGoodsListBean();
                        mModelList.add(bean);
                        mRecyclerView.getAdapter().notifyDataSetChanged();
                    }
                    // Dropping the cached models and the dialog makes the next model click fetch
                    // the new goods' attributes and rebuild the tags from its attrBase.
                    mGoodsModelList.clear();
                    bottomGoodsModelDialog = null;
                    try {
                        LogUtils.e(TAG, "onActivityResult:selectGoods: "+JacksonJsonUtil.pojo2json(mSelectGoods));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // 选择商品后,返回的结果中取得商品id
                    publishRushGoodsData.setBaseGoodsId(mSelectGoods.getBaseGoodsId());

                    // Switches to the picked-goods card and fills it from mSelectGoods. Counts and
                    // menu views that this screen does not use are hidden.
                    cvs_main.setDisplayedChild(1);
                    View holderView = cvs_main.getChildAt(1);
                    ImageView img_goods_thumb = holderView.findViewById(R.id.img_goods_thumb);
                    mRebateTagIv = cvs_main.getChildAt(1).findViewById(R.id.iv_rebate_tag);
                    TextView txt_goods_name = holderView.findViewById(R.id.txt_goods_name);
                    SellerThreePriceView tpv_top = holderView.findViewById(R.id.tpv_top);
                    TextView txt_saled_count = holderView.findViewById(R.id.txt_saled_count);
                    TextView txt_maked_count = holderView.findViewById(R.id.txt_maked_count);
                    TextView txt_stock_count = holderView.findViewById(R.id.txt_stock_count);
                    TextView txt_add_time = holderView.findViewById(R.id.txt_add_time);
                    LinearLayout llayout_action_menu = holderView.findViewById(R.id.llayout_action_menu);

                    txt_maked_count.setVisibility(View.GONE);
                    txt_add_time.setVisibility(View.GONE);
                    llayout_action_menu.setVisibility(View.GONE);

                    v_line_bottom.setVisibility(View.GONE);
                    // goodsImg is a comma-separated list, and only the first entry is shown as the
                    // thumbnail.
                    List<String> thumbList = StringUtils.getStringListFromSplitByComma(mSelectGoods.getGoodsImg());
                    if(ObjectUtils.isObjectNotNull(thumbList) && thumbList.size() > 0){
                        ImageLoader.loadByUrl(mContext, thumbList.get(0), img_goods_thumb, 4);
                    }

                    // 设置返点标签
                    if(GoodsUtils.isShowRebateTagAgent(YZHApp.sUserData.getUserType(), YZHApp.sShopData.getShopType(), mSelectGoods.getSyncType())){
                        mRebateTagIv.setVisibility(View.VISIBLE);
                    } else {
                        mRebateTagIv.setVisibility(View.GONE);
                    }

                    txt_goods_name.setText(mSelectGoods.getGoodsName());

                    // The price view receives four prices: common, shop, VIP and agent.
                    tpv_top.initFourPrice(mSelectGoods.getPriceCommon(), mSelectGoods.getPriceShop()
                            , mSelectGoods.getPriceVip(), mSelectGoods.getPriceAgent());

                    txt_saled_count.setText("已售"+mSelectGoods.getSales()+"件");
                    txt_stock_count.setText("库存:"+mSelectGoods.getStock()+"件");
                }
                break;
        }
    }

    /**
     * One handler for all bound clicks. Anything that edits the form is ignored in detail mode.
     */
    @OnClick({R.id.ibtn_left, R.id.txt_add_model, R.id.llayout_begin_time, R.id.llayout_end_time, R.id.txt_check, R.id.iv_check, R.id.txt_publish, R.id.llayout_select_goods})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llayout_select_goods:
                if(TextUtils.isEmpty(id)){ // 只可发布的时候可以点击
                    startSelectGoods();
                }
                break;
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.txt_add_model:
                if(TextUtils.isEmpty(id)){
                    // 加入一组商品数据
                    PublishRushGoodsData.MainGoodsListBean bean = new PublishRushGoodsData.MainGoodsListBean();
                    mModelList.add(bean);
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                }
                break;
            case R.id.txt_publish:
                if(TextUtils.isEmpty(id)){
                    checkPublishDataAndRequest();
                }
                break;
            case R.id.llayout_begin_time:
                if(TextUtils.isEmpty(id)){
                    Date nowDate = DateUtil.getLast18HourDateCalcHoliday();//最早可选的开始时间(计算节假日)
                    // mTempBeginDate is captured on the first open only. The picker is rebuilt
                    // when the last picker was not a start picker, or when the earliest allowed
                    // start is no longer the same second as that first value.
                    if(mTempBeginDate == null){
                        mTempBeginDate = nowDate;
                    }
                    //创建距离现在时间推后100年的时间
                    Date afterYearsDate = DateUtil.getAfterYearsDate(nowDate, 100);
                    //弹框选择时间
                    showDatePickerDialog("开始时间", DATEPICKER_TYPE_START, nowDate, afterYearsDate,
                            datepicker_type != DATEPICKER_TYPE_START || !DateUtil.isDateIsSameBySeconds(mTempBeginDate, nowDate));
                }
                break;
            case R.id.llayout_end_time:
                if(TextUtils.isEmpty(id)){
                    // The end picker needs a start, uses beginDate as its minimum, and is always
                    // rebuilt so that minimum follows the latest start.
                    if(beginDate == null){
                        showImageHintDialog("请先选择开始时间");
                    }else{
                        //弹出结束时间选择框(最长时间为100年)
                        Date afterYearsDate = DateUtil.getAfterYearsDate(beginDate, 100);
                        showDatePickerDialog("结束时间", DATEPICKER_TYPE_END, beginDate, afterYearsDate, true);
                    }
                }
                break;
            case R.id.iv_check:
            case R.id.txt_check:
                // The credit checkbox needs a valid date range first, because the deduction is a
                // share of a fee that depends on the days.
                if (!ObjectUtils.isObjectNotNull(beginDate) || !ObjectUtils.isObjectNotNull(endDate) || !DateUtil.isValid(beginDate, endDate)) {
                    showImageHintDialog("请先完善开始时间以及结束时间");
                    return;
                }
                // Toggles the checkbox, swaps the icon, then recomputes so the deduction and the
                // cash amount follow at once.
                isCheckUseIntegral = !isCheckUseIntegral;
                if (isCheckUseIntegral) {
                    iv_check.setImageResource(R.drawable.ic_selected);
                } else {
                    iv_check.setImageResource(R.drawable.ic_select);
                }
                afterDateOrCheckIntegralChanged();
                break;
        }
    }

    /**
     * The result comes back in onActivityResult under REQUEST_CODE_SELECT_GOODS.
     */
    private void startSelectGoods() {
        SelectGoodsActivity.actionStartForResult(this, SelectGoodsActivity.COME_TYPE_PUBLISH_RUSH, REQUEST_CODE_SELECT_GOODS);
    }

    /**
     * Checks goods, dates, the review lead time and the maximum days, then validates each row and
     * rejects duplicate models before sending. The first failure shows a hint and stops.
     */
    private void checkPublishDataAndRequest() {
        //检查发布数据
        if(mSelectGoods == null){
            showImageHintDialog("请先选择将要抢购的商品");
            return;
        }
        // Remark and category id are copied into the payload before the date checks. This reads
        // category from the intent, so actionStart must have passed one.
        publishRushGoodsData.setRemark(etv_rush_remark.getText().toString());
        publishRushGoodsData.setCategoryId(category.getId());

        if (beginDate==null) {
            showImageHintDialog("请先选择开始时间");
            return;
        }
        if (endDate==null) {
            showImageHintDialog("请先选择结束时间");
            return;
        }
        if (!DateUtil.isValid(beginDate, endDate)) {
            showImageHintDialog("抢购商品结束时间必须在开始时间之后哦");
            return;
        }
        // Compared in whole seconds. For example, a start of 10:00:00 against an earliest allowed
        // 10:00:30 gives -30, so the hint shows the earliest allowed time formatted to the minute.
        Date last18HourDateCalcHoliday = DateUtil.getLast18HourDateCalcHoliday();
        long sec = beginDate.getTime() / 1000 - last18HourDateCalcHoliday.getTime() / 1000;
        if (sec < 0) {
            showImageHintDialog("因发布的抢购商品需要经过审核,所以开始时间必须在" + DateUtil.getFormatDate(last18HourDateCalcHoliday, "yyyy-MM-dd HH:mm") + "之后");
            return;
        }
        // 判断展示时长有没有超过最大展示时长
        if(category.getMaxDays() < publishDays){
            showImageHintDialog(category.getName()+"类型的抢购商品最长时间为"+category.getMaxDays()+"天,请重新设置展示期");
            return;
        }
        // The payload carries both times as full yyyy-MM-dd HH:mm:ss strings.
        publishRushGoodsData.setStartTime(DateUtil.getFormatDate(beginDate, "yyyy-MM-dd HH:mm:ss"));
        publishRushGoodsData.setEndTime(DateUtil.getFormatDate(endDate, "yyyy-MM-dd HH:mm:ss"));
        try {
            LogUtils.e(TAG, "checkPublishDataAndRequest: "+JacksonJsonUtil.pojo2json(publishRushGoodsData));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 获取商品条目
        if(mModelList == null || mModelList.isEmpty()){
            showImageHintDialog("抢购的商品至少要有一个型号哦");
        }else{
            // 检查型号设置是否有误
            String hint = null;
            // 存储的attrValue应该都不同
            Set<String> attrValues = new HashSet<>();
            // Rows are checked in order and the hint names the 1-based row. Each row's attrValue
            // goes into a set for the duplicate test below.
            for (int i = 0; i < mModelList.size(); i++) {
                PublishRushGoodsData.MainGoodsListBean mainGoodsListBean = mModelList.get(i);
                hint = getHint(i + 1, mainGoodsListBean);
                if(!TextUtils.isEmpty(hint)){
                    showImageHintDialog(hint);
                    return;
                }
                attrValues.add(mainGoodsListBean.getAttrValue());
            }
            // For example, two rows both set to "Red,S" leave a set of size 1 against a list of
            // size 2, so the publish is refused.
            if(attrValues.size() != mModelList.size()){
                showAlertDialog("请检查抢购商品列表，相同属性商品不可重复发布！");
                return;
            }
            requestPublishRushGoods();
        }
    }

    /**
     * Returns the first failed rule for one row, or null when all pass. position is 1-based and
     * only used in the text. Rules run in order: model chosen, fields filled, min and max above 0,
     * min ≤ max, rush price ≤ old price, stock ≥ min.
     */
    private String getHint(int position, PublishRushGoodsData.MainGoodsListBean goods){
        String hint = null;
        if (TextUtils.isEmpty(goods.getAttrValue())) {
            hint = "请先为第"+position+"个型号选择商品规格哦";
        } else if (TextUtils.isEmpty(""+goods.getBuyMin())) {
            hint = "请输入第"+position+"个型号的最小购买量哦";
        } else if (TextUtils.isEmpty(""+goods.getBuyMax())) {
            hint = "请输入第"+position+"个型号的最大购买量哦";
        } else if (TextUtils.isEmpty(""+goods.getPriceOld())) {
            hint = "请输入第"+position+"个型号的原价哦";
        } else if (TextUtils.isEmpty(""+goods.getPriceDis())) {
            hint = "请输入第"+position+"个型号的抢购价哦";
        } else if (TextUtils.isEmpty(""+goods.getStock())) {
            hint = "请输入第"+position+"个型号的抢购库存哦";
        } else if (Long.parseLong(goods.getBuyMin()) <= 0) {
            hint = "第"+position+"个型号的最小购买量必须大于0哦";
        } else if (Long.parseLong(goods.getBuyMax()) <= 0) {
            hint = "第"+position+"个型号的最大购买量必须大于0哦";
        } else if (Long.parseLong(goods.getBuyMin()) > Long.parseLong(goods.getBuyMax())) {
            hint = "第"+position+"个型号的最小购买量必须小于等于最大购买量哦";
        } else if (DoubleUtil.parseDouble(goods.getPriceDis()) > DoubleUtil.parseDouble(goods.getPriceOld())) {
            hint = "第"+position+"个型号的抢购价必须小于等于原价哦";
        } else if (Long.parseLong(goods.getStock()) < Long.parseLong(goods.getBuyMin())) {
            hint = "第"+position+"个型号的库存必须大于等于最小购买量哦";
        }
        return hint;
    }

    /**
     * Serializes the row list to JSON and sends it with the payload fields and the three computed
     * amounts. If serialization fails, a toast is shown and nothing is sent.
     */
    private void requestPublishRushGoods() {
        // 发布限时抢购
        try {
            String mainGoodsList = JacksonJsonUtil.pojo2json(publishRushGoodsData.getMainGoodsList());
            ((PublishRushGoodsPresenter)mPresenter).shopPresenter.requestPublishRushGoods(publishRushGoodsData.getBaseGoodsId(), publishRushGoodsData.getRemark(), publishRushGoodsData.getCategoryId(), publishRushGoodsData.getStartTime(), publishRushGoodsData.getEndTime(), MONEY, useIntegral, cashBackIntegral, mainGoodsList);
        } catch (IOException e) {
            ToastShow.showMessage("数据序列化失败");
            e.printStackTrace();
        }
    }

    /**
     * Opens payment for the new listing's id and price. The result returns under REQUEST_CODE_PAY,
     * which closes this screen.
     */
    private void dealPublishRushGoodsResponse(PublishGoodsResponse result) {
        PublishGoodsResponse.DataBean data = result.getData();
        OrderPaymentActivity.actionStartForResult(this, OrderPaymentActivity.COME_TYPE_MARKETING_RUSH, data.getId(), data.getPriceMoney(), REQUEST_CODE_PAY,null,  -3);
    }

    /**
     * Records the picker type first, closes any open picker, and builds a new one when none exists
     * or isRecreate is true. Otherwise the old picker is shown again with its old bounds.
     */
    private void showDatePickerDialog(String desc, final int type, Date minDate, Date maxDate, boolean isRecreate) {
        datepicker_type = type;
        if(ObjectUtils.isObjectNotNull(mDatePickerBottomDialog) && mDatePickerBottomDialog.isShowing()){
            mDatePickerBottomDialog.dismiss();
        }
        if(mDatePickerBottomDialog == null || isRecreate){
            mDatePickerBottomDialog = new DatePickerBottomDialog(mContext, desc, 4, minDate, maxDate, new DatePickerBottomDialog.IDatePickerListener() {
                @Override
                public void onDatePickerResult(Date date) {
                    // Reads datepicker_type when the result arrives rather than the captured type.
                    // It was set by the latest showDatePickerDialog call, so a reused picker still
                    // fills the right field.
                    switch (datepicker_type){
                        case DATEPICKER_TYPE_START:
                            // The picked date becomes label text through DateUtil, and beginDate
                            // is parsed back from that text so it holds the exact shown value.
                            String strBeginTime = DateUtil.getFormatShortDateEndMinuteAppendStartStatus(date);
                            txtAdBeginTimeRight.setText(strBeginTime);
                            beginDate = DateUtil.getDate(strBeginTime, "yyyy-MM-dd HH:mm:ss");
                            afterDateOrCheckIntegralChanged();
                            break;
                        case DATEPICKER_TYPE_END:
                            String strEndTime = DateUtil.getFormatShortDateEndMinuteAppendEndStatus(date);
                            txtAdEndTimeRight.setText(strEndTime);
                            endDate = DateUtil.getDate(strEndTime, "yyyy-MM-dd HH:mm:ss");
                            //选择时间以后
                            afterDateOrCheckIntegralChanged();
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
            });
        }
        mDatePickerBottomDialog.show();
    }

    /**
     * Recomputes days, fee, credit used, cash due and cashback from the dates, category, checkbox
     * and balance, and shows them. With no valid range it shows placeholders and leaves the stored
     * amounts untouched.
     */
    private void afterDateOrCheckIntegralChanged() {
        if (!ObjectUtils.isObjectNotNull(beginDate) || !ObjectUtils.isObjectNotNull(endDate) || !DateUtil.isValid(beginDate, endDate)) {
            txt_charge_days.setText(R.string.please_select_show_date_first);
            txt_integral.setText(R.string.please_select_show_date_first);
            txt_need_pay_money.setText(R.string.please_select_show_date_first);
            llayout_back_integral.setVisibility(View.GONE);
            txt_check.setText("液豆抵扣");
            return;
        }
        // The day count comes from DateUtil.getSmartBetweenDays, and later steps multiply by it.
        publishDays = DateUtil.getSmartBetweenDays(beginDate, endDate);
        txt_charge_days.setText(publishDays+"");
        LogUtils.e(TAG,"afterDateChanged:days: "+ publishDays);

        // Without a category only the day count is shown; the amounts are not computed.
        if (category == null) {
            return;
        }
        // Shown as a percent. A rate of 0.5 gives 50.0, equal to its int, so the label shows 50. A
        // rate of 0.125 gives 12.5 and goes through formatPrice.
        double deductionRate = category.getDeductionRate()*100;
        int deductionRateInt = (int) deductionRate;
        if ((deductionRate) == deductionRateInt){
            txt_check.setText("液豆抵扣(最高抵扣" + deductionRateInt + "%)");
        }else{
            txt_check.setText("液豆抵扣(最高抵扣" + DoubleUtil.formatPrice(deductionRate) + "%)");
        }
        long days = publishDays;
        double price = category.getMoney();
        // For example, a price of 10 per day over 5 days gives ALL_MONEY 50.
        ALL_MONEY = price * days;
        txt_need_pay_money.setText(DoubleUtil.formatPriceWithRMB(ALL_MONEY));
        //计算最大可抵扣额度
        if (isCheckUseIntegral) {
            double maxCanUseIntegeral = ALL_MONEY * category.getDeductionRate();
            if (moneyBalanceBean!=null) {
                if (moneyBalanceBean.getCreditBalance() >= maxCanUseIntegeral) {
                    useIntegral = maxCanUseIntegeral;
                } else {
                    useIntegral = moneyBalanceBean.getCreditBalance();
                }
            }
            }else{
            useIntegral = 0.00;
        }
        txt_integral.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
        txt_integral.setText("-" + DoubleUtil.formatPriceWithRMB(useIntegral));
        // Continuing the example, 50 − 6 leaves 44 as MONEY, the cash amount sent with the
        // request.
        MONEY = ALL_MONEY - useIntegral;
        txt_need_pay_money.setText(DoubleUtil.formatPriceWithRMB(MONEY));

        //根据天数和支付液豆(现金) 设置返回液豆
        PublishRushRoleResponse.DataBean.SysSetBean sysSetBean = getCurrentDiscountFromListByDays(category.getSysSet(), (int) publishDays);
        if(sysSetBean != null){
            // Cash paid and credit used earn different back rates. With MONEY 44, a money rate of
            // 0.1, credit 6 and a bean rate of 0.05, this gives 4.4 + 0.3 = 4.7.
            cashBackIntegral = MONEY * sysSetBean.getBackMoneyRate()+ useIntegral*sysSetBean.getBackBeanRate();
        } else {
            cashBackIntegral = 0.00;
        }
        if(cashBackIntegral > 0.00){
            // The value is truncated when shown, so 4.7 appears as +4. The full double is still
            // what the request sends.
            txt_back_integral.setText("+"+(long)cashBackIntegral);
            llayout_back_integral.setVisibility(View.VISIBLE);
        } else {
            llayout_back_integral.setVisibility(View.GONE);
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

    /**
     * Generic request failures only show the message as a toast.
     */
    @Override
    public void requestFailed(String msg) {
        ToastShow.showMessage(msg);
    }

    /**
     * Tells the published-listings screen to refresh, then moves on to payment.
     */
    @Override
    public void requestPublishRushGoodsSuccess(PublishGoodsResponse response) {
        PublishedRushGoodsWithStatusFragment.sendRefresh();
        dealPublishRushGoodsResponse(response);
    }

    @Override
    public void requestPublishRushGoodsFailed(int code, String msg) {
        ResponseUtils.dealRequesetFaildDialog(code, msg, this);
    }

    /**
     * Replaces the cached models with the response and opens the dialog for the row stored in
     * selectModelPosition.
     */
    @Override
    public void requestGetGoodsAttrSuccess(GoodsAttrResponse response) {
        mGoodsModelList.clear();
        mGoodsModelList.addAll(response.getData());
        showModelDialog();
    }

    @Override
    public void requestGetGoodsAttrFailed(int code, String msg) {
        ResponseUtils.dealRequesetFaildToast(code, msg);
    }

    // 型号选择对话框
    private void showModelDialog() {
        // The dialog is built once per picked goods, because onActivityResult nulls it when the
        // goods change. Later opens reuse it.
        if (bottomGoodsModelDialog == null) {
            initBottomDialog();
        }
        if (bottomGoodsModelDialog != null && bottomGoodsModelDialog.isShowing()) {
            bottomGoodsModelDialog.dismiss();
        }
        bottomGoodsModelDialog.show();
    }

    /**
     * Inflates the model dialog, wires both tag groups and the buttons, then lays out the tag
     * groups from the goods' attrBase. It reads mSelectGoods, so goods must be picked first.
     */
    private void initBottomDialog() {
        bottomModelDialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom_model_view, null, false);
        ImageView img_close_in = bottomModelDialogView.findViewById(R.id.btn_close_in);
        TextView txt_sure = bottomModelDialogView.findViewById(R.id.txt_sure);
        llayout_type_page1 = bottomModelDialogView.findViewById(R.id.llayout_type_page1);
        txt_type_page_model1 = bottomModelDialogView.findViewById(R.id.txt_type_page_model1);
        tflayout_type_page1 = bottomModelDialogView.findViewById(R.id.tflayout_type_page1);

        llayout_type_page2 = bottomModelDialogView.findViewById(R.id.llayout_type_page2);
        txt_type_page_model2 = bottomModelDialogView.findViewById(R.id.txt_type_page_model2);
        tflayout_type_page2 = bottomModelDialogView.findViewById(R.id.tflayout_type_page2);

        // Each tag is drawn from its flags: a disabled tag is gray, a checked tag is orange, and
        // any other tag is white with a gray border.
        TagAdapter<ModelTag> tagAdapter1 = new TagAdapter<ModelTag>(mModelTagList1) {

            @Override
            public View getView(FlowLayout parent, int position, ModelTag t) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tag_goods_type,
                        tflayout_type_page1, false);
                if (t.enable) {
                    if (t.checked) {
                        tv.setBackgroundResource(R.drawable.shape_solid_orange_corner_4);
                    } else {
                        tv.setBackgroundResource(R.drawable.shape_solid_white_stoken_gray_corner_4);
                    }
                } else {
                    tv.setBackgroundResource(R.drawable.shape_solid_gray_corner_2);
                }
                tv.setText(t.title);
                return tv;
            }
        };
        tflayout_type_page1.setAdapter(tagAdapter1);

        TagAdapter<ModelTag> tagAdapter2 = new TagAdapter<ModelTag>(mModelTagList2) {

            @Override
            public View getView(FlowLayout parent, int position, ModelTag t) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tag_goods_type,
                        tflayout_type_page2, false);
                if (t.enable) {
                    if (t.checked) {
                        tv.setBackgroundResource(R.drawable.shape_solid_orange_corner_4);
                    } else {
                        tv.setBackgroundResource(R.drawable.shape_solid_white_stoken_gray_corner_4);
                    }
                } else {
                    tv.setBackgroundResource(R.drawable.shape_solid_gray_corner_2);
                }
                tv.setText(t.title);
                return tv;
            }
        };
        tflayout_type_page2.setAdapter(tagAdapter2);

        // Single choice that can be undone. Tapping a checked tag unchecks it, and tapping another
        // checks it alone. For example, tapping Red twice leaves nothing selected. Disabled tags
        // ignore taps.
        tflayout_type_page1.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                ModelTag modelTag1 = mModelTagList1.get(position);
                if (modelTag1.enable) {
                    for (int i = 0; i < mModelTagList1.size(); i++) {
                        if (i == position) {
                            mModelTagList1.get(i).checked = !mModelTagList1.get(i).checked;
                        } else {
                            mModelTagList1.get(i).checked = false;
                        }
                    }
                    tflayout_type_page1.getAdapter().notifyDataChanged();
                    ModelTag selectModelTagFromList = getSelectModelTagFromList(mModelTagList1);
                    if (selectModelTagFromList != null) {
                        tag1SelectValue = selectModelTagFromList.title;
                    } else {
                        tag1SelectValue = "";
                    }
                    // Updates which group-2 tags are still possible, then re-matches the model and
                    // writes it into the row right away.
                    afterTag1SelectStatusChange();
                    getBestModelBySelectTagAndSetModelView();
                }
                // Returns false for every tap; the adapter colors show the selection instead.
                return false;
            }
        });

        // Mirror of the group-1 handler: it toggles within group 2, updates which group-1 tags are
        // still possible, and re-matches the model.
        tflayout_type_page2.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                ModelTag modelTag2 = mModelTagList2.get(position);
                if (modelTag2.enable) {
                    for (int i = 0; i < mModelTagList2.size(); i++) {
                        if (i == position) {
                            mModelTagList2.get(i).checked = !mModelTagList2.get(i).checked;
                        } else {
                            mModelTagList2.get(i).checked = false;
                        }
                    }
                    tflayout_type_page2.getAdapter().notifyDataChanged();
                    ModelTag selectModelTagFromList = getSelectModelTagFromList(mModelTagList2);
                    if (selectModelTagFromList != null) {
                        tag2SelectValue = selectModelTagFromList.title;
                    } else {
                        tag2SelectValue = "";
                    }
                    afterTag2SelectStatusChange();
                    getBestModelBySelectTagAndSetModelView();
                }
                return false;
            }
        });

        img_close_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ObjectUtils.isObjectNotNull(bottomGoodsModelDialog) && bottomGoodsModelDialog.isShowing()) {
                    bottomGoodsModelDialog.dismiss();
                }
            }
        });

        // Confirms only when isSelectGoodsModel passes. It then writes the final match into the
        // row, closes the dialog and clears the tags, and selectModel stays as it was.
        txt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ObjectUtils.isObjectNotNull(bottomGoodsModelDialog) && bottomGoodsModelDialog.isShowing()) {
                    // The dialog closes only once a complete model is chosen, and the model is
                    // written into the row. The tags are then cleared so the next row starts with
                    // nothing selected.
                    if (isSelectGoodsModel()) {
                        getBestModelBySelectTagAndSetModelView();
                        bottomGoodsModelDialog.dismiss();
                        resetAllTag();
                    } else {
                        ToastShow.showMessage("请先选择完整的型号");
                    }
                }
            }
        });

        // The tag layout depends on attrBase: empty means no tags, one label means one group, and
        // a comma means two groups labelled by its first two parts.
        String attrBase = mSelectGoods.getAttrBase();
        // An empty attrBase hides both tag groups, and the first model is the choice.
        if (TextUtils.isEmpty(attrBase)) {
            llayout_type_page1.setVisibility(View.GONE);
            llayout_type_page2.setVisibility(View.GONE);
            isTwiceSpecifications = false;
            // With no attributes there is nothing to choose, so the first model (or null if none)
            // is taken and confirm accepts it as is.
            selectModel = mGoodsModelList.isEmpty() ? null : mGoodsModelList.get(0);
        } else {
            llayout_type_page1.setVisibility(View.VISIBLE);
            // 取得子商品列表中属性类型的项
            mModelTagList1.clear();
            mModelTagList1.addAll(getModelTagListFromSubGoodsList(0));
            tflayout_type_page1.getAdapter().notifyDataChanged();
            // For example, attrBase "Color,Size" labels the groups Color and Size, and the tags
            // come from parts 0 and 1 of each model's attrValue.
            if (attrBase.contains(",")) {
                isTwiceSpecifications = true;
                llayout_type_page2.setVisibility(View.VISIBLE);
                String[] typeLabels = attrBase.split(",");
                txt_type_page_model1.setText(typeLabels[0]);
                txt_type_page_model2.setText(typeLabels[1]);
                // 取得子商品列表中属性类型的项
                mModelTagList2.clear();
                mModelTagList2.addAll(getModelTagListFromSubGoodsList(1));
                tflayout_type_page2.getAdapter().notifyDataChanged();
            } else {
                isTwiceSpecifications = false;
                llayout_type_page2.setVisibility(View.GONE);
                txt_type_page_model1.setText(attrBase);
            }
        }
        // The dialog is created last, after the view holds its tags and labels.
        bottomGoodsModelDialog = new BottomDialog(mContext, bottomModelDialogView);
    }

    /**
     * While the model dialog is open, back passes only once a complete model is chosen; otherwise
     * a toast asks for one. With the dialog closed, back behaves normally.
     */
    @Override
    public void onBackPressed() {
        if (ObjectUtils.isObjectNotNull(bottomGoodsModelDialog) && bottomGoodsModelDialog.isShowing()) {
            if (isSelectGoodsModel()) {
                super.onBackPressed();
            } else {
                ToastShow.showMessage("请先选择完整的型号");
                return;
            }
        } else {
            super.onBackPressed();
        }
    }

    private boolean isSelectGoodsModel() {
        // Two groups need both values and a matched model. One group needs the first value and a
        // match; no groups, a model alone.
        if (isTwiceSpecifications) {
            // For example, Red chosen without a size gives false, even though selectModel may
            // still hold an earlier match.
            return (!TextUtils.isEmpty(tag1SelectValue) && !TextUtils.isEmpty(tag2SelectValue) && selectModel != null);
        } else {
            return (selectModel != null && (!TextUtils.isEmpty(tag1SelectValue) || TextUtils.isEmpty(mSelectGoods.getAttrBase())));
        }
    }

    /**
     * Returns the first checked tag, or null. The click handlers keep at most one tag checked per
     * list.
     */
    private ModelTag getSelectModelTagFromList(List<ModelTag> mTaglist) {
        for (ModelTag modelTag : mTaglist) {
            if (modelTag.checked) {
                return modelTag;
            }
        }
        return null;
    }

    /**
     * Enables a group-2 tag only when "tag1,tag2" is an existing model. With models Red,S, Red,M
     * and Blue,S, choosing Blue disables M. Clearing group 1 enables every group-2 tag again.
     */
    private void afterTag1SelectStatusChange() {
        if (TextUtils.isEmpty(tag1SelectValue)) { // 取消选择或者未选择
            for (ModelTag modelTag : mModelTagList2) {
                modelTag.enable = true;
            }
        } else {
            for (ModelTag modelTag : mModelTagList2) {
                if (isTitleInSubGoodsList(tag1SelectValue + "," + modelTag.title)) {
                    modelTag.enable = true;
                } else {
                    modelTag.enable = false;
                }
            }
        }
        tflayout_type_page2.getAdapter().notifyDataChanged();
    }

    /**
     * Unchecks and enables every tag in both groups and clears both selected values. It does not
     * refresh the tag adapters.
     */
    private void resetAllTag() {
        for (ModelTag _tag : mModelTagList1) {
            _tag.enable = true;
            _tag.checked = false;
        }
        tag1SelectValue = "";
        for (ModelTag _tag : mModelTagList2) {
            _tag.enable = true;
            _tag.checked = false;
        }
        tag2SelectValue = "";
    }

    /**
     * Same rule in the other direction. A group-1 tag stays enabled only when "tag1,selected tag2"
     * is an existing model.
     */
    private void afterTag2SelectStatusChange() {
        if (TextUtils.isEmpty(tag2SelectValue)) {
            for (ModelTag modelTag : mModelTagList1) {
                modelTag.enable = true;
            }
        } else {
            for (ModelTag modelTag : mModelTagList1) {
                if (isTitleInSubGoodsList(modelTag.title + "," + tag2SelectValue)) {
                    modelTag.enable = true;
                } else {
                    modelTag.enable = false;
                }
            }
        }
        tflayout_type_page1.getAdapter().notifyDataChanged();
    }

    /**
     * Exact match on attrValue, so the order of the comma-joined pair matters.
     */
    private boolean isTitleInSubGoodsList(String title) {
        boolean ret = false;
        for (GoodsAttrResponse.DataBean tempResponse : mGoodsModelList) {
            if (tempResponse.getAttrValue().equals(title)) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    /**
     * 根据选择的子规格与型号列表mGoodsModelList匹配得到最佳子规格并且显示它
     */
    private void getBestModelBySelectTagAndSetModelView() {
        // Searches only when at least one tag is selected. Otherwise selectModel keeps its value,
        // such as the first model set for goods without attributes.
        if (!(TextUtils.isEmpty(tag1SelectValue) && TextUtils.isEmpty(tag2SelectValue))) {
            if (!TextUtils.isEmpty(tag1SelectValue) && !TextUtils.isEmpty(tag2SelectValue)) {//查询条件有两个
                selectModel = getBestModelByTitle(tag1SelectValue + "," + tag2SelectValue, MATCHTYPE_EQUALS);
            } else {
                //查询条件根据值不同,其中之一为空
                String titleTxt = TextUtils.isEmpty(tag1SelectValue) ? tag2SelectValue : tag1SelectValue;
                // Only one tag is chosen, and it is matched exactly against whole attrValues. With
                // two groups, "Red" alone does not equal "Red,S", so selectModel becomes null and
                // the row is cleared.
                selectModel = getBestModelByTitle(titleTxt, MATCHTYPE_EQUALS);
            }
        }
        // The result goes into the row that opened the dialog, and a null match empties its model
        // fields with a weight of 0.
        PublishRushGoodsData.MainGoodsListBean mainGoodsListBean = mModelList.get(selectModelPosition);
        // 设置model 相关的信息
        if(ObjectUtils.isObjectNotNull(selectModel)){
            mainGoodsListBean.setAttrValue(selectModel.getAttrValue());
            mainGoodsListBean.setKg(""+selectModel.getKg());
            mainGoodsListBean.setSubImg(selectModel.getSubImg());
            mainGoodsListBean.setUnits(selectModel.getUnits());
        } else {
            mainGoodsListBean.setAttrValue(null);
            mainGoodsListBean.setKg("0");
            mainGoodsListBean.setSubImg(null);
            mainGoodsListBean.setUnits(null);
        }
        // 刷新列表
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Returns the first model in list order that passes the chosen match mode, or null if none
     * does.
     */
    private GoodsAttrResponse.DataBean getBestModelByTitle(String attrTitle, int matchType) {
        for (GoodsAttrResponse.DataBean tempResponse : mGoodsModelList) {
            if (matchType==MATCHTYPE_CONTAIN) {
                if (tempResponse.getAttrValue().contains(attrTitle)) {
                    return tempResponse;
                }
            }else{
                if (tempResponse.getAttrValue().equals(attrTitle)) {
                    return tempResponse;
                }
            }
        }
        return null;
    }

    /**
     * 从型号列表中获取不重复的型号标签列表
     */
    private List<ModelTag> getModelTagListFromSubGoodsList(int group) {
        // Builds one tag per distinct value of the given group in attrValue, in first-seen order.
        List<ModelTag> tempTagList = new ArrayList<>();
        // For example, the models Red,S, Red,M and Blue,S give Red, Blue for group 0 and S, M for
        // group 1. Models with fewer parts than group are skipped.
        for (int j = 0; j < mGoodsModelList.size(); j++) {
            String[] attrParts = mGoodsModelList.get(j).getAttrValue().split(",");
            if (group >= attrParts.length) {
                continue;
            }
            String attrTemp = attrParts[group];
            if (!isAleradyInList(tempTagList, attrTemp)) {//检查标签内容是否已经添加
                ModelTag modelTag = new ModelTag();
                modelTag.title = attrTemp;
                tempTagList.add(modelTag);
            }
        }
        return tempTagList;
    }

    /**
     * Linear title lookup that keeps the tag list free of duplicates.
     */
    private boolean isAleradyInList(List<ModelTag> tempTagList, String attrTemp) {
        boolean ret = false;
        for (ModelTag mtag : tempTagList) {
            if (mtag.title.equals(attrTemp)) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    /**
     * Detail mode only: fills the dates, remark, rows, placeholder card, review reason, fee and
     * cashback from the server, then sets the bottom area by order status.
     */
    @Override
    public void requestPublishedRushGoodsInfoSuccess(PublishedRushGoodsInfoResponse response) {
        // 返回详情数据
        PublishedRushGoodsInfoResponse.DataBean dataBean = response.getData();
        // Cashback is shown with its fraction truncated, and the block is hidden when the cashback
        // is zero or less.
        if(dataBean.getCashback() <= 0){
            llayout_back_integral.setVisibility(View.GONE);
        } else {
            llayout_back_integral.setVisibility(View.VISIBLE);
            txt_back_integral.setText(((long)dataBean.getCashback())+"液豆");
        }
        txtAdBeginTimeRight.setText(dataBean.getStartTime());
        etv_rush_remark.setText(dataBean.getRemark());
        EditTextUtils.setEditTextEditAble(etv_rush_remark, false);
        txtAdEndTimeRight.setText(dataBean.getEndTime());

        mModelList.clear();
        // The rows come straight from the server's spec list; the convert method makes them
        // read-only because id is set.
        mModelList.addAll(dataBean.getSpecList());
        mRecyclerView.getAdapter().notifyDataSetChanged();

        // The placeholder card (child 0) stays on screen in detail mode, so its views are the ones
        // filled here.
        ImageLoader.loadByUrl(mContext, dataBean.getSubImg(), img_goods_logo_none, 4);
        if(GoodsUtils.isShowRebateTagAgent(YZHApp.sUserData.getUserType(),
                YZHApp.sShopData.getShopType(), dataBean.getSyncType())){
            mRebateTagIv.setVisibility(View.VISIBLE);
        } else {
            mRebateTagIv.setVisibility(View.GONE);
        }
        txt_goods_name_place_holder.setText(dataBean.getGoodsName());
        // A review reason, when present, is shown in the result block.
        if (TextUtils.isEmpty(dataBean.getReason())) {
            llayout_result.setVisibility(View.GONE);
        } else {
            llayout_result.setVisibility(View.VISIBLE);
            txt_apply_result.setText(dataBean.getReason());
        }

        txt_charge_standard.setText(DoubleUtil.formatPriceWithRMB(dataBean.getMoney())+"/天");
        txt_charge_days.setText(""+dataBean.getDays());
        if (dataBean.getCashback() > 0) {
            llayout_back_integral.setVisibility(View.VISIBLE);
            txt_back_integral.setText("+" + ((long) dataBean.getCashback()));
        } else {
            llayout_back_integral.setVisibility(View.GONE);
        }

        // 已返还
        if (dataBean.getOrderStatus() == 30) {
            // Status 30 hides the payment bar and shows the refunded cash and credit, formatted by
            // StringUtils.
            llayout_bottom_for_publish.setVisibility(View.GONE);
            tv_integral_title.setText("已返还");
            txt_integral_money.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
            txt_integral_money.setText(StringUtils.getApplyMoneyResult(dataBean.getPriceMoney(), dataBean.getPriceCredit()));
        } else if (dataBean.getOrderStatus() == 40 || dataBean.getOrderStatus() == 20 || dataBean.getOrderStatus() == 11) {
            llayout_bottom_for_publish.setVisibility(View.VISIBLE);
            llayout_integral.setVisibility(View.GONE);
            txtPublish.setVisibility(View.GONE); // 去除'发布'按钮
            tv_integral_title.setText("液豆抵扣");
            txt_integral_money.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
            txt_integral_money.setText("-" + DoubleUtil.formatPriceWithRMB(dataBean.getPriceCredit()));
            txt_need_pay_money.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
            txt_need_pay_money.setText(DoubleUtil.formatPriceWithRMB(dataBean.getPriceMoney()));
        } else {
            // Any other status hides the payment bar and clears the amount.
            llayout_bottom_for_publish.setVisibility(View.GONE);
            tv_integral_title.setText("未支付");
            txt_integral_money.setText("");
        }
    }
    //为金额部分加下划线并着色
    public static SpannableString getSpanableStringFromText(Context context, String moneyStr, int status) {
        // Underlines and colors the text from just after the first "除" up to "液豆" when status is
        // 6, or up to "元" otherwise. If "除" is absent, the span starts at index 0. The end marker
        // must come after the start, or setSpan rejects the range.
        SpannableString myspan = new SpannableString(moneyStr);
        int startIndex = moneyStr.indexOf("除") + 1;
        int endIndex = 0;
        if (status == 6) {
            endIndex = moneyStr.indexOf("液豆");
        } else {
            endIndex = moneyStr.indexOf("元");
        }
        myspan.setSpan(new UnderlineSpan(), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        myspan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context.getApplicationContext(), R.color.payed_money_color)), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return myspan;
    }

    /**
     * Same styling as getSpanableStringFromText, but the span starts just after the first "的"
     * instead of "除".
     */
    public static SpannableString getSpanableStringApplyFailedFromText(Context context, String moneyStr, int status) {
        SpannableString myspan = new SpannableString(moneyStr);
        int startIndex  = moneyStr.indexOf("的") + 1;
        int endIndex = 0;
        if (status == 6) {
            endIndex = moneyStr.indexOf("液豆");
        } else {
            endIndex = moneyStr.indexOf("元");
        }
        myspan.setSpan(new UnderlineSpan(), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        myspan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context.getApplicationContext(), R.color.payed_money_color)), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return myspan;
    }

    @Override
    public void requestPublishedRushGoodsInfoFailed(int code, String msg) {
        ResponseUtils.dealRequesetFaildDialog(code, msg, this);
    }

    /**
     * Returns the first tier, in list order, whose day threshold is at most days. List order
     * decides the tier: with thresholds 3 then 7 and 10 days, the 3-day tier wins. Returns null
     * for a null list or when no threshold fits.
     */
    public PublishRushRoleResponse.DataBean.SysSetBean getCurrentDiscountFromListByDays(List<PublishRushRoleResponse.DataBean.SysSetBean> dataList, int days) {
        if(dataList == null){
            return null;
        }
        for (PublishRushRoleResponse.DataBean.SysSetBean tempBean : dataList) {
            if(days - tempBean.getDays() >= 0 ){
                return tempBean;
            }
        }
        return null;
    }

    /**
     * Keeps the balance for the deduction cap in afterDateOrCheckIntegralChanged, and shows the
     * credit balance with its fraction cut off.
     */
    @Override
    public void requestBalanceSuccess(BalanceResponse.DataBean data) {
        this.moneyBalanceBean = data;
        txt_integral_money.setText(""+ (long)data.getCreditBalance().doubleValue());
    }
}
