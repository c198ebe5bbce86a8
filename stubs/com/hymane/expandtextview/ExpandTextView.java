// Stand-in for the hymane ExpandTextView (com.hymane.expandtextview, not served): its text folded to
// three lines, with a "展开"/"收起" toggle shown when the text is longer.
package com.hymane.expandtextview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ExpandTextView extends LinearLayout {
    private static final int FOLDED_LINES = 3;
    private final TextView content;
    private final TextView toggle;
    private boolean expanded;

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new TextView(context);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        toggle = new TextView(context);
        toggle.setGravity(Gravity.END);
        toggle.setVisibility(GONE);
        toggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                fold();
            }
        });
        addView(toggle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setContent(String text) {
        expanded = false;
        content.setMaxLines(Integer.MAX_VALUE);
        content.setText(text);
        content.post(new Runnable() {
            @Override
            public void run() {
                boolean longer = content.getLineCount() > FOLDED_LINES;
                toggle.setVisibility(longer ? VISIBLE : GONE);
                if (longer) fold();
            }
        });
    }

    private void fold() {
        content.setMaxLines(expanded ? Integer.MAX_VALUE : FOLDED_LINES);
        toggle.setText(expanded ? "收起" : "展开");
    }
}
