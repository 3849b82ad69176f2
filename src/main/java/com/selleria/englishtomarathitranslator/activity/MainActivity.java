/*
 * Home screen that sets up ads and sends the user to the translation or voice screen, finishing
 * itself on the way and then showing an interstitial. onCreate initialises the ads SDK, loads the
 * interstitial on about half of launches and the banner on every launch, and wires the rate and
 * privacy buttons to listener classes. Exiting with back takes two presses, with backPressedOnce
 * recording the first.
 */
package com.selleria.englishtomarathitranslator.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.selleria.englishtomarathitranslator.R;

import java.util.Random;

public class MainActivity extends Activity {
    private AdHelper adManager;
    ImageView privacyImage;
    private com.google.android.gms.c.a.a advertisingInfo;
    boolean backPressedOnce = false;

    public void TranslateAvtivityonClick(View view) {
        startActivity(new Intent(this, LanguageTranslateActivity.class));
        finish();
        adManager.showInterstitial();
    }

    public void VoiceButtonClick(View view) {
        startActivity(new Intent(this, VoiceActivity.class));
        finish();
        adManager.showInterstitial();
    }

    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            finish();
        }
        backPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_LONG).show();
        // On a second press while backPressedOnce is still true, finish() runs but the flag, toast
        // and delayed ResetStateRunnable are still set up on that press too; the runnable is
        // posted 2000 ms later.
        new Handler().postDelayed(new ResetStateRunnable(this), 2000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        adManager = new AdHelper();
        // The interstitial is loaded on about half of the launches
        if (new Random().nextInt(2) == 1) {
            adManager.initInterstitial(this);
        }
        AdHelper.loadBannerAd((AdView) findViewById(R.id.adView));
        advertisingInfo = new com.google.android.gms.c.a.b(getApplicationContext()).a();
        privacyImage = (ImageView) findViewById(R.id.privacy);
        findViewById(R.id.btnrate).setOnClickListener(new RateAppListener(this));
        findViewById(R.id.privacy).setOnClickListener(new PrivacyMenuListener(this));
    }
}
