/*
 * Tests of the text translation screen. Each test starts at a fresh home with the shared counters
 * reset and reaches the screen through the home button, and a local translation server is started
 * once for the class. choose sets both spinners and runs the looper so their selection callbacks
 * update the language codes held in TranslatorApp; translate then starts a request and polls until
 * the progress dialog is gone and the output has text. Other tests cover input checks, restored
 * spinner positions, copy, speech, sharing, back navigation and the interstitial shown on every
 * fourth tap.
 */
package com.selleria.englishtomarathitranslator.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.selleria.englishtomarathitranslator.R;
import com.selleria.englishtomarathitranslator.common.TranslatorApp;

import java.util.Locale;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import translationstub.TranslationServer;

/** The text screen, opened from home, against the translation stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TextTranslateTest {
    private MainActivity home;
    private LanguageTranslateActivity screen;

    @BeforeClass
    public static void server() throws Exception {
        TranslationServer.startOnce();
    }

    @Before
    public void open() throws Exception {
        home = Screens.home();
        home.TranslateAvtivityonClick(null);
        screen = Screens.next(home, LanguageTranslateActivity.class).get();
    }

    /**
     * Spinner selection callbacks arrive as posted messages, so the looper is idled before the
     * languages are read; as the asserts below show, position 0 is English and 1 is Marathi.
     */
    private void choose(int from, int to) {
        screen.fromSpinner.setSelection(from);
        screen.toSpinner.setSelection(to);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clears the output first so the wait cannot be met by an earlier result; the wait needs the
     * dialog closed and non-empty output, and Screens.waitUntil polls for up to ten seconds.
     */
    private String translate(String text) throws Exception {
        screen.inputText.setText(text);
        screen.outputText.setText("");
        screen.translatelanguagebtn(null);
        Screens.waitUntil(() -> !screen.progressDialog.isShowing() && screen.outputText.length() > 0);
        return screen.outputText.getText().toString();
    }

    /** The TextToSpeech engine that the app created last reports itself ready. */
    static TextToSpeech engineReady() {
        // Takes the engine that was built most recently, so it must be called right after the
        // click that creates one; firing onInit with SUCCESS is what lets the app set the language
        // and speak.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return tts;
    }

    @Test
    public void translatesEnglishToMarathi() throws Exception {
        choose(0, 1);
        // Positions 0 and 1 map to the codes en and mr, stored in static fields that the whole app
        // reads.
        assertEquals("en", TranslatorApp.sourceLanguage);
        assertEquals("mr", TranslatorApp.alternateLanguage);
        // Two input sentences come back on one line, each ending with a period.
        assertEquals("माझा मित्र आहे चांगला. मी प्रेम पाणी.", translate("My friend is good. I love water."));
        // A successful result uses text_color; the failure case in a later test checks
        // error_color.
        assertEquals(screen.getResources().getColor(R.color.text_color), screen.outputText.getCurrentTextColor());
        // A single word gets a list-style answer: a first line, a blank line, then one candidate
        // per line, each ending in a newline.
        assertEquals("पुस्तक\n\nपुस्तक\nआरक्षित करणे\nनोंदवणे\n", translate("book"));
        choose(1, 0);
        assertEquals("i love water.", translate("मी प्रेम पाणी."));
        // Only the last sentence unreadable: the retry keeps the others.
        choose(0, 1);
        assertEquals("मी प्रेम पाणी. ", translate("I love water. Ram is good."));
    }

    @Test
    public void fallsBackToMyMemoryWhenSentencesCannotBeRead() throws Exception {
        // The stand-in serves HTTPS alone, so this passes only when MyMemory is asked over HTTPS.
        choose(0, 1);
        // Output is not cleared here, but the wait matches the exact expected text, so only a
        // fully translated result satisfies it, and the dialog must already be closed by then.
        screen.inputText.setText("Ram is good. I love water.");
        screen.translatelanguagebtn(null);
        Screens.waitUntil(() -> screen.outputText.getText().toString().equals("Ram आहे चांगला. मी प्रेम पाणी."));
        assertFalse(screen.progressDialog.isShowing());
    }

    @Test
    public void translateChecksInputNetworkAndAnswer() throws Exception {
        // Empty input toasts enter_text before any request, so no progress dialog is ever created
        // and the field stays null.
        screen.translatelanguagebtn(null);
        assertEquals(screen.getString(R.string.enter_text), ShadowToast.getTextOfLatestToast());
        assertNull(screen.progressDialog);
        // 1500 repeated characters are over the input limit, which gives text_limit_over, again
        // before a dialog exists.
        screen.inputText.setText(new String(new char[1500]).replace('\0', 'a'));
        screen.translatelanguagebtn(null);
        assertEquals(screen.getString(R.string.text_limit_over), ShadowToast.getTextOfLatestToast());
        assertNull(screen.progressDialog);
        // Setting the target code to es directly, bypassing the spinners, must yield the failure
        // text shown in error_color.
        TranslatorApp.alternateLanguage = "es";
        assertEquals("Please Try Again!!", translate("water"));
        assertEquals(screen.getResources().getColor(R.color.error_color), screen.outputText.getCurrentTextColor());
        // Without an active network the button stops at a toast before any request is made.
        shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        screen.translatelanguagebtn(null);
        assertEquals("Check Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void spinnerChoiceIsSavedRestoredAndSwapped() throws Exception {
        choose(0, 1);
        screen.finish();
        // A screen built afresh without extras must restore the spinner positions chosen before
        // the last screen finished.
        LanguageTranslateActivity again = Robolectric.buildActivity(LanguageTranslateActivity.class).setup().get();
        assertEquals(0, again.fromSpinner.getSelectedItemPosition());
        assertEquals(1, again.toSpinner.getSelectedItemPosition());
        again.inputText.setText("water");
        again.outputText.setText("पाणी");
        // The swap exchanges the two language codes and clears both fields instead of exchanging
        // their text.
        again.findViewById(R.id.switch_language).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("mr", TranslatorApp.sourceLanguage);
        assertEquals("en", TranslatorApp.alternateLanguage);
        assertEquals("", again.inputText.getText().toString());
        assertEquals("", again.outputText.getText().toString());
    }

    @Test
    public void copySpeakShareAndClear() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying empty output toasts No Text!!, even before any language is chosen.
        screen.findViewById(R.id.copytextout).performClick();
        assertEquals("No Text!!", ShadowToast.getTextOfLatestToast());
        choose(0, 1);
        screen.inputText.setText("water");
        screen.outputText.setText("पाणी");
        screen.findViewById(R.id.copytextinput).performClick();
        assertEquals("water", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        screen.findViewById(R.id.copytextout).performClick();
        assertEquals("पाणी", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Only English is registered with the engine, so the input is spoken in en once the engine
        // reports ready, while speaking the output in mr must end in the not-supported toast.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("en"));
        screen.findViewById(R.id.speak_textinput).performClick();
        TextToSpeech tts = engineReady();
        assertEquals("water", shadowOf(tts).getLastSpokenText());
        assertEquals("en", shadowOf(tts).getCurrentLanguage().getLanguage());
        screen.findViewById(R.id.speak_textout).performClick();
        engineReady();
        assertEquals("Marathi Language is not supported", ShadowToast.getTextOfLatestToast());

        // The generic share sends ACTION_SEND with the output as EXTRA_TEXT.
        screen.findViewById(R.id.sharetranstext).performClick();
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("पाणी", share.getStringExtra(Intent.EXTRA_TEXT));
        // The second share button targets a single package: until that package is installed it
        // toasts app not found, and afterwards its intent is pinned to that package and carries
        // the output text.
        screen.findViewById(R.id.sharetrantextwhatsapp).performClick();
        assertEquals("app not found", ShadowToast.getTextOfLatestToast());
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(screen.getPackageManager()).installPackage(whatsapp);
        screen.findViewById(R.id.sharetrantextwhatsapp).performClick();
        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("पाणी", sent.getStringExtra(Intent.EXTRA_TEXT));

        // cleanTextOfBoth is a layout click handler, so it is called with a null view and must
        // empty both fields.
        screen.cleanTextOfBoth(null);
        assertEquals("", screen.inputText.getText().toString());
        assertEquals("", screen.outputText.getText().toString());
    }

    @Test
    public void backGoesHomeAndDataExtraFillsInput() throws Exception {
        // Both the on-screen back button and system back must start home and finish the screen.
        screen.findViewById(R.id.backpressclick).performClick();
        Screens.next(screen, MainActivity.class);
        assertTrue(screen.isFinishing());
        // A data extra on the start intent fills the input field when the screen is created.
        LanguageTranslateActivity other = Robolectric.buildActivity(LanguageTranslateActivity.class,
                new Intent().putExtra("data", "hello")).setup().get();
        assertEquals("hello", other.inputText.getText().toString());
        other.onBackPressed();
        Screens.next(other, MainActivity.class);
        assertTrue(other.isFinishing());
    }

    /**
     * Translate, output copy and share each count their own taps: with an ad loaded before every
     * tap, the fourth tap must show it, leaving the ad unloaded and its dialog on screen; in the
     * buttons array, 0 marks translate, which is called directly.
     */
    @Test
    public void everyFourthTranslateCopyAndShareShowsAnInterstitial() {
        screen.outputText.setText("पाणी");
        int[] buttons = {0, R.id.copytextout, R.id.sharetranstext};
        for (int button : buttons) {
            // loadAd(null) reloads the ad at the start of each button's round, so one round's show
            // cannot carry over to the next.
            screen.adManager.interstitialAd.loadAd(null);
            for (int tap = 1; tap <= 4; tap++) {
                assertTrue(screen.adManager.interstitialAd.isLoaded());
                if (button == 0) {
                    screen.translatelanguagebtn(null);
                } else {
                    screen.findViewById(button).performClick();
                }
            }
            assertFalse(screen.adManager.interstitialAd.isLoaded());
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        }
    }
}
