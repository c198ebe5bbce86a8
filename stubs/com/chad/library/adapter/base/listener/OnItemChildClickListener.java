// Stand-in for BaseRecyclerViewAdapterHelper's OnItemChildClickListener (com.chad.library, not served):
// a RecyclerView touch listener that reports taps on the child views an item marked with addOnClickListener.
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class OnItemChildClickListener implements RecyclerView.OnItemTouchListener {
    private GestureDetector detector;
    private RecyclerView recyclerView;

    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);

    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemChildClick(adapter, view, position);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (detector == null) {
            recyclerView = rv;
            detector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent ev) {
                    tap(ev);
                    return false;
                }
            });
        }
        detector.onTouchEvent(e);
        return false;
    }

    private void tap(MotionEvent e) {
        View item = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (item == null) return;
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(item);
        int position = holder.getAdapterPosition();
        if (!(holder instanceof BaseViewHolder) || position == RecyclerView.NO_POSITION) return;
        Rect rect = new Rect();
        for (int id : ((BaseViewHolder) holder).getChildClickViewIds()) {
            View child = item.findViewById(id);
            if (child == null || !child.isShown()) continue;
            child.getDrawingRect(rect);
            recyclerView.offsetDescendantRectToMyCoords(child, rect);
            if (rect.contains((int) e.getX(), (int) e.getY())) {
                onItemChildClick((BaseQuickAdapter) recyclerView.getAdapter(), child, position);
                return;
            }
        }
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
