package com.selleria.englishtomarathitranslator.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.selleria.englishtomarathitranslator.R;

public class SplashActivity extends AppCompatActivity {
    private Handler handler = new Handler();
    private Runnable launchTask = new SplashLaunchTask(this);

    @Override
    public void onBackPressed() {
        try {
            // Removing the task stops the delayed launch from running after the user has left with
            // back.
            handler.removeCallbacks(launchTask);
        } catch (Exception e) {
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // 1024 is FLAG_FULLSCREEN.
        getWindow().setFlags(1024, 1024);
        // The splash screen stays up for 2000 ms before launchTask runs.
        handler.postDelayed(launchTask, 2000);

    }
}
