/*
 * Shows the image through a matrix built from two parts. fitImage recomputes the base fit whenever
 * the drawable or the layout changes. zoomTo and panBy change only the user matrix, and
 * updateMatrix combines the two each time. Setting a new drawable resets the user zoom to 1.
 * Animated zoom is posted on the main-thread handler, and getCenter reports how far the shown
 * image must move to sit centred or flush with the view's edges.
 */
package com.mivorio.dev354080.app461042;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose matrix is the image fitted to the view, times the user's zoom and pan.
 */
public class ImageViewTouchBase extends ImageView {

    static final float MAX_ZOOM = 4.0F;

    final Handler handler = new Handler(Looper.getMainLooper());
    private final Matrix baseMatrix = new Matrix();
    private final Matrix userMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    /**
     * A scratch array that getScale reuses, so reading the zoom allocates nothing.
     */
    private final float[] values = new float[9];

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        userMatrix.reset();
        fitImage();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        fitImage();
    }

    private void fitImage() {
        Drawable drawable = getDrawable();
        // Without a drawable or before layout gives the view a size, the old base fit stays, but
        // the display is still recomposed.
        if (drawable != null && getWidth() > 0 && getHeight() > 0) {
            RectF image = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            baseMatrix.setRectToRect(image, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        updateMatrix();
    }

    private void updateMatrix() {
        displayMatrix.set(baseMatrix);
        // postConcat applies the user zoom and pan after the fit, so they act in view coordinates.
        displayMatrix.postConcat(userMatrix);
        setImageMatrix(displayMatrix);
    }

    /**
     * The user's zoom: 1 is the image fitted to the view.
     */
    float getScale() {
        userMatrix.getValues(values);
        // Reads only the x scale. Every change in this class scales both axes by the same factor,
        // so x and y stay equal.
        return values[Matrix.MSCALE_X];
    }

    float getMaxZoom() {
        return MAX_ZOOM;
    }

    void zoomTo(float scale, float centerX, float centerY) {
        // Caps the target at max zoom and scales by its ratio to the current zoom. At zoom 2,
        // zoomTo(6, ...) caps to 4 and scales by 2 about the given point. There is no lower bound.
        float delta = Math.min(scale, getMaxZoom()) / getScale();
        userMatrix.postScale(delta, delta, centerX, centerY);
        updateMatrix();
    }

    void zoomToAnimated(float scale, float centerX, float centerY, float durationMs) {
        float startScale = getScale();
        // The change in zoom per millisecond: going from 1 to 3 over 300 ms gives about 0.00667
        // per ms. It is handed to ScaleAnimation with the start time and start zoom.
        float scaleDelta = (scale - startScale) / durationMs;
        handler.post(new ScaleAnimation(this, durationMs, System.currentTimeMillis(), startScale, scaleDelta, centerX, centerY));
    }

    void panBy(float dx, float dy) {
        userMatrix.postTranslate(dx, dy);
        updateMatrix();
    }

    /**
     * The offsets (left, top) that bring the image back to the centre of the view where it is
     * smaller than the view, or back to the view's edge where it leaves a gap.
     */
    RectF getCenter() {
        RectF rect = new RectF();
        Drawable drawable = getDrawable();
        if (drawable != null) {
            rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            displayMatrix.mapRect(rect);
        }
        // Only left and top carry offsets; right and bottom are always 0.
        return new RectF(centerOffset(rect.left, rect.right, getWidth()), centerOffset(rect.top, rect.bottom, getHeight()), 0, 0);
    }

    private static float centerOffset(float start, float end, int size) {
        if (end - start < size) {
            // The image is smaller than the view on this axis, so it moves until its middle sits
            // at the view's middle. For a view of 480 and an image at 100..300: (480 - 200) / 2 -
            // 100 = 40, which moves it to 140..340.
            return (size - (end - start)) / 2 - start;
        }
        if (start > 0) {
            // The image is larger than the view but leaves a gap at the start, so it moves back by
            // start to sit flush at 0.
            return -start;
        }
        if (end < size) {
            // The gap is at the far end instead, so the image moves forward to close it. An end of
            // 400 in a 480 view gives 80.
            return size - end;
        }
        // The image covers the view at both ends, so it needs no shift.
        return 0;
    }
}
