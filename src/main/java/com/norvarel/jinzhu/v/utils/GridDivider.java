package com.norvarel.jinzhu.v.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid spacing: dividerWidth pixels between the columns and below every row, painted in color.
 * The column gaps are shared out so every cell keeps the same width.
 */
public class GridDivider extends RecyclerView.ItemDecoration {
    private final int dividerWidth;
    private final Paint paint = new Paint();
    private final Rect bounds = new Rect();

    public GridDivider(Context context, int dividerWidth, int color) {
        this.dividerWidth = dividerWidth;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int column = parent.getChildAdapterPosition(view) % spanCount;
        if (column < 0) {
            column = 0;
        }
        // Column c gets c*w/n on its left and w-(c+1)*w/n on its right, so the gaps between
        // neighbours add up to w and all cells shrink by the same amount.
        outRect.set(column * dividerWidth / spanCount, 0,
                dividerWidth - (column + 1) * dividerWidth / spanCount, dividerWidth);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            c.drawRect(bounds.left, bounds.top, child.getLeft(), bounds.bottom, paint);
            c.drawRect(child.getRight(), bounds.top, bounds.right, bounds.bottom, paint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), bounds.bottom, paint);
        }
    }
}
