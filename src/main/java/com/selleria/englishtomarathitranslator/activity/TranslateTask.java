/*
 * Fetches a translation on a background thread and applies it on the UI thread. onPreExecute shows
 * a cancelable progress dialog whose keys go to DialogKeyListener. doInBackground fetches the
 * first URL through VoiceActivity.fetchUrlContent. onPostExecute parses the JSON reply, shows the
 * text, restarts text-to-speech so it speaks the result, counts requests for the rating prompt and
 * always dismisses the dialog.
 */
package com.selleria.englishtomarathitranslator.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.selleria.englishtomarathitranslator.R;

import org.json.JSONArray;

final class TranslateTask extends AsyncTask<String, String, String> {
    final VoiceActivity activity;

    @Override
    protected final String doInBackground(String... urls) {
        // Only the first URL passed to execute is fetched.
        return VoiceActivity.fetchUrlContent(urls[0]);
    }

    TranslateTask(VoiceActivity voiceActivity) {
        this.activity = voiceActivity;
    }

    @Override
    protected final void onPostExecute(String response) {
        // This exact string means the fetch failed: a connection-failure toast appears, the dialog
        // is dismissed and nothing is parsed.
        if (response.equals("[\"ERROR\"]")) {
            Toast.makeText(activity.getBaseContext(), activity.getResources().getString(R.string.connectionfail), Toast.LENGTH_LONG).show();
            activity.progressDialog.dismiss();
            return;
        }
        try {
            JSONArray responseArray = new JSONArray(response);
            String translation = "";
            // Concatenate the translated segments of the response
            for (int i = 0; i < responseArray.getJSONArray(0).length(); i++) {
                translation = translation + responseArray.getJSONArray(0).getJSONArray(i).getString(0);
            }
            Log.d("speechtotext", "onTraslate with server " + activity.randomNumber);
            activity.vibrator.vibrate(100);
            activity.pendingText = translation;
            if (activity.pendingText.isEmpty()) {
                activity.showToast("Error Translating, Please Try Again!", Toast.LENGTH_LONG);
                // An empty result draws a new randomNumber through getRandomIndex(0, 25).
                activity.randomNumber = VoiceActivity.getRandomIndex(0, 25);
            } else {
                activity.translatedOutput.setText(translation);
                activity.vibrator.vibrate(100);
                activity.pendingText = translation;
                activity.showActionButtons();
                // The engine speaks pendingText once it reports ready; a later translation
                // replaces the engine.
                if (activity.tts == null) {
                    // On the first translation the engine is created; later ones shut the old
                    // engine down before building a new one.
                    activity.initTextToSpeech();
                } else {
                    activity.tts.shutdown();
                    activity.reinitTextToSpeech();
                }
                // Counts non-empty translations. The rating dialog appears on the 6th, 12th, and
                // so on, while rated is false.
                activity.requestCount++;
                if (activity.requestCount % 6 == 0 && !activity.rated) {
                    activity.buildRateDialog().show();
                }
            }
            // Reached for both empty and non-empty results; the catch dismisses on a parse exception.
            activity.progressDialog.dismiss();
            // This runs for both empty and non-empty results, after the dialog is gone.
            if (!activity.ttsAvailable) {
                activity.buildInstallTtsDialog().show();
            }
        } catch (Exception e) {
            // Any JSON or index error while reading the reply lands here, so the dialog still
            // closes and the user is told to retry.
            activity.progressDialog.dismiss();
            Log.d("JSONFeedTask", e.getLocalizedMessage());
            activity.showToast("Error Translating, Please Try Again!", Toast.LENGTH_LONG);
        }
    }

    @Override
    protected final void onPreExecute() {
        // The dialog is stored on the activity, so onPostExecute and DialogKeyListener can dismiss
        // it.
        activity.progressDialog = ProgressDialog.show(activity, "", "Translating...");
        activity.progressDialog.setCancelable(true);
        activity.progressDialog.setOnKeyListener(new DialogKeyListener(this));
    }
}
