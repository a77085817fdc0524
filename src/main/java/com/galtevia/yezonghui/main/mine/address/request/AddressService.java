/*
 * Retrofit interface for the address endpoints; each method returns a Call that AddressPresenter
 * enqueues. The first five methods send form-encoded POST bodies built from their @Field
 * parameters. getAddressSelectorList posts with no parameters, and getUserDefaultAddress sends
 * isType as a URL query parameter instead of a form field. The parameters of newEditAddress are
 * matched by position: AddressPresenter.addOrEditAddress passes the bean's getters in exactly this
 * order.
 */
package com.galtevia.yezonghui.main.mine.address.request;

import com.galtevia.yezonghui.main.mine.address.response.AddressDetailResponse;
import com.galtevia.yezonghui.main.mine.address.response.AddressListResponse;
import com.galtevia.yezonghui.main.mine.address.response.AddressSelectorListResponse;
import com.galtevia.yezonghui.main.shopping_cart.bean.DefaultAddressResponse;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The relative paths below resolve against the base URL of the Retrofit instance behind
 * ApiRetrofit.create.
 */
public interface AddressService {

    //我的收货地址列表 userId ，isType 0：收货地址,1:退货地址
    @FormUrlEncoded
    @POST("app/myAddressList")
    Call<AddressListResponse> myAddressList(@Field("userId") String useId, @Field("isType") int isType);

    //添加或编辑收货地址
    @FormUrlEncoded
    @POST("app/newEditAddress")
    Call<BaseResponse> newEditAddress(@Field("id") String addressId, @Field("name") String name,
                                      @Field("phone") String phone, @Field("provinceCode") String provinceCode,
                                      @Field("fullAreaName") String fullAreaName, @Field("address") String address,
                                      @Field("isdefault") int isdefault, @Field("isType") int isType,
                                      @Field("userId") String userId, @Field("lng") String lng,
                                      @Field("lat") String lat, @Field("regionCode")String regionCode);

    //获取收货地址信息详情
    @FormUrlEncoded
    @POST("app/showDetailAddress")
    Call<AddressDetailResponse> showDetailAddress(@Field("id") String addressId);

    //删除收货地址
    @FormUrlEncoded
    @POST("app/delAddress")
    Call<BaseResponse> delAddress(@Field("id") String addressId);

    //设为默认地址
    @FormUrlEncoded
    @POST("app/setDefAddress")
    Call<BaseResponse> setDefAddress(@Field("id") String addressId, @Field("userId") String userId);


    /*** ------------- 省市区二级联动 ----------------***/

    @POST("app/sys/region/dataList")
    Call<AddressSelectorListResponse> getAddressSelectorList();

    /** ------------ Get default recipient address -------------**/
    //获取用户默认地址信息
    @POST("app/showDefAddress")
    Call<DefaultAddressResponse> getUserDefaultAddress(@Query("isType") int isType);

}
