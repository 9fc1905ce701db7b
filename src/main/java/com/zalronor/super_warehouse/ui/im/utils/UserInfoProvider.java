/*
 * Reads the current user's profile from the local LitePal database by loading the first
 * UserInfoModel row on every call. Nothing is cached, so each getter runs its own query. String
 * getters return an empty string when no row exists and otherwise pass the field through
 * StringUtils2.normalize. The connect flag reads false without a row.
 */
package com.zalronor.super_warehouse.ui.im.utils;

import com.obterel.compiler.utils.StringUtils2;
import com.zalronor.super_warehouse.ui.mine.model.UserInfoModel;

import org.litepal.LitePal;

public class UserInfoProvider {
    /**
     * The JVM initializes the holder on the first getInstance call, creating the single instance
     * once without explicit locking.
     */
    private static class SingletonHolder {
        private static UserInfoProvider instance = new UserInfoProvider();
    }

    public static UserInfoProvider getInstance() {
        return SingletonHolder.instance;
    }

    public String getHeadImage() {
        // findFirst returns null when the table has no rows.
        UserInfoModel user = LitePal.findFirst(UserInfoModel.class);
        if (user == null) {
            return "";
        } else {
            return StringUtils2.normalize(user.getHeadimg());
        }
    }


    public String getNickname() {
        UserInfoModel user = LitePal.findFirst(UserInfoModel.class);
        if (user == null) {
            return "";
        } else {
            return StringUtils2.normalize(user.getNickname());
        }
    }
    public String getUserId() {
        UserInfoModel user = LitePal.findFirst(UserInfoModel.class);
        if (user == null) {
            return "";
        } else {
            return StringUtils2.normalize(user.getUserId01());
        }
    }


    public boolean isDialogConnect(){
        UserInfoModel user = LitePal.findFirst(UserInfoModel.class);
        if (user==null)
            return false;
        return user.isDialogConnect();
    }


    private UserInfoProvider() {
    }
}
