/*
 * Connects EditPrizeActivity's @BindView fields to views found under a root view and routes clicks
 * on the sbtn_add button to onViewClicked. unbind reverses this by nulling those fields and
 * removing the click listener, and may run only once.
 */
package com.zalronor.super_warehouse.ui.seller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.obterel.compiler.widget.CustomeRecyclerView;
import com.obterel.compiler.widget.ZzHorizontalProgressBar;
import com.zalronor.super_warehouse.R;

public class EditPrizeActivity_ViewBinding implements Unbinder { //继承Unbinder就是为了实现解绑
    private EditPrizeActivity target;
    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View viewSbtnAdd;

    @UiThread
    public EditPrizeActivity_ViewBinding(EditPrizeActivity target) {
        this(target, target.getWindow().getDecorView());//传入Activity并获取view
    }

    @UiThread
    public EditPrizeActivity_ViewBinding(final EditPrizeActivity target, View source) {
        this.target = target;

        // Each required lookup throws, naming the field, when the id is absent or the view has
        // another type.
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.rvImglist = Utils.findRequiredViewAsType(source, R.id.rv_imglist, "field 'rvImglist'", CustomeRecyclerView.class);
        target.rvVideolist = Utils.findRequiredViewAsType(source, R.id.rv_videolist, "field 'rvVideolist'", CustomeRecyclerView.class);
        target.etSellingPrice = Utils.findRequiredViewAsType(source, R.id.et_selling_price, "field 'etSellingPrice'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.sbtn_add, "field 'sbtnAdd' and method 'onViewClicked'");
        target.sbtnAdd = Utils.castView(view, R.id.sbtn_add, "field 'sbtnAdd'", SuperButton.class);
        viewSbtnAdd = view;
        // The debouncing listener drops clicks that follow one another too quickly, so a fast
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.zpbProgress = Utils.findRequiredViewAsType(source, R.id.zpb_progress, "field 'zpbProgress'", ZzHorizontalProgressBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        EditPrizeActivity target = this.target;
        // A second unbind call fails here instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etTitle = null;
        target.etContent = null;
        target.rvImglist = null;
        target.rvVideolist = null;
        target.etSellingPrice = null;
        target.sbtnAdd = null;
        target.zpbProgress = null;

        // Removing the listener drops the button's reference to the activity.
        viewSbtnAdd.setOnClickListener(null);
        viewSbtnAdd = null;
    }
}
