/*
 * Runs the wheel's scroll work on a background java.util.Timer and its drawing and callbacks on
 * the main thread. Timer tasks change totalScrollY and then post message codes to a main-looper
 * Handler, which redraws, settles or reports the selection. mFuture holds the one scheduled task,
 * and every path that schedules a new task cancels the old one first. onTouchEvent moves the wheel
 * directly while a finger drags, hands flings to the gesture detector, and calls smoothScroll on
 * release. smoothScroll snaps to a row and only then is the listener called.
 */
package com.norvarel.jinzhu.v.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.norvarel.jinzhu.R;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Vertical picker wheel. totalScrollY is the scroll distance in pixels from initPosition; the item
 * under the centre line is initPosition + totalScrollY / itemHeightOuter. Drags move it, a fling
 * runs InertiaTimerTask every 10 ms, and when the wheel stops it settles on the nearest item and
 * reports it.
 */
public class WheelView extends View {
    /**
     * Message codes for the handler: MSG_INVALIDATE only redraws, MSG_SETTLE starts smoothScroll
     * on the main thread, and MSG_SELECTED redraws and reports the selection.
     */
    private static final int MSG_INVALIDATE = 1000;
    private static final int MSG_SETTLE = 2000;
    private static final int MSG_SELECTED = 3000;
    private static final int VISIBLE_COUNT = 7;

