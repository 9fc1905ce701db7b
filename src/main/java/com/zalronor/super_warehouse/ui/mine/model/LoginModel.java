/*
 * Sends three kinds of login request and holds their shared reply. The phone-and-code,
 * WeChat-identity and stored-token logins each build a JSON body from their arguments. Each then
 * passes the body, the caller's tag and a callback typed to this class to JsonRequestData under
 * its own API path. All three get one reply shape: a token, the user profile with balances and
 * ship/return addresses, two order-count groups and supplier info.
 */
package com.zalronor.super_warehouse.ui.mine.model;

import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

public class LoginModel {

    /**
     * Null until setData is called, so a reply without data leaves every nested getter
     * unreachable.
     */
    private DataBean data;

    /**
     * 手机号验证码登录
     */
    public static void sendLoginRequest(String tag, String phone, String code, CustomerJsonCallBack_v1<LoginModel> callBack) {
        // Both values are sent as given, with no checks. fastjson drops null entries by default,
        // so a null code sends a body holding only phone.
        JSONObject params = new JSONObject();
        params.put("phone", phone);
        params.put("code", code);
        // The body is turned into a string at this point, so changes made to params afterwards
        // would not reach the request.
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.LOGIN, params.toJSONString(), callBack);
    }

    /**
     * 微信登录
     */
    public static void sendWXLoginRequest(String tag, String unionid, String openid, String nickname, String headimg, CustomerJsonCallBack_v1<LoginModel> callBack) {
        // All four WeChat fields are sent as given. A null nickname or headimg is simply left out
        // of the JSON, because of fastjson's default null handling.
        JSONObject params = new JSONObject();
        params.put("unionid", unionid);
        params.put("openid", openid);
        params.put("nickname", nickname);
        params.put("headimg", headimg);
        // Follows the same tag, path, body and callback pattern as the phone login and differs
        // only in the WX_LOGIN path.
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.WX_LOGIN, params.toJSONString(), callBack);
    }

    /**
     * 用保存的 token 重新登录
     */
    public static void sendDefaulltLoginRequest(String tag, String token, CustomerJsonCallBack_v1<LoginModel> callBack) {
        JSONObject params = new JSONObject();
        // Only the token is sent, so a null token produces "{}" because fastjson drops null values
        // by default.
        params.put("token", token);
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.DEFAULT_LOGIN, params.toJSONString(), callBack);
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload shared by every login reply. Each nested bean stays null when its key is absent, so
     * check token, info, orderInfo and supplierInfo separately.
     */
    public static class DataBean {

        /**
         * Held only as a plain String; this class neither stores nor reuses it beyond the bean.
         */
        private String token;
        private InfoBean info;
        private OrderInfoBean orderInfo;
        private SupplierInfoBean supplierInfo;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public OrderInfoBean getOrderInfo() {
            return orderInfo;
        }

        public void setOrderInfo(OrderInfoBean orderInfo) {
            this.orderInfo = orderInfo;
        }

        public SupplierInfoBean getSupplierInfo() {
            return supplierInfo;
        }

        public void setSupplierInfo(SupplierInfoBean supplierInfo) {
            this.supplierInfo = supplierInfo;
        }

        /**
         * Profile of the logged-in account. Money amounts such as usableBalance, warrantBalance
         * and balanceExempt are Strings and need parsing before arithmetic, while coinNum is an
         * int that reads 0 when unset.
         */
        public static class InfoBean {

            private String id;
            private String userId;
            private String nickname;
            private String headimg;
            private String phone;
            private String type;
            private String payPwd;
            private String balanceExempt;
            private String usableBalance;
            private String warrantBalance;
            /**
             * supplierId, shopUri and fixedSupplier have no defaults, so each is null when the
             * reply leaves it out.
             */
            private String supplierId;
            private String shopUri;
            private String fixedSupplier;
            /**
             * companyAuth, partner and dialogConnect read false when unset. partner's getter is
             * named getPartner rather than isPartner, so callers reach it under that name.
             */
            private boolean companyAuth;
            private boolean partner;
            private int coinNum;
            private boolean dialogConnect;
            /**
             * Nests a shipping address and a return address, either of which can be null on its
             * own.
             */
            private AddressBean address;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getHeadimg() {
                return headimg;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getPayPwd() {
                return payPwd;
            }

            public void setPayPwd(String payPwd) {
                this.payPwd = payPwd;
            }

            public String getBalanceExempt() {
                return balanceExempt;
            }

            public void setBalanceExempt(String balanceExempt) {
                this.balanceExempt = balanceExempt;
            }

            public String getUsableBalance() {
                return usableBalance;
            }

            public void setUsableBalance(String usableBalance) {
                this.usableBalance = usableBalance;
            }

            public String getWarrantBalance() {
                return warrantBalance;
            }

            public void setWarrantBalance(String warrantBalance) {
                this.warrantBalance = warrantBalance;
            }

            public String getSupplierId() {
                return supplierId;
            }

            public void setSupplierId(String supplierId) {
                this.supplierId = supplierId;
            }

            public String getShopUri() {
                return shopUri;
            }

            public void setShopUri(String shopUri) {
                this.shopUri = shopUri;
            }

            public String getFixedSupplier() {
                return fixedSupplier;
            }

            public void setFixedSupplier(String fixedSupplier) {
                this.fixedSupplier = fixedSupplier;
            }

            public boolean isCompanyAuth() {
                return companyAuth;
            }

            public void setCompanyAuth(boolean companyAuth) {
                this.companyAuth = companyAuth;
            }

            public boolean getPartner() {
                return partner;
            }

            public void setPartner(boolean partner) {
                this.partner = partner;
            }

            public int getCoinNum() {
                return coinNum;
            }

            public void setCoinNum(int coinNum) {
                this.coinNum = coinNum;
            }

            public boolean isDialogConnect() {
                return dialogConnect;
            }

            public void setDialogConnect(boolean dialogConnect) {
                this.dialogConnect = dialogConnect;
            }

            public AddressBean getAddress() {
                return address;
            }

            public void setAddress(AddressBean address) {
                this.address = address;
            }

            /**
             * Both members share the AddressItemBean shape, so code reading the ship address and
             * the return address goes through the same getters.
             */
            public static class AddressBean {

                private AddressItemBean shipAddress;
                private AddressItemBean returnAddress;

                public AddressItemBean getShipAddress() {
                    return shipAddress;
                }

                public void setShipAddress(AddressItemBean shipAddress) {
                    this.shipAddress = shipAddress;
                }

                public AddressItemBean getReturnAddress() {
                    return returnAddress;
                }

                public void setReturnAddress(AddressItemBean returnAddress) {
                    this.returnAddress = returnAddress;
                }

                /**
                 * One address entry with id, contact, phone, code and free-text address. Every
                 * field is a String with no format enforced in this bean.
                 */
                public static class AddressItemBean {

                    private String addressId;
                    private String linkman;
                    private String linkPhone;
                    private String code;
                    private String address;

                    public String getAddressId() {
                        return addressId;
                    }

                    public void setAddressId(String addressId) {
                        this.addressId = addressId;
                    }

                    public String getLinkman() {
                        return linkman;
                    }

                    public void setLinkman(String linkman) {
                        this.linkman = linkman;
                    }

                    public String getLinkPhone() {
                        return linkPhone;
                    }

                    public void setLinkPhone(String linkPhone) {
                        this.linkPhone = linkPhone;
                    }

                    public String getCode() {
                        return code;
                    }

                    public void setCode(String code) {
                        this.code = code;
                    }

                    public String getAddress() {
                        return address;
                    }

                    public void setAddress(String address) {
                        this.address = address;
                    }
                }
            }
        }

        /**
         * Holds two count groups of identical shape that only their field names tell apart,
         * orderStatisticsBean01 and orderStatisticsBean02. Either group is null when it is absent
         * from the reply.
         */
        public static class OrderInfoBean {

            private OrderStatisticsBean orderStatisticsBean01;
            private OrderStatisticsBean orderStatisticsBean02;

            public OrderStatisticsBean getOrderStatisticsBean01() {
                return orderStatisticsBean01;
            }

            public void setOrderStatisticsBean01(OrderStatisticsBean orderStatisticsBean01) {
                this.orderStatisticsBean01 = orderStatisticsBean01;
            }

            public OrderStatisticsBean getOrderStatisticsBean02() {
                return orderStatisticsBean02;
            }

            public void setOrderStatisticsBean02(OrderStatisticsBean orderStatisticsBean02) {
                this.orderStatisticsBean02 = orderStatisticsBean02;
            }

            /**
             * Four int counters: noPayNum, sendNum, receiveNum and serviceNum. Each reads 0 when
             * unset, so a missing count looks the same as a real zero.
             */
            public static class OrderStatisticsBean {

                private int noPayNum;
                private int sendNum;
                private int receiveNum;
                private int serviceNum;

                public int getNoPayNum() {
                    return noPayNum;
                }

                public void setNoPayNum(int noPayNum) {
                    this.noPayNum = noPayNum;
                }

                public int getSendNum() {
                    return sendNum;
                }

                public void setSendNum(int sendNum) {
                    this.sendNum = sendNum;
                }

                public int getReceiveNum() {
                    return receiveNum;
                }

                public void setReceiveNum(int receiveNum) {
                    this.receiveNum = receiveNum;
                }

                public int getServiceNum() {
                    return serviceNum;
                }

                public void setServiceNum(int serviceNum) {
                    this.serviceNum = serviceNum;
                }
            }
        }

        /**
         * Carries only qrcode as a String, and the whole bean is null when the reply has no
         * supplierInfo.
         */
        public static class SupplierInfoBean {

            private String qrcode;

            public String getQrcode() {
                return qrcode;
            }

            public void setQrcode(String qrcode) {
                this.qrcode = qrcode;
            }
        }
    }
}
