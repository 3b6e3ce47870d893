package com.mivorio.dev354080.app461042;

/**
 * Named modes of touch handling; the values carry no data.
 */
public enum TouchMode {

    Center,
    Move,
    Zoom,
    Layout,
    Reset

}
