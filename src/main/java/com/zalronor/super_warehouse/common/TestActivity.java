/*
 * Activity that only supplies its layout to BaseActivity. The static start helper launches it with
 * an explicit intent from the given Context.
 */
package com.zalronor.super_warehouse.common;

import android.content.Context;
import android.content.Intent;

import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseActivity;

public class TestActivity extends BaseActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, TestActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test;
    }

}
