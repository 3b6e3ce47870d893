/*
 * Caches one list row's child views and its entry id, so EntryCursorAdapter binds rows without
 * searching them again.
 */
package com.mivorio.dev354080.app461042;

import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder {
    TextView titleView = null;
    TextView descriptionView = null;
    TextView dateView = null;
    ImageView thumbnailView = null;
    int entryId = 0;

    protected ViewHolder() {
    }
}
