/*
 * Gates the activity's photo-selection step behind camera and storage-write permissions.
 * startSelectPhotoWithPermissionCheck runs startSelectPhoto at once when both are held; otherwise
 * it parks the call in a static pending request and asks the system. The activity must forward its
 * results to onRequestPermissionsResult, which releases the parked call on success and clears it
 * either way.
 */
package com.galtevia.yezonghui.main.mine.order;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class ReturnLogisticsFillActivityPermissionsDispatcher {

    /**
     * Code matched in onRequestPermissionsResult; it is unrelated to the caller's requestCode,
     * which is kept inside the pending request instead.
     */
    private static final int REQUEST_STARTSELECTPHOTO = 16;

    private static final String[] PERMISSION_STARTSELECTPHOTO = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Holds at most one parked call, so a new request made before the result arrives replaces the
     * earlier one.
     */
    private static GrantableRequest PENDING_STARTSELECTPHOTO;

    private ReturnLogisticsFillActivityPermissionsDispatcher() {
    }

    static void startSelectPhotoWithPermissionCheck(ReturnLogisticsFillActivity target, int requestCode) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTSELECTPHOTO)) {
            target.startSelectPhoto(requestCode);
        } else {
            PENDING_STARTSELECTPHOTO = new ReturnLogisticsFillActivityStartSelectPhotoPermissionRequest(target, requestCode);
            ActivityCompat.requestPermissions(target, PERMISSION_STARTSELECTPHOTO, REQUEST_STARTSELECTPHOTO);
        }
    }

    static void onRequestPermissionsResult(ReturnLogisticsFillActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STARTSELECTPHOTO:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_STARTSELECTPHOTO != null) {
                        PENDING_STARTSELECTPHOTO.grant();
                    }
                }
                // Cleared on denial too, so a later result with this code cannot replay an old
                // call.
                PENDING_STARTSELECTPHOTO = null;
                break;
            default:
                break;
        }
    }

    private static final class ReturnLogisticsFillActivityStartSelectPhotoPermissionRequest implements GrantableRequest {

        /**
         * Weak so the parked call does not keep the activity alive; if the activity is gone,
         * proceed and grant do nothing.
         */
        private final WeakReference<ReturnLogisticsFillActivity> weakTarget;
        private final int requestCode;

        private ReturnLogisticsFillActivityStartSelectPhotoPermissionRequest(ReturnLogisticsFillActivity target, int requestCode) {
            this.weakTarget = new WeakReference<>(target);
            this.requestCode = requestCode;
        }

        @Override
        public void proceed() {
            ReturnLogisticsFillActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_STARTSELECTPHOTO, REQUEST_STARTSELECTPHOTO);
        }

        @Override
        public void cancel() {
        }

        @Override
        public void grant() {
            ReturnLogisticsFillActivity target = weakTarget.get();
            if (target == null) return;
            target.startSelectPhoto(requestCode);
        }
    }
}
