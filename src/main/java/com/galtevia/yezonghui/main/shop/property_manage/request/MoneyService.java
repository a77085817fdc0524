/*
 * Declares the Retrofit HTTP endpoints for a shop's capital screens: the account home summary,
 * balance and invoice-balance transaction logs with paging, monthly sum totals, withdrawals, bank
 * card and Alipay account upkeep, deposit and service-fee payments, and agent profit logs and
 * cash-outs. Each method returns an unexecuted Call that only hits the server when the caller runs
 * execute or enqueue on it. Several methods share one path but send different parameter sets and
 * parse into different response types. For example, app/capital/shop/history/dataList backs
 * getMoneyInOutInfoList, getCashedList and getBillingDetailsList, so the server must return a
 * shape each response class can read.
 */
package com.galtevia.yezonghui.main.shop.property_manage.request;

import com.galtevia.yezonghui.main.mine.coupon.response.BalanceResponse;
import com.galtevia.yezonghui.main.shop.property_manage.response.ALiPayAccountListResponse;
import com.galtevia.yezonghui.main.shop.property_manage.response.BalanceLogListResponse;
import com.galtevia.yezonghui.main.shop.property_manage.response.BankCardListResponse;
import com.galtevia.yezonghui.main.shop.property_manage.response.BillingDetailsLogResponse;
import com.galtevia.yezonghui.main.shop.property_manage.response.BondMoneyListResponse;
import com.galtevia.yezonghui.main.shop.property_manage.response.BrandBusinessWithdrawLogListResponse;
import com.galtevia.yezonghui.main.shop.property_manage.response.CashLogListResponse;
import com.galtevia.yezonghui.main.shop.property_manage.response.GetAgentProfitResponse;
import com.galtevia.yezonghui.main.shop.property_manage.response.GetDefaultBankCardResponse;
import com.galtevia.yezonghui.main.shop.property_manage.response.GetInvoiceBalanceResponse;
import com.galtevia.yezonghui.main.shop.property_manage.response.GetShopBalanceResponse;
import com.galtevia.yezonghui.main.shop.property_manage.response.GetSpecialFundBalanceResponse;
import com.galtevia.yezonghui.main.shop.property_manage.response.InTradingResponse;
import com.galtevia.yezonghui.main.shop.property_manage.response.InvoiceBalancePaymentTypeResponse;
import com.galtevia.yezonghui.main.shop.property_manage.response.LeadWarehouseProfitLogListResponse;
import com.galtevia.yezonghui.main.shop.property_manage.response.MoneyHomeDataResponse;
import com.galtevia.yezonghui.main.shop.property_manage.response.ShopBalancePaymentTypeResponse;
import com.galtevia.yezonghui.main.shop.property_manage.response.ShopBillingInfoResponse;
import com.galtevia.yezonghui.main.shop.property_manage.response.ShoppingMoneyInOutResponse;
import com.galtevia.yezonghui.main.shop.property_manage.response.SignInResponse;
import com.galtevia.yezonghui.main.shop.property_manage.response.SpecialFundPaymentTypeResponse;
import com.galtevia.yezonghui.main.shop.property_manage.response.TechnologyMoneryResponse;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MoneyService {

    /**
     * With no parameters declared, Retrofit sends this POST with an empty body. The response is
     * parsed straight into MoneyHomeDataResponse, so any change to that class's fields must still
     * match the server's JSON.
     */
    @POST("app/capital/account/index")
    Call<MoneyHomeDataResponse> getMoneyHomeData();

    //    零售交易款
    @POST("app/capital/shop/history/getPayType")
    Call<ShopBalancePaymentTypeResponse> getShopBalancePaymentType();

    //    获取余额交易记录
    @POST("app/capital/shop/history/dataList")
    Call<CashLogListResponse> getMoneyInOutInfoList(@Query("recordType") String recordType, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    //    获取余额交易记录
    @POST("app/capital/shop/history/dataList")
    Call<CashLogListResponse> getCashedList(@Query("recordType") String recordType,
                                            @Query("payType") int payType,
                                            @Query("status") String status,
                                            @Query("pageNum") int pageNum,
                                            @Query("pageSize") int pageSize);

    //    获取余额交易记录
    @POST("app/capital/balance/history/dataList")
    Call<ShoppingMoneyInOutResponse> getShoppingMoneyInOutInfoList(@Query("recordType") String recordType, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    //    获取余额交易记录
    @POST("app/capital/bill/balance/log/dataList")
    Call<CashLogListResponse> getInvoiceBalanceBillingDetailsList(@Query("recordType") String recordType,
                                                                  @Query("status") String status,
                                                                  @Query("pageNum") int pageNum,
                                                                  @Query("pageSize") int pageSize,
                                                                  @Query("monthTime") String monthTime,
                                                                  @Query("payTypes") String payTypes);

    //    获取余额提现记录
    @POST("app/capital/bill/balance/log/dataList")
    Call<CashLogListResponse> getBillCashedList(@Query("recordType") String recordType,
                                                @Query("status") String status,
                                                @Query("pageNum") int pageNum,
                                                @Query("pageSize") int pageSize);

    //    零售发票奖励款
    @POST("app/capital/bill/balance/log/getPayType")
    Call<InvoiceBalancePaymentTypeResponse> getInvoicePaymentType();

    //    获取店铺开票信息
    @POST("app/shop/center/setup/getByShopId")
    Call<ShopBillingInfoResponse> requestShopBillingInfo(@Query("shopId") String shopId);


    //   获取支付方式交易总和
    @POST("app/capital/shop/history/sumMoney")
    Call<GetShopBalanceResponse> getShopBalanceSumMoney(@Query("monthTime") String monthTime);

    //   获取支付方式交易总和
    @POST("app/capital/bill/balance/log/sumMoney")
    Call<GetInvoiceBalanceResponse> getInvoiceBalanceSumMoney(@Query("monthTime") String monthTime);

    //   支付方式交易总和
    @POST("app/capital/special/history/sumMoney")
    Call<GetSpecialFundBalanceResponse> getSpecialFundSumMoney(@Query("monthTime") String monthTime);

    //    专项资金支付方式
    @POST("app/capital/special/history/getPayType")
    Call<SpecialFundPaymentTypeResponse> getSpecialFundPaymentType();

    //    专项资金账单详情
    @POST("app/capital/special/history/dataList")
    Call<BillingDetailsLogResponse> getSpecialFundsDetailList(@Query("payTypes") String payType,
                                                              @Query("pageNum") int pageNum,
                                                              @Query("pageSize") int pageSize,
                                                              @Query("monthTime") String monthTime);

    //    查询我的账号信息
    @POST("app/capital/account/balance")
    Call<BalanceResponse> balance();


    //    提现
    @POST("app/capital/shop/history/save")
    Call<BaseResponse> requestCash(@Query("bankId") String bankId, @Query("money") double money
            , @Query("content") String content, @Query("payChannel") int payChannel, @Query("payPassword") String payPassword);

    //    提现
    @POST("app/capital/bill/balance/log/save")
    Call<BaseResponse> requestBillBalanceCash(@Query("bankId") String bankId,
                                              @Query("money") double money,
                                              @Query("content") String content,
                                              @Query("payChannel") int payChannel,
                                              @Query("payPassword") String payPassword);

    //    获取店铺余额账单明细
    @POST("app/capital/shop/history/dataList")
    Call<BalanceLogListResponse> getBillingDetailsList(@Query("recordType") String recordType,
                                                    @Query("payTypes") String payType,
                                                    @Query("pageNum") int pageNum,
                                                    @Query("pageSize") int pageSize,
                                                    @Query("monthTime") String monthTime);

    //    获取我的银行卡信息
    @POST("app/capital/bank/normal")
    Call<GetDefaultBankCardResponse> getDefaultBankCard(@Query("accountType") int accountType);

    //    获取我的银行卡们信息
    @POST("app/capital/bank/dataList")
    Call<BankCardListResponse> requestBankCardList(@Query("accountType") int accountType);

    //    增加我的银行卡信息
    @POST("app/capital/bank/save")
    Call<BaseResponse> requestAddBankCard(@Query("id") String id,
                                          @Query("accountName") String accountName,
                                          @Query("accountType") int accountType,
                                          @Query("bankNo") String bankNo,
                                          @Query("bankName") String bankName);

    //    删除银行卡信息
    @POST("app/capital/bank/delete")
    Call<BaseResponse> requestDeleteBankCard(@Query("data") String data);

    //  设置默认银行卡
    @POST("app/capital/bank/normal/set")
    Call<BaseResponse> setDefaultBankCard(@Query("id") String id);


    //    获取我的支付宝账号
    @POST("app/capital/alipay/dataList")
    Call<ALiPayAccountListResponse> requestALiPayAccountList();

    //    增加支付宝账号
    @POST("app/capital/alipay/save")
    Call<BaseResponse> addAliPayAccount(@Query("alipayNickname") String alipayNickname,
                                        @Query("alipayNo") String alipayNo);

    //    删除支付宝账号
    @POST("app/capital/alipay/delete")
    Call<BaseResponse> deleteAliPayAccount(@Query("data") String data);

    //  设置默认支付宝账号
    @POST("app/capital/alipay/normal/set")
    Call<BaseResponse> setDefaultAliPayAccount(@Query("id") String id);

    //    充值购物款至用户
    @FormUrlEncoded
    @POST("app/pay/user/balance")
    Call<BaseResponse> rechargeShoppingMoneyByShopMoney(@Field("data") String data);

    //    查询积分
    @POST("app/sys/user/param/reginGetCredit")
    Call<SignInResponse> reginGetCredit();

    //    查询在途交易记录
    @POST("app/order/main/inTrading")
    Call<InTradingResponse> getTradingList(@Query("isBilling") int isBilling, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);


    //    获取代理商利润提现记录
    @FormUrlEncoded
    @POST("app/agent/distribution/money/history/dataList")
    Call<BrandBusinessWithdrawLogListResponse> getAgentProfitLog(@Field("shopId") String shopId, @Field("type") int type, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    //    收益提现
    @FormUrlEncoded
    @POST("app/agent/distribution/money/history/toCashable")
    Call<BaseResponse> requestEarningsCash(@Field("userId") String userId, @Field("money") double money, @Field("type") int type);

    //    获取代理商利润
    @FormUrlEncoded
    @POST("app/shop/agent/profits/set/agentProfit")
    Call<GetAgentProfitResponse> getAgentProfit(@Field("shopId") String shopId);

    //    获取保证金
    @POST("app/order/shop/deposit/dataList")
    Call<BondMoneyListResponse> getBondMoneyInfoList();


    //    获取招商代理商利润记录
    @POST("app/agent/distribution/money/history/dataList")
    Call<LeadWarehouseProfitLogListResponse> getLeadWarehouseProfitLog(@Query("userId") String userId, @Query("monthTime") String monthTime, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("cashable") int cashaBale);

    //    支付保证金
    @POST("app/pay/shopDeposit")
    Call<BaseResponse> payBondMoney(@Query("data") String data);


    //    获取技术服务费支付记录
    @POST("app/order/shop/join/dataList")
    Call<TechnologyMoneryResponse> getTechnologyMoneyInfoList();

    //    支付技术服务费
    @POST("app/pay/shopJoin")
    Call<BaseResponse> payTechnologyMoney(@Query("data") String data);
}
