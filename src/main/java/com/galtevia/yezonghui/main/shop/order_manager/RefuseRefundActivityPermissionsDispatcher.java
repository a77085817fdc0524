/*
 * Guards startSelectPhoto behind the CAMERA and WRITE_EXTERNAL_STORAGE permissions. If both are
 * already held, the method is called at once. Otherwise a pending request is stored and the system
 * is asked for the permissions. The activity's forwarded onRequestPermissionsResult then grants
 * that pending request only if every permission was allowed. The pending request holds the
 * activity through a WeakReference, so a collected activity turns grant into a no-op.
 */
package com.galtevia.yezonghui.main.shop.order_manager;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class RefuseRefundActivityPermissionsDispatcher {
    /**
     * Results arriving with any other request code are ignored by onRequestPermissionsResult.
     */
    private static final int REQUEST_STARTSELECTPHOTO = 13;

    private static final String[] PERMISSION_STARTSELECTPHOTO = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Only one request can be pending; a second permission prompt overwrites the first.
     */
    private static GrantableRequest PENDING_STARTSELECTPHOTO;

    private RefuseRefundActivityPermissionsDispatcher() {
    }

    static void startSelectPhotoWithPermissionCheck(RefuseRefundActivity target, int requestCode) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTSELECTPHOTO)) {
            target.startSelectPhoto(requestCode);
        } else {
            // Keeps the caller's picker request code so that grant can replay it.
            PENDING_STARTSELECTPHOTO = new RefuseRefundActivityStartSelectPhotoPermissionRequest(target, requestCode);
                ActivityCompat.requestPermissions(target, PERMISSION_STARTSELECTPHOTO, REQUEST_STARTSELECTPHOTO);
        }
    }

    static void onRequestPermissionsResult(RefuseRefundActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STARTSELECTPHOTO:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_STARTSELECTPHOTO != null) {
                        PENDING_STARTSELECTPHOTO.grant();
                    }
                }
                // Cleared whether the permissions were granted or denied, so a denial leaves
                // nothing to replay.
                PENDING_STARTSELECTPHOTO = null;
                break;
            default:
                break;
        }
    }

    private static final class RefuseRefundActivityStartSelectPhotoPermissionRequest implements GrantableRequest {
        private final WeakReference<RefuseRefundActivity> weakTarget;

        private final int requestCode;

        private RefuseRefundActivityStartSelectPhotoPermissionRequest(RefuseRefundActivity target, int requestCode) {
            this.weakTarget = new WeakReference<RefuseRefundActivity>(target);
            this.requestCode = requestCode;
        }

        @Override
        public void proceed() {
            RefuseRefundActivity target = weakTarget.get();
            if (target == null) return;
            // Asks again with the same permissions and request code, so the answer returns through
            // the same forwarding path.
            ActivityCompat.requestPermissions(target, PERMISSION_STARTSELECTPHOTO, REQUEST_STARTSELECTPHOTO);
        }

        @Override
        public void cancel() {
        }

        @Override
        public void grant() {
            RefuseRefundActivity target = weakTarget.get();
            if (target == null) return;
            target.startSelectPhoto(requestCode);
        }
    }
}
