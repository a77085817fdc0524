/*
 * Runs the app's five-tab shell: tab switching behind a login gate, unread badges, a one-shot
 * location fix, update prompts, coupon dialogs, and starting or ending the IM session. Launch data
 * arrives as actionStart extras, which initView reads on creation and onNewIntent reads, keyed on
 * comeType, for later launches. Login, token expiry, password change, base-URL change, IM messages
 * and auto-login arrive as EventBus events. They are handled on the main thread between initData's
 * register and onDestroy's unregister. Network calls go through MainPresenter and come back
 * through the view callbacks implemented here. Shared state sits in static fields here and in
 * YZHApp.
 */
package com.galtevia.yezonghui.main;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import citypicker.utils.LocationUtil;
import citypicker.utils.StringUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.githang.statusbar.StatusBarCompat;
import com.igexin.sdk.PushManager;
import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.API;
import com.galtevia.yezonghui.app.CrashHandler;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.app.response.CheckUpdateResponse;
import com.galtevia.yezonghui.app.response.StartImgResponse;
import com.galtevia.yezonghui.app.view.IGetStartImageView;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.customclass.DownloadImageAsyncTask;
import com.galtevia.yezonghui.main.home.HomeFragment;
import com.galtevia.yezonghui.main.home.goods.GoodsDetailActivity;
import com.galtevia.yezonghui.main.home.search.SearchGoodsActivity;
import com.galtevia.yezonghui.main.im_message.MessageFragment;
import com.galtevia.yezonghui.main.im_message.ReceiveImMsgEvent;
import com.galtevia.yezonghui.main.im_message.histroy.ConversationListFragment;
import com.galtevia.yezonghui.main.im_message.presenter.IMPresenter;
import com.galtevia.yezonghui.main.im_message.request.IMService;
import com.galtevia.yezonghui.main.im_message.view.IGetUserAvatarView;
import com.galtevia.yezonghui.main.im_message.view.ISetUserVerifyView;
import com.galtevia.yezonghui.main.im_message.view.IUploadAvatarView;
import com.galtevia.yezonghui.main.mine.MineFragment;
import com.galtevia.yezonghui.main.mine.check_update.utils.UpdateAppManager;
import com.galtevia.yezonghui.main.mine.coupon.CouponShopListActivity;
import com.galtevia.yezonghui.main.mine.coupon.MyCouponActivity;
import com.galtevia.yezonghui.main.mine.coupon.bean.CouponBean;
import com.galtevia.yezonghui.main.mine.coupon.view.IGetCenterCouponView;
import com.galtevia.yezonghui.main.mine.coupon.view.IHomeCouponListView;
import com.galtevia.yezonghui.main.mine.login_and_register.LoginAndRegisterActivity;
import com.galtevia.yezonghui.main.mine.login_and_register.login.AutoLoginEvent;
import com.galtevia.yezonghui.main.mine.login_and_register.login.LoginEvent;
import com.galtevia.yezonghui.main.mine.login_and_register.login.RegisterEvent;
import com.galtevia.yezonghui.main.mine.login_and_register.login.event.SynchronizeImPersonInfoEvent;
import com.galtevia.yezonghui.main.mine.login_and_register.login.response.LoginResponse;
import com.galtevia.yezonghui.main.mine.login_and_register.login.view.ILoginByAppView;
import com.galtevia.yezonghui.main.mine.login_and_register.login.view.ILoginByWeChatView;
import com.galtevia.yezonghui.main.mine.order.response.OrderNumResponse;
import com.galtevia.yezonghui.main.mine.order.view.IGetOrderUnHandleView;
import com.galtevia.yezonghui.main.presenter.MainPresenter;
import com.galtevia.yezonghui.main.shop.ShopFragment;
import com.galtevia.yezonghui.main.shop.marketing_promotion.ApplyFailedActivity;
import com.galtevia.yezonghui.main.shop.shopinfo.ShopActivity;
import com.galtevia.yezonghui.main.shopping_cart.ShoppingCartFragment;
import com.galtevia.yezonghui.retrofit.ApiRetrofitIM;
import com.galtevia.yezonghui.retrofit.event.BaseUrlChangeEvent;
import com.galtevia.yezonghui.retrofit.event.LoginPwdChangedEvent;
import com.galtevia.yezonghui.retrofit.event.TokenOverTimeEvent;
import com.galtevia.yezonghui.utils.CompressPhotoUtils;
import com.galtevia.yezonghui.utils.FileOperationUtils;
import com.galtevia.yezonghui.utils.IntentUtils;
import com.galtevia.yezonghui.utils.JacksonJsonUtil;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.SPUtils;
import com.galtevia.yezonghui.utils.ScreenUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.utils.UserUtils;
import com.galtevia.yezonghui.utils.VersionUtils;
import com.galtevia.yezonghui.view.dialog.CouponListDialog;
import com.galtevia.yezonghui.view.dialog.NormalDialog;
import com.galtevia.yezonghui.view.dialog.UpdateDialog;
import com.galtevia.yezonghui.web.WebActivity;
import com.yuntongxun.ecsdk.ECChatManager;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECInitParams;
import com.yuntongxun.ecsdk.PersonInfo;

import im.common.CCPAppManager;
import im.common.dialog.ECAlertDialog;
import im.common.utils.BitmapUtil;
import im.common.utils.ECNotificationManager;
import im.common.utils.ECPreferenceSettings;
import im.common.utils.ECPreferences;
import im.common.utils.FileUtils;
import im.common.utils.LogUtil;
import im.core.ClientUser;
import im.core.ContactsCache;
import im.storage.ContactSqlManager;
import im.storage.ConversationSqlManager;
import im.storage.FriendMessageSqlManager;
import im.storage.GroupMemberSqlManager;
import im.storage.GroupNoticeSqlManager;
import im.storage.GroupSqlManager;
import im.storage.IMessageSqlManager;
import im.storage.ImgInfoSqlManager;
import im.ui.SDKCoreHelper;
import im.ui.chatting.IMChattingHelper;
import im.ui.chatting.model.Conversation;
import im.ui.contact.ContactLogic;
import im.ui.contact.ECContacts;

import java.io.File;
import java.io.IOException;
import java.io.InvalidClassException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

import top.zibin.luban.OnCompressListener;

/**
 * Implements one view interface per kind of presenter result it consumes; several of those
 * callbacks are empty, so a failure from those requests leaves the screen unchanged.
 */
public class MainActivity extends BaseActivity implements ConversationListFragment.OnUpdateMsgUnreadCountsListener, ISetUserVerifyView, IUploadAvatarView, IGetOrderUnHandleView, IGetStartImageView, IGetUserAvatarView, ILoginByAppView, ILoginByWeChatView, IHomeCouponListView, IGetCenterCouponView {
    /**
     * Values of the "comeType" extra set by actionStart; initView reads it on creation and
     * onNewIntent on each later launch, and a missing extra reads as this value. The set is not
     * contiguous: 3 is not defined here and COME_TYPE_PLATFORM_COUPON_JUMP is 16.
     */
    public static final int COME_TYPE_SPLASH = 0;
    /**
     * token过期
     */
    public static final int COME_TYPE_TOKEN_OUT_TIME = 1;
    /**
     * 登录密码变化
     */
    public static final int COME_TYPE_LOGIN_PWD_CHANGED = 2;
    /**
     * IM被踢下线
     */
    public static final int COME_TYPE_IM_KICKOFF = 4;

    /**
     * onNewIntent answers this value by switching to the Mine tab and nothing else.
     */
    public static final int COME_TYPE_PAY_BY_UN_LINE_SUCCESS = 5;
    /**
     * 领取全平台优惠券
     */
    public static final int COME_TYPE_PLATFORM_COUPON_SCOPE_ALL = 6;

    /**
     * onNewIntent answers this value by starting the Intent carried in the "target" extra, then
     * dropping its reference.
     */
    public static final int COME_TYPE_PLATFORM_COUPON_JUMP_MYCOUPON = 7;

    /**
     * On creation with no logged-in user this triggers requestAutoLogin; on a new intent it only
     * shows the Home tab.
     */
    public static final int COME_TYPE_WX_MINI_PROGRAM = 8;
    public static final int COME_TYPE_WX_MINI_PROGRAM_JUMP_ACTIVE_GOODS_DETAIL = 9;

    /**
     * Set on the intent built in showCouponListDialog for users who must log in first; when that
     * intent comes back through onNewIntent, the coupon dialog is closed and the "coupon" extra is
     * routed by platformCouponJump.
     */
    public static final int COME_TYPE_PLATFORM_COUPON_JUMP = 16;

