/*
 * Shows one order list in this activity's container: initData builds an OrderListFragment, gives
 * it arguments that turn off lazy loading and set status "64", then replaces the container content
 * with it and commits.
 */
package com.zalronor.super_warehouse.ui.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseActivity;
import com.zalronor.super_warehouse.ui.order.fragment.OrderListFragment;

public class AfterSaleActivity extends BaseActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, AfterSaleActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_after_sale;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        OrderListFragment orderListFragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        // These keys are the arguments OrderListFragment reads; setArguments is called before the
        // transaction, because Android rejects new arguments once a fragment is added.
        bundle.putBoolean("isneedlazy", false);
        bundle.putString("status", "64");
        orderListFragment.setArguments(bundle);
        replaceContent(orderListFragment).commit();
    }

    /**
     * Returns the transaction uncommitted, so the caller must call commit; replace removes
     * whatever fragment already sits in afl_contain.
     */
    private FragmentTransaction replaceContent(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.afl_contain, fragment);
        return ft;
    }
}
