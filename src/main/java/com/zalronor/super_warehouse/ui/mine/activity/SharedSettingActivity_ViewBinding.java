/*
 * Looks up each of the 13 view fields of SharedSettingActivity in the given root and stores them
 * on the activity, and wires the price-type row and the operation label to its onViewClicked. The
 * two clickable views are kept so unbind can remove their listeners. unbind nulls every field and
 * can run only once.
 */
package com.zalronor.super_warehouse.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obterel.compiler.widget.CustomeRecyclerView;
import com.obterel.compiler.widget.switchButton.SwitchButton;
import com.zalronor.super_warehouse.R;

/**
 * 共享设置页面的视图绑定
 * 包含：前缀设置、后缀设置、价格设置等控件
 */
public class SharedSettingActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks the binding as already released.
     */
    private SharedSettingActivity target;

    private View viewPriceType;
    private View viewOperation;

    /**
     * 初始化ViewBinding
     *
     * @param target 目标Activity
     */
    @UiThread
    public SharedSettingActivity_ViewBinding(SharedSettingActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * 初始化ViewBinding
     *
     * @param target  目标Activity
     * @param source  源View
     */
    @UiThread
    public SharedSettingActivity_ViewBinding(final SharedSettingActivity target, View source) {
        this.target = target;

        // 前缀开关
        target.sbtPrefix = Utils.findRequiredViewAsType(source, R.id.sbt_prefix, "field 'sbtPrefix'", SwitchButton.class);

        // 前缀内容编辑框
        target.etPrefixContent = Utils.findRequiredViewAsType(source, R.id.et_prefix_content, "field 'etPrefixContent'", EditText.class);

        // 后缀开关
        target.sbtSuffix = Utils.findRequiredViewAsType(source, R.id.sbt_suffix, "field 'sbtSuffix'", SwitchButton.class);

        // 后缀内容编辑框
        target.etSuffixContent = Utils.findRequiredViewAsType(source, R.id.et_suffix_content, "field 'etSuffixContent'", EditText.class);

        // 价格设置开关
        target.sbtPriceSetting = Utils.findRequiredViewAsType(source, R.id.sbt_price_setting, "field 'sbtPriceSetting'", SwitchButton.class);

        // 位置选择列表
        target.crlPosition = Utils.findRequiredViewAsType(source, R.id.crl_position, "field 'crlPosition'", CustomeRecyclerView.class);

        // 单位编辑框
        target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", EditText.class);

        // 文案编辑框
        target.etCopywriting = Utils.findRequiredViewAsType(source, R.id.et_copywriting, "field 'etCopywriting'", EditText.class);

        // 价格类型选择区域
        View view = Utils.findRequiredView(source, R.id.ll_price_type, "field 'llPriceType' and method 'onViewClicked'");
        // castView checks the found view against LinearLayout. The lookup above names both the
        // field and the click method in its error text, since this view serves both.
        target.llPriceType = Utils.castView(view, R.id.ll_price_type, "field 'llPriceType'", LinearLayout.class);
        // Kept so unbind can detach the listener.
        viewPriceType = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a double tap opens only one picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Both clickable views call the same handler, which tells them apart by view id.
                target.onViewClicked(clickedView);
            }
        });

        // 价格类型文本
        target.tvPriceType = Utils.findRequiredViewAsType(source, R.id.tv_price_type, "field 'tvPriceType'", TextView.class);

        // 价格类型图标
        target.ivPriceType = Utils.findRequiredViewAsType(source, R.id.iv_price_type, "field 'ivPriceType'", ImageView.class);

        // 操作类型选择
        view = Utils.findRequiredView(source, R.id.tv_operation, "field 'tvOperation' and method 'onViewClicked'");
        target.tvOperation = Utils.castView(view, R.id.tv_operation, "field 'tvOperation'", TextView.class);
        viewOperation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // 价格编辑框
        target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    }

    /**
     * 解绑ViewBinding
     */
    @CallSuper
    @Override
    public void unbind() {
        SharedSettingActivity target = this.target;
        // A second unbind throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the check above rejects any later call.
        this.target = null;

        target.sbtPrefix = null;
        target.etPrefixContent = null;
        target.sbtSuffix = null;
        target.etSuffixContent = null;
        target.sbtPriceSetting = null;
        target.crlPosition = null;
        target.etCompany = null;
        target.etCopywriting = null;
        target.llPriceType = null;
        target.tvPriceType = null;
        target.ivPriceType = null;
        target.tvOperation = null;
        target.etPrice = null;

        // Removing the listeners drops the anonymous listeners that capture the activity, so the
        // views no longer reference it.
        viewPriceType.setOnClickListener(null);
        viewPriceType = null;
        viewOperation.setOnClickListener(null);
        viewOperation = null;
    }
}
