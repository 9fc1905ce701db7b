/*
 * Withdraws coins for the partner account. On start it shows a wait dialog and fetches today's
 * remaining withdrawal count and the coin limits, stores them as decimal strings, caps the amount
 * field at the remaining coins and fills the labels. Pressing withdraw runs its checks and then
 * opens a password dialog, which calls back onPasswordConfirmed to submit the request. A
 * successful submit shows the reduced remaining amount and closes the screen; a request error only
 * hides the wait dialog and shows the server message.
 */
package com.zalronor.super_warehouse.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterel.compiler.utils.ClickUtils;
import com.obterel.compiler.utils.KeyboardUtils;
import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.widget.money.MoneyValueFilter;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseActivity;
import com.zalronor.super_warehouse.base.BaseModel;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.mine.model.UserInfoModel;
import com.zalronor.super_warehouse.ui.mine.model.WithdrawNumModel_Partner;
import com.zalronor.super_warehouse.utils.InputLimiter;
import com.zalronor.super_warehouse.utils.PayUtils;
import com.zalronor.super_warehouse.utils.payDialog.PayDialog;
import com.zalronor.super_warehouse.widget.dialog.GoSettingDialog;

import java.math.BigDecimal;

import org.litepal.LitePal;

/**
 * 用户 提币 活动
 */
