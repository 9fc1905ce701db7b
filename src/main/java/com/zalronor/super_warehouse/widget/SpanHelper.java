/*
 * Builds one SpannableStringBuilder segment by segment. create or append names the next segment's
 * text, the setters record styles for it as pending state, and the next append or build call
 * appends that text and attaches each pending span over exactly its character range. After
 * attaching, applySpans resets every pending style and the span flags, so a style set once affects
 * only the one segment it was set for. Setters must therefore be called after the create or append
 * that supplies their text and before the following append or build.
 */
package com.zalronor.super_warehouse.widget;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.BulletSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.MaskFilterSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import anet.channel.util.Utils;

public class SpanHelper {
    /**
     * Throws so that the class is used only through the static create method.
     */
    private SpanHelper() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Starts a chain whose first pending segment is the given text; nothing is appended until
     * append or build runs.
     */
    public static SpanBuilder create(@NonNull CharSequence text) {
        return new SpanBuilder(text);
    }

    public static class SpanBuilder {
        /**
         * Text of the pending segment, appended to builder only inside applySpans; append replaces
         * it with the next segment afterwards.
         */
        private CharSequence text;
        private SpannableStringBuilder builder;
        /**
         * Flags used for most spans of the pending segment; quote and bullet spans use 0 instead,
         * and applySpans sets this back to SPAN_EXCLUSIVE_EXCLUSIVE after each segment.
         */
        private int spanFlags;
        @ColorInt
        private int foregroundColor;
        @ColorInt
        private int backgroundColor;
        @ColorInt
        private int quoteColor;
        private int leadingMarginFirst;
        private int leadingMarginRest;
        private boolean hasLeadingMargin;
        private int bulletColor;
        private int bulletGapWidth;
        private boolean hasBullet;
        private float relativeSize;
        private float scaleX;
        private boolean strikethrough;
        private boolean underline;
        private boolean superscript;
        private boolean subscript;
        private boolean bold;
        private boolean italic;
        private boolean boldItalic;
        private String typeface;
        private Layout.Alignment alignment;
        private boolean hasBitmap;
        private Bitmap bitmap;
        private boolean hasDrawable;
        private Drawable drawableImage;
        private boolean hasResImage;
        private boolean hasUriImage;
        @DrawableRes
        private int imageResId;
        private Uri imageUri;
        private ClickableSpan clickableSpan;
        private String url;
        private boolean hasBlur;
        private float blurRadius;
        private BlurMaskFilter.Blur blurStyle;

        /**
         * Marker for an unset color in the three color fields; a color passed in that equals this
         * value is treated as unset and no span is added for it.
         */
        private int noColor = 0x12000000;

        private SpanBuilder(@NonNull CharSequence text) {
            this.text = text;
            this.spanFlags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
            this.foregroundColor = noColor;
            this.backgroundColor = noColor;
            this.quoteColor = noColor;
            // -1 marks relative size and X scale as unset, so a proportion of exactly -1 adds no
            // span.
            this.relativeSize = -1f;
            this.scaleX = -1f;
            this.builder = new SpannableStringBuilder();
        }

        public SpanBuilder setSpanFlags(int spanFlags) {
            this.spanFlags = spanFlags;
            return this;
        }

        public SpanBuilder setForegroundColor(@ColorInt int foregroundColor) {
            this.foregroundColor = foregroundColor;
            return this;
        }

