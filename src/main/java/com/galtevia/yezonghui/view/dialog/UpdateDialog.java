/*
 * Shows an app update prompt with the new version number and the release notes. With forceUpdate
 * only the force button is visible, so there is no close or postpone control inside the dialog;
 * otherwise the close icon, the ignore checkbox, the later button and the update-now button
 * appear. The views are created in onCreate, so the constructor only stores the values. Every
 * button dismisses the dialog: update-now and force call updateNow, later reports the checkbox
 * state through updateIgnore, and close calls nothing.
 */
package com.galtevia.yezonghui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;

public class UpdateDialog extends Dialog {
    private Context mContext;
    private String mNewVersionCode;
    private String mMessage;
    private TextView mVersionDesTv;
    private ImageView mCloseIv;
    private TextView mUpdateMessageTv;
    private AppCompatCheckBox mIgnoreCbox;
    private TextView mUpdateForceTv, mUpdateNextTv, mUpdateNowTv;
    private RelativeLayout mContainerRl;
    private boolean mForceUpdate;
    /**
     * Mirrors the ignore checkbox; it stays false until the user ticks it and is read only when
     * later is tapped.
     */
    private boolean mIgnore;
    private IUpdateDialogCallback mDialogCallback;
    private View mDivideLineView;

    public UpdateDialog(Context context, String newVersionCodeString, String message,
                        boolean forceUpdate, IUpdateDialogCallback dialogCallback) {
        super(context, R.style.bg_transparent_dialog);
        this.mContext = context;
        mNewVersionCode = newVersionCodeString;
        mMessage = message;
        this.mForceUpdate = forceUpdate;
        this.mDialogCallback = dialogCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setContentView(LayoutInflater.from(mContext).inflate(R.layout.dialog_update, null));
        mContainerRl = findViewById(R.id.container);
        mCloseIv = findViewById(R.id.iv_close);
        mVersionDesTv = findViewById(R.id.tv_update_des);
        mUpdateMessageTv = findViewById(R.id.tv_message);
        mIgnoreCbox = findViewById(R.id.check_ignore);
        mDivideLineView = findViewById(R.id.view_line);
        mUpdateForceTv = findViewById(R.id.tv_update_force);
        mUpdateNextTv = findViewById(R.id.tv_next);
        mUpdateNowTv = findViewById(R.id.tv_update_now);

        // The version string fills the format placeholder in the resource text.
        String versionDes = String.format(mContext.getString(R.string.app_update_latest_version_number), mNewVersionCode);
        mVersionDesTv.setText(versionDes);
        // Turns each two-character sequence of backslash and n into a real line break, so text
        // sent as 修复, backslash, n, 优化 shows on two lines; the message must be non-null, since
        // replace is called on it.
        mUpdateMessageTv.setText(mMessage.replace("\\n", "\n"));
        if (mForceUpdate) {
            mIgnoreCbox.setVisibility(View.GONE);
            mUpdateNowTv.setVisibility(View.GONE);
            mUpdateNextTv.setVisibility(View.GONE);
            mUpdateForceTv.setVisibility(View.VISIBLE);
            mCloseIv.setVisibility(View.GONE);
            mDivideLineView.setVisibility(View.GONE);

        } else {
            mIgnoreCbox.setVisibility(View.VISIBLE);
            mDivideLineView.setVisibility(View.VISIBLE);
            mUpdateForceTv.setVisibility(View.GONE);
            mUpdateNextTv.setVisibility(View.VISIBLE);
            mUpdateNowTv.setVisibility(View.VISIBLE);
            mCloseIv.setVisibility(View.VISIBLE);
        }

        mCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close only dismisses and calls no callback, so the caller gets no signal for it.
                dismiss();
            }
        });

        mIgnoreCbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIgnore = isChecked;
            }
        });

        mUpdateNowTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // These handlers call the callback without a null check, so the callback given to
                // the constructor must be non-null for the buttons to work.
                mDialogCallback.updateNow();
            }
        });

        mUpdateNextTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the ignore choice before dismissing, the reverse of the order used by
                // update-now.
                mDialogCallback.updateIgnore(mIgnore);
                dismiss();
            }
        });

        mUpdateForceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mDialogCallback.updateNow();
            }
        });
    }

    public interface IUpdateDialogCallback {
        void updateNow();

        void updateIgnore(boolean ignore);
    }
}
