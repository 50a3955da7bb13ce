/*
 * Serves a fixed list of fragments to BasePagerAdapter, one page for each list entry.
 */
package com.talrovan.toilet.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.talrovan.toilet.base.BasePagerAdapter;

import java.util.List;

/**
 * A pager over the given fragments; callers give the page titles.
 */
public class PagerFragmentAdapter extends BasePagerAdapter {
    private List<Fragment> mFragments;

    public PagerFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        // The page count is taken from the list size at this point, and null goes to the base for
        // its third argument.
        super(fm, fragments.size(), null);
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }
}
