/*
 * Answers every image lookup made while Html parses entry text with one shared transparent
 * placeholder, whatever the URL.
 */
package com.mivorio.dev354080.app461042;

import android.graphics.drawable.Drawable;
import android.text.Html;

final class EmptyImageGetter
        implements Html.ImageGetter {
    EmptyImageGetter() {
    }

    public final Drawable getDrawable(String url) {
        return EntryCursorAdapter.placeholderDrawable;
    }
}
