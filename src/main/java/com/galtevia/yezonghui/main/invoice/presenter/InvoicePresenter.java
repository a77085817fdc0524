/*
 * Drives three invoice requests for a screen: fetching the invoice list, saving one invoice's
 * details and deleting invoices. Each public method shows the view's loading state, builds a
 * Retrofit Call from InvoiceService, keeps it in a field and enqueues it with a BaseCallback. That
 * callback hides loading and reports success or failure back to the view. The view returned by
 * getView() must implement the interface matching the method called, because each method casts to
 * it. detachView cancels the stored calls, and each callback first checks isActive() so no result
 * reaches a detached view.
 */
package com.galtevia.yezonghui.main.invoice.presenter;

import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.invoice.request.InvoiceService;
import com.galtevia.yezonghui.main.invoice.response.InvoiceListResponse;
import com.galtevia.yezonghui.main.invoice.view.IDeleteInvoiceView;
import com.galtevia.yezonghui.main.invoice.view.IGetInvoiceListView;
import com.galtevia.yezonghui.main.invoice.view.ISaveInvoiceView;
import com.galtevia.yezonghui.retrofit.ApiRetrofit;
import com.galtevia.yezonghui.retrofit.RequestUtils;
import com.galtevia.yezonghui.retrofit.callback.BaseCallback;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;

import retrofit2.Call;
import retrofit2.Response;

/**
 * description: 发票表数据层
 */
public class InvoicePresenter extends BasePresenter {

    /**
     * Created once in the constructor and shared by all three request methods.
     */
    private InvoiceService mInvoiceService;
    //删除发票
    private Call<BaseResponse> deleteInvoiceCall;
    //保存发票
    private Call<BaseResponse> saveInvoiceCall;
    //获取发票列表
    private Call<InvoiceListResponse> getInvoiceListCall;

    public InvoicePresenter() {
        mInvoiceService = ApiRetrofit.create(InvoiceService.class);
    }

    /**
     * 获取发票列表
     */
    public void getInvoiceList() {

        ((IGetInvoiceListView) getView()).showLoading();

        // Only the latest Call of each kind is kept in its field, so a repeated request replaces
        // the reference that detachView would cancel.
        getInvoiceListCall = mInvoiceService.getInvoiceList();
        getInvoiceListCall.enqueue(new BaseCallback<InvoiceListResponse>() {
            @Override
            public void successful(Response<InvoiceListResponse> response, String message) {

                if (!isActive()) {
                    // View has been detached
                    return;
                }

                ((IGetInvoiceListView) getView()).hideLoading();

                //获取发票列表成功
                ((IGetInvoiceListView) getView()).getInvoiceListSuccess(response.body());
            }

            // A failure hides loading too, so while the view is active the loading state ends
            // whichever way the request finishes.
            @Override
            public void requestFail(int code, String message) {

                if (!isActive()) {
                    return;
                }

                ((IGetInvoiceListView) getView()).hideLoading();

                //获取发票列表失败
                ((IGetInvoiceListView) getView()).getInvoiceListFailed(code, message);
            }
        });
    }

    /**
     * 保存发票信息
     *
     * @param billId
     * @param identity
     * @param companyName
     * @param companyNo
     * @param bankName
     * @param bankNo
     * @param companyAddress
     * @param companyPhoneNo
     */
    public void saveInvoice(String billId, int identity, String companyName, String companyNo, String bankName,
                            String bankNo, String companyAddress, String companyPhoneNo) {
        ((ISaveInvoiceView) getView()).showLoading();
        // Arguments go out as form fields under the server's names: identity as type, companyName
        // as name, companyNo as taxNo and companyPhoneNo as phone.
        saveInvoiceCall = mInvoiceService.saveInvoice(billId, identity, companyName, companyNo, bankName, bankNo, companyAddress, companyPhoneNo);
        saveInvoiceCall.enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void successful(Response<BaseResponse> response, String message) {

                // When isActive() is false the callback ends before any getView() call, which
                // skips hideLoading as well as the result.
                if (!isActive()) {
                    return;
                }

                ((ISaveInvoiceView) getView()).hideLoading();

                //保存发票信息成功
                ((ISaveInvoiceView) getView()).saveInvoiceSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String message) {

                if (!isActive()) {
                    return;
                }

                ((ISaveInvoiceView) getView()).hideLoading();

                //保存发票信息失败
                ((ISaveInvoiceView) getView()).saveInvoiceFailed(code, message);
            }
        });
    }

    /**
     * 删除发票
     *
     * @param ships
     */
    public void deleteInvoice(String ships) {
        ((IDeleteInvoiceView) getView()).showLoading();
        // The ships string goes out unchanged as the ids form field.
        deleteInvoiceCall = mInvoiceService.deleteInvoice(ships);
        deleteInvoiceCall.enqueue(new BaseCallback<BaseResponse>() {
            @Override
            public void successful(Response<BaseResponse> response, String message) {

                if (!isActive()) {
                    return;
                }

                ((IDeleteInvoiceView) getView()).hideLoading();

                //删除发票成功
                ((IDeleteInvoiceView) getView()).deleteInvoiceSuccess(response.body());
            }

            @Override
            public void requestFail(int code, String message) {

                if (!isActive()) {
                    return;
                }

                ((IDeleteInvoiceView) getView()).hideLoading();

                //删除发票失败
                ((IDeleteInvoiceView) getView()).deleteInvoiceFailed(code, message);
            }
        });
    }

    /**
     * Cancels the stored requests when the view leaves, so they are not left running for it;
     * super.detachView() runs first.
     */
    @Override
    public void detachView() {
        super.detachView();
        RequestUtils.cancelRequest(deleteInvoiceCall);
        RequestUtils.cancelRequest(saveInvoiceCall);
        RequestUtils.cancelRequest(getInvoiceListCall);
    }
}
