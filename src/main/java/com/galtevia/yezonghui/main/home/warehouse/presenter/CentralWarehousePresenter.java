/*
 * Drives the central-warehouse screens. Each request method shows loading on the attached view,
 * enqueues one call from CentralWarehouseService, and in the callback hides loading and reports
 * either a list or a message through the view interface it casts getView() to. Every callback
 * first checks isActive() and stops there if it fails. The classify list is the one multi-request
 * path: three calls run in parallel, a CountDownLatch collects them on a worker thread, and a
 * Handler hands the merged list back. Each Call is kept in a field so detachView can cancel it,
 * and attach/detach are forwarded to the child goods and shopping-cart presenters.
 */
package com.galtevia.yezonghui.main.home.warehouse.presenter;

import android.os.Handler;
import android.os.Message;

import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.home.classify.response.ClassifyResponse;
import com.galtevia.yezonghui.main.home.goods.presenter.GoodsPresenter;
import com.galtevia.yezonghui.main.home.search.goods.response.GoodsListResponse;
import com.galtevia.yezonghui.main.home.warehouse.bean.CentralWarehouseBannerBean;
import com.galtevia.yezonghui.main.home.warehouse.bean.FlashSaleGoodsBean;
import com.galtevia.yezonghui.main.home.warehouse.bean.HotSaleGoodsBean;
import com.galtevia.yezonghui.main.home.warehouse.bean.ManufacturersBean;
import com.galtevia.yezonghui.main.home.warehouse.bean.SelectedBrandsBean;
import com.galtevia.yezonghui.main.home.warehouse.request.CentralWarehouseService;
import com.galtevia.yezonghui.main.home.warehouse.response.CentralWarehouseTopBannerResponse;
import com.galtevia.yezonghui.main.home.warehouse.response.FlashSaleGoodsListHomeResponse;
import com.galtevia.yezonghui.main.home.warehouse.response.FlashSaleGoodsListResponse;
import com.galtevia.yezonghui.main.home.warehouse.response.HotSaleGoodsResponse;
import com.galtevia.yezonghui.main.home.warehouse.response.ManufacturersResponse;
import com.galtevia.yezonghui.main.home.warehouse.response.SelectedBrandsResponse;
import com.galtevia.yezonghui.main.home.warehouse.view.IGetCentralWarehouseClassifyListView;
import com.galtevia.yezonghui.main.home.warehouse.view.IGetCentralWarehouseTopBannerView;
import com.galtevia.yezonghui.main.home.warehouse.view.IGetFlashSaleGoodsListView;
import com.galtevia.yezonghui.main.home.warehouse.view.IGetHotSaleGoodsView;
import com.galtevia.yezonghui.main.home.warehouse.view.IGetManufacturersGoodsListView;
import com.galtevia.yezonghui.main.home.warehouse.view.IGetManufacturersView;
import com.galtevia.yezonghui.main.home.warehouse.view.IGetSelectedBrandsView;
import com.galtevia.yezonghui.main.shopping_cart.presenter.ShoppingCartPresenter;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.retrofit.RequestUtils;
import com.galtevia.yezonghui.retrofit.callback.BaseCallback;
import com.galtevia.yezonghui.utils.ArrayUtils;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CountDownLatch;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Description：【中央仓库】Presenter
 * <br/>
 */
public class CentralWarehousePresenter extends BasePresenter {

    /**
     * Service proxy built once in the constructor and shared by every request method below.
     */
    public CentralWarehouseService mCentralWarehouseService;
    /**
     * Child presenters are public so callers can reach them directly; attachView and detachView
     * forward to both, so they share this presenter's view and lifecycle.
     */
    public GoodsPresenter mGoodsPresenter;
    public ShoppingCartPresenter mShoppingCartPresenter;


