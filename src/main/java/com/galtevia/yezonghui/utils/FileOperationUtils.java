/*
 * Turns an image uri into a file path, and copies one file into another. getRealFilePath takes the
 * path straight from a file uri or from a uri with no scheme. For a content uri it looks up the
 * media store DATA column. Otherwise it gives null. copyFileUsingFileChannels moves all of one
 * file's bytes into another through NIO channels.
 */
package com.galtevia.yezonghui.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileOperationUtils {

    /**
     * The file path behind a picked image's uri: the path of a file uri, the media store's DATA
     * column of a content uri; null when it has none.
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A uri with no scheme is taken as a bare path, just like a file uri.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String path = null;
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
            } catch (Exception e) {
                // A failed query is only logged, so path stays null, and the cursor is still
                // closed in finally.
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return path;
    }

    public static void copyFileUsingFileChannels(File source, File dest) throws IOException {
        try (FileChannel input = new FileInputStream(source).getChannel();
             FileChannel output = new FileOutputStream(dest).getChannel()) {
            // Copies the whole source, from position 0 for input.size() bytes. Opening the output
            // stream creates dest or truncates it. Both channels close through try-with-resources
            // even when the transfer throws.
            output.transferFrom(input, 0, input.size());
        }
    }
}
