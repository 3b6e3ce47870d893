/*
 * Holds the feed provider's entry URIs: YouTubeSync inserts fetched videos at entriesUri, while
 * entriesListUri names a second path on the same authority.
 */
package com.mivorio.dev354080.app461042;

import android.net.Uri;
import android.provider.BaseColumns;

public final class EntriesContract implements BaseColumns{

	// Entries
    public static final Uri entriesUri = Uri
        .parse("content://com.mivorio.dev354080.app461042.provider.YouTubeFeed/entries");

	// Entries list
    public static final Uri entriesListUri = Uri
        .parse("content://com.mivorio.dev354080.app461042.provider.YouTubeFeed/entrieslist");

}
