/*
 * Sends the shop, warehouse, goods, advertising and rush-sale requests of a ShopService network
 * interface and reports each result to the screen that asked for it. Each public request method
 * tells the attached view to show loading, builds one retrofit2 Call from ShopService, keeps it in
 * a field of its own and enqueues it with a BaseCallback. When the callback fires, it first checks
 * isActive(). If that passes, it casts getView() to the view interface for that request, hides
 * loading and hands over either response.body() or the failure code and message. A view must be
 * attached before any request method runs, and detachView cancels the stored calls.
 */
package com.galtevia.yezonghui.main.shop.presenter;

import com.galtevia.yezonghui.main.home.search.brandbusiness.response.BrandListResponse;
import com.galtevia.yezonghui.main.home.search.shop.response.SearchShopListResponse;
import com.galtevia.yezonghui.main.home.search.view.IRequestBrandBusinessView;
import com.galtevia.yezonghui.main.shop.marketing_promotion.response.PublishADRoleResponse;
import com.galtevia.yezonghui.main.shop.marketing_promotion.response.PublishGoodsResponse;
import com.galtevia.yezonghui.main.shop.marketing_promotion.response.PublishRushRoleResponse;
import com.galtevia.yezonghui.main.shop.marketing_promotion.response.RushGoodsCyclePriceResponse;
import com.galtevia.yezonghui.main.shop.marketing_promotion.view.IGetPublishRecommendGoodsLocationListView;
import com.galtevia.yezonghui.main.shop.marketing_promotion.view.IGetPublishedAdListView;
import com.galtevia.yezonghui.main.shop.marketing_promotion.view.IGetPublishedRecommendGoodsListView;
import com.galtevia.yezonghui.main.shop.marketing_promotion.view.IGetPublishedRushGoodsListView;
import com.galtevia.yezonghui.main.shop.marketing_promotion.view.IPublishAdView;
import com.galtevia.yezonghui.main.shop.marketing_promotion.view.IPublishRecommendGoodsView;
import com.galtevia.yezonghui.main.shop.marketing_promotion.view.IPublishRushGoodsView;
import com.galtevia.yezonghui.main.shop.open_shop.response.OpenShopDateResponse;
import com.galtevia.yezonghui.main.shop.open_shop.response.ShopDataResponse;
import com.galtevia.yezonghui.main.shop.open_shop.response.ShopTypeResponse;
import com.galtevia.yezonghui.main.shop.open_shop.view.IRequestShopHomeDataView;
import com.galtevia.yezonghui.main.shop.open_shop.view.IUpdateShopDataView;
import com.galtevia.yezonghui.main.shop.property_manage.presenter.PayPresenter;
import com.galtevia.yezonghui.main.shop.property_manage.request.PayService;
import com.galtevia.yezonghui.main.shop.property_manage.response.PublishAdApplyResponse;
import com.galtevia.yezonghui.main.shop.request.ShopService;
import com.galtevia.yezonghui.main.shop.response.AgentStockSupplierListResponse;
import com.galtevia.yezonghui.main.shop.response.ApplyAgainGoodsData;
import com.galtevia.yezonghui.main.shop.response.GoodsAttrResponse;
import com.galtevia.yezonghui.main.shop.response.PublishedADInfoResponse;
import com.galtevia.yezonghui.main.shop.response.PublishedAdListResponse;
import com.galtevia.yezonghui.main.shop.response.PublishedRecommendGoodsListResponse;
import com.galtevia.yezonghui.main.shop.response.PublishedRushGoodsInfoResponse;
import com.galtevia.yezonghui.main.shop.response.PublishedRushGoodsListResponse;
import com.galtevia.yezonghui.main.shop.response.RecommendGoodsLocationResponse;
import com.galtevia.yezonghui.main.shop.response.ShopHomeDataResponse;
import com.galtevia.yezonghui.main.shop.response.ShopStatusResponse;
import com.galtevia.yezonghui.main.shop.response.StockSupplierListResponse;
import com.galtevia.yezonghui.main.shop.response.WarehouseGoodsListResponse;
import com.galtevia.yezonghui.main.shop.response.WarehouseListResponse;
import com.galtevia.yezonghui.main.shop.shopinfo.response.ShopInfoResponse;
import com.galtevia.yezonghui.main.shop.view.IApplyJoinGoods2WarehouseView;
import com.galtevia.yezonghui.main.shop.view.IApplyJoinWarehouseView;
import com.galtevia.yezonghui.main.shop.view.IDeleteUndercarriageGoodsView;
import com.galtevia.yezonghui.main.shop.view.IGetAgentStockSupplierListView;
import com.galtevia.yezonghui.main.shop.view.IGetApplyAgainGoodsDataView;
import com.galtevia.yezonghui.main.shop.view.IGetGoodsAttrView;
import com.galtevia.yezonghui.main.shop.view.IGetPublishADLocationRoleView;
import com.galtevia.yezonghui.main.shop.view.IGetPublishRushGoodsCyclePriceView;
import com.galtevia.yezonghui.main.shop.view.IGetPublishRushGoodsRoleView;
import com.galtevia.yezonghui.main.shop.view.IGetPublishedADInfoView;
import com.galtevia.yezonghui.main.shop.view.IGetPublishedRushGoodsInfoView;
import com.galtevia.yezonghui.main.shop.view.IGetServerAndBondMoneyView;
import com.galtevia.yezonghui.main.shop.view.IGetShopDataView;
import com.galtevia.yezonghui.main.shop.view.IGetShopInfoView;
import com.galtevia.yezonghui.main.shop.view.IGetShopTypeView;
import com.galtevia.yezonghui.main.shop.view.IGetStockSupplierListView;
import com.galtevia.yezonghui.main.shop.view.IGetWarehouseGoodsListView;
import com.galtevia.yezonghui.main.shop.view.IGetWarehouseListView;
import com.galtevia.yezonghui.main.shop.view.IRequestShopListView;
import com.galtevia.yezonghui.main.shop.view.IRequestShopStatusView;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.retrofit.RequestUtils;
import com.galtevia.yezonghui.retrofit.callback.BaseCallback;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import com.galtevia.yezonghui.utils.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Extends PayPresenter, which supplies view attachment, getView(), isActive() and the payment
 * side; this class adds the shop requests. One instance can serve several view interfaces, because
 * each method casts getView() to its own interface at the moment it runs. A view that lacks the
 * interface a method needs makes that cast throw ClassCastException, and showLoading is the first
 * place this happens.
 */
