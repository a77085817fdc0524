/*
 * Shows the store-opening progress as four steps: enterprise verification, store application,
 * service-fee payment and deposit payment. initData triggers the refresh layout, whose listener
 * asks ShopPresenter for the shop status. The presenter answers through requestShopStatusSuccess
 * or requestShopStatusFailed, which stop the refresh; on success the response is cached in
 * shopStatusResponse and each step's label and icon are redrawn. onViewClicked reads that cached
 * response, walks the earlier steps' statuses in order, and either shows a prompt or opens the
 * matching screen for a result. onActivityResult refreshes again when any of those screens returns
 * RESULT_OK, and comeType, read once in initView, picks which variant of the two payment screens
 * is opened.
 */
package com.galtevia.yezonghui.main.shop.open_shop;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtevia.yezonghui.R;
import com.galtevia.yezonghui.app.YZHApp;
import com.galtevia.yezonghui.base.BaseActivity;
import com.galtevia.yezonghui.base.BasePresenter;
import com.galtevia.yezonghui.main.mine.seller_auth.SellerAuthActivity;
import com.galtevia.yezonghui.main.shop.ShopFragment;
import com.galtevia.yezonghui.main.shop.presenter.ShopPresenter;
import com.galtevia.yezonghui.main.shop.response.ShopStatusResponse;
import com.galtevia.yezonghui.main.shop.view.IRequestShopStatusView;
import com.galtevia.yezonghui.utils.ObjectUtils;
import com.galtevia.yezonghui.utils.PhoneUtils;
import com.galtevia.yezonghui.utils.ResponseUtils;
import com.galtevia.yezonghui.utils.ToastShow;
import com.galtevia.yezonghui.view.dialog.ImageDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * =====================
 * 申请开店页面的 店铺状态显示界面
 * =====================
 */
public class ApplyOpenShopProgressActivity extends BaseActivity implements IRequestShopStatusView {
    /**
     * Request codes for the four child screens; onActivityResult treats all four the same way, so
     * they only need to match the cases in its switch.
     */
    public static final int REQUEST_CODE_AUTH = 0;
    public static final int REQUEST_CODE_APPLY_OPEN_SHOP = 1;
    public static final int REQUEST_CODE_PAY_SERVER_MONEY = 2;
    public static final int REQUEST_CODE_PAY_BOND = 3;

    /**
     * Only COMETYPE_OPEN_SHOP is compared against. Any other value takes the branches that pass
     * COME_TYPE_RECHARGE to the payment screens.
     */
    public static final int COMETYPE_OPEN_SHOP = 0;
    public static final int COMETYPE_ACTIVE_SHOP = 1;

    /**
     * View fields are assigned by ApplyOpenShopProgressActivity_ViewBinding and set back to null
     * by its unbind, so they must stay non-private and are only usable between those two calls.
     */
    ImageButton ibtnLeft;
    TextView txtTitle;
    ImageView imgStep1;
    TextView txtAuthEnterpriseStatus;
    LinearLayout llayoutStep1;
    ImageView imgStep2;
    TextView txtApplyOpenShopStatus;
    LinearLayout llayoutStep2;
    ImageView imgStep3;
    TextView txtPaySkillMoneryStatus;
    LinearLayout llayoutStep3;
    ImageView imgStep4;
    TextView txtPayRefundMoneryStatus;
    LinearLayout llayoutStep4;
    SmartRefreshLayout srlayoutMain;
    TextView txt_step_3_title_phone;

    /**
     * Last successful status response, null until the first success; a later failed request leaves
     * it unchanged, so clicks keep acting on the previous status.
     */
    ShopStatusResponse shopStatusResponse;

    /**
     * Set in initView from the "comeType" extra; if the extra is absent it falls back to
     * COMETYPE_OPEN_SHOP, as happens with both overloads that do not put it.
     */
    private int comeType;

    /**
     * Opens the screen without a comeType extra, so it behaves as the open-shop flow.
     */
    public static void actionStartForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ApplyOpenShopProgressActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void actionStartForResult(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), ApplyOpenShopProgressActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * The extra key "comeType" has to match the key read in initView, or the value falls back to
     * COMETYPE_OPEN_SHOP.
     */
    public static void actionStartForResult(Fragment fragment, int requestCode, int comeType) {
        Intent intent = new Intent(fragment.getContext(), ApplyOpenShopProgressActivity.class);
        intent.putExtra("comeType", comeType);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_apply_open_shop_main;
    }

    @Override
    protected BasePresenter createPresenter() {
        // requestShopStatus casts mPresenter to ShopPresenter, so whatever this returns must be a
        // ShopPresenter.
        return new ShopPresenter() {
        };
    }

