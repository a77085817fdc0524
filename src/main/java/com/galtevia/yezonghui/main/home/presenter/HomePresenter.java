/*
 * Loads the home screen's data: the active menu, banner, recommended menu, function modules and
 * activity image. Each request goes through HomeService with a loading indicator around it, and
 * its result goes to the view cast to a matching interface. The presenter also owns child
 * presenters for goods, news and city location, and attachView and detachView pass through to
 * them. One view therefore receives callbacks from all of them and must implement every interface
 * whose methods get called. Two responses are reshaped before delivery: function modules are
 * sorted, and the activity image address is checked for text.
 */
package com.galtevia.yezonghui.main.home.presenter;

import android.content.Context;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.home.FunctionModuleBean;
import com.galtevia.yezonghui.main.home.goods.presenter.GoodsPresenter;
import com.galtevia.yezonghui.main.home.news.presenter.NewsPresenter;
import com.galtevia.yezonghui.main.home.news.request.NewsService;
import com.galtevia.yezonghui.main.home.request.HomeService;
import com.galtevia.yezonghui.main.home.response.ActiveMenuResponse;
import com.galtevia.yezonghui.main.home.response.HomeActivityImgResponse;
import com.galtevia.yezonghui.main.home.response.HomeBannerResponse;
import com.galtevia.yezonghui.main.home.response.HomeFunctionModulesResponse;
import com.galtevia.yezonghui.main.home.response.RecommendMenuResponse;
import com.galtevia.yezonghui.main.home.view.IGetActiveMenuView;
import com.galtevia.yezonghui.main.home.view.IGetHomeActivityImgView;
import com.galtevia.yezonghui.main.home.view.IGetHomeFunctionModulesView;
import com.galtevia.yezonghui.main.home.view.IGetRecommendMenuView;
import com.galtevia.yezonghui.main.home.view.IRequestHomeBannerView;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.retrofit.RequestUtils;
import com.galtevia.yezonghui.retrofit.callback.BaseCallback;
import com.galtevia.yezonghui.utils.ArrayUtils;
import com.galtevia.yezonghui.utils.StringUtils;

