/*
 * Saves an image to a fixed path on a background thread. Glide downloads the URL passed to execute
 * into its own cache, the cached file is copied to the path given to the constructor, and the
 * media scanner is told about the result. Any exception ends the task with a null result, so a
 * non-null File means the copy and the broadcast both ran.
 */
package com.galtevia.yezonghui.customclass;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.galtevia.yezonghui.utils.FileOperationUtils;
import com.galtevia.yezonghui.utils.LogUtils;

import java.io.File;

/**
 * Downloads params[0] through Glide and copies it to the path given in the constructor. The result
 * is null if anything fails.
 */
public class DownloadImageAsyncTask extends AsyncTask<String, Integer, File> {
    private static final String TAG = "DownloadImageAsyncTask";
    private Context mContext;
    private String imagePath;

    public DownloadImageAsyncTask(Context context, String path) {
        mContext = context;
        imagePath = path;
    }

    @Override
    protected File doInBackground(String... params) {
        // Only the first argument is used; execute must be given at least one URL.
        String imageUrl = params[0];
        LogUtils.e(TAG, "doInBackground:imageUrl: " + imageUrl);
        File file = null;
        try {
            FutureTarget<File> future = Glide.with(mContext)
                    .load(imageUrl).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            // get blocks until the download finishes, which is why this runs in doInBackground and
            // not on the main thread.
            File cacheFile = future.get();
            LogUtils.e(TAG, "doInBackground:file: " + cacheFile.getAbsolutePath());

            String url = imagePath;
            // Directory is everything before the last "/", e.g. "/sdcard/a/b.jpg" gives
            // "/sdcard/a".
            File fileDir = new File(getDirFromPath(url));
            // 不存在新建文件夹
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            // Name is the part from the last "/" on, slash included, e.g. "/b.jpg".
            String fileName = getNameFromPath(url);
            file = new File(fileDir.getPath(), fileName);
            // 文件已经存在，删除旧文件
            if (file.exists()) {
                file.delete();
            }
            FileOperationUtils.copyFileUsingFileChannels(cacheFile, file);
            // 最后通知图库更新
            mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
        } catch (Exception e) {
            Log.e(TAG, "doInBackground failed", e);
            file = null;
        }
        return file;
    }

    private String getDirFromPath(String path) {
        // An empty path returns null, and new File(null) then throws. A path with no "/" makes
        // substring throw. Both are caught in doInBackground and give a null result.
        return TextUtils.isEmpty(path) ? null : path.substring(0, path.lastIndexOf("/"));
    }

    private String getNameFromPath(String path) {
        return TextUtils.isEmpty(path) ? null : path.substring(path.lastIndexOf("/"), path.length());
    }
}
