/*
 * Wraps an AlertDialog.Builder to show an array of text entries. The title and listener are set on
 * the wrapper first. show attaches the item handler, creates the dialog and shows it. A tap
 * dismisses the dialog and then passes the dialog and the tapped index to the listener.
 */
package im.common.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Dialog listing menu entries; a tap reports the entry's position and closes the dialog.
 */
public class ECListDialog {

    public interface OnDialogItemClickListener {
        void onDialogItemClick(Dialog d, int position);
    }

    private final AlertDialog.Builder mBuilder;
    private final String[] mItems;
    private OnDialogItemClickListener mListener;
    private AlertDialog mDialog;

    public ECListDialog(Context context, String[] items) {
        mBuilder = new AlertDialog.Builder(context);
        mItems = items;
    }

    public void setOnDialogItemClickListener(OnDialogItemClickListener listener) {
        mListener = listener;
    }

    public void setTitle(CharSequence title) {
        mBuilder.setTitle(title);
    }

    public void show() {
        mBuilder.setItems(mItems, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (mListener != null) {
                    // which is the index into the items array given to the constructor.
                    mListener.onDialogItemClick(mDialog, which);
                }
            }
        });
        // mDialog is assigned only here, so calling dismiss before show does nothing, and each
        // show creates a new dialog.
        mDialog = mBuilder.create();
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
