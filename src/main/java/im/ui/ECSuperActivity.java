/*
 * Builds each screen's content in code. A vertical LinearLayout holds a TopBarView on top, and the
 * subclass's layout from getLayoutId is inflated beneath it. The class also offers keyboard hiding
 * and a single reusable progress dialog.
 */
package im.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import im.common.dialog.ECProgressDialog;
import im.common.utils.KeybordUtil;
import im.common.view.TopBarView;

/**
 * Screen with a TopBarView above the layout of getLayoutId.
 */
public abstract class ECSuperActivity extends AppCompatActivity {

    private TopBarView mTopBarView;
    private ECProgressDialog mProgressDialog;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mTopBarView = new TopBarView(this);
        root.addView(mTopBarView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // A layout id of 0 means no body layout, and the screen then shows only the top bar.
        if (getLayoutId() != 0) {
            // With attachToRoot true, the inflated views are added to root after the bar, so they
            // appear below it.
            LayoutInflater.from(this).inflate(getLayoutId(), root, true);
        }
        setContentView(root);
    }

    public TopBarView getTopBarView() {
        return mTopBarView;
    }

    public void hideSoftKeyboard() {
        KeybordUtil.hideSoftKeyboard(this);
    }

    public void showProgressDialog() {
        // The dialog is created once with an empty message and then reused. show is skipped while
        // it is already visible, so repeated calls never stack dialogs.
        if (mProgressDialog == null) {
            mProgressDialog = new ECProgressDialog(this, "");
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
