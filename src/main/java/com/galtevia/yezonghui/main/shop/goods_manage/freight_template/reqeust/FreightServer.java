/*
 * Retrofit interface for the freight template endpoints: list, detail, save, delete template,
 * delete rule and province list. Each method returns a Call that does nothing until the caller
 * executes or enqueues it.
 */
package com.galtevia.yezonghui.main.shop.goods_manage.freight_template.reqeust;

import com.galtevia.yezonghui.main.shop.goods_manage.freight_template.response.FreightDetailResponse;
import com.galtevia.yezonghui.main.shop.goods_manage.freight_template.response.FreightTemplateListResponse;
import com.galtevia.yezonghui.main.shop.goods_manage.freight_template.response.ProviceListResponse;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Every endpoint is POST. Four methods send their argument as a URL query parameter, the province
 * call takes none, and only the save call sends form-encoded body fields, with freightList passed
 * as one string the caller has already built.
 */
public interface FreightServer {


    //获取运费模版列表
    @POST("app/freight/module/main/dataList")
    Call<FreightTemplateListResponse> getFreightTemplateList(@Query("shopId") String shopId);

    //删除运费模版规则
    @POST("app/freight/module/main/deleteDetail")
    Call<BaseResponse> deleteFreightTemplateRule(@Query("id") String freightId);

    //创建或者编辑运费模版
    @FormUrlEncoded
    @POST("app/freight/module/main/save")
    Call<BaseResponse> createOrEditFreightTemplate(@Field("id") String id,
                                                   @Field("freightName") String freightName,
                                                   @Field("shopId") String shopId,
                                                   @Field("utilType") String utilTypeID,
                                                   @Field("freightList") String freightList);

    //删除运费模版
    @POST("app/freight/module/main/delete")
    Call<BaseResponse> deleteFreightTemplate(@Query("id") String id);

    //获取运费模版详情
    @POST("app/freight/module/main/showDetail")
    Call<FreightDetailResponse> getFreightDetail(@Query("freightId") String freightId);

    //获取其他规则里面省份数据
    @POST("app/sys/region/provinceDataList")
    Call<ProviceListResponse> getFreightTemplateProvincList();

}