public class ShopPresenter extends PayPresenter {

    /**
     * Each Call field keeps the latest call of one request kind so that detachView can cancel it.
     * A field stays null until its request method first runs. A second run of the same method
     * replaces the stored call, so an earlier call of that kind is no longer referenced here.
     */
    private Call<OpenShopDateResponse> openShopDateCall;
    private Call<ShopTypeResponse> shopTypeCall;
    private Call<ShopDataResponse> getShopDataCall;
    private Call<WarehouseListResponse> requestMarehouseListCall;
    /**
     * Unlike the other fields, this one is also handed to RequestUtils.cancelRequest by
     * requestShopList itself just before that method overwrites it with a new search.
     */
    private Call<SearchShopListResponse> requestShopListCall;
    private Call<BaseResponse> requestApplyJoinWarehouseCall;
    private Call<BaseResponse> requestUpdateShopDataCall;
    private Call<WarehouseGoodsListResponse> requestWarehouseGoodsListCall;
    private Call<BaseResponse> requestDeleteUndercarriageGoodsCall;
    private Call<BaseResponse> requestApplyJoinGoods2WarehouseCall;
    private Call<ApplyAgainGoodsData> requestApplyAgainGoodsDataCall;
    private Call<PublishAdApplyResponse> requestPublishAdCall;
    private Call<PublishedAdListResponse> requestPublishedAdListCall;
    private Call<PublishGoodsResponse> requestPublishRecommendGoodsCall;
    /**
     * Has the same response type as requestPublishRecommendGoodsCall but is a separate field. A
     * rush publish and a recommend publish running together are therefore both reachable by
     * detachView.
     */
    private Call<PublishGoodsResponse> requestPublishRushGoodsCall;
    private Call<PublishedRecommendGoodsListResponse> requestPublishedRecommendGoodsListCall;
    /**
     * Written by requestPublishRecommendGoodsLocationList, whose name lacks the Published spelling
     * used here; detachView cancels it under this field name.
     */
    private Call<RecommendGoodsLocationResponse> requestPublishedRecommendGoodsLocationListCall;
    private Call<GoodsAttrResponse> requestGoodsAttrCall;
    private Call<PublishedRushGoodsListResponse> requestPublishedRushGoodsListCall;
    private Call<BrandListResponse> requestBrandBusinessCall;
    private Call<RushGoodsCyclePriceResponse> requestPublishRushGoodsCyclePriceCall;
    private Call<PublishRushRoleResponse> requestPublishRushGoodsRoleCall;
    private Call<PublishADRoleResponse> requestPublishADLocationRoleCall;
    private Call<PublishedRushGoodsInfoResponse> getPublishedRushGoodsInfoCall;
    private Call<PublishedADInfoResponse> getPublishedADInfoCall;
    private Call<ShopHomeDataResponse> requestShopHomeDataCall;
    private Call<ShopInfoResponse> requestShopInfoCall;
    private Call<ShopStatusResponse> requestShopStatusCall;
    private Call<StockSupplierListResponse> requestStockSuppilerListCall;
    private Call<AgentStockSupplierListResponse> requestAgentStockSuppilerListCall;

    /**
     * The field is public and non-final, so other code can read or replace the service after
     * construction. Every request method reads it at the moment it runs, so a replacement affects
     * only requests started afterwards.
     */
    public ShopService shopService;

    /**
     * Injection constructor. It passes payService up to PayPresenter and uses the given
     * shopService for every shop request, so callers can supply their own ShopService
     * implementation.
     */
    public ShopPresenter(ShopService shopService, PayService payService){
        super(payService);
        this.shopService = shopService;
    }

    /**
     * Default constructor. It implicitly runs PayPresenter's no-argument constructor, so the
     * payment side is whatever that constructor sets up, and it then builds the ShopService
     * through ApiRetrofit.create.
     */
    public ShopPresenter() {
        this.shopService = ApiRetrofit.create(ShopService.class);
    }

    /**
     * The view passed here is what getView() returns and what every request method casts. It must
     * implement the view interface of each request it will trigger, for example IGetShopTypeView
     * before requestShopType is called.
     */
    @Override
    public void attachView(Object view) {
        // Only delegates to PayPresenter. No shop request starts on attach, so each screen has to
        // call the request methods it needs itself.
        super.attachView(view);
    }

    /**
     * 获取开店日期配置列表
     */
    public void requestOpenShopDateList() {
        ((IGetServerAndBondMoneyView) getView()).showLoading();
        // Takes no arguments. The result goes to IGetServerAndBondMoneyView rather than an
        // interface named after open-shop dates, so a screen calling this must implement that
        // interface.
        openShopDateCall = shopService.getOpenShopDateList();
        // enqueue is asynchronous. The method returns at once with loading shown, and the view
        // hears back only through one of the two callback methods.
        openShopDateCall.enqueue(new BaseCallback<OpenShopDateResponse>() {
            @Override
            public void successful(Response<OpenShopDateResponse> response, String message) {
                // The isActive() guard runs before any cast or view call. When it reports false,
                // the response is dropped and neither hideLoading nor the success method is
                // reached, so loading stays as it was.
                if (!isActive()) return;
                ((IGetServerAndBondMoneyView) getView()).hideLoading();
                ((IGetServerAndBondMoneyView) getView()).requestGetServerAndBondMoneySuccess(response.body());
            }

            // On failure the view gets the integer code and message exactly as BaseCallback passes
            // them. hideLoading runs first here too, so loading is cleared on both paths whenever
            // the guard passes.
            @Override
            public void requestFail(int code, String message) {
                if (!isActive()) return;
                ((IGetServerAndBondMoneyView) getView()).hideLoading();
                ((IGetServerAndBondMoneyView) getView()).requestGetServerAndBondMoneyFailed(code, message);
            }
        });
    }

