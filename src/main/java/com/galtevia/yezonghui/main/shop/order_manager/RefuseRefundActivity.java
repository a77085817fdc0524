/*
 * Runs the screen for refusing a refund: it reads the refund id from the launching intent, takes a
 * typed reason, and collects evidence photos. Each picked photo is compressed and uploaded as it
 * is picked. On submit, the uploaded URLs are joined into a comma-separated string and sent with
 * the reason through OrderPresenter. A successful request returns RESULT_OK to the caller and
 * closes the screen. All photo state lives in mImgBeanList, which backs the grid adapter directly
 * and is kept with an add tile as its last entry.
 */
package com.galtevia.yezonghui.main.shop.order_manager;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.view.IUploadImgBeanView;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.customclass.CustomFileProvider;
import com.galtevia.yezonghui.customclass.CustomTextWatcher;
import com.galtevia.yezonghui.main.mine.order.presenter.OrderPresenter;
import com.galtevia.yezonghui.main.mine.order.request.OrderService;
import com.galtevia.yezonghui.main.mine.order.view.IRefuseRefundView;
import com.galtevia.yezonghui.main.shop.bean.ImgBean;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.support.ImageViewerActivity;
import com.galtevia.yezonghui.utils.ArrayUtils;
import com.galtevia.yezonghui.utils.CompressPhotoUtils;
import com.galtevia.yezonghui.utils.FileOperationUtils;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.view.CustomGlideEngine4Matisse;
import com.galtevia.yezonghui.view.DisableEmojiEditText;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import permissions.dispatcher.NeedsPermission;
import top.zibin.luban.OnCompressListener;

/**
 * 订单管理->拒绝退款
 */

public class RefuseRefundActivity extends BaseActivity implements IRefuseRefundView, IUploadImgBeanView {
	private static final String TAG = "RefuseRefundActivity";

	@BindView(R.id.ibtn_left)
	ImageButton ibtnLeft;
	@BindView(R.id.txt_title)
	TextView mTitleTv;
	@BindView(R.id.tv_des)
	TextView mDesTv;
	@BindView(R.id.deet_content)
	DisableEmojiEditText mContentDeet;
	@BindView(R.id.rv_refuse_reason)
	RecyclerView mRefuseReasonRv;
	@BindView(R.id.tv_refuse_refund)
	TextView mRefuseRefundTv;

	private String mTitle;
	private String mRefundId;
	/**
	 * Set by the text watcher to the reason box content whenever the box is non-empty, and sent as
	 * the refusal reason.
	 */
	private String mParagraph;
	private String mDes;
	private String mBtnDes;
	public static final String TITLE = "title";
	public static final String DES = "des";
	public static final String PARAGRAPH = "paragraph";
	public static final String REFUND_ID = "refund_id";
	public static final String BTN_DES = "btn_des";
	public static final int REQUEST_REFUSE_REASON = 0x001;
	//选择图片的请求码
	public static final int REQUEST_CODE_SELECT_PHOTO_REASON = 0x002;
	//图片列表
	private List<ImgBean> mImgBeanList = new ArrayList<>();

	public static void actionStartForResult(Activity activity, int requestCode, String title, String des, String btnDes) {
		Intent intent = new Intent(activity, RefuseRefundActivity.class);
		intent.putExtra(TITLE, title);
		intent.putExtra(DES, des);
		intent.putExtra(BTN_DES, btnDes);
		activity.startActivityForResult(intent, requestCode);
	}
	/**
	 * This overload supplies REFUND_ID, which initView reads and refuseRefund sends; after a
	 * successful refusal the caller's onActivityResult receives this request code with RESULT_OK.
	 */
	public static void actionStartForResult(Activity activity, int requestCode, String refundId) {
		Intent intent = new Intent(activity, RefuseRefundActivity.class);
		intent.putExtra(REFUND_ID, refundId);
		activity.startActivityForResult(intent, requestCode);
	}



	@Override
	public int getResLayoutId() {
		return R.layout.activity_refuse_refund;
	}

	@Override
	public void initData() {
	}

	@Override
	public void initView() {
		mRefundId = getIntent().getStringExtra(REFUND_ID);
		// Seeds the list with the add tile, which onActivityResult later expects to find at the
		// end of the list.
		initRecyclerView();
		mTitleTv.setText(R.string.refuse_refund);
	}

