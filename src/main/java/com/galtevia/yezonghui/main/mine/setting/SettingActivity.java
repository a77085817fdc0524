/*
 * Settings screen that stores two on/off preferences, offers debug tools, and holds test dialogs
 * and a test notification. initView reads the sound and vibrate flags from the SETTING_SP store
 * into the toggles, treating a missing flag as true, and initEvent writes each change back. In
 * debug mode a right-hand title action opens a bottom list of base URLs built in initData. Picking
 * one rewrites API.BASE_URL, saves it, rebuilds ApiRetrofit, switches the API mode and notifies
 * MainActivity. Tapping the title five times quickly turns on debug mode at runtime, and the
 * TestPresenter from createPresenter reports back through the ITestView methods.
 */
package com.galtevia.yezonghui.main.mine.setting;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.API;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.MainActivity;
import com.galtevia.yezonghui.main.im_message.ChatSettingActivity;
import com.galtevia.yezonghui.main.mine.setting.test.ITestView;
import com.galtevia.yezonghui.main.mine.setting.test.TestPresenter;
import com.galtevia.yezonghui.main.mine.setting.test.TestService;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.SPUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.view.RoundCornersImageView;
import com.galtevia.yezonghui.view.dialog.BottomDialog;
import com.galtevia.yezonghui.view.dialog.NormalTitleDialog;
import com.galtevia.yezonghui.web.WebActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class SettingActivity extends BaseActivity implements ITestView {

    private static final String TAG = "SettingActivity";

    /**
     * Name of the preference store and the two boolean keys in it; initView and the toggle
     * listeners must use the same names.
     */
    public static final String SETTING_SP="setting_sp";
    public static final String SETTING_MUSIC="setting_music";
    public static final String SETTING_VIBRATE="setting_vibrate";

    /**
     * Serves as the id of the channel made in createNotificationChannel and as the channel of the
     * Android O and later builder, so the two must stay equal; otherwise the notification has no
     * channel to post to.
     */
    public static final String NOTIFY_CHANNEL_ID ="com.galtevia.yezonghui";

    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.check_music)
    ToggleButton checkMusic;
    @BindView(R.id.check_shock)
    ToggleButton checkShock;
    @BindView(R.id.iv_goods)
    RoundCornersImageView mRoundCornersImageView;
    @BindView(R.id.img_goods)
    ImageView mImageView;

    /**
     * Image path that initView loads into both image views.
     */
    String imgUrl="//shop/ad/20190419114744813/0d4c8f5a43c711e9943200163e101d35.jpg";

    private NormalTitleDialog normalTitleDialog;
    private NormalTitleDialog noticeDialog;
    /**
     * Built once by showSelectBaseUrlDialog and reused afterwards; stays null until the base URL
     * action is first tapped.
     */
    BottomDialog bottomDialog;
    /**
     * Counts title taps inside the current two-second window and is reset to zero when that
     * window's check runs.
     */
    private int titleClickCount=0;

    /**
     * Filled by initData and shown by the base URL dialog; the dialog's click handler indexes this
     * same list by row position.
     */
    private List<String> baseUrlList=new ArrayList<>();

    public static final int CONFIG_TYPE_SERVERIP=1;
    public static final int CONFIG_TYPE_APPKEY=2;
    public static final int CONFIG_TYPE_TOKEN=3;
    public static final int CONFIG_TYPE_GROUP_NAME=4;
    public static final int CONFIG_TYPE_GROUP_NOTICE=5;
    public static final int CONFIG_TYPE_GROUP_ERWEIM=6;


    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        txtTitle.setText(R.string.setting);

        txtRight.setText("设置");
        // The base URL action is shown only while LogUtils.DEBUG is set; the title tap gesture can
        // reveal it later without recreating the screen.
        if (LogUtils.DEBUG) {
            txtRight.setVisibility(View.VISIBLE);
        } else {
            txtRight.setVisibility(View.GONE);
        }

        SPUtils spUtils = SPUtils.getInstance(SETTING_SP);
        // A missing key reads as true, so on a fresh install both toggles start checked.
        boolean chekMusicFlag = spUtils.getBoolean(SETTING_MUSIC, true);
        boolean checkShockFlag = spUtils.getBoolean(SETTING_VIBRATE, true);
        checkMusic.setChecked(chekMusicFlag);
        checkShock.setChecked(checkShockFlag);

        ImageLoader.loadByUrl(this,imgUrl,mRoundCornersImageView,2,true);
        ImageLoader.loadByUrl(this,imgUrl,mImageView,2,true);
    }

    @Override
    public void initEvent() {

        checkMusic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each change is written at once under its key in SETTING_SP, so the stored value
                // matches the toggle after every change.
                SPUtils.getInstance(SETTING_SP).put(SETTING_MUSIC, isChecked);
            }
        });

        checkShock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPUtils.getInstance(SETTING_SP).put(SETTING_VIBRATE, isChecked);
            }
        });

    }

    @Override
    public void initData() {
        // Clearing first keeps the list at the ten entries below if initData runs more than once.
        baseUrlList.clear();
        baseUrlList.add("http://10.9.8.250:8088/mngcenter-web/");
        baseUrlList.add("http://10.9.8.99:8088/mngcenter-web/");
        baseUrlList.add("http://10.9.8.124:8080/mngcenter-web/");
        baseUrlList.add("http://dev-host.example:8080/mngcenter-web/");
        baseUrlList.add("http://test.shop-platform.example/mngcenter-web/");
        baseUrlList.add("https://test.shop-platform.example/mngcenter-web/");
        baseUrlList.add("http://10.9.8.181:8080/mngcenter-web/");
        baseUrlList.add("http://10.9.8.102:8080/mngcenter-web/");
        baseUrlList.add("http://admin.shop-platform.example:8080/");
        baseUrlList.add("http://admin.shop-platform.example/");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        LogUtils.e(TAG,"onBackPressed: ");
    }

    /**
     * tv_webview opens WebActivity on a fixed page; the other ids go back, open the base URL
     * chooser or count title taps.
     */
    @OnClick({R.id.ibtn_left, R.id.txt_title,R.id.txt_right,R.id.tv_webview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.txt_right:
                showSelectBaseUrlDialog(baseUrlList);
                break;
            case R.id.txt_title:
                // Five taps on the title within two seconds turn on debug mode
                if(titleClickCount==0) {
                    // Only the first tap of a window schedules the check; later taps only raise
                    // the count. For example, six taps within two seconds leave the count at 6, so
                    // the check turns on debug mode, while four taps leave 4, the count resets,
                    // and the next tap opens a new window.
                    txtTitle.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // postDelayed already runs this on the main thread, so runOnUiThread
                            // executes its runnable straight away. Both branches reset the count,
                            // so a new window can start.
                            if (titleClickCount >= 5) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        titleClickCount = 0;
                                        if (LogUtils.DEBUG) {
                                            ToastShow.showMessage("当前已是调试模式,无需重复开启");
                                        } else {
                                            // Setting the static flag affects every reader of
                                            // LogUtils.DEBUG from now on, not only this screen.
                                            LogUtils.DEBUG = true;
                                            txtRight.setVisibility(View.VISIBLE);
                                            ToastShow.showMessage("已开启调试模式");
                                        }
                                    }
                                });

                            } else {
                                titleClickCount = 0;
                            }
                        }
                    }, 2000);
                }
                titleClickCount++;
                break;
            case R.id.tv_webview:
                WebActivity.actionStart(mContext, "http://www.aipp3d.com/share/new-h5/index.html?d9588c076a084b6ebed21c9bf510df20=",0);
                break;
            default:
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // The presenter gets its own TestService built by ApiRetrofit.create, and its results come
        // back through the ITestView methods below.
        return new TestPresenter(ApiRetrofit.create(TestService.class));
    }

    /**
     * Left empty: a successful test request changes nothing on this screen.
     */
    @Override
    public void requestTestSuccess() {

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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result with non-null data is logged; every other result is ignored.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                LogUtils.e(TAG,"onActivityResult: "+ data);
            }
        }
    }

    /**
     * Builds the dialog only on the first call and reuses it afterwards, so the list passed at
     * that point stays the adapter's data for the life of the activity. The click handler reads
     * baseUrlList by position, so the list passed in must be that same field, as onViewClicked
     * does.
     */
    private void showSelectBaseUrlDialog(final List<String> list) {
        if (bottomDialog == null) {
            //1.获取dialog
            final View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom_list, null);

            //2.设置dialog初始样式
            LinearLayout llBottom = dialogView.findViewById(R.id.llayout_bottom);
            // The bottom bar and the description view of the shared list layout are hidden,
            // leaving the title, the close icon and the list.
            llBottom.setVisibility(View.GONE);

            View txtDesTitle = dialogView.findViewById(R.id.tv_title_des);
            txtDesTitle.setVisibility(View.GONE);

            TextView txtTitle = dialogView.findViewById(R.id.txt_dialog_center_title);
            final ImageView cancelView = dialogView.findViewById(R.id.img_cancel);
            txtTitle.setText("选择基地址");

            //3.设置list数据
            final RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerview);
            CommonAdapter<String> commonAdapter = new CommonAdapter<String>(mContext, R.layout.item_left_text_right_checkbox, list) {
                @Override
                protected void convert(ViewHolder holder, String data, int position) {
                    holder.setText(R.id.txt_content, data);
                    ImageView optionImage = holder.getView(R.id.iv_select_option);
                    // A row is marked selected only when its text equals API.BASE_URL exactly, so
                    // a stored URL that differs even by a trailing slash marks no row.
                    if (API.BASE_URL.equals(data)) {
                        optionImage.setImageResource(R.drawable.ic_selected);
                    } else {
                        optionImage.setImageResource(R.drawable.ic_select);
                    }
                }
            };

            //设置点击事件
            commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // BASE_URL is set first so the refresh moves the check mark and
                    // ApiRetrofit.init receives the new value. The URL is saved under
                    // sp_base_url_key in the default SPUtils store, not in SETTING_SP.
                    API.BASE_URL = baseUrlList.get(position);
                    recyclerView.getAdapter().notifyDataSetChanged();
                    LogUtils.e(TAG, "onItemClick:基地址设置为: " + API.BASE_URL);
                    SPUtils.getInstance().put("sp_base_url_key",API.BASE_URL);
                    ApiRetrofit.init(API.BASE_URL);
                    // Only URLs beginning with this exact prefix switch to release mode. In the
                    // initData list that is the ninth entry; the tenth, on the same host without
                    // the port, switches to beta like the rest.
                    if(API.BASE_URL.startsWith("http://admin.shop-platform.example:8080/")){
                        API.switchReleaseMode();
                    }else {
                        API.switchBetaMode();
                    }

                    // Sent after the saved value, Retrofit and the API mode have all been changed;
                    // the dialog is closed only after that.
                    MainActivity.sendBaseUrlChangeEvent();

                    if (bottomDialog != null && bottomDialog.isShowing()) {
                        bottomDialog.dismiss();
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Returning false leaves long presses unhandled.
                    return false;
                }
            });

            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(commonAdapter);

            bottomDialog = new BottomDialog(mContext, dialogView, WindowManager.LayoutParams.WRAP_CONTENT);

            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bottomDialog != null && bottomDialog.isShowing()) {
                        bottomDialog.dismiss();
                    }
                }
            });
        }

        // Showing only when the dialog is not visible keeps repeated taps from calling show on an
        // open dialog.
        if (bottomDialog != null && !bottomDialog.isShowing()) {
            bottomDialog.show();
        }
    }


    private void testNormalTitleDialog() {
        // onCancel opens the shop-expired test dialog and onComfirm the shop-opened one; each
        // callback shows the next dialog before dismissing this one.
        normalTitleDialog = new NormalTitleDialog(mContext,getString(R.string.account_create_success),getString(R.string.account_create_success_message),"以后认证","立即认证",new NormalTitleDialog.NormalDialogCallback() {
            @Override
            public void onCancel() {
                showShopExpiredDialog();
                normalTitleDialog.dismiss();
            }

            @Override
            public void onComfirm() {
                showShopOpenedDialog();
                normalTitleDialog.dismiss();
            }
        },true);

        normalTitleDialog.show();
    }

    private void showShopOpenedDialog() {
        // noticeDialog is shared by the sample dialogs. Each call replaces the reference,
        // and a callback dismisses whichever dialog is stored when it fires.
        noticeDialog = new NormalTitleDialog(mContext,"恭喜您，店铺已成功开启!","为方便在需要开具发票时计算税费，\n请前往\"店铺设置\"中设置税点。","立即设置","以后再说",new NormalTitleDialog.NormalDialogCallback() {
            @Override
            public void onCancel() {
                noticeDialog.dismiss();
            }

            @Override
            public void onComfirm() {
                noticeDialog.dismiss();
            }
        });

        noticeDialog.show();
    }
    /**
     * Test confirmation dialog stored in noticeDialog; both of its buttons only dismiss it.
     */
    private void testNormalDialog() {
        noticeDialog = new NormalTitleDialog(mContext,"确定要删除分组\"DDDDDDDDDDD\"?","删除该分组后， \n原先该组的商品可在未分组中找到","确定","取消",new NormalTitleDialog.NormalDialogCallback() {
            @Override
            public void onCancel() {
                noticeDialog.dismiss();
            }

            @Override
            public void onComfirm() {
                noticeDialog.dismiss();
            }
        });

        noticeDialog.show();
    }

    /**
     * Another test dialog on noticeDialog whose buttons only close it.
     */
    private void showShopExpiredDialog() {
        noticeDialog = new NormalTitleDialog(mContext,"测试","　　您好,您的店铺已经到期，为了避免店铺数据丢失,请您及时续交技术服务费。续费相关事宜请联系您的客户经理。","确定","取消",new NormalTitleDialog.NormalDialogCallback() {
            @Override
            public void onCancel() {
                noticeDialog.dismiss();
            }

            @Override
            public void onComfirm() {
                noticeDialog.dismiss();
            }
        });

        noticeDialog.show();
    }

    private void testNormalNotification(){
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(
                Context.NOTIFICATION_SERVICE);

        // SINGLE_TOP with CLEAR_TOP makes a tap bring an existing ChatSettingActivity to the top,
        // clearing the activities above it, instead of stacking a new copy; the extra what=5
        // travels with the intent.
        Intent intent = new Intent(this, ChatSettingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        intent.putExtra("what", 5);
        // With request code 5 and FLAG_UPDATE_CURRENT, a later call with a matching intent reuses
        // this PendingIntent and replaces its extras.
        PendingIntent mainPendingIntent = PendingIntent.getActivity(SettingActivity.this, 5, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        Notification mNotification;

        // Android O and later need the channel to exist before posting, so it is created first;
        // creating it again with the same id does not change the settings the channel already has.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            mNotificationManager.createNotificationChannel(createNotificationChannel());
            Notification.Builder builder=new Notification.Builder(getApplicationContext(),NOTIFY_CHANNEL_ID)
                    .setSound(Settings.System.DEFAULT_RINGTONE_URI)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setTicker("有新消息呢")
                    .setContentTitle("这个是标题")
                    .setContentText("这个是内容")
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setOngoing(false)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true)
                    .setContentIntent(mainPendingIntent)
                    .setAutoCancel(true);
            mNotification=builder.build();
            mNotification.flags |= Notification.FLAG_AUTO_CANCEL;

            // The notification id is fixed at 1, so each call replaces the previous test
            // notification instead of adding another.
            mNotificationManager.notify(1, mNotification);

        }else {
            Notification.Builder builder=new Notification.Builder(getApplicationContext())
                    .setSound(Settings.System.DEFAULT_RINGTONE_URI)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setTicker("有新消息呢")
                    .setContentTitle("这个是标题")
                    .setContentText("这个是内容")
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true);
            builder.setContentIntent(mainPendingIntent);
            // Below Android O the builder has no channel, and getNotification builds the same
            // object that build would.
            mNotification = builder.getNotification();

            mNotification.color = Color.TRANSPARENT;

            mNotificationManager.notify(1, mNotification);
        }
    }

    /**
     * Creates the channel named after the app at default importance. It turns on red lights and
     * vibration, asks to bypass Do Not Disturb, and hides the notification on a secure lock
     * screen; once the system holds the channel, later changes to these are ignored.
     */
    private NotificationChannel createNotificationChannel(){
        NotificationChannel notificationChannel=new NotificationChannel(NOTIFY_CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
        notificationChannel.canBypassDnd();
        notificationChannel.enableLights(true);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        notificationChannel.setLightColor(Color.RED);
        notificationChannel.canShowBadge();
        notificationChannel.enableVibration(true);
        notificationChannel.getAudioAttributes();
        notificationChannel.getGroup();
        notificationChannel.setBypassDnd(true);
        // The pattern alternates off and on durations and starts with a wait: a 100 ms pause, 100
        // ms of vibration, then a 200 ms pause.
        notificationChannel.setVibrationPattern(new long[]{100,100,200});
        notificationChannel.shouldShowLights();
        return notificationChannel;
    }
}
