/*
 * Shows the user's deposit balance from the local LitePal database and offers three navigation
 * buttons. The balance is read again in every onResume, so coming back from the payment or
 * withdrawal screens shows whatever value is stored at that moment. Clicks on tv_detail, sbtn_pay
 * and sbtn_extract reach onViewClicked through the ButterKnife binding, and each one opens another
 * activity.
 */
package com.zalronor.super_warehouse.ui.seller.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterel.compiler.utils.NumberFormatUtils;
import com.obterel.compiler.utils.StringUtils2;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseActivity;
import com.zalronor.super_warehouse.ui.mine.model.UserInfoModel;

import org.litepal.LitePal;

/**
 * Description: 取消押金
 */

public class CancellationDepositActivity extends BaseActivity {
    @BindView(R.id.tv_money)
    TextView tvMoney;
    private UserInfoModel userInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cancellation_deposit;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * Launches the screen with no extras; it reads all its data from the local store.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, CancellationDepositActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Treats the first stored UserInfoModel row as the current user.
        userInfo = LitePal.findFirst(UserInfoModel.class);
        // An empty balance string shows "0.00元". Otherwise the string is parsed to a double and
        // formatted with the "0.00" pattern, so "12.5" becomes "12.50元".
        tvMoney.setText((StringUtils2.isEmpty(userInfo.getWarrantBalance())
                ? "0.00元" : NumberFormatUtils.format("0.00",
                Double.valueOf(userInfo.getWarrantBalance()).doubleValue()) + "元"));
    }

    @OnClick({R.id.tv_detail, R.id.sbtn_pay, R.id.sbtn_extract})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_detail:
                CancellationDepositDetailsActivity.start(this);
                break;
            case R.id.sbtn_pay:
                //取消押金
                PaymentCancellationDepositActivity.start(this);
                break;
            case R.id.sbtn_extract:
                WarrantListActivivty.start(this);
                break;
        }
    }
}
