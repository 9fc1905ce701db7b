/*
 * Converts coins into usable balance. The caller passes the current balance. The input is capped
 * by an InputLimiter, and on submit it is checked to be at least 1000 and at most the remaining
 * balance. A successful withdraw request adds input/100 to the usable balance in the first LitePal
 * user record and lowers coinNum. It then sets a result intent that holds the total converted
 * since this screen opened, which the caller subtracts from its display.
 */
package com.zalronor.super_warehouse.ui.mine.activity;

import android.app.Activity;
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
import com.zalronor.super_warehouse.utils.InputLimiter;

import java.math.BigDecimal;

import org.litepal.LitePal;

//超值币转换页面
public class SuperCoinConversionActivity extends BaseActivity {
    /**
     * Remaining balance, first passed in by the caller; it caps the submit check, and its starting
     * value caps the input limiter.
     */
    private String coinNum;
    @BindView(R.id.et_conversion_num)
    EditText etConversionNum;

    /**
     * Starts the screen for a result, so the request code comes back to the caller's
     * onActivityResult with the conversionNum extra.
     */
    public static void start(Activity activity, String coinNum, int requestCode) {
        Intent intent = new Intent(activity, SuperCoinConversionActivity.class);
        intent.putExtra("coinNum", coinNum);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Validation is done in order. Empty input is rejected first. Example with a balance of 5000:
     * an input of 800 gives 800-1000 = -200 and is rejected, 6000 gives 6000-5000 = 1000 > 0 and
     * is rejected, and anything from 1000 to 5000 is sent.
     */
    private void submitConversion() {
        if (StringUtils2.isEmpty(etConversionNum.getText().toString().trim())) {
            showShortToast("最低1000起才能转换");
            return;
        }
        BigDecimal b = new BigDecimal(etConversionNum.getText().toString().trim()).subtract(new BigDecimal("1000"));
        if (b.doubleValue() < 0) {
            showShortToast("最低1000起才能转换");
            return;
        }
        BigDecimal subtract = new BigDecimal(etConversionNum.getText().toString().trim()).subtract(new BigDecimal(coinNum));
        if (subtract.doubleValue() > 0) {
            showShortToast("最多可提现" + coinNum + "个金币");
            return;
        }

        showWaitDialog();
        BaseModel.withdraw(TAG, etConversionNum.getText().toString().trim(), new CustomerJsonCallBack_v1<BaseModel>() {
            @Override
            public void onRequestError(BaseModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(BaseModel returnData) {
                hideWaitDialog();
                showShortToast("转换成功");
                //数据库获取余额
                UserInfoModel user = LitePal.findFirst(UserInfoModel.class);
                //转换后的可用余额
                BigDecimal conversionBalanceExempt = new BigDecimal(etConversionNum.getText().toString().trim()).divide(new BigDecimal(100)).add(new BigDecimal(user.getUsableBalance()));
                // The new usable balance is input/100 plus the stored balance. For example, 2000
                // coins on a stored 15 gives 20 + 15 = 35. It is formatted and written back to the
                // same record by its id.
                user.setUsableBalance(StringUtils2.formatNum(conversionBalanceExempt.toString()));
                user.update(user.getId());
                // coinNum is lowered so that the next submit on this screen checks against the
                // remaining balance.
                coinNum = new BigDecimal(coinNum).subtract(new BigDecimal(etConversionNum.getText().toString().trim())).toPlainString();
                //设置返回超值币页面的结果以便刷新
                Intent intent = new Intent();
                // The result is the launch balance minus the current coinNum, so it covers every
                // successful submit. Launched with 5000, converting 1000 and then 2000 leaves
                // coinNum at 2000, and the result is 3000.
                intent.putExtra("conversionNum", new BigDecimal(getIntent().getStringExtra("coinNum")).subtract(new BigDecimal(coinNum)).toPlainString());
                setResult(RESULT_OK, intent);
            }
        });
    }

    @Override
    public void initData() {
        coinNum = getIntent().getStringExtra("coinNum");
        super.initData();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        InputLimiter inputLimiter = new InputLimiter();
        inputLimiter.limitMaxValue(etConversionNum, coinNum);
    }

    @OnClick(R.id.stb_conversion)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.stb_conversion:
                submitConversion();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_supercoin_conversion;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }
}
