/*
 * Runs PublishADActivity.startSelectPhoto only when camera and external-storage write permissions
 * are held, and asks for them first when they are missing. The activity must pass its permission
 * results on to onRequestPermissionsResult.
 */
package com.galtevia.yezonghui.main.shop.marketing_promotion;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class PublishADActivityPermissionsDispatcher {
  /**
   * This code marks the permission request so that its result can be picked out from other
   * requests.
   */
  private static final int REQUEST_STARTSELECTPHOTO = 12;

  private static final String[] PERMISSION_STARTSELECTPHOTO = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private PublishADActivityPermissionsDispatcher() {
  }

  static void startSelectPhotoWithPermissionCheck(PublishADActivity target) {
    // If both permissions are already granted, the photo picker starts at once without any prompt.
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTSELECTPHOTO)) {
      target.startSelectPhoto();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_STARTSELECTPHOTO, REQUEST_STARTSELECTPHOTO);
    }
  }

  static void onRequestPermissionsResult(PublishADActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_STARTSELECTPHOTO:
      // The photo picker starts only if every permission asked for was granted. A denial is
      // dropped silently and nothing else is called.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.startSelectPhoto();
      }
      break;
      default:
      break;
    }
  }
}
