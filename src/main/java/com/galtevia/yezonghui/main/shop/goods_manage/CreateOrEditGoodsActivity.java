/*
 * Drives a screen for viewing or editing a shop's goods item: its name, up to four pictures,
 * category, shop group and a list of per-model prices and buy limits. The launch mode passed to
 * actionStart decides whether fields can be edited. In the two edit modes initData asks the
 * presenter for the item, and requestGoodsEditDataSuccess fills mGoodsData, the picture list and
 * modelList. Choices from the photo picker, the group screen and the category picker are written
 * into mGoodsData or goodsImgList, and model edits flow into modelList through text watchers.
 * checkValueAndSave validates all of this before handing it to the presenter. Save, take-down and
 * delete successes each refresh the goods list and leave the screen.
 */
package com.galtevia.yezonghui.main.shop.goods_manage;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.app.view.IUploadImgBeanView;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.customclass.CustomFileProvider;
import com.galtevia.yezonghui.customclass.CustomTextWatcher;
import com.galtevia.yezonghui.main.home.classify.bean.ClassifyChildBean;
import com.galtevia.yezonghui.main.home.classify.response.ClassifyResponse;
import com.galtevia.yezonghui.main.home.classify.view.IClassifyListView;
import com.galtevia.yezonghui.main.home.goods.GoodsDetailManageActivity;
import com.galtevia.yezonghui.main.shop.bean.ImgBean;
import com.galtevia.yezonghui.main.shop.goods_manage.freight_template.response.FreightTemplateListResponse;
import com.galtevia.yezonghui.main.shop.goods_manage.presenter.CreateOrEditGoodsPresenter;
import com.galtevia.yezonghui.main.shop.goods_manage.response.GoodsEditDataResponse;
import com.galtevia.yezonghui.main.shop.goods_manage.response.ShopGroupListResponse;
import com.galtevia.yezonghui.main.shop.goods_manage.response.bean.GoodsClassifyBean;
import com.galtevia.yezonghui.main.shop.goods_manage.response.bean.GoodsClassifySecondaryBean;
import com.galtevia.yezonghui.main.shop.goods_manage.view.IBatchManageGoodsView;
import com.galtevia.yezonghui.main.shop.goods_manage.view.IEditGoodsDataView;
import com.galtevia.yezonghui.main.shop.goods_manage.view.IGetGoodsEditDataView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import com.galtevia.yezonghui.utils.CompressPhotoUtils;
import com.galtevia.yezonghui.utils.DoubleUtil;
import com.galtevia.yezonghui.utils.EditTextUtils;
import com.galtevia.yezonghui.utils.FileOperationUtils;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.JacksonJsonUtil;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.utils.UserTypeUtils;
import com.galtevia.yezonghui.view.CustomGlideEngine4Matisse;
import com.galtevia.yezonghui.view.SingleLineLeftRightTxtView;
import com.galtevia.yezonghui.view.dialog.NormalDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;
import top.zibin.luban.OnCompressListener;