    // 请求接口
    private Call<SelectedBrandsResponse> getSelectedBrandsCall;
    /**
     * Each request method stores its newest Call in one of these fields and overwrites the
     * previous one, so detachView can cancel only the most recent call of each kind.
     */
    private Call<HotSaleGoodsResponse> getHotSaleGoodsCall;
    private Call<ManufacturersResponse> getManufacturersCall;
    /**
     * The three classify calls are assigned together in requestClassifyList and then run in
     * parallel.
     */
    private Call<ClassifyResponse> requestRecommendedClassifyCall;
    private Call<ClassifyResponse> requestSelectedClassifyCall;
    private Call<ClassifyResponse> requestGoodsClassifyCall;
    private Call<GoodsListResponse> requestGoodsListCall;
    private Call<CentralWarehouseTopBannerResponse> requestCentralWarehouseTopBannerCall;
    private Call<FlashSaleGoodsListHomeResponse> requestFlashSaleGoodsListHomeCall;
    private Call<FlashSaleGoodsListResponse> requestFlashSaleGoodsListCall;
    /**
     * Kept apart from getHotSaleGoodsCall, so the eight-item hot-sale request and the full one can
     * both be in flight and both be cancelled in detachView.
     */
    private Call<HotSaleGoodsResponse> get8HotSaleGoodsCall;
    /**
     * The latch of the last requestClassifyList. Cancelled calls report nothing, so detachView
     * releases it; otherwise its merging thread would wait forever.
     */
    private CountDownLatch mClassifyLatch;


    public CentralWarehousePresenter() {
        // Builds the service and the two child presenters; the children receive a view only when
        // attachView runs.
        mCentralWarehouseService = ApiRetrofit.create(CentralWarehouseService.class);
        mGoodsPresenter = new GoodsPresenter();
        mShoppingCartPresenter = new ShoppingCartPresenter();
    }

    /**
     * 获取精选品牌
     *
     * @param token 请求Token
     */
    public void requestSelectedBrands(String token) {
        // 显示Loading
        ((IGetSelectedBrandsView) getView()).showLoading();


        // Loading is shown before the enqueue, and the view is cast at call time, so getView()
        // must already hold an IGetSelectedBrandsView when this runs.
        getSelectedBrandsCall = mCentralWarehouseService.getSelectedBrands(token);
        getSelectedBrandsCall.enqueue(new BaseCallback<SelectedBrandsResponse>() {

            @Override
            public void successful(Response<SelectedBrandsResponse> response, String msg) {
                // A callback that arrives after the presenter stops being active does nothing, not
                // even hideLoading.
                if (!isActive()) {
                    return;
                }

                // 隐藏Loading
                ((IGetSelectedBrandsView) getView()).hideLoading();

                List<SelectedBrandsBean> selectedBrandsList = response.body().getData();
                // Only a non-empty list counts as success; a null or empty data list goes to
                // requestSelectedBrandsFailed with the no-brands text, so the view always receives
                // exactly one of the two outcomes.
                if (ObjectUtils.isObjectNotNull(selectedBrandsList) && ArrayUtils.isAvailable(selectedBrandsList)) {
                    ((IGetSelectedBrandsView) getView()).requestSelectedBrandsSuccess(selectedBrandsList);
                } else {
                    ((IGetSelectedBrandsView) getView()).requestSelectedBrandsFailed("暂无精选品牌");
                }
            }

            @Override
            public void requestFail(int errCode, String msg) {
                // On a network or server failure, the message supplied by the callback is passed
                // straight to the view.
                if (!isActive()) {
                    return;
                }

                // 隐藏Loading
                ((IGetSelectedBrandsView) getView()).hideLoading();

                ((IGetSelectedBrandsView) getView()).requestSelectedBrandsFailed(msg);
            }
        });
    }


    /**
     * 获取热销商品清单(中央仓库)
     *
     * @param token 请求Token
     */
    public void request8HotSaleGoodsList(String token) {
        // 显示Loading
        ((IGetHotSaleGoodsView) getView()).showLoading();

        // Same flow as requestHotSaleGoodsList, but it uses the get8HotSaleGoodsList endpoint and
        // its own call field; both methods report to IGetHotSaleGoodsView.
        get8HotSaleGoodsCall = mCentralWarehouseService.get8HotSaleGoodsList(token);
        get8HotSaleGoodsCall.enqueue(new BaseCallback<HotSaleGoodsResponse>() {

            @Override
            public void successful(Response<HotSaleGoodsResponse> response, String msg) {
                if (!isActive()) {
                    return;
                }

                // 隐藏Loading
                ((IGetHotSaleGoodsView) getView()).hideLoading();

                List<HotSaleGoodsBean> hotSaleGoodsList = response.body().getData();


                // A null or empty list takes the failure path with a fixed message instead of the
                // success callback.
                if (ArrayUtils.isAvailable(hotSaleGoodsList)) {


                    ((IGetHotSaleGoodsView) getView()).requestGetHotSaleGoodsSuccess(hotSaleGoodsList);
                } else {
                    ((IGetHotSaleGoodsView) getView()).requestGetHotSaleGoodsFailed("暂无精选品牌");
                }
            }

            @Override
            public void requestFail(int errCode, String msg) {
                if (!isActive()) {
                    return;
                }

                // 隐藏Loading
                ((IGetHotSaleGoodsView) getView()).hideLoading();

                ((IGetHotSaleGoodsView) getView()).requestGetHotSaleGoodsFailed(msg);
            }
        });
    }

