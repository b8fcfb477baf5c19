/*
 * Tests the logo template screen for a given category. open stores a category key in Global before
 * starting the activity, as the category screen does. Each test then drives the grid, the close
 * button, the popup menu or Back, and checks what the screen hands on through Global, started
 * intents, dialogs and shared preferences. The ad counter test writes its preference before
 * opening.
 */
package com.valtezo.businesslogomaker.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.GridView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.valtezo.businesslogomaker.AppTest;
import com.valtezo.businesslogomaker.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DisplayLogoActivityTest extends AppTest {

    /**
     * The category is set before start, so it is already in place when the activity is created.
     * The idle runs whatever setup posted.
     */
    private static DisplayLogoActivity open(String category) {
        global().setcategory(category);
        DisplayLogoActivity activity = start(DisplayLogoActivity.class);
        idle();
        return activity;
    }

    /**
     * Opens the popup from the menu button, then calls its item listener directly with the item
     * found by id, rather than tapping a view.
     */
    private static void chooseFromMenu(DisplayLogoActivity activity, int itemId) {
        click(activity.findViewById(R.id.logo_menu1));
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        idle();
    }

    @Test
    public void templateTapChoosesItsLogoForTheEditor() {
        DisplayLogoActivity activity = open("Music");
        GridView grid = activity.findViewById(R.id.logo_grid_sticker);
        assertEquals(22, grid.getAdapter().getCount());

        // Position 3 is the fourth template, which the checks below expect to map to
        // R.drawable.music_4.
        grid.performItemClick(null, 3, 3);

        // These are the same three values, flag, sticker id and category, that the editor test
        // writes into Global to open TextEditing as a template tap does.
        assertTrue(global().getBool());
        assertEquals(R.drawable.music_4, global().getstickerid());
        assertEquals(TextEditing.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachCategoryListsItsOwnLogos() {
        // Each open builds a new activity. The counts differ per key, so a mix-up between category
        // lists shows up as a wrong count.
        assertEquals(24, ((GridView) open("All_Logo").findViewById(R.id.logo_grid_sticker)).getAdapter().getCount());
        assertEquals(69, ((GridView) open("Fashion").findViewById(R.id.logo_grid_sticker)).getAdapter().getCount());
        assertEquals(20, ((GridView) open("Sport_Tech").findViewById(R.id.logo_grid_sticker)).getAdapter().getCount());
    }

    @Test
    public void closeButtonClosesTheScreen() {
        DisplayLogoActivity activity = open("Food_Drink");
        click(activity.findViewById(R.id.logo_share1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuRatesInTheStore() {
        DisplayLogoActivity activity = open("Art_Photo");
        chooseFromMenu(activity, R.id.item1);

        Intent rate = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The expectation is built from the string resource strUriApp00, so it follows that
        // resource rather than a literal.
        assertEquals(Uri.parse("market://" + activity.getString(R.string.strUriApp00)), rate.getData());
    }

    @Test
    public void menuShowsThePrivacyPolicy() {
        chooseFromMenu(open("Real_Estate"), R.id.item2);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.textprivancy2)).getText().toString().startsWith("Privacy Policy"));
    }

    @Test
    public void everyNinthOpeningLoadsAnInterstitial() throws Exception {
        SharedPreferences prefs = global().getSharedPreferences("logo_saver_pref", Context.MODE_PRIVATE);
        // The counter starts at 8. The next opening is expected to load an ad and reset the
        // counter to 0, and the one after only to count up to 1.
        prefs.edit().putInt("screen_loading_dashboard", 8).commit();

        assertNotNull(field(open("Music"), "mInterstitialAd"));
        assertEquals(0, prefs.getInt("screen_loading_dashboard", -1));

        // A null field shows that no interstitial was requested on this opening.
        assertNull(field(open("Music"), "mInterstitialAd"));
        assertEquals(1, prefs.getInt("screen_loading_dashboard", -1));
    }

    @Test
    public void backRestartsTheTaskAtTheCategories() {
        DisplayLogoActivity activity = open("Music");
        // Back is called directly. The test expects a new StartActivity with
        // FLAG_ACTIVITY_CLEAR_TASK, so the earlier screens are dropped instead of returned to.
        activity.onBackPressed();

        Intent restart = nextStarted(activity);
        assertEquals(StartActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