@RuntimePermissions
public class CreateOrEditGoodsActivity extends BaseActivity implements IGetGoodsEditDataView,
    IEditGoodsDataView, IClassifyListView, IUploadImgBeanView,IBatchManageGoodsView{

  /**
   * Tag used by the compression logs in onActivityResult.
   */
  private static final String TAG = "CreateOrEditGoodsActivity";
  @BindView(R.id.ibtn_left) ImageButton ibtnLeft;
  @BindView(R.id.txt_title) TextView txtTitle;
  @BindView(R.id.txt_right) TextView txtRight;
  @BindView(R.id.etxt_name) EditText etxtName;
  @BindView(R.id.sllrv_classify) SingleLineLeftRightTxtView sllrvClassify;
  @BindView(R.id.sllrv_group) SingleLineLeftRightTxtView sllrvGroup;
  @BindView(R.id.sllrv_goodsinfo) SingleLineLeftRightTxtView sllrvGoodsinfo;
  @BindView(R.id.txt_delete) TextView txtDelete;
  @BindView(R.id.txt_down) TextView txtDown;
  @BindView(R.id.recyclerview_img) RecyclerView recyclerviewImg;
  @BindView(R.id.recyclerview_model) RecyclerView recyclerviewModel;
  @BindView(R.id.llayout_bottom_menu) LinearLayout llayout_bottom_menu;
  /**
   * Launch modes passed as the comeType extra: create, edit, and an edit screen shown read-only in
   * which only take-down and delete respond.
   */
  public static final int COMETYPE_CREATE=0;
  public static final int COMETYPE_EDIT=1;
  public static final int COMETYPE_EDIT_BUT_JUST_LOOK=2;
  /**
   * Text colours resolved once in initView and reused for every SingleLineLeftRightTxtView: grey3
   * for labels and grey2 for values.
   */
  private int grey3;
  private int grey2;
  /**
   * REQUEST_CODE_SELECT_PHOTO and REQUEST_CODE_SELECT_GROUP are the codes matched in
   * onActivityResult.
   */
  public static final int REQUEST_CODE_SELECT_PHOTO=0;
  public static final int REQUEST_CODE_SELECT_GROUP=1;
  public static final int REQUEST_CODE_SELECT_FREIGHT=2;
  /**
   * Maximum number of real pictures. The grid never binds more cells than this, so with four
   * pictures the add placeholder drops out of view.
   */
  public static final int IMG_MAX_COUNT = 4;
  /**
   * Uris returned by the most recent photo picker result.
   */
  List<Uri> mSelected;
  /**
   * Set in initView from the intent, defaulting to create, and consulted by the adapters, click
   * handling and callbacks afterwards.
   */
  private int comeType;
  /**
   * Backs the image grid. Outside read-only mode the last entry is the add placeholder from
   * getLastImgBean. Real entries carry a local path, a remote URL, or both.
   */
  private List<ImgBean> goodsImgList = new ArrayList<>();
  /**
   * One entry per model. The model adapter binds these objects and its watchers write edits
   * straight back into them, so checkValueAndSave serializes what the user typed.
   */
  private List<GoodsEditDataResponse.DataBean.MainGoodsListBean> modelList = new ArrayList<>();
  /**
   * Item loaded from the server, or created empty by ensureGoodsDataForCreate in create mode.
   * Category and group choices are stored here and read again when saving.
   */
  private GoodsEditDataResponse.DataBean mGoodsData;
  /**
   * Both ids come from the launch extras and are only used to load the item.
   */
  private String goodsId;
  private String shopId;
  private FreightTemplateListResponse.DataBean.DetailBean detailBean;
  private ShopGroupListResponse.DataBean group;
  private OptionsPickerView pvOptions;
  /**
   * Top-level categories. tab2 and tab3 are parallel to it: tab2[i] holds the children of tab1[i],
   * and tab3[i][j] holds the children of tab2[i][j], matching the three columns handed to the
   * options picker.
   */
  private List<ClassifyResponse.DataBean> tab1=new ArrayList<>();
  private List<List<ClassifyResponse.DataBean.ChildrenBean>> tab2=new ArrayList<>();
  private List<List<List<ClassifyChildBean>>> tab3=new ArrayList<>();
  /**
   * Third-level category chosen most recently in the picker.
   */
  private ClassifyChildBean selectClassify;
  /**
   * normalDialog confirms take-down and normalDeleteDialog confirms delete. Each is rebuilt every
   * time it is shown.
   */
  NormalDialog normalDialog,normalDeleteDialog;

  /**
   * Opens the Matisse image picker with camera capture, limited to the free slots. goodsImgList
   * also counts the placeholder, so free slots equal IMG_MAX_COUNT minus (size - 1). For example,
   * two pictures plus the placeholder give size 3, and 4 - 3 + 1 = 2 more may be picked. It is
   * reached through the permission dispatcher so both permissions are granted first.
   */
  @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
  void startSelectPhoto(int requestcode) {
    int selectCount=IMG_MAX_COUNT-goodsImgList.size()+1;
    Matisse.from(this)
        .choose(MimeType.ofImage())
        .showSingleMediaType(true)
        .countable(true)
        .capture(true)
        .captureStrategy(new CaptureStrategy(true,CustomFileProvider.class.getName()))
        .theme(R.style.yzh_photo)
        .maxSelectable(selectCount)
        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
        .thumbnailScale(0.85f)
        .imageEngine(new CustomGlideEngine4Matisse())
        .forResult(requestcode);
  }

  /**
   * Later code casts mPresenter to this type to reach its goodsManagePresenter, uploadPresenter
   * and classifyPresenter members.
   */
  @Override
  protected BasePresenter createPresenter() {
    return new CreateOrEditGoodsPresenter();
  }

  /**
   * The three extras are read back in initView under the same keys. comeType is expected to be one
   * of the COMETYPE constants.
   */
  public static void actionStart(Context context, String shopId, String goodsId, int comeType) {
    Intent intent = new Intent(context, CreateOrEditGoodsActivity.class);
    intent.putExtra("shopId", shopId);
    intent.putExtra("goodsId", goodsId);
    intent.putExtra("comeType", comeType);
    context.startActivity(intent);
  }

  @Override
  public int getResLayoutId() {
    return R.layout.activity_create_or_edit_goods;
  }

  @Override
  public void initEvent() {

  }

  /**
   * Reads the launch extras, sets the header and builds both adapters.
   */
  @Override
  public void initView() {
    Intent intent = getIntent();
    shopId = intent.getStringExtra("shopId");
    goodsId = intent.getStringExtra("goodsId");
    comeType = intent.getIntExtra("comeType", COMETYPE_CREATE);
    // In read-only mode the done button is hidden and the name cannot be edited. Both branches set
    // the same title and button text.
    if(comeType==COMETYPE_EDIT_BUT_JUST_LOOK){
      txtTitle.setText("编辑商品");
      txtRight.setText("完成");
      txtRight.setVisibility(View.GONE);
      EditTextUtils.setEditTextEditAble(etxtName,false);
    }else {
      txtTitle.setText("编辑商品");
      txtRight.setText("完成");
    }

    grey3 = ContextCompat.getColor(mContext, R.color.grey3);
    grey2 = ContextCompat.getColor(mContext, R.color.grey2);

    sllrvClassify.setContent("分类", grey3, "", grey2);

    sllrvGroup.setContent("店铺分组", grey3, "", grey2);

    sllrvGoodsinfo.setContent("商品详情", grey3, "", grey2);

    // Four columns and at most IMG_MAX_COUNT cells make a single row. Vertical scrolling is
    // switched off so the grid does not scroll on its own.
    recyclerviewImg.setLayoutManager(new GridLayoutManager(mContext, 4) {
        @Override
        public boolean canScrollVertically() {
            return false;
        }
    });

    // The add placeholder is appended only when pictures can be changed.
    if(comeType!=COMETYPE_EDIT_BUT_JUST_LOOK)goodsImgList.add(getLastImgBean());
    CommonAdapter<ImgBean> googsImgAdapter = new CommonAdapter<ImgBean>(mContext, R.layout.item_select_photo_right_top_delete_suqare, goodsImgList) {

            // Caps the bound cells. With four pictures plus the placeholder the list holds 5
            // entries, but only the first 4 are shown.
            @Override
            public int getItemCount() {
                int count = super.getItemCount();
                if (count > IMG_MAX_COUNT) {
                    return IMG_MAX_COUNT;
                }
                return count;
            }

            @Override
            protected void convert(ViewHolder holder, final ImgBean imgBean, final int position) {

                ImageView imgContent = holder.getView(R.id.img_content);
                ImageView imgDelete = holder.getView(R.id.img_delete);

                // -9999 marks a bean without a drawable resource (a real picture)
                if (imgBean.getImgResId() != -9999) {
                    imgContent.setImageResource(imgBean.getImgResId());
                    imgDelete.setVisibility(View.GONE);
                } else {
                    // A local path takes precedence over a URL, so an entry that has both shows
                    // the local file.
                    if (!TextUtils.isEmpty(imgBean.getImgPath())) {
                        ImageLoader.loadByAbsolutelyPath(mContext, imgBean.getImgPath(), imgContent);
                    } else if (!TextUtils.isEmpty(imgBean.getImgUrl())) {
                        ImageLoader.loadByUrl(mContext, imgBean.getImgUrl(), imgContent, 4);
                    }
                    // The delete icon appears only on real pictures, and only when editing is
                    // allowed.
                    if(comeType!=COMETYPE_EDIT_BUT_JUST_LOOK){
                        imgDelete.setVisibility(View.VISIBLE);
                    }else {
                        imgDelete.setVisibility(View.GONE);
                    }
                }

                // The listener captures the bound position. clickDeleteImgByPosition rebinds every
                // cell afterwards, so the captured positions stay in step with goodsImgList.
                imgDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickDeleteImgByPosition(position);
                    }
                });

                imgContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the last entry, which is the placeholder, opens the picker. When
                        // four pictures fill the grid, index 4 is not bound, and tapping index 3
                        // (a real picture) does nothing.
                        if (position == goodsImgList.size() - 1&&comeType!=COMETYPE_EDIT_BUT_JUST_LOOK) {
                            CreateOrEditGoodsActivityPermissionsDispatcher.startSelectPhotoWithPermissionCheck(CreateOrEditGoodsActivity.this,REQUEST_CODE_SELECT_PHOTO);
                        }
                    }
                });

            }

    };
    recyclerviewImg.setAdapter(googsImgAdapter);

    // Builds one editable row per model, with four prices and minimum and maximum buy counts.
    CommonAdapter<GoodsEditDataResponse.DataBean.MainGoodsListBean> modelAdapter = new CommonAdapter<GoodsEditDataResponse.DataBean.MainGoodsListBean>(mContext, R.layout.item_edit_goods_model, modelList) {

      @Override
      protected void convert(ViewHolder holder, final GoodsEditDataResponse.DataBean.MainGoodsListBean mainGoodsListBean, int position) {

        TextView txtModel = holder.getView(R.id.txt_model);
        EditText etxtPriceCommon = holder.getView(R.id.etxt_price_common);
        EditText etxtPriceShop = holder.getView(R.id.etxt_price_shop);
        EditText etxtPriceVip = holder.getView(R.id.etxt_price_vip);
        EditText etxtPriceAgent = holder.getView(R.id.etxt_price_agent);
        EditText etxtMinBuyCount = holder.getView(R.id.etxt_min_buy_count);
        EditText etxtMaxBuyCount = holder.getView(R.id.etxt_max_buy_count);
        // Read-only mode locks all six editors. The watchers are still attached, but the fields
        // cannot change.
        if(COMETYPE_EDIT_BUT_JUST_LOOK==comeType){
          EditTextUtils.setEditTextEditAble(etxtPriceCommon,false);
          EditTextUtils.setEditTextEditAble(etxtPriceShop,false);
          EditTextUtils.setEditTextEditAble(etxtPriceVip,false);
          EditTextUtils.setEditTextEditAble(etxtPriceAgent,false);
          EditTextUtils.setEditTextEditAble(etxtMinBuyCount,false);
          EditTextUtils.setEditTextEditAble(etxtMaxBuyCount,false);
        }

        txtModel.setText(mainGoodsListBean.getAttrValue());
        // Prices are shown through DoubleUtil.formatPriceAbs, and counts as plain numbers.
        etxtPriceCommon.setText(DoubleUtil.formatPriceAbs(mainGoodsListBean.getPriceCommon()));
        etxtPriceShop.setText(DoubleUtil.formatPriceAbs(mainGoodsListBean.getPriceShop()));
        etxtPriceVip.setText(DoubleUtil.formatPriceAbs(mainGoodsListBean.getPriceVip()));
        etxtPriceAgent.setText(DoubleUtil.formatPriceAbs(mainGoodsListBean.getPriceAgent()));
        etxtMinBuyCount.setText(""+mainGoodsListBean.getBuyMin());
        etxtMaxBuyCount.setText(""+mainGoodsListBean.getBuyMax());

        // The fields are filled above before these watchers are attached, so filling does not pass
        // through them. Each edit parses the text back into the bean, and an empty field is stored
        // as 0.
        etxtPriceCommon.addTextChangedListener(new CustomTextWatcher(etxtPriceCommon,-1,2) {
            @Override
            public void afterTextChanged(Editable s) {
              double price = TextUtils.isEmpty(s) ? 0 : DoubleUtil.parseDouble(s.toString());
              mainGoodsListBean.setPriceCommon(price);
            }
        });

        etxtPriceShop.addTextChangedListener(new CustomTextWatcher(etxtPriceShop,-1,2) {
          @Override
          public void afterTextChanged(Editable s) {
            double price = TextUtils.isEmpty(s) ? 0 : DoubleUtil.parseDouble(s.toString());
            mainGoodsListBean.setPriceShop(price);
          }
        });

        etxtPriceVip.addTextChangedListener(new CustomTextWatcher(etxtPriceVip,-1,2) {
          @Override
          public void afterTextChanged(Editable s) {
            double price = TextUtils.isEmpty(s) ? 0 : DoubleUtil.parseDouble(s.toString());
            mainGoodsListBean.setPriceVip(price);
          }
        });

        etxtPriceAgent.addTextChangedListener(new CustomTextWatcher(etxtPriceAgent,-1,2) {
          @Override
          public void afterTextChanged(Editable s) {
            double price = TextUtils.isEmpty(s) ? 0 : DoubleUtil.parseDouble(s.toString());
            mainGoodsListBean.setPriceAgent(price);
          }
        });

        etxtMinBuyCount.addTextChangedListener(new CustomTextWatcher() {
          @Override
          public void afterTextChanged(Editable s) {
            // Buy counts are parsed as long, and empty text becomes 0.
            long count = TextUtils.isEmpty(s) ? 0 : Long.parseLong(s.toString());
            mainGoodsListBean.setBuyMin(count);
          }
        });

        etxtMaxBuyCount.addTextChangedListener(new CustomTextWatcher() {
          @Override
          public void afterTextChanged(Editable s) {
            long count = TextUtils.isEmpty(s) ? 0 : Long.parseLong(s.toString());
            mainGoodsListBean.setBuyMax(count);
          }
        });

      }

    };


    // Vertical scrolling is switched off here too, so the model list does not scroll on its own.
    recyclerviewModel.setLayoutManager(new LinearLayoutManager(mContext) {
        @Override
        public boolean canScrollVertically() {
            return false;
        }
    });
    recyclerviewModel.setAdapter(modelAdapter);

  }

    /**
     * Removes the entry at the tapped index and rebinds the grid. Only real pictures show a delete
     * icon, so the placeholder is not removed through this path.
     */
    private void clickDeleteImgByPosition(int position) {
        goodsImgList.remove(position);
        recyclerviewImg.getAdapter().notifyDataSetChanged();
    }

  /**
   * Only the edit and read-only modes load the item. In create mode mGoodsData stays null until a
   * category or group is chosen.
   */
  @Override
  public void initData() {
      if (comeType == COMETYPE_EDIT||comeType==COMETYPE_EDIT_BUT_JUST_LOOK) {
      requestGoodsEditData();
    }

  }

  @OnClick({R.id.ibtn_left, R.id.sllrv_classify, R.id.sllrv_group, R.id.sllrv_goodsinfo, R.id.txt_right, R.id.txt_delete, R.id.txt_down})
  public void onViewClicked(View view) {
      // In read-only mode only delete and take-down respond. Every other view falls through the
      // switch.
      if(comeType==COMETYPE_EDIT_BUT_JUST_LOOK){
          switch (view.getId()){
              case R.id.txt_delete:
                  // Both actions need the loaded item for its base goods id. Without it an alert
                  // is shown instead.
                  if (ObjectUtils.isObjectNotNull(mGoodsData)) {
                      showDeleteGoodsDialog();
                  } else {
                      showAlertDialog("商品详情获取失败,无法删除");
                  }
                  break;
              case R.id.txt_down:
                  if (ObjectUtils.isObjectNotNull(mGoodsData)) {
                      showDownGoodsDialog();
                  } else {
                      showAlertDialog("商品详情获取失败,无法下架");
                  }
                  break;
          }
      }else {
          switch (view.getId()) {

              case R.id.ibtn_left:
                  onBackPressed();
                  break;

              // The category tree is fetched on the first tap, and requestClassifyListSuccess
              // opens the picker when it arrives. Later taps reuse the cached lists.
              case R.id.sllrv_classify:
                  if(tab1.isEmpty()||tab2.isEmpty()||tab3.isEmpty()){
                      requestClassifyList();
                  }else {
                      showSelectClassifyDialog();
                  }
                  break;

              case R.id.sllrv_group:
                  // The chosen group comes back in onActivityResult under
                  // REQUEST_CODE_SELECT_GROUP.
                  SelectShopGroupActivity.actionStartForResult(this,REQUEST_CODE_SELECT_GROUP);
                  break;

              case R.id.sllrv_goodsinfo:
                  // mGoodsData may be null here. Without a base goods id nothing
                  // opens.
                  String baseGoodsId = ObjectUtils.isObjectNotNull(mGoodsData) ? mGoodsData.getBaseGoodsId() : null;
                  if (StringUtils.isTextNotEmpty(baseGoodsId)) {
                      // The shop id here comes from the app-wide shop data, not from the shopId
                      // extra.
                      GoodsDetailManageActivity.actionStart(mContext, baseGoodsId, YZHApp.sShopData.getShopId(), 1);
                  }
                  break;

              case R.id.txt_delete:
                  if (ObjectUtils.isObjectNotNull(mGoodsData)) {
                      showDeleteGoodsDialog();
                  } else {
                      showAlertDialog("商品详情获取失败,无法删除");
                  }
                  break;

              case R.id.txt_right:
                  checkValueAndSave();
                  break;

              case R.id.txt_down:
                  if (ObjectUtils.isObjectNotNull(mGoodsData)) {
                      showDownGoodsDialog();
                  } else {
                      showAlertDialog("商品详情获取失败,无法下架");
                  }
                  break;

          }
      }
  }

  /**
   * Validates in this order: name, category, picture uploads, then models. It stops at the first
   * problem with an alert, and only then sends the save. Picture URLs are joined with commas:
   * uploaded "a" and "b" give "a,b", and no pictures leave imgUrl null.
   */
  private void checkValueAndSave() {
    String goodsName = etxtName.getText().toString();
    if (TextUtils.isEmpty(goodsName)) {
      showAlertDialog("请先输入商品名称");
      return;
    }

    // A category counts as chosen only when mGoodsData holds a classify id, set either by loading
    // or by the picker.
    if (mGoodsData == null || TextUtils.isEmpty(mGoodsData.getClassifyId())) {
      showAlertDialog("请先选择商品分类");
      return;
    }

    String imgUrl = null;
    // The loop stops before the last entry, the add placeholder, which has no URL. A real entry
    // still lacking a URL is reported by its 1-based number as not uploaded.
    for (int i = 0; i < goodsImgList.size() - 1; i++) {
        ImgBean imgBean = goodsImgList.get(i);
        if (TextUtils.isEmpty(imgBean.getImgUrl())) {
            showAlertDialog("第" + (i + 1) + "张商品图上传失败,请重新上传");
            return;
        }

        if (TextUtils.isEmpty(imgUrl)) {
            imgUrl = imgBean.getImgUrl();
        } else {
            imgUrl += "," + imgBean.getImgUrl();
        }

    }

      // Each model supplies its own problem text through getModelWrongHint. The first non-empty
      // text blocks saving.
      for (int i = 0; i < modelList.size(); i++) {
          GoodsEditDataResponse.DataBean.MainGoodsListBean bean = modelList.get(i);
          String modelWrongHint = bean.getModelWrongHint();
          if (!TextUtils.isEmpty(modelWrongHint)) {
              showAlertDialog(modelWrongHint);
              return;
          }
      }

    // The models are serialized with Jackson. The shop id comes from YZHApp.sUserData, while the
    // group and freight ids come from mGoodsData. An IOException during serialization shows a
    // toast and sends nothing.
    String goodsModelJson = null;
    try {
      goodsModelJson = JacksonJsonUtil.pojo2json(modelList);
      requestEditGoodsData(mGoodsData.getBaseGoodsId(),YZHApp.sUserData.getShopId(),goodsName,imgUrl,mGoodsData.getClassifyId(),mGoodsData.getShopGroupId(),mGoodsData.getFreightId(),goodsModelJson);
    } catch (IOException e) {
      e.printStackTrace();
      ToastShow.showMessage(R.string.to_json_error_please_try_again);
    }

  }

    /**
     * Any take-down dialog still showing is dismissed before a new one is built. On confirm, the
     * item's base goods id goes to batchManageGoods with a null third argument, and
     * requestBatchManageSuccess handles the result.
     */
    private void showDownGoodsDialog() {
        if (ObjectUtils.isObjectNotNull(normalDialog) && normalDialog.isShowing()) {
            normalDialog.dismiss();
        }
        normalDialog = new NormalDialog(mContext, "\t是否下架此商品?\t\n下架后可在\"已下架\"中找回", "是", "否", new NormalDialog.NormalDialogCallback() {
            @Override
            public void onCancel() {
                normalDialog.dismiss();
            }

            @Override
            public void onComfirm() {
                normalDialog.dismiss();
                String baseGoodsId = mGoodsData.getBaseGoodsId();
                ((CreateOrEditGoodsPresenter) mPresenter).goodsManagePresenter.batchManageGoods(baseGoodsId, -1, null);
            }
        });
        normalDialog.show();

    }

  /**
   * Follows the same pattern as take-down but passes "1" as the third argument. mGoodsData is
   * checked again at confirm time.
   */
  private void showDeleteGoodsDialog() {
      if (ObjectUtils.isObjectNotNull(normalDeleteDialog) && normalDeleteDialog.isShowing()) {
          normalDeleteDialog.dismiss();
      }
      normalDeleteDialog = new NormalDialog(mContext, "是否删除此商品?\n删除后将不可找回", "是", "否", new NormalDialog.NormalDialogCallback() {
          @Override
          public void onCancel() {
              normalDeleteDialog.dismiss();
          }

          @Override
          public void onComfirm() {
              normalDeleteDialog.dismiss();
              if (ObjectUtils.isObjectNotNull(mGoodsData)) {
                  String baseGoodsId = mGoodsData.getBaseGoodsId();
                  ((CreateOrEditGoodsPresenter) mPresenter).goodsManagePresenter.batchManageGoods(baseGoodsId, -1, "1");
              }
          }
      });
      normalDeleteDialog.show();
  }

  /**
   * Handles photo and group results. Any other request code only reaches the superclass.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      switch (requestCode) {
          case REQUEST_CODE_SELECT_PHOTO:
              if (resultCode == RESULT_OK) {
                  mSelected = Matisse.obtainResult(data);
                  Log.d("Matisse", "mSelected: " + mSelected);
                  // The placeholder is removed first so new pictures append after the existing
                  // ones. It is added back once the loop ends. Each new bean starts with the file
                  // path resolved from its Uri.
                  if (mSelected != null && mSelected.size() > 0) {
                      goodsImgList.remove(goodsImgList.size() - 1);
                      for (int i = 0; i < mSelected.size(); i++) {
                          Uri uri = mSelected.get(i);
                          String realFilePath = FileOperationUtils.getRealFilePath(mContext, uri);
                          final ImgBean imgBean = new ImgBean();
                          imgBean.setImgPath(realFilePath);
                          goodsImgList.add(imgBean);
                          File oldFile = new File(imgBean.getImgPath());
                          // Each picture gets its own compression callbacks. The bean captured
                          // here is the same object stored in goodsImgList, so later path and
                          // upload changes land in the grid entry.
                          CompressPhotoUtils.compressPhotoByPath(mContext, imgBean.getImgPath(), new OnCompressListener() {
                              @Override
                              public void onStart() {
                                  showProgressDialog();
                                  LogUtils.e(TAG, "onStart:file path: " + oldFile.getAbsolutePath() + "图片大小:" + oldFile.length());
                              }

                              @Override
                              public void onSuccess(File file) {
                                  dismissProgressDialog();
                                  // On success the bean switches to the compressed file and is
                                  // uploaded. If no compressed file exists, no upload starts, and
                                  // checkValueAndSave later reports that picture as not uploaded.
                                  if (ObjectUtils.isObjectNotNull(file) && file.exists()) {
                                      LogUtils.e(TAG, "onSuccess:file path: " + file.getAbsolutePath() + "图片大小:" + file.length());
                                      imgBean.setImgPath(file.getAbsolutePath());
                                      ((CreateOrEditGoodsPresenter) mPresenter).uploadPresenter.requestUploadImageBean(imgBean,"GOODS_ATTR");
                                  }

                              }

                              @Override
                              public void onError(Throwable e) {
                                  // On a compression error the original, uncompressed file is
                                  // uploaded instead.
                                  dismissProgressDialog();
                                  ((CreateOrEditGoodsPresenter) mPresenter).uploadPresenter.requestUploadImageBean(imgBean,"GOODS_ATTR");
                              }
                          });
                      }
                      // Restores the placeholder at the end. The grid then shows at most four
                      // cells.
                      goodsImgList.add(getLastImgBean());
                      recyclerviewImg.getAdapter().notifyDataSetChanged();
                  }
              }
              break;

          case REQUEST_CODE_SELECT_GROUP:
              // The group arrives as a Parcelable of one of two bean types. Any other type leaves
              // the name and id null, and those nulls are still stored.
              if (Activity.RESULT_OK == resultCode&&ObjectUtils.isObjectNotNull(data)) {
                  Parcelable goods_classify_key = data.getParcelableExtra("goods_classify_key");
                  String groupName = null;
                  String groupId = null;
                  if(ObjectUtils.isObjectNotNull(requestCode)){
                      if(goods_classify_key instanceof GoodsClassifyBean){
                          GoodsClassifyBean classifyBean = (GoodsClassifyBean) goods_classify_key;
                          groupName = classifyBean.getName();
                          groupId = classifyBean.getId();
                      }else if (goods_classify_key instanceof GoodsClassifySecondaryBean){
                          GoodsClassifySecondaryBean secondaryBean = (GoodsClassifySecondaryBean) goods_classify_key;
                          groupId = secondaryBean.getId();
                          groupName = secondaryBean.getName();
                      }
                  }

                  // In create mode this makes an empty mGoodsData so the group can be stored
                  // before anything was loaded.
                  ensureGoodsDataForCreate();
                  mGoodsData.setShopGroupId(groupId);
                  mGoodsData.setShopGroupName(groupName);
                  sllrvGroup.setContent("店铺分组", grey3, groupName, grey2);
              }
              break;
      }

  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    // The forwarded result lets the dispatcher run startSelectPhoto once the requested permissions
    // are granted.
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // NOTE: delegate the permission handling to generated method
    CreateOrEditGoodsActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
  }

  /**
   * Loads the item by the goodsId and shopId extras. The answer arrives in
   * requestGoodsEditDataSuccess or requestGoodsEditDataFailed.
   */
  private void requestGoodsEditData() {
    ((CreateOrEditGoodsPresenter) mPresenter).goodsManagePresenter.requestGoodsEditData(goodsId, shopId);
  }

  /**
   * Forwards the validated fields to the presenter. The outcome arrives in
   * requestEditGoodsDataSuccess or requestEditGoodsDataFailed.
   */
  private void requestEditGoodsData(String baseGoodsId, String shopId, String goodsName, String recomImgs, String classifyId, String groupId, String freightId, String goodsModelJson) {
    ((CreateOrEditGoodsPresenter) mPresenter).goodsManagePresenter.requestEditGoodsData(baseGoodsId, shopId, goodsName, recomImgs, classifyId, groupId, freightId, goodsModelJson);
  }

  /**
   * Presenter loading maps onto the same progress dialog that the compression callbacks show and
   * dismiss.
   */
  @Override
  public void showLoading() {
    showProgressDialog();
  }

  @Override
  public void hideLoading() {
    dismissProgressDialog();
  }

  @Override
  public void requestFailed(String message) {
    ToastShow.showMessage(message);
  }

  /**
   * After a save, the goods list is told to refresh and the screen closes. Agent accounts first
   * see a notice, and either button on that notice closes the screen.
   */
  @Override
  public void requestEditGoodsDataSuccess(BaseResponse baseResponse) {
    ToastShow.showMessage(baseResponse.showMessage);
    GoodsManageFragment.sendRefreshAction(40);
    if (UserTypeUtils.isAgentPermission(mContext)) {
        showAlertDialog("平台审核通过后商品方可编辑成功，审核信息请到电脑端商品管理中查看", new NormalDialog.NormalDialogCallback() {
            @Override
            public void onCancel() {
                mAlertNormalDialog.dismiss();
                CreateOrEditGoodsActivity.this.onBackPressed();
            }

            @Override
            public void onComfirm() {
                mAlertNormalDialog.dismiss();
                CreateOrEditGoodsActivity.this.onBackPressed();
            }
        });
    } else {
        CreateOrEditGoodsActivity.this.onBackPressed();
    }

  }

  @Override
  public void requestEditGoodsDataFailed(int errCode, String message) {
    ResponseUtils.dealRequesetFaildDialog(errCode, message, this);
  }

  /**
   * Replaces mGoodsData and fills the form. The local goodsImgList shadows the field, which is why
   * the field is reached through this. Pictures are replaced only when the response lists at least
   * one URL; otherwise the current grid stays. Models are appended to modelList.
   */
  @Override
  public void requestGoodsEditDataSuccess(GoodsEditDataResponse response) {
    mGoodsData = response.getData();
    etxtName.setText(mGoodsData.getGoodsName());
    String goodsImg = mGoodsData.getGoodsImg();
    List<String> goodsImgList = StringUtils.getStringListFromSplitByComma(goodsImg);
    if (ObjectUtils.isObjectNotNull(goodsImgList) && !goodsImgList.isEmpty()) {
        this.goodsImgList.clear();
        for (String url : goodsImgList) {
            ImgBean imgBean = new ImgBean();
            imgBean.setImgUrl(url);
            this.goodsImgList.add(imgBean);
        }
        if(comeType!=COMETYPE_EDIT_BUT_JUST_LOOK)this.goodsImgList.add(getLastImgBean());
        recyclerviewImg.getAdapter().notifyDataSetChanged();
    }

    // Shows the stored category name. The picker builds this name as comma-joined levels.
    sllrvClassify.setContent("分类", grey3, mGoodsData.getClassifyName(), grey2);
    sllrvGoodsinfo.setContent("商品详情", grey3, "", grey2);

    List<GoodsEditDataResponse.DataBean.MainGoodsListBean> mainGoodsList = response.getData().getMainGoodsList();
    if (ObjectUtils.isObjectNotNull(mainGoodsList) && !mainGoodsList.isEmpty()) {
      modelList.addAll(mainGoodsList);
      recyclerviewModel.getAdapter().notifyDataSetChanged();
    }

  }

    /**
     * Builds the add placeholder. Its drawable resource id is what convert uses to tell it apart
     * from real pictures.
     */
    private ImgBean getLastImgBean() {
        ImgBean lastImgBean = new ImgBean();
        lastImgBean.setImgResId(R.drawable.img_add_img_place_holder_square);
        return lastImgBean;
    }

    /**
     * Creates an empty item only in create mode and only when none exists. In the edit modes
     * mGoodsData comes from loading.
     */
    private void ensureGoodsDataForCreate() {
        if (mGoodsData == null && comeType == COMETYPE_CREATE) {
            mGoodsData = new GoodsEditDataResponse.DataBean();
        }
    }

    @Override
  public void requestGoodsEditDataFailed(int errCode, String message) {
    ResponseUtils.dealRequesetFaildDialog(errCode, message, this);
  }

    private void requestClassifyList() {
        ((CreateOrEditGoodsPresenter) mPresenter).classifyPresenter.requestClassifyList();
    }

    /**
     * The picker is built once with the current lists and then reused on later taps.
     */
    private void showSelectClassifyDialog() {
        if (pvOptions == null) {
            int color = ContextCompat.getColor(mContext, R.color.orange);
            pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    ensureGoodsDataForCreate();
                    // Picks the deepest valid level. A third-level choice stores that category's
                    // id and a name such as "Food,Fruit,Apple". If the third index is invalid or
                    // out of range, the second level is used, then the first. Each index is
                    // bounds-checked before use, and no valid first index shows an error toast.
                    if (options1 != RecyclerView.NO_POSITION && options2 != RecyclerView.NO_POSITION && options3 != RecyclerView.NO_POSITION && options1 < tab3.size() && options2 < tab2.get(options1).size() && options3 < tab3.get(options1).get(options2).size()) {
                        selectClassify = tab3.get(options1).get(options2).get(options3);
                        String classifyName = tab1.get(options1).getName() + "," + tab2.get(options1).get(options2).getName() + "," + selectClassify.getName();
                        mGoodsData.setClassifyId(selectClassify.getId());
                        mGoodsData.setClassifyName(classifyName);
                        sllrvClassify.setContent("分类", grey3, classifyName, grey2);

                    } else if (options1 != RecyclerView.NO_POSITION && options2 != RecyclerView.NO_POSITION && options1 < tab2.size() && options2 < tab2.get(options1).size()) {
                        String classifyName = tab1.get(options1).getName() + "," + tab2.get(options1).get(options2).getName();
                        mGoodsData.setClassifyId(tab2.get(options1).get(options2).getId());
                        mGoodsData.setClassifyName(classifyName);
                        sllrvClassify.setContent("分类", grey3, classifyName, grey2);
                    } else {
                        if (options1 != RecyclerView.NO_POSITION && options1 < tab1.size()) {
                            String classifyName = tab1.get(options1).getName();
                            mGoodsData.setClassifyId(tab1.get(options1).getId());
                            mGoodsData.setClassifyName(classifyName);
                            sllrvClassify.setContent("分类", grey3, classifyName, grey2);
                        } else {
                            ToastShow.showMessage("分类异常,请联系客服人员");
                        }
                    }
                }
            }).setCancelColor(color)
                    .setSubmitColor(color)
                    .setTitleColor(ContextCompat.getColor(mContext, R.color.grey3))
                    .setCancelText(getString(R.string.close))
                    .setSubmitText(getString(R.string.sure))
                    .setTitleText(getString(R.string.select_goods_classify))
                    .setTextColorCenter(color)
                    .setDividerColor(color)
                    .build();
            pvOptions.setPicker(tab1, tab2, tab3);
        }
        if (!pvOptions.isShowing()) {
            pvOptions.show();
        }
    }

    /**
     * Flattens the tree into the parallel lists, then opens the picker. For example, one top
     * category whose two children have 3 and 0 grandchildren gives tab1 of size 1, tab2 [[c1,c2]]
     * and tab3 [[[g1,g2,g3],[]]].
     */
    @Override
    public void requestClassifyListSuccess(ClassifyResponse response) {
        tab1.clear();
        tab1.addAll(response.getData());
        tab2.clear();
        for (int i = 0; i < tab1.size(); i++) {
            tab2.add(tab1.get(i).getChildren());
        }
        tab3.clear();
        for (int i = 0; i < tab2.size(); i++) {
            List<ClassifyResponse.DataBean.ChildrenBean> tab2List = tab2.get(i);
            List<List<ClassifyChildBean>> tab3List = new ArrayList<>();
            for (int j = 0; j < tab2List.size(); j++) {
                tab3List.add(tab2List.get(j).getChildren());
            }
            tab3.add(tab3List);
        }
        showSelectClassifyDialog();
    }

    @Override
    public void requestClassifyListFailed(int errCode, String message) {
        ResponseUtils.dealRequesetFaildDialog(errCode, message, this);
    }

    /**
     * Take-down and delete share this success path: the goods list is refreshed and the screen
     * closes.
     */
    @Override
    public void requestBatchManageSuccess(int type, BaseResponse response) {
        GoodsManageFragment.sendRefreshAction(40);
        onBackPressed();
    }

    @Override
    public void requestBatchManageFailed(int errCode, String message) {
        ResponseUtils.dealRequesetFaildDialog(errCode, message, this);
    }

    /**
     * Rebinds the grid so that changes made to beans during the upload are redrawn.
     */
    @Override
    public void requestUploadImgBeanSuccess(ImgBean imgBean) {
        recyclerviewImg.getAdapter().notifyDataSetChanged();
    }

    /**
     * Upload failures are shown through the shared failure dialog.
     */
    @Override
    public void requestUploadImgBeanFailed(String message) {
        ResponseUtils.dealRequesetFaildDialog(101, message, this);
    }
}
