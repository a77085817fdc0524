/*
 * Base activity that pairs each screen with a presenter and gives subclasses shared dialog,
 * broadcast and login helpers. onCreate builds the presenter through createPresenter, attaches
 * this activity as its view, inflates getResLayoutId, binds views, then runs the IUiInit hooks and
 * wires the back button. onDestroy detaches the presenter and unregisters any receiver. Alert and
 * progress dialogs are held in fields, so a new one replaces the one showing. Font scale is pinned
 * at 1.0 by rewriting the resource configuration whenever resources are read.
 */
package com.galtevia.yezonghui.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.IUiInit;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.main.mine.login_and_register.LoginAndRegisterActivity;
import com.galtevia.yezonghui.utils.DisplayUtils;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.StatusBarUtil;
import com.galtevia.yezonghui.view.dialog.CustomProgressDialog;
import com.galtevia.yezonghui.view.dialog.ImageDialog;
import com.galtevia.yezonghui.view.dialog.NormalDialog;

/**
 * Activity基类
 */

public abstract class BaseActivity<V, T extends BasePresenter<V>> extends AppCompatActivity implements IUiInit {

    /**
     * Latest alert built by showAlertDialog; kept so the next call can dismiss it before showing
     * another.
     */
    public NormalDialog mAlertNormalDialog;
    /**
     * Set to this activity in onCreate and null before that, so helpers that use it must run after
     * onCreate.
     */
    public Context mContext;

    /**
     * Created lazily by showProgressDialog and set back to null by dismissProgressDialog once a
     * showing dialog is handled.
     */
    private CustomProgressDialog mCustomProgressDialog;

    protected T mPresenter;


    /**
     * Non-null only after registerReceiver(String[]) has run with a non-null array; onDestroy
     * unregisters it then.
     */
    public BaseActivity<V,T>.InternalReceiver mInternalReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /**
         * 默认设置了UI距离屏幕的边距
         */
        DisplayUtils.setDefaultDisplay(this);

        // The presenter is created and attached before the layout and the init hooks, so requests
        // started in initData can already reach this view; the unchecked cast assumes the subclass
        // implements V.
        mPresenter = createPresenter();
        mPresenter.attachView((V)this);
        setContentView(getResLayoutId());

        // Binding has to follow setContentView, since the bound views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        mContext = this;

        initView();
        initEvent();
        initData();
        // Runs last so the ibtn_left view from the subclass layout already exists when its click
        // handler is set.
        initBack();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 展示弹框
     *
     * @param message
     */
    public void showAlertDialog(String message) {
        // Only one alert is kept: an earlier one still showing is dismissed first.
        if (ObjectUtils.isObjectNotNull(mAlertNormalDialog)) {
            if (mAlertNormalDialog.isShowing()) {
                mAlertNormalDialog.dismiss();
            }
        }

        // No new dialog is built once the activity is finishing.
        if (isFinishing()) {
            return;
        }

        // Uses the confirm label, a null second button text, and handlers that only dismiss the
        // dialog.
        mAlertNormalDialog = new NormalDialog(mContext, message,
                getString(R.string.confirm), null, new NormalDialog.NormalDialogCallback() {
            @Override
            public void onCancel() {
                mAlertNormalDialog.dismiss();
            }

            @Override
            public void onComfirm() {
                mAlertNormalDialog.dismiss();
            }
        });
        mAlertNormalDialog.show();
    }

    /**
     * 展示弹框
     *
     * @param message
     */
    public void showAlertDialog(String message, NormalDialog.NormalDialogCallback callback) {
        if (ObjectUtils.isObjectNotNull(mAlertNormalDialog)) {
            if (mAlertNormalDialog.isShowing()) {
                mAlertNormalDialog.dismiss();
            }
        }

        if (isFinishing()) {
            return;
        }

        // Same as the single-argument version, but the caller's callback receives both button
        // events instead of the dismiss-only handlers.
        mAlertNormalDialog = new NormalDialog(mContext, message,
                getString(R.string.confirm), null, callback);
        mAlertNormalDialog.show();
    }


    /**
     * 展示弹框
     *
     * @param message
     */
    public void showImageHintDialog(String message) {
        ImageDialog dialog = new ImageDialog(mContext, message);
        dialog.show();
    }

