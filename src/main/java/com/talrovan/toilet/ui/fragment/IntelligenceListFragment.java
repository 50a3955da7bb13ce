/*
 * Shows a list of nearby intelligence toilets in a pull-to-refresh RecyclerView, with an empty
 * layout when no rows come back. initView sets up the widget, the adapter and the presenter, and
 * queries once. onResume queries again, and onLoadMore requests further pages from the live
 * location. The presenter answers through onGetListSuccess or onGetListFail. Those callbacks read
 * pullOrload to stop the right animation, and read mPageNo to replace or append rows. Both fields
 * are set before each query.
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
import com.talrovan.toilet.bean.IntelligenceToiletListBean;
import com.talrovan.toilet.presenter.MainListPresenter;
import com.talrovan.toilet.ui.adapter.MainIntelligenceListAdapter;
import com.talrovan.toilet.util.LocationUtil;
import com.talrovan.toilet.util.SpUtil;
import com.talrovan.toilet.util.ToastUtil;
import com.talrovan.toilet.view.MainListView;

import java.util.List;

public class IntelligenceListFragment extends BasePageFragment implements MainListView<IntelligenceToiletListBean>, XRefreshView.XRefreshViewListener{
    @BindView(R.id.refresh_layout)
    XRefreshView mRefreshLayout;

    @BindView(R.id.list_view)
    RecyclerView mListView;

    @BindView(R.id.empty_layout)
    RelativeLayout mEmptyLayout;

    private MainIntelligenceListAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Reset to 1 by every refresh and raised by one on each load-more. The success callback
     * replaces rows only while it is 1.
     */
    private int mPageNo = 1;
    private MainListPresenter mPresenter;
    /**
     * 1 marks a refresh and 2 a load-more, so the callbacks stop the header or the footer to
     * match.
     */
    private int pullOrload = 1;

    public static IntelligenceListFragment newInstance(){return new IntelligenceListFragment();}

    @Override
    public void initView(Bundle savedInstanceState) {
        // The presenter must be created before onRefresh(true) at the end of this method, which
        // uses it right away.
        mPresenter = new MainListPresenter(this);

        mRefreshLayout.setXRefreshViewListener(this);
        mRefreshLayout.setPinnedTime(1000);
        mRefreshLayout.setPullLoadEnable(false);
        mRefreshLayout.setMoveForHorizontal(true);
        mRefreshLayout.setAutoLoadMore(false);
        mRefreshLayout.setHideFooterWhenComplete(true);
        mAdapter = new MainIntelligenceListAdapter(getActivity());
        linearLayoutManager = new LinearLayoutManager(getActivity());
        mListView.setHasFixedSize(true);
        mListView.setItemAnimator(new DefaultItemAnimator());
        mListView.setLayoutManager(linearLayoutManager);
        mListView.setAdapter(mAdapter);
        // Queries as soon as the views are set up; onResume also calls onRefresh(true), so each
        // can send its own request.
        onRefresh(true);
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
        // Unlike GeneralListFragment, this ignores isPullDown and always queries. A null location
        // passes "0.0" as the SpUtil default for both coordinates.
        LatLng latlng = LocationUtil.getInstance().getLatlng();

        String latitude = SpUtil.get("update_data_latitude", latlng == null ? "0.0" : String.valueOf(latlng.latitude));
        String longitude = SpUtil.get("update_data_longitude", latlng == null ? " 0.0" : String.valueOf(latlng.longitude));

        pullOrload = 1;
        // Resetting the page makes the next non-empty result replace the adapter contents instead
        // of appending to them.
        mPageNo = 1;

        mPresenter.queryIntelligenceToiletList(Double.parseDouble(longitude), Double.parseDouble(latitude), 1000);
    }

    @Override
    public void onLoadMore(boolean isSilence) {
        // Load-more uses the live fix directly rather than the stored keys. Without a fix it only
        // shows a short toast and leaves pullOrload and mPageNo unchanged.
        LatLng latlng = LocationUtil.getInstance().getLatlng();
        if (latlng != null){

            pullOrload = 2;
            // For example, after a refresh mPageNo is 1; one load-more makes it 2, so the rows
            // that come back go through addList.
            mPageNo++;
            mPresenter.queryIntelligenceToiletList(latlng.longitude, latlng.latitude, 1000);
        }else{
          ToastUtil.showShortToast("定位失败，请稍后刷新数据...");
        }

    }

    @Override
    public void onGetListSuccess(List<IntelligenceToiletListBean> mlist) {
        if (pullOrload == 1){
            // The refresh branch is skipped when the layout field is null.
            if (mRefreshLayout != null){
                mRefreshLayout.stopRefresh();
                mRefreshLayout.setLoadComplete(false);
            }
        }else if (pullOrload == 2){
            mRefreshLayout.stopLoadMore();
        }
        // An empty first page hides the list behind the empty layout; an empty later page leaves
        // the rows already shown.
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
        // Any failure, including on load-more, hides every loaded row behind the empty layout;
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
