package com.mivorio.dev354080.app461042;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;

import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;


@RunWith(RobolectricTestRunner.class)
public class SyncErrorsTest {

    private static final String API = "https://www.googleapis.com/youtube/v3/";
    private final Application app = RuntimeEnvironment.getApplication();
    private final String error = app.getString(R.string.youtube_data_error);

    @Rule
    public final TestRule standIn = AppDriver.sampleStandIn();

    private interface Call {
        boolean sync(YouTubeSync sync, Uri uri, long channelId, ContentResolver resolver);
    }

    private void assertError(int code, Call call, String query) {
        YouTubeSync sync = new YouTubeSync(app);
        assertFalse(query, call.sync(sync, Uri.parse(API + query), 1, app.getContentResolver()));
        assertEquals(query, error + " (" + code + ")", sync.errorMessage);
    }

    @Test
    public void syncErrorsSetTheDocumentedCodes() {
        assertError(52, YouTubeSync::syncSearchResults, "search?key=sample-key");
        assertError(52, YouTubeSync::syncSearchResults, "search?q=guitar");
        assertError(52, YouTubeSync::syncPlaylistItems, "playlistItems?key=sample-key");
        assertError(52, YouTubeSync::syncChannelUploads, "channels?key=sample-key");
        assertError(53, YouTubeSync::syncSearchResults, "search?q=guitar&key=unknown-key");
        assertError(54, YouTubeSync::syncPlaylistItems, "playlistItems?playlistId=PLnone&key=sample-key");
        assertError(55, YouTubeSync::syncChannelUploads, "channels?forUsername=nobody&key=sample-key");
    }

    @Test
    public void anErrorPageWithoutJsonDetailsIsCode99() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] page = "<html>Service Unavailable</html>".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html");
            exchange.sendResponseHeaders(503, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        System.setProperty("youtube.rootUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        try {
            assertError(99, YouTubeSync::syncSearchResults, "search?q=guitar&key=sample-key");
            assertError(99, YouTubeSync::syncPlaylistItems, "playlistItems?playlistId=PLlessons&key=sample-key");
            assertError(99, YouTubeSync::syncChannelUploads, "channels?forUsername=studio&key=sample-key");
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void serviceToastsAFailedSync() throws Exception {
        AppDriver.runService(new Intent(app, YouTubeService.class)
                .putExtra("URL", API + "search?q=guitar&key=unknown-key").putExtra("CHANNEL_ID", 1L));
        assertEquals(error + " (53)", ShadowToast.getTextOfLatestToast());
    }
}
