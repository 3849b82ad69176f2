package com.selleria.englishtomarathitranslator.common;

/**
 * The voice screen's languages. toString() is the language code that the translate URL (sl=, tl=),
 * new Locale(...) and the recognizer's EXTRA_LANGUAGE take.
 */
public enum Language {
    ENGLISH("en"),
    MARATHI("mr"),
    AUTO_DETECT("auto");

    private final String code;

    Language(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return code;
    }
}