    /**
     * Bound to the main looper because timer tasks run on the Timer's own thread; posting to this
     * handler keeps invalidate and listener calls on the UI thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INVALIDATE:
                    invalidate();
                    break;
                case MSG_SETTLE:
                    smoothScroll();
                    break;
                case MSG_SELECTED:
                    invalidate();
                    // The guard is needed because getSelectedItem uses items.size(): with an empty
                    // list, loop mode would throw ArithmeticException from % 0 and non-loop mode
                    // would return -1.
                    if (onItemSelectedListener != null && items != null && !items.isEmpty()) {
                        int index = getSelectedItem();
                        onItemSelectedListener.onItemSelected(index, items.get(index));
                    }
                    break;
            }
        }
    };

    List<String> items;
    int initPosition;
    boolean isLoop = false;
    float itemHeightOuter;
    int totalScrollY;

    private OnItemSelectedListener onItemSelectedListener;
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    /**
     * Daemon timer with one worker thread, so the tasks in mFuture run one after another and do
     * not keep the process alive.
     */
    private final Timer timer = new Timer(true);
    /**
     * The scheduled task, if any; cancelFuture cancels it and sets it to null before a new task
     * takes its place.
     */
    private TimerTask mFuture;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        centerPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        centerPaint.setColor(getResources().getColor(R.color.textcolor));
        outerPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        outerPaint.setColor(getResources().getColor(R.color.colot_153));
        linePaint.setColor(getResources().getColor(R.color.color_204));
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        // Row pitch in pixels is twice the 18sp centre text size; every scroll, draw and selection
        // formula is expressed in multiples of it.
        itemHeightOuter = centerPaint.getTextSize() * 2;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                cancelFuture();
                // Replaces any running task with an inertia task fed the vertical fling speed, run
                // at once and then every 10 ms.
                mFuture = new InertiaTimerTask(WheelView.this, velocityY);
                timer.schedule(mFuture, 0, 10);
                return true;
            }
        });
    }

    public void setItems(List<String> items, int initPosition) {
        this.items = items;
        this.initPosition = initPosition;
        // Resetting the offset puts initPosition back on the centre line; no selection is reported
        // until the wheel next settles.
        totalScrollY = 0;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void cancelFuture() {
        if (mFuture != null) {
            mFuture.cancel();
            mFuture = null;
        }
    }

    private int getSelectedItem() {
        // Rounds to the nearest row, e.g. initPosition 2, totalScrollY 230 and row height 100 give
        // 2 + round(2.3) = 4.
        int index = initPosition + Math.round(totalScrollY / itemHeightOuter);
        int size = items.size();
        if (isLoop) {
            // Double modulo keeps negatives in range: index -1 with 5 items gives ((-1 % 5) + 5) %
            // 5 = 4.
            return ((index % size) + size) % size;
        }
        return Math.max(0, Math.min(size - 1, index));
    }

    /**
     * Moves the wheel by the remaining part of an item, in steps of a tenth, so an item sits on
     * the centre line; then reports the selection.
     */
    private void smoothScroll() {
        cancelFuture();
        // Distance past the last row boundary, always in [0, height): with height 100,
        // totalScrollY 230 gives 30 and -30 gives 70.
        int offset = (int) (((totalScrollY % itemHeightOuter) + itemHeightOuter) % itemHeightOuter);
        // Snaps to the nearer boundary: offset 30 gives target -30 (back to 200), offset 70 gives
        // +30 (forward to the next row).
        final int target = offset > itemHeightOuter / 2 ? (int) (itemHeightOuter - offset) : -offset;
        mFuture = new TimerTask() {
            int remaining = target;

            @Override
            public void run() {
                if (remaining == 0) {
                    cancelFuture();
                    handler.sendEmptyMessage(MSG_SELECTED);
                    return;
                }
                // Moves a tenth of what remains, at least 1 pixel: from -30 the steps are -3, -2,
                // -2 and so on, then single pixels down to 0.
                int step = (int) (remaining * 0.1f);
                if (step == 0) {
                    step = remaining > 0 ? 1 : -1;
                }
                totalScrollY += step;
                remaining -= step;
                handler.sendEmptyMessage(MSG_INVALIDATE);
            }
        };
        timer.schedule(mFuture, 0, 10);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tall enough for VISIBLE_COUNT rows plus padding. The width is taken from the spec as
        // given.
        int height = (int) (itemHeightOuter * VISIBLE_COUNT) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeightOuter / 2, getWidth(), centerY - itemHeightOuter / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeightOuter / 2, getWidth(), centerY + itemHeightOuter / 2, linePaint);
        if (items == null || items.isEmpty()) {
            return;
        }
        // Row range covering half the height above and below the centre, plus one spare each side,
        // e.g. height 700, row 100, initPosition 3, scroll 0 gives rows -2 to 8.
        int first = initPosition + (int) Math.floor((totalScrollY - centerY) / itemHeightOuter) - 1;
        int last = initPosition + (int) Math.ceil((totalScrollY + centerY) / itemHeightOuter) + 1;
        int size = items.size();
        for (int i = first; i <= last; i++) {
            int index = i;
            if (isLoop) {
                index = ((i % size) + size) % size;
            } else if (i < 0 || i >= size) {
                continue;
            }
            // Centre of row i on screen.
            float y = centerY + (i - initPosition) * itemHeightOuter - totalScrollY;
            // Only a row whose centre lies within half a row of the centre line uses the larger
            // centre paint.
            Paint paint = Math.abs(y - centerY) < itemHeightOuter / 2 ? centerPaint : outerPaint;
            String text = items.get(index);
            // Centres the text horizontally; subtracting half of descent + ascent puts the glyphs'
            // vertical middle on y.
            canvas.drawText(text, (getWidth() - paint.measureText(text)) / 2, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // If the detector handles the event, such as a fling, the switch is skipped, so that event
        // does not start smoothScroll.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - event.getRawY();
                lastY = event.getRawY();
                // The compound assignment casts the float sum back to int, so fractions of a pixel
                // are dropped.
                totalScrollY += dy;
                if (!isLoop && items != null && !items.isEmpty()) {
                    // Non-loop limits keep the first or last row at the centre, e.g. 5 items with
                    // initPosition 2 and row 100 allow -200 to 200.
                    int top = (int) (-initPosition * itemHeightOuter);
                    int bottom = (int) ((items.size() - 1 - initPosition) * itemHeightOuter);
                    totalScrollY = Math.max(top, Math.min(bottom, totalScrollY));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting or cancelling a drag snaps the wheel to the nearest row, and the
                // selection is reported after that.
                smoothScroll();
                break;
        }
        return true;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index, String item);
    }
}
