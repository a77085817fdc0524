/*
 * Runs startSelectPhoto only when both the camera and storage-write permissions are held. If they
 * are, it calls straight through; otherwise it stores a pending request and asks the system. The
 * activity forwards the result to onRequestPermissionsResult, which runs the pending request only
 * if every permission was granted. Any result with this request code clears the pending slot.
 */
package com.galtevia.yezonghui.main.mine.order;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class PostCommentsActivityPermissionsDispatcher {
    private static final String[] PERMISSION_STARTSELECTPHOTO = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final int REQUEST_STARTSELECTPHOTO = 11;

    /**
     * Single static slot, so a second request made before the result arrives replaces the first.
     */
    private static GrantableRequest PENDING_STARTSELECTPHOTO;

    private PostCommentsActivityPermissionsDispatcher() {
    }

    static void startSelectPhotoWithPermissionCheck(PostCommentsActivity target, int requestCode) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTSELECTPHOTO)) {
            target.startSelectPhoto(requestCode);
        } else {
            PENDING_STARTSELECTPHOTO = new PostCommentsActivityStartSelectPhotoPermissionRequest(target, requestCode);
            ActivityCompat.requestPermissions(target, PERMISSION_STARTSELECTPHOTO, REQUEST_STARTSELECTPHOTO);
        }
    }


    static void onRequestPermissionsResult(PostCommentsActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STARTSELECTPHOTO:
                // verifyPermissions requires every entry in grantResults to be granted; otherwise
                // the pending pick is dropped.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_STARTSELECTPHOTO != null) {
                        PENDING_STARTSELECTPHOTO.grant();
                    }
                }
                PENDING_STARTSELECTPHOTO = null;
                break;
            default:
                break;
        }
    }

    private static final class PostCommentsActivityStartSelectPhotoPermissionRequest implements GrantableRequest {
        /**
         * A weak reference, so the static pending request does not keep a finished activity alive.
         * grant and proceed do nothing once it has been collected.
         */
        private final WeakReference<PostCommentsActivity> weakTarget;
        private final int requestCode;

        private PostCommentsActivityStartSelectPhotoPermissionRequest(PostCommentsActivity target, int requestCode) {
            this.weakTarget = new WeakReference<>(target);
            this.requestCode = requestCode;
        }


        @Override
        public void grant() {
            PostCommentsActivity target = weakTarget.get();
            if (target == null) return;
            target.startSelectPhoto(requestCode);
        }

        @Override
        public void proceed() {
            PostCommentsActivity target = weakTarget.get();
            if (target == null) return;
            // Asks for the same permissions again under the same request code.
            ActivityCompat.requestPermissions(target, PERMISSION_STARTSELECTPHOTO, REQUEST_STARTSELECTPHOTO);
        }

        @Override
        public void cancel() {
        }
    }
}
