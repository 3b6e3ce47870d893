package com.mivorio.dev354080.app461042;

/**
 * Playback lifecycle of a media item. The meaning of each value is noted above it.
 */
enum PlaybackState {

    // Media is not playing.
    Stopped,
    // Media is preparing to play, but is not yet playing.
    Preparing,
    // Media is actively playing right now.
    Playing,
    // Media is paused.
    Paused;

}
