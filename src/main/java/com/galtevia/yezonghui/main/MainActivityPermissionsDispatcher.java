/*
 * Runs MainActivity.downloadApk only once storage write permission is held. If the permission is
 * already granted, the call goes straight through. Otherwise the arguments are parked in a static
 * pending request and the system dialog opens; the activity must forward its
 * onRequestPermissionsResult here so that a grant replays the parked call. Only one pending
 * request is kept, so a second request made before the result arrives replaces the first.
 */
package com.galtevia.yezonghui.main;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

@SuppressWarnings("ConstantConditions")
final class MainActivityPermissionsDispatcher {
    /**
     * Request code that ties the permission result back to this request; it must not clash with
     * other request codes the activity uses.
     */
    private static final int REQUEST_DOWNLOADAPK = 9;

    private static final String[] PERMISSION_DOWNLOADAPK = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"}
            ;

    private MainActivityPermissionsDispatcher() {
    }

    static void downloadApkWithPermissionCheck(MainActivity target, String url, String action) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOWNLOADAPK)) {
            target.downloadApk(url, action);
        } else {
            // The pending request holds the activity only weakly, so a parked call does not keep a
            // destroyed activity alive.
            PENDING_DOWNLOADAPK = new MainActivityDownloadApkPermissionRequest(target, url, action);
            ActivityCompat.requestPermissions(target, PERMISSION_DOWNLOADAPK, REQUEST_DOWNLOADAPK);
        }
    }

    static void onRequestPermissionsResult(MainActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_DOWNLOADAPK:
                // On a grant the parked call runs; on a denial nothing runs.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if(PENDING_DOWNLOADAPK != null) {
                        PENDING_DOWNLOADAPK.grant();
                    }
                }
                // Cleared in both cases so a later result cannot replay an old call.
                PENDING_DOWNLOADAPK = null;
                break;
            default:
                break;
        }
    }

    private static GrantableRequest PENDING_DOWNLOADAPK;

    private static final class MainActivityDownloadApkPermissionRequest implements GrantableRequest {
        private final WeakReference<MainActivity> weakTarget;

        private final String uri;

        /**
         * Holds the action argument passed to downloadApk.
         */
        private final String appName;

        private MainActivityDownloadApkPermissionRequest(MainActivity target, String uri, String appName) {
            this.weakTarget = new WeakReference<MainActivity>(target);
            this.uri = uri;
            this.appName = appName;
        }

        @Override
        public void grant() {
            // The activity may have been collected while the dialog was open; in that case the
            // call is dropped.
            MainActivity target = weakTarget.get();
            if (target == null) return;
            target.downloadApk(uri, appName);
        }

        @Override
        public void cancel() {
        }

        @Override
        public void proceed() {
            // proceed asks again with the same request code, so the answer returns through
            // onRequestPermissionsResult.
            MainActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_DOWNLOADAPK, REQUEST_DOWNLOADAPK);
        }
    }
}
