/*
 * Timer step for a fling on a WheelView. Each run moves the wheel's totalScrollY by one step of
 * velocity and cuts the speed by 20. It asks the wheel's handler to redraw with message 1000, or
 * cancels itself with message 2000 once the speed is 20 or less.
 */
package com.norvarel.jinzhu.v.utils;

import java.util.TimerTask;

final class InertiaTimerTask extends TimerTask {
    final float velocityY;
    final WheelView wheelView;

    InertiaTimerTask(WheelView wheelview, float velocityY) {
        super();
        this.wheelView = wheelview;
        this.velocityY = velocityY;
        // Integer.MAX_VALUE marks a velocity not yet set, so the first run can clamp it.
        this.currentVelocity = Integer.MAX_VALUE;
    }

    float currentVelocity;

    @Override
    public final void run() {

        if (this.currentVelocity == Integer.MAX_VALUE) {
            // The starting speed is capped at plus or minus 2000. Example: 3000 becomes 2000,
            // giving 99 steps down to 20.
            if (Math.abs(this.velocityY) > 2000F) {
                if (this.velocityY > 0) {
                    this.currentVelocity = 2000F;
                } else {
                    this.currentVelocity = -2000F;
                }
            } else {
                this.currentVelocity = this.velocityY;
            }
        }

        if (Math.abs(this.currentVelocity) >= 0F && Math.abs(this.currentVelocity) <= 20F) {
            this.wheelView.cancelFuture();
            this.wheelView.handler.sendEmptyMessage(2000);
            return;
        }

        // Moves by a hundredth of the velocity per step, for example 2000 moves 20 and 1980 moves
        // 19. Positive velocity lowers totalScrollY.
        int dy = (int) ((currentVelocity * 10F) / 1000F);
        wheelView.totalScrollY -= dy;
        if (!wheelView.isLoop) {
            float itemHeight = wheelView.itemHeightOuter;
            // Without looping, the scroll is clamped between the first and last item measured from
            // initPosition. Example: initPosition 3, itemHeight 50 and 10 items give a range of
            // -150 to 300. A velocity of 40 at an edge decays to 20, so the fling stops on the
            // next run.
            if (wheelView.totalScrollY <= (int) ((-wheelView.initPosition) * itemHeight)) {
                currentVelocity = 40F;
                wheelView.totalScrollY = (int) ((-wheelView.initPosition) * itemHeight);
            } else if (wheelView.totalScrollY >= (int) ((wheelView.items.size() - 1 - wheelView.initPosition) * itemHeight)) {
                wheelView.totalScrollY = (int) ((wheelView.items.size() - 1 - wheelView.initPosition) * itemHeight);
                currentVelocity = -40F;
            }
        }

        if (this.currentVelocity < 0F) {
            this.currentVelocity += 20F;
        } else {
            this.currentVelocity -= 20F;
        }

        this.wheelView.handler.sendEmptyMessage(1000);
    }
}