    @Override
    public void initView() {
        txtTitle.setText("开店说明");

        // Only pull-to-refresh is used, because the screen shows a single status object and has
        // nothing to page.
        srlayoutMain.setEnableLoadmore(false);

        comeType = getIntent().getIntExtra("comeType", COMETYPE_OPEN_SHOP);
    }

    @Override
    public void initEvent() {
        // Every refresh, whether pulled by the user or started by autoRefresh, reaches the network
        // request only through this listener.
        srlayoutMain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestShopStatus();
            }
        });
    }

    @Override
    public void initData() {
        // autoRefresh shows the refresh header and fires the listener, so the first status request
        // is made only if initEvent has already attached that listener.
        srlayoutMain.autoRefresh();
    }

    /**
     * Every step case first calls isResponseRequestSuccessWithWarnDialog, so nothing is opened
     * before one status response has arrived. The early returns inside cases leave the method just
     * as break would.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                onBackPressed();
                break;
            case R.id.llayout_step_1:
                // 去认证
                if (isResponseRequestSuccessWithWarnDialog()) {
                    // Any verification status other than "success", including "pending" and
                    // "failure", opens the verification screen again.
                    if (!shopStatusResponse.getData().getStatusAttestation().equals("success")) {
                        SellerAuthActivity.actionStartForResult(this, REQUEST_CODE_AUTH);
                    }
                }
                break;
            case R.id.llayout_step_2:
                // 去申请
                if (isResponseRequestSuccessWithWarnDialog()) {
                    String statusAttestation = shopStatusResponse.getData().getStatusAttestation();

                    // Only "none", "pending" and "success" are handled here; any other
                    // verification status, such as "failure", makes the click do nothing.
                    if (statusAttestation.equals("none")) {
                        // 去认证
                        showAlertDialog("请先认证企业信息");
                    } else if (statusAttestation.equals("pending")) {
                        // 正在审核
                        showAlertDialog("请等待企业信息审核完毕");
                    } else if (statusAttestation.equals("success")) {
                        // 认证成功

                        String statusApply = shopStatusResponse.getData().getStatusApply();
                        // "none" opens a fresh application with mode 0 and "failure" reopens it
                        // with mode 1. "pending" and "success" fall through with no feedback.
                        if (statusApply.equals("none")) {
                            // 未申请开店
                            ApplyOpenShopActivity.actionStartForResult(this, shopStatusResponse.getData().getShopId(), 0, REQUEST_CODE_APPLY_OPEN_SHOP);
                        } else if (statusApply.equals("failure")) {
                            // 重新申请
                            // 重新申请的时候，shopId也要传递过去

                            ApplyOpenShopActivity.actionStartForResult(this, shopStatusResponse.getData().getShopId(), 1, REQUEST_CODE_APPLY_OPEN_SHOP);
                        }
                    }
                }

                break;
            case R.id.llayout_step_3:
                // 去缴费
                if (isResponseRequestSuccessWithWarnDialog()) {
                    String statusAttestation = shopStatusResponse.getData().getStatusAttestation();

                    // Steps 3 and 4 repeat the same gates in order: verification must be past
                    // "none" and "pending", then the application must be past "none" and
                    // "pending".
                    if (statusAttestation.equals("none")) {
                        // 去认证
                        showAlertDialog("请先认证企业信息");
                        return;
                    } else if (statusAttestation.equals("pending")) {
                        // 正在审核
                        showAlertDialog("请等待企业信息审核完毕");
                        return;
                    }


                    String statusApply = shopStatusResponse.getData().getStatusApply();
                    if (statusApply.equals("none")) {
                        // 请先提交开店申请
                        showAlertDialog("请先提交开店申请");
                        return;
                    } else if (statusApply.equals("pending")) {
                        // 请等待开店申请审核完毕
                        showAlertDialog("请等待开店申请审核完毕");
                        return;
                    } else if (statusApply.equals("success")) {
                        // For example, if statusJoin is "failure", the payment screen opens, and
                        // if it is "pingpay", the paying dialog is shown. "success" or "pending"
                        // do nothing.
                        String statusJoin = shopStatusResponse.getData().getStatusJoin();
                        if (statusJoin.equals("none")
                                || statusJoin.equals("failure")
                                || statusJoin.equals("pause")) {
                            // 跳转到缴费页面
                            if (comeType == COMETYPE_OPEN_SHOP) {
                                PayServerMoneyActivity.actionStartForResult(this, REQUEST_CODE_PAY_SERVER_MONEY);
                            } else {
                                PayServerMoneyActivity.actionStartForResult(this, REQUEST_CODE_PAY_SERVER_MONEY, PayServerMoneyActivity.COME_TYPE_RECHARGE);
                            }
                        } else if (statusJoin.equals("pingpay")) {
                            // 支付中
                            showPingPPPayingDialog();
                        }
                    }
                }
                break;
            case R.id.llayout_step_4:
                // 去缴纳保证金
                if (isResponseRequestSuccessWithWarnDialog()) {


                    String statusAttestation = shopStatusResponse.getData().getStatusAttestation();

                    if (statusAttestation.equals("none")) {
                        // 去认证
                        showAlertDialog("请先认证企业信息");
                        return;
                    } else if (statusAttestation.equals("pending")) {
                        // 正在审核
                        showAlertDialog("请等待企业信息审核完毕");
                        return;
                    }

                    String statusApply = shopStatusResponse.getData().getStatusApply();
                    if (statusApply.equals("none")) {
                        // 请先提交开店申请
                        showAlertDialog("请先提交开店申请");
                        return;
                    } else if (statusApply.equals("pending")) {
                        // 请等待开店申请审核完毕
                        showAlertDialog("请等待开店申请审核完毕");
                        return;
                    } else if (statusApply.equals("success")) {
                        // Same decision as step 3, applied to the deposit status and the bond
                        // payment screen.
                        String statusDeposit = shopStatusResponse.getData().getStatusDeposit();

                        if (statusDeposit.equals("none")
                                || statusDeposit.equals("failure")
                                || statusDeposit.equals("pause")) {

                            // Mirrors the comeType choice of step 3, passing
                            // PayBondMoneyActivity.COME_TYPE_RECHARGE for any value other than
                            // COMETYPE_OPEN_SHOP.
                            if (comeType == COMETYPE_OPEN_SHOP) {
                                PayBondMoneyActivity.actionStartForResult(this, REQUEST_CODE_PAY_BOND);
                            } else {
                                PayBondMoneyActivity.actionStartForResult(this, REQUEST_CODE_PAY_BOND, PayBondMoneyActivity.COME_TYPE_RECHARGE);
                            }
                        } else if (statusDeposit.equals("pingpay")) {
                            // 支付中
                            showPingPPPayingDialog();
                        }
                    }
                }

                break;
            case R.id.txt_step_3_title_phone:
                // 打电话给客服
                if (isResponseRequestSuccessWithWarnDialog()) {
                    // Dials the number from the cached response, which is the same value written
                    // into this view by dealShopStatusResponse.
                    PhoneUtils.dial(shopStatusResponse.getData().getServicePhone());
                }
                break;
        }
    }

    private void showPingPPPayingDialog() {
        // Reached only when the payment or deposit status is "pingpay".
        new ImageDialog(mContext, getString(R.string.ping_paying)).show();
    }

    /**
     * 判断响应数据是否不为空，弹出提示
     */
    private boolean isResponseRequestSuccessWithWarnDialog() {
        // Shows a failure prompt and returns false while no response has been cached yet, for
        // example if the first request failed.
        if (ObjectUtils.isObjectNotNull(shopStatusResponse)) {
            return true;
        } else {
            showAlertDialog("申请开店进度获取失败");
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // All four request codes share one refresh; a cancelled or failed child screen (not
        // RESULT_OK) leaves the current display as it is.
        switch (requestCode) {
            case REQUEST_CODE_AUTH:
            case REQUEST_CODE_APPLY_OPEN_SHOP:
            case REQUEST_CODE_PAY_SERVER_MONEY:
            case REQUEST_CODE_PAY_BOND:
                if (resultCode == RESULT_OK) {
                    srlayoutMain.autoRefresh();
                }
                break;
        }
    }

    /**
     * 请求当前用户店铺所处的阶段
     */
    public void requestShopStatus() {
        ((ShopPresenter) mPresenter).requestShopStatus();
    }

    /**
     * For each of the four statuses, "success" sets the completed icon and any other value sets
     * the not-completed icon. A label is only set for the values listed, so an unlisted value
     * keeps the label from the previous response. Also copies the user type into the shared user
     * data when a user is logged in.
     */
    public void dealShopStatusResponse(ShopStatusResponse response) {
        if (YZHApp.sUserData != null) {
            YZHApp.sUserData.setUserType(response.getData().getUserType());
        }

        // Refreshed on every response, so tapping this view dials the latest service number.
        txt_step_3_title_phone.setText(response.getData().getServicePhone());

        String statusAttestation = response.getData().getStatusAttestation();
        if (statusAttestation.equals("success")) {
            // 认证成功
            txtAuthEnterpriseStatus.setText(R.string.auth_passed_with_brackets);
            imgStep1.setImageResource(R.drawable.ic_completed);
        } else {
            if (statusAttestation.equals("none")) {
                // 去认证
                txtAuthEnterpriseStatus.setText(R.string.go_auth_with_brackets);
            } else if (statusAttestation.equals("pending")) {
                // 审核中
                txtAuthEnterpriseStatus.setText(R.string.authing_with_brackets);
            } else if (statusAttestation.equals("failure")) {
                // 认证失败
                txtAuthEnterpriseStatus.setText(R.string.auth_failed_with_brackets);
            }
            imgStep1.setImageResource(R.drawable.ic_not_completed);
        }


        String statusApply = response.getData().getStatusApply();
        if (statusApply.equals("success")) {
            txtApplyOpenShopStatus.setText(R.string.examine_passed_with_brackets);
            imgStep2.setImageResource(R.drawable.ic_completed);
        } else {
            if (statusApply.equals("none")) {
                txtApplyOpenShopStatus.setText(R.string.go_apply_with_brackets);
            } else if (statusApply.equals("pending")) {
                txtApplyOpenShopStatus.setText(R.string.examineing__with_brackets);
            } else if (statusApply.equals("failure")) {
                txtApplyOpenShopStatus.setText(R.string.examine_failed_with_brackets);
            }
            imgStep2.setImageResource(R.drawable.ic_not_completed);
        }

        // The service-fee step maps its status the same way as the first two steps, with "pending"
        // and "pingpay" sharing one label.
        String statusJoin = response.getData().getStatusJoin();
        if (statusJoin.equals("success")) {
            txtPaySkillMoneryStatus.setText(R.string.pay_success_with_brackets);
            imgStep3.setImageResource(R.drawable.ic_completed);
        } else {
            if (statusJoin.equals("none")) {
                txtPaySkillMoneryStatus.setText(R.string.gp_pay_with_brackets);
            } else if (statusJoin.equals("pending")
                    || statusJoin.equals("pingpay")) {

                // Shows the same label for "pending" and "pingpay", though a click acts only on
                // "pingpay", by showing the paying dialog.
                txtPaySkillMoneryStatus.setText(R.string.paying_with_brackets);
            } else if (statusJoin.equals("failure")) {
                txtPaySkillMoneryStatus.setText(R.string.pay_failed_with_brackets);
            }
            imgStep3.setImageResource(R.drawable.ic_not_completed);
        }


        // The deposit step uses the same mapping as the service-fee step, with its own labels.
        String statusDeposit = response.getData().getStatusDeposit();
        if (statusDeposit.equals("success")) {
            txtPayRefundMoneryStatus.setText(R.string.pay_bond_money_with_brackets);
            imgStep4.setImageResource(R.drawable.ic_completed);
        } else {
            if (statusDeposit.equals("none")) {
                txtPayRefundMoneryStatus.setText(R.string.go_pay_bond_money_with_brackets);
            } else if (statusDeposit.equals("pending")
                    || statusDeposit.equals("pingpay")) {

                txtPayRefundMoneryStatus.setText(R.string.paying_bond_money_with_brackets);
            } else if (statusDeposit.equals("failure")) {
                txtPayRefundMoneryStatus.setText(R.string.pay_bond_failed_with_brackets);
            }
            imgStep4.setImageResource(R.drawable.ic_not_completed);
        }

        // Checked on every successful response, so while the overall status is "success" each
        // refresh, including those after returning from a child screen, repeats the toast and the
        // event.
        if (response.getData().getStatusX().equals("success")) {
            // 开店成功
            ToastShow.showMessage("恭喜您,开店成功");

            ShopFragment.sendOpenShopEvent();
        }
    }

    @Override
    public void requestShopStatusSuccess(ShopStatusResponse shopStatusResponse) {
        // Stops the refresh header that autoRefresh or a pull started.
        srlayoutMain.finishRefresh();

        // Cached before rendering; onViewClicked and the phone dial read this field.
        this.shopStatusResponse = shopStatusResponse;

        dealShopStatusResponse(shopStatusResponse);
    }

    @Override
    public void requestShopStatusFailed(int errorCode, String erroeMsg) {
        // Stops the refresh but keeps any previously cached response and display.
        srlayoutMain.finishRefresh();
        ResponseUtils.dealRequesetFaildToast(errorCode, erroeMsg);
    }

    /**
     * These callbacks do nothing; the refresh layout's header is the only progress indicator on
     * this screen.
     */
    @Override
    public void requestFailed(String errorMsg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
