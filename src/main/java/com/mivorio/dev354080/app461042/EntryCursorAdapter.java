/*
 * Shows entry rows from a cursor (id, title, description, pubdate, thumb) in a list. newView
 * inflates a row and caches its children in a ViewHolder tag; bindView fills that holder from the
 * current cursor row, loading the thumbnail with Picasso and showing the date relative to now.
 * Column indexes are fixed in the constructor, so later cursors must keep these columns. When the
 * data changes, onContentChanged keeps the entry that was at the top of the list in place.
 */
package com.mivorio.dev354080.app461042;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.Date;

public final class EntryCursorAdapter extends CursorAdapter {

    /**
     * Shared with EmptyImageGetter, so images inside title HTML draw as transparent.
     */
    @SuppressWarnings("deprecation")
    protected static ColorDrawable placeholderDrawable = new ColorDrawable(Color.TRANSPARENT);
    static Html.ImageGetter imageGetter = new EmptyImageGetter();

    protected final LayoutInflater inflater;

    /**
     * Resolved once in the constructor; getColumnIndexOrThrow fails there if any of the five
     * columns is missing.
     */
    protected int idColumn;
    protected int titleColumn;
    protected int descriptionColumn;
    protected int dateColumn;
    protected int thumbColumn;

    protected int layoutResId;
    protected int titleViewId;
    protected int descriptionViewId;
    protected int dateViewId;
    protected int thumbnailViewId;
    protected Context appContext;
    /**
     * When thumbWidth and thumbHeight are both nonzero, newView sizes the thumbnail and its
     * selector to them.
     */
    protected boolean showThumbnails = false;
    protected int thumbWidth = 0;
    protected int thumbHeight = 0;
    protected int gravity = Gravity.CENTER;

    /**
     * hasHeader shifts list positions by one for a header row; hideDate makes newView hide the
     * date view.
     */
    protected ListView listView;
    protected boolean hasHeader;
    protected boolean hideDate;

    /**
     * autoRequery=true makes data changes reach onContentChanged; cursor must be non-null, as its
     * columns are read at once.
     */
    public EntryCursorAdapter(Context context, Cursor cursor, ListView listView, int layoutResId) {
        super(context, cursor, true);
        appContext = context;
        inflater = LayoutInflater.from(context);

        this.layoutResId = layoutResId;
        idColumn = cursor.getColumnIndexOrThrow("_id");
        titleColumn = cursor.getColumnIndexOrThrow("title");
        descriptionColumn = cursor.getColumnIndexOrThrow("description");
        dateColumn = cursor.getColumnIndexOrThrow("pubdate");
        thumbColumn = cursor.getColumnIndexOrThrow("thumb");
        titleViewId = R.id.entry_title;
        descriptionViewId = R.id.entry_description;
        dateViewId = R.id.entry_date;
        thumbnailViewId = R.id.thumbnail;
        showThumbnails = true;
        this.listView = listView;
        hasHeader = false;
        hideDate = false;
    }

    /**
     * Rows whose tag is not a ViewHolder are left as they are; each missing child view is skipped.
     */
    public final void bindView(View view, Context context, Cursor cursor) {
        if(view != null && cursor != null) {
            ViewHolder holder = (ViewHolder)view.getTag();
            if(holder != null) {
                // Read back by onContentChanged to know which entry the top row shows.
                holder.entryId = cursor.getInt(idColumn);
                if(showThumbnails && holder.thumbnailView != null) {
                    String imageUrl = cursor.getString(thumbColumn);
                    // A failed load shows the default feed image.
                    Picasso.with(holder.thumbnailView.getContext())
                        .load(imageUrl)
                        .placeholder(null)
                        .error(R.drawable.youtube_feed_default)
                        .into(holder.thumbnailView);
                }

                if(holder.titleView != null) {
                    String entryText = cursor.getString(titleColumn);
                    // Titles are parsed as HTML, so entities and tags render as formatted text.
                    if(entryText != null)
                        holder.titleView.setText(Html.fromHtml(entryText, imageGetter, null));
                    else
                        holder.titleView.setText("");
                }
                if(holder.descriptionView != null) {
                    String entryText = cursor.getString(descriptionColumn);
                    if(entryText != null) {
                        String titleText = cursor.getString(titleColumn);
                        // Hide the description when it repeats the title or is empty
                        if(entryText.equals(titleText) || entryText.equals(""))
                            holder.descriptionView.setVisibility(View.GONE);
                        else {
                            // Strips leading whitespace only, e.g. "\n  Clip" shows as "Clip";
                            // recycled rows hidden earlier are made visible again.
                            holder.descriptionView.setText(entryText.replaceAll("^\\s+", ""));
                            if(holder.descriptionView.getVisibility() != View.VISIBLE)
                                holder.descriptionView.setVisibility(View.VISIBLE);
                        }
                    }
                    else
                        holder.descriptionView.setVisibility(View.GONE);
                }
                // With hideDate this always returns here, since newView nulls the date view.
                if(holder.dateView == null) return;
                String dateText = cursor.getString(dateColumn);
                if(dateText == null || dateText.equals("")) holder.dateView.setText("");
                else {
                    // A date that parseDate rejects blanks the text but leaves the view's
                    // visibility as it was.
                    Date date = DateUtils.parseDate(dateText);
                    Date now = new Date();
                    if (date != null) {
                        holder.dateView.setText(DateUtils.formatRelativeTime(date, now));
                        holder.dateView.setVisibility(View.VISIBLE);
                    }
                    else holder.dateView.setText("");
                }
            }
        }
    }

