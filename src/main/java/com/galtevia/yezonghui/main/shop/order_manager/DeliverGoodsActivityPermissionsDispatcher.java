/*
 * Runs DeliverGoodsActivity.startSelectPhoto only once camera and external-storage write
 * permissions are held. startSelectPhotoWithPermissionCheck calls it at once when both are
 * granted; otherwise it parks the call in a request object and asks the system. The activity must
 * forward its onRequestPermissionsResult here so the parked call can run on approval. The parked
 * request lives in one static field shared by every caller.
 */
package com.galtevia.yezonghui.main.shop.order_manager;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class DeliverGoodsActivityPermissionsDispatcher {
    private static final int REQUEST_STARTSELECTPHOTO = 6;

    private static final String[] PERMISSION_STARTSELECTPHOTO = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Holds at most one pending call; a second check before the result arrives replaces the first.
     */
    private static GrantableRequest PENDING_STARTSELECTPHOTO;

    private DeliverGoodsActivityPermissionsDispatcher() {
    }

    static void startSelectPhotoWithPermissionCheck(DeliverGoodsActivity target, int selectedSize) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTSELECTPHOTO)) {
            target.startSelectPhoto(selectedSize);
        } else {
            // Keeps selectedSize so the photo picker can be started with the same value once
            // access is granted.
            PENDING_STARTSELECTPHOTO = new DeliverGoodsActivityStartSelectPhotoPermissionRequest(target,selectedSize);
            ActivityCompat.requestPermissions(target, PERMISSION_STARTSELECTPHOTO, REQUEST_STARTSELECTPHOTO);
        }
    }

    static void onRequestPermissionsResult(DeliverGoodsActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STARTSELECTPHOTO:
                // verifyPermissions needs every entry granted; denying either permission skips the
                // call.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_STARTSELECTPHOTO != null) {
                        PENDING_STARTSELECTPHOTO.grant();
                    }
                }
                // Cleared on both grant and denial, so a denied request is dropped rather than
                // retried.
                PENDING_STARTSELECTPHOTO = null;
                break;
            default:
                break;
        }
    }

    private static final class DeliverGoodsActivityStartSelectPhotoPermissionRequest implements GrantableRequest {
        /**
         * A weak reference so a destroyed activity can be collected; grant and proceed return
         * quietly once it is gone.
         */
        private final WeakReference<DeliverGoodsActivity> weakTarget;

        /**
         * Stores the selectSize argument; grant passes it to startSelectPhoto.
         */
        private final int requestCode;

        private DeliverGoodsActivityStartSelectPhotoPermissionRequest(DeliverGoodsActivity target, int selectSize) {
            this.weakTarget = new WeakReference<>(target);
            this.requestCode = selectSize;
        }

        public void proceed() {
            DeliverGoodsActivity target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, PERMISSION_STARTSELECTPHOTO, REQUEST_STARTSELECTPHOTO);
        }

        public void grant() {
            DeliverGoodsActivity target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            target.startSelectPhoto(requestCode);
        }

        public void cancel() {
        }
    }
}
