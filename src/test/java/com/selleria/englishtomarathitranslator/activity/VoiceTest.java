/*
 * Tests of the voice screen, each reaching it from a fresh home, using Robolectric's speech
 * recognizer and text-to-speech shadows and a local translation server started once for the class.
 * Before every test a recognition service is registered under the Google app's package, microphone
 * permission is granted and both en and mr are made available to the engine; individual tests
 * remove or deny these to reach the error paths. listen taps the mic and reports the recognizer
 * ready, hear then delivers results, and translated polls until the output matches and the
 * progress dialog is closed. Further tests cover store links, the rating prompt, language
 * swapping, the action buttons and the interstitials driven by the shared counters.
 */
package com.selleria.englishtomarathitranslator.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ListView;

import com.selleria.englishtomarathitranslator.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import translationstub.TranslationServer;

/** The voice screen, opened from home, with Robolectric's recognizer and engine and the translation stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VoiceTest {
    private MainActivity home;
    private VoiceActivity voice;

    @BeforeClass
    public static void server() throws Exception {
        TranslationServer.startOnce();
    }

    /**
     * The recognizer is registered as a service matching the RecognitionService action; a later
     * test removes it and shows that the screen then opens an install dialog at creation instead
     * of setting up a recognizer.
     */
    @Before
    public void installRecognizer() throws Exception {
        ComponentName recognizer = new ComponentName("com.google.android.googlequicksearchbox",
                "com.google.android.voicesearch.serviceapi.GoogleRecognitionService");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addServiceIfNotPresent(recognizer);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addIntentFilterForService(recognizer, new IntentFilter("android.speech.RecognitionService"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowTextToSpeech.addLanguageAvailability(new Locale("mr"));
        ShadowTextToSpeech.addLanguageAvailability(new Locale("en"));
    }

    /**
     * Returns the controller as well as storing the activity, so a test can drive lifecycle steps
     * such as pause on the same screen.
     */
    private ActivityController<VoiceActivity> open() throws Exception {
        home = Screens.home();
        home.VoiceButtonClick(null);
        ActivityController<VoiceActivity> screen = Screens.next(home, VoiceActivity.class);
        voice = screen.get();
        return screen;
    }

    /**
     * Registers a bare package so package lookups find it; no activity or service comes with it.
     */
    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Reads the latest recognizer, so it must follow the mic click that creates or reuses one;
     * sending ready-for-speech lets the screen see that listening has begun.
     */
    private ShadowSpeechRecognizer listen() {
        voice.findViewById(R.id.speak_btn).performClick();
        ShadowSpeechRecognizer recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        recognizer.triggerOnReadyForSpeech(new Bundle());
        return recognizer;
    }

    /**
     * Results go into the RESULTS_RECOGNITION list; as the tests below show, one entry is
     * translated at once, while two or more open a pick list.
     */
    private void hear(String... results) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(results)));
        listen().triggerOnResults(bundle);
    }

    /**
     * The match must be exact and the progress dialog closed, so a partial or stale output does
     * not end the wait.
     */
    private void translated(String expected) throws Exception {
        Screens.waitUntil(() -> voice.translatedOutput.getText().toString().equals(expected)
                && !voice.progressDialog.isShowing());
    }

    /**
     * The looper is idled after the click because dialog button handlers, and the dismissal they
     * cause, run through posted messages.
     */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pops the next started intent, so each call consumes exactly one start.
     */
    private String storePage() {
        return shadowOf(voice).getNextStartedActivity().getData().toString();
    }

    @Test
    public void micListensWithOverlayUntilCancelled() throws Exception {
        open();
        ShadowSpeechRecognizer recognizer = listen();
        // Recognition starts in the input language, which is en by default.
        assertEquals("en", recognizer.getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        assertEquals(View.VISIBLE, voice.speakingOverlay.getVisibility());
        assertEquals("Let's Speak", ShadowToast.getTextOfLatestToast());
        // The close control on the overlay hides it again.
        voice.findViewById(R.id.close_voice_dilog).performClick();
        assertEquals(View.GONE, voice.speakingOverlay.getVisibility());
    }

    @Test
    public void micChecksNetworkRecognizerAndPermission() throws Exception {
        // The TTS package is installed so that its install prompt cannot be the latest dialog read
        // further down.
        install("com.google.android.tts");
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        open();
        // With the microphone permission denied, the screen requests RECORD_AUDIO as soon as it is
        // created.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(voice).getLastRequestedPermission().requestedPermissions[0]);
        // Without a network, the mic stops at a toast before any recognizer is started.
        shadowOf((ConnectivityManager) voice.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        voice.findViewById(R.id.speak_btn).performClick();
        assertEquals("Check Your Internet Connection!!", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removeService(new ComponentName(
                "com.google.android.googlequicksearchbox", "com.google.android.voicesearch.serviceapi.GoogleRecognitionService"));
        // With the recognition service removed, a newly built screen must show the install-voice
        // dialog and leave speechRecognizer null; its positive button opens the market page of the
        // recognizer's package.
        voice = Robolectric.buildActivity(VoiceActivity.class).setup().get();
        AlertDialog installVoice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(installVoice.isShowing());
        assertNull(voice.speechRecognizer);
        press(installVoice, AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.google.android.googlequicksearchbox", storePage());
    }

    @Test
    public void oneResultIsTranslatedShownAndSpoken() throws Exception {
        open();
        // A single result fills the input, is translated, and reveals the clean, copy, send and
        // share buttons.
        hear("water");
        translated("पाणी");
        assertEquals("water", voice.inputText.getText().toString());
        for (View button : new View[]{voice.cleanButton, voice.copyButton, voice.whatsappButton, voice.shareButton}) {
            assertEquals(View.VISIBLE, button.getVisibility());
        }
        // The engine created after translating speaks the output in mr.
        TextToSpeech tts = TextTranslateTest.engineReady();
        assertEquals("पाणी", shadowOf(tts).getLastSpokenText());
        assertEquals("mr", shadowOf(tts).getCurrentLanguage().getLanguage());
        // A second result must shut down the previous engine and create a new one that speaks the
        // new output.
        hear("book");
        translated("पुस्तक");
        assertTrue(shadowOf(tts).isShutdown());
        assertEquals("पुस्तक", shadowOf(TextTranslateTest.engineReady()).getLastSpokenText());

        // The TTS package is not installed in this test, so the latest alert is the install
        // prompt, and its positive button opens the engine's market page.
        AlertDialog installTts = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Install Google TTS For Best voice Speaker", shadowOf(installTts).getMessage().toString());
        press(installTts, AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.google.android.tts", storePage());
    }

    @Test
    public void severalResultsOpenPickList() throws Exception {
        open();
        // With several results a pick list opens; the chosen row is trimmed of surrounding spaces
        // before it is used, as the input field shows.
        hear(" I love water ", "I love waiter");
        Dialog list = ShadowDialog.getLatestDialog();
        ListView results = list.findViewById(R.id.lv_result_speech);
        shadowOf(results).performItemClick(0);
        translated("मी प्रेम पाणी");
        assertEquals("I love water", voice.inputText.getText().toString());
        // Cancelling a pick list translates nothing, so no new progress dialog is created and the
        // same object is still held.
        Dialog shown = voice.progressDialog;
        hear("water", "waiter");
        ShadowDialog.getLatestDialog().cancel();
        assertTrue(shown == voice.progressDialog);
    }

    @Test
    public void recognitionErrorsShowMessagesAndPermissionDialog() throws Exception {
        open();
        // Each error code leads to its own outcome: no match and client errors toast different
        // messages and hide the overlay, while an audio error opens a dialog asking for the
        // microphone permission.
        listen().triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        assertEquals("I Don't Understand, Please Try Again", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, voice.speakingOverlay.getVisibility());
        listen().triggerOnError(SpeechRecognizer.ERROR_CLIENT);
        assertEquals("I Can't Hear You, Please Try Again", ShadowToast.getTextOfLatestToast());
        listen().triggerOnError(SpeechRecognizer.ERROR_AUDIO);
        AlertDialog permission = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please Enable Micro Permission", shadowOf(permission).getMessage().toString());
        // The dialog's positive button opens app details settings for the recognizer's package,
        // not for this app.
        press(permission, AlertDialog.BUTTON_POSITIVE);
        Intent settings = shadowOf(voice).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:com.google.android.googlequicksearchbox", settings.getData().toString());
    }

    @Test
    public void translateReportsEmptyAnswerAndFailedFetch() throws Exception {
        open();
        // Input that yields no usable translation toasts the error message; a task whose fetch
        // fails toasts connectionfail and must still close the progress dialog.
        voice.translate("...");
        Screens.waitUntil(() -> "Error Translating, Please Try Again!".equals(ShadowToast.getTextOfLatestToast()));
        new TranslateTask(voice).execute("http://localhost:9/translate_a/single?q=water");
        Screens.waitUntil(() -> voice.getString(R.string.connectionfail).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(voice.progressDialog.isShowing());
    }

    @Test
    public void everySixthTranslationAsksForRatingUntilRated() throws Exception {
        // The TTS package is installed so that no install prompt replaces the rating dialog as the
        // latest alert.
        install("com.google.android.tts");
        ActivityController<VoiceActivity> screen = open();
        // Two rounds of six translations: each sixth must show the rating prompt; the neutral
        // button only dismisses it, while the positive one sets rated and opens this app's market
        // page.
        for (int round = 1; round <= 2; round++) {
            for (int i = 0; i < 6; i++) {
                voice.translatedOutput.setText("");
                voice.translate("water");
                translated("पाणी");
            }
            AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(rate.isShowing());
            press(rate, round == 1 ? AlertDialog.BUTTON_NEUTRAL : AlertDialog.BUTTON_POSITIVE);
            assertFalse(rate.isShowing());
            assertEquals(round == 2, voice.rated);
        }
        assertEquals("market://details?id=" + voice.getPackageName(), storePage());
        // After a pause, a new screen must read rated as true and requestCount as 12, so both
        // values must outlive the activity.
        screen.pause();
        VoiceActivity again = Robolectric.buildActivity(VoiceActivity.class).setup().get();
        assertTrue(again.rated);
        assertEquals(12, again.requestCount);
    }

    @Test
    public void swapFollowsTheOtherLanguage() throws Exception {
        open();
        // The swap exchanges the language names and flags; the Marathi side is expected to show
        // the arabic_flag drawable.
        voice.findViewById(R.id.language_switch_btn).performClick();
        assertEquals("Marathi", voice.inputLangName.getText().toString());
        assertEquals("English", voice.outputLangLabel.getText().toString());
        assertEquals(R.drawable.arabic_flag, shadowOf(voice.inputFlag.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.english_flag, shadowOf(voice.outputFlag.getDrawable()).getCreatedFromResId());
        // After the swap, recognition runs in mr and the translated output is spoken in en.
        hear("पाणी");
        translated("water");
        assertEquals("mr", shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent()
                .getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        assertEquals("en", shadowOf(TextTranslateTest.engineReady()).getCurrentLanguage().getLanguage());
    }

    @Test
    public void actionButtonsClearCopyShareAndSend() throws Exception {
        open();
        // more_option toggles the action buttons: the first call shows them and the second hides
        // them again.
        voice.more_option(null);
        assertEquals(View.VISIBLE, voice.copyButton.getVisibility());
        // Copy with empty output toasts No Text!!.
        voice.copyButton.performClick();
        assertEquals("No Text!!", ShadowToast.getTextOfLatestToast());
        voice.more_option(null);
        assertEquals(View.GONE, voice.shareButton.getVisibility());
        hear("water");
        translated("पाणी");
        voice.copyButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) voice.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("पाणी", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        voice.shareButton.performClick();
        assertEquals("पाणी", shadowOf(voice).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
        // The send button targets one package and toasts app not found until that package is
        // installed.
        voice.whatsappButton.performClick();
        assertEquals("app not found", ShadowToast.getTextOfLatestToast());
        install("com.whatsapp");
        voice.whatsappButton.performClick();
        assertEquals("com.whatsapp", shadowOf(voice).getNextStartedActivity().getPackage());
        voice.cleanButton.performClick();
        assertEquals("", voice.translatedOutput.getText().toString());
        assertEquals("", voice.inputText.getText().toString());
    }

    @Test
    public void rateButtonAndBack() throws Exception {
        open();
        // The rate button opens this app's market page; back must start home and finish the
        // screen.
        voice.findViewById(R.id.speech_voice_btn).performClick();
        assertEquals("market://details?id=" + voice.getPackageName(), storePage());
        voice.onBackPressed();
        Screens.next(voice, MainActivity.class);
        assertTrue(voice.isFinishing());
    }

    @Test
    public void sharedCountersShowInterstitials() throws Exception {
        open();
        hear("water");
        translated("पाणी");
        // In the buttons array, 0 stands for hearing two results, which opens a pick list without
        // translating.
        int[] buttons = {R.id.language_switch_btn, R.id.sharetextresult, 0, R.id.copytext, R.id.cleantext};
        for (int button : buttons) {
            voice.adHelper.interstitialAd.loadAd(null);
            // For each control the ad is reloaded, then the control is tapped until the ad is
            // consumed or 60 taps pass; swap, share and the pick list must show it within four
            // taps, while clean and copy may take longer, and every round must end with the ad
            // shown.
            for (int tap = 1; tap <= 60 && voice.adHelper.interstitialAd.isLoaded(); tap++) {
                assertTrue(button == R.id.cleantext || button == R.id.copytext || tap <= 4);
                if (button == 0) {
                    hear("water", "waiter");
                } else {
                    voice.findViewById(button).performClick();
                }
            }
            assertFalse(voice.adHelper.interstitialAd.isLoaded());
        }
    }
}
