/*
 * Shows a flash-sale goods page and takes the buyer from picking a variant to the order screen.
 * actionStart checks login and passes the ids as extras; initDataViews reads them, and
 * requestGoodsInfo asks the presenter for the detail, which comes back through
 * requestGoodsInfoSuccess. dealGoodsInfoResponse then stores mGoodsDetail, fills mSubGoodsList,
 * and builds the two tag rows that narrow each other and look up the matching variant into
 * mSelectModel. dispatchBottomView sets the buy button from the start and end times,
 * mFlashSaleStatus and stock, and runs again after each variant change. Most handlers read
 * mGoodsDetail, so they check it first or run only after a successful response.
 */
package com.galtevia.yezonghui.main.home.goods;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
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

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.API;
import com.galtevia.yezonghui.app.Constant;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.customclass.DownloadImageAsyncTask;
import com.galtevia.yezonghui.main.MainActivity;
import com.galtevia.yezonghui.main.home.BannerImageBean;
import com.galtevia.yezonghui.main.home.BannerImageHolderView_BannerBean_NoZip;
import com.galtevia.yezonghui.main.home.goods.bean.ModelTag;
import com.galtevia.yezonghui.main.home.goods.presenter.GoodsDetailPresenter;
import com.galtevia.yezonghui.main.home.goods.response.ActiveGoodsDetailResponse;
import com.galtevia.yezonghui.main.home.goods.view.IGetActiveGoodsInfoView;
import com.galtevia.yezonghui.main.mine.coupon.ShopCouponActivity;
import com.galtevia.yezonghui.main.mine.login_and_register.LoginAndRegisterActivity;
import com.galtevia.yezonghui.main.shop.bean.ImgBean;
import com.galtevia.yezonghui.main.shop.goods_manage.freight_template.response.FreightDetailResponse;
import com.galtevia.yezonghui.main.shop.goods_manage.freight_template.view.IGetFreightDetailView;
import com.galtevia.yezonghui.main.shop.shopinfo.ShopActivity;
import com.galtevia.yezonghui.main.shopping_cart.ShoppingCartActivity;
import com.galtevia.yezonghui.main.shopping_cart.SubmitOrderActivity;
import com.galtevia.yezonghui.splash.SplashActivity;
import com.galtevia.yezonghui.support.ImageViewerActivity;
import com.galtevia.yezonghui.utils.DateUtil;
import com.galtevia.yezonghui.utils.DoubleUtil;
import com.galtevia.yezonghui.utils.GoodsUtils;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.OSSUtils;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.PhoneUtils;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.ScreenUtils;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.utils.UserTypeUtils;
import com.galtevia.yezonghui.view.ActiveTimeView;
import com.galtevia.yezonghui.view.BaseScrollListener;
import com.galtevia.yezonghui.view.BaseScrollView;
import com.galtevia.yezonghui.view.BuyerThreePriceView;
import com.galtevia.yezonghui.view.FreightUtils;
import com.galtevia.yezonghui.view.ShopTypeView;
import com.galtevia.yezonghui.view.dialog.EditDialog;
import com.galtevia.yezonghui.view.dialog.HintDialog;
import com.galtevia.yezonghui.view.dialog.NormalDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import im.common.CCPAppManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as the view for two presenter callback interfaces: goods detail results arrive in
 * requestGoodsInfoSuccess or requestGoodsInfoFailed, and freight detail results in
 * getFreightListSuccess or getFreightListFailed.
 */
public class ActiveGoodsDetailActivity extends BaseActivity implements IGetActiveGoodsInfoView, IGetFreightDetailView {

	private static final java.lang.String TAG = "ActiveGoodsDetailActivity";
	@BindView(R.id.ibtn_menu_left)
	ImageButton ibtn_menu_left;
	@BindView(R.id.ibtn_menu_right)
	ImageButton ibtn_menu_right;
	@BindView(R.id.v_gray_top)
	View v_gray_top;
	@BindView(R.id.rlayout_price_time)
	RelativeLayout rlayout_price_time;
	@BindView(R.id.img_go_top)
	ImageView img_go_top;
	@BindView(R.id.txt_buyed_count)
	TextView txt_buyed_count;
	@BindView(R.id.txt_leaved_count)
	TextView txt_leaved_count;
	@BindView(R.id.txt_price_active_out)
	TextView txt_price_active_out;
	@BindView(R.id.txt_price_old_out)
	TextView txt_price_old_out;
	@BindView(R.id.txt_rush_action)
	TextView txt_rush_action;
	@BindView(R.id.img_head_in)
	ImageView img_head_in;
	@BindView(R.id.txt_price_active_in)
	TextView txt_price_active_in;
	@BindView(R.id.txt_price_old_in)
	TextView txt_price_old_in;
	@BindView(R.id.atv_active)
	ActiveTimeView atv_active;
	@BindView(R.id.txt_end_time_title)
	TextView txt_end_time_title;
	@BindView(R.id.flash_sale_over_tv)
	TextView mFlashSaleOverTv;

	/**
	 * MATCHTYPE_CONTAIN and MATCHTYPE_EQUALS choose substring or exact matching in
	 * getBestModelByTitle; every call in this class passes MATCHTYPE_EQUALS.
	 */
	public static final int MATCHTYPE_CONTAIN = 0;
	public static final int COME_TYPE_NORMAL = 0;
	public static final int MATCHTYPE_EQUALS = 1;
	/**
	 * Passed to the login screen as the come type when a non-9 come type start needs login first.
	 */
	public static final int COME_TYPE_SPECIAL_GOODS_JUMP_ACTIVE_GOODS_DETAIL = 21;

	/**
	 * Variants of the goods. Each attrValue holds one spec value or two values joined by a comma,
	 * such as "红色,XXL". initDataViews clears the list and dealGoodsInfoResponse refills it from
	 * the response.
	 */
	private List<ActiveGoodsDetailResponse.DataBean.ArrayBean> mSubGoodsList = new ArrayList<>();
	/**
	 * tag1 and tag2 are the lists the two TagAdapters were built on in initView. They are only
	 * cleared and refilled in place, never reassigned, so the adapters keep showing the current
	 * tags after notifyDataChanged.
	 */
	private List<ModelTag> tag1 = new ArrayList<>();
	private List<ModelTag> tag2 = new ArrayList<>();

	@BindView(R.id.banner)
	ConvenientBanner convenientBanner;//顶部广告栏控件
	@BindView(R.id.txt_goods_name)
	TextView txt_goods_name;
	@BindView(R.id.txt_freight_hint)
	TextView txt_freight_hint;
	@BindView(R.id.txt_place_of_delivery)
	TextView txt_place_of_delivery;
	@BindView(R.id.img_shop_logo)
	ImageView img_shop_logo;
	@BindView(R.id.txt_shop_name)
	TextView txt_shop_name;
	@BindView(R.id.txt_come_in_shop)
	TextView txt_come_in_shop;
	@BindView(R.id.txt_connect_customer_service)
	TextView txt_connect_customer_service;
	@BindView(R.id.shop_type_view)
	ShopTypeView shop_type_view;
	@BindView(R.id.llayout_freight)
	LinearLayout llayout_freight;
	@BindView(R.id.llayout_shop_tax)
	LinearLayout llayout_shop_tax;
	@BindView(R.id.tv_tax)
	TextView tv_tax;
	@BindView(R.id.tv_express_score)
	TextView tv_express_score;
	@BindView(R.id.tv_sever_score)
	TextView tv_sever_score;
	@BindView(R.id.tv_goods_score)
	TextView tv_goods_score;
	@BindView(R.id.llayout_type_page1)
	LinearLayout llayout_type_page1;
	@BindView(R.id.llayout_type_page2)
	LinearLayout llayout_type_page2;
	@BindView(R.id.txt_type_page_model1)
	TextView txt_type_page_model1;
	@BindView(R.id.txt_type_page_model2)
	TextView txt_type_page_model2;
	@BindView(R.id.txt_select_goods_model)
	TextView txt_select_goods_model;
	@BindView(R.id.rlayout_top)
	RelativeLayout rlayout_top;
	@BindView(R.id.priceview_in)
	BuyerThreePriceView priceview_in;
	@BindView(R.id.scrollView)
	BaseScrollView scrollView;
	@BindView(R.id.flayout_main)
	FrameLayout flayout_main;
	@BindView(R.id.tag_flowlayout_type_page1)
	TagFlowLayout tflayoutTypePage1;
	@BindView(R.id.tag_flowlayout_type_page2)
	TagFlowLayout tflayoutTypePage2;
	@BindView(R.id.llayout_active_hint)
	LinearLayout llayout_active_hint;
	@BindView(R.id.tv_active_remark)
	TextView tv_active_remark;
	@BindView(R.id.llayout_price_active_in)
	LinearLayout llayout_price_active_in;
	@BindView(R.id.llayout_phone)
	LinearLayout llayout_phone;
	@BindView(R.id.txt_phone)
	TextView txt_phone;
	@BindView(R.id.flayout_type)
	FrameLayout flayout_type;
	@BindView(R.id.txt_receive_coupon)
	TextView txt_receive_coupon;

