/*
 * Connects a MineFragment to its inflated layout through ButterKnife. The constructor looks up
 * each required view by id, casts it to the field's type and assigns it. It also wires four
 * clickable views to the fragment's onViewClicked through debounced listeners. The binding keeps
 * its own references to those four views so that unbind can detach their listeners after clearing
 * the fragment's fields; a binding can be unbound only once.
 */
package com.zalronor.super_warehouse.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obterel.compiler.widget.CircleImageView;
import com.obterel.compiler.widget.tabLayout.SlidingTabLayout;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.widget.NoAnimationViewPager;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which nulls it first and then treats null as the sign
   * of a second call.
   */
  private MineFragment target;

  /**
   * Held only so unbind can remove the listeners; fl_setting, ll_follow and ll_fans get listeners
   * but no fragment field, while fl_right gets both.
   */
  private View flRightView;
  private View flSettingView;
  private View llFollowView;
  private View llFansView;

  /**
   * Must run on the UI thread with the fragment's root view as source. If an id is not found,
   * Utils throws, and the description string names the field or method, so a layout missing one of
   * these views fails here rather than on first use.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.stbMine = Utils.findRequiredViewAsType(source, R.id.stb_mine, "field 'stbMine'", SlidingTabLayout.class);
    target.vpMine = Utils.findRequiredViewAsType(source, R.id.vp_mine, "field 'vpMine'", NoAnimationViewPager.class);
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivVipTag = Utils.findRequiredViewAsType(source, R.id.iv_vip_tag, "field 'ivVipTag'", ImageView.class);
    target.tvVipNum = Utils.findRequiredViewAsType(source, R.id.tv_vip_num, "field 'tvVipNum'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvSuperCoin = Utils.findRequiredViewAsType(source, R.id.tv_super_coin, "field 'tvSuperCoin'", TextView.class);
    target.tvFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'tvFollowNum'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.tvCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_coin_num, "field 'tvCoinNum'", TextView.class);
    // fl_right is both a field and a click target, so it is looked up once as a plain View and
    // cast separately for the field. The same View instance then gets the listener.
    view = Utils.findRequiredView(source, R.id.fl_right, "field 'flRight' and method 'onViewClicked'");
    target.flRight = Utils.castView(view, R.id.fl_right, "field 'flRight'", LinearLayout.class);
    flRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_setting, "method 'onViewClicked'");
    flSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_follow, "method 'onViewClicked'");
    llFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fans, "method 'onViewClicked'");
    llFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Overrides must call super. The fragment's fields are nulled before the listeners are removed.
   * A second call throws IllegalStateException instead of touching the view references that were
   * already cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stbMine = null;
    target.vpMine = null;
    target.civHead = null;
    target.tvName = null;
    target.ivVipTag = null;
    target.tvVipNum = null;
    target.tvBalance = null;
    target.tvSuperCoin = null;
    target.tvFollowNum = null;
    target.tvFansNum = null;
    target.tvCoinNum = null;
    target.flRight = null;
    target.ivMsg = null;

    flRightView.setOnClickListener(null);
    flRightView = null;
    flSettingView.setOnClickListener(null);
    flSettingView = null;
    llFollowView.setOnClickListener(null);
    llFollowView = null;
    llFansView.setOnClickListener(null);
    llFansView = null;
  }
}
