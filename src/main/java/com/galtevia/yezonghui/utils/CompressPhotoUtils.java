/*
 * Compresses one image with Luban into the app cache directory and reports progress, success or
 * error only through the caller's listener.
 */
package com.galtevia.yezonghui.utils;

import android.content.Context;

import com.galtevia.yezonghui.base.BasePresenter;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 图片工具
 */
public class CompressPhotoUtils extends BasePresenter {
    /**
     * 私有构造函数
     */
    private CompressPhotoUtils() {
    }

    /**
     * 压缩图片
     *
     * @param context
     * @param path
     * @param onCompressListener
     */
    public static void compressPhotoByPath(Context context, String path, OnCompressListener onCompressListener) {
        // The output file is not returned; the caller gets it through the listener.
        Luban.with(context)
                .load(path)
                .ignoreBy(100)
                .setTargetDir(context.getCacheDir().getAbsolutePath())
                .setCompressListener(onCompressListener)
                .launch();
    }

}
