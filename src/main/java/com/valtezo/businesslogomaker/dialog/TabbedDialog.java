/*
 * Shows a full-screen dialog with no title, holding a tab strip over a ViewPager. onCreateDialog
 * removes the title and the background. onCreateView reads the current category from the
 * application's Global object and adds the page that matches it, and onStart then stretches the
 * window. The category keys are compared one by one and are all distinct, so the pager gets one
 * page, or none when no key matches.
 */
package com.valtezo.businesslogomaker.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.valtezo.businesslogomaker.R;
import com.valtezo.businesslogomaker.adapter.CustomAdapter;
import com.valtezo.businesslogomaker.fragment.CustomFragment;
import com.valtezo.businesslogomaker.utils.Global;

public class TabbedDialog extends DialogFragment {

    Global mGlobal;
    TabLayout tabLayout;
    ViewPager viewPager;

    @Override
    public void onStart() {
        super.onStart();
        // Without a dialog there is no window to resize, so the method stops here.
        if (getDialog() == null) {
            return;
        }
        // getAttributes returns WindowManager.LayoutParams, which is why the later cast succeeds.
        // The new size takes effect only once it is set back on the window.
        ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) params);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // request a window without the title
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the inflated layout visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_sample, container, false);

        // The application object must be a Global, or this cast throws ClassCastException.
        mGlobal = (Global) getActivity().getApplication();

        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.masterViewPager);

        // Using the child fragment manager ties the pages to this dialog's lifecycle.
        CustomAdapter adapter = new CustomAdapter(getChildFragmentManager());

        // Each check adds a page whose tab title is display text and whose fragment receives the
        // category key. For example, "Food_Drink" gives a tab titled "Food & Drink".
        if (mGlobal.getcategory().equals("All_Logo")) {
            adapter.addFragment("All Logo", CustomFragment.createInstance("All_Logo"));
        }
        if (mGlobal.getcategory().equals("Fashion")) {
            adapter.addFragment("Fashion", CustomFragment.createInstance("Fashion"));
        }
        if (mGlobal.getcategory().equals("Food_Drink")) {
            adapter.addFragment("Food & Drink", CustomFragment.createInstance("Food_Drink"));
        }
        if (mGlobal.getcategory().equals("Art_Photo")) {
            adapter.addFragment("Art & Photo", CustomFragment.createInstance("Art_Photo"));
        }
        if (mGlobal.getcategory().equals("Real_Estate")) {
            adapter.addFragment("Real Estate", CustomFragment.createInstance("Real_Estate"));
        }
        if (mGlobal.getcategory().equals("Sport_Tech")) {
            adapter.addFragment("Sports & Tech", CustomFragment.createInstance("Sport_Tech"));
        }

        viewPager.setAdapter(adapter);
        // The tab strip builds its tabs from the adapter's pages and titles.
        tabLayout.setupWithViewPager(viewPager);

        return view;
    }
}