    /**
     * Inflates without attaching to parent; the list adds the row itself.
     */
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = inflater.inflate(layoutResId, parent, false);
        if(view != null) {
            ViewHolder holder = new ViewHolder();
            holder.titleView = (TextView)view.findViewById(titleViewId);
            holder.descriptionView = (TextView)view.findViewById(descriptionViewId);
            holder.dateView = (TextView)view.findViewById(dateViewId);
            if(hideDate) {
                if(holder.dateView != null)
                    holder.dateView.setVisibility(View.GONE);
                holder.dateView = null;
            }
            if(showThumbnails)
                holder.thumbnailView = (ImageView)view.findViewById(thumbnailViewId);
            else
                holder.thumbnailView = null;

            // These are FrameLayout params, so the thumbnail and selector must sit in a
            // FrameLayout.
            if(thumbWidth != 0 && thumbHeight != 0 && holder.thumbnailView != null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(thumbWidth, thumbHeight, Gravity.CENTER);
                holder.thumbnailView.setLayoutParams(params);
                ImageView selector = (ImageView)view.findViewById(R.id.thumbnail_selector);
                if(selector != null) {
                    selector.setLayoutParams(new FrameLayout.LayoutParams(thumbWidth, thumbHeight, Gravity.CENTER));
                }
            }
            view.setTag(holder);
        }

        return view;

    }

    /**
     * Notes the entry id of the first visible row, lets the superclass requery, then finds that id
     * in the new cursor and restores it at the same top offset; if the id is gone, nothing moves.
     */
    @SuppressWarnings("deprecation")
    protected final void onContentChanged() {
        int firstPos = 0;
        int viewId = -1;
        if(listView != null) {
            firstPos = listView.getFirstVisiblePosition();
            // Without the header row the adapter position is one less; on the header itself it is
            // -1 and nothing is tracked.
            if(hasHeader) --firstPos;
            if(firstPos >= 0) {
                View itemView = listView.getChildAt(0);
                if(itemView != null) {
                    ViewHolder holder = (ViewHolder)itemView.getTag();
                    if(holder != null) {
                        viewId = holder.entryId;
                    }
                }
            }
        }

        // Positions must be read before this, as the requery changes them.
        super.onContentChanged();
        if(viewId != -1 && listView != null) {
            Cursor cursor = getCursor();
            if(cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
                int offset = 0;
                do {
                    if(cursor.getInt(idColumn) == viewId) {
                        if(offset != firstPos) {
                            // offset is the entry's new adapter position. E.g. it was at 5 and 3
                            // rows arrived above it: offset 8, pos = 8 - 5 + 5 = 8, keeping the
                            // old top pixel offset.
                            int pos = offset - firstPos + listView.getFirstVisiblePosition();
                            View v0 = listView.getChildAt(0);
                            int top = 0;
                            if(v0 != null)
                                top = v0.getTop();
                            listView.setSelectionFromTop(pos, top);
                        }
                        // An entry that did not move needs no scroll.
                        return;
                    }
                    ++offset;
                } while(cursor.moveToNext());
            }
        }
    }
}
