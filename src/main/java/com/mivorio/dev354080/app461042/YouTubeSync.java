/*
 * Fetches video lists from the YouTube Data API and writes each video as an entry row through a
 * ContentResolver. Each sync method reads its request settings (part, fields, the main lookup
 * value and the API key) from the query of a Uri, fills in defaults, runs one API call of up to 50
 * results, and inserts every returned item under the given channel id. syncChannelUploads first
 * looks up a user's uploads playlist and then hands a built Uri to syncPlaylistItems. API failures
 * are caught: the method returns false and records a code and message through setError, which stay
 * set on this instance.
 */
package com.mivorio.dev354080.app461042;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.google.api.client.googleapis.json.GoogleJsonError;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.Channel;
import com.google.api.services.youtube.model.ChannelListResponse;
import com.google.api.services.youtube.model.PlaylistItem;
import com.google.api.services.youtube.model.PlaylistItemListResponse;
import com.google.api.services.youtube.model.ResourceId;
import com.google.api.services.youtube.model.SearchListResponse;
import com.google.api.services.youtube.model.SearchResult;
import com.google.api.services.youtube.model.Thumbnail;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public final class YouTubeSync {

    // a "no error" code
    private static final int NO_ERROR = 0;
    // Error codes
    public static final int UNKNOWN = 50;
    // A required query parameter or the API key was missing.
    public static final int API_KEY_REQUIRED = 52;
    // The request used a developer key that is not valid.
    public static final int API_KEY_INVALID = 53;
    // The playlist was not found.
    public static final int PLAYLIST_NOT_FOUND = 54;
    // No channel was returned for the user name.
    public static final int UPLOADS_EMPTY = 55;
    // UploadsID is empty
    public static final int UPLOADS_NULL = 56;
    // Access to the API is not configured.
    public static final int ACCESS_NOT_CONFIGURED = 59;
    // The request is not authorized to access the requested feed content.
    public static final int FORBIDDEN = 57;
    // The request exceeded the quota limit.
    public static final int QUOTA_EXCEEDED = 58;

    // App Context
    private Context context;
    // Error control
    String errorMessage = "";
    /**
     * Set only by the constructor and setError; nothing here resets it between syncs, so a code
     * from an earlier failure stays after a later success.
     */
    private int errorCode = NO_ERROR;
    //Tracking the highest ID
    @SuppressWarnings("unused")
    private long lastId = -1;

    /**
     * Maps the first known reason in the service error to a code. If no listed reason appears, or
     * the reply carries no JSON error details, the code is 99.
     */
    private void handleServiceError(GoogleJsonResponseException serviceError)
    {
        // Falls back to 99 when no known reason is reported
        int newErrorCode = 99;
        Iterator<GoogleJsonError.ErrorInfo> it = serviceError.getDetails() == null ? null : serviceError.getDetails().getErrors().iterator();
        // Reasons are checked in the order the server lists them and the first recognized one
        // wins; e.g. reasons [badRequest, quotaExceeded] give 58.
        while(it != null && it.hasNext())
        {
            GoogleJsonError.ErrorInfo item = it.next();
            String reason = item.getReason();
            if(reason.equals("keyInvalid")) { newErrorCode = API_KEY_INVALID; break; }
            if(reason.equals("playlistNotFound")) { newErrorCode = PLAYLIST_NOT_FOUND; break; }
            if(reason.equals("playlistItemsNotAccessible")) { newErrorCode = FORBIDDEN; break; }
            if(reason.equals("quotaExceeded")) { newErrorCode = QUOTA_EXCEEDED; break; }
            if(reason.equals("accessNotConfigured")) { newErrorCode = ACCESS_NOT_CONFIGURED; break; }
        }
        // setError appends the code, so the message ends with " (99)" when nothing matched.
        setError(newErrorCode);
    }

    /**
     * Built once in the constructor and shared by all three sync methods.
     */
    YouTube youtubeService;

    /**
     * Builds the API client with the stock HTTP transport and Jackson JSON parser;
     * ApiRequestListener leaves requests unchanged.
     */
    public YouTubeSync(Context appContext)
    {
        // Set the context
        context = appContext;
        errorMessage = "";
        errorCode = NO_ERROR;

        // This object is used to make YouTube Data API requests.
        YouTube.Builder temp = new YouTube.Builder(
                new NetHttpTransport(),
                new JacksonFactory(),
                new ApiRequestListener(this)).setApplicationName("com.mivorio.dev354080.app461042");
        // The system property youtube.rootUrl, if set, points the client at another server;
        // otherwise the public API root is used.
        temp.setRootUrl(System.getProperty("youtube.rootUrl", YouTube.DEFAULT_ROOT_URL));

        youtubeService = temp.build();
        // build() never returns null, so this line never sets UNKNOWN.
        if(youtubeService == null) setError(UNKNOWN);
    }

    // Insert the Entry
    private static void insertEntry(ContentResolver contentResolver, long channel_id, String video_id, String title, String description, String pubdate, String thumb_url)
    {
        // Every text column gets a value, with null replaced by an empty string, so the row never
        // holds SQL NULL there; e.g. a video with no description is stored with description "".
        // has_been_read and last_update are not set here.
        ContentValues values = new ContentValues();
        values.put("channel_id", Long.valueOf(channel_id));

        if(video_id != null)
        {
            values.put("video_id", video_id);
        }
        else
        {
            values.put("video_id", "");
        }

        if(title != null)
        {
            values.put("title", title);
        }
        else
        {
            values.put("title", "");
        }

        if(description != null)
        {
            values.put("description", description);
        }
        else
        {
            values.put("description", "");
        }

        if(pubdate != null)
        {
            values.put("pubdate", pubdate);
        }
        else
        {
            values.put("pubdate", "");
        }

        if(thumb_url != null)
        {
            values.put("thumb", thumb_url);
        }
        else
        {
            values.put("thumb", "");
        }


        // Inserts through the content provider at entriesUri rather than the database directly;
        // the returned row URI is ignored.
        contentResolver.insert(EntriesContract.entriesUri, values);
    }

    /**
     * Rebuilds the message from the string resource each time, so only the latest code shows. A
     * code of 0 or less sets the base message but keeps the previous errorCode; e.g. setError(58)
     * yields the resource text plus " (58)".
     */
    final void setError(int newErrorCode)
    {
        errorMessage = context.getResources().getString(R.string.youtube_data_error);
        if(newErrorCode > 0)
        {
            errorMessage += " (" + newErrorCode + ")";
            errorCode = newErrorCode;
        }
    }

    // Sync Methods
    // Searches for videos matching the "q" parameter and stores the results.
    boolean syncSearchResults(Uri queryParameters, long channelId, ContentResolver contentResolver)
    {
        // Query keys and defaults: part defaults to snippet, and fields to just the video id,
        // date, title, description and default thumbnail URL that insertEntry needs.
        String String_part = "part";
        String String_fields = "fields";
        String String_q = "q";
        String String_part_Default = "snippet";
        String String_fields_Default = "items(id/videoId,snippet/publishedAt,snippet/title,snippet/description,snippet/thumbnails/default/url)";
        String queryParameterPart;
        String queryParameterFields;
        String queryParameterQ;
        String queryParameterApiKey;

        if(queryParameters == null) return false;

        queryParameterPart = queryParameters.getQueryParameter(String_part);
        if(queryParameterPart == null || queryParameterPart.equals("")) queryParameterPart = String_part_Default;
        queryParameterFields = queryParameters.getQueryParameter(String_fields);
        if(queryParameterFields == null || queryParameterFields.equals("")) queryParameterFields = String_fields_Default;
        queryParameterQ = queryParameters.getQueryParameter(String_q);
        if(queryParameterQ == null || queryParameterQ.equals("")) queryParameterQ = "";
        // A missing q and a missing key both report API_KEY_REQUIRED (52), so the code alone
        // cannot tell them apart.
        if(queryParameterQ.equals("")) {
            setError(API_KEY_REQUIRED);
            return false;
        }
        queryParameterApiKey = queryParameters.getQueryParameter("key");
        if(queryParameterApiKey == null || queryParameterApiKey.equals("")) queryParameterApiKey = "";
        if(queryParameterApiKey.equals("")) {
            setError(API_KEY_REQUIRED);
            return false;
        }


        // Run the search request
        try {
            YouTube.Search.List getSearchData = youtubeService.search().list(queryParameterPart);

            // Set the API key.
            getSearchData.setKey(queryParameterApiKey);
            getSearchData.setQ(queryParameterQ);
            // Only video results are requested, so each result id is expected to carry a videoId.
            getSearchData.setType("video");

            // Limit the fields that YouTube returns.
            getSearchData.setFields(queryParameterFields);
            // One page of at most 50 results; no page token is followed, so later pages are never
            // fetched.
            getSearchData.setMaxResults(50L);

            // An error reply from the server arrives as GoogleJsonResponseException, caught below.
            SearchListResponse searchResponse = getSearchData.execute();
            if(searchResponse != null)
            {
                List<SearchResult> results = searchResponse.getItems();
                // An empty result counts as success: nothing is inserted and true is returned.
                if(results == null || results.isEmpty()) {
                    return true;
                }
                // Success.
                boolean isSuccess = false;
                for(Iterator<SearchResult> itr = results.iterator(); itr.hasNext(); ){
                    SearchResult result = itr.next();
                    ResourceId resultId = result.getId();
                    // A missing snippet, thumbnails or default thumbnail throws
                    // NullPointerException, which the Throwable catch turns into error 99; rows
                    // inserted before that item remain.
                    Thumbnail thumbImage = result.getSnippet().getThumbnails().getDefault();

                    // publishedAt is stored as its RFC 3339 text, the form EntryCursorAdapter
                    // later hands to DateUtils.parseDate.
                    insertEntry(contentResolver, channelId, resultId.getVideoId(), result.getSnippet().getTitle(), result.getSnippet().getDescription(), result.getSnippet().getPublishedAt().toStringRfc3339(), thumbImage.getUrl());
                    isSuccess = true;
                }
                // The list was non-empty here, so this is true once the loop finishes.
                return isSuccess;
            }
        } catch (GoogleJsonResponseException e) {
            // Service errors map their reason to a specific code; transport and other failures
            // become 99.
            handleServiceError(e);
            return false;
        } catch(IOException e) {
            setError(99);
            return false;
        } catch(Throwable t) {
            setError(99);
            return false;
        }
        // Reached only when execute returns null.
        return false;
    }

    // Reads the items of the playlist given by "playlistId" and stores them.
    boolean syncPlaylistItems(Uri queryParameters, long channelId, ContentResolver contentResolver)
    {
        // Same flow as syncSearchResults, but reads playlistId; the default fields take the video
        // id from snippet/resourceId, where playlist items carry the video reference.
        String String_part = "part";
        String String_fields = "fields";
        String String_playlistId = "playlistId";
        String String_part_Default = "snippet";
        String String_fields_Default = "items(snippet/resourceId/videoId,snippet/publishedAt,snippet/title,snippet/description,snippet/thumbnails/default/url)";
        String queryParameterPart;
        String queryParameterFields;
        String queryParameterPlaylistId;
        String queryParameterApiKey;

        if(queryParameters == null) return false;

        queryParameterPart = queryParameters.getQueryParameter(String_part);
        if(queryParameterPart == null || queryParameterPart.equals("")) queryParameterPart = String_part_Default;
        queryParameterFields = queryParameters.getQueryParameter(String_fields);
        if(queryParameterFields == null || queryParameterFields.equals("")) queryParameterFields = String_fields_Default;
        queryParameterPlaylistId = queryParameters.getQueryParameter(String_playlistId);
        if(queryParameterPlaylistId == null || queryParameterPlaylistId.equals("")) queryParameterPlaylistId = "";
        // A missing playlistId is reported as API_KEY_REQUIRED (52), the same code as a missing
        // key.
        if(queryParameterPlaylistId.equals("")) {
            setError(API_KEY_REQUIRED);
            return false;
        }
        queryParameterApiKey = queryParameters.getQueryParameter("key");
        if(queryParameterApiKey == null || queryParameterApiKey.equals("")) queryParameterApiKey = "";
        if(queryParameterApiKey.equals("")) {
            setError(API_KEY_REQUIRED);
            return false;
        }


        // Get any entries in this playlist
        try {
            YouTube.PlaylistItems.List getPlaylistData = youtubeService.playlistItems().list(queryParameterPart);

            // Set the playlist to read.
            getPlaylistData.setPlaylistId(queryParameterPlaylistId);

            // Set the API key.
            getPlaylistData.setKey(queryParameterApiKey);

            // Limit the fields that YouTube returns.
            getPlaylistData.setFields(queryParameterFields);
            // Also a single page of up to 50 items; a longer playlist is stored only in part.
            getPlaylistData.setMaxResults(50L);

            PlaylistItemListResponse searchResponse = getPlaylistData.execute();
            if(searchResponse != null)
            {
                List<PlaylistItem> results = searchResponse.getItems();
                if(results == null || results.isEmpty()) {
                    return true;
                }
                // Success.
                boolean isSuccess = false;
                for(Iterator<PlaylistItem> itr = results.iterator(); itr.hasNext(); ){
                    PlaylistItem result = itr.next();
                    Thumbnail thumbImage = result.getSnippet().getThumbnails().getDefault();

                    // Each item's video id comes from snippet.resourceId; a null resourceId or
                    // thumbnail throws and ends as error 99.
                    insertEntry(contentResolver, channelId, result.getSnippet().getResourceId().getVideoId(), result.getSnippet().getTitle(), result.getSnippet().getDescription(), result.getSnippet().getPublishedAt().toStringRfc3339(), thumbImage.getUrl());
                    isSuccess = true;
                }
                return isSuccess;
            }
        } catch (GoogleJsonResponseException e) {
            handleServiceError(e);
            return false;
        } catch(IOException e) {
            setError(99);
            return false;
        } catch(Throwable t) {
            setError(99);
            return false;
        }
        return false;
    }

    // Finds the uploads playlist of the channel given by "forUsername" and syncs its items.
    boolean syncChannelUploads(Uri queryParameters, long channelId, ContentResolver contentResolver)
    {
        // Defaults ask only for contentDetails and its uploads playlist id, the single value used
        // from the reply.
        String String_part = "part";
        String String_fields = "fields";
        String String_forUsername = "forUsername";
        String String_part_Default = "contentDetails";
        String String_fields_Default = "items/contentDetails/relatedPlaylists/uploads";
        String queryParameterPart;
        String queryParameterFields;
        String queryParameterForUsername;
        String queryParameterApiKey;
        // Stays false on every path that does not reach syncPlaylistItems, including UPLOADS_NULL
        // and a service error.
        boolean isSuccess = false;

        if(queryParameters == null) return false;

        queryParameterPart = queryParameters.getQueryParameter(String_part);
        if(queryParameterPart == null || queryParameterPart.equals("")) queryParameterPart = String_part_Default;
        queryParameterFields = queryParameters.getQueryParameter(String_fields);
        if(queryParameterFields == null || queryParameterFields.equals("")) queryParameterFields = String_fields_Default;
        queryParameterForUsername = queryParameters.getQueryParameter(String_forUsername);
        if(queryParameterForUsername == null || queryParameterForUsername.equals("")) queryParameterForUsername = "";
        if(queryParameterForUsername.equals("")) {
            setError(API_KEY_REQUIRED);
            return false;
        }
        queryParameterApiKey = queryParameters.getQueryParameter("key");
        if(queryParameterApiKey == null || queryParameterApiKey.equals("")) queryParameterApiKey = "";
        if(queryParameterApiKey.equals("")) {
            setError(API_KEY_REQUIRED);
            return false;
        }


        // Look up the channel's uploads playlist.
        try {
            // Looks the channel up by user name, not by channel id.
            YouTube.Channels.List getChannelData = youtubeService.channels().list(queryParameterPart);

            // Look up the channel by user name.
            getChannelData.setForUsername(queryParameterForUsername);

            // Set the API key.
            getChannelData.setKey(queryParameterApiKey);

            getChannelData.setFields(queryParameterFields);

            ChannelListResponse channelResponse = getChannelData.execute();
            if(channelResponse != null)
            {
                List<Channel> channelsList = channelResponse.getItems();
                // No channel for the user name yields UPLOADS_EMPTY (55).
                if(channelsList == null || channelsList.isEmpty()) {
                    setError(UPLOADS_EMPTY);
                    return false;
                }
                // Only the first returned channel is used; a null contentDetails or
                // relatedPlaylists throws and becomes error 99.
                String uploadsPlaylistID = channelsList.get(0).getContentDetails().getRelatedPlaylists().getUploads();
                if(uploadsPlaylistID == null || uploadsPlaylistID.equals("")) {
                    setError(UPLOADS_NULL);
                }
                else {
                    Uri uploadsDataUri = null;
                    // This Uri is never requested itself; it only carries playlistId and key for
                    // syncPlaylistItems to read, which then applies its own part and fields
                    // defaults. E.g. uploads id X and key K give a query of playlistId=X and
                    // key=K.
                    String queryPlaylistUriString = "https://www.googleapis.com/youtube/v3/playlistItems?&playlistId=" + uploadsPlaylistID;
                    queryPlaylistUriString += "&key=" + queryParameterApiKey;
                    uploadsDataUri = Uri.parse(queryPlaylistUriString);
                    if(uploadsDataUri != null) {
                        // The result and any error code from the playlist sync become this
                        // method's result.
                        isSuccess = syncPlaylistItems(uploadsDataUri, channelId, contentResolver);
                    }
                }
            }
        } catch (GoogleJsonResponseException e) {
            // Unlike the other catches this one falls through to return isSuccess, which is still
            // false here.
            handleServiceError(e);
        } catch(IOException e) {
            setError(99);
            return false;
        } catch(Throwable t) {
            setError(99);
            return false;
        }

        return isSuccess;
    }
}
