/*
 * A short reward dialog that shows a coin count after a fixed prefix, with a spinning coin icon
 * and no background dimming. It dismisses itself 500 ms after showing and uses appear and exit
 * animations. The spin starts in setUiBeforeShow, after onCreateView has found the icon, and
 * repeats until stopSpinAnimation clears it.
 */
package com.zalronor.super_warehouse.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.obterel.compiler.widget.SpinAnimation;
import com.obterel.compiler.widget.dialogkit.animation.appear.AppearAnimator;
import com.obterel.compiler.widget.dialogkit.animation.exit.ExitAnimator;
import com.obterel.compiler.widget.dialogkit.base.BaseAnimDialog;
import com.zalronor.super_warehouse.R;

public class GoldCoinDialog extends BaseAnimDialog<GoldCoinDialog> {

    /**
     * Shown exactly as given, after the prefix, with no number formatting.
     */
    private final String coinNum;
    private ImageView coinIcon;
    private TextView coinNumText;

    public GoldCoinDialog(Context context,
                          String coinNum) {
        super(context);
        this.coinNum = coinNum;
    }

    @Override
    public View onCreateView() {
        setShowAnim(new AppearAnimator());
        setDismissAnim(new ExitAnimator());
        setDimEnabled(false);
        // Together with the next line, this closes the dialog 500 ms after it is shown, without
        // any tap.
        setAutoDismiss(true);
        setAutoDismissDelay(500);
        // Outside taps are ignored; the dialog closes only through auto-dismiss.
        setCanceledOnTouchOutside(false);
        View inflate = View.inflate(mContext, R.layout.layout_gold_coin_award_dialog, null);
        coinIcon = inflate.findViewById(R.id.iv_gold_coin);
        coinNumText = inflate.findViewById(R.id.tv_coin_num);
        return inflate;
    }

    @Override
    public void setUiBeforeShow() {
       // Needs coinIcon, which onCreateView assigns, so it must run after view creation.
       startSpinAnimation();
        coinNumText.setText("金币+"+coinNum);
    }

    public void startSpinAnimation() {
        SpinAnimation spinAnimation = new SpinAnimation();
        // Repeats indefinitely; the spin keeps running until the icon's animation is cleared.
        spinAnimation.setRepeatCount(Animation.INFINITE);
        coinIcon.startAnimation(spinAnimation);
    }

    /**
     * Clears the icon's animation; nothing in this class calls it.
     */
    public void stopSpinAnimation() {
        coinIcon.clearAnimation();
    }

}