    public void showProgressDialog() {
        // Dismissing first clears mCustomProgressDialog when one is showing, so a new dialog
        // replaces it instead of stacking.
        dismissProgressDialog();

        if (mCustomProgressDialog == null) {
            mCustomProgressDialog = new CustomProgressDialog(mContext);
        }

        if (!mCustomProgressDialog.isShowing()) {
            // Any exception from show is printed and swallowed so the caller keeps running.
            try {
                mCustomProgressDialog.show();
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    public void dismissProgressDialog() {
        if (mCustomProgressDialog != null && mCustomProgressDialog.isShowing()) {
            // The dialog's context is unwrapped to its base context to learn whether it belongs to
            // an activity.
            Context context = ((ContextWrapper) mCustomProgressDialog.getContext()).getBaseContext();
            if (context instanceof Activity) {
                // isDestroyed needs API 17, so on these versions the dialog is dismissed only
                // while its activity is neither finishing nor destroyed.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {//4.2以上的的版本
                    Activity activity = (Activity)context;
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        mCustomProgressDialog.dismiss();
                    }
                }
            } else {
                mCustomProgressDialog.dismiss();
            }

            // Cleared in every branch, so the next showProgressDialog builds a fresh dialog.
            mCustomProgressDialog = null;
        }
    }

    protected void initBack() {
        // Only layouts that contain ibtn_left get the back handler.
        if (findViewById(R.id.ibtn_left) != null) {
            findViewById(R.id.ibtn_left).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached only if its weak view reference is still live.
        if (mPresenter.isViewAttached())
            mPresenter.detachView();

        // The receiver exists only if registerReceiver registered it, so this avoids unregistering
        // a receiver never registered.
        if (mInternalReceiver != null){
            unregisterReceiver(mInternalReceiver);
        }
    }

    /**
     * Listens for one fixed action plus each action in extra, reusing a single receiver instance.
     * A null array registers nothing, while an empty one still registers the fixed action.
     */
    protected final void registerReceiver(String[] extra) {
        if (extra == null) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.yuntongxun.Intent_ACTION_KICK_OFF");


        for (String action : extra) {
            intentFilter.addAction(action);
        }
        if (mInternalReceiver == null) {
            mInternalReceiver = new InternalReceiver();
        }
        registerReceiver(mInternalReceiver, intentFilter);

    }

    /**
     * Empty by default; subclasses override it to react to registered actions, and it is reached
     * only for intents with a non-null action.
     */
    protected void handleReceiver(Context context, Intent intent) {

    }

    private class InternalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) {
                return;
            }

            handleReceiver(context, intent);
        }
    }

    /**
     * Returns true when logged in; otherwise opens the login screen with argument 0 and returns
     * false so the caller can stop.
     */
    public boolean isAlreadyLoggedInWithJump() {
        if (YZHApp.isAlreadyLoggedIn()) {
            return true;
        } else {
            LoginAndRegisterActivity.actionStart(mContext, 0);
            return false;
        }
    }

    /**
     * Static form for callers that only hold a Context, with the same result and jump.
     */
    public static boolean isAlreadyLoggedInWithJump(Context context) {
        if (YZHApp.isAlreadyLoggedIn()) {
            return true;
        } else {
            LoginAndRegisterActivity.actionStart(context, 0);
            return false;
        }
    }

    /**
     * 创建presenter，每个activity具体实现
     */
    protected abstract T createPresenter();


    protected void showFailedDialog(String message) {
        new ImageDialog(mContext, message).show();
    }

    /**
     * Replaces mPresenter with a new one from createPresenter and attaches this activity to it.
     */
    public void reCreatePresenter() {
        mPresenter = createPresenter();
        mPresenter.attachView((V) this);
    }

    protected void setStatusBar() {
        StatusBarUtil.setTransparent(this);
    }

    @Override
    public Resources getResources() {//还原字体大小
        Resources res = super.getResources();
        // A non-default scale is reset: a system setting of 1.3 is rewritten to 1.0, so text sizes
        // ignore the user's font size setting.
        if (res != null && res.getConfiguration().fontScale != 1.0f) {
            //非默认值
            Configuration newConfig = res.getConfiguration();
            newConfig.fontScale = 1.0f;
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {//还原字体大小
        //字体更改后,通知Resources对象更新
        if (newConfig.fontScale != 1.0f)
            getResources();
        // The font scale has already been reset through getResources before super handles the
        // change.
        super.onConfigurationChanged(newConfig);
    }
}