    private static final String TAG = "MainActivity";
    /**
     * Request code shared by checkPermissions and the matching case in onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_LOACTION_PHONE = 0x9001;
    /**
     * Tab indexes in bottom-bar order: Home, Message, Shop, Cart, Mine. switchTab tests the raw
     * values 1, 2 and 3, which are the middle three tabs.
     */
    public static final int LOCATION_TAB1 = 0;
    public static final int LOCATION_TAB2 = 1;
    public static final int LOCATION_TAB3 = 2;
    public static final int LOCATION_TAB4 = 3;
    public static final int LOCATION_TAB5 = 4;
    /**
     * Static guard so that repeated token-expiry reports post only one TokenOverTimeEvent;
     * sendTokenOverTimeEvent clears it and onNewIntent sets it back after sending the user to
     * login.
     */
    private static boolean isFirstTimeTokenOverTime = true;
    /**
     * Latest created instance, exposed statically; onDestroy clears it only while it still points
     * at the dying instance, so an older activity cannot wipe a newer one's reference.
     */
    public static MainActivity sMainActivity;

    FrameLayout layoutMain;
    LinearLayout mContainerLl;
    RadioButton rbtnHome;
    RadioButton rbtnMsg;
    RadioButton rbtnShop;
    RadioButton rbtnCar;
    RadioButton rbtnMine;

    /**
     * All five tab fragments are created with the activity, or taken from the fragment manager when
     * restored, but each is attached only when its tab is first shown.
     */
    private HomeFragment homeFragment = HomeFragment.newInstance();
    private MessageFragment messageFragment = MessageFragment.newInstance();
    private ShopFragment shopFragment = ShopFragment.newInstance();
    private ShoppingCartFragment shoppingCartFragment = ShoppingCartFragment.newInstance(0, 1);
    private MineFragment mineFragment = MineFragment.newInstance();

    private QBadgeView homeQBadgeView;//首页未读标签
    private QBadgeView messageQBadgeView;//IM消息未读标签
    private QBadgeView shopQBadgeView;//商铺未读标签
    private QBadgeView shopCartQBadgeView;//购物车未读标签
    private QBadgeView mineQBadgeView;//我的未读标签

    ProgressDialog mProgressDialog;
    private DownloadImageAsyncTask downloadImageAsyncTask;
    private DownloadImageAsyncTask mDownloadImageAsyncTask;
    private StartImgResponse.StartImgBean mStartImgBean;
    private CheckUpdateResponse.DataBean checkUpdateData;
    /**
     * Last comeType seen; onNewIntent overwrites it on every later launch.
     */
    private int mComeType;
    private UpdateDialog mUpdateDialog;
    /**
     * Push type passed with the launch; dealJump acts on it only when no start image came along.
     */
    private String pushType;
    private NormalDialog loginPwdHaveEditDialog;
    /**
     * Intent to open on the user's behalf, taken from the "target" extra; the
     * COME_TYPE_PLATFORM_COUPON_JUMP_MYCOUPON branch of onNewIntent clears it after starting it,
     * and isAutoReceiveCouponAndJump reads a flag from it.
     */
    private Intent mTargetIntent;
    /**
     * Coupon delivered through the COME_TYPE_PLATFORM_COUPON_JUMP branch of onNewIntent.
     */
    private CouponBean mCouponBean;
    /**
     * Kept so closeCouponListDialogFromMiniProgram can dismiss the dialog when the user returns
     * after logging in.
     */
    private CouponListDialog mCouponListDialog;

    /**
     * Builds one badge per tab; the update*UnReadLabel methods do nothing until this has run,
     * because they skip a null badge.
     */
    private void initAllUnReadLabel() {
        initHomeUnReadLabel();
        initMessageUnReadLabel();
        initShopUnReadLabel();
        initShopCartUnReadLabel();
        initMineUnReadLabel();
    }

    /**
     * Each badge sits at the top end of its button, shifted 8 horizontally, with text of size 10;
     * the true flags read the offset as dp and the text size as sp.
     */
    private QBadgeView getQBadgeView(Context context) {
        QBadgeView qBadgeView = new QBadgeView(context);
        qBadgeView.setGravityOffset(8, 0, true);//未读label的偏移
        qBadgeView.setBadgeTextSize(10, true);//未读label的字体大小
        qBadgeView.setBadgeGravity(Gravity.TOP | Gravity.END);
        return qBadgeView;
    }

