package im.common.utils;

/**
 * Image file checks.
 */
public class BitmapUtil {

    /** True when the path ends in an image suffix the IM server takes as an avatar. */
    public static boolean isAvailableImgSuffix(String path) {
        String ext = FileUtils.getFileExt(path).toLowerCase();
        return ext.equals("jpg") || ext.equals("jpeg") || ext.equals("png") || ext.equals("bmp") || ext.equals("gif");
    }
}
