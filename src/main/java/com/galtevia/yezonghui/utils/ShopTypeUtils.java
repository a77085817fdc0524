/*
 * Maps integer shop status and type codes to display labels, and leaves the central-warehouse
 * check to ShopUtil.
 */
package com.galtevia.yezonghui.utils;

public class ShopTypeUtils {
    /**
     * Status 0 and any unrecognised status share the first label. Status 1 and the ShopUtil
     * central-warehouse code 2 each have their own label.
     */
    public static String getOpenShopStatusTitle(int status){
       if (status==0){
           return "立即开店";
       }else if(status==1){
           return "我的店铺";
       }else if(ShopUtil.isCentralWarehouse(status)){
           return "我的中心仓";
       }else{
           return "立即开店";
       }
    }

    public static boolean isNormalShop(int status){
        if (status==1){
            return true;
        }
        return false;
    }

    /**
     * The name starts at the default label, so 0, 1 and any value outside 2 to 7 keep it.
     */
    public static String getShopTypeNameByType(int type){
        String name="普通店铺";
        if (ShopUtil.isCentralWarehouse(type)){
            name="中心仓";
        }else if (type==3){
            name="品牌店";
        }else if(type==4){
            name="液豆商城";
        }else if (type==5){
            name="团购店铺";
        }else if (type==6){
            name="前置仓";
        }else if (type==7){
            name="战略合作厂家";
        }
        return name;
    }
}
