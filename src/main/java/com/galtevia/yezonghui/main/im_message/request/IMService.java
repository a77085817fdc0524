/*
 * Declares the Retrofit endpoints that the messaging screens call for friends, friend requests,
 * profile data, avatars, message-record files and privacy settings. Each method yields a Call that
 * sends nothing until execute or enqueue runs. Relative paths resolve against the base URL of
 * whichever Retrofit instance builds this interface. Methods taking an @Url argument post to the
 * caller's URL instead, which Retrofit resolves against that base if it is relative. Most friend
 * operations take a prebuilt RequestBody, so the caller chooses its encoding and content type; the
 * rest send values as query parameters or form fields.
 */
package com.galtevia.yezonghui.main.im_message.request;

import com.galtevia.yezonghui.main.im_message.response.AvatarResponse;
import com.galtevia.yezonghui.main.im_message.response.FriendInfoResponse;
import com.galtevia.yezonghui.main.im_message.response.FriendListResponse;
import com.galtevia.yezonghui.main.im_message.response.FriendRemarkResponse;
import com.galtevia.yezonghui.main.im_message.response.FriendRequestListResponse;
import com.galtevia.yezonghui.main.im_message.response.IMHistoryMsgResponse;
import com.galtevia.yezonghui.main.im_message.response.ImAccountsResponse;
import com.galtevia.yezonghui.main.im_message.response.ImSettingResponse;
import com.galtevia.yezonghui.main.im_message.response.MsgRecordsFileResponse;
import com.galtevia.yezonghui.main.im_message.response.PersonInfoResponse;
import com.galtevia.yezonghui.retrofit.response.BaseIMResponse;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface IMService {

    /**
     * 好友列表
     * @param requestBody
     * @return
     */
    @POST("getFriends")
    Call<FriendListResponse> getFriends(@Body RequestBody requestBody);

    /**
     * 删除好友
     * @param requestBody
     * @return
     */
    @POST("delFriend")
    Call<BaseIMResponse> delFriend(@Body RequestBody requestBody);

    /**
     * 设置好友备注
     * @param requestBody
     * @return
     */
    @POST("setFriendRemark")
    Call<FriendRemarkResponse> setFriendRemark(@Body RequestBody requestBody);

    /**
     * 好友验证设置
     * @param requestBody
     * @return
     */
    @POST("setUserVerify")
    Call<BaseIMResponse> setUserVerify(@Body RequestBody requestBody);

    /**
     * 获取好友验证设置
     * @param requestBody
     * @return
     */
    @POST("getUserVerify")
    Call<ResponseBody> getVerify(@Body RequestBody requestBody);

    /**
     * 添加好友
     * @param requestBody
     * @return
     */
    @POST("addFriend")
    Call<BaseIMResponse> addFriend(@Body RequestBody requestBody);

    /**
     * 新朋友
     * @param requestBody
     * @return
     */
    @POST("friendMessage")
    Call<FriendRequestListResponse> friendMessage(@Body RequestBody requestBody);

    /**
     * 同意好友请求
     * @param requestBody
     * @return
     */
    @POST("friendAgree")
    Call<BaseIMResponse> friendAgree(@Body RequestBody requestBody);

    /**
     * 拒绝好友请求
     * @param requestBody
     * @return
     */
    @POST("friendRefuse")
    Call<BaseIMResponse> friendRefuse(@Body RequestBody requestBody);

    /**
     * 获取好友个人信息
     * @param requestBody
     * @return
     */
    @POST("getFriendInfo")
    Call<ResponseBody> getFriendInfo(@Body RequestBody requestBody);

    /**
     * 获取本人的个人信息
     * @param requestBody
     * @return
     */
    @POST("getPersonInfo")
    Call<PersonInfoResponse> getPersonInfo(@Body RequestBody requestBody);

    /**
     * 获取IM历史消息记录文件
     * @param sender
     * @param receiver
     * @param pageSize
     * @param time
     * @return
     */
    @POST("GetMsgRecordsFile")
    Call<IMHistoryMsgResponse> getIMHistoryMsg(
            @Query("sender") String sender,
            @Query("receiver") String receiver,
            @Query("pageSize") String pageSize,
            @Query("time") String time);

    /**
     * 获取存储的IM原始历史消息记录文件
     * @return
     */
    @POST("GetMsgRecordsFile")
    Call<MsgRecordsFileResponse> getMsgRecordsFile(
            @Query("date") String date,
            @Query("type") String type);

    /**
     * 获取保密列表数据
     * @param serviceUrl
     * @return
     */
    @POST
    Call<ImSettingResponse> getImSetting(@Url String serviceUrl);

    /**
     * 上传头像
     * @param body
     * @return
     */
    @POST("uploadAvatar")
    @Streaming
    Call<AvatarResponse> uploadAvatar(
            @Query("fileName") String fileName,
            @Query("useracc") String useracc,
            @Body RequestBody body);

    /**
     * 获取头像
     * @param requestBody
     * @return
     */
    @POST("getUserAvatar")
    Call<AvatarResponse> getUserAvatar(@Body RequestBody requestBody);

    /**
     * 保存或修改保密设置
     * @param serviceUrl
     * @param id
     * @param telVisible
     * @param companyVisible
     * @param addressVisible
     * @param remark
     * @return
     */
    @FormUrlEncoded
    @POST
     Call<BaseResponse> saveImSetting(
            @Url String serviceUrl,
            @Field("id") String id,
            @Field("telVisible") int telVisible,
            @Field("companyVisible") int companyVisible,
            @Field("addressVisible") int addressVisible,
            @Field("remark") String remark);

    /**
     * 根据手机号获取好友信息
     * @param serviceUrl
     * @param phone
     * @return
     */
    @POST
    Call<FriendInfoResponse> getFriendInfo(@Url String serviceUrl, @Query("phone") String phone);

    /**
     * 获取im账号信息
     * @param serviceUrl
     * @param imAccount
     * @return
     */
    @POST
    Call<ImAccountsResponse> getImAccounts(@Url String serviceUrl, @Query("imAccounts") String imAccount);
}
