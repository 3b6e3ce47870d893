/*
 * Callback that receives a TwoFingerGesture and answers with a boolean.
 */
package com.mivorio.dev354080.app461042;

public interface GestureListener {

    public boolean onGesture(TwoFingerGesture gesture);

}
