/*
 * Renders up to four product prices (retail, trade, partner and a fourth one), each in its own tab
 * of an inflated layout, formatted by DoubleUtil and styled by the current user's permissions from
 * UserTypeUtils. initFourPrice, or initThreePrice which hides the fourth tab, shows 0 for any
 * price the user may not see. getSpannableStringFromPriceText then either enlarges the digits
 * before the decimal point or strikes the whole text through in white or gray. The values set by
 * setAgentShop and setPriceCommonSee are read during that call, so they must be set first.
 * Category 7 in an agent shop also switches to a background image with titled, white tabs.
 */
package com.galtevia.yezonghui.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.utils.ArrayUtils;
import com.galtevia.yezonghui.utils.DoubleUtil;
import com.galtevia.yezonghui.utils.GoodsUtils;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.UserTypeUtils;

public class BuyerThreePriceView extends LinearLayout {
    private static final String TAG = "BuyerThreePriceView";
    /**
     * Shown in place of a price the user has no permission to see; it still goes through the same
     * span styling as a real price.
     */
    public static final double DEFAULT_PRICE = 0;
    public static final int DEFAULT_PRICE_TYPE = -1;  // 默认
    /**
     * Sentinel compared exactly against the fourth price; a fourth price equal to -1 hides the
     * fourth tab instead of being shown.
     */
    public static final int NO_BRAND_PRICE = -1;  //无品牌 不显示前置仓

    /**
     * Passed to GoodsUtils.isNotShowNormalRetailPrice when styling the retail tab; stays 0 until
     * setPriceCommonSee is called.
     */
    private int mPriceCommonSee;

    public static int TAIZHOU_SHOP_TYPE = 17;  //前置仓ID
    private TextView txt_price_tab_1;
    private TextView txt_price_tab_2;
    private TextView txt_price_tab_3;

    private TextView mPriceTab1Des;
    private TextView mPriceTab2Des;
    private TextView mPriceTab3Des;


    private LinearLayout llayout_price_tab_1;
    private LinearLayout llayout_price_tab_2;
    private LinearLayout llayout_price_tab_3;
    private LinearLayout llayout_price_tab_4;
    private TextView txt_price_tab_4;
    private TextView mPriceTab4Des;

    private Context mContext;

    private String shopId;
    /**
     * Read both for the strikethrough color and for the category 7 styling in initFourPrice, so it
     * must be set before that call.
     */
    private boolean isAgentShop;

    public BuyerThreePriceView(Context context) {
        this(context, null);
    }

