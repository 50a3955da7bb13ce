/*
 * Fragment pager adapter that takes its page count and tab titles from constructor arguments and
 * leaves each page's fragment to subclasses.
 */
package com.talrovan.toilet.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public abstract class BasePagerAdapter extends FragmentPagerAdapter {
   private int mPagerSize;
   private String[] mPagerNames;
   public BasePagerAdapter(FragmentManager fm,int size,String[] pagerNames) {
      super(fm);
      this.mPagerSize=size;
      this.mPagerNames=pagerNames;
   }
   /**
    * Leaves the size at 0 and the names null, so a subclass using this constructor must override
    * getCount and getPageTitle.
    */
   public BasePagerAdapter(FragmentManager fm) {
      super(fm);
   }

   @Override
   public abstract Fragment getItem(int position) ;

   @Override
   public int getCount() {
      return mPagerSize;
   }

   @Override
   public CharSequence getPageTitle(int position) {
      return mPagerNames[position];
   }
}
