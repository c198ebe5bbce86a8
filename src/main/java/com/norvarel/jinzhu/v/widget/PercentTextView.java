package com.norvarel.jinzhu.v.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * TextView whose text size keeps the same share of the screen width on every device: the size
 * from the layout is meant for a 360dp wide screen and is scaled by screen width / 360dp.
 */
public class PercentTextView extends TextView {
    private static final float BASE_WIDTH_DP = 360f;

    public PercentTextView(Context context) {
        this(context, null);
    }

    public PercentTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public PercentTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float widthDp = getResources().getConfiguration().screenWidthDp;
        if (widthDp > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize() * widthDp / BASE_WIDTH_DP);
        }
    }
}