    public BuyerThreePriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating into this view comes before initViews because findViewById only finds children
        // that already exist.
        LayoutInflater.from(context).inflate(R.layout.layout_three_price, this);
        initViews();
        mContext = context;
    }

    /**
     * 设置三种价格
     *
     * @param retailPrice 零售价
     * @param tradePrice  批发价
     * @param partnerPrice  合伙人价
     * @param priceType   产品所属分类
     */
    public void initThreePrice(double retailPrice, double tradePrice, double partnerPrice, int priceType) {
        // Passes NO_BRAND_PRICE as the fourth price, so the fourth tab is hidden and the product
        // flag array is left empty.
        initFourPrice(retailPrice, tradePrice, partnerPrice, NO_BRAND_PRICE, priceType);
    }

    /**
     * 设置四种价格
     *
     * @param retailPrice 零售价
     * @param tradePrice  批发价
     * @param partnerPrice  合伙人价
     * @param advicePrice 第四种价格，为 NO_BRAND_PRICE 时不显示
     * @param priceType   产品所属分类
     * @param isAppointProduct 是否为指定商品
     */
    public void initFourPrice(double retailPrice, double tradePrice, double partnerPrice,
                              double advicePrice, int priceType, boolean... isAppointProduct) {
        LogUtils.e(TAG, "initThreePrice:retailPrice: " + retailPrice + "tradePrice:" + tradePrice +
                "partnerPrice:" + partnerPrice);
        double showRetailPrice = retailPrice;
        // The second argument is the tab number (1 retail, 2 trade, 3 partner, 6 fourth) and picks
        // the styling branch; the product category goes third. The retail value is never zeroed
        // here, but tab 1 styling can replace it with a struck zero.
        SpannableString showRetailPriceString = getSpannableStringFromPriceText(DoubleUtil.formatPriceWithRMB(showRetailPrice), 1, priceType);
        txt_price_tab_1.setText(showRetailPriceString);

        double showTradePrice = tradePrice;
        if (!UserTypeUtils.isContainsTradePermission(getContext())) {//没有批发权限看不见批发价
            showTradePrice = DEFAULT_PRICE;
        }
        SpannableString showTradePriceString = getSpannableStringFromPriceText(DoubleUtil.formatPriceWithRMB(showTradePrice), 2, priceType);
        txt_price_tab_2.setText(showTradePriceString);

        double showPartnerPrice = partnerPrice;
        if (!UserTypeUtils.isContainsPartnerPermission(getContext())) {//没有合伙人权限看不见合伙人价
            showPartnerPrice = DEFAULT_PRICE;
        }
        // Only the partner tab receives the product flag, which switches its permission check from
        // isContainsPartnerPermission to isPartnerPermission.
        SpannableString showPartnerPriceString = getSpannableStringFromPriceText(DoubleUtil.formatPriceWithRMB(showPartnerPrice), 3, priceType, isAppointProduct);
        txt_price_tab_3.setText(showPartnerPriceString);

        // A double compared with the int -1, so only an exact -1.0 hides the tab; a fourth price
        // of 0 is still shown.
        if (advicePrice == NO_BRAND_PRICE) {
            llayout_price_tab_4.setVisibility(GONE);
        } else {
            llayout_price_tab_4.setVisibility(VISIBLE);
            //显示和隐藏取决于是否有前置仓权限
            double showAdvicePrice = advicePrice;
            if (!UserTypeUtils.isContainsAgentPermission(getContext())) {
                showAdvicePrice = DEFAULT_PRICE;
            }
            SpannableString showAdvicePriceString = getSpannableStringFromPriceText(DoubleUtil.formatPriceWithRMB(showAdvicePrice), 6, priceType);
            txt_price_tab_4.setText(showAdvicePriceString);
        }

        setPriceStatus();

        //存在前置仓处理前置仓   前置仓自营商品需要处理文字颜色和背景
        if (priceType == 7 && isAgentShop) {
            // Category 7 in an agent shop gets a background image, tab titles and white text for
            // every title and price. Text color is set after the spans, but a ForegroundColorSpan
            // still wins inside its range.
            setBackgroundResource(R.drawable.img_price_bg);
            mPriceTab1Des.setText("零售");
            mPriceTab1Des.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            txt_price_tab_1.setTextColor(ContextCompat.getColor(mContext, R.color.white));

            mPriceTab2Des.setText("批发");
            mPriceTab2Des.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            txt_price_tab_2.setTextColor(ContextCompat.getColor(mContext, R.color.white));

            mPriceTab3Des.setText("合伙人");
            mPriceTab3Des.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            txt_price_tab_3.setTextColor(ContextCompat.getColor(mContext, R.color.white));

            mPriceTab4Des.setText("前置仓");
            mPriceTab4Des.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            txt_price_tab_4.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            // A reused view drops the type 7 styling again: no background, the layout's empty
            // titles and its #333333 text.
            setBackgroundResource(0);
            mPriceTab1Des.setText("");
            mPriceTab1Des.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            txt_price_tab_1.setTextColor(ContextCompat.getColor(mContext, R.color.black));

            mPriceTab2Des.setText("");
            mPriceTab2Des.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            txt_price_tab_2.setTextColor(ContextCompat.getColor(mContext, R.color.black));

            mPriceTab3Des.setText("");
            mPriceTab3Des.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            txt_price_tab_3.setTextColor(ContextCompat.getColor(mContext, R.color.black));

            mPriceTab4Des.setText("");
            mPriceTab4Des.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            txt_price_tab_4.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        }
    }


    /**
     * The switch selects on the second argument, the tab number from initFourPrice; values outside
     * 0 to 3 and 5 to 7 come back unstyled. Enlarging covers index 1 up to the last '.', so the
     * text needs a dot after its first character: in a six-character text whose last dot is at
     * index 3, indices 1 and 2 are drawn twice as large.
     */
    private SpannableString getSpannableStringFromPriceText(String priceText, int priceType, int tabType, boolean... isAppointProduct) {
        SpannableString priceSpann = new SpannableString(priceText);

        int allLength = priceText.length();
        int dotIndex = priceText.lastIndexOf(".");

        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(2f);

        switch (priceType) {
            case 0:
            case 1:
                // With the retail price hidden or a common user, the given text is discarded and a
                // struck gray zero is returned, whatever the actual price.
                if (GoodsUtils.isNotShowNormalRetailPrice(mPriceCommonSee)){
                    //隐藏普通商品零售价  只显示0
                    priceSpann = getCommonUserZeroPriceStrikeThrough();
                }else if (UserTypeUtils.isCommonUser(getContext())) {
                    // 普通用户只显示0
                    priceSpann = getCommonUserZeroPriceStrikeThrough();
                } else {
                    // Members see the price enlarged; any other user gets it struck through, white
                    // in an agent shop and gray elsewhere. The later cases follow the same pattern
                    // with their own permission check.
                    if (UserTypeUtils.isCommonMenberPermission(getContext())) {
                        priceSpann.setSpan(sizeSpan, 1, dotIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    } else {
                        priceSpann.setSpan(new StrikethroughSpan(), 0, allLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        if (isAgentShop) {
                            priceSpann.setSpan(new ForegroundColorSpan(Color.WHITE), 0, allLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        } else {
                            priceSpann.setSpan(new ForegroundColorSpan(Color.GRAY), 0, allLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        }
                    }
                }
                break;
            case 2:
                // The trade tab is enlarged only with isTradePermission; otherwise it is struck
                // through as in the retail branch.
                if (UserTypeUtils.isTradePermission(getContext())) {
                    priceSpann.setSpan(sizeSpan, 1, dotIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    priceSpann.setSpan(new StrikethroughSpan(), 0, allLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (isAgentShop) {
                        priceSpann.setSpan(new ForegroundColorSpan(Color.WHITE), 0, allLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    } else {
                        priceSpann.setSpan(new ForegroundColorSpan(Color.GRAY), 0, allLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    }
                }
                break;
            case 3: //合伙人价格
            case 5:
                // ArrayUtils.isYes reads the optional flag array to decide which partner
                // permission check applies.
                if (ArrayUtils.isYes(isAppointProduct)) {
                    //指定商品只有合伙人权限才显示
                    if (UserTypeUtils.isPartnerPermission(getContext())) {
                        priceSpann.setSpan(sizeSpan, 1, dotIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    } else {
                        priceSpann.setSpan(new StrikethroughSpan(), 0, allLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        if (isAgentShop) {
                            priceSpann.setSpan(new ForegroundColorSpan(Color.WHITE), 0, allLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        } else {
                            priceSpann.setSpan(new ForegroundColorSpan(Color.GRAY), 0, allLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        }
                    }
                } else {
                    if (UserTypeUtils.isContainsPartnerPermission(getContext())) {
                        priceSpann.setSpan(sizeSpan, 1, dotIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    } else {
                        priceSpann.setSpan(new StrikethroughSpan(), 0, allLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        if (isAgentShop) {
                            priceSpann.setSpan(new ForegroundColorSpan(Color.WHITE), 0, allLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        } else {
                            priceSpann.setSpan(new ForegroundColorSpan(Color.GRAY), 0, allLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        }
                    }
                }
                break;
            case 6:
            case 7:
                // Uses the same agent permission check that decided in initFourPrice whether the
                // fourth value is zeroed.
                if (UserTypeUtils.isContainsAgentPermission(getContext())) {
                    priceSpann.setSpan(sizeSpan, 1, dotIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    priceSpann.setSpan(new StrikethroughSpan(), 0, allLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (isAgentShop) {
                        priceSpann.setSpan(new ForegroundColorSpan(Color.WHITE), 0, allLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    } else {
                        priceSpann.setSpan(new ForegroundColorSpan(Color.GRAY), 0, allLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    }
                }
                break;

        }
        return priceSpann;
    }


    /**
     * 获取带有相对大小字体的SpannableString
     *
     * @param priceString 需要调整大小的字符串
     * @return 带有相对大小字体的SpannableString
     */
    public static SpannableString getRelativePrice(String priceString) {
        SpannableString priceSpannableString = new SpannableString(priceString);
        int dotIndex = priceString.lastIndexOf(".");

        // 金额部分放大字体
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.4f);
        // Same range as the tab styling but 1.4 times as large; the string needs a '.' after its
        // first character for the range to be valid.
        priceSpannableString.setSpan(sizeSpan, 1, dotIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return priceSpannableString;
    }


    /**
     * 获取带有删除线的SpannableString
     *
     * @param priceString 需要添加删除线的字符串
     * @return 带有删除线的SpannableString
     */
    public static SpannableString getDeletePrice(String priceString) {
        SpannableString priceSpannableString = new SpannableString(priceString);

        // 删除线
        int allLength = priceString.length();
        StrikethroughSpan span = new StrikethroughSpan();
        // Strikes the full length without changing the color, unlike the gray struck zero.
        priceSpannableString.setSpan(span, 0, allLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return priceSpannableString;
    }

    private void initViews() {
        llayout_price_tab_1 = findViewById(R.id.llayout_price_tab_1);
        txt_price_tab_1 = findViewById(R.id.txt_price_tab_1);
        mPriceTab1Des = findViewById(R.id.txt_price_tab_1_title);
        llayout_price_tab_2 = findViewById(R.id.llayout_price_tab_2);
        txt_price_tab_2 = findViewById(R.id.txt_price_tab_2);
        mPriceTab2Des = findViewById(R.id.txt_price_tab_2_title);
        llayout_price_tab_3 = findViewById(R.id.llayout_price_tab_3);
        txt_price_tab_3 = findViewById(R.id.txt_price_tab_3);
        mPriceTab3Des = findViewById(R.id.txt_price_tab_3_title);

        llayout_price_tab_4 = findViewById(R.id.llayout_price_tab_4);
        txt_price_tab_4 = findViewById(R.id.txt_price_tab_4);
        mPriceTab4Des = findViewById(R.id.txt_price_tab_4_title);
    }

    private void setPriceStatus() {
        UserTypeUtils.isCommonMenberPermission(getContext());
        boolean isTradeShop = UserTypeUtils.isTradePermission(getContext()),
                isPartnerShop = UserTypeUtils.isPartnerPermission(getContext()); //合伙人

        // Partner permission is checked before trade, so a user with both takes the partner
        // branch; with neither, the retail branch runs.
        if (isPartnerShop) {
            setPriceStatusPartner();
        } else if (isTradeShop) {
            setPriceStatusTrade();
        } else {
            setPriceStatusRetail();
        }
    }


    private void setPriceStatusRetail() {

    }

    private void setPriceStatusPartner() {
    }

    private void setPriceStatusTrade() {
    }


    /**
     * Always formats 0.0 and always paints it gray, even in an agent shop where other struck
     * prices are white.
     */
    public static SpannableString getCommonUserZeroPriceStrikeThrough() {
        String priceText = DoubleUtil.formatPriceWithRMB(0.0);
        SpannableString priceSpann = new SpannableString(priceText);

        int allLength = priceText.length();
        // 删除线
        StrikethroughSpan span = new StrikethroughSpan();
        priceSpann.setSpan(span, 0, allLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 灰色
        priceSpann.setSpan(new ForegroundColorSpan(Color.GRAY), 0, allLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return priceSpann;
    }

    public int getPriceCommonSee() {
        return mPriceCommonSee;
    }

    /**
     * Like setAgentShop, this is only read during the next initFourPrice call; prices already
     * shown keep their styling.
     */
    public void setPriceCommonSee(int priceCommonSee) {
        mPriceCommonSee = priceCommonSee;
    }

    public boolean isAgentShop() {
        return isAgentShop;
    }

    public void setAgentShop(boolean agentShop) {
        isAgentShop = agentShop;
    }
}
