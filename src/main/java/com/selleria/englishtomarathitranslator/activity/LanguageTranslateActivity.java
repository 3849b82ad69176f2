/*
 * Screen where the user enters text, picks source and target languages in two spinners and starts
 * a translation, with its other buttons wired to listener classes that receive this activity.
 * onCreate resets preferences on first launch, forces an English UI locale, loads ads, fills the
 * spinners from languageNames and restores their positions from preferences. translatelanguagebtn
 * checks length and connectivity before starting GoogleTranslateTask and counts taps for
 * interstitial ads. The text-to-speech engine made by the speech helpers is stopped and shut down
 * in onPause and onDestroy.
 */
package com.selleria.englishtomarathitranslator.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.selleria.englishtomarathitranslator.R;
import com.selleria.englishtomarathitranslator.common.TranslatorApp;

import java.util.Locale;

public class LanguageTranslateActivity extends Activity {
    private Locale locale;
    AdHelper adManager;
    ProgressDialog progressDialog;
    SharedPreferences preferences;
    Spinner fromSpinner;
    Spinner toSpinner;
    TextView outputText;
    TextToSpeech textToSpeech;
    EditText inputText;
    /**
     * Position 0 is English and 1 is Marathi, the same order as languageCodes, so one spinner
     * position can index both arrays.
     */
    private String[] languageNames = {"English", "Marathi"};
    String[] languageCodes = {"en", "mr"};

