/*
 * Looks up each required view of a ShopHomepageActivity by resource ID, stores the typed views in
 * the activity's fields, and sends clicks on nine of them to its single onViewClicked(View)
 * handler. unbind() later reverses all of this. The binding constructor must run after the
 * activity's layout is in place, because every lookup is required and throws if an ID is missing
 * from the source view tree. The private View fields remember each clicked view, including four
 * that get no activity field, so unbind() can detach their listeners; unbind() may be called only
 * once per binding.
 */
package com.zalronor.super_warehouse.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.obterel.compiler.widget.CircleImageView;
import com.zalronor.super_warehouse.R;

public class ShopHomepageActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is set in the constructor and nulled by unbind(), which uses
     * that null to detect a second call.
     */
    private ShopHomepageActivity target;

    /**
     * Each of these holds a view that received a click listener, so unbind() can reset it to null.
     * For tv_search, ll_home, ll_shopping and ll_mine these fields are the only references kept,
     * since no activity field is assigned for them here.
     */
    private View llMineView;
    private View llShoppingView;
    private View llHomeView;
    private View llTimeView;
    private View llSalesNumView;
    private View tvSearchView;
    private View llPriceView;
    private View ivToTopView;
    private View sbtnFollowView;

    /**
     * Uses the window's decor view as the search root, so every ID is looked up across the whole
     * window. Call it only after the content view is set, or the required lookups throw.
     */
    @UiThread
    public ShopHomepageActivity_ViewBinding(ShopHomepageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against an explicit root view, so the same IDs can be resolved inside any view tree
     * that contains them. The target is kept so the anonymous listeners and unbind() can reach it.
     */
    @UiThread
    public ShopHomepageActivity_ViewBinding(final ShopHomepageActivity target, View source) {
        this.target = target;

        View view;
        // A view that is both stored in a field and clicked is found once with findRequiredView,
        // then cast to the field's type. The description names both uses, so a missing ID or wrong
        // type produces an error saying what the view was needed for.
        view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onViewClicked'");
        target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
        llTimeView = view;
        // DebouncingOnClickListener collapses rapid repeat clicks before calling doClick. Every
        // listener forwards the clicked view to the same method, so onViewClicked must tell the
        // nine sources apart by view ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Field-only views are found and cast in one step and get no listener, so they need no
        // private View reference.
        target.ivTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_sales_num, "field 'llSalesNum' and method 'onViewClicked'");
        target.llSalesNum = Utils.castView(view, R.id.ll_sales_num, "field 'llSalesNum'", LinearLayout.class);
        llSalesNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivSalesNum = Utils.findRequiredViewAsType(source, R.id.iv_sales_num, "field 'ivSalesNum'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_price, "field 'llPrice' and method 'onViewClicked'");
        target.llPrice = Utils.castView(view, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
        llPriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivPrice = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'ivPrice'", ImageView.class);
        target.edKeyword = Utils.findRequiredViewAsType(source, R.id.ed_keyword, "field 'edKeyword'", EditText.class);
        target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvVipNum = Utils.findRequiredViewAsType(source, R.id.tv_vip_num, "field 'tvVipNum'", TextView.class);
        target.tvEnterpriseCertification = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_certification, "field 'tvEnterpriseCertification'", TextView.class);
        target.tvConsumerProtectionFund = Utils.findRequiredViewAsType(source, R.id.tv_consumer_protection_fund, "field 'tvConsumerProtectionFund'", TextView.class);
        target.tvStoreScore = Utils.findRequiredViewAsType(source, R.id.tv_store_score, "field 'tvStoreScore'", TextView.class);
        target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
        target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'tvSendTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sbtn_follow, "field 'sbtnFollow' and method 'onViewClicked'");
        target.sbtnFollow = Utils.castView(view, R.id.sbtn_follow, "field 'sbtnFollow'", SuperButton.class);
        sbtnFollowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_to_top, "field 'ivToTop' and method 'onViewClicked'");
        target.ivToTop = Utils.castView(view, R.id.iv_to_top, "field 'ivToTop'", ImageView.class);
        ivToTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here on, views only receive a click handler and nothing on the activity is
        // assigned. The private field is the sole reference used later for cleanup.
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
        tvSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_home, "method 'onViewClicked'");
        llHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_shopping, "method 'onViewClicked'");
        llShoppingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mine, "method 'onViewClicked'");
        llMineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Reverses the constructor: it detaches the target, nulls every view field it assigned, then
     * removes the nine click listeners, whose anonymous classes hold the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        ShopHomepageActivity target = this.target;
        // A second call finds target already null and throws, so each binding can be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llTime = null;
        target.ivTime = null;
        target.llSalesNum = null;
        target.ivSalesNum = null;
        target.llPrice = null;
        target.ivPrice = null;
        target.edKeyword = null;
        target.civHead = null;
        target.tvName = null;
        target.tvVipNum = null;
        target.tvEnterpriseCertification = null;
        target.tvConsumerProtectionFund = null;
        target.tvStoreScore = null;
        target.tvFansNum = null;
        target.tvSendTime = null;
        target.sbtnFollow = null;
        target.appBarLayout = null;
        target.ivToTop = null;

        // The listener fields are dereferenced without null checks. They are all non-null here
        // because the constructor either sets each one or throws before returning.
        llTimeView.setOnClickListener(null);
        llTimeView = null;
        llSalesNumView.setOnClickListener(null);
        llSalesNumView = null;
        llPriceView.setOnClickListener(null);
        llPriceView = null;
        sbtnFollowView.setOnClickListener(null);
        sbtnFollowView = null;
        ivToTopView.setOnClickListener(null);
        ivToTopView = null;
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
        llHomeView.setOnClickListener(null);
        llHomeView = null;
        llShoppingView.setOnClickListener(null);
        llShoppingView = null;
        llMineView.setOnClickListener(null);
        llMineView = null;
    }
}
