/*
 * Start screen that shows a grid of seven logo categories in full screen, along with a share
 * button, a bottom banner ad and, now and then, a full-screen ad. The grid is driven by four
 * index-aligned lists of seven entries each: the adapter gets icons, colors and display names, and
 * a tap uses the same position to read a key from the fourth list, stores it in Global and opens
 * DisplayLogoActivity. A launch counter kept in private preferences decides when the full-screen
 * ad is loaded. Back restarts the task at TermsConditionActivity.
 */
package com.valtezo.businesslogomaker.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.valtezo.businesslogomaker.R;
import com.valtezo.businesslogomaker.adapter.Custom_grid_sticker_adapter;
import com.valtezo.businesslogomaker.utils.Global;

import java.util.ArrayList;

public class StartActivity extends AppCompatActivity {
    /**
     * Adapter built once in onCreate from the icon, color and display-name lists.
     */
    Custom_grid_sticker_adapter custom_grid_sticker_adapter;
    /**
     * Drawable ids for the category icons; entry i belongs to the same category as entry i of each
     * other list.
     */
    ArrayList<Integer> sticker_list1;
    GridView grid1;
    /**
     * One color per grid cell; all seven entries share the same color resource.
     */
    ArrayList<Integer> categorycolor_list;
    /**
     * Display names shown in the grid, aligned by index with Category_list1.
     */
    ArrayList<String> Category_list;
    ArrayList<String> Category_list1; //category keys passed on to the next activity
    ImageView start_menu;
    /**
     * Share text is rebuilt on each tap of the menu button.
     */
    String applink;
    Global mGlobal; //use for sending value to next activity
    private InterstitialAd mInterstitialAd;
    RelativeLayout adContainer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //Get preferences
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("logo_saver_pref", Context.MODE_PRIVATE);
        // The editor is taken here and used below by the full-screen ad counter.
        SharedPreferences.Editor editor = prefs.edit();
        mGlobal = (Global) getApplication();
        grid1 = findViewById(R.id.grid_sticker);
        start_menu = findViewById(R.id.start_menu1);
        adContainer = findViewById(R.id.adView);
        Category_list = new ArrayList<>();
        // All four lists must be filled before the adapter is built, because it receives them
        // directly.
        sticker_list1_load();
        categorycolor_list_load();
        category_list_load();
        category_list_load1();
        custom_grid_sticker_adapter = new Custom_grid_sticker_adapter(this,sticker_list1,categorycolor_list, Category_list);
        grid1.setAdapter(custom_grid_sticker_adapter);

        grid1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // The position indexes the key list, so a grid with more cells than that list holds
               // would throw IndexOutOfBoundsException.
               String category_name = Category_list1.get(position);
                mGlobal.setcategory(category_name);
                Intent intent = new Intent(StartActivity.this,DisplayLogoActivity.class);
                startActivity(intent);

            }
        });

        start_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plain-text share of the app name and app link, sent with ACTION_SEND directly
                // rather than through a chooser.
                applink = getString(R.string.app_name) + " app by #BrightpathApps" + "\n" + getString(R.string.applink);
                Intent share = new Intent(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, applink);
                share.setType("text/plain");
                startActivity(share);
            }
        });
        //ad Banner
        adContainer();

        //-----------Full Screen Ads Code--------------
        int runcount = prefs.getInt("screen_loading_dashboard",0);
        // Every onCreate reads the count and writes it back one higher; when it reads 8, it loads
        // the ad and writes 0 instead. Starting from 0, launches one to eight write 1 to 8, and
        // the ninth launch shows the ad.
        if (runcount == 8){
            loadFullScreenAds();
            editor.putInt("screen_loading_dashboard", 0).apply();
        }else{
            editor.putInt("screen_loading_dashboard", (runcount + 1)).apply();
        }
        //-----------End Code--------------
    }

    /**
     * Seven icons; the order fixes which name, color and key each cell gets.
     */
    private void sticker_list1_load() {
        sticker_list1 = new ArrayList<Integer>();
        sticker_list1.add(R.drawable.all_logo);
        sticker_list1.add(R.drawable.fashion_logo);
        sticker_list1.add(R.drawable.food_logo);
        sticker_list1.add(R.drawable.art_logo);
        sticker_list1.add(R.drawable.realestste_logo);
        sticker_list1.add(R.drawable.tech_logo);
        sticker_list1.add(R.drawable.music_logo);
    }
    private void categorycolor_list_load() {
        categorycolor_list = new ArrayList<Integer>();
        categorycolor_list.add(R.color.adap_bg);
        categorycolor_list.add(R.color.adap_bg);
        categorycolor_list.add(R.color.adap_bg);
        categorycolor_list.add(R.color.adap_bg);
        categorycolor_list.add(R.color.adap_bg);
        categorycolor_list.add(R.color.adap_bg);
        categorycolor_list.add(R.color.adap_bg);
    }
    private void category_list_load() {
        Category_list = new ArrayList<String>();
        Category_list.add("All Logo");
        Category_list.add("Fashion");
        Category_list.add("Food & Drink");
        Category_list.add("Art & Photo");
        Category_list.add("Real Estate");
        Category_list.add("Sport & Tech");
        Category_list.add("Music");
    }

    /**
     * Keys handed to the next screen through Global; they match the display names except that
     * spaces and ampersands become underscores or are dropped, for example Food & Drink becomes
     * Food_Drink.
     */
    private void category_list_load1() {
        Category_list1 = new ArrayList<String>();
        Category_list1.add("All_Logo");
        Category_list1.add("Fashion");
        Category_list1.add("Food_Drink");
        Category_list1.add("Art_Photo");
        Category_list1.add("Real_Estate");
        Category_list1.add("Sport_Tech");
        Category_list1.add("Music");

    }
    @Override
    public void onBackPressed() {
        // Clears the task and starts TermsConditionActivity as its new root; that screen's
        // onResume forwards to SplashActivity once the terms flag is set.
        Intent mStartActivity = new Intent(getApplicationContext(), TermsConditionActivity.class);
        startActivity(Intent.makeRestartActivityTask(mStartActivity.getComponent()));
    }
    /**
     * Creates the banner in code, adds it to the container from the layout, then requests an ad;
     * the request names two test devices.
     */
    private void adContainer(){
        AdView admob_banner = new AdView(StartActivity.this);
        // SMART_BANNER lets the banner's height follow the screen size.
        admob_banner.setAdSize(AdSize.SMART_BANNER);
        admob_banner.setAdUnitId(getString(R.string.banner_home_footer));
        adContainer.addView(admob_banner);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("C01A1D09201126EBB11F926F20E22F84")
                .build();
        admob_banner.loadAd(adRequest);
    }
    private void loadFullScreenAds() {
        // A new interstitial is built each time the counter fires; its unit id comes from a string
        // resource.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest interstial_adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(interstial_adRequest);
        // Show the ad as soon as it has loaded.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });
    }

    /**
     * The isLoaded check keeps show() from running on an ad that has no content yet.
     */
    private void showInterstitial() {
        // Show the ad if it's ready.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
