/*
 * Loads and shows AdMob ads. initInterstitial creates the interstitial with the unit id from
 * R.string.full and starts its first load. showInterstitial shows that ad once it has loaded, and
 * otherwise asks for a fresh load. loadBannerAd fills a given banner. The interstitial lives in
 * one field, so initInterstitial must run before showInterstitial on the same instance.
 */
package com.selleria.englishtomarathitranslator.activity;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.selleria.englishtomarathitranslator.R;

public final class AdHelper {
    InterstitialAd interstitialAd = null;

    /**
     * Any exception here is caught and ignored, so a failed show or load returns quietly. An ad
     * that is shown gets an AdReloadListener bound to this helper.
     */
    public final void showInterstitial() {
        try {
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
                interstitialAd.setAdListener(new AdReloadListener(this));
            } else {
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
            }
        } catch (Exception e) {

        }
    }

    public final void initInterstitial(Context context) {
        try {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(context.getString(R.string.full));
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        } catch (Exception exception) {
            Toast.makeText(context, exception.toString(), Toast.LENGTH_LONG).show();
        }

    }

    public static void loadBannerAd(AdView adView) {
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } catch (Exception exception) {

        }
    }
}
