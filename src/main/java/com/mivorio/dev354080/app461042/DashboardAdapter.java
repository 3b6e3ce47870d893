/*
 * Fills list rows from two parallel string arrays, titles and subtitles, plus icons that an
 * IconLoader fetches off the UI thread. getView reuses rows through a DashboardViewHolder tag and
 * shows an icon at once when the LruDrawableCache already holds it. Otherwise it queues an
 * IconEntry and makes sure the loader's worker thread is running, and the worker later sends the
 * drawable to a SoftImageTarget through the loader's handler. recycle and refreshResources let the
 * owner release or reload the icon resources.
 */
package com.mivorio.dev354080.app461042;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class DashboardAdapter extends BaseAdapter {
    private final Context context;
    protected final LayoutInflater inflater;

    /**
     * These are protected and not final, so a subclass may point rows at another layout and other
     * view ids after this constructor runs.
     */
    protected int rowLayout;
    protected int thumbnailId;
    protected int titleId;
    protected int subtitleId;
    private final boolean showSubtitles;

    private TypedArray iconArray;
    private String[] titles;
    private String[] subtitles;

    private IconLoader loader = null;
    private Bitmap placeholder = null;
    /**
     * Falls back to an opaque ARGB constant when there are no Resources or the color resource is
     * missing.
     */
    private int secondaryColor;

    public DashboardAdapter(Context context) {
        this.context = context;

        // Cache the LayoutInflate to avoid asking for a new one each time.
        this.inflater = LayoutInflater.from(context);
        this.rowLayout = R.layout.mivorio_dashboard_list_row;
        this.thumbnailId = R.id.dashboard_thumbnail;
        this.titleId = R.id.dashboard_title;
        this.subtitleId = R.id.dashboard_subtitle;
        this.showSubtitles = true;
        Resources res = context.getResources();

        if (res != null) {
            this.titles = res.getStringArray(R.array.activity_000_titles);
            this.subtitles = res.getStringArray(R.array.activity_000_subtitles);

            this.loader = new IconLoader(new LruDrawableCache(context), context);

            try {
                int color = res.getColor(R.color.secondary_color);
                this.secondaryColor = color;
            } catch (Resources.NotFoundException exc) {
                this.secondaryColor = 0xFF0084C1;
            }
        } else {
            this.secondaryColor = 0xFF0084C1;
        }
    }

    @Override
    public int getCount() {
        // The row count comes from titles alone, so subtitles must hold at least as many entries,
        // or getView throws for the later rows.
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        // Rows carry no item object; a row is known only by its position, which getItemId returns
        // as its id.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        // Ids equal positions, and the arrays are loaded once in the constructor, so an id keeps
        // naming the same row.
        return true;
    }

    public final void recycle() {
        // Releases the icon TypedArray if one is set, then has the loader free its icons.
        if (this.iconArray != null) {
            this.iconArray.recycle();
        }
        if (this.loader != null) {
            this.loader.recycleIcons();
        }
    }

    public final void refreshResources(Context context) {
        // Gives fresh Resources to the loader so that later loads read icons from them. Nothing
        // happens when the context, the loader or the Resources is null.
        if (context != null && this.loader != null) {
            Resources res = context.getResources();
            if (res != null) {
                this.loader.reloadIcons(res);
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A ViewHolder keeps references to children views to avoid unnecessary calls
        // to findViewById() on each row.

        // When convertView is not null, we can reuse it directly, there is no need
        // to re-inflate it. We only inflate a new View when the convertView supplied
        // by ListView is null.
        if (convertView == null) {
            convertView = inflater.inflate(this.rowLayout, parent, false);

            if (convertView != null) {
                DashboardViewHolder holder = new DashboardViewHolder();
                holder.title = (TextView) convertView.findViewById(titleId);
                holder.subtitle = (TextView) convertView.findViewById(subtitleId);
                holder.thumbnail = (ImageView) convertView.findViewById(thumbnailId);
                // Bind the data efficiently with the holder.
                convertView.setTag(holder);
            }
        }

        if (convertView != null) {

            // Bind the data efficiently with the holder.
            final DashboardViewHolder holder = (DashboardViewHolder) convertView.getTag();
            if (holder != null) {

                if (holder.thumbnail != null) {
                    final SoftImageTarget target = new SoftImageTarget(holder.thumbnail, position);
                    // The tag records which position this thumbnail is waiting for; it is cleared
                    // below when the icon can be shown at once.
                    holder.thumbnail.setTag(position);

                    IconLoader loader = this.loader;
                    Drawable icon = null;
                    if (loader.cache.containsDrawable(position)) {
                        icon = loader.cache.getDrawable(position);
                    }
                    if (icon == null) {
                        // Queue the icon for the background loader and make sure its thread is running.
                        IconEntry entry = new IconEntry(loader);
                        entry.position = position;
                        entry.target = target;
                        loader.entries.add(entry);
                        // A Thread cannot be started twice, so a finished worker is replaced by a
                        // new Thread that runs the same load task. A worker that is still running
                        // picks the new entry up from the queue.
                        if (loader.workerThread.getState() == Thread.State.NEW) {
                            loader.workerThread.start();
                        } else if (loader.workerThread.getState() == Thread.State.TERMINATED) {
                            loader.workerThread = new Thread(loader.loadTask);
                            loader.workerThread.start();
                        }
                    }
                    if (icon != null) {
                        holder.thumbnail.setImageDrawable(icon);
                        holder.thumbnail.setTag(null);
                    } else {
                        // Clears any icon a recycled row may still show, until the loader delivers
                        // this position's drawable.
                        holder.thumbnail.setImageBitmap(null);
                    }
                }

                if (holder.subtitle != null) {
                    String subtitle = subtitles[position];
                    holder.subtitle.setText(subtitle);
                    // The text is set even when the subtitle is hidden; an empty subtitle is set
                    // to GONE so the row takes no space for it.
                    if (showSubtitles && !subtitle.equals("")) {
                        holder.subtitle.setVisibility(View.VISIBLE);
                    } else {
                        holder.subtitle.setVisibility(View.GONE);
                    }
                }

                if (holder.title != null) {
                    holder.title.setText(titles[position]);
                }

            }
        }
        return convertView;
    }

}
