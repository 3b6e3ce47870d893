/*
 * Applies a pinch by multiplying the stored scale, clamping the result between 0.9 and the maximum
 * zoom, and zooming about the focus point. A stored scale of 2 and a factor of 1.5 give 3 if the
 * maximum allows it.
 */
package com.mivorio.dev354080.app461042;

final class ZoomListener implements ScaleListener {

    final ImageViewTouch view;

    ZoomListener(ImageViewTouch view) {
        this.view = view;
    }

    @Override
    public final boolean onScale(float scaleFactor, float focusX, float focusY) {
        view.scaleGestureActive = true;
        float targetZoom = view.currentScaleFactor * scaleFactor;
        float zoom = Math.min(view.getMaxZoom(), Math.max(targetZoom, 0.9F));
        view.zoomTo(zoom, focusX, focusY);
        view.currentScaleFactor = Math.min(view.getMaxZoom(), Math.max(zoom, 0.9F));
        view.edgeState = 1;
        view.invalidate();
        return true;
    }

}
