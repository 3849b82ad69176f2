/*
 * Runs the voice translation screen between English and Marathi. onCreate binds the views, sets
 * English to Marathi, loads an interstitial, and binds a speech recognizer to Google's recognition
 * service or asks the user to install it. On Android 6 and later it also requests the microphone
 * permission. buildResultDialog lists recognized phrases, and picking one or cancelling hands
 * selectedResult to translate, which builds a Google Translate request and passes it to
 * TranslateTask. Package-visible fields hold the state that the listener classes read and write.
 * onPause saves the rating state, and onResume checks for the TTS engine.
 */
package com.selleria.englishtomarathitranslator.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Vibrator;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Random;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import com.selleria.englishtomarathitranslator.R;
import com.selleria.englishtomarathitranslator.common.Language;

/**
 * Fields without private are read and set directly by this package's listener classes, such as
 * LanguageSwapListener and ResultItemClickListener.
 */
public class VoiceActivity extends AppCompatActivity {
    private Toast toast;
    ImageView outputFlag;
    ImageView inputFlag;
    SpeechRecognizer speechRecognizer;
    Vibrator vibrator;
    String inputLanguageName;
    Language inputLanguage;
    Language outputLanguage;
    TextToSpeech tts;
    /**
     * Set true in onCreate, then replaced in each onResume by whether com.google.android.tts is
     * installed.
     */
    boolean ttsAvailable;
    /**
     * Comes from SpeechRecognizer.isRecognitionAvailable. When it is false, speechRecognizer is
     * not created and stays null.
     */
    boolean speechAvailable;
    boolean listening;
    TextView translatedOutput;
    TextView inputText;
    ImageButton cleanButton;
    ImageButton copyButton;
    ImageButton shareButton;
    ImageButton whatsappButton;
    private ImageButton languageSwitchButton;
    FrameLayout speakingOverlay;
    TextView inputLangLabel;
    TextView outputLangLabel;
    TextView outputLangName;
    TextView inputLangName;
    private String[] outputLanguageNames;
    private String[] inputLanguageNames;
    private ImageButton speakButton;
    /**
     * Built during field initialization with this activity. It only touches views when clicked,
     * and by then onCreate has bound them.
     */
    private View.OnClickListener languageSwitchListener = new LanguageSwapListener(this);
    /**
     * rated and requestCount come from the prefs keys rated and sorequest and are written back in
     * onPause.
     */
    boolean rated;
    int requestCount;
    private SharedPreferences.Editor prefsEditor;
    private SharedPreferences prefs;
    /**
     * The phrase chosen in the result dialog. buildResultDialog resets it to the empty string,
     * ResultItemClickListener sets it, and ResultCancelListener translates it.
     */
    String selectedResult;
    AdHelper adHelper;
    int randomNumber;
    String[] permissions;
    ArrayList permissionsToRequest;
    /**
     * Store named request_permissions. A permission with no entry counts as still requestable.
     */
    private SharedPreferences permissionPrefs;
    String pendingText;
    Intent intent;
    ProgressDialog progressDialog;