	@BindView(R.id.txt_start_count)
	TextView txt_start_count;

	@BindView(R.id.txt_model_name_in)
	TextView tv_model_name_in;
	@BindView(R.id.txt_amount_in)
	TextView tv_amount_in;
	@BindView(R.id.tv_count_in)
	TextView tv_count_in;
	@BindView(R.id.btn_dec_in)
	ImageView btn_dec_in;
	@BindView(R.id.btn_add_in)
	ImageView btn_add_in;
	@BindView(R.id.btn_close_in)
	ImageView btn_close_in;

	private String mShopId;
	private String mCategoryId;
	private String mApplyId;

	private String mGoodsId;

	/**
	 * Title of the checked tag in each row. A click that unchecks a tag sets it to "", and
	 * onNewIntent resets it to null; every check goes through TextUtils.isEmpty, which treats both
	 * the same.
	 */
	private String tag1SelectValue;
	private String tag2SelectValue;
	private int tag1SelectPosition = -1;
	private int tag2SelectPosition = -1;
	//标记是否有双层规格
	private boolean isTwiceSpecifications = false;
	/**
	 * Variant currently shown in the selection panel. dealGoodsInfoResponse can set it to the
	 * first variant before any tag is chosen, so a non-null value alone does not mean the user
	 * picked a spec.
	 */
	private ActiveGoodsDetailResponse.DataBean.ArrayBean mSelectModel = null;

	/**
	 * Count input dialog. onBackPressed closes it before doing anything else.
	 */
	private EditDialog mDialog;
	WebView webView;
	/**
	 * Stays null until the first successful response. Click handlers test it and show a
	 * request-failed toast instead of acting.
	 */
	ActiveGoodsDetailResponse.DataBean mGoodsDetail;
	private DownloadImageAsyncTask mDownloadImageAsyncTask;

	/**
	 * Local image path from the last share. While it is set, the share button shares again without
	 * downloading. onNewIntent clears it so a new goods item downloads its own image.
	 */
	private String mShareImagePath;
	/**
	 * Starts from the extra and is overwritten from the shop type once the response arrives. It is
	 * passed on to SubmitOrderActivity.
	 */
	private int mFlashSale = 0;
	/**
	 * Defaults to -1 when the extra is absent. A value of 9 makes back navigation open
	 * MainActivity.
	 */
	private int mComeType = -1;

	/**
	 * Opens the page only for a logged-in user. Otherwise it starts SplashActivity, and the goods
	 * ids are not passed on.
	 */
	public static void actionStart(Context context,
								   String goodsId,
								   String shopId,
								   int flashSale, int status) {
		if (YZHApp.isAlreadyLoggedIn()) {
			Intent intent = new Intent(context, ActiveGoodsDetailActivity.class);
			intent.putExtra("goodsId", goodsId);
			intent.putExtra("shopId", shopId);
			intent.putExtra("flashSale", flashSale);
			intent.putExtra("flashSaleStatus", status);
			context.startActivity(intent);
		} else {
			SplashActivity.actionStart(context);
		}
	}

	/**
	 * Builds the intent before the login check so the login screen can receive it. Both branches
	 * behave the same and differ only in the come type given to LoginAndRegisterActivity: 9
	 * itself, or COME_TYPE_SPECIAL_GOODS_JUMP_ACTIVE_GOODS_DETAIL.
	 */
	public static void actionStart(Activity activity, String goodsId, String shopId, String categoryId, String applyId, int comeType) {
		Intent intent = new Intent(activity, ActiveGoodsDetailActivity.class);
		intent.putExtra("goodsId", goodsId);
		intent.putExtra("shopId", shopId);
		intent.putExtra("categoryId", categoryId);
		intent.putExtra("applyId", applyId);
		intent.putExtra("comeType", comeType);

		if(comeType == 9){
			if (YZHApp.isAlreadyLoggedIn()) {
				activity.startActivity(intent);
			} else {
				LoginAndRegisterActivity.actionStart(activity, 9, intent);
			}
		}else{
			if (YZHApp.isAlreadyLoggedIn()) {
				activity.startActivity(intent);
			} else {
				LoginAndRegisterActivity.actionStart(activity, COME_TYPE_SPECIAL_GOODS_JUMP_ACTIVE_GOODS_DETAIL, intent);
			}
		}
	}

	@Override
	public int getResLayoutId() {
		return R.layout.activity_active_goods_detail;
	}

	@Override
	protected BasePresenter createPresenter() {
		return new GoodsDetailPresenter();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent must run before initDataViews, because initDataViews reads getIntent().
		// Without it the old goods ids would be requested again.
		setIntent(intent);
		initDataViews();
		// Clears the previous goods' selection, share image and freight text, so that none of them
		// carry over to the newly requested goods. The tag lists are rebuilt by setSubGoodsTag
		// when the response arrives.
		tag1SelectValue = null;
		tag2SelectValue = null;
		mSelectModel = null;
		isTwiceSpecifications = false;
		mShareImagePath = null;
		freightHintMsg = null;
		requestGoodsInfo();
	}

