package im.common.utils;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * File helpers of the chat module.
 */
public class FileUtils {

    /** The text after the last dot of a file name, or "" when there is none. */
    public static String getFileExt(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        int slash = fileName.lastIndexOf('/');
        if (dot < 0 || dot < slash) {
            return "";
        }
        return fileName.substring(dot + 1);
    }

    /** A thumbnail of a video file, or null when the file is missing or unreadable. */
    public static Bitmap createVideoThumbnail(String filePath) {
        if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
            return null;
        }
        try {
            return ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Images.Thumbnails.MINI_KIND);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The length of a file, or 0 when it does not exist. */
    public static int decodeFileLength(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return 0;
        }
        File file = new File(filePath);
        return file.exists() ? (int) file.length() : 0;
    }

    /** Reads length bytes from offset, or null when the file cannot be read. */
    public static byte[] readFlieToByte(String filePath, int offset, int length) {
        if (TextUtils.isEmpty(filePath) || length <= 0) {
            return null;
        }
        try (RandomAccessFile in = new RandomAccessFile(filePath, "r")) {
            byte[] data = new byte[length];
            in.seek(offset);
            in.readFully(data);
            return data;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Writes the bytes to dir/fileName+ext. Returns 0 when written, -1 otherwise. */
    public static int copyFile(String dir, String fileName, String ext, byte[] data) {
        if (TextUtils.isEmpty(dir) || data == null) {
            return -1;
        }
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return -1;
        }
        try (FileOutputStream out = new FileOutputStream(new File(folder, fileName + ext))) {
            out.write(data);
            return 0;
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
    }
}
