package com.talrovan.toilet.base;

import android.os.Bundle;

/**
 * A page of a pager; fetchData runs once its activity has been created.
 */
public abstract class BasePageFragment extends BaseFragment {

    public abstract void fetchData();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fetchData();
    }
}
