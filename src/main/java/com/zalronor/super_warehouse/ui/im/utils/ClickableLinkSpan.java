/*
 * Draws a clickable span for a URL in chat text, using the em_color_1cc3b2 colour and no
 * underline.
 */
package com.zalronor.super_warehouse.ui.im.utils;

import android.content.Context;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.obterel.compiler.widget.toast.ToastUtils;
import com.zalronor.super_warehouse.R;

public class ClickableLinkSpan extends ClickableSpan {
    private Context context;
    private String url;

    public ClickableLinkSpan(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void onClick(final View widget) {
        // A non-null view tag acts as a one-shot flag that absorbs this click: it clears the text
        // selection and the tag, so the next click shows the toast. The cast requires a TextView
        // whose text is Spannable.
        if(widget.getTag()!=null){
            Selection.removeSelection((Spannable) ((TextView) widget).getText());
            widget.setTag(null);
            return;
        }
        ToastUtils.show("CollectionUrlActivity未开发");
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(context.getResources().getColor(R.color.em_color_1cc3b2));
        ds.setUnderlineText(false);
    }
}
