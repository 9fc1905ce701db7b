/*
 * Butter Knife binding for the conversion screen. The constructor puts the input field into the
 * activity and adds a debounced click listener on the submit button that calls onViewClicked.
 * unbind clears the field and the listener, and throws if bindings were already cleared.
 */
package com.zalronor.super_warehouse.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronor.super_warehouse.R;

public class SuperCoinConversionActivity_ViewBinding implements Unbinder {
  private SuperCoinConversionActivity target;

  private View confirmView;

  @UiThread
  public SuperCoinConversionActivity_ViewBinding(SuperCoinConversionActivity target) {
    // The decor view is the lookup root, so both ids can be found anywhere in the activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuperCoinConversionActivity_ViewBinding(final SuperCoinConversionActivity target,
      View source) {
    this.target = target;

    target.etConversionNum = Utils.findRequiredViewAsType(source, R.id.et_conversion_num, "field 'etConversionNum'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.stb_conversion, "method 'onViewClicked'");
    confirmView = view;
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
    SuperCoinConversionActivity target = this.target;
    // This guard makes a second unbind fail, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etConversionNum = null;

    // The listener is removed so the button stops holding the activity.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
