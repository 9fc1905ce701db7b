/*
 * Binds views from an inflated layout into fields of a CommodityManagementFragment and sends
 * clicks on six of them to the fragment's single onViewClicked handler. The constructor looks up
 * each view by id in source, casts it, and stores it on the target. It also keeps every clickable
 * view in its own field so unbind can later detach the listeners. unbind clears the fragment's
 * view fields and listeners, and a second call throws.
 */
package com.zalronor.super_warehouse.ui.seller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obterel.compiler.widget.CustomeRecyclerView;
import com.zalronor.super_warehouse.R;

public class CommodityManagementFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null is the marker that bindings were already
     * cleared.
     */
    private CommodityManagementFragment target;

    /**
     * These hold the clickable views only so unbind can remove their listeners; for tv_search and
     * ll_screent they are the only references, since the fragment has no field for them.
     */
    private View llPriceView;
    private View llSalesNumView;
    private View llTimeView;

    private View tvSearchView;
    private View llScreentView;
    private View llTrashListView;

    /**
     * Utils lookups throw if an id is missing from source, using the quoted description in the
     * message, so the layout must contain every id below.
     */
    @UiThread
    public CommodityManagementFragment_ViewBinding(final CommodityManagementFragment target, View source) {
        this.target = target;


        // Reused for each view that needs both a field and a click listener.
        View view;
        view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onViewClicked'");
        target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
        llTimeView = view;
        // The debouncing listener drops a click that arrives while an earlier click is still being
        // handled, so rapid double taps call the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six listeners call the same method, so onViewClicked must tell the views
                // apart by the id of v.
                target.onViewClicked(v);
            }
        });
        // findRequiredViewAsType does lookup and cast in one step, used where no listener is
        // attached.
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
        target.crlAttriListMore = Utils.findRequiredViewAsType(source, R.id.crl_attri_list_more, "field 'crlAttriListMore'", CustomeRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_trash_list, "field 'llTrashList' and method 'onViewClicked'");
        target.llTrashList = Utils.castView(view, R.id.ll_trash_list, "field 'llTrashList'", LinearLayout.class);
        llTrashListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound for clicks only, with no fragment field, so tvSearchView is kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
        tvSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_screent, "method 'onViewClicked'");
        llScreentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // A local copy is taken so the fragment's fields can still be cleared after this.target is
        // set to null.
        CommodityManagementFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        target.llTime = null;
        target.ivTime = null;
        target.llSalesNum = null;
        target.ivSalesNum = null;
        target.llPrice = null;
        target.ivPrice = null;

        target.edKeyword = null;
        target.crlAttriListMore = null;
        target.llTrashList = null;

        // Each listener captures target, so clearing them stops these views from holding the
        // fragment after unbind.
        llTimeView.setOnClickListener(null);
        llTimeView = null;
        llSalesNumView.setOnClickListener(null);
        llSalesNumView = null;
        llPriceView.setOnClickListener(null);
        llPriceView = null;

        llTrashListView.setOnClickListener(null);
        llTrashListView = null;
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
        llScreentView.setOnClickListener(null);
        llScreentView = null;
    }
}
