/*
 * Finds the fragment's search field and clear icon in the inflated view by id and casts them to
 * their widget types. unbind sets both fields to null and may run only once.
 */
package com.zalronor.super_warehouse.ui.im.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalronor.super_warehouse.R;

public class ChatExclusiveFansFragment_ViewBinding implements Unbinder {
  private ChatExclusiveFansFragment target;

  @UiThread
  public ChatExclusiveFansFragment_ViewBinding(ChatExclusiveFansFragment target, View source) {
    this.target = target;

    target.icetSearch = Utils.findRequiredViewAsType(source, R.id.icet_search, "field 'icetSearch'", EditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatExclusiveFansFragment target = this.target;
    // A second unbind throws IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icetSearch = null;
    target.ivClear = null;
  }
}
