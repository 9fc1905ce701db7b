/*
 * A prompt dialog at 80% of the screen width with a white, rounded background. It has a close icon
 * that only dismisses and a confirm view that dismisses and then calls onGoSetting. onCreateView
 * finds the views and setUiBeforeShow attaches the click handlers, so the views must exist before
 * it runs.
 */
package com.zalronor.super_warehouse.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.obterel.compiler.utils.DimenUtils;
import com.obterel.compiler.widget.dialogkit.animation.BaseAnimator;
import com.obterel.compiler.widget.dialogkit.animation.enter.EnterAnimator;
import com.obterel.compiler.widget.dialogkit.base.BaseAnimDialog;
import com.obterel.compiler.widget.dialogkit.utils.CornerUtils;
import com.zalronor.super_warehouse.R;

public class GoSettingDialog extends BaseAnimDialog<GoSettingDialog> {

    private final GoSettingListener listener;
    private View closeView;
    private View sureView;

    public GoSettingDialog(Context context, GoSettingListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View onCreateView() {
        // The dialog is 0.8 of the screen width.
        setWidthScale(0.8f);
        setShowAnim(new EnterAnimator());
        setDismissAnim((BaseAnimator) null);
        setCanceledOnTouchOutside(false);

        View view = View.inflate(mContext, R.layout.layout_go_setting_dialog, null);
        LinearLayout layout = view.findViewById(R.id.all_receive_goods);
        closeView= view.findViewById(R.id.iv_close);
        sureView=view.findViewById(R.id.tv_sure);
        // Replaces the layout's background with a white drawable whose corner radius is 25 dp
        // converted to pixels, for example 75 px at density 3.
        layout.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"),
                DimenUtils.dp2px(25f)));
        return view;
    }

    @Override
    public void setUiBeforeShow() {
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first and then calls the listener.
                dismiss();
                listener.onGoSetting();
            }
        });
    }

    /**
     * Fired only by the confirm view; the close icon fires nothing.
     */
    public interface GoSettingListener {
        void onGoSetting();
    }

}
