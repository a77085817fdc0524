/*
 * Gates three camera and gallery actions of ChattingFragment behind Android runtime permissions,
 * using the PermissionsDispatcher utilities. Each WithPermissionCheck method runs its action at
 * once when every listed permission is already held. Otherwise it asks the fragment to request
 * them under a private request code. The fragment must pass its permission result to
 * onRequestPermissionsResult, which uses that code to pick the action again and runs it only if
 * every permission was granted.
 */
package im.ui.chatting;

import permissions.dispatcher.PermissionUtils;

final class ChattingFragmentPermissionsDispatcher {
    /**
     * The request codes differ from each other so the result callback can tell the three requests
     * apart.
     */
    private static final int REQUEST_HANDLETACKPICTURE = 2;

    private static final String[] PERMISSION_HANDLETACKPICTURE = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final int REQUEST_STARTSELECTPHOTO = 3;

    private static final String[] PERMISSION_STARTSELECTPHOTO = {"android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final int REQUEST_TAKEPHOTO = 4;

    private static final String[] PERMISSION_TAKEPHOTO = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private ChattingFragmentPermissionsDispatcher() {
    }

    static void handleTackPictureWithPermissionCheck(ChattingFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_HANDLETACKPICTURE)) {
            target.handleTackPicture();
        } else {
            // Requesting through the fragment sends the answer to the fragment's own result
            // callback rather than the activity's.
            target.requestPermissions(PERMISSION_HANDLETACKPICTURE,
                    REQUEST_HANDLETACKPICTURE);
        }
    }

    static void startSelectPhotoWithPermissionCheck(ChattingFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_STARTSELECTPHOTO)) {
            target.startSelectPhoto();
        } else {
            target.requestPermissions(PERMISSION_STARTSELECTPHOTO,
                    REQUEST_STARTSELECTPHOTO);
        }
    }

    static void takePhotoWithPermissionCheck(ChattingFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_TAKEPHOTO)) {
            target.takePhoto();
        } else {
            target.requestPermissions(PERMISSION_TAKEPHOTO,
                    REQUEST_TAKEPHOTO);
        }
    }

    static void onRequestPermissionsResult(ChattingFragment target, int requestCode,
                                           int[] grantResults) {
        switch (requestCode) {
            case REQUEST_HANDLETACKPICTURE:
                // If any one permission is denied the action is not run, and nothing else happens
                // here; for example, camera granted but storage denied skips handleTackPicture.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.handleTackPicture();
                }
                break;
            case REQUEST_STARTSELECTPHOTO:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.startSelectPhoto();
                }
                break;
            case REQUEST_TAKEPHOTO:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.takePhoto();
                }
                break;
            // Codes not issued by this class are ignored.
            default:
                break;
        }
    }
}
