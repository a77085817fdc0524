/*
 * Gates loginYunTongXunIM behind the coarse and fine location permissions. When both are held it
 * calls the method at once. Otherwise it requests them with code 8 and calls the method from
 * onRequestPermissionsResult, but only if every result is granted.
 */
package com.galtevia.yezonghui.main.mine.login_and_register;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class LoginAndRegisterActivityPermissionsDispatcher {
    private static final int REQUEST_LOGINYUNTONGXUNIM = 8;

    private static final String[] PERMISSION_LOGINYUNTONGXUNIM = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    private LoginAndRegisterActivityPermissionsDispatcher() {
    }

    static void loginYunTongXunIMWithPermissionCheck(LoginAndRegisterActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_LOGINYUNTONGXUNIM)) {
            target.loginYunTongXunIM();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_LOGINYUNTONGXUNIM, REQUEST_LOGINYUNTONGXUNIM);
        }
    }

    /**
     * Other request codes are ignored, and a denial does nothing, so no IM login happens.
     */
    static void onRequestPermissionsResult(LoginAndRegisterActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_LOGINYUNTONGXUNIM:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.loginYunTongXunIM();
                }
                break;
            default:
                break;
        }
    }
}
