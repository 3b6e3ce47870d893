/*
 * Holds the content URI for the feed provider's channels table, with BaseColumns supplying the _id
 * name.
 */
package com.mivorio.dev354080.app461042;

import android.net.Uri;
import android.provider.BaseColumns;

public final class ChannelsContract implements BaseColumns{

	// Channels...
    public static final Uri channelsUri = Uri
        .parse("content://com.mivorio.dev354080.app461042.provider.YouTubeFeed/channels");

}
