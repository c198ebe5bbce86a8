/*
 * Draws a five-star bar and lets the user set its value by touch. setStar clamps a value given in
 * code, and onMeasure sizes the view for five stars with four gaps. onDraw paints each star in the
 * empty colour, then paints the filled colour over the covered fraction. onTouchEvent turns the
 * touch x into a value on the step grid and calls the listener only when that value changes.
 * starPath is shared with StarLinearLayout.
 */
package com.norvarel.jinzhu.v.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.norvarel.jinzhu.R;

/**
 * Five stars; the rating (0 to 5) is drawn as filled stars. While clickable, a touch sets the
 * rating from the touched position, rounded up to the step size, and reports each change.
 */
public class RatingBar extends View {
    private static final int STAR_COUNT = 5;

    public enum StepSize {
        Half(0.5f), Full(1f);

        /**
         * Step size in star units.
         */
        final float step;

        StepSize(float step) {
            this.step = step;
        }
    }

    /**
     * Star size, gap and rating are kept in pixels; star holds the current rating, from 0 to 5.
     */
    private float starSize;
    private float starPadding;
    private float star;
    private StepSize stepSize = StepSize.Half;
    private OnRatingChangeListener onRatingChangeListener;
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // 28 dp and 8 dp in pixels: at density 2 a star is 56 px and a gap is 16 px.
        starSize = 28 * density;
        starPadding = 8 * density;
        emptyPaint.setColor(getResources().getColor(R.color.color_204));
        fillPaint.setColor(getResources().getColor(R.color.yellow));
    }

    public void setStar(float star) {
        // Clamps the value, so 7 becomes 5 and -1 becomes 0; unlike a touch, this call does not
        // notify the listener.
        this.star = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    public void setStepSize(StepSize stepSize) {
        this.stepSize = stepSize;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five stars plus four gaps: at density 2 that is 5 × 56 + 4 × 16 = 344 px plus padding.
        // resolveSize lets an exact or smaller limit from the parent win.
        int width = (int) (STAR_COUNT * starSize + (STAR_COUNT - 1) * starPadding) + getPaddingLeft() + getPaddingRight();
        int height = (int) starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = getPaddingTop();
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (starSize + starPadding);
            starPath(path, left + starSize / 2, top + starSize / 2, starSize / 2);
            canvas.drawPath(path, emptyPaint);
            // Fraction of star i to fill. With a rating of 3.5, stars 0 to 2 get 1, star 3 gets
            // 0.5 and star 4 gets 0, so star 4 is skipped.
            float fill = Math.max(0, Math.min(1, star - i));
            if (fill > 0) {
                canvas.save();
                // The clip keeps the fill to the left part of the star's box; save and restore
                // drop the clip before the next star is drawn.
                canvas.clipRect(left, top, left + starSize * fill, top + starSize);
                canvas.drawPath(path, fillPaint);
                canvas.restore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns false when the view is not clickable, so the touch goes to the parent and the
        // bar is read-only.
        if (!isClickable()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float x = event.getX() - getPaddingLeft();
                // Counts the whole star-plus-gap cells left of the touch. A touch inside a gap
                // gives inStar clamped to 1, so it counts as the end of the star before it.
                int index = (int) (x / (starSize + starPadding));
                float inStar = Math.min(1, Math.max(0, (x - index * (starSize + starPadding)) / starSize));
                // Rounds up to the step. At density 2 each cell is 72 px. x = 100 gives index 1
                // and inStar 0.5, so Half gives 1.5. x = 101 gives inStar 0.52 and ceil(1.04) = 2,
                // so the value is 2.0.
                float value = index + (float) Math.ceil(inStar / stepSize.step) * stepSize.step;
                // The floor of one step makes a touch at the far left give 0.5 or 1, never 0.
                // Touches past the last star are capped at 5.
                value = Math.max(stepSize.step, Math.min(STAR_COUNT, value));
                // Dragging inside one step changes nothing, so the listener fires once for each
                // new value.
                if (value != star) {
                    star = value;
                    invalidate();
                    if (onRatingChangeListener != null) {
                        onRatingChangeListener.onRatingChange(star);
                    }
                }
                // Down, move and up are consumed, so this view receives the rest of the gesture.
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Five-pointed star centred on (cx, cy) with outer radius r, first point up.
     */
    static void starPath(Path path, float cx, float cy, float r) {
        path.reset();
        // Ten points 36° apart, alternating between outer radius r and inner radius 0.4r. The
        // first point is at -90°, which is straight up because screen y grows downward.
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? r : r * 0.4f;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float RatingCount);
    }
}
