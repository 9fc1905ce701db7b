/*
 * Provides the cart tab's shell: a title bar without a back button, moved below the status bar,
 * and a container filled with ShoppingCartFragment in initData.
 */
package com.zalronor.super_warehouse.ui.home.fragment;

import android.content.Context;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.obterel.compiler.base.BaseFragment;
import com.zalronor.super_warehouse.R;

/**
 * des:购物车（首页第4个tab），标题栏下放购物车列表 ShoppingCartFragment
 */
public class MainShoppingCartFragment extends BaseFragment {

    public static MainShoppingCartFragment newInstance() {
        return new MainShoppingCartFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_shopping_cart;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // 需登录后才能进入，切到该页时再加载购物车
        enableLazyLoad();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        setTitle("购物车");
        hideLeftView();
        // Adds a top margin to the title bar so it sits under the status bar in immersive mode.
        ImmersionBar.setTitleBarMarginTop(getActivity(), new View[]{mTitleBar});
    }

    @Override
    public void initData() {
        super.initData();
        // replace drops any fragment already in the container, so running initData again does not
        // stack a second cart list.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_shopping_cart, ShoppingCartFragment.newInstance())
                .commit();
    }
}
