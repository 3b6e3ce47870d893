/*
 * Picks a power-of-two decode sample size so that a bitmap fits within given width and height
 * limits.
 */
package com.mivorio.dev354080.app461042;

import android.graphics.BitmapFactory;

public final class TextureSize {

    static int maxWidth;
    static int maxHeight;


    static int computeSampleSize(BitmapFactory.Options options, int maxWidth, int maxHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        int allowedMaxWidth = (TextureSize.maxWidth > 0 ? TextureSize.maxWidth : 1024);
        int allowedMaxHeight = (TextureSize.maxHeight > 0 ? TextureSize.maxHeight : 1024);

        // A positive static cap below 1024 overrides the limit passed in. With limits of
        // 1024×1024, a 4000×3000 image tries 1, then 2, then settles on 4, where it becomes
        // 1000×750 and fits.
        if (1024 > allowedMaxWidth) {
            maxWidth = allowedMaxWidth;
        }
        if (1024 > allowedMaxHeight) {
            maxHeight = allowedMaxHeight;
        }

        while ((height / inSampleSize) > maxHeight || (width / inSampleSize) > maxWidth) {
            inSampleSize *= 2;
        }

        return inSampleSize;
    }

}
