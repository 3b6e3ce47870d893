/*
 * Worker body for the icon loader: it takes entries from the front of the shared queue and posts
 * each result to the loader's handler. An entry whose drawable is already cached gets a
 * BitmapPostRunnable. Otherwise the icon TypedArray is read from its reference and reloaded from
 * the context's Resources if the reference was cleared. The drawable at the entry's position is
 * then cached and sent through a DrawableDeliveryRunnable. The loop returns once the queue is
 * empty, which ends the thread, and DashboardAdapter.getView starts a new thread when needed.
 */
package com.mivorio.dev354080.app461042;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

final class IconLoadTask implements Runnable {

    final IconLoader loader;

    IconLoadTask(IconLoader iconLoader) {
        this.loader = iconLoader;
    }

    @Override
    public final void run() {
        IconEntry entry;
        synchronized (this) {
            while (this.loader.entries.size() > 0) {
                entry = this.loader.entries.remove(0);
                if (entry != null) {
                    if (this.loader.cache.containsDrawable(entry.position) && this.loader.cache.getDrawable(entry.position) != null) {
                        this.loader.handler.post(new BitmapPostRunnable(this, entry));
                    } else {
                        Context context;
                        if (this.loader.contextRef != null) {
                            context = this.loader.contextRef.get();
                        } else {
                            context = null;
                        }
                        TypedArray icons;
                        if (this.loader.iconsRef != null) {
                            icons = this.loader.iconsRef.get();
                        } else {
                            icons = null;
                        }
                        if (icons == null && context != null) {
                            this.loader.reloadIcons(context.getResources());
                            if (this.loader.iconsRef != null) {
                                icons = this.loader.iconsRef.get();
                            }
                        }
                        // An entry is dropped with no delivery, and its thumbnail stays blank,
                        // when there is no context, no icons or a position outside the array. It
                        // is also dropped when the drawable is null or its resource is missing.
                        if (context != null && icons != null && entry != null && entry.position >= 0 && entry.position < 0xFFFFFF && entry.position < icons.length()) {
                            try {
                                final Drawable drawable = icons.getDrawable(entry.position);
                                if (drawable != null) {
                                    this.loader.cache.putDrawable(entry.position, drawable);
                                    this.loader.handler.post(new DrawableDeliveryRunnable(this, entry, drawable));
                                }
                            } catch (Resources.NotFoundException ignored) {
                            }
                        }
                    }
                }
            }
        }
    }
}