	@Override
	public void initEvent() {
		//监听输入框内容
		mContentDeet.addTextChangedListener(new CustomTextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				String editContent = s.toString();
				// The submit button follows the box: enabled while it has text, disabled when it
				// is emptied.
				if (editContent.length() > 0) {//输入框内容改变后，对提交按钮状态的改变
					mRefuseRefundTv.setEnabled(true);
					mParagraph = editContent;//保存拒绝理由
				} else {
					mRefuseRefundTv.setEnabled(false);
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		LogUtils.e(TAG, "onBackPressed: ");
	}

	@OnClick({R.id.ibtn_left, R.id.tv_refuse_refund})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ibtn_left:
				onBackPressed();
				break;
			case R.id.tv_refuse_refund:
				refuseRefund();
				break;
			default:
				break;
		}
	}

	/**
	 * Builds the evidence string from the photo list, for example [bean with URL u1, bean with URL
	 * u2, add tile] gives "u1,u2,", trimmed to "u1,u2". A reason and at least one URL are needed
	 * before the request is sent.
	 */
	private void refuseRefund() {
		String evidenceStr = "";
		if (ArrayUtils.isAvailable(mImgBeanList)) {
			String imgUrl;
			for (ImgBean imgBean : mImgBeanList) {
				imgUrl = imgBean.getImgUrl();
				// A bean with a local path, no URL yet and resource id -9999 has not finished
				// uploading, so submission stops with a retry prompt.
				if (TextUtils.isEmpty(imgUrl) && StringUtils.isTextNotEmpty(imgBean.getImgPath()) && imgBean.getImgResId() == -9999) {//本地有图，没有网络地址
					showAlertDialog("有图片上传失败,请重试");
					return;
				} else if (TextUtils.isEmpty(imgUrl) && imgBean.getImgResId() == R.drawable.ic_picture_add) {
					//跳过+号图标
				} else {
					// Every other bean, typically one whose upload produced a URL, contributes its
					// URL followed by a comma.
					evidenceStr += imgUrl + ",";
				}
			}
			// Drops the single trailing comma so that no empty entry is sent.
			if(evidenceStr.endsWith(",")){
				evidenceStr = evidenceStr.substring(0, evidenceStr.lastIndexOf(","));
			}
		}
		// An empty string means no uploaded photo was found, so no request is made.
		if(StringUtils.isTextNotEmpty(evidenceStr)){
			((OrderPresenter)mPresenter).refuseRefund(mRefundId, mParagraph, evidenceStr);
		}else{
			showAlertDialog("请检查必须上传凭证");
		}
	}

	/**
	 * Reached through the dispatcher once CAMERA and WRITE_EXTERNAL_STORAGE are held, which is why
	 * it is package-private and not private.
	 */
	@NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
	void startSelectPhoto(int requestCode) {
		int maxCount = 1;
		if(REQUEST_CODE_SELECT_PHOTO_REASON == requestCode){
			// The list size includes the add tile, so two photos plus the tile give 5 - 3 = 2 more
			// selectable images.
			maxCount = 5 - mImgBeanList.size();
		}else{
			maxCount = 1;
		}
		// The picker reports back through onActivityResult with the same request code.
		Matisse.from(this)
				.choose(MimeType.ofImage())// 选择什么类型的照片
				.showSingleMediaType(true)// 是否只显示选择的类型
				.countable(true)// true:显示选中的数字,false:选中√
				.capture(true)//是否开启相机功能
				//拍照保存策略，参数2为自定义Provider配置的authority
				.captureStrategy(new CaptureStrategy(true, CustomFileProvider.class.getName()))
				.theme(R.style.yzh_photo)//设置主题
				.maxSelectable(maxCount)// 最大选择数量
				.restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//不限制屏幕方向
				.thumbnailScale(0.85f)// 缩略图的比例
				.imageEngine(new CustomGlideEngine4Matisse())//图片加载引擎
				.forResult(requestCode);//设置请求码
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwards the result to the dispatcher so that a granted request goes on to startSelectPhoto.
		RefuseRefundActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
	}