    /**
     * 获取开店--行业种类列表
     * @param isNeedShowDialog 是否需要显示一个对话框
     */
    public void requestShopType(boolean isNeedShowDialog) {
        ((IGetShopTypeView) getView()).showLoading();
        // The category is fixed by the literal "industry", so callers cannot ask for any other
        // category through this method.
        shopTypeCall = shopService.getShopType("industry");
        shopTypeCall.enqueue(new BaseCallback<ShopTypeResponse>() {
            @Override
            public void successful(Response<ShopTypeResponse> response, String message) {
                // isNeedShowDialog is captured by the anonymous callback as an effectively final
                // parameter. It reaches the view only on success, because requestGetShopTypeFailed
                // receives only the code and message.
                if (!isActive()) return;
                ((IGetShopTypeView) getView()).hideLoading();
                ((IGetShopTypeView) getView()).requestGetShopTypeSuccess(response.body(), isNeedShowDialog);
            }

            @Override
            public void requestFail(int code, String message) {
                if (!isActive()) return;
                ((IGetShopTypeView) getView()).hideLoading();
                ((IGetShopTypeView) getView()).requestGetShopTypeFailed(code, message);
            }
        });
    }

    /**
     * 获取用于编辑或重新提交申请的商城或店铺数据
     * @param business_id
     */
    public void requestShopData(String business_id) {
        ((IGetShopDataView) getView()).showLoading();
        // business_id is passed to getShopData as given, with no check for null or blank. What an
        // invalid id yields is decided by the server's answer.
        getShopDataCall = shopService.getShopData(business_id);
        getShopDataCall.enqueue(new BaseCallback<ShopDataResponse>() {
            @Override
            public void successful(Response<ShopDataResponse> response, String message) {
                if (!isActive()) return;
                ((IGetShopDataView) getView()).hideLoading();
                ((IGetShopDataView) getView()).requestGetShopDataSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String message) {
                if (!isActive()) return;
                ((IGetShopDataView) getView()).hideLoading();
                ((IGetShopDataView) getView()).requestGetShopDataFailed(code, message);
            }
        });
    }

