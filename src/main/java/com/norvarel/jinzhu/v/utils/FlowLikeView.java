package com.norvarel.jinzhu.v.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norvarel.jinzhu.R;

import java.util.Random;

/**
 * Area in which each like floats a heart up from the bottom centre along a random curve, fading
 * out, and then removes it.
 */
public class FlowLikeView extends RelativeLayout {
    private static final long DURATION = 3000;
    private final Random random = new Random();

    public FlowLikeView(Context context) {
        super(context);
    }

    public FlowLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addLikeView() {
        final ImageView likeView = new ImageView(getContext());
        likeView.setImageResource(R.drawable.like_yellow);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        addView(likeView, params);

        // Cubic Bezier from the start point (offset 0, 0) to a random x at the top, through two
        // random control points, in offsets from the starting position.
        final float width = getWidth();
        final float height = getHeight();
        final float x1 = (random.nextFloat() - 0.5f) * width;
        final float y1 = -height * (0.25f + random.nextFloat() * 0.25f);
        final float x2 = (random.nextFloat() - 0.5f) * width;
        final float y2 = -height * (0.5f + random.nextFloat() * 0.25f);
        final float x3 = (random.nextFloat() - 0.5f) * width / 2;
        final float y3 = -height * 0.9f;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (float) animation.getAnimatedValue();
                float u = 1 - t;
                likeView.setTranslationX(3 * u * u * t * x1 + 3 * u * t * t * x2 + t * t * t * x3);
                likeView.setTranslationY(3 * u * u * t * y1 + 3 * u * t * t * y2 + t * t * t * y3);
                // Grows in over the first tenth, fades out over the rest.
                float scale = Math.min(1f, 0.3f + t * 7);
                likeView.setScaleX(scale);
                likeView.setScaleY(scale);
                likeView.setAlpha(u);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(likeView);
            }
        });
        animator.start();
    }
}
