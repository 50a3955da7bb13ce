/*
 * Shows one toilet's details, a seat grid that switches between the girl and boy lists, and a
 * paged list of evaluations. initView reads the id and distance extras and asks ToiletPresenter
 * for page 1. The presenter answers through onToiletSuccess, which fills the header, seats and
 * list, or through onToiletFailure, which stops the spinners. Page 1 replaces the evaluations and
 * later pages append to them: swipe refresh, the action button and onResume with the
 * refresh_toilet_detail flag all reset mPageIndex to 1, while onLoad moves it forward. The loaded
 * detail is kept in mToiletDetail and feeds the seat toggles, the evaluation button and the
 * coordinates sent to ThirdPartyMapActivity.
 */
package com.talrovan.toilet.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrovan.toilet.R;
import com.talrovan.toilet.base.BaseActivity;
import com.talrovan.toilet.bean.ToiletDetail;
import com.talrovan.toilet.impl.SwpipeListViewOnScrollListener;
import com.talrovan.toilet.presenter.ToiletPresenter;
import com.talrovan.toilet.ui.activity.login.LoginObtainCodeActivity;
import com.talrovan.toilet.ui.adapter.PitToiletDetailAdapter;
import com.talrovan.toilet.ui.adapter.ToiletDetailEvaluationAdapter;
import com.talrovan.toilet.ui.widget.LoadListView;
import com.talrovan.toilet.ui.widget.RatingBarView;
import com.talrovan.toilet.util.SpUtil;
import com.talrovan.toilet.util.StatusBarUtil;
import com.talrovan.toilet.util.ToastUtil;
import com.talrovan.toilet.view.ToiletView;

import java.util.ArrayList;
import java.util.List;

/**
 * description:厕所详情
 */

public class ToiletDetailActivity extends BaseActivity implements ToiletView, SwipeRefreshLayout.OnRefreshListener, LoadListView.OnLoadListener {

