package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads listener (ads are not rebuilt here): every callback is empty.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