	@Override
	public void initView() {
		initDataViews();

	//分类标题
		TagAdapter adapter = new TagAdapter<ModelTag>(tag1) {
			@Override
			public View getView(FlowLayout parent, int position, ModelTag modelTag) {
				TextView view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tag_goods_type,
						tflayoutTypePage1, false);
				if(modelTag.enable){
					if(modelTag.checked){
						view.setBackgroundResource(R.drawable.shape_solid_orange_corner_4);
					}else{
						view.setBackgroundResource(R.drawable.shape_solid_white_stoken_gray_corner_4);
					}
				}else{
					view.setBackgroundResource(R.drawable.shape_solid_gray_corner_2);
				}
				view.setText(modelTag.title);
				return view;
			}
		};
		tflayoutTypePage1.setAdapter(adapter);
		TagAdapter adapter1 = new TagAdapter<ModelTag>(tag2) {
			@Override
			public View getView(FlowLayout parent, int position, ModelTag modelTag) {
				TextView view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tag_goods_type,
						tflayoutTypePage2, false);
				if(modelTag.enable){
					if(modelTag.checked){
						view.setBackgroundResource(R.drawable.shape_solid_orange_corner_4);
					}else{
						view.setBackgroundResource(R.drawable.shape_solid_white_stoken_gray_corner_4);
					}
				}else{
					view.setBackgroundResource(R.drawable.shape_solid_gray_corner_2);
				}
				view.setText(modelTag.title);
				return view;
			}
		};
		tflayoutTypePage2.setAdapter(adapter1);
	}

	private void initDataViews() {
		//got goodsId
		Intent intent = getIntent();
		mGoodsId = intent.getStringExtra("goodsId");
		mShopId = intent.getStringExtra("shopId");
		mCategoryId = intent.getStringExtra("categoryId");
		mApplyId = intent.getStringExtra("applyId");
		mFlashSaleStatus = intent.getIntExtra("flashSaleStatus",-1);
		mFlashSale = intent.getIntExtra("flashSale", 0);
		mComeType = intent.getIntExtra("comeType", -1);
		//显示活动价格,隐藏三级价格
		llayout_price_active_in.setVisibility(View.VISIBLE);
		priceview_in.setVisibility(View.GONE);
		mSubGoodsList.clear();

		// The share button is visible when flashSale is 1, or when flashSale is 0 and categoryId
		// equals the literal here. For example, flashSale 0 with a null categoryId hides it, using
		// INVISIBLE so the button still takes up its space.
		if ((mFlashSale == 0 && "aab".equals(mCategoryId)) || mFlashSale == 1) {
			ibtn_menu_right.setVisibility(View.VISIBLE);
        } else {
			ibtn_menu_right.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void initEvent() {
		int screenWidth = ScreenUtils.getScreenWidth();
		//设置滚动
		scrollView.setBaseScrollListener(screenWidth, new BaseScrollListener() {
			@Override
			public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
				// Fades the top bar in with scroll distance. Alpha is y divided by
				// Constant.mScreenWidth. For example, y 540 on a width of 1080 gives 0.5, so the
				// alpha channel is (int)(0.5 * 255) = 127.
				float alpha = ((float) y / Constant.mScreenWidth);
				if (alpha <= 0) {
					rlayout_top.setBackgroundColor(Color.argb(0, 241, 91, 36));
				} else if (alpha > 0) {
					rlayout_top.setBackgroundColor(Color.argb((int) (alpha * 255), 241, 91, 36));
				}
			}
		});
		tflayoutTypePage1.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
			@Override
			public boolean onTagClick(View view, int position, FlowLayout parent) {
				// Only enabled tags react. The clicked tag toggles and every other tag in the row
				// is unchecked, so at most one tag per row is checked. Clicking the checked tag
				// again clears the row's value to "".
				if(tag1.get(position).enable){
					for (int i = 0; i < tag1.size(); i++) {
						if (i == position) {
							tag1.get(i).checked = !tag1.get(i).checked;
						} else {
							tag1.get(i).checked = false;
						}
					}
					tflayoutTypePage1.getAdapter().notifyDataChanged();
					ModelTag checkedTag = getSelectModelTagFromList(tag1);
					if (checkedTag == null) {
						tag1SelectValue = "";
					} else {
						tag1SelectValue = checkedTag.title;
					}
					//TAG1选择后,根据tag1的选中状态,更改tag2的状态,更改可选中的条件
					afterTag1SelectStatusChange();
					getBestModelBySelectTagAndSetModelView();
				}
				// Returning false leaves the click to TagFlowLayout's own handling.
				return false;
			}
		});
		tflayoutTypePage2.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
			@Override
			public boolean onTagClick(View view, int position, FlowLayout parent) {
				if(tag2.get(position).enable){
					for (int i = 0; i < tag2.size(); i++) {
						if (i == position) {
							tag2.get(i).checked = !tag2.get(i).checked;
						} else {
							tag2.get(i).checked = false;
						}
					}
					tflayoutTypePage2.getAdapter().notifyDataChanged();
					ModelTag checkedTag = getSelectModelTagFromList(tag2);
					if (checkedTag == null) {
						tag2SelectValue = "";
					} else {
						tag2SelectValue = checkedTag.title;
					}
					//TAG2选择后,根据tag2的选中状态,更改tag1的状态,更改可选中的条件
					afterTag2SelectStatusChange();
					getBestModelBySelectTagAndSetModelView();
				}
				return false;
			}
		});
	}

	/**
	 * Shown once the start time has passed. With status 1 the countdown target is 0 and the button
	 * is disabled; otherwise it counts down to the end time. When the countdown reaches zero,
	 * dispatchBottomView sets the button again from the end time and stock.
	 */
	private void showAlreadyRushView() {
		rlayout_price_time.setBackgroundColor(ContextCompat.getColor(mContext, R.color.orange));
		txt_end_time_title.setVisibility(View.VISIBLE);
		txt_end_time_title.setText("距离结束仅剩");
		mFlashSaleOverTv.setVisibility(View.GONE);
		txt_rush_action.setBackgroundResource(R.drawable.selector_enabled_orange_unenabled_disable_drawable);
		//倒计时
		atv_active.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
		atv_active.setVisibility(View.VISIBLE);
		if (mFlashSaleStatus == 1){
			atv_active.setEndMSeconds(0);
			txt_rush_action.setEnabled(false);
		}else{
			txt_rush_action.setEnabled(true);
			atv_active.setEndMSeconds(DateUtil.getDateFromFormat(mGoodsDetail.getEndTime()).getTime());
		}
		atv_active.setOnLeavedSecondsChanagedListener(new ActiveTimeView.OnLeavedSecondsChanagedListener() {
			@Override
			public void onLeavedSecondsChanaged(long time) {
				if (time <= 0) {
					dispatchBottomView();
				}
			}
		});
		txt_rush_action.setText("立即抢购");
	}

	/**
	 * Shown before the start time. It counts down to the start time and keeps the button disabled.
	 * When the countdown reaches zero, it switches to showAlreadyRushView, which starts the
	 * countdown to the end. With status 1 the target is 0 and the label says ended.
	 */
	private void showNotAlreadyRushView() {
		rlayout_price_time.setBackgroundColor(ContextCompat.getColor(mContext, R.color.orange));
		atv_active.setVisibility(View.VISIBLE);
		mFlashSaleOverTv.setVisibility(View.GONE);
		//倒计时
		txt_end_time_title.setVisibility(View.VISIBLE);
		if (mFlashSaleStatus == 1){
			atv_active.setEndMSeconds(0);
			txt_rush_action.setText("已结束");
		}else{
			atv_active.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
			txt_end_time_title.setText("距离开始仅剩");
			atv_active.setEndMSeconds(DateUtil.getDateFromFormat(mGoodsDetail.getStartTime()).getTime());
			txt_rush_action.setText("待开抢");
		}
		atv_active.setOnLeavedSecondsChanagedListener(new ActiveTimeView.OnLeavedSecondsChanagedListener() {
			@Override
			public void onLeavedSecondsChanaged(long time) {
				if (time <= 0) {
					showAlreadyRushView();
				}
			}
		});
		txt_rush_action.setEnabled(false);
	}

	/**
	 * Builds the lookup key from the chosen values. Both chosen gives "v1,v2"; one chosen gives
	 * that value alone. For a two-level item with only "红色" chosen, the exact match against "红色,M"
	 * fails, mSelectModel becomes null, and the panel shows the choose-model prompt. When neither
	 * value is set, mSelectModel is left as it was and drawn again.
	 */
	private void getBestModelBySelectTagAndSetModelView() {
		if (!TextUtils.isEmpty(tag1SelectValue) || !TextUtils.isEmpty(tag2SelectValue)) {
			//如果有选择,获取条目
			if (!TextUtils.isEmpty(tag1SelectValue) && !TextUtils.isEmpty(tag2SelectValue)) {
				mSelectModel = getBestModelByTitle(tag1SelectValue + "," + tag2SelectValue, MATCHTYPE_EQUALS);
			} else {
				if (TextUtils.isEmpty(tag1SelectValue)) {
					mSelectModel = getBestModelByTitle(tag2SelectValue, MATCHTYPE_EQUALS);
				} else {
					mSelectModel = getBestModelByTitle(tag1SelectValue, MATCHTYPE_EQUALS);
				}
			}
		}

		if (mSelectModel != null) {
			// Copies the goods' sync type onto the variant before display.
			mSelectModel.setSyncType(mGoodsDetail.getSyncType());
		}
		setModeView(mSelectModel);
	}

	/**
	 * Returns the first variant, in list order, whose attrValue matches, or null if none does.
	 */
	private ActiveGoodsDetailResponse.DataBean.ArrayBean getBestModelByTitle(String tagTitle, int matchType) {
		for (ActiveGoodsDetailResponse.DataBean.ArrayBean arrayBean : mSubGoodsList) {
			if (matchType == MATCHTYPE_CONTAIN) {
				if (arrayBean.getAttrValue().contains(tagTitle)) {
					return arrayBean;
				}
			} else {
				if (arrayBean.getAttrValue().equals(tagTitle)) {
					return arrayBean;
				}
			}
		}
		return null;
	}

	/**
	 * TAG1更改选择状态后处理
	 */
	private void afterTag1SelectStatusChange() {
		//如果tag1取消选择了,那么tag2所有的都可以选择了
		if (TextUtils.isEmpty(tag1SelectValue)) {
			//把tag2的状态遍历成可以选择
			for (ModelTag modelTag : tag2) {
				modelTag.enable = true;
			}
		} else {
			// Enables only the tag2 values that form an existing variant with the chosen tag1. For
			// example, with "红色" chosen and variants "红色,M" and "蓝色,L", M stays enabled and L is
			// disabled.
			for (ModelTag modelTag : tag2) {
				if (isTitleInSubGoodsList(tag1SelectValue + "," + modelTag.title)) {
					modelTag.enable = true;
				} else {
					modelTag.enable = false;
				}
			}
		}
		//如果tag1选择了,需要根据选择后的tag1和subList,去计算tag2相对应的可选条目
		tflayoutTypePage2.getAdapter().notifyDataChanged();
	}

	/**
	 * TAG2更改选择状态后处理
	 */
	private void afterTag2SelectStatusChange() {
		//如果tag2取消选择了,那么tag1所有的都可以选择了
		if (TextUtils.isEmpty(tag2SelectValue)) {
			//把tag1的状态遍历成可以选择
			for (ModelTag modelTag : tag1) {
				modelTag.enable = true;
			}
		} else {
			// The mirror of afterTag1SelectStatusChange. Each tag1 title is joined with the chosen
			// tag2 value in "tag1,tag2" order, the same order the variants' attrValue uses.
			for (ModelTag modelTag : tag1) {
				if (isTitleInSubGoodsList(modelTag.title + "," + tag2SelectValue)) {
					modelTag.enable = true;
				} else {
					modelTag.enable = false;
				}
			}
		}
		//如果tag2选择了,需要根据选择后的tag2和subList,去计算tag1相对应的可选条目
		tflayoutTypePage1.getAdapter().notifyDataChanged();
	}

	/**
	 * 判断此title是否存在于subGoodsList中
	 *
	 * @param tagsTitle
	 * @return
	 */
	private boolean isTitleInSubGoodsList(String tagsTitle) {
		for (ActiveGoodsDetailResponse.DataBean.ArrayBean arrayBean : mSubGoodsList) {
			if (arrayBean.getAttrValue().equals(tagsTitle)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the first checked tag, or null when none is checked. The click handlers keep at most
	 * one checked tag per row.
	 */
	private ModelTag getSelectModelTagFromList(List<ModelTag> list) {
		for (ModelTag modelTag : list) {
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
		// Back first closes the count dialog, then the spec panel, and only then leaves the page.
		// Come type 9 opens MainActivity before finishing instead of returning to the previous
		// screen.
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
			return;
		}

		if (flayout_type.getVisibility() == View.VISIBLE) {
			hideSelectTypeLayout();
		} else {
			if(mComeType == 9){
				MainActivity.actionStart(ActiveGoodsDetailActivity.this, null, 9);
				finish();
			}else{
				super.onBackPressed();
				finish();
			}
		}
	}

	@OnClick({R.id.btn_close_in, R.id.ibtn_menu_left, R.id.ibtn_menu_right, R.id.img_go_top, R.id.llayout_active_hint,
			R.id.llayout_freight, R.id.llayout_phone, R.id.tv_come_in_shop, R.id.txt_shoping_cart,
			R.id.txt_receive_coupon, R.id.v_gray_top, R.id.txt_connect_customer_service, R.id.tv_count_in,
			R.id.btn_add_in, R.id.btn_dec_in, R.id.txt_rush_action,R.id.txt_select_goods_model})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ibtn_menu_left:
				onBackPressed();
				break;
			case R.id.ibtn_menu_right://分享
				// The first share downloads the first goods image and shares it when the download
				// finishes. Later taps reuse mShareImagePath.
				if (ObjectUtils.isObjectNotNull(mGoodsDetail)) {
					if(TextUtils.isEmpty(mShareImagePath)){
						downLoadImage();
					}else{
						showShare(mShareImagePath);
					}
				} else {
					ToastShow.showMessage(R.string.goods_info_request_failed);
				}
				break;
			case R.id.img_go_top:
				scrollView.fullScroll(View.FOCUS_UP);
				break;
			case R.id.llayout_active_hint:
				if (ObjectUtils.isObjectNotNull(mGoodsDetail)) {
					showCanBuyUserTypeHintDialog("所有用户");
				} else {
					ToastShow.showMessage(R.string.goods_info_request_failed);
				}
				break;
			case R.id.llayout_freight:
				if(ObjectUtils.isObjectNotNull(mGoodsDetail)){
					// Falls back to the default text for the goods' freight type and caches it in
					// freightHintMsg. Text set by getFreightListSuccess takes priority when
					// present.
					if(TextUtils.isEmpty(freightHintMsg)){
						freightHintMsg = FreightUtils.getDefaultFreightDetailInfoFromType(mGoodsDetail.getFreightType());
						showFreightHintDialog(freightHintMsg);
					}else{
						showFreightHintDialog(freightHintMsg);
					}
				}else{
					ToastShow.showMessage(R.string.goods_info_request_failed);
				}
				break;
			case R.id.v_gray_top:
			case R.id.btn_close_in:
				hideSelectTypeLayout();
				break;
			case R.id.llayout_phone:
				if (ObjectUtils.isObjectNotNull(mGoodsDetail)) {
					showCallPhoneDialog("商家客服电话",mGoodsDetail.getShopPhone());
				} else {
					ToastShow.showMessage(R.string.goods_info_request_failed);
				}
				break;
			case R.id.tv_come_in_shop:
				if (ObjectUtils.isObjectNotNull(mGoodsDetail)) {
					ShopActivity.actionStart(mContext, mGoodsDetail.getShopId(), 0, null, mGoodsDetail.getShopType());
				} else {
					ToastShow.showMessage(R.string.goods_info_request_failed);
				}
				break;
			case R.id.txt_shoping_cart:
				ShoppingCartActivity.actionStart(mContext, 1);
				break;
			case R.id.txt_connect_customer_service:
				if (ObjectUtils.isObjectNotNull(mGoodsDetail)) {
					CCPAppManager.startChattingAction(mContext, mGoodsDetail.getImVoipAccount(), mGoodsDetail.getNickname(), true);
				} else {
					ToastShow.showMessage(R.string.goods_info_request_failed);
				}
				break;
			case R.id.txt_receive_coupon:
				if (ObjectUtils.isObjectNotNull(mGoodsDetail)) {
					ShopCouponActivity.actionStart(mContext, mShopId);
				} else {
					ToastShow.showMessage(R.string.goods_info_request_failed);
				}
				break;

			case R.id.tv_count_in:
				if (isSelectGoodsModelAndToast()) {
					showCountDialog();
				}
				break;
			case R.id.btn_add_in:
				if (isSelectGoodsModelAndToast()) {
					// Plus and minus parse the displayed count and pass it through
					// chanageGoodsCount. An out-of-range value is rejected with a toast, so the
					// display stays within the limits.
					String textCount = tv_count_in.getText().toString();
					if (!TextUtils.isEmpty(textCount)) {
						int goodsCount = Integer.parseInt(textCount);
						goodsCount++;
						chanageGoodsCount(goodsCount);
					}
				}
				break;
			case R.id.btn_dec_in:
				if (isSelectGoodsModelAndToast()) {
					String textCount = tv_count_in.getText().toString();
					if (!TextUtils.isEmpty(textCount)) {
						int goodsCount = Integer.parseInt(textCount);
						goodsCount--;
						chanageGoodsCount(goodsCount);
					}
				}
				break;
			case R.id.txt_rush_action:
				if(isAlreadyLoggedInWithJump()){
					if(ObjectUtils.isObjectNotNull(mGoodsDetail)){
						// The owner of the shop can view the goods but not buy them.
						if (GoodsDetailActivity.isSelfShop(mGoodsDetail.getShopId())) {
							showImageHintDialog("这是您自家店铺的商品,店主只能查看不能参加抢购哦~");
							return;
						}else if(isSelectGoodsModel() && isSelectTypeLayoutShowing()){
							Date date = new Date();
							long start = DateUtil.getDate(mGoodsDetail.getStartTime()).getTime();
							long end = DateUtil.getDate(mGoodsDetail.getEndTime()).getTime();
							// The purchase is allowed only between the start and end times,
							// inclusive, compared with the device clock.
							if (start <= date.getTime() && date.getTime() <= end) {
								long buyCount = Integer.parseInt(tv_count_in.getText().toString());
								// Example: buyMin 1, buyMax 5, stock 3, count 4. The count is over
								// stock. Since buyMax 5 is above stock 3 and buyMin 1 is not, the
								// toast gives the range 1-3. If buyMin were above stock, the toast
								// would ask the seller to add stock instead.
								if (buyCount < mSelectModel.getBuyMin() ||
										buyCount > mSelectModel.getBuyMax() ||
										buyCount > mSelectModel.getStock()) {
									if (mSelectModel.getBuyMax() <= mSelectModel.getStock()) {
										ToastShow.showMessage("商品可购买量为:" + mSelectModel.getBuyMin() + "-" + mSelectModel.getBuyMax());
									} else {
										if (mSelectModel.getBuyMin() > mSelectModel.getStock()) {
											ToastShow.showMessage("商品库存不足,请联系卖家增加库存");
										} else {
											ToastShow.showMessage("商品可购买量为:" + mSelectModel.getBuyMin() + "-" + mSelectModel.getStock());
										}
									}
								} else {
									hideSelectTypeLayout();
									// Copies the count and the goods-level shop, freight and tax
									// fields onto the variant, because SubmitOrderActivity
									// receives only this variant and mFlashSale.
									mSelectModel.setCount(buyCount);
									mSelectModel.setShopName(mGoodsDetail.getShopName());
									mSelectModel.setShopId(mGoodsDetail.getShopId());
									mSelectModel.setGoodsName(mGoodsDetail.getGoodsName());
									mSelectModel.setFreightId(mGoodsDetail.getFreightId());
									mSelectModel.setShopType(mGoodsDetail.getShopType());
									mSelectModel.setFreightType(mGoodsDetail.getFreightType());
									mSelectModel.setTaxRate(mGoodsDetail.getTaxRate());
									mSelectModel.setMandatoryBill(mGoodsDetail.getMandatoryBill());
									mSelectModel.setAgentTaxRate(mGoodsDetail.getAgentTaxRate());
									mSelectModel.setIsBill(mGoodsDetail.getIsBill());

									SubmitOrderActivity.actionStart(mContext, mSelectModel, mFlashSale);
								}
							} else if (start > date.getTime()) {
								ToastShow.showMessage("抢购还未开始哦");
							} else if (end < date.getTime()) {
								ToastShow.showMessage("抢购已经结束咯");
							}
						}else if(isSelectTypeLayoutShowing()){
							ToastShow.showMessage("请先选择商品的规格");
						}else{
							//显示规格选择框
							showSelectTypeLayout();
						}
					}else{
						ToastShow.showMessage(R.string.goods_info_request_failed);
					}
				}
				break;
			case R.id.txt_select_goods_model:
				showSelectTypeLayout();
				break;
		}
	}

	private void showCallPhoneDialog(String title, final String phone) {
		// Dismisses any open call dialog so only one is shown. The message is the title followed
		// directly by the phone number. Confirming dials the number.
		if(callPhoneDialog != null && callPhoneDialog.isShowing()){
			callPhoneDialog.dismiss();
		}
		callPhoneDialog = new NormalDialog(mContext, title+phone, "呼叫", "放弃", new NormalDialog.NormalDialogCallback() {
			@Override
			public void onComfirm() {
				PhoneUtils.dial(phone);
				callPhoneDialog.dismiss();
			}

			@Override
			public void onCancel() {
				callPhoneDialog.dismiss();
			}
		});
		callPhoneDialog.show();
	}

	private NormalDialog callPhoneDialog;

	private boolean isSelectGoodsModelAndToast() {
		boolean selectGoodsModel = isSelectGoodsModel();
		if (!selectGoodsModel) {
			ToastShow.showMessage("请先选择商品的规格");
		}
		return selectGoodsModel;
	}

	/**
	 * For a two-level item, both values and a matched variant are needed. For a single-level item,
	 * a variant plus either a chosen tag1 or an empty attrBase is enough. So goods without specs
	 * count as chosen through the preselected first variant.
	 */
	private boolean isSelectGoodsModel() {
		if (isTwiceSpecifications) {
			return !TextUtils.isEmpty(tag1SelectValue) && !TextUtils.isEmpty(tag2SelectValue) && mSelectModel != null;
		} else {
			return mSelectModel != null && (!TextUtils.isEmpty(tag1SelectValue) || TextUtils.isEmpty(mGoodsDetail.getAttrBase()));
		}
	}

	private HintDialog hintDialog;

	/**
	 * 显示可参与的用户类型
	 *
	 * @param userType
	 */
	private void showCanBuyUserTypeHintDialog(String userType) {
		if (ObjectUtils.isObjectNotNull(hintDialog) && hintDialog.isShowing()) {
			hintDialog.dismiss();
		}
		// The user type goes into a fixed explanation text. The active-hint click always passes
		// the same value for every user.
		String msg = "抢购说明:"+"\n1. 可抢身份:" +userType+"\n2. 请在下单后15分钟内付款,否则订单自动取消"
				+"\n注:具体活动细则请咨询店铺客服";
		hintDialog = new HintDialog(mContext, msg, getString(R.string.confirm), new HintDialog.HintDialogCallback() {
			@Override
			public void onComfirm() {
				if (hintDialog != null && hintDialog.isShowing()) {
					hintDialog.dismiss();
				}
			}
		});
		hintDialog.show();
	}

	private String freightHintMsg;
	private HintDialog showFreightHintDialog;

	private void showFreightHintDialog(String freightMsg) {
		if (ObjectUtils.isObjectNotNull(showFreightHintDialog) && showFreightHintDialog.isShowing()) {
			showFreightHintDialog.dismiss();
		}
		showFreightHintDialog = new HintDialog(mContext, freightMsg, getString(R.string.confirm), new HintDialog.HintDialogCallback() {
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

	private void showSelectTypeLayout() {
		flayout_type.setVisibility(View.VISIBLE);
		// Returning true consumes every touch on the panel background, so taps do not reach the
		// page behind it.
		flayout_type.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		Animation loadAnimation = AnimationUtils.loadAnimation(mContext, R.anim.fade_in);
		flayout_type.setAnimation(loadAnimation);
	}

	private void hideSelectTypeLayout() {
		// Hides only a visible panel, so the fade-out animation does not play on a panel that is
		// already gone.
		if (flayout_type.getVisibility() == View.VISIBLE) {
			Animation loadAnimation = AnimationUtils.loadAnimation(mContext, R.anim.fade_out);
			flayout_type.setAnimation(loadAnimation);
			flayout_type.setVisibility(View.GONE);
		}
	}

	private void showCountDialog() {
		// The dialog closes on confirm only if chanageGoodsCount accepts the number. A rejected or
		// empty entry leaves it open for another try.
		mDialog = new EditDialog(mContext,
				2,
				getString(R.string.input_goods_number), null,
				getString(R.string.cancel), getString(R.string.confirm), new EditDialog.EditDialogCallback() {
			@Override
			public void onCancel() {
				mDialog.dismiss();
			}

			@Override
			public void onComfirm(String number) {
				if (!TextUtils.isEmpty(number)) {
					int goodsCount = Integer.parseInt(number);
					if (chanageGoodsCount(goodsCount)) {
						mDialog.dismiss();
					}
				}
			}
		});
		mDialog.show();
	}

	/**
	 * 改变购买商品数量
	 *
	 * @param goodsCount
	 * @return
	 */
	private boolean chanageGoodsCount(int goodsCount) {
		boolean flag = false;
		if (goodsCount < mSelectModel.getBuyMin()
				|| goodsCount > mSelectModel.getBuyMax()
				|| goodsCount > mSelectModel.getStock()) {
			if (goodsCount < mSelectModel.getBuyMin()) {
				ToastShow.showMessage("购买量不能小于最小购买量");
			} else if (goodsCount > mSelectModel.getBuyMax()) {
				ToastShow.showMessage("购买量不能大于最大购买量");
			} else if (goodsCount > mSelectModel.getStock()) {
				ToastShow.showMessage("购买量不能大于库存量");
			}
		} else {
			flag = true;
			tv_count_in.setText("" + goodsCount);
		}
		return flag;
	}

	/**
	 * Bolds and colors three character ranges, [0,9), [17,22) and [34,39), of the price hint
	 * string resource. 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, and the ranges must lie within the
	 * string's length.
	 */
	private void initPriceHintStyle(TextView txt_hint) {
		String sourceString = getString(R.string.three_price_hint);
		SpannableString spannableString = new SpannableString(sourceString);
		int color = ContextCompat.getColor(mContext, R.color.black);
		spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, 9, 33);
		spannableString.setSpan(new ForegroundColorSpan(color), 0, 9, 33);

		spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 17, 22, 33);
		spannableString.setSpan(new ForegroundColorSpan(color), 17, 22, 33);

		spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 34, 39, 33);
		spannableString.setSpan(new ForegroundColorSpan(color), 34, 39, 33);

		txt_hint.setText(spannableString);
	}

	/**
	 * Relies on createPresenter returning GoodsDetailPresenter. The results come back
	 * asynchronously through requestGoodsInfoSuccess or requestGoodsInfoFailed.
	 */
	private void requestGoodsInfo() {
		((GoodsDetailPresenter) mPresenter).goodsPresenter.requestActiveGoodsInfo(mGoodsId,mShopId,mCategoryId,mApplyId);
	}

	/**
	 * Set from the flashSaleStatus extra; -1 when absent. A value of 1 takes the ended path in the
	 * countdown views and in dispatchBottomView.
	 */
	private int mFlashSaleStatus = -1;

	private void dealGoodsInfoResponse(ActiveGoodsDetailResponse response) {
		// mGoodsDetail must be assigned first, because the banner, dispatchBottomView, the
		// countdown views and the tag builders all read it.
		mGoodsDetail = response.getData();
		if(mGoodsDetail.getShopType() == 2){
			mFlashSale = 1;
		}else{
			mFlashSale = 0;
		}

		setBannerByImgUrl(mGoodsDetail.getGoodsImg());
		txt_goods_name.setText(mGoodsDetail.getGoodsName());
		txt_freight_hint.setText(FreightUtils.getFreightTitleByType(mGoodsDetail.getFreightType()));
		txt_phone.setText(mGoodsDetail.getShopPhone());

		dispatchBottomView();

		// Picks the countdown mode by comparing the start time with the current time. The chosen
		// view sets the countdown, the header colors and the button label.
		if (DateUtil.getDate(mGoodsDetail.getStartTime()).getTime() <= new Date().getTime()) {
			showAlreadyRushView();
		} else {
			showNotAlreadyRushView();
		}

		txt_place_of_delivery.setText("发货地:" + mGoodsDetail.getSendAddress());
		//把所有商品加载进去
		mSubGoodsList.clear();
		if (ObjectUtils.isObjectNotNull(mGoodsDetail.getArray())) {
			mSubGoodsList.addAll(mGoodsDetail.getArray());
		}

		ImageLoader.loadByUrl(mContext, mGoodsDetail.getShopLogo(), img_shop_logo, 2);
		txt_shop_name.setText(mGoodsDetail.getShopName());
		tv_express_score.setText("物流服务 " + DoubleUtil.formatDoubleHave1NumAfterPoint(mGoodsDetail.getExpressScore()));
		tv_goods_score.setText("商品质量 " + DoubleUtil.formatDoubleHave1NumAfterPoint(mGoodsDetail.getDescribeScore()));
		tv_sever_score.setText("卖家服务 " + DoubleUtil.formatDoubleHave1NumAfterPoint(mGoodsDetail.getServerScore()));
		shop_type_view.setViewByShopType(mGoodsDetail.getShopType());

		// A user with agent permission sees the agent tax rate when it is above zero and otherwise
		// the shop rate; other users see the shop rate. The row is hidden when the rate shown is
		// not above zero. The rate is multiplied by 100 before formatting, so 0.13 is formatted
		// from 13.
		if(UserTypeUtils.isContainsAgentPermission(mContext)){
			double agentTaxRate = mGoodsDetail.getAgentTaxRate();
			mGoodsDetail.setAgentTaxRate(agentTaxRate);
			if(agentTaxRate > 0.00){
				llayout_shop_tax.setVisibility(View.VISIBLE);
				tv_tax.setText("税率:" +DoubleUtil.formatDoubleHave1NumAfterPoint(agentTaxRate*100) +"%");
			}else{
				if(mGoodsDetail.getTaxRate() > 0.00){
					llayout_shop_tax.setVisibility(View.VISIBLE);
					tv_tax.setText("税率:" +DoubleUtil.formatDoubleHave1NumAfterPoint(mGoodsDetail.getTaxRate()*100) +"%");
				}else{
					llayout_shop_tax.setVisibility(View.GONE);
				}
			}
		}else{
			if(mGoodsDetail.getTaxRate() > 0.00){
				llayout_shop_tax.setVisibility(View.VISIBLE);
				tv_tax.setText("税率:" +DoubleUtil.formatDoubleHave1NumAfterPoint(mGoodsDetail.getTaxRate()*100) +"%");
			}else{
				llayout_shop_tax.setVisibility(View.GONE);
			}
		}

		setSubGoodsTag();

		tv_active_remark.setText(mGoodsDetail.getRemark());
		//保证至少有第一条选项
		if (mSubGoodsList.size() > 0) {
			// Totals across all variants. For example, sales 3 and 5 with stock 10 and 0 show 8
			// sold and 10 left.
			long buyCount = 0,leaved = 0;
			for (int i =0;i<mSubGoodsList.size();i++) {
				ActiveGoodsDetailResponse.DataBean.ArrayBean arrayBean = mSubGoodsList.get(i);
				buyCount += arrayBean.getSales();
				leaved += arrayBean.getStock();
			}
			txt_buyed_count.setText(buyCount + "件已售");
			txt_leaved_count.setText("剩余" + leaved + "件");
			// The first variant is preselected for display only. No tag is checked, so
			// isSelectGoodsModel stays false until the user picks one, unless there are no spec rows.
			mSelectModel = mSubGoodsList.get(0);
			mSelectModel.setSyncType(mGoodsDetail.getSyncType());
			setModeView(mSelectModel);
		}
	}

	private boolean isCanBuy(){
		return true;
	}

	/**
	 * Works in two stages. First the start time and mFlashSaleStatus set the label. Then, while
	 * the end time has not passed, stock rules can override it; after the end time the button
	 * always shows ended. Example: a chosen variant with stock 4, buyNum 2 and buyMax 2 shows max
	 * reached, disabled.
	 */
	private void dispatchBottomView(){
		Date date = new Date();
		if(isCanBuy()){
			if(DateUtil.getDate(mGoodsDetail.getStartTime()).getTime() <= date.getTime()){
				if (mFlashSaleStatus == 1){
					txt_rush_action.setEnabled(false);
					txt_rush_action.setText("已结束");
				}else{
					txt_rush_action.setEnabled(true);
					txt_rush_action.setText("立即抢购");
				}
			}else{
				txt_rush_action.setEnabled(false);
				if (mFlashSaleStatus == 1){
					txt_rush_action.setText("已结束");
				}else{
					txt_rush_action.setText("待开抢");
				}
			}
		}else{
			txt_rush_action.setEnabled(false);
			txt_rush_action.setText("不在可购买身份内");
		}

		if(DateUtil.getDate(mGoodsDetail.getEndTime()).getTime() >= date.getTime()){
			//库存已抢完
			if (isSelectGoodsModel()) {
				if (mSelectModel.getStock() > 0) {
					if (mSelectModel.getBuyNum() >= mSelectModel.getBuyMax()) {
						txt_rush_action.setEnabled(false);
						txt_rush_action.setText("已达到最大购买量");
					}
				} else {
					txt_rush_action.setEnabled(false);
					txt_rush_action.setText("已抢完");
				}
			} else {
				// With no chosen variant, only a total stock of 0 across all variants counts as
				// sold out. That case also swaps the countdown for the sale-over label.
				long stock = 0;
				for (int i = 0; i < mSubGoodsList.size(); i++) {
					stock += mSubGoodsList.get(i).getStock();
				}
				if (stock == 0) {
					txt_end_time_title.setVisibility(View.GONE);
					atv_active.setVisibility(View.GONE);
					mFlashSaleOverTv.setVisibility(View.VISIBLE);
					txt_rush_action.setEnabled(false);
					txt_rush_action.setText("已抢完");
				}
			}
		}else{
			txt_rush_action.setEnabled(false);
			txt_rush_action.setText("已结束");
		}
	}

	private void initPriceView(ActiveGoodsDetailResponse.DataBean.ArrayBean arrayBean) {
		// The header and the selection panel show the same discounted price and the same
		// struck-out old price.
		txt_price_active_out.setText(BuyerThreePriceView.getRelativePrice(DoubleUtil.formatPriceWithRMB(arrayBean.getPriceDis())));
		txt_price_old_out.setText(BuyerThreePriceView.getDeletePrice(DoubleUtil.formatPriceWithRMB(arrayBean.getPriceOld())));

		txt_price_active_in.setText(BuyerThreePriceView.getRelativePrice(DoubleUtil.formatPriceWithRMB(arrayBean.getPriceDis())));
		txt_price_old_in.setText(BuyerThreePriceView.getDeletePrice(DoubleUtil.formatPriceWithRMB(arrayBean.getPriceOld())));
	}

	private void setGoodsDetail(String goodsDetail) {
		String htmlContent = StringUtils.getFixedHtmlContent(goodsDetail);
		// Creates a new WebView on each call and adds it to flayout_main. Only the last one is
		// kept in webView for onDestroy.
		webView = new WebView(mContext);
		webView.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);
		webView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
		webView.setWebViewClient(new WebViewClient());
		webView.setWebChromeClient(new WebChromeClient());
		flayout_main.addView(webView);
	}

	/**
	 * 在TAG1和TAG2的title确定后,设置标签
	 */
	private void setSubGoodsTag() {
		// Hides both rows when attrBase is empty. Otherwise a comma marks two levels, and split[0]
		// and split[1] become the row titles. isTwiceSpecifications is set here and read by
		// isSelectGoodsModel.
		String attrBass = mGoodsDetail.getAttrBase();//一般为“颜色,鞋码”
		tag1.clear();
		tag2.clear();
		if (TextUtils.isEmpty(attrBass)) {
			llayout_type_page1.setVisibility(View.GONE);
			llayout_type_page2.setVisibility(View.GONE);
		} else {
			llayout_type_page1.setVisibility(View.VISIBLE);
			tag1.addAll(getModelTagListFromSubGoodsList(0));
			tflayoutTypePage1.getAdapter().notifyDataChanged();
			if (attrBass.contains(",")) {
				isTwiceSpecifications = true;
				llayout_type_page2.setVisibility(View.VISIBLE);
				String[] split = attrBass.split(",");
				txt_type_page_model1.setText(split[0]);
				txt_type_page_model2.setText(split[1]);
				tag2.addAll(getModelTagListFromSubGoodsList(1));
				tflayoutTypePage2.getAdapter().notifyDataChanged();
			} else {
				isTwiceSpecifications = false;
				llayout_type_page2.setVisibility(View.GONE);
				txt_type_page_model1.setText(attrBass);
			}
		}
	}

	/**
	 * 将所有TAG1或者TAG2的名称(根据pos判断)筛出来独立放在一个list中
	 * 如果是单层,那么list中就是当前商品存在的属性,二者是一致的
	 * 如果是双层,按照pos拆分后,判断list中不存在此条目,则添加进list中
	 *
	 * @param pos
	 * @return
	 */
	private List<ModelTag> getModelTagListFromSubGoodsList(int pos) {
		// Example for a two-level item with variants "红色,M", "红色,L" and "蓝色,M": pos 0 gives 红色, 蓝色
		// and pos 1 gives M, L, each in order of first appearance. A value without a comma is used
		// whole.
		List<ModelTag> list = new ArrayList<>();
		for (int i = 0; i < mSubGoodsList.size(); i++) {
			String attrValue = mSubGoodsList.get(i).getAttrValue();//一般为“红色,XXL”
			//如果有中间有","且,attrBass也有",",则表示是双层
			if (mGoodsDetail.getAttrBase().contains(",")) {
				if (attrValue.contains(",")) {
					attrValue = attrValue.split(",")[pos];
				}
			}
			if (!isAleradyInList(list, attrValue)) {
				ModelTag modelTag = new ModelTag();
				modelTag.title = attrValue;
				list.add(modelTag);
			}
		}
		return list;
	}

	/**
	 * Compares titles by exact string equality.
	 */
	private boolean isAleradyInList(List<ModelTag> list, String value) {
		for (ModelTag modelTag : list) {
			if (modelTag.title.equals(value)) {
				return true;
			}
		}
		return false;
	}

	private void setModeView(ActiveGoodsDetailResponse.DataBean.ArrayBean arrayBean) {
		// For a variant, shows its image, the chosen titles, stock and limits, resets the count to
		// buyMin, updates prices and sets the button again. For null, it shows the goods' first
		// image and the prompt, and leaves the count and prices unchanged.
		if (arrayBean != null) {
			ImageLoader.loadByUrl(mContext, arrayBean.getSubImg(), img_head_in, 2);
			tv_model_name_in.setText(getBestTitleFromSelectValue());
			tv_amount_in.setText("库存:" + arrayBean.getStock() + "件\t\t\t限购" + arrayBean.getBuyMin() + "到" + arrayBean.getBuyMax() + "件");
			tv_count_in.setText("" + arrayBean.getBuyMin());
			initPriceView(arrayBean);
			txt_start_count.setText("可抢"+arrayBean.getBuyMin()+"-"+arrayBean.getBuyMax()+"件");

			dispatchBottomView();
		} else {
			//使用商品的第一张图显示
			List<String> list = StringUtils.getStringListFromSplitByComma(mGoodsDetail.getGoodsImg());
			if (ObjectUtils.isObjectNotNull(list) && list.size() > 0) {
				ImageLoader.loadByUrl(mContext, list.get(0), img_head_in, 2);
			}
			tv_amount_in.setText("库存:");
			tv_model_name_in.setText("请选择型号");
		}
	}

	/**
	 * Joins the values in "tag1,tag2" order, the same form used for variant lookup. It falls back
	 * to the choose-model prompt when neither row has a value.
	 */
	private String getBestTitleFromSelectValue() {
		if (!TextUtils.isEmpty(tag1SelectValue) && !TextUtils.isEmpty(tag2SelectValue)) {
			return tag1SelectValue + "," + tag2SelectValue;
		} else if (!TextUtils.isEmpty(tag1SelectValue)) {
			return tag1SelectValue;
		} else if (!TextUtils.isEmpty(tag2SelectValue)) {
			return tag2SelectValue;
		} else {
			return "请选择型号";
		}
	}

	private void setBannerByImgUrl(String imgUrl) {
		List<String> list = StringUtils.getStringListFromSplitByComma(imgUrl);
		initBanner(convenientBanner, list);
	}

	private void initBanner(ConvenientBanner convenientBanner, List<String> list) {
		List<BannerImageBean> bannerBeans = new ArrayList<>();
		for (String img : list) {
			BannerImageBean bean = new BannerImageBean();
			bean.setImgUrl(img);
			// Each page's rebate tag flag depends on the user type, shop type and sync type. It is
			// false until mGoodsDetail exists.
			if (ObjectUtils.isObjectNotNull(mGoodsDetail)) {
				if (GoodsUtils.isShowRebateTag(YZHApp.sUserData.getUserType(),
						mGoodsDetail.getShopType(),
						mGoodsDetail.getSyncType())) {
					bean.setShow(true);
				} else {
					bean.setShow(false);
				}
			} else {
				bean.setShow(false);
			}

			bannerBeans.add(bean);
		}

		convenientBanner.setPages(new CBViewHolderCreator() {
			@Override
			public Holder createHolder(View itemView) {
				return new BannerImageHolderView_BannerBean_NoZip(itemView, mContext);
			}

			@Override
			public int getLayoutId() {
				return R.layout.item_goods_detail_image;
			}
		}, bannerBeans)
				.setPageIndicator(new int[]{R.drawable.ic_indicator_normal, R.drawable.ic_indicator_focused})
				.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

		// Tapping a page opens the image viewer at that position, with all the goods images.
		final ArrayList<ImgBean> imgBeanList = new ArrayList<>();
		if (list != null && list.size() > 0) {
			for (String img : list) {
				imgBeanList.add(new ImgBean(img));
			}
		}

		convenientBanner.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				ImageViewerActivity.actionStart(mContext, imgBeanList, position);
			}
		});
		// Looping, the indicator and turning every 5000 ms are used only with two or more images.
		// One image or none stops turning and hides the indicator.
		if (list != null && list.size() > 1) {
			convenientBanner.setCanLoop(true);
			convenientBanner.setPointViewVisible(true);
			convenientBanner.startTurning(5000);
		} else {
			convenientBanner.stopTurning();
			convenientBanner.setCanLoop(false);
			convenientBanner.setPointViewVisible(false);
		}
	}

	@Override
	protected void onDestroy() {
		// Destroys the detail WebView and cancels a pending image download before the activity is
		// torn down, so neither outlives the activity.
		if (webView != null) {
			webView.destroy();
		}

		if(ObjectUtils.isObjectNotNull(mDownloadImageAsyncTask)){
			mDownloadImageAsyncTask.cancel(true);
		}
		super.onDestroy();
	}

	/**
	 * 下载图片,并且转到分享页
	 * 首先获取sdcard 的应用目录下的pictures相应目录
	 */

	private void downLoadImage(){
		List<String> list = StringUtils.getStringListFromSplitByComma(mGoodsDetail.getGoodsImg());
		if(ObjectUtils.isObjectNotNull(list) && list.size() > 0){
			String fileId = list.get(0);
			// The image id is appended directly to the app's external pictures directory path,
			// with no separator added here.
			final String localFilePath = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + fileId;
			mDownloadImageAsyncTask = new DownloadImageAsyncTask(mContext, localFilePath) {

				@Override
				protected void onPostExecute(File result) {
					super.onPostExecute(result);
					dismissProgressDialog();
					if(ObjectUtils.isObjectNotNull(result) && result.exists()){
						LogUtils.e(TAG, "onPostExecute: " + result.getAbsolutePath());
						showShare(result.getAbsolutePath());
					}else {
						ToastShow.showMessage(R.string.get_img_error_cant_share);
					}
				}

				@Override
				protected void onProgressUpdate(Integer... values) {
					super.onProgressUpdate(values);
					LogUtils.e(TAG, "onProgressUpdate: " + values);
				}

				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					showProgressDialog();
				}
			};

			String fileVisitUrl = OSSUtils.getFileVisitUrl(fileId);
			LogUtils.e(TAG, "downLoadImage: " + fileVisitUrl);
			LogUtils.e(TAG, API.IMG_BASE_URL + fileId);
			mDownloadImageAsyncTask.execute(fileVisitUrl);
		}else{
			ToastShow.showMessage(R.string.now_no_can_share_img_res);
		}
	}

	private void showShare(String imgfilePath) {
		final Platform.ShareParams sp = new Platform.ShareParams();
		// Stores the path before sharing, so the next share tap skips the download.
		mShareImagePath = imgfilePath;
		sp.setTitle(mGoodsDetail.getGoodsName());
		if(YZHApp.isAlreadyLoggedIn()){
			sp.setText( "来自 "+ YZHApp.sUserData.getNickName());
		}else{
			sp.setText( "来自匿名用户 ");
		}
        sp.setImagePath(imgfilePath);
		// The same mini-program path is used for both the share URL and the WeChat path. The text
		// names the logged-in user's nickname or marks the sender as anonymous.
		sp.setUrl(createWxMiniProgramPath());
		sp.setShareType(11);
		sp.setWxMiniProgramType(0);
		sp.setWxPath(createWxMiniProgramPath());
        sp.setWxUserName("YOUR_WX_MINI_PROGRAM_USER_NAME");
        sp.setWxWithShareTicket(true);
		Platform wechat = ShareSDK.getPlatform(Wechat.NAME);//weixin
		wechat.share(sp);
	}

	private String createWxMiniProgramPath(){
		// Example: shopId s1, goodsId g1, a null categoryId and applyId a9 give
		// "pages/goods/robGoodsDetail/robGoodsDetail?aclientType=android&shopId=s1&baseGoodsId=g1&categoryId=&applyId=a9".
		// Empty ids become empty values.
		StringBuilder sb = new StringBuilder();
		sb.append("pages/goods/robGoodsDetail/robGoodsDetail");
		sb.append("?");
		sb.append("aclientType");
		sb.append("=");
		sb.append("android");
		sb.append("&");
		sb.append("shopId");
		sb.append("=");
		sb.append(mGoodsDetail.getShopId());
		sb.append("&");
		sb.append("baseGoodsId");
		sb.append("=");
		sb.append(mGoodsId);
		sb.append("&");
		sb.append("categoryId");
		sb.append("=");
		sb.append(StringUtils.isTextNotEmpty(mCategoryId)? mCategoryId : "");
		sb.append("&");
		sb.append("applyId");
		sb.append("=");
		sb.append(StringUtils.isTextNotEmpty(mApplyId)? mApplyId : "");
		return sb.toString();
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
	public void requestFailed(String msg) {
		ToastShow.showMessage(msg);
	}

	@Override
	public void requestGoodsInfoSuccess(ActiveGoodsDetailResponse response) {
		dealGoodsInfoResponse(response);
	}

	@Override
	public void requestGoodsInfoFailed(int code, String msg) {
		// Failure handling is left to ResponseUtils, which receives the code and message. The page
		// keeps whatever it showed before.
		ResponseUtils.dealRequesetFaildToast(code,msg);
	}

	@Override
	public void getFreightListSuccess(FreightDetailResponse response) {
		// Caches the text built from the freight detail, so the freight click reuses it instead of
		// falling back to the default text. An empty result shows a failure toast.
		freightHintMsg = FreightUtils.getFreightDetailInfoFromDetail(response);
		if(TextUtils.isEmpty(freightHintMsg)){
			ToastShow.showMessage("运费说明获取失败");
		}else{
			showFreightHintDialog(freightHintMsg);
		}
	}

	@Override
	public void getFreightListFailed(int resultCode, String msg) {
		ResponseUtils.dealRequesetFaildDialog(resultCode, msg, this);
	}
}
