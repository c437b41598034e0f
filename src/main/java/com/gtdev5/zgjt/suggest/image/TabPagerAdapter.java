/*
 * Serves a list of fragments and their tab titles to a pager, both supplied through setData after
 * construction.
 */
package com.gtdev5.zgjt.suggest.image;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentPagerAdapter {


    private ArrayList<Fragment> fragments;
    private ArrayList<String > titles;


    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Must run before the pager calls getCount or getItem, which both read fragments. A non-null
     * titles list needs an entry for every fragment position.
     */
    public void setData(ArrayList<Fragment> fs, ArrayList<String > strs){
        fragments = fs;
        titles = strs;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles == null ? "": titles.get(position);
    }
}
