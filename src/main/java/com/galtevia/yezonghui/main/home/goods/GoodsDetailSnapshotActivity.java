/*
 * Shows a read-only snapshot of an ordered goods item, identified by the sub-order id passed in
 * the launching intent. initView reads the extras, and initData asks OrderPresenter for the
 * snapshot with that id, so subOrderId must be set before the request is made. On success the
 * presenter calls requestOrderGoodsSnapshotSuccess, which fills the banner, name, HTML
 * description, price and model, and stores the data in goodsDetail for the link button and the
 * share path. Scrolling fades in the title bar. The sharing path downloads the first image to
 * local storage and hands its path to OnekeyShare.
 */
package com.galtevia.yezonghui.main.home.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.Constant;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.customclass.DownloadImageAsyncTask;
import com.galtevia.yezonghui.main.home.BannerImageHolderView_String_NoZip;
import com.galtevia.yezonghui.main.mine.order.presenter.OrderPresenter;
import com.galtevia.yezonghui.main.mine.order.response.OrderGoodsSnapshotResponse;
import com.galtevia.yezonghui.main.mine.order.view.IGetOrderGoodsSnapshotView;
import com.galtevia.yezonghui.utils.DoubleUtil;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.OSSUtils;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.ScreenUtils;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.view.BaseScrollListener;
import com.galtevia.yezonghui.view.BaseScrollView;

import java.io.File;
import java.util.List;

/**
 * 订单商品快照的详情页
 */
public class GoodsDetailSnapshotActivity extends BaseActivity implements IGetOrderGoodsSnapshotView {
  /**
   * Tag used for the log lines in the download callbacks.
   */
  private static final String TAG = "GoodsDetailSnapshotActivity";
  /**
   * Equals the default that initView uses when the comeType extra is absent.
   */
  public static final int COME_TYPE_NORMAL = 0;
  @BindView(R.id.rlayout_top)
  RelativeLayout rlayout_top;
  @BindView(R.id.ibtn_menu_left)
  ImageButton ibtn_menu_left;
  @BindView(R.id.txt_title)
  TextView txt_title;
  @BindView(R.id.ibtn_menu_right)
  ImageButton ibtn_menu_right;
  @BindView(R.id.scrollView)
  BaseScrollView scrollView;
  @BindView(R.id.convenient_banner)
  ConvenientBanner convenientBanner;
  @BindView(R.id.txt_goods_name)
  TextView txt_goods_name;
  @BindView(R.id.txt_price)
  TextView txt_price;
  @BindView(R.id.txt_model)
  TextView txt_model;
  @BindView(R.id.txt_look_last)
  TextView txt_look_last;
  @BindView(R.id.flayout_main)
  FrameLayout flayout_main;

  private String subOrderId;
  private int comeType;
  /**
   * Stays null until the snapshot request succeeds; the txt_look_last click checks it before use.
   */
  OrderGoodsSnapshotResponse.DataBean goodsDetail;
  /**
   * Created only when a snapshot arrives, so onDestroy must allow for null.
   */
  WebView webView;
  private DownloadImageAsyncTask downloadImageAsyncTask;
  private String shareImagePath;

  /**
   * The extra keys written here must match the ones initView reads.
   */
  public static void actionStart(Context context, String subOrderId, int comeType) {
    Intent intent = new Intent(context, GoodsDetailSnapshotActivity.class);
    intent.putExtra("subOrderId", subOrderId);
    intent.putExtra("comeType", comeType);
    context.startActivity(intent);
  }

  @Override
  public int getResLayoutId() {
    return R.layout.activity_goods_detail_snapshot;
  }

  /**
   * 请求网络数据
   */
  @Override
  public void initData() {
    requestGoodsInfo();
  }

  /**
   * 初始化视图
   */
  @Override
  public void initView() {
    Intent intent = getIntent();
    subOrderId = intent.getStringExtra("subOrderId");
    // Falls back to 0 when the extra is missing.
    comeType = intent.getIntExtra("comeType", 0);

    txt_title.setText("订单快照");
    // Hides the right menu button, so its share hint is not reachable from this screen.
    ibtn_menu_right.setVisibility(View.GONE);

  }

  /**
   * 初始化事件
   */
  @Override
  public void initEvent() {
    int screenWidth = ScreenUtils.getScreenWidth();

    // Alpha follows vertical scroll distance; the color channels stay fixed, and only the opacity
    // changes.
    scrollView.setBaseScrollListener(screenWidth, new BaseScrollListener() {
      @Override
      public void onScrollChanged(ScrollView v, int l, int t, int oldl, int oldt) {
        float f_t = t;

        // 按滚动距离与屏幕宽度之比调整标题栏背景透明度
        float bili2 = f_t / (float) Constant.mScreenWidth;
        // For example, t = 0 gives a transparent bar, and t equal to half the screen width gives a
        // ratio of 0.5, so alpha (int)(0.5 * 255) = 127.
        if (bili2 <= 0) {
          rlayout_top.setBackgroundColor(Color.argb(0, 241, 91, 36));
        } else if (bili2 > 0) {
          // The cast truncates toward zero.
          int alp = (int) (bili2 * 255);
          rlayout_top.setBackgroundColor(Color.argb(alp, 241, 91, 36));
        }
      }
    });
  }

