package com.galtevia.yezonghui.main.home.news.response;

import com.galtevia.yezonghui.retrofit.response.BaseResponse;

/**
 * 新闻详情. Its only caller (NewsDetailActivity.requestNewsDetailSuccess) reads nothing from it.
 */
public class NewsDetailResponse extends BaseResponse {
}
