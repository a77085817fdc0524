/*
 * Declares the Retrofit endpoints for saving, deleting and listing invoices, each a POST to a path
 * resolved against the Retrofit base URL.
 */
package com.galtevia.yezonghui.main.invoice.request;

import com.galtevia.yezonghui.main.invoice.response.InvoiceListResponse;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * description: 发票表API接口
 */
public interface InvoiceService {
    @FormUrlEncoded
    @POST("app/order/bill/save")
    Call<BaseResponse> saveInvoice(@Field("billId") String billId, @Field("type") int identity,
                                   @Field("name") String companyName, @Field("taxNo") String companyNo,
                                   @Field("bankName") String bankName, @Field("bankNo") String bankNo,
                                   @Field("companyAddress") String companyAddress, @Field("phone") String companyPhoneNo);

    @FormUrlEncoded
    @POST("app/order/bill/delete")
    Call<BaseResponse> deleteInvoice(@Field("ids") String ids);

    @POST("app/order/bill/dataList")
    Call<InvoiceListResponse> getInvoiceList();
}
