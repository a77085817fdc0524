/*
 * Shows a goods item on a management screen, with no buy bar, and can send a request that puts the
 * item on sale. initView reads the launch extras and wires two tag rows to the lists tag1 and
 * tag2. initData asks the presenter for the item, and the success callback fills the banner, the
 * texts, the HTML detail and the spec tags, then selects the first sub-good. Tag clicks update
 * tag1SelectValue and tag2SelectValue, enable or disable the other row's tags, and resolve
 * selectModel against subGoodsList by matching attribute values. The batch-manage success callback
 * refreshes the goods lists and closes the screen.
 */
package com.galtevia.yezonghui.main.home.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.Constant;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.customclass.DownloadImageAsyncTask;
import com.galtevia.yezonghui.main.home.BannerImageHolderView_String;
import com.galtevia.yezonghui.main.home.goods.bean.ModelTag;
import com.galtevia.yezonghui.main.home.goods.presenter.GoodsDetailPresenter;
import com.galtevia.yezonghui.main.home.goods.response.GoodsDetailResponse;
import com.galtevia.yezonghui.main.home.goods.view.IGetGoodsInfoView;
import com.galtevia.yezonghui.main.shop.goods_manage.GoodsManageFragment;
import com.galtevia.yezonghui.main.shop.goods_manage.view.IBatchManageGoodsView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.OSSUtils;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.ScreenUtils;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.view.BaseScrollListener;
import com.galtevia.yezonghui.view.BaseScrollView;
import com.galtevia.yezonghui.view.SellerThreePriceView;
import com.galtevia.yezonghui.view.dialog.EditDialog;
import com.galtevia.yezonghui.view.dialog.HintDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情
 */
