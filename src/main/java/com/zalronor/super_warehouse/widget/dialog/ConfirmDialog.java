/*
 * Shows a confirmation dialog in one of two layouts, chosen by type. A close control only
 * dismisses, and a confirm control dismisses and then calls ConfirmListener. onCreateView picks
 * and inflates the layout and looks up the views. setUiBeforeShow attaches click handlers to the
 * views found there, so it depends on onCreateView running first. type is fixed at construction
 * and defaults to 0 in the two-argument constructor.
 */
package com.zalronor.super_warehouse.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.obterel.compiler.utils.DimenUtils;
import com.obterel.compiler.widget.dialog.animation.BaseAnimation;
import com.obterel.compiler.widget.dialog.animation.enter.EnterAnimation;
import com.zalronor.super_warehouse.base.BaseDialog;
import com.obterel.compiler.widget.dialogkit.utils.CornerUtils;
import com.zalronor.super_warehouse.R;

public class ConfirmDialog extends BaseDialog<ConfirmDialog> {

    private final ConfirmListener listener;
    private View confirmView;
    private View closeView;
    View rootView;
    /**
     * 0 selects the receive-goods layout; any other value, such as 1 or -1, selects the sure
     * layout.
     */
    private int type = 0;

    public ConfirmDialog(Context context, ConfirmListener listener) {
        super(context);
        this.listener = listener;
    }
    public ConfirmDialog(Context context, ConfirmListener listener,int type) {
        super(context);
        this.listener = listener;
        this.type=type;
    }

    @Override
    public View onCreateView() {
        widthScale(0.8f);
        showAnim(new EnterAnimation());
        dismissAnim((BaseAnimation) null);
        setCanceledOnTouchOutside(false);
        // Both layouts are searched for the same ids below, so each must contain
        // all_receive_goods, iv_close and tv_sure.
        if(type==0) {
            rootView = View.inflate(mContext, R.layout.layout_receive_good_dialog, null);
        }else{
            rootView = View.inflate(mContext, R.layout.layout_sure_dialog, null);
        }
        LinearLayout allReceive = rootView.findViewById(R.id.all_receive_goods);
        closeView = rootView.findViewById(R.id.iv_close);
        confirmView = rootView.findViewById(R.id.tv_sure);
        // The 25 dp rounded background is applied to the inner all_receive_goods container rather
        // than to rootView itself.
        allReceive.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), DimenUtils.dpToPx(25)));
        return rootView;
    }

    @Override
    public void setUiBeforeShow() {
        // Close dismisses without calling the listener, so the caller hears nothing when the user
        // backs out; only confirm produces a callback.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                listener.onConfirm();
            }
        });
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