    /**
     * 获取热销商品清单
     *
     * @param token 请求Token
     */
    public void requestHotSaleGoodsList(String token) {
        // 显示Loading
        ((IGetHotSaleGoodsView) getView()).showLoading();

        // Full hot-sale list; the empty-list and failure handling match the eight-item variant
        // above.
        getHotSaleGoodsCall = mCentralWarehouseService.getHotSaleGoodsList(token);
        getHotSaleGoodsCall.enqueue(new BaseCallback<HotSaleGoodsResponse>() {

            @Override
            public void successful(Response<HotSaleGoodsResponse> response, String msg) {
                if (!isActive()) {
                    return;
                }

                // 隐藏Loading
                ((IGetHotSaleGoodsView) getView()).hideLoading();

                List<HotSaleGoodsBean> hotSaleGoodsList = response.body().getData();
                if (ArrayUtils.isAvailable(hotSaleGoodsList)) {
                    ((IGetHotSaleGoodsView) getView()).requestGetHotSaleGoodsSuccess(hotSaleGoodsList);
                } else {
                    ((IGetHotSaleGoodsView) getView()).requestGetHotSaleGoodsFailed("暂无精选品牌");
                }
            }

            @Override
            public void requestFail(int errCode, String msg) {
                if (!isActive()) {
                    return;
                }

                // 隐藏Loading
                ((IGetHotSaleGoodsView) getView()).hideLoading();

                ((IGetHotSaleGoodsView) getView()).requestGetHotSaleGoodsFailed(msg);
            }
        });
    }

    /**
     * 获取厂家列表
     *
     * @param token  请求Token
     * @param search 厂家名称
     */
    public void requestManufacturersList(String token, String search) {
        // 显示Loading
        ((IGetManufacturersView) getView()).showLoading();

        // The search text is forwarded unchanged to the endpoint, and the manufacturers that come
        // back are grouped for display below.
        getManufacturersCall = mCentralWarehouseService.getManufacturersList(token, search);
        getManufacturersCall.enqueue(new BaseCallback<ManufacturersResponse>() {

            @Override
            public void successful(Response<ManufacturersResponse> response, String msg) {
                if (!isActive()) {
                    return;
                }

                // 隐藏Loading
                ((IGetManufacturersView) getView()).hideLoading();

                ManufacturersResponse.DataBean data = response.body().getData();
                if (ObjectUtils.isObjectNotNull(data)) {
                    // Both halves start empty, so a missing recommend or unRecommend array simply
                    // contributes nothing to the merged list.
                    List<ManufacturersBean> recommendList = new ArrayList<>();
                    List<ManufacturersBean> unRecommendList = new ArrayList<>();

                    if (ArrayUtils.isAvailable(data.getRecommend())) {
                        recommendList.addAll(data.getRecommend());
                        // Recommended manufacturers are sorted with the sort comparator, and then
                        // each one's pinyin is overwritten with "推", so they all fall under one
                        // leading group whatever pinyin they carried.
                        Collections.sort(recommendList, new ManufacturersBean.ManufacturersBeanSortComparator());

                        for (ManufacturersBean manufacturersBean : recommendList) {
                            manufacturersBean.setPinyin("推");
                        }
                    }

                    if (ArrayUtils.isAvailable(data.getUnRecommend())) {
                        unRecommendList.addAll(data.getUnRecommend());
                        for (ManufacturersBean manufacturersBean : unRecommendList) {
                            // pyFormat runs on every unrecommended bean, and the value it leaves
                            // in getPinyin decides the letter/non-letter split below.
                            manufacturersBean.pyFormat();
                        }

                        // 拼音首字不是字母的厂家
                        List<ManufacturersBean> manufacturerList1 = new ArrayList<>();
                        // 拼音首字是字母的厂家
                        List<ManufacturersBean> manufacturerList2 = new ArrayList<>();

                        // Splits by whether the pinyin starts with A–Z. For example, beans whose
                        // pinyin begin with "b", "3" and "a" go to manufacturerList2 {b, a} and
                        // manufacturerList1 {3}.
                        for (ManufacturersBean manufacturersBean : unRecommendList) {
                            // 拼音首字为A-Z
                            if (StringUtils.isStartWithLetter(manufacturersBean.getPinyin())) {
                                manufacturerList2.add(manufacturersBean);
                            } else {
                                manufacturerList1.add(manufacturersBean);
                            }
                        }

                        // Sorting happens before the label is replaced with "#", so the comparator
                        // still sees each bean's own values rather than an identical "#" on every
                        // bean.
                        Collections.sort(manufacturerList1, new ManufacturersBean.ManufacturersBeanComparator());
                        for (ManufacturersBean manufacturersBean : manufacturerList1) {
                            manufacturersBean.setPinyin("#");
                        }

                        Collections.sort(manufacturerList2, new ManufacturersBean.ManufacturersBeanComparator());

                        // Rebuilt in place so that letter-led manufacturers come first and "#"
                        // ones come last; in the example above, the "3" bean ends up last,
                        // relabelled "#".
                        unRecommendList.clear();
                        unRecommendList.addAll(manufacturerList2);
                        unRecommendList.addAll(manufacturerList1);
                    }

                    // Final order: the "推" group, then the letter groups, then "#".
                    List<ManufacturersBean> manufacturersList = new ArrayList<>();
                    manufacturersList.addAll(recommendList);
                    manufacturersList.addAll(unRecommendList);

                    // The merged list is reported as a failure only when both halves came back
                    // empty.
                    if (ArrayUtils.isAvailable(manufacturersList)) {
                        ((IGetManufacturersView) getView()).requestGetManufacturersSuccess(manufacturersList);
                    } else {
                        ((IGetManufacturersView) getView()).requestGetManufacturersFailed("暂无厂家列表");
                    }
                } else {
                    ((IGetManufacturersView) getView()).requestGetManufacturersFailed("暂无厂家列表");
                }
            }

            @Override
            public void requestFail(int errCode, String msg) {
                // Transport failures use the generic requestFailed rather than
                // requestGetManufacturersFailed, so the view can tell a failed request from an
                // empty list.
                if (!isActive()) {
                    return;
                }

                // 隐藏Loading
                ((IGetManufacturersView) getView()).hideLoading();

                ((IGetManufacturersView) getView()).requestFailed(msg);
            }
        });
    }

