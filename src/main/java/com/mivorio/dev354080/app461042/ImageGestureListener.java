/*
 * Turns GestureDetector callbacks into zooming, panning and clicks on an ImageViewTouch. Fling and
 * scroll are ignored while more than one pointer is down or a scale gesture is running.
 */
package com.mivorio.dev354080.app461042;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ImageGestureListener extends GestureDetector.SimpleOnGestureListener {

    final ImageViewTouch view;

    ImageGestureListener(ImageViewTouch touch) {
        this.view = touch;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent event) {
        float scale = this.view.getScale();
        float targetScale = this.view.nextDoubleTapScale(scale, this.view.getMaxZoom());
        // The next scale is clamped between 0.9 and the view's maximum zoom and stored as
        // currentScaleFactor, so a later pinch starts from it. The zoom is then animated around
        // the tap point with a duration argument of 200.
        float zoom = Math.min(this.view.getMaxZoom(), Math.max(targetScale, 0.9F));
        this.view.currentScaleFactor = zoom;
        this.view.zoomToAnimated(zoom, event.getX(), event.getY(), 200.0F);
        this.view.invalidate();
        return super.onDoubleTap(event);
    }

    @Override
    public final boolean onFling(MotionEvent event, MotionEvent event2, float velocityX, float velocityY) {
        boolean result = true;
        if (event.getPointerCount() > 1 || event2.getPointerCount() > 1 || this.view.scaleDetector.isInProgress()) {
            result = false;
        } else {
            // Only a third of the velocity is passed on, so a 1500 px/s fling becomes flingBy(500,
            // …).
            this.view.flingBy(velocityX / 3.0F, velocityY / 3.0F);
            this.view.invalidate();
            result = super.onFling(event, event2, velocityX, velocityY);
        }

        return result;
    }

    @Override
    public final void onLongPress(MotionEvent event) {
        super.onLongPress(event);
        if (!this.view.scaleGestureActive) {
            this.view.performLongClick();
            ImageViewTouch.handleLongPress();
        }

    }

    @Override
    public final boolean onScroll(MotionEvent event, MotionEvent event2, float distanceX, float distanceY) {
        boolean result = true;
        // At a scale of exactly 1.0 the image is not panned, so the scroll is refused.
        if (event == null || event2 == null || event.getPointerCount() > 1 || event2.getPointerCount() > 1 || this.view.scaleDetector.isInProgress() || this.view.getScale() == 1.0F) {
            result = false;
        } else {
            // GestureDetector reports distance as the previous position minus the current one, so
            // the sign is flipped to move the image with the finger.
            this.view.panBy(-distanceX, -distanceY);
            this.view.invalidate();
            result = super.onScroll(event, event2, distanceX, distanceY);
        }

        return result;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event) {
        return this.view.performClick() ? true : super.onSingleTapConfirmed(event);
    }
}