    final void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which maps
     * to false.
     */
    final boolean isPackageInstalled(String packageName) {
        PackageManager pm = getApplicationContext().getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public final void hideKeyboard() {
        View view = getCurrentFocus();
        // With no focused view there is no window token.
        if (view != null) {
            ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Each call builds a new TextToSpeech and replaces the field; the listener, holding the
     * language and text, is called when the engine finishes initialising.
     */
    protected final void initInputSpeech(String text, String language) {
        // The listener takes the language first, the reverse of this method's parameter order.
        textToSpeech = new TextToSpeech(this, new LeftSpeakInitListener(this, language, text));
    }

    protected final void initOutputSpeech(String text, String language) {
        // As above, the listener takes the language first.
        textToSpeech = new TextToSpeech(this, new RightSpeakInitListener(this, language, text));
    }


    /**
     * Takes a View to match the signature of onClick handlers declared in layout XML; it empties
     * both texts but leaves spinners and preferences as they are.
     */
    public void cleanTextOfBoth(View view) {
        inputText.setText("");
        outputText.setText("");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // MainActivity is started first, then finishAffinity closes this activity and those below
        // it in the task, so back lands on a fresh main screen instead of the earlier stack.
        Intent intent = new Intent(LanguageTranslateActivity.this, MainActivity.class);
        startActivity(intent);
        finishAffinity();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // locale is null if onCreate's locale block threw before setting it; otherwise English is
        // reapplied so a system locale change does not switch the UI language.
        if (locale != null) {
            newConfig.locale = locale;
            Locale.setDefault(locale);
            getBaseContext().getResources().updateConfiguration(newConfig, getBaseContext().getResources().getDisplayMetrics());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clear stored preferences on the first launch
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // prefs and preferences are the same default store; the firstTime flag is written in a
        // second edit after clear(), since writing it first would let the clear erase it, and
        // commit is synchronous so the flag is saved before the reads below.
        if (!prefs.getBoolean("firstTime", false)) {
            preferences = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = preferences.edit();
            editor.clear();
            editor.commit();
            SharedPreferences.Editor editor2 = prefs.edit();
            editor2.putBoolean("firstTime", true);
            editor2.commit();
        }
        try {
            // The stored language is parsed, but the UI locale is always English
            preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            TranslatorApp.selectedLanguage = preferences.getString(getString(R.string.sp_key_selectlanguage), "English (en)");
            // Keeps the text after "(": the default "English (en)" gives "en)", and a value
            // without "(" makes indexOf return -1 and keeps the whole string; the next line
            // replaces either result with "en".
            TranslatorApp.selectedLanguage = TranslatorApp.selectedLanguage.substring(TranslatorApp.selectedLanguage.indexOf("(") + 1);
            TranslatorApp.selectedLanguage = "en";
            Resources resources = getApplicationContext().getResources();
            Configuration config = resources.getConfiguration();
            config.locale = new Locale(TranslatorApp.selectedLanguage);
            locale = new Locale(TranslatorApp.selectedLanguage);
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        } catch (Exception e) {
        }
        // If the locale block threw, locale stays null and onConfigurationChanged skips its
        // override.
        setContentView(R.layout.activity_language_translate2);
        adManager = new AdHelper();
        adManager.initInterstitial(this);
        AdHelper.loadBannerAd((AdView) findViewById(R.id.adView));
        fromSpinner = (Spinner) findViewById(R.id.spinnerin);
        toSpinner = (Spinner) findViewById(R.id.spinnerout);
        outputText = (TextView) findViewById(R.id.text_trans_output);
        inputText = (EditText) findViewById(R.id.et_text_input);
        // Prefills the input from the launching intent's "data" extra.
        inputText.setText(getIntent().getStringExtra("data"));
        ArrayAdapter fromAdapter = new ArrayAdapter(this, R.layout.spinner_item_transactvity, languageNames);
        fromAdapter.setDropDownViewResource(R.layout.spinner_item_dropdwon_transactvity);
        fromSpinner.setAdapter(fromAdapter);
        ArrayAdapter toAdapter = new ArrayAdapter(this, R.layout.spinner_item_transactvity, languageNames);
        toAdapter.setDropDownViewResource(R.layout.spinner_item_dropdwon_transactvity);
        toSpinner.setAdapter(toAdapter);
        // Defaults put Marathi (1) as source and English (0) as target until positions are saved
        // under these keys.
        fromSpinner.setSelection(preferences.getInt("Leftposition", 1));
        fromSpinner.setOnItemSelectedListener(new LeftLanguageSelectedListener(this));
        toSpinner.setSelection(preferences.getInt("Rightposition", 0));
        toSpinner.setOnItemSelectedListener(new RightLanguageSelectedListener(this));
        findViewById(R.id.backpressclick).setOnClickListener(new LanguageHomeClickListener(this));
        findViewById(R.id.switch_language).setOnClickListener(new SwapLanguagesClickListener(this));
        findViewById(R.id.copytextinput).setOnClickListener(new CopySourceTextListener(this));
        findViewById(R.id.copytextout).setOnClickListener(new CopyTranslatedTextListener(this));
        findViewById(R.id.speak_textinput).setOnClickListener(new SpeakSourceTextListener(this));
        findViewById(R.id.speak_textout).setOnClickListener(new SpeakTargetTextListener(this));
        findViewById(R.id.sharetrantextwhatsapp).setOnClickListener(new ShareToWhatsAppListener(this));
        findViewById(R.id.sharetranstext).setOnClickListener(new LanguageShareClickListener(this));
    }

    @Override
    protected void onDestroy() {
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping here as well as in onDestroy ends speech as soon as the screen leaves the
        // foreground.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
    }

    public void translatelanguagebtn(View view) {
        hideKeyboard();
        // Length rules: 0 characters shows the enter-text toast, 1 to 1499 may translate, 1500 or
        // more shows the limit toast.
        if (inputText.getText().toString().length() <= 0) {
            showToast(getResources().getString(R.string.enter_text));
        } else if (inputText.getText().toString().length() < 1500) {
            ConnectivityManager cm = (ConnectivityManager) getSystemService("connectivity");
            // getActiveNetworkInfo returns null when there is no network, so it is tested before
            // isConnected.
            if (cm.getActiveNetworkInfo() == null || !cm.getActiveNetworkInfo().isConnected()) {
                showToast("Check Internet Connection");
            } else {
                try {
                    // The task gets this activity and the current input; an exception while
                    // starting it is swallowed with no message.
                    new GoogleTranslateTask(this).execute(new String[]{inputText.getText().toString()});
                } catch (Exception e) {
                }
            }

        } else {
            showToast(getResources().getString(R.string.text_limit_over));
        }
        // Show an interstitial on every fourth tap
        TranslatorApp.adCounter++;
        // The count runs after every branch, even for empty or over-long input: taps 1 to 3 raise
        // it to 3, tap 4 makes it 4, resets it to 0 and shows the ad. Being static, it survives
        // recreating this activity.
        if (TranslatorApp.adCounter > 3) {
            TranslatorApp.adCounter = 0;
            adManager.showInterstitial();
        }
    }
}
