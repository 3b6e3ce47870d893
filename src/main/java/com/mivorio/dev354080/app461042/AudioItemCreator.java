/*
 * Parcelable creator that builds a new AudioItem for each parcel without reading from the parcel,
 * and makes typed AudioItem arrays.
 */
package com.mivorio.dev354080.app461042;

import android.os.Parcel;
import android.os.Parcelable;

final class AudioItemCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        return new AudioItem();
    }

    @Override
    public final Object[] newArray(int size) {
        return new AudioItem[size];
    }

}
