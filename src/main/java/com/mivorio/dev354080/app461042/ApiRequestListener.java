/*
 * Supplies the YouTube client built in YouTubeSync with a request initializer that leaves every
 * outgoing request unchanged.
 */
package com.mivorio.dev354080.app461042;

import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;

final class ApiRequestListener implements HttpRequestInitializer {
    final YouTubeSync owner;

    ApiRequestListener(YouTubeSync sync) {
        owner = sync;
    }

    @Override
    public final void initialize(HttpRequest request) {
    }
}
