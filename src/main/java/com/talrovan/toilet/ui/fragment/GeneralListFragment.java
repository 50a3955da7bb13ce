/*
 * Shows a list of nearby general toilets in a pull-to-refresh RecyclerView, and swaps in an empty
 * layout when nothing comes back. initView sets up the refresh widget, the adapter and the
 * presenter. onResume then calls onRefresh(true), which reads a position and asks the presenter
 * for the list. The presenter answers through onGetListSuccess or onGetListFail. pullOrload is set
 * before each query and tells those callbacks which widget animation to stop. Pull-up loading is
 * switched off in initView, and onLoadMore has no body.
 */
package com.talrovan.toilet.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.amap.api.maps.model.LatLng;
import com.andview.refreshview.XRefreshView;
import com.talrovan.toilet.R;
import com.talrovan.toilet.base.BasePageFragment;
import com.talrovan.toilet.bean.GeneralToiletListBean;
import com.talrovan.toilet.presenter.MainListPresenter;
import com.talrovan.toilet.ui.adapter.MaingGeneralListAdapter;
import com.talrovan.toilet.util.LocationUtil;
import com.talrovan.toilet.util.SpUtil;
import com.talrovan.toilet.view.MainListView;

import java.util.List;

public class GeneralListFragment extends BasePageFragment implements MainListView<GeneralToiletListBean>, XRefreshView.XRefreshViewListener{
    @BindView(R.id.refresh_layout)
    XRefreshView mRefreshLayout;

    @BindView(R.id.list_view)
    RecyclerView mListView;
    @BindView(R.id.empty_layout)
    RelativeLayout mEmptyLayout;

    private MaingGeneralListAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Decides whether a non-empty result replaces the adapter contents (page 1) or is appended.
     * Nothing in this class changes it, so every non-empty result replaces the list.
     */
    private int mPageNo = 1;
    private MainListPresenter mPresenter;

    /**
     * 1 marks a refresh and 2 a load-more; both result callbacks read it to stop the matching
     * header or footer animation.
     */
    private int pullOrload = 1;
    public static GeneralListFragment newInstance(){return new GeneralListFragment();}

    @Override
    public void initView(Bundle savedInstanceState) {
        // The presenter is built with this fragment as its view, so results come back to
        // onGetListSuccess or onGetListFail. It must exist before onRefresh runs, because
        // onRefresh calls it without a null check.
        mPresenter = new MainListPresenter(this);
        mRefreshLayout.setXRefreshViewListener(this);
        mRefreshLayout.setPinnedTime(1000);
        // With pull-up loading and auto load-more both off, only the pull-down header can start a
        // request.
        mRefreshLayout.setPullLoadEnable(false);
        mRefreshLayout.setMoveForHorizontal(true);
        mRefreshLayout.setAutoLoadMore(false);
        mRefreshLayout.setHideFooterWhenComplete(true);

        mAdapter = new MaingGeneralListAdapter(getActivity());
        linearLayoutManager = new LinearLayoutManager(getActivity());
        mListView.setHasFixedSize(true);
        mListView.setItemAnimator(new DefaultItemAnimator());
        mListView.setLayoutManager(linearLayoutManager);
        mListView.setAdapter(mAdapter);

    }

    @Override
    public void fetchData() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_toilet_list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen always reloads the list.
        onRefresh(true);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onRelease(float direction) {

    }

    @Override
    public void onHeaderMove(double headerMovePercent, int offsetY) {

    }

    @Override
    public void onRefresh(boolean isPullDown) {
        // A false flag returns at once, leaving pullOrload, the widget and the presenter
        // untouched.
        if (!isPullDown){
            return;
        }
        // The location can be null; then "0.0" is passed as the SpUtil default for both
        // coordinates instead of the live fix.
        LatLng latlng = LocationUtil.getInstance().getLatlng();

        String latitude = SpUtil.get("update_data_latitude", latlng == null ? "0.0" : String.valueOf(latlng.latitude));
        String longitude = SpUtil.get("update_data_longitude", latlng == null ? " 0.0" : String.valueOf(latlng.longitude));

        pullOrload = 1;
        // The presenter takes longitude before latitude, the reverse of the order the values are
        // read above. parseDouble ignores surrounding spaces but throws NumberFormatException for
        // a non-numeric value.
        mPresenter.queryGeneralToiletList(Double.parseDouble(longitude), Double.parseDouble(latitude), 1000);
    }

    @Override
    public void onLoadMore(boolean isSilence) {

    }

    @Override
    public void onGetListSuccess(List<GeneralToiletListBean> mlist) {
        // Stops whichever animation the last request started before touching the list.
        // setLoadComplete(false) resets the footer after a refresh.
        if (pullOrload == 1){
            mRefreshLayout.stopRefresh();
            mRefreshLayout.setLoadComplete(false);
        }else if (pullOrload == 2){
            mRefreshLayout.stopLoadMore();
        }
        // For example, with mPageNo at 1, three items replace the adapter contents and show the
        // list, while zero items hide it behind the empty layout. An empty later page leaves the
        // current rows as they are.
        if (mlist.size() > 0){
            if (mPageNo == 1){
                mAdapter.refresh(mlist);
                mListView.setVisibility(View.VISIBLE);
                mEmptyLayout.setVisibility(View.GONE);
            }else{
                mAdapter.addList(mlist);
            }
        }else{
           if (mPageNo == 1){
                mListView.setVisibility(View.GONE);
                mEmptyLayout.setVisibility(View.VISIBLE);
           }
        }
    }

    @Override
    public void onGetListFail(String mMessage, int flag) {
        // Any failure hides the list and shows the empty layout, even if rows were already loaded.
        // mMessage and flag are not read.
        mListView.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.VISIBLE);
        if (pullOrload == 1){
            mRefreshLayout.stopRefresh();
            mRefreshLayout.setLoadComplete(false);
        }else if (pullOrload == 2){
            mRefreshLayout.stopLoadMore();
        }

    }

    @Override
    public void onDestroyView() {
        // The presenter drops answers that arrive once the views are unbound.
        mPresenter.onDestroy();
        super.onDestroyView();
    }
}
