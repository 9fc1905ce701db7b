/*
 * Shows a payment-security screen whose labels come from the first UserInfoModel row in LitePal,
 * reloaded on every onResume so changes stored by other screens show on return. Tapping the
 * password-free payment row opens a confirm dialog worded by the current balanceExempt value, and
 * confirming sends "1" to enable or "0" to disable. A successful reply updates the row label and
 * writes the new value back to the stored user. The payment-password row opens the set or reset
 * screen depending on its current label text.
 */
package com.zalronor.super_warehouse.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.obterel.compiler.utils.DialogUtils;
import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.widget.dialog.ActionDialog;
import com.obterel.compiler.widget.dialog.listener.DialogButtonAction;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseActivity;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.mine.model.NoPaymentPwdModel;
import com.zalronor.super_warehouse.ui.mine.model.UserInfoModel;

import org.litepal.LitePal;

public class PaymentSecurityActivity extends BaseActivity {
    @BindView(R.id.stv_set_payment_pwd)
    SuperTextView stvSetPaymentPwd;
    @BindView(R.id.stv_set_no_payment_pwd)
    SuperTextView stvSetNoPaymentPwd;

    /**
     * Loaded in onResume and read by the dialog and the update callback, so those run only after a
     * resume has filled it.
     */
    private UserInfoModel userInfo;
    /**
     * Kept so that onDestroy can dismiss a dialog that is still showing.
     */
    private ActionDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_security;
    }

    /**
     * 开通或关闭余额免密支付
     *
     * @param type 1-开通，0-关闭
     */
    private void updateBalanceExempt(String type) {
        NoPaymentPwdModel.sendUserBalanceexemptRequest(TAG, type, new CustomerJsonCallBack_v1<NoPaymentPwdModel>() {
            @Override
            public void onRequestError(NoPaymentPwdModel returnData, String msg) {
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(NoPaymentPwdModel returnData) {
                // On enable the value comes from the server reply; on disable it is set to "",
                // which the rest of the class reads as not enabled. updateAll writes the new value
                // to the stored user rows.
                if ("1".equals(type)) {
                    stvSetNoPaymentPwd.setRightString("已开通");
                    userInfo.setBalanceExempt(returnData.getData().getBalanceExempt());
                    userInfo.updateAll();
                } else {
                    stvSetNoPaymentPwd.setRightString("点击开通");
                    userInfo.setBalanceExempt("");
                    userInfo.updateAll();
                }
            }
        });
    }

    private void showBalanceExemptDialog() {
        dialog = new ActionDialog(this);
        // An empty balanceExempt means not enabled, so both the dialog text and the confirm action
        // switch to enabling; any other value switches them to disabling.
        String balanceExempt = userInfo.getBalanceExempt();
        dialog.showConfirmDialog(StringUtils2.isEmpty(balanceExempt) ? "开通后，余额付款的订单（300元以下）可支持自动免密扣款" : "关闭后，余额付款的订单（300元以下）将无法自动免密扣款", StringUtils2.isEmpty(balanceExempt) ? "确认开通" : "确认关闭", new ActionDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                dialog.dismissDialog();
                if (StringUtils2.isEmpty(balanceExempt)) {
                    updateBalanceExempt("1");
                } else {
                    updateBalanceExempt("0");
                }
            }

            @Override
            public void cancel() {
                dialog.dismissDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismissDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume so the labels reflect values stored by the screens launched from
        // here.
        userInfo = LitePal.findFirst(UserInfoModel.class);

        // A payPwd of "1" switches the left label to the reset text, which the click handler later
        // uses to choose ResetPwdActivity.
        if ("1".equals(userInfo.getPayPwd())) {
            stvSetPaymentPwd.setLeftString("重置支付密码");
        }

        if (StringUtils2.isEmpty(userInfo.getBalanceExempt())) {
            stvSetNoPaymentPwd.setRightString("点击开通");
        } else {
            stvSetNoPaymentPwd.setRightString("已开通");
        }
    }

    @OnClick({R.id.ll_nopay_describe, R.id.stv_view_identity_information, R.id.stv_set_payment_pwd, R.id.stv_forget_payment_pwd, R.id.stv_set_no_payment_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_nopay_describe:
                // Closes any DialogUtils dialog already showing before opening the explanation
                // alert; its button both dismisses and releases it.
                DialogUtils.dismiss();
                DialogUtils.showAlert(this, true, "免密说明", "1.余额免密支付单笔限额300元。<br/>2.免密支付之后若对费用有异议，可联系客服处理。", 0, 1, "知道了", new DialogButtonAction[]{new DialogButtonAction() {
                    @Override
                    public void onClick() {
                        DialogUtils.dismiss();
                        DialogUtils.release();
                    }
                }});
                break;
            case R.id.stv_view_identity_information:
                IdentityInformationActivity.start(this);
                break;
            case R.id.stv_set_payment_pwd:
                // The row's current label decides the target: the set-password text opens
                // SetPayPwdActivity, the reset text opens ResetPwdActivity, and any other text
                // does nothing.
                if ("设置支付密码".equals(stvSetPaymentPwd.getLeftString().toString().trim())) {
                    SetPayPwdActivity.start(this, "");
                } else if ("重置支付密码".equals(stvSetPaymentPwd.getLeftString().toString().trim())) {
                    ResetPwdActivity.start(this, "", "");
                }
                break;
            case R.id.stv_forget_payment_pwd:
                ForgetPwdActivity.start(this);
                break;
            case R.id.stv_set_no_payment_pwd:
                showBalanceExemptDialog();
                break;
        }
    }


    public static void start(Context context) {
        Intent starter = new Intent(context, PaymentSecurityActivity.class);
        context.startActivity(starter);
    }

}