    /**
     * 更新商城
     * @param business_sn 商户号
     * @param business_name 名称
     * @param business_type 开店性质（商城ecShop/团长tuanzhang）
     * @param industry_id 行业id
     * @param times 续费时长
     * @param start_time 开始时间戳
     * @param end_time 结束时间戳
     * @param business_license 营业执照
     * @param tax_license 税务登记证
     * @param legal_person 法人姓名
     * @param certificate_no 法人身份证号
     * @param certificate_positive 法人身份证正面
     * @param certificate_reverse 法人身份证反面
     * @param product_id 配置产品
     */
    public void requestUpdateShopData(String business_sn, String business_name, String business_type, String industry_id,
                                      String times, String start_time, String end_time, String business_license, String tax_license, String legal_person,
                                      String certificate_no, String certificate_positive, String certificate_reverse, int product_id,
                                      int region_id, int shop_id) {
        ((IUpdateShopDataView) getView()).showLoading();
        // The sixteen values are forwarded by position in the same order as this method's
        // parameters: thirteen Strings, then the ints product_id, region_id and shop_id. Most of
        // them share the type String, so swapping two at a call site still compiles and sends each
        // value under the other's field.
        requestUpdateShopDataCall = shopService.updateShopData(business_sn,business_name,business_type,
                industry_id,times,start_time,end_time,business_license,tax_license,
                legal_person, certificate_no,certificate_positive,certificate_reverse,
                product_id,region_id,shop_id);
        requestUpdateShopDataCall.enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void successful(Response<BaseResponse> response, String message) {
                // The raw BaseResponse goes to the view and none of its fields are inspected here,
                // so any status carried inside the body is for the view to read.
                if (!isActive()) return;
                ((IUpdateShopDataView) getView()).hideLoading();
                ((IUpdateShopDataView) getView()).requestUpdateShopDataSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String message) {
                if (!isActive()) return;
                ((IUpdateShopDataView) getView()).hideLoading();
                ((IUpdateShopDataView) getView()).requestUpdateShopDataFailed(code, message);
            }
        });
    }

    /**
     * 获取仓库列表
     * @param source 来源（1-供应商; 2-采购商）
     */
    public void requestWarehouseList(int source) {
        ((IGetWarehouseListView) getView()).showLoading();
        // source is forwarded as an int. Nothing here rejects numbers other than the two listed
        // values, so range checking is left to the caller or the server.
        requestMarehouseListCall = shopService.getWarehouseList(source);
        requestMarehouseListCall.enqueue(new BaseCallback<WarehouseListResponse>() {
            @Override
            public void successful(Response<WarehouseListResponse> response, String message) {
                if (!isActive()) return;
                ((IGetWarehouseListView) getView()).hideLoading();
                ((IGetWarehouseListView) getView()).requestGetWarehouseListSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String message) {
                if (!isActive()) return;
                ((IGetWarehouseListView) getView()).hideLoading();
                ((IGetWarehouseListView) getView()).requestGetWarehouseListFailed(code, message);
            }
        });
    }

    /**
     * 申请供应商加入仓库
     * @param warehouseId 仓库id
     */
    public void requestApplyJoinWarehouse(String warehouseId) {
        ((IApplyJoinWarehouseView) getView()).showLoading();
        // warehouseId is a String and is forwarded unchanged to applyJoinWarehouse, one warehouse
        // per call.
        requestApplyJoinWarehouseCall = shopService.applyJoinWarehouse(warehouseId);
        requestApplyJoinWarehouseCall.enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void successful(Response<BaseResponse> response, String message) {
                if (!isActive()) return;
                ((IApplyJoinWarehouseView) getView()).hideLoading();
                ((IApplyJoinWarehouseView) getView()).requestApplyJoinWarehouseSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String message) {
                if (!isActive()) return;
                ((IApplyJoinWarehouseView) getView()).hideLoading();
                ((IApplyJoinWarehouseView) getView()).requestApplyJoinWarehouseFailed(code, message);
            }
        });
    }

    /**
     * 获取仓库货物列表
     * @param keyword 商品名称
     * @param store_id 仓库ID
     * @param status 状态:1/''隐藏0/2待审3上架
     */
    public void requestWarehouseGoodsList(String keyword, int store_id, int status) {
        ((IGetWarehouseGoodsListView) getView()).showLoading();
        // keyword, store_id and status come from the caller, while the fourth argument is always
        // the literal 20 and callers cannot change it. Only these four values are sent, so no page
        // number goes out with this request.
        requestWarehouseGoodsListCall = shopService.getWarehouseGoodsList(keyword,store_id,status,20);
        requestWarehouseGoodsListCall.enqueue(new BaseCallback<WarehouseGoodsListResponse>() {
            @Override
            public void successful(Response<WarehouseGoodsListResponse> response, String message) {
                if (!isActive()) return;
                ((IGetWarehouseGoodsListView) getView()).hideLoading();
                ((IGetWarehouseGoodsListView) getView()).requestGetWarehouseGoodsListSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String message) {
                if (!isActive()) return;
                ((IGetWarehouseGoodsListView) getView()).hideLoading();
                ((IGetWarehouseGoodsListView) getView()).requestGetWarehouseGoodsListFailed(code, message);
            }
        });
    }

    /**
     * 下架（删除）商品
     * @param goods_id 商品id
     */
    public void requestDeleteUndercarriageGoods(String goods_id) {
        ((IDeleteUndercarriageGoodsView) getView()).showLoading();
        // Sends one goods_id per call, so removing several goods means calling this several times.
        // Each call replaces the stored field, so detachView can only cancel the most recent one.
        requestDeleteUndercarriageGoodsCall = shopService.deleteUndercarriageGoods(goods_id);
        requestDeleteUndercarriageGoodsCall.enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void successful(Response<BaseResponse> response, String message) {
                if (!isActive()) return;
                ((IDeleteUndercarriageGoodsView) getView()).hideLoading();
                ((IDeleteUndercarriageGoodsView) getView()).requestDeleteUndercarriageGoodsSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String message) {
                if (!isActive()) return;
                ((IDeleteUndercarriageGoodsView) getView()).hideLoading();
                ((IDeleteUndercarriageGoodsView) getView()).requestDeleteUndercarriageGoodsFailed(code, message);
            }
        });
    }

    /**
     * 供应商商城申请发布货物
     * @param stock_num 加入仓库数量
     * @param shop_price 售价
     * @param min_price 预售底价
     * @param stock_price 采购价
     * @param goods_package_box 包装箱
     * @param give_integral 赠送积分
     * @param warehouse_id 第一仓库id
     * @param warehouse_stock_num 第一仓库数量
     * @param warehouse_image_count 仓库图片总数量
     * @param goods_id 商品id(取商品信息)
     */
    public void requestApplyJoinGoods2Warehouse(String stock_num, String shop_price, String min_price, double stock_price,
                                                double goods_package_box, double give_integral, double extra_value, long warehouse_id, String warehouse_stock_num,
                                                String warehouse_image_count,  long goods_id, long supplier_id) {
        ((IApplyJoinGoods2WarehouseView) getView()).showLoading();
        // Twelve values are forwarded in parameter order, with mixed types. stock_num, shop_price,
        // min_price, warehouse_stock_num and warehouse_image_count are Strings. stock_price,
        // goods_package_box, give_integral and extra_value are doubles. warehouse_id, goods_id and
        // supplier_id are longs. An int such as 5 passed as give_integral is widened to 5.0 before
        // the call.
        requestApplyJoinGoods2WarehouseCall = shopService.applyJoinGoods2Warehouse(stock_num,shop_price,min_price,stock_price,
                goods_package_box,give_integral,extra_value,warehouse_id,warehouse_stock_num,
                warehouse_image_count,goods_id,supplier_id);
        requestApplyJoinGoods2WarehouseCall.enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void successful(Response<BaseResponse> response, String message) {
                if (!isActive()) return;
                ((IApplyJoinGoods2WarehouseView) getView()).hideLoading();
                ((IApplyJoinGoods2WarehouseView) getView()).requestApplyJoinGoods2WarehouseSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String message) {
                if (!isActive()) return;
                ((IApplyJoinGoods2WarehouseView) getView()).hideLoading();
                ((IApplyJoinGoods2WarehouseView) getView()).requestApplyJoinGoods2WarehouseFailed(code, message);
            }
        });
    }

    /**
     * 获取申请货物数据(审核失败的货物重新申请)
     * @param goods_id 货物id
     */
    public void requestApplyAgainGoodsData(String goods_id) {
        ((IGetApplyAgainGoodsDataView) getView()).showLoading();
        // goods_id picks the goods whose earlier application is reloaded. The ApplyAgainGoodsData
        // body is handed to the view whole, with no unpacking here.
        requestApplyAgainGoodsDataCall = shopService.getApplyAgainGoodsData(goods_id);
        requestApplyAgainGoodsDataCall.enqueue(new BaseCallback<ApplyAgainGoodsData>() {
            @Override
            public void successful(Response<ApplyAgainGoodsData> response, String message) {
                if (!isActive()) return;
                ((IGetApplyAgainGoodsDataView) getView()).hideLoading();
                ((IGetApplyAgainGoodsDataView) getView()).requestApplyAgainGoodsDataSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String message) {
                if (!isActive()) return;
                ((IGetApplyAgainGoodsDataView) getView()).hideLoading();
                ((IGetApplyAgainGoodsDataView) getView()).requestApplyAgainGoodsDataFailed(code, message);
            }
        });
    }

    /**
     * 提交广告申请
     * @param type 商品id
     * @param data 商品图片
     * @param name 商品名称
     * @param link_type 跳转方式
     * @param link_id 跳转id
     * @param link_url 链接
     * @param day 广告周期
     * @param location_id 位置id
     * @param position_id 假文章id
     * @param category_id 跳转分类id
     */
    public void requestPublishAd(String type, int position_id, String data, String name, String img, int link_type,
                                 String link_id, String link_url, double day, double location_id, double category_id) {
        ((IPublishAdView) getView()).showLoading();
        // Values go out in this method's own order, where position_id sits second after type and
        // img follows name. day, location_id and category_id are doubles, so an int 7 given for
        // day is widened to 7.0 before publishAdver receives it.
        requestPublishAdCall = shopService.publishAdver(type,position_id,data,name,img,link_type,link_id,link_url,
                day,location_id,category_id);
        requestPublishAdCall.enqueue(new BaseCallback<PublishAdApplyResponse>() {
            @Override
            public void successful(Response<PublishAdApplyResponse> response, String message) {
                if (!isActive()) return;
                ((IPublishAdView) getView()).hideLoading();
                ((IPublishAdView) getView()).requestPublishAdSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String message) {
                if (!isActive()) return;
                ((IPublishAdView) getView()).hideLoading();
                ((IPublishAdView) getView()).requestPublishAdFailed(code, message);
            }
        });
    }

    /**
     * 获取我发布的广告列表(店铺)
     * @param status 广告状态：0=>待付款，1=>审批中，2=>审批失败，3=>已上架，4=>下架，5=>过期下架
     */
    public void requestPublishedAdList(String keyword, int store_id, int status) {
        ((IGetPublishedAdListView) getView()).showLoading();
        // keyword, store_id and status go straight to getPublishedAdList. status is an int with no
        // range check here, so a value outside the listed codes is still sent.
        requestPublishedAdListCall = shopService.getPublishedAdList(keyword, store_id,status);
        requestPublishedAdListCall.enqueue(new BaseCallback<PublishedAdListResponse>() {
            @Override
            public void successful(Response<PublishedAdListResponse> response, String message) {
                if (!isActive()) return;
                ((IGetPublishedAdListView) getView()).hideLoading();
                ((IGetPublishedAdListView) getView()).requestGetPublishedAdListSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String message) {
                if (!isActive()) return;
                ((IGetPublishedAdListView) getView()).hideLoading();
                ((IGetPublishedAdListView) getView()).requestGetPublishedAdListFailed(code, message);
            }
        });
    }

    /**
     * 获取我发布的推荐商品列表
     * @param page 当前页码
     * @param pageSize 每页数量
     * @param status 审批状态（0-待审批；1-已通过；2-未通过）
     */
    public void requestPublishedRecommendGoodsList(int page, int pageSize, int status) {
        ((IGetPublishedRecommendGoodsListView) getView()).showLoading();
        // page and pageSize are passed through unchanged and this method keeps no paging state.
        // Loading the next page means the caller raises page itself, for example from 1 to 2 with
        // the same pageSize.
        requestPublishedRecommendGoodsListCall = shopService.getMyRecommendGoods(page, pageSize, status);
        requestPublishedRecommendGoodsListCall.enqueue(new BaseCallback<PublishedRecommendGoodsListResponse>() {
            @Override
            public void successful(Response<PublishedRecommendGoodsListResponse> response, String message) {
                if (!isActive()) return;
                ((IGetPublishedRecommendGoodsListView) getView()).hideLoading();
                ((IGetPublishedRecommendGoodsListView) getView()).requestGetPublishedRecommendGoodsListSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String message) {
                if (!isActive()) return;
                ((IGetPublishedRecommendGoodsListView) getView()).hideLoading();
                ((IGetPublishedRecommendGoodsListView) getView()).requestGetPublishedRecommendGoodsListFailed(code, message);
            }
        });
    }

    /**
     * 获取推荐商品位置列表
     */
    public void requestPublishRecommendGoodsLocationList() {
        ((IGetPublishRecommendGoodsLocationListView) getView()).showLoading();
        // No arguments are sent. The response arrives as a RecommendGoodsLocationResponse and goes
        // to the view unchanged.
        requestPublishedRecommendGoodsLocationListCall = shopService.getRecommendGoodsLocationList();
        requestPublishedRecommendGoodsLocationListCall.enqueue(new BaseCallback<RecommendGoodsLocationResponse>() {
            @Override
            public void successful(Response<RecommendGoodsLocationResponse> response, String message) {
                if (!isActive()) return;
                ((IGetPublishRecommendGoodsLocationListView) getView()).hideLoading();
                ((IGetPublishRecommendGoodsLocationListView) getView()).requestGetPublishRecommendGoodsLocationListSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String message) {
                if (!isActive()) return;
                ((IGetPublishRecommendGoodsLocationListView) getView()).hideLoading();
                ((IGetPublishRecommendGoodsLocationListView) getView()).requestGetPublishRecommendGoodsLocationListFailed(code, message);
            }
        });
    }

    /**
     * 发布推荐商品
     * @param goods_id 商品id
     * @param type 推荐类型：1=>首页推荐；2=>营销活动；3=>代言商品
     * @param data 推荐商品二级标题
     * @param cat_id 商品的商品分类ID
     * @param day 推荐时长
     * @param location_id 推荐位置id
     * @param category_id 推荐位置所属分类id
     */
    public void requestPublishRecommendGoods(String goods_id, String type, String data, String cat_id, double day,
                                             double location_id, double category_id) {
        ((IPublishRecommendGoodsView) getView()).showLoading();
        // goods_id, type, data and cat_id are Strings and day, location_id and category_id are
        // doubles, all forwarded in this order. type carries the recommendation kind as text, for
        // example "1", rather than as an int.
        requestPublishRecommendGoodsCall = shopService.applyPublishRecommendGoods(goods_id,type,data,cat_id,day,location_id,category_id);
        requestPublishRecommendGoodsCall.enqueue(new BaseCallback<PublishGoodsResponse>() {
            @Override
            public void successful(Response<PublishGoodsResponse> response, String message) {
                if (!isActive()) return;
                ((IPublishRecommendGoodsView) getView()).hideLoading();
                ((IPublishRecommendGoodsView) getView()).requestPublishRecommendGoodsSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String message) {
                if (!isActive()) return;
                ((IPublishRecommendGoodsView) getView()).hideLoading();
                ((IPublishRecommendGoodsView) getView()).requestPublishRecommendGoodsFailed(code, message);
            }
        });
    }

    /**
     * 申请发布抢购商品
     * @param goods_id 货物id
     * @param begin_date 抢购开始时间
     * @param end_date 抢购结束时间
     * @param cycle 抢购周期
     * @param shop_price 抢购价
     * @param order_num 抢购商品限购单量
     * @param cycle_every 每周期限量
     * @param region_id 竞拍地区id
     */
    public void requestPublishRushGoods(String goods_id, String begin_date, String end_date, String cycle,
                                        String shop_price, double order_num, double cycle_every, double region_id, String image) {
        ((IPublishRushGoodsView) getView()).showLoading();
        // The dates, cycle, shop_price and image are Strings, while order_num, cycle_every and
        // region_id are doubles. Nothing is parsed or formatted here, so date and price formats
        // are whatever the caller builds.
        requestPublishRushGoodsCall = shopService.applyPublishRushGoods(goods_id,begin_date,end_date,cycle,shop_price,
                order_num,cycle_every,region_id, image);
        requestPublishRushGoodsCall.enqueue(new BaseCallback<PublishGoodsResponse>() {
            @Override
            public void successful(Response<PublishGoodsResponse> response, String message) {
                if (!isActive()) return;
                ((IPublishRushGoodsView) getView()).hideLoading();
                ((IPublishRushGoodsView) getView()).requestPublishRushGoodsSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String message) {
                if (!isActive()) return;
                ((IPublishRushGoodsView) getView()).hideLoading();
                ((IPublishRushGoodsView) getView()).requestPublishRushGoodsFailed(code, message);
            }
        });
    }

    /**
     * 获取货物属性列表
     * @param goods_id 商品id
     * @param store_id 仓库id
     */
    public void requestGoodsAttr(String goods_id, String store_id) {
        ((IGetGoodsAttrView) getView()).showLoading();
        // Both goods_id and store_id are Strings here, while other methods in this class take a
        // store id as an int. A caller holding the int 3 must pass "3".
        requestGoodsAttrCall = shopService.getGoodsAttr(goods_id, store_id);
        requestGoodsAttrCall.enqueue(new BaseCallback<GoodsAttrResponse>() {
            @Override
            public void successful(Response<GoodsAttrResponse> response, String message) {
                if (!isActive()) return;
                ((IGetGoodsAttrView) getView()).hideLoading();
                ((IGetGoodsAttrView) getView()).requestGetGoodsAttrSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String message) {
                if (!isActive()) return;
                ((IGetGoodsAttrView) getView()).hideLoading();
                ((IGetGoodsAttrView) getView()).requestGetGoodsAttrFailed(code, message);
            }
        });
    }

    /**
     * 获取我发布的抢购列表
     * @param page 页数
     * @param pageSize 页数大小
     * @param cycle_every 日=>d, 月=>m, 周=>w, 周期值
     * @param begin_date 开始时间
     */
    public void requestPublishedRushGoodsList(int page, int pageSize, int cycle_every, String begin_date) {
        ((IGetPublishedRushGoodsListView) getView()).showLoading();
        // All four values are forwarded in order to getRushGoods. cycle_every is sent as an int
        // and begin_date as a String, exactly as the caller gives them.
        requestPublishedRushGoodsListCall = shopService.getRushGoods(page,pageSize,cycle_every,begin_date);
        requestPublishedRushGoodsListCall.enqueue(new BaseCallback<PublishedRushGoodsListResponse>() {
            @Override
            public void successful(Response<PublishedRushGoodsListResponse> response, String message) {
                if (!isActive()) return;
                ((IGetPublishedRushGoodsListView) getView()).hideLoading();
                ((IGetPublishedRushGoodsListView) getView()).requestGetPublishedRushGoodsListSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String message) {
                if (!isActive()) return;
                ((IGetPublishedRushGoodsListView) getView()).hideLoading();
                ((IGetPublishedRushGoodsListView) getView()).requestGetPublishedRushGoodsListFailed(code, message);
            }
        });
    }

    /**
     * 获取商城列表
     * @param page 页数
     * @param pageSize 页数大小
     * @param keyword 搜索关键字
     * @param orderKey 排序字段(销量:sale, 评论数:review_num, 积分:point_price, 最新:created_at, 价格从低到高:shop_price, 价格从高到低: -shop_price)
     * @param shop_id 商城id
     * @param location_id 所在地区id
     * @param point_price 所需兑换积分(大于)
     * @param point_high_price 所需兑换积分(小于等于)
     */
    public void requestShopList(int page, int pageSize, String keyword, String orderKey, String shop_id, String location_id,
                                double point_price, double point_high_price,String coupon_id) {
        // Unlike the other request methods, this one checks isActive() before touching the view. A
        // call made while it reports false does nothing, and the stored search is not cancelled
        // either.
        if (!isActive()) return;
        ((IRequestShopListView) getView()).showLoading();
        // The previous search is handed to RequestUtils.cancelRequest before the field is
        // overwritten, so a new search, for example after the keyword changes, replaces the one
        // still stored. None of the other request methods take this step.
        RequestUtils.cancelRequest(requestShopListCall);
        // A coupon_id accepted by StringUtils.isTextNotEmpty selects the coupon endpoint with nine
        // arguments, coupon_id last; otherwise the plain search gets the first eight. For example,
        // coupon_id "12" goes to getSearchCouponShopList. A value the check rejects falls back to
        // getSearchShopList, and no coupon value is sent.
        if(StringUtils.isTextNotEmpty(coupon_id)){
            requestShopListCall = shopService.getSearchCouponShopList(page, pageSize, keyword, orderKey, shop_id,
                    location_id, point_price, point_high_price,coupon_id);
        }else{
            requestShopListCall = shopService.getSearchShopList(page, pageSize, keyword, orderKey, shop_id,
                    location_id, point_price, point_high_price);
        }
        // Both branches produce the same Call type, so one callback serves either endpoint, and
        // the view cannot tell from the result which one answered.
        requestShopListCall.enqueue(new BaseCallback<SearchShopListResponse>() {
            @Override
            public void successful(Response<SearchShopListResponse> response, String message) {
                if (!isActive()) return;
                ((IRequestShopListView) getView()).hideLoading();
                ((IRequestShopListView) getView()).requestShopListSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String message) {
                if (!isActive()) return;
                ((IRequestShopListView) getView()).hideLoading();
                ((IRequestShopListView) getView()).requestShopListFailed(code, message);
            }
        });
    }

    /**
     * 获取品牌列表
     * @param page 页数
     * @param pageSize 页数大小
     * @param keyword 搜索关键字
     * @param location_id 地区id
     * @param sortValue 排序(ORDER_ID_ASC 从上至下升序; ORDER_ID_DESC 从上到下降序)
     */
    public void requestBrandBusiness(int page, int pageSize, String keyword, String location_id, String sortValue) {
        ((IRequestBrandBusinessView) getView()).showLoading();
        // sortValue is forwarded as a String with no mapping, so the caller supplies the exact
        // sort keyword. The result goes to IRequestBrandBusinessView from the search view package.
        requestBrandBusinessCall = shopService.getSearchBrandList(page,pageSize,keyword,location_id,sortValue);
        requestBrandBusinessCall.enqueue(new BaseCallback<BrandListResponse>() {
            @Override
            public void successful(Response<BrandListResponse> response, String message) {
                if (!isActive()) return;
                ((IRequestBrandBusinessView) getView()).hideLoading();
                ((IRequestBrandBusinessView) getView()).requestBrandBusinessSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String message) {
                if (!isActive()) return;
                ((IRequestBrandBusinessView) getView()).hideLoading();
                ((IRequestBrandBusinessView) getView()).requestBrandBusinessFailed(code, message);
            }
        });
    }

    /**
     * 获取申请发布抢购商品价格
     * @param product_id 商品id
     */
    public void requestPublishRushGoodsCyclePrice(String product_id) {
        ((IGetPublishRushGoodsCyclePriceView) getView()).showLoading();
        // product_id is a String forwarded unchanged. The price data reaches the view inside a
        // RushGoodsCyclePriceResponse.
        requestPublishRushGoodsCyclePriceCall = shopService.getPublishRushGoodsCyclePrice(product_id);
        requestPublishRushGoodsCyclePriceCall.enqueue(new BaseCallback<RushGoodsCyclePriceResponse>() {
            @Override
            public void successful(Response<RushGoodsCyclePriceResponse> response, String message) {
                if (!isActive()) return;
                ((IGetPublishRushGoodsCyclePriceView) getView()).hideLoading();
                ((IGetPublishRushGoodsCyclePriceView) getView()).requestPublishRushGoodsCyclePriceSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String message) {
                if (!isActive()) return;
                ((IGetPublishRushGoodsCyclePriceView) getView()).hideLoading();
                ((IGetPublishRushGoodsCyclePriceView) getView()).requestPublishRushGoodsCyclePriceFailed(code, message);
            }
        });
    }

    /**
     * 获取申请发布代言(抢拍)商品条件
     */
    public void requestPublishRushGoodsRole() {
        ((IGetPublishRushGoodsRoleView) getView()).showLoading();
        // No argument is sent, so nothing this method passes to the server varies from one call to
        // the next.
        requestPublishRushGoodsRoleCall = shopService.getPublishRushGoodsRole();
        requestPublishRushGoodsRoleCall.enqueue(new BaseCallback<PublishRushRoleResponse>() {
            @Override
            public void successful(Response<PublishRushRoleResponse> response, String message) {
                if (!isActive()) return;
                ((IGetPublishRushGoodsRoleView) getView()).hideLoading();
                ((IGetPublishRushGoodsRoleView) getView()).requestPublishRushGoodsRoleSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String message) {
                if (!isActive()) return;
                ((IGetPublishRushGoodsRoleView) getView()).hideLoading();
                ((IGetPublishRushGoodsRoleView) getView()).requestPublishRushGoodsRoleFailed(code, message);
            }
        });
    }

    /**
     * 获取申请广告位置及价格
     */
    public void requestPublishADLocationRole() {
        ((IGetPublishADLocationRoleView) getView()).showLoading();
        // Like requestPublishRushGoodsRole, this sends no argument. It has its own Call field, so
        // both lookups can run at once and both stay cancellable.
        requestPublishADLocationRoleCall = shopService.getPublishADLocationRole();
        requestPublishADLocationRoleCall.enqueue(new BaseCallback<PublishADRoleResponse>() {
            @Override
            public void successful(Response<PublishADRoleResponse> response, String message) {
                if (!isActive()) return;
                ((IGetPublishADLocationRoleView) getView()).hideLoading();
                ((IGetPublishADLocationRoleView) getView()).requestPublishADLocationRoleSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String message) {
                if (!isActive()) return;
                ((IGetPublishADLocationRoleView) getView()).hideLoading();
                ((IGetPublishADLocationRoleView) getView()).requestPublishADLocationRoleFailed(code, message);
            }
        });
    }

    /**
     * 根据id获取抢购商品信息
     * @param idOrGoodsId id或者货物id
     */
    public void getPublishedRushGoodsInfo(String idOrGoodsId) {
        ((IGetPublishedRushGoodsInfoView) getView()).showLoading();
        // The single String idOrGoodsId is forwarded as given. This method does not decide whether
        // it is treated as a record id or a goods id.
        getPublishedRushGoodsInfoCall = shopService.getPublishedRushGoodsInfo(idOrGoodsId);
        getPublishedRushGoodsInfoCall.enqueue(new BaseCallback<PublishedRushGoodsInfoResponse>() {
            @Override
            public void successful(Response<PublishedRushGoodsInfoResponse> response, String message) {
                if (!isActive()) return;
                ((IGetPublishedRushGoodsInfoView) getView()).hideLoading();
                ((IGetPublishedRushGoodsInfoView) getView()).requestPublishedRushGoodsInfoSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String message) {
                if (!isActive()) return;
                ((IGetPublishedRushGoodsInfoView) getView()).hideLoading();
                ((IGetPublishedRushGoodsInfoView) getView()).requestPublishedRushGoodsInfoFailed(code, message);
            }
        });
    }

    /**
     * 根据id获取广告信息
     * @param adId 广告id
     */
    public void getPublishedADInfo(String adId) {
        ((IGetPublishedADInfoView) getView()).showLoading();
        // adId is forwarded unchanged. This method and getPublishedRushGoodsInfo are named with
        // get rather than request, but they follow the same loading, guard and callback steps as
        // the rest.
        getPublishedADInfoCall = shopService.getPublishedADInfo(adId);
        getPublishedADInfoCall.enqueue(new BaseCallback<PublishedADInfoResponse>() {
            @Override
            public void successful(Response<PublishedADInfoResponse> response, String message) {
                if (!isActive()) return;
                ((IGetPublishedADInfoView) getView()).hideLoading();
                ((IGetPublishedADInfoView) getView()).requestPublishedADInfoSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String message) {
                if (!isActive()) return;
                ((IGetPublishedADInfoView) getView()).hideLoading();
                ((IGetPublishedADInfoView) getView()).requestPublishedADInfoFailed(code, message);
            }
        });
    }

    /**
     * 获取店铺首页数据
     */
    public void requestShopHomeData() {
        ((IRequestShopHomeDataView) getView()).showLoading();
        // Takes no parameters, so which shop's home data comes back is not chosen here. The result
        // goes to IRequestShopHomeDataView from the open_shop view package.
        requestShopHomeDataCall = shopService.getShopHomeData();
        requestShopHomeDataCall.enqueue(new BaseCallback<ShopHomeDataResponse>() {
            @Override
            public void successful(Response<ShopHomeDataResponse> response, String message) {
                if (!isActive()) return;
                ((IRequestShopHomeDataView) getView()).hideLoading();
                ((IRequestShopHomeDataView) getView()).requestShopHomeDataSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String message) {
                if (!isActive()) return;
                ((IRequestShopHomeDataView) getView()).hideLoading();
                ((IRequestShopHomeDataView) getView()).requestShopHomeDataFailed(code, message);
            }
        });
    }

    /**
     * 获取商城信息
     */
    public void requestShopInfo(String shop_id) {
        ((IGetShopInfoView) getView()).showLoading();
        // shop_id is a String and is forwarded unchanged. The response type ShopInfoResponse comes
        // from the shopinfo response package.
        requestShopInfoCall = shopService.getShopInfo(shop_id);
        requestShopInfoCall.enqueue(new BaseCallback<ShopInfoResponse>() {
            @Override
            public void successful(Response<ShopInfoResponse> response, String message) {
                if (!isActive()) return;
                ((IGetShopInfoView) getView()).hideLoading();
                ((IGetShopInfoView) getView()).requestShopInfoSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String message) {
                if (!isActive()) return;
                ((IGetShopInfoView) getView()).hideLoading();
                ((IGetShopInfoView) getView()).requestShopInfoFailed(code, message);
            }
        });
    }

    /**
     * 获取用户申请店铺状态
     */
    public void requestShopStatus() {
        ((IRequestShopStatusView) getView()).showLoading();
        // No argument is sent. The view receives the ShopStatusResponse as is, and this method
        // does no interpretation.
        requestShopStatusCall = shopService.getShopStatus();
        requestShopStatusCall.enqueue(new BaseCallback<ShopStatusResponse>() {
            @Override
            public void successful(Response<ShopStatusResponse> response, String message) {
                if (!isActive()) return;
                ((IRequestShopStatusView) getView()).hideLoading();
                ((IRequestShopStatusView) getView()).requestShopStatusSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String message) {
                if (!isActive()) return;
                ((IRequestShopStatusView) getView()).hideLoading();
                ((IRequestShopStatusView) getView()).requestShopStatusFailed(code, message);
            }
        });
    }

    /**
     * 供货商获取库存列表
     * @param shop_id 店铺id
     * @param sup_id 供应商userid(作用未知)
     */
    public void requestStockSuppilerList(String shop_id,String sup_id) {
        ((IGetStockSupplierListView) getView()).showLoading();
        // shop_id and sup_id are forwarded in that order. Both are Strings, so swapping them at a
        // call site compiles without warning.
        requestStockSuppilerListCall = shopService.getStockSuppilerList(shop_id,sup_id);
        requestStockSuppilerListCall.enqueue(new BaseCallback<StockSupplierListResponse>() {
            @Override
            public void successful(Response<StockSupplierListResponse> response, String message) {
                if (!isActive()) return;
                ((IGetStockSupplierListView) getView()).hideLoading();
                ((IGetStockSupplierListView) getView()).requestStockSupplierListSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String message) {
                if (!isActive()) return;
                ((IGetStockSupplierListView) getView()).hideLoading();
                ((IGetStockSupplierListView) getView()).requestStockSupplierListFailed(code, message);
            }
        });
    }

    /**
     * 申报库存获取库存列表
     * @param price 售价
     * @param region_id 仓库id
     */
    public void requestAgentStockSuppilerList(String price,String region_id) {
        ((IGetAgentStockSupplierListView) getView()).showLoading();
        // price and region_id are both Strings and are forwarded in that order. As with
        // requestStockSuppilerList, swapping them still compiles, so call sites must keep the
        // order.
        requestAgentStockSuppilerListCall = shopService.getAgentStockSuppilerList(price,region_id);
        requestAgentStockSuppilerListCall.enqueue(new BaseCallback<AgentStockSupplierListResponse>() {
            @Override
            public void successful(Response<AgentStockSupplierListResponse> response, String message) {
                if (!isActive()) return;
                ((IGetAgentStockSupplierListView) getView()).hideLoading();
                ((IGetAgentStockSupplierListView) getView()).requestAgentStockSupplierListSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String message) {
                if (!isActive()) return;
                ((IGetAgentStockSupplierListView) getView()).hideLoading();
                ((IGetAgentStockSupplierListView) getView()).requestAgentStockSupplierListFailed(code, message);
            }
        });
    }

    @Override
    public void detachView() {
        // super.detachView() runs before the cancellations, so PayPresenter's own detach steps
        // happen first. Any callback that still fires afterwards is filtered only by its own
        // isActive() check.
        super.detachView();
        // Every one of the thirty Call fields is handed to RequestUtils.cancelRequest, including
        // fields never assigned and still null. A new Call field added to this class needs its own
        // line here too, or detaching would leave its request running.
        RequestUtils.cancelRequest(requestAgentStockSuppilerListCall);
        RequestUtils.cancelRequest(requestStockSuppilerListCall);
        RequestUtils.cancelRequest(requestPublishADLocationRoleCall);
        RequestUtils.cancelRequest(requestPublishRushGoodsRoleCall);
        RequestUtils.cancelRequest(requestPublishRushGoodsCyclePriceCall);
        RequestUtils.cancelRequest(requestShopStatusCall);
        RequestUtils.cancelRequest(requestShopInfoCall);
        RequestUtils.cancelRequest(requestShopHomeDataCall);
        RequestUtils.cancelRequest(requestApplyAgainGoodsDataCall);
        RequestUtils.cancelRequest(shopTypeCall);
        RequestUtils.cancelRequest(getShopDataCall);
        RequestUtils.cancelRequest(openShopDateCall);
        RequestUtils.cancelRequest(requestMarehouseListCall);
        RequestUtils.cancelRequest(requestApplyJoinWarehouseCall);
        RequestUtils.cancelRequest(requestUpdateShopDataCall);
        RequestUtils.cancelRequest(requestWarehouseGoodsListCall);
        RequestUtils.cancelRequest(requestDeleteUndercarriageGoodsCall);
        RequestUtils.cancelRequest(requestApplyJoinGoods2WarehouseCall);
        RequestUtils.cancelRequest(requestPublishAdCall);
        RequestUtils.cancelRequest(requestPublishedAdListCall);
        RequestUtils.cancelRequest(requestPublishedRecommendGoodsListCall);
        RequestUtils.cancelRequest(requestPublishedRecommendGoodsLocationListCall);
        RequestUtils.cancelRequest(requestPublishRecommendGoodsCall);
        RequestUtils.cancelRequest(requestPublishRushGoodsCall);
        RequestUtils.cancelRequest(requestGoodsAttrCall);
        RequestUtils.cancelRequest(requestPublishedRushGoodsListCall);
        // requestShopListCall is also cancelled inside requestShopList before each new search.
        // Here it covers whichever search is still stored when the view detaches.
        RequestUtils.cancelRequest(requestShopListCall);
        RequestUtils.cancelRequest(getPublishedRushGoodsInfoCall);
        RequestUtils.cancelRequest(requestBrandBusinessCall);
        RequestUtils.cancelRequest(getPublishedADInfoCall);
    }
}
