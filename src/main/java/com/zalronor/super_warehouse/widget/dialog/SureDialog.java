/*
 * A confirm dialog whose message and button text come from a map under the keys "contentStr" and
 * "sureStr". It is 80% of the screen width, has a white background rounded by 25 dp and no dismiss
 * animation. onCreateView inflates the layout, finds the views and binds the map text.
 * setUiBeforeShow wires the close view, which only dismisses, and the confirm view, which
 * dismisses and then calls onSure.
 */
package com.zalronor.super_warehouse.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obterel.compiler.utils.DimenUtils;
import com.obterel.compiler.widget.dialogkit.animation.BaseAnimator;
import com.obterel.compiler.widget.dialogkit.animation.enter.EnterAnimator;
import com.obterel.compiler.widget.dialogkit.base.BaseAnimDialog;
import com.obterel.compiler.widget.dialogkit.utils.CornerUtils;
import com.zalronor.super_warehouse.R;

import java.util.HashMap;

public class SureDialog extends BaseAnimDialog<SureDialog> {

    private final SureListener listener;
    /**
     * The empty map from the initializer is replaced by the constructor argument.
     */
    HashMap<String,String> contentMap = new HashMap<>();
    private View closeView;
    private TextView sureButton;
    private TextView contentText;
    /**
     * Root of the inflated layout, kept as a field.
     */
    View rootView;

    public SureDialog(Context context,
                      SureListener sureListener,
                      HashMap<String, String> contentMap) {
        super(context);
        listener = sureListener;
        this.contentMap = contentMap;
    }

    @Override
    public View onCreateView() {
        setWidthScale(0.8f);
        setShowAnim(new EnterAnimator());
        setDismissAnim((BaseAnimator) null);
        setCanceledOnTouchOutside(false);

        rootView= View.inflate(mContext, R.layout.layout_sure_dialog, null);
        LinearLayout layout = rootView.findViewById(R.id.all_receive_goods);
        closeView= rootView.findViewById(R.id.iv_close);
        sureButton=rootView.findViewById(R.id.tv_sure);
        contentText=rootView.findViewById(R.id.tv_text_content);
        layout.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"),
                DimenUtils.dp2px(25f)));
        // Must come after the view lookups above, because bindContent writes into sureButton and
        // contentText.
        bindContent();
        return rootView;
    }

    @Override
    public void setUiBeforeShow() {
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Dismisses before the callback, so onSure runs with the dialog already closing.
                listener.onSure();
            }
        });
    }
    public void bindContent(){
        // HashMap.get returns null for a missing key, so a map without "contentStr" or "sureStr"
        // passes null to setText.
        String contentStr = contentMap.get("contentStr");
        String sureStr = contentMap.get("sureStr");
        sureButton.setText(sureStr);
        contentText.setText(contentStr);
    }

    /**
     * Fired only from the confirm view; the close view fires nothing.
     */
    public interface SureListener {
        void onSure();
    }

}
