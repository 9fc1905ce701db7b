/*
 * Shows the seller's asset summary: available balance, counts of orders to ship and to receive,
 * and links to withdrawal, deposit, coin, partner and balance-detail screens. The current user is
 * read from the local LitePal database into userInfo. initData uses it to toggle the partner entry
 * and to request the ship and receive counts, and onResume reads it again to refresh the balance.
 * A wait dialog covers the count request and is hidden on either outcome.
 */
package com.zalronor.super_warehouse.ui.seller.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.obterel.compiler.utils.StringUtils2;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseActivity;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.mine.activity.AmountDetailsActivity;
import com.zalronor.super_warehouse.ui.mine.activity.PaymentSecurityActivity;
import com.zalronor.super_warehouse.ui.mine.activity.SuperCoinActivity;
import com.zalronor.super_warehouse.ui.mine.activity.SuperPartnerActivity;
import com.zalronor.super_warehouse.ui.mine.activity.WithdrawalActivity;
import com.zalronor.super_warehouse.ui.mine.model.UserInfoModel;
import com.zalronor.super_warehouse.ui.seller.model.ReceiverShipModel;

import org.litepal.LitePal;

public class SellerAssetDetailsActivity extends BaseActivity {

    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, SellerAssetDetailsActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 待发货
     */
    @BindView(R.id.ll_shipped)
    public LinearLayout llShipped;
    /**
     * 待收货
     */
    @BindView(R.id.ll_received_goods)
    public LinearLayout llReceivedGoods;
    @BindView(R.id.stv_withdrawal)
    public SuperTextView stvWithdrawal;
    @BindView(R.id.stv_payment_security)
    public SuperTextView stvPaymentSecurity;
    /**
     * 消费者保障金
     */
    @BindView(R.id.stv_consumer_protection_fund)
    public SuperTextView stvConsumerProtectionFund;
    @BindView(R.id.stv_super_coin)
    public SuperTextView stvSuperCoin;
    @BindView(R.id.stv_partner)
    public SuperTextView stvPartner;
    /**
     * 可用余额
     */
    @BindView(R.id.tv_available_funds)
    public TextView tvAvailableFunds;


    @BindView(R.id.tv_send_num)
    public TextView tvSendNum;
    @BindView(R.id.tv_receive_num)
    public TextView tvReceiveNum;

    /**
     * Shared by initData, the count request and onResume, and replaced by a fresh database read on
     * every resume.
     */
    public UserInfoModel userInfo;

    /**
     * 获取布局
     *
     * @return
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_asset_details;
    }

    /**
     * 是否使用沉浸式
     *
     * @return
     */
    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }


    @Override
    public void initData() {
        // LitePal.findFirst returns the first stored UserInfoModel row. It is loaded before
        // super.initData() and used without a check, so a stored user must exist.
        userInfo = LitePal.findFirst(UserInfoModel.class);
        super.initData();
        // The partner entry is shown only when the stored user is a partner.
        if (userInfo.getPartner()) {
            stvPartner.setVisibility(View.VISIBLE);
        }else {
            stvPartner.setVisibility(View.GONE);
        }
        // Shown here and hidden in both callbacks of loadReceiverShipStats.
        showWaitDialog();
        loadReceiverShipStats();
    }

    private void loadReceiverShipStats() {
        // Queried by the user's supplier id and shop URI.
        ReceiverShipModel.sendReceiverShipRequest(
                TAG
                ,userInfo.getSupplierId()
                ,userInfo.getShopUri()
                , new CustomerJsonCallBack_v1<ReceiverShipModel>() {
                    @Override
                    public void onRequestError(ReceiverShipModel returnT, String msg) {
                        // On failure the counts keep whatever the layout shows and no message is
                        // displayed.
                        hideWaitDialog();
                    }

                    @Override
                    public void onRequestSuccess(ReceiverShipModel returnT) {
                        hideWaitDialog();
                        if (returnT.getData() != null) {
                            // An empty count falls back to "0": shipping "" shows 0 while "5"
                            // shows 5. With no data object, both counts show 0.
                            tvSendNum.setText(StringUtils2.isEmpty(returnT.getData().getShipping())
                                    ? "0" : returnT.getData().getShipping());
                            tvReceiveNum.setText(StringUtils2.isEmpty(returnT.getData().getReceive())
                                    ? "0" : returnT.getData().getReceive());
                        } else {
                            tvSendNum.setText("0");
                            tvReceiveNum.setText("0");
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on each resume, so a balance updated in the database while another screen was on
        // top appears on return.
        userInfo = LitePal.findFirst(UserInfoModel.class);
        tvAvailableFunds.setText(StringUtils2.nullToEmpty(userInfo.getUsableBalance()));
    }

    @OnClick({R.id.stv_withdrawal, R.id.stv_payment_security, R.id.stv_consumer_protection_fund
            , R.id.stv_super_coin, R.id.stv_partner, R.id.tv_amount_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.stv_withdrawal:
                //我要提现
                WithdrawalActivity.start(this);
                break;
            case R.id.stv_payment_security:
                //支付保障金
                PaymentSecurityActivity.start(this);
                break;
            case R.id.stv_consumer_protection_fund:
                //消费者保障金
                CancellationDepositActivity.start(this);
                break;
            case R.id.stv_super_coin:
                //超级币
                SuperCoinActivity.start(this);
                break;
            case R.id.stv_partner:
                //合伙人
                SuperPartnerActivity.start(this);
                break;
            // The balance-detail link has no bound field and is reachable only through this
            // handler.
            case R.id.tv_amount_detail:
                //查看余额详情
                AmountDetailsActivity.start(this);
                break;

            default:
                break;
        }
    }


}
