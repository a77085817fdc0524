/*
 * Lets a shop put a product into a warehouse listing, in one of three modes: a new application, a
 * price change, or a repeated application. actionStart packs the warehouse id, an optional
 * existing goods record and the mode into the Intent; initView reads them, and initData fills the
 * form from that record when there is one. In a new application the user picks goods through
 * SelectGoodsActivity, which returns them to onActivityResult. A tap on the model field then
 * fetches the goods' attribute list through the presenter, and the success callback opens a bottom
 * dialog of one or two rows of spec tags. Tag clicks keep goodsModelList, tag1/tag2, the two
 * selected values and selectModel in step; checkDataAndRequest validates the form and submits it
 * through the presenter. A successful submit closes the screen and asks the warehouse list to
 * refresh.
 */
package com.galtevia.yezonghui.main.shop.warehouse;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.customclass.CustomTextWatcher;
import com.galtevia.yezonghui.main.home.goods.bean.ModelTag;
import com.galtevia.yezonghui.main.shop.goods_manage.response.GoodsListResponse;
import com.galtevia.yezonghui.main.shop.presenter.ApplyShelvesPresenter;
import com.galtevia.yezonghui.main.shop.response.ApplyAgainGoodsData;
import com.galtevia.yezonghui.main.shop.response.GoodsAttrResponse;
import com.galtevia.yezonghui.main.shop.response.WarehouseGoodsListResponse;
import com.galtevia.yezonghui.main.shop.view.IApplyJoinGoods2WarehouseView;
import com.galtevia.yezonghui.main.shop.view.IGetApplyAgainGoodsDataView;
import com.galtevia.yezonghui.main.shop.view.IGetGoodsAttrView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import com.galtevia.yezonghui.utils.DoubleUtil;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.view.dialog.BottomDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 仓库申请上架
 * <p/>
 * 修改商品价格
 * <p/>
 * 重新申请上架-再次进入
 */
