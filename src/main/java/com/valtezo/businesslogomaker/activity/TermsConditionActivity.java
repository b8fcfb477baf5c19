/*
 * Consent screen that offers the privacy policy and the terms as dialogs, each filled from a raw
 * text resource, and a continue button. Continue writes a true "check" flag into the default
 * shared preferences and moves on to SplashActivity. onResume forwards to SplashActivity whenever
 * that flag is already set, so after the user accepts once, this screen passes straight through,
 * including when StartActivity restarts the task here.
 */
package com.valtezo.businesslogomaker.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valtezo.businesslogomaker.R;

import java.io.InputStream;

public class TermsConditionActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Default shared preferences, not the named file StartActivity uses; the consent flag lives
     * here.
     */
    SharedPreferences prefs;
    TextView privancy, terms_condition, contu;
    ImageView cancel, cancel3;
    /**
     * Separate fields for the two dialogs, so each cancel button dismisses only its own dialog.
     */
    Dialog dialog,dialog3;
    TextView txtHelp,txtHelp3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_condition);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        privancy = findViewById(R.id.privancy);
        terms_condition = findViewById(R.id.termsandcondition);
        contu = findViewById(R.id.continuego);
        privancy.setOnClickListener(this);
        terms_condition.setOnClickListener(this);
        contu.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // This activity is the listener for all three text views, so a view's id decides the
        // action.
        switch (v.getId()) {
            case R.id.privancy:

                showPrivacyPolicy();
                break;


            case R.id.termsandcondition:
                showTermsCondition();
                break;


            case R.id.continuego:
                SharedPreferences.Editor editor = prefs.edit();
                // commit writes the flag synchronously, so it is stored before this activity
                // finishes and before the next onResume can check it.
                editor.putBoolean("check", true);
                editor.commit();
                Intent i = new Intent(this, SplashActivity.class);
                startActivity(i);
                finish();
                break;
        }

    }
    /**
     * Builds a new cancelable, title-less dialog on each tap and fills it with the privacy policy
     * text.
     */
    private void showPrivacyPolicy() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.exit_dialog);
        txtHelp = dialog.findViewById(R.id.textprivancy2);
        cancel = dialog.findViewById(R.id.cancel);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //-----Help
        String help = "";
        // Reads the whole resource in one go: the buffer size comes from available() and a single
        // read fills it.
        try (InputStream is = getResources().openRawResource(R.raw.valtezo_privacy_policy)) {
            int size = is.available();

            // Read the entire resource into a local byte buffer.
            byte[] buffer = new byte[size];
            is.read(buffer);
            help = new String(buffer);
            txtHelp.setText(help);
        } catch (Exception e) {
            // Any read error shows a fixed message in place of the policy.
            txtHelp.setText("Error: can't show help.");
        }

        dialog.show();

    }
    /**
     * Same steps as the privacy dialog, but with the terms layout, its own views and the terms raw
     * resource.
     */
    private void showTermsCondition() {
        dialog3 = new Dialog(this);
        dialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog3.setCancelable(true);
        dialog3.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog3.setContentView(R.layout.terms_condition);
        txtHelp3 = dialog3.findViewById(R.id.textprivancy3);
        cancel3 = dialog3.findViewById(R.id.cancel3);

        cancel3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog3.dismiss();
            }
        });

        //-----Help
        String help = "";
        try (InputStream is = getResources().openRawResource(R.raw.valtezo_terms_conditions)) {
            int size = is.available();

            // Read the entire resource into a local byte buffer.
            byte[] buffer = new byte[size];
            is.read(buffer);
            help = new String(buffer);
            txtHelp3.setText(help);
        } catch (Exception e) {
            txtHelp3.setText("Error: can't show help.");
        }


        dialog3.show();

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Defaults to false, so this screen stays until continue is tapped once; it also runs on
        // first launch, right after onCreate.
        boolean check = prefs.getBoolean("check", false);
        if (check) {

            Intent i = new Intent(this, SplashActivity.class);
            startActivity(i);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Closes only this screen; it does not set the consent flag.
        finish();
    }
}
