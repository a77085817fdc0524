/*
 * Adapts BaseActivity's parameterless init hooks for the chat module's screens. onCreate keeps the
 * state bundle so that initView() can pass it on to the subclass's initView(Bundle), and initEvent
 * forwards to initWidgetAciotns. The class also sets up a TitleBar and holds one waiting dialog at
 * a time.
 */
package im.ui;

import android.os.Bundle;
import android.view.View;

import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;

import im.common.dialog.ECProgressDialog;
import im.common.utils.KeybordUtil;
import im.common.view.TitleBar;

/**
 * Base of the chat module's screens: a TitleBar, a waiting dialog, and the init hooks
 * initView(savedInstanceState) and initWidgetAciotns.
 */
public abstract class BaseIMActivity<V, T extends BasePresenter<V>> extends BaseActivity<V, T> {

    private Bundle mSavedInstanceState;
    private ECProgressDialog mCommonDialog;

    protected abstract void initWidgetAciotns();

    protected abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved before super.onCreate so that any initView() call made during it sees this bundle
        // and not an unset field.
        mSavedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        initView(mSavedInstanceState);
    }

    @Override
    public void initEvent() {
        initWidgetAciotns();
    }

    @Override
    public void initData() {
    }

    /** Shows the title; with back, the bar's navigation button closes the screen. */
    protected void initTooleBar(TitleBar titleBar, boolean back, String title) {
        // A null bar makes the whole call a no-op.
        if (titleBar == null) {
            return;
        }
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setMyCenterTitle(title);
        if (back) {
            titleBar.setNavigationIcon(android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material);
            titleBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The keyboard is closed before finish so it does not stay up over the screen
                    // being returned to.
                    KeybordUtil.hideSoftKeyboard(BaseIMActivity.this);
                    finish();
                }
            });
        }
    }

    public void showCommonProcessDialog(String msg) {
        // Each call creates a new dialog and replaces the field, so dismissCommonPostingDialog
        // closes only the one from the latest call.
        mCommonDialog = new ECProgressDialog(this, msg);
        mCommonDialog.show();
    }

    public void dismissCommonPostingDialog() {
        if (mCommonDialog != null && mCommonDialog.isShowing()) {
            mCommonDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next show always starts with a new
        // dialog.
        mCommonDialog = null;
    }
}
