/*
 * Shows the user's Alipay accounts in a list loaded through a MoneyPresenter, and lets the user
 * pick one, make one the default or unbind one. In normal mode each row shows only the account and
 * a default marker. In edit mode each row also gets a delete icon and a set-default row, and their
 * clicks act on the account at that list position. Deleting runs a chain of dialogs: a warning,
 * then the pay password dialog, or a prompt to set a pay password first, whose successful result
 * reopens the password dialog. Each successful delete or default change reloads the whole list
 * from the presenter.
 */
package com.galtevia.yezonghui.main.shop.property_manage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseFragment;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.mine.pwd.reset_pay_pwd.CheckUserSecurityActivity;
import com.galtevia.yezonghui.main.mine.pwd.set_pay_pwd.SetPayPwdActivity;
import com.galtevia.yezonghui.main.shop.property_manage.presenter.MoneyPresenter;
import com.galtevia.yezonghui.main.shop.property_manage.response.ALiPayAccountListResponse;
import com.galtevia.yezonghui.main.shop.property_manage.view.IDeleteALiPayAccountView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IGetALiPayAccountListView;
import com.galtevia.yezonghui.main.shop.property_manage.view.ISetDefaultALiPayAccountView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import com.galtevia.yezonghui.utils.ImageLoader;
import com.galtevia.yezonghui.utils.JacksonJsonUtil;
import com.galtevia.yezonghui.utils.RSAEncryptor;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.view.dialog.NormalDialog;
import com.galtevia.yezonghui.view.pay.PayDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 支付宝账户
 */
public class MyALiPayAccountFragment extends BaseFragment implements IGetALiPayAccountListView, IDeleteALiPayAccountView, ISetDefaultALiPayAccountView {


    /**
     * 普通查看模式
     */
    public static final int VIEW_TYPE_NORMAL = 0;
    /**
     * 编辑模式
     */
    public static final int VIEW_TYPE_EDIT = 1;
    /**
     * Request code for SetPayPwdActivity; onActivityResult matches on it to resume the delete
     * flow.
     */
    public static final int REQUEST_CODE_SET_PAY_PWD = 0;
    RecyclerView recyclerview;
    /**
     * 进入方式，普通查看，或者选择场景
     */
    private int comeType;
    /**
     * Either VIEW_TYPE_NORMAL or VIEW_TYPE_EDIT; convert reads it at bind time, so changing it
     * only shows after the rows are bound again.
     */
    private int viewType;

    /**
     * The adapter is built over this exact list object, so it is refilled in place and never
     * reassigned.
     */
    private List<ALiPayAccountListResponse.DataBean.ListBean> aLiPayList = new ArrayList<>();
    /**
     * The account the last delete or set-default click targeted; the pay password callback later
     * reads its id, so it must be set before the password dialog can submit.
     */
    private ALiPayAccountListResponse.DataBean.ListBean actionALiPayBean;
    private NormalDialog mNormalDialog;
    private NormalDialog deleteWarnDialog;


    /**
     * The two ints are stored under the same keys that initView reads back, so the keys must stay
     * in step.
     */
    public static MyALiPayAccountFragment newInstance(int comeType, int viewType) {
        Bundle args = new Bundle();
        args.putInt("comeType", comeType);
        args.putInt("viewType", viewType);
        MyALiPayAccountFragment fragment = new MyALiPayAccountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs the adapter set in initData first; before that getAdapter returns null and the notify
     * call throws.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
        recyclerview.getAdapter().notifyDataSetChanged();
    }


    @Override
    public void initView() {
        // With no arguments the fragment falls back to look mode and normal view.
        comeType = getArguments().getInt("comeType", MyALiPayActivity.COME_TYPE_LOOK);
        viewType = getArguments().getInt("viewType", VIEW_TYPE_NORMAL);
    }

