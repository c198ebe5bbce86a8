/*
 * Draws the whole bar itself in onDraw. setProgress redraws on every change, and onMeasure sizes
 * the height to fit the bar or the text, whichever is taller. The filled length is taken from the
 * track width minus the label, so the label always fits.
 */
package com.norvarel.jinzhu.v.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.norvarel.jinzhu.R;

/**
 * Horizontal progress bar with the percentage written at the end of the filled part:
 * filled bar, "NN%", then the unfilled rest.
 */
public class HorizontalProgressBarWithNumber extends ProgressBar {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float barHeight;
    private final float textOffset;
    private final int reachedColor;
    private final int unreachedColor;

    public HorizontalProgressBarWithNumber(Context context) {
        this(context, null);
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are given in dp and turned into pixels through the display density.
        barHeight = 2 * density;
        // This gap is split in half on each side of the label.
        textOffset = 6 * density;
        reachedColor = getResources().getColor(R.color.blue);
        unreachedColor = getResources().getColor(R.color.color_236);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        invalidate();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is whatever the parent offers; only the height is computed here.
        int textHeight = (int) (paint.descent() - paint.ascent());
        int height = (int) Math.max(barHeight, textHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Guards the divisions below against a max of 0.
        int max = getMax() > 0 ? getMax() : 1;
        // Integer percent: for example, progress 37 of max 200 gives 3700 / 200 = 18%.
        String text = getProgress() * 100 / max + "%";
        float textWidth = paint.measureText(text);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float centerY = getHeight() / 2f;
        // For example, with width 300, a 30-pixel label and an offset of 12, full progress gives
        // 258. The label then spans 264 to 294, and the unfilled part starts at 300, so it is
        // skipped.
        float reachedEnd = (width - textWidth - textOffset) * getProgress() / max;

        canvas.save();
        canvas.translate(getPaddingLeft(), 0);
        paint.setColor(reachedColor);
        if (reachedEnd > 0) {
            canvas.drawRect(0, centerY - barHeight / 2, reachedEnd, centerY + barHeight / 2, paint);
        }
        // With no progress, the label starts at the left edge.
        float textStart = reachedEnd > 0 ? reachedEnd + textOffset / 2 : 0;
        // Centres the text vertically on the bar.
        canvas.drawText(text, textStart, centerY - (paint.descent() + paint.ascent()) / 2, paint);
        float unreachedStart = textStart + textWidth + textOffset / 2;
        if (unreachedStart < width) {
            paint.setColor(unreachedColor);
            canvas.drawRect(unreachedStart, centerY - barHeight / 2, width, centerY + barHeight / 2, paint);
        }
        canvas.restore();
    }
}
