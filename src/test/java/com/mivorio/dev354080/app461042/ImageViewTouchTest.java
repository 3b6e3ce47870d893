package com.mivorio.dev354080.app461042;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ImageViewTouchTest {

    private final ImageViewTouch view = new ImageViewTouch(RuntimeEnvironment.getApplication(), null);
    private final ImageGestureListener gestures = new ImageGestureListener(view);
    private final MotionEvent at = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0);

    private float translateX() {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values[Matrix.MTRANS_X];
    }

    private void doubleTapTo(float expectedScale) {
        gestures.onDoubleTap(at);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(expectedScale, view.getScale(), 0.001F);
    }

    @Test
    public void zoomStepsClampsAndPansOnlyWhenZoomed() {
        view.setImageDrawable(new BitmapDrawable(view.getResources(), Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        view.layout(0, 0, 100, 100);

        float before = translateX();
        assertFalse(gestures.onScroll(at, at, 10, 0));
        assertEquals(before, translateX(), 0.001F);

        doubleTapTo(2);
        doubleTapTo(3);
        doubleTapTo(view.getMaxZoom());
        doubleTapTo(1);

        doubleTapTo(2);
        before = translateX();
        gestures.onScroll(at, at, 10, 0);
        assertEquals(before - 10, translateX(), 0.001F);

        ZoomListener pinch = new ZoomListener(view);
        pinch.onScale(10, 50, 50);
        assertEquals(view.getMaxZoom(), view.getScale(), 0.001F);
        pinch.onScale(0.01F, 50, 50);
        assertEquals(0.9F, view.getScale(), 0.001F);
    }
}
