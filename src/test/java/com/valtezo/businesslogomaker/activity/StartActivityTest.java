/*
 * Tests the category screen: its grid of seven categories, a tap that stores the category key in
 * Global and opens the template screen, the share button, Back, and the ad counter kept in the
 * logo_saver_pref preferences. Each test opens a new activity through open, and the counter test
 * opens two in a row to watch the count pass its limit.
 */
package com.valtezo.businesslogomaker.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.valtezo.businesslogomaker.AppTest;
import com.valtezo.businesslogomaker.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class StartActivityTest extends AppTest {

    private static StartActivity open() {
        StartActivity activity = start(StartActivity.class);
        idle();
        return activity;
    }

    @Test
    public void categoryTapHandsItsKeyToTheTemplates() {
        StartActivity activity = open();
        GridView grid = activity.findViewById(R.id.grid_sticker);
        assertEquals(7, grid.getAdapter().getCount());
        // getView builds the third cell straight from the adapter with no recycled view, so its
        // title and background are checked without laying out or scrolling the grid.
        View item = grid.getAdapter().getView(2, null, grid);
        assertEquals("Food & Drink", ((TextView) item.findViewById(R.id.grid_text)).getText().toString());
        assertEquals(activity.getResources().getColor(R.color.adap_bg),
                ((ColorDrawable) item.findViewById(R.id.category_bg).getBackground()).getColor());

        // Tapping position 2 is expected to store the key Food_Drink in Global, which differs from
        // the shown title Food & Drink.
        grid.performItemClick(item, 2, 2);

        assertEquals("Food_Drink", global().getcategory());
        assertEquals(DisplayLogoActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void shareSendsTheAppsNameAndLink() {
        StartActivity activity = open();
        click(activity.findViewById(R.id.start_menu1));

        Intent share = nextStarted(activity);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The text is expected to start with the app name and end with the app link, with anything
        // allowed in between.
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith(activity.getString(R.string.app_name)));
        assertTrue(text.endsWith(activity.getString(R.string.applink)));
    }

    @Test
    public void backRestartsTheTaskAtTheLauncher() {
        StartActivity activity = open();
        // Back is called directly and is expected to clear the task and start
        // TermsConditionActivity.
        activity.onBackPressed();

        Intent restart = nextStarted(activity);
        assertEquals(TermsConditionActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void everyNinthOpeningLoadsAnInterstitialUnderTheBanner() throws Exception {
        SharedPreferences prefs = global().getSharedPreferences("logo_saver_pref", Context.MODE_PRIVATE);
        // The counter is at 7. The eighth opening only counts to 8 and shows the banner; the ninth
        // loads an interstitial and resets the counter to 0.
        prefs.edit().putInt("screen_loading_dashboard", 7).commit();

        StartActivity eighth = open();
        assertNull(field(eighth, "mInterstitialAd"));
        assertEquals(8, prefs.getInt("screen_loading_dashboard", -1));
        // The banner AdView is expected as the first child of the adView layout, even on an
        // opening that loads no interstitial.
        assertTrue(((RelativeLayout) eighth.findViewById(R.id.adView)).getChildAt(0) instanceof AdView);

        StartActivity ninth = open();
        assertNotNull(field(ninth, "mInterstitialAd"));
        assertEquals(0, prefs.getInt("screen_loading_dashboard", -1));
    }
}
