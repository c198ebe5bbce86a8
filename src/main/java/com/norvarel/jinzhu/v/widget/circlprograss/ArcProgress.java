package com.norvarel.jinzhu.v.widget.circlprograss;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.norvarel.jinzhu.R;

/**
 * Round progress: a light ring with the progress drawn over it as an arc clockwise from the top
 * (progress / max of the full circle). The background stays visible inside the ring, and an
 * OnCenterDraw can paint the centre (e.g. the number).
 */
public class ArcProgress extends ProgressBar {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private OnCenterDraw onCenterDraw;

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        // The horizontal style is the determinate one; its drawable is not used, onDraw paints all.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        float stroke = 3 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(getResources().getColor(R.color.color_236));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(getResources().getColor(R.color.blue));
    }

    public void setOnCenterDraw(OnCenterDraw onCenterDraw) {
        this.onCenterDraw = onCenterDraw;
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        invalidate();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float half = trackPaint.getStrokeWidth() / 2;
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float diameter = Math.min(w, h) - 2 * half;
        float left = getPaddingLeft() + (w - diameter) / 2;
        float top = getPaddingTop() + (h - diameter) / 2;
        rect.set(left, top, left + diameter, top + diameter);
        canvas.drawArc(rect, 0, 360, false, trackPaint);
        if (getMax() > 0) {
            canvas.drawArc(rect, -90, 360f * getProgress() / getMax(), false, arcPaint);
        }
        if (onCenterDraw != null) {
            onCenterDraw.draw(canvas, rect, rect.centerX(), rect.centerY(), diameter / 2, getProgress());
        }
    }

    public interface OnCenterDraw {
        void draw(Canvas canvas, RectF rect, float centerX, float centerY, float radius, int progress);
    }
}
