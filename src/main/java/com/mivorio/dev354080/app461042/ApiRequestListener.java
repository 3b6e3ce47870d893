package com.mivorio.dev354080.app461042;

/**
 * The request hook does nothing, so requests go out unchanged.
 */
final class ApiRequestListener implements com.google.api.client.http.HttpRequestInitializer {
    final YouTubeSync owner;

    ApiRequestListener(YouTubeSync sync) {
        owner = sync;
    }

    @Override
    public final void initialize(com.google.api.client.http.HttpRequest request) {
    }
}
