/*
 * Wires AddressActivity's stb_add view to its onViewClicked method, without storing the view in a
 * field of the activity. The view is kept in stbAdd so that unbind can remove the listener. unbind
 * then drops both references and throws IllegalStateException on a second call.
 */
package com.zalronor.super_warehouse.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronor.super_warehouse.R;

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  private View stbAdd;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.stb_add, "method 'onViewClicked'");
    stbAdd = view;
    // DebouncingOnClickListener routes the tap through doClick, which passes the tapped view on to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    stbAdd.setOnClickListener(null);
    stbAdd = null;
  }
}
