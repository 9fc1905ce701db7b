/*
 * Builds and shows two payment dialogs from layouts. The pay-type chooser's confirm button reports
 * the adapter's checked position. The password pad passes input to a PayUtils helper. When the
 * stored user's getPayPwd is not "1", a GoSettingDialog that opens SetPayPwdActivity is shown
 * instead of the pad. Each dialog is kept in a field so that the matching dismiss method can close
 * it and clear the field.
 */
package com.zalronor.super_warehouse.utils.payDialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obterel.compiler.utils.ClickUtils;
import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.widget.CustomSafeKeyboard;
import com.obterel.compiler.widget.CustomeRecyclerView;
import com.obterel.compiler.widget.MNPasswordEditText;
import com.obterel.compiler.widget.dialog.CommonDialog;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.mine.activity.SetPayPwdActivity;
import com.zalronor.super_warehouse.ui.mine.model.UserInfoModel;
import com.zalronor.super_warehouse.ui.order.model.OrderPayTypeModel;
import com.zalronor.super_warehouse.utils.PayUtils;
import com.zalronor.super_warehouse.widget.dialog.GoSettingDialog;

import java.util.ArrayList;

import org.litepal.LitePal;

public class PayDialog {

    /**
     * 支付方式弹框
     */
    private CommonDialog typeDialog;
    /**
     * Clearing the field after dismissal makes a second call, or a call before any dialog was
     * shown, do nothing.
     */
    public void dismissTypeDialog() {
        if (null != typeDialog) {
            typeDialog.dismiss();
            typeDialog = null;
        }
    }

    /**
     * 密码弹框
     */
    private CommonDialog passwordDialog;
    private PayUtils passwordHelper;
    MNPasswordEditText passwordEdit;
    CustomSafeKeyboard keyboard;

    /**
     * Returns null until showPasswordDialog has built a password pad, and returns a new helper
     * each time a pad is shown.
     */
    public PayUtils getPasswordHelper(){
        return passwordHelper;
    }

    /**
     * Builds a new view, adapter and dialog on every call, and points typeDialog at the new dialog
     * without dismissing one already showing.
     */
    public void showPayTypeDialog(final Context context, String moneyValue, ArrayList<OrderPayTypeModel> dataList, final PayTypeListener listener) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = layoutInflater.inflate(R.layout.layout_pay_input_type, null);
        TextView moneyView = contentView.findViewById(R.id.tv_money);
        CustomeRecyclerView recyclerView = contentView.findViewById(R.id.crl_pay_tytpe);
        TextView sureBtn = contentView.findViewById(R.id.tv_sure);
        //设置属性
        moneyView.setText(StringUtils2.nullToEmpty(moneyValue));
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        final PayTypeAdapter adapter = new PayTypeAdapter(listener);
        recyclerView.setAdapter(adapter);
        adapter.setNewData(dataList);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isValidClick(500)) {
                    return;
                }
                // Reports an index rather than a model, so the caller looks it up in its own
                // dataList, which the adapter shows in the same order.
                listener.onPayTypeSelected(adapter.getCheckedPosition());
            }
        });
        //设置dialog
        typeDialog = new CommonDialog(context, contentView);
        typeDialog.show();
    }

    /**
     * Only a dialog that is currently showing is dismissed and cleared; a hidden one keeps its
     * reference.
     */
    public void dismissPasswordDialog() {
        if (null != passwordDialog && passwordDialog.isShowing()) {
            passwordDialog.dismiss();
            passwordDialog = null;
        }
    }

    private GoSettingDialog tipDialog;

    public void showPasswordDialog(final Context context, String money, final PayUtils.PasswordInputListener listener) {
        UserInfoModel userInfoModel = LitePal.findFirst(UserInfoModel.class);
        // "1".equals also handles a null flag, so any value other than "1", including null, leads
        // to the set-password prompt instead of the pad.
        if (!"1".equals(userInfoModel.getPayPwd())){
            tipDialog = new GoSettingDialog(context, new GoSettingDialog.GoSettingListener() {
                @Override
                public void onGoSetting() {
                    tipDialog.dismiss();
                    SetPayPwdActivity.start(context, "");

                }
            });
            tipDialog.show();
            // Closes any open password pad so that only the tip dialog stays on screen.
            dismissPasswordDialog();
        }else{
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View contentView = layoutInflater.inflate(R.layout.layout_pay_input_password, null);
            FrameLayout closeBtn = contentView.findViewById(R.id.fl_close);
            TextView moneyView = contentView.findViewById(R.id.tv_money);
            passwordEdit = contentView.findViewById(R.id.pwd_inputview);
            keyboard = contentView.findViewById(R.id.view_keyboard);
            //设置属性
            moneyView.setText(StringUtils2.nullToEmpty(money));
            // Each pad gets its own PayUtils, which ties the edit field and keyboard together and
            // delivers the input to listener.
            passwordHelper = new PayUtils(passwordEdit, keyboard, listener);
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Within this class, the close button is the only place where the helper is
                    // released together with dismissal.
                    dismissPasswordDialog();
                    passwordHelper.release();
                }
            });
            //设置dialog
            passwordDialog = new CommonDialog(context, contentView);
            passwordDialog.show();
        }
    }

    public void dismissTipDialog() {
        if (null != tipDialog) {
            tipDialog.dismiss();
            tipDialog = null;
        }
    }

    /*
     * 选择支付方式
     */
    public interface PayTypeListener {
        void onPayTypeSelected(int position);
    }
}
