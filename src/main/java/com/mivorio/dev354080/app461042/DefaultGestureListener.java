/*
 * Gesture listener that returns true for every two-finger gesture.
 */
package com.mivorio.dev354080.app461042;

public class DefaultGestureListener implements GestureListener {

    @Override
    public boolean onGesture(TwoFingerGesture gesture) {
        return true;
    }

}
