/*
 * A dialog for exchanging super coins for raffle draws. It shows the coin balance and the
 * remaining draws, limits the input to at most 999 and passes the typed count to the listener.
 * onCreateView looks up the views into fields and setUiBeforeShow uses those fields, so
 * onCreateView must run first. The fill-all button and the confirm button both work out the
 * affordable count as coins divided by 100, truncated.
 */
package com.zalronor.super_warehouse.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.widget.dialogkit.animation.BaseAnimator;
import com.obterel.compiler.widget.dialogkit.animation.enter.EnterAnimator;
import com.obterel.compiler.widget.dialogkit.base.BaseAnimDialog;
import com.obterel.compiler.widget.toast.ToastUtils;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.utils.InputLimiter;

import java.math.BigDecimal;

public class ExchangeLotteryDialog extends BaseAnimDialog<ExchangeLotteryDialog> {

    /**
     * Coin balance; the calculations below treat 100 coins as the price of one draw.
     */
    private final int superCoinAmount;
    private final int raffleCount;
    private final ExchangeListener listener;
    private TextView superCoinText;
    private TextView remainingText;
    private EditText inputEdit;
    private SuperButton allButton;
    private SuperButton confirmButton;
    private FrameLayout closeView;

    public ExchangeLotteryDialog(Context context,
                                 int superCoinNum,
                                 int remainingRaffleNum,
                                 ExchangeListener listener) {
        super(context);
        this.superCoinAmount = superCoinNum;
        this.raffleCount = remainingRaffleNum;
        this.listener = listener;
    }

    @Override
    public View onCreateView() {
        setShowAnim(new EnterAnimator());
        // No dismiss animation, so the dialog disappears at once.
        setDismissAnim((BaseAnimator) null);
        // Tapping outside does not close it; only the close view and a successful confirm do.
        setCanceledOnTouchOutside(false);

        View inflate = View.inflate(mContext, R.layout.layout_exchange_lottery_times_dialog, null);
        superCoinText = inflate.findViewById(R.id.tv_super_coin);
        remainingText = inflate.findViewById(R.id.tv_raffles_remaining_num);
        inputEdit = inflate.findViewById(R.id.et_exchange_lottery_times);
        allButton = inflate.findViewById(R.id.sbtn_all);
        confirmButton = inflate.findViewById(R.id.sbtn_sure_exchang);
        closeView = inflate.findViewById(R.id.fl_close);
        return inflate;
    }

    @Override
    public void setUiBeforeShow() {
        // Both numbers are turned into strings and formatted by StringUtils2.formatNumber before
        // display.
        superCoinText.setText(StringUtils2.formatNumber(superCoinAmount + ""));
        remainingText.setText(StringUtils2.formatNumber(raffleCount + ""));

        InputLimiter inputLimiter = new InputLimiter();
        // Caps the typed value at 999 with the project's InputLimiter.
        inputLimiter.limitMaxValue(inputEdit, "999");

        allButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The divisor is 100 and the balance is an int, so the BigDecimal division always
                // terminates; intValue then drops the fraction. For example, 250 coins gives 2.5,
                // which becomes 2, and 99 coins gives 0.99, which becomes 0 and shows the toast.
                int canExchangeNum = new BigDecimal(superCoinAmount).divide(new BigDecimal(100)).intValue();
                if (canExchangeNum == 0) {
                    ToastUtils.showToast("超级币不足");
                } else {
                    // Overwrites whatever was typed with the largest affordable count.
                    inputEdit.setText(canExchangeNum + "");
                }
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the balance check only; the typed text itself is not compared with this
                // count here.
                int canExchangeNum = new BigDecimal(superCoinAmount).divide(new BigDecimal(100)).intValue();
                if (canExchangeNum == 0) {
                    ToastUtils.showToast("超级币不足");
                    return;
                }

                // The dialog is dismissed before the listener runs.
                dismiss();
                listener.onExchange(inputEdit.getText().toString().trim());
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Receives the trimmed text from the input as typed; turning it into a number is left to the
     * listener.
     */
    public interface ExchangeListener {
        void onExchange(String exchangeCount);
    }

}
