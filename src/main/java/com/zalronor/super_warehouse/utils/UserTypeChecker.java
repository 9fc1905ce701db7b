/*
 * Answers questions about the current user's kind from the first UserInfoModel row in the LitePal
 * database. Each query reads that row again and keeps nothing between calls. When no row exists,
 * every query returns false. Type "0" means personal and any other type means business. Type "2"
 * is split by whether the shop URI is empty.
 */
package com.zalronor.super_warehouse.utils;

import com.obterel.compiler.utils.StringUtils2;
import com.zalronor.super_warehouse.ui.mine.model.UserInfoModel;

import org.litepal.LitePal;

/**
 * 应用种类：
 *
 * 用户身份检查
 */

public class UserTypeChecker {




    public static UserTypeChecker getInstance(){
        return UserTypeHolder.instance;
    }


    /**
     * 类型为 "2" 且店铺地址为空
     * */
    public boolean hasInvalidShop() {
        UserInfoModel model = LitePal.findFirst(UserInfoModel.class);
        if (model!=null){

            // True only for type "2" with an empty shop URI, so with a row present it is the
            // opposite of hasValidShop for type "2" and false for all other types.
            return "2".equals(model.getType())&&StringUtils2.isEmpty(model.getShopUri());

        }
        return false;
    }
    /**
     * 是否是商家用户（类型不为 "0"）
     * */
    public boolean isBusinessUser() {

        UserInfoModel model = LitePal.findFirst(UserInfoModel.class);
        if (model!=null) {

            // A null type also counts as business here, because "0".equals(null) is false.
            return !"0".equals(model.getType());

        }
        return false;

    }
    /**
     * 是否是个人用户
     * */
    public boolean isPersonalUser() {

        UserInfoModel model = LitePal.findFirst(UserInfoModel.class);
        if (model!=null) {

            return "0".equals(model.getType());

        }
        return false;
    }
    /**
     * 是否已上传店铺
     * */
    public boolean hasValidShop() {
        UserInfoModel model = LitePal.findFirst(UserInfoModel.class);
        if (model!=null){

            return "2".equals(model.getType())&&!StringUtils2.isEmpty(model.getShopUri());

        }
        return false;
    }


    /**
     * The holder class idiom creates the instance on first use without locking.
     */
    private static class UserTypeHolder{
       private static UserTypeChecker instance=new UserTypeChecker();
    }

    private UserTypeChecker(){

    }

}
