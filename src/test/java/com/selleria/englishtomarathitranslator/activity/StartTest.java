/*
 * Tests that find the launcher activity the way the system does, by resolving a MAIN and LAUNCHER
 * intent limited to the app's package, and then build it with Robolectric. The splash is checked
 * for full screen and for a delayed hand-off to home, timed by idling the main looper's clock, and
 * back pressed on the splash must cancel that hand-off. describe walks the home view tree and
 * prints a readable summary of what is shown.
 */
package com.selleria.englishtomarathitranslator.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import translationstub.TranslationServer;

/** The app's start: the launcher that the manifest declares, the splash, and the home it opens. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Resolves the launcher rather than naming a class, so the test follows whatever the manifest
     * declares; the class is then loaded by name and built with the same intent.
     */
    private Activity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(main, 0).activityInfo.name;
        return Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), main).setup().get();
    }

    /** Also the README's start: it prints what the home screen shows. */
    @Test
    public void launcherOpensHomeAfterTwoSeconds() throws Exception {
        TranslationServer.startOnce();
        Activity splash = launch();
        assertTrue(splash instanceof SplashActivity);
        // FLAG_FULLSCREEN is one bit of the window flags, so it is masked out rather than compared
        // to the whole value.
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // Nothing has started at 1.5 s and home has started at 2 s, which places the splash delay
        // between the two.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        Activity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        StringBuilder shown = new StringBuilder("Home screen (" + home.getClass().getSimpleName() + "):\n");
        describe(home.getWindow().getDecorView(), shown);
        System.out.print(shown);
        assertTrue(shown.toString().contains("Text Translate"));
    }

    @Test
    public void backOnSplashOpensNothing() throws Exception {
        Activity splash = launch();
        splash.onBackPressed();
        // Three seconds is past the splash delay, so a hand-off that was still pending would have
        // fired by now.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /**
     * Depth-first walk that skips a hidden view together with its whole subtree. A TextView with
     * non-empty text is written with its text; any other view is written with its content
     * description if it has one; then each child of a group is visited in order.
     */
    private static void describe(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(view.getClass().getSimpleName()).append(": ")
                    .append(((TextView) view).getText()).append('\n');
        } else if (view.getContentDescription() != null) {
            out.append("  ").append(view.getClass().getSimpleName()).append(" [")
                    .append(view.getContentDescription()).append("]\n");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