        public SpanBuilder setBackgroundColor(@ColorInt int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public SpanBuilder setQuoteColor(@ColorInt int quoteColor) {
            this.quoteColor = quoteColor;
            return this;
        }

        /**
         * first is the indent of the segment's first line and rest the indent of each following
         * line, both applied through LeadingMarginSpan.Standard.
         */
        public SpanBuilder setLeadingMargin(int first, int rest) {
            hasLeadingMargin = true;
            this.leadingMarginFirst = first;
            this.leadingMarginRest = rest;
            return this;
        }

        public SpanBuilder setBullet(int gapWidth, int color) {
            hasBullet = true;
            this.bulletColor = color;
            this.bulletGapWidth = gapWidth;
            return this;
        }

        public SpanBuilder setRelativeSize(float proportion) {
            this.relativeSize = proportion;
            return this;
        }

        public SpanBuilder setScaleX(float proportion) {
            this.scaleX = proportion;
            return this;
        }

        public SpanBuilder setStrikethrough() {
            this.strikethrough = true;
            return this;
        }

        public SpanBuilder setUnderline() {
            this.underline = true;
            return this;
        }

        public SpanBuilder setSuperscript() {
            this.superscript = true;
            return this;
        }

        public SpanBuilder setSubscript() {
            this.subscript = true;
            return this;
        }

        public SpanBuilder setBold() {
            this.bold = true;
            return this;
        }

        public SpanBuilder setItalic() {
            this.italic = true;
            return this;
        }

        /**
         * Sets its own flag, separate from bold and italic, that adds one BOLD_ITALIC StyleSpan;
         * if bold or italic is also set, each adds its own StyleSpan on the same range.
         */
        public SpanBuilder setItalicBold() {
            this.boldItalic = true;
            return this;
        }

        public SpanBuilder setTypeface(@Nullable String typeface) {
            this.typeface = typeface;
            return this;
        }

        public SpanBuilder setAlignment(@Nullable Layout.Alignment alignment) {
            this.alignment = alignment;
            return this;
        }

        public SpanBuilder setUrl(@NonNull String url) {
            this.url = url;
            return this;
        }

        public SpanBuilder setClickableSpan(@NonNull ClickableSpan clickableSpan) {
            this.clickableSpan = clickableSpan;
            return this;
        }

        /**
         * Only one image span is added per segment; when several image sources are set, applySpans
         * uses bitmap first, then drawable, then URI, then resource.
         */
        public SpanBuilder setBitmap(@NonNull Bitmap bitmap) {
            this.bitmap = bitmap;
            hasBitmap = true;
            return this;
        }

        public SpanBuilder setDrawable(@NonNull Drawable drawable) {
            this.drawableImage = drawable;
            hasDrawable = true;
            return this;
        }

        public SpanBuilder setImageUri(@NonNull Uri uri) {
            this.imageUri = uri;
            hasUriImage = true;
            return this;
        }

        public SpanBuilder setImageRes(@DrawableRes int resourceId) {
            this.imageResId = resourceId;
            hasResImage = true;
            return this;
        }

        public SpanBuilder setBlurMask(float radius, BlurMaskFilter.Blur style) {
            this.blurRadius = radius;
            this.blurStyle = style;
            hasBlur = true;
            return this;
        }

        /**
         * Closes the current segment by attaching its pending spans, then makes another the
         * pending text. For example create("Hi").setBold().append(" there").build() yields "Hi
         * there" with bold on characters 0 to 2 only.
         */
        public SpanBuilder append(@NonNull CharSequence another) {
            applySpans();
            this.text = another;
            return this;
        }

        /**
         * Attaches the spans of the last pending segment and returns the builder holding every
         * segment appended so far.
         */
        public SpannableStringBuilder build() {
            applySpans();
            return builder;
        }

        private void applySpans() {
            // The builder's length before appending is where this segment starts. For example,
            // with "Hi" already built (length 2), appending " there" gives start 2 and end 8.
            int length = builder.length();
            builder.append(text);
            int flag = spanFlags;
            int start = length;
            int end = builder.length();
            // foreground color span
            if (foregroundColor != noColor) {
                builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, flag);
                foregroundColor = noColor;
            }

            // background color span
            if (backgroundColor != noColor) {
                builder.setSpan(new BackgroundColorSpan(backgroundColor), start, end, flag);
                backgroundColor = noColor;
            }

            // leading margin span
            if (hasLeadingMargin) {
                builder.setSpan(new LeadingMarginSpan.Standard(leadingMarginFirst, leadingMarginRest), start, end, flag);
                hasLeadingMargin = false;
            }

            // quote color span
            if (quoteColor != noColor) {
                // Quote and bullet spans are set with flag 0 rather than spanFlags, so
                // setSpanFlags has no effect on them.
                builder.setSpan(new QuoteSpan(quoteColor), start, end, 0);
                quoteColor = noColor;
            }

            // bullet span
            if (hasBullet) {
                builder.setSpan(new BulletSpan(bulletGapWidth, bulletColor), start, end, 0);
                hasBullet = false;
            }

            // relative size span
            if (relativeSize != -1f) {
                builder.setSpan(new RelativeSizeSpan(relativeSize), start, end, flag);
                relativeSize = -1f;
            }

            // scale x span
            if (scaleX != -1) {
                builder.setSpan(new ScaleXSpan(scaleX), start, end, flag);
                scaleX = -1f;
            }

            // strike through span
            if (strikethrough) {
                builder.setSpan(new StrikethroughSpan(), start, end, flag);
                strikethrough = false;
            }

            // under line span
            if (underline) {
                builder.setSpan(new UnderlineSpan(), start, end, flag);
                underline = false;
            }

            // super script span
            if (superscript) {
                builder.setSpan(new SuperscriptSpan(), start, end, flag);
                superscript = false;
            }

            // sub script span
            if (subscript) {
                builder.setSpan(new SubscriptSpan(), start, end, flag);
                subscript = false;
            }

            // bold style span
            if (bold) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, flag);
                bold = false;
            }

