/*
 * Lets the user pick one or more provinces from a list and hands the picks back to the screen that
 * started it. A caller starts it through actionStartForResult with the provinces it already holds,
 * and initView reads them back. initEvent binds a row adapter to provinceList, and
 * getProvinceListSuccess refills that list, pre-marking rows whose region name matches a passed-in
 * province. Row taps flip each bean's select flag in place, and Complete returns every flagged
 * bean under COME_BACK_DATA_LIST_KEY with RESULT_OK.
 */
package com.galtevia.yezonghui.main.shop.goods_manage.freight_template;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.shop.goods_manage.freight_template.presenter.FreightPresenter;
import com.galtevia.yezonghui.main.shop.goods_manage.freight_template.response.ProviceListResponse;
import com.galtevia.yezonghui.main.shop.goods_manage.freight_template.view.IGetProvinceListView;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectProvinceActivity extends BaseActivity implements IGetProvinceListView {
    /**
     * Extra key under which calcSelectListBack puts the chosen provinces in the result Intent.
     */
    public static final String COME_BACK_DATA_LIST_KEY = "come_back_data_list_key";

    ImageButton ibtnLeft;
    TextView txtTitle;
    RecyclerView recyclerview;
    TextView txtCancel;
    TextView txtComplete;


    /**
     * Null when the activity was started without this extra; isDataInList then matches nothing.
     */
    private List<ProviceListResponse.DataBean> comeProvinceList;//从前一个页面带过来的省份数据

    /**
     * The adapter holds this same list instance, so the list is cleared and refilled in place
     * rather than replaced.
     */
    private List<ProviceListResponse.DataBean> provinceList = new ArrayList();

    /**
     * The list object must itself implement Serializable, as ArrayList does, or the cast throws
     * ClassCastException; the extra key must match the one initView reads.
     */
    public static void actionStartForResult(Activity mContext, int requestCode, List<ProviceListResponse.DataBean> provinceList) {
        Intent intent = new Intent(mContext, SelectProvinceActivity.class);
        intent.putExtra("comeProvinceList", (Serializable) provinceList);
        mContext.startActivityForResult(intent, requestCode);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new FreightPresenter();
    }

    @Override
    public void initView() {
        txtTitle.setText("选择地区");

        // Unchecked cast of the extra written by actionStartForResult.
        comeProvinceList = (List<ProviceListResponse.DataBean>) getIntent().getSerializableExtra("comeProvinceList");
    }

    @Override
    public void initEvent() {
        // Rows read provinceList directly, so any change to that list shows after a notify call.
        CommonAdapter adapter = new CommonAdapter<ProviceListResponse.DataBean>(mContext, R.layout.item_select_province, provinceList) {
            @Override
            protected void convert(ViewHolder viewHolder, ProviceListResponse.DataBean item, int position) {
                viewHolder.setText(R.id.txt_name, item.getRegionName());

                // Both branches set the icon because a recycled row view keeps the icon it showed
                // before: unselected rows get ic_select and selected rows get ic_selected.
                if (!item.isSelect()) {
                    viewHolder.setImageResource(R.id.img_select, R.drawable.ic_select);
                } else {
                    viewHolder.setImageResource(R.id.img_select, R.drawable.ic_selected);
                }
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The flag is toggled on the shared bean itself, so this object is what later
                // lands in calcSelectListBack's result; a second tap restores it.
                ProviceListResponse.DataBean item = provinceList.get(position);
                item.setSelect(!item.isSelect());

                // Redraws the rows so the tapped row's icon matches its new flag.
                recyclerview.getAdapter().notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerview.setAdapter(adapter);
    }

    @Override
    public void initData() {
        requestProvinceList();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_select_province;
    }

    public void onViewClicked(View view) {
        // Back arrow and Cancel both leave through onBackPressed without calling setResult, so
        // only Complete returns data.
        switch (view.getId()) {
            case R.id.ibtn_left:
            case R.id.txt_cancel:
                onBackPressed();
                break;

            case R.id.txt_complete:
                calcSelectListBack();
                break;
        }
    }

    /**
     * 将选中的数据组成新的集合返回
     */
    private void calcSelectListBack() {
        // Keeps provinceList order: with rows A, B and C, and A and C flagged, the result is [A,
        // C].
        List<ProviceListResponse.DataBean> resultSelectList = new ArrayList<>();
        for (int i = 0; i < provinceList.size(); i++) {
            ProviceListResponse.DataBean dataBean = provinceList.get(i);

            if (dataBean.isSelect()) {
                resultSelectList.add(dataBean);
            }
        }

        // An empty selection keeps the screen open and only shows a dialog.
        if (resultSelectList.size() > 0) {
            Intent intent = new Intent();
            // ArrayList satisfies the Serializable cast.
            intent.putExtra(COME_BACK_DATA_LIST_KEY, (Serializable) resultSelectList);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            showAlertDialog("请至少选择一个地区");
        }
    }

    private void dealProvinceListResponse(ProviceListResponse response) {
        // Cleared first so rows from an earlier load never mix with new ones; on null data the
        // list stays empty.
        provinceList.clear();

        List<ProviceListResponse.DataBean> responseData = response.getData();

        if (responseData != null) {
            provinceList.addAll(responseData);

            // Must run after addAll, since it marks the freshly added beans against
            // comeProvinceList.
            calcSelectedData2NewList();

            // Needs the adapter attached in initEvent, because RecyclerView.getAdapter() returns
            // null before one is set.
            recyclerview.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * 将已经选择的数据绑定到新请求的数据集里面
     */
    private void calcSelectedData2NewList() {
        // Only ever sets flags to true, so unmatched beans keep whatever select value the response
        // gave them. Example: passed-in A and B against a loaded A, C, B marks rows A and B.
        for (ProviceListResponse.DataBean provice : provinceList) {
            if (isDataInList(provice)) {
                provice.setSelect(true);
            }
        }
    }

    private boolean isDataInList(ProviceListResponse.DataBean provice) {
        // A null or empty passed-in list means nothing was chosen earlier, so nothing matches.
        if (comeProvinceList == null || comeProvinceList.size() == 0) {
            return false;
        } else {
            for (ProviceListResponse.DataBean comeProvice : comeProvinceList) {
                // Matching is by region-name string, not by object identity, since loaded beans
                // are different objects from the passed-in ones; each call scans the passed-in
                // list from the start.
                if (comeProvice.getRegionName().equals(provice.getRegionName())) {
                    return true;
                }
            }
        }

        return false;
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
    public void requestFailed(String error) {
        ToastShow.showMessage(error);
    }

    /* 加载省份列表数据相关回调 start */
    private void requestProvinceList() {
    }

    @Override
    public void getProvinceListSuccess(ProviceListResponse response) {
        // Rebuilds the rows and reapplies the earlier picks.
        dealProvinceListResponse(response);
    }

    @Override
    public void getProvinceListFailed(int errorCode, String message) {
        // Error display is left to ResponseUtils, which gets the code and the message.
        ResponseUtils.dealRequesetFaildToast(errorCode, message);
    }
    /* 加载省份列表数据相关回调 end */
}
