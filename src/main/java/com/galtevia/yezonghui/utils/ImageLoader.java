/*
 * Loads images into ImageViews with Glide and picks the source from the string it is given. Full
 * http URLs and existing local files load as they are; any other string is treated as an OSS
 * object key, resolved through OSSUtils.getFileVisitUrl and optionally given an OSS resize suffix.
 * loadByUrl is the usual entry point: it dispatches to loadByALiYunOSSImage or
 * loadByAbsolutelyPath, and both end in the six-argument loadByAbsolutelyPath, which applies
 * placeholders, disk caching and optional rounded corners. Any URL containing "gif" goes to
 * showGif instead. Logging is gated by the shared mShowImgUrlLog flag.
 */
package com.galtevia.yezonghui.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.API;

import im.common.utils.GlideCircleTransform;

import java.io.File;

/**
 * glide 管理者
 * 支持各种显示图像与 阿里云OSS 图片的适配性 缩略图的显示
 */
public class ImageLoader {

    private static final String TAG = "ImageLoader";

    /**
     * 显示原图
     */
    public static final int LOADTYPE_NONE = 0;
    /**
     * 显示 100 缩略图
     */
    public static final int LOADTYPE_100 = 1;
    /**
     * 显示 200 缩略图
     */
    public static final int LOADTYPE_200 = 2;
    /**
     * 显示 230 缩略图
     */
    public static final int LOADTYPE_230 = 3;
    /**
     * 显示 350 缩略图
     */
    public static final int LOADTYPE_350 = 4;


    /**
     * 显示 300 缩略图 只对宽度进行处理 用于显示 banner
     */
    public static final int LOADTYPE_BANNER = 5;
    /**
     * 显示360 只对宽度进行处理 用于显示 主仓头部开启活动中的banner
     */
    public static final int LOADTYPE_BANNER_CENTRAL_WAREHOUSE = 6;


    /**
     * Public mutable switch shared by every method here. When it is false, URL tracing and caught
     * exceptions are not logged, and LogUtils.e additionally needs its own DEBUG flag before
     * anything is output.
     */
    public static boolean mShowImgUrlLog = false;


    /**
     * 普通图片加载 内容 显示原图
     *
     * @param mContext
     * @param imgUrl
     * @param mImageView
     */
    public static void loadByUrl(Context mContext, String imgUrl, ImageView mImageView) {
        loadByUrl(mContext, imgUrl, mImageView, LOADTYPE_NONE);
    }

    /**
     * @param mContext
     * @param imgUrl   如果 前缀包含 http 直接以原图方式显示 否则 拼接 域名 以缩略图方式显示
     * @param target
     * @param loadType 0 : 原图 1:100 2:200 3:230 4:350
     */
    public static void loadByUrl(Context mContext, String imgUrl, ImageView target, int loadType, boolean... isRoundedRectangle) {
        if (mShowImgUrlLog)
            LogUtils.e(TAG, "loadByUrl:" + imgUrl);

        // An empty or null URL returns without touching the target, so a reused view keeps
        // whatever image it showed before.
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        File file = new File(imgUrl);
        // Only strings that neither start with http nor name an existing file go to OSS. For
        // example, "goods/a.jpg" with LOADTYPE_200 becomes the OSS visit URL plus the 200x200
        // resize suffix, while an existing local file path loads directly at full size and ignores
        // loadType.
        if (!imgUrl.startsWith("http") && !file.exists()) { //不是本地文件
            loadByALiYunOSSImage(mContext, imgUrl, target, loadType, isRoundedRectangle);

        } else {
            loadByAbsolutelyPath(mContext, imgUrl, target, isRoundedRectangle);
        }


    }

    private static boolean isRoundedRectangle(boolean[] isRoundedRectangle) {
        // Only the first vararg is read; calling without the flag, or passing false, gives square
        // corners.
        return ObjectUtils.isObjectNotNull(isRoundedRectangle) && isRoundedRectangle.length > 0 && isRoundedRectangle[0];

    }


    /**
     * 只会加载网络的图片
     *
     * @param mContext
     * @param imgUrl
     * @param target
     */
    public static void loadByUrlNoPlaceHolder(Context mContext, String imgUrl, ImageView target) {

        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        if (imgUrl.startsWith("http")) {
            // The check matches "gif" anywhere in the string, not just as an extension, and such
            // URLs skip the plain Glide request.
            if (imgUrl.contains("gif")) {
                showGif(mContext, imgUrl, target);
            } else {
                // No placeholder, error image or cache strategy is set here, unlike in
                // loadByAbsolutelyPath.
                Glide.with(mContext).load(imgUrl).into(target);
            }
        } else {
            if (imgUrl.contains("gif")) {
                showGif(mContext, OSSUtils.getFileVisitUrl(imgUrl), target);
            } else {
                String url = OSSUtils.getFileVisitUrl(imgUrl);
                Glide.with(mContext).load(url).into(target);
            }
        }
    }