            // italic style span
            if (italic) {
                builder.setSpan(new StyleSpan(Typeface.ITALIC), start, end, flag);
                italic = false;
            }

            // bold italic style span
            if (boldItalic) {
                builder.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, end, flag);
                boldItalic = false;
            }

            // typeface span
            if (typeface != null) {
                builder.setSpan(new TypefaceSpan(typeface), start, end, flag);
                typeface = null;
            }

            // alignment span
            if (alignment != null) {
                builder.setSpan(new AlignmentSpan.Standard(alignment), start, end, flag);
                alignment = null;
            }

            // image span
            if (hasBitmap || hasDrawable || hasUriImage || hasResImage) {
                // The else-if chain keeps one image per segment; only the flag of the branch taken
                // is cleared.
                if (hasBitmap) {
                    builder.setSpan(new ImageSpan(Utils.context, bitmap), start, end, flag);
                    bitmap = null;
                    hasBitmap = false;
                } else if (hasDrawable) {
                    builder.setSpan(new ImageSpan(drawableImage), start, end, flag);
                    drawableImage = null;
                    hasDrawable = false;
                } else if (hasUriImage) {
                    builder.setSpan(new ImageSpan(Utils.context, imageUri), start, end, flag);
                    imageUri = null;
                    hasUriImage = false;
                } else {
                    builder.setSpan(new ImageSpan(Utils.context, imageResId), start, end, flag);
                    imageResId = 0;
                    hasResImage = false;
                }
            }

            // click span
            if (clickableSpan != null) {
                // The caller's ClickableSpan instance is attached as is rather than a new span, so
                // attaching that same instance to a later segment moves it there.
                builder.setSpan(clickableSpan, start, end, flag);
                clickableSpan = null;
            }

            // url span
            if (url != null) {
                builder.setSpan(new URLSpan(url), start, end, flag);
                url = null;
            }

            // blur style span
            if (hasBlur) {
                builder.setSpan(new MaskFilterSpan(new BlurMaskFilter(blurRadius, blurStyle)), start, end, flag);
                hasBlur = false;
            }
            // Restoring the default here limits a custom setSpanFlags value to the single segment
            // it was set for.
            spanFlags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
        }

    }
}
