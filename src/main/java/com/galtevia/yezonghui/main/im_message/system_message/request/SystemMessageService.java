/*
 * Retrofit declaration for the system message list: a POST that sends type, page number and page
 * size as query parameters, with no request body.
 */
package com.galtevia.yezonghui.main.im_message.system_message.request;

import com.galtevia.yezonghui.main.im_message.system_message.response.SystemMessageListResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 系统message
 */

public interface SystemMessageService {
	@POST("app/sys/message/dataList")
	Call<SystemMessageListResponse> getSystemMessageList(@Query("type") String type, @Query("pageNum") int pageNum,
	                                                     @Query("pageSize") int pageSize);
}
