/*
 * Gates the IM login on the two location permissions. It calls the activity's login directly when
 * both are held and otherwise requests them. The activity forwards the result here, so the login
 * runs only if every requested permission was granted.
 */
package com.galtevia.yezonghui.main.mine.bindphone.bind;

import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class BindPhoneNumberActivityPermissionsDispatcher {
    /**
     * Request code that matches the permission result back to the IM login.
     */
    private static final int REQUEST_LOGINYUNTONGXUNIM = 1;

    private static final String[] PERMISSION_LOGINYUNTONGXUNIM = new String[] {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

    private BindPhoneNumberActivityPermissionsDispatcher() {
    }

    static void loginYunTongXunIMWithPermissionCheck(@NonNull BindPhoneNumberActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_LOGINYUNTONGXUNIM)) {
            target.loginYunTongXunIM();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_LOGINYUNTONGXUNIM, REQUEST_LOGINYUNTONGXUNIM);
        }
    }

    static void onRequestPermissionsResult(@NonNull BindPhoneNumberActivity target, int requestCode, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_LOGINYUNTONGXUNIM:
                // On denial nothing happens, so the IM login is skipped.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.loginYunTongXunIM();
                }
                break;
            default:
                break;
        }
    }
}
