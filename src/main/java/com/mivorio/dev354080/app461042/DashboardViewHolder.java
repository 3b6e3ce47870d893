/*
 * Keeps a row's title, subtitle and thumbnail views so that getView looks them up only once per
 * inflated row.
 */
package com.mivorio.dev354080.app461042;

import android.widget.ImageView;
import android.widget.TextView;

final class DashboardViewHolder {

    TextView title;
    TextView subtitle;
    ImageView thumbnail;
    int position;

    DashboardViewHolder() {
        this.title = null;
        this.subtitle = null;
        this.thumbnail = null;
        this.position = 0;
    }
}
