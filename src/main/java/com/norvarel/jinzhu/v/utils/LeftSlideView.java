package com.norvarel.jinzhu.v.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * List row that slides left to reveal the buttons laid out after its full-width content. Released
 * past half of the button width it snaps open, otherwise it snaps closed. Touches and openings are
 * reported so the list keeps a single row open.
 */
public class LeftSlideView extends HorizontalScrollView {
    private IonSlidingButtonListener mIonSlidingButtonListener;
    private boolean isOpen;
    /**
     * Width of the buttons: how far the content scrolls beyond the row width.
     */
    private int mMenuWidth;

    public LeftSlideView(Context context) {
        this(context, null);
    }

    public LeftSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
    }

    public void setSlidingButtonListener(IonSlidingButtonListener listener) {
        this.mIonSlidingButtonListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        mMenuWidth = getChildCount() > 0 ? Math.max(0, getChildAt(0).getWidth() - getWidth()) : 0;
        if (changed) {
            // A recycled row starts closed.
            scrollTo(0, 0);
            isOpen = false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && mIonSlidingButtonListener != null) {
            mIonSlidingButtonListener.onDownOrMove(this);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (mIonSlidingButtonListener != null) {
                    mIonSlidingButtonListener.onDownOrMove(this);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                changeScrollx();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void changeScrollx() {
        if (mMenuWidth > 0 && getScrollX() >= mMenuWidth / 2) {
            smoothScrollTo(mMenuWidth, 0);
            isOpen = true;
            if (mIonSlidingButtonListener != null) {
                mIonSlidingButtonListener.onMenuIsOpen(this);
            }
        } else {
            smoothScrollTo(0, 0);
            isOpen = false;
        }
    }

    public void closeMenu() {
        if (!isOpen) {
            return;
        }
        smoothScrollTo(0, 0);
        isOpen = false;
    }

    public interface IonSlidingButtonListener {
        void onMenuIsOpen(View view);

        void onDownOrMove(LeftSlideView leftSlideView);
    }
}
