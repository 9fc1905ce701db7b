/*
 * Assigns AddPrizeActivity's annotated view fields from its layout and routes taps on the add
 * button to onViewClicked; unbind reverses both. Every lookup is a required one, so the layout
 * must already contain each ID when the constructor runs. unbind can succeed only once.
 */
package com.zalronor.super_warehouse.ui.seller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obterel.compiler.widget.CustomeRecyclerView;
import com.obterel.compiler.widget.ZzHorizontalProgressBar;
import com.zalronor.super_warehouse.R;

public class AddPrizeActivity_ViewBinding implements Unbinder {
  private AddPrizeActivity target;

  private View sbtnAddView;

  @UiThread
  public AddPrizeActivity_ViewBinding(AddPrizeActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPrizeActivity_ViewBinding(final AddPrizeActivity target, View source) {
    this.target = target;

    View view;
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.rvImglist = Utils.findRequiredViewAsType(source, R.id.rv_imglist, "field 'rvImglist'", CustomeRecyclerView.class);
    target.rvVideolist = Utils.findRequiredViewAsType(source, R.id.rv_videolist, "field 'rvVideolist'", CustomeRecyclerView.class);
    target.etSellingPrice = Utils.findRequiredViewAsType(source, R.id.et_selling_price, "field 'etSellingPrice'", EditText.class);
    target.zpbProgress = Utils.findRequiredViewAsType(source, R.id.zpb_progress, "field 'zpbProgress'", ZzHorizontalProgressBar.class);
    // The button has no field in the activity; its view is kept in sbtnAddView only so that unbind
    // can detach the listener.
    view = Utils.findRequiredView(source, R.id.sbtn_add, "method 'onViewClicked'");
    sbtnAddView = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been handled,
    // so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPrizeActivity target = this.target;
    // A second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitle = null;
    target.etContent = null;
    target.rvImglist = null;
    target.rvVideolist = null;
    target.etSellingPrice = null;
    target.zpbProgress = null;

    sbtnAddView.setOnClickListener(null);
    sbtnAddView = null;
  }
}
