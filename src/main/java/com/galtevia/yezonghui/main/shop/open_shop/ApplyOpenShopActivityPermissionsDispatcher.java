/*
 * Lets the activity pick a photo only once camera and external-storage write permissions are held.
 * If both are already granted, the call runs at once. Otherwise the requested type is parked in a
 * static pending request and the system permission dialog is shown. The activity must pass its
 * permission result to onRequestPermissionsResult. That method runs the parked call only when the
 * results report the permissions granted, and it clears the parked request either way.
 */
package com.galtevia.yezonghui.main.shop.open_shop;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class ApplyOpenShopActivityPermissionsDispatcher {
    private static final String[] PERMISSION_STARTSELECTPHOTO = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
    private static final int REQUEST_STARTSELECTPHOTO = 0;

    /**
     * This single slot is shared by every instance of the activity, so a second request made
     * before the result arrives replaces the first, and only the latest type is run.
     */
    private static GrantableRequest PENDING_STARTSELECTPHOTO;

    private ApplyOpenShopActivityPermissionsDispatcher() {
    }

    static void startSelectPhotoWithPermissionCheck(ApplyOpenShopActivity target, int type) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTSELECTPHOTO)) {
            target.startSelectPhoto(type);
        } else {
            PENDING_STARTSELECTPHOTO = new ApplyOpenShopActivityStartSelectPhotoPermissionRequest(target, type);
            ActivityCompat.requestPermissions(target, PERMISSION_STARTSELECTPHOTO, REQUEST_STARTSELECTPHOTO);
        }
    }

    /**
     * Results with any request code other than 0 are ignored, and a pending request stays
     * untouched until a result with code 0 arrives.
     */
    static void onRequestPermissionsResult(ApplyOpenShopActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STARTSELECTPHOTO:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_STARTSELECTPHOTO != null) {
                        PENDING_STARTSELECTPHOTO.grant();
                    }
                }
                // Cleared on denial too, so a later result with the same code finds null and runs
                // nothing stale.
                PENDING_STARTSELECTPHOTO = null;
                break;
            default:
                break;
        }
    }

    private static final class ApplyOpenShopActivityStartSelectPhotoPermissionRequest implements GrantableRequest {
        /**
         * Held weakly so a parked request does not keep a finished activity in memory; grant and
         * proceed then simply return.
         */
        private final WeakReference<ApplyOpenShopActivity> weakTarget;
        private final int type;

        private ApplyOpenShopActivityStartSelectPhotoPermissionRequest(ApplyOpenShopActivity target, int type) {
            this.weakTarget = new WeakReference<>(target);
            this.type = type;
        }

        @Override
        public void proceed() {
            ApplyOpenShopActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_STARTSELECTPHOTO, REQUEST_STARTSELECTPHOTO);
        }

        @Override
        public void cancel() {

        }

        @Override
        public void grant() {
            ApplyOpenShopActivity target = weakTarget.get();
            if (target == null) return;
            target.startSelectPhoto(type);
        }
    }
}
