/*
 * Keeps the logged-in user's profile, credentials, balances and order counters as a LitePal table
 * row. The constructor takes every field except id, which LitePal fills when the row is saved.
 * Only payPwd, balanceExempt, usableBalance, warrantBalance and dialogConnect have setters, so
 * code in this class sets all other fields only through the constructor. Order counters come in
 * two sets: the 01 suffix for buyer orders and the 02 suffix for seller orders.
 */
package com.zalronor.super_warehouse.ui.mine.model;

import org.litepal.crud.LitePalSupport;

/**
 * 登录用户，LitePal 只存这一行：登录时写入，登录失效（5002/5004）或退出时删除。
 */
public class UserInfoModel extends LitePalSupport {

    /** LitePal 的行 id */
    private long id;
    /** 服务器上的用户 id */
    private String userId;
    private String nickname;
    /** 登录凭证，每个请求的 token 头 */
    private String token;
    /** 是否设置了支付密码 */
    private String payPwd;
    /** 小额免密凭证 */
    private String balanceExempt;
    /** 0 普通用户，2 供应商 */
    private String type;
    /** 可用余额 */
    private String usableBalance;
    private String supplierId;
    private String shopUri;
    /** 环信账号 */
    private String userId01;
    private String fixedSupplier;
    /** 买家订单：待付款 */
    private int noPayNum01;
    /** 待收货 */
    private int receiveNum01;
    /** 待发货 */
    private int sendNum01;
    /** 售后 */
    private int serviceNum01;
    /** 卖家订单：待付款 */
    private int noPayNum02;
    /**
     * Seller counterpart of receiveNum01; sendNum02 and serviceNum02 below mirror sendNum01 and
     * serviceNum01 in the same way.
     */
    private int receiveNum02;
    private int sendNum02;
    private int serviceNum02;
    /** 保证金 */
    private String warrantBalance;
    private String headimg;
    private String supplierQrcode;
    private String phone;
    private boolean companyAuth;
    private boolean partner;
    private int coinNum;
    /** 环信账号已创建 */
    private boolean dialogConnect;

    /**
     * Parameters follow field declaration order, without id; many adjacent ones share a type, so
     * swapping two arguments at a call site still compiles but stores values in the wrong columns,
     * for example sendNum01 passed where receiveNum01 belongs.
     */
    public UserInfoModel(String userId,
                         String nickname,
                         String token,
                         String payPwd,
                         String balanceExempt,
                         String type,
                         String usableBalance,
                         String supplierId,
                         String shopUri,
                         String userId01,
                         String fixedSupplier,
                         int noPayNum01,
                         int receiveNum01,
                         int sendNum01,
                         int serviceNum01,
                         int noPayNum02,
                         int receiveNum02,
                         int sendNum02,
                         int serviceNum02,
                         String warrantBalance,
                         String headimg,
                         String supplierQrcode,
                         String phone,
                         boolean companyAuth,
                         boolean partner,
                         int coinNum,
                         boolean dialogConnect) {
        this.userId = userId;
        this.nickname = nickname;
        this.token = token;
        this.payPwd = payPwd;
        this.balanceExempt = balanceExempt;
        this.type = type;
        this.usableBalance = usableBalance;
        this.supplierId = supplierId;
        this.shopUri = shopUri;
        this.userId01 = userId01;
        this.fixedSupplier = fixedSupplier;
        this.noPayNum01 = noPayNum01;
        this.receiveNum01 = receiveNum01;
        this.sendNum01 = sendNum01;
        this.serviceNum01 = serviceNum01;
        this.noPayNum02 = noPayNum02;
        this.receiveNum02 = receiveNum02;
        this.sendNum02 = sendNum02;
        this.serviceNum02 = serviceNum02;
        this.warrantBalance = warrantBalance;
        this.headimg = headimg;
        this.supplierQrcode = supplierQrcode;
        this.phone = phone;
        this.companyAuth = companyAuth;
        this.partner = partner;
        this.coinNum = coinNum;
        this.dialogConnect = dialogConnect;
    }

    /**
     * 0 until LitePal saves or loads the row, since a Java long field starts at 0.
     */
    public long getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getToken() {
        return token;
    }

    public String getPayPwd() {
        return payPwd;
    }

    /**
     * This setter and the others below change only the in-memory object; the stored row keeps its
     * old value until save or an update from LitePalSupport runs.
     */
    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }

    public String getBalanceExempt() {
        return balanceExempt;
    }

    public void setBalanceExempt(String balanceExempt) {
        this.balanceExempt = balanceExempt;
    }

    public String getType() {
        return type;
    }

    /**
     * Returned exactly as stored, as a string, so any arithmetic on it needs parsing first.
     */
    public String getUsableBalance() {
        return usableBalance;
    }

    public void setUsableBalance(String usableBalance) {
        this.usableBalance = usableBalance;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getShopUri() {
        return shopUri;
    }

    public String getUserId01() {
        return userId01;
    }

    public String getWarrantBalance() {
        return warrantBalance;
    }

    public void setWarrantBalance(String warrantBalance) {
        this.warrantBalance = warrantBalance;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getSupplierQrcode() {
        return supplierQrcode;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Uses the get prefix rather than is, unlike isDialogConnect below, so callers must use this
     * exact name.
     */
    public boolean getPartner() {
        return partner;
    }

    public boolean isDialogConnect() {
        return dialogConnect;
    }

    public void setDialogConnect(boolean dialogConnect) {
        this.dialogConnect = dialogConnect;
    }

    /**
     * The counters are plain ints copied in by the constructor; nothing in this class updates
     * them, so fresh counts need a new object.
     */
    public int getNoPayNum01() {
        return noPayNum01;
    }

    public int getReceiveNum01() {
        return receiveNum01;
    }

    public int getSendNum01() {
        return sendNum01;
    }

    public int getServiceNum01() {
        return serviceNum01;
    }

    public int getNoPayNum02() {
        return noPayNum02;
    }

    public int getReceiveNum02() {
        return receiveNum02;
    }

    public int getSendNum02() {
        return sendNum02;
    }

    public int getServiceNum02() {
        return serviceNum02;
    }

    public int getCoinNum() {
        return coinNum;
    }
}
