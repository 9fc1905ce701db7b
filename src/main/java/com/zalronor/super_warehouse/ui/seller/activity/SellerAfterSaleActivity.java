/*
 * Shows a seller order list on this screen by placing a SellerOrderListFragment in the afl_contain
 * container during initData. The fragment's arguments are set before it is attached: isneedlazy
 * false and status "64".
 */
package com.zalronor.super_warehouse.ui.seller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseActivity;
import com.zalronor.super_warehouse.ui.seller.fragment.SellerOrderListFragment;

public class SellerAfterSaleActivity extends BaseActivity {

    public static void start(Context context){

        Intent intent = new Intent(context, SellerAfterSaleActivity.class);
        context.startActivity(intent);
    }

    /**
     * Returns the transaction uncommitted, so the caller decides when to commit it.
     */
    private FragmentTransaction replaceFragment(Fragment fragment){

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace( R.id.afl_contain, fragment);

        return ft;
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

        Fragment fragment = new SellerOrderListFragment();

        Bundle bundle = new Bundle();
        // The arguments must be set before the transaction commits, so the fragment has them when
        // it is created.
        bundle.putBoolean("isneedlazy",false);
        bundle.putString("status","64");
        fragment.setArguments(bundle);

        replaceFragment(fragment).commit();

    }
}