    /**
     * 加载相对路径图片 显示的是原图
     *
     * @param mContext
     * @param relativePath 相对路径
     * @param target
     */
    public static void loadByRelativePath(Context mContext, String relativePath, ImageView target) {
        // The relative path is appended to IMG_BASE_URL as it is, with no separator added, and the
        // result loads at full size without rounding.
        String imgUrl = API.IMG_BASE_URL + relativePath;
        if (mShowImgUrlLog)
            LogUtils.e(TAG, "loadByRelativePath: url: " + imgUrl);
        loadByAbsolutelyPath(mContext, imgUrl, target);
    }

    /**
     * 通过 阿里云URL读取 ，用于获取缩略图 与 原图
     *
     * @param mContext   上下文
     * @param ImageUrl   阿里云 URL
     * @param target     要显示img
     * @param imgScaling 缩放比例 0 : 原图 1:100 2:200 3:230 4:350
     */
    public static void loadByALiYunOSSImage(Context mContext, String ImageUrl, ImageView target, int imgScaling, boolean... isRoundedRectangle) {
        String url = OSSUtils.getFileVisitUrl(ImageUrl);
        // A value outside the listed load types matches no case and leaves the URL unchanged, so
        // the original image loads.
        switch (imgScaling) {
            case LOADTYPE_NONE:
                break;
            case LOADTYPE_100:
                url += "?x-oss-process=image/resize,m_lfit,h_100,w_100";
                break;
            case LOADTYPE_200:
                url += "?x-oss-process=image/resize,m_lfit,h_200,w_200";
                break;
            case LOADTYPE_230:
                url += "?x-oss-process=image/resize,m_lfit,h_230,w_230";
                break;
            case LOADTYPE_350:
                url += "?x-oss-process=image/resize,m_lfit,h_350,w_350";
                break;
            case LOADTYPE_BANNER:
                url += "?x-oss-process=image/resize,m_lfit,h_300,w_750";
                break;
            case LOADTYPE_BANNER_CENTRAL_WAREHOUSE:
                url += "?x-oss-process=image/resize,h,h_350,w_750,limit_0";
                break;
        }
        if (mShowImgUrlLog)
            LogUtils.e(TAG, "loadByRelativePath: url: " + url);

        // Banner loads use the banner-sized drawable for both loading and error and ignore the
        // rounded-corner flag; every other type goes through loadByAbsolutelyPath with the default
        // loading drawable.
        if (imgScaling == LOADTYPE_BANNER) {
            loadByAbsolutelyPathPlaces(mContext, url, R.drawable.img_loading_banner_750_300, R.drawable.img_loading_banner_750_300, target);
        } else {
            loadByAbsolutelyPath(mContext, url, target, isRoundedRectangle);
        }
    }

    /**
     * 通过图片绝对路径进行加载图片 展示的 是原图
     *
     * @param mContext
     * @param imgUrl
     * @param target
     */
    public static void loadByAbsolutelyPath(Context mContext, String imgUrl, ImageView target, boolean... isRoundedRectangle) {
        // Uses img_loading as the placeholder; the five-argument overload then reuses it as the
        // error image too.
        loadByAbsolutelyPath(mContext, imgUrl, R.drawable.img_loading, target, isRoundedRectangle);
    }

    /**
     * 通过图片URI方式加载 (有时候 文件没有后缀的时候 可以 使用 这种方式加载)
     *
     * @param mContext
     * @param uri
     * @param target
     */
    public static void loadByUri(Context mContext, Uri uri, ImageView target) {
        // A null context returns silently, and any exception thrown while starting the request is
        // caught and logged.
        if (mContext == null) {
            return;
        }
        try {
            Glide.with(mContext).load(uri).into(target);
        } catch (Exception e) {
            printLog(e);
            e.printStackTrace();
        }
    }

    public static void loadByAbsolutelyPath(Context mContext, String imgUrl, int loadingImg, ImageView target, boolean... isRoundedRectangle) {
        loadByAbsolutelyPath(mContext, imgUrl, loadingImg, loadingImg, target, isRoundedRectangle);
    }

