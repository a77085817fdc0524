/*
 * Downloads an update APK with the system DownloadManager and reports its progress. downloadApk
 * removes the earlier saved file, builds and enqueues the request, and keeps both the manager and
 * the returned id in static fields. getDownloadPercent queries that shared manager, so downloadApk
 * must have run first in the same process.
 */
package com.galtevia.yezonghui.main.mine.check_update.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.galtevia.yezonghui.app.Constant;

import java.io.File;

/**
 * apk更新工具类
 */

public class UpdateAppManager {
    /**
     * Id returned by the last enqueue. It is set only when a request is queued, and it is the
     * value to pass to getDownloadPercent.
     */
    public static long DOWNLOAD_ID = 0;
    private static final String TAG = UpdateAppManager.class.getSimpleName();
    private static DownloadManager mDownloadManager;

    /**
     * 下载apk
     *
     * @param url              下载地址
     * @param notificationInfo 通知信息
     * @param title            标题
     */
    public static void downloadApk(Context context, String url, String notificationInfo, String title) {
        // 先删除之前下载的文件apk文件
        File deletedFile = new File(Constant.CHECK_UPDATE.APP_FILE_NAME);
        // The delete runs before the URL checks, so an empty or unusable URL still removes the old
        // file.
        if (deletedFile.exists()) {
            deletedFile.delete();
        }

        // DownloadManager 在版本9以下不可用
        if (!isDownloadManagerAvailable()) {
            return;
        }

        if (url == null || url.isEmpty()) {
            return;
        }

        url = url.trim();
        if (!url.startsWith("http")) {
            url = "http://" + url;
        }
        DownloadManager.Request request;
        // The Request constructor throws for a URI that is not http or https. The error is printed
        // and nothing is queued, which leaves DOWNLOAD_ID unchanged.
        try {
            request = new DownloadManager.Request(Uri.parse(url));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        request.setTitle(title);
        request.setDescription(notificationInfo);
        request.setMimeType("application/vnd.android.package-archive");

        // 版本号在11或以上才支持以下设置
        if (Build.VERSION.SDK_INT >= 11) {
            // 允许媒体扫描器扫描下载的文件
            request.allowScanningByMediaScanner();
            // 下载中及下载完成后都显示在通知栏
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        }

        // 设置文件存放的目录以及文件名
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, Constant.CHECK_UPDATE.SAVE_APP_NAME);

        // 获取下载服务
        mDownloadManager = (DownloadManager) context.getApplicationContext()
                .getSystemService(Context.DOWNLOAD_SERVICE);

        // 加入到下载队列
        DOWNLOAD_ID = mDownloadManager.enqueue(request);
    }

    private static boolean isDownloadManagerAvailable() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            return true;
        }
        return false;
    }

    /**
     * 获取下载进度的方法
     */

    public static int getDownloadPercent(long downloadId) {
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = mDownloadManager.query(query);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                //已经下载的字节数
                int downindex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
                // 获取文件总字节数，没有返回-1
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                // A total that is not yet known reports 0 percent, which also avoids dividing by
                // zero.
                if (size <= 0) {
                    return 0;
                }
                // Multiplying by 100 as a long before dividing keeps integer division from
                // dropping to 0. For example, 2,500,000 of 10,000,000 bytes gives 250,000,000 /
                // 10,000,000 = 25.
                return (int) (cursor.getLong(downindex) * 100L / size);
            }
            return 0;
        } finally {
            // The finally block closes the cursor on every return path, including the early ones.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