public class GoodsDetailManageActivity extends BaseActivity implements IGetGoodsInfoView, IBatchManageGoodsView {
    private static final String TAG = "GoodsDetailActivity";
    /**
     * Match modes for getBestModelByTitle: CONTAIN takes the first sub-good whose attribute value
     * contains the title; any other value requires exact equality.
     */
    public static final int MATCHTYPE_CONTAIN = 0;
    public static final int MATCHTYPE_EQUALS = 1;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.txt_goods_name)
    TextView txt_goods_name;
    @BindView(R.id.llayout_price_hint)
    LinearLayout llayout_price_hint;
    @BindView(R.id.txt_place_of_delivery)
    TextView txt_place_of_delivery;
    @BindView(R.id.txt_start_count)
    TextView txt_start_count;
    @BindView(R.id.llayout_saled_hint)
    LinearLayout llayout_saled_hint;
    @BindView(R.id.txt_saled_count)
    TextView txt_saled_count;
    @BindView(R.id.scrollView)
    BaseScrollView scrollView;
    @BindView(R.id.rlayout_top)
    RelativeLayout rlayout_top;
    @BindView(R.id.ibtn_menu_left)
    ImageButton ibtn_menu_left;
    @BindView(R.id.ibtn_menu_right)
    ImageButton ibtn_menu_right;
    @BindView(R.id.lin_bottom)
    LinearLayout lin_bottom;
    @BindView(R.id.flayout_type)
    FrameLayout flayout_type;
    @BindView(R.id.v_gray_top)
    View v_gray_top;
    @BindView(R.id.priceview)
    SellerThreePriceView priceview;
    @BindView(R.id.flayout_main)
    FrameLayout flayout_main;
    @BindView(R.id.tflayout_type_page1)
    TagFlowLayout tflayoutTypePage1;
    @BindView(R.id.tflayout_type_page2)
    TagFlowLayout tflayoutTypePage2;
    @BindView(R.id.img_head_in)
    ImageView img_head_in;
    @BindView(R.id.priceview_in)
    SellerThreePriceView priceview_in;
    @BindView(R.id.tv_model_name_in)
    TextView tv_model_name_in;
    @BindView(R.id.txt_select_goods_model)
    TextView txt_select_goods_model;
    @BindView(R.id.tv_amount_in)
    TextView tv_amount_in;
    @BindView(R.id.tv_count_in)
    TextView tv_count_in;
    @BindView(R.id.btn_add_in)
    ImageView btn_add_in;
    @BindView(R.id.btn_dec_in)
    ImageView btn_dec_in;
    @BindView(R.id.btn_close_in)
    ImageView btn_close_in;
    @BindView(R.id.llayout_type_page1)
    LinearLayout llayout_type_page1;
    @BindView(R.id.llayout_type_page2)
    LinearLayout llayout_type_page2;
    @BindView(R.id.txt_type_page_model1)
    TextView txt_type_page_model1;
    @BindView(R.id.txt_type_page_model2)
    TextView txt_type_page_model2;
    @BindView(R.id.txt_up_action)
    TextView txt_up_action;
    @BindView(R.id.llayout_show_putaway)
    LinearLayout mShowPutawayLl;

    /**
     * Created anew by each setGoodsDetail call; only the latest instance is held here, and
     * onDestroy destroys it.
     */
    WebView webView;
    /**
     * Null until the goods-info request succeeds; setModeView's no-model branch and downLoadImage
     * dereference it, so they must not run before that.
     */
    GoodsDetailResponse.DataBean goodsDetail;
    private String goodsId;
    private String shopId;//供应商ID
    private int comeType;//来源（普通商品管理，待上架）

    /**
     * Sub-goods (spec variants) from the last response; the tag lists, availability checks and
     * model lookups all read this list.
     */
    private List<GoodsDetailResponse.DataBean.ListBean> subGoodsList = new ArrayList<>();

    /**
     * Tag models behind the two TagFlowLayouts; the adapters wrap these same list objects, so
     * every change must be followed by notifyDataChanged on the matching adapter.
     */
    private List<ModelTag> tag1 = new ArrayList<>();
    private List<ModelTag> tag2 = new ArrayList<>();

    private int tag1SelectPosition = -1;
    private int tag2SelectPosition = -1;
    /**
     * Title of the checked tag in each row; an empty string (or null before the first click) means
     * nothing is chosen, which is why every check uses TextUtils.isEmpty.
     */
    private String tag1SelectValue;
    private String tag2SelectValue;

    /**
     * Set by setSubGoodsTag from the comma in the attribute base; isSelectGoodsModel then needs
     * both rows chosen when true and only the first row when false.
     */
    private boolean isTwiceSpecifications = false;//是否二级规格(两种规格相乘的那种)
    /**
     * The sub-good the popup shows; set to the first sub-good when data arrives and replaced only
     * when a tag click resolves a title.
     */
    private GoodsDetailResponse.DataBean.ListBean selectModel = null;
    private HintDialog hintDialog;
    private HintDialog saledCountHintDialog;
    /**
     * Quantity dialog; onBackPressed checks it first so Back goes to the default handling while it
     * is showing.
     */
    private EditDialog mDialog;//修改数量弹窗
    /**
     * 运费提示弹窗
     */
    private HintDialog showFreightHintDialog;
    private String freightHintMsg;//运费提示信息
    public static final int COME_TYPE_NORMAL = 0;//商品来源 普通商品详情(商品管理)
    public static final int COME_TYPE_EDIT_VIEW = 1;//商品来源 其他来源
    /**
     * Status code sent with the goods-info request, chosen in initView from comeType.
     */
    private String mGoodsStatus;//-1 商品全部 40 该商品在上架中

    /**
     * Opens the screen only when the login check returns true; the three extras are read back by
     * initView under the same keys.
     */
    public static void actionStart(Context context, String goodsId, String shopId, int comeType) {
        if (isAlreadyLoggedInWithJump(context)) {
            Intent intent = new Intent(context, GoodsDetailManageActivity.class);
            intent.putExtra("goodsId", goodsId);
            intent.putExtra("shopId", shopId);
            intent.putExtra("comeType", comeType);
            context.startActivity(intent);
        }
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        goodsId = intent.getStringExtra("goodsId");
        shopId = intent.getStringExtra("shopId");
        // A missing comeType extra defaults to COME_TYPE_NORMAL; the normal source queries status
        // -1 and shows the put-on-sale bar, while any other source queries status 40 and hides it.
        comeType = intent.getIntExtra("comeType", COME_TYPE_NORMAL);
        if (comeType == COME_TYPE_NORMAL) {
            mGoodsStatus = "-1";
            mShowPutawayLl.setVisibility(View.VISIBLE);
        } else {
            mGoodsStatus = "40";
            mShowPutawayLl.setVisibility(View.GONE);
        }

        //管理页面不能去购买商品
        lin_bottom.setVisibility(View.GONE);

        // Starts empty so dealGoodsInfoResponse is the only place that fills the list.
        subGoodsList.clear();

        // Renders a tag by its flags: disabled tags get the gray background whatever their checked
        // flag, enabled and checked tags get orange, and enabled unchecked tags get white with a
        // gray stroke.
        TagAdapter<ModelTag> tag1Adapter = new TagAdapter<ModelTag>(tag1) {
            @Override
            public View getView(FlowLayout parent, int position, ModelTag tag) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tag_goods_type, tflayoutTypePage1, false);
                if (tag.enable) {
                    if (tag.checked) {
                        tv.setBackgroundResource(R.drawable.shape_solid_orange_corner_4);
                    } else {
                        tv.setBackgroundResource(R.drawable.shape_solid_white_stoken_gray_corner_4);
                    }
                } else {
                    tv.setBackgroundResource(R.drawable.shape_solid_gray_corner_2);
                }

                tv.setText(tag.title);
                return tv;
            }
        };
        tflayoutTypePage1.setAdapter(tag1Adapter);

        // Same rendering as the first row, bound to tag2 and inflated against the second layout.
        TagAdapter<ModelTag> tag2Adapter = new TagAdapter<ModelTag>(tag2) {
            @Override
            public View getView(FlowLayout parent, int position, ModelTag tag) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tag_goods_type, tflayoutTypePage2, false);
                if (tag.enable) {
                    if (tag.checked) {
                        tv.setBackgroundResource(R.drawable.shape_solid_orange_corner_4);
                    } else {
                        tv.setBackgroundResource(R.drawable.shape_solid_white_stoken_gray_corner_4);
                    }
                } else {
                    tv.setBackgroundResource(R.drawable.shape_solid_gray_corner_2);
                }

                tv.setText(tag.title);
                return tv;
            }
        };
        tflayoutTypePage2.setAdapter(tag2Adapter);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_goods_detail_manage;
    }

    @Override
    public void initEvent() {

        //顶部背景
        int onePickHeight = ScreenUtils.getScreenWidth();
        // The listener is registered with the screen width as its threshold, the same width used
        // below to scale the top bar.
        scrollView.setBaseScrollListener(onePickHeight, new BaseScrollListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                //根据滑动距离改变顶部栏背景的透明度
                float percent = (float) y / Constant.mScreenWidth;
                if (percent <= 0) {
                    rlayout_top.setBackgroundColor(Color.argb(0, 241, 91, 36));
                } else if (percent > 0) {
                    rlayout_top.setBackgroundColor(Color.argb((int) (255 * percent), 241, 91, 36));
                }
            }
        });

        // 点击一级tag
        tflayoutTypePage1.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Disabled tags ignore the click. For an enabled tag, the clicked one toggles and
                // all others are cleared, so at most one tag in the row is checked; clicking the
                // checked tag again leaves none checked and the value becomes empty.
                if (tag1.get(position).enable) {
                    for (int i = 0; i < tag1.size(); i++) {
                        if (i == position) {
                            tag1.get(i).checked = !tag1.get(i).checked;
                        } else {
                            tag1.get(i).checked = false;
                        }
                    }
                    tflayoutTypePage1.getAdapter().notifyDataChanged();

                    ModelTag modelTag = getSelectModelTagFromList(tag1);
                    if (modelTag != null) {
                        tag1SelectValue = modelTag.title;
                    } else {
                        tag1SelectValue = "";
                    }

                    // Order matters: the second row's availability is recomputed from the new
                    // first value before the model lookup, which reads both values.
                    afterTag1SelectStatusChange();//一级标签改变后续变化
                    getBestModelBySelectTagAndSetModelView();
                }
                // Returning false leaves the click unconsumed by this listener.
                return false;
            }
        });

        // 点击二级tag
        tflayoutTypePage2.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Mirror of the first-row handler: toggles within the second row, stores its
                // value, then restricts the first row and re-resolves the model.
                if (tag2.get(position).enable) {
                    for (int i = 0; i < tag2.size(); i++) {
                        if (i == position) {
                            tag2.get(i).checked = !tag2.get(i).checked;
                        } else {
                            tag2.get(i).checked = false;
                        }
                    }
                    tflayoutTypePage2.getAdapter().notifyDataChanged();

                    ModelTag modelTag = getSelectModelTagFromList(tag2);
                    if (modelTag != null) {
                        tag2SelectValue = modelTag.title;
                    } else {
                        tag2SelectValue = "";
                    }

                    afterTag2SelectStatusChange();//二级标签改变后续变化

                    getBestModelBySelectTagAndSetModelView();
                }
                return false;
            }
        });
    }

    /**
     * 当前选择的型号标签改变后，根据选择的标签设置显示的内容
     */
    private void getBestModelBySelectTagAndSetModelView() {

        // With neither value set, selectModel keeps whatever it held and is shown again. Both
        // values give an exact match on "first,second", so "Red" and "L" look for a sub-good whose
        // attribute value is "Red,L". With one value, that value alone must equal an attribute
        // value, which only single-spec sub-goods have, so in a two-spec item this lookup yields
        // null.
        if (!TextUtils.isEmpty(tag1SelectValue) || !TextUtils.isEmpty(tag2SelectValue)) {//如果选择有一个有值的话
            if (!TextUtils.isEmpty(tag1SelectValue) && !TextUtils.isEmpty(tag2SelectValue)) {
                String selectTitle = tag1SelectValue + "," + tag2SelectValue;
                selectModel = getBestModelByTitle(selectTitle, MATCHTYPE_EQUALS);
            } else {
                String selectTitle = TextUtils.isEmpty(tag1SelectValue) ? tag2SelectValue : tag1SelectValue;
                selectModel = getBestModelByTitle(selectTitle, MATCHTYPE_EQUALS);
            }
        }
        setModeView(selectModel);
    }

    /**
     * 选择最佳的model显示数据
     * MATCHTYPE_CONTAIN: 第一个包含title的子商品
     * 其他: 第一个与title完全相同的子商品
     *
     * @param selectTitle 需要匹配的title
     */
    private GoodsDetailResponse.DataBean.ListBean getBestModelByTitle(String selectTitle, int matchType) {

        // Linear scan in list order; an empty list or no match returns null. Each sub-good's
        // attribute value is dereferenced, so it must not be null.
        GoodsDetailResponse.DataBean.ListBean bestMatchModel = null;
        for (GoodsDetailResponse.DataBean.ListBean model : subGoodsList) {
            if (matchType == MATCHTYPE_CONTAIN) {
                if (model.getAttrValue().contains(selectTitle)) {
                    return model;
                }
            } else {
                if (model.getAttrValue().equals(selectTitle)) {
                    bestMatchModel = model;
                    break;
                }
            }
        }
        return bestMatchModel;
    }

    /**
     * 1.选择一级标签后，将二级标签更新(根据子商品数据拿到二级tilte,查到就可点击)
     */
    private void afterTag1SelectStatusChange() {
        // Enables a second-row tag only if some sub-good's attribute value equals "first,tag".
        // With sub-goods "Red,L" and "Blue,M", choosing Red enables L and disables M; clearing the
        // first row re-enables every second-row tag. Checked flags are left as they are.
        if (TextUtils.isEmpty(tag1SelectValue)) {//如果没选择一级标签,二级全部放开
            for (ModelTag modelTag : tag2) {
                modelTag.enable = true;
            }
        } else {
            for (ModelTag modelTag : tag2) {
                String currentSelectTitle = tag1SelectValue + "," + modelTag.title;
                if (isTitleInSubGoodsList(currentSelectTitle)) {
                    modelTag.enable = true;
                } else {
                    modelTag.enable = false;
                }
            }
        }
        tflayoutTypePage2.getAdapter().notifyDataChanged();
    }

    /**
     * Symmetric to the first-row update: each first-row tag is enabled only if "tag,second" equals
     * some sub-good's attribute value, and all are enabled when the second row is cleared.
     */
    private void afterTag2SelectStatusChange() {
        if (TextUtils.isEmpty(tag2SelectValue)) {
            for (ModelTag modelTag : tag1) {
                modelTag.enable = true;
            }
        } else {
            for (ModelTag modelTag : tag1) {
                String currentSelectTitle = modelTag.title + "," + tag2SelectValue;
                if (isTitleInSubGoodsList(currentSelectTitle)) {
                    modelTag.enable = true;
                } else {
                    modelTag.enable = false;
                }
            }
        }
        tflayoutTypePage1.getAdapter().notifyDataChanged();
    }

    /**
     * Exact, case-sensitive comparison against every sub-good's attribute value; false for an
     * empty list.
     */
    private boolean isTitleInSubGoodsList(String str) {
        for (GoodsDetailResponse.DataBean.ListBean listBean : subGoodsList) {
            if (listBean.getAttrValue().equals(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first checked tag or null; the click handlers keep at most one checked per row.
     */
    private ModelTag getSelectModelTagFromList(List<ModelTag> modelTagList) {
        for (ModelTag modelTag : modelTagList) {
            if (modelTag.checked) {
                return modelTag;
            }
        }
        return null;
    }

    @Override
    public void initData() {
        requestGoodsInfo();
    }

    @Override
    public void onBackPressed() {
        // Back first closes through the default path when the quantity dialog is up, then closes
        // the spec panel if it is open, and only otherwise leaves the screen.
        if (mDialog != null && mDialog.isShowing()) {
            super.onBackPressed();
        } else if (flayout_type.getVisibility() == View.VISIBLE) {
            hideSelectTypeLayout();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.ibtn_menu_left, R.id.ibtn_menu_right, R.id.img_go_top,
            R.id.llayout_price_hint, R.id.txt_select_goods_model,
            R.id.llayout_saled_hint, R.id.btn_close_in,
            R.id.v_gray_top, R.id.txt_up_action})
    public void onViewClicked(View view) {
        // The share button only shows a hint here; the go-to-top button scrolls the scroll view to
        // its top; the close button and the gray area above the panel both hide the spec panel;
        // the put-on-sale text sends the batch request.
        switch (view.getId()) {
            case R.id.ibtn_menu_left:
                onBackPressed();
                break;
            case R.id.ibtn_menu_right:
                showImageHintDialog("暂不支持分享");
                break;
            case R.id.img_go_top://回到顶部
                scrollView.fullScroll(View.FOCUS_UP);
                break;
            case R.id.llayout_price_hint://价格说明
                showPriceHintDialog();
                break;
            case R.id.txt_select_goods_model://选择商品型号（去选择）
                showSelectTypeLayout();
                break;
            case R.id.llayout_saled_hint://卖出了多少个
                showSaledCountHintDialog();
                break;
            case R.id.btn_close_in:
            case R.id.v_gray_top:
                hideSelectTypeLayout();
                break;
            case R.id.txt_up_action:
                requestBatchManageGoods();
                break;
        }
    }

    /**
     * 判断一个供应商的id是否是当前用户自己店铺的id
     * 可用于判断商品是否是自己的（例如，否可以选中商品）
     *
     * @param shopId 被比较的id（商品字段，供应商的id）
     */
    public static boolean isSelfShop(String shopId) {
        // Compares against the logged-in user's shop id in the app's static user data; an empty id
        // on either side gives false, so two empty ids never count as a match.
        if (TextUtils.isEmpty(shopId)) {
            return false;
        }
        if (TextUtils.isEmpty(YZHApp.sUserData.getShopId())) {
            return false;
        }
        return shopId.equals(YZHApp.sUserData.getShopId());
    }

    /**
     * 是否选择了商品型号
     */
    private boolean isSelectGoodsModelAndToast() {
        // Same test as isSelectGoodsModel, plus a toast asking the user to pick a spec when it
        // fails.
        boolean isSelect = isSelectGoodsModel();
        if (!isSelect) {
            ToastShow.showMessage("请先选择商品的规格");
        }
        return isSelect;
    }

    /**
     * 是否选择了商品型号
     */
    private boolean isSelectGoodsModel() {
        // A two-spec item needs both values and a resolved model; a single-spec item needs only
        // the first value and a model. The first sub-good chosen by default does not count,
        // because no tag value is set then.
        if (isTwiceSpecifications) {
            return !TextUtils.isEmpty(tag1SelectValue) && !TextUtils.isEmpty(tag2SelectValue)
                    && selectModel != null;
        } else {
            return !TextUtils.isEmpty(tag1SelectValue) && selectModel != null;
        }
    }

    /**
     * 显示三个价格说明
     */
    private void showPriceHintDialog() {
        // Any copy still showing is dismissed and a new dialog replaces the field, so the confirm
        // callback always closes the current one.
        if (ObjectUtils.isObjectNotNull(hintDialog) && hintDialog.isShowing()) {
            hintDialog.dismiss();//如果已经显示，先关闭
        }

        hintDialog = new HintDialog(mContext,
                "三类价格说明:" +
                        "\n1. 普通用户只可见零售价" +
                        "\n2. 经销商用户可见零售价和批发价" +
                        "\n3. 股东合伙人可见零售价,批发价以及合伙人价" +
                        "\n注:价格只与用户认证的身份有关",
                getString(R.string.confirm), new HintDialog.HintDialogCallback() {
            @Override
            public void onComfirm() {
                if (hintDialog != null && hintDialog.isShowing()) {
                    hintDialog.dismiss();
                }
            }
        });
        hintDialog.show();
    }

    /**
     * 已售数量说明
     */
    private void showSaledCountHintDialog() {
        // Same replace-and-show pattern as the price hint, with text about the sales count.
        if (ObjectUtils.isObjectNotNull(saledCountHintDialog) && saledCountHintDialog.isShowing()) {
            saledCountHintDialog.dismiss();//如果已经显示，先关闭
        }

        saledCountHintDialog = new HintDialog(mContext,
                "已售数量说明:" +
                        "\n初始值为默认型号售出的数量",
                getString(R.string.confirm), new HintDialog.HintDialogCallback() {
            @Override
            public void onComfirm() {
                if (saledCountHintDialog != null && saledCountHintDialog.isShowing()) {
                    saledCountHintDialog.dismiss();
                }
            }
        });

        saledCountHintDialog.show();
    }


    /**
     * 运费提示信息弹窗 现在不用了
     */
    private void showFreightHintDialog(String msg) {
        // Same replace-and-show pattern, with the message supplied by the caller.
        if (ObjectUtils.isObjectNotNull(showFreightHintDialog) && showFreightHintDialog.isShowing()) {
            showFreightHintDialog.dismiss();//如果已经显示，先关闭
        }

        showFreightHintDialog = new HintDialog(mContext,
                msg,
                getString(R.string.confirm), new HintDialog.HintDialogCallback() {
            @Override
            public void onComfirm() {
                if (showFreightHintDialog != null && showFreightHintDialog.isShowing()) {
                    showFreightHintDialog.dismiss();
                }
            }
        });

        showFreightHintDialog.show();
    }

    private boolean isSelectTypeLayoutShowing() {
        return flayout_type.getVisibility() == View.VISIBLE;
    }

    /**
     * 显示选择商品type的layout
     */
    private void showSelectTypeLayout() {
        // The touch listener consumes every touch on the overlay, so drags on it do not reach and
        // scroll the content beneath.
        flayout_type.setVisibility(View.VISIBLE);
        flayout_type.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //接收事件,防止弹出的时候点击导致滑动事件
                return true;
            }
        });
        flayout_type.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_in));
    }

    private void hideSelectTypeLayout() {
        // Hides only a visible panel, so a second call runs no fade-out.
        if (flayout_type.getVisibility() == View.VISIBLE) {
            flayout_type.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_out));
            flayout_type.setVisibility(View.GONE);
        }
    }

    /**
     * 显示数量弹窗
     */
    private void showCountDialog() {
        // Confirming with an empty field does nothing and keeps the dialog open; other text goes
        // to Integer.parseInt, which throws NumberFormatException on non-numeric input. The dialog
        // closes only when chanageGoodsCount accepts the number.
        mDialog = new EditDialog(
                mContext,
                2,
                getString(R.string.input_goods_number),
                null,
                getString(R.string.cancel),
                getString(R.string.confirm)
                , new EditDialog.EditDialogCallback() {
            @Override
            public void onCancel() {
                mDialog.dismiss();
            }

            @Override
            public void onComfirm(String content) {
                if (!TextUtils.isEmpty(content)) {
                    int count = Integer.parseInt(content);
                    if (chanageGoodsCount(count)) {
                        mDialog.dismiss();
                    }
                }
            }
        });
        mDialog.show();
    }


    /**
     * 是否修改了商品的数量
     *
     * @param goodsCount 要改变的商品数量
     */
    private boolean chanageGoodsCount(int goodsCount) {
        // Accepts a count inside the buy range and not above stock, then writes it to the count
        // view. Checks run in order min, max, stock, so with min 2, max 10 and stock 5, a 1
        // reports the minimum, 12 the maximum and 6 the stock. selectModel must be non-null here.
        if (goodsCount >= selectModel.getBuyMin()
                && goodsCount <= selectModel.getBuyMax()
                && goodsCount <= selectModel.getStock()) {
            //如果设置的购买量大于最小值并且小于最大值,小于库存的话就通过
            tv_count_in.setText(goodsCount + "");
            return true;
        } else {
            //如果超出限制
            if (goodsCount < selectModel.getBuyMin()) {
                ToastShow.showMessage("购买量不能小于最小购买量");
            } else if (goodsCount > selectModel.getBuyMax()) {
                ToastShow.showMessage("购买量不能大于最大购买量");
            } else if (goodsCount > selectModel.getStock()) {
                ToastShow.showMessage("购买量不能大于库存量");
            }
        }
        return false;
    }

    private void initPriceHintStyle(TextView textView) {
        // Bolds and blackens three fixed character ranges of the string resource; the resource
        // text must be at least as long as the last range end, or setSpan throws.
        String hintStr = getString(R.string.three_price_hint);

        SpannableString spannableString = new SpannableString(hintStr);
        int color = ContextCompat.getColor(mContext, R.color.black);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置粗体
        spannableString.setSpan(new ForegroundColorSpan(color), 0, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置字体颜色

        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 17, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置粗体
        spannableString.setSpan(new ForegroundColorSpan(color), 17, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置字体颜色

        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 34, 39, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置粗体
        spannableString.setSpan(new ForegroundColorSpan(color), 34, 39, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置字体颜色

        textView.setText(spannableString);
    }

    /**
     * 请求产品信息
     */
    private void requestGoodsInfo() {
        ((GoodsDetailPresenter) mPresenter).goodsPresenter.requestGoodsInfo(goodsId, shopId, mGoodsStatus);
    }

    /**
     * 处理产品信息
     */
    private void dealGoodsInfoResponse(GoodsDetailResponse goodsDetailResponse) {
        // Fills subGoodsList before building the tags and the default model, since both read it.
        goodsDetail = goodsDetailResponse.getData();

        //设置轮播图
        setBannerByImgUrl(goodsDetail.getGoodsImg());

        //产品名称和发货地
        txt_goods_name.setText(goodsDetail.getGoodsName());
        txt_place_of_delivery.setText("发货地:" + goodsDetail.getSendAddress());

        subGoodsList.clear();
        if (ObjectUtils.isObjectNotNull(goodsDetail.getList())) {
            subGoodsList.addAll(goodsDetail.getList());
        }

        // Tags are appended to tag1 and tag2 without clearing them first.
        setSubGoodsTag();//初始化子商品标签

        setGoodsDetail(goodsDetail.getRemark());//详情图文介绍

        // Selects the first sub-good as the shown model without checking any tag, so the popup
        // shows its data while the model title still reads as unselected.
        if (subGoodsList.size() > 0) {
            GoodsDetailResponse.DataBean.ListBean model = subGoodsList.get(0);
            this.selectModel = model;
            setModeView(selectModel);//将默认第一个设为选择的model
            priceview.initFourPrice(model.getPriceCommon(), model.getPriceShop(), model.getPriceVip(), model.getPriceAgent());
            priceview_in.initFourPrice(model.getPriceCommon(), model.getPriceShop(), model.getPriceVip(), model.getPriceAgent());
        }
    }

    /**
     * 初始化WebView显示商品富文本详情
     *
     * @param goodsDetail 商品详情String
     */
    private void setGoodsDetail(String goodsDetail) {
        // Loads the HTML string with a null base URL; setting a plain WebViewClient keeps
        // navigation to links inside this view.
        webView = new WebView(mContext);
        webView.loadDataWithBaseURL(null, goodsDetail, "text/html", "utf-8", null);
        webView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        //链接在当前WebView中打开
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        flayout_main.addView(webView);
    }

    /**
     * 初始化子商品tag
     */
    private void setSubGoodsTag() {
        // The attribute base names the spec dimensions: empty hides both tag rows and leaves the
        // tag lists empty; "Color" gives one row; "Color,Size" gives two rows, labelled from the
        // two parts, and marks the item as two-spec.
        String attrBase = goodsDetail.getAttrBase();

        if (TextUtils.isEmpty(attrBase)) {//如果没有商品规格(一个商品只有两个种类的规格的情况下判断)
            llayout_type_page1.setVisibility(View.GONE);
            llayout_type_page2.setVisibility(View.GONE);
        } else {
            llayout_type_page1.setVisibility(View.VISIBLE);

            tag1.addAll(getModelTagListFromSubGoodsList(0));
            tflayoutTypePage1.getAdapter().notifyDataChanged();

            if (attrBase.contains(",")) {
                isTwiceSpecifications = true;
                llayout_type_page2.setVisibility(View.VISIBLE);

                // Only the first two parts of the split are used for the labels.
                String[] types = attrBase.split(",");
                txt_type_page_model1.setText(types[0]);//两重规格第一个名称
                txt_type_page_model2.setText(types[1]);//两重规格第二个名称

                // Second-row tags take the part after the comma in each sub-good's attribute
                // value.
                tag2.addAll(getModelTagListFromSubGoodsList(1));
                tflayoutTypePage2.getAdapter().notifyDataChanged();
            } else {
                //如果只是一重规格的话
                isTwiceSpecifications = false;
                llayout_type_page2.setVisibility(View.GONE);

                txt_type_page_model1.setText(attrBase);//一重规格(固定是第一个)
            }

        }
    }

    /**
     * 遍历子商品,不相同的子商品标签加入list，赋值给商品标签（可以算法优化）
     *
     * @param index 0，1 代表属性规格
     */
    private List<ModelTag> getModelTagListFromSubGoodsList(int index) {
        // Collects distinct values in first-seen order: for "Red,L", "Red,M" and "Blue,L", index 0
        // gives Red and Blue and index 1 gives L and M. A value with no comma is used whole for
        // either index. Each new value is checked against all tags collected so far.
        List<ModelTag> modelTags = new ArrayList<>();
        for (int i = 0; i < subGoodsList.size(); i++) {
            String str = subGoodsList.get(i).getAttrValue();
            if (str.contains(",")) {
                String temp[] = str.split(",");
                str = temp[index];
            }
            if (!isAleradyInList(modelTags, str)) {
                ModelTag modelTag = new ModelTag();
                modelTag.title = str;
                modelTags.add(modelTag);
            }
        }
        return modelTags;
    }

    /**
     * 子元素是否在列表中
     */
    private boolean isAleradyInList(List<ModelTag> modelTags, String str) {
        // Exact title comparison; the first hit stops the scan.
        for (ModelTag modelTag : modelTags) {
            if (modelTag.title.equals(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据选择的子商品model显示在弹窗界面
     *
     * @param model 选择的子商品model
     */
    private void setModeView(GoodsDetailResponse.DataBean.ListBean model) {
        // The limit line always comes from the first sub-good, not from the passed model; the
        // stock line, sales, image and prices come from the model. Each call resets the count view
        // to the model's minimum.
        if (model != null) {//如果数据已就绪的话
            ImageLoader.loadByUrl(mContext, model.getSubImg(), img_head_in, 2);
            String limitText = "限购:";
            // If the list is empty the limit line stays as the bare label.
            if (subGoodsList != null && subGoodsList.size() > 0) {
                GoodsDetailResponse.DataBean.ListBean oldModel = subGoodsList.get(0);
                limitText = "限购:" + oldModel.getBuyMin() + "-" + oldModel.getBuyMax() + oldModel.getUnits();
            }
            txt_start_count.setText(limitText);//最小购买量
            txt_saled_count.setText("已销" + model.getSales() + model.getUnits());//已销售
            tv_model_name_in.setText(getBestTitleFromSelectValue());//型号
            tv_amount_in.setText("库存:" + model.getStock() + "\t\t\t限购" + model.getBuyMin() + "到" + model.getBuyMax() + model.getUnits());
            tv_count_in.setText("" + model.getBuyMin());
            priceview.initFourPrice(model.getPriceCommon(), model.getPriceShop(), model.getPriceVip(), model.getPriceAgent());
            priceview_in.initFourPrice(model.getPriceCommon(), model.getPriceShop(), model.getPriceVip(), model.getPriceAgent());
        } else {
            //未选中型号时显示商品的第一张图片
            List<String> goodsImgs = StringUtils.getStringListFromSplitByComma(goodsDetail.getGoodsImg());
            if (ObjectUtils.isObjectNotNull(goodsImgs) && goodsImgs.size() > 0) {
                ImageLoader.loadByUrl(mContext, goodsImgs.get(0), img_head_in, 2);
            }
            tv_amount_in.setText("库存:");
            tv_model_name_in.setText("请选择型号");
        }
    }

    private String getBestTitleFromSelectValue() {
        // Joins both values as "first,second", the same format as the sub-goods' attribute values,
        // or returns whichever single value is set; with none set it returns the prompt text.
        if (!TextUtils.isEmpty(tag1SelectValue) && !TextUtils.isEmpty(tag2SelectValue)) {
            return tag1SelectValue + "," + tag2SelectValue;
        } else if (!TextUtils.isEmpty(tag1SelectValue)) {
            return tag1SelectValue;
        } else if (!TextUtils.isEmpty(tag2SelectValue)) {
            return tag2SelectValue;
        }
        return "请选择型号";
    }

    /**
     * 自动根据根据轮播图url初始化轮播图
     *
     * @param bannerUrl 多个url（ ","分割）
     */
    private void setBannerByImgUrl(String bannerUrl) {
        // The image field holds several URLs separated by commas, split into one banner page each.
        List<String> imgList = StringUtils.getStringListFromSplitByComma(bannerUrl);
        initBanner(convenientBanner, imgList);
    }

    /**
     * 初始化轮播图
     */
    private void initBanner(final ConvenientBanner convenientBanner, List<String> imgList) {
        convenientBanner.setPages(new CBViewHolderCreator() {
                    @Override
                    public BannerImageHolderView_String createHolder(View itemView) {
                        return new BannerImageHolderView_String(itemView, mContext);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.layout_image;
                    }
                }
                , imgList)
                //设置两个点图片作为翻页指示器
                .setPageIndicator(new int[]{R.drawable.ic_indicator_normal, R.drawable.ic_indicator_focused})
                //设置指示器的方向
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // Looping, indicator dots and automatic paging every 5000 ms are turned on only for two or
        // more images; with one image, none or a null list, turning stops and the dots are hidden.
        if (imgList != null && imgList.size() > 1) {
            convenientBanner.setCanLoop(true);
            convenientBanner.setPointViewVisible(true);
            convenientBanner.startTurning(5000L);
        } else {
            convenientBanner.stopTurning();
            convenientBanner.setCanLoop(false);
            convenientBanner.setPointViewVisible(false);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return new GoodsDetailPresenter();
    }

    @Override
    protected void onDestroy() {
        // Destroys the WebView and cancels any pending image download, with interruption, before
        // the base teardown.
        if (webView != null) {
            webView.destroy();
        }
        if (ObjectUtils.isObjectNotNull(downloadImageAsyncTask)) {
            downloadImageAsyncTask.cancel(true);
        }
        super.onDestroy();
    }

    private DownloadImageAsyncTask downloadImageAsyncTask;

    private String shareImagePath;//分享页面的图片

    /**
     * 下载图片
     */
    private void downLoadImage() {
        List<String> imgList = StringUtils.getStringListFromSplitByComma(goodsDetail.getGoodsImg());
        if (ObjectUtils.isObjectNotNull(imgList) && imgList.size() > 0) {
            String img = imgList.get(0);
            // The image string is appended directly to the app's external pictures directory path,
            // with no separator added.
            String filePath = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + img;
            // Shows the progress dialog before the download; on completion it dismisses it and
            // opens sharing only if the returned file exists, otherwise a toast reports that the
            // image could not be fetched.
            downloadImageAsyncTask = new DownloadImageAsyncTask(mContext,
                    filePath) {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    showProgressDialog();
                }

                @Override
                protected void onProgressUpdate(Integer... values) {
                    super.onProgressUpdate(values);
                    LogUtils.e(TAG, "onProgressUpdate: " + values);
                }


                @Override
                protected void onPostExecute(File file) {
                    super.onPostExecute(file);
                    dismissProgressDialog();
                    if (ObjectUtils.isObjectNotNull(file) && file.exists()) {
                        LogUtils.e(TAG, "onPostExecute: " + file.getAbsolutePath());
                        showShare(file.getAbsolutePath());
                    } else {
                        ToastShow.showMessage(R.string.get_img_error_cant_share);
                    }
                }
            };
            // The file name stays as stored, but the download goes to the URL that OSSUtils builds
            // from it.
            String imgUrl = OSSUtils.getFileVisitUrl(img);
            LogUtils.e(TAG, "downLoadImage: " + imgUrl);
            downloadImageAsyncTask.execute(imgUrl);
        } else {
            ToastShow.showMessage(R.string.now_no_can_share_img_res);
        }
    }


    /**
     * 一键分享商品
     */
    private void showShare(String imgPath) {

        // Keeps the local image path, then builds the share card from the goods name, a "from"
        // line with the nickname when logged in or the anonymous text otherwise, the image path
        // and a fixed URL.
        this.shareImagePath = imgPath;
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle(goodsDetail.getGoodsName());

        if (YZHApp.isAlreadyLoggedIn()) {
            oks.setText("来自 " + YZHApp.sUserData.getNickName());
        } else {
            oks.setText("来自匿名用户 ");
        }

        oks.setImagePath(imgPath);//确保SDcard下面存在此张图片
        oks.setUrl("http://server.m.pp.cn/download/apk?appId=YOUR_APP_ID&custom=0&ch_src=pp_dev&ch=default");
        oks.show(mContext);


    }

    //请求上架此商品
    private void requestBatchManageGoods() {
        // Sends this goods id with status 40, the code that mGoodsStatus uses for goods on sale.
        String itemId = this.goodsId;
        ((GoodsDetailPresenter) mPresenter).mGoodsManagePresenter.batchManageGoods(itemId, 40, null);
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
    public void requestGoodsInfoSuccess(GoodsDetailResponse response) {
        dealGoodsInfoResponse(response);
    }

    @Override
    public void requestGoodsInfoFailed(int code, String errorMsg) {
        ResponseUtils.dealRequesetFaildToast(code, errorMsg);
    }

    @Override
    public void requestBatchManageSuccess(int code, BaseResponse response) {
        // After success, both the on-sale list (40) and the full list (-1) are told to refresh,
        // and the screen closes.
        ToastShow.showMessage(response.showMessage);
        GoodsManageFragment.sendRefreshAction(40);//去上架成功后，刷新上架中的商品
        GoodsManageFragment.sendRefreshAction(-1);//去上架成功后，刷新全部商品
        finish();
    }

    @Override
    public void requestBatchManageFailed(int code, String errorMsg) {
        // Batch-manage failures are shown as a dialog owned by this activity, while goods-info
        // failures are shown as a toast.
        ResponseUtils.dealRequesetFaildDialog(code, errorMsg, this);
    }
}
