/*
 * Holds process-wide static counters and language codes that activities read and update; they
 * return to these initial values whenever the process restarts.
 */
package com.selleria.englishtomarathitranslator.common;

import android.app.Application;

public final class TranslatorApp extends Application {
    public static int adCounter = 0;
    public static String alternateLanguage = "es";
    public static int copyCount = 0;
    public static int shareCount = 0;
    public static String selectedLanguage = "";
    public static String sourceLanguage = "en";
}
