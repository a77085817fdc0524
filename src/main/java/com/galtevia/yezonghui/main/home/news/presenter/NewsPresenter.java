/*
 * Drives the news screens. Each request method checks isActive() and shows the view's loading
 * indicator. It then builds a call from NewsService and enqueues it. The callback hides the
 * indicator and hands the view either the response body or the failure code and message. The
 * attached view is cast to a different interface in each method, so it must implement every
 * interface whose request gets called. Each call is kept in a field so that detachView can cancel
 * it after the base class has detached.
 */
package com.galtevia.yezonghui.main.home.news.presenter;

import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.home.news.request.NewsService;
import com.galtevia.yezonghui.main.home.news.response.HomeNewsListResponse;
import com.galtevia.yezonghui.main.home.news.response.NewsDetailResponse;
import com.galtevia.yezonghui.main.home.news.response.NewsListResponse;
import com.galtevia.yezonghui.main.home.news.view.IGetHomeNewsListView;
import com.galtevia.yezonghui.main.home.news.view.IGetNewsDetailView;
import com.galtevia.yezonghui.main.home.news.view.IGetNewsListView;
import com.galtevia.yezonghui.main.home.news.view.IStarOrUnStarView;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.retrofit.RequestUtils;
import com.galtevia.yezonghui.retrofit.callback.BaseCallback;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import retrofit2.Call;
import retrofit2.Response;

public class NewsPresenter extends BasePresenter{

    /**
     * Each of these four fields holds only the most recent call of its kind. A repeated request
     * overwrites the reference, so detachView can cancel only the latest one.
     */
    private Call<NewsDetailResponse> requestNewsDetailCall;
    private Call<BaseResponse> requestStarOrUnStarCall;
    private Call<HomeNewsListResponse> requestHomeNewsListCall;
    private Call<NewsListResponse> requestNewsListCall;

    /**
     * Created once per presenter instance. Its methods only build Retrofit calls, and nothing
     * reaches the network until enqueue.
     */
    private NewsService newsService = ApiRetrofit.create(NewsService.class);

    /**
     * 获取首页新闻资讯
     */
    public void requestHomeNewsList(){
        // Returning here also skips showLoading, so no hideLoading is owed when the presenter is
        // inactive.
        if (!isActive()){
            return;
        }
        ((IGetHomeNewsListView)getView()).showLoading();
        requestHomeNewsListCall = newsService.getHomeNews();
        requestHomeNewsListCall.enqueue(new BaseCallback<HomeNewsListResponse>() {
            @Override
            public void successful(Response<HomeNewsListResponse> response, String msg) {
                // The check is repeated in the callback because the response arrives after
                // requestHomeNewsList has returned, when isActive() may no longer hold. Without it
                // the view would be driven after it stopped being active.
                if (!isActive()){
                    return;
                }
                ((IGetHomeNewsListView)getView()).hideLoading();
                ((IGetHomeNewsListView)getView()).requestNewsListSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String msg) {
                if (!isActive()){
                    return;
                }
                ((IGetHomeNewsListView)getView()).hideLoading();
                ((IGetHomeNewsListView)getView()).requestNewsListFailed(code,msg);
            }
        });
    }

    /**
     * 获取新闻资讯列表
     * @param pageNo
     * @param pageSize
     */
    public void requestNewsList(int pageNo, int pageSize){
        if (!isActive()){
            return;
        }
        ((IGetNewsListView)getView()).showLoading();
        // Both values pass through unchanged. NewsService sends pageNo under the query name
        // pageNum, so pageNo 2 with pageSize 10 goes out as pageNum=2 and pageSize=10.
        requestNewsListCall = newsService.getNewsList(pageNo,pageSize);
        requestNewsListCall.enqueue(new BaseCallback<NewsListResponse>() {
            @Override
            public void successful(Response<NewsListResponse> response, String msg) {
                if (!isActive()){
                    return;
                }
                ((IGetNewsListView)getView()).hideLoading();
                ((IGetNewsListView)getView()).requestNewsListSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String msg) {
                if (!isActive()){
                    return;
                }
                ((IGetNewsListView)getView()).hideLoading();
                ((IGetNewsListView)getView()).requestNewsListFailed(code,msg);
            }
        });
    }

    /**
     * 获取新闻详情
     * @param id
     * @param userId
     */
    public void requestNewsDetail(String id, String userId){
        if (!isActive()){
            return;
        }
        ((IGetNewsDetailView)getView()).showLoading();
        // Both id and userId travel as query parameters. The same id asked for by different users
        // is therefore a different request.
        requestNewsDetailCall = newsService.getNewsDetail(id,userId);
        requestNewsDetailCall.enqueue(new BaseCallback<NewsDetailResponse>() {
            @Override
            public void successful(Response<NewsDetailResponse> response, String msg) {
                if (!isActive()){
                    return;
                }
                ((IGetNewsDetailView)getView()).hideLoading();
                ((IGetNewsDetailView)getView()).requestNewsDetailSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String msg) {
                if (!isActive()){
                    return;
                }
                ((IGetNewsDetailView)getView()).hideLoading();
                ((IGetNewsDetailView)getView()).requestNewsDetailFailed(code,msg);
            }
        });
    }

    /**
     * 收藏&取消收藏
     * @param newsId
     * @param userId
     */
    public void requestStarOrUnStar(String newsId, String userId){
        if (!isActive()){
            return;
        }
        ((IStarOrUnStarView)getView()).showLoading();
        // One call serves both starring and unstarring. It carries only newsId and userId and no
        // flag saying which action to take.
        requestStarOrUnStarCall = newsService.starOrUnStar(newsId,userId);
        requestStarOrUnStarCall.enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void successful(Response<BaseResponse> response, String msg) {
                if (!isActive()){
                    return;
                }
                ((IStarOrUnStarView)getView()).hideLoading();
                ((IStarOrUnStarView)getView()).requestStarOrUnStarSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String msg) {
                if (!isActive()){
                    return;
                }
                ((IStarOrUnStarView)getView()).hideLoading();
                ((IStarOrUnStarView)getView()).requestStarOrUnStarFailed(code,msg);
            }
        });
    }

    @Override
    public void detachView() {
        // The base class detaches first, then each stored call is handed to
        // RequestUtils.cancelRequest. A field is passed even if its request never ran.
        super.detachView();
        RequestUtils.cancelRequest(requestNewsDetailCall);
        RequestUtils.cancelRequest(requestStarOrUnStarCall);
        RequestUtils.cancelRequest(requestHomeNewsListCall);
        RequestUtils.cancelRequest(requestNewsListCall);
    }
}
