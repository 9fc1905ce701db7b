/*
 * Sets the first payment password over two passes of this screen. The first pass relaunches the
 * screen carrying the entered password as firstPwd, and the second compares a fresh entry against
 * it. A match sends a change request with an empty old password and, on success, marks the locally
 * stored user as having a payment password. PayUtils owns the input view and the keyboard and
 * reports each completed entry through onPasswordConfirmed.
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
import com.zalronor.super_warehouse.ui.mine.model.UserInfoModel;
import com.zalronor.super_warehouse.utils.PayUtils;

import org.litepal.LitePal;

/**
 * 设置支付密码：firstPwd 为空时输入密码，输满 6 位后带着它重开本页再输一次，两次一致才提交
 */
public class SetPayPwdActivity extends BaseActivity implements PayUtils.PasswordInputListener {
    @BindView(R.id.tv_input_pwd_tag)
    TextView tvInputPwdTag;
    @BindView(R.id.pwd_inputview)
    MNPasswordEditText pwdInputview;
    @BindView(R.id.view_keyboard)
    CustomSafeKeyboard viewKeyboard;
    private String firstPwd;
    private PayUtils passwordHelper;

    public static void start(Context context, String firstPwd) {
        Intent intent = new Intent(context, SetPayPwdActivity.class);
        intent.putExtra("firstPwd", firstPwd);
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
        firstPwd = getIntent().getStringExtra("firstPwd");
        super.initData();
        setTitle("设置支付密码");
        // A missing or empty extra means the first pass.
        tvInputPwdTag.setText(StringUtils2.isEmpty(firstPwd) ? "请设置6位数字支付密码" : "请再次输入支付密码");
        passwordHelper = new PayUtils(pwdInputview, viewKeyboard, this);
    }

    @Override
    public void onPasswordConfirmed(String password) {
        if (StringUtils2.isEmpty(firstPwd)) {
            // Finishing after the relaunch leaves only the confirmation pass on the back stack.
            start(this, password);
            finish();
            return;
        }
        // On a mismatch the input is cleared and firstPwd is kept, so the next try is compared
        // against the same first entry.
        if (!firstPwd.equals(password)) {
            showShortToast("两次输入的密码不一致");
            passwordHelper.clearPassword();
            return;
        }
        showWaitDialog();
        // Same call that ResetPwdActivity uses, here with an empty old-password argument because
        // no password exists yet.
        BaseModel.changePayPwd(TAG, "", password, new CustomerJsonCallBack_v1<BaseModel>() {
            @Override
            public void onRequestError(BaseModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
                passwordHelper.clearPassword();
            }

            @Override
            public void onRequestSuccess(BaseModel returnData) {
                hideWaitDialog();
                UserInfoModel user = LitePal.findFirst(UserInfoModel.class);
                // "1" marks locally that a payment password now exists.
                user.setPayPwd("1");
                user.update(user.getId());
                showShortToast("设置成功");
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
