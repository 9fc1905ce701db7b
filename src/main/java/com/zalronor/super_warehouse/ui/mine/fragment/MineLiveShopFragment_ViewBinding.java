/*
 * Connects a MineLiveShopFragment to its layout for Butter Knife. The constructor assigns the
 * search field, the two footer TextViews, the live_sup button and the money footer from the root
 * view. It also routes clicks on the button to onViewClicked. unbind clears those fields and the
 * click listener, and may run only once.
 */
package com.zalronor.super_warehouse.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.widget.RTextView;
import com.zalronor.super_warehouse.R;

public class MineLiveShopFragment_ViewBinding implements Unbinder {
  private MineLiveShopFragment target;

  /**
   * Kept so unbind can still reach the live_sup view and remove its listener after the fragment's
   * field is cleared.
   */
  private View liveSupView;

  @UiThread
  public MineLiveShopFragment_ViewBinding(MineLiveShopFragment target, View source) {
    this.target = target;

    target.mLiveSearch = Utils.findRequiredViewAsType(source, R.id.live_search, "field 'mLiveSearch'", EditText.class);
    target.mLiveSelect = Utils.findRequiredViewAsType(source, R.id.live_select, "field 'mLiveSelect'", TextView.class);
    target.mLiveTotal = Utils.findRequiredViewAsType(source, R.id.live_total, "field 'mLiveTotal'", TextView.class);
    // Looked up once as a plain View, so the same object serves both the mLiveSup field and the
    // click listener.
    View view = Utils.findRequiredView(source, R.id.live_sup, "field 'mLiveSup' and method 'onViewClicked'");
    target.mLiveSup = Utils.castView(view, R.id.live_sup, "field 'mLiveSup'", RTextView.class);
    liveSupView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so one tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.moneyLin = Utils.findRequiredViewAsType(source, R.id.money_lin, "field 'moneyLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineLiveShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLiveSearch = null;
    target.mLiveSelect = null;
    target.mLiveTotal = null;
    target.mLiveSup = null;
    target.moneyLin = null;

    // Removing the listener stops the view from holding a reference to this binding and, through
    // it, to the fragment.
    liveSupView.setOnClickListener(null);
    liveSupView = null;
  }
}
