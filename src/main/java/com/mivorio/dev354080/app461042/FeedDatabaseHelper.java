/*
 * Creates and opens the SQLite database with a channels table and an entries table linked by
 * channel_id. The constructor opens a writable database at once, creating the tables on first use,
 * then trims each channel with too many entries and drops their thumbnails from Picasso's cache.
 * onUpgrade drops both tables, empties the image cache and rebuilds them empty.
 */
package com.mivorio.dev354080.app461042;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoTools;

final class FeedDatabaseHelper extends SQLiteOpenHelper {

	static final int DATABASE_VERSION = 1;
	
	/**
	 * pubdate is TEXT, so pruning orders it by string comparison.
	 */
	private static final String CREATE_TABLE_ENTRIES = "CREATE TABLE youtubefeed_entry (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
		+ "channel_id INTEGER,"
		+ "title TEXT,"
		+ "video_id TEXT,"
		+ "description TEXT,"
		+ "pubdate TEXT,"
		+ "thumb TEXT,"
		+ "has_been_read boolean,"
		+ "last_update TEXT);";

	/**
	 * title and link are each UNIQUE, so a second channel repeating either is rejected.
	 */
	private static final String CREATE_TABLE_CHANNELS = "CREATE TABLE youtubefeed_channel (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ "title TEXT UNIQUE,"
			+ "link TEXT UNIQUE,"
			+ "last_update TEXT);";

	Context context;

	FeedDatabaseHelper(Context aContext) {
		super(aContext, "youtubefeed.db", null, DATABASE_VERSION);
		// Runs before context is set, hence the parameter.
		pruneOldEntries(aContext);
		context = aContext;
	}

	// Keeps only the newest 100 entries of every channel that has more than 200
	private void pruneOldEntries(Context aContext) {
		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor1 = db.rawQuery("SELECT * FROM youtubefeed_channel", null);
		Cursor cursor2 = null;
		// E.g. a channel with 250 entries is cut to its 100 newest; one with 200 is left alone.
		long maxarticles = 200;
		long keep = 100;
		String columnName;
		if(cursor1 != null && cursor1.moveToFirst()) {
			do {
				// Column 0 is _id, the first column of the channels table.
				long id = cursor1.getLong(0);
				SQLiteStatement stmt = db.compileStatement("SELECT COUNT(*) FROM youtubefeed_entry WHERE channel_id=" + id);
				long count = stmt.simpleQueryForLong();
				stmt.close();
				if(count > maxarticles) {
					// The previous channel's cursor is closed before the next one is opened.
					if(cursor2 != null)
						cursor2.close();
					// LIMIT -1 OFFSET 100 selects all rows after the newest 100 by pubdate.
					cursor2 = db.rawQuery("SELECT * FROM youtubefeed_entry WHERE _id in( SELECT _id FROM youtubefeed_entry WHERE channel_id="+ id + " ORDER BY pubdate DESC LIMIT -1 OFFSET "+ keep + ")", null);
					if(cursor2.moveToFirst()){
						do{
							int j = cursor2.getColumnIndex("thumb");
							if(j != -1) {
								columnName = cursor2.getString(j);
								Picasso.with(aContext).invalidate(columnName);
							}
						}while(cursor2.moveToNext());
					}
					// Same subquery as the read above, so the rows whose thumbnails were just
					// evicted are the ones deleted.
					db.execSQL("DELETE FROM youtubefeed_entry WHERE _id in( SELECT _id FROM youtubefeed_entry WHERE channel_id="+ id + " ORDER BY pubdate DESC LIMIT -1 OFFSET "+ keep + ")");
				}
			}while(cursor1.moveToNext());
		}

		if(cursor1 != null)
			cursor1.close();
		// The last cursor2 is closed here; earlier ones were closed in the loop.
		if(cursor2 != null)
			cursor2.close();
	}

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_CHANNELS);
        db.execSQL(CREATE_TABLE_ENTRIES);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    	assert newVersion == 1;
    	// Version 1 to 1 keeps the data; any other pair falls through to the rebuild.
    	if (newVersion == 1 && oldVersion > 0 && oldVersion <= 1) 
    		return;

        Log.w("YouTubeFeedProvider", "Upgrading database from version " + oldVersion + " to " + newVersion 
        		+ "which will destroy all old data");

        db.execSQL("DROP TABLE IF EXISTS youtubefeed_channel");
    	db.execSQL("DROP TABLE IF EXISTS youtubefeed_entry");
    	PicassoTools.clearCache(Picasso.with(context));
    	onCreate(db);
    }
}
