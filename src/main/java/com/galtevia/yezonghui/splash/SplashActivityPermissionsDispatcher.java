/*
 * Gates two SplashActivity actions behind runtime permissions: location for the IM login and
 * external storage writing for the APK download. Each `...WithPermissionCheck` method runs the
 * action at once if the permissions are held; otherwise it asks the system and returns. The
 * activity must forward its permission result to onRequestPermissionsResult, which uses the
 * request code to pick the case to resume. Download arguments are kept in a static pending request
 * with a weak reference to the activity between the request and the result, while login needs no
 * stored arguments.
 */
package com.galtevia.yezonghui.splash;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class SplashActivityPermissionsDispatcher {
    /**
     * Distinct from REQUEST_DOWNLOADAPK (19) so the result callback can tell the two requests
     * apart.
     */
    private static final int REQUEST_LOGINYUNTONGXUNIM = 20;

    private SplashActivityPermissionsDispatcher() {
    }

    static void loginYunTongXunIMWithPermissionCheck(SplashActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_LOGINYUNTONGXUNIM)) {
            target.loginYunTongXunIM();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_LOGINYUNTONGXUNIM, REQUEST_LOGINYUNTONGXUNIM);
        }
    }

    /**
     * A code matching neither request, such as one from another permission request in the same
     * activity, falls through to default and does nothing.
     */
    static void onRequestPermissionsResult(SplashActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_DOWNLOADAPK:
                // verifyPermissions needs every entry granted; with the two location permissions,
                // granting only one means no login.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_DOWNLOADAPK != null) {
                        PENDING_DOWNLOADAPK.grant();
                    }
                }
                // Cleared on denial as well as on grant, so a later result cannot replay an old
                // download.
                PENDING_DOWNLOADAPK = null;
                break;
            case REQUEST_LOGINYUNTONGXUNIM:
                // On denial nothing runs and nothing is retried; a fresh call to
                // loginYunTongXunIMWithPermissionCheck is needed.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.loginYunTongXunIM();
                }
                break;
            default:
                break;
        }
    }

    private static final int REQUEST_DOWNLOADAPK = 19;

    private static final String[] PERMISSION_DOWNLOADAPK = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    static void downloadApkWithPermissionCheck(SplashActivity target, String apkDownLoadPath, String appName) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOWNLOADAPK)) {
            target.downloadApk(apkDownLoadPath, appName);
        } else {
            // A static slot: a second call before the result arrives replaces the first, so only
            // the latest path and name are downloaded.
            PENDING_DOWNLOADAPK = new SplashActivityDownloadApkPermissionRequest(target, apkDownLoadPath, appName);
            ActivityCompat.requestPermissions(target, PERMISSION_DOWNLOADAPK,REQUEST_DOWNLOADAPK);
        }
    }

    private static GrantableRequest PENDING_DOWNLOADAPK;

    private static final String[] PERMISSION_LOGINYUNTONGXUNIM = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

    private final static class SplashActivityDownloadApkPermissionRequest implements GrantableRequest {
        /**
         * Weak so the pending request does not keep a destroyed activity alive; if it has been
         * collected, proceed and grant do nothing.
         */
        private final WeakReference<SplashActivity> weakTarget;

        private final String apkDownLoadPath;

        private final String appName;

        private SplashActivityDownloadApkPermissionRequest(SplashActivity target, String apkDownLoadPath, String  appName) {
            this.weakTarget = new WeakReference<SplashActivity>(target);
            this.apkDownLoadPath = apkDownLoadPath;
            this.appName = appName ;
        }

        /**
         * Asks again with the same permissions and code, so the result comes back through the
         * REQUEST_DOWNLOADAPK case.
         */
        @Override
        public void proceed() {
            SplashActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_DOWNLOADAPK, REQUEST_DOWNLOADAPK);
        }

        /**
         * Left empty: a cancelled request takes no action.
         */
        @Override
        public void cancel() {
        }

        @Override
        public void grant() {
            SplashActivity target = weakTarget.get();
            if (target == null) return;
            target.downloadApk(apkDownLoadPath, appName);
        }

    }
}
