/*
 * Gates the fragment's photo selection behind the camera and external-storage write permissions,
 * either running it at once or requesting them, then resuming it when the fragment forwards the
 * grant result back here.
 */
package com.galtevia.yezonghui.main.mine.login_and_register.register;

import permissions.dispatcher.PermissionUtils;

final class RegisterFragmentPermissionsDispatcher {


    private RegisterFragmentPermissionsDispatcher() {
    }

    /**
     * Tag sent with the permission request; onRequestPermissionsResult ignores any result carrying
     * another code.
     */
    private static final int REQUEST_STARTSELECTPHOTO = 14;

    private static final String[] PERMISSION_STARTSELECTPHOTO = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};



    static void startSelectPhotoWithPermissionCheck(RegisterFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_STARTSELECTPHOTO)) {
            target.startSelectPhoto();
        } else {
            target.requestPermissions(PERMISSION_STARTSELECTPHOTO, REQUEST_STARTSELECTPHOTO);
        }
    }


    static void onRequestPermissionsResult(RegisterFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STARTSELECTPHOTO:
                // If either permission is denied, the action is dropped without a message, and no
                // rationale or denied callback is invoked.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.startSelectPhoto();
                }
                break;
            default:
                break;
        }
    }

}
