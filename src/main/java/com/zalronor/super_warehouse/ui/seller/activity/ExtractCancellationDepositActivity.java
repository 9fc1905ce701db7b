/*
 * Shows the user's deposit balance and one warrant's withdrawable amount, and withdraws that
 * amount once the user enters a pay password. The caller opens the screen through start with the
 * warrant stored under "item", and initData fills both amounts from that item and the locally
 * stored user info. The extract button opens PayDialog, which calls back onPasswordConfirmed; that
 * shows the wait dialog and sends confirmWarrant. On success the screen returns RESULT_OK and
 * finishes; on error it stays open with a toast.
 */
package com.zalronor.super_warehouse.ui.seller.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterel.compiler.utils.NumberFormatUtils;
import com.obterel.compiler.utils.StringUtils2;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseActivity;
import com.zalronor.super_warehouse.base.BaseModel;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.mine.model.UserInfoModel;
import com.zalronor.super_warehouse.ui.seller.model.WarrantListModel;
import com.zalronor.super_warehouse.utils.PayUtils;
import com.zalronor.super_warehouse.utils.payDialog.PayDialog;
import com.zalronor.super_warehouse.widget.dialog.GoSettingDialog;

import org.litepal.LitePal;

public class ExtractCancellationDepositActivity extends BaseActivity implements PayUtils.PasswordInputListener {
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_extract_money)
    TextView tvExtractMoney;

    private UserInfoModel userInfo;
    private PayDialog payDialog;
    private WarrantListModel.DataBean warrantItem;
    private GoSettingDialog waitDialog;

    /**
     * The extra key "item" must match the one read by getParcelableExtra in initData;
     * startActivityForResult lets the caller see the RESULT_OK set after a successful withdrawal.
     */
    public static void start(Activity activity, WarrantListModel.DataBean item, int requestCode) {
        Intent intent = new Intent(activity, ExtractCancellationDepositActivity.class);
        intent.putExtra("item", item);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 提取保证金
     */
    private void extractDeposit(String payPassword) {
        // Sends the warrant's success id together with the entered password, and both callbacks
        // hide the wait dialog that onPasswordConfirmed opened before this call.
        BaseModel.confirmWarrant(TAG, warrantItem.getWarrantSuccessId(), payPassword, new CustomerJsonCallBack_v1<BaseModel>() {
            @Override
            public void onRequestError(BaseModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(BaseModel returnData) {
                hideWaitDialog();
                showShortToast("提取成功");
                // RESULT_OK is set only here, so the caller's result handler can tell a finished
                // withdrawal apart from the user backing out or an error.
                setResult(RESULT_OK);
                goFinish();
            }
        });
    }

    @OnClick({R.id.sbtn_extract})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sbtn_extract:
                // The warrant amount is shown in the dialog, and this activity is passed as the
                // listener so the confirmed password comes back through onPasswordConfirmed.
                payDialog.showPasswordDialog(this, warrantItem.getMoney(), this);
                break;
        }
    }

    @Override
    public void onPasswordConfirmed(String payPassword) {
        showWaitDialog();
        extractDeposit(payPassword);
    }

    @Override
    public void initData() {
        // Both fields are assigned before super.initData() so they are ready before the text views
        // are filled below.
        userInfo = LitePal.findFirst(UserInfoModel.class);
        warrantItem = getIntent().getParcelableExtra("item");

        super.initData();
        payDialog = new PayDialog();
        // Example: a balance of "12.5" is formatted with pattern "0.00" as "12.50元", and an empty
        // balance shows "0.00元"; Double.valueOf throws NumberFormatException on a non-numeric
        // string.
        tvMoney.setText(StringUtils2.isEmpty(userInfo.getWarrantBalance()) ? "0.00元" : (NumberFormatUtils.format("0.00", Double.valueOf(userInfo.getWarrantBalance())) + "元"));
        tvExtractMoney.setText(!StringUtils2.isEmpty(warrantItem.getMoney()) ? (NumberFormatUtils.format("0.00", Double.valueOf(warrantItem.getMoney())) + "元") : "0.00元");
    }

    @Override
    protected void onDestroy() {
        // Dismisses the password dialog so its window does not outlive the activity, then drops
        // the references before super.onDestroy().
        if (payDialog != null) {
            payDialog.dismissPasswordDialog();
            payDialog = null;
        }
        if (waitDialog != null) {
            waitDialog.dismiss();
            waitDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_extract_cancellation_deposit;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }
}