import im.common.utils.ResourceHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class HomePresenter extends BasePresenter {

    private HomeService homeService = ApiRetrofit.create(HomeService.class);
    private NewsService newsService = ApiRetrofit.create(NewsService.class);

    /**
     * Each field holds only the latest call of its kind and is overwritten when that request
     * repeats. detachView therefore cancels only the most recent call per kind.
     */
    private Call<HomeFunctionModulesResponse> requestHomeFunctionModulesCall;
    private Call<RecommendMenuResponse> requestRecommendMenuCall;
    private Call<ActiveMenuResponse> requestActiveMenuCall;
    private Call<HomeBannerResponse> requestHomeBannerCall;
    private Call<HomeActivityImgResponse> requestHomeActivityImgCall;

    /**
     * Public and created with this presenter, so callers reach goods, news and location requests
     * through these objects. They receive their view only through this class's attachView.
     */
    public GoodsPresenter goodsPresenter = new GoodsPresenter();
    public NewsPresenter newsPresenter = new NewsPresenter();

    public CityLocationPresenter mCityLocationPresenter = new CityLocationPresenter();

    /**
     * Attaches itself first and then hands the very same view object to each child presenter. That
     * is why the single view must satisfy the interfaces the children cast it to.
     */
    @Override
    public void attachView(Object view) {
        super.attachView(view);
        goodsPresenter.attachView(view);
        newsPresenter.attachView(view);
        mCityLocationPresenter.attachView(view);
    }

    /**
     * 获取活动菜单
     */
    public void requestActiveMenu(){
        ((IGetActiveMenuView)getView()).showLoading();
        // Each call replaces the previous reference before it is enqueued, so detachView always
        // sees the newest one.
        requestActiveMenuCall = homeService.getActiveMenu();
        requestActiveMenuCall.enqueue(new BaseCallback<ActiveMenuResponse>() {
            @Override
            public void successful(Response<ActiveMenuResponse> response, String msg) {
                // The view is touched only while isActive() holds. This is checked when the
                // response arrives, because the callback runs after requestActiveMenu has
                // returned.
                if (!isActive()){
                    return;
                }
                ((IGetActiveMenuView)getView()).hideLoading();
                ((IGetActiveMenuView)getView()).requestActiveMenuSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String msg) {
                if (!isActive()){
                    return;
                }
                ((IGetActiveMenuView)getView()).hideLoading();
                ((IGetActiveMenuView)getView()).requestActiveMenuFailed(code, msg);
            }
        });
    }

    /**
     * 获取首页Banner
     */
    public void requestHomeBanner(){
        ((IRequestHomeBannerView)getView()).showLoading();
        requestHomeBannerCall = homeService.getHomeBannerImg();
        requestHomeBannerCall.enqueue(new BaseCallback<HomeBannerResponse>() {
            @Override
            public void successful(Response<HomeBannerResponse> response, String msg) {
                if (!isActive()){
                    return;
                }
                ((IRequestHomeBannerView)getView()).hideLoading();
                ((IRequestHomeBannerView)getView()).requestHomeBannerSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String msg) {
                if (!isActive()){
                    return;
                }
                ((IRequestHomeBannerView)getView()).hideLoading();
                ((IRequestHomeBannerView)getView()).requestHomeBannerFailed(code,msg);
            }
        });
    }

    /**
     * 获取推荐的菜单
     */
    public void requestRecommendMenu(){
        ((IGetRecommendMenuView)getView()).showLoading();
        requestRecommendMenuCall = homeService.getRecommendMenu();
        requestRecommendMenuCall.enqueue(new BaseCallback<RecommendMenuResponse>() {
            @Override
            public void successful(Response<RecommendMenuResponse> response, String msg) {
                if (!isActive()){
                    return;
                }
                ((IGetRecommendMenuView)getView()).hideLoading();
                ((IGetRecommendMenuView)getView()).requestRecommendMenuSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String msg) {
                if (!isActive()){
                    return;
                }
                ((IGetRecommendMenuView)getView()).hideLoading();
                ((IGetRecommendMenuView)getView()).requestRecommendMenuFailed(code,msg);
            }
        });
    }

    /**
     * 获取首页功能模块
     */
    public void requestHomeFunctionModules(final Context context){
        ((IGetHomeFunctionModulesView)getView()).showLoading();
        requestHomeFunctionModulesCall = homeService.getHomeFunctionModules();
        requestHomeFunctionModulesCall.enqueue(new BaseCallback<HomeFunctionModulesResponse>() {
            @Override
            public void successful(Response<HomeFunctionModulesResponse> response, String msg) {
                if (!isActive()){
                    return;
                }
                ((IGetHomeFunctionModulesView)getView()).hideLoading();
                // The list from the response body is the same object later sorted and handed to
                // the view.
                List<FunctionModuleBean> functionModuleBeanList = response.body().getData();
                // When ArrayUtils.isAvailable rejects the list, the view gets the failure callback
                // with the server's msg. A request that succeeds but yields no usable modules then
                // differs from a failed one only in message text.
                if (ArrayUtils.isAvailable(functionModuleBeanList)){
                    // Sorted in place with FunctionModuleBean's own comparator, so the view gets
                    // modules in that comparator's order whatever order the server sent.
                    Collections.sort(functionModuleBeanList,new FunctionModuleBean.FunctionModuleBeanSortComparator());
                    ((IGetHomeFunctionModulesView)getView()).requestHomeFunctionModulesSuccess(functionModuleBeanList);
                }else{
                    ((IGetHomeFunctionModulesView)getView()).requestHomeFunctionModulesFailed(msg);
                }
            }

            @Override
            public void requestFail(int code, String msg) {
                if (!isActive()){
                    return;
                }
                ((IGetHomeFunctionModulesView)getView()).hideLoading();
                ((IGetHomeFunctionModulesView)getView()).requestHomeFunctionModulesFailed(msg);
            }
        });
    }

    private List<FunctionModuleBean> constructDefaultFunctionModules(Context context){
        List<FunctionModuleBean> functionModuleBeanList = new ArrayList<>();
        functionModuleBeanList.add(new FunctionModuleBean(ResourceHelper.getImgResourceId(context,"ic_warehouse") + "",
                context.getResources().getString(R.string.warehouse), 1));
        functionModuleBeanList.add(new FunctionModuleBean(ResourceHelper.getImgResourceId(context,"ic_lead_warehouse") + "",
                context.getResources().getString(R.string.lead_warehouse), 2));
        functionModuleBeanList.add(new FunctionModuleBean(ResourceHelper.getImgResourceId(context,"ic_agent_shop_home_module") + "",
                context.getResources().getString(R.string.pneumatic_warehouse), 3));
        functionModuleBeanList.add(new FunctionModuleBean(ResourceHelper.getImgResourceId(context,"ic_shop") + "",
                context.getResources().getString(R.string.shop), 4));
        functionModuleBeanList.add(new FunctionModuleBean(ResourceHelper.getImgResourceId(context,"ic_brand_business") + "",
                context.getResources().getString(R.string.brand_business), 5));
        functionModuleBeanList.add(new FunctionModuleBean(ResourceHelper.getImgResourceId(context,"ic_all_classify") + "",
                context.getResources().getString(R.string.all_classify), 6));
        functionModuleBeanList.add(new FunctionModuleBean(ResourceHelper.getImgResourceId(context,"ic_coupon_home") + "",
                context.getResources().getString(R.string.coupon), 7));
        functionModuleBeanList.add(new FunctionModuleBean(ResourceHelper.getImgResourceId(context,"ic_group_purchase") + "",
                context.getResources().getString(R.string.group_purchase), 8));
        functionModuleBeanList.add(new FunctionModuleBean(ResourceHelper.getImgResourceId(context,"ic_make_integral") + "",
                context.getResources().getString(R.string.menu_make_integral), 9));
        functionModuleBeanList.add(new FunctionModuleBean(ResourceHelper.getImgResourceId(context,"ic_maketing") + "",
                context.getResources().getString(R.string.menu_maketing), 10));
        return functionModuleBeanList;
    }

    /**
     * 首页活动图
     */
    public void requestHomeActivityImg(){
        ((IGetHomeActivityImgView)getView()).showLoading();
        requestHomeActivityImgCall = homeService.getHomeActivityImg();
        requestHomeActivityImgCall.enqueue(new BaseCallback<HomeActivityImgResponse>() {
            @Override
            public void successful(Response<HomeActivityImgResponse> response, String msg) {
                if (!isActive()){
                    return;
                }
                ((IGetHomeActivityImgView)getView()).hideLoading();
                // Here getData() returns a single String, the address of the activity image.
                String url = response.body().getData();
                // Text goes to the success callback; otherwise the failure callback gets a fixed
                // message. The request-failure path uses a different fixed message, so the view
                // can tell "no activity" from a failed request by text alone.
                if (StringUtils.isTextNotEmpty(url)){
                    ((IGetHomeActivityImgView)getView()).requestGetHomeActivityImgSuccess(url);
                }else{
                    ((IGetHomeActivityImgView)getView()).requestGetHomeActivityImgFailed("暂无活动");
                }
            }

            @Override
            public void requestFail(int code, String msg) {
                if (!isActive()){
                    return;
                }
                ((IGetHomeActivityImgView)getView()).hideLoading();
                ((IGetHomeActivityImgView)getView()).requestGetHomeActivityImgFailed("请求失败");
            }
        });
    }


    @Override
    public void detachView() {
        // The base class detaches first. Each child presenter then runs its own detachView, and
        // the news and city location presenters cancel their own stored calls there.
        super.detachView();
        goodsPresenter.detachView();
        newsPresenter.detachView();
        mCityLocationPresenter.detachView();
        // Cancels the five calls this class owns. Fields are passed even if their request never
        // ran.
        RequestUtils.cancelRequest(requestActiveMenuCall);
        RequestUtils.cancelRequest(requestHomeBannerCall);
        RequestUtils.cancelRequest(requestRecommendMenuCall);
        RequestUtils.cancelRequest(requestHomeFunctionModulesCall);
        RequestUtils.cancelRequest(requestHomeActivityImgCall);
    }
}
