/*
 * Shows a grid of logo templates for the category stored in the application-wide Global object,
 * and opens the text editor for the logo the user taps. onCreate picks one list builder by
 * comparing the category string and hands the resulting drawable-id list to the grid adapter. It
 * also wires the grid, the logo_share1 icon and a popup menu. A tap writes the chosen drawable id
 * and a true flag into Global, then starts TextEditing and finishes, so the editor reads its input
 * from that shared object. A banner ad loads on every creation, and a counter in shared
 * preferences decides when a full-screen ad is requested.
 */
package com.valtezo.businesslogomaker.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.valtezo.businesslogomaker.R;
import com.valtezo.businesslogomaker.adapter.Adapter_display_logo;
import com.valtezo.businesslogomaker.utils.Global;

import java.io.InputStream;
import java.util.ArrayList;

public class DisplayLogoActivity extends AppCompatActivity {

    /**
     * Application object cast to Global; onCreate reads the category from it and the grid tap
     * writes the sticker id and flag into it.
     */
    Global mGlobal;
    /**
     * Drawable resource ids in grid order. A grid position is used directly as an index here. If
     * the category matches none of the seven names, no builder runs and this stays null when
     * passed to the adapter.
     */
    ArrayList<Integer> sticker_list1;
    GridView grid1;
    ImageView start_share,start_menu;
    RelativeLayout adContainer;
    Adapter_display_logo adapter_display_logo;
    /**
     * Drawable id of the last tapped cell, also pushed into Global before the editor starts.
     */
    int stickerId;
    TextEditing textEditing;
    /**
     * Created only on the visits where the preference counter has reached 8; otherwise it stays
     * null and showInterstitial is never reached.
     */
    private InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_logo_activity);
        // The fullscreen flag hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The cast requires the manifest's application class to be Global; any other application
        // class makes this line throw ClassCastException.
        mGlobal = (Global) getApplication();
        textEditing = new TextEditing();

        // Private preferences file that holds the visit counter used at the end of onCreate to
        // pace full-screen ads.
        final SharedPreferences sp_f = getApplicationContext().getSharedPreferences("logo_saver_pref",MODE_PRIVATE);
        final SharedPreferences.Editor editor = sp_f.edit();

        grid1 = findViewById(R.id.logo_grid_sticker);
        start_share = findViewById(R.id.logo_share1);
        start_menu = findViewById(R.id.logo_menu1);
        adContainer = findViewById(R.id.adView);


        // The category is compared with case-sensitive equals, so it must match exactly, and a
        // null category would throw here. The seven names differ, so at most one builder runs.
        // Each builder assigns a fresh list rather than appending.
        if (mGlobal.getcategory().equals("All_Logo")) {
            all_logo_list();

        }
        if (mGlobal.getcategory().equals("Fashion")) {
            fashion_logo_list();

        }
        if (mGlobal.getcategory().equals("Food_Drink")) {
            food_logo_list();
        }

        if (mGlobal.getcategory().equals("Art_Photo")) {
            art_logo_list();
        }

        if (mGlobal.getcategory().equals("Real_Estate")) {
            realestate_logo_list();
        }
        if (mGlobal.getcategory().equals("Sport_Tech")) {
            tech_logo_list();
        }
        if (mGlobal.getcategory().equals("Music")) {
            music_logo_list();
        }

        // The adapter receives the same list object the click listener indexes, which keeps cell
        // positions and list indexes aligned.
        adapter_display_logo = new Adapter_display_logo(this,
                sticker_list1);

        grid1.setAdapter(adapter_display_logo);

        grid1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The shared boolean is set to true together with the sticker id, before the
                // editor is launched.
                mGlobal.setBool(true);
                // The position maps straight to the list index. For example, tapping the third
                // cell in the Fashion category gives position 2, which yields R.drawable.f3.
                stickerId = sticker_list1.get(position);
                mGlobal.setstickerid(stickerId);

                Intent i = new Intent(DisplayLogoActivity.this, TextEditing.class);
                startActivity(i);
                // Finishing here removes the grid from the back stack, so leaving the editor does
                // not return to this screen.
                finish();
            }
        });

        start_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This icon only closes the screen. Unlike the back key, it returns to whatever
                // activity is below this one in the task.
                finish();
            }
        });

        start_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is anchored to the tapped menu icon and inflated from R.menu.menu.
                PopupMenu popup = new PopupMenu(getApplicationContext(), v);

                // inflate menu
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menu, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Every branch returns true, so any menu item counts as handled, including
                        // ids not listed here.
                        switch (item.getItemId()) {
                            case R.id.item1:
                                try {
                                    // The market: scheme is tried first so that an installed store
                                    // app handles the link. If no activity accepts it,
                                    // ActivityNotFoundException switches to the bare resource
                                    // string as the URI. A failure of that second startActivity is
                                    // not caught.
                                    Intent i = new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("market://" + getResources().getString(R.string.strUriApp00)));
                                    startActivity(i);
                                } catch (ActivityNotFoundException e) {
                                    Intent i = new Intent(Intent.ACTION_VIEW,
                                            Uri.parse(getResources().getString(R.string.strUriApp00)));
                                    startActivity(i);
                                }
                                return true;

                            case R.id.item2:
                                showPrivacyPolicy();
                                return true;

                            default:

                                return true;
                        }
                    }
                });
                popup.show();
            }
        });
        // The banner is built and added each time onCreate runs.
        adContainer();

        // The counter counts visits. Starting from 0, creations one through eight store 1 to 8.
        // The ninth creation reads 8, requests an ad and stores 0, so an interstitial is requested
        // on every ninth visit. apply() writes in the background, so the value is not on disk the
        // moment this returns.
        if (sp_f.getInt("screen_loading_dashboard", 0) == 8) {
            loadFullScreenAds();
            editor.putInt("screen_loading_dashboard", 0).apply();
        } else {
            editor.putInt("screen_loading_dashboard", sp_f.getInt("screen_loading_dashboard", 0) + 1).apply();

        }

    }

    /**
     * Builds the 24-entry "All_Logo" list; the order of the add calls is the order of the grid
     * cells.
     */
    private void all_logo_list() {

        sticker_list1 = new ArrayList<Integer>();
        sticker_list1.add(R.drawable.all_1);
        sticker_list1.add(R.drawable.all_2);
        sticker_list1.add(R.drawable.all_3);
        sticker_list1.add(R.drawable.all_4);
        sticker_list1.add(R.drawable.all_5);
        sticker_list1.add(R.drawable.all_6);
        sticker_list1.add(R.drawable.all_7);
        sticker_list1.add(R.drawable.all_8);
        sticker_list1.add(R.drawable.all_9);
        sticker_list1.add(R.drawable.all_10);
        sticker_list1.add(R.drawable.all_11);
        sticker_list1.add(R.drawable.all_12);
        sticker_list1.add(R.drawable.all_13);
        sticker_list1.add(R.drawable.all_14);
        sticker_list1.add(R.drawable.all_15);
        sticker_list1.add(R.drawable.all_16);
        sticker_list1.add(R.drawable.all_17);
        sticker_list1.add(R.drawable.all_18);
        sticker_list1.add(R.drawable.all_19);
        sticker_list1.add(R.drawable.all_20);
        sticker_list1.add(R.drawable.all_21);
        sticker_list1.add(R.drawable.all_22);
        sticker_list1.add(R.drawable.all_23);
        sticker_list1.add(R.drawable.all_24);

    }

    /**
     * Builds the 69-entry "Fashion" list, f1 through f69, in grid order.
     */
    private void fashion_logo_list() {

        sticker_list1 = new ArrayList<Integer>();
        sticker_list1.add(R.drawable.f1);
        sticker_list1.add(R.drawable.f2);
        sticker_list1.add(R.drawable.f3);
        sticker_list1.add(R.drawable.f4);
        sticker_list1.add(R.drawable.f5);
        sticker_list1.add(R.drawable.f6);
        sticker_list1.add(R.drawable.f7);
        sticker_list1.add(R.drawable.f8);
        sticker_list1.add(R.drawable.f9);
        sticker_list1.add(R.drawable.f10);
        sticker_list1.add(R.drawable.f11);
        sticker_list1.add(R.drawable.f12);
        sticker_list1.add(R.drawable.f13);
        sticker_list1.add(R.drawable.f14);
        sticker_list1.add(R.drawable.f15);
        sticker_list1.add(R.drawable.f16);
        sticker_list1.add(R.drawable.f17);
        sticker_list1.add(R.drawable.f18);
        sticker_list1.add(R.drawable.f19);
        sticker_list1.add(R.drawable.f20);
        sticker_list1.add(R.drawable.f21);
        sticker_list1.add(R.drawable.f22);
        sticker_list1.add(R.drawable.f23);
        sticker_list1.add(R.drawable.f24);
        sticker_list1.add(R.drawable.f25);
        sticker_list1.add(R.drawable.f26);
        sticker_list1.add(R.drawable.f27);
        sticker_list1.add(R.drawable.f28);
        sticker_list1.add(R.drawable.f29);
        sticker_list1.add(R.drawable.f30);
        sticker_list1.add(R.drawable.f31);
        sticker_list1.add(R.drawable.f32);
        sticker_list1.add(R.drawable.f33);
        sticker_list1.add(R.drawable.f34);
        sticker_list1.add(R.drawable.f35);
        sticker_list1.add(R.drawable.f36);
        sticker_list1.add(R.drawable.f37);
        sticker_list1.add(R.drawable.f38);
        sticker_list1.add(R.drawable.f39);
        sticker_list1.add(R.drawable.f40);
        sticker_list1.add(R.drawable.f41);
        sticker_list1.add(R.drawable.f42);
        sticker_list1.add(R.drawable.f43);
        sticker_list1.add(R.drawable.f44);
        sticker_list1.add(R.drawable.f45);
        sticker_list1.add(R.drawable.f46);
        sticker_list1.add(R.drawable.f47);
        sticker_list1.add(R.drawable.f48);
        sticker_list1.add(R.drawable.f49);
        sticker_list1.add(R.drawable.f50);
        sticker_list1.add(R.drawable.f51);
        sticker_list1.add(R.drawable.f52);
        sticker_list1.add(R.drawable.f53);
        sticker_list1.add(R.drawable.f54);
        sticker_list1.add(R.drawable.f55);
        sticker_list1.add(R.drawable.f56);
        sticker_list1.add(R.drawable.f57);
        sticker_list1.add(R.drawable.f58);
        sticker_list1.add(R.drawable.f59);
        sticker_list1.add(R.drawable.f60);
        sticker_list1.add(R.drawable.f61);
        sticker_list1.add(R.drawable.f62);
        sticker_list1.add(R.drawable.f63);
        sticker_list1.add(R.drawable.f64);
        sticker_list1.add(R.drawable.f65);
        sticker_list1.add(R.drawable.f66);
        sticker_list1.add(R.drawable.f67);
        sticker_list1.add(R.drawable.f68);
        sticker_list1.add(R.drawable.f69);
    }

    /**
     * Builds the 16-entry "Food_Drink" list, food1 through food16.
     */
    private void food_logo_list() {
        sticker_list1 = new ArrayList<Integer>();
        sticker_list1.add(R.drawable.food1);
        sticker_list1.add(R.drawable.food2);
        sticker_list1.add(R.drawable.food3);
        sticker_list1.add(R.drawable.food4);
        sticker_list1.add(R.drawable.food5);
        sticker_list1.add(R.drawable.food6);
        sticker_list1.add(R.drawable.food7);
        sticker_list1.add(R.drawable.food8);
        sticker_list1.add(R.drawable.food9);
        sticker_list1.add(R.drawable.food10);
        sticker_list1.add(R.drawable.food11);
        sticker_list1.add(R.drawable.food12);
        sticker_list1.add(R.drawable.food13);
        sticker_list1.add(R.drawable.food14);
        sticker_list1.add(R.drawable.food15);
        sticker_list1.add(R.drawable.food16);
    }


    /**
     * Builds the 34-entry "Art_Photo" list, art1 through art34.
     */
    private void art_logo_list() {

        sticker_list1 = new ArrayList<Integer>();
        sticker_list1.add(R.drawable.art1);
        sticker_list1.add(R.drawable.art2);
        sticker_list1.add(R.drawable.art3);
        sticker_list1.add(R.drawable.art4);
        sticker_list1.add(R.drawable.art5);
        sticker_list1.add(R.drawable.art6);
        sticker_list1.add(R.drawable.art7);
        sticker_list1.add(R.drawable.art8);
        sticker_list1.add(R.drawable.art9);
        sticker_list1.add(R.drawable.art10);
        sticker_list1.add(R.drawable.art11);
        sticker_list1.add(R.drawable.art12);
        sticker_list1.add(R.drawable.art13);
        sticker_list1.add(R.drawable.art14);
        sticker_list1.add(R.drawable.art15);
        sticker_list1.add(R.drawable.art16);
        sticker_list1.add(R.drawable.art17);
        sticker_list1.add(R.drawable.art18);
        sticker_list1.add(R.drawable.art19);
        sticker_list1.add(R.drawable.art20);
        sticker_list1.add(R.drawable.art21);
        sticker_list1.add(R.drawable.art22);
        sticker_list1.add(R.drawable.art23);
        sticker_list1.add(R.drawable.art24);
        sticker_list1.add(R.drawable.art25);
        sticker_list1.add(R.drawable.art26);
        sticker_list1.add(R.drawable.art27);
        sticker_list1.add(R.drawable.art28);
        sticker_list1.add(R.drawable.art29);
        sticker_list1.add(R.drawable.art30);
        sticker_list1.add(R.drawable.art31);
        sticker_list1.add(R.drawable.art32);
        sticker_list1.add(R.drawable.art33);
        sticker_list1.add(R.drawable.art34);
    }

    /**
     * Builds the 27-entry "Real_Estate" list, real1 through real27.
     */
    private void realestate_logo_list() {
        sticker_list1 = new ArrayList<Integer>();
        sticker_list1.add(R.drawable.real1);
        sticker_list1.add(R.drawable.real2);
        sticker_list1.add(R.drawable.real3);
        sticker_list1.add(R.drawable.real4);
        sticker_list1.add(R.drawable.real5);
        sticker_list1.add(R.drawable.real6);
        sticker_list1.add(R.drawable.real7);
        sticker_list1.add(R.drawable.real8);
        sticker_list1.add(R.drawable.real9);
        sticker_list1.add(R.drawable.real10);
        sticker_list1.add(R.drawable.real11);
        sticker_list1.add(R.drawable.real12);
        sticker_list1.add(R.drawable.real13);
        sticker_list1.add(R.drawable.real14);
        sticker_list1.add(R.drawable.real15);
        sticker_list1.add(R.drawable.real16);
        sticker_list1.add(R.drawable.real17);
        sticker_list1.add(R.drawable.real18);
        sticker_list1.add(R.drawable.real19);
        sticker_list1.add(R.drawable.real20);
        sticker_list1.add(R.drawable.real21);
        sticker_list1.add(R.drawable.real22);
        sticker_list1.add(R.drawable.real23);
        sticker_list1.add(R.drawable.real24);
        sticker_list1.add(R.drawable.real25);
        sticker_list1.add(R.drawable.real26);
        sticker_list1.add(R.drawable.real27);
    }


    /**
     * Builds the 20-entry "Sport_Tech" list, tech1 through tech20.
     */
    private void tech_logo_list() {
        sticker_list1 = new ArrayList<Integer>();
        sticker_list1.add(R.drawable.tech1);
        sticker_list1.add(R.drawable.tech2);
        sticker_list1.add(R.drawable.tech3);
        sticker_list1.add(R.drawable.tech4);
        sticker_list1.add(R.drawable.tech5);
        sticker_list1.add(R.drawable.tech6);
        sticker_list1.add(R.drawable.tech7);
        sticker_list1.add(R.drawable.tech8);
        sticker_list1.add(R.drawable.tech9);
        sticker_list1.add(R.drawable.tech10);
        sticker_list1.add(R.drawable.tech11);
        sticker_list1.add(R.drawable.tech12);
        sticker_list1.add(R.drawable.tech13);
        sticker_list1.add(R.drawable.tech14);
        sticker_list1.add(R.drawable.tech15);
        sticker_list1.add(R.drawable.tech16);
        sticker_list1.add(R.drawable.tech17);
        sticker_list1.add(R.drawable.tech18);
        sticker_list1.add(R.drawable.tech19);
        sticker_list1.add(R.drawable.tech20);
    }


    /**
     * Builds the 22-entry "Music" list, music_1 through music_22.
     */
    private void music_logo_list() {

        sticker_list1 = new ArrayList<Integer>();

        sticker_list1.add(R.drawable.music_1);
        sticker_list1.add(R.drawable.music_2);
        sticker_list1.add(R.drawable.music_3);
        sticker_list1.add(R.drawable.music_4);
        sticker_list1.add(R.drawable.music_5);
        sticker_list1.add(R.drawable.music_6);
        sticker_list1.add(R.drawable.music_7);
        sticker_list1.add(R.drawable.music_8);
        sticker_list1.add(R.drawable.music_9);
        sticker_list1.add(R.drawable.music_10);
        sticker_list1.add(R.drawable.music_11);
        sticker_list1.add(R.drawable.music_12);
        sticker_list1.add(R.drawable.music_13);
        sticker_list1.add(R.drawable.music_14);
        sticker_list1.add(R.drawable.music_15);
        sticker_list1.add(R.drawable.music_16);
        sticker_list1.add(R.drawable.music_17);
        sticker_list1.add(R.drawable.music_18);
        sticker_list1.add(R.drawable.music_19);
        sticker_list1.add(R.drawable.music_20);
        sticker_list1.add(R.drawable.music_21);
        sticker_list1.add(R.drawable.music_22);
    }
     /**
      * Back does not call super. Instead it restarts the task at StartActivity:
      * makeRestartActivityTask builds an intent that clears the current task, so this screen and
      * anything below it are dropped.
      */
     @Override
    public void onBackPressed() {
         Intent start = new Intent(getApplicationContext(), StartActivity.class);
         startActivity(Intent.makeRestartActivityTask(start.getComponent()));

    }
    /**
     * Shows the bundled privacy policy text in a cancelable dialog that reuses the exit_dialog
     * layout.
     */
    private void showPrivacyPolicy() {
        final Dialog dialog = new Dialog(DisplayLogoActivity.this);
        // The title bar is removed and the window background made transparent, so only the
        // layout's own drawing is visible.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.exit_dialog);

        TextView textViewPrivncy = dialog.findViewById(R.id.textprivancy2);
        ImageView cancel_btn = dialog.findViewById(R.id.cancel);


        // The close image dismisses the dialog. Because setCancelable(true) was called, the back
        // key dismisses it as well.
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The raw resource is read into one buffer sized by available(). try-with-resources closes
        // the stream whether or not the read succeeds.
        try (InputStream is = getResources().openRawResource(R.raw.valtezo_privacy_policy)) {
            byte[] buffer = new byte[is.available()];
            is.read(buffer);

            // Bytes are decoded with the platform default charset, so the text file has to be
            // stored in that encoding to display correctly.
            String s = new String(buffer);
            textViewPrivncy.setText(s);
        } catch (Exception e) {
            textViewPrivncy.setText("Error: can't show help.");
        }
        dialog.show();
    }
    /**
     * Creates a banner in code and attaches it to the adView container. SMART_BANNER lets the SDK
     * size the banner to the screen width.
     */
    private void adContainer() {
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(getString(R.string.banner_home_footer));

        // The view is added to the layout before the request, so the slot exists even if loading
        // fails.
        adContainer.addView(adView);

        // Devices whose ids are registered with addTestDevice receive test ads from the SDK; every
        // other device gets live ads from the banner_home_footer unit.
        final AdRequest adRequest = new AdRequest.Builder().
                addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").
                addTestDevice("C01A1D09201126EBB11F926F20E22F84").build();
        adView.loadAd(adRequest);
    }

    /**
     * Requests one interstitial and shows it as soon as it finishes loading, with no retry if
     * loading fails.
     */
    private void loadFullScreenAds() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        // The listener is attached right after loadAd. onAdLoaded fires later on the main thread,
        // so the show call happens asynchronously after onCreate returns.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });
    }

    /**
     * Shows the interstitial only if it reports loaded, so a call made before loading completes
     * does nothing.
     */
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

}
