/*
 * Lets the user withdraw from the balance. On start it fetches the withdrawable total, today's
 * remaining count and the single-withdrawal cap, keeps them in fields and shows them. The withdraw
 * button checks the count, a positive amount and the cap, then opens a payment-password dialog.
 * Confirming the password submits the amount. On success, the locally stored user's usable balance
 * is reduced by the same amount and the screen closes. The fields start at zero, so until a fetch
 * succeeds every attempt is refused for the count.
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
import com.zalronor.super_warehouse.ui.mine.model.WithdrawNumModel;
import com.zalronor.super_warehouse.utils.InputLimiter;
import com.zalronor.super_warehouse.utils.PayUtils;
import com.zalronor.super_warehouse.utils.payDialog.PayDialog;

import org.litepal.LitePal;

import java.math.BigDecimal;

/**
 * 余额提现：可提现金额、今日剩余次数、单笔最高，输入金额后凭支付密码提交
 */
public class WithdrawalActivity extends BaseActivity implements PayUtils.PasswordInputListener {
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_max_money)
    TextView tvMaxMoney;
    @BindView(R.id.tv_single_max_money)
    TextView tvSingleMaxMoney;
    private PayDialog payDialog;
    private InputLimiter moneyInputHelper;
    /**
     * Stays 0 if the fetch fails or returns no info, which blocks withdrawing.
     */
    private int residueNum = 0;//剩余提现次数
    /**
     * Withdrawable total as a decimal string; passed to the input limiter and filled in by the
     * withdraw-all action.
     */
    private String money = "0";//可提现总金额
    /**
     * Compared with the input through BigDecimal, so it must stay a parseable number, hence the
     * "0" defaults and fallbacks.
     */
    private String maxMoney = "0";//单笔最高提现金额

    public static void start(Context context) {
        Intent intent = new Intent(context, WithdrawalActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawal;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        payDialog = new PayDialog();
        // Hidden again in either branch of loadWithdrawNum's callback.
        showWaitDialog();
        loadWithdrawNum();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        moneyInputHelper = new InputLimiter();
        // Only the money filter is set here; the withdrawable total is handed to the limiter once
        // the fetch returns it.
        etMoney.setFilters(new InputFilter[]{new MoneyValueFilter()});
    }

    /**
     * 获取可提现金额及提现次数
     */
    private void loadWithdrawNum() {
        WithdrawNumModel.sendWithdrawNumRequest(TAG, "", new CustomerJsonCallBack_v1<WithdrawNumModel>() {
            @Override
            public void onRequestError(WithdrawNumModel returnBean, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(WithdrawNumModel returnBean) {
                hideWaitDialog();
                if (null != returnBean.getInfo()) {
                    residueNum = returnBean.getInfo().getResidueNum();
                    // Empty amounts fall back to "0" so later BigDecimal parsing and the labels
                    // get a number.
                    money = StringUtils2.isEmpty(returnBean.getInfo().getMoney()) ? "0" : returnBean.getInfo().getMoney();
                    maxMoney = StringUtils2.isEmpty(returnBean.getInfo().getMaxMoney()) ? "0" : returnBean.getInfo().getMaxMoney();
                    moneyInputHelper.limitMaxValue(etMoney, money);
                    tvNum.setText("今日剩余" + residueNum + "次");
                    tvMaxMoney.setText("最多可提现：" + money);
                    tvSingleMaxMoney.setText("单笔最高" + maxMoney);
                }
            }
        });
    }

    /**
     * The amount is read again from the field at submit time; the wait dialog was already shown by
     * onPasswordConfirmed.
     */
    private void submitWithdraw(String payPwd) {
        final String withdrawMoney = etMoney.getText().toString().trim();
        BaseModel.withdrawMoney(TAG, withdrawMoney, payPwd, new CustomerJsonCallBack_v1<BaseModel>() {
            @Override
            public void onRequestError(BaseModel returnBean, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(BaseModel returnBean) {
                hideWaitDialog();
                //本地余额同步扣减
                UserInfoModel user = LitePal.findFirst(UserInfoModel.class);
                // BigDecimal subtraction avoids binary rounding. For example, a stored "100.50"
                // minus a withdrawal of "20.25" gives "80.25", and toPlainString keeps it out of
                // exponent form. An empty stored balance counts as 0.
                user.setUsableBalance(new BigDecimal(StringUtils2.isEmpty(user.getUsableBalance()) ? "0" : user.getUsableBalance()).subtract(new BigDecimal(withdrawMoney)).toPlainString());
                // Writes the reduced balance back to the same local row, found by its id.
                user.update(user.getId());
                showShortToast("提现成功");
                goFinish();
            }
        });
    }

    @OnClick({R.id.stb_withdrawal, R.id.tv_01})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.stb_withdrawal://提现
                KeyboardUtils.hideSoftInput(etMoney);
                // Checked before the amount, so an exhausted count is reported even when the input
                // is valid.
                if (residueNum <= 0) {
                    showShortToast("今日提现次数已用完");
                    return;
                }
                String input = etMoney.getText().toString().trim();
                // Rejects empty input and amounts of zero or less; e.g. "0.00" has signum 0 and
                // gets the empty-amount message.
                if (StringUtils2.isEmpty(input) || new BigDecimal(input).signum() <= 0) {
                    showShortToast("提现金额不能为空");
                    return;
                }
                // Only the single-withdrawal cap is checked here. With maxMoney "500", "500.01"
                // compares greater and is refused, while "500" passes.
                if (new BigDecimal(input).compareTo(new BigDecimal(maxMoney)) > 0) {
                    showShortToast("提现金额不能超过单笔最高");
                    return;
                }
                // This activity is the listener, so a confirmed password arrives in
                // onPasswordConfirmed.
                payDialog.showPasswordDialog(this, input, this);
                break;
            case R.id.tv_01://全部提现
                // Fills in the full withdrawable total; the cap check still applies when
                // submitting.
                etMoney.setText(money);
                ClickUtils.moveCursorToEnd(etMoney);
                break;
        }
    }

    @Override
    public void onPasswordConfirmed(String pwd) {
        // Order: close the password dialog, show the wait dialog, then send the request with the
        // entered password.
        payDialog.dismissPasswordDialog();
        showWaitDialog();
        submitWithdraw(pwd);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both dialogs are dismissed and the reference dropped, so neither stays attached to the
        // destroyed activity.
        if (null != payDialog) {
            payDialog.dismissPasswordDialog();
            payDialog.dismissTipDialog();
            payDialog = null;
        }
    }
}
