/*
 * Three side values: none, left and right.
 */
package com.mivorio.dev354080.app461042;

enum Side {
    NONE,
    LEFT,
    RIGHT;
}