public class ApplyShelvesActivity extends BaseActivity implements IApplyJoinGoods2WarehouseView, IGetApplyAgainGoodsDataView, IGetGoodsAttrView {
    /**
     * Request code sent with the goods picker; onActivityResult only acts on results carrying this
     * code and RESULT_OK.
     */
    public static final int REQUESET_CODE_SELECT_GOODS = 0;
    /**
     * Views bound by ButterKnife from the activity_apply_shelves layout; the four price fields,
     * the two order-quantity fields and the stock field are read as text on submit.
     */
    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txt_action)
    TextView txtAction;
    @BindView(R.id.img_goods)
    ImageView imgGoods;
    @BindView(R.id.txt_goods_name)
    TextView txtGoodsName;
    @BindView(R.id.txt_type)
    TextView txtType;
    @BindView(R.id.etxtCommon)
    EditText etxtCommon;
    @BindView(R.id.etxtAgent)
    EditText etxtAgent;
    @BindView(R.id.etxtVip)
    EditText etxtVip;
    @BindView(R.id.etxtShop)
    EditText etxtShop;
    @BindView(R.id.etxt_buy_min)
    EditText etxt_buy_min;
    @BindView(R.id.etxt_buy_max)
    EditText etxt_buy_max;
    @BindView(R.id.etxtStock)
    EditText etxtStock;

    /**
     * 商品型号比较模式-包含
     */
    public static final int MATCHTYPE_CONTAIN = 0;
    /**
     * 商品型号比较模式-相等
     */
    public static final int MATCHTYPE_EQUALS = 1;

    /**
     * Holds one of the COME_TYPE_* values and picks the title, the prefill, which clicks are
     * allowed and which id source is used on submit; a missing extra falls back to COME_TYPE_JOIN.
     */
    private int comeType;

    public static final int COME_TYPE_JOIN = 0;
    public static final int COME_TYPE_EDIT_PRICE = 1;
    public static final int COME_TYPE_APPLY_AGAIN = 2;

    /**
     * Set once from the Intent and passed unchanged with every submit.
     */
    private String warehouseId;// 商品仓库id
    //商品数据
    private WarehouseGoodsListResponse.DataBean.ListBean goods;// 仓库附带的商品,修改价格时用
    /**
     * Filled only during a successful validation in checkDataAndRequest: from selectGoods in a new
     * application, otherwise from goods.
     */
    private String baseGoodsid;
    private String subImg;
    /**
     * The four prices, two quantities and stock are parsed from the edit fields on each submit;
     * they do not hold state between submits.
     */
    private double priceAgent; // 商品前置仓价
    private double priceVip;// 商品合伙人价
    private double priceShop;// 商品批发价
    private double priceCommon;// 商品零售价
    private long buyMin;// 商品起订量
    private long buyMax;// 商品限购量
    private long stock;// 商品库存
    /**
     * Model value sent on submit: in a new application it comes from selectModel at submit time,
     * otherwise it keeps the value of the goods record or the server data.
     */
    private String attrValue;// 商品型号

    /**
     * Set only by the goods picker result; stays null in the price-change and reapply modes, which
     * never open the picker.
     */
    private GoodsListResponse.DataBean.ListBean selectGoods;// 选择的商品

    /**
     * Built lazily by showModelDialog and set back to null whenever the goods change, so the next
     * open rebuilds the tags from the new model list.
     */
    private BottomDialog bottomGoodsModelDialog;
    LinearLayout llayout_goods;

    /**
     * Attribute records of the selected goods, filled by requestGetGoodsAttrSuccess; an empty list
     * is the signal to fetch again on the next model tap.
     */
    private List<GoodsAttrResponse.DataBean> goodsModelList = new ArrayList<>();//商品型号列表
    /**
     * Backing lists of the two tag adapters; the adapters keep these same instances, so the code
     * clears and refills them in place and then calls notifyDataChanged instead of swapping lists.
     */
    private List<ModelTag> tag1 = new ArrayList<>();
    private List<ModelTag> tag2 = new ArrayList<>();
    LinearLayout llayout_type_page1, llayout_type_page2;
    TextView txt_type_page_model1, txt_type_page_model2;
    TagFlowLayout tflayout_type_page1, tflayout_type_page2;
    TextView txt_sure;
    /**
     * 底部弹出的窗口视图
     */
    private View bottomModelDialogView;
    /**
     * True when the goods' attrBase has two comma-separated spec names, so a complete choice needs
     * one tag from each row.
     */
    private boolean isTwiceSpecifications = false; //是否为2级规格
    /**
     * Title of the checked tag in each row, or an empty string once that row is unchecked or the
     * goods are reset.
     */
    private String tag1SelectValue, tag2SelectValue;
    /**
     * The attribute record whose value exactly equals the current tag choice; null while the
     * choice is incomplete or has no match.
     */
    private GoodsAttrResponse.DataBean selectModel = null;

    @Override
    protected BasePresenter createPresenter() {
        return new ApplyShelvesPresenter();
    }

    /**
     * 申请上架
     *
     * @param mContext
     * @param warehouseId
     */
    public static void actionStartForJoin(Context mContext, String warehouseId) {
        // Starts a new application with no goods record; only the other two modes need one.
        actionStart(mContext, warehouseId, null, COME_TYPE_JOIN);
    }

    /**
     * 通用跳转
     *
     * @param mContext
     * @param goods
     * @param type     进入类型
     */
    public static void actionStart(Context mContext, String warehouseId, WarehouseGoodsListResponse.DataBean.ListBean goods, int type) {
        // The goods record goes in as a Serializable extra and initView reads it back only for the
        // price-change and reapply modes.
        Intent intent = new Intent(mContext, ApplyShelvesActivity.class);
        intent.putExtra("warehouseId", warehouseId);
        intent.putExtra("goods", goods);
        intent.putExtra("comeType", type);
        mContext.startActivity(intent);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        warehouseId = intent.getStringExtra("warehouseId");
        // The title and action-button texts change per mode; only the two editing modes read the
        // goods extra.
        comeType = intent.getIntExtra("comeType", COME_TYPE_JOIN);
        switch (comeType) {
            case COME_TYPE_JOIN:
                txtTitle.setText("申请上架");
                txtAction.setText("提交申请");
                break;
            case COME_TYPE_EDIT_PRICE:
                txtTitle.setText("修改价格");
                txtAction.setText("提交修改");
                goods = (WarehouseGoodsListResponse.DataBean.ListBean) intent.getSerializableExtra("goods");
                break;
            case COME_TYPE_APPLY_AGAIN:
                txtTitle.setText("重新申请上架");
                txtAction.setText("重新提交申请");
                goods = (WarehouseGoodsListResponse.DataBean.ListBean) intent.getSerializableExtra("goods");
                break;
        }
    }

    @Override
    public void initEvent() {
        // Only the retail, wholesale and partner price fields get a CustomTextWatcher; the agent
        // price, quantity and stock fields have none.
        etxtCommon.addTextChangedListener(new CustomTextWatcher(etxtCommon, -1, 2) {
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etxtShop.addTextChangedListener(new CustomTextWatcher(etxtShop, -1, 2) {
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etxtVip.addTextChangedListener(new CustomTextWatcher(etxtVip, -1, 2) {
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {
        //初始化数据
        if (comeType == COME_TYPE_APPLY_AGAIN || comeType == COME_TYPE_EDIT_PRICE) {
            // Drops any model list cached for earlier goods.
            goodsModelList.clear();
            bottomGoodsModelDialog = null;//使bottomDialog重新创建,获取该商品的商品型号
            //重新申请上架或修改商品价格,都需要经过相同的设置
            ImageLoader.loadByUrl(mContext, goods.getSubImg(), imgGoods, 2);
            txtGoodsName.setText(goods.getGoodsName());
            attrValue = goods.getAttrValue();
            txtType.setText(attrValue);
            // Prices are shown through DoubleUtil.formatPrice, while the quantities below are
            // shown as plain long text, matching the way checkDataAndRequest parses them back.
            etxtCommon.setText(DoubleUtil.formatPrice(goods.getPriceCommon()));
            etxtShop.setText(DoubleUtil.formatPrice(goods.getPriceShop()));
            etxtVip.setText(DoubleUtil.formatPrice(goods.getPriceVip()));
            etxtAgent.setText(DoubleUtil.formatPrice(goods.getPriceAgent()));
            etxt_buy_min.setText(goods.getBuyMin() + "");
            etxt_buy_max.setText(goods.getBuyMax() + "");
            etxtStock.setText(goods.getStock() + "");
        }
    }

    @OnClick({R.id.ibtn_left, R.id.llayout_goods, R.id.txt_action, R.id.txt_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.llayout_goods: //选择商品
                // Goods can only be chosen in a new application; in the other modes this tap does
                // nothing.
                if (comeType == COME_TYPE_JOIN) { //只有申请上架才能选择商品
                    SelectGoodsActivity.actionStartForResult(this, SelectGoodsActivity.COME_TYPE_PUBLISH_SHELVES, REQUESET_CODE_SELECT_GOODS);
                }
                break;
            case R.id.txt_action:
                checkDataAndRequest();
                break;
            case R.id.txt_type: //选择型号
                // The model can only be changed in a new application; without goods selected it
                // shows a hint and opens the picker again.
                if (comeType == COME_TYPE_JOIN) {
                    if (selectGoods == null) {
                        ToastShow.showMessage("请先选择商品");
                        SelectGoodsActivity.actionStartForResult(this, SelectGoodsActivity.COME_TYPE_PUBLISH_SHELVES, REQUESET_CODE_SELECT_GOODS);
                    } else {
                        // The first tap fetches the attributes and the success callback opens the
                        // dialog; later taps reuse the cached list and the dialog already built.
                        if (goodsModelList.isEmpty()) {
                            ((ApplyShelvesPresenter) mPresenter).shopPresenter.requestGoodsAttr(selectGoods.getBaseGoodsId(), selectGoods.getShopId());
                        } else {
                            showModelDialog();
                        }
                    }
                }
                break;
        }
    }

    /**
     * 显示型号选择窗
     */
    private void showModelDialog() {
        // Precondition: selectGoods and goodsModelList are already set, because initBottomDialog
        // reads both.
        if (bottomGoodsModelDialog == null) {
            initBottomDialog();
        }
        // Guards against showing a dialog that is already on screen when the user taps twice.
        if (!bottomGoodsModelDialog.isShowing()) {
            bottomGoodsModelDialog.show();
        }
    }

    /**
     * 初始化底部型号选择弹窗
     */
    private void initBottomDialog() {
        bottomModelDialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom_model_view, null, false);
        ImageView btn_close_in = (ImageView) bottomModelDialogView.findViewById(R.id.btn_close_in);
        llayout_type_page1 = (LinearLayout) bottomModelDialogView.findViewById(R.id.llayout_type_page1);
        txt_type_page_model1 = (TextView) bottomModelDialogView.findViewById(R.id.txt_type_page_model1);
        tflayout_type_page1 = (TagFlowLayout) bottomModelDialogView.findViewById(R.id.tflayout_type_page1);
        llayout_type_page2 = (LinearLayout) bottomModelDialogView.findViewById(R.id.llayout_type_page2);
        txt_type_page_model2 = (TextView) bottomModelDialogView.findViewById(R.id.txt_type_page_model2);
        tflayout_type_page2 = (TagFlowLayout) bottomModelDialogView.findViewById(R.id.tflayout_type_page2);
        txt_sure = (TextView) bottomModelDialogView.findViewById(R.id.txt_sure);
        // Tag styles: a disabled tag is gray, an enabled checked tag orange, and an enabled
        // unchecked tag white with a gray border.
        TagAdapter tag1Adapter = new TagAdapter<ModelTag>(tag1) {
            @Override
            public View getView(FlowLayout parent, int position, ModelTag o) {
                TextView tag = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tag_goods_type, tflayout_type_page1, false);
                if (o.enable) {
                    if (o.checked) {
                        tag.setBackgroundResource(R.drawable.shape_solid_orange_corner_4);
                    } else {
                        tag.setBackgroundResource(R.drawable.shape_solid_white_stoken_gray_corner_4);
                    }
                } else {
                    tag.setBackgroundResource(R.drawable.shape_solid_gray_corner_2);
                }
                tag.setText(o.title);
                return tag;
            }
        };
        tflayout_type_page1.setAdapter(tag1Adapter);
        TagAdapter tag2Adapter = new TagAdapter<ModelTag>(tag2) {
            @Override
            public View getView(FlowLayout parent, int position, ModelTag o) {
                TextView tag = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tag_goods_type, tflayout_type_page2, false);
                if (o.enable) {
                    if (o.checked) {
                        tag.setBackgroundResource(R.drawable.shape_solid_orange_corner_4);
                    } else {
                        tag.setBackgroundResource(R.drawable.shape_solid_white_stoken_gray_corner_4);
                    }
                } else {
                    tag.setBackgroundResource(R.drawable.shape_solid_gray_corner_2);
                }
                tag.setText(o.title);
                return tag;
            }
        };
        tflayout_type_page2.setAdapter(tag2Adapter);
        tflayout_type_page1.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Disabled tags ignore clicks. The row is single-select: tapping the checked tag
                // unchecks it and leaves the row empty, and tapping another tag checks it and
                // clears the rest.
                if (tag1.get(position).enable) {
                    for (int i = 0; i < tag1.size(); i++) {
                        if (i == position) {
                            tag1.get(i).checked = !tag1.get(i).checked;
                        } else {
                            tag1.get(i).checked = false;
                        }
                    }
                    tflayout_type_page1.getAdapter().notifyDataChanged();
                    // The selected title is taken from the list after toggling, so an unchecked
                    // row gives an empty string rather than a stale title.
                    ModelTag selectTag1 = getSelectModelTagFromList(tag1);
                    if (selectTag1 != null) {
                        tag1SelectValue = selectTag1.title;
                    } else {
                        tag1SelectValue = "";
                    }
                    // Updates which tags in the other row are still selectable, then looks up the
                    // matching model and updates the model text.
                    afterTag1SelectStatusChange();
                    getBestModelBySelectTagAndSetModelView();
                }
                return false;
            }
        });
        tflayout_type_page2.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (tag2.get(position).enable) {
                    for (int i = 0; i < tag2.size(); i++) {
                        if (i == position) {
                            tag2.get(i).checked = !tag2.get(i).checked;
                        } else {
                            tag2.get(i).checked = false;
                        }
                    }
                    tflayout_type_page2.getAdapter().notifyDataChanged();
                    ModelTag selectTag2 = getSelectModelTagFromList(tag2);
                    if (selectTag2 != null) {
                        tag2SelectValue = selectTag2.title;
                    } else {
                        tag2SelectValue = "";
                    }
                    // Same as the first row, mirrored: it limits the first row's tags to those
                    // that form an existing combination with this one.
                    afterTag2SelectStatusChange();
                    getBestModelBySelectTagAndSetModelView();
                }
                return false;
            }
        });
        btn_close_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomGoodsModelDialog != null && bottomGoodsModelDialog.isShowing()) {
                    bottomGoodsModelDialog.dismiss();
                }
            }
        });
        // The confirm button only closes the dialog; the choice is already stored in the selected
        // values and selectModel on each tag click.
        txt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomGoodsModelDialog != null && bottomGoodsModelDialog.isShowing()) {
                    bottomGoodsModelDialog.dismiss();
                }
            }
        });
        //设置标题
        String model = selectGoods.getAttrBase();
        // attrBase holds the spec names; a comma means two levels, for example two names give two
        // headings and two tag rows. Only the first two parts after splitting are used.
        llayout_type_page1.setVisibility(View.VISIBLE);
        //根据标题设置1级tag
        tag1.clear();
        // The first row always holds the distinct first-level values of all models.
        tag1.addAll(getModelTagListFromSubGoodsList(0));
        tflayout_type_page1.getAdapter().notifyDataChanged();//刷新
        if (StringUtils.isTextNotEmpty(model) && model.contains(",")) {
            isTwiceSpecifications = true;
            llayout_type_page2.setVisibility(View.VISIBLE);
            String[] modeles = model.split(",");
            txt_type_page_model1.setText(modeles[0]);
            txt_type_page_model2.setText(modeles[1]);
            tag2.clear();
            tag2.addAll(getModelTagListFromSubGoodsList(1));
            tflayout_type_page2.getAdapter().notifyDataChanged();//刷新
        } else {
            // Single-level goods hide the second row, and its selected value stays empty.
            isTwiceSpecifications = false;
            llayout_type_page2.setVisibility(View.GONE);
            txt_type_page_model1.setText(model);
        }
        // The dialog is created last, after the content view is fully wired.
        bottomGoodsModelDialog = new BottomDialog(mContext, bottomModelDialogView);
    }

    /**
     * 是否选择了商品型号
     *
     * @return
     */
    private boolean isSelectGoodsModel() {
        // For two-level goods both rows must be chosen and the combination must match a record
        // exactly; with one row chosen selectModel stays null, so this returns false.
        if (isTwiceSpecifications) {
            return !TextUtils.isEmpty(tag1SelectValue) && !TextUtils.isEmpty(tag2SelectValue) && selectModel != null;
        } else {
            return !TextUtils.isEmpty(tag1SelectValue) && selectModel != null;
        }
    }

    /**
     * 从规格列表中获取选择的标签
     *
     * @return
     */
    private ModelTag getSelectModelTagFromList(List<ModelTag> tags) {
        // Returns the first checked tag; the click handlers keep at most one checked per row.
        for (ModelTag tag : tags) {
            if (tag.checked) {
                return tag;
            }
        }
        return null;
    }

    /**
     * 1级规格标签选择状态改变后
     */
    private void afterTag1SelectStatusChange() {
        // With the first row empty every second-row tag becomes selectable again. Otherwise, for
        // models Red,S, Red,M and Blue,S, choosing Blue leaves S enabled and disables M, because
        // Blue,M is not in the list.
        if (TextUtils.isEmpty(tag1SelectValue)) {  //重置2级规格标签的可选状态
            for (ModelTag tag : tag2) {
                tag.enable = true;
            }
        } else { //判断1、2级规格组合在列表中是否存在,以设置可选性
            for (ModelTag t : tag2) {
                if (isTitleInSubGoodsList(tag1SelectValue + "," + t.title)) {
                    t.enable = true;
                } else {
                    t.enable = false;
                }
            }
        }
        tflayout_type_page2.getAdapter().notifyDataChanged();//刷新
    }

    /**
     * 2级规格标签选择状态改变后
     */
    private void afterTag2SelectStatusChange() {
        // Mirror case: choosing S keeps Red and Blue enabled, and choosing M leaves only Red
        // enabled.
        if (TextUtils.isEmpty(tag2SelectValue)) {  // 重置1级规格标签的可选状态
            for (ModelTag tag : tag1) {
                tag.enable = true;
            }
        } else { //判断1、2级规格组合在列表中是否存在,以设置可选性
            for (ModelTag t : tag1) {
                if (isTitleInSubGoodsList(t.title + "," + tag2SelectValue)) {
                    t.enable = true;
                } else {
                    t.enable = false;
                }
            }
        }
        tflayout_type_page1.getAdapter().notifyDataChanged();//刷新
    }

    /**
     * 判断商品型号是否在商品型号列表中（存在相同型号）
     *
     * @param title
     * @return
     */
    private boolean isTitleInSubGoodsList(String title) {
        // Exact string match against the full attribute value, so partial values such as Red alone
        // match nothing for two-level goods.
        for (GoodsAttrResponse.DataBean goodsBean : goodsModelList) {
            if (goodsBean.getAttrValue().equals(title)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 通过选择的规格获取商品型号,并设置控件上显示型号
     */
    private void getBestModelBySelectTagAndSetModelView() {
        // The placeholder stays when neither row is chosen; selectModel is then left as it was.
        String bestModel = "选择型号";
        if (!TextUtils.isEmpty(tag1SelectValue) || !TextUtils.isEmpty(tag2SelectValue)) {
            // Exactly one row chosen: that single title is matched exactly, which finds a record
            // only for single-level goods. Both chosen: the titles are joined with a comma, for
            // example Red,S, before matching.
            if (TextUtils.isEmpty(tag1SelectValue) || TextUtils.isEmpty(tag2SelectValue)) {
                if (TextUtils.isEmpty(tag1SelectValue)) {
                    bestModel = tag2SelectValue;
                } else {
                    bestModel = tag1SelectValue;
                }
                selectModel = getBestModelByTitle(bestModel, MATCHTYPE_EQUALS);
            } else {
                bestModel = tag1SelectValue + "," + tag2SelectValue;
                selectModel = getBestModelByTitle(bestModel, MATCHTYPE_EQUALS);
            }
        }
        txtType.setText(bestModel);
    }

    /**
     * 根据标题获取最合适的商品型号
     *
     * @param title
     * @param matchType 比较类型 0-包含 1-完全相等
     * @return
     */
    private GoodsAttrResponse.DataBean getBestModelByTitle(String title, int matchType) {
        // Returns the first record in list order that passes the test; MATCHTYPE_CONTAIN matches
        // by substring, any other value by equality.
        for (GoodsAttrResponse.DataBean goodsBean : goodsModelList) {
            if (matchType == MATCHTYPE_CONTAIN) {
                if (goodsBean.getAttrValue().contains(title)) {
                    return goodsBean;
                }
            } else {
                if (goodsBean.getAttrValue().equals(title)) {
                    return goodsBean;
                }
            }

        }
        return null;
    }

    /**
     * 从子商品列表中获取ModelTag列表
     *
     * @param index 规格为“一级规格,二级规格”时,一级规格的下标为0,二级规格的下标为1
     * @return types 商品规格集合列表
     */
    private List<ModelTag> getModelTagListFromSubGoodsList(int index) {
        // Builds the distinct values for one level in first-seen order. For Red,S, Red,M and
        // Blue,S, index 0 gives Red and Blue and index 1 gives S and M; a value without a comma is
        // used whole.
        List<ModelTag> tags = new ArrayList<>();
        for (int j = 0; j < goodsModelList.size(); j++) {
            String title = goodsModelList.get(j).getAttrValue();
            ModelTag tag;
            if (title.contains(",")) {
                String[] strings = title.split(",");
                title = strings[index];
            }
            if (!isAleradyInList(tags, title)) {
                tag = new ModelTag();
                tag.title = title;
                tags.add(tag);
            }
        }
        return tags;
    }

    /**
     * tag是否已经在list列表中
     *
     * @param tags
     * @param title
     * @return
     */
    private boolean isAleradyInList(List<ModelTag> tags, String title) {
        // Linear scan by exact title, so it returns false on an empty list.
        for (ModelTag tag : tags) {
            if (tag.title.equals(title)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查数据及请求
     */
    private void checkDataAndRequest() {
        // A new application needs goods and a fully resolved model; in the editing modes the model
        // value from the existing record is reused.
        if (comeType == COME_TYPE_JOIN && selectGoods == null) {
            showAlertDialog("请选择需要上架的商品!");
            return;
        }
        if (comeType == COME_TYPE_JOIN) {
            if (!isSelectGoodsModel()) {
                showAlertDialog("请选择需要上架的商品型号!");
                return;
            }
            attrValue = selectModel.getAttrValue();//商品型号
            if (TextUtils.isEmpty(attrValue)) {
                showAlertDialog("请选择需要上架的商品型号!");
                return;
            }
        }
        // Each price must be non-empty and is parsed with DoubleUtil.parseDouble; the first empty
        // field stops validation with a dialog.
        String commonPrice = etxtCommon.getText().toString();//零售价
        if (TextUtils.isEmpty(commonPrice)) {
            showAlertDialog("请添加商品的零售价!");
            return;
        } else {
            priceCommon = DoubleUtil.parseDouble(commonPrice);
        }
        String shopPrice = etxtShop.getText().toString();//批发价
        if (TextUtils.isEmpty(shopPrice)) {
            showAlertDialog("请添加商品的批发价!");
            return;
        } else {
            priceShop = DoubleUtil.parseDouble(shopPrice);
        }
        String vipPrice = etxtVip.getText().toString();//合伙人
        if (TextUtils.isEmpty(vipPrice)) {
            showAlertDialog("请添加商品的合伙人价!");
            return;
        } else {
            priceVip = DoubleUtil.parseDouble(vipPrice);
        }
        String agentPrice = etxtAgent.getText().toString(); //前置仓
        if (TextUtils.isEmpty(agentPrice)) {
            showAlertDialog("请添加商品的前置仓价!");
            return;
        } else {
            priceAgent = DoubleUtil.parseDouble(agentPrice);
        }
        // Prices must not increase from retail down to agent: 10, 8, 6, 5 passes, but an agent
        // price of 7 above a partner price of 6 fails. A failed check shows the dialog and skips
        // the rest.
        if (!(priceAgent <= priceVip && priceVip <= priceShop && priceShop <= priceCommon)) {
            showAlertDialog("商品价格需满足条件:\n零售价≥批发价≥合伙人价≥前置仓价");
        } else {
            // Quantities are parsed with Long.parseLong, which throws NumberFormatException on
            // text that is not a whole number.
            String string = etxt_buy_min.getText().toString();
            if (TextUtils.isEmpty(string)) {
                showAlertDialog("请输入起批量!");
                return;
            } else {
                buyMin = Long.parseLong(string);
            }
            string = etxt_buy_max.getText().toString();
            if (TextUtils.isEmpty(string)) {
                showAlertDialog("请输入限购量!");
                return;
            } else {
                buyMax = Long.parseLong(string);
            }
            String stockString = etxtStock.getText().toString();
            if (TextUtils.isEmpty(stockString)) {
                showAlertDialog("请输入商品的库存!");
                return;
            } else {
                stock = Long.parseLong(stockString);
            }
            // Rules: minimum order above 0, limit not below the minimum, stock above 0. For
            // example a minimum of 5 with a limit of 3 is rejected, while equal values pass.
            if (buyMin <= 0) {
                showAlertDialog("起批量必须大于1!");
                return;
            }
            if (buyMax < buyMin) {
                showAlertDialog("限购量必须大于起批量!");
                return;
            }
            if (stock <= 0) {
                showAlertDialog("商品库存必须大于0!");
                return;
            }
            // goodsId stays null for a new application and carries the existing record's id when
            // changing the price or reapplying.
            String goodsId = null;
            //校验成功
            if (comeType == COME_TYPE_JOIN) {
                baseGoodsid = selectGoods.getBaseGoodsId();
                subImg = selectGoods.getGoodsImg();
            } else {
                baseGoodsid = goods.getBaseGoodsId();
                subImg = goods.getSubImg();
                goodsId = goods.getId();
            }
            ((ApplyShelvesPresenter) mPresenter).shopPresenter.requestApplyJoinGoods2Warehouse(goodsId, warehouseId, baseGoodsid,
                    priceAgent, priceVip, priceShop, priceCommon, stock, attrValue, subImg, buyMin, buyMax);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picking new goods resets every dependent piece of state: cached models, the dialog, the
        // selected tags, selectModel and all entered values. This keeps the previous goods' models
        // and prices from carrying over.
        if (requestCode == REQUESET_CODE_SELECT_GOODS && resultCode == RESULT_OK) {
            selectGoods = (GoodsListResponse.DataBean.ListBean) data.getSerializableExtra("goods_result_key");
            goodsModelList.clear();
            bottomGoodsModelDialog = null;//使bottomDialog重新创建,获取该商品的商品型号
            tag1SelectValue = "";
            tag2SelectValue = "";
            selectModel = null;
            subImg = selectGoods.getGoodsImg();
            // goodsImg may hold several comma-separated images; only the first is shown, and
            // nothing is loaded if the split gives none.
            List<String> images = StringUtils.getStringListFromSplitByComma(subImg);
            if (ObjectUtils.isObjectNotNull(images) && images.size() > 0) {
                ImageLoader.loadByUrl(mContext, images.get(0), imgGoods, 2);
            }
            txtGoodsName.setText(selectGoods.getGoodsName());
            txtType.setText("选择型号");
            etxtCommon.setText("");
            etxtShop.setText("");
            etxtVip.setText("");
            etxtAgent.setText("");
            etxt_buy_min.setText("");
            etxt_buy_max.setText("");
            etxtStock.setText("");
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
    public void requestFailed(String message) {
        ToastShow.showMessage(message);
    }

    @Override
    public void requestApplyJoinGoods2WarehouseSuccess(BaseResponse baseResponse) {
        // Closes the form first, then tells WarehouseGoodsListFragment to refresh so the list
        // shows the submitted change.
        ApplyShelvesActivity.this.finish();
        WarehouseGoodsListFragment.sendRefreshEvent(20);
    }

    @Override
    public void requestApplyJoinGoods2WarehouseFailed(int code, String msg) {
        // Submit failures go to ResponseUtils as a dialog with the server code and message; the
        // form stays open with its values.
        ResponseUtils.dealRequesetFaildDialog(code, msg, this);
    }

    @Override
    public void requestApplyAgainGoodsDataSuccess(ApplyAgainGoodsData applyAgainGoodsData) {
        // Refreshes the image, the three prices, stock and the model value from server data, and
        // leaves the agent price and order quantities as they were.
        ApplyAgainGoodsData.DataBean data = applyAgainGoodsData.getData();
        ImageLoader.loadByUrl(mContext, data.getSubImg(), imgGoods, 2);
        txtGoodsName.setText(data.getAttrValue());
        etxtCommon.setText(DoubleUtil.formatPrice(data.getPriceCommon()));
        etxtShop.setText(DoubleUtil.formatPrice(data.getPriceShop()));
        etxtVip.setText(DoubleUtil.formatPrice(data.getPriceVip()));
        etxtStock.setText(data.getStock() + "");
        attrValue = data.getAttrValue();
        txtType.setText(attrValue);
    }

    @Override
    public void requestApplyAgainGoodsDataFailed(int code, String msg) {
        ResponseUtils.dealRequesetFaildDialog(code, msg, this);
    }

    @Override
    public void requestGetGoodsAttrSuccess(GoodsAttrResponse goodsAttrResponse) {
        // Replaces the cached models and opens the dialog; since the dialog was reset when the
        // goods changed, it is rebuilt from this list.
        goodsModelList.clear();
        goodsModelList.addAll(goodsAttrResponse.getData());
        showModelDialog();
    }

    @Override
    public void requestGetGoodsAttrFailed(int code, String msg) {
        // Only a toast is shown; goodsModelList stays empty, so the next model tap tries the
        // request again.
        ResponseUtils.dealRequesetFaildToast(code, msg);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_apply_shelves;
    }

}
