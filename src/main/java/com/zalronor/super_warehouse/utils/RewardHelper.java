/*
 * Keeps a field for each type of dialog a page shows, so each one can be closed later. Every show
 * method except the first-launch agreement first closes the previous dialog of its type before
 * creating and showing a new one, so a repeated call does not stack two copies. dismiss closes
 * every dialog that is still showing, and release calls it and then clears all the fields.
 */
package com.zalronor.super_warehouse.utils;

import android.app.Dialog;
import android.content.Context;

import com.obterel.compiler.utils.StringUtils2;
import com.zalronor.super_warehouse.ui.order.model.LogisticsTrajectoryModel;
import com.zalronor.super_warehouse.ui.seller.model.LotteryAttributeModel;
import com.zalronor.super_warehouse.widget.UserAgreementDialog;
import com.zalronor.super_warehouse.widget.dialog.ConfirmDialog;
import com.zalronor.super_warehouse.widget.dialog.ExchangeLotteryDialog;
import com.zalronor.super_warehouse.widget.dialog.GoldCoinDialog;
import com.zalronor.super_warehouse.widget.dialog.LogisticsDetailDialog;
import com.zalronor.super_warehouse.widget.dialog.LotteryTimeDialog;
import com.zalronor.super_warehouse.widget.dialog.ProtocolDialog;
import com.zalronor.super_warehouse.widget.dialog.SureDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 页面上各种弹框的持有者：金币奖励、首次打开的用户协议、规则协议、确认收货、兑换抽奖次数、
 * 抽奖设置、确认提示和物流详情。每种弹框各记一个，页面销毁时 release 把它们都关掉。
 */
public class RewardHelper {

    private UserAgreementDialog agreementDialog;
    private ProtocolDialog protocolDialog;
    private GoldCoinDialog rewardDialog;
    private ConfirmDialog confirmDialog;
    private ExchangeLotteryDialog exchangeDialog;
    private LotteryTimeDialog lotteryDialog;
    private SureDialog sureDialog;
    private LogisticsDetailDialog logisticsDialog;

    /**
     * 首次打开应用时的用户协议（关闭时记下已同意）
     */
    public void show(Context context) {
        // Unlike the other show methods, this one does not close an agreement dialog from an
        // earlier call; the field then refers only to the newest one.
        agreementDialog = new UserAgreementDialog(context);
        agreementDialog.show();
    }

    /**
     * 规则、协议内容（HTML）
     */
    public void showProtocolDialog(Context context, String content, ProtocolDialog.OnCloseListener listener) {
        dismissProtocolDialog();
        protocolDialog = new ProtocolDialog(context, content, listener);
        protocolDialog.show();
    }

    /**
     * 得到金币时的“金币+n”，n 为空或 0 时不弹
     */
    public void showReward(Context context, String rewardNum) {
        // A value that StringUtils2 treats as empty, or exactly "0", skips the dialog; "00" or
        // "0.0" would still show it.
        if (StringUtils2.isEmpty(rewardNum) || "0".equals(rewardNum)) {
            return;
        }
        // The gold coin dialog is closed through its own method because its spin animation is
        // stopped before it is dismissed.
        dismissSignInDialog();
        rewardDialog = new GoldCoinDialog(context, rewardNum);
        rewardDialog.show();
    }

    /**
     * 确认收货
     */
    public void showConfirmDialog(Context context, ConfirmDialog.ConfirmListener listener) {
        dismissConfirmReceiveDialog();
        confirmDialog = new ConfirmDialog(context, listener);
        confirmDialog.show();
    }

    /**
     * 用超级币兑换抽奖次数
     */
    public void showExchangeDialog(Context context, int superCoinNum, int remainingRaffleNum, ExchangeLotteryDialog.ExchangeListener listener) {
        dismissExchangeDialog();
        exchangeDialog = new ExchangeLotteryDialog(context, superCoinNum, remainingRaffleNum, listener);
        exchangeDialog.show();
    }

    /**
     * 奖品参与抽奖：选开奖日期和时间（提交成功后由页面 dismissDialog）
     */
    public void showLotteryDialog(Context context, ArrayList<LotteryAttributeModel> dateOptions, ArrayList<LotteryAttributeModel> timeOptions, LotteryTimeDialog.LotteryConfirmListener listener) {
        // dismissDialog closes the lottery time dialog, the same type this method creates.
        dismissDialog();
        lotteryDialog = new LotteryTimeDialog(context, dateOptions, timeOptions, listener);
        lotteryDialog.show();
    }

    /**
     * 内容和按钮文字由 contentMap 的 "contentStr"、"sureStr" 给出
     */
    public void showSureDialog(Context context, HashMap<String, String> contentMap, SureDialog.SureListener listener) {
        // sureDialog and logisticsDialog have no public dismiss method of their own, so the
        // private helper is used here and in dismiss().
        dismiss(sureDialog);
        sureDialog = new SureDialog(context, listener, contentMap);
        sureDialog.show();
    }

    public void showLogisticsDetail(Context context, String orderCode, String createTime, LogisticsTrajectoryModel.DataBean logistics) {
        dismiss(logisticsDialog);
        logisticsDialog = new LogisticsDetailDialog(context, orderCode, createTime, logistics);
        logisticsDialog.show();
    }

    public void dismissProtocolDialog() {
        dismiss(protocolDialog);
    }

    public void dismissSignInDialog() {
        if (rewardDialog != null) {
            // The animation is stopped whenever a reward dialog exists, even one that is no longer
            // showing.
            rewardDialog.stopSpinAnimation();
        }
        dismiss(rewardDialog);
    }

    public void dismissConfirmReceiveDialog() {
        dismiss(confirmDialog);
    }

    public void dismissExchangeDialog() {
        dismiss(exchangeDialog);
    }

    public void dismissDialog() {
        dismiss(lotteryDialog);
    }

    /**
     * 关掉所有正在显示的弹框
     */
    public void dismiss() {
        // Each call is independent and skips dialogs that are null or already hidden, so the order
        // here does not matter.
        dismiss(agreementDialog);
        dismissProtocolDialog();
        dismissSignInDialog();
        dismissConfirmReceiveDialog();
        dismissExchangeDialog();
        dismissDialog();
        dismiss(sureDialog);
        dismiss(logisticsDialog);
    }

    /**
     * 页面销毁时调用：关掉弹框并不再持有它们
     */
    public void release() {
        // The fields are cleared only after dismiss, because dismiss needs them to reach the open
        // dialogs.
        dismiss();
        agreementDialog = null;
        protocolDialog = null;
        rewardDialog = null;
        confirmDialog = null;
        exchangeDialog = null;
        lotteryDialog = null;
        sureDialog = null;
        logisticsDialog = null;
    }

    private void dismiss(Dialog dialog) {
        // Checking isShowing makes closing a dialog that is already closed, or was never shown, do
        // nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
