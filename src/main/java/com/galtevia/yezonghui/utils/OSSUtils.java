/*
 * Builds object-storage keys and URLs for uploaded pictures. The upload type picks a folder, and a
 * dated subfolder is added after it. The current user's id and the file name then complete the
 * key. getFileVisitUrl turns a key into a presigned public URL through the app's OSS client.
 */
package com.galtevia.yezonghui.utils;

import com.galtevia.yezonghui.app.API;
import com.galtevia.yezonghui.app.YZHApp;

import java.io.File;
import java.util.Calendar;

public class OSSUtils {

    private static final String TAG = "OSSUtils";
    public static String getFileVisitUrl(String objectKey){

        // Signs the key against the bucket fixed in API, and also logs the resulting URL at error
        // level.
        String objectUrl = YZHApp.getInstance().getOSS().presignPublicObjectURL(API.OSS_BUCKET,objectKey);
        LogUtils.e(TAG, "getFileVisitUrl:" + objectUrl );
        return objectUrl;
    }

    /**
     * 根据文件路径获得文件名
     * @param filePath
     * @return
     */
    public static String getFileNameByFilePath(String filePath){
        File file = new File(filePath);
        // Returns null when nothing exists at the path, even though the path string still has a
        // name part.
        if(file.exists()){
            return file.getName();
        }

        return null;
    }

    private static String appendDateDir(String rootPath){
        // Builds rootPath, then the short form of the current date from DateUtil, then a slash, so
        // uploads are grouped per day. rootPath must already end with a slash.
        String dateDir = DateUtil.getFormatShortDate(Calendar.getInstance().getTime());

        return rootPath+dateDir+"/";
    }

    public static String getPicDirFromUploadType(String uploadType){
        String pathPrefix = "";

        // An unmatched type leaves the prefix empty, so the key sits at the bucket root. A null
        // uploadType throws NullPointerException from the string switch.
        switch (uploadType){
            case "USER_AVATAR":
                pathPrefix =appendDateDir("user/avatar/");
                break;
            case "GOODS_COMMENT_IMAGES":
                pathPrefix =appendDateDir("goods/comment/images/");
                break;
            case "GOODS_ATTR":
                pathPrefix =appendDateDir("goods/attr/");
                break;
            case "SHOP_LOGO":
                pathPrefix =appendDateDir("shop/logo/");
                break;
            case "SHOP_BACK_LOGO":
                pathPrefix =appendDateDir("shop/backlogo/");
                break;
            case "SHOP_AD":
                pathPrefix =appendDateDir("shop/ad/");
                break;
            case "SHOP_LICENSE":
                pathPrefix =appendDateDir("shop/license/");
                break;
            case "ID_CARD_PIC":
                pathPrefix =appendDateDir("shop/idcard/");
                break;
            case "SHOP_BAND":
                pathPrefix =appendDateDir("shop/band/");
                break;
            case "TRANS_IMG":
                pathPrefix =appendDateDir("order/trans/");
                break;
            case "SALE_SUPPORT":
                pathPrefix = appendDateDir("saleSupport/");
                break;
        }

        return pathPrefix;
    }

    public static String getPicObjectKeyFromUploadTypeAndFile(String uploadType,File file){
        if(file == null){
            return null;
        }

        String objectKey = getPicDirFromUploadType(uploadType);
        // Without logged-in user data the id part is skipped. For example, SHOP_LOGO, user 7 and
        // a.jpg give shop/logo/, then the date, then /7_a.jpg.
        if(YZHApp.sUserData != null){
            objectKey = objectKey + YZHApp.sUserData.getId() + "_";
        }
        objectKey = objectKey + file.getName();
        return objectKey;
    }
}