    public static void loadByAbsolutelyPath(Context mContext, String imgUrl, int loadingImg, int errorImg, ImageView target, boolean... isRoundedRectangle) {
        // This is the central loader. A null context returns early, and a null imgUrl throws at
        // contains, which the catch logs instead of crashing.
        if (mContext == null) {
            if (mShowImgUrlLog)
                LogUtils.e(TAG, "loadByAbsolutelyPath: 加载图片时上下文为空.直接返回");
            return;
        }
        try {
            if (mShowImgUrlLog)
                LogUtils.e(TAG, "loadByAbsolutelyPath: imgUrl " + imgUrl);
            // GIF URLs go to showGif in both branches, so they get neither placeholders nor
            // rounded corners; rounded loads use RoundedCorners(10), a radius in pixels.
            if (isRoundedRectangle(isRoundedRectangle)) {
                if (imgUrl.contains("gif")) {
                    showGif(mContext, imgUrl, target);
                } else {
                    Glide.with(mContext).load(imgUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontAnimate()
                        .placeholder(loadingImg)
                        .error(errorImg).transform(new RoundedCorners(10))
                        .into(target);
                }
            } else {
                if (imgUrl.contains("gif")) {
                    showGif(mContext, imgUrl, target);
                } else {
                    Glide.with(mContext).load(imgUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontAnimate()
                        .placeholder(loadingImg)
                        .error(errorImg)
                        .into(target);
                }
            }

        } catch (Exception e) {
            printLog(e);
            e.printStackTrace();
        }

    }

    /**
     * 加载图片 可分别指定加载中与加载失败时的占位图
     *
     * @param mContext
     * @param imgUrl
     * @param loadingImg 加载中占位图
     * @param errorImg   加载失败占位图
     * @param target
     */
    public static void loadByAbsolutelyPathPlaces(Context mContext, String imgUrl, int loadingImg, int errorImg, ImageView target) {
        // Repeats the non-rounded path of the six-argument loadByAbsolutelyPath, including its
        // null-context return and exception logging.
        if (mContext == null) {
            if (mShowImgUrlLog)
                LogUtils.e(TAG, "loadByAbsolutelyPath: 加载图片时上下文为空.直接返回");
            return;
        }
        try {
            if (mShowImgUrlLog)
                LogUtils.e(TAG, "loadByAbsolutelyPath: imgUrl " + imgUrl);

            if (imgUrl.contains("gif")) {
                showGif(mContext, imgUrl, target);
            } else {
                Glide.with(mContext).load(imgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .placeholder(loadingImg)
                    .error(errorImg)
                    .into(target);
            }
        } catch (Exception e) {
            printLog(e);
            e.printStackTrace();
        }

    }

    private static void showGif(Context mContext, String imgUrl, ImageView target) {
        // Both callbacks return false, so Glide's default handling of the loaded or failed
        // resource goes ahead unchanged.
        RequestListener requestListener = new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        };

        // GIFs are decoded as GifDrawable and cached on disk only as decoded resources
        // (DiskCacheStrategy.RESOURCE), not as the original data.
        RequestBuilder<GifDrawable> gifDrawableRequestBuilder =
            Glide.with(mContext).asGif().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        gifDrawableRequestBuilder
            .listener(requestListener)
            .load(imgUrl)
            .into(target);
    }

    private static void printLog(Exception e) {
        // Logs only the exception message; callers print the stack trace whatever the flag says.
        if (mShowImgUrlLog)
            LogUtils.e(TAG, "加载图片发生异常: " + e.getMessage());
    }

    /**
     * 展示 圆形图片
     * 例如 用户的头像 与 商品显示
     *
     * @param mContext 上下文
     * @param imgUrl   图像 url
     * @param target   目标 ImgView
     */
    public static void displayCricleImage(Context mContext, String imgUrl, ImageView target) {
        // An empty or null URL leaves the target unchanged. Both branches apply the same circle
        // crop, cross-fade and full disk caching; only the URL differs.
        if (!TextUtils.isEmpty(imgUrl)) {
            // Full URLs are loaded as they are. Relative paths are prefixed with
            // IMG_BASE_URL rather than resolved through OSSUtils.
            if (imgUrl.startsWith("http")) {
                Glide.with(mContext).load(imgUrl).dontAnimate().transform(new GlideCircleTransform())
                    .transition(new DrawableTransitionOptions().crossFade())
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(target);
            } else {
                String url = API.IMG_BASE_URL + imgUrl;
                // Logged through LogUtils.e whatever mShowImgUrlLog says, so it appears whenever
                // LogUtils.DEBUG is set.
                LogUtils.e(TAG, "displayCricleImage() called with: context = [" + mContext + "], imgUrl = [" + imgUrl + "], target = [" + target + "]");
                Glide.with(mContext).load(url).dontAnimate().transform(new GlideCircleTransform())
                    .transition(new DrawableTransitionOptions().crossFade())
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(target);
            }
        }

    }
}
