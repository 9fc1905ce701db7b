/*
 * Binds the product detail screen's views to fields of the activity and sends clicks from seven
 * views to the activity's single onViewClicked method, which gets the clicked view so it can tell
 * them apart. The constructor finds each view in the source, casts the typed ones, and keeps a
 * private reference to every clickable view so unbind can detach its listener. Unbind sets the
 * activity's fields to null, removes the listeners, and works only once, so a second call throws.
 */
package com.zalronor.super_warehouse.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.widget.AttachButton;
import com.zalronor.super_warehouse.widget.DragLayout.DragView;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  private ProductDetailActivity target;

  /**
   * These references to the clickable views are kept only so unbind can remove their listeners.
   * Two of them, home and business, have no matching field on the activity.
   */
  private View viewAllFollow;

  private View viewAllImService;

  private View viewStbImmediatePurchase;

  private View viewStbAddToCart;

  private View viewRivDailylotteryShared;

  private View viewAllHome;

  private View viewAllBusiness;

  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    this.target = target;

    View view;
    // The view is found once as a plain View and then cast, so the same instance fills the typed
    // field and receives the listener. If the id is missing or the view has the wrong type, the
    // Utils call throws instead of returning null.
    view = Utils.findRequiredView(source, R.id.all_follow, "field 'allFollow' and method 'onViewClicked'");
    target.allFollow = Utils.castView(view, R.id.all_follow, "field 'allFollow'", LinearLayout.class);
    viewAllFollow = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The follow icon and label are bound for display only. They get no listener, so they are not
    // tracked for unbind.
    target.ivFollow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'ivFollow'", ImageView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.all_im_service, "field 'allImService' and method 'onViewClicked'");
    target.allImService = Utils.castView(view, R.id.all_im_service, "field 'allImService'", LinearLayout.class);
    viewAllImService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stb_immediate_purchase, "field 'stbImmediatePurchase' and method 'onViewClicked'");
    target.stbImmediatePurchase = Utils.castView(view, R.id.stb_immediate_purchase, "field 'stbImmediatePurchase'", SuperButton.class);
    viewStbImmediatePurchase = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stb_add_to_cart, "field 'stbAddToCart' and method 'onViewClicked'");
    target.stbAddToCart = Utils.castView(view, R.id.stb_add_to_cart, "field 'stbAddToCart'", SuperButton.class);
    viewStbAddToCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_dailylottery_shared, "field 'rivDailylotteryShared' and method 'onViewClicked'");
    target.rivDailylotteryShared = Utils.castView(view, R.id.riv_dailylottery_shared, "field 'rivDailylotteryShared'", AttachButton.class);
    viewRivDailylotteryShared = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.businessStatus = Utils.findRequiredViewAsType(source, R.id.business_status, "field 'businessStatus'", TextView.class);
    target.mDragView = Utils.findRequiredViewAsType(source, R.id.dragview, "field 'mDragView'", DragView.class);
    // The home and business views are looked up only to attach the click handler and are assigned
    // to no field, so the error text names just the method.
    view = Utils.findRequiredView(source, R.id.all_home, "method 'onViewClicked'");
    viewAllHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_business, "method 'onViewClicked'");
    viewAllBusiness = view;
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
    // The target is copied to a local before the field is set to null, so the activity's fields
    // can still be cleared after this binding has let go of the activity.
    ProductDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allFollow = null;
    target.ivFollow = null;
    target.tvFollow = null;
    target.allImService = null;
    target.stbImmediatePurchase = null;
    target.stbAddToCart = null;
    target.rivDailylotteryShared = null;
    target.businessStatus = null;
    target.mDragView = null;

    // Listeners are removed through the saved view references rather than the activity's fields,
    // which are already null at this point. This also covers the two clickable views that have no
    // field.
    viewAllFollow.setOnClickListener(null);
    viewAllFollow = null;
    viewAllImService.setOnClickListener(null);
    viewAllImService = null;
    viewStbImmediatePurchase.setOnClickListener(null);
    viewStbImmediatePurchase = null;
    viewStbAddToCart.setOnClickListener(null);
    viewStbAddToCart = null;
    viewRivDailylotteryShared.setOnClickListener(null);
    viewRivDailylotteryShared = null;
    viewAllHome.setOnClickListener(null);
    viewAllHome = null;
    viewAllBusiness.setOnClickListener(null);
    viewAllBusiness = null;
  }
}
