/*
 * Draws an emoji drawable inline with text, as a square sized to the font's line spacing. The
 * ellipsis characters … and ‥, which can replace the span's text when it is truncated, are drawn
 * as plain text instead. The drawable is cached only through a weak reference. Both getSize and
 * draw fetch it through loadDrawable, so the measured width matches what is drawn.
 */
package com.zalronor.super_warehouse.ui.im.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public class EmojiSpan extends ImageSpan {

    private WeakReference<Drawable> drawableRef;
    private static final char[] ELLIPSIS_CHAR = new char[]{'\u2026'};
    private static final char[] TWO_DOT_LEADER_CHAR  = new char[]{'\u2025'};

    public EmojiSpan(Context context, int resid) {
        super(context, resid);
    }

    public EmojiSpan(Drawable d) {
        super(d);
    }

    /**
     * When the cache is empty, the drawable is fetched again and given square bounds with side
     * paint.getFontMetricsInt(null); for example, a value of 20 gives bounds 0,0,20,20. The size
     * comes from the paint that triggered the load, so it stays fixed until the weak reference is
     * cleared.
     */
    private Drawable loadDrawable(Paint paint){
        Drawable drawable = drawableRef != null ? drawableRef.get() : null;
        if (drawable == null) {
            drawable = getDrawable();
            drawable.setBounds(new Rect(0, 0, paint.getFontMetricsInt(null),
                    paint.getFontMetricsInt(null)));
            drawableRef = new WeakReference<>(drawable);
        }
        return drawable;
    }

    @Override
    public void draw(Canvas canvas,
                     CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        String tobj = text.toString().substring(start, end);
        // Only the first character of the span's range is tested.
        if(ELLIPSIS_CHAR[0]==tobj.charAt(0) || TWO_DOT_LEADER_CHAR[0]==tobj.charAt(0)){
            // 省略号按普通文字绘制
            canvas.save();
            canvas.drawText(tobj, x, y, paint);
            canvas.restore();
        }else{
            Drawable drawable = loadDrawable(paint);
            canvas.save();
            Paint.FontMetricsInt fmPaint = new Paint.FontMetricsInt();
            paint.getFontMetricsInt(fmPaint);
            Rect rect = drawable.getBounds();
            // Moving to the baseline plus the (negative) ascent puts the drawable's top on the
            // text's ascent line.
            canvas.translate(x, y+fmPaint.ascent);
            drawable.draw(canvas);
            canvas.restore();
        }

    }

    @Override
    public int getSize(Paint paint,
                       CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = loadDrawable(paint);
        Rect rect = drawable.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = new Paint.FontMetricsInt();
            paint.getFontMetricsInt(fmPaint);
            // Copying the paint's metrics into fm keeps the line height equal to plain text. The
            // returned width is the square's side.
            fm.ascent = fmPaint.ascent;
            fm.descent = fmPaint.descent;
            fm.top = fmPaint.top;
            fm.bottom = fmPaint.bottom;
         }
        return rect.right;
    }
}
