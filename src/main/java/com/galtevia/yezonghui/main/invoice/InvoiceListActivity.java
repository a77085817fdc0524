/*
 * Shows the saved invoice records in a list. The user can pick one to hand back to the caller, add
 * a new one, or switch into a manage mode that offers deletion. initData builds the adapter over
 * invoiceList and asks InvoicePresenter for the records; the presenter's callbacks fill, refresh
 * or shrink that same list. Picking a row returns it under INVOICE_BEAN with RESULT_OK. Adding
 * goes through CreateInvoiceActivity, and a RESULT_OK from it triggers a fresh load.
 */
package com.galtevia.yezonghui.main.invoice;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.invoice.presenter.InvoicePresenter;
import com.galtevia.yezonghui.main.invoice.response.InvoiceListResponse;
import com.galtevia.yezonghui.main.invoice.view.IDeleteInvoiceView;
import com.galtevia.yezonghui.main.invoice.view.IGetInvoiceListView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Describe: 开票信息列表
 */
public class InvoiceListActivity extends BaseActivity implements IGetInvoiceListView, IDeleteInvoiceView {

    /**
     * Request code for CreateInvoiceActivity; onActivityResult reloads the list only for this code
     * together with RESULT_OK.
     */
    private static final int REQUEST_CODE_ADD_INVOICE = 0;
    /**
     * Extra key under which the chosen record is returned to the caller.
     */
    public static final String INVOICE_BEAN = "invoice_bean";
    @BindView(R.id.ibtn_left)
    ImageButton mIbtnLeft;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.tv_add_invoice)
    TextView mTvAddInvoice;
    @BindView(R.id.txt_right)
    TextView mTxtRight;

    /**
     * Backing list shared by the adapter and every callback; it is changed in place so the adapter
     * keeps the same reference.
     */
    private List<InvoiceListResponse.DataBean.ListBean> invoiceList = new ArrayList<>();
    /**
     * Row index of the latest delete tap, read back in deleteInvoiceSuccess to know which row to
     * remove; a second tap before the reply overwrites it.
     */
    private int deleteActionPosition = 0;


    /**
     * Started for a result so the caller's onActivityResult receives the picked record.
     */
    public static void actionStartForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, InvoiceListActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new InvoicePresenter();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_invoice_list;
    }

    @Override
    public void initView() {
        mTxtTitle.setText("选择开票公司");
        // The right-hand text doubles as the manage-mode flag that onViewClicked compares against.
        mTxtRight.setText("管理");
    }

    @Override
    public void initData() {
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // Binds each record's six fields into item_invoice, and shows either the delete button in
        // manage mode or the selected mark outside it.
        CommonAdapter commonAdapter = new CommonAdapter<InvoiceListResponse.DataBean.ListBean>(mContext, R.layout.item_invoice, invoiceList) {
            @Override
            protected void convert(ViewHolder holder, InvoiceListResponse.DataBean.ListBean bean, int position) {
                holder.setText(R.id.txt_enterprise_name, bean.getName());
                holder.setText(R.id.txt_enterprise_code, bean.getTaxNo());
                holder.setText(R.id.txt_bank_name, bean.getBankName());
                holder.setText(R.id.txt_bank_card_num, bean.getBankNo());
                holder.setText(R.id.txt_enterprise_address, bean.getCompanyAddress());
                holder.setText(R.id.txt_enterprise_phone, bean.getPhone());

                ImageView iv_status = holder.getView(R.id.iv_status);
                TextView tv_delete = holder.getView(R.id.tv_delete);
                // In manage mode the selected mark is hidden; outside it the mark follows
                // isSelect.
                if (bean.isSelectMode()) {
                    tv_delete.setVisibility(View.VISIBLE);
                    iv_status.setVisibility(View.GONE);
                } else {
                    tv_delete.setVisibility(View.GONE);
                    if (bean.isSelect()) {
                        iv_status.setVisibility(View.VISIBLE);
                    } else {
                        iv_status.setVisibility(View.GONE);
                    }
                }
                // The listener captures position at bind time, which is why deleteInvoiceSuccess
                // rebinds the remaining rows after a removal.
                tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteActionPosition = position;
                        String id = invoiceList.get(position).getId();
                        requestDeleteInvoice(id);
                    }
                });
            }
        };
        // A row tap marks only that row as selected, then returns it and closes.
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // For position 1 in a three-row list this sets false, true, false.
                for (int i = 0; i < invoiceList.size(); i++) {
                    invoiceList.get(i).setSelect(i == position);
                }
                mRecyclerview.getAdapter().notifyDataSetChanged();
                Intent data = new Intent();
                // The cast needs ListBean to implement Serializable at runtime; otherwise it
                // throws ClassCastException.
                data.putExtra(INVOICE_BEAN, (Serializable) invoiceList.get(position));
                setResult(Activity.RESULT_OK, data);
                finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        //适配空view
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view_1_3, mRecyclerview, false);
        // The wrapper shows emptyView in place of rows when invoiceList is empty; because it
        // becomes the RecyclerView's adapter, every later getAdapter() notification goes to the
        // wrapper.
        EmptyWrapper emptyWrapper = new EmptyWrapper(commonAdapter);
        ImageView imgEmpty = (ImageView) emptyView.findViewById(R.id.img_empty);
        TextView txtTitle = (TextView) emptyView.findViewById(R.id.txt_title);
        TextView txtActionTitle = (TextView) emptyView.findViewById(R.id.txt_action_title);
        TextView txtAction = (TextView) emptyView.findViewById(R.id.txt_action);
        imgEmpty.setImageResource(R.drawable.img_no_data_box);
        txtTitle.setText(R.string.no_this_type_data_just_now);
        // The empty view's action line and button are hidden, leaving only the image and the
        // no-data text.
        txtActionTitle.setVisibility(View.GONE);
        txtAction.setVisibility(View.GONE);
        emptyWrapper.setEmptyView(emptyView);
        mRecyclerview.setAdapter(emptyWrapper);
        // First load; the list stays empty and shows the empty view until getInvoiceListSuccess
        // arrives.
        requestInvoliceList();
    }

    @Override
    public void initEvent() {

    }

    /**
     * Back closes the screen, add opens CreateInvoiceActivity for a result, and the right-hand
     * text toggles manage mode.
     */
    @OnClick({R.id.ibtn_left, R.id.tv_add_invoice, R.id.txt_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.tv_add_invoice:
                CreateInvoiceActivity.actionStartForResult(this, REQUEST_CODE_ADD_INVOICE);
                break;
            case R.id.txt_right:
                // Manage mode is entered when the text still shows the initial label and left
                // otherwise. The add button is hidden while in it, and every record's select mode
                // is flipped so that convert redraws the rows.
                if (mTxtRight.getText().toString().equals("管理")) {
                    mTxtRight.setText("完成");
                    mTvAddInvoice.setVisibility(View.GONE);
                    for (int i = 0; i < invoiceList.size(); i++) {
                        invoiceList.get(i).setSelectMode(true);
                    }
                    mRecyclerview.getAdapter().notifyDataSetChanged();
                } else {
                    mTxtRight.setText("管理");
                    mTvAddInvoice.setVisibility(View.VISIBLE);
                    for (int i = 0; i < invoiceList.size(); i++) {
                        invoiceList.get(i).setSelectMode(false);
                    }
                    mRecyclerview.getAdapter().notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful add reloads; a cancelled add leaves the current list as it is.
        if (requestCode == REQUEST_CODE_ADD_INVOICE && resultCode == Activity.RESULT_OK) {
            requestInvoliceList();
        }
    }


    /**
     * 请求开票信息列表
     */
    private void requestInvoliceList() {
        ((InvoicePresenter) mPresenter).getInvoiceList();
    }

    /**
     * 请求删除发票
     *
     * @param id
     */
    private void requestDeleteInvoice(String id) {
        ((InvoicePresenter) mPresenter).deleteInvoice(id);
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
    public void requestFailed(String errorTip) {

    }


    @Override
    public void getInvoiceListSuccess(InvoiceListResponse response) {
        // Replaces rather than appends, so reloading after an add does not duplicate rows;
        // getData().getList() must be non-null or addAll throws.
        invoiceList.clear();
        invoiceList.addAll(response.getData().getList());
        mRecyclerview.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void getInvoiceListFailed(int errorCode, String errorMessage) {
        ResponseUtils.dealRequesetFaildDialog(errorCode, errorMessage, this);
    }

    @Override
    public void deleteInvoiceSuccess(BaseResponse response) {
        // Removes the row recorded at the delete tap, then rebinds every remaining row so their
        // delete listeners capture current positions. Deleting index 1 of three rows moves the old
        // index 2 to 1; without the rebind its button would still send index 2.
        invoiceList.remove(deleteActionPosition);
        mRecyclerview.getAdapter().notifyItemRemoved(deleteActionPosition);
        //刷新剩余数据的位置
        mRecyclerview.getAdapter().notifyItemRangeChanged(0, invoiceList.size());
    }

    @Override
    public void deleteInvoiceFailed(int errorCode, String errorMessage) {
        // On failure the list is left untouched and the shared dialog reports the error.
        ResponseUtils.dealRequesetFaildDialog(errorCode, errorMessage, this);
    }

}
