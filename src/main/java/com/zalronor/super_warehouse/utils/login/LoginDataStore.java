/*
 * Flattens a login response into one UserInfoModel row kept through LitePal, and caches the ship
 * and return addresses as JSON under the "has_address" preferences. Callers get the single
 * instance from getInstance and pass the response data to saveLoginData. hasLocalUser then reports
 * whether a stored row exists. A save deletes all earlier rows first, so at most one user row
 * remains after it. The callback runs on the caller's thread once every write is done.
 */
package com.zalronor.super_warehouse.utils.login;

import com.obterel.compiler.utils.SpUtils;
import com.obterel.compiler.utils.StringUtils2;
import com.zalronor.super_warehouse.ui.mine.model.LoginModel;
import com.zalronor.super_warehouse.ui.mine.model.UserInfoModel;

import org.litepal.LitePal;

public class LoginDataStore {

    /**
     * The instance is built when InstanceHolder is first loaded, which happens on the first
     * getInstance call, and class initialisation guarantees it is created once.
     */
    public static LoginDataStore getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The first row is enough because saveLoginData empties the table before inserting, so any row
     * found is the current user.
     */
    public boolean hasLocalUser() {
        UserInfoModel userInfo = LitePal.findFirst(UserInfoModel.class);
        return userInfo != null;
    }

    private LoginDataStore() {
    }

    public void saveLoginData(LoginModel.DataBean data, SaveUserInfoCallback callback) {
        LoginModel.DataBean.InfoBean info = data.getInfo();
        LoginModel.DataBean.OrderInfoBean orderInfo = data.getOrderInfo();
        LoginModel.DataBean.SupplierInfoBean supplierInfo = data.getSupplierInfo();
        // The counts default to zero, so a response without orderInfo or without either statistics
        // block still gives a complete row; e.g. orderInfo present but getOrderStatisticsBean02
        // null leaves all four second counts at 0.
        int orderStatisticsBean01NoPayNum = 0;
        int orderStatisticsBean01ReceiveNum = 0;
        int orderStatisticsBean01SendNum = 0;
        int orderStatisticsBean01ServiceNum = 0;
        if (orderInfo != null && orderInfo.getOrderStatisticsBean01() != null) {
            orderStatisticsBean01NoPayNum = orderInfo.getOrderStatisticsBean01().getNoPayNum();
            orderStatisticsBean01ReceiveNum = orderInfo.getOrderStatisticsBean01().getReceiveNum();
            orderStatisticsBean01SendNum = orderInfo.getOrderStatisticsBean01().getSendNum();
            orderStatisticsBean01ServiceNum = orderInfo.getOrderStatisticsBean01().getServiceNum();
        }
        int orderStatisticsBean02NoPayNum = 0;
        int orderStatisticsBean02ReceiveNum = 0;
        int orderStatisticsBean02SendNum = 0;
        int orderStatisticsBean02ServiceNum = 0;
        if (orderInfo != null && orderInfo.getOrderStatisticsBean02() != null) {
            orderStatisticsBean02NoPayNum = orderInfo.getOrderStatisticsBean02().getNoPayNum();
            orderStatisticsBean02ReceiveNum = orderInfo.getOrderStatisticsBean02().getReceiveNum();
            orderStatisticsBean02SendNum = orderInfo.getOrderStatisticsBean02().getSendNum();
            orderStatisticsBean02ServiceNum = orderInfo.getOrderStatisticsBean02().getServiceNum();
        }
        // The argument order must match the UserInfoModel constructor exactly. The token comes
        // from data, not info, and a missing supplierInfo or null qrcode becomes "".
        UserInfoModel userInfoModel = new UserInfoModel(info.getId(),
                info.getNickname(),
                data.getToken(),
                info.getPayPwd(),
                info.getBalanceExempt(),
                info.getType(),
                info.getUsableBalance(),
                info.getSupplierId(),
                info.getShopUri(),
                info.getUserId(),
                info.getFixedSupplier(),
                orderStatisticsBean01NoPayNum,
                orderStatisticsBean01ReceiveNum,
                orderStatisticsBean01SendNum,
                orderStatisticsBean01ServiceNum,
                orderStatisticsBean02NoPayNum,
                orderStatisticsBean02ReceiveNum,
                orderStatisticsBean02SendNum,
                orderStatisticsBean02ServiceNum,
                info.getWarrantBalance(),
                info.getHeadimg(),
                supplierInfo != null ? StringUtils2.nullToEmpty(supplierInfo.getQrcode()) : "",
                info.getPhone(),
                info.isCompanyAuth(),
                info.getPartner(),
                info.getCoinNum(),
                info.isDialogConnect());
        // Deleting before saving keeps the table at one row, which the findFirst lookups in
        // LoginHelper and PayDialog rely on to get the current user.
        LitePal.deleteAll(UserInfoModel.class);
        userInfoModel.save();

        // 保存收货地址和退货地址
        if (info.getAddress() != null && info.getAddress().getShipAddress() != null && !StringUtils2.isEmpty(info.getAddress().getShipAddress().getAddressId())) {
            SpUtils.getInstance("has_address").put("ShipAddress", com.alibaba.fastjson.JSON.toJSONString(info.getAddress().getShipAddress()));
        } else {
            SpUtils.getInstance("has_address").put("ShipAddress", "");
        }
        if (info.getAddress() != null && info.getAddress().getReturnAddress() != null && !StringUtils2.isEmpty(info.getAddress().getReturnAddress().getAddressId())) {
            SpUtils.getInstance("has_address").put("ReturnAddress", com.alibaba.fastjson.JSON.toJSONString(info.getAddress().getReturnAddress()));
        } else {
            SpUtils.getInstance("has_address").put("ReturnAddress", "");
        }

        // Fires after the database and preference writes, passing the dialogConnect flag from the
        // response just stored.
        callback.onSaved(info.isDialogConnect());
    }

    /**
     * Holder idiom that gives lazy, one-time creation of the singleton without explicit locking.
     */
    private static class InstanceHolder {
        private static LoginDataStore INSTANCE = new LoginDataStore();
    }

    // 回调接口，用于保存用户信息后的回调
    public interface SaveUserInfoCallback {
        void onSaved(boolean isDialogConnect);
    }
}
