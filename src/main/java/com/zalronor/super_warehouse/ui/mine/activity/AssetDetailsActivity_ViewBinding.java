/*
 * Connects six clickable views of the asset details screen to the target's onViewClicked, on top
 * of the bindings that SellerAssetDetailsActivity_ViewBinding makes. The constructor lets the
 * superclass bind first. It then looks up each required view by id, keeps it in a field and
 * attaches a debouncing listener that passes the clicked view to onViewClicked. unbind may run
 * once: it clears this level's target, detaches every listener and drops the views, then hands
 * over to the superclass. A second call throws.
 */
package com.zalronor.super_warehouse.ui.mine.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.seller.activity.SellerAssetDetailsActivity_ViewBinding;

public class AssetDetailsActivity_ViewBinding extends SellerAssetDetailsActivity_ViewBinding {
  /**
   * Kept apart from the superclass's own target reference, so that this subclass can tell whether
   * its own bindings are already cleared.
   */
  private AssetDetailsActivity target2;

  private View withdrawalView;

  private View paymentSecurityView;

  private View consumerProtectionFundView;

  private View superCoinView;

  private View amountDetailView;

  private View partnerView;

  @UiThread
  public AssetDetailsActivity_ViewBinding(AssetDetailsActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    // Makes a repeated unbind fail loudly instead of calling setOnClickListener on views that were
    // already set to null.
    if (target2 == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target2 = null;

    // Detaching each listener stops the view from keeping a reference to the anonymous listener,
    // which captures the activity.
    withdrawalView.setOnClickListener(null);
    withdrawalView = null;
    paymentSecurityView.setOnClickListener(null);
    paymentSecurityView = null;
    consumerProtectionFundView.setOnClickListener(null);
    consumerProtectionFundView = null;
    superCoinView.setOnClickListener(null);
    superCoinView = null;
    amountDetailView.setOnClickListener(null);
    amountDetailView = null;
    partnerView.setOnClickListener(null);
    partnerView = null;

    // The superclass is cleared last, after this level has released its own views.
    super.unbind();
  }

  @UiThread
  public AssetDetailsActivity_ViewBinding(final AssetDetailsActivity target, View source) {
    // The superclass binds its views before the click views of this subclass are looked up.
    super(target, source);

    this.target2 = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the quoted text names the bound
    // method in that error.
    view = Utils.findRequiredView(source, R.id.stv_withdrawal, "method 'onViewClicked'");
    withdrawalView = view;
    // DebouncingOnClickListener ignores repeated taps that arrive before the first one has been
    // handled, so onViewClicked is not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_payment_security, "method 'onViewClicked'");
    paymentSecurityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_consumer_protection_fund, "method 'onViewClicked'");
    consumerProtectionFundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_super_coin, "method 'onViewClicked'");
    superCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_amount_detail, "method 'onViewClicked'");
    amountDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_partner, "method 'onViewClicked'");
    partnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }
}
