/*
 * Robolectric tests that start from a fresh home screen built by Screens.home, which resets the
 * shared counters, then drive its buttons, popup menu and back key and read each started intent
 * from the activity's shadow. handles registers fake activities for a URI scheme, which decides
 * which view intents resolve, so the rate test can show the web link used until a market handler
 * exists. The privacy-policy test builds one screen from the intent home started and a second
 * after the network is removed. The ad helper and dots bar are built directly on the home context
 * and advanced by the main looper's clock.
 */
package com.selleria.englishtomarathitranslator.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selleria.englishtomarathitranslator.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Home, the privacy-policy screen, the ad helper and the dots progress bar. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private MainActivity home;

    @Before
    public void open() {
        home = Screens.home();
    }

    /**
     * Registers an activity under a made-up package that answers VIEW intents with the given
     * scheme in the default category; with checkActivities on, startActivity succeeds only for
     * intents that a registered activity resolves.
     */
    private void handles(String scheme, String name) throws Exception {
        ComponentName component = new ComponentName("com.example." + scheme, name);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme(scheme);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    @Test
    public void homeOpensScreensWithBannerLoaded() throws Exception {
        // The banner slot is read as a TextView, so the test expects the loaded banner to have set
        // its text to Ad before any navigation.
        assertEquals("Ad", ((TextView) home.findViewById(R.id.adView)).getText().toString());
        // The click handlers are called with a null view; each must start the next screen and
        // finish home, so a fresh home is built before the voice button is tried.
        home.TranslateAvtivityonClick(null);
        Screens.next(home, LanguageTranslateActivity.class);
        assertTrue(home.isFinishing());
        home = Screens.home();
        home.VoiceButtonClick(null);
        Screens.next(home, VoiceActivity.class);
        assertTrue(home.isFinishing());
    }

    @Test
    public void rateOpensMarketOrElseWebPage() throws Exception {
        // With checkActivities on and only the http handler registered, a market intent cannot
        // resolve, so the first click passes only if the app falls back to the web link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        handles("http", "Browser");
        home.findViewById(R.id.btnrate).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=" + home.getPackageName(),
                shadowOf(home).getNextStartedActivity().getData().toString());
        // Once a market handler exists, the same button must open the market link instead;
        // getNextStartedActivity pops each intent, so each assertion sees only its own click.
        handles("market", "Store");
        home.findViewById(R.id.btnrate).performClick();
        assertEquals("market://details?id=" + home.getPackageName(),
                shadowOf(home).getNextStartedActivity().getData().toString());
    }

    /**
     * Opens the privacy overflow popup, checks that the latest popup is showing, then clicks the
     * list row at position; the tests use 0 for the policy screen and 1 for sharing.
     */
    private void pick(int position) {
        home.findViewById(R.id.privacy).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView items = (ListView) popup.getContentView();
        shadowOf(items).performItemClick(position);
    }

    @Test
    public void privacyMenuOpensPolicyAndSharesApp() {
        pick(0);
        assertEquals(PrivacyPolicyActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Sharing goes through a chooser, so the text is read from the wrapped EXTRA_INTENT: the
        // tellafriend string followed directly by the package name, with no separator.
        pick(1);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(home.getString(R.string.tellafriend) + home.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        home.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // Two seconds pass on the looper clock, so the earlier press no longer counts: the next
        // press only toasts again, and just the press right after it finishes home.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void privacyPolicyLoadsHostedPageOnlineAndBundledCopyOffline() throws Exception {
        pick(0);
        // This screen comes from the menu while the network is up, so it loads the hosted page and
        // keeps a progress dialog open while loading.
        PrivacyPolicyActivity online = Screens.next(home, PrivacyPolicyActivity.class).get();
        WebView web = online.findViewById(R.id.webView1);
        assertEquals("https://privacy-policy.example/privacy-policy.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(online.progressDialog.isShowing());
        // Calling onPageFinished by hand plays the page finishing, which must dismiss the progress
        // dialog.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertFalse(online.progressDialog.isShowing());
        online.findViewById(R.id.fback).performClick();
        assertTrue(online.isFinishing());

        // With no active network, a newly built policy screen must load the bundled asset and
        // toast the connect message; the asset read only checks that the file is not empty.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        PrivacyPolicyActivity offline = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        web = offline.findViewById(R.id.webView1);
        assertEquals("file:///android_asset/Privacypolicy.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(offline.getAssets().open("Privacypolicy.html").read() > 0);
        assertEquals("Please connect to internet! ", ShadowToast.getTextOfLatestToast());
        offline.onBackPressed();
        assertTrue(offline.isFinishing());
    }

    @Test
    public void interstitialIsShownAndReloadedAfterCloseOrFailure() {
        AdHelper ads = new AdHelper();
        // Showing before initInterstitial has created an ad must not throw.
        ads.showInterstitial();
        ads.initInterstitial(home);
        assertTrue(ads.interstitialAd.isLoaded());
        // A show consumes the loaded ad; once its dialog is dismissed and the looper idles, the
        // helper is expected to have loaded the next one.
        ads.showInterstitial();
        assertFalse(ads.interstitialAd.isLoaded());
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ads.interstitialAd.isLoaded());
        ads.showInterstitial();
        // A failed-load callback after a show must also end with an ad loaded again.
        new AdReloadListener(ads).onAdFailedToLoad(3);
        assertTrue(ads.interstitialAd.isLoaded());
        ads.showInterstitial();
        // Two shows in a row must still leave an ad loaded at the end.
        ads.showInterstitial();
        assertTrue(ads.interstitialAd.isLoaded());
    }

    /**
     * The active dot moves one step every 300 ms, rising from 0 to 5 and then back down, so twelve
     * samples read 0 to 5, 4 to 0 and then 1; the first idle runs the bar's start-up message
     * before any sampling.
     */
    @Test
    public void dotsRunToTheEndAndBackEvery300Ms() {
        DotsProgressBar dots = new DotsProgressBar(home);
        List<Integer> seen = new ArrayList<>();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 12; i++) {
            seen.add(dots.activeDot);
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        }
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5, 4, 3, 2, 1, 0, 1), seen);
    }
}
