/*
 * Connects ShopSettingActivity to its layout through ButterKnife's Unbinder contract. The
 * constructor looks up the ten annotated view fields by id and assigns them into the activity. It
 * then finds the eight clickable rows and gives each one a debouncing listener that forwards to
 * onViewClicked. Each row is kept in a field so unbind can later detach its listener; unbind
 * clears both the activity's fields and its own, and can run only once.
 */
package com.zalronor.super_warehouse.ui.seller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obterel.compiler.widget.CircleImageView;
import com.obterel.compiler.widget.switchButton.SwitchButton;
import com.zalronor.super_warehouse.R;

public class ShopSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is what marks the bindings as
   * already cleared.
   */
  private ShopSettingActivity target;

  /**
   * The clickable rows are kept only so unbind can remove their listeners.
   */
  private View headIconLayout;

  private View contactsNameLayout;

  private View contactsPhoneLayout;

  private View refundAddressLayout;

  private View receiveAddressLayout;

  private View realNameAuthLayout;

  private View consProtecFundLayout;

  private View exitAccountLayout;

  @UiThread
  public ShopSettingActivity_ViewBinding(ShopSettingActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopSettingActivity_ViewBinding(final ShopSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type, so the layout and the fields must stay in step.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvContactsName02 = Utils.findRequiredViewAsType(source, R.id.tv_contacts_name_02, "field 'tvContactsName02'", TextView.class);
    target.tvContactsPhone02 = Utils.findRequiredViewAsType(source, R.id.tv_contacts_phone_02, "field 'tvContactsPhone02'", TextView.class);
    target.tvAddress02 = Utils.findRequiredViewAsType(source, R.id.tv_address_02, "field 'tvAddress02'", TextView.class);
    target.tvReceiveAddress02 = Utils.findRequiredViewAsType(source, R.id.tv_receive_address_02, "field 'tvReceiveAddress02'", TextView.class);
    target.tvRealNameAuth02 = Utils.findRequiredViewAsType(source, R.id.tv_real_name_auth_02, "field 'tvRealNameAuth02'", TextView.class);
    target.ivRealNameAuthStatus = Utils.findRequiredViewAsType(source, R.id.iv_real_name_auth_status, "field 'ivRealNameAuthStatus'", ImageView.class);
    target.tvConsProtecFund02 = Utils.findRequiredViewAsType(source, R.id.tv_cons_protec_fund_02, "field 'tvConsProtecFund02'", TextView.class);
    target.ivConsProtecFundStatus = Utils.findRequiredViewAsType(source, R.id.iv_cons_protec_fund_status, "field 'ivConsProtecFundStatus'", ImageView.class);
    target.sbDefault = Utils.findRequiredViewAsType(source, R.id.sb_default, "field 'sbDefault'", SwitchButton.class);
    // Each row gets its own DebouncingOnClickListener, which suppresses rapid repeat clicks; all
    // of them forward to the same onViewClicked, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.arl_head_icon, "method 'onViewClicked'");
    headIconLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_contacts_name, "method 'onViewClicked'");
    contactsNameLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_contacts_phone, "method 'onViewClicked'");
    contactsPhoneLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_refund_address, "method 'onViewClicked'");
    refundAddressLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_receive_address, "method 'onViewClicked'");
    receiveAddressLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_real_name_auth, "method 'onViewClicked'");
    realNameAuthLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cons_protec_fund, "method 'onViewClicked'");
    consProtecFundLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sbtn_exit_account, "method 'onViewClicked'");
    exitAccountLayout = view;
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
    ShopSettingActivity target = this.target;
    // A second unbind call fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so the activity no longer holds the views after unbinding.
    target.ivHead = null;
    target.tvContactsName02 = null;
    target.tvContactsPhone02 = null;
    target.tvAddress02 = null;
    target.tvReceiveAddress02 = null;
    target.tvRealNameAuth02 = null;
    target.ivRealNameAuthStatus = null;
    target.tvConsProtecFund02 = null;
    target.ivConsProtecFundStatus = null;
    target.sbDefault = null;

    // Removing each listener drops the anonymous listener that captures target, before the row
    // reference itself is cleared.
    headIconLayout.setOnClickListener(null);
    headIconLayout = null;
    contactsNameLayout.setOnClickListener(null);
    contactsNameLayout = null;
    contactsPhoneLayout.setOnClickListener(null);
    contactsPhoneLayout = null;
    refundAddressLayout.setOnClickListener(null);
    refundAddressLayout = null;
    receiveAddressLayout.setOnClickListener(null);
    receiveAddressLayout = null;
    realNameAuthLayout.setOnClickListener(null);
    realNameAuthLayout = null;
    consProtecFundLayout.setOnClickListener(null);
    consProtecFundLayout = null;
    exitAccountLayout.setOnClickListener(null);
    exitAccountLayout = null;
  }
}
