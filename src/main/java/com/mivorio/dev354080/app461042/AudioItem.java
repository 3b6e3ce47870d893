package com.mivorio.dev354080.app461042;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A media item that carries no state through a parcel.
 */
final class AudioItem implements Parcelable {

    public static final Parcelable.Creator CREATOR = new AudioItemCreator();

    AudioItem() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
    }
}