    /**
     * Not cancelable, so back or an outside tap cannot close it, and only its buttons can.
     */
    AlertDialog buildRateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Hey! If you Love Our App. Kindly give your Feedback & Ratings.");
        builder.setTitle("Rate Our App");
        builder.setIcon(R.drawable.ic_launcher);
        builder.setPositiveButton("RATE NOW!", new RateNowListener(this));
        builder.setNeutralButton("Remind me later", new CancelDialogListener(this));
        builder.setCancelable(false);
        return builder.create();
    }

    /**
     * nextInt(26) yields 0 through 25 from a fresh Random on each call.
     */
    public static int getRandomIndex(int min, int max) {
        return new Random().nextInt(26);
    }

    // Keeps the permissions that are not granted yet and may still be requested.
    ArrayList filterUngrantedPermissions(ArrayList permissions) {
        ArrayList ungrantedPermissions = new ArrayList();
        Iterator iterator = permissions.iterator();
        while (iterator.hasNext()) {
            String permission = (String) iterator.next();
            boolean allowed = checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            // getBoolean defaults to true, so a permission is dropped only when it is granted or
            // stored as false. For example, an ungranted RECORD_AUDIO with no entry is kept.
            if (!allowed && this.permissionPrefs.getBoolean(permission, true)) {
                ungrantedPermissions.add(permission);
            }
        }
        return ungrantedPermissions;
    }

    /**
     * The view starts one full height below its place and slides
     * up over 500 ms. fillAfter keeps the end position. Before layout getHeight() is 0, so no
     * movement shows.
     */
    public static void slideUpIn(View view) {
        view.setVisibility(View.VISIBLE);
        TranslateAnimation animate = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, view.getHeight(), Animation.ABSOLUTE, 0f);
        animate.setDuration(500L);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    /**
     * Maps a SpeechRecognizer error code to a user message, and any code not listed keeps the
     * default text. ERROR_CLIENT and ERROR_SPEECH_TIMEOUT give the same message.
     */
    public static String getErrorMessage(int errorCode) {
        String message = "Didn't understand, please try again.";
        switch (errorCode) {
            case SpeechRecognizer.ERROR_AUDIO: {
                message = "Audio Error, Please Try Again";
                break;
            }
            case SpeechRecognizer.ERROR_CLIENT: {
                message = "I Can't Hear You, Please Try Again";
                break;
            }
            case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS: {
                message = "ERROR_INSUFFICIENT_PERMISSIONS\n";
                break;
            }
            case SpeechRecognizer.ERROR_NETWORK: {
                message = "Network Error, Please Check Your Internet";
                break;
            }
            case SpeechRecognizer.ERROR_NETWORK_TIMEOUT: {
                message = "Network timeout";
                break;
            }
            case SpeechRecognizer.ERROR_NO_MATCH: {
                message = "I Don't Understand, Please Try Again";
                break;
            }
            case SpeechRecognizer.ERROR_RECOGNIZER_BUSY: {
                message = "Recognizer Busy, Please Try Later";
                break;
            }
            case SpeechRecognizer.ERROR_SERVER: {
                message = "I Can not Connect To Server";
                break;
            }
            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT: {
                message = "I Can't Hear You, Please Try Again";
                break;
            }
        }
        return message;
    }

    /**
     * Downloads url with a blocking GET and returns the body with its lines joined and the line
     * breaks dropped. Android rejects such network calls on the main thread. A non-200 status
     * returns an empty string. An exception appends ["ERROR"] after whatever was already read.
     */
    public static String fetchUrlContent(String url) {
        StringBuilder buffer = new StringBuilder();
        DefaultHttpClient httpClient = new DefaultHttpClient();
        try {
            HttpResponse httpResponse = httpClient.execute(new HttpGet(url));
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                InputStream inputStream = httpResponse.getEntity().getContent();
                BufferedReader buffReader = new BufferedReader(new InputStreamReader(
                        inputStream));
                String line = "";
                while ((line = buffReader.readLine()) != null) {
                    buffer.append(line);
                }
                inputStream.close();
            } else {
                Log.d("JSON", "Failed to download file");
            }
        } catch (Exception exception) {
            Log.d("readJSONFeed", String.valueOf(exception.getLocalizedMessage()));
            buffer.append("[\"ERROR\"]");
        } finally {
            // Runs after success, a non-200 status and an exception alike, releasing the client's
            // connections.
            httpClient.getConnectionManager().shutdown();
        }
        return buffer.toString();
    }

    /**
     * Builds a dialog with one row per item of results but does not show it; the caller shows it.
     */
    Dialog buildResultDialog(ArrayList results) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.voice_speech_result_list);
        dialog.setCancelable(true);
        // Transparent, so only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        ListView listView = (ListView) dialog.findViewById(R.id.lv_result_speech);
        // Cleared so that cancelling without a pick passes an empty string, which translate skips.
        selectedResult = "";
        listView.setAdapter(new ArrayAdapter(dialog.getContext(), R.layout.voice_row_list_result,
                R.id.tv_list_result, results));
        listView.setOnItemClickListener(new ResultItemClickListener(this, listView, dialog));
        // Back, an outside touch and the cancel() in ResultItemClickListener all end here, so each
        // of them leads to translate.
        dialog.setOnCancelListener(new ResultCancelListener(this));
        return dialog;
    }

    /**
     * Called by onResume to check for the Google TTS package.
     */
    final boolean isPackageInstalled(String packageName) {
        try {
            // Only whether NameNotFoundException is thrown decides the result.
            this.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Shown from onCreate when no recognizer is available. Cancel only dismisses, and Install Now
     * goes through InstallVoiceListener.
     */
    final AlertDialog buildInstallVoiceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Install Google voice For voice Translate");
        builder.setPositiveButton("Install Now!", new InstallVoiceListener(this));
        builder.setNegativeButton("Cancel", new CancelButtonListener(this));
        return builder.create();
    }

    /**
     * Shown from onResume whenever com.google.android.tts is missing, so it reappears each time
     * the screen comes back until the package is installed.
     */
    final AlertDialog buildInstallTtsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Install Google TTS For Best voice Speaker");
        builder.setPositiveButton("Install Now!", new InstallTtsListener(this));
        builder.setNegativeButton("Cancel", new DismissButtonListener(this));
        return builder.create();
    }

    /**
     * Has only a positive button, which leads through OpenSettingsListener to
     * openRecognizerSettings.
     */
    AlertDialog buildPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Please Enable Micro Permission");
        builder.setTitle("Setting Permissions");
        builder.setPositiveButton("Go To Setting", new OpenSettingsListener(this));
        return builder.create();
    }

    /**
     * initTextToSpeech and reinitTextToSpeech differ only in the init listener. Either one
     * replaces tts, which onDestroy stops and shuts down.
     */
    void initTextToSpeech() {
        tts = new TextToSpeech(this, new SpeakOnInitListener(this));
    }

    // Opens the system app details screen of the Google app that provides speech recognition.
    void openRecognizerSettings() {
        Intent settingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse(
                "package:com.google.android.googlequicksearchbox"));
        settingsIntent.addCategory("android.intent.category.DEFAULT");
        // NEW_TASK lets the settings screen start in a task of its own.
        settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(settingsIntent);
    }

    // Opens the store page of packageName, or its web page when no store app takes the market link.
    void openStorePage(String packageName) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Opens the store page of this app's own package.
     */
    void rateApp() {
        openStorePage(getPackageName());
    }

    // The four action buttons start GONE; a translation shows them.
    void showActionButtons() {
        cleanButton.setVisibility(View.VISIBLE);
        copyButton.setVisibility(View.VISIBLE);
        whatsappButton.setVisibility(View.VISIBLE);
        shareButton.setVisibility(View.VISIBLE);
    }

    void reinitTextToSpeech() {
        tts = new TextToSpeech(this, new SpeechInitCheckListener(this));
    }

    /**
     * Blank or whitespace-only text does nothing. Otherwise the text is UTF-8 URL-encoded into the
     * q parameter, so hello world becomes hello+world. The toString forms of the Language values
     * fill sl and tl. TranslateTask gets the full URL, and the original text is shown in the input
     * view straight away.
     */
    public final void translate(String text) {
        if (!text.trim().equals("")) {
            String encodedText;
            try {
                encodedText = URLEncoder.encode(text, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return;
            }
            new TranslateTask(this).execute(new String[]{"https://translate" +
                    ".googleapis.com/translate_a/single?client=gtx&sl=" +
                    this.inputLanguage + "&tl=" + this.outputLanguage + "&dt=t&ie=UTF-8&oe=UTF" +
                    "-8&q=" + encodedText});
            this.inputText.setText(text);
        }
    }

    /**
     * Cancels the previous toast first so messages replace each other instead of queuing. An empty
     * msg only clears the current one. Every toast shown is centered.
     */
    final void showToast(String msg, int duration) {
        if (this.toast != null) {
            this.toast.cancel();
        }
        if (!msg.equalsIgnoreCase("")) {
            this.toast = Toast.makeText(this, msg, duration);
            this.toast.setGravity(Gravity.CENTER, 0, 0);
            this.toast.show();
        } else if (this.toast != null) {
            this.toast.cancel();
        }
    }

    /**
     * Counterpart of slideUpIn. The view is set GONE at once, then a 500 ms slide from its place
     * down by its own height starts with HideAnimationListener attached.
     */
    public final void slideDownOut(View view) {
        view.setVisibility(View.GONE);
        TranslateAnimation animate = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, view.getHeight());
        animate.setDuration(500L);
        animate.setFillAfter(true);
        animate.setAnimationListener(new HideAnimationListener(this));
        view.startAnimation(animate);
    }

    /**
     * Sets the chronometer base to the current elapsed time, so it reads zero, and stops it.
     */
    public final void resetTimer() {
        Chronometer chronometer = (Chronometer) this.findViewById(R.id.timercountdown);
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.stop();
    }

    /**
     * "connectivity" is the value of Context.CONNECTIVITY_SERVICE. No active network gives null,
     * which counts as offline.
     */
    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService("connectivity");
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Each of the four buttons toggles on its own: GONE becomes VISIBLE, and any other state
     * becomes GONE, so buttons in differing states stay out of step. The View parameter fits an
     * android:onClick handler.
     */
    public void more_option(View view) {
        if (cleanButton.getVisibility() == View.GONE) {
            cleanButton.setVisibility(View.VISIBLE);
        } else {
            cleanButton.setVisibility(View.GONE);
        }
        if (copyButton.getVisibility() == View.GONE) {
            copyButton.setVisibility(View.VISIBLE);
        } else {
            copyButton.setVisibility(View.GONE);
        }
        if (whatsappButton.getVisibility() == View.GONE) {
            whatsappButton.setVisibility(View.VISIBLE);
        } else {
            whatsappButton.setVisibility(View.GONE);
        }
        if (shareButton.getVisibility() == View.GONE) {
            shareButton.setVisibility(View.VISIBLE);
        } else {
            shareButton.setVisibility(View.GONE);
        }
    }

    /**
     * super finishes this activity. MainActivity is then started, and finishAffinity also finishes
     * the activities below this one in the task.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(VoiceActivity.this, MainActivity.class));
        finishAffinity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // prefs is read for rated and sorequest further down, and onPause writes to the same
        // store.
        prefs = getSharedPreferences("getSharedPreferences_editor", MODE_PRIVATE);
        this.setContentView(R.layout.activity_voice);
        // Starting the interstitial load here gives it time before LanguageSwapListener can call
        // showInterstitial.
        adHelper = new AdHelper();
        adHelper.initInterstitial(this);
        // Fixed starting direction, English to Marathi. The branches below set names, labels and
        // flags the same way LanguageSwapListener does.
        outputLanguage = Language.MARATHI;
        inputLanguage = Language.ENGLISH;
        languageSwitchButton = ((ImageButton) this.findViewById(R.id.language_switch_btn));
        inputLanguageNames = this.getResources().getStringArray(R.array.string_language_in);
        outputLanguageNames = this.getResources().getStringArray(R.array.string_language_out);
        inputText = ((TextView) this.findViewById(R.id.textin));
        translatedOutput = ((TextView) this.findViewById(R.id.text_trans_output));
        inputFlag = ((ImageView) this.findViewById(R.id.leftflag));
        outputFlag = ((ImageView) this.findViewById(R.id.rightflag));
        cleanButton = ((ImageButton) this.findViewById(R.id.cleantext));
        copyButton = ((ImageButton) this.findViewById(R.id.copytext));
        whatsappButton = ((ImageButton) this.findViewById(R.id.texttowhatsappapp));
        shareButton = ((ImageButton) this.findViewById(R.id.sharetextresult));
        // Hidden until showActionButtons shows them or more_option toggles them.
        cleanButton.setVisibility(View.GONE);
        copyButton.setVisibility(View.GONE);
        whatsappButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
        speakingOverlay = ((FrameLayout) this.findViewById(R.id.voice_dilog_start_speaking));
        speakButton = ((ImageButton) this.findViewById(R.id.speak_btn));
        inputLangLabel = ((TextView) this.findViewById(R.id.setinputselectetdtext));
        outputLangLabel = ((TextView) this.findViewById(R.id.setoutselectetdtext));
        vibrator = ((Vibrator) getSystemService(VIBRATOR_SERVICE));
        randomNumber = getRandomIndex(0, 25);
        rated = prefs.getBoolean("rated", false);
        requestCount = prefs.getInt("sorequest", 0);
        inputLangName = ((TextView) findViewById(R.id.langin));
        outputLangName = ((TextView) findViewById(R.id.langout));
        if (inputLanguage == Language.MARATHI) {
            inputLangName.setText("Marathi");
            inputLangLabel.setText("Marathi");
            inputFlag.setImageDrawable(getResources().getDrawable(R.drawable.arabic_flag));
        } else {
            inputLangName.setText("English");
            inputLangLabel.setText("English");
            inputFlag.setImageDrawable(getResources().getDrawable(R.drawable.english_flag));
        }
        inputLanguageName = inputLanguage.toString();
        if (outputLanguage == Language.ENGLISH) {
            outputLangName.setText("English");
            outputLangLabel.setText("English");
            outputFlag.setImageDrawable(getResources().getDrawable(R.drawable.english_flag));
        } else {
            outputLangName.setText("Marathi");
            outputLangLabel.setText("Marathi");
            outputFlag.setImageDrawable(getResources().getDrawable(R.drawable.arabic_flag));
        }
        prefsEditor = getSharedPreferences("getSharedPreferences_editor", MODE_PRIVATE).edit();
        listening = false;
        ttsAvailable = true;
        // Without a recognizer the install dialog opens and speechRecognizer stays null.
        speechAvailable = SpeechRecognizer.isRecognitionAvailable(this.getBaseContext());
        if (speechAvailable) {
            // Ties the recognizer to the Google recognition service component rather than the
            // default one.
            ComponentName googleComponent = ComponentName.unflattenFromString
                    ("com.google.android.googlequicksearchbox/com.google.android.voicesearch" +
                            ".serviceapi.GoogleRecognitionService");
            speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this, googleComponent);
        } else {
            buildInstallVoiceDialog().show();
        }
        permissions = new String[]{Manifest.permission.RECORD_AUDIO};
        permissionPrefs = getSharedPreferences("request_permissions", MODE_PRIVATE);

        // Runtime permissions exist from API 23 (M). Only the ungranted, still requestable ones
        // are asked for, under request code 200.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionsToRequest = filterUngrantedPermissions(new ArrayList(Arrays.asList(permissions)));
            if (permissionsToRequest.size() > 0) {
                this.requestPermissions(((String[]) permissionsToRequest.toArray(new String[permissionsToRequest.size()])),
                        200);
            }
        }

        // Listeners are set last, after every field they use has been bound.
        languageSwitchButton.setOnClickListener(languageSwitchListener);
        speakButton.setOnClickListener(new MicClickListener(this));
        this.findViewById(R.id.close_voice_dilog).setOnClickListener(new CancelListeningListener(this));
        this.findViewById(R.id.cleantext).setOnClickListener(new ClearClickListener(this));
        this.findViewById(R.id.copytext).setOnClickListener(new CopyClickListener(this));
        this.findViewById(R.id.texttowhatsappapp).setOnClickListener(new WhatsAppShareListener
                (this));
        this.findViewById(R.id.sharetextresult).setOnClickListener(new ShareClickListener(this));
        this.findViewById(R.id.backpressclick).setOnClickListener(new HomeClickListener(this));
        this.findViewById(R.id.speech_voice_btn).setOnClickListener(new RateClickListener(this));
    }


    @Override
    protected void onDestroy() {
        // Both checks are needed: tts is only made by initTextToSpeech or reinitTextToSpeech, and
        // speechRecognizer only when recognition is available.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
        }
        Log.d("MainActivity", "onDestroy");
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // LanguageIn and LanguageOut are always stored as 0 and 1, whatever the current direction.
        // commit writes synchronously before returning.
        prefsEditor = getSharedPreferences("getSharedPreferences_editor", MODE_PRIVATE).edit();
        prefsEditor.putInt("LanguageIn", 0);
        prefsEditor.putInt("LanguageOut", 1);
        prefsEditor.putBoolean("rated", rated);
        prefsEditor.putInt("sorequest", requestCount);
        prefsEditor.commit();
        Log.d("MainActivity", "onPause");
        if (toast != null) {
            toast.cancel();
        }
    }

    @Override
    protected void onResume() {
        // Checked on every resume, so installing TTS and coming back stops the dialog from
        // appearing.
        ttsAvailable = this.isPackageInstalled("com.google.android.tts");
        if (!ttsAvailable) {
            this.buildInstallTtsDialog().show();
        }
        Log.d("MainActivity", "onResume");
        super.onResume();
    }


}
