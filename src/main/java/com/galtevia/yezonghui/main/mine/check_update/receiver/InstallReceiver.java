/*
 * Opens the system package installer when the download UpdateAppManager started has finished.
 * onReceive drops other broadcasts, other download ids and failed downloads, then installApk wraps
 * the downloaded file's Uri in a view intent.
 */
package com.galtevia.yezonghui.main.mine.check_update.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.galtevia.yezonghui.main.mine.check_update.utils.UpdateAppManager;

/**
 * 功能：系统 DownloadManager 下载完成的广播（YZHApp 注册 DOWNLOAD_COMPLETE）。
 * 是 UpdateAppManager 发起的那次下载时，打开安装界面安装下载好的 apk。
 */
public class InstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            return;
        }
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        // -1 is the fallback for a missing extra and is rejected before the id is compared with
        // the stored one.
        if (downloadId == -1 || downloadId != UpdateAppManager.DOWNLOAD_ID) {
            return;
        }
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // 下载失败时这里为 null
        Uri apkUri = downloadManager.getUriForDownloadedFile(downloadId);
        if (apkUri == null) {
            return;
        }
        installApk(context, apkUri);
    }

    private void installApk(Context context, Uri apkUri) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        // This MIME type makes the system route the file to the package installer.
        install.setDataAndType(apkUri, "application/vnd.android.package-archive");
        // A receiver's Context is not an activity, so starting an activity from it needs NEW_TASK.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 7.0 以上 DownloadManager 给的是 content:// 地址，要授权安装程序读取
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        context.startActivity(install);
    }
}
