package com.norvarel.jinzhu.v.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Popup built from a layout. A subclass finds its views in initView and sets listeners in
 * initEvent; showBashOfAnchor places it next to an anchor view as LayoutGravity says.
 */
public abstract class CommonPopupWindow {
    protected Context context;
    protected View contentView;
    protected PopupWindow mInstance;

    public CommonPopupWindow(Context context, int layoutRes, int width, int height) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(layoutRes, null, false);
        mInstance = new PopupWindow(contentView, width, height, true);
        // A background is needed for a touch outside the popup to close it.
        mInstance.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mInstance.setOutsideTouchable(true);
        initView();
        initEvent();
    }

    protected abstract void initView();

    protected abstract void initEvent();

    public View getContentView() {
        return contentView;
    }

    public PopupWindow getPopupWindow() {
        return mInstance;
    }

    /**
     * Shows the popup relative to anchor: the gravity flags pick the side and the alignment, and
     * xOff / yOff are added on top.
     */
    public void showBashOfAnchor(View anchor, LayoutGravity layoutGravity, int xOff, int yOff) {
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] offset = layoutGravity.getOffset(anchor, contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
        mInstance.showAsDropDown(anchor, offset[0] + xOff, offset[1] + yOff);
    }

    /**
     * Placement flags, combined with |. The ALIGN_ flags line an edge of the popup up with the
     * same edge of the anchor; the TO_ flags put the popup beside the anchor on that side. For
     * example 132 = TO_BOTTOM | ALIGN_RIGHT: below the anchor, right edges lined up.
     */
    public static class LayoutGravity {
        public static final int ALIGN_LEFT = 0x1;
        public static final int ALIGN_ABOVE = 0x2;
        public static final int ALIGN_RIGHT = 0x4;
        public static final int ALIGN_BOTTOM = 0x8;
        public static final int TO_LEFT = 0x10;
        public static final int TO_ABOVE = 0x20;
        public static final int TO_RIGHT = 0x40;
        public static final int TO_BOTTOM = 0x80;
        public static final int CENTER_HORI = 0x100;
        public static final int CENTER_VERT = 0x200;

        private final int layoutGravity;

        public LayoutGravity(int gravity) {
            this.layoutGravity = gravity;
        }

        /**
         * x and y of the popup relative to the anchor's bottom-left corner, where showAsDropDown
         * puts it without offsets.
         */
        int[] getOffset(View anchor, int width, int height) {
            int anchorWidth = anchor.getWidth();
            int anchorHeight = anchor.getHeight();
            int x = 0;
            int y = 0;
            if ((layoutGravity & ALIGN_RIGHT) != 0) {
                x = anchorWidth - width;
            } else if ((layoutGravity & TO_LEFT) != 0) {
                x = -width;
            } else if ((layoutGravity & TO_RIGHT) != 0) {
                x = anchorWidth;
            } else if ((layoutGravity & CENTER_HORI) != 0) {
                x = (anchorWidth - width) / 2;
            }
            if ((layoutGravity & ALIGN_ABOVE) != 0) {
                y = -anchorHeight;
            } else if ((layoutGravity & ALIGN_BOTTOM) != 0) {
                y = -height;
            } else if ((layoutGravity & TO_ABOVE) != 0) {
                y = -anchorHeight - height;
            } else if ((layoutGravity & CENTER_VERT) != 0) {
                y = -(anchorHeight + height) / 2;
            }
            return new int[]{x, y};
        }
    }
}
