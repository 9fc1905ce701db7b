/*
 * Binds a LiveSupActivity's view fields to the views found by id under a source view, and sends
 * clicks on six of those views to the activity's onViewClicked. The constructor looks up each view
 * and casts it to its field's type. For each clickable view it keeps the view in one of the
 * viewSource fields and attaches a debouncing listener. unbind later nulls the activity's fields
 * and detaches those listeners. unbind may succeed only once per binding: a second call finds
 * target already null and throws.
 */
package com.zalronor.super_warehouse.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.shape.ShapeTextView;
import com.obterel.compiler.widget.CircleImageView;
import com.obterel.compiler.widget.CustomeRecyclerView;
import com.obterel.compiler.widget.title.TitleBar;
import com.ruffian.library.widget.RTextView;
import com.zalronor.super_warehouse.R;

public class LiveSupActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it stays set until unbind, and null afterwards marks the binding as
   * cleared.
   */
  private LiveSupActivity target;

  /**
   * viewSource through viewSource5 keep the six clickable views, iv_enter, arl_address, tv_close,
   * live_rule, fl_scan_qrcode and stb_courier_number in that order, so unbind can remove their
   * listeners without a second lookup.
   */
  private View viewSource;

  private View viewSource1;

  private View viewSource2;

  private View viewSource3;

  private View viewSource4;

  private View viewSource5;

  /**
   * Uses the window's decor view as the root, so every id is searched across the activity's whole
   * window.
   */
  @UiThread
  public LiveSupActivity_ViewBinding(LiveSupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveSupActivity_ViewBinding(final LiveSupActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, because the uncast View is needed to attach the listener
    // after the typed field is assigned.
    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mIvReceiveGoods = Utils.findRequiredViewAsType(source, R.id.iv_receive_goods, "field 'mIvReceiveGoods'", ImageView.class);
    target.mTvPersonInfo = Utils.findRequiredViewAsType(source, R.id.tv_person_info, "field 'mTvPersonInfo'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    // Found and cast in two steps; the description string names both the field and the handler
    // method so a lookup failure can report both.
    view = Utils.findRequiredView(source, R.id.iv_enter, "field 'mIvEnter' and method 'onViewClicked'");
    target.mIvEnter = Utils.castView(view, R.id.iv_enter, "field 'mIvEnter'", ImageView.class);
    viewSource = view;
    // ButterKnife's debouncing listener suppresses repeat clicks that arrive in quick succession,
    // so a double tap reaches onViewClicked once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            // All six listeners call the same handler, so the clicked view passed in is the only
            // thing telling the sources apart.
            target.onViewClicked(p0);
          }
        });
    view = Utils.findRequiredView(source, R.id.arl_address, "field 'mArlAddress' and method 'onViewClicked'");
    target.mArlAddress = Utils.castView(view, R.id.arl_address, "field 'mArlAddress'", LinearLayout.class);
    viewSource1 = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
    target.mCivOrderHead = Utils.findRequiredViewAsType(source, R.id.civ_order_head, "field 'mCivOrderHead'", CircleImageView.class);
    target.mCivOrderShopName = Utils.findRequiredViewAsType(source, R.id.civ_order_shop_name, "field 'mCivOrderShopName'", TextView.class);
    target.mLlContain = Utils.findRequiredViewAsType(source, R.id.ll_contain, "field 'mLlContain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", ShapeTextView.class);
    viewSource2 = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
    target.mLiveSelect = Utils.findRequiredViewAsType(source, R.id.live_select, "field 'mLiveSelect'", TextView.class);
    target.mLiveTotal = Utils.findRequiredViewAsType(source, R.id.live_total, "field 'mLiveTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.live_rule, "field 'mLiveRule' and method 'onViewClicked'");
    target.mLiveRule = Utils.castView(view, R.id.live_rule, "field 'mLiveRule'", RTextView.class);
    viewSource3 = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
    target.mCrlCourier = Utils.findRequiredViewAsType(source, R.id.crl_courier, "field 'mCrlCourier'", CustomeRecyclerView.class);
    target.mEtCourierNumber = Utils.findRequiredViewAsType(source, R.id.et_courier_number, "field 'mEtCourierNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fl_scan_qrcode, "field 'mFlScanQrcode' and method 'onViewClicked'");
    target.mFlScanQrcode = Utils.castView(view, R.id.fl_scan_qrcode, "field 'mFlScanQrcode'", FrameLayout.class);
    viewSource4 = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
    target.mLlCourierInfo = Utils.findRequiredViewAsType(source, R.id.ll_courier_info, "field 'mLlCourierInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.stb_courier_number, "field 'mStbCourierNumber' and method 'onViewClicked'");
    target.mStbCourierNumber = Utils.castView(view, R.id.stb_courier_number, "field 'mStbCourierNumber'", SuperButton.class);
    viewSource5 = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
    // The radio group and its two buttons are bound as fields only; no listener is attached to
    // them here.
    target.mLiveGroup = Utils.findRequiredViewAsType(source, R.id.live_group, "field 'mLiveGroup'", RadioGroup.class);
    target.mRadioA = Utils.findRequiredViewAsType(source, R.id.radio_a, "field 'mRadioA'", RadioButton.class);
    target.mRadioB = Utils.findRequiredViewAsType(source, R.id.radio_b, "field 'mRadioB'", RadioButton.class);
  }

  /**
   * Clears the target before anything else, so a repeated call throws instead of touching fields a
   * second time.
   */
  @Override
  @CallSuper
  public void unbind() {
    LiveSupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views.
    target.mTitleBar = null;
    target.mIvReceiveGoods = null;
    target.mTvPersonInfo = null;
    target.mTvAddress = null;
    target.mIvEnter = null;
    target.mArlAddress = null;
    target.mCivOrderHead = null;
    target.mCivOrderShopName = null;
    target.mLlContain = null;
    target.tvClose = null;
    target.mLiveSelect = null;
    target.mLiveTotal = null;
    target.mLiveRule = null;
    target.mCrlCourier = null;
    target.mEtCourierNumber = null;
    target.mFlScanQrcode = null;
    target.mLlCourierInfo = null;
    target.mStbCourierNumber = null;
    target.mLiveGroup = null;
    target.mRadioA = null;
    target.mRadioB = null;

    // Removing the listeners matters because each anonymous listener captures target; without this
    // the views would still point back at the activity.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
    viewSource3.setOnClickListener(null);
    viewSource3 = null;
    viewSource4.setOnClickListener(null);
    viewSource4 = null;
    viewSource5.setOnClickListener(null);
    viewSource5 = null;
  }
}
