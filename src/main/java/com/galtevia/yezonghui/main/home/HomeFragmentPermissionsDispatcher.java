/*
 * Gates HomeFragment's scan action behind the camera and external-storage permissions. When both
 * are already held, startScanWithPermissionCheck runs the scan at once; otherwise it asks the
 * fragment to request them, and the scan then starts only if the result is passed to
 * onRequestPermissionsResult here.
 */
package com.galtevia.yezonghui.main.home;

import permissions.dispatcher.PermissionUtils;

final class HomeFragmentPermissionsDispatcher {
    private static final String[] PERMISSION_STARTSCAN = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * The value only has to match the request code checked in onRequestPermissionsResult.
     */
    private static final int REQUEST_STARTSCAN = 7;

    private HomeFragmentPermissionsDispatcher() {
    }

    static void startScanWithPermissionCheck(HomeFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_STARTSCAN)) {
            target.startScan();
        } else {
            // The request goes through the fragment, so the result returns to the fragment's own
            // permission callback, not the activity's.
            target.requestPermissions( PERMISSION_STARTSCAN, REQUEST_STARTSCAN);
        }
    }

    static void onRequestPermissionsResult(HomeFragment target, int requestCode, int[] grantResults) {

        if (requestCode == REQUEST_STARTSCAN) {

            // A denied or empty result does nothing, so no scan starts and no message is shown.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.startScan();
            }
        }
    }
}
