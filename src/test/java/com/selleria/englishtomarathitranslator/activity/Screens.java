package com.selleria.englishtomarathitranslator.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.selleria.englishtomarathitranslator.common.TranslatorApp;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Opens the app's screens the way the app joins them, and waits for its background work. */
final class Screens {
    private Screens() {
    }

    /** Home, as the splash opens it, with the process-wide counters at their start values. */
    static MainActivity home() {
        TranslatorApp.adCounter = 0;
        TranslatorApp.copyCount = 0;
        TranslatorApp.shareCount = 0;
        return Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
    }

    /** The screen that activity started last, created, started and resumed. */
    static <T extends Activity> ActivityController<T> next(Activity activity, Class<T> type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertTrue(type.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Runs the main looper until condition holds, for at most ten seconds. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
