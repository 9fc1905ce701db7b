/*
 * Reuses the seller asset details screen for regular users. After the parent's setup, it hides the
 * shipping, received-goods and consumer-protection entries, and hides the super coin entry for
 * personal users. Taps on the remaining rows open the matching detail screens.
 */
package com.zalronor.super_warehouse.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.seller.activity.CancellationDepositDetailsActivity;
import com.zalronor.super_warehouse.ui.seller.activity.SellerAssetDetailsActivity;
import com.zalronor.super_warehouse.utils.UserTypeChecker;

/*
* 资产详情
* */
public class AssetDetailsActivity extends SellerAssetDetailsActivity {
    /**
     * Starts this screen with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, AssetDetailsActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void initData() {
        super.initData();
        // Disabling the two rows as well as making them invisible stops them from taking taps
        // while their space stays reserved.
        llShipped.setEnabled(false);
        llShipped.setVisibility(View.INVISIBLE);
        llReceivedGoods.setEnabled(false);
        llReceivedGoods.setVisibility(View.INVISIBLE);
        stvConsumerProtectionFund.setVisibility(View.GONE);
        // Personal users never see the super coin row; all other user types see it.
        if (UserTypeChecker.getInstance().isPersonalUser()) {
            stvSuperCoin.setVisibility(View.GONE);
        } else {
            stvSuperCoin.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Redeclaring the click ids here sets which rows open which screens for this subclass. Any id
     * not matched in the switch is ignored.
     */
    @Override
    @OnClick({R.id.stv_payment_security, R.id.stv_super_coin, R.id.stv_partner, R.id.stv_consumer_protection_fund, R.id.tv_amount_detail, R.id.stv_withdrawal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.stv_payment_security:
                PaymentSecurityActivity.start(this);
                break;
            case R.id.stv_super_coin:
                SuperCoinActivity.start(this);
                break;
            case R.id.stv_partner:
                SuperPartnerActivity.start(this);
                break;
            case R.id.tv_amount_detail:
                AmountDetailsActivity.start(this);
                break;
            case R.id.stv_consumer_protection_fund:
                CancellationDepositDetailsActivity.start(this);
                break;
            case R.id.stv_withdrawal:
                WithdrawalActivity.start(this);
                break;
        }
    }
}