    /**
     * The listener makes a tap on the badge switch to the same tab as the button it is bound to.
     */
    private void initHomeUnReadLabel() {
        homeQBadgeView = getQBadgeView(this);
        homeQBadgeView.bindTarget(rbtnHome);
        homeQBadgeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(LOCATION_TAB1);
            }
        });
    }

    /**
     * Same pattern for the Message tab; switchTab may open login here instead when the user's IM
     * data is incomplete.
     */
    private void initMessageUnReadLabel() {
        messageQBadgeView = getQBadgeView(this);
        messageQBadgeView.bindTarget(rbtnMsg);
        messageQBadgeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(LOCATION_TAB2);
            }
        });
    }

    /**
     * Shows the count when positive and hides the badge at zero or below, so setImMsgUnReadCount
     * can pass its raw sum: 0 hides the badge, 3 shows 3.
     */
    public void updateMessageUnReadLabel(int unReadCount) {
        if (messageQBadgeView != null) {
            if (unReadCount > 0) {
                messageQBadgeView.setBadgeNumber(unReadCount);
            } else {
                messageQBadgeView.hide(false);
            }
        }
    }

    /**
     * Shop badge; no method in this class sets a number on it, the update method only hides it.
     */
    private void initShopUnReadLabel() {
        shopQBadgeView = getQBadgeView(this);
        shopQBadgeView.bindTarget(rbtnShop);
        shopQBadgeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(LOCATION_TAB3);
            }
        });
    }

    /**
     * Hides the shop badge without animation, as the false argument asks.
     */
    public void updateShopUnReadLabel() {
        if (shopQBadgeView != null) {
            shopQBadgeView.hide(false);
        }
    }

    private void initShopCartUnReadLabel() {
        shopCartQBadgeView = getQBadgeView(this);
        shopCartQBadgeView.bindTarget(rbtnCar);
        shopCartQBadgeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(LOCATION_TAB4);
            }
        });
    }

    public void updateShopCartUnReadLabel() {
        if (shopCartQBadgeView != null) {
            shopCartQBadgeView.hide(false);
        }
    }

    /**
     * Mine badge, filled from the pending-order total in requestGetOrderUnHandleSuccess.
     */
    private void initMineUnReadLabel() {
        mineQBadgeView = getQBadgeView(this);
        mineQBadgeView.bindTarget(rbtnMine);
        mineQBadgeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(LOCATION_TAB5);
            }
        });
    }

    /**
     * Same rule as updateMessageUnReadLabel: a positive count is shown, zero or less hides the
     * badge.
     */
    public void updateMineUnReadLabel(int unReadCount) {
        if (mineQBadgeView != null) {
            if (unReadCount > 0) {
                mineQBadgeView.setBadgeNumber(unReadCount);
            } else {
                mineQBadgeView.hide(false);
            }
        }
    }

    /**
     * Last accepted location fix, shared statically; while it is set, initView skips the
     * permission check and location start on later creations.
     */
    public static BDLocation appLocation;
    private LocationClient mLocationClient;
    /**
     * Asked for together; checkPermissions requests only those not yet granted, and location
     * starts once fine location is granted even if the other two are refused.
     */
    private final String[] permissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    /**
     * Scratch list, cleared and rebuilt on every checkPermissions call.
     */
    private List<String> mPermissionList = new ArrayList<>();

    /**
     * Launch that carries an Intent for MainActivity to start on the user's behalf, paired with a
     * comeType such as COME_TYPE_PLATFORM_COUPON_JUMP_MYCOUPON.
     */
    public static void actionStart(Context context, Intent target, int comeType) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("target", target);
        intent.putExtra("comeType", comeType);
        context.startActivity(intent);
    }

    /**
     * Launch without a push type; delegates to the full overload with null.
     */
    public static void actionStart(Context context, StartImgResponse.StartImgBean startImgBean, CheckUpdateResponse.DataBean dataBean, int comeType) {
        actionStart(context, startImgBean, dataBean, null, comeType);
    }

    /**
     * Start image, update data and push type may each be null, and initView and dealJump check
     * each before use. Relaunches from this class after a kick-off, token expiry or password
     * change pass nulls with only a comeType.
     */
    public static void actionStart(Context context, StartImgResponse.StartImgBean startImgBean, CheckUpdateResponse.DataBean dataBean, String pushType, int comeType) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("startImgBean", startImgBean);
        intent.putExtra("checkUpdateData", dataBean);
        intent.putExtra("pushType", pushType);
        intent.putExtra("comeType", comeType);
        context.startActivity(intent);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    public void initView() {

        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(mContext, R.color.white));
        sMainActivity = this;

        Intent intent = getIntent();
        // Each of these extras may be absent depending on who launched the activity.
        mStartImgBean = (StartImgResponse.StartImgBean) intent.getSerializableExtra("startImgBean");
        checkUpdateData = (CheckUpdateResponse.DataBean) intent.getSerializableExtra("checkUpdateData");

        pushType = intent.getStringExtra("pushType");

        mComeType = intent.getIntExtra("comeType", COME_TYPE_SPLASH);
        mTargetIntent = intent.getParcelableExtra("target");
        // A comeType of 21 with a target intent opens that target at once on creation.
        if (mComeType == 21 && ObjectUtils.isObjectNotNull(mTargetIntent)) {
            startActivity(mTargetIntent);
        }

        if (mComeType == COME_TYPE_WX_MINI_PROGRAM && !YZHApp.isAlreadyLoggedIn()) {
            //兼容从微信小程序跳转到APP首页进行自动登录
            requestAutoLogin();
        }

        initAllUnReadLabel();

        // Fragments restored with the activity are reused instead of being added again.
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentByTag("home") != null)
            homeFragment = (HomeFragment) fm.findFragmentByTag("home");
        if (fm.findFragmentByTag("message") != null)
            messageFragment = (MessageFragment) fm.findFragmentByTag("message");
        if (fm.findFragmentByTag("shop") != null)
            shopFragment = (ShopFragment) fm.findFragmentByTag("shop");
        if (fm.findFragmentByTag("cart") != null)
            shoppingCartFragment = (ShoppingCartFragment) fm.findFragmentByTag("cart");
        if (fm.findFragmentByTag("mine") != null)
            mineFragment = (MineFragment) fm.findFragmentByTag("mine");
        // Home is index 0, outside switchTab's login gate, so this first switch never opens login.
        switchTab(LOCATION_TAB1);

        // Runs on every creation, so pending update data prompts each time MainActivity is created
        // with it.
        dispatchUpdateDialog();

        // Posted on a view to run on the main thread one second after initView; the appLocation
        // check skips location entirely when an earlier instance already got a fix.
        rbtnHome.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (appLocation == null) {
                    checkPermissions();
                }

            }
        }, 1000);

    }

    /**
     * Collects the permissions still missing. With none missing it starts location directly;
     * otherwise it requests only the missing ones and onRequestPermissionsResult continues.
     * Example: with location granted but phone and storage refused, the request lists just those
     * two.
     */
    private void checkPermissions() {
        mPermissionList.clear();
        for (int i = 0; i < permissions.length; i++) {
            if (ActivityCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }
        /*如果都允许了*/
        if (mPermissionList.isEmpty()) {
            startLocation();
        } else {
            ActivityCompat.requestPermissions(this, mPermissionList.toArray(new String[mPermissionList.size()]), MY_PERMISSIONS_REQUEST_LOACTION_PHONE);
        }
    }

    /**
     * Prompts only when the server's version string differs from the installed one. isUpdate 1
     * forces a non-cancelable dialog every time. Otherwise the saved "version_update_ignore"
     * value, written by showUpdateDialog as "<version>,true", suppresses the prompt only when its
     * version equals the server's and its flag parses true: saved "V,true" with server V shows
     * nothing, while server W shows the dialog.
     */
    private void dispatchUpdateDialog() {
        if (ObjectUtils.isObjectNotNull(checkUpdateData)) {
            if (!VersionUtils.getAppVersionName(mContext).equals(checkUpdateData.getVerNum())) {
                if (checkUpdateData.getIsUpdate() == 1) {
                    //强制更新
                    showUpdateDialog(checkUpdateData.getVerNum(), checkUpdateData.getRemark(), 1, checkUpdateData.getUrl());
                } else {
                    //非强制更新
                    String str = SPUtils.getInstance().getString("version_update_ignore", "");
                    if (str == "") {
                        showUpdateDialog(checkUpdateData.getVerNum(), checkUpdateData.getRemark(), 0, checkUpdateData.getUrl());
                    } else {
                        // A saved value with no comma splits into one element, and then no dialog
                        // is shown.
                        String[] split = str.split(",");
                        if (split.length > 1) {
                            boolean isIgnore = Boolean.parseBoolean(split[1]);
                            //更新该版本的时候，自己选择的忽略该版本，那么就不弹出
                            //否则需要弹出
                            if (!checkUpdateData.getVerNum().equals(split[0]) || !isIgnore) {
                                showUpdateDialog(checkUpdateData.getVerNum(), checkUpdateData.getRemark(), 0, checkUpdateData.getUrl());
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * initLocation builds mLocationClient, which startLocation needs before it can run.
     */
    @Override
    public void initEvent() {
        initLocation();
    }

    /**
     * Recounts and redraws the Message badge each time an IM message arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleReceiveImMsgEvent(ReceiveImMsgEvent receiveImMsgEvent) {
        setImMsgUnReadCount();
    }

    /**
     * Sums unread counts over every conversation row, wrapping each row in a Conversation to read
     * it, then closes the cursor. When logged out, or when no cursor comes back, the total stays 0
     * and the badge is hidden.
     */
    private void setImMsgUnReadCount() {
        int unReadCount = 0;
        if (YZHApp.isAlreadyLoggedIn()) {
            Cursor cursor = ConversationSqlManager.getConversationCursor();
            if (null != cursor) {
                int count = cursor.getCount();
                for (int i = 0; i < count; i++) {
                    cursor.moveToPosition(i);
                    Conversation conv = new Conversation();
                    conv.setCursor(cursor);
                    unReadCount += conv.getUnreadCount();
                }
                cursor.close();
            }
        }
        LogUtils.e(TAG, "setImMsgUnReadCount: " + unReadCount);
        updateMessageUnReadLabel(unReadCount);
    }

    /**
     * Requires the client built in initLocation; the listener stops it again after the first
     * result.
     */
    private void startLocation() {
        mLocationClient.start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to MainActivityPermissionsDispatcher for its own permission request,
        // the one behind downloadApk; the switch below handles checkPermissions' request code.
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOACTION_PHONE:
                // Tests the permission directly rather than grantResults, so a location grant
                // alone is enough even when the other requested permissions were refused.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.e(TAG, "onRequestPermissionsResult: location");
                    startLocation();
                }
                break;
        }


    }

    /**
     * Registers a one-shot listener: after its first callback, successful or not, it stops the
     * client, so the 1000 ms scan span set in getLocationOption only matters until that first
     * result.
     */
    private void initLocation() {
        mLocationClient = new LocationClient(this);
        mLocationClient.setLocOption(getLocationOption());
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {

            @Override
            public void onReceiveLocation(BDLocation location) {
                // Only GPS, offline and network fixes count; null or any other type leaves
                // appLocation and the Home city untouched, but the client is still stopped.
                if (location != null
                        && (location.getLocType() == BDLocation.TypeGpsLocation
                        || location.getLocType() == BDLocation.TypeOffLineLocation
                        || location.getLocType() == BDLocation.TypeNetWorkLocation)) {
                    // Combined city-and-district text from StringUtils.extractLocation, used both
                    // to seed recent cities and for the Home header.
                    String cityAndDistrict = StringUtils.extractLocation(location.getCity(), location.getDistrict());
                    // Seeds the recent-city list only when none is saved yet, so an existing list
                    // is left as it is.
                    if (TextUtils.isEmpty(SPUtils.getInstance().getString("recent_city_list"))) {
                        LocationUtil.updateRecentVisitCities(cityAndDistrict);
                    }
                    if (ObjectUtils.isObjectNotNull(homeFragment)) {
                        homeFragment.setCity(cityAndDistrict);
                    }

                    appLocation = location;
                    try {
                        LogUtils.e(TAG, "onReceiveLocation: " + JacksonJsonUtil.pojo2json(appLocation));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                mLocationClient.stop();
            }

        });
    }

    /**
     * High-accuracy mode with GPS on, bd09ll coordinates, and address, description and POI details
     * requested; onReceiveLocation relies on the address part for city and district.
     */
    private LocationClientOption getLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//定位精确
        option.setCoorType("bd09ll");//定位坐标类型
        option.setScanSpan(1000);//定位间隔
        option.setIsNeedAddress(true);//是否需要针对位置的详情
        option.setOpenGps(true);//是否打开GPS
        option.setLocationNotify(true);//当GPS有效时，是否每个1秒提供一次定位结果
        option.setIsNeedLocationDescribe(true);//位置信息的描述性内容
        option.setIsNeedLocationPoiList(true);//是否需要Poi信息
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        return option;
    }

    /**
     * Registers with EventBus before the calls below, so events they trigger, such as an
     * AutoLoginEvent from dealJump, reach this activity; sticky LoginEvents posted earlier are
     * delivered on registration as well.
     */
    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        requestAppStartImg();
        requestOrderUnReadCount();//请求订单数量
        dealJump();
    }

    public void updateHomeUnreadLabel() {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Fetches the home coupon list for the logged-in user's id, or with an empty id when nobody is
     * logged in; results arrive in requestHomeCouponListSuccess or requestHomeCouponListNoCoupon.
     */
    public void requestCoupon() {
        LoginResponse.DataBean dataBean = YZHApp.sUserData;
        if (ObjectUtils.isObjectNotNull(dataBean)) {
            ((MainPresenter) mPresenter).mCouponPresenter.getHomeCouponList(dataBean.getId());
        } else {
            ((MainPresenter) mPresenter).mCouponPresenter.getHomeCouponList("");
        }
    }

    @Override
    public void requestHomeCouponListSuccess(List<CouponBean> couponBeanList) {

        // Joins coupon ids with commas and trims the trailing one: ids 3 and 7 build "3,7," and
        // then "3,7"; an empty list gives last = -1 and an empty string.
        StringBuilder couponIds = new StringBuilder();
        for (CouponBean couponBean : couponBeanList) {
            couponIds.append(couponBean.getId()).append(",");
        }
        int last = couponIds.length() - 1;
        String ids = last >= 0 ? couponIds.substring(0, last) : "";//去掉最后一个逗号

        // Claims the listed coupons only for a logged-in user; when logged out the dialog still
        // shows and its use button routes through login.
        if (ObjectUtils.isObjectNotNull(YZHApp.sUserData)) {
            ((MainPresenter) mPresenter).mCouponPresenter.getCenterCoupon(YZHApp.sUserData.getId(), ids);
        }

        showCouponListDialog(couponBeanList, ids);
    }

    @Override
    public void requestHomeCouponListNoCoupon() {

    }

    /**
     * Popup variant of the coupon list: a full-width, wrap-height, focusable window centred over
     * mContainerLl, with the window behind dimmed from 1 to 0.5.
     */
    private void showCouponListPopupWindow() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        ViewGroup customView = (ViewGroup) inflater.inflate(R.layout.layout_coupon_list_popup_window, null, true);
        PopupWindow popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        //设置弹窗动画
        popupWindow.setAnimationStyle(R.style.AnimTools);
        ScreenUtils.pxToDpInt(height);
        //设置弹窗位置
        popupWindow.showAtLocation(mContainerLl, Gravity.CENTER, 0, 0);
        //设置弹窗消失监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        ScreenUtils.dimBackground(1f, 0.5f, this);

    }

    /**
     * The title joins a white bold prefix and a yellow bold "N个优惠券" part, where N is the list
     * size. Each call builds a new dialog into mCouponListDialog and shows it unless it is already
     * showing.
     */
    private void showCouponListDialog(List<CouponBean> couponBeanList, String couponIds) {
        int size = couponBeanList.size();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        SpannableString ss0 = new SpannableString("已成功抢到以下");

        int white = ContextCompat.getColor(mContext, R.color.white);
        ss0.setSpan(new ForegroundColorSpan(white), 0, ss0.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//部分字体颜色
        ss0.setSpan(new StyleSpan(Typeface.BOLD), 0, ss0.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString ss1 = new SpannableString(size + "个优惠券");
        int parseColor = ContextCompat.getColor(mContext, R.color.coupon_text_yellow);
        ss1.setSpan(new ForegroundColorSpan(parseColor), 0, ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//部分字体颜色
        ss1.setSpan(new StyleSpan(Typeface.BOLD), 0, ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder title = spannableStringBuilder.append(ss0).append(ss1);
        mCouponListDialog = new CouponListDialog(mContext, couponBeanList, title, new CouponListDialog.ICouponListCallBack() {

            @Override
            public void checkCoupon() {
                // Opens My Coupons with the comma-joined ids built in
                // requestHomeCouponListSuccess.
                MyCouponActivity.actionStart(MainActivity.this, couponIds);
            }

            @Override
            public void useCoupon(CouponBean couponBean) {
                // Logged-out users go to login carrying a MainActivity intent with the coupon;
                // when that intent returns through onNewIntent with
                // COME_TYPE_PLATFORM_COUPON_JUMP, this dialog is closed and the jump is made.
                if (YZHApp.isAlreadyLoggedIn()) {
                    platformCouponJump(couponBean);
                } else {
                    Intent target = new Intent(MainActivity.this, MainActivity.class);
                    target.putExtra("coupon", couponBean);
                    target.putExtra("comeType", COME_TYPE_PLATFORM_COUPON_JUMP);
                    LoginAndRegisterActivity.actionStart(MainActivity.this, COME_TYPE_PLATFORM_COUPON_JUMP, target);
                }
            }

            @Override
            public void closeDialog() {
            }

        });
        if (ObjectUtils.isObjectNotNull(mCouponListDialog) && !mCouponListDialog.isShowing()) {
            mCouponListDialog.show();
        }
    }

    /**
     * Routes by use scope: 1 opens CouponShopListActivity for the coupon id, 2 searches goods
     * within the coupon's shop, and 0 or any other value does nothing.
     */
    private void platformCouponJump(CouponBean couponBean) {
        switch (couponBean.getUseScope()) {
            case 0:
                break;
            case 1:
                CouponShopListActivity.actionStart(mContext, couponBean.getId());
                break;
            case 2:
                SearchGoodsActivity.actionStart(mContext, "", couponBean.getShopId(), couponBean.getId());
                break;
            default:
                break;
        }
    }


    /**
     * True only when a target intent exists and carries auto_receive_coupon set to true.
     */
    private boolean isAutoReceiveCouponAndJump() {
        if (ObjectUtils.isObjectNotNull(mTargetIntent)) {
            return mTargetIntent.getBooleanExtra("auto_receive_coupon", false);
        } else {
            return false;
        }
    }

    /**
     * Start-image links come first: link type 1 opens a web page, 2 goods detail, 3 a shop, any
     * other type nothing. Push types are handled only when no start image came with the launch.
     */
    private void dealJump() {
        if (mStartImgBean != null) {
            if (mStartImgBean.getLinkType() == 2) {
                GoodsDetailActivity.actionStart(mContext, mStartImgBean.getLinkUrl(), mStartImgBean.getShopId(), 0);
            } else if (mStartImgBean.getLinkType() == 3) {
                ShopActivity.actionStart(mContext, mStartImgBean.getLinkUrl(), 0, null, mStartImgBean.getShopType());
            } else if (mStartImgBean.getLinkType() == 1) {
                WebActivity.actionStart(mContext, mStartImgBean.getLinkUrl(), 0);
            }
        }
        if (mStartImgBean == null && !TextUtils.isEmpty(pushType)) {
            // No action is taken here for this push type.
            if ("LOGIN_UPDATE_PASSWORD".equals(pushType)) {

            } else if ("ADVERT_CHECK_UNPASS".equals(pushType)) {
                // switchTab(LOCATION_TAB3) may open login instead when IM data is incomplete,
                // but ApplyFailedActivity is started either way.
                switchTab(LOCATION_TAB3);
                ApplyFailedActivity.actionStart(mContext);
            } else if ("ADVERT_BACK_CAPTIAL".equals(pushType)) {
                switchTab(LOCATION_TAB3);
                ApplyFailedActivity.actionStart(mContext);
            } else if ("ADVERT_CHECK".equals(pushType)) {
                switchTab(LOCATION_TAB3);
                ApplyFailedActivity.actionStart(mContext);
            } else if ("ADVERT_BACK_MONEY".equals(pushType)) {
                switchTab(LOCATION_TAB3);
                ApplyFailedActivity.actionStart(mContext);
            } else if ("DETAIL_MODIFY".equals(pushType)) {
                // Posts an AutoLoginEvent, which handleReceiveAutoLoginEvent turns into
                // requestAutoLogin.
                AutoLoginEvent.sendAutoLoginEvent();//自动登录
            }
        }
    }

    /**
     * setIntent keeps getIntent in step with the latest launch. A missing comeType reads as
     * COME_TYPE_SPLASH and falls to default, so nothing happens.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        setIntent(intent);
        mComeType = intent.getIntExtra("comeType", COME_TYPE_SPLASH);
        switch (mComeType) {
            //token 失效 ，需要重新登录
            case COME_TYPE_TOKEN_OUT_TIME:
                // Shows Mine behind the login screen and rearms the guard so that a later expiry
                // can be reported again.
                switchTab(LOCATION_TAB5);
                LoginAndRegisterActivity.actionStart(mContext, 0);
                isFirstTimeTokenOverTime = true;
                break;
            case COME_TYPE_LOGIN_PWD_CHANGED:
                switchTab(LOCATION_TAB1);
                // The dialog's confirm button leads to login; cancel only closes it.
                showLoginPwdHaveEditDialog();
                break;
            case COME_TYPE_IM_KICKOFF:
                switchTab(LOCATION_TAB5);
                // Pre-fills login with the phone number saved in the "login" preferences.
                String userName = SPUtils.getInstance("login").getString("phone");
                LoginAndRegisterActivity.actionStart(mContext, userName, 0);
                isFirstTimeTokenOverTime = true;
                break;
            case COME_TYPE_PAY_BY_UN_LINE_SUCCESS:
                switchTab(LOCATION_TAB5);
                break;
            case COME_TYPE_PLATFORM_COUPON_SCOPE_ALL:
            case COME_TYPE_WX_MINI_PROGRAM:
                switchTab(LOCATION_TAB1);
                break;
            case COME_TYPE_PLATFORM_COUPON_JUMP_MYCOUPON:
                // Reads the target from this new intent, not the creation intent, and clears it
                // after starting so it runs only once.
                mTargetIntent = intent.getParcelableExtra("target");
                if (ObjectUtils.isObjectNotNull(mTargetIntent)) {
                    startActivity(mTargetIntent);
                    mTargetIntent = null;
                }
                break;
            case COME_TYPE_PLATFORM_COUPON_JUMP:
                // Closes the coupon dialog still open from before login, then routes the coupon if
                // one came with the intent.
                closeCouponListDialogFromMiniProgram();
                mCouponBean = (CouponBean) intent.getSerializableExtra("coupon");
                if (ObjectUtils.isObjectNotNull(mCouponBean)) {
                    platformCouponJump(mCouponBean);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recounts unread IM messages on every resume, not only when a ReceiveImMsgEvent arrives.
        setImMsgUnReadCount();
    }

    /**
     * Sticky, so a LoginEvent posted before initData registered is still delivered. Status 0, sent
     * by dealLoginResponse on success, starts the IM session, clears IMPresenter's friend-list
     * timestamps and sets sSynchronizeImPersonInfo; status 1, sent on kick-off, does nothing here.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleLogin(LoginEvent loginEvent) {
        LogUtils.e(TAG, "MainActivity   handleLogin: LoginEvent ");
        if (loginEvent.getStatus() == 0) {
            notifyIM();
            // 重置时间戳
            IMPresenter.sTimestampFriendList = "";
            IMPresenter.sTimestampFriendRequestList = "";
            YZHApp.sSynchronizeImPersonInfo = true;
        }
    }

    /**
     * 与服务器同步用户信息成功之后，同步ECSDK用户信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSynchronizeImPersonInfo(SynchronizeImPersonInfoEvent synchronizeImPersonInfoEvent) {
        LogUtils.e(TAG, "handleSynchronizeImPersonInfo() called with: event = [" + synchronizeImPersonInfoEvent + "]");
        synchronizeImPersonInfo();
    }

    /**
     * 同步ECSDK用户信息
     */
    private void synchronizeImPersonInfo() {
        // Needs a client user set by notifyIM or saveAccount; returns without doing anything when
        // there is none.
        final ClientUser clientUser = CCPAppManager.getClientUser();
        if (clientUser == null) {
            return;
        }
        // Asynchronous: the avatar request at the end of this method is sent right away, without
        // waiting for this callback.
        ECDevice.getPersonInfo(clientUser.getUserId(), new ECDevice.OnGetPersonInfoListener() {
            @Override
            public void onGetPersonInfoComplete(ECError e, PersonInfo p) {
                LogUtils.e(TAG, "onGetPersonInfoComplete() called with: e = [" + e + "], p = [" + p + "]");
                // Only a 200 result that brings a profile updates the local client user.
                if (e.errorCode == 200 && p != null) {
                    clientUser.setpVersion(p.getVersion());
                    // Stores the SDK's sex enum as its ordinal plus one, so the first constant
                    // becomes 1.
                    clientUser.setSex(p.getSex().ordinal() + 1);
                    String name;
                    // The app's own nickname takes priority over the SDK profile; an empty or
                    // absent one leaves the existing name in place.
                    if (ObjectUtils.isObjectNotNull(YZHApp.sUserData)) {
                        name = YZHApp.sUserData.getNickName();
                    } else {
                        name = "";
                    }
                    if (com.galtevia.yezonghui.utils.StringUtils.isTextNotEmpty(name)) {
                        clientUser.setUserName(name);
                    }

                    clientUser.setSignature(p.getSign());
                    // A fixed birth date is filled in when the profile has none.
                    if (TextUtils.isEmpty(p.getBirth())) {
                        clientUser.setBirth("2018-06-18");
                    } else {
                        clientUser.setBirth(p.getBirth());
                    }
                    String json = clientUser.toString();
                    LogUtil.d(TAG, "[getPersonInfo -result] ClientUser :" + clientUser.getUserId());

                    try {
                        // Persists the updated user under SETTINGS_REGIST_AUTO, the key notifyIM
                        // reads back through getAutoRegistAccount. On InvalidClassException the
                        // in-memory user is not replaced either, but setUserInfo still runs.
                        ECPreferences.savePreference(ECPreferenceSettings.SETTINGS_REGIST_AUTO, json, true);
                        CCPAppManager.setClientUser(clientUser);
                    } catch (InvalidClassException e1) {
                        e1.printStackTrace();
                    }
                    SDKCoreHelper.setUserInfo();
                }
            }
        });

        //同步用户头像
        ((MainPresenter) mPresenter).getUserAvatar(clientUser.getUserId());
    }

    /**
     * Calls clearInstance on every IM storage manager, from messages through contacts and groups,
     * in one place.
     */
    public static void notifyImDataBase() {
        IMessageSqlManager.clearInstance();
        FriendMessageSqlManager.clearInstance();
        GroupNoticeSqlManager.clearInstance();
        ConversationSqlManager.clearInstance();
        GroupMemberSqlManager.clearInstance();
        ImgInfoSqlManager.clearInstance();
        ContactSqlManager.clearInstance();//清空好友列表数据库
        GroupSqlManager.clearInstance();//清空群数据库
    }

    /**
     * Brings up the IM session after login. It first refreshes the connection display. If the
     * fully-exit flag is set, it clears the flag, stops the contacts cache, drops the client user,
     * uninitializes the SDK and returns. Otherwise it rebuilds the client user from the saved
     * account string, registers for sync and connect broadcasts, adds the user as a contact,
     * starts auto mode when not connected and not kicked off, and syncs top sessions.
     */
    public void notifyIM() {
        ECDevice.ECConnectState connect = SDKCoreHelper.getConnectState();
        onNetWorkNotify(connect);

        CrashHandler.getInstance().setContext(this);
        boolean fullExit = ECPreferences.getSharedPreferences().getBoolean(ECPreferenceSettings.SETTINGS_FULLY_EXIT.getId(), false);
        LogUtils.e(TAG, "notifyIM: fullexit  = " + fullExit);
        if (fullExit) {
            try {
                // The early return happens only when saving the flag succeeds; an
                // InvalidClassException falls through to the normal start-up below.
                ECPreferences.savePreference(ECPreferenceSettings.SETTINGS_FULLY_EXIT, false, true);
                ContactsCache.getInstance().stop();
                CCPAppManager.setClientUser(null);
                ECDevice.unInitial();
                return;
            } catch (InvalidClassException e) {
                e.printStackTrace();
            }
        }
        String autoRegistAccount = getAutoRegistAccount();
        String[] actions = new String[]{"com.galtevia.yezonghui_sync_message",
                "com.yuntongxun.Intent_Action_SDK_CONNECT"};
        // Broadcasts for these actions are delivered to handleReceiver.
        registerReceiver(actions);

        // Parses the saved account string; the pVersion of any previous client user is carried
        // over and copied to YZHApp.sIMVersion.
        ClientUser cu = new ClientUser("").from(autoRegistAccount);
        ClientUser clientUser = CCPAppManager.getClientUser();
        if (clientUser != null) {
            cu.setpVersion(clientUser.getpVersion());
            YZHApp.sIMVersion = clientUser.getpVersion();
        }

        CCPAppManager.setClientUser(cu);
        /*将自己插入联系人数据库*/
        if (!ContactSqlManager.hasContact(cu.getUserId())) {
            ECContacts me = new ECContacts();
            me.setClientUser(cu);
            ContactSqlManager.insertContact(me);
        }

        // Skips reconnection when already connected or when the SDK reports a kick-off; auto mode
        // also needs a non-empty saved account.
        if (SDKCoreHelper.getConnectState() != ECDevice.ECConnectState.CONNECT_SUCCESS && !SDKCoreHelper.isKickOff()) {
            ContactsCache.getInstance().reload();
            if (com.galtevia.yezonghui.utils.StringUtils.isTextNotEmpty(getAutoRegistAccount())) {
                SDKCoreHelper.initAutoMode();
            }
        }
        OnUpdateMsgUnreadCounts();
        getTopContacts();
    }

    @Override
    public void OnUpdateMsgUnreadCounts() {
    }

    @Override
    protected void onDestroy() {
        // Unregisters and drops pending download-progress polls, so neither reaches this activity
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
        sHandler.removeCallbacksAndMessages(null);
        if (sMainActivity == this) {
            sMainActivity = null;
        }
        super.onDestroy();
    }

    /**
     * Clears all five buttons, then checks one; an unknown position falls back to Home.
     */
    private void checkTab(int position) {
        resetAllTab();
        switch (position) {
            case LOCATION_TAB1:
                rbtnHome.setChecked(true);
                break;
            case LOCATION_TAB2:
                rbtnMsg.setChecked(true);
                break;
            case LOCATION_TAB3:
                rbtnShop.setChecked(true);
                break;
            case LOCATION_TAB4:
                rbtnCar.setChecked(true);
                break;
            case LOCATION_TAB5:
                rbtnMine.setChecked(true);
                break;
            default:
                rbtnHome.setChecked(true);
                break;
        }
    }

    private void resetAllTab() {
        rbtnHome.setChecked(false);
        rbtnMsg.setChecked(false);
        rbtnShop.setChecked(false);
        rbtnCar.setChecked(false);
        rbtnMine.setChecked(false);
    }

    /**
     * Starts at -1, outside every tab index, so the first switchTab(LOCATION_TAB1) from initView
     * always checks the button and attaches the fragment.
     */
    private int mTabLocation = -1;

    /**
     * Maps each tab to its fragment and the tag initView uses to find it again after a restore;
     * unknown positions do nothing.
     */
    private void switchFragment(int position) {
        switch (position) {
            case LOCATION_TAB1:
                switchFragment(homeFragment, "home");
                break;
            case LOCATION_TAB2:
                switchFragment(messageFragment, "message");
                break;
            case LOCATION_TAB3:
                switchFragment(shopFragment, "shop");
                break;
            case LOCATION_TAB4:
                switchFragment(shoppingCartFragment, "cart");
                break;
            case LOCATION_TAB5:
                switchFragment(mineFragment, "mine");
                break;
            default:
                break;
        }
    }

    /**
     * Hides every fragment the manager holds, adds the target under its tag on first use, and
     * shows it, all in one transaction. commitAllowingStateLoss avoids the exception a plain
     * commit throws once state is saved, which can happen when switchTab is called from
     * onNewIntent or event handlers.
     */
    private void switchFragment(Fragment targetFragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                fragmentTransaction.hide(fragment);
            }
        }
        if (!targetFragment.isAdded()) {
            fragmentTransaction.add(R.id.flayout_main, targetFragment, tag);
        }
        fragmentTransaction.show(targetFragment);
        fragmentTransaction.commitAllowingStateLoss();

    }


    /**
     * Message, Shop and Cart (1, 2, 3) need complete IM data; without it, login opens and the
     * current tab stays. Example: on Home with incomplete data, switchTab(2) starts login and
     * mTabLocation stays 0. Asking for the tab already shown does nothing.
     */
    public void switchTab(int position) {
        if ((position == 1 || position == 2 || position == 3) && !UserUtils.isUserImDataComplete(YZHApp.sUserData)) {
            LoginAndRegisterActivity.actionStart(MainActivity.this, 0);
        } else {
            if (mTabLocation != position) {
                mTabLocation = position;
                checkTab(position);
                switchFragment(position);
            }
        }
    }


    @Override
    protected BasePresenter createPresenter() {
        // The presenter is built on the IM Retrofit service, and its sub-presenters serve the
        // coupon, order, login and start-image calls.
        return new MainPresenter(ApiRetrofitIM.create(IMService.class));
    }

    /**
     * Only for a logged-in user; the counts arrive in requestGetOrderUnHandleSuccess and end up on
     * the Mine badge.
     */
    public void requestOrderUnReadCount() {
        if (YZHApp.isAlreadyLoggedIn()) {
            ((MainPresenter) mPresenter).orderPresenter.getOrderUnHandle(null, YZHApp.sUserData.getId());
        }
    }

    /**
     * Skipped while finishing. The alert cannot be cancelled. Confirm clears notifications and
     * user data, posts a logout LoginEvent with status 1 and removes the saved password. It also
     * resets sSetUserVerify and logs out of the SDK, then relaunches MainActivity with
     * COME_TYPE_IM_KICKOFF so onNewIntent sends the user to login.
     */
    public void handlerKickOff(String kickoffText) {
        if (isFinishing()) {
            return;
        }
        ECAlertDialog buildAlert = ECAlertDialog.buildAlert(this, kickoffText, getString(R.string.dialog_btn_confim), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                ECNotificationManager.getInstance().forceCancelNotification();
                YZHApp.sUserData = null;
                LoginEvent.sendLoginEvent("退出成功", 1);
                SPUtils.getInstance("login").remove("pwd");
                YZHApp.sSetUserVerify = false;
                SDKCoreHelper.logout(false);
                MainActivity.actionStart(mContext, null, null, COME_TYPE_IM_KICKOFF);
            }
        });
        buildAlert.setTitle("异地登录");
        buildAlert.setCanceledOnTouchOutside(false);
        buildAlert.setCancelable(false);
        buildAlert.show();
    }

    /**
     * Uninitializes the SDK and opens login with CLEAR_TOP, which removes activities stacked above
     * an existing login instance in the task.
     */
    public void restartAPP() {
        ECDevice.unInitial();
        Intent intent = new Intent(this, LoginAndRegisterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Refreshes the Message tab's connection display, then on a successful connection sends
     * setUserVerify; the flag set in requestSetUserVerifySuccess stops repeats until a kick-off
     * resets it.
     */
    public void onNetWorkNotify(ECDevice.ECConnectState connect) {
        LogUtil.d(TAG, "onNetWorkNotify");
        if (messageFragment != null) {
            messageFragment.updateConnectState();
        }
        if (connect == ECDevice.ECConnectState.CONNECT_SUCCESS && !YZHApp.sSetUserVerify) {
            LogUtils.e(TAG, "onNetWorkNotify: 连接状态变化 connect " + connect + "CCPAppManager.getUserId(): " + CCPAppManager.getUserId());
            ((MainPresenter) mPresenter).setUserVerify(CCPAppManager.getUserId(), "1");
        }
    }

    /**
     * Every broadcast re-checks the connection state; a kick-off action also shows the kick-off
     * alert first.
     */
    @Override
    protected void handleReceiver(Context context, Intent intent) {
        super.handleReceiver(context, intent);
        LogUtils.e(TAG, "handleReceiver: " + intent.getAction());
        if (intent != null && "com.yuntongxun.Intent_ACTION_KICK_OFF".equals(intent.getAction())) {
            handlerKickOff(intent.getStringExtra("kickoffText"));
        }
        onNetWorkNotify(SDKCoreHelper.getConnectState());
    }

    /**
     * Returns the saved client-user string, or the setting's default when none has been saved.
     */
    private String getAutoRegistAccount() {
        SharedPreferences sharedPreferences = ECPreferences.getSharedPreferences();
        ECPreferenceSettings registAuto = ECPreferenceSettings.SETTINGS_REGIST_AUTO;
        return sharedPreferences.getString(registAuto.getId(), (String) registAuto.getDefaultValue());
    }

    /**
     * 同步服务器上的置顶会话到本地数据库
     */
    private void getTopContacts() {
        // Local sessions are read before the request, and un-topping later compares against this
        // snapshot.
        final ArrayList<String> sessions = ConversationSqlManager.getInstance().qureyAllSession();
        ECChatManager chatManager = ECDevice.getECChatManager();
        if (chatManager == null) {
            return;
        }
        // On 200, marks each server top session as top and un-tops every local session missing
        // from the server list: local a, b, c with server b leaves only b on top. Any other error
        // code changes nothing.
        chatManager.getSessionsOfTop(new ECChatManager.OnGetSessionsOfTopListener() {
            @Override
            public void onGetSessionsOfTopResult(ECError error, String[] topSessions) {
                if (error.errorCode == 200) {
                    for (String session : topSessions) {
                        ConversationSqlManager.updateSessionToTop(session, true);
                    }
                    List<String> topList = Arrays.asList(topSessions);
                    for (String session : sessions) {
                        if (!topList.contains(session)) {
                            ConversationSqlManager.updateSessionToTop(session, false);
                        }
                    }
                }
            }
        });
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
    public void requestFailed(String err) {

    }


    @Override
    public void requestSetUserVerifySuccess() {
        // Marks verification as done so that onNetWorkNotify stops sending it.
        YZHApp.sSetUserVerify = true;
        LogUtils.e(TAG, "requestSetUserVerifySuccess: 设置隐私成功");
    }

    /**
     * 更新用户头像到容联云
     */
    private void requestUploadAvatar(String avatarPath) {
        ((MainPresenter) mPresenter).uploadAvatar(avatarPath);
    }

    @Override
    public void requestUploadAvatarSuccess() {
        LogUtils.e(TAG, "requestUploadAvatarSuccess: 上传头像到容联云成功");
    }

    @Override
    public void requestUploadAvatarFailed() {
        LogUtils.e(TAG, "requestUploadAvatarFailed: 上传头像到容联云失败");
    }

    /**
     * Success and failure both set sSynchronizeImPersonInfo; failure also downloads the app-side
     * avatar and uploads it to the IM side.
     */
    @Override
    public void requestGetUserAvatarSuccess(String avatarUrl) {
        YZHApp.sSynchronizeImPersonInfo = true;
    }

    @Override
    public void requestGetUserAvatarFailed() {
        LogUtils.e(TAG, "requestGetUserAvatarFailed: ");
        YZHApp.sSynchronizeImPersonInfo = true;
        downLoadImage();

    }

    /**
     * Only a successful registration that came with a chosen avatar image compresses and uploads
     * it, refreshes the IM profile and clears the registration flags; otherwise the flags stay as
     * they were.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRegister(RegisterEvent registerEvent) {
        if (registerEvent.getStatus() == 0) {
            //如果注册成功并且上传了头像，获取到头像地址,并上传头像到容联云
            Uri uri = registerEvent.getUri();
            LogUtils.e(TAG, "handleRegister: register sccuss upload avator " + uri);

            if (ObjectUtils.isObjectNotNull(uri)) {
                compressAvatar(FileOperationUtils.getRealFilePath(mContext, uri));
                IMChattingHelper.getInstance().getPersonInfo();
                YZHApp.sRegisteredSuccessfully = false;
                YZHApp.sAvatar = null;
            }
        }
    }

    /**
     * Used when the IM avatar fetch fails. A headImg starting with http is downloaded as is, any
     * other value gets API.IMG_BASE_URL in front; the file goes to the app's external pictures
     * directory plus the headImg value.
     */
    private void downLoadImage() {
        LoginResponse.DataBean sUserData = YZHApp.sUserData;
        if (sUserData == null) {
            return;
        }
        String headImg = sUserData.getHeadImg();
        LogUtils.e(TAG, "downLoadImage() called with: headImg " + headImg);
        if (TextUtils.isEmpty(headImg)) {
            ToastShow.showMessage("用户头像为空,无法更新聊天服务器");
        } else {
            String fileDir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator;
            String imagePath = fileDir + headImg;
            LogUtils.e(TAG, "downLoadImage: imagePath before" + imagePath);
            downloadImageAsyncTask = new DownloadImageAsyncTask(mContext, imagePath) {
                @Override
                protected void onPostExecute(File file) {
                    super.onPostExecute(file);
                    dismissProgressDialog();
                    if (ObjectUtils.isObjectNotNull(file) && file.exists()) {
                        String filePath = file.getAbsolutePath();
                        LogUtils.e(TAG, "onPostExecute: " + filePath);
                        // Files with an accepted image suffix upload directly; others are copied
                        // as <userId>.jpg into the same directory, and only a copy returning 0
                        // leads to an upload.
                        if (BitmapUtil.isAvailableImgSuffix(filePath)) {
                            requestUploadAvatar(filePath);
                        } else {
                            byte[] bytes = FileUtils.readFlieToByte(filePath, 0, FileUtils.decodeFileLength(filePath));
                            int state = FileUtils.copyFile(fileDir, CCPAppManager.getUserId(), ".jpg", bytes);
                            if (state == 0) {
                                String avatarPath = fileDir + CCPAppManager.getUserId() + ".jpg";
                                requestUploadAvatar(avatarPath);
                            }
                        }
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
            if (headImg.startsWith("http")) {
                downloadImageAsyncTask.execute(headImg);
            } else {
                downloadImageAsyncTask.execute(API.IMG_BASE_URL + headImg);
            }
        }

    }

    /**
     * App and WeChat auto-login share dealLoginResponse; their failure callbacks leave state
     * unchanged.
     */
    @Override
    public void requestLoginByAppSuccess(LoginResponse loginResponse) {
        dealLoginResponse(loginResponse);
    }

    @Override
    public void requestLoginByAppFailed(int errCode, String msg) {

    }

    @Override
    public void requestLoginByWeChatSuccess(LoginResponse loginResponse) {
        dealLoginResponse(loginResponse);
    }

    @Override
    public void requestLoginByWeChatFailed(int errCode, String msg) {

    }

    /**
     * Sums the pending-order counts after OrderNumResponse sets the list length; counts 1, 0 and 2
     * put 3 on the Mine badge, and all zeros hide it.
     */
    @Override
    public void requestGetOrderUnHandleSuccess(List<Integer> records) {
        int over = 0;
        List<Integer> rightLengthNumberList = OrderNumResponse.getRightLengthNumberList(records);

        for (int num : rightLengthNumberList) {
            over += num;
        }
        updateMineUnReadLabel(over);
    }

    @Override
    public void requestGetOrderUnHandleFailed() {
    }

    @Override
    public void requestGetCenterCouponSuccess() {
    }

    @Override
    public void requestGetCenterCouponFailed() {
    }

    /**
     * Callable from any screen; the MainActivity subscriber below rebuilds the presenters.
     */
    public static void sendBaseUrlChangeEvent() {
        EventBus.getDefault().post(new BaseUrlChangeEvent());
    }

    /**
     * Rebuilds this activity's presenter and those of fragments already attached; a fragment never
     * shown yet is skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleBaseUrlChangeEvent(BaseUrlChangeEvent baseUrlChangeEvent) {
        reCreatePresenter();
        if (ObjectUtils.isObjectNotNull(homeFragment) && homeFragment.isAdded()) {
            homeFragment.reCreatePresenter();
        }
        if (ObjectUtils.isObjectNotNull(messageFragment) && messageFragment.isAdded()) {
            messageFragment.reCreatePresenter();
        }
        if (ObjectUtils.isObjectNotNull(shopFragment) && shopFragment.isAdded()) {
            shopFragment.reCreatePresenter();
        }
        if (ObjectUtils.isObjectNotNull(shoppingCartFragment) && shoppingCartFragment.isAdded()) {
            shoppingCartFragment.reCreatePresenter();
        }
        if (ObjectUtils.isObjectNotNull(mineFragment) && mineFragment.isAdded()) {
            mineFragment.reCreatePresenter();
        }
    }

    /**
     * Posts at most once until onNewIntent rearms the flag, so several failing requests cause one
     * logout and redirect: two expired responses in a row post a single event.
     */
    public static void sendTokenOverTimeEvent() {
        if (isFirstTimeTokenOverTime) {
            EventBus.getDefault().post(new TokenOverTimeEvent());
            isFirstTimeTokenOverTime = false;
        }
    }

    /**
     * Logs out, then relaunches MainActivity with COME_TYPE_TOKEN_OUT_TIME so that onNewIntent
     * shows Mine and opens login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleTokenOverTimeEvent(TokenOverTimeEvent tokenOverTimeEvent) {
        YZHApp.logout();
        ToastShow.showMessage("登录状态过期,请重新登录");
        actionStart(mContext, null, null, COME_TYPE_TOKEN_OUT_TIME);
    }

    public static void sendLoginPwdChangedEvent() {
        EventBus.getDefault().post(new LoginPwdChangedEvent());
    }

    /**
     * Logs out and relaunches with COME_TYPE_LOGIN_PWD_CHANGED, whose onNewIntent branch shows
     * Home and a non-cancelable notice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginPwdChangedEvent(LoginPwdChangedEvent loginPwdChangedEvent) {
        YZHApp.logout();
        actionStart(mContext, null, null, COME_TYPE_LOGIN_PWD_CHANGED);
    }

    /**
     * Caches the latest start image under "start_img"; a null response is ignored.
     */
    @Override
    public void getStartImageSuccess(StartImgResponse startImgResponse) {
        if (startImgResponse != null) {
            saveAppStartImg(startImgResponse.getData());
        }
    }

    @Override
    public void getStartImageFailed(int errorCode, String message) {

    }

    private void saveAppStartImg(StartImgResponse.StartImgBean data) {
        SPUtils.getInstance("sp_start_img").putObject("start_img", data);
    }

    private void requestAppStartImg() {
        ((MainPresenter) mPresenter).appPresenter.requestAppStartImg();
    }

    /**
     * Requires YZHApp.sUserData to be set. Reuses the current client user when there is one and
     * fills in id, app credentials, saved password, auth type and nickname. It then stores the
     * user's string under SETTINGS_REGIST_AUTO for notifyIM to read back, and an
     * InvalidClassException from saving reaches dealLoginResponse. The initial contact list is
     * inserted last.
     */
    public void saveAccount() throws InvalidClassException {
        ClientUser clientUser = CCPAppManager.getClientUser();
        if (null == clientUser) {
            clientUser = new ClientUser(YZHApp.sUserData.getImVoipaccount());
        } else {
            clientUser.setUserId(YZHApp.sUserData.getImVoipaccount());
        }

        clientUser.setAppToken("YOUR_IM_APP_TOKEN");
        clientUser.setAppKey("YOUR_IM_APP_KEY");
        clientUser.setPassword(SPUtils.getInstance("login").getString("pwd"));
        clientUser.setLoginAuthType(ECInitParams.LoginAuthType.NORMAL_AUTH);
        clientUser.setUserName(YZHApp.sUserData.getNickName());

        LogUtils.e(TAG, "saveAccount() called with:setClientUser:  " + clientUser.getUserId());
        CCPAppManager.setClientUser(clientUser);
        ECPreferences.savePreference(ECPreferenceSettings.SETTINGS_REGIST_AUTO, clientUser.toString(), true);

        List<ECContacts> ecContacts = ContactLogic.converContacts(ContactLogic.initContacts());
        ContactSqlManager.insertContacts(ecContacts);

    }

    /**
     * Replaces any update dialog already showing; an empty description shows "未知", and isForce 1
     * makes the dialog non-cancelable. Ignoring stores "<version>,true" for dispatchUpdateDialog.
     * Updating uses the system download manager when it is enabled, otherwise it opens the URL in
     * another app, or shows a toast when no app can open it.
     */
    private void showUpdateDialog(final String versionNo, String desc, int isForce, final String url) {
        if (ObjectUtils.isObjectNotNull(mUpdateDialog) && mUpdateDialog.isShowing()) {
            mUpdateDialog.dismiss();
        }
        String describe;
        if (TextUtils.isEmpty(desc)) {
            describe = "未知";
        } else {
            describe = desc;
        }
        mUpdateDialog = new UpdateDialog(mContext, versionNo, describe, isForce == 1, new UpdateDialog.IUpdateDialogCallback() {

            @Override
            public void updateIgnore(boolean ignore) {
                if (ignore) {
                    SPUtils.getInstance().put("version_update_ignore", versionNo + "," + true);
                }
            }

            @Override
            public void updateNow() {
                // The downloaded file is named with the app name followed by the version.
                String name = getString(R.string.app_name) + versionNo;
                if (isDownloadManagerEnable()) {
                    //下载
                    MainActivityPermissionsDispatcher.downloadApkWithPermissionCheck(MainActivity.this, url, name);
                } else {
                    //跳浏览器
                    Intent intent = IntentUtils.getOpenWebIntent(url);
                    if (intent.resolveActivity(MainActivity.this.getPackageManager()) != null) {
                        MainActivity.this.startActivity(intent);
                    } else {
                        ToastShow.showMessage("当前系统暂无支持下载的应用,请手动打开应用宝更新");
                    }
                }
            }

        });
        mUpdateDialog.setCancelable(isForce != 1);
        mUpdateDialog.setCanceledOnTouchOutside(isForce != 1);
        mUpdateDialog.show();
    }

    /**
     * Builds a fresh non-cancelable dialog each time; confirm leads to login, cancel only closes
     * it.
     */
    private void showLoginPwdHaveEditDialog() {
        if (ObjectUtils.isObjectNotNull(loginPwdHaveEditDialog) && loginPwdHaveEditDialog.isShowing()) {
            loginPwdHaveEditDialog.dismiss();
        }

        loginPwdHaveEditDialog = new NormalDialog(mContext, "当前登录密码已被修改，\n请重新登录!", getString(R.string.confirm), null, Gravity.CENTER, new NormalDialog.NormalDialogCallback() {

            @Override
            public void onComfirm() {
                loginPwdHaveEditDialog.dismiss();
                LoginAndRegisterActivity.actionStart(mContext, 0);
            }

            @Override
            public void onCancel() {
                loginPwdHaveEditDialog.dismiss();
            }

        });
        loginPwdHaveEditDialog.setCancelable(false);
        loginPwdHaveEditDialog.setCanceledOnTouchOutside(false);
        loginPwdHaveEditDialog.show();
    }

    /**
     * Shows progress while compressing; success uploads the compressed file, and an error falls
     * back to uploading the original path.
     */
    private void compressAvatar(String filePath) {
        File oldFile = new File(filePath);
        CompressPhotoUtils.compressPhotoByPath(mContext, filePath, new OnCompressListener() {
            @Override
            public void onStart() {
                showProgressDialog();
                LogUtils.e(TAG, "onStart:file path: " + oldFile.getAbsolutePath() + "图片大小:" + oldFile.length());
            }

            @Override
            public void onSuccess(File file) {
                dismissProgressDialog();

                if (ObjectUtils.isObjectNotNull(file) && file.exists()) {
                    LogUtils.e(TAG, "onSuccess:file path: " + file.getAbsolutePath() + "图片大小:" + file.length());
                    requestUploadAvatar(file.getAbsolutePath());
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                requestUploadAvatar(filePath);
            }
        });
    }

    /**
     * Creates a horizontal progress dialog when none is showing, sets the percent, and dismisses
     * it at 100 or more; the next call after that builds a new dialog.
     */
    private void showProgress(int value) {
        if (mProgressDialog == null || !mProgressDialog.isShowing()) {
            mProgressDialog = new ProgressDialog(mContext);
            mProgressDialog.setTitle("下载中");
            mProgressDialog.setCancelable(false);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.show();
        }
        mProgressDialog.setProgress(value);
        if (value >= 100) {
            mProgressDialog.dismiss();
        }
    }

    public static final int MSG_WHAT_LOOP = 153;
    private long exitTimes = 0;
    /**
     * Polls the download percent once a second while it is below 100, then stops; downloadApk
     * starts the loop and onDestroy cancels it.
     */
    private Handler sHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_WHAT_LOOP) {
                int downloadPercent = UpdateAppManager.getDownloadPercent(UpdateAppManager.DOWNLOAD_ID);
                showProgress(downloadPercent);
                LogUtils.e(TAG, "handleMessage:当前下载进度: " + downloadPercent);
                if (downloadPercent < 100) {
                    sendEmptyMessageDelayed(MSG_WHAT_LOOP, 1000);
                } else {
                    removeMessages(MSG_WHAT_LOOP);
                }
            }

        }
    };

    /**
     * Reached from updateNow through downloadApkWithPermissionCheck; closes the update dialog,
     * queues the download and starts progress polling.
     */
    public void downloadApk(String url, String versionName) {
        if (mUpdateDialog != null && mUpdateDialog.isShowing()) {
            mUpdateDialog.dismiss();
        }
        UpdateAppManager.downloadApk(this, url, "版本升级", versionName);
        sHandler.sendEmptyMessage(MSG_WHAT_LOOP);
    }

    /**
     * 系统下载管理器是否被禁用
     */
    private boolean isDownloadManagerEnable() {
        // Any of the three disabled states counts as disabled; the default and enabled states
        // count as available.
        int state = getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
        return !(state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED ||
                state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED ||
                state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER);
    }

    /**
     * Two presses within 2000 ms finish the activity; otherwise the press only records its time.
     * Presses at 0 and 1500 ms exit, while at 0 and 2500 ms the second press shows the toast
     * again.
     */
    @Override
    public void onBackPressed() {
        long mCurrentTimes = System.currentTimeMillis();
        // 与上次点击返回键时刻作差
        if ((mCurrentTimes - exitTimes) > 2000) {
            // 大于2000ms则认为是误操作
            ToastShow.showMessage("再按一次,退出应用");
            exitTimes = mCurrentTimes;
        } else {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleReceiveAutoLoginEvent(AutoLoginEvent autoLoginEvent) {
        LogUtils.e(TAG, "handleReceiveAutoLoginEvent:  自动登录事件");
        requestAutoLogin();
    }

    /**
     * Picks the auto-login path from the saved login_type: "wechat" needs a stored WeChat id, and
     * "account" needs UserUtils.isUserLoggedOn(). An empty or other type does nothing.
     */
    private void requestAutoLogin() {
        String loginType = SPUtils.getInstance("login").getString("login_type");
        LogUtils.e(TAG, "登录类型为:" + loginType);
        if (!TextUtils.isEmpty(loginType)) {
            if (loginType.equals("wechat")) {
                String wechatId = SPUtils.getInstance("login").getString("wechat_id");
                LogUtils.e(TAG, "登录类型为微信,但是微信id:" + wechatId);
                if (!TextUtils.isEmpty(wechatId)) {
                    requestWechatLogin(wechatId);
                }
            } else if (loginType.equals("account")) {
                String mPhone = SPUtils.getInstance("login").getString("phone");
                String mPwd = SPUtils.getInstance("login").getString("pwd");
                LogUtils.e(TAG, "登录类型为账号密码,mPhone:" + mPhone);
                if (UserUtils.isUserLoggedOn()) {
                    requestLogin(mPhone, mPwd);
                }
            }
        }
    }

    /**
     * Sends the push client id along with each login request.
     */
    private void requestWechatLogin(String wechatId) {
        String clientId = PushManager.getInstance().getClientid(mContext);
        ((MainPresenter) mPresenter).mLoginPresenter.requestWechatLogin(wechatId, clientId);
    }

    private void requestLogin(String phone, String pwd) {
        String clientId = PushManager.getInstance().getClientid(mContext);
        ((MainPresenter) mPresenter).mLoginPresenter.requestLogin(phone, pwd, clientId);
    }

    /**
     * Stores the returned user; when its IM data is complete the account is saved for the IM SDK,
     * and a save failure clears the user again. LoginEvent status 0 is posted in every case, and
     * handleLogin turns it into notifyIM.
     */
    private void dealLoginResponse(LoginResponse loginResponse) {
        YZHApp.sUserData = loginResponse.getData();
        if (UserUtils.isUserImDataComplete(YZHApp.sUserData)) {
            try {
                saveAccount();
            } catch (InvalidClassException e) {
                e.printStackTrace();
                YZHApp.sUserData = null;
            }
        }
        LoginEvent.sendLoginEvent("登录成功", 0);
    }

    /**
     * Dismisses the coupon dialog only if one exists and is showing.
     */
    private void closeCouponListDialogFromMiniProgram() {
        if (ObjectUtils.isObjectNotNull(mCouponListDialog) && mCouponListDialog.isShowing()) {
            mCouponListDialog.dismiss();
        }
    }
}
