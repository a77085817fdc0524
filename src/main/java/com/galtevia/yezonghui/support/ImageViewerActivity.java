/*
 * Shows the ImgBean images passed in through an Intent as a swipeable gallery, and saves the image
 * on the current page to the app's external Pictures folder. actionStart packs the list and a
 * start index into the Intent. onCreate sets up a top bar with a back button and a "保存" (save)
 * action. initViewUI then reads those extras and gives the list to IntruderViewPagerAdapter.
 * Tapping save derives a file name from the current bean's imgUrl and downloads it through a
 * DownloadImageAsyncTask, whose callbacks drive the progress dialog and the result toast. The task
 * is kept in a field so that onDestroy can cancel it.
 */
package com.galtevia.yezonghui.support;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.customclass.DownloadImageAsyncTask;
import com.galtevia.yezonghui.main.shop.bean.ImgBean;
import com.galtevia.yezonghui.utils.ArrayUtils;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.OSSUtils;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.ToastShow;

import im.common.view.TopBarView;
import im.ui.ECSuperActivity;
import im.ui.chatting.HackyViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * description 图片详情
 */
public class ImageViewerActivity extends ECSuperActivity implements View.OnClickListener {

    /**
     * The Intent extra key for the image list; the start index uses the literal key "position".
     */
    public static final String IMG_BEANS = "img_beans";

    private TopBarView mTopBarView;
    private HackyViewPager mViewPager;
    private List<ImgBean> mImgBeanList;
    private IntruderViewPagerAdapter mViewPagerAdapter;
    private Context mContext;
    /**
     * The start page read from the Intent; it stays 0 when the extra is absent.
     */
    private int position;
    private static final String TAG = "ImageViewerActivity";
    private DownloadImageAsyncTask downloadImageAsyncTask;

    public static void actionStart(Context context, ArrayList<ImgBean> imgBeans) {
        // Opens the gallery on the first page.
        actionStart(context, imgBeans, 0);
    }

    public static void actionStart(Context context, ArrayList<ImgBean> imgBeans, int position) {
        Intent intent = new Intent(context, ImageViewerActivity.class);
        // putParcelableArrayListExtra needs an ArrayList, which is why the parameter is ArrayList
        // rather than List.
        intent.putParcelableArrayListExtra(IMG_BEANS, imgBeans);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * 筛选有效的图片数据
     */
    public static ArrayList<ImgBean> filterImages(List<ImgBean> imgBeans) {
        // Keeps beans that are not the add-picture placeholder and have a local path or a remote
        // URL. A placeholder is dropped even if it has a URL, and a bean with only imgPath is
        // kept. Input that fails ArrayUtils.isAvailable gives an empty list.
        ArrayList<ImgBean> images = new ArrayList<>();
        if (ArrayUtils.isAvailable(imgBeans)) {
            for (ImgBean bean : imgBeans) {
                //筛选条件
                if (bean.getImgResId() != R.drawable.ic_picture_add && (!TextUtils.isEmpty(bean.getImgPath()) || !TextUtils.isEmpty(bean.getImgUrl()))) {
                    images.add(bean);
                }
            }
        }
        return images;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_im_image_grallery_container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mTopBarView = getTopBarView();
        // this activity is the click listener, so the back and save buttons reach onClick, which
        // tells them apart by view id.
        mTopBarView.setTopBarToStatus(1, R.drawable.topbar_back_bt, 0,
                null, "保存", getString(R.string.app_title_image_preview), null, this);
        mTopBarView.setRightBtnEnable(true);
        initViewUI();
    }

    private void initViewUI() {
        mViewPager = (HackyViewPager) findViewById(R.id.pager);
        mImgBeanList = getIntent().getParcelableArrayListExtra(IMG_BEANS);
        // The field is the default, so a missing extra leaves 0.
        position = getIntent().getIntExtra("position", position);
        // A missing extra yields null; an empty list keeps the adapter and downLoadImage's isEmpty
        // check away from null.
        if (mImgBeanList == null) {
            mImgBeanList = new ArrayList<>();
        }
        mViewPagerAdapter = new IntruderViewPagerAdapter(this, mImgBeanList);
        mViewPager.setAdapter(mViewPagerAdapter);
        // An out-of-range index is ignored and the pager stays on page 0; for example, position 5
        // with 3 images.
        if (0 <= position && position < mImgBeanList.size()) {
            mViewPager.setCurrentItem(position);
        }
    }

    @Override
    protected void onDestroy() {
        if (downloadImageAsyncTask != null) {
            // cancel(true) may interrupt a download in progress; clearing the field drops the
            // reference to the task.
            downloadImageAsyncTask.cancel(true);
            downloadImageAsyncTask = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                hideSoftKeyboard();
                finish();
                break;
            case R.id.text_right:
                hideSoftKeyboard();
                downLoadImage();
                break;
        }
    }

    private void downLoadImage() {
        // Guards the get below.
        if (mImgBeanList.isEmpty()) {
            ToastShow.showMessage("保存失败");
            return;
        }
        // getCurrentItem indexes the same list the adapter shows, and the isEmpty check above
        // keeps get in range.
        List<String> imgUrlList = StringUtils.getStringListFromSplitByComma(mImgBeanList.get(mViewPager.getCurrentItem()).getImgUrl());
        if (ArrayUtils.isAvailable(imgUrlList)) {
            // The first entry of the parsed imgUrl is used both as the saved file's name and as
            // the key passed to OSSUtils.
            String fileName = imgUrlList.get(0);
            String filePath = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + fileName;

            downloadImageAsyncTask = new DownloadImageAsyncTask(this, filePath) {
                @Override
                protected void onPostExecute(File file) {
                    super.onPostExecute(file);
                    ImageViewerActivity.this.dismissProgressDialog();
                    // Success means a non-null File that exists on disk; anything else shows the
                    // failure toast.
                    if (ObjectUtils.isObjectNotNull(file) && file.exists()) {
                        LogUtils.e(TAG, "onPostExecute: " + file.getAbsolutePath());
                        ToastShow.showMessage("已保存到" + file.getAbsolutePath());
                    } else {
                        ToastShow.showMessage("保存失败");
                    }
                }

                @Override
                protected void onProgressUpdate(Integer... values) {
                    super.onProgressUpdate(values);

                    LogUtils.e(TAG, "onProgressUpdate: " + values);
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    // onPreExecute runs before the background work, so the dialog is up before the
                    // download starts, and onPostExecute dismisses it.
                    ImageViewerActivity.this.showProgressDialog();
                }
            };
            String fileVisitUrl = OSSUtils.getFileVisitUrl(fileName);
            LogUtils.e(TAG, "downLoadImage: " + fileVisitUrl);
            // The download source is the URL OSSUtils builds from the name; the target path was
            // given to the constructor.
            downloadImageAsyncTask.execute(fileVisitUrl);
        } else {
            ToastShow.showMessage("保存失败");
        }
    }
}
