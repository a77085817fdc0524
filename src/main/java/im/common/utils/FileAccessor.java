package im.common.utils;

import java.io.File;

import im.common.CCPAppManager;

/**
 * Folders where the chat module keeps received and taken images and files.
 */
public class FileAccessor {

    public static File getImagePathName() {
        return new File(CCPAppManager.getContext().getFilesDir(), "im/image");
    }

    public static File getFilePathName() {
        return new File(CCPAppManager.getContext().getFilesDir(), "im/file");
    }

    /** Makes the folders when they are missing. */
    public static void initFileAccess() {
        getImagePathName().mkdirs();
        getFilePathName().mkdirs();
    }
}
