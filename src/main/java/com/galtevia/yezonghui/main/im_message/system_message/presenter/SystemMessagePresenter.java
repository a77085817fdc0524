/*
 * Loads one page of order or system messages from the server and reports the result to the
 * attached list view. The constructor builds the Retrofit service once. getSystemMessageList shows
 * loading and enqueues the request. The callback sends a non-empty list to the success method, or
 * an empty one to the no-data or no-more method depending on the page number. Both callbacks
 * return early when isActive() is false, so a detached view is never touched.
 */
package com.galtevia.yezonghui.main.im_message.system_message.presenter;

import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.im_message.system_message.bean.SystemMessageBean;
import com.galtevia.yezonghui.main.im_message.system_message.request.SystemMessageService;
import com.galtevia.yezonghui.main.im_message.system_message.response.SystemMessageListResponse;
import com.galtevia.yezonghui.main.im_message.system_message.view.IGetSystemMessageListView;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.retrofit.callback.BaseCallback;

import java.util.List;

import retrofit2.Response;

/**
 * 系统消息
 */

public class SystemMessagePresenter extends BasePresenter {

	private static final String TAG = "SystemMessagePresenter";
	/**
	 * Retrofit proxy created once in the constructor and reused for every page request.
	 */
	SystemMessageService mSystemMessageService;

	/**
	 * 订单
	 */
	public static final String TYPE_ORDER = "100";

	/**
	 * 系统
	 */
	public static final String TYPE_SYSTEM = "10";

	public SystemMessagePresenter() {
		mSystemMessageService = ApiRetrofit.create(SystemMessageService.class);
	}

	public void getSystemMessageList(String type, final int pageNum, int pageSize) {
		// The view must already be attached, because it is read and cast here before the request
		// starts and is then captured by both callbacks.
		final IGetSystemMessageListView iGetSystemMessageListView = (IGetSystemMessageListView) getView();
		iGetSystemMessageListView.showLoading();
		mSystemMessageService.getSystemMessageList(type, pageNum, pageSize).enqueue(new BaseCallback<SystemMessageListResponse>() {
			@Override
			public void successful(Response<SystemMessageListResponse> response, String message) {
				if (!isActive()) {
					return;
				}
				SystemMessageListResponse systemMessageListResponse = response.body();
				SystemMessageListResponse.DataBean data = systemMessageListResponse.getData();
				if (data != null) {
					List<SystemMessageBean> list = data.getList();
					if (list != null && list.size() > 0) {
						iGetSystemMessageListView.requestSystemMessageListSuccess(list);
					} else {
						// An empty page 1 means there are no messages at all; an empty later page,
						// such as page 3, means earlier pages already held everything.
						if (pageNum == 1) {
							iGetSystemMessageListView.requestSystemMessageListNoData();
						} else {
							iGetSystemMessageListView.requestSystemMessageListNoMore();
						}
					}
				}
				// Runs whenever the view is active, including when data is null, so loading is
				// hidden even if no list method was called.
				iGetSystemMessageListView.hideLoading();
			}

			@Override
			public void requestFail(int code, String message) {
				if (!isActive()) {
					return;
				}
				iGetSystemMessageListView.hideLoading();
				iGetSystemMessageListView.requestFailed(message);
			}
		});
	}
}
