/*
 * Binds the views of LiveSupDetailActivity's layout to its fields and releases them again. Either
 * constructor looks up each view under a root, which is the window's decor view by default. It
 * checks the view's type and stores it on the activity, and unbind then clears those same fields.
 * One instance serves one bind followed by one unbind.
 */
package com.zalronor.super_warehouse.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obterel.compiler.widget.CustomeRecyclerView;
import com.ruffian.library.widget.RTextView;
import com.zalronor.super_warehouse.R;

public class LiveSupDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is set to null by unbind, which is how a second unbind is
   * detected.
   */
  private LiveSupDetailActivity target;

  @UiThread
  public LiveSupDetailActivity_ViewBinding(LiveSupDetailActivity target) {
    // With no explicit root the whole window is searched, so the content view must already be set
    // or every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveSupDetailActivity_ViewBinding(LiveSupDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required: if the id is absent or the view is not of the given class, Utils
    // throws an exception naming the field from the quoted description. A layout without
    // total_num, for example, fails here at bind time rather than later as a null field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", CustomeRecyclerView.class);
    target.mTotalNum = Utils.findRequiredViewAsType(source, R.id.total_num, "field 'mTotalNum'", TextView.class);
    target.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'mTotalPrice'", TextView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mUserCopy = Utils.findRequiredViewAsType(source, R.id.user_copy, "field 'mUserCopy'", RTextView.class);
    target.mSupAddress = Utils.findRequiredViewAsType(source, R.id.sup_address, "field 'mSupAddress'", TextView.class);
    target.mEmsType = Utils.findRequiredViewAsType(source, R.id.ems_type, "field 'mEmsType'", TextView.class);
    target.mEmsCode = Utils.findRequiredViewAsType(source, R.id.ems_code, "field 'mEmsCode'", TextView.class);
    target.mEmsFirm = Utils.findRequiredViewAsType(source, R.id.ems_firm, "field 'mEmsFirm'", TextView.class);
    target.mEmsStream = Utils.findRequiredViewAsType(source, R.id.ems_stream, "field 'mEmsStream'", TextView.class);
    target.mEmsCopy = Utils.findRequiredViewAsType(source, R.id.ems_copy, "field 'mEmsCopy'", RTextView.class);
    target.mDetailsStatus = Utils.findRequiredViewAsType(source, R.id.details_status, "field 'mDetailsStatus'", RTextView.class);
    target.mEmsLin = Utils.findRequiredViewAsType(source, R.id.ems_lin, "field 'mEmsLin'", LinearLayout.class);
    target.mEmsLinB = Utils.findRequiredViewAsType(source, R.id.ems_lin_b, "field 'mEmsLinB'", LinearLayout.class);
    target.mRuleTV = Utils.findRequiredViewAsType(source, R.id.detail_rule, "field 'mRuleTV'", TextView.class);
    target.mWLTV = Utils.findRequiredViewAsType(source, R.id.wl_tv, "field 'mWLTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveSupDetailActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer holds the activity, even while the
    // fields below are being reset.
    this.target = null;

    // Nulling each field lets the views be collected with the window and makes any later access
    // fail as a null reference.
    target.mRecyclerView = null;
    target.mTotalNum = null;
    target.mTotalPrice = null;
    target.mUserName = null;
    target.mUserCopy = null;
    target.mSupAddress = null;
    target.mEmsType = null;
    target.mEmsCode = null;
    target.mEmsFirm = null;
    target.mEmsStream = null;
    target.mEmsCopy = null;
    target.mDetailsStatus = null;
    target.mEmsLin = null;
    target.mEmsLinB = null;
    target.mRuleTV = null;
    target.mWLTV = null;
  }
}
