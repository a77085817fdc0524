/*
 * Runs startSelectPhoto on the activity only once the camera and external-storage write
 * permissions are held, and asks the system for them first when they are not.
 * startSelectPhotoWithPermissionCheck either calls through at once or parks the call in a static
 * pending request and issues a permission request with code 17. The activity must forward its
 * onRequestPermissionsResult here. That callback fires the parked call only when the results pass
 * verification, then clears it.
 */
package com.galtevia.yezonghui.main.mine.seller_auth;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class SellerAuthActivityPermissionsDispatcher {
    private static final int REQUEST_STARTSELECTPHOTO = 17;
    private static final String[] PERMISSION_STARTSELECTPHOTO = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Holds at most one parked call: a second request made before the result arrives replaces the
     * first, and any result for code 17 resets it to null.
     */
    private static GrantableRequest PENDING_STARTSELECTPHOTO;

    private SellerAuthActivityPermissionsDispatcher() {
    }

    static void startSelectPhotoWithPermissionCheck(SellerAuthActivity target, int i) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTSELECTPHOTO)) {
            target.startSelectPhoto(i);
        } else {
            PENDING_STARTSELECTPHOTO = new SellerAuthActivityStartSelectPhotoPermissionRequest(target, i);
            ActivityCompat.requestPermissions(target, PERMISSION_STARTSELECTPHOTO, REQUEST_STARTSELECTPHOTO);
        }
    }

    static void onRequestPermissionsResult(SellerAuthActivity target, int requestCode, int[] grantResults) {
        boolean granted = true;
        switch (requestCode) {
            case REQUEST_STARTSELECTPHOTO:
                // A failed check skips the photo call, and the pending request is dropped either
                // way, so the user has to start again.
                if (!PermissionUtils.verifyPermissions(grantResults)) {
                    granted = false;
                }
                if (granted && PENDING_STARTSELECTPHOTO != null) {
                    PENDING_STARTSELECTPHOTO.grant();
                }
                PENDING_STARTSELECTPHOTO = null;
                return;
            default:
                return;
        }
    }

    private static final class SellerAuthActivityStartSelectPhotoPermissionRequest implements GrantableRequest {
        private final int requestCode;
        /**
         * The weak reference keeps the parked request from holding a destroyed activity alive;
         * proceed and grant do nothing once it has been collected.
         */
        private final WeakReference<SellerAuthActivity> weakTarget;

        private SellerAuthActivityStartSelectPhotoPermissionRequest(SellerAuthActivity target, int requestCode) {
            this.weakTarget = new WeakReference<>(target);
            this.requestCode = requestCode;
        }

        @Override
        public void proceed() {
            SellerAuthActivity target = this.weakTarget.get();
            if (target != null) {
                ActivityCompat.requestPermissions(target, SellerAuthActivityPermissionsDispatcher.PERMISSION_STARTSELECTPHOTO, SellerAuthActivityPermissionsDispatcher.REQUEST_STARTSELECTPHOTO);
            }
        }

        @Override
        public void cancel() {
        }

        @Override
        public void grant() {
            SellerAuthActivity target = this.weakTarget.get();
            if (target != null) {
                target.startSelectPhoto(this.requestCode);
            }
        }
    }
}