	// Matisse选择照片返回数据
	private List<Uri> mSelected;
	/**
	 * Appends the picked photos before the add tile. A path already in the list reuses that bean's
	 * URL; any other path is compressed and uploaded.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

			//拒绝退款时上传的凭证
		if (requestCode == REQUEST_CODE_SELECT_PHOTO_REASON && resultCode == RESULT_OK) {
			mSelected = Matisse.obtainResult(data);
			Log.d("Matisse", "mSelected: " + mSelected);

			if (mSelected != null && mSelected.size() > 0) {
				int currentSize = mImgBeanList.size();
				// Removes the trailing add tile so the new photos are inserted before it; the tile
				// is appended again after the loop.
				if(currentSize > 0){//去掉最后一个+号图标，加完照片再添加
					mImgBeanList.remove(currentSize - 1);
				}

				Uri uri;
				ImgBean imgBean;
				for (int i = 0; i < mSelected.size(); i++) {
					uri = mSelected.get(i);
					imgBean = new ImgBean();
					// Until its upload yields a URL, this bean holds only a local path, which is
					// the state refuseRefund checks for before submitting.
					String path = FileOperationUtils.getRealFilePath(mContext, uri);
					imgBean.setImgPath(path);
					//判断当前路径是否已上传，如果已上传，不进行上传操作
					ImgBean imageBeanFromList = getImageBeanByPathFromList(path);
					if(imageBeanFromList == null){
						compressPhoto(imgBean);
					}else{//如果该图片已上传，则沿用已上传时得到的网络地址，不再调用上传图片接口
						imgBean.setImgUrl(imageBeanFromList.getImgUrl());
					}
					mImgBeanList.add(imgBean);
				}

				// Re-appends the add tile so that it stays the last entry.
				imgBean = new ImgBean();
				imgBean.setImgResId(R.drawable.ic_picture_add);
				mImgBeanList.add(imgBean);
				mRefuseReasonRv.getAdapter().notifyDataSetChanged();
			}
		}
	}


	@Override
	protected BasePresenter createPresenter() {
		// The casts to OrderPresenter in refuseRefund and compressPhoto depend on this returning
		// an OrderPresenter.
		return new OrderPresenter(ApiRetrofit.create(OrderService.class));
	}

	/**
	 * Kept so upload callbacks can redraw the grid once a bean changes.
	 */
	private CommonAdapter<ImgBean> mAdapter;
	//凭证图片适配器
	private void initRecyclerView() {
		ImgBean imgBean;

		//初始化+号图标，点击进入选择图片页面
		imgBean = new ImgBean();
		imgBean.setImgResId(R.drawable.ic_picture_add);
		mImgBeanList.add(imgBean);
		// The adapter wraps mImgBeanList itself, so every list change appears after a
		// notifyDataSetChanged call.
		mAdapter = new CommonAdapter<ImgBean>(mContext, R.layout.item_select_photo_right_top_delete, mImgBeanList) {
			@Override
			public int getItemCount() {//控制显示数量
				int itemCount = super.getItemCount();
				// Shows at most one row of the four-column grid; for example, four photos plus the
				// tile make 5 items, only 4 are drawn, and the tile is left out.
				if (itemCount > 4) {
					return 4;
				} else {
					return itemCount;
				}
			}

			@Override
			protected void convert(ViewHolder holder, final ImgBean imgBean, final int position) {
				ImageView imgContent = holder.getView(R.id.img_content);
				ImageView imgDelete = holder.getView(R.id.img_delete);
				// Any resource id other than -9999 is drawn from that resource with no delete
				// button, which is how the add tile renders.
				if (imgBean.getImgResId() != -9999) {//+号图标
					imgContent.setImageResource(imgBean.getImgResId());
					imgDelete.setVisibility(View.GONE);//+号图标不显示删除按钮
				} else {//普通图片(本地图片、网络图片)
					// A local path is preferred over a URL, so a photo picked here stays visible
					// while it uploads.
					if (StringUtils.isTextNotEmpty(imgBean.getImgPath())) {
						ImageLoader.loadByAbsolutelyPath(mContext, imgBean.getImgPath(), imgContent);
					} else if (StringUtils.isTextNotEmpty(imgBean.getImgUrl())) {
						ImageLoader.loadByUrl(mContext, imgBean.getImgUrl(), imgContent, 4);
					}
					imgDelete.setVisibility(View.VISIBLE);
				}

				//点击删除图标
				imgDelete.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Uses the position from the last bind; every list change is followed by
						// notifyDataSetChanged, so rebinding refreshes it.
						clickDeleteImgByPosition(position);
					}
				});
				//点击图片
				imgContent.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						//进入选择图片页面或者图片预览页面
						if (imgBean.getImgResId() != -9999) {//+号图标，进入选择图片页面(添加图片)
							// Goes through the dispatcher so the picker opens only after the
							// camera and storage permissions are held.
							RefuseRefundActivityPermissionsDispatcher.startSelectPhotoWithPermissionCheck(RefuseRefundActivity.this, REQUEST_CODE_SELECT_PHOTO_REASON);
						} else {//普通图片，进入预览照片页面
							//过滤掉+号图标
							ImageViewerActivity.actionStart(mContext,
									ImageViewerActivity.filterImages(mImgBeanList), position);
						}
					}
				});
			}
		};
		//禁止竖直滚动
		mRefuseReasonRv.setLayoutManager(new GridLayoutManager(mContext, 4){
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		});
		mRefuseReasonRv.setAdapter(mAdapter);
	}
	/**
	 * 删除指定position的照片
	 *
	 * @param position
	 */
	private void clickDeleteImgByPosition(int position) {
		// The delete button is hidden on the add tile, so this only removes photo beans.
		mImgBeanList.remove(position);
		mRefuseReasonRv.getAdapter().notifyDataSetChanged();
	}


	@Override
	public void showLoading() {
		showProgressDialog();
	}

	@Override
	public void hideLoading() {
		dismissProgressDialog();
	}

	@Override
	public void requestFailed(String msg) {
		// The server message is ignored and a fixed retry toast is shown instead.
		ToastShow.showMessage("提交失败，请稍后重试");
	}

	@Override
	public void requestRefuseRefundSuccess() {
		// Lets the launching screen know the refusal went through before this screen closes.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void requestRefuseRefundFailed(String msg) {
		ToastShow.showMessage(msg);
	}

	@Override
	public void requestUploadImgBeanSuccess(ImgBean imgBean) {
		// Only redraws the grid; the bean passed in is not read here.
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void requestUploadImgBeanFailed(String msg) {
		ToastShow.showMessage("上传图片失败，请稍后重试");
	}


	/**
	 * 选中图片上传--压缩图片
	 */
	private void compressPhoto(final ImgBean imgBean) {
		// Compression runs asynchronously. On success, the bean's path is switched to the
		// compressed file before uploading under the "SALE_SUPPORT" type. On error, the
		// uncompressed original is uploaded instead.
		final String imgPath = imgBean.getImgPath();
		final File oldFile = new File(imgPath);
		CompressPhotoUtils.compressPhotoByPath(mContext, imgPath, new OnCompressListener() {
			@Override
			public void onStart() {
				showProgressDialog();
				LogUtils.e(TAG, "onStart:file path: " + oldFile.getAbsolutePath() + "图片大小:" + oldFile.length());
			}

			@Override
			public void onSuccess(File file) {
				dismissProgressDialog();
				if (ObjectUtils.isObjectNotNull(file) && file.exists()) {
					LogUtils.e(TAG, "onSuccess:file path: " + file.getAbsolutePath() + "图片大小:" + file.length());
					imgBean.setImgPath(file.getAbsolutePath());
					//上传图片
					((OrderPresenter)mPresenter).mUploadPresenter.requestUploadImageBean(imgBean, "SALE_SUPPORT");
				}
			}

			@Override
			public void onError(Throwable e) {
				dismissProgressDialog();
				//压缩失败不报错，直接上传未压缩图片
				((OrderPresenter)mPresenter).mUploadPresenter.requestUploadImageBean(imgBean, "SALE_SUPPORT");
			}
		});
	}

	/**
	 * 相册选择图片时，判断相册中选中图片是否已上传
	 * @param selectPath
	 * @return
	 */
	private ImgBean getImageBeanByPathFromList(String selectPath) {
		// Linear scan returning the first bean whose path equals selectPath, or null when no bean
		// has that path.
		ImgBean imgBeanResult = null;
		for (int i = 0; i < mImgBeanList.size(); i++) {
			if(selectPath.equals(mImgBeanList.get(i).getImgPath())){
				imgBeanResult = mImgBeanList.get(i);
				break;
			}
		}

		return imgBeanResult;
	}

}
