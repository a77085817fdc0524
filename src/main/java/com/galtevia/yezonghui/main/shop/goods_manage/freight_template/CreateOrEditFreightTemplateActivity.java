/*
 * Lets a shop user create or edit a freight template: a template name plus a list of pricing rules
 * shown as editable rows in a RecyclerView. actionStartForResult passes the unit type and an
 * optional existing template, and initView uses them to choose create or edit mode, seed the rule
 * list and build the adapter. The list freightTemplateRouleList holds the shared state: row
 * TextWatchers write typed values straight into its beans, the add and delete clicks change its
 * size, and onActivityResult writes the provinces picked in SelectProvinceActivity into the row
 * recorded in go2SelectProvincePosition. Completing runs checkInputDataAndRequest, which validates
 * and then hands the list to requestSaveOrEditTemplate. Presenter callbacks report the outcome,
 * and a successful delete or save finishes with RESULT_OK.
 */
package com.galtevia.yezonghui.main.shop.goods_manage.freight_template;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.customclass.CustomTextWatcher;
import com.galtevia.yezonghui.main.shop.goods_manage.freight_template.presenter.FreightPresenter;
import com.galtevia.yezonghui.main.shop.goods_manage.freight_template.response.FreightTemplateListResponse;
import com.galtevia.yezonghui.main.shop.goods_manage.freight_template.response.ProviceListResponse;
import com.galtevia.yezonghui.main.shop.goods_manage.freight_template.view.ICreateOrEditFreightView;
import com.galtevia.yezonghui.main.shop.goods_manage.freight_template.view.IDeleteFreightRuleView;
import com.galtevia.yezonghui.main.shop.goods_manage.freight_template.view.IDeleteFreightView;
import com.galtevia.yezonghui.main.shop.goods_manage.request.GoodsManagerService;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import com.galtevia.yezonghui.utils.DoubleUtil;
import com.galtevia.yezonghui.utils.JacksonJsonUtil;
import com.galtevia.yezonghui.utils.LogUtils;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.view.BaseScrollListener;
import com.galtevia.yezonghui.view.CreateFreightScrollView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 创建/编辑 运费模板
 */
public class CreateOrEditFreightTemplateActivity extends BaseActivity implements IDeleteFreightRuleView, IDeleteFreightView, ICreateOrEditFreightView {

    /**
     * The view fields are assigned by CreateOrEditFreightTemplateActivity_ViewBinding and set back
     * to null by its unbind.
     */
    ImageButton ibtnLeft;
    TextView txtTitle;
    CreateFreightScrollView scrollView;
    EditText etxtTemplateName;
    RecyclerView recyclerview;
    TextView txt_add_rule;
    TextView txtDelete;
    View vLine;
    TextView txtComplete;

    private static final String TAG = "CreateOrEditFreightTemplateActivity";


    /**
     * In edit mode initView overwrites this with the template's own unit type; convert reads it
     * for every row to choose piece or Kg wording.
     */
    private String comeType; // pcs：按件，其它：按重量
    /**
     * Null means create mode; this switches the title, the delete button, how the rule list is
     * seeded and whether a template id is logged on save.
     */
    private FreightTemplateListResponse.DataBean.DetailBean detailBean; // 编辑运费模板时才有的数据
    /**
     * Backs the adapter, and index 0 is always treated as the default rule; row watchers edit
     * these beans in place, so this list is what validation checks and what gets serialized.
     */
    List<FreightTemplateListResponse.DataBean.DetailBean.FreightRouleBean> freightTemplateRouleList = new ArrayList<>();

    /**
     * Request code for SelectProvinceActivity; onActivityResult only acts on this code together
     * with RESULT_OK.
     */
    public static final int REQUEST_CODE_SELECT_PROVINCE = 0;
    /**
     * 跳转到选择省份界面时所点击规则的位置
     */
    private int go2SelectProvincePosition = -1;

