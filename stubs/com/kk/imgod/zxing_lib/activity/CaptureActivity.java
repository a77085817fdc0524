// Stand-in for the QR scanner screen (com.kk.imgod.zxing_lib.activity.CaptureActivity, not served by
// any registry here; the real one decodes the camera's picture). The camera here is a setting the run
// gives: the text in front of it is read from the SharedPreferences file "stub_camera" or else the
// system property, under the key "stub.camera.qr". The screen returns it at once as RESULT_OK with
// the text under "QrResult", or RESULT_CANCELED when the setting holds none (nothing was scanned).
package com.kk.imgod.zxing_lib.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class CaptureActivity extends Activity {
    public static final String KEY_RESULT = "QrResult";
    public static final String PREFS = "stub_camera";
    public static final String KEY_SCANNED_TEXT = "stub.camera.qr";

    public static void actionStartForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CaptureActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_SCANNED_TEXT, null);
        if (text == null) text = System.getProperty(KEY_SCANNED_TEXT);
        if (TextUtils.isEmpty(text)) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(KEY_RESULT, text));
        }
        finish();
    }
}