public class WithdrawalActivity_Partner extends BaseActivity implements PayUtils.PasswordInputListener {
    //region 绑定控件

    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_max_money)
    TextView tvMaxMoney;
    @BindView(R.id.tv_single_max_money)
    TextView tvSingleMaxMoney;
    //endregion
    //region 成员参数

    private UserInfoModel userInfoModel;
    private PayDialog payDialog;
    private GoSettingDialog loadingDialog;
    /**
     * Starts at 0, so the withdraw button is rejected until the limits request succeeds with a
     * positive count.
     */
    private int residueNum = 0;//剩余提现次数
    private InputLimiter moneyInputHelper;
    /**
     * The limit strings default to "0" and are parsed with BigDecimal each time they are used, so
     * they must stay numeric text; loadWithdrawNum replaces empty server values with "0".
     */
    private String maxMoney = "0";//最多可提现金额
    private String residueCoinNum = "0";//剩余可提现数量
    private String maxCoinNum = "0";//每笔最高可提现数量
    private String minCoinNum = "0";//每笔最低可提现数量

    //endregion
    //region 网络请求

    /**
     * 提交提现申请
     */
    private void submitWithdraw(String paypwd) {
        // Sends the password with the trimmed field text as the amount; both callbacks hide the
        // wait dialog opened in onPasswordConfirmed.
        BaseModel.withdrawCoin(TAG, paypwd, etMoney.getText().toString().trim(), new CustomerJsonCallBack_v1<BaseModel>() {
            @Override
            public void onRequestError(BaseModel returnBean, String msg) {
                WithdrawalActivity_Partner.this.hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(BaseModel returnBean) {
                hideWaitDialog();
                // Remaining coins after this withdrawal, e.g. residueCoinNum "500" minus entered
                // "120" gives "380"; only the cap and the label change, residueCoinNum itself is
                // not updated before the screen finishes.
                String leftCoinNum = new BigDecimal(residueCoinNum).subtract(new BigDecimal(etMoney.getText().toString().trim())).toString();
                moneyInputHelper.limitMaxValue(etMoney, leftCoinNum);
                tvMaxMoney.setText("最多可提现：" + leftCoinNum);
                showShortToast("提现成功");
                goFinish();
            }
        });
    }

    /**
     * 获取可提现数量及提现次数信息
     */
    private void loadWithdrawNum() {
        WithdrawNumModel_Partner.sendWithdrawNum2Request(TAG, new CustomerJsonCallBack_v1<WithdrawNumModel_Partner>() {
            @Override
            public void onRequestError(WithdrawNumModel_Partner returnBean, String msg) {
                WithdrawalActivity_Partner.this.hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(WithdrawNumModel_Partner returnBean) {
                hideWaitDialog();
                // With no info object the defaults stay, leaving the count at 0 and every limit at
                // "0".
                if (null != returnBean.getInfo()) {
                    residueNum = returnBean.getInfo().getResidueNum();//剩余提现次数
                    residueCoinNum = StringUtils2.isEmpty(returnBean.getInfo().getResidueCoinNum()) ? "0" : returnBean.getInfo().getResidueCoinNum();//用户可提现数量
                    maxMoney = StringUtils2.isEmpty(returnBean.getInfo().getMaxMoney()) ? "0" : returnBean.getInfo().getMaxMoney();//最多可提现金额
                    maxCoinNum = StringUtils2.isEmpty(returnBean.getInfo().getMaxCoinNum()) ? "0" : returnBean.getInfo().getMaxCoinNum();//每笔最高可提现数量
                    minCoinNum = StringUtils2.isEmpty(returnBean.getInfo().getMinCoinNum()) ? "0" : returnBean.getInfo().getMinCoinNum();//每笔最低可提现数量
                    // Caps the amount field at the remaining coins; this relies on
                    // moneyInputHelper, created in initEvent, existing when the callback runs.
                    moneyInputHelper.limitMaxValue(etMoney, residueCoinNum);
                    tvNum.setText("今日剩余" + residueNum + "次");
                    tvMaxMoney.setText("最多可提现：" + residueCoinNum);
                    tvSingleMaxMoney.setText("单笔最高" + maxCoinNum);
                }
            }
        });
    }

    //endregion
    //region 重载方法

    @Override
    public void initData() {
        // Reads the first stored user info row from the local LitePal database, or null if none is
        // stored.
        userInfoModel = LitePal.findFirst(UserInfoModel.class);
        super.initData();
        payDialog = new PayDialog();
        // Either callback of loadWithdrawNum closes the wait dialog opened here.
        showWaitDialog();
        loadWithdrawNum();//获取可提现数量及提现次数信息
    }

    @Override
    public void initEvent() {
        super.initEvent();
        moneyInputHelper = new InputLimiter();
        // Installs the money-format filter on the amount field; the upper cap is added later
        // through moneyInputHelper once the limits arrive.
        etMoney.setFilters(new InputFilter[]{new MoneyValueFilter()});
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any dialog still showing so it is not left attached to the destroyed window.
        if (null != loadingDialog) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (null != payDialog) {
            payDialog.dismissPasswordDialog();
            payDialog = null;
        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @OnClick({R.id.stb_withdrawal, R.id.tv_01})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.stb_withdrawal://提现
                KeyboardUtils.hideSoftInput(etMoney);
                // The checks run in this order, and each one stops at its first failure with a
                // toast.
                if (this.residueNum <= 0) {
                    showShortToast("今日提现次数已用完");
                    return;
                }
                // Only the literal "0" counts as empty here; other zero forms such as "0.0" go on
                // to the minimum check.
                if (StringUtils2.isEmpty(etMoney.getText().toString().trim()) || "0".equals(etMoney.getText().toString().trim())) {
                    showShortToast("提现金币不能为空");
                    return;
                }
                // Rejects amounts below the per-withdrawal minimum, e.g. minimum "10" with entered
                // "5" gives -5.
                if (new BigDecimal(etMoney.getText().toString().trim()).subtract(new BigDecimal(minCoinNum)).doubleValue() < 0) {
                    showShortToast("最低提现金币为" + minCoinNum);
                    return;
                }
                // Rejects amounts above the per-withdrawal maximum; while maxCoinNum is still "0",
                // every positive amount fails here.
                if (new BigDecimal(maxCoinNum).subtract(new BigDecimal(etMoney.getText().toString().trim())).doubleValue() < 0) {
                    showShortToast("提现金币不能超过单笔最高");
                    return;
                }
                // The amount shown in the password dialog is the entered value divided by 100,
                // e.g. "1234" becomes "12.34"; setScale applies to the divisor 100, not to the
                // result.
                String money = new BigDecimal(etMoney.getText().toString().trim()).divide(new BigDecimal("100").setScale(2, BigDecimal.ROUND_HALF_UP)).toPlainString();
                payDialog.showPasswordDialog(WithdrawalActivity_Partner.this, money, WithdrawalActivity_Partner.this);
                break;
            case R.id.tv_01://全部提现
                // Fills the field with all remaining coins and puts the cursor after the text.
                etMoney.setText(residueCoinNum);
                ClickUtils.moveCursorToEnd(etMoney);
                break;
        }
    }

    //endregion
    //region 界面跳转

    public static void start(Context context) {
        // Starts this screen with no extras.
        Intent intent = new Intent(context, WithdrawalActivity_Partner.class);
        context.startActivity(intent);
    }

    //endregion

    @Override
    public void onPasswordConfirmed(String pwd) {
        // Closes the password dialog and shows a wait dialog, which submitWithdraw's callbacks
        // hide.
        payDialog.dismissPasswordDialog();
        showWaitDialog();
        submitWithdraw(pwd);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawal_partner;
    }
}