    /**
     * @param activity
     * @param requestCode         请求跳转到当前界面的请求码
     * @param comeType            按件或者按重量
     * @param freightTemplateBean 传入该参数就是编辑 运费模板 传入null就是创建运费模板
     */
    public static void actionStartForResult(Activity activity, int requestCode, String
            comeType, FreightTemplateListResponse.DataBean.DetailBean freightTemplateBean) {
        // The extra keys "comeType" and "data" must match the ones initView reads; passing null as
        // data opens the screen in create mode.
        Intent intent = new Intent(activity, CreateOrEditFreightTemplateActivity.class);
        intent.putExtra("comeType", comeType);
        intent.putExtra("data", freightTemplateBean);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new FreightPresenter();
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        comeType = intent.getStringExtra("comeType");
        detailBean = (FreightTemplateListResponse.DataBean.DetailBean) intent.getSerializableExtra("data");
        // When editing, the unit type stored in the template wins over the comeType that was
        // passed in.
        if (null != detailBean) {
            comeType = detailBean.getUtilType();
        }
        if (null == detailBean) {
            // 创建运费模板
            txtTitle.setText("新建运费模板");
            txtDelete.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        } else {
            // 编辑 运费模板
            txtTitle.setText("编辑运费模板");
            txtDelete.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.VISIBLE);
        }
        // Edit mode copies the saved rules into the list; create mode starts with one default rule
        // whose four values are the -9999 sentinel, so its fields show empty.
        if (null != detailBean) {
            List<FreightTemplateListResponse.DataBean.DetailBean.FreightRouleBean>
                    freightRoule = detailBean.getFreightRoule();
            freightTemplateRouleList.addAll(freightRoule);
            etxtTemplateName.setText(detailBean.getFreightName());
        } else {
            // 添加默认规则
            freightTemplateRouleList.add(getNewFreightRouleBean(true));
        }

        // The adapter binds straight to freightTemplateRouleList, so every later change to the
        // list only needs notifyDataSetChanged.
        CommonAdapter<FreightTemplateListResponse.DataBean.DetailBean.FreightRouleBean> commonAdapter = new CommonAdapter<FreightTemplateListResponse.DataBean.DetailBean.FreightRouleBean>
                (mContext, R.layout.item_create_template, freightTemplateRouleList) {
            /**
             * 禁止复用item
             * @param holder
             * @param position
             */
            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // Each bind adds new TextWatchers tied to this row's bean; keeping the holder from
                // being recycled stops a row whose views carry those watchers from being reused
                // for a different rule.
                holder.setIsRecyclable(false);
            }

