/*
 * Backs a view pager with fragments and tab titles kept in two parallel lists. addFragment appends
 * one of each, and the pager reads them back by position through getItem, getCount and
 * getPageTitle.
 */
package com.valtezo.businesslogomaker.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * The pages of TabbedDialog: one fragment and its tab title for each category added.
 */
public class CustomAdapter extends FragmentPagerAdapter {

    /**
     * Index i of this list and of title_list describe the same page. addFragment keeps them in
     * step by appending to both.
     */
    ArrayList<Fragment> fragment_list = new ArrayList<>();
    ArrayList<String> title_list = new ArrayList<>();

    public CustomAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(String title, Fragment fragment) {
        title_list.add(title);
        fragment_list.add(fragment);
    }

    @Override
    public Fragment getItem(int position) {
        return fragment_list.get(position);
    }

    @Override
    public int getCount() {
        return fragment_list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return title_list.get(position);
    }
}
