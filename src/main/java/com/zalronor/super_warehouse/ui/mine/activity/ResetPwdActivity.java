/*
 * Changes the payment password over three passes of this same screen, each launched with the
 * passwords gathered so far as extras. PayUtils drives the six-digit input and calls
 * onPasswordConfirmed when an entry is complete. Which pass is running depends on which extras are
 * empty. The first pass has the server verify the old password, the second only carries the new
 * password forward, and the third compares and submits. Each pass finishes itself after starting
 * the next, so Back does not return to an earlier pass.
 */
package com.zalronor.super_warehouse.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.widget.CustomSafeKeyboard;
import com.obterel.compiler.widget.MNPasswordEditText;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseActivity;
import com.zalronor.super_warehouse.base.BaseModel;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.utils.PayUtils;

/**
 * 重置支付密码，分三步，每步输满 6 位后带着已输入的密码重开本页：
 * 原密码(校验通过才往下) → 新密码 → 再次输入新密码(一致才提交)
 */
public class ResetPwdActivity extends BaseActivity implements PayUtils.PasswordInputListener {
    @BindView(R.id.tv_input_pwd_tag)
    TextView tvInputPwdTag;
    @BindView(R.id.pwd_inputview)
    MNPasswordEditText pwdInputview;
    @BindView(R.id.view_keyboard)
    CustomSafeKeyboard viewKeyboard;
    /**
     * Null or empty on the first pass, then the server-verified old password on later passes.
     */
    private String oldPwd;
    /**
     * Empty until the second pass completes; the third pass compares the fresh entry against it.
     */
    private String newPwd;
    private PayUtils passwordHelper;

    public static void start(Context context, String oldPwd, String newPwd) {
        Intent intent = new Intent(context, ResetPwdActivity.class);
        intent.putExtra("oldPwd", oldPwd);
        intent.putExtra("newPwd", newPwd);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_pay_pwd;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initData() {
        oldPwd = getIntent().getStringExtra("oldPwd");
        newPwd = getIntent().getStringExtra("newPwd");
        super.initData();
        setTitle("重置支付密码");
        // The prompt follows the same order of checks as onPasswordConfirmed: old password
        // missing, then new password missing, otherwise the confirmation pass.
        if (StringUtils2.isEmpty(oldPwd)) {
            tvInputPwdTag.setText("请输入原支付密码");
        } else if (StringUtils2.isEmpty(newPwd)) {
            tvInputPwdTag.setText("请输入新的6位数字支付密码");
        } else {
            tvInputPwdTag.setText("请再次输入新的支付密码");
        }
        // The helper owns the input view and the keyboard and reports back through this activity;
        // onDestroy releases it.
        passwordHelper = new PayUtils(pwdInputview, viewKeyboard, this);
    }

    @Override
    public void onPasswordConfirmed(final String password) {
        if (StringUtils2.isEmpty(oldPwd)) {
            showWaitDialog();
            BaseModel.verifyPayPwd(TAG, password, new CustomerJsonCallBack_v1<BaseModel>() {
                @Override
                public void onRequestError(BaseModel returnData, String msg) {
                    hideWaitDialog();
                    showShortToast(msg);
                    // Clearing the input lets the user retype the old password without leaving the
                    // first pass.
                    passwordHelper.clearPassword();
                }

                @Override
                public void onRequestSuccess(BaseModel returnData) {
                    hideWaitDialog();
                    // Passing an empty new password puts the next instance into the second pass.
                    // The password parameter is final so this callback can capture it.
                    start(ResetPwdActivity.this, password, "");
                    finish();
                }
            });
            return;
        }
        if (StringUtils2.isEmpty(newPwd)) {
            // No server call here; the entry is handed to the third pass, which compares it.
            start(this, oldPwd, password);
            finish();
            return;
        }
        // On a mismatch only the confirmation is retried on this screen, and the stored old and
        // new passwords stay as they are.
        if (!newPwd.equals(password)) {
            showShortToast("两次输入的密码不一致");
            passwordHelper.clearPassword();
            return;
        }
        showWaitDialog();
        // Sends the verified old password with the confirmed new one. On failure the input is
        // cleared so a fresh attempt can be typed on this pass.
        BaseModel.changePayPwd(TAG, oldPwd, password, new CustomerJsonCallBack_v1<BaseModel>() {
            @Override
            public void onRequestError(BaseModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
                passwordHelper.clearPassword();
            }

            @Override
            public void onRequestSuccess(BaseModel returnData) {
                hideWaitDialog();
                showShortToast("修改成功");
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        passwordHelper.release();
    }
}
