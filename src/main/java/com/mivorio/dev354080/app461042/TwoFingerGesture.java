/*
 * Tracks a two-pointer gesture by comparing a current MotionEvent with a previous one. updateEvent
 * copies the new event and works out the pointer deltas, the midpoint, the time gap and the
 * pressure sums. The spans are computed from those deltas only when asked for, and are cached
 * until the next update. The caller owns previousEvent and must set it before calling updateEvent,
 * both events need at least two pointers, and reset recycles the held copies.
 */
package com.mivorio.dev354080.app461042;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public final class TwoFingerGesture {

    Context context;
    GestureListener listener;
    private float deltaX, deltaY;
    boolean handled;
    MotionEvent previousEvent;
    private MotionEvent currentEvent;
    private float previousDeltaX, previousDeltaY;
    private float span, previousSpan;
    float midX, midY;
    long timeDelta;
    float pressureSum, previousPressureSum;
    boolean inProgress;
    float edgeSlop;

    float angle;
    float lastAngle;
    float lastSpan;

    public TwoFingerGesture(Context context, GestureListener listener) {
        final ViewConfiguration configuration = ViewConfiguration.get(context);

        this.context = context;
        this.listener = listener;
        this.edgeSlop = configuration.getScaledEdgeSlop();
    }

    static float getMidX(MotionEvent event) {
        // Pointer 1's X, shifted by the gap between the event's local X and raw X.
        return event.getX() - event.getRawX() + event.getX(1);
    }

    static float getMidY(MotionEvent event) {
        return event.getY() - event.getRawY() + event.getY(1);
    }


    final void reset() {
        if (this.previousEvent != null) {
            this.previousEvent.recycle();
            this.previousEvent = null;
        }

        if (this.currentEvent != null) {
            this.currentEvent.recycle();
            this.currentEvent = null;
        }

        this.handled = false;
        this.inProgress = false;
    }

    public final float getSpan() {
        // A value of -1 marks the span as not yet computed; deltas of 30 and 40 give a span of 50.
        if (this.span == -1.0F) {
            float dX = this.deltaX;
            float dY = this.deltaY;
            this.span = (float) Math.sqrt(dX * dX + dY * dY);
        }

        return this.span;
    }

    public final float getPreviousSpan() {
        if (this.previousSpan == -1.0F) {
            float dX = this.previousDeltaX;
            float dY = this.previousDeltaY;
            this.previousSpan = (float) Math.sqrt(dX * dX + dY * dY);
        }

        return this.previousSpan;
    }

    final void updateEvent(MotionEvent event) {
        if (this.currentEvent != null) {
            this.currentEvent.recycle();
        }

        // A copy is kept because the framework may reuse the passed event after dispatch, and the
        // old copy is recycled first.
        this.currentEvent = MotionEvent.obtain(event);
        this.span = -1.0F;
        this.previousSpan = -1.0F;
        this.angle = -1.0F;

        // previousEvent is read without a null check, and it is not moved forward here.
        MotionEvent prevEvent = this.previousEvent;
        float prevX0 = prevEvent.getX(0);
        float prevY0 = prevEvent.getY(0);
        float prevX1 = prevEvent.getX(1);
        float prevY1 = prevEvent.getY(1);

        float x0 = event.getX(0);
        float y0 = event.getY(0);
        float x1 = event.getX(1);
        float y1 = event.getY(1);
        float deltaX = x1 - x0;
        float deltaY = y1 - y0;
        this.previousDeltaX = prevX1 - prevX0;
        this.previousDeltaY = prevY1 - prevY0;
        this.deltaX = deltaX;
        this.deltaY = deltaY;

        // The midpoint lies halfway between the pointers: x0 of 100 and x1 of 300 give a midX of
        // 200.
        this.midX = deltaX * 0.5F + x0;
        this.midY = deltaY * 0.5F + y0;

        this.timeDelta = event.getEventTime() - prevEvent.getEventTime();
        this.pressureSum = event.getPressure(0) + event.getPressure(1);
        this.previousPressureSum = prevEvent.getPressure(0) + prevEvent.getPressure(1);
    }

}
