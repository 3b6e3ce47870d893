/*
 * One queued icon request, holding the list position to load and the target that receives the
 * icon.
 */
package com.mivorio.dev354080.app461042;

final class IconEntry {
    public DrawableTarget target;
    public int position;

    final IconLoader loader;

    IconEntry(IconLoader iconLoader) {
        this.loader = iconLoader;
    }
}
