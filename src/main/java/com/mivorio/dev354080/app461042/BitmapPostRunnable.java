/*
 * Runs on the loader's handler to give an icon that is already cached to the request's target. It
 * does nothing when the target is null or the cache no longer returns a drawable for that
 * position.
 */
package com.mivorio.dev354080.app461042;

import android.graphics.drawable.Drawable;

final class BitmapPostRunnable implements Runnable {
    final IconLoadTask worker;
    final IconEntry request;

    BitmapPostRunnable(IconLoadTask iconLoadTask, IconEntry iconEntry) {
        this.worker = iconLoadTask;
        this.request = iconEntry;
    }

    @Override
    public final void run() {
        if (this.request.target != null) {
            final Drawable drawable = this.worker.loader.cache.getDrawable(this.request.position);
            if (drawable != null) {
                this.request.target.onDrawableLoaded(drawable);
            }
        }
    }
}
