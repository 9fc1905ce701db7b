/*
 * Shows the user's coin balance and three earnings figures, each followed by a yuan amount that is
 * the coin count divided by 100. initData shows a wait dialog and sends one request, and its
 * callback hides the dialog and fills the eight text views. Tapping either purpose header opens or
 * closes the text panel under it, and a flag records which state each panel is in. The conversion
 * button opens the conversion screen for a result, passing the balance as currently shown. When a
 * conversion succeeds, the converted count that comes back is subtracted from the balance on
 * screen, so no new request is sent.
 */
package com.zalronor.super_warehouse.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.obterel.compiler.utils.StringUtils2;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseActivity;
import com.zalronor.super_warehouse.constant.RequestCodes;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.home.model.KucoinInfoModel;

import java.math.BigDecimal;

public class SuperCoinActivity extends BaseActivity {
    @BindView(R.id.tv_coin_num)
    TextView tvCoinNum;
    @BindView(R.id.tv_coin_money)
    TextView tvCoinMoney;
    @BindView(R.id.tv_yesterday_num)
    TextView tvYesterdayNum;
    @BindView(R.id.tv_yesterday_money)
    TextView tvYesterdayMoney;
    @BindView(R.id.tv_estimated_num)
    TextView tvEstimatedNum;
    @BindView(R.id.tv_estimated_money)
    TextView tvEstimatedMoney;
    @BindView(R.id.tv_accumulated_num)
    TextView tvAccumulatedNum;
    @BindView(R.id.tv_accumulated_money)
    TextView tvAccumulatedMoney;
    @BindView(R.id.stv_purpose)
    SuperTextView stvPurpose;
    @BindView(R.id.tv_purpose)
    TextView tvPurpose;
    @BindView(R.id.stv_purpose02)
    SuperTextView stvPurpose02;
    @BindView(R.id.tv_purpose02)
    TextView tvPurpose02;
    /**
     * Both panels start closed, which matches the layout's starting visibility; each flag is
     * changed only in onViewClicked.
     */
    private boolean purposeExpanded = false;
    private boolean purpose02Expanded = false;

    /**
     * Both callbacks hide the dialog shown by initData. When the response has no data the views
     * keep their layout text.
     */
    private void loadKucoinInfo() {
        KucoinInfoModel.sendKucoinInfoRequest(TAG, new CustomerJsonCallBack_v1<KucoinInfoModel>() {
            @Override
            public void onRequestError(KucoinInfoModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(KucoinInfoModel returnData) {
                hideWaitDialog();
                if (returnData.getData() != null) {
                    showCoinData(returnData.getData());
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The dialog is shown before the request because both callbacks of loadKucoinInfo hide it.
        showWaitDialog();
        loadKucoinInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RequestCodes.COIN_CONVERSION) {
            if (resultCode == RESULT_OK) {
                // The converted count is read from the result intent only after RESULT_OK.
                // Example: a shown balance of 5000 and a returned 3000 leave 2000, shown as ¥20.
                // Dividing by 100 always ends, so divide without a rounding mode cannot throw
                // here.
                String conversionNum = data.getStringExtra("conversionNum");
                //转换后剩余的金币数量
                BigDecimal conversionTotal = new BigDecimal(tvCoinNum.getText().toString()).subtract(new BigDecimal(conversionNum));
                //剩余金币对应的金额
                BigDecimal conversionMoney = new BigDecimal(conversionTotal.toString()).divide(new BigDecimal("100"));
                tvCoinNum.setText(StringUtils2.formatNum(conversionTotal.toString()));
                tvCoinMoney.setText("（¥" + conversionMoney.toString() + "）");
            }
        }
    }

    @OnClick({R.id.stv_purpose, R.id.stv_purpose02, R.id.stv_conversion, R.id.tv_coin_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.stv_purpose:
                // Each tap flips the panel: a visible panel is set to GONE with the pull icon, and
                // a hidden one is set to VISIBLE with the down icon.
                if (purposeExpanded) {
                    //已经展开过了再点击  折叠下去
                    purposeExpanded = false;
                    tvPurpose.setVisibility(View.GONE);
                    stvPurpose.setRightIcon(R.drawable.ic_pull_data_bg);
                } else {
                    //没有展开过
                    purposeExpanded = true;
                    tvPurpose.setVisibility(View.VISIBLE);
                    stvPurpose.setRightIcon(R.drawable.ic_down_data_bg);
                }
                break;
            case R.id.stv_purpose02:
                if (purpose02Expanded) {
                    //已经展开过了再点击  折叠下去
                    purpose02Expanded = false;
                    tvPurpose02.setVisibility(View.GONE);
                    stvPurpose02.setRightIcon(R.drawable.ic_pull_data_bg);
                } else {
                    //没有展开过
                    purpose02Expanded = true;
                    tvPurpose02.setVisibility(View.VISIBLE);
                    stvPurpose02.setRightIcon(R.drawable.ic_down_data_bg);
                }
                break;
            case R.id.stv_conversion:
                // The text on screen is sent as the coin count, and the conversion screen uses it
                // as its upper limit. The request code is the one onActivityResult checks.
                SuperCoinConversionActivity.start(this, tvCoinNum.getText().toString(), RequestCodes.COIN_CONVERSION);
                break;
            case R.id.tv_coin_detail:
                CoinDetailsActivity.start(this);
                break;
            default:
                break;
        }
    }

    /**
     * Each value goes through String.valueOf, then BigDecimal, then is divided by 100. For example
     * 1250 coins shows as ¥12.5. The raw value is shown through formatNum, not the BigDecimal.
     */
    private void showCoinData(KucoinInfoModel.DataBean data) {
        //金币金额转换
        BigDecimal coinNum = new BigDecimal(String.valueOf(data.getCoinNum()));
        BigDecimal coinMoney = coinNum.divide(new BigDecimal("100"));
        //昨日收益转换
        BigDecimal yesterdayNum = new BigDecimal(String.valueOf(data.getYesterday()));
        BigDecimal yesterdayMoney = yesterdayNum.divide(new BigDecimal("100"));
        //预计收益转换
        BigDecimal estimatedNum = new BigDecimal(String.valueOf(data.getPredict()));
        BigDecimal estimatedMoney = estimatedNum.divide(new BigDecimal("100"));
        //累计收益转换
        BigDecimal accumulatedNum = new BigDecimal(String.valueOf(data.getTotal()));
        BigDecimal accumulatedMoney = accumulatedNum.divide(new BigDecimal("100"));

        tvCoinNum.setText(StringUtils2.formatNum(String.valueOf(data.getCoinNum())));
        tvCoinMoney.setText("（¥" + coinMoney.toString() + "）");
        tvYesterdayNum.setText(StringUtils2.formatNum(String.valueOf(data.getYesterday())));
        tvYesterdayMoney.setText("（¥" + yesterdayMoney.toString() + "）");
        tvEstimatedNum.setText(StringUtils2.formatNum(String.valueOf(data.getPredict())));
        tvEstimatedMoney.setText("（¥" + estimatedMoney.toString() + "）");
        tvAccumulatedNum.setText(StringUtils2.formatNum(String.valueOf(data.getTotal())));
        tvAccumulatedMoney.setText("（¥" + accumulatedMoney.toString() + "）");
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SuperCoinActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_super_coin;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }
}
