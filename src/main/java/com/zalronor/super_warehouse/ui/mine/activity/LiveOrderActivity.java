/*
 * Screen whose only behaviour is supplying activity_live_order to BaseActivity as its layout.
 */
package com.zalronor.super_warehouse.ui.mine.activity;

import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseActivity;

public class LiveOrderActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_live_order;
    }
}
