/*
 * Runs a linear zoom one frame at a time. Each run rescales the view about a fixed center and
 * posts itself again on the view's handler until the duration has passed.
 */
package com.mivorio.dev354080.app461042;

final class ScaleAnimation implements Runnable {

    final ImageViewTouchBase view;
    final float duration;
    final long startTime;
    final float startScale;
    final float scaleDelta;
    final float centerX;
    final float centerY;

    ScaleAnimation(ImageViewTouchBase view, float duration, long startTime, float startScale, float scaleDelta, float centerX, float centerY) {
        this.view = view;
        this.duration = duration;
        this.startTime = startTime;
        this.startScale = startScale;
        this.scaleDelta = scaleDelta;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    @Override
    public final void run() {
        long now = System.currentTimeMillis();
        float currentMs = Math.min(this.duration, now - this.startTime);
        // scaleDelta is a rate per millisecond: start 1, delta 0.005 and duration 200 end at scale
        // 2. Capping the elapsed time keeps the last frame on exactly that value.
        float scale = this.startScale + this.scaleDelta * currentMs;
        this.view.zoomTo(scale, this.centerX, this.centerY);
        if (currentMs < this.duration) {
            this.view.handler.post(this);
        }
    }

}
