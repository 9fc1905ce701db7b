/*
 * Lets the user set a new payment password from the bound phone number plus a six-character
 * password typed twice. The confirm button runs submitReset, which checks the form locally before
 * sending one reset request. On success the first locally stored UserInfoModel row is flagged as
 * having a payment password and the screen closes. On failure the server message is shown and the
 * form stays filled.
 */
package com.zalronor.super_warehouse.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterel.compiler.utils.StringUtils2;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseActivity;
import com.zalronor.super_warehouse.base.BaseModel;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.mine.model.UserInfoModel;

import org.litepal.LitePal;

/**
 * 忘记支付密码：凭绑定手机号设置新的支付密码
 */
public class ForgetPwdActivity extends BaseActivity {
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_again_new_pwd)
    EditText etAgainNewPwd;
    @BindView(R.id.et_phone)
    EditText etPhone;

    /**
     * Plain launch with no extras, because the screen needs no state from the caller.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ForgetPwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @OnClick({R.id.stb_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.stb_sure:
                submitReset();
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure: empty phone, phone shorter than 11
     * characters, password length other than exactly 6, then a mismatch with the repeat field.
     * Both password fields are trimmed before comparing, so "123456 " and "123456" count as equal.
     */
    private void submitReset() {
        String phone = etPhone.getText().toString().trim();
        String newPwd = etNewPwd.getText().toString().trim();
        if (StringUtils2.isEmpty(phone)) {
            showShortToast("请输入手机号码");
            return;
        }
        if (phone.length() < 11) {
            showShortToast("请输入正确的手机号码");
            return;
        }
        if (newPwd.length() != 6) {
            showShortToast("请输入6位数字支付密码");
            return;
        }
        if (!newPwd.equals(etAgainNewPwd.getText().toString().trim())) {
            showShortToast("两次输入的密码不一致");
            return;
        }
        // Both callbacks hide this dialog, so it is dismissed whether the request succeeds or
        // fails.
        showWaitDialog();
        BaseModel.resetPwdByPhone(TAG, newPwd, phone, new CustomerJsonCallBack_v1<BaseModel>() {
            @Override
            public void onRequestError(BaseModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(BaseModel returnData) {
                hideWaitDialog();
                // Writing "1" into the pay-password field records locally that a password now
                // exists, the same value SetPayPwdActivity writes after its own success.
                UserInfoModel user = LitePal.findFirst(UserInfoModel.class);
                user.setPayPwd("1");
                user.update(user.getId());
                showShortToast("设置成功");
                goFinish();
            }
        });
    }
}