    /**
     * 请求分类列表
     *
     * @param token 请求Token
     */
    public void requestClassifyList(String token) {
        // Filled by the merging thread after the latch opens, then read by the Handler when it
        // reports to the view.
        final List<ClassifyResponse.DataBean> resultClassifyList = new ArrayList<>();

        // new Handler() with no argument binds to the Looper of the calling thread, so this method
        // must be called on a thread that has one; handleMessage then runs there, where the view
        // can be touched.
        final Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Only message 1 is acted on, and only while active; after detachView releases the
                // latch, the merger still posts, and this check drops that message.
                if (msg.what == 1 && isActive()) {
                    // 隐藏Loading
                    ((IGetCentralWarehouseClassifyListView) getView()).hideLoading();

                    if (ArrayUtils.isAvailable(resultClassifyList)) {
                        ((IGetCentralWarehouseClassifyListView) getView()).requestClassifyListSuccess(resultClassifyList);
                    } else {
                        ((IGetCentralWarehouseClassifyListView) getView()).requestClassifyListFailed("暂无分类");
                    }
                }
                super.handleMessage(msg);
            }
        };

        // 显示Loading
        ((IGetCentralWarehouseClassifyListView) getView()).showLoading();

        // All three calls are created up front and stored in fields, so detachView can cancel them
        // even before their threads have enqueued them.
        requestRecommendedClassifyCall = mCentralWarehouseService.getRecommendedClassifyList(token);
        requestSelectedClassifyCall = mCentralWarehouseService.getSelectedClassifyList(token);
        requestGoodsClassifyCall = mCentralWarehouseService.getClassifyList(token);

        // Holds one entry per pending request, under keys 1–3; a callback removes its key when its
        // request ends, and the merger treats a missing key as finished. A ConcurrentHashMap is
        // used because removals and reads happen on different threads.
        final ConcurrentMap<Integer, Call<?>> map = new ConcurrentHashMap<>();
        map.put(1, requestGoodsClassifyCall);
        map.put(2, requestSelectedClassifyCall);
        map.put(3, requestGoodsClassifyCall);

        // Each response lands in its own buffer, so the merge order stays fixed however the
        // responses arrive.
        final List<ClassifyResponse.DataBean> recommendedList = new ArrayList<>();
        final List<ClassifyResponse.DataBean> selectedList = new ArrayList<>();
        final List<ClassifyResponse.DataBean> goodsList = new ArrayList<>();

        // The count of 3 is one per request; the latch is also kept in mClassifyLatch so
        // detachView can release it.
        final CountDownLatch countDownLatch = mClassifyLatch = new CountDownLatch(3);

        // Each call is enqueued from its own short-lived thread; enqueue returns at once, so the
        // thread ends and the response comes later through the callback.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // On success, any non-empty data is buffered and the key is removed; success
                    // and failure both count down, so the latch reaches zero whatever the outcome.
                    requestRecommendedClassifyCall.enqueue(new BaseCallback<ClassifyResponse>() {
                        @Override
                        public void successful(Response<ClassifyResponse> response, String msg) {
                            if (!isActive()) {
                                return;
                            }
                            List<ClassifyResponse.DataBean> recommendClassifyList = response.body().getData();
                            if (ArrayUtils.isAvailable(recommendClassifyList)) {
                                recommendedList.addAll(recommendClassifyList);
                            }

                            // 请求结束删除
                            map.remove(1);
                            countDownLatch.countDown();
                        }

                        @Override
                        public void requestFail(int errCode, String msg) {
                            // A failed request adds no data but still removes its key and counts
                            // down, so the merger is not held back.
                            if (!isActive()) {
                                return;
                            }
                            // 请求结束删除
                            map.remove(1);
                            countDownLatch.countDown();
                        }
                    });

                } catch (Exception e) {
                    // If enqueue itself throws (Retrofit throws IllegalStateException for a Call
                    // that was already executed), the latch is still counted down so the merger
                    // can proceed.
                    e.printStackTrace();
                    // 请求结束删除
                    map.remove(2);
                    countDownLatch.countDown();
                }
            }
        }).start();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Same pattern for the selected classify call, which fills selectedList and
                    // clears key 2.
                    requestSelectedClassifyCall.enqueue(new BaseCallback<ClassifyResponse>() {
                        @Override
                        public void successful(Response<ClassifyResponse> response, String msg) {
                            if (!isActive()) {
                                return;
                            }
                            List<ClassifyResponse.DataBean> selectedClassifyList = response.body().getData();
                            if (ArrayUtils.isAvailable(selectedClassifyList)) {
                                selectedList.addAll(selectedClassifyList);
                            }

                            // 请求结束删除
                            map.remove(2);
                            countDownLatch.countDown();
                        }

                        @Override
                        public void requestFail(int errCode, String msg) {
                            if (!isActive()) {
                                return;
                            }
                            // 请求结束删除
                            map.remove(2);
                            countDownLatch.countDown();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // 请求结束删除
                    map.remove(2);
                    countDownLatch.countDown();
                }
            }
        }).start();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Same pattern for the goods classify call, which fills goodsList and clears
                    // key 3.
                    requestGoodsClassifyCall.enqueue(new BaseCallback<ClassifyResponse>() {
                        @Override
                        public void successful(Response<ClassifyResponse> response, String msg) {
                            if (!isActive()) {
                                return;
                            }
                            List<ClassifyResponse.DataBean> goodsClassifyList = response.body().getData();
                            if (ArrayUtils.isAvailable(goodsClassifyList)) {
                                goodsList.addAll(goodsClassifyList);
                            }

                            // 请求结束删除
                            map.remove(3);
                            countDownLatch.countDown();
                        }

                        @Override
                        public void requestFail(int errCode, String msg) {
                            if (!isActive()) {
                                return;
                            }
                            // 请求结束删除
                            map.remove(3);
                            countDownLatch.countDown();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // 请求结束删除
                    map.remove(3);
                    countDownLatch.countDown();
                }
            }
        }).start();

        // Blocks until all three counts are gone, then concatenates in the fixed order
        // recommended, selected, goods, skipping any list whose key is still present or that is
        // empty. For example, if recommended fails, selected returns 4 items and goods returns 6,
        // the result is those 4 followed by those 6, 10 in all.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    countDownLatch.await();
                    if (map.get(1) == null && ArrayUtils.isAvailable(recommendedList)) {
                        resultClassifyList.addAll(recommendedList);
                    }
                    if (map.get(2) == null && ArrayUtils.isAvailable(selectedList)) {
                        resultClassifyList.addAll(selectedList);
                    }
                    if (map.get(3) == null && ArrayUtils.isAvailable(goodsList)) {
                        resultClassifyList.addAll(goodsList);
                    }

                    // The result goes back through the Handler so the view calls run on the
                    // Handler's thread rather than on this worker; the handler reads
                    // resultClassifyList directly, not message.obj.
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = resultClassifyList;
                    mHandler.sendMessage(message);
                } catch (InterruptedException e) {
                    // If the wait is interrupted, no message is sent, so the view gets no result
                    // and its loading stays shown.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 获取品牌厂家下的商品列表
     *
     * @param pageNum  页码
     * @param token    请求Token
     * @param type     地址类型
     * @param purity   是否免息笔净含量(0全部 1是 2否)
     * @param selected 选中的厂家id  逗号隔开
     * @param select   选中的属性值id  逗号隔开
     */
    public void requestBrandManufacturersGoodsList(int pageNum, String token, String type, String purity
            , String selected, String select) {
        // Returns before the view cast when inactive, so nothing is shown and no call is made.
        if (!isActive()) {
            return;
        }

        // The view is captured once in a final local, and the callbacks below report to this same
        // instance.
        final IGetManufacturersGoodsListView mIGetManufacturersGoodsListView = (IGetManufacturersGoodsListView) getView();

        // 显示Loading
        mIGetManufacturersGoodsListView.showLoading();

        // The page size is fixed at 20, and purity is passed through filterRequestParameters
        // before it is sent.
        requestGoodsListCall = mCentralWarehouseService.getBrandManufacturersGoodsList(pageNum,
                20, token, type, StringUtils.filterRequestParameters(purity),
                selected, select);
        requestGoodsListCall.enqueue(new BaseCallback<GoodsListResponse>() {
            @Override
            public void successful(Response<GoodsListResponse> response, String msg) {
                if (!isActive()) {
                    return;
                }

                GoodsListResponse.DataBean data = response.body().getData();
                // A null data object reports nothing to the view, but loading is still hidden
                // below.
                if (ObjectUtils.isObjectNotNull(data)) {
                    List<GoodsListResponse.DataBean.ListBean> goodsList = data.getList();
                    if (ArrayUtils.isAvailable(goodsList)) {
                        // 存在数据
                        boolean isLastPage = data.isIsLastPage();
                        // The second argument is !isLastPage; for example, isLastPage false gives
                        // true, telling the view more pages remain.
                        mIGetManufacturersGoodsListView.requestGoodsListSuccess(goodsList, !isLastPage);
                    } else {
                        // 不存在数据
                        if (pageNum == 1) {
                            mIGetManufacturersGoodsListView.requestGoodsListNoData("暂无商品");
                        } else {
                            mIGetManufacturersGoodsListView.requestGoodsListNoMore("无更多商品");
                        }
                    }
                }

                // 隐藏Loading
                mIGetManufacturersGoodsListView.hideLoading();
            }

            @Override
            public void requestFail(int errCode, String msg) {
                if (!isActive()) {
                    return;
                }

                // 隐藏Loading
                mIGetManufacturersGoodsListView.hideLoading();

                // Failure hides loading first and then passes the callback's message to
                // requestFailed.
                mIGetManufacturersGoodsListView.requestFailed(msg);
            }
        });
    }

    /**
     * 获取中央仓库顶部Banner
     *
     * @param token 请求Token
     */
    public void requestCentralWarehouseTopBanner(String token) {
        if (!isActive()) {
            return;
        }

        final IGetCentralWarehouseTopBannerView mIGetCentralWarehouseTopBannerView = (IGetCentralWarehouseTopBannerView) getView();

        // 显示Loading
        mIGetCentralWarehouseTopBannerView.showLoading();

        // The first argument is fixed at 5 and the token follows.
        requestCentralWarehouseTopBannerCall = mCentralWarehouseService.getCenterTopBannerList(5, token);
        requestCentralWarehouseTopBannerCall.enqueue(new BaseCallback<CentralWarehouseTopBannerResponse>() {
            @Override
            public void successful(Response<CentralWarehouseTopBannerResponse> response, String msg) {
                if (!isActive()) {
                    return;
                }

                CentralWarehouseTopBannerResponse centralWarehouseTopBannerResponse = response.body();
                // A null body skips reporting entirely but still reaches hideLoading, so the view
                // is left with no result message.
                if (ObjectUtils.isObjectNotNull(centralWarehouseTopBannerResponse)) {
                    List<CentralWarehouseBannerBean> topBannerList = centralWarehouseTopBannerResponse.getData();
                    if (ArrayUtils.isAvailable(topBannerList)) {
                        mIGetCentralWarehouseTopBannerView.requestCentralWarehouseTopBannerSuccess(topBannerList);
                    } else {
                        mIGetCentralWarehouseTopBannerView.requestCentralWarehouseTopBannerFailed("暂无banner");
                    }
                }

                // 隐藏Loading
                mIGetCentralWarehouseTopBannerView.hideLoading();
            }

            @Override
            public void requestFail(int errCode, String msg) {
                if (!isActive()) {
                    return;
                }

                // 隐藏Loading
                mIGetCentralWarehouseTopBannerView.hideLoading();

                mIGetCentralWarehouseTopBannerView.requestFailed(msg);
            }
        });
    }

    /**
     * 获取中央仓库限时抢购列表(最多两个)
     *
     * @param token 请求Token
     */
    public void requestFlashSaleGoodsListHome(String token) {
        if (!isActive()) {
            return;
        }

        final IGetFlashSaleGoodsListView mIGetFlashSaleGoodsListView = (IGetFlashSaleGoodsListView) getView();

        // 显示Loading
        mIGetFlashSaleGoodsListView.showLoading();

        // Kept as a string and parsed with Integer.valueOf at both uses, giving 2; the same value
        // sets how many items the server is asked for and caps how many are shown.
        String HOME_PAGE_FLASH_SALE_GOODS_SIZE = "2";
        requestFlashSaleGoodsListHomeCall = mCentralWarehouseService.getFlashSaleGoodsListHome(Integer
                .valueOf(HOME_PAGE_FLASH_SALE_GOODS_SIZE), token);
        requestFlashSaleGoodsListHomeCall.enqueue(new BaseCallback<FlashSaleGoodsListHomeResponse>() {
            @Override
            public void successful(Response<FlashSaleGoodsListHomeResponse> response, String msg) {
                if (!isActive()) {
                    return;
                }

                FlashSaleGoodsListHomeResponse flashSaleGoodsListResponse = response.body();
                if (ObjectUtils.isObjectNotNull(flashSaleGoodsListResponse)) {
                    List<FlashSaleGoodsBean> flashSaleGoodsList = flashSaleGoodsListResponse.getData();
                    if (ArrayUtils.isAvailable(flashSaleGoodsList)) {
                        // 不显示售罄产品
                        List<FlashSaleGoodsBean> resultFlashSaleGoodsList = new ArrayList<>();
                        // Sold-out items (stock 0) are skipped, and the loop stops once 2 are
                        // kept, since size > 2 - 1 first holds at size 2. Stocks [0,5,0,3,7] yield
                        // the items with 5 and 3; if every item is sold out, an empty list is
                        // still sent to the success callback.
                        for (FlashSaleGoodsBean flashSaleGoodsBean : flashSaleGoodsList) {
                            if (flashSaleGoodsBean.getStock() == 0) {
                                continue;
                            }

                            resultFlashSaleGoodsList.add(flashSaleGoodsBean);
                            if (resultFlashSaleGoodsList.size() > Integer.valueOf(HOME_PAGE_FLASH_SALE_GOODS_SIZE) - 1) {
                                break;
                            }
                        }

                        // 存在数据
                        mIGetFlashSaleGoodsListView.requestFlashSaleGoodsListSuccess(resultFlashSaleGoodsList, false);
                    } else {
                        // 不存在数据
                        mIGetFlashSaleGoodsListView.requestFlashSaleGoodsListNoData("暂无热门限时抢购商品");
                    }
                }

                // 隐藏Loading
                mIGetFlashSaleGoodsListView.hideLoading();
            }

            @Override
            public void requestFail(int errCode, String msg) {
                if (!isActive()) {
                    return;
                }

                // 隐藏Loading
                mIGetFlashSaleGoodsListView.hideLoading();

                mIGetFlashSaleGoodsListView.requestFailed(msg);
            }
        });
    }

    /**
     * 获取中央仓库限时抢购列表
     *
     * @param pageNum 页码
     * @param status  1正常 2售罄
     * @param token   请求Token
     */
    public void requestFlashSaleGoodsList(int pageNum, int status, String token) {
        if (!isActive()) {
            return;
        }

        final IGetFlashSaleGoodsListView mIGetFlashSaleGoodsListView = (IGetFlashSaleGoodsListView) getView();

        // 显示Loading
        mIGetFlashSaleGoodsListView.showLoading();

        // The page size is fixed at 1000, and status is forwarded as given.
        requestFlashSaleGoodsListCall = mCentralWarehouseService.getFlashSaleGoodsList(pageNum,
                1000, status, token);
        requestFlashSaleGoodsListCall.enqueue(new BaseCallback<FlashSaleGoodsListResponse>() {
            @Override
            public void successful(Response<FlashSaleGoodsListResponse> response, String msg) {
                if (!isActive()) {
                    return;
                }

                FlashSaleGoodsListResponse.DataBean data = response.body().getData();
                if (ObjectUtils.isObjectNotNull(data)) {
                    List<FlashSaleGoodsBean> flashSaleGoodsList = data.getList();
                    if (ArrayUtils.isAvailable(flashSaleGoodsList)) {
                        // Only for status 2 are the goods split into in-stock and sold-out,
                        // keeping each group's order; stocks [0,4,0,9] become [4,9,0,0].
                        if (status == 2) {
                            // 已售罄商品放在最后
                            List<FlashSaleGoodsBean> stockHaveFlashSaleGoodsList = new ArrayList<>();
                            List<FlashSaleGoodsBean> noStockFlashSaleGoodsList = new ArrayList<>();

                            for (FlashSaleGoodsBean flashSaleGoodsBean : flashSaleGoodsList) {
                                if (flashSaleGoodsBean.getStock() == 0) {
                                    noStockFlashSaleGoodsList.add(flashSaleGoodsBean);
                                } else {
                                    stockHaveFlashSaleGoodsList.add(flashSaleGoodsBean);
                                }
                            }

                            // The list taken from the response is cleared and refilled in place,
                            // so the same object is what reaches the view below.
                            flashSaleGoodsList.clear();

                            flashSaleGoodsList.addAll(stockHaveFlashSaleGoodsList);
                            flashSaleGoodsList.addAll(noStockFlashSaleGoodsList);
                        }

                        // 存在数据
                        mIGetFlashSaleGoodsListView.requestFlashSaleGoodsListSuccess(flashSaleGoodsList, false);
                    } else {
                        // 不存在数据
                        if (pageNum == 1) {
                            // An empty page means no goods on page 1, and no more goods on later
                            // pages.
                            mIGetFlashSaleGoodsListView.requestFlashSaleGoodsListNoData("暂无热门限时抢购商品");
                        } else {
                            mIGetFlashSaleGoodsListView.requestFlashSaleGoodsListNoMore("暂无更多限时抢购商品");
                        }
                    }
                }

                // 隐藏Loading
                mIGetFlashSaleGoodsListView.hideLoading();
            }

            @Override
            public void requestFail(int errCode, String msg) {
                if (!isActive()) {
                    return;
                }

                // 隐藏Loading
                mIGetFlashSaleGoodsListView.hideLoading();

                mIGetFlashSaleGoodsListView.requestFailed(msg);
            }
        });
    }

    @Override
    public void attachView(Object mRootView) {
        // The base presenter gets the view first, then both children receive the same root view,
        // so their casts of getView() hit the same object.
        super.attachView(mRootView);
        mGoodsPresenter.attachView(mRootView);
        mShoppingCartPresenter.attachView(mRootView);
    }

    @Override
    public void detachView() {
        // Order: detach this presenter and its children, cancel every stored call, then release
        // the classify latch.
        super.detachView();
        mGoodsPresenter.detachView();
        mShoppingCartPresenter.detachView();
        RequestUtils.cancelRequest(getSelectedBrandsCall);
        RequestUtils.cancelRequest(getHotSaleGoodsCall);
        RequestUtils.cancelRequest(get8HotSaleGoodsCall);
        RequestUtils.cancelRequest(getManufacturersCall);
        RequestUtils.cancelRequest(requestRecommendedClassifyCall);
        RequestUtils.cancelRequest(requestSelectedClassifyCall);
        RequestUtils.cancelRequest(requestGoodsClassifyCall);
        RequestUtils.cancelRequest(requestGoodsListCall);
        RequestUtils.cancelRequest(requestCentralWarehouseTopBannerCall);
        RequestUtils.cancelRequest(requestFlashSaleGoodsListHomeCall);
        RequestUtils.cancelRequest(requestFlashSaleGoodsListCall);
        // Counts down whatever remains (at most 3) so the merging thread in requestClassifyList
        // returns instead of waiting; callbacks that stop at the isActive() check never count down
        // on their own.
        while (mClassifyLatch != null && mClassifyLatch.getCount() > 0) {
            mClassifyLatch.countDown();
        }
    }
}
