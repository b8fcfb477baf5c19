/*
 * Resolves the launcher activity of this package through the package manager and builds it under
 * Robolectric with the launcher intent. It then walks the window's view tree and prints the text
 * of each TextView that is shown.
 */
package com.valtezo.businesslogomaker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;

/**
 * Starts the app in its host here, Robolectric, as Android's launcher does: resolves the
 * manifest's MAIN/LAUNCHER activity, starts it and prints what its first screen shows.
 * Run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // With flags 0 this returns the best match among activities declaring MAIN with LAUNCHER
        // for this package, or null when there is none, which the assert below turns into a named
        // failure.
        ResolveInfo info = context.getPackageManager().resolveActivity(launcher, 0);
        assertNotNull("no MAIN/LAUNCHER activity", info);
        // Gives the intent an explicit component, as a launcher's intent has, so the activity
        // receives the same intent it would get when launched.
        launcher.setClassName(context, info.activityInfo.name);
        // setup() drives create, start, post-create, resume and visible, so the layout is attached
        // and shown before it is printed.
        Activity activity = Robolectric.buildActivity(
                Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
        System.out.println(context.getString(R.string.app_name) + ": " + info.activityInfo.name + " shows:");
        print(activity.getWindow().getDecorView());
    }

    /**
     * Walks the tree depth first, so text prints in layout order. A shown TextView prints and is
     * not descended into, a hidden one is skipped, and subclasses such as Button and EditText
     * print too.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  [" + ((TextView) view).getText() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
