/*
 * Gates MineFragment.startSelectPhoto behind the camera and external-storage write permissions. It
 * runs at once if both are held; otherwise it asks the system and runs after the grant results
 * pass the check.
 */
package com.galtevia.yezonghui.main.mine;

import permissions.dispatcher.PermissionUtils;

final class MineFragmentPermissionsDispatcher {
  private static final int REQUEST_STARTSELECTPHOTO = 10;

  private static final String[] PERMISSION_STARTSELECTPHOTO = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private MineFragmentPermissionsDispatcher() {
  }

  static void startSelectPhotoWithPermissionCheck(MineFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_STARTSELECTPHOTO)) {
      target.startSelectPhoto();
    } else {
      target.requestPermissions(PERMISSION_STARTSELECTPHOTO, REQUEST_STARTSELECTPHOTO);
    }
  }

  static void onRequestPermissionsResult(MineFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_STARTSELECTPHOTO:
        // If the results fail the check, startSelectPhoto is not called and nothing else happens.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.startSelectPhoto();
        }
        break;
      default:
        break;
    }
  }
}
