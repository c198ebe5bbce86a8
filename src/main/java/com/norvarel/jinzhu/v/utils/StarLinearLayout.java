/*
 * Paints five stars itself using RatingBar.starPath, filling each star whose index is below score.
 * onMeasure sizes it like RatingBar at a smaller scale, and onDraw centres the stars vertically.
 */
package com.norvarel.jinzhu.v.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.norvarel.jinzhu.R;

/**
 * Read-only row of five small stars; setScore(n) fills the first n.
 */
public class StarLinearLayout extends LinearLayout {
    private static final int STAR_COUNT = 5;
    private int score;
    private final float starSize;
    private final float starPadding;
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public StarLinearLayout(Context context) {
        this(context, null);
    }

    public StarLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A LinearLayout skips onDraw by default; clearing this flag lets the stars be painted.
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        starSize = 12 * density;
        starPadding = 3 * density;
        emptyPaint.setColor(getResources().getColor(R.color.color_204));
        fillPaint.setColor(getResources().getColor(R.color.yellow));
    }

    public void setScore(int score) {
        // Not clamped: 3 fills the first three stars, 0 or less fills none, and 5 or more fills
        // all five.
        this.score = score;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2 a star is 24 px and a gap is 6 px, so the width is 5 × 24 + 4 × 6 = 144 px
        // plus padding.
        int width = (int) (STAR_COUNT * starSize + (STAR_COUNT - 1) * starPadding) + getPaddingLeft() + getPaddingRight();
        int height = (int) starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Centred on the full height, whereas RatingBar places its stars from the top padding.
        float cy = getHeight() / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float cx = getPaddingLeft() + i * (starSize + starPadding) + starSize / 2;
            RatingBar.starPath(path, cx, cy, starSize / 2);
            canvas.drawPath(path, i < score ? fillPaint : emptyPaint);
        }
    }
}
