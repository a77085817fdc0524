/*
 * Runs RequestRefundActivity.startSelectPhoto only when camera and external storage write
 * permissions are granted. startSelectPhotoWithPermissionCheck calls it directly when both are
 * held. Otherwise it parks the call, with its index, in the static PENDING_STARTSELECTPHOTO and
 * asks the system with request code 15. The activity passes its permission result to
 * onRequestPermissionsResult, which runs the parked call only if every grant succeeded and then
 * clears it.
 */
package com.galtevia.yezonghui.main.mine.order;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class RequestRefundActivityPermissionsDispatcher {
    private static final int REQUEST_STARTSELECTPHOTO = 15;

    private static final String[] PERMISSION_STARTSELECTPHOTO = new String[]{"android.permission.CAMERA"
            , "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Because this is static, one pending request is shared across all activity instances, and a
     * new check replaces an older one.
     */
    private static GrantableRequest PENDING_STARTSELECTPHOTO;


    private RequestRefundActivityPermissionsDispatcher() {
    }

    static void startSelectPhotoWithPermissionCheck(RequestRefundActivity target, int index) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTSELECTPHOTO)) {
            target.startSelectPhoto(index);
        } else {
            PENDING_STARTSELECTPHOTO = new RequestRefundActivityStartSelectPhotoPermissionRequest(target, index);
            ActivityCompat.requestPermissions(target, PERMISSION_STARTSELECTPHOTO, REQUEST_STARTSELECTPHOTO);
        }
    }

    static void onRequestPermissionsResult(RequestRefundActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STARTSELECTPHOTO:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_STARTSELECTPHOTO != null) {
                        PENDING_STARTSELECTPHOTO.grant();
                    }
                }
                // Cleared after both grant and denial, so a late result for code 15 finds nothing
                // to run.
                PENDING_STARTSELECTPHOTO = null;
                break;
            default:
                break;
        }
    }

    private static final class RequestRefundActivityStartSelectPhotoPermissionRequest implements GrantableRequest {
        private final int requestCode;
        /**
         * A weak reference keeps the parked request from holding a destroyed activity alive; grant
         * and proceed do nothing once the activity has been collected.
         */
        private final WeakReference<RequestRefundActivity> weakTarget;

        private RequestRefundActivityStartSelectPhotoPermissionRequest(RequestRefundActivity target, int index) {
            this.weakTarget = new WeakReference<RequestRefundActivity>(target);
            // The photo index is stored in requestCode and passed back unchanged to
            // startSelectPhoto.
            this.requestCode = index;
        }

        @Override
        public void proceed() {
            RequestRefundActivity target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            // Asks again for both permissions with code 15, so the result returns through
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(target, PERMISSION_STARTSELECTPHOTO, REQUEST_STARTSELECTPHOTO);
        }

        @Override
        public void grant() {
            RequestRefundActivity target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            target.startSelectPhoto(requestCode);
        }

        @Override
        public void cancel() {

        }
    }
}
