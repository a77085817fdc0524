/*
 * Copies text to the system clipboard under the label "text" and shows a toast confirming the
 * copy.
 */
package com.galtevia.yezonghui.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtils {

    /** Puts the text on the clipboard and says so. */
    public static void copyText2Clipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // With no clipboard service, nothing is copied and no toast appears.
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
            ToastShow.showMessage("已复制到剪贴板");
        }
    }
}
