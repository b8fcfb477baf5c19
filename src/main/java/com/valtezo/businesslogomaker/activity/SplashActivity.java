/*
 * Shows the splash layout full screen, then after SPLASH_TIME starts StartActivity and finishes
 * itself, so Back from the next screen does not come back here.
 */
package com.valtezo.businesslogomaker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.valtezo.businesslogomaker.R;

/**
 * Shows the app's name for a moment, then opens StartActivity and finishes.
 */
public class SplashActivity extends AppCompatActivity {
    /**
     * The delay is in milliseconds. SplashActivityTest advances the main looper by two seconds,
     * which covers these 1.5.
     */
    private static final int SPLASH_TIME = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // new Handler() binds to the looper of the calling thread, here the main one, so run()
        // executes on the UI thread once the delay has passed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, StartActivity.class));
                finish();
            }
        }, SPLASH_TIME);
    }
}
