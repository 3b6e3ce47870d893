package com.mivorio.dev354080.app461042;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Zoomable image: a pinch zooms about its focus, a double tap steps the zoom, a scroll pans and a
 * fling glides.
 */
public class ImageViewTouch extends ImageViewTouchBase {

    static final float DOUBLE_TAP_STEP = 1.0F;

    float currentScaleFactor = 1.0F;
    boolean scaleGestureActive = false;
    /**
     * Direction of the next double tap: 1 zooms in, -1 zooms out.
     */
    int edgeState = 1;
    final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        final ScaleListener listener = new ZoomListener(this);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Returning false makes the detector measure the next factor from the same start
                // instead of from this step.
                return listener.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
            }
        });
        gestureDetector = new GestureDetector(context, new ImageGestureListener(this));
    }

    /**
     * One step in per double tap until the next step would pass max zoom, which gives max zoom;
     * from there the next double tap goes back to 1.
     */
    final float nextDoubleTapScale(float scale, float maxZoom) {
        // With max 4, starting from 1, the taps give 2, then 3, then 4 (4 is not below max), then
        // 1 again.
        if (edgeState == 1 && scale < maxZoom) {
            float next = scale + DOUBLE_TAP_STEP;
            if (next < maxZoom) {
                return next;
            }
            edgeState = -1;
            return maxZoom;
        }
        edgeState = 1;
        return 1.0F;
    }

    final void flingBy(float dx, float dy) {
        handler.post(new ZoomAnimation(this, System.currentTimeMillis(), dx, dy));
    }

    /**
     * The long click has already been performed; nothing else to do.
     */
    static void handleLongPress() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Each new touch starts with no pinch in progress.
            scaleGestureActive = false;
        }
        // Both detectors see every event, the scale detector first.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Returning true claims the gesture, so the move and up events that follow still arrive.
        return true;
    }
}
