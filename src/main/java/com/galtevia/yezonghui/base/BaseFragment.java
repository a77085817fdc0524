/*
 * Base fragment that pairs each fragment with a presenter and caches its root view across view
 * recreation. onAttach stores the context; onCreateView creates and attaches a new presenter every
 * time, but inflates and runs the IUiInit hooks only on the first pass, later reattaching the
 * cached view. onDestroyView unbinds views and detaches the presenter, while onDetach unregisters
 * any receiver and clears the context. Dialog, broadcast, navigation and login helpers mirror the
 * activity base.
 */
package com.galtevia.yezonghui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.IUiInit;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.main.mine.login_and_register.LoginAndRegisterActivity;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.view.dialog.CustomProgressDialog;
import com.galtevia.yezonghui.view.dialog.ImageDialog;
import com.galtevia.yezonghui.view.dialog.NormalDialog;

import java.io.Serializable;

/**
 * Fragment基类
 */

public abstract class BaseFragment<V, T extends BasePresenter<V>> extends Fragment implements IUiInit {
    private static final String TAG = "BaseFragment";
    /**
     * Kept after onDestroyView, so a returning fragment reuses the same view tree instead of
     * inflating again.
     */
    public View mRootView;// 缓存Fragment view

    /**
     * Replaced on every onCreateView and released in onDestroyView.
     */
    protected Unbinder mUnbinder;
    /**
     * Set in onAttach and cleared in onDetach; helpers that use it work only while attached.
     */
    public Context mContext;

    public NormalDialog mAlertNormalDialog;
    private CustomProgressDialog mCustomProgressDialog;
    protected T mPresenter;

    /**
     * Stored for callers; nothing in this class reads it.
     */
    private String fragmentTitle;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.e(TAG, "onCreateView()  " + mRootView + " mUnbinder " + mUnbinder + "\n" +
                " mContext: " + mContext + " getContext: " + getContext() + "\n" +
                "this: " + this);

        // A new presenter is made on every onCreateView, even when the cached view is reused;
        // onDestroyView detaches it again.
        mPresenter = createPresenter();
        mPresenter.attachView((V) this);

        // First pass inflates, binds and runs the init hooks once; without a context nothing is
        // inflated and null is returned.
        if (mRootView == null && mContext != null) {
            mRootView = inflater.inflate(getResLayoutId(), container, false);
            // View绑定
            mUnbinder = ButterKnife.bind(this, mRootView);
            mContext = getContext();
            // View初始化
            initView();
            // 事件监听
            initEvent();
            // Data加载
            initData();
        } else {
            // On later passes the cached view may still sit in its old parent, and Android rejects
            // adding a view that has one, so it is removed first. Views are rebound because
            // onDestroyView unbound them; the init hooks do not run again.
            if (mRootView != null) {
                ViewGroup parent = (ViewGroup) mRootView.getParent();
                if (parent != null) {
                    parent.removeView(mRootView);
                }
                mUnbinder = ButterKnife.bind(this, mRootView);
                LogUtils.e(TAG, "onCreateView: " + mRootView + " mUnbinder" + mUnbinder);
            }
        }

        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.e(TAG, "onDestroyView: " + mRootView + " mUnbinder " + mUnbinder + "\n" +
                " mContext: " + mContext + " getContext: " + getContext() + "\n" +
                "this: " + this);

        // View解绑
        if (mUnbinder != null)
            mUnbinder.unbind();

        if (mPresenter != null && mPresenter.isViewAttached())
            mPresenter.detachView();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Clearing the field makes a later registerReceiver create a new receiver.
        if (internalReceiver != null) {
            mContext.unregisterReceiver(internalReceiver);
            internalReceiver = null;
        }

        mContext = null;
    }

    /**
     * 创建presenter，每个fragment具体实现
     */
    protected abstract T createPresenter();

    /**
     * 展示弹框
     *
     * @param message
     */
    public void showAlertDialog(String message) {
        if (ObjectUtils.isObjectNotNull(mAlertNormalDialog)) {
            if (mAlertNormalDialog.isShowing()) {
                mAlertNormalDialog.dismiss();
            }
        }

        // No alert is shown once the host activity is finishing.
        if (getActivity().isFinishing()) {
            return;
        }

        // Built with the confirm label and a callback whose two handlers only dismiss the dialog.
        mAlertNormalDialog = new NormalDialog(mContext, message,
                getString(R.string.confirm), new NormalDialog.NormalDialogCallback() {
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

        // The caller's callback handles both buttons.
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
        // Built once and reused, since dismissProgressDialog here keeps the instance.
        if (mCustomProgressDialog == null) {
            mCustomProgressDialog = new CustomProgressDialog(mContext);
        }

        // Shown only if hidden, so repeated calls do not stack; exceptions from show are printed
        // and swallowed.
        if (!mCustomProgressDialog.isShowing()) {
            try {
                mCustomProgressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void dismissProgressDialog() {
        // Only a showing dialog is dismissed, and the instance stays for the next show.
        if (mCustomProgressDialog != null && mCustomProgressDialog.isShowing()) {
            try {
                mCustomProgressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Created on the first registerReceiver call with a non-null array and cleared in onDetach.
     */
    protected BaseFragment<V,T>.InternalReceiver internalReceiver;


    public String getFragmentTitle() {
        return fragmentTitle;
    }

    public void setFragmentTitle(String fragmentTitle) {
        this.fragmentTitle = fragmentTitle;
    }

    /**
     * Registers the shared receiver on the host activity for exactly the given actions; a null
     * array registers nothing.
     */
    protected final void registerReceiver(String[] extra) {
        if (extra == null) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter();

        for (String action : extra) {
            intentFilter.addAction(action);
        }
        if (internalReceiver == null) {
            internalReceiver = new InternalReceiver();
        }
        getActivity().registerReceiver(internalReceiver, intentFilter);
    }

    /**
     * Empty hook for subclasses; it receives only intents with a non-null action.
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

    @Override
    public void onDestroyOptionsMenu() {
        super.onDestroyOptionsMenu();
    }


    /**
     * Returns true when logged in; otherwise starts the login screen with 0 and returns false.
     */
    public boolean isAlreadyLoggedInWithJump() {
        if (YZHApp.isAlreadyLoggedIn()) {
            return true;
        } else {
            LoginAndRegisterActivity.actionStart(mContext, 0);
            return false;
        }
    }

    public void startActivity(Class<?> cls) {
        this.startActivity(cls, null);
    }

    /**
     * Extras are added only for a non-null bundle; mContext is used, so call this while attached.
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(mContext, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Passes one Serializable extra under the key given in params.
     */
    public void startNextActivity(Class<?> nextActivity, String params, Serializable serializable) {
        Intent intent = new Intent(mContext, nextActivity);
        intent.putExtra(params, serializable);
        this.startActivity(intent);
    }

    protected void showFailedDialog(String message) {
        new ImageDialog(mContext, message).show();
    }

    /**
     * Replaces mPresenter with a new one from createPresenter and attaches this fragment to it.
     */
    public void reCreatePresenter() {
        mPresenter = createPresenter();
        mPresenter.attachView((V) this);
    }


    /**
     * True only when the fragment is visible and its user-visible hint is set; either one false
     * gives false.
     */
    public boolean isFragmentVisiable() {
        if (isVisible() && getUserVisibleHint()) {
            return true;
        } else {
            return false;
        }
    }
}
