/*
 * Keeps the helper's interstitial ad loading. Each time the ad is closed or fails to load, a fresh
 * request is issued on the same interstitialAd object, and only then does the base callback run.
 */
package com.selleria.englishtomarathitranslator.activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

final class AdReloadListener extends AdListener {
    private AdHelper adHelper;

    AdReloadListener(AdHelper ads) {
        adHelper = ads;
    }

    @Override
    public final void onAdClosed() {
        adHelper.interstitialAd.loadAd(new AdRequest.Builder().build());
        super.onAdClosed();
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        adHelper.interstitialAd.loadAd(new AdRequest.Builder().build());
        super.onAdFailedToLoad(errorCode);
    }
}
