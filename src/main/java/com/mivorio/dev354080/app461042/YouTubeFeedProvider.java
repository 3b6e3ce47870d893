/*
 * Maps three Uri shapes onto two SQLite tables. Channels can be read only one at a time by id, and
 * can be inserted or updated through the collection Uri; entries can be read, inserted and
 * deleted. Each call gets the database from FeedDatabaseHelper and runs one query or change.
 * Cursors from query are registered on their Uri, which later changes notify. Any other Uri and
 * operation pair throws IllegalArgumentException.
 */
package com.mivorio.dev354080.app461042;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Channels and their entries, stored by FeedDatabaseHelper. Every change notifies the Uri it was
 * made through, so cursors on that Uri requery.
 */
public final class YouTubeFeedProvider extends ContentProvider {

	private static final String AUTHORITY = "com.mivorio.dev354080.app461042.provider.YouTubeFeed";
	private static final String CHANNELS_TABLE = "youtubefeed_channel";
	private static final String ENTRIES_TABLE = "youtubefeed_entry";
	private static final int CHANNELS = 1;
	private static final int CHANNEL_ID = 2;
	private static final int ENTRIES = 3;

	private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		uriMatcher.addURI(AUTHORITY, "channels", CHANNELS);
		// # matches only a numeric segment, so channels/abc matches nothing and is rejected.
		uriMatcher.addURI(AUTHORITY, "channels/#", CHANNEL_ID);
		uriMatcher.addURI(AUTHORITY, "entries", ENTRIES);
	}

	private FeedDatabaseHelper dbHelper;

	@Override
	public boolean onCreate() {
		dbHelper = new FeedDatabaseHelper(getContext());
		return true;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor;
		switch (uriMatcher.match(uri)) {
			case CHANNEL_ID:
				// The id comes from the Uri as a bound argument; the caller's selection and
				// selectionArgs are not used for this Uri.
				cursor = db.query(CHANNELS_TABLE, projection, "_id = ?", new String[] { uri.getLastPathSegment() }, null, null, sortOrder);
				break;
			case ENTRIES:
				// When the caller gives no order, entries come newest first.
				cursor = db.query(ENTRIES_TABLE, projection, selection, selectionArgs, null, null, sortOrder != null ? sortOrder : "pubdate DESC");
				break;
			default:
				throw new IllegalArgumentException("Unknown Uri " + uri);
		}
		// Registers the cursor for notifications on this Uri, which insert, update and delete send
		// after their changes.
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	/**
	 * A channel whose title or link is already stored is not added again: its existing row's Uri is
	 * returned instead.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		long id;
		switch (uriMatcher.match(uri)) {
			case CHANNELS:
				// With CONFLICT_IGNORE, a row that a constraint rejects returns -1 instead of
				// throwing.
				id = db.insertWithOnConflict(CHANNELS_TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
				if (id == -1) {
					// Finds the row that blocked the insert by title or by link. If none matches,
					// id stays -1 and the method returns null.
					Cursor existing = db.query(CHANNELS_TABLE, new String[] { "_id" }, "title = ? OR link = ?",
							new String[] { values.getAsString("title"), values.getAsString("link") }, null, null, null);
					if (existing.moveToFirst()) {
						id = existing.getLong(0);
					}
					existing.close();
				}
				break;
			case ENTRIES:
				id = db.insert(ENTRIES_TABLE, null, values);
				break;
			default:
				throw new IllegalArgumentException("Unknown Uri " + uri);
		}
		// A failed entry insert, or a channel conflict with no matching row, returns null without
		// sending a notification.
		if (id == -1) {
			return null;
		}
		// Also notifies when the channel already existed, because id then holds that row's id.
		getContext().getContentResolver().notifyChange(uri, null);
		// Appends the row id to the collection Uri, so channels becomes channels/7 for row 7.
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		if (uriMatcher.match(uri) != CHANNELS) {
			throw new IllegalArgumentException("Unknown Uri " + uri);
		}
		// The selection goes straight to SQLite, so a null selection updates every channel row.
		int count = dbHelper.getWritableDatabase().update(CHANNELS_TABLE, values, selection, selectionArgs);
		// Notifies even when the count is 0.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		if (uriMatcher.match(uri) != ENTRIES) {
			throw new IllegalArgumentException("Unknown Uri " + uri);
		}
		// A null selection deletes every entry row.
		int count = dbHelper.getWritableDatabase().delete(ENTRIES_TABLE, selection, selectionArgs);
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}
}
