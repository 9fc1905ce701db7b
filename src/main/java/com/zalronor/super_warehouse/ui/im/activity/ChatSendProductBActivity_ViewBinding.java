/*
 * Looks up the views of a ChatSendProductBActivity layout, stores them in the activity's fields,
 * and routes clicks on five views to the activity's single onViewClicked handler. The one-argument
 * constructor binds against the window's decor view, so the activity's content must already be set
 * when it runs. Every lookup is required: a missing id or a view of the wrong class throws during
 * construction, and the message quotes the field description. unbind reverses the work only once.
 * It nulls the fields and detaches the listeners, and a second call throws IllegalStateException.
 */
package com.zalronor.super_warehouse.ui.im.activity;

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

public class ChatSendProductBActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It also marks the binding as live, because it is null only after
     * unbind has run.
     */
    private ChatSendProductBActivity target;

    /**
     * Each view that got a click listener is kept here so unbind can detach it. The search and
     * screen views have no field in the activity, so these references are the only way back to
     * them.
     */
    private View timeView;
    private View salesNumView;
    private View priceView;
    private View searchView;
    private View screenView;

    @UiThread
    public ChatSendProductBActivity_ViewBinding(ChatSendProductBActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChatSendProductBActivity_ViewBinding(final ChatSendProductBActivity target, View source) {
        this.target = target;

        View view;
        // llTime is both a field and a click source. It is looked up once as a plain View, cast
        // for the field, and then reused for the listener.
        view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onViewClicked'");
        target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
        timeView = view;
        // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before its posted
        // re-enable runs, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five listeners call the same handler, so onViewClicked must tell them apart
                // by the clicked view, for example by its id.
                target.onViewClicked(p0);
            }
        });
        target.ivTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_sales_num, "field 'llSalesNum' and method 'onViewClicked'");
        target.llSalesNum = Utils.castView(view, R.id.ll_sales_num, "field 'llSalesNum'", LinearLayout.class);
        salesNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivSalesNum = Utils.findRequiredViewAsType(source, R.id.iv_sales_num, "field 'ivSalesNum'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_price, "field 'llPrice' and method 'onViewClicked'");
        target.llPrice = Utils.castView(view, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
        priceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivPrice = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'ivPrice'", ImageView.class);
        target.edKeyword = Utils.findRequiredViewAsType(source, R.id.ed_keyword, "field 'edKeyword'", EditText.class);
        target.crlAttriListMore = Utils.findRequiredViewAsType(source, R.id.crl_attri_list_more, "field 'crlAttriListMore'", CustomeRecyclerView.class);
        target.llTrashList = Utils.findRequiredViewAsType(source, R.id.ll_trash_list, "field 'llTrashList'", LinearLayout.class);
        // tv_search and ll_screent are bound only for their clicks and are not stored in the
        // activity.
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_screent, "method 'onViewClicked'");
        screenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatSendProductBActivity target = this.target;
        // unbind can run only once. Clearing target first makes any later call fail fast here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

        // Detaching the listeners drops each view's reference to the anonymous listeners, which
        // capture the activity.
        timeView.setOnClickListener(null);
        timeView = null;
        salesNumView.setOnClickListener(null);
        salesNumView = null;
        priceView.setOnClickListener(null);
        priceView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        screenView.setOnClickListener(null);
        screenView = null;
    }
}
