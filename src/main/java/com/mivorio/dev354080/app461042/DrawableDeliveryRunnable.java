/*
 * Carries a newly loaded drawable from the loader thread to the handler's thread and gives it to
 * the request's target. It skips a null target.
 */
package com.mivorio.dev354080.app461042;

import android.graphics.drawable.Drawable;

final class DrawableDeliveryRunnable implements Runnable {
    final IconLoadTask worker;
    final Drawable drawable;
    final IconEntry request;

    DrawableDeliveryRunnable(IconLoadTask iconLoadTask, IconEntry iconEntry, Drawable drawable) {
        this.worker = iconLoadTask;
        this.request = iconEntry;
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        if (this.request.target != null) {
            this.request.target.onDrawableLoaded(this.drawable);
        }
    }
}
