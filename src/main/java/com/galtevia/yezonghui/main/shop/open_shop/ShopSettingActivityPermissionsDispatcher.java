/*
 * Runs ShopSettingActivity.startSelectPhoto only once the camera and external-storage write
 * permissions are held. If they are already held, it calls straight through. Otherwise it stores a
 * pending request that holds the activity weakly and asks the system, and
 * onRequestPermissionsResult grants that request only when verifyPermissions accepts the results.
 * The pending request is cleared after every result for code 18, granted or not, so the activity
 * must forward its permission results here.
 */
package com.galtevia.yezonghui.main.shop.open_shop;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class ShopSettingActivityPermissionsDispatcher {
  private static final int REQUEST_STARTSELECTPHOTO = 18;

  private static final String[] PERMISSION_STARTSELECTPHOTO = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * One shared static slot, so a second request before the result replaces the first.
   */
  private static GrantableRequest PENDING_STARTSELECTPHOTO;

  private ShopSettingActivityPermissionsDispatcher() {
  }

  static void startSelectPhotoWithPermissionCheck(ShopSettingActivity target, int requestCode) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTSELECTPHOTO)) {
      target.startSelectPhoto(requestCode);
    } else {
      PENDING_STARTSELECTPHOTO = new ShopSettingActivityStartSelectPhotoPermissionRequest(target, requestCode);
      ActivityCompat.requestPermissions(target, PERMISSION_STARTSELECTPHOTO, REQUEST_STARTSELECTPHOTO);
    }
  }

  static void onRequestPermissionsResult(ShopSettingActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_STARTSELECTPHOTO:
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

  private static final class ShopSettingActivityStartSelectPhotoPermissionRequest implements GrantableRequest {
    /**
     * Weak, so a pending request does not keep a destroyed activity alive; proceed and grant do
     * nothing once it is gone.
     */
    private final WeakReference<ShopSettingActivity> weakTarget;

    private final int requestCode;

    private ShopSettingActivityStartSelectPhotoPermissionRequest(ShopSettingActivity target, int requestCode) {
      this.weakTarget = new WeakReference<ShopSettingActivity>(target);
      this.requestCode = requestCode;
    }

    @Override
    public void proceed() {
      ShopSettingActivity target = weakTarget.get();
      if (target == null) {
        return;
      }
      // Asks again with the same code, so the answer also arrives in onRequestPermissionsResult.
      ActivityCompat.requestPermissions(target, PERMISSION_STARTSELECTPHOTO, REQUEST_STARTSELECTPHOTO);
    }

    @Override
    public void grant() {
      ShopSettingActivity target = weakTarget.get();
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
