/*
 * Identifies central-warehouse shops, either by the numeric type code 2 or by matching a shop id
 * against a fixed list, and returns individual warehouse ids. The list and the ids are chosen by
 * whether AppUtils.isApkInDebug reports a debug build, so a debug build and a release build can
 * resolve the same warehouse to different ids. isShopOwner compares a given id with the shop id
 * held in YZHApp.sShopData.
 */
package com.galtevia.yezonghui.utils;

import android.content.Context;

import com.galtevia.yezonghui.app.YZHApp;

import java.util.ArrayList;

public class ShopUtil {
    public static boolean isCentralWarehouse(int shopType){
        if (shopType==2){
            return true;
        }

        return false;
    }

    /**
     * The list is rebuilt on every call and compared with equals, so a null or unlisted shopId
     * returns false. Two ids are shared by both builds and the third differs.
     */
    public static boolean isCentralWarehouse(Context context,String shopId){
        ArrayList<String> list = new ArrayList<>();
        if (AppUtils.isApkInDebug(context)){
            //本地测试环境
            list.add("170814181045341074");//佛山中心仓
            list.add("180529096277933977");//临海中心仓
            list.add("b4908cc36cb411eaae5a00163e101d35");//气动工具中心仓
        }else{
            //生产环境
            list.add("170814181045341074");//佛山中心仓
            list.add("180529096277933977");//临海中心仓
            list.add("3d91742e6f0111ea94167cd30aeb1230");//气动工具中心仓
        }

        for (String id : list) {
            if (id.equals(shopId)){
                return true;
            }
        }
        return false;
    }

    public static String getTaizhouCentralWarehouseId(Context context){
        if (AppUtils.isApkInDebug(context)){
            //本地测试环境
            return "180529096277933977";//临海中心仓
        }else {
            //生产环境
            return "180529096277933977";//临海中心仓
        }
    }

    /**
     * 气动工具中心仓
     * @param context
     * @return
     */
    public static String getPneumaticCentralWarehouseId(Context context){
        // This is the only getter whose debug and release ids differ, and each matches the third
        // entry of the list for its build.
        if (AppUtils.isApkInDebug(context)){
            //本地测试环境
            return "b4908cc36cb411eaae5a00163e101d35";//气动工具中心仓
        }else {
            //生产环境
            return "3d91742e6f0111ea94167cd30aeb1230";//气动工具中心仓
        }
    }

    public static String getFoShanCentralWarehouseId(Context context){
        if (AppUtils.isApkInDebug(context)){
            //本地测试环境
            return "170814181045341074";//佛山中心仓
        }else {
            //生产环境
            return "170814181045341074";//佛山中心仓
        }
    }

    /**
     * This returns false whenever StringUtils.isTextNotEmpty rejects the stored id, even if shopId
     * holds the same value.
     */
    public static boolean isShopOwner(String shopId){
        String myShopId = YZHApp.sShopData.getShopId();
        if (StringUtils.isTextNotEmpty(myShopId) && myShopId.equals(shopId)){
            return true;
        }
        return false;
    }



}