  @Override
  protected BasePresenter createPresenter() {
    return new OrderPresenter();
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @OnClick({R.id.txt_look_last, R.id.ibtn_menu_left, R.id.ibtn_menu_right, R.id.img_go_top})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.img_go_top:
        // FOCUS_UP scrolls the view to its top.
        scrollView.fullScroll(ScrollView.FOCUS_UP);
        break;
      case R.id.ibtn_menu_left:
        onBackPressed();
        break;
      case R.id.ibtn_menu_right:
        showImageHintDialog("暂不支持分享");
        break;
      case R.id.txt_look_last:
        // goodsDetail is null before the snapshot loads or after the request fails; in that case a
        // toast is shown instead of navigating.
        if (ObjectUtils.isObjectNotNull(goodsDetail)) {
          // Opens the regular goods detail page for the same base goods id and shop id, with a
          // final argument of 0.
          GoodsDetailActivity.actionStart(mContext, goodsDetail.getBaseGoodsId(), goodsDetail.getShopId(), 0);
        } else {
          ToastShow.showMessage(R.string.goods_info_request_failed);
        }
        break;
    }

  }

  @Override
  protected void onDestroy() {
    if (webView != null) {
      // Destroys the WebView so its resources are released along with the activity.
      webView.destroy();
    }
    if (ObjectUtils.isObjectNotNull(downloadImageAsyncTask)) {
      // Cancelling the AsyncTask makes it call onCancelled instead of onPostExecute, so no
      // progress dialog or share sheet is shown after the activity is gone.
      downloadImageAsyncTask.cancel(true);
    }
    super.onDestroy();
  }

  /**
   * 请求商品详情的网络数据
   */
  private void requestGoodsInfo() {
    ((OrderPresenter) mPresenter).requestOrderGoodsSnapshotInfo(subOrderId);
  }

  /**
   * 处理获取商品详情成功后的回调业务处理
   */
  private void dealGoodsInfoResponse(OrderGoodsSnapshotResponse response) {
    // Stored so that later clicks and the share path can read the same data.
    goodsDetail = response.getData();
    //解析图片字段并加载到界面轮播图上
    setBannerByImgUrl(goodsDetail.getSubImg());
    //设置商品名称
    txt_goods_name.setText(goodsDetail.getGoodsName());
    //设置商品详情
    setGoodsDetail(goodsDetail.getRemark());
    //设置价格
    txt_price.setText(DoubleUtil.formatPriceWithRMB(goodsDetail.getGoodsPrice()));
    //设置商品型号
    txt_model.setText("商品型号: " + goodsDetail.getAttrValue());
  }

  /**
   * 设置商品详情的数据
   */
  private void setGoodsDetail(String goodsDetailStr) {
    // A fresh WebView is built and added to flayout_main on each successful response.
    webView = new WebView(mContext);
    String baseUrl = null;
    // The remark is rendered as inline UTF-8 HTML with no base URL, so any relative links in it
    // have no base to resolve against.
    webView.loadDataWithBaseURL(baseUrl, goodsDetailStr, "text/html", "utf-8", null);
    //设置背景色为白色
    webView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
    // With a WebViewClient set, links in the description load inside this WebView instead of
    // opening an external browser.
    webView.setWebViewClient(new WebViewClient());

    webView.setWebChromeClient(new WebChromeClient());
    flayout_main.addView(webView);
  }

  /**
   * 图片轮播
   */
  private void setBannerByImgUrl(String imgUrls) {
    // The image field holds comma-separated paths, split into one banner page per entry.
    List<String> imgUrls_list = StringUtils.getStringListFromSplitByComma(imgUrls);
    initBanner(convenientBanner, imgUrls_list);
  }

  private void initBanner(ConvenientBanner convenientBanner, List<String> networkImages) {
    convenientBanner.setPages(new CBViewHolderCreator() {
      @Override
      public BannerImageHolderView_String_NoZip createHolder(View itemView) {
        return new BannerImageHolderView_String_NoZip(mContext, itemView);
      }

      @Override
      public int getLayoutId() {
        return R.layout.layout_image;
      }
    }, networkImages)
      //设置指示器
      .setPageIndicator(new int[]{R.drawable.ic_indicator_normal, R.drawable.ic_indicator_focused})
      //设置指示器位置（左、中、右）
      .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

    // Looping, the page indicator and a 5000 ms auto-turn are enabled only when there are at least
    // two images; with one image, none, or null, the banner stays still.
    if (networkImages != null && networkImages.size() > 1) {
      convenientBanner.setCanLoop(true);
      convenientBanner.setPointViewVisible(true);
      convenientBanner.startTurning(5000);
    } else {
      convenientBanner.stopTurning();
      convenientBanner.setCanLoop(false);
      convenientBanner.setPointViewVisible(false);
    }
  }

  /**
   * 下载图片
   */
  private void downLoadImage() {
    // Uses only the first image path, and expects goodsDetail to be loaded already.
    List<String> imgUrlList = StringUtils.getStringListFromSplitByComma(goodsDetail.getSubImg());
    if (ObjectUtils.isObjectNotNull(imgUrlList) && imgUrlList.size() > 0) {
      final String targetImageUrl = imgUrlList.get(0);
      String externalFilesPicturesPath = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();
      //本地图片路径
      String localImagePath = externalFilesPicturesPath + targetImageUrl;
      downloadImageAsyncTask = new DownloadImageAsyncTask(mContext, localImagePath) {
        @Override
        protected void onProgressUpdate(Integer... values) {
          super.onProgressUpdate(values);
          LogUtils.e(TAG, "onProgressUpdate: " + values);
        }

        @Override
        protected void onPreExecute() {
          super.onPreExecute();
          // Shows the progress dialog for the whole download; onPostExecute dismisses it.
          showProgressDialog();
        }

        @Override
        protected void onPostExecute(File downLoadFile) {
          super.onPostExecute(downLoadFile);
          dismissProgressDialog();
          // Shares only when the task returns a file that exists on disk; otherwise a toast
          // reports that the image could not be obtained.
          if (ObjectUtils.isObjectNotNull(downLoadFile) && downLoadFile.exists()) {
            LogUtils.e(TAG, "onPostExecute: " + downLoadFile.getAbsolutePath());
            //分享
            showShare(downLoadFile.getAbsolutePath());
          } else {
            ToastShow.showMessage(R.string.get_img_error_cant_share);
          }
        }
      };
      //线上图片Url
      String targetImageFileVisitUrl = OSSUtils.getFileVisitUrl(targetImageUrl);
      LogUtils.e(TAG, "downLoadImage: " + targetImageFileVisitUrl);
      // Starts the task, which downloads the file to localImagePath and passes the resulting File
      // to onPostExecute.
      downloadImageAsyncTask.execute(targetImageFileVisitUrl);
    } else {
      ToastShow.showMessage(R.string.now_no_can_share_img_res);
    }
  }


  private void showShare(String imagePath) {
    // Keeps the last shared image path on the activity.
    this.shareImagePath = imagePath;
    OnekeyShare oks = new OnekeyShare();
    //关闭sso授权
    oks.disableSSOWhenAuthorize();

    // 标题
    oks.setTitle(goodsDetail.getGoodsName());
    // 分享文本
    if (YZHApp.isAlreadyLoggedIn()) {
      String text = "来自 " + YZHApp.sUserData.getNickName();
      oks.setText(text);
    } else {
      String text = "来自匿名用户 ";
      oks.setText(text);
    }
    // 图片的本地路径
    oks.setImagePath(imagePath);

    String downloadUrlQQ = "http://server.m.pp.cn/download/apk?appId=YOUR_APP_ID&custom=0&ch_src=pp_dev&ch=default";
    oks.setUrl(downloadUrlQQ);

    // 启动分享GUI
    oks.show(mContext);
  }


  /**********************
   * P层回调
   ************/
  @Override
  public void showLoading() {
    // Presenter callbacks map loading state to the activity's own progress dialog.
    showProgressDialog();
  }

  @Override
  public void hideLoading() {
    dismissProgressDialog();
  }

  @Override
  public void requestFailed(String message) {
    // Shows the presenter's message text directly as a toast.
    ToastShow.showMessage(message);
  }

  /**********************
   * P层回调
   ************/
  @Override
  public void requestOrderGoodsSnapshotSuccess(OrderGoodsSnapshotResponse response) {
    // All rendering happens in dealGoodsInfoResponse, on the thread the presenter uses to call
    // back.
    dealGoodsInfoResponse(response);
  }

  @Override
  public void requestOrderGoodsSnapshotFailed(int reponseCode, String message) {
    // ResponseUtils chooses the toast from the response code and message.
    ResponseUtils.dealRequesetFaildToast(reponseCode, message);
  }

  /**********************
   * P层回调  end
   ************/
}
