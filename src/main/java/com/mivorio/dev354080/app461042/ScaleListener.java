package com.mivorio.dev354080.app461042;

/**
 * Receives each step of a pinch: the factor since the last step and its focus point.
 */
interface ScaleListener {

    /**
     * The factor is relative to the previous step, so steps multiply: 1.1 then 1.1 gives 1.21.
     */
    boolean onScale(float scaleFactor, float focusX, float focusY);

}
