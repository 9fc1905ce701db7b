/*
 * Connects CommodityEditActivity's view fields and click handling to its layout through
 * ButterKnife. The constructor looks up each required view by id and stores it in the activity's
 * field. It then gives the save text, both open/close frames and the release view one
 * DebouncingOnClickListener each, forwarding to target.onViewClicked. Those four views are also
 * kept here so unbind can detach their listeners. unbind may be called only once and nulls all 22
 * bound fields.
 */
package com.zalronor.super_warehouse.ui.seller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obterel.compiler.widget.CustomeRecyclerView;
import com.obterel.compiler.widget.ZzHorizontalProgressBar;
import com.obterel.compiler.widget.switchButton.SwitchButton;
import com.zalronor.super_warehouse.R;

public class CommodityEditActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private CommodityEditActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same holds for the three view fields
   * below.
   */
  private View viewTvSave;

  private View viewFlOpenClose01;

  private View viewFlOpenClose02;

  private View viewStbRelease;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  @UiThread
  public CommodityEditActivity_ViewBinding(CommodityEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodityEditActivity_ViewBinding(final CommodityEditActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws IllegalStateException, naming the field from the quoted
    // description, if the id is absent or the view is not of the given class.
    target.crlOneSort = Utils.findRequiredViewAsType(source, R.id.crl_one_sort, "field 'crlOneSort'", CustomeRecyclerView.class);
    target.ivOpenClose01 = Utils.findRequiredViewAsType(source, R.id.iv_open_close_01, "field 'ivOpenClose01'", ImageView.class);
    target.crlTwoSort = Utils.findRequiredViewAsType(source, R.id.crl_two_sort, "field 'crlTwoSort'", CustomeRecyclerView.class);
    target.ivOpenClose02 = Utils.findRequiredViewAsType(source, R.id.iv_open_close_02, "field 'ivOpenClose02'", ImageView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.rvImglist = Utils.findRequiredViewAsType(source, R.id.rv_imglist, "field 'rvImglist'", CustomeRecyclerView.class);
    target.rvVideolist = Utils.findRequiredViewAsType(source, R.id.rv_videolist, "field 'rvVideolist'", CustomeRecyclerView.class);
    target.etSellingPrice = Utils.findRequiredViewAsType(source, R.id.et_selling_price, "field 'etSellingPrice'", EditText.class);
    target.etSupplyPrice = Utils.findRequiredViewAsType(source, R.id.et_supply_price, "field 'etSupplyPrice'", EditText.class);
    target.etStock = Utils.findRequiredViewAsType(source, R.id.et_stock, "field 'etStock'", EditText.class);
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
    target.etFreight = Utils.findRequiredViewAsType(source, R.id.et_freight, "field 'etFreight'", EditText.class);
    target.sbtFreeShipping = Utils.findRequiredViewAsType(source, R.id.sbt_free_shipping, "field 'sbtFreeShipping'", SwitchButton.class);
    target.sbtToPay = Utils.findRequiredViewAsType(source, R.id.sbt_to_pay, "field 'sbtToPay'", SwitchButton.class);
    // tv_save is both a field and a click target, so it is found once as a plain View, then cast
    // with a description covering only the field.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    viewTvSave = view;
    // DebouncingOnClickListener ignores further debounced clicks until the main thread's next
    // pass, so a fast double tap on save reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain field lookups resume here; order does not matter, since each lookup is independent.
    target.llAttributeContain = Utils.findRequiredViewAsType(source, R.id.ll_attribute_contain, "field 'llAttributeContain'", LinearLayout.class);
    target.zpbProgress = Utils.findRequiredViewAsType(source, R.id.zpb_progress, "field 'zpbProgress'", ZzHorizontalProgressBar.class);
    target.flFreight = Utils.findRequiredViewAsType(source, R.id.fl_freight, "field 'flFreight'", FrameLayout.class);
    target.flFreeShipping = Utils.findRequiredViewAsType(source, R.id.fl_free_shipping, "field 'flFreeShipping'", FrameLayout.class);
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    // The open/close frames get no field of their own; they share onViewClicked with save and
    // release, so that method has to tell the views apart by id.
    view = Utils.findRequiredView(source, R.id.fl_open_close_01, "method 'onViewClicked'");
    viewFlOpenClose01 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_open_close_02, "method 'onViewClicked'");
    viewFlOpenClose02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound last; like the others, its listener passes on the tapped view unchanged.
    view = Utils.findRequiredView(source, R.id.stb_release, "method 'onViewClicked'");
    viewStbRelease = view;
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
    CommodityEditActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view.
    target.crlOneSort = null;
    target.ivOpenClose01 = null;
    target.crlTwoSort = null;
    target.ivOpenClose02 = null;
    target.etTitle = null;
    target.etContent = null;
    target.rvImglist = null;
    target.rvVideolist = null;
    target.etSellingPrice = null;
    target.etSupplyPrice = null;
    target.etStock = null;
    target.etRemarks = null;
    target.etFreight = null;
    target.sbtFreeShipping = null;
    target.sbtToPay = null;
    target.tvSave = null;
    target.llAttributeContain = null;
    target.zpbProgress = null;
    target.flFreight = null;
    target.flFreeShipping = null;
    target.cbCheck = null;
    target.tvAgree = null;

    // Removing the listeners detaches the anonymous classes that capture target, so the views no
    // longer reach the activity; the stored views are then released as well.
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewFlOpenClose01.setOnClickListener(null);
    viewFlOpenClose01 = null;
    viewFlOpenClose02.setOnClickListener(null);
    viewFlOpenClose02 = null;
    viewStbRelease.setOnClickListener(null);
    viewStbRelease = null;
  }
}