            @Override
            protected void convert(ViewHolder holder, FreightTemplateListResponse.DataBean.DetailBean
                    .FreightRouleBean freightRouleBean, int position) {
                // ------------------------设置标题
                ImageView imgRight = holder.getView(R.id.img_title_right);
                LinearLayout llayoutDelete = holder.getView(R.id.llayout_delete);
                StringBuilder titleBuilder = new StringBuilder();
                // Row 0 is the default rule: it has no delete button and no arrow and shows a
                // fixed title, and clickSelectProvince also ignores it, so it keeps the region it
                // was created with.
                if (position == 0) {
                    llayoutDelete.setVisibility(View.GONE);
                    imgRight.setVisibility(View.GONE);
                    titleBuilder.append("默认(除指定地区外)运费");
                } else {
                    llayoutDelete.setVisibility(View.VISIBLE);
                    imgRight.setVisibility(View.VISIBLE);
                    // Other rows show their comma-joined region names, or a prompt to pick regions
                    // while none are set.
                    if (TextUtils.isEmpty(freightRouleBean.getRegionName())) {
                        titleBuilder.append("选择地区");
                    } else {
                        titleBuilder.append(freightRouleBean.getRegionName());
                    }
                }
                TextView txtTemplateName = holder.getView(R.id.txt_template_name);
                txtTemplateName.setText(titleBuilder.toString());
                // The listener captures the position at bind time; this stays correct because
                // every add or remove calls notifyDataSetChanged, which rebinds the rows with
                // their new positions.
                txtTemplateName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickSelectProvince(position);
                    }
                });
                // 点击删除规则
                llayoutDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickDeleteRoule(position);
                    }
                });
                // --------------------------初始化EditText
                EditText etxt1 = holder.getView(R.id.etxt_1);
                EditText etxt2 = holder.getView(R.id.etxt_2);
                EditText etxt3 = holder.getView(R.id.etxt_3);
                EditText etxt4 = holder.getView(R.id.etxt_4);

                // A field holding the -9999 sentinel is shown empty; any other value goes through
                // getRightNum, so 5.0 is shown as 5 and 5.5 as 5.5. These setText calls run before
                // this bind adds its watchers.
                if (isValueIsDefault(freightRouleBean.getUtilNum())) {
                    etxt1.setText("");
                } else {
                    etxt1.setText(getRightNum(freightRouleBean.getUtilNum()));
                }
                if (isValueIsDefault(freightRouleBean.getMoney())) {
                    etxt2.setText("");
                } else {
                    etxt2.setText(getRightNum(freightRouleBean.getMoney()));
                }
                if (isValueIsDefault(freightRouleBean.getItemUtilNum())) {
                    etxt3.setText("");
                } else {
                    etxt3.setText(getRightNum(freightRouleBean.getItemUtilNum()));
                }
                if (isValueIsDefault(freightRouleBean.getItemUtilMoney())) {
                    etxt4.setText("");
                } else {
                    etxt4.setText(getRightNum(freightRouleBean.getItemUtilMoney()));
                }

                // An empty entry, or one starting with ".", stores the -9999 sentinel; anything
                // else is parsed with DoubleUtil.parseDouble. For example ".5" stays -9999 until
                // it is typed as "0.5".
                etxt1.addTextChangedListener(new CustomTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        if (!TextUtils.isEmpty(editable) && !editable.toString().startsWith(".")) {
                            freightRouleBean.setUtilNum(DoubleUtil.parseDouble(editable.toString()));
                        } else {
                            freightRouleBean.setUtilNum(-9999);
                        }
                    }
                });
                etxt2.addTextChangedListener(new CustomTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        if (!TextUtils.isEmpty(editable) && !editable.toString().startsWith(".")) {
                            freightRouleBean.setMoney(DoubleUtil.parseDouble(editable.toString()));
                        } else {
                            freightRouleBean.setMoney(-9999);
                        }
                    }
                });
                etxt3.addTextChangedListener(new CustomTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        if (!TextUtils.isEmpty(editable) && !editable.toString().startsWith(".")) {
                            freightRouleBean.setItemUtilNum(DoubleUtil.parseDouble(editable.toString()));
                        } else {
                            freightRouleBean.setItemUtilNum(-9999);
                        }
                    }
                });
                etxt4.addTextChangedListener(new CustomTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        if (!TextUtils.isEmpty(editable) && !editable.toString().startsWith(".")) {
                            freightRouleBean.setItemUtilMoney(DoubleUtil.parseDouble(editable.toString()));
                        } else {
                            freightRouleBean.setItemUtilMoney(-9999);
                        }
                    }
                });
                // ---------------------设置提示
                TextView txt1 = holder.getView(R.id.txt_1);
                TextView txt3 = holder.getView(R.id.txt_3);
                // Only the exact value "pcs" selects the piece labels; every other unit type gets
                // the Kg labels.
                if (comeType.equals("pcs")) {
                    // 按件
                    txt1.setText("件内");
                    txt3.setText("件,运费增加");
                } else {
                    // 按重量
                    txt1.setText("Kg内");
                    txt3.setText("Kg,运费增加");
                }
            }
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerview.setAdapter(commonAdapter);
    }

    @Override
    public void initEvent() {
        // 当页面滑动时 清空焦点
        scrollView.setBaseScrollListener(new BaseScrollListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldX, int oldY) {
                View view = getCurrentFocus();
                if (null != view) {
                    view.clearFocus();
                }
            }
        });
    }

    @Override
    public void initData() {
        // Creates the Retrofit service interface used for the freight requests.
        goodsManagerService = ApiRetrofit.create(GoodsManagerService.class);
    }

    /**
     * Called by the debounced click listeners that the view binding attaches to the back,
     * add-rule, delete and complete views.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.txt_add_rule:
                // Added rules get sentinel values, no region and no id, so deleting one before it
                // is saved only removes it locally.
                freightTemplateRouleList.add(getNewFreightRouleBean(false));
                recyclerview.getAdapter().notifyDataSetChanged();
                break;
            case R.id.txt_delete:
                requestDeleteTemplate();
                break;
            case R.id.txt_complete:
                checkInputDataAndRequest();
                break;
        }
    }

    /**
     * All four numbers start at -9999 so isValueIsDefault shows them empty. The default rule also
     * gets a fixed region code and a region name, which lets it pass the region-name check in
     * checkInputDataAndRequest without a province selection.
     */
    private FreightTemplateListResponse.DataBean.DetailBean.FreightRouleBean getNewFreightRouleBean(boolean isAddDefault) {
        FreightTemplateListResponse.DataBean.DetailBean.FreightRouleBean freightRouleBean = new FreightTemplateListResponse
                .DataBean.DetailBean.FreightRouleBean();
        freightRouleBean.setUtilNum(-9999);
        freightRouleBean.setMoney(-9999);
        freightRouleBean.setItemUtilNum(-9999);
        freightRouleBean.setItemUtilMoney(-9999);
        if (isAddDefault) {
            freightRouleBean.setRegionCode("000000");
            freightRouleBean.setRegionName("无地区限制");
        }
        return freightRouleBean;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Joins the returned provinces' codes and names in the same order, so two provinces A and
        // B give codes "A,B" with their names in the same order, then overwrites the rule clicked
        // last and redraws. An empty list leaves both strings empty, so that rule later fails the
        // region check.
        if (requestCode == REQUEST_CODE_SELECT_PROVINCE && resultCode == Activity.RESULT_OK) {
            // 选择地区后从新编辑数据并刷新列表
            FreightTemplateListResponse.DataBean.DetailBean.FreightRouleBean freightRouleBean = freightTemplateRouleList
                    .get(go2SelectProvincePosition);
            List<ProviceListResponse.DataBean> dataList = (List<ProviceListResponse.DataBean>) data
                    .getSerializableExtra("come_back_data_list_key");
            LogUtils.e(TAG, "onActivityResult:返回省份数量 " + dataList.size());
            StringBuilder regionCode = new StringBuilder();
            StringBuilder regionName = new StringBuilder();
            for (int i = 0; i < dataList.size(); i++) {
                ProviceListResponse.DataBean dataBean = dataList.get(i);
                if (i == 0) {
                    regionCode.append(dataBean.getRegionCode());
                    regionName.append(dataBean.getRegionName());
                } else {
                    regionCode.append("," + dataBean.getRegionCode());
                    regionName.append("," + dataBean.getRegionName());
                }
            }
            freightRouleBean.setRegionCode(regionCode.toString());
            freightRouleBean.setRegionName(regionName.toString());
            recyclerview.getAdapter().notifyDataSetChanged();
        }

    }

    /**
     * 点击跳转到选择省份界面
     *
     * @param position
     */
    private void clickSelectProvince(int position) {
        // The default row cannot choose regions. For any other row, the position is saved before
        // launching so the result can find its rule.
        if (position == 0) return;
        this.go2SelectProvincePosition = position;
        FreightTemplateListResponse.DataBean.DetailBean.FreightRouleBean freightRouleBean = freightTemplateRouleList.get
                (position);
        String ids = freightRouleBean.getRegionCode();
        String names = freightRouleBean.getRegionName();
        // A rule with no regions yet opens the picker with nothing preselected.
        if (TextUtils.isEmpty(ids) || TextUtils.isEmpty(names)) {
            // 该规则还没有添加地区
            SelectProvinceActivity.actionStartForResult(this, REQUEST_CODE_SELECT_PROVINCE, null);
            return;
        }
        // Splits the stored comma-joined strings back into code and name pairs to preselect them.
        // The loop stops at the shorter array, so three codes with two names give two entries.
        String[] split_ids = ids.split(",");
        String[] split_names = names.split(",");
        List<ProviceListResponse.DataBean> selectedFreightProvinceDataList = new ArrayList<>();
        for (int i = 0; i < split_ids.length; i++) {
            if (i >= split_names.length) {
                break;
            }
            ProviceListResponse.DataBean dataBean = new ProviceListResponse.DataBean();
            dataBean.setRegionCode(split_ids[i]);
            dataBean.setRegionName(split_names[i]);
            selectedFreightProvinceDataList.add(dataBean);
        }
        SelectProvinceActivity.actionStartForResult(this, REQUEST_CODE_SELECT_PROVINCE,
                selectedFreightProvinceDataList);
    }

    /**
     * A rule that already has a server id only has its position recorded through
     * requestDeleteTemplateRule, and deleteFreightRuleSuccess removes it later; a rule without an
     * id is removed at once.
     */
    private void clickDeleteRoule(final int position) {
        FreightTemplateListResponse.DataBean.DetailBean.FreightRouleBean freightRouleBean = freightTemplateRouleList.get
                (position);
        String id = freightRouleBean.getId();
        if (!TextUtils.isEmpty(id)) {
            // 删除此规则的请求
            requestDeleteTemplateRule(position, id);
        } else {
            // 新添加未提交的规则
            freightTemplateRouleList.remove(position);
            recyclerview.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * 格式化数字
     *
     * @param doubleValue
     * @return
     */
    public String getRightNum(double doubleValue) {
        // Truncates to long and compares: 12.0 equals 12, so the long value is formatted, while
        // 12.5 differs from 12 and is formatted as it is.
        double longValue = (long) doubleValue;
        if (doubleValue == longValue) {
            return "" + DoubleUtil.doubleNoSCS(longValue);
        } else {
            return "" + DoubleUtil.doubleNoSCS(doubleValue);
        }
    }


    /**
     * 检查输入的数据 并拿到可以请求的数据
     */
    private void checkInputDataAndRequest() {
        // Checks run in a fixed order: the name, then a non-empty rule list, then isDataIsOK for
        // every rule, then a region name for every rule. The first failure shows a dialog and
        // stops before any request.
        if (TextUtils.isEmpty(etxtTemplateName.getText().toString())) {
            showAlertDialog("请先输入该运费模板的名称");
            return;
        }
        if (freightTemplateRouleList.size() == 0) {
            showAlertDialog("请至少填写默认运费模板");
            return;
        }
        for (FreightTemplateListResponse.DataBean.DetailBean.FreightRouleBean
                freightTemplateRoule :
                freightTemplateRouleList) {
            if (!freightTemplateRoule.isDataIsOK()) {
                showAlertDialog("请先完善所有规则");
                return;
            }
        }
        for (FreightTemplateListResponse.DataBean.DetailBean.FreightRouleBean
                freightTemplateRoule : freightTemplateRouleList) {
            // The default rule passes here because of the name it was created with; added rules
            // need a province selection first.
            if (TextUtils.isEmpty(freightTemplateRoule.getRegionName())) {
                showAlertDialog("请为指定地区添加省份");
                return;
            }
        }

        requestSaveOrEditTemplate();

    }

    private Call<BaseResponse> saveTemplateCall;

    /**
     * 序列化规则列表并打印保存模板所需的参数
     */
    private void requestSaveOrEditTemplate() {
        try {
            String listContent = JacksonJsonUtil.pojo2json(freightTemplateRouleList);
            String templateId = null;
            if (null != detailBean) {
                templateId = detailBean.getId();
            }
            String shopId = null;
            if(ObjectUtils.isObjectNotNull(YZHApp.sShopData)){
                shopId = YZHApp.sShopData.getShopId();
            }
            LogUtils.e(TAG, "detailBean.getId(): " + templateId);
            LogUtils.e(TAG, "etxtTemplateName.getText().toString(): " + etxtTemplateName.getText().toString());
            LogUtils.e(TAG, "comeType: " + comeType);
            LogUtils.e(TAG, "listContent: " + listContent);
            LogUtils.e(TAG, "shopId: " + shopId);
        } catch (IOException e) {
            e.printStackTrace();
            ToastShow.showMessage("序列化数据失败");
        }
    }

    /**
     * 记录待删除规则的位置
     */
    private void requestDeleteTemplateRule(int position, String ruleId) {
        // Stores the index that deleteFreightRuleSuccess later removes from the list.
        this.deleteRulePosition = position;
    }

    GoodsManagerService goodsManagerService;
    Call<BaseResponse> deleteTemplateRuleCall;
    Call<BaseResponse> deleteTemplateCall;
    private int deleteRulePosition;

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
     * RESULT_OK before finish lets the screen that started this one know the template was deleted.
     */
    @Override
    public void deleteFreightSuccess(BaseResponse baseResponse) {
        ToastShow.showMessage(baseResponse.showMessage);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void deleteFreightFailed(int code, String errorMsg) {
        ResponseUtils.dealRequesetFaildDialog(code,errorMsg,this);
    }

    @Override
    public void deleteFreightRuleSuccess(BaseResponse baseResponse) {
        ToastShow.showMessage(baseResponse.showMessage);
        // Removes the rule at the position stored by requestDeleteTemplateRule and redraws the
        // list.
        freightTemplateRouleList.remove(deleteRulePosition);
        recyclerview.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void deleteFreightRuleFailed(int code, String errorMsg) {
        ResponseUtils.dealRequesetFaildDialog(code,errorMsg,this);
    }

    @Override
    public void createOrEditSuccess(BaseResponse baseResponse) {
        // After a successful create or edit, shows the server message, returns RESULT_OK and
        // closes the screen.
        ResponseUtils.dealRequesetFaildToast(100,baseResponse.showMessage);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void createOrEditFailed(int code, String errorMsg) {
        ResponseUtils.dealRequesetFaildDialog(code,errorMsg,this);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_create_or_edit_freight_template;
    }

    private void requestDeleteTemplate() {
    }

    /**
     * @param num
     * @return true 表示值是默认值 false表示不是默认值
     */
    public boolean isValueIsDefault(double num) {
        return num == -9999;
    }

}
