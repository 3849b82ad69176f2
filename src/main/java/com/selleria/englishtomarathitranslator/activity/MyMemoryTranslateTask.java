/*
 * Translates the activity's input text through the MyMemory web API in the background and writes
 * the result, or an error message, to the activity's output view. Before running it opens a
 * progress dialog in the activity's shared progressDialog field, and it dismisses that dialog when
 * done. The Google task starts it as a fallback.
 */
package com.selleria.englishtomarathitranslator.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.selleria.englishtomarathitranslator.R;
import com.selleria.englishtomarathitranslator.common.TranslatorApp;

import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

final class MyMemoryTranslateTask extends AsyncTask {
    final LanguageTranslateActivity activity;

    MyMemoryTranslateTask(LanguageTranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return this.fetchTranslation();
    }

    /**
     * Returns the translated text only when the reply has status 200 and a
     * responseData.translatedText field. Any other status gives null, and so does any exception,
     * including a JSON parse error.
     */
    private String fetchTranslation() {
        DefaultHttpClient client = new DefaultHttpClient();
        try {
            // The input is sent untrimmed, unlike the Google request. The language pair is encoded
            // as one value, so the "|" between source and target codes is sent as %7C.
            String q = URLEncoder.encode(this.activity.inputText.getText().toString(), "UTF-8");
            HttpResponse response = client
                    .execute(new HttpGet("https://mymemory.translated.net/api/get?q="
                            + q + "&langpair="
                            + URLEncoder.encode(TranslatorApp.sourceLanguage + "|" + TranslatorApp
                                    .alternateLanguage, "UTF-8")));
            String translation = null;
            if (response.getStatusLine().getStatusCode() == 200) {
                JSONObject responseObject = new JSONObject(EntityUtils.toString(response.getEntity()));
                Log.d("response", "..........." + responseObject);
                translation = responseObject.getJSONObject("responseData")
                        .getString("translatedText");
            }
            System.out.println(translation);
            return translation;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on every path, including both returns and the exception, so the client's
            // connections are released each time.
            client.getConnectionManager().shutdown();
        }
    }

    @Override
    protected final void onPreExecute() {
        activity.progressDialog = ProgressDialog.show(this.activity, "", "Translating...");
        activity.progressDialog.setOnKeyListener(new MyMemoryDialogKeyListener(this));
    }

    @Override
    protected final void onPostExecute(Object param) {
        String result = (String) param;
        // Covers both the null from a failed fetch and an empty translation.
        if (result == null || result.isEmpty()) {
            activity.outputText.setText("Please Try Again!!");
            activity.outputText.setTextColor(activity.getResources().getColor(R.color.error_color));
        } else {
            activity.outputText.setTextColor(activity.getResources().getColor(R.color.text_color));
            activity.outputText.setText(result);
        }
        activity.progressDialog.dismiss();
    }
}
