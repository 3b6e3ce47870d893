// Stand-in for the Google Play services ads SDK's AdListener (that SDK is not served here):
// the callbacks an ad service makes; no ad service runs here, so none is ever made.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
