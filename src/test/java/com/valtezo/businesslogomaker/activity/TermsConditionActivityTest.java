/*
 * Tests the terms screen: its two text dialogs, accepting the terms, and the shortcut taken once
 * they have been accepted. Acceptance is kept as the boolean check in the default shared
 * preferences. When it is already true, just launching the screen is expected to start the splash
 * and finish.
 */
package com.valtezo.businesslogomaker.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.valtezo.businesslogomaker.AppTest;
import com.valtezo.businesslogomaker.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class TermsConditionActivityTest extends AppTest {

    /**
     * Unlike the other screens' helpers, this does not idle after start; the clicks that follow
     * idle on their own.
     */
    private static TermsConditionActivity launch() {
        return start(TermsConditionActivity.class);
    }

    /**
     * Shared by both dialogs. The latest dialog must show text that begins with the title, and its
     * close button, whose id differs per dialog, must dismiss it.
     */
    private static void assertTextDialog(int textId, String title, int closeId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(textId)).getText().toString().startsWith(title));
        click(dialog.findViewById(closeId));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void privacyPolicyShowsItsTextUntilClosed() {
        click(launch().findViewById(R.id.privancy));
        assertTextDialog(R.id.textprivancy2, "Privacy Policy", R.id.cancel);
    }

    @Test
    public void termsShowTheirTextUntilClosed() {
        click(launch().findViewById(R.id.termsandcondition));
        assertTextDialog(R.id.textprivancy3, "Terms and Conditions", R.id.cancel3);
    }

    @Test
    public void acceptingStoresItAndOpensTheSplash() {
        TermsConditionActivity activity = launch();
        // Before acceptance nothing has been started, so the screen waits for the user.
        assertNull(nextStarted(activity));

        click(activity.findViewById(R.id.continuego));

        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("check", false));
        assertEquals(SplashActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onceAcceptedTheLauncherGoesStraightOn() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(global());
        // commit writes synchronously, so the value is in place before the activity is created.
        prefs.edit().putBoolean("check", true).commit();

        TermsConditionActivity activity = launch();

        assertEquals(SplashActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
