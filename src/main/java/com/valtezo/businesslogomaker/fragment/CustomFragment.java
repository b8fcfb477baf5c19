/*
 * Shows a grid of sticker images for one category and, when one is tapped, adds that image to the
 * editor's sticker view and dismisses the dialog that hosts the grid. createInstance stores a
 * category key in the fragment arguments. onCreateView reads the key back, calls one of six list
 * builders to fill sticker_list1 with drawable resource ids, and hands that same list to the grid
 * adapter. The tap handler indexes sticker_list1 by grid position, so the adapter and the handler
 * rely on one shared list. Each tap also sets a flag on the application's Global object and writes
 * into the static sticker view held by TextEditing.
 */
package com.valtezo.businesslogomaker.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.valtezo.businesslogomaker.R;
import com.valtezo.businesslogomaker.activity.TextEditing;
import com.valtezo.businesslogomaker.adapter.Custom_gridboy_adapter;
import com.valtezo.businesslogomaker.dialog.TabbedDialog;
import com.valtezo.businesslogomaker.utils.Global;
import com.xiaopo.flying.sticker.DrawableSticker;

import java.util.ArrayList;

public class CustomFragment extends Fragment {

    GridView grid;
    TextEditing textEditing;
    /**
     * Category key taken from the arguments. Only six exact, case-sensitive values select a list:
     * All_Logo, Fashion, Food_Drink, Art_Photo, Real_Estate and Sport_Tech.
     */
    private String logotext = "";
    Drawable drawable;
    int stickerId;
    Custom_gridboy_adapter adapter;
    /**
     * Drawable resource ids shown in the grid, in display order. It stays null until a list
     * builder runs, and each builder replaces it with a new list rather than appending.
     */
    ArrayList<Integer> sticker_list1;
    TabbedDialog tabbedDialog;
    Global mGlobal;
    /**
     * Creates the fragment with its category key. The key must be non-null and match one of the
     * six strings in onCreateView, or no list is built.
     */
    public static CustomFragment createInstance(String logotext) {
        CustomFragment logoEditorFragment = new CustomFragment();
        // kept in the arguments, which the system hands to the fragment that it rebuilds
        Bundle args = new Bundle();
        args.putString("logotext", logotext);
        logoEditorFragment.setArguments(args);
        return logoEditorFragment;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sample, parent, false);
        // The cast requires the application class to be Global; any other application type throws
        // ClassCastException here.
        mGlobal =(Global)getActivity().getApplication();
        // Requires the arguments set by createInstance with a non-null key, since equals is called
        // on this value in the checks below.
        logotext = getArguments().getString("logotext");
        textEditing = new TextEditing();
        tabbedDialog = new TabbedDialog();
        grid = view.findViewById(R.id.grid_boy);
        // The dialog is looked up once, when the view is created, and the click listener keeps
        // this reference. A dialog added under the tag "dialog" after this point is not seen by
        // the listener.
        final Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("dialog");

        // The keys are distinct, so at most one builder runs. For example, "Fashion" fills the
        // list with 56 ids. An unrecognised key runs none, and the adapter then receives whatever
        // sticker_list1 already holds, possibly null.
        if (logotext.equals("All_Logo"))
            {all_logo_list();}
        if (logotext.equals("Fashion"))
            {fashion_logo_list();}
        if (logotext.equals("Food_Drink"))
            {food_logo_list();}
        if (logotext.equals("Art_Photo"))
            {art_logo_list();}
        if (logotext.equals("Real_Estate"))
            {realestate_logo_list();}
        if (logotext.equals("Sport_Tech"))
            {tech_logo_list();}

        // The adapter gets the same list object that the click handler reads, so grid position n
        // maps to sticker_list1.get(n).
        adapter = new Custom_gridboy_adapter(getActivity(), sticker_list1);
        grid.setAdapter(adapter);

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {

                // Sets the shared flag on Global before the sticker is added.
                mGlobal.setBool(true);
                // Position is used directly as an index into the current list. In the All_Logo
                // grid, tapping position 3 loads R.drawable.all_4.
                drawable = ContextCompat.getDrawable(getActivity(), sticker_list1.get(position));
                // Records the resource id of the most recently tapped sticker, overwriting any
                // earlier one.
                stickerId = sticker_list1.get(position);
                // Adds the sticker through the static field on TextEditing, so that field must
                // already point at the live editor's view. The textEditing instance created in
                // onCreateView is not used here.
                TextEditing.stickerView.addSticker(new DrawableSticker(drawable));
                // Both branches run the same code, so even and odd positions behave alike. For
                // example, positions 4 and 5 both end by dismissing the dialog.
                int rem = position % 2;
                if (rem == 0) {
                    // The null check covers the case where no fragment was tagged "dialog" at
                    // creation time. The cast assumes that a tagged fragment is a DialogFragment.
                    if (prev != null) {
                        DialogFragment df = (DialogFragment) prev;
                        df.dismiss();
                    }
                } else {
                    if (prev != null) {
                        DialogFragment df = (DialogFragment) prev;
                        df.dismiss();
                    }
                }
            }
        });
        return view;
    }


    /**
     * Builds the All_Logo list of 24 ids, all_1 to all_24. The order of the add calls is the order
     * shown in the grid.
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
     * Builds the Fashion list of 56 ids, f1 to f56, in grid order.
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
    }

    /**
     * Builds the Food_Drink list of 16 ids, food1 to food16.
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
     * Builds the Art_Photo list of 34 ids, art1 to art34.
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
     * Builds the Real_Estate list of 27 ids, real1 to real27.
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
     * Builds the list for the key Sport_Tech: 20 ids, tech1 to tech20.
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
}
