/*
 * Swipe directions passed to showAd, with NONE meaning no swipe.
 */
package com.mivorio.dev354080.app461042;

public enum SwipeDirection { NONE, DOWN, UP }
