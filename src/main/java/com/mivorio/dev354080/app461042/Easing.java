/*
 * Cubic ease-out that returns a·(1+(t/d−1)³), which gives 0 at t=0 and a at t=d.
 */
package com.mivorio.dev354080.app461042;

public final class Easing {

    public static float easeOutCubic(float t, float a, float d) {
        t = t / d - 1.0F;
        t = t * t * t + 1.0F;

        return t * a + 0.0F;
    }

}
