/*
 * Shows freight templates in two groups. Up to two default templates, picked out by the ids "def1"
 * and "def2", appear in their own header rows. The other templates fill a RecyclerView, and each
 * of its rows holds a nested, non-scrolling list of pricing rules. Selection is stored as flags on
 * the beans, and each tap clears the flags on the other group, so at most one item is marked. When
 * the screen is opened with COME_TYPE_SELECT, a tap that leaves an item selected returns it under
 * FREIGHT_TEMPLATE with RESULT_OK and closes the screen. Template data arrives through the
 * IGetFreightListView callbacks.
 */
package com.galtevia.yezonghui.main.shop.goods_manage.freight_template;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.shop.goods_manage.freight_template.presenter.FreightPresenter;
import com.galtevia.yezonghui.main.shop.goods_manage.freight_template.response.FreightTemplateListResponse;
import com.galtevia.yezonghui.main.shop.goods_manage.freight_template.view.IGetFreightListView;
import com.galtevia.yezonghui.utils.DoubleUtil;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.view.dialog.BottomDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FreightTemplateListActivity extends BaseActivity implements IGetFreightListView {

    private static final String TAG = "FreightTemplateListActivity";

    /**
     * Used for both creating and editing a template; onActivityResult matches on it to reload the
     * list after a save.
     */
    public static final int REQUEST_CODE_CREATE_OR_EDIT_TEMPLATE = 0;
    /**
     * Intent extra key under which the chosen template goes back to the caller, as a DetailBean or
     * as null.
     */
    public static final String FREIGHT_TEMPLATE = "freight_template";
    public static final int COME_TYPE_LOOK = 0;/*直接查看*/
    public static final int COME_TYPE_SELECT = 1;/*选择运费模板*/
    ImageButton ibtnLeft;
    TextView txtTitle;
    RecyclerView recyclerview;
    TextView txtCreateTemplate;

    ImageView imgCheckStatusDef1;
    TextView txtTitleDef1;
    TextView txtContentDef1;
    RelativeLayout rlayoutDef1;

    ImageView imgCheckStatusDef2;
    TextView txtTitleDef2;
    TextView txtContentDef2;
    RelativeLayout rlayoutDef2;

    BottomDialog bottomDialog;

    /**
     * Set from freithtModule entries whose id is "def1" or "def2"; while null, the matching header
     * row is hidden and taps on it do nothing.
     */
    private FreightTemplateListResponse.DataBean.FreithtModuleBean def1;//默认模板1
    private FreightTemplateListResponse.DataBean.FreithtModuleBean def2;//默认模板2

    /**
     * Raw default-template list from the last response, scanned for the def1/def2 ids.
     */
    List<FreightTemplateListResponse.DataBean.FreithtModuleBean> freithtModuleList;
    /**
     * The outer adapter holds this same instance, so it must be refilled in place (clear/addAll)
     * rather than reassigned, or the list would stop updating.
     */
    List<FreightTemplateListResponse.DataBean.DetailBean> templateList = new ArrayList<>();


    private int comeType;/*跳转过来时判断是从哪里来,0为直接查看，1为选择运费模板后返回*/

    /**
     * Opens the list in look mode, where taps only move the check marks.
     */
    public static void actionStartForResult(Activity activity, int requestCode) {
        actionStartForResult(activity, requestCode, COME_TYPE_LOOK);
    }

    /**
     * The mode travels as the "comeType" extra; in select mode the caller reads FREIGHT_TEMPLATE
     * from the result data for this requestCode.
     */
    public static void actionStartForResult(Activity activity, int requestCode, int comeType) {
        Intent intent = new Intent(activity, FreightTemplateListActivity.class);
        intent.putExtra("comeType", comeType);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new FreightPresenter();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_freight_template_list;
    }

    @Override
    public void initView() {
        txtTitle.setText("运费模板");
        // A missing extra falls back to look mode.
        comeType = getIntent().getIntExtra("comeType", COME_TYPE_LOOK);


        // The outer adapter renders each template bean, with its title, its check icon from
        // isSelect(), and a nested list of its rules.
        CommonAdapter commonAdapter = new CommonAdapter<FreightTemplateListResponse.DataBean.DetailBean>(mContext, R.layout.item_freight_template, templateList) {
            @Override
            protected void convert(ViewHolder holder, FreightTemplateListResponse.DataBean.DetailBean listBean, int position) {
                holder.setText(R.id.txt_title, listBean.getFreightName());
                ImageView imgCheckStatus = holder.getView(R.id.img_check_status);
                ImageView imgEdit = holder.getView(R.id.img_edit);

                // The edit icon opens the editor for this row's bean without changing the
                // selection; a tap on the row itself selects it.
                imgEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CreateOrEditFreightTemplateActivity.actionStartForResult(FreightTemplateListActivity.this, REQUEST_CODE_CREATE_OR_EDIT_TEMPLATE, "pcs", listBean);
                    }
                });
                if (listBean.isSelect()) {
                    imgCheckStatus.setImageResource(R.drawable.ic_selected);
                } else {
                    imgCheckStatus.setImageResource(R.drawable.ic_select);
                }

                // A row whose rule list is null gets no inner adapter.
                if (listBean.getFreightRoule() != null) {
                    RecyclerView recyclerview = holder.getView(R.id.recyclerview);

                    // Vertical scrolling is turned off so the inner list lays out every rule
                    // within the row height.
                    recyclerview.setLayoutManager(new LinearLayoutManager(mContext) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    recyclerview.setAdapter(new CommonAdapter<FreightTemplateListResponse.DataBean.DetailBean.FreightRouleBean>(mContext, R.layout.item_freight_template_son, listBean.getFreightRoule()) {
                        @Override
                        protected void convert(ViewHolder holder, FreightTemplateListResponse.DataBean.DetailBean.FreightRouleBean freightRoule, int position) {
                            StringBuilder builder = new StringBuilder();
                            // The first rule is shown as the default rate; each later rule is a
                            // region rule, prefixed with its region name and a line break.
                            if (position == 0) {
                                builder.append("默认运费:");
                            } else {
                                builder.append("指定地区运费:" + freightRoule.getRegionName() + "\n");
                            }
                            // "pcs" builds piece-count wording and any other value builds kilogram
                            // wording. For example, utilNum 2, money 10, itemUtilNum 1 and
                            // itemUtilMoney 5 with "pcs" reads as 10 yuan within 2 pieces, plus 5
                            // yuan for each extra 1 piece.
                            if (listBean.getUtilType().equals("pcs")) {
                                builder.append(DoubleUtil.doubleNoSCS(freightRoule.getUtilNum()) + "件内" + DoubleUtil.doubleNoSCS(freightRoule.getMoney()) + "元");
                                builder.append(",每增加" + DoubleUtil.doubleNoSCS(freightRoule.getItemUtilNum()));
                                builder.append("件,增加运费" + DoubleUtil.doubleNoSCS(freightRoule.getItemUtilMoney()) + "元");
                            } else {
                                builder.append(DoubleUtil.doubleNoSCS(freightRoule.getUtilNum()) + "Kg内" + DoubleUtil.doubleNoSCS(freightRoule.getMoney()) + "元");
                                builder.append(",每增加" + DoubleUtil.doubleNoSCS(freightRoule.getItemUtilNum()) + "Kg");
                                builder.append(",增加运费" + DoubleUtil.doubleNoSCS(freightRoule.getItemUtilMoney()) + "元");
                            }
                            holder.setText(R.id.txt_content, builder.toString());
                        }
                    });
                }
            }
        };
        // A row tap goes to clickRecycleViewItem; returning false from the long-press handler
        // leaves long presses unconsumed.
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                clickRecycleViewItem(position);

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Scrolling is off here too, so the outer list grows to fit all templates.
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerview.setAdapter(commonAdapter);
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
        // Loads templates on first display; onActivityResult repeats this after a successful
        // create or edit.
        requestFreightTemplateList();
    }


    /**
     * Receives the taps that the binding class wires up for the back button, both default rows and
     * the create-template text.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            // Tapping def1 toggles it, so a second tap deselects it; def2 and every list row are
            // cleared before the icons are redrawn.
            case R.id.rlayout_def1:
                if (ObjectUtils.isObjectNotNull(def1)) {
                    def1.setSelect(!def1.isSelect());
                    if (ObjectUtils.isObjectNotNull(def2)) {
                        def2.setSelect(false);
                    }
                    resetTopMenuView();
                    resetRecyclerViewSelectStatus();
                    // The result is sent only when the toggle ends selected. Only the id and name
                    // are copied into a new DetailBean, so the caller gets no rules or unit type.
                    if (comeType == COME_TYPE_SELECT && def1.isSelect()) {
                        FreightTemplateListResponse.DataBean.DetailBean detailBean = new FreightTemplateListResponse.DataBean.DetailBean();
                        detailBean.setId(def1.getId());
                        detailBean.setFreightName(def1.getFreightName());

                        final Intent intent = new Intent();
                        intent.putExtra(FREIGHT_TEMPLATE, detailBean);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
                break;
            case R.id.rlayout_def2:
                if (ObjectUtils.isObjectNotNull(def2)) {
                    def2.setSelect(!def2.isSelect());
                    if (ObjectUtils.isObjectNotNull(def1)) {
                        def1.setSelect(false);
                    }
                    resetTopMenuView();
                    resetRecyclerViewSelectStatus();
                    // Mirrors the def1 branch: only def2's id and name are returned.
                    if (comeType == COME_TYPE_SELECT && def2.isSelect()) {
                        FreightTemplateListResponse.DataBean.DetailBean detailBean = new FreightTemplateListResponse.DataBean.DetailBean();
                        detailBean.setId(def2.getId());
                        detailBean.setFreightName(def2.getFreightName());

                        final Intent intent = new Intent();
                        intent.putExtra(FREIGHT_TEMPLATE, detailBean);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
                break;
            case R.id.txt_create_template:
                // Opens a dialog to choose between a piece-based and a weight-based template
                // before opening the editor.
                showSelectFreightTemplateDialog();
                break;
        }
    }

    /**
     * Redraws the header check icons from the flags; a null default shows the unselected icon.
     */
    private void resetTopMenuView() {
        if (def1 != null && def1.isSelect()) {
            imgCheckStatusDef1.setImageResource(R.drawable.ic_selected);
        } else {
            imgCheckStatusDef1.setImageResource(R.drawable.ic_select);
        }
        if (def2 != null && def2.isSelect()) {
            imgCheckStatusDef2.setImageResource(R.drawable.ic_selected);
        } else {
            imgCheckStatusDef2.setImageResource(R.drawable.ic_select);
        }
    }

    /**
     * Clears every row's flag and redraws the whole list; used after a header tap so no row stays
     * marked.
     */
    private void resetRecyclerViewSelectStatus() {
        for (FreightTemplateListResponse.DataBean.DetailBean detailBean : templateList) {
            detailBean.setSelect(false);
        }
        recyclerview.getAdapter().notifyDataSetChanged();
    }

    /**
     * Marks only the tapped row as selected and clears both default templates' flags.
     */
    private void clickRecycleViewItem(int position) {
        // Sets the flag only at position; for example, position 2 in a list of four gives false,
        // false, true, false.
        for (int i = 0; i < templateList.size(); i++) {
            FreightTemplateListResponse.DataBean.DetailBean detailBean = templateList.get(i);
            detailBean.setSelect(i == position);
        }
        if (ObjectUtils.isObjectNotNull(def1)) {
            def1.setSelect(false);
        }
        if (ObjectUtils.isObjectNotNull(def2)) {
            def2.setSelect(false);
        }
        resetTopMenuView();
        // The adapter is refreshed before any finish(), so the check marks are up to date even in
        // look mode.
        recyclerview.getAdapter().notifyDataSetChanged();

        //作为选择运费模板页面打开时，点击后把所选模板返回给前一个页面
        if (comeType == COME_TYPE_SELECT) {
            FreightTemplateListResponse.DataBean.DetailBean detailBean = null;
            // A negative position sends a null template extra, still with RESULT_OK.
            if (position >= 0) {
                detailBean = templateList.get(position);
            }

            final Intent intent = new Intent();
            intent.putExtra(FREIGHT_TEMPLATE, detailBean);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * A new dialog is inflated on each call, and bottomDialog is replaced with it. The count
     * option opens the editor with "pcs" and the weight option with "kg"; a null bean means a new
     * template.
     */
    private void showSelectFreightTemplateDialog() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_select_freight_template_type, null);
        TextView txtByCount = (TextView) inflate.findViewById(R.id.txt_by_count);
        TextView txtByWeight = (TextView) inflate.findViewById(R.id.txt_by_weight);
        TextView txtCancel = (TextView) inflate.findViewById(R.id.txt_cancel);

        txtByCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSelectFreightTemplateDialog();
                CreateOrEditFreightTemplateActivity.actionStartForResult(FreightTemplateListActivity.this, REQUEST_CODE_CREATE_OR_EDIT_TEMPLATE, "pcs", null);
            }
        });
        txtByWeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSelectFreightTemplateDialog();
                CreateOrEditFreightTemplateActivity.actionStartForResult(FreightTemplateListActivity.this, REQUEST_CODE_CREATE_OR_EDIT_TEMPLATE, "kg", null);
            }
        });
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSelectFreightTemplateDialog();
            }
        });
        bottomDialog = new BottomDialog(mContext, inflate, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomDialog.show();
    }

    /**
     * The checks make this a no-op when no dialog was created or it is already closed.
     */
    private void dismissSelectFreightTemplateDialog() {
        if (bottomDialog != null && bottomDialog.isShowing()) {
            bottomDialog.dismiss();
        }
    }

    private void requestFreightTemplateList() {
        // Shows the progress dialog; hideLoading is the callback that dismisses it.
        showProgressDialog();
        if (ObjectUtils.isObjectNotNull(YZHApp.sShopData)) {
            YZHApp.sShopData.getShopId();
        }
    }

    /**
     * Expects getData() to be non-null. A default is only overwritten when an entry with its id is
     * present, so a response without "def1" keeps the earlier def1.
     */
    private void dealFreightTemplateResponse(FreightTemplateListResponse freightTemplateListResponse) {
        freithtModuleList = freightTemplateListResponse.getData().getFreithtModule();
        if (ObjectUtils.isObjectNotNull(freithtModuleList)) {
            for (FreightTemplateListResponse.DataBean.FreithtModuleBean freithtModuleBean : freithtModuleList) {
                if (freithtModuleBean.getId().equals("def1")) {
                    def1 = freithtModuleBean;
                } else if (freithtModuleBean.getId().equals("def2")) {
                    def2 = freithtModuleBean;
                }
            }
        }

        // The header rows show or hide from whatever def1 and def2 hold after the scan.
        if (ObjectUtils.isObjectNotNull(def1)) {
            rlayoutDef1.setVisibility(View.VISIBLE);
            txtTitleDef1.setText(def1.getFreightName());
        } else {
            rlayoutDef1.setVisibility(View.GONE);
        }
        if (ObjectUtils.isObjectNotNull(def2)) {
            rlayoutDef2.setVisibility(View.VISIBLE);
            txtTitleDef2.setText(def2.getFreightName());
        } else {
            rlayoutDef2.setVisibility(View.GONE);
        }
        List<FreightTemplateListResponse.DataBean.DetailBean> detail = freightTemplateListResponse.getData().getDetail();
        // A null detail list keeps the current rows; otherwise the rows are replaced, taking their
        // selection flags from the new beans.
        if (detail != null) {
            templateList.clear();
            templateList.addAll(detail);
            recyclerview.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or other results do not reload the list.
        if (requestCode == REQUEST_CODE_CREATE_OR_EDIT_TEMPLATE && resultCode == RESULT_OK) {
            requestFreightTemplateList();
        }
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
    public void requestFailed(String message) {
        // Shows the raw message; getFreightListFailed instead passes the error code to
        // ResponseUtils to build its toast.
        ToastShow.showMessage(message);
    }

    @Override
    public void getFreightListSuccess(FreightTemplateListResponse freightTemplateListResponse) {
        dealFreightTemplateResponse(freightTemplateListResponse);
    }

    @Override
    public void getFreightListFailed(int errorCode, String message) {
        ResponseUtils.dealRequesetFaildToast(errorCode, message);
    }
}
