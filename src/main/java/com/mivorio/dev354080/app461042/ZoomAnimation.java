package com.mivorio.dev354080.app461042;

import android.graphics.RectF;

/**
 * Eases the horizontal and vertical offsets toward their targets over 500 ms. Only the change
 * since the previous frame is applied, so the totals moved equal the targets.
 */
final class ZoomAnimation implements Runnable {
    final ImageViewTouchBase view;
    final float duration;
    final long startTime;
    final float targetX;
    final float targetY;
    float currentX;
    float currentY;

    ZoomAnimation(ImageViewTouchBase view, long time, float x, float y) {
        this.view = view;
        this.duration = 500.0F;
        this.startTime = time;
        this.targetX = x;
        this.targetY = y;
        this.currentX = 0.0F;
        this.currentY = 0.0F;
    }

    @Override
    public final void run() {
        long now;
        float currentMs;
        float newTargetX;
        float newTargetY;
        now = System.currentTimeMillis();
        // Elapsed time is capped at the duration, so the last frame lands exactly on the targets.
        // For example, at 250 ms the pan has moved 0.875·targetX.
        currentMs = Math.min(this.duration, now - this.startTime);
        newTargetX = Easing.easeOutCubic(currentMs, this.targetX, this.duration);
        newTargetY = Easing.easeOutCubic(currentMs, this.targetY, this.duration);
        this.view.panBy(newTargetX - this.currentX, newTargetY - this.currentY);
        this.currentX = newTargetX;
        this.currentY = newTargetY;
        // Reposts itself until the duration has elapsed, then pans by the center offset if it is
        // not zero.
        if (currentMs < this.duration) {
            view.handler.post(this);
        } else {
            RectF bounds = view.getCenter();
            if (bounds.left != 0.0F || bounds.top != 0.0F) {
                view.panBy(bounds.left, bounds.top);
            }
        }
    }

}
