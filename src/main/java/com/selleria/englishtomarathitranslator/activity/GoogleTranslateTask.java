/*
 * Translates the activity's input text through Google's translate endpoint on a background thread
 * and puts the outcome in the activity's output view. onPreExecute opens a progress dialog kept in
 * the activity's shared progressDialog field, and doInBackground fetches and parses the JSON
 * reply. onPostExecute then shows the text or an error message and dismisses the dialog. If both
 * passes over the sentences fail, a flag makes onPostExecute start a MyMemory task that reuses the
 * same dialog field and output view.
 */
package com.selleria.englishtomarathitranslator.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.selleria.englishtomarathitranslator.R;
import com.selleria.englishtomarathitranslator.common.TranslatorApp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLEncoder;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class GoogleTranslateTask extends AsyncTask {
    final LanguageTranslateActivity activity;
    /**
     * Written on the background thread and read in onPostExecute, which AsyncTask runs only after
     * doInBackground returns.
     */
    private boolean useMyMemory;

    GoogleTranslateTask(LanguageTranslateActivity activity) {
        this.activity = activity;
    }

    protected final Object doInBackground(Object[] params) {
        return this.fetchGoogleTranslation();
    }

    protected final void onPreExecute() {
        this.activity.progressDialog = ProgressDialog.show(this.activity, "",
                "Translating...");
        this.activity.progressDialog.setOnKeyListener(new GoogleDialogKeyListener(this));
    }

    protected final void onPostExecute(Object param) {
        String result = (String) param;
        // result is never null, because the fetch starts it as "" and only assigns strings. An
        // empty value covers a failed request, unreadable JSON and an empty reply.
        if (result.isEmpty()) {
            this.activity.outputText.setText("Please Try Again!!");
            this.activity.outputText
                    .setTextColor(this.activity.getResources().getColor(R.color.error_color));
        } else {
            this.activity.outputText
                    .setTextColor(this.activity.getResources().getColor(R.color.text_color));
            this.activity.outputText.setText(result);
        }

        this.activity.progressDialog.dismiss();
        if (useMyMemory) {
            // Started after the dismiss above, so the fallback opens its own dialog in the shared
            // field.
            new MyMemoryTranslateTask(this.activity).execute(new String[]{this.activity.inputText.getText().toString()});
        }
    }

    private String fetchGoogleTranslation() {
        DefaultHttpClient client = new DefaultHttpClient();
        HttpParams params = client.getParams();
        // Both values are milliseconds: one second to connect and ten seconds of silence while
        // reading.
        params.setParameter("http.connection.timeout", 1000);
        params.setParameter("http.socket.timeout", 10000);
        HttpProtocolParams.setContentCharset(params, "UTF-8");
        HttpProtocolParams.setUserAgent(params, "AndroidTranslate/2.5.3 2.5.3 (gzip)");
        String responseLine = "";

        try {
            // Only the first line of the body is read and parsed. The input is trimmed and UTF-8
            // URL-encoded, and both language codes come from TranslatorApp's static fields.
            responseLine = (new BufferedReader(new InputStreamReader(client.execute(new HttpPost
                    ("https://translate.google"
                            + ".com/translate_a/t?client=at&sc=1&v=2.0&sl=" + TranslatorApp
                            .sourceLanguage + "&tl=" + TranslatorApp.alternateLanguage +
                            "&ie=UTF-8&oe=UTF-8&text=" + URLEncoder
                            .encode(this.activity.inputText.getText().toString().trim(),
                                    "UTF-8"))).getEntity().getContent(), "utf-8"), 8))
                    .readLine();
        } catch (IOException e) {
            e.printStackTrace();
            // A failed request leaves an empty line, which the JSON parse below rejects, so
            // jsonObject stays null.
            responseLine = "";
        }
        client.getConnectionManager().shutdown();

        System.out.println(responseLine);
        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject(responseLine);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String translation = "";
        String dictTerm = null;
        String result = "";
        // Runs once per top-level key of the reply, but only indexes 0 and 1 do work. Index 0
        // builds the translation, and index 1, reached only with two or more keys, appends
        // dictionary terms. A null jsonObject gives length 0, so the loop is skipped and result
        // stays "".
        for (int i = 0, length = jsonObject != null ? jsonObject.length() : 0; i < length; ++i) {
            if (i == 0) {
                try {
                    JSONArray sentences = jsonObject.getJSONArray("sentences");
                    StringBuilder finalText = new StringBuilder();
                    Log.d("w.length()", "......" + sentences.length());

                    for (int j = 0; j < sentences.length(); ++j) {
                        // Fragments are joined with no separator; for example, "Hello " and
                        // "world" give "Hello world".
                        finalText.append(sentences.getJSONObject(j).getString("trans"));
                    }

                    translation = finalText.toString();

                    if (jsonObject.has("dict")) {
                        // Takes the first term of the first dict entry. Without "dict", dictTerm
                        // stays null and result is the translation alone.
                        dictTerm = jsonObject.getJSONArray("dict").getJSONObject(0)
                                .getJSONArray("terms").getString(0);
                        result = translation + "\n\n" + dictTerm;
                    } else {
                        result = translation;
                    }

                    Log.d("i", "....." + i);
                    System.out.println(translation);
                } catch (Exception e) {
                    // Retry without the last sentence; if that fails too, fall back to MyMemory
                    try {
                        JSONArray sentences = jsonObject.getJSONArray("sentences");
                        StringBuilder finalText = new StringBuilder();
                        Log.d("w.length()", "......" + sentences.length());

                        // Drops the last sentence: with three entries where the last has no
                        // "trans", the first pass throws and this one joins the first two. The
                        // dict lookup is the same as before, so a failure there fails this pass
                        // too.
                        for (int j = 0; j < sentences.length() - 1; ++j) {
                            finalText.append(sentences.getJSONObject(j).getString("trans"));
                        }

                        translation = finalText.toString();

                        if (jsonObject.has("dict")) {
                            dictTerm = jsonObject.getJSONArray("dict").getJSONObject(0)
                                    .getJSONArray("terms").getString(0);
                            result = translation + "\n\n" + dictTerm;
                        } else {
                            result = translation;
                        }

                        Log.d("i", "....." + i);
                        System.out.println(translation);
                    } catch (Exception e1) {
                        e1.printStackTrace();

                        // onPostExecute starts the MyMemory task on the UI thread, which writes its
                        // result into the same output view; meanwhile this task returns whatever
                        // result holds.
                        useMyMemory = true;

                        // An empty dictTerm keeps the index-1 concatenation below from inserting
                        // the text "null".
                        dictTerm = "";
                    }
                }

            } else {
                if (i == 1) {
                    try {
                        // Reads the second dict entry. Any failure here, such as fewer than two
                        // entries, is swallowed and result keeps its index-0 value.
                        JSONArray terms = jsonObject.getJSONArray("dict").getJSONObject(1)
                                .getJSONArray("terms");
                        StringBuilder allTerms = new StringBuilder();

                        for (int k = 0; k < terms.length(); ++k) {
                            allTerms.append(terms.getString(k));
                            allTerms.append("\n");
                        }

                        result = translation + "\n\n" + dictTerm + "\n" + allTerms.toString();
                        Log.d("i", "....." + i);
                    } catch (Exception e) {
                    }
                }

            }
        }

        return result;
    }
}