    @Override
    public void initData() {
        // The positions handed to convert index straight into aLiPayList, which the click handlers
        // below rely on.
        CommonAdapter<ALiPayAccountListResponse.DataBean.ListBean> commonAdapter = new CommonAdapter<ALiPayAccountListResponse.DataBean.ListBean>(mContext, R.layout.item_alipay_account, aLiPayList) {
            @Override
            protected void convert(ViewHolder holder, ALiPayAccountListResponse.DataBean.ListBean item, final int position) {
                CircleImageView imgLogo = holder.getView(R.id.img_logo);
                TextView txtAlipayName = holder.getView(R.id.txt_alipay_name);
                TextView txtAlipayNum = holder.getView(R.id.txt_alipay_num);
                TextView txtAlipayNumRight = holder.getView(R.id.txt_alipay_num_right);
                ImageView imgDelete = holder.getView(R.id.img_delete);
                LinearLayout llayoutMenuBottom = holder.getView(R.id.llayout_menu_bottom);
                ImageView imgCheckStatus = holder.getView(R.id.img_check_status);
                TextView txtMenuTitle = holder.getView(R.id.txt_menu_title);

                ImageLoader.loadByUrl(mContext, item.getAlipayHeadimg(), imgLogo, 4);
                txtAlipayName.setText(item.getAlipayNickname());
                txtAlipayNum.setText(item.getAlipayNo());

                // Rows are recycled, so every branch sets visibility, text and colour explicitly
                // rather than relying on the view's previous state.
                if (viewType == VIEW_TYPE_NORMAL) {
                    imgDelete.setVisibility(View.GONE);
                    llayoutMenuBottom.setVisibility(View.GONE);

                    // An isNormal value of 1 marks the default account; any other value is a
                    // regular account.
                    if (item.getIsNormal() == 1) {
                        txtAlipayNumRight.setText("[默认]");
                    } else {
                        // The text is cleared so a recycled row that last showed the default
                        // account loses its marker.
                        txtAlipayNumRight.setText("");
                    }

                } else {
                    imgDelete.setVisibility(View.VISIBLE);
                    llayoutMenuBottom.setVisibility(View.VISIBLE);

                    if (item.getIsNormal() == 1) {
                        imgCheckStatus.setImageResource(R.drawable.ic_selected);
                        txtMenuTitle.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
                    } else {
                        imgCheckStatus.setImageResource(R.drawable.ic_select);
                        // Restores the account number's colours so a recycled row that was orange
                        // as the default goes back to normal.
                        txtMenuTitle.setTextColor(txtAlipayNum.getTextColors());
                    }

                    imgDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is captured when the row is bound and resolved through
                            // aLiPayList.get when the click happens, so the list must not shrink
                            // between a rebind and the click.
                            clickDeleteALiPayAccount(position);
                        }
                    });

                    llayoutMenuBottom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickSetDefaultALiPayAccount(position);
                        }
                    });

                }

            }

        };
        // Item taps only do something in select mode, and then the host must be a MyALiPayActivity
        // for the cast to succeed. Its setResult returns the tapped account and finishes the host.
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // MyBankCardActivity.COME_TYPE_SELECT has the same value, 1, as
                // MyALiPayActivity.COME_TYPE_SELECT.
                if (comeType == MyBankCardActivity.COME_TYPE_SELECT) {
                    ((MyALiPayActivity) getActivity()).setResult(aLiPayList.get(position));
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));

        // Inflating against the RecyclerView without attaching gives the empty view the parent's
        // layout params while leaving it to EmptyWrapper to attach.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view_1_3, recyclerview, false);
        // EmptyWrapper shows emptyView instead of rows while aLiPayList has no items; the
        // RecyclerView gets the wrapper, not commonAdapter, so later notify calls go through the
        // wrapper.
        EmptyWrapper emptyWrapper = new EmptyWrapper<>(commonAdapter);

        ImageView imgEmpty = emptyView.findViewById(R.id.img_empty);
        TextView txtTitle = emptyView.findViewById(R.id.txt_title);
        TextView txtActionTitle = emptyView.findViewById(R.id.txt_action_title);
        TextView txtAction = emptyView.findViewById(R.id.txt_action);
        imgEmpty.setImageResource(R.drawable.img_no_data_box);
        txtTitle.setText(R.string.no_this_type_data_just_now);
        // The empty layout's action title and button are hidden, so only the image and the no-data
        // text remain.
        txtActionTitle.setVisibility(View.GONE);
        txtAction.setVisibility(View.GONE);

        emptyWrapper.setEmptyView(emptyView);

        recyclerview.setAdapter(emptyWrapper);

        // The first load starts only after the adapter is in place, so the success callback can
        // notify it.
        requestALiPayAccountList();
    }

    public void requestALiPayAccountList() {
        ((MoneyPresenter) mPresenter).requestALiPayAccountList();
    }

    @Override
    protected BasePresenter createPresenter() {
        return new MoneyPresenter();
    }

    /**
     * A default account cannot be unbound; only a non-default one moves on to the warning dialog.
     */
    private void clickDeleteALiPayAccount(int position) {
        actionALiPayBean = aLiPayList.get(position);
        if (actionALiPayBean.getIsNormal() == 1) {
            showAlertDialog("默认提现支付宝不能删除!");
        } else {
            showDeleteWarnDialog();
        }
    }

    private void clickSetDefaultALiPayAccount(int position) {
        actionALiPayBean = aLiPayList.get(position);
        ((MoneyPresenter) mPresenter).requestSetDefaultAliPayAccount(actionALiPayBean.getId());
    }

    /**
     * Confirming branches on the user's hadPassword flag: 1 opens the password dialog, any other
     * value asks the user to set a pay password first.
     */
    private void showDeleteWarnDialog() {
        deleteWarnDialog = new NormalDialog(mContext, "解除绑定后该账户服务不可用", "解除绑定", getString(R.string.cancel), new NormalDialog.NormalDialogCallback() {
            @Override
            public void onCancel() {
                deleteWarnDialog.dismiss();
            }

            @Override
            public void onComfirm() {
                deleteWarnDialog.dismiss();
                if (YZHApp.sUserData.getHadPassword() == 1) {
                    showPayDialog();
                } else {
                    showNoPayPwdDialog();
                }

            }
        });
        deleteWarnDialog.show();
    }


    /**
     * Reached either from the delete warning or after a pay password has been set, and in both
     * cases it deletes actionALiPayBean.
     */
    private void showPayDialog() {
        PayDialog payDialog = new PayDialog(mContext);
        payDialog.setPasswordListener(new PayDialog.PasswordListener() {
            @Override
            public void forgetPwdClick() {
                payDialog.dismiss();
                // The forgot-password link goes to the security check only when the user has a pay
                // password; otherwise it offers to set one.
                if (YZHApp.sUserData.getHadPassword() == 1) {
                    CheckUserSecurityActivity.actionStart(mContext);
                } else {
                    showNoPayPwdDialog();
                }

            }

            @Override
            public void fullPwd(String psw) {
                payDialog.dismiss();
                // The id and password go into one map, which is turned into JSON, RSA-encrypted
                // and Base64-encoded, and that single string is the presenter's only argument.
                HashMap map = new HashMap();
                map.put("id", actionALiPayBean.getId());
                map.put("payPassword", psw);
                try {
                    String pojo2json = JacksonJsonUtil.pojo2json(map);
                    String base64 = RSAEncryptor.getInstance().encryptWithBase64(pojo2json);
                    ((MoneyPresenter) mPresenter).requestdeleteAliPayAccount(base64);
                } catch (Exception e) {
                    e.printStackTrace();
                    // If the JSON step or the encryption throws, nothing is sent; the user only
                    // sees a toast and can try again.
                    ToastShow.showMessage(R.string.to_json_error_please_try_again);
                }

            }
        });
        payDialog.show();
    }

    private void showNoPayPwdDialog() {
        mNormalDialog = new NormalDialog(mContext, getString(R.string.no_pay_pwd_please_set), "立即设置", "取消", new NormalDialog.NormalDialogCallback() {
            @Override
            public void onCancel() {
                mNormalDialog.dismiss();
            }

            @Override
            public void onComfirm() {
                mNormalDialog.dismiss();
                // The fragment itself starts the activity, so the result comes back to this
                // fragment's onActivityResult under REQUEST_CODE_SET_PAY_PWD.
                SetPayPwdActivity.actionStartForResult(MyALiPayAccountFragment.this, REQUEST_CODE_SET_PAY_PWD);
            }
        });
        mNormalDialog.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled set-password screen ends the delete flow; only RESULT_OK reopens the
        // password dialog.
        if (requestCode == REQUEST_CODE_SET_PAY_PWD && resultCode == Activity.RESULT_OK) {
            showPayDialog();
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
    public void requestFailed(String msg) {
        ToastShow.showMessage(msg);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public void initEvent() {

    }


    @Override
    public void deleteALiPayAccountSuccess(BaseResponse response) {
        requestALiPayAccountList();
    }

    @Override
    public void deleteALiPayAccountFailed(int code, String msg) {
        // Delete and set-default failures go through the dialog handler with this fragment, while
        // list failures below only show a toast.
        ResponseUtils.dealRequesetFaildDialog(code, msg, this);
    }

    @Override
    public void setDefaultALiPayAccountSuccess(BaseResponse response) {
        requestALiPayAccountList();
    }

    @Override
    public void setDefaultALiPayAccountFailed(int code, String msg) {
        ResponseUtils.dealRequesetFaildDialog(code, msg, this);
    }

    @Override
    public void getALiPayAccountListSuccess(ALiPayAccountListResponse response) {
        // Clearing and refilling the list replaces all rows, so any default change made on the
        // server shows up on every row.
        aLiPayList.clear();
        aLiPayList.addAll(response.getData().getList());
        recyclerview.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void getALiPayAccountListFailed(int code, String msg) {
        ResponseUtils.dealRequesetFaildToast(code, msg);
    }
}
