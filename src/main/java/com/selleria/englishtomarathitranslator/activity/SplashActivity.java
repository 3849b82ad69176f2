/*
 * Full-screen splash that runs SplashLaunchTask through its handler 2000 ms after onCreate.
 */
package com.selleria.englishtomarathitranslator.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.selleria.englishtomarathitranslator.R;

public class SplashActivity extends AppCompatActivity {
    private Handler handler = new Handler();
    private Runnable launchTask = new SplashLaunchTask(this);

    @Override
    public void onBackPressed() {
        try {
            // Removing the pending task before finish keeps it from running after the user has
            // backed out of the splash screen.
            handler.removeCallbacks(launchTask);
        } catch (Exception e) {
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        handler.postDelayed(launchTask, 2000);

    }
}
