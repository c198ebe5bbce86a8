// Stand-in for SmartRefreshLayout's MaterialHeader (com.scwang.smartrefresh, not served): a round
// progress disc that grows its arc while pulling and spins while refreshing.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class MaterialHeader extends View implements RefreshHeader {
    private final Paint circle = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float density;
    private int state;
    private float angle;

    public MaterialHeader(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        circle.setColor(Color.WHITE);
        arc.setColor(0xff0099cc);
        arc.setStyle(Paint.Style.STROKE);
        arc.setStrokeWidth(3 * density);
        arc.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(int state) {
        this.state = state;
        invalidate();
    }

    /** colors[0] colours the arc, colors[1] the disc. */
    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) arc.setColor(colors[0]);
        if (colors.length > 1) circle.setColor(colors[1]);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize((int) (60 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (state == NONE) return;
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = 18 * density, a = 8 * density;
        canvas.drawCircle(cx, cy, r, circle);
        oval.set(cx - a, cy - a, cx + a, cy + a);
        canvas.drawArc(oval, angle, state == PULLING ? 90 : 270, false, arc);
        if (state == REFRESHING) {
            angle = (angle + 8) % 360;
            postInvalidateOnAnimation();
        }
    }
}
