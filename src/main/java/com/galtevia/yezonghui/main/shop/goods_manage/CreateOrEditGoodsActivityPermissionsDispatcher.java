/*
 * Runs the photo picker only when camera and storage-write permissions are held.
 * startSelectPhotoWithPermissionCheck calls startSelectPhoto at once if both are granted.
 * Otherwise it parks a request holding the mark in a static slot and asks the system. The activity
 * must forward its permission result to onRequestPermissionsResult, which resumes the parked call
 * only when every permission was granted.
 */
package com.galtevia.yezonghui.main.shop.goods_manage;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class CreateOrEditGoodsActivityPermissionsDispatcher {
    private static final String[] PERMISSION_STARTSELECTPHOTO = new String[]{
            "android.permission.CAMERA",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    /**
     * Request code that ties the system's answer back to this request; onRequestPermissionsResult
     * ignores any other code.
     */
    private static final int REQUEST_STARTSELECTPHOTO = 5;


    /**
     * Single static slot shared by every activity instance. A second request made before the
     * answer replaces the first, so only the latest mark is used.
     */
    private static GrantableRequest PENDING_STARTSELECTPHOTO;

    static void startSelectPhotoWithPermissionCheck(CreateOrEditGoodsActivity target, int mark) {
        if (PermissionUtils.hasSelfPermissions(target,
                PERMISSION_STARTSELECTPHOTO)) {
            target.startSelectPhoto(mark);
        } else {
            PENDING_STARTSELECTPHOTO = new CreateOrEditGoodsActivityStartSelectPhotoPermissionRequest(target,
                    mark);
            ActivityCompat.requestPermissions(target,
                    PERMISSION_STARTSELECTPHOTO,
                    REQUEST_STARTSELECTPHOTO);
        }
    }

    static void onRequestPermissionsResult(CreateOrEditGoodsActivity target,
                                           int requestCode, int[] grantResults) {

        switch (requestCode) {
            case REQUEST_STARTSELECTPHOTO:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_STARTSELECTPHOTO != null) {
                        PENDING_STARTSELECTPHOTO.grant();
                    }
                }
                // Cleared whether the result was granted or denied, so a later result with the
                // same code and no new request does nothing.
                PENDING_STARTSELECTPHOTO = null;
        }
    }

    private CreateOrEditGoodsActivityPermissionsDispatcher() {
    }

    private static final class CreateOrEditGoodsActivityStartSelectPhotoPermissionRequest implements GrantableRequest {
        /**
         * Held weakly so the parked request does not keep a finished activity alive; if the
         * activity has been collected, grant and proceed simply return.
         */
        private final WeakReference<CreateOrEditGoodsActivity> weakTarget;
        private final int mark;

        private CreateOrEditGoodsActivityStartSelectPhotoPermissionRequest(CreateOrEditGoodsActivity target, int mark) {
            this.weakTarget = new WeakReference<CreateOrEditGoodsActivity>(target);
            this.mark = mark;
        }

        @Override
        public void proceed() {
            CreateOrEditGoodsActivity target = weakTarget.get();
            if (target == null) return;
            // Asks again with the same permissions and code, so the answer comes back through
            // onRequestPermissionsResult as before.
            ActivityCompat.requestPermissions(target, PERMISSION_STARTSELECTPHOTO, REQUEST_STARTSELECTPHOTO);
        }

        @Override
        public void cancel() {
        }

        @Override
        public void grant() {
            CreateOrEditGoodsActivity target = weakTarget.get();
            if (target == null) return;
            target.startSelectPhoto(mark);
        }
    }

}
