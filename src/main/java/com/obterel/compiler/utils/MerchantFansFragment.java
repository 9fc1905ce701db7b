/*
 * Passes the call straight to ClickUtils.getApp() and returns whatever Application that gives.
 */
package com.obterel.compiler.utils;

import android.app.Application;

/**
 * 取得 Application（BaseSharePreference 用它打开 SharedPreferences），同 ClickUtils.getApp()
 */
public class MerchantFansFragment {

    private MerchantFansFragment() {
    }

    public static Application getApp() {
        return ClickUtils.getApp();
    }
}
