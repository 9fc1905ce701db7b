/*
 * Runs once when the process starts, before any activity, initializing the click utility, the
 * LitePal database and the chat helper, in that order.
 */
package com.zalronor.super_warehouse;

import android.app.Application;

import com.obterel.compiler.utils.ClickUtils;
import com.zalronor.super_warehouse.ui.im.chat.DemoHelper;

import org.litepal.LitePal;

/**
 * 应用程序入口，在此初始化各组件
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ClickUtils.init(this);
        LitePal.initialize(this);
        DemoHelper.getInstance().init(this);
    }
}
