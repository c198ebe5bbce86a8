package com.norvarel.jinzhu.v.utils;

import android.os.CountDownTimer;

/**
 * CountDownTimer that reports each tick and the end to a listener, e.g. for the SMS-code button.
 */
public class MyCountDownTimer extends CountDownTimer {
    private OnTimerListener onTimerListener;

    public MyCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void setOnTimerListener(OnTimerListener onTimerListener) {
        this.onTimerListener = onTimerListener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (onTimerListener != null) onTimerListener.onStart(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        if (onTimerListener != null) onTimerListener.onFinish();
    }

    public interface OnTimerListener {
        // 每次计时, with the time left
        void onStart(long millisUntilFinished);

        void onFinish();
    }
}