    @BindView(R.id.tv_action)
    TextView mTvAction;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.list_view)
    LoadListView mListView;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.rbv_score)
    RatingBarView rbvScore;
    @BindView(R.id.tv_evaluation_num)
    TextView tvEvaluationNum;
    @BindView(R.id.tv_girl)
    TextView tvGirl;
    @BindView(R.id.tv_boy)
    TextView tvBoy;

    @BindView(R.id.gv_pit)
    GridView gvPit;
    @BindView(R.id.tv_number)
    TextView tvNumber;

    @BindView(R.id.tv_useful)
    TextView tvUseful;//显示可用厕位数目
    @BindView(R.id.tv_distance)
    TextView tvDistance;//显示距离
    @BindView(R.id.tv_check_introduce)
    TextView tvCheckIntroduce;

    @BindView(R.id.tv_evaluate_empty)
    TextView tvEvaluateEmpty;//评论为空的时候显示
    @BindView(R.id.ll_evaluate)
    LinearLayout llEvaluate;//评论不为空的时候显示
    private ToiletDetailEvaluationAdapter mAdapter;

    /**
     * Page number of the evaluation list. It starts at 1 and is advanced only in onLoad.
     */
    private int mPageIndex = 1;
    private long mId;
    private ToiletPresenter mPresenter;
    /**
     * Null until the first successful load, so onClick checks it before use.
     */
    private ToiletDetail.NumberDataBean mToiletDetail;
    /**
     * Size of the last non-empty evaluation page received. onLoad requests another page only when
     * it equals 20.
     */
    private int mCurrentSize;

    /**
     * Set in onToiletSuccess as strings so they can be passed to ThirdPartyMapActivity.
     */
    private String lat;//存储卫生间的纬度信息
    private String longX;//存储卫生间的经度信息
    private String addr;//卫生间的地址信息
    private String distance;//距离信息

    private PitToiletDetailAdapter mAdapterPit;

    /**
     * Backing list shared with mAdapterPit. It is cleared and refilled in place and then
     * notifyDataSetChanged is called, so the adapter keeps seeing the same list instance.
     */
    private List<ToiletDetail.NumberDataBean.SeatBean> mDataPit = new ArrayList<>();

    /**
     * 传入id
     */
    public static void startActivity(Activity activity, long id, String distance) {
        Intent intent = new Intent(activity, ToiletDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("distance", distance);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarLightMode(getWindow());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (getIntent() != null) {
            // Missing extras give an id of 0 and a null distance.
            mId = getIntent().getLongExtra("id", 0);
            distance = getIntent().getStringExtra("distance");
        }
        tvDistance.setText(distance);

        mTvTitle.setText("详情");
        mTvAction.setText("刷新");

        // The girl tab starts selected, matching onToiletSuccess, which fills the grid with girl
        // seats.
        tvGirl.setSelected(true);

        rbvScore.setClickable(false);

        mPresenter = new ToiletPresenter(this);

        mAdapterPit = new PitToiletDetailAdapter(mDataPit, ToiletDetailActivity.this);
        gvPit.setAdapter(mAdapterPit);

        mAdapter = new ToiletDetailEvaluationAdapter(this);
        mListView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(this);
        mListView.setLoadListener(this);
        mListView.setOnScrollListener(new SwpipeListViewOnScrollListener(mRefreshLayout, mListView));
        // The dialog is hidden again in either presenter callback.
        showProgressDialog();
        mPresenter.queryToiletById(mId, mPageIndex);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //当评论发表成功后，需要刷新公厕详情界面
        if (SpUtil.get("refresh_toilet_detail", false) && mPresenter != null) {
            // Restarting at page 1 makes onToiletSuccess replace the evaluations rather than
            // append them, and onToiletSuccess also clears the flag.
            mPageIndex = 1;
            mPresenter.queryToiletById(mId, mPageIndex);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_action, R.id.tv_edit_evaluation, R.id.ll_go, R.id.ll_evaluation, R.id.ll_repair,
            R.id.tv_girl, R.id.tv_boy, R.id.tv_check_introduce})
    public void onClick(View view) {
        String token = SpUtil.getUserInfoByKey("token");
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_action:
                showProgressDialog();
                mPageIndex = 1;
                mPresenter.queryToiletById(mId, mPageIndex);
                break;
            case R.id.tv_edit_evaluation://发表评论
            case R.id.ll_evaluation://发表评论
                // A null or empty token sends the user to LoginObtainCodeActivity instead of
                // EvaluationActivity.
                if (TextUtils.isEmpty(token)) {
                    LoginObtainCodeActivity.startActivity(ToiletDetailActivity.this);
                } else if (mToiletDetail != null) {
                    EvaluationActivity.startActivity(ToiletDetailActivity.this, mToiletDetail.getId());
                }
                break;
            case R.id.ll_go://第三方地图导航
                // addr holds only the city, and it becomes the destination name in the map
                // chooser. type is passed empty.
                ThirdPartyMapActivity.startActivity(ToiletDetailActivity.this, "", lat, longX, addr);

                break;
            case R.id.ll_repair://报修
                RepairActivity.startActivity(ToiletDetailActivity.this);
                break;
            case R.id.tv_girl://女厕
                // Before the first load there is no detail, and a detail may lack a seat list.
                if (mToiletDetail == null) break;
                mDataPit.clear();
                if (mToiletDetail.getGirlseat() != null) mDataPit.addAll(mToiletDetail.getGirlseat());
                mAdapterPit.notifyDataSetChanged();
                // For example, 6 seats show 共 6 个，可用, with that tab's useful count placed in
                // tvUseful.
                tvNumber.setText("共 " + mDataPit.size() + " 个，可用");
                tvUseful.setText(String.valueOf(mToiletDetail.getGirlUsefulCount()));

                tvGirl.setSelected(true);
                tvBoy.setSelected(false);
                break;
            case R.id.tv_boy://男厕
                if (mToiletDetail == null) break;
                mDataPit.clear();
                if (mToiletDetail.getBoyseat() != null) mDataPit.addAll(mToiletDetail.getBoyseat());
                mAdapterPit.notifyDataSetChanged();
                tvNumber.setText("共 " + mDataPit.size() + " 个，可用");
                tvUseful.setText(String.valueOf(mToiletDetail.getBoyUsefulCount()));
                tvGirl.setSelected(false);
                tvBoy.setSelected(true);
                break;
            case R.id.tv_check_introduce:
                ToastUtil.showShortToast("功能建设中,敬请期待...");
                break;
        }
    }

    @Override
    public void onToiletSuccess(ToiletDetail.NumberDataBean iToilet) {
        //将评论发表完成标记取消
        SpUtil.put("refresh_toilet_detail", false);

        hideProgressDialog();
        mToiletDetail = iToilet;
        mRefreshLayout.setRefreshing(false);
        // Passes true only for a page of exactly 20 evaluations. A page of 13, or a null list,
        // passes false.
        mListView.loadComplete(iToilet.getEvaluate() != null && iToilet.getEvaluate().size() == 20);
        // On page 1, an empty or null list shows tvEvaluateEmpty; otherwise refresh replaces the
        // adapter's items. On later pages addList appends the new items, and a null list is
        // skipped.
        if (mPageIndex == 1) {
            if (iToilet.getEvaluate() == null || iToilet.getEvaluate().size() <= 0) {
                tvEvaluateEmpty.setVisibility(View.VISIBLE);
                llEvaluate.setVisibility(View.GONE);
            } else {
                mCurrentSize = iToilet.getEvaluate().size();
                tvEvaluateEmpty.setVisibility(View.GONE);
                llEvaluate.setVisibility(View.VISIBLE);
                mAdapter.refresh(iToilet.getEvaluate());
            }
        } else if (iToilet.getEvaluate() != null) {
            mCurrentSize = iToilet.getEvaluate().size();
            mAdapter.addList(iToilet.getEvaluate());
        }

        // Concatenating with an empty string stores the coordinates as strings for the navigation
        // extras.
        lat = iToilet.getLatitude() + "";
        longX = iToilet.getLongitude() + "";
        addr = iToilet.getCity();

        tvAddr.setText(iToilet.getCity() + iToilet.getAddress());
        // The score minus one is passed, so a score of 4 sets star 3.
        rbvScore.setCurrentStar(iToilet.getScore() - 1);
        tvEvaluationNum.setText("评论(" + iToilet.getScorenumber() + ")");
        // Each successful load resets the grid to the girl seats, whichever tab was selected
        // before.
        if (mDataPit != null) {
            mDataPit.clear();
        }
        if (iToilet.getGirlseat() != null) {
            mDataPit.addAll(iToilet.getGirlseat());
        }

        mAdapterPit.notifyDataSetChanged();
        tvNumber.setText("共 " + mDataPit.size() + " 个，可用");
        tvUseful.setText(String.valueOf(iToilet.getGirlUsefulCount()));
    }

    @Override
    public void onToiletFailure(int code, String msg) {
        mRefreshLayout.setRefreshing(false);
        // Both spinners are stopped whether the request came from a refresh or a page load. The
        // toast appears only for a non-empty message.
        mListView.loadComplete(false);
        hideProgressDialog();
        if (!msg.isEmpty())
            ToastUtil.showShortToast(msg);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_toilet_detail;
    }

    @Override
    public void onRefresh() {
        // Turns the spinner on if it is not already showing.
        if (!mRefreshLayout.isRefreshing())
            mRefreshLayout.setRefreshing(true);
        mPageIndex = 1;
        mPresenter.queryToiletById(mId, mPageIndex);
    }

    @Override
    public void onLoad() {
        // Does nothing before initView has created the presenter. For example, after page 1
        // returned 20 items, ++mPageIndex requests page 2; after a page of 13, no request is made
        // and loading is closed with false.
        if (mPresenter != null) {
            // a full page of 20 means more may follow
            if (mCurrentSize == 20)
                mPresenter.queryToiletById(mId, ++mPageIndex);
            else
                mListView.loadComplete(false);
        }
    }
}
