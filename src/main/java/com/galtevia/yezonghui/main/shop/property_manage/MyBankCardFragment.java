/*
 * Lists the user's bank cards for one account type in two modes. Normal mode shows a default tag
 * and an edit button; edit mode shows delete and set-default controls. newInstance packs the
 * arguments, initView reads them, and initData builds the adapter wrapped with an empty view and
 * asks the presenter for the list, whose success callback refills bankCardList and redraws.
 * Deleting and editing a card both need the pay password: PayDialog appears if one exists,
 * otherwise a prompt to set one. showPayDialogType records which action the password is for across
 * dialogs and activity results. Deletion sends RSA-encrypted JSON of the password and card id;
 * editing checks the password first, then opens the edit screen.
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

import butterknife.BindView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseFragment;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.mine.pwd.reset_pay_pwd.CheckUserSecurityActivity;
import com.galtevia.yezonghui.main.mine.pwd.set_pay_pwd.SetPayPwdActivity;
import com.galtevia.yezonghui.main.shop.property_manage.presenter.MyBankCardPresenter;
import com.galtevia.yezonghui.main.shop.property_manage.response.BankCardListResponse;
import com.galtevia.yezonghui.main.shop.property_manage.view.ICheckPayPasswordView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IRequestBankCardListView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IRequestDeleteBankCardView;
import com.galtevia.yezonghui.main.shop.property_manage.view.IRequestSetDefaultBankCardView;
import com.galtevia.yezonghui.retrofit.response.BaseResponse;
import com.galtevia.yezonghui.utils.JacksonJsonUtil;
import com.galtevia.yezonghui.utils.RSAEncryptor;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.StringUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.view.dialog.NormalDialog;
import com.galtevia.yezonghui.view.pay.PayDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyBankCardFragment extends BaseFragment
        implements IRequestBankCardListView, IRequestDeleteBankCardView, IRequestSetDefaultBankCardView, ICheckPayPasswordView {

    /**
     * Values of viewType, read by the adapter on every row bind, so changing it needs a full
     * refresh.
     */
    public static final int VIEW_TYPE_NORMAL = 0;
    public static final int VIEW_TYPE_EDIT = 1;

    /**
     * Values of showPayDialogType that decide, once the password is entered, whether a delete
     * request or a password check is sent.
     */
    public static final int SHOW_PAY_DIALOG_TYPE_DELETE = 0;
    public static final int SHOW_PAY_DIALOG_TYPE_EDIT = 1;

    /**
     * Request codes matched in onActivityResult; results other than RESULT_OK are ignored there.
     */
    public static final int REQUEST_CODE_SET_PAY_PWD = 0;
    public static final int REQUEST_CODE_ADD_BANK_CARD = 1;
    public static final int REQUEST_CODE_DELETE_CARD_SUCCESS = 4;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Passed to requestBankList; when it is 1, showing the fragment also updates the host's add
     * button.
     */
    private int accountType;
    private int viewType;
    /**
     * When 1, tapping a row hands that card back to MyBankCardActivity.
     */
    private int comeType;
    /**
     * Set by showPayDialog and showNoPayPwdDialog, and read after the dialog closes or after
     * SetPayPwdActivity returns.
     */
    private int showPayDialogType;                         // 显示哪种验证框
    /**
     * Index of the row whose edit button was tapped, read only in requestCheckPayPasswordSuccess.
     */
    private int actionPosition;
    /**
     * Backs the adapter directly; it is cleared and refilled in place so the adapter keeps seeing
     * the same list.
     */
    private List<BankCardListResponse.DataBean.ListBean> bankCardList = new ArrayList<>();
    /**
     * Card chosen for delete or set-default; its id is read later in fullPwd for deletion.
     */
    private BankCardListResponse.DataBean.ListBean actionBankCardBean;
    private NormalDialog mNormalDialog;
    private NormalDialog deleteWarnDialog;


    public static MyBankCardFragment newInstance(int comeType, int accountType, int viewType) {
        Bundle b = new Bundle();
        b.putInt("comeType", comeType);
        b.putInt("accountType", accountType);
        b.putInt("viewType", viewType);
        MyBankCardFragment f = new MyBankCardFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public void initView() {
        // Expects the Bundle built by newInstance; the defaults apply only when a key is absent.
        Bundle b = getArguments();
        comeType = b.getInt("comeType", 0);
        accountType = b.getInt("accountType", 0);
        viewType = b.getInt("viewType", VIEW_TYPE_NORMAL);
    }


    /**
     * Rows read viewType during convert, so a full refresh redraws every card in the new mode;
     * initData must have set the adapter first.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
        recyclerview.getAdapter().notifyDataSetChanged();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only account type 1 drives the host's add button, and only when the fragment becomes
        // visible.
        if (1 == accountType) {
            if (!hidden) {
                dispatchActivityAddButtonStatusByList();
            }
        }
    }


    /**
     * With one or more cards the host's add button is hidden; with zero it is shown, e.g. an empty
     * list gives VISIBLE. Nothing happens when the host is not MyCashAccountActivity.
     */
    private void dispatchActivityAddButtonStatusByList() {
        if (getActivity() instanceof MyCashAccountActivity) {
            MyCashAccountActivity activity = (MyCashAccountActivity) getActivity();
            if (activity != null) {
                if (bankCardList.size() > 0) {
                    activity.setAddButtonStatus(View.GONE);
                } else {
                    activity.setAddButtonStatus(View.VISIBLE);
                }
            }
        }
    }


    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        // convert runs on each bind and resets visibility and listeners every time, so recycled
        // rows never keep the other mode's state; the listeners capture that bind's position.
        CommonAdapter adapter = new CommonAdapter<BankCardListResponse.DataBean.ListBean>(mContext, R.layout.item_bank_card, bankCardList) {
            @Override
            protected void convert(ViewHolder holder, BankCardListResponse.DataBean.ListBean bean, final int position) {
                holder.setText(R.id.txt_bank_name, bean.getBankName());
                holder.setText(R.id.txt_bank_card_num, "卡号" + StringUtils.getBankNumWithStar(bean.getBankNo()));
                TextView txtCardNumRight = holder.getView(R.id.txt_card_num_right);
                ImageView imgDelete = holder.getView(R.id.img_delete);
                LinearLayout llayoutMenuBottom = holder.getView(R.id.llayout_menu_bottom);
                ImageView imgCheckStatus = holder.getView(R.id.img_check_status);
                TextView txtMenuTitle = holder.getView(R.id.txt_menu_title);
                TextView txtEdit = holder.getView(R.id.tv_edit);
                // Normal mode hides the delete icon and the set-default row and shows the default
                // tag in text.
                if (viewType == VIEW_TYPE_NORMAL) {
                    imgDelete.setVisibility(View.GONE);
                    llayoutMenuBottom.setVisibility(View.GONE);
                    // isNormal of 1 marks the default card.
                    if (bean.getIsNormal() == 1) {
                        txtCardNumRight.setText("[默认]");
                    } else {
                        txtCardNumRight.setText("");
                    }
                    // 账户类型为1时显示编辑按钮，否则隐藏
                    if (bean.getAccountType() == 1) {
                        txtEdit.setVisibility(View.VISIBLE);
                        txtEdit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                actionPosition = position;
                                // hadPassword of 1 means a pay password exists, so it can be asked
                                // for at once; otherwise the user is sent to set one first.
                                if (YZHApp.sUserData.getHadPassword() == 1) {
                                    showPayDialog(SHOW_PAY_DIALOG_TYPE_EDIT);
                                } else {
                                    showNoPayPwdDialog(SHOW_PAY_DIALOG_TYPE_EDIT);
                                }
                            }
                        });
                    } else {
                        txtEdit.setVisibility(View.GONE);
                    }
                } else {
                    // Edit mode shows a filled check and orange title for the default card, and an
                    // empty check for the others.
                    imgDelete.setVisibility(View.VISIBLE);
                    llayoutMenuBottom.setVisibility(View.VISIBLE);
                    if (bean.getIsNormal() == 1) {
                        imgCheckStatus.setImageResource(R.drawable.ic_selected);
                        txtMenuTitle.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
                    } else {
                        imgCheckStatus.setImageResource(R.drawable.ic_select);
                        txtMenuTitle.setTextColor(ContextCompat.getColor(mContext, R.color.normal_text_color));
                    }
                    imgDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickDeleteBankCard(position);
                        }
                    });
                    llayoutMenuBottom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickSetDefaultBankCard(position);
                        }
                    });
                }
            }
        };
        // Row taps act only when comeType is 1, and then the host is assumed to be
        // MyBankCardActivity.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (comeType == 1) {
                    ((MyBankCardActivity) getActivity()).setResult(bankCardList.get(position));
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // Inflated against recyclerview without attaching, so its layout params suit the list;
        // EmptyWrapper decides when it shows.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view_1_3, recyclerview, false);
        // The wrapper, not the inner adapter, becomes the RecyclerView's adapter, so the later
        // notifyDataSetChanged calls on recyclerview.getAdapter() reach it and switch between rows
        // and the empty view.
        EmptyWrapper emptyWrapper = new EmptyWrapper(adapter);

        ImageView imgEmpty = emptyView.findViewById(R.id.img_empty);
        TextView txtTitle = emptyView.findViewById(R.id.txt_title);
        TextView txtActionTitle = emptyView.findViewById(R.id.txt_action_title);
        TextView txtAction = emptyView.findViewById(R.id.txt_action);
        
        imgEmpty.setImageResource(R.drawable.img_no_data_box);
        txtTitle.setText(R.string.no_this_type_data_just_now);
        // The action prompt in the shared empty layout is not used on this screen.
        txtActionTitle.setVisibility(View.GONE);
        txtAction.setVisibility(View.GONE);

        emptyWrapper.setEmptyView(emptyView);
        recyclerview.setAdapter(emptyWrapper);

        // First load; the list stays empty until requestBankCardListSuccess arrives.
        requestBankCardList();
    }

    /**
     * Also rerun after a default change, a deletion or an add-card result, so the list always
     * comes from the server.
     */
    public void requestBankCardList() {
        ((MyBankCardPresenter) mPresenter).mMoneyPresenter.requestBankList(accountType);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new MyBankCardPresenter();
    }

    /**
     * The default card cannot be deleted; any other card gets a confirmation dialog before the
     * password step.
     */
    private void clickDeleteBankCard(int position) {
        actionBankCardBean = bankCardList.get(position);
        if(actionBankCardBean.getIsNormal() == 1) {
            showAlertDialog("默认提现银行卡不能删除!");
        } else {
            showDeleteWarnDialog();
        }
    }
    /**
     * No password is asked to change the default; on success the list is reloaded to move the
     * default tag.
     */
    private void clickSetDefaultBankCard(int position) {
        actionBankCardBean = bankCardList.get(position);
        ((MyBankCardPresenter) mPresenter).mMoneyPresenter.requestSetDefaultBankCard(actionBankCardBean.getId());
    }

    private void showDeleteWarnDialog() {
        // Stored in a field so its own callbacks can dismiss it.
        deleteWarnDialog = new NormalDialog(mContext, "解除绑定后该卡服务不可用", "解除绑定", getString(R.string.cancel), new NormalDialog.NormalDialogCallback() {
            @Override
            public void onCancel() {
                deleteWarnDialog.dismiss();
            }

            @Override
            public void onComfirm() {
                deleteWarnDialog.dismiss();
                if (YZHApp.sUserData.getHadPassword() == 1) {
                    showPayDialog(SHOW_PAY_DIALOG_TYPE_DELETE);
                } else {
                    showNoPayPwdDialog(SHOW_PAY_DIALOG_TYPE_DELETE);
                }
            }
        });
        deleteWarnDialog.show();
    }

    /**
     * The type is stored in the field as well as captured, because forgetPwdClick and
     * onActivityResult read the field after this dialog is gone.
     */
    private void showPayDialog(final int showPayDialogType) {
        this.showPayDialogType = showPayDialogType;

        final PayDialog payDialog = new PayDialog(mContext);
        payDialog.setPasswordListener(new PayDialog.PasswordListener() {
            @Override
            public void forgetPwdClick() {
                payDialog.dismiss();
                // With a password set, a forgotten one goes to the security check; otherwise the
                // set-password prompt is shown for the same action.
                if (YZHApp.sUserData.getHadPassword() == 1) {
                    CheckUserSecurityActivity.actionStart(mContext);
                } else {
                    showNoPayPwdDialog(MyBankCardFragment.this.showPayDialogType);
                }
            }

            @Override
            public void fullPwd(String psw) {
                payDialog.dismiss();
                // The password is always sent; deletion adds the card id to the same map.
                Map<String, Object> map = new HashMap<>();
                map.put("payPassword", psw);
                if (MyBankCardFragment.this.showPayDialogType == SHOW_PAY_DIALOG_TYPE_DELETE) {
                    // 解绑银行卡验证支付密码
                    map.put("id", actionBankCardBean.getId());
                    try {
                        // The map becomes JSON and is then RSA-encrypted to Base64; if
                        // serializing, encrypting or sending throws, a toast is shown and nothing
                        // is sent.
                        String json = JacksonJsonUtil.pojo2json(map);
                        String encryStr = RSAEncryptor.getInstance().encryptWithBase64(json);
                        ((MyBankCardPresenter) mPresenter).mMoneyPresenter.requestDeleteBankCard(encryStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastShow.showMessage(R.string.to_json_error_please_try_again);
                    }
                } else if (MyBankCardFragment.this.showPayDialogType == SHOW_PAY_DIALOG_TYPE_EDIT) {
                    // 编辑银行卡验证支付密码
                    try {
                        String json = JacksonJsonUtil.pojo2json(map);
                        String encryStr = RSAEncryptor.getInstance().encryptWithBase64(json);
                        ((MyBankCardPresenter) mPresenter).mPayPresenter.checkPayPassword(encryStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastShow.showMessage(R.string.to_json_error_please_try_again);
                    }
                }
            }
        });
        payDialog.show();
    }

    private void showNoPayPwdDialog(int showPayDialogType) {
        // Remembered so that, when SetPayPwdActivity returns RESULT_OK, the password dialog
        // reopens for the same delete or edit action.
        this.showPayDialogType = showPayDialogType;
        mNormalDialog = new NormalDialog(mContext, getString(R.string.no_pay_pwd_please_set), "立即设置", "取消", new NormalDialog.NormalDialogCallback() {
            @Override
            public void onCancel() {
                mNormalDialog.dismiss();
            }

            @Override
            public void onComfirm() {
                mNormalDialog.dismiss();
                SetPayPwdActivity.actionStartForResult(MyBankCardFragment.this, REQUEST_CODE_SET_PAY_PWD);
            }
        });
        mNormalDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // The user has just set a pay password, so the interrupted action resumes with the
                // password dialog.
                case REQUEST_CODE_SET_PAY_PWD:
                    showPayDialog(showPayDialogType);
                    break;
                case REQUEST_CODE_ADD_BANK_CARD:
                // After a card is added, or the deletion success screen returns, the list is
                // fetched again.
                case REQUEST_CODE_DELETE_CARD_SUCCESS:
                    requestBankCardList();
                    break;
            }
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
    public void requestBankCardListSuccess(BankCardListResponse response) {
        bankCardList.clear();
        // The response must carry non-null data and list; the old cards are cleared first, so a
        // reload never duplicates rows.
        bankCardList.addAll(response.getData().getList());
        recyclerview.getAdapter().notifyDataSetChanged();
        // Reuses the visibility hook to sync the host's add button with the new card count.
        onHiddenChanged(false);
    }


    @Override
    public void requestBankCardListFailed(int code, String msg) {
        ResponseUtils.dealRequesetFaildToast(code, msg);
    }


    @Override
    public void requestDeleteBankCardSuccess(BaseResponse response) {
        // The list is not reloaded here; that happens when this screen returns RESULT_OK under
        // REQUEST_CODE_DELETE_CARD_SUCCESS.
        SuccessWillJumpActivity.actionStartForResult(this, REQUEST_CODE_DELETE_CARD_SUCCESS, 3);
    }


    @Override
    public void requestDeleteBankCardFailed(int code, String msg) {
        ResponseUtils.dealRequesetFaildDialog(code, msg, this);
    }


    @Override
    public void requestSetDefaultBankCardSuccess(BaseResponse response) {
        // 设置成功 刷新列表
        requestBankCardList();
    }


    @Override
    public void requestSetDefaultBankCardFailed(int code, String msg) {
        ResponseUtils.dealRequesetFaildDialog(code, msg, this);
    }


    @Override
    public void requestCheckPayPasswordSuccess(BaseResponse response) {
        // Opens the edit screen for the card at actionPosition, the row whose edit button started
        // this check.
        AddBankCardActivity.actionStartForResultWithEdit(this, 0, bankCardList.get(actionPosition), 1);
    }


    @Override
    public void requestCheckPayPasswordFailed(int code, String msg) {
        ResponseUtils.dealRequesetFaildDialog(code, msg, this);
    }

}
