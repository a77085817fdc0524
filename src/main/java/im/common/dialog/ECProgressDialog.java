package im.common.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Waiting dialog with a message, used while a chat request runs.
 */
public class ECProgressDialog extends ProgressDialog {

    public ECProgressDialog(Context context, int messageRes) {
        this(context, context.getString(messageRes));
    }

    public ECProgressDialog(Context context, String message) {
        super(context);
        setMessage(message);
        setIndeterminate(true);
        setCanceledOnTouchOutside(false);
    }
}
